/*
 * Exercises WebHBDHAnim.sync, which after a delay asks one WebView's script for an image count and
 * a slot count and passes them to the other WebView's script. It reports the outcome as a Boolean
 * that these tests collect in results. Robolectric's WebView shadow runs no JavaScript, so each
 * test answers both scripts itself through the callbacks the shadow records.
 */
package com.ixvevio.dzqj.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebHBDHAnimTest {
    private WebView source;
    private WebView target;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void twoAttachedPages() {
        // The two pages go into a real activity's content view, so both WebViews are attached to a
        // window as on a screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        source = new WebView(activity);
        target = new WebView(activity);
        root.addView(source);
        root.addView(target);
        activity.setContentView(root);
    }

    /** Runs the delay, then answers the source script with the given value. */
    private void sourceAnswers(String value) {
        WebHBDHAnim.sync(source, target, 500, results::add);
        // 500 ms of looper time runs the delayed read, and the assertion below checks that the
        // source script was sent before it is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(source).getLastEvaluatedJavascript().contains("getPosterImageCounts"));
        shadowOf(source).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsArePassedToTheTargetPage() {
        // evaluateJavascript hands back a JavaScript string as a quoted, escaped JSON string, so
        // the counts here are inside a string; the next test sends the bare object, and both forms
        // yield the counts.
        sourceAnswers("\"{\\\"imageCount\\\":3,\\\"slotCount\\\":4}\"");
        assertTrue(shadowOf(target).getLastEvaluatedJavascript()
                .contains("setPosterAnimationImageCounts(3,4)"));
        // The target's answer decides the result; the string "true" becomes true.
        shadowOf(target).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals(List.of(true), results);
    }

    @Test
    public void aTargetThatAnswersFalseGivesFalse() {
        sourceAnswers("{\"imageCount\":1,\"slotCount\":2}");
        shadowOf(target).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals(List.of(false), results);
    }

    @Test
    public void noSourceOrNoCountsGiveFalse() {
        // A null source gives false at once, without any looper time passing.
        WebHBDHAnim.sync(null, target, 500, results::add);
        assertEquals(List.of(false), results);

        // These are what evaluateJavascript gives when the script returns nothing, undefined or
        // null.
        for (String empty : new String[] {"", "undefined", "null"}) {
            results.clear();
            sourceAnswers(empty);
            // Without counts the target page is never called.
            assertNull(shadowOf(target).getLastEvaluatedJavascript());
            assertEquals(List.of(false), results);
        }
    }
}
