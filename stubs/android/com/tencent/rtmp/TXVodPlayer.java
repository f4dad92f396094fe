// Stand-in for the Tencent player kit (not served; the real one renders with native code), written from the app's calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * A player without decoding: startPlay moves the position from the start time to the URL's
 * duration on the main looper, one second per second. It reports PLAY_EVT_PLAY_BEGIN, then
 * PLAY_EVT_PLAY_PROGRESS at the start and after every second, and PLAY_EVT_PLAY_END when the
 * position reaches the duration. The duration of a URL is the one set with setDurationForUrl,
 * else DEFAULT_DURATION_SECONDS.
 */
public class TXVodPlayer {
    public static final float DEFAULT_DURATION_SECONDS = 600f;
    private static final long TICK_MILLIS = 1000L;
    private static final Map<String, Float> DURATIONS = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private float mStartTime;
    private float mPosition;
    private float mDuration;
    private boolean mStarted;
    private boolean mBegun;
    private boolean mPlaying;
    /** Changes on every start and stop, so callbacks of an earlier play are dropped. */
    private int mGeneration;

    /** Sets the duration this stand-in gives a URL (seconds). */
    public static synchronized void setDurationForUrl(String url, float seconds) {
        DURATIONS.put(url, seconds);
    }

    private static synchronized float durationFor(String url) {
        Float d = DURATIONS.get(url);
        return d != null ? d : DEFAULT_DURATION_SECONDS;
    }

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /** Where the next startPlay begins, in seconds. */
    public void setStartTime(float seconds) {
        mStartTime = seconds;
    }

    public int startPlay(String url) {
        mHandler.removeCallbacksAndMessages(null);
        mGeneration++;
        mDuration = durationFor(url);
        mPosition = Math.max(0f, Math.min(mStartTime, mDuration));
        mStartTime = 0f;
        mStarted = true;
        mBegun = false;
        mPlaying = true;
        post(0L);
        return 0;
    }

    public void pause() {
        if (!mPlaying) return;
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void resume() {
        if (!mStarted || mPlaying || mPosition >= mDuration) return;
        mPlaying = true;
        post(mBegun ? TICK_MILLIS : 0L);
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mGeneration++;
        mStarted = false;
        mPlaying = false;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** The duration in seconds (0 before the first play). */
    public float getDuration() {
        return mDuration;
    }

    /** The position in seconds. */
    public float getCurrentPlaybackTime() {
        return mPosition;
    }

    private void post(long delay) {
        final int generation = mGeneration;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                step(generation);
            }
        }, delay);
    }

    private void step(int generation) {
        if (generation != mGeneration || !mPlaying) return;
        if (!mBegun) {
            mBegun = true;
            emit(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        } else {
            mPosition = Math.min(mDuration, mPosition + TICK_MILLIS / 1000f);
        }
        if (generation != mGeneration) return;
        emit(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        if (generation != mGeneration || !mPlaying) return;
        if (mPosition >= mDuration) {
            mPlaying = false;
            mStarted = false;
            emit(TXLiveConstants.PLAY_EVT_PLAY_END);
        } else {
            post(TICK_MILLIS);
        }
    }

    private void emit(int event) {
        if (mListener != null) mListener.onPlayEvent(this, event, new Bundle());
    }
}
