/*
 * Runs a one-shot face check and reports the outcome only through the activity result. initData
 * asks the presenter for a token. A usable token leads to startDetect, which initialises the face
 * SDK with the license constants, and the SDK's success or failure callback becomes a result code.
 * Every exit sets a result and finishes. finishWithResult drops any outcome that arrives once
 * finishing has begun. activityType, read from the intent, picks the tip text and which failure
 * code is reported.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.BaiduTokenBean;

/**
 * 人脸检测（静默活体，BaseApplication.isActionLive 为 false 时用）。
 * activity_type：0 登录时注册人脸，1 播放课程前核验（CoursePlayActivity）。
 * 先取百度的 access token（baiduaccesstoken），再跑人脸 SDK 的检查，把结果交回调用方：
 * RESULT_OK 通过；273 取 token 失败；274 注册人脸失败；276 未查找到人脸。
 */
public class FaceDetectExpActivity extends BaseImplActivity {
    public static final int RESULT_TOKEN_FAILED = 273;
    public static final int RESULT_ADD_FACE_FAILED = 274;
    public static final int RESULT_FACE_NOT_FOUND = 276;

    /**
     * Both license constants are passed unchanged to FaceSDKManager.initialize.
     */
    private static final String LICENSE_ID = "your-face-license-id";
    private static final String LICENSE_FILE = "idl-license.face-android";

    private TextView tv_face_detect_cancel, tv_face_detect_tip;
    /**
     * 0 注册人脸，1 核验人脸
     */
    protected int activityType;

    @Override
    public int getLayout() {
        return R.layout.activity_face_detect_exp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect_exp);
        // A missing extra defaults to 0, so the screen registers a face unless the caller asks for
        // verification.
        activityType = getIntent().getIntExtra("activity_type", 0);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_face_detect_cancel = findViewById(R.id.tv_face_detect_cancel);
        tv_face_detect_tip = findViewById(R.id.tv_face_detect_tip);
        tv_face_detect_tip.setText("正在准备人脸识别...");
    }

    private void initListener() {
        tv_face_detect_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling yields RESULT_CANCELED, which callers can tell apart from the failure
                // codes.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void initData() {
        mPresenter.getBaiduToken();
    }

    @Override
    public void getBaiduTokenSuccess(BaiduTokenBean bean) {
        // The token value is not kept. Only its presence decides whether detection starts.
        if (bean == null || TextUtils.isEmpty(bean.getAccess_token())) {
            finishWithResult(RESULT_TOKEN_FAILED);
            return;
        }
        startDetect();
    }

    @Override
    public void getBaiduTokenFail() {
        finishWithResult(RESULT_TOKEN_FAILED);
    }

    /**
     * 人脸 SDK 的检查：SDK 按 FaceSDKManager 里的配置打开相机并做授权检查，结果在回调里
     */
    private void startDetect() {
        tv_face_detect_tip.setText(getTip());
        // Both callbacks go through runOnUiThread before touching the activity. initSuccess is
        // taken as a pass.
        FaceSDKManager.getInstance().initialize(this, LICENSE_ID, LICENSE_FILE, new IInitCallback() {
            @Override
            public void initSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWithResult(RESULT_OK);
                    }
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 注册时是人脸没加进去，核验时是没找到这张脸
                        finishWithResult(activityType == 0 ? RESULT_ADD_FACE_FAILED : RESULT_FACE_NOT_FOUND);
                    }
                });
            }
        });
    }

    /**
     * 检查时的提示
     */
    protected String getTip() {
        return activityType == 0 ? "请正对屏幕，正在注册人脸" : "请正对屏幕，正在核验人脸";
    }

    private void finishWithResult(int resultCode) {
        // Only the first outcome is reported. For example, an SDK callback that arrives after
        // cancel was tapped is ignored.
        if (isFinishing()) {
            return;
        }
        setResult(resultCode);
        finish();
    }
}
