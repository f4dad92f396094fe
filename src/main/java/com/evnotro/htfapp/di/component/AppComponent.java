/*
 * Application-wide singleton Dagger component that gives dependent components the RetrofitHelper
 * built by AppModule.
 */
package com.evnotro.htfapp.di.component;

import com.evnotro.htfapp.di.module.AppModule;
import com.evnotro.htfapp.retrofit.RetrofitHelper;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    RetrofitHelper retrofitHelper();
}
