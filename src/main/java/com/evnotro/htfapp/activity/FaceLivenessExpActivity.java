package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.BaiduTokenBean;

import java.util.List;

/**
 * 动作活体人脸识别（BaseApplication.isActionLive 为 true 时用），动作取自人脸 SDK 配置里的
 * 活体动作列表（眨眼、张嘴、向右转头）。
 * activity_type：0 登录时注册人脸，1 播放课程前核验（CoursePlayActivity）。
 * 先取百度的 access token（baiduaccesstoken），再跑人脸 SDK 的检查，把结果交回调用方：
 * RESULT_OK 通过；273 取 token 失败；274 注册人脸失败；276 未查找到人脸。
 */
public class FaceLivenessExpActivity extends BaseImplActivity {
    public static final int RESULT_TOKEN_FAILED = 273;
    public static final int RESULT_ADD_FACE_FAILED = 274;
    public static final int RESULT_FACE_NOT_FOUND = 276;

    private static final String LICENSE_ID = "your-face-license-id";
    private static final String LICENSE_FILE = "idl-license.face-android";

    private TextView tv_face_liveness_cancel, tv_face_liveness_tip;
    /**
     * 0 注册人脸，1 核验人脸
     */
    private int activityType;

    @Override
    public int getLayout() {
        return R.layout.activity_face_liveness_exp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness_exp);
        activityType = getIntent().getIntExtra("activity_type", 0);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_face_liveness_cancel = findViewById(R.id.tv_face_liveness_cancel);
        tv_face_liveness_tip = findViewById(R.id.tv_face_liveness_tip);
        tv_face_liveness_tip.setText("正在准备人脸识别...");
    }

    private void initListener() {
        tv_face_liveness_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        if (bean == null || TextUtils.isEmpty(bean.getAccess_token())) {
            finishWithResult(RESULT_TOKEN_FAILED);
            return;
        }
        startLiveness();
    }

    @Override
    public void getBaiduTokenFail() {
        finishWithResult(RESULT_TOKEN_FAILED);
    }

    /**
     * 提示要做的动作，再跑人脸 SDK 的检查（相机与授权检查），结果在回调里
     */
    private void startLiveness() {
        tv_face_liveness_tip.setText(getActionTip());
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

    private String getActionTip() {
        StringBuilder tip = new StringBuilder(activityType == 0 ? "注册人脸，请依次" : "核验人脸，请依次");
        List<LivenessTypeEnum> actions = FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList();
        if (actions == null || actions.isEmpty()) {
            return tip.append("正对屏幕").toString();
        }
        for (int i = 0; i < actions.size(); i++) {
            if (i > 0) {
                tip.append("、");
            }
            LivenessTypeEnum action = actions.get(i);
            if (action == LivenessTypeEnum.Eye) {
                tip.append("眨眨眼");
            } else if (action == LivenessTypeEnum.Mouth) {
                tip.append("张张嘴");
            } else if (action == LivenessTypeEnum.HeadRight) {
                tip.append("向右缓慢转头");
            }
        }
        return tip.toString();
    }

    private void finishWithResult(int resultCode) {
        if (isFinishing()) {
            return;
        }
        setResult(resultCode);
        finish();
    }
}
