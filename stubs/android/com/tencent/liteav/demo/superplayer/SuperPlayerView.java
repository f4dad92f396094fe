// Stand-in for the Tencent player kit's superplayerkit (not served), written from the app's calls.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

/**
 * A black player area with no controls, driving a TXVodPlayer stand-in. The player's events go
 * to the ISuperPlayerListener unchanged; on PLAY_EVT_PLAY_BEGIN the state becomes PLAYING and the
 * view callback hears onPlaying, on PLAY_EVT_PLAY_END the state becomes END and it hears
 * onPlayEnd (both before the listener). Leaving the window stops playback.
 */
public class SuperPlayerView extends FrameLayout {
    /**
     * This stub has no controls, so onClickFloatCloseBtn, onClickSmallReturnBtn and
     * onShowCacheListClick are never called, while the player kit calls them from its buttons.
     */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onPlayEnd();

        void onError(int code);

        void onShowCacheListClick();
    }

    private TXVodPlayer mVodPlayer;
    private OnSuperPlayerViewCallback mCallback;
    private ISuperPlayerListener mListener;
    private SuperPlayerDef.PlayerMode mMode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerDef.PlayerState mState = SuperPlayerDef.PlayerState.END;
    private double mStartTime;

    public SuperPlayerView(Context context) {
        super(context);
        setupPlayer(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPlayer(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupPlayer(context);
    }

    private void setupPlayer(Context context) {
        setBackgroundColor(Color.BLACK);
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    mState = SuperPlayerDef.PlayerState.PLAYING;
                    if (mCallback != null) mCallback.onPlaying();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    mState = SuperPlayerDef.PlayerState.END;
                    if (mCallback != null) mCallback.onPlayEnd();
                }
                if (mListener != null) mListener.onVodPlayEvent(player, event, param);
            }
        });
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mCallback = callback;
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        mListener = listener;
    }

    /** Where the next play begins, in seconds; used once. */
    public void setStartTime(double seconds) {
        mStartTime = seconds;
    }

    public void playWithModelNeedLicence(SuperPlayerModel model) {
        if (model == null || model.url == null || model.url.isEmpty()) {
            if (mCallback != null) mCallback.onError(-1);
            return;
        }
        mVodPlayer.setStartTime((float) mStartTime);
        mStartTime = 0;
        mState = SuperPlayerDef.PlayerState.LOADING;
        mVodPlayer.startPlay(model.url);
    }

    public void onPause() {
        if (mState == SuperPlayerDef.PlayerState.PLAYING || mState == SuperPlayerDef.PlayerState.LOADING) {
            mVodPlayer.pause();
            mState = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    public void onResume() {
        if (mState == SuperPlayerDef.PlayerState.PAUSE) {
            mVodPlayer.resume();
            mState = SuperPlayerDef.PlayerState.PLAYING;
        }
    }

    /** Stops playback; no more events are reported. */
    public void release() {
        mVodPlayer.stopPlay(true);
        mState = SuperPlayerDef.PlayerState.END;
    }

    public void resetPlayer() {
        mVodPlayer.stopPlay(true);
        mState = SuperPlayerDef.PlayerState.END;
        mStartTime = 0;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mMode;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return mState;
    }

    /** Changes the mode, telling the callback when full screen starts or stops or float starts. */
    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        // Only the stored mode and the callbacks change here; this stub does not resize the view,
        // turn the screen or open a float window as the player kit does.
        if (mode == null || mode == mMode) return;
        SuperPlayerDef.PlayerMode old = mMode;
        mMode = mode;
        if (mCallback == null) return;
        if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) mCallback.onStopFullScreenPlay();
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) mCallback.onStartFullScreenPlay();
        if (mode == SuperPlayerDef.PlayerMode.FLOAT) mCallback.onStartFloatWindowPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
