/*
 * onCreate and onNewIntent pass the incoming intent to the SDK, which reports back through onReq
 * or onResp. An accepted auth code goes to a shared single background thread, where
 * fetchWechatUser makes the two HTTP calls through getJson. The outcome is posted to the main
 * thread, where onWechatUser fills the shared WechatBean, or authFailed shows a toast, and either
 * one finishes the activity.
 */
package com.evnotro.htfapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnotro.htfapp.model.WechatBean;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 微信回调页：微信授权（LoginActivity 发出的 SendAuth.Req）结束后由微信打开。
 * 授权成功时用 SendAuth.Resp 里的 code 向微信换取用户信息（fetchWechatUser），
 * 填好 ToolsUtil.getWechatBean()（openid、昵称、头像、性别、unionid）并 setLoginType(1) 后关闭；
 * 回到 LoginActivity 时它的 onResume 据此登录。取消、拒绝或失败时提示后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    //与 LoginActivity 注册的 AppID 相同
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent with APP_ID as query parameters of the token request in fetchWechatUser.
     */
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    //微信接口地址：系统属性 htfapp.wechatUrl（指向本机的微信替身），未设置时为微信的地址
    private static final String DEFAULT_WECHAT_URL = "https://api.weixin.qq.com/";

    /**
     * Shared by all instances and single-threaded, so fetches run one at a time in arrival order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Built lazily by httpClient() and then reused.
     */
    private static OkHttpClient client;

    /**
     * Brings fetch results back to the main thread, where the toast, the WechatBean update and
     * finish run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent() so it matches the latest intent.
        setIntent(intent);
        handleWxIntent(intent);
    }

    /**
     * 不是微信发来的（或校验不过的）intent 直接关闭
     */
    private void handleWxIntent(Intent intent) {
        boolean handled = false;
        try {
            // A false return means the SDK did not take the intent; an exception is treated the
            // same way, so the page closes.
            handled = api.handleIntent(intent, this);
        } catch (Exception e) {
            Logger.loge("WXEntryActivity", "handleIntent: " + e);
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served here; the page only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.loge("WXEntryActivity", "onResp type:" + resp.getType() + " errCode:" + resp.errCode);
        // Only auth responses are handled; any other command type closes the page without a
        // message.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        // Cancel, denial and other codes each get their own toast; ERR_OK with an empty code is
        // treated as a failure too.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) resp).code;
                if (TextUtils.isEmpty(code)) {
                    authFailed("微信授权失败，请重试");
                } else {
                    // The page stays open during the fetch; onWechatUser or authFailed finishes
                    // it.
                    requestWechatUser(code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                authFailed("已取消微信登录");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                authFailed("微信授权被拒绝");
                break;
            default:
                authFailed("微信授权失败，请重试");
                break;
        }
    }

    /**
     * 在后台取用户信息，回到主线程填 WechatBean；本页一直留到取完，LoginActivity 回到前台时信息已就绪
     */
    private void requestWechatUser(final String code) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject user = null;
                String error = null;
                try {
                    // Any exception is caught, so a parse or network error becomes a toast instead
                    // of ending the worker thread.
                    user = fetchWechatUser(code);
                } catch (Exception e) {
                    Logger.loge("WXEntryActivity", "fetchWechatUser: " + e);
                    error = e.getMessage();
                }
                final JsonObject result = user;
                final String failMsg = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            // The message may be null (an exception without one), in which case
                            // the shorter text is shown.
                            authFailed(TextUtils.isEmpty(failMsg) ? "获取微信用户信息失败" : "获取微信用户信息失败：" + failMsg);
                        } else {
                            onWechatUser(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 授权 code 换微信用户信息（在后台线程调用）。两步，都是 GET，返回 JSON：
     * 1. {base}sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code
     *    -> {"access_token","expires_in","refresh_token","openid","scope","unionid"}
     * 2. {base}sns/userinfo?access_token=&openid=
     *    -> {"openid","nickname","sex"(0/1/2),"province","city","country","headimgurl","privilege","unionid"}
     * 出错时微信回 {"errcode":非0,"errmsg":"..."}，这里抛 IOException(errmsg)。
     *
     * @return 第 2 步的 JSON（至少有 openid）
     */
    private JsonObject fetchWechatUser(String code) throws IOException {
        // An unparsable system property gives null here and becomes an IOException, so the user
        // sees the failure toast.
        HttpUrl base = HttpUrl.parse(System.getProperty("htfapp.wechatUrl", DEFAULT_WECHAT_URL));
        if (base == null) {
            throw new IOException("微信接口地址无效");
        }
        HttpUrl tokenUrl = base.newBuilder().addPathSegments("sns/oauth2/access_token")
                .addQueryParameter("appid", APP_ID)
                .addQueryParameter("secret", APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        JsonObject token = getJson(tokenUrl);
        String accessToken = string(token, "access_token");
        String openid = string(token, "openid");
        // Step 2 needs both values; without either it cannot be asked.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openid)) {
            throw new IOException("微信未返回 access_token");
        }
        HttpUrl userUrl = base.newBuilder().addPathSegments("sns/userinfo")
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("openid", openid)
                .build();
        JsonObject user = getJson(userUrl);
        // openid is taken from the token reply when userinfo lacks it, because LoginActivity needs
        // a non-empty openid.
        if (TextUtils.isEmpty(string(user, "openid"))) {
            user.addProperty("openid", openid);
        }
        // unionid is copied from the token reply only when userinfo has none and the token reply
        // has one.
        if (TextUtils.isEmpty(string(user, "unionid")) && !TextUtils.isEmpty(string(token, "unionid"))) {
            user.addProperty("unionid", string(token, "unionid"));
        }
        return user;
    }

    private JsonObject getJson(HttpUrl url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response; the body is read once, before the status check.
        try (Response response = httpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            // A non-2xx status fails with its code, whatever the body says.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new IOException("微信返回的数据无效");
            }
            JsonObject json = element.getAsJsonObject();
            // Only a non-zero errcode is an error; errcode 0 or no errcode passes.
            if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                throw new IOException(string(json, "errmsg"));
            }
            return json;
        } catch (RuntimeException e) {
            throw new IOException("微信返回的数据无效", e);
        }
    }

    /**
     * Synchronized so that two first calls cannot build two clients.
     */
    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // A missing key or JSON null gives "", which callers test with TextUtils.isEmpty.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private void onWechatUser(JsonObject user) {
        WechatBean wechatBean = ToolsUtil.getInstance().getWechatBean();
        wechatBean.setOpenid(string(user, "openid"));
        wechatBean.setWechatNickName(string(user, "nickname"));
        wechatBean.setHeadimgurl(string(user, "headimgurl"));
        int sex = 0;
        try {
            // sex may arrive as a number or a numeric string ("2" gives 2); a missing or
            // unparsable value becomes 0.
            sex = TextUtils.isEmpty(string(user, "sex")) ? 0 : user.get("sex").getAsInt();
        } catch (RuntimeException e) {
            sex = 0;
        }
        wechatBean.setSex(sex);
        wechatBean.setUnionid(string(user, "unionid"));
        // LoginActivity.onResume 见到 1 且 openid 不空时去登录
        ToolsUtil.getInstance().setLoginType(1);
        finish();
    }

    private void authFailed(String msg) {
        // The toast is shown before finish and stays on screen after the page closes.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
