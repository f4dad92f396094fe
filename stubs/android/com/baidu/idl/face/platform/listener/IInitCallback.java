// Stand-in for Baidu's face SDK (not served; a camera device and a sign-in check), written from the app's calls.
package com.baidu.idl.face.platform.listener;

/** Told how FaceSDKManager.initialize ended. */
public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
