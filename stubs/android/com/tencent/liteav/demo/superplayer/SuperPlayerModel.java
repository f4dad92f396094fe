// Stand-in for the Tencent player kit's superplayerkit (not served), written from the app's calls.
package com.tencent.liteav.demo.superplayer;

/** What to play. */
public class SuperPlayerModel {
    public String url;
}
