/*
 * Dagger module that holds the Activity passed to its constructor and provides it as the Activity
 * binding.
 */
package com.evnotro.htfapp.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
