/*
 * Dagger module that builds the application's single RetrofitHelper around a generated AppService.
 */
package com.evnotro.htfapp.di.module;

import com.evnotro.htfapp.retrofit.AppService;
import com.evnotro.htfapp.retrofit.CustomizeGsonConverterFactory;
import com.evnotro.htfapp.retrofit.RetrofitHelper;
import com.evnotro.htfapp.retrofit.helper.OkHttpHelper;
import com.evnotro.htfapp.retrofit.support.ApiConstants;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class AppModule {

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper() {
        // Retrofit is set up with the configured base URL, the OkHttpClient from OkHttpHelper, the
        // custom Gson converter for bodies, and the RxJava2 call adapter so AppService methods can
        // return Rx types. @Singleton makes this run once per AppComponent.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.INSTANCE.getBaseUrl())
                .client(OkHttpHelper.INSTANCE.getOkHttpClient())
                .addConverterFactory(CustomizeGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return new RetrofitHelper(retrofit.create(AppService.class));
    }
}
