// Stand-in for QSVideoPlayer (not served), written from the app's calls.
package org.song.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A black player area without decoding or controls. play() reports STATE_PREPARING, then
 * STATE_PLAYING, moves the position one second per second on the main looper and reports
 * STATE_AUTO_COMPLETE at the URL's duration (setDurationForUrl, else DEFAULT_DURATION_MILLIS).
 * enterFullMode is kept only: this stand-in never changes mode by itself. Leaving the window
 * stops playback.
 */
public class DemoQSVideoView extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_AUTO_COMPLETE = 5;
    public static final int STATE_ERROR = 6;

    public static final int MODE_WINDOW_NORMAL = 0;
    public static final int MODE_WINDOW_TINY = 1;
    public static final int MODE_WINDOW_FULLSCREEN = 2;

    public static final int DEFAULT_DURATION_MILLIS = 600000;
    private static final int TICK_MILLIS = 1000;
    private static final Map<String, Integer> DURATIONS = new HashMap<>();

    public int enterFullMode = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private Object[] mObjects = new Object[0];
    private PlayListener mListener;
    private int mStatus = STATE_NORMAL;
    private int mMode = MODE_WINDOW_NORMAL;
    private int mPosition;
    private int mDuration;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mStatus == STATE_PREPARING) {
                setStatus(STATE_PLAYING);
            } else if (mStatus == STATE_PLAYING) {
                mPosition = Math.min(mDuration, mPosition + TICK_MILLIS);
            }
            if (mStatus != STATE_PLAYING) return;
            if (mPosition >= mDuration) {
                setStatus(STATE_AUTO_COMPLETE);
            } else {
                mHandler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    /** Sets the duration this stand-in gives a URL (milliseconds). */
    public static synchronized void setDurationForUrl(String url, int millis) {
        DURATIONS.put(url, millis);
    }

    private static synchronized int durationFor(String url) {
        Integer d = DURATIONS.get(url);
        return d != null ? d : DEFAULT_DURATION_MILLIS;
    }

    public DemoQSVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public DemoQSVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
    }

    /** The URL to play; the first extra object is the title. */
    public void setUp(String url, Object... objects) {
        mHandler.removeCallbacks(mTick);
        mUrl = url;
        mObjects = objects != null ? objects : new Object[0];
        mPosition = 0;
        if (mStatus != STATE_NORMAL) setStatus(STATE_NORMAL);
    }

    public void setPlayListener(PlayListener listener) {
        mListener = listener;
    }

    public void play() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStatus(STATE_ERROR);
            return;
        }
        mHandler.removeCallbacks(mTick);
        mDuration = durationFor(mUrl);
        mPosition = 0;
        setStatus(STATE_PREPARING);
        mHandler.post(mTick);
    }

    /** Back to the normal window when full screen or tiny. */
    public void quitWindowFullscreen() {
        if (mMode == MODE_WINDOW_NORMAL) return;
        mMode = MODE_WINDOW_NORMAL;
        if (mListener != null) mListener.onMode(mMode);
    }

    private void setStatus(int status) {
        mStatus = status;
        if (mListener != null) mListener.onStatus(status);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
