// Stand-in for the Tencent player kit (not served; the real one renders with native code), written from the app's calls.
package com.tencent.rtmp;

/** Reconnect settings; kept, with nothing to reconnect to. */
public class TXVodPlayConfig {
    private int mConnectRetryCount = 3;
    private int mConnectRetryInterval = 3;

    public void setConnectRetryCount(int count) { mConnectRetryCount = count; }
    public int getConnectRetryCount() { return mConnectRetryCount; }
    public void setConnectRetryInterval(int interval) { mConnectRetryInterval = interval; }
    public int getConnectRetryInterval() { return mConnectRetryInterval; }
}
