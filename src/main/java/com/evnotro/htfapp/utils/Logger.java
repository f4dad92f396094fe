/*
 * Error-level log helpers: the one-argument e uses the tag htfapp, the others take a tag; a null
 * message is logged as the text null.
 */
package com.evnotro.htfapp.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "htfapp";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
