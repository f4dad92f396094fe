/*
 * Keeps a static handle to the running application, builds the AppComponent once at startup, and
 * tracks live activities through lifecycle callbacks. Each activity is added when it is created
 * and removed when it is destroyed. exit finishes every activity still in that list. The static
 * liveness fields are shared settings that start with the defaults shown.
 */
package com.evnotro.htfapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.evnotro.htfapp.di.component.AppComponent;
import com.evnotro.htfapp.di.component.DaggerAppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：持有全局的 AppComponent、人脸检测的配置，以及打开着的界面（用于退出应用）
 */
public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static BaseApplication instance;

    //人脸活体检测的动作与配置
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static int qualityLevel;
    public static boolean isLivenessRandom = true;
    public static boolean isOpenSound = true;
    public static boolean isActionLive = true;

    private AppComponent appComponent;
    /**
     * Activities that have been created and not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.create();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { activities.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        });
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * 用户同意隐私政策后才初始化的统计 SDK；该 SDK 不在本工程中，这里没有要初始化的
     */
    public void initUmeng() {
    }

    /**
     * 退出应用：关闭所有打开着的界面
     */
    public void exit() {
        // Iterates a copy, so removals made in onActivityDestroyed cannot change the list being
        // looped over.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
