/*
 * Drives the sign-in and account screens under Robolectric against the ApiServer from StandIn, and
 * for WeChat against a WeChatStub. Robolectric does not launch the screens an activity starts, so
 * each test chains them by building the next activity from the intent the previous one started.
 * SMS codes are read back from the server after the slider puzzle is solved. A successful login is
 * checked the same way each time: the login screen finishes, MainActivity2 is started, and the
 * stored member token equals the server's token for that phone. Each test starts a new server and
 * clears any stored login first.
 */
package com.evnotro.htfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnotro.htfapp.activity.AboutActivity;
import com.evnotro.htfapp.activity.BindPhoneActivity;
import com.evnotro.htfapp.activity.LoginActivity;
import com.evnotro.htfapp.activity.OtherLoginActivity;
import com.evnotro.htfapp.activity.SettingActivity;
import com.evnotro.htfapp.activity.SplashActivity;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.my_activity.MainActivity2;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.SliderView;
import com.evnotro.htfapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import apistub.ApiServer;
import wechatstub.WeChatStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sign-in and account: SMS-code, password and WeChat login, the agreement/privacy/about pages,
 * the settings jobs (log out, close the account, bind the phone, version check) and the 402
 * relogin, through the real screens against the API stand-in and the WeChat stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest {
    /**
     * A user the server accepts with password 123456; the settings tests mask this number as
     * 138****0001.
     */
    private static final String PHONE = "13800000001";
    private ApiServer server;

    @Before
    public void startStandIn() {
        server = StandIn.start();
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Consumes the intent, so each started screen can be read only once.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Returns null when no toast has been shown yet.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls until the latest toast equals msg, because toasts from server answers arrive
     * asynchronously.
     */
    private static void waitToast(String msg) {
        StandIn.waitFor(() -> msg.equals(toast()));
    }

    /** Drags the slider's thumb and lets go a little further each time, until the puzzle is solved. */
    private static void solveSlider(Dialog dialog) {
        SliderView slider = dialog.findViewById(R.id.selfSlideView);
        // Until the dialog is laid out the width is 0 and the touch coordinates would mean
        // nothing.
        StandIn.waitFor(() -> slider.getWidth() > 0);
        float d = slider.getResources().getDisplayMetrics().density;
        float x = 22 * d;
        float y = slider.getHeight() - 22 * d;
        for (float dx = 0; dx < slider.getWidth(); dx += 6 * d) {
            // Once the view stops taking ACTION_DOWN, for example after the puzzle closes, further
            // drags are pointless and the loop ends.
            if (!slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))) {
                return;
            }
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y, 0));
        }
    }

    /** Phone, slider, then the countdown; the code the stand-in sent by SMS. */
    private String requestCode(Activity a, int phoneId, int getCodeId, String phone) {
        type(a, phoneId, phone);
        tap(a, getCodeId);
        Dialog slider = ShadowDialog.getLatestDialog();
        solveSlider(slider);
        StandIn.waitFor(() -> text(a, getCodeId).endsWith("秒重新发送"));
        assertFalse(slider.isShowing());
        assertFalse(a.findViewById(getCodeId).isEnabled());
        return server.smsCode(phone);
    }

    /**
     * Waits for the login screen to finish, then checks the started screen and the token ToolsUtil
     * stored.
     */
    private void assertHome(Activity login, String phone) {
        StandIn.waitFor(login::isFinishing);
        assertEquals(MainActivity2.class.getName(), next(login).getComponent().getClassName());
        assertEquals(server.token(phone), ToolsUtil.getInstance().getMembertoken());
    }

    /**
     * viewId picks the mode of OtherLoginActivity: tv_login_other gives SMS-code login and
     * tv_login_other_pwd gives password login, as the tv_login_temp titles in the tests show.
     */
    private OtherLoginActivity otherLogin(int viewId) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, viewId);
        return Robolectric.buildActivity(OtherLoginActivity.class, next(login)).setup().get();
    }

    @Test
    public void smsCodeLoginNeedsTheAgreementAndTheRightCode() {
        OtherLoginActivity screen = otherLogin(R.id.tv_login_other);
        assertEquals("已绑定手机号登录", text(screen, R.id.tv_login_temp));
        // a camera request the user cancels comes back with empty results; the screen stays
        screen.cameraTask();
        // The result reuses the request code of the last permission request, so the screen handles
        // it as the answer to its own camera request.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        String code = requestCode(screen, R.id.edit_phone_num, R.id.tv_get_verifycode, PHONE);
        tap(screen, R.id.img_login);
        // The agreement is checked before the code field, so with the box unticked an empty code
        // is never reported.
        assertEquals("请勾选同意隐私政策和用户协议", toast());
        tap(screen, R.id.frame_aggrement);
        tap(screen, R.id.img_login);
        assertEquals("请输入验证码", toast());
        // Picks a wrong code that is certain to differ from the real one, even if the server sent
        // "000000".
        type(screen, R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.img_login);
        waitToast("验证码错误");
        type(screen, R.id.edit_verify_code, code);
        tap(screen, R.id.img_login);
        assertHome(screen, PHONE);
    }

    @Test
    public void phoneIsCheckedBeforeTheSliderAndTheLogin() {
        OtherLoginActivity screen = otherLogin(R.id.tv_login_other);
        tap(screen, R.id.tv_get_verifycode);
        assertEquals("请输入手机号", toast());
        type(screen, R.id.edit_phone_num, "1380000");
        tap(screen, R.id.tv_get_verifycode);
        assertEquals("请输入正确的手机号", toast());
        assertNull(ShadowDialog.getLatestDialog());
        tap(screen, R.id.frame_aggrement);
        tap(screen, R.id.img_login);
        assertEquals("请输入正确的手机号", toast());
        type(screen, R.id.edit_phone_num, "");
        tap(screen, R.id.img_login);
        assertEquals("请输入手机号", toast());
    }

    @Test
    public void passwordLoginWithTheEyeAndAWrongPassword() {
        OtherLoginActivity screen = otherLogin(R.id.tv_login_other_pwd);
        assertEquals("密码登录", text(screen, R.id.tv_login_temp));
        // The password shares the edit_verify_code field with the SMS code.
        EditText pwd = screen.findViewById(R.id.edit_verify_code);
        // The mask keeps only the variation bits, since the input type also carries class bits
        // that the eye toggle leaves alone.
        int variation = InputType.TYPE_MASK_VARIATION;
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType() & variation);
        tap(screen, R.id.img_login_pwd_show);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType() & variation);
        tap(screen, R.id.img_login_pwd_show);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType() & variation);
        tap(screen, R.id.frame_aggrement);
        type(screen, R.id.edit_phone_num, PHONE);
        type(screen, R.id.edit_verify_code, "654321");
        tap(screen, R.id.img_login);
        waitToast("密码错误");
        type(screen, R.id.edit_verify_code, "123456");
        tap(screen, R.id.img_login);
        assertHome(screen, PHONE);
    }

    @Test
    public void weChatLoginRegistersTheWeChatUser() {
        WeChatStub weChat = WeChatStub.start();
        System.setProperty("htfapp.wechatUrl", weChat.baseUrl());
        try {
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity login = controller.get();
            tap(login, R.id.img_login_wechat);
            assertEquals("请勾选同意隐私政策和用户协议", toast());
            tap(login, R.id.frame_aggrement);
            tap(login, R.id.img_login_wechat);
            Intent sent = next(login);
            SendAuth.Req req = new SendAuth.Req(sent.getExtras());
            assertEquals("snsapi_userinfo", req.scope);
            controller.pause();
            WeChatStub.User user = new WeChatStub.User("wx-openid-new", "wx-union-new", "小微", "https://img.example/a.png", 1);
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                    weChat.authorize(login, req.state, user)).setup().get();
            StandIn.waitFor(entry::isFinishing);
            controller.resume();
            StandIn.waitFor(login::isFinishing);
            assertEquals(MainActivity2.class.getName(), next(login).getComponent().getClassName());
            UserBean stored = ToolsUtil.getInstance().getUserBean(login);
            assertEquals("小微", stored.getNickname());
            assertFalse(stored.getMembertoken().isEmpty());
        } finally {
            // Stopped in finally so a failing assertion does not leave the WeChat server running.
            weChat.stop();
        }
    }

    /**
     * Spans are sorted by their start offset, so span 0 is the first link in the text and span 1
     * the second. onClick is called directly, the AboutActivity is built from the intent that was
     * started, and the method waits until its content has loaded.
     */
    private AboutActivity openSpan(Activity from, TextView view, int span) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        spans[span].onClick(view);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(from)).setup().get();
        StandIn.waitFor(() -> !text(about, R.id.tv_about_content).isEmpty());
        return about;
    }

    @Test
    public void agreementPrivacyAndAboutPagesShowTheStandInTexts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AboutActivity agreement = openSpan(login, login.findViewById(R.id.tv_agreement_content), 0);
        assertEquals("用户协议", text(agreement, R.id.tv_about_title));
        assertTrue(text(agreement, R.id.tv_about_content).contains("注册即表示您同意遵守本协议"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SplashActivity shows its agreement text in a dialog, so the span is found in the latest
        // dialog, not the activity.
        AboutActivity privacy = openSpan(splash, ShadowDialog.getLatestDialog().findViewById(R.id.tv_aggrement_content), 1);
        assertEquals("隐私政策", text(privacy, R.id.tv_about_title));
        assertTrue(text(privacy, R.id.tv_about_content).contains("手机号、学习记录、设备信息"));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.tv_setting_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(setting)).setup().get();
        StandIn.waitFor(() -> text(about, R.id.tv_about_content).contains("客服电话：400-000-0000"));
        // The About text is expected to arrive as markup and to be shown rendered, without the raw
        // paragraph tags.
        assertFalse(text(about, R.id.tv_about_content).contains("<p>"));
    }

    @Test
    public void logoutFromTheHomesSettingsDropsTheToken() throws Exception {
        StandIn.storeLoggedInUser(server, PHONE, "123456");
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Waiting for the student id makes sure the profile has loaded before settings opens from
        // the home.
        StandIn.waitFor(() -> "学号：10001".equals(text(home, R.id.tv_mine_studentID)));
        tap(home, R.id.tv_mine_setting);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next(home)).setup().get();
        assertEquals("138****0001", text(setting, R.id.tv_setting_phone));
        // Logging out must both end the token on the server and clear the stored user locally.
        tap(setting, R.id.tv_setting_logout);
        StandIn.waitFor(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertNull(server.token(PHONE));
        assertNull(ToolsUtil.getInstance().getUserBean(setting));
    }

    /**
     * Builds SettingActivity the way the home opens it, with the phone in the userMobile extra.
     */
    private SettingActivity settings(String phone) throws Exception {
        StandIn.storeLoggedInUser(server, phone, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("userMobile", phone);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void closingTheAccountAsksFirst() throws Exception {
        SettingActivity setting = settings("13800000007");
        tap(setting, R.id.tv_setting_logoff);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_cancel).performClick();
        assertTrue(server.hasUser("13800000007"));
        tap(setting, R.id.tv_setting_logoff);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        StandIn.waitFor(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertFalse(server.hasUser("13800000007"));
        assertNull(ToolsUtil.getInstance().getUserBean(setting));
    }

    @Test
    public void versionCheckShowsTheUpdateDialog() throws Exception {
        server.release("android", "5.1", 0);
        SettingActivity setting = settings(PHONE);
        tap(setting, R.id.linear_setting_version);
        // The latest dialog can be null, or a different dialog, until the version answer arrives,
        // so all three conditions are polled together.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_cancel) != null);
        assertEquals("取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_cancel)).getText().toString());
    }

    @Test
    public void changingThePhoneRefusesTheSameNumberThenBindsTheNewOne() throws Exception {
        SettingActivity setting = settings(PHONE);
        tap(setting, R.id.linear_setting_phone);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next(setting)).setup().get();
        type(bind, R.id.edit_bind_phone, PHONE);
        type(bind, R.id.edit_bind_verify_code, "123456");
        tap(bind, R.id.tv_click_bind);
        assertEquals("两次输入手机号不能相同", toast());
        String code = requestCode(bind, R.id.edit_bind_phone, R.id.edit_bind_get_code, "13900000011");
        assertFalse(ShadowToast.showedToast("新手机号不能与原手机号相同"));
        type(bind, R.id.edit_bind_verify_code, code);
        tap(bind, R.id.tv_click_bind);
        StandIn.waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertTrue(server.hasUser("13900000011"));
        assertFalse(server.hasUser(PHONE));
    }

    @Test
    public void answer402ShowsItsMessageAndOpensLogin() throws Exception {
        SettingActivity setting = settings(PHONE);
        // The token is replaced with one the server never issued, so the logout request is
        // expected to come back as 402.
        ToolsUtil.getInstance().getUserBean(setting).setMembertoken("stale-token");
        tap(setting, R.id.tv_setting_logout);
        StandIn.waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
        // The login screen for relogin is started from the application, not the settings activity,
        // so the application's shadow holds its intent.
        Intent relogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertNull(ToolsUtil.getInstance().getUserBean(setting));

        // the home's own requests (RestClient) end the same way
        StandIn.storeLoggedInUser(server, PHONE, "123456").setMembertoken("stale-token");
        Robolectric.buildActivity(MainActivity2.class, new Intent()).setup();
        StandIn.waitFor(() -> ToolsUtil.getInstance().getUserBean(setting) == null);
        relogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
    }
}
