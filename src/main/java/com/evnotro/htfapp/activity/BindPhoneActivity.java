/*
 * Binds a phone number to the member account after a slider check and a verification code. Tapping
 * the get-code button validates the number and opens a slider dialog. Passing the slider requests
 * a nonce, whose MD5 signature with the current time is submitted, and acceptance starts a
 * countdown on the button. The bind button checks the number and code, rejects a number equal to
 * the userMobile extra, and sends both through the presenter. The Handler countdown is removed on
 * reset and in onDestroy.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnViewVerifyListener;
import com.evnotro.htfapp.mvp.PhoneLoginParam;
import com.evnotro.htfapp.mvp.VerifyStringBean;
import com.evnotro.htfapp.mvp.VerifyStringParam;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.SliderView;
import com.evnotro.htfapp.view.TipsDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BindPhoneActivity extends BaseImplActivity {


    private EditText edit_bind_phone;
    private EditText edit_bind_verify_code;
    private TextView edit_bind_get_code;
    private TextView tv_click_bind;

    /**
     * Number from the userMobile extra; it is null when the extra is absent, and then equals never
     * matches, so no input is rejected as a repeat.
     */
    private String phoneNumStr;

    private final int MOBILE_NO_BINDED = 0; //没有绑定
    private final int MOBILE_HAS_BINDED = 1;
    private final int MOBILE_CHANGE_BINDED = 2;

    /**
     * Seconds left on the countdown; resetVerifyCode puts it back to 60.
     */
    private int count = 60;
    private Handler timeHandler = new Handler();

    private TipsDialog tipsSingleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        edit_bind_phone = findViewById(R.id.edit_bind_phone);
        edit_bind_verify_code = findViewById(R.id.edit_bind_verify_code);
        edit_bind_get_code = findViewById(R.id.edit_bind_get_code);
        tv_click_bind = findViewById(R.id.tv_click_bind);
        edit_bind_phone.setTag(MOBILE_HAS_BINDED);
        phoneNumStr = getIntent().getStringExtra("userMobile");
        initListener();
        initData();
    }

    private void initData() {

    }


    private void initListener() {
        edit_bind_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputPhoneNum = edit_bind_phone.getText().toString().trim();
                if (TextUtils.isEmpty(inputPhoneNum)) {
                    showToast("请输入手机号", Gravity.CENTER);
                } else if (!RegexUtils.isMobileSimple(inputPhoneNum)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                } else {
                    slideDialog();
                }

            }
        });


        tv_click_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputPhoneNum = edit_bind_phone.getText().toString().trim();
                if (TextUtils.isEmpty(inputPhoneNum)) {
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }

                if (!RegexUtils.isMobileSimple(inputPhoneNum)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                String inputVerifyCode = edit_bind_verify_code.getText().toString().trim();
                if (TextUtils.isEmpty(inputVerifyCode)) {
                    showToast("请输入验证码", Gravity.CENTER);
                } else {
                    if (TextUtils.isEmpty(inputPhoneNum)) {
                        phoneNumStr = inputPhoneNum;
                    } else {
                        // A number equal to the one passed in is rejected before any request is
                        // made.
                        if (inputPhoneNum.equals(phoneNumStr)) {
                            showToast("两次输入手机号不能相同", Gravity.CENTER);
                            return;
                        }
                    }
                    mPresenter.bindPhoneNum(ToolsUtil.getInstance().getMembertoken(), new PhoneLoginParam(inputPhoneNum, inputVerifyCode));
                }
            }
        });


    }

    private void resetVerifyCode() {
        // Removes any pending tick so the countdown stops before the button is re-enabled.
        timeHandler.removeCallbacks(timeRunnable);
        edit_bind_get_code.setText("获取验证码");
        edit_bind_get_code.setEnabled(true);
        count = 60;
    }

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements and then reposts itself one second later. The first tick shows
            // 59, the tick 59 seconds later shows 0, and the next one resets, so the button stays
            // disabled for about 60 seconds.
            if (count == 0) {
                // 60秒之后
                resetVerifyCode();
            } else {
                count--;
                edit_bind_get_code.setText(count + "秒重新发送");
                timeHandler.postDelayed(this, 1000);
            }
        }
    };


    private void slideDialog() {
        // A new dialog is built on each call and the field keeps the latest one, which the verify
        // callbacks dismiss. It cannot be cancelled by back or an outside touch, only by the close
        // icon or those callbacks.
        tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_slide_dialog);
        ImageView img_slide_close = tipsSingleDialog.findViewById(R.id.img_slide_close);
        SliderView sliderView = tipsSingleDialog.findViewById(R.id.selfSlideView);
        sliderView.setOnViewVerifyListener(new OnViewVerifyListener() {
            @Override
            public void viewVerify() {
                Logger.e("viewVerify");
                showMsgProgressDialog();
                // Passing the slider starts the nonce request; its answer arrives in
                // getVerifyStringSuccess or getVerifyStringFailed.
                mPresenter.getVerifyString();
            }
        });
        img_slide_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(false);
        tipsSingleDialog.show();
    }

    @Override
    public void getVerifyStringSuccess(VerifyStringBean verifyStringBean) {
        super.getVerifyStringSuccess(verifyStringBean);
        String inputPhoneNum = edit_bind_phone.getText().toString().trim();
        // Seconds since the epoch, cast to int. The signed text is the nonce followed by these
        // digits, e.g. nonce "n1" and time 100 give "n1100", and the same nonce and time are sent
        // with the digest.
        int timeStamp = (int) (System.currentTimeMillis() / 1000);
        String originStr = verifyStringBean.getNonce() + timeStamp;
        String md5Str = md5(originStr);
        mPresenter.submitVerifyString(new VerifyStringParam(inputPhoneNum, verifyStringBean.getNonce(), timeStamp, md5Str));
    }

    @Override
    public void getVerifyStringFailed() {
        super.getVerifyStringFailed();
        dismissProgressDialog();
        // tipsSingleDialog was created by slideDialog before this request was made, so it is
        // non-null here.
        if (tipsSingleDialog.isShowing()) {
            tipsSingleDialog.dismiss();
        }
        showToast("数据获取失败，请重试");
    }

    @Override
    public void submitVerifyStringSuccess() {
        super.submitVerifyStringSuccess();
        if (tipsSingleDialog.isShowing()) {
            tipsSingleDialog.dismiss();
        }
        dismissProgressDialog();
        // The countdown starts only after the server accepts the signed nonce; the button stays
        // disabled until it ends.
        edit_bind_get_code.setEnabled(false);
        timeHandler.post(timeRunnable);
    }

    @Override
    public void submitVerifyStringFailed() {
        super.submitVerifyStringFailed();
        dismissProgressDialog();
        if (tipsSingleDialog.isShowing()) {
            tipsSingleDialog.dismiss();
        }
        showToast("数据获取失败，请重试！！！");
    }


    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset: 32
     * characters for the 16-byte digest.
     */
    private String md5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexStringBuilder = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as two unsigned hex digits, so -1 becomes "ff" and 10 becomes
                // "0a".
                hexStringBuilder.append(String.format("%02x", b));
            }
            return hexStringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrows as unchecked, since every Java platform is required to provide MD5.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void bindPhoneNumSuccess(String msg) {
        dismissProgressDialog();
        showToast(msg, Gravity.CENTER);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void getVerifyCodeSuccess() {
        dismissProgressDialog();
        edit_bind_get_code.setEnabled(false);
        timeHandler.post(timeRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so it does not run against the destroyed views.
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }
}
