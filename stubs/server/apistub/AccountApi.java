// Stand-in for the app's server (not the real one): sign-in, account, version and text endpoints.
package apistub;

import static apistub.ApiServer.done;

import apistub.ApiServer.Feedback;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** Phone, password, SMS-code and WeChat sign-in; the account itself; app version and texts. */
final class AccountApi {
    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    /** UserBean: what every login answers. */
    private Object signIn(JsonObject u) {
        String token = st.issueToken(u);
        return new ApiServer.Reply("登录成功", J.o("mobile", J.s(u, "mobile"), "nickname", J.s(u, "nickname"), "userid", J.s(u, "id"),
                "membertoken", token, "log_id", J.s(u, "log_id"), "isagent", J.i(u, "isagent"),
                "area", J.s(u, "area"), "proxyid", J.s(u, "proxyid")));
    }

    private static String phone(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        Fail.unless(Store.isPhone(mobile), "请输入正确的手机号");
        return mobile;
    }

    /** verify/: a nonce that the app signs as md5(nonce + seconds) before asking for an SMS code. */
    Object verify(Req r) {
        long now = Store.now();
        st.nonces.values().removeIf(expiry -> expiry < now);
        while (st.nonces.size() >= Store.MAX_ITEMS) {
            st.nonces.remove(st.nonces.keySet().iterator().next());
        }
        String nonce = st.randomHex(16);
        st.nonces.put(nonce, now + Store.CODE_TTL);
        return J.o("nonce", nonce);
    }

