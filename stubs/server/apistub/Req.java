// Stand-in for the app's server (not the real one): one request as the handlers see it.
package apistub;

import com.google.gson.JsonObject;

import java.util.Map;

/** The merged parameters (query, form or JSON body), the headers and the logged-in user. */
final class Req {
    final JsonObject params;
    final Map<String, String> headers;
    /** The user of the {@code membertoken} header, or null. */
    final JsonObject user;

    Req(JsonObject params, Map<String, String> headers, JsonObject user) {
        this.params = params;
        this.headers = headers;
        this.user = user;
    }

    String str(String key) {
        return J.s(params, key);
    }

    /** The parameter, refused with {@code msg} when empty. */
    String need(String key, String msg) {
        String v = str(key);
        Fail.unless(!v.isEmpty(), msg);
        return v;
    }

    int num(String key) {
        return J.i(params, key);
    }

    /** The {@code page} parameter, at least 1. */
    int page() {
        return Math.max(1, num("page"));
    }

    String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v.trim();
    }

    String uid() {
        return J.s(user, "id");
    }
}
