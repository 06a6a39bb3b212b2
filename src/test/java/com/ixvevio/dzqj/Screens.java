package com.ixvevio.dzqj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Helpers for driving a screen whose loads run on worker threads. */
public final class Screens {
    private Screens() {}

    /** Runs the main looper until the condition holds (the workers post their results to it). */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(10000, condition);
    }

    /** The same with a longer limit, for work on a timer (e.g. a task repeated every few seconds). */
    public static void waitUntil(long millis, BooleanSupplier condition) {
        for (long i = 0; i < millis / 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The next screen the activity started, checked against its class. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view where it stands on screen: a touch at its centre, dispatched to its window. */
    public static void touch(View v) {
        touch(v, 0);
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    public static void longTouch(View v) {
        touch(v, 2 * ViewConfiguration.getLongPressTimeout());
    }

    private static void touch(View v, long heldMillis) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        long up = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Names of the threads not in {@code before} that still wait in a Looper, a scheduled executor or a Timer. */
    public static List<String> stillWaiting(Set<Thread> before) {
        List<String> names = new ArrayList<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : before.contains(thread) ? new StackTraceElement[0] : stack) {
                String at = frame.getClassName() + "." + frame.getMethodName();
                if (at.equals("android.os.Looper.loop") || at.endsWith("DelayedWorkQueue.take")
                        || at.equals("java.util.TimerThread.mainLoop")) {
                    names.add(thread.getName());
                    break;
                }
            }
        });
        return names;
    }

    /** Closes a home screen, then checks that its hint line no longer moves and that no thread it started still waits. */
    public static void closeQuietly(ActivityController<?> screen, Set<Thread> before) {
        screen.pause().stop().destroy();
        int line = ReflectionHelpers.getField(screen.get(), "txt_gd_i");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(line, (int) ReflectionHelpers.getField(screen.get(), "txt_gd_i"));
        waitUntil(() -> stillWaiting(before).isEmpty());
    }

    /** Builds the web screen that the intent starts and returns the address its WebView loaded. */
    public static String loadedPage(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    /** Asserts that the intent carries exactly these extras (name, value, name, value, ...). */
    public static Intent extras(Intent intent, Object... pairs) {
        Map<String, Object> expected = new TreeMap<>(), actual = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) expected.put((String) pairs[i], pairs[i + 1]);
        Bundle bundle = intent.getExtras();
        if (bundle != null) for (String key : bundle.keySet()) actual.put(key, bundle.get(key));
        assertEquals(expected, actual);
        return intent;
    }

    /** Presses a button of the dialog; its listener runs from the main looper. */
    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
