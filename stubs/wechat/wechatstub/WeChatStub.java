// Stand-in for WeChat (not the real one): the WeChat app's answer to a sign-in request, and the
// WeChat sign-in server that exchanges the answer's code for the user (sns/oauth2/access_token,
// sns/userinfo). State in memory.
package wechatstub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** WeChat's part of a sign-in: the app that answers a SendAuth request, and its sign-in server. */
public final class WeChatStub {
    /** A WeChat account. */
    public record User(String openid, String unionid, String nickname, String headimgurl, int sex) {
    }

    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final int SDK_VERSION = 638067200;

    private final HttpServer http;
    private final Map<String, User> codes = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();

    private WeChatStub() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the sign-in server on a free loopback port. */
    public static WeChatStub start() {
        try {
            return new WeChatStub();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The WeChat app: the user signs in as {@code user} and agrees to the request with this state;
     * WeChat answers with a SendAuth.Resp carrying a one-time code, addressed to the app's
     * {@code .wxapi.WXEntryActivity}, in the form the SDK's handleIntent checks.
     */
    public Intent authorize(Context app, String state, User user) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, user);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=";
        Intent intent = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", SDK_VERSION);
        intent.putExtra("_mmessage_appPackage", WX_PACKAGE);
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_checksum", b.a(content, SDK_VERSION, WX_PACKAGE));
        return intent;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject out = new JsonObject();
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/sns/oauth2/access_token")) {
            // The real endpoint also requires appid, secret and grant_type=authorization_code and
            // rejects a wrong appid or secret; this stub reads only code, so any appid or secret
            // passes.
            User u = codes.remove(q.getOrDefault("code", ""));
            if (u == null) {
                error(out, 40029, "invalid code");
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(token, u);
                // Unlike the real server, this reply carries no refresh_token, and the token stays
                // valid for the life of this object, though expires_in says 7200 seconds.
                out.addProperty("access_token", token);
                out.addProperty("expires_in", 7200);
                out.addProperty("openid", u.openid());
                out.addProperty("scope", "snsapi_userinfo");
                out.addProperty("unionid", u.unionid());
            }
        } else if (path.endsWith("/sns/userinfo")) {
            // The real endpoint also reads lang and returns province, city, country and privilege;
            // this stub ignores lang and omits those fields.
            User u = tokens.get(q.getOrDefault("access_token", ""));
            if (u == null || !u.openid().equals(q.get("openid"))) {
                error(out, 40001, "invalid credential, access_token is invalid or not latest");
            } else {
                out.addProperty("openid", u.openid());
                out.addProperty("nickname", u.nickname());
                out.addProperty("sex", u.sex());
                out.addProperty("headimgurl", u.headimgurl());
                out.addProperty("unionid", u.unionid());
            }
        } else {
            error(out, 40066, "invalid url");
        }
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void error(JsonObject out, int code, String msg) {
        out.addProperty("errcode", code);
        out.addProperty("errmsg", msg);
    }
}
