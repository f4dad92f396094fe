package com.evnotro.htfapp.base_ui;

import android.app.Application;

/**
 * The running Application, found through ActivityThread.currentApplication(), for code that has no
 * Context at hand.
 */
public class AppGlobals {
    private static Application sApplication;

    public static Application getApplication() {
        // A failed reflective call becomes IllegalStateException. A null result is not cached, so
        // the lookup runs again on the next call.
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no running Application", e);
            }
        }
        return sApplication;
    }
}
