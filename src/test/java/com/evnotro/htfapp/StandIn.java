package com.evnotro.htfapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the API stand-in on a free loopback port, with the app pointed at it, and a wait
 * that runs the main looper while the app's requests travel.
 */
public final class StandIn {
    private StandIn() {
    }

    public static ApiServer start() {
        // Port 0 lets the system pick a free port.
        ApiServer server = ApiServer.start(0);
        // The app takes its base URL from this property, so it must be set before a screen makes
        // its first request.
        System.setProperty("htfapp.baseUrl", server.baseUrl());
        return server;
    }

    /** Logs the phone in at the stand-in and stores the user, as the app does after a login. */
    public static UserBean storeLoggedInUser(ApiServer server, String phone, String password) throws Exception {
        String json = "{\"mobile\":\"" + phone + "\",\"pwd\":\"" + password + "\"}";
        Request request = new Request.Builder().url(server.baseUrl() + "mobilepwdlogin/")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the envelope's data object is kept, parsed as the UserBean the app stores after
            // a login.
            String data = JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").toString();
            UserBean user = new Gson().fromJson(data, UserBean.class);
            // From here the app sees this user as logged in. A later call replaces the stored
            // user.
            ToolsUtil.getInstance().loginSuccess(RuntimeEnvironment.getApplication(), user);
            return user;
        }
    }

    /** Posts a JSON body to the stand-in as the logged-in user of the phone; the envelope's text. */
    public static String post(ApiServer server, String phone, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path).header("membertoken", server.token(phone))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the callbacks queued so far on the main looper, where the app's responses land.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep lets network threads deliver between runs of the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
            }
        }
        // One last check, so a condition met right at the deadline still passes; a miss fails here
        // instead of hanging.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
