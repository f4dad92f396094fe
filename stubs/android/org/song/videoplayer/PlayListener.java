// Stand-in for QSVideoPlayer (not served), written from the app's calls.
package org.song.videoplayer;

/** Hears a DemoQSVideoView's status (DemoQSVideoView.STATE_*), events and mode (MODE_*). */
public interface PlayListener {
    void onStatus(int status);

    void onEvent(int event, Integer... extra);

    void onMode(int mode);
}
