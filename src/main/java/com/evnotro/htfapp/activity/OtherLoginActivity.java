/*
 * Lets a user sign in with a phone number plus either an SMS code or a password, and on resume
 * finishes a WeChat sign-in that ToolsUtil has flagged. Before a code is requested, the number is
 * checked and a slider dialog must be passed. Passing it fetches a nonce, signs it with MD5 and
 * submits it, and success starts a 60-second resend countdown driven by a main-thread Handler.
 * Requests go through mPresenter, whose result callbacks are overridden here, and both login
 * success callbacks store the user through ToolsUtil and open MainActivity2. onCreate also tunes
 * and initializes the face SDK from a saved quality level, the camera permission path leads to a
 * face collection screen, and onDestroy stops the countdown and releases the face SDK.
 */
package com.evnotro.htfapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.htfapp.BaseApplication;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.face.QualityConfig;
import com.evnotro.htfapp.face.QualityConfigManager;
import com.evnotro.htfapp.face.SharedPreferencesUtil;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.listener.OnViewVerifyListener;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.model.WechatBean;
import com.evnotro.htfapp.mvp.LoginPlatformParam;
import com.evnotro.htfapp.mvp.PhoneLoginParam;
import com.evnotro.htfapp.mvp.UserPwdLoginParam;
import com.evnotro.htfapp.mvp.VerifyStringBean;
import com.evnotro.htfapp.mvp.VerifyStringParam;
import com.evnotro.htfapp.my_activity.MainActivity2;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.SliderView;
import com.evnotro.htfapp.view.TipsDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Extends BaseImplActivity, which with its ancestors supplies mPresenter, showToast, the progress
 * dialog helpers and confirmNormalDialog used below; the result methods overridden here are the
 * presenter's callbacks.
 */
public class OtherLoginActivity extends BaseImplActivity {