    /** code and code/: checks the signed nonce, then issues an SMS code for the phone. */
    Object code(Req r) {
        String mobile = phone(r);
        String nonce = r.need("nonce", "请先完成滑块验证");
        String sj = r.str("sj");
        Long expiry = st.nonces.remove(nonce);
        Fail.unless(expiry != null && expiry >= Store.now(), "验证已失效，请重新验证");
        Fail.unless(sj.matches("\\d+") && md5(nonce + sj).equalsIgnoreCase(r.str("signature")), "签名错误");
        String code = st.randomDigits(6);
        if (st.lastSms.size() >= Store.MAX_ITEMS) {
            st.smsCodes.clear();
            st.smsExpiry.clear();
            st.lastSms.clear();
        }
        st.smsCodes.put(mobile, code);
        st.smsExpiry.put(mobile, Store.now() + Store.CODE_TTL);
        st.lastSms.put(mobile, code);
        // The code only goes to the console and no SMS is sent, so signing in by code needs this
        // console line.
        System.out.println("[apistub] SMS code for " + mobile + ": " + code);
        return done("验证码已发送");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** mobilelogin/: phone + SMS code; an unknown phone gets a new account. */
    Object mobileLogin(Req r) {
        String mobile = phone(r);
        st.useSmsCode(mobile, r.str("code"));
        JsonObject u = st.userByPhone(mobile);
        if (u == null) {
            u = st.register(mobile, "学员" + mobile.substring(7), "", 0);
        }
        return signIn(u);
    }

    /** mobilepwdlogin/: phone + password. */
    Object pwdLogin(Req r) {
        String mobile = phone(r);
        String pwd = r.need("pwd", "请输入密码");
        JsonObject u = st.userByPhone(mobile);
        Fail.unless(u != null, "该手机号未注册");
        Fail.unless(!J.s(u, "pwd").isEmpty(), "该账号未设置密码，请使用验证码登录");
        Fail.unless(J.s(u, "pwd").equals(pwd), "密码错误");
        return signIn(u);
    }

    /** login/: WeChat sign-in by openid; an unknown openid gets a new account. */
    Object wechatLogin(Req r) {
        String openid = r.need("openid", "微信授权失败");
        JsonObject u = st.users.stream().filter(x -> J.s(x, "openid").equals(openid)).findFirst().orElse(null);
        if (u == null) {
            u = st.register("", r.str("nickname").isEmpty() ? "微信用户" : r.str("nickname"),
                    r.str("headimgurl"), r.num("sex"));
            u.addProperty("openid", openid);
            u.addProperty("unionid", r.str("unionid"));
        }
        return signIn(u);
    }

    /** logout/: the token of this request stops working. */
    Object logout(Req r) {
        st.tokens.remove(r.header("membertoken"));
        return done("退出登录成功");
    }

    /** logoff/: deletes the account with its tokens, relations, favourites and records. */
    Object logoff(Req r) {
        String uid = r.uid();
        st.tokens.values().removeIf(id -> id.equals(uid));
        st.users.remove(r.user);
        for (JsonObject rel : List.copyOf(st.relations)) {
            if (J.s(rel, "member").equals(uid) || J.s(rel, "agent").equals(uid)) {
                AgentApi.dropRelation(st, rel);
            }
        }
        st.favourites.removeIf(f -> f.userId().equals(uid));
        st.plays.removeIf(p -> p.userId().equals(uid));
        st.scores.removeIf(s -> s.userId().equals(uid));
        return done("账号已注销");
    }

    /** mobilebind/: binds a phone to the account, or replaces the one it has. */
    Object bindPhone(Req r) {
        String mobile = phone(r);
        Fail.unless(!J.s(r.user, "mobile").equals(mobile), "新手机号不能与原手机号相同");
        return setPhone(r, mobile, "绑定成功");
    }

    /** resetmobile/: another phone for an account that has one. */
    Object changePhone(Req r) {
        String mobile = phone(r);
        Fail.unless(!J.s(r.user, "mobile").isEmpty(), "请先绑定手机号");
        Fail.unless(!J.s(r.user, "mobile").equals(mobile), "新手机号不能与原手机号相同");
        return setPhone(r, mobile, "手机号修改成功");
    }

    private Object setPhone(Req r, String mobile, String msg) {
        Fail.unless(st.userByPhone(mobile) == null, "该手机号已被其他账号绑定");
        st.useSmsCode(mobile, r.str("code"));
        r.user.addProperty("mobile", mobile);
        return done(msg);
    }

    /** setpwd/: 6 to 20 letters or digits. */
    Object setPassword(Req r) {
        String pwd = r.need("pwd", "请输入密码");
        Fail.unless(pwd.matches("[A-Za-z0-9]{6,20}"), "密码为6-20位字母或数字");
        r.user.addProperty("pwd", pwd);
        return done("密码设置成功");
    }

    /** memberinfo/: MineInfoBean. */
    Object memberInfo(Req r) {
        JsonObject u = r.user;
        String uid = r.uid();
        return J.o("id", uid, "avatar", J.s(u, "avatar"), "nickname", J.s(u, "nickname"),
                "stu_no", J.s(u, "stu_no"), "mobile", J.s(u, "mobile"), "status", J.i(u, "status"),
                "isoa", J.i(u, "isoa"), "isagent", J.i(u, "isagent"), "area", J.s(u, "area"),
                "proxyid", J.s(u, "proxyid"), "sum_watch_time", StudyApi.watchedToday(st, uid),
                "sum_watch_day", StudyApi.watchDays(st, uid), "total_watch_time", StudyApi.watchedTotal(st, uid));
    }

    /** feedback/: stored with the pictures the app uploaded. */
    Object feedback(Req r) {
        String content = r.need("content", "请填写反馈内容");
        Fail.unless(content.length() <= 500, "反馈内容不能超过500字");
        List<String> imgs = J.split(r.str("imgs"));
        Fail.unless(imgs.size() <= 9, "最多上传9张图片");
        for (String img : imgs) {
            Fail.unless(img.startsWith("http://") || img.startsWith("https://"), "图片地址无效");
        }
        st.feedback.add(new Feedback(r.uid(), content, imgs, Store.now()));
        Store.bound(st.feedback);
        return done("提交成功，感谢您的反馈");
    }

    /** ver/: the newest version of the platform, with its link only when it is newer than asked. */
    Object version(Req r) {
        String platform = r.str("platform").isEmpty() ? "android" : r.str("platform").toLowerCase();
        JsonObject newest = J.obj(J.obj(st.data, "version"), platform);
        Fail.unless(newest != null, "不支持的平台");
        String asked = r.need("version", "缺少版本号");
        boolean newer = compareVersions(J.s(newest, "version"), asked) > 0;
        return J.o("version", J.s(newest, "version"), "link", newer ? J.s(newest, "link") : "",
                "status", newer ? J.i(newest, "status") : 0, "content", newer ? J.s(newest, "content") : "");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** wwjk/: 1 when this channel's version is under store review (the camera stays hidden). */
    Object channel(Req r) {
        String type = r.header("type");
        String version = r.header("curversion");
        for (JsonObject c : J.objs(J.arr(st.data, "channel_review"))) {
            if (J.s(c, "type").equalsIgnoreCase(type) && compareVersions(J.s(c, "version"), version) == 0) {
                return 1;
            }
        }
        return 0;
    }

    /** about, agreement, conceal, facerecognition/: AboutInfoBean {title, content}. */
    Object text(String key) {
        JsonObject t = J.obj(J.obj(st.data, "texts"), key);
        Fail.unless(t != null, "内容不存在");
        return t;
    }

    Object antiFakeHidden(Req r) {
        return J.o("ishidden", J.i(st.data, "antifake_hidden"));
    }

    /** baiduaccesstoken: a token string for the face module, in BaiduTokenBean. */
    Object baiduToken(Req r) {
        // This token is made up here rather than issued by Baidu, so Baidu's services refuse it.
        // An expires_in of 2592000 seconds is 30 days.
        return J.o("access_token", "24." + st.randomHex(16) + ".2592000." + Store.now() + ".stand-in",
                "expires_in", 2592000);
    }
}
