package com.evnotro.htfapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the API stand-in on a free loopback port, with the app pointed at it, and a wait
 * that runs the main looper while the app's requests travel.
 */
public final class StandIn {
    private StandIn() {
    }

    public static ApiServer start() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("htfapp.baseUrl", server.baseUrl());
        return server;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