    /**
     * Only created and registered in invokeSdkOrAnythind; no other method in this class reads it.
     */
    private IWXAPI msgApi;
    private RelativeLayout img_login;
    private EditText edit_phone_num,edit_verify_code;
    private TextView tv_get_verifycode, tv_login_temp, tv_login_go_wechat, tv_agreement_content;
    private CheckBox check_aggrement;
    private FrameLayout frame_aggrement;
    private ImageView img_other_login_back;
    /**
     * Read once from the intent in initView and fixed for the life of the screen.
     */
    private int otherLoginType;//登录方式，1验证码，2密码
    private ImageView img_login_pwd_show;
    /**
     * Log tag for the face SDK init callbacks.
     */
    private String tag = "LoginActivity";
    /**
     * Holds the slider dialog most recently built by slideDialog; the verify-string callbacks
     * dismiss it, so they rely on slideDialog having run first.
     */
    private TipsDialog tipsSingleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login);
        // View lookup must come before initListener, because the listeners reference the views
        // that initView fills in.
        invokeSdkOrAnythind();
        initView();
        initLicense(); // 初始化人脸识别
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WechatBean wechatBean = ToolsUtil.getInstance().getWechatBean();
        Logger.e("Login--onResume:" + ToolsUtil.getInstance().getLoginType() + "|openid:" + wechatBean.getOpenid());
        // The WeChat flag is cleared before logging in, so a later onResume does not submit the
        // same WeChat login again.
        if (ToolsUtil.getInstance().getLoginType() == 1 && !TextUtils.isEmpty(wechatBean.getOpenid())) {
            ToolsUtil.getInstance().setLoginType(0);
            // Any exception raised while starting the request is only printed.
            try {
                showMsgProgressDialog();
                login(wechatBean.getOpenid(), wechatBean.getWechatNickName(), wechatBean.getHeadimgurl(), wechatBean.getSex(), wechatBean.getUnionid());//用微信登录
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void invokeSdkOrAnythind() {
        // The same ID string goes to the factory and to registerApp; the false argument turns off
        // the SDK's signature check.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    private void initView() {
        img_other_login_back = findViewById(R.id.img_other_login_back);
        tv_login_temp = findViewById(R.id.tv_login_temp);
        img_login = findViewById(R.id.img_login);
        tv_agreement_content = findViewById(R.id.tv_agreement_content);
        edit_phone_num = findViewById(R.id.edit_phone_num);
        tv_get_verifycode = findViewById(R.id.tv_get_verifycode);
        edit_verify_code = findViewById(R.id.edit_verify_code);
        tv_login_go_wechat = findViewById(R.id.tv_login_go_wechat);
        check_aggrement = findViewById(R.id.check_aggrement);
        frame_aggrement = findViewById(R.id.frame_aggrement);
        img_login_pwd_show = findViewById(R.id.img_login_pwd_show);

        // Only 2 selects the password layout; a missing extra defaults to 1, and any other value
        // shows the code layout.
        otherLoginType = getIntent().getIntExtra("login_other_type", 1);
        if (otherLoginType == 2) {//密码登录
            img_login_pwd_show.setVisibility(View.VISIBLE);
            tv_get_verifycode.setVisibility(View.GONE);
            // Level 0 of the eye drawable pairs with masked input, and the toggle below reads this
            // level to decide which way to switch.
            img_login_pwd_show.setImageLevel(0);
            isShowPwd(false);
            tv_login_temp.setText("密码登录");
            edit_verify_code.setHint("请输入密码");
        } else {//验证码登录
            img_login_pwd_show.setVisibility(View.GONE);
            tv_get_verifycode.setVisibility(View.VISIBLE);
            tv_login_temp.setText("已绑定手机号登录");
            edit_verify_code.setHint("请输入验证码");
        }
        initAgreementContent();
    }

    /**
     * Switches the shared second field between visible and masked text; both branches keep
     * TYPE_CLASS_TEXT, so only the variation changes.
     */
    private void isShowPwd(boolean isShow) {
        if (isShow) {
            edit_verify_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            edit_verify_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void initListener() {
        // Back and the WeChat link both open LoginActivity and finish this screen, rather than
        // returning to a previous screen on the stack.
        img_other_login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        img_login_pwd_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable level is the only record of whether the password is shown: level 0
                // means masked, so a tap sets level 1 and unmasks, and the next tap reverses it.
                if (img_login_pwd_show.getDrawable().getLevel() == 0) {
                    img_login_pwd_show.setImageLevel(1);
                    isShowPwd(true);
                } else {
                    img_login_pwd_show.setImageLevel(0);
                    isShowPwd(false);
                }
            }
        });
        tv_login_go_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // This tap only checks the number and opens the slider; the code is requested later, after
        // the slider and nonce steps succeed.
        tv_get_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strPhone = edit_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone)) {
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                // A number that fails this loose mobile format check never reaches the slider.
                if (!RegexUtils.isMobileSimple(strPhone)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                slideDialog();
            }
        });

        img_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (agreement, phone, then code or password), and each
                // stops with its own toast, so only the first problem found is reported.
                if (!check_aggrement.isChecked()) {
                    showToast("请勾选同意隐私政策和用户协议", Gravity.CENTER);
                    return;
                }

                String strPhone = edit_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone)) {
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                if (!RegexUtils.isMobileSimple(strPhone)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }

                // Only type 1 submits as a code login; any other value, 2 included, takes the
                // password branch using the same field's text.
                if (otherLoginType == 1) {//验证码登录
                    String strCode = edit_verify_code.getText().toString().trim();
                    if (TextUtils.isEmpty(strCode)) {
                        showToast("请输入验证码", Gravity.CENTER);
                        return;
                    }
                    // The progress dialog is shown before the request so that the presenter
                    // callbacks can dismiss it.
                    showMsgProgressDialog();
                    mPresenter.getPhoneLogin(new PhoneLoginParam(strPhone, strCode));
                } else {//密码登录
                    String strPwd = edit_verify_code.getText().toString().trim();
                    if (TextUtils.isEmpty(strPwd)) {
                        showToast("请输入密码", Gravity.CENTER);
                        return;
                    }
                    showMsgProgressDialog();
                    mPresenter.pwdLogin(new UserPwdLoginParam(strPhone, strPwd));
                }
            }
        });
        // Tapping anywhere on the frame flips the checkbox state.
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

    private void slideDialog() {
        // A new dialog is built on every tap and replaces the field, so the callbacks below always
        // act on the latest one.
        tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_slide_dialog);

        ImageView img_slide_close = tipsSingleDialog.findViewById(R.id.img_slide_close);
        SliderView selfSlideView = tipsSingleDialog.findViewById(R.id.selfSlideView);
        // Solving the slider starts the chain: getVerifyString, then getVerifyStringSuccess signs
        // and submits the nonce, then submitVerifyStringSuccess or submitVerifyStringFailed closes
        // this dialog.
        selfSlideView.setOnViewVerifyListener(new OnViewVerifyListener() {
            @Override
            public void viewVerify() {
                Logger.e("viewVerify");
                showMsgProgressDialog();
                mPresenter.getVerifyString();
            }
        });

        img_slide_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        // Not cancelable, so back presses and outside taps do not close it; only the close icon or
        // the verify callbacks do.
        tipsSingleDialog.setCancelable(false);
        tipsSingleDialog.show();
    }


    /**
     * The platform is fixed to wechat; sex and unionid are passed straight from the stored WeChat
     * profile.
     */
    private void login(String openid, String nickname, String headimgurl, int sex, String unionid) {
        showMsgProgressDialog();
        mPresenter.getLoginUserInfo(new LoginPlatformParam(openid, nickname, headimgurl, sex, "wechat", unionid));
    }

    @Override//随机字符串
    public void getVerifyStringSuccess(VerifyStringBean verifyStringBean) {
        super.getVerifyStringSuccess(verifyStringBean);
        String strPhone = edit_phone_num.getText().toString().trim();
        // Seconds since the epoch, cast to int; the same value goes into both the signed text and
        // the request, so the receiver can rebuild the signature.
        int timeStamp = (int) (System.currentTimeMillis() / 1000);
        // The signed text is the nonce followed by the decimal seconds; for example, nonce ab at
        // timestamp 100 gives ab100, which md5 turns into 32 hex characters.
        String originStr = verifyStringBean.getNonce() + timeStamp;
        String signStr = md5(originStr);
        // The phone number is read from the field again here, so an edit made while the slider was
        // open is what gets submitted.
        mPresenter.submitVerifyString(new VerifyStringParam(strPhone, verifyStringBean.getNonce(), timeStamp, signStr));//提交验证
    }

    @Override//随机字符串
    public void submitVerifyStringSuccess() {
        super.submitVerifyStringSuccess();
        // Dismisses only if the dialog is still showing, so a dialog already closed by its icon is
        // left alone.
        if (tipsSingleDialog.isShowing()) {
            tipsSingleDialog.dismiss();
        }
        dismissProgressDialog();
        // Verification succeeded, so the resend countdown starts here, with the button disabled
        // until it ends. The same countdown starts in getVerifyCodeSuccess.
        tv_get_verifycode.setEnabled(false);
        timeHandler.post(runnable);
    }

    @Override
    public void submitVerifyStringFailed() {
        super.submitVerifyStringFailed();
        dismissProgressDialog();
        if (tipsSingleDialog.isShowing()) {
            tipsSingleDialog.dismiss();
        }
        // The countdown is not started, so the code button stays enabled for another try.
        showToast("数据获取失败，请重试");
    }

    /**
     * Hashes the text's bytes in the platform default charset and writes each of the 16 digest
     * bytes as two lowercase hex digits; %02x renders a negative byte such as -85 as ab, so the
     * output is always 32 characters. MD5 is a required algorithm on Java platforms, so the catch
     * is not expected to run.
     */
    private String md5(String plainText) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(plainText.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getVerifyStringFailed() {
        super.getVerifyStringFailed();
        // Same cleanup as submitVerifyStringFailed: hide the progress dialog, close the slider if
        // it is open, and leave the code button enabled.
        dismissProgressDialog();
        if (tipsSingleDialog.isShowing()) {
            tipsSingleDialog.dismiss();
        }
        showToast("数据获取失败，请重试");
    }

    @Override
    public void getVerifyCodeSuccess() {
        super.getVerifyCodeSuccess();
        dismissProgressDialog();
        // Disabling the button before posting blocks another request until the runnable re-enables
        // it at zero.
        tv_get_verifycode.setEnabled(false);
        timeHandler.post(runnable);
    }

    /**
     * Seconds left in the resend countdown; the runnable resets it to 60 when it finishes, so the
     * next countdown starts full.
     */
    private int count = 60;
    /**
     * Built with no explicit looper while the activity is constructed on the main thread, so the
     * runnable runs there and may touch views.
     */
    private Handler timeHandler = new Handler();
    /**
     * Starting from 60, each run lowers the count and reposts itself one second later: the first
     * run shows 59, the sixtieth shows 0, and the next run, about 60 seconds after the start,
     * restores the label and enables the button.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count == 0) {
                // Not reposting ends the loop; removeCallbacks also drops any other pending copy
                // of this runnable.
                timeHandler.removeCallbacks(this);
                tv_get_verifycode.setText("获取验证码");
                tv_get_verifycode.setEnabled(true);
                count = 60;
            } else {
                count--;
                tv_get_verifycode.setText(count + "秒重新发送");
                timeHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void getLoginUserInfoSuccess(UserBean userBean) {
        super.getPhoneLoginSuccess(userBean);
        dismissProgressDialog();
        // A null user leaves the screen in place, with the progress dialog already hidden.
        if (userBean != null) {
            saveUser(userBean, true);
            Log.e("212863813", "getLoginUserInfoSuccess: " + userBean.getLog_id());
        }
    }

    private void saveUser(UserBean userBean, boolean isWeChatLogin) {
        // The user is stored through ToolsUtil before startAct leaves for the main screen.
        ToolsUtil.getInstance().loginSuccess(this, userBean);
        startAct();
    }

    @Override
    public void getPhoneLoginSuccess(UserBean userBean) {
        dismissProgressDialog();
        if (userBean != null) {
            saveUser(userBean, false);
        }
    }

    private void startAct() {
        // finish() removes this screen, so going back from MainActivity2 does not return to the
        // login form.
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }

    @Override
    public int getLayout() {
        // Returns the same layout that onCreate sets directly.
        return R.layout.activity_other_login;
    }

    static final int SDK_PERMISSION_REQUEST = 126;

    /**
     * 人脸识别
     */
    private String[] permissions = {
            Manifest.permission.CAMERA
    };
    private String[] locPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private void initLicense() {
        // Without a quality config the SDK is not initialized, and the face-ready flag in
        // ToolsUtil is not set.
        if (!setFaceConfig()) {
            return;
        }
        // Both callbacks hop to the UI thread through runOnUiThread before touching state or
        // logging.
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android",
                new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only success sets this flag; a failure just logs its code and
                                // message.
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
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);

        // The stored value is cast to int, so the preference must hold an Integer; -1 means unset
        // and falls back to BaseApplication.qualityLevel.
        int qualityValue = (int) util.getSharedPreference("quality_save", -1);
        if (qualityValue == -1) {
            qualityValue = BaseApplication.qualityLevel;
        }
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        // readQualityFile loads the thresholds for that level; if getConfig then returns null,
        // setup stops and the method returns false.
        qualityConfigManager.readQualityFile(getApplicationContext(), qualityValue);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        if (qualityConfig == null) {
            return false;
        }
        // The blur, illumination, occlusion and head-pose limits come from the quality file; the
        // values from here on are fixed.
        config.setBlurnessValue(qualityConfig.getBlur());
        config.setBrightnessValue(qualityConfig.getMinIllum());
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());
        // Fixed detection settings: a minimum face size of 200, crops of 480 by 640 enlarged 1.5
        // times, and three cached images.
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        config.setLivenessTypeList(BaseApplication.livenessList);
        config.setLivenessRandom(BaseApplication.isLivenessRandom);
        config.setSound(BaseApplication.isOpenSound);
        config.setScale(1);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);

        // Detection timeout in milliseconds: 15 * 1000 is 15 seconds.
        config.setTimeDetectModule(15 * 1000);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1);

        // The edited config is written back so that these values are in place when initialize
        // runs.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    /**
     * 采集后动作
     */
    public void startCollect() {
        // Collection starts only when the dialog is confirmed; cancelling does nothing.
        confirmNormalDialog("温馨提示", "针对用户看课人脸认证不通过问题，" +
                "请保证注册和看课时人脸是同一个人，保证面部无遮挡光线充足，且一经注册人脸将不予更改，请谨慎操作！！！" +
                "", "确定", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                // isActionLive chooses the action-liveness screen over the plain detection screen;
                // both receive activity_type 0.
                if (BaseApplication.isActionLive) {
                    Intent intent = new Intent(OtherLoginActivity.this, FaceLivenessExpActivity.class);
                    intent.putExtra("activity_type", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OtherLoginActivity.this, FaceDetectExpActivity.class);
                    intent.putExtra("activity_type", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }

    @AfterPermissionGranted(SDK_PERMISSION_REQUEST)
    public void cameraTask() {
        // With permission, collection starts at once. Without it, the request is sent unless a
        // rationale is due, in which case only a toast is shown and nothing is requested.
        if (hasCameraPermission()) {
            startCollect();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showToast("请授予应用照相机权限,否则无法进行登录", Gravity.CENTER);
                return;
            }

            // 没有相机权限，则申请
            ActivityCompat.requestPermissions(this, permissions, SDK_PERMISSION_REQUEST);
        }
    }

    /**
     * 检查是否有相机权限
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera results are told apart from location results by the first permission name, not
        // by requestCode. An interrupted request comes back with empty arrays.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
            // Only the first result is checked, matching the single camera permission requested.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCollect();
                } else {
                    showToast("请授予应用相机权限进行人脸识别，否则无法登录", Gravity.CENTER);
                }
            } else {
                showToast("请授予应用相机权限进行人脸识别，否则无法登录", Gravity.CENTER);
            }
        } else {
            // Any other request, an interrupted one included, is treated as the location request.
            // Nothing happens when it is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The toast appears only when the system would show a rationale; after a permanent
            // denial nothing is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showToast("请授予应用所需权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initAgreementContent() {
        // Offsets into this text count characters: 《 sits at 7 and 》 at 12, and the string is 21
        // long, so the spans below depend on this exact wording.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意《用户协议》以及《隐私协议》");

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(OtherLoginActivity.this, AboutActivity.class);
                intent.putExtra("aggrement_type", AboutActivity.TYPE_USER_AGGREMENT);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4838BF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(OtherLoginActivity.this, AboutActivity.class);
                intent.putExtra("aggrement_type", AboutActivity.TYPE_PRIVACY);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4838BF"));
                ds.setUnderlineText(false);
            }
        };
        // 7..13 covers 《用户协议》 and 15..21 covers 《隐私协议》 up to the end of the string; any change to
        // the text means recomputing both ranges.
        ssb.setSpan(agreementSpan, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyAgreementSpan, 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement_content.setText(ssb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the countdown from updating views after the activity
        // is gone.
        timeHandler.removeCallbacks(runnable);
        // Releases the face SDK that initLicense initialized.
        FaceSDKManager.getInstance().release();
    }
}
