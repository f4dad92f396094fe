/*
 * Settings screen that shows the bound phone number and the app version, and turns taps into
 * navigation or presenter requests. The number starts from the "userMobile" extra and is fetched
 * again through getMineInfo whenever the screen restarts, as after returning from
 * BindPhoneActivity. The version check, logout and account deletion each open a progress dialog,
 * and their result callbacks close it. A successful logout or deletion goes through toLogin, which
 * clears the saved user and restarts the task at LoginActivity. A version result with a link opens
 * the update dialog, and status 1 turns its cancel button into quitting the app.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotro.htfapp.BaseApplication;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.mvp.MineInfoBean;
import com.evnotro.htfapp.mvp.NewVersionBean;
import com.evnotro.htfapp.mvp.NewVersionParam;
import com.evnotro.htfapp.utils.ToolsUtil;

/**
 * 设置：绑定/更换手机号、用户协议、隐私政策、关于我们、检查更新、注销账号、退出登录
 * extra "userMobile"：当前手机号（还没取到资料时为 ""）
 */
public class SettingActivity extends BaseImplActivity {
    //清单里没有 versionName 时用的版本号（与启动页检测更新时发送的一致）
    private static final String DEFAULT_VERSION = "5.0";

    private TextView tv_setting_back;
    private LinearLayout linear_setting_phone;
    private TextView tv_setting_phone_label;
    private TextView tv_setting_phone;
    private TextView tv_setting_user_aggrement;
    private TextView tv_setting_privacy;
    private TextView tv_setting_about;
    private LinearLayout linear_setting_version;
    private TextView tv_setting_version;
    private TextView tv_setting_logoff;
    private TextView tv_setting_logout;

