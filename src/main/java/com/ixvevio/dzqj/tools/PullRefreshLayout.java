package com.ixvevio.dzqj.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Pull-to-refresh container. Child 0 is the header ("action view"), laid out just above the
 * visible area; child 1 is the content (a ScrollView or ListView). When the content is at its
 * top, a downward drag moves header and content down by half the finger distance. Releasing
 * past TOP_SHOW_HEIGHT calls OnPullListener.onSnapToTop() and then either parks the header at
 * TOP_SHOW_HEIGHT (setEnableStopInActionView(true)) or scrolls it away.
 *
 * The pull is stored as this view's own scrollY (negative = pulled down). A settle posts all of
 * its frames (16 ms apart, 240 ms in all) to a main-looper Handler at once, so it finishes without
 * a window too; under Robolectric, advance the main looper (idleFor / runToEndOfTasks).
 */
public class PullRefreshLayout extends ViewGroup {

    /** Shown height of the header in px; 0 means "the header's measured height". */
    public static int TOP_SHOW_HEIGHT = 0;

    public interface OnPullListener {
        void onSnapToTop();
        void onShow();
        void onHide();
    }

    public interface OnPullStateListener {
        void onPullOut();
        void onPullIn();
    }

    private static final int FRAMES = 15;
    private static final int FRAME_MS = 16;

    private final Interpolator interpolator = new DecelerateInterpolator();
    private final Object settleToken = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnPullListener pullListener;
    private OnPullStateListener stateListener;
    private boolean stopInActionView;
    private int offset;          // how far the header is pulled down, in px (>= 0)
    private boolean pulledOut;   // last state reported to the OnPullStateListener
    private boolean dragging;
    private int settleTarget = -1; // where the running settle goes, -1 when none
    private float downY;
    private int downOffset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnActionPullListener(OnPullListener l) { pullListener = l; }

    public void setOnPullStateChangeListener(OnPullStateListener l) { stateListener = l; }

    /** While true, a release past the threshold parks the header until hideActionView(). */
    public void setEnableStopInActionView(boolean enable) { stopInActionView = enable; }

    /** Scrolls the header away. Ignored during a drag; the release then decides where it goes. */
    public void hideActionView() {
        if (!dragging) settleTo(0);
    }

    /** Whether the header is currently pulled past TOP_SHOW_HEIGHT. */
    public boolean isPullOut() { return offset > threshold(); }

    private View header() { return getChildCount() > 0 ? getChildAt(0) : null; }

    private View content() { return getChildCount() > 1 ? getChildAt(1) : null; }

    private int threshold() {
        if (TOP_SHOW_HEIGHT > 0) return TOP_SHOW_HEIGHT;
        View header = header();
        int h = header == null ? 0 : header.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View header = header(), content = content();
        int w = 0, h = 0;
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        if (header != null) {
            measureChild(header, widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            w = Math.max(w, header.getMeasuredWidth());
        }
        w = Math.max(w + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        h = Math.max(h + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View header = header(), content = content();
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                if (settleTarget >= 0) {   // catch the header mid-settle
                    stopSettle();
                    dragging = offset > 0;
                }
                downOffset = offset;
                break;
            case MotionEvent.ACTION_MOVE:
                trackMove(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                trackMove(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true; // keep receiving the gesture when no child took the DOWN
    }

    /** Starts a drag once past the touch slop (if allowed), then follows the finger at half speed. */
    private void trackMove(float y) {
        float dy = y - downY;
        if (!dragging && Math.abs(dy) > touchSlop) {
            View content = content();
            boolean contentAtTop = content == null || !content.canScrollVertically(-1);
            dragging = offset > 0 || (dy > 0 && contentAtTop);
        }
        if (dragging) setOffset(downOffset + (int) (dy / 2));
    }

    private void release() {
        if (isPullOut()) {
            if (pullListener != null) pullListener.onSnapToTop();
            settleTo(stopInActionView ? threshold() : 0); // flag read after the callback
        } else {
            settleTo(0);
        }
    }

    private void settleTo(final int target) {
        stopSettle();
        final int start = offset;
        if (target == start) return;
        settleTarget = target;
        long now = SystemClock.uptimeMillis();
        for (int i = 1; i <= FRAMES; i++) {
            final boolean last = i == FRAMES;
            final float f = interpolator.getInterpolation(i / (float) FRAMES);
            handler.postAtTime(() -> {
                if (last) settleTarget = -1;
                setOffset(last ? target : start + Math.round((target - start) * f));
            }, settleToken, now + (long) i * FRAME_MS);
        }
    }

    private void stopSettle() {
        handler.removeCallbacksAndMessages(settleToken);
        settleTarget = -1;
    }

    /** Moves header and content to the given pull distance and reports the transitions. */
    private void setOffset(int y) {
        y = Math.max(0, y);
        int old = offset;
        if (y == old) return;
        offset = y;
        scrollTo(0, -y);
        if (old == 0 && pullListener != null) pullListener.onShow();
        boolean out = y > threshold();
        if (out != pulledOut) {
            pulledOut = out;
            if (stateListener != null) {
                if (out) stateListener.onPullOut(); else stateListener.onPullIn();
            }
        }
        if (y == 0 && pullListener != null) pullListener.onHide();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleTarget >= 0) {   // jump to where the settle was heading
            int end = settleTarget;
            stopSettle();
            setOffset(end);
        }
        super.onDetachedFromWindow();
    }
}
