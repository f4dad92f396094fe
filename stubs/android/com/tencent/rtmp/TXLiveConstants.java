// Stand-in for the Tencent player kit (not served; the real one renders with native code), written from the app's calls.
package com.tencent.rtmp;

/** Player event codes passed to onVodPlayEvent. */
public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
}