    /**
     * Null or empty means no number is bound, and showMobile then offers binding;
     * getMineInfoSuccess replaces it.
     */
    private String userMobile;
    /**
     * Read once in onCreate before initView, which displays it; it is also sent with every version
     * check.
     */
    private String appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        userMobile = getIntent().getStringExtra("userMobile");
        appVersion = getAppVersion();
        initView();
        initListener();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    /**
     * 从绑定手机号页回来时，手机号可能已变：重新取一次资料
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The profile is requested only when a token is saved; no progress dialog is shown, and
        // getMineInfoSuccess updates the number quietly.
        if (isTokenExist()) {
            mPresenter.getMineInfo(ToolsUtil.getInstance().getMembertoken());
        }
    }

    private void initView() {
        tv_setting_back = findViewById(R.id.tv_setting_back);
        linear_setting_phone = findViewById(R.id.linear_setting_phone);
        tv_setting_phone_label = findViewById(R.id.tv_setting_phone_label);
        tv_setting_phone = findViewById(R.id.tv_setting_phone);
        tv_setting_user_aggrement = findViewById(R.id.tv_setting_user_aggrement);
        tv_setting_privacy = findViewById(R.id.tv_setting_privacy);
        tv_setting_about = findViewById(R.id.tv_setting_about);
        linear_setting_version = findViewById(R.id.linear_setting_version);
        tv_setting_version = findViewById(R.id.tv_setting_version);
        tv_setting_logoff = findViewById(R.id.tv_setting_logoff);
        tv_setting_logout = findViewById(R.id.tv_setting_logout);
        tv_setting_version.setText("当前版本 v" + appVersion);
        showMobile();
    }

    private void showMobile() {
        // The label and the value switch together: an empty number shows the bind wording,
        // otherwise the change wording with the masked number.
        if (TextUtils.isEmpty(userMobile)) {
            tv_setting_phone_label.setText("绑定手机号");
            tv_setting_phone.setText("未绑定");
        } else {
            tv_setting_phone_label.setText("更换手机号");
            tv_setting_phone.setText(maskMobile(userMobile));
        }
    }

    /**
     * 13800000000 -> 138****0000；不是 11 位时原样显示
     */
    private String maskMobile(String mobile) {
        // Keeps the first three and last four characters of an 11-character string, where
        // substring(7) yields the last four; anything else, such as a 10-digit number or one with
        // a "+86" prefix, is shown whole.
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    private void initListener() {
        tv_setting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_setting_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, BindPhoneActivity.class);
                // Passes "" instead of null, so the bind screen always receives a string.
                intent.putExtra("userMobile", userMobile == null ? "" : userMobile);
                startActivity(intent);
            }
        });
        tv_setting_user_aggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAbout(AboutActivity.TYPE_USER_AGGREMENT);
            }
        });
        tv_setting_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAbout(AboutActivity.TYPE_PRIVACY);
            }
        });
        tv_setting_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 means startAbout adds no "aggrement_type" extra.
                startAbout(0);
            }
        });
        linear_setting_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed by checkNewVersionSuccess or checkNewVersionFail.
                showMsgProgressDialog();
                mPresenter.checkNewVersion(new NewVersionParam(appVersion, "android"));
            }
        });
        tv_setting_logoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is deleted only after the user confirms, and cancelling does
                // nothing; the result comes back in logoffAccountSuccess or logoffAccountFail.
                confirmNormalDialog("注销账号", "注销后账号、收藏与学习记录将被清除且无法恢复，确定要注销吗？", "确定注销", true, new OnDialogClickListener() {
                    @Override
                    public void onDialogClick() {
                        showMsgProgressDialog();
                        mPresenter.logoffAccount(ToolsUtil.getInstance().getMembertoken());
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });
        tv_setting_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout asks for no confirmation; on success, logoutUserSuccess sends the user to
                // the login page through toLogin.
                showMsgProgressDialog();
                mPresenter.logoutUser(ToolsUtil.getInstance().getMembertoken());
            }
        });
    }

    private void startAbout(int type) {
        Intent intent = new Intent(this, AboutActivity.class);
        if (type != 0) {
            intent.putExtra("aggrement_type", type);
        }
        startActivity(intent);
    }

    /**
     * Falls back to DEFAULT_VERSION when the package info is missing, when its versionName is
     * empty, or when the lookup throws.
     */
    private String getAppVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info != null && !TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_VERSION;
    }

    @Override
    public void getMineInfoSuccess(MineInfoBean mineInfo) {
        super.getMineInfoSuccess(mineInfo);
        // A null result keeps the number already shown.
        if (mineInfo != null) {
            userMobile = mineInfo.getMobile();
            showMobile();
        }
    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean version) {
        super.checkNewVersionSuccess(version);
        dismissProgressDialog();
        // A non-empty link is taken to mean a newer version exists; anything else, including a
        // null body, gives the up-to-date toast.
        if (version != null && !TextUtils.isEmpty(version.getLink())) {
            // Status 1 marks the update as forced, and the cancel button then reads "退出" instead
            // of "取消".
            final boolean forced = version.getStatus() == 1;
            confirmUpdateDialog(version.getLink(), "检测到新版本，是否更新", "确定", forced ? "退出" : "取消", new OnDialogClickListener() {
                @Override
                public void onDialogClick() {

                }

                @Override
                public void onDialogCancel() {
                    // 强制更新时不更新就不能继续使用
                    if (forced) {
                        // Quits the whole app through the application instance, not just this
                        // screen.
                        BaseApplication.getInstance().exit();
                    }
                }
            });
        } else {
            showToast("当前已是最新版本");
        }
    }

    @Override
    public void checkNewVersionFail() {
        super.checkNewVersionFail();
        dismissProgressDialog();
        showToast("检测新版本失败，请稍后重试");
    }

    @Override
    public void logoutUserSuccess(String desc) {
        super.logoutUserSuccess(desc);
        dismissProgressDialog();
        toLogin();
    }

    @Override
    public void logoffAccountSuccess() {
        super.logoffAccountSuccess();
        dismissProgressDialog();
        showToast("账号已注销");
        toLogin();
    }

    @Override
    public void logoffAccountFail(String desc) {
        super.logoffAccountFail(desc);
        dismissProgressDialog();
        // The server's reason is shown as it is, and the user stays on this screen.
        showToast(desc);
    }

    /**
     * 清除保存的用户，回到登录页并关掉其它界面
     */
    private void toLogin() {
        ToolsUtil.getInstance().logout(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing back
        // on the login page cannot return to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
