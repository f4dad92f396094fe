// Stand-in for Baidu's face SDK (not served; a camera device and a sign-in check), written from the app's calls.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.listener.IInitCallback;

/**
 * The SDK entry point. initialize always succeeds: the callback hears initSuccess from the main
 * looper. The face config is kept as given.
 */
public class FaceSDKManager {
    private static FaceSDKManager sInstance;

    private FaceConfig mFaceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (sInstance == null) sInstance = new FaceSDKManager();
        return sInstance;
    }

    /**
     * Always reports initSuccess and ignores the license; the real SDK can fail.
     */
    public void initialize(Context context, String licenseId, String licenseFileName, final IInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.initSuccess();
            }
        });
    }

    public FaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        mFaceConfig = config != null ? config : new FaceConfig();
    }

    /** Nothing to free in this stand-in. */
    public void release() {
    }
}
