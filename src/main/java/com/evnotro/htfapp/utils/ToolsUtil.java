/*
 * A process-wide singleton caching the logged-in UserBean in memory and as Gson JSON in the
 * private preferences file, read lazily on first getUserBean; loginSuccess and logout update both
 * copies together. The login type, WeChat bean and face and anti-fake flags live only in memory
 * and reset when the process restarts.
 */
package com.evnotro.htfapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnotro.htfapp.BaseApplication;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.model.WechatBean;
import com.google.gson.Gson;

/**
 * 登录用户的保存与读取，以及登录过程中的状态（登录方式、微信信息、人脸 SDK 是否已初始化）
 */
public class ToolsUtil {
    private static final String PREFS = "user";
    private static final String KEY_USER = "userBean";
    private static final ToolsUtil instance = new ToolsUtil();

    private UserBean userBean;
    private final WechatBean wechatBean = new WechatBean();
    private int loginType;
    private boolean initialFace;
    private boolean antiFake;

    public static ToolsUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 已保存的用户，没有时为 null；返回的是同一个对象，修改会保留到下次登录或退出
     */
    public UserBean getUserBean(Context context) {
        // After the first successful read the cached object is returned even if the stored JSON
        // changes; while nothing is stored it stays null and each call reads again.
        if (userBean == null) {
            String json = prefs(context).getString(KEY_USER, null);
            if (json != null) {
                userBean = new Gson().fromJson(json, UserBean.class);
            }
        }
        return userBean;
    }

    public void loginSuccess(Context context, UserBean bean) {
        userBean = bean;
        // apply() writes asynchronously, but the field is set first, so reads in this process see
        // the new user at once.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(bean)).apply();
    }

    /**
     * 退出登录：清除保存的用户与 token
     */
    public void logout(Context context) {
        userBean = null;
        prefs(context).edit().remove(KEY_USER).apply();
    }

    public String getMembertoken() {
        // Uses the application context, so no Activity is needed; no user or no token gives an
        // empty string, never null.
        UserBean bean = getUserBean(BaseApplication.getInstance());
        return bean == null || bean.getMembertoken() == null ? "" : bean.getMembertoken();
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public WechatBean getWechatBean() {
        return wechatBean;
    }

    public void setInitialFace(boolean initialFace) {
        this.initialFace = initialFace;
    }

    public boolean showAntiFake() {
        return antiFake;
    }
}
