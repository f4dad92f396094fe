// Stand-in for the Tencent player kit's superplayerkit (not served), written from the app's calls.
package com.tencent.liteav.demo.superplayer;

/** The player's display modes and states. */
public class SuperPlayerDef {
    public enum PlayerMode { WINDOW, FULLSCREEN, FLOAT }

    /** END is also the state before anything was played. */
    public enum PlayerState { PLAYING, PAUSE, LOADING, END }
}
