/*
 * A SurfaceView that owns one MediaPlayer for as long as its surface lives: surfaceCreated builds
 * the player through player() and binds it to the surface, while surfaceDestroyed or stopPlayback
 * releases it. mPrepared is set by the prepared callback, cleared by errors and release, and gates
 * every call into the player. An attached MediaController is enabled only once the player is
 * prepared, and is hidden on completion or release. Client listeners run after this internal state
 * has been updated.
 */
package com.ixvevio.dzqj.tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController;

/**
 * Minimal SurfaceView-based video view implementing MediaPlayerControl.
 * A MediaPlayer is created lazily once the surface exists and is bound to it;
 * every control method is a safe no-op while there is no prepared player.
 */
public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

    private MediaPlayer mPlayer;
    /**
     * True only between onPrepared and an error or release; the getters dereference mPlayer
     * whenever it is true, so release clears it in the same step that nulls the player.
     */
    private boolean mPrepared;
    private int mBufferPercent;
    private MediaController mController;
    private MediaPlayer.OnPreparedListener mOnPrepared;
    private MediaPlayer.OnCompletionListener mOnCompletion;

    /**
     * The two-argument form is the one layout inflation calls.
     */
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            // player() creates a player when none exists, so a surface that comes back after a
            // release gets a fresh one.
            @Override public void surfaceCreated(SurfaceHolder holder) { player().setDisplay(holder); }
            @Override public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) { }
            // The player must not outlive the surface it draws on.
            @Override public void surfaceDestroyed(SurfaceHolder holder) { release(); }
        });
    }

    /** Creates the player on first use and binds it to the surface and our listeners. */
    private MediaPlayer player() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setScreenOnWhilePlaying(true);
            mPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                if (mController != null) mController.setEnabled(true);
                if (mOnPrepared != null) mOnPrepared.onPrepared(mp);
            });
            mPlayer.setOnCompletionListener(mp -> {
                if (mController != null) mController.hide();
                if (mOnCompletion != null) mOnCompletion.onCompletion(mp);
            });
            mPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferPercent = percent);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener; clearing mPrepared turns the controls into no-ops.
            mPlayer.setOnErrorListener((mp, what, extra) -> { mPrepared = false; return true; });
        }
        return mPlayer;
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mBufferPercent = 0;
        if (mController != null) mController.hide();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) { mOnPrepared = l; }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) { mOnCompletion = l; }

    public void setMediaController(MediaController controller) {
        if (mController != null) mController.hide();
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            // A controller attached before preparation starts disabled; the prepared callback
            // enables it later.
            controller.setEnabled(mPrepared);
        }
    }

    /** Resizes the display surface to width x height pixels. */
    public void setVideoScale(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) lp = new ViewGroup.LayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
        // Fixes the surface buffer at the same size as the view.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    public int getVideoWidth() { return mPrepared ? mPlayer.getVideoWidth() : 0; }

    public int getVideoHeight() { return mPrepared ? mPlayer.getVideoHeight() : 0; }

    /** Stops and releases the player; the next surface creates a fresh one. */
    public void stopPlayback() {
        // stop is called only on a prepared player; release runs either way.
        if (mPlayer != null && mPrepared) mPlayer.stop();
        release();
    }

    @Override public void start() { if (mPrepared) mPlayer.start(); }

    @Override public void pause() { if (mPrepared && mPlayer.isPlaying()) mPlayer.pause(); }

    @Override public void seekTo(int msec) { if (mPrepared) mPlayer.seekTo(msec); }

    /**
     * -1 reports an unknown duration while nothing is prepared.
     */
    @Override public int getDuration() { return mPrepared ? mPlayer.getDuration() : -1; }

    @Override public int getCurrentPosition() { return mPrepared ? mPlayer.getCurrentPosition() : 0; }

    @Override public boolean isPlaying() { return mPrepared && mPlayer.isPlaying(); }

    /**
     * Reads the last buffering update, which release resets to 0.
     */
    @Override public int getBufferPercentage() { return mPlayer != null ? mBufferPercent : 0; }

    @Override public boolean canPause() { return true; }

    @Override public boolean canSeekBackward() { return true; }

    @Override public boolean canSeekForward() { return true; }

    @Override public int getAudioSessionId() { return mPlayer != null ? mPlayer.getAudioSessionId() : 0; }
}
