// Stand-in for the Tencent player kit's superplayerkit (not served), written from the app's calls.
package com.tencent.liteav.demo.superplayer.model;

import android.os.Bundle;

import com.tencent.rtmp.TXVodPlayer;

/** The app's view of the player's events; this stand-in only plays on demand (Vod). */
public interface ISuperPlayerListener {
    void onVodPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onVodNetStatus(TXVodPlayer player, Bundle status);

    void onLivePlayEvent(int event, Bundle param);

    void onLiveNetStatus(Bundle status);

    void onVodStartSeek(int position);

    void onVodEndSeek(int position);
}
