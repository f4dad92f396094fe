package com.qagc.lib_net.app

import android.app.Application

/**
 * The running Application, found through ActivityThread.currentApplication(), so the library needs
 * no initialisation call from the app.
 */
object AppGlobals {
    /**
     * Filled on the first successful lookup; every later call returns this instance without
     * reflection.
     */
    private var application: Application? = null

    @JvmStatic
    fun getApplication(): Application {
        if (application == null) {
            try {
                application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null) as Application?
            } catch (e: Exception) {
                throw IllegalStateException("no running Application", e)
            }
        }
        // A null result is not cached, so the next call tries the lookup again instead of keeping
        // a missing Application.
        return application ?: throw IllegalStateException("no running Application")
    }
}
