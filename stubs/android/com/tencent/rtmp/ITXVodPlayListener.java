// Stand-in for the Tencent player kit (not served; the real one renders with native code), written from the app's calls.
package com.tencent.rtmp;

import android.os.Bundle;

/** Receives a TXVodPlayer's events (TXLiveConstants.PLAY_EVT_*). */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);
}
