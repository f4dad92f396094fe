/*
 * Sign-in screen that offers WeChat authorization, or a switch to OtherLoginActivity for code or
 * password login; the WeChat path needs the consent checkbox. onCreate registers the WeChat API,
 * sets up the views and the clickable agreement text, configures and starts the face SDK, wires
 * the listeners and broadcasts "closeMain2" locally. When onResume finds login type 1 and a stored
 * WeChat openid, it sends those details to the presenter. The reply lands in
 * getLoginUserInfoSuccess, which stores the user through ToolsUtil and opens MainActivity2. The
 * permission and face-collection methods launch a face screen whose result, under request_code,
 * can also lead to MainActivity2.
 */
package com.evnotro.htfapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.evnotro.htfapp.BaseApplication;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.face.QualityConfig;
import com.evnotro.htfapp.face.QualityConfigManager;
import com.evnotro.htfapp.face.SharedPreferencesUtil;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.model.WechatBean;
import com.evnotro.htfapp.mvp.LoginPlatformParam;
import com.evnotro.htfapp.my_activity.MainActivity2;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseImplActivity {

    private String tag = "LoginActivity";
    private ImageView img_login_wechat;
    private IWXAPI msgApi;
    private TextView tv_agreement_content;
    private EditText edit_phone_num, edit_verify_code;
    private TextView tv_login_other, tv_login_other_pwd;
    private CheckBox check_aggrement;
    private LinearLayout linear_verify;
    private FrameLayout frame_aggrement;
    /**
     * Requested by cameraTask with code 126; onRequestPermissionsResult recognizes the reply
     * because its first entry is CAMERA.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    private String[] locPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Shared by both face screens started from startCollect; onActivityResult reacts only to
     * results carrying this code.
     */
    private final int request_code = 310;
    /**
     * Sent as the platform type inside LoginPlatformParam; the WeChat button sets it to "wechat"
     * again before each request.
     */
    private String loginType = "wechat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        invokeSdkOrAnythind();
        initView();
        initLicense();
        initListener();
        // LocalBroadcastManager delivers this only to receivers inside this app process, and it is
        // sent every time this screen is created.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("closeMain2"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        WechatBean wechatBean = ToolsUtil.getInstance().getWechatBean();
        Logger.e("Login--onResume:" + ToolsUtil.getInstance().getLoginType() + "|openid:" + wechatBean.getOpenid());
        Logger.e("Login--onResume--hasToken:" + !TextUtils.isEmpty(ToolsUtil.getInstance().getMembertoken()));
        // Login type 1 with a non-empty openid is taken as a finished WeChat authorization waiting
        // to be used. The type is reset to 0 first, so a later onResume does not sign in a second
        // time with the same openid.
        if (ToolsUtil.getInstance().getLoginType() == 1) {
            if (!TextUtils.isEmpty(wechatBean.getOpenid())) {
                ToolsUtil.getInstance().setLoginType(0);
                try {
                    showMsgProgressDialog();
                    // The progress dialog stays up until a success callback dismisses it.
                    login(wechatBean.getOpenid(), wechatBean.getWechatNickName(), wechatBean.getHeadimgurl(), wechatBean.getSex(), wechatBean.getUnionid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The WeChat app id is registered once at creation, so that the sendReq from the WeChat button
     * has a registered app to act for.
     */
    private void invokeSdkOrAnythind() {
        //微信登录sdk
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initView() {
        tv_agreement_content = findViewById(R.id.tv_agreement_content);
        img_login_wechat = findViewById(R.id.img_login_wechat);
        edit_phone_num = findViewById(R.id.edit_phone_num);
        edit_verify_code = findViewById(R.id.edit_verify_code);
        tv_login_other = findViewById(R.id.tv_login_other);
        tv_login_other_pwd = findViewById(R.id.tv_login_other_pwd);
        check_aggrement = findViewById(R.id.check_aggrement);
        linear_verify = findViewById(R.id.linear_verify);
        frame_aggrement = findViewById(R.id.frame_aggrement);
        initAgreementContent();

    }

    private void initListener() {
        // Both "other" links pass login_other_type (1 here, 2 for the password link) to
        // OtherLoginActivity and finish this screen, so Back does not return here.
        tv_login_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, OtherLoginActivity.class);
                intent.putExtra("login_other_type", 1);
                startActivity(intent);
                finish();
            }
        });

        tv_login_other_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, OtherLoginActivity.class);
                intent.putExtra("login_other_type", 2);
                startActivity(intent);
                finish();
            }
        });

        img_login_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent the request is not sent, and the user only sees a toast.
                if (!check_aggrement.isChecked()) {
                    showToast("请勾选同意隐私政策和用户协议", Gravity.CENTER);
                    return;
                }
                loginType = "wechat";
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // Nothing here waits for the reply; onResume is where this screen later checks
                // ToolsUtil for a WeChat openid.
                msgApi.sendReq(req);
            }
        });

        // Tapping anywhere in the frame flips the checkbox, so the whole agreement row works as
        // the consent toggle.
        frame_aggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_aggrement.isChecked()) {
                    check_aggrement.setChecked(false);
                } else {
                    check_aggrement.setChecked(true);
                }
            }
        });

    }

    private void login(String openId, String userName, String headImgUrl, int sex, String unionid) {
        showMsgProgressDialog();
        // Bundles the WeChat profile with loginType and unionid; the presenter answers through
        // getLoginUserInfoSuccess.
        mPresenter.getLoginUserInfo(new LoginPlatformParam(openId, userName, headImgUrl, sex, loginType, unionid));
    }

    public void getVerifyCodeSuccess() {
        // Closes the progress dialog after the base class has handled the verify-code success.
        super.getVerifyCodeSuccess();
        dismissProgressDialog();
    }

    @Override
    public void getLoginUserInfoSuccess(UserBean userBean) {
        super.getPhoneLoginSuccess(userBean);
        dismissProgressDialog();
        if (userBean != null) {
            // A null user only closes the dialog and leaves the user on this screen.
            saveUser(userBean, true);
            Log.e("212863813", "getLoginUserInfoSuccess: " + userBean.getLog_id());
        }
    }

    private void saveUser(UserBean userBean, boolean isOpenId) {
        // ToolsUtil stores the user first. Every branch below then calls startAct, so neither
        // isOpenId nor the log id changes where the user goes.
        ToolsUtil.getInstance().loginSuccess(LoginActivity.this, userBean);
        if (isOpenId) {
            if (TextUtils.isEmpty(userBean.getLog_id())) {
                startAct();
            } else {
                startAct();
            }
        } else {
            startAct();
        }
    }

    @Override
    public void getPhoneLoginSuccess(UserBean userBean) {
        dismissProgressDialog();
        if (userBean != null) {
            saveUser(userBean, false);
        }
    }

    /**
     * finish removes the login screen from the back stack, so Back from MainActivity2 does not
     * return here; onDestroy then releases the face SDK.
     */
    private void startAct() {
        startActivity(new Intent(LoginActivity.this, MainActivity2.class));
        finish();
    }

    private void initLicense() {
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        if (!setFaceConfig()) {
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "your-face-license-id",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // Both callbacks move to the UI thread before logging or touching
                        // ToolsUtil; only success marks the face SDK as initialized.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolsUtil.getInstance().setInitialFace(true);
                                Log.e(tag, "初始化成功");
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(tag, "初始化失败 = " + errCode + " " + errMsg);
                            }
                        });
                    }
                });
    }

    private boolean setFaceConfig() {
        // The SDK's current config object is edited in place below and handed back through
        // setFaceConfig at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        // -1 is the default passed in and means no saved level, so the app-wide
        // BaseApplication.qualityLevel is used instead.
        int qualityLevel = (int) util.getSharedPreference("quality_save", -1);
        if (-1 == qualityLevel) {
            qualityLevel = BaseApplication.qualityLevel;
        }

        QualityConfigManager manager = QualityConfigManager.getInstance();
        // Loads the thresholds for the chosen level; a null result makes this method return false,
        // and initLicense then stops before initializing the SDK.
        manager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = manager.getConfig();
        if (qualityConfig == null) {
            return false;
        }
        //质量
        config.setBlurnessValue(qualityConfig.getBlur()); //图片模糊度阈值
        config.setBrightnessValue(qualityConfig.getMinIllum()); //光照阈值
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum()); //光照阈值
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion()); // 左眼遮挡阈值
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion()); // 右眼遮挡阈值
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion()); // 鼻子遮挡阈值
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());// 嘴巴遮挡阈值
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion()); // 左脸颊遮挡阈值
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion()); // 右脸颊遮挡阈值
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion()); // 下颚遮挡阈值
        config.setHeadPitchValue(qualityConfig.getPitch()); //上下角度阈值
        config.setHeadYawValue(qualityConfig.getYaw()); //左右角度阈值
        config.setHeadRollValue(qualityConfig.getRoll()); //旋转角度阈值
        config.setMinFaceSize(200);

        config.setNotFaceValue(0.6f);
        config.setEyeClosedValue(0.7f); //睁闭眼阈值
        config.setCacheImageNum(3);

        // 设置活体动作
        config.setLivenessTypeList(BaseApplication.livenessList);

        // 设置动作活体是否随机
        config.setLivenessRandom(BaseApplication.isLivenessRandom);

        // 设置开启提示音
        config.setSound(BaseApplication.isOpenSound);

        config.setScale(1.0f);
        // 设置抠图高宽
        config.setCropHeight(640);
        config.setCropWidth(480);

        // 设置人脸放大比例
        config.setEnlargeRatio(1.5f);

        // 设置加密类型
        config.setSecType(0);
        // 设置超时，15s
        config.setTimeDetectModule(15000L);

        // 设置人脸框远的比率
        config.setFaceFarRatio(0.4f);
        // 设置人脸框近的比率
        config.setFaceClosedRatio(1.0f);

        // The config is applied here, and initLicense runs this before initialize, so the SDK
        // starts with these thresholds.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.loge("face-result:" + requestCode, "result_code:" + resultCode);
        // request_code is used by startCollect for both the action-liveness and the detection
        // flows. Result codes 273 to 276 are failures reported by those activities; any other code
        // is ignored without a message.
        if (requestCode == request_code && resultCode == RESULT_OK) {
            // Success from either face screen goes to MainActivity2, the same exit as a normal
            // sign-in.
            startAct();
        } else if (requestCode == request_code && resultCode == FaceDetectExpActivity.RESULT_TOKEN_FAILED) {
            showToast("获取token失败，请重试", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == FaceDetectExpActivity.RESULT_ADD_FACE_FAILED) {
            showToast("添加人脸失败，请重试", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == 275) {
            showToast("the face submitted is failed，please try again", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == FaceDetectExpActivity.RESULT_FACE_NOT_FOUND) {
            showToast("未查找到人脸，请重试", Gravity.CENTER);
        }
    }

    /**
     * Shows a confirmation notice first; only confirming starts a face screen, and cancelling does
     * nothing. BaseApplication.isActionLive chooses FaceLivenessExpActivity over
     * FaceDetectExpActivity. Both get activity_type 0 and the shared request_code, so
     * onActivityResult handles them alike.
     */
    public void startCollect() {
        confirmNormalDialog("温馨提示", "针对用户看课人脸认证不通过问题，请保证注册和看课时人脸是同一个人，保证面部无遮挡光线充足，且一经注册人脸将不予更改，请谨慎操作！！！", "确定", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                if (BaseApplication.isActionLive) {
                    Intent actionIntent = new Intent(LoginActivity.this, FaceLivenessExpActivity.class);
                    actionIntent.putExtra("activity_type", 0);
                    startActivityForResult(actionIntent, request_code);
                }else {
                    Intent intent = new Intent(LoginActivity.this, FaceDetectExpActivity.class);
                    intent.putExtra("activity_type", 0);
                    startActivityForResult(intent, request_code);
                }

            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    /**
     * The annotation uses code 126, the same code requestPermissions uses below.
     */
    @AfterPermissionGranted(126)
    public void cameraTask() {
        // With camera permission this goes straight to startCollect. Without it, the request is
        // made only when the system needs no rationale; otherwise the user gets a toast and no
        // request is sent.
        if (hasCameraPermission()) {
            // Have permission, do the thing!
            startCollect();
        } else {
            // Ask for one permission
            if (ActivityCompat.shouldShowRequestPermissionRationale
                    (this, Manifest.permission.CAMERA)) {
                showToast("请授予应用照相机权限,否则无法进行登录", Gravity.CENTER);

            } else {
                ActivityCompat.requestPermissions(this,
                        permissions, 126);
            }
        }

    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The reply is matched by its first permission name rather than by requestCode, so a
        // camera grant starts startCollect whatever code the request used. An empty grantResults
        // array counts as a denial.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Have permission, do the thing!
                    startCollect();
                } else {
                    showToast("请授予应用相机权限进行人脸识别，否则无法登录", Gravity.CENTER);
                }
            } else {
                showToast("请授予应用相机权限进行人脸识别，否则无法登录", Gravity.CENTER);
            }

        } else {
            // Any other reply, such as for the location permissions, shows a toast only when it is
            // denied and the system asks for a fine-location rationale.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale
                        (this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showToast("请授予应用所需权限");
                    return;
                }

            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initAgreementContent() {
        SpannableStringBuilder build = new SpannableStringBuilder();
        build.append("我已阅读并同意《用户协议》以及《隐私协议》");

        ClickableSpan agreementSpan = new ClickableSpan() {
            // Clearing the highlight colour stops the TextView from tinting the tapped span;
            // TYPE_USER_AGGREMENT tells AboutActivity which agreement was tapped.
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
                intent.putExtra("aggrement_type", AboutActivity.TYPE_USER_AGGREMENT);
                startActivity(intent);
            }

            // Both spans draw in the same colour without an underline, replacing the default link
            // style.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //取消下划线
                ds.setColor(Color.parseColor("#4838BF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
                intent.putExtra("aggrement_type", AboutActivity.TYPE_PRIVACY);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //取消下划线
                ds.setColor(Color.parseColor("#4838BF"));
                ds.setUnderlineText(false);
            }
        };

        // The offsets count characters in the text above: 7 up to 13 covers "《用户协议》" and 15 up to
        // 21 covers "《隐私协议》", brackets included. Any edit to the sentence means recomputing them.
        build.setSpan(agreementSpan, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        build.setSpan(privacyAgreementSpan, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // do not respond.
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement_content.setText(build);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the face SDK set up in initLicense. startAct and the other-login links finish
        // this activity, so this also runs after each sign-in made from here.
        FaceSDKManager.getInstance().release();
    }

    @Override
    public int getLayout() {
        // Returns the same layout that onCreate sets.
        return R.layout.activity_login;
    }
}
