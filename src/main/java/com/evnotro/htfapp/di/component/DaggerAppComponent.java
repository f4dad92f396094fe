/*
 * Dagger implementation of AppComponent that keeps one RetrofitHelper per component. The AppModule
 * factory is wrapped in DoubleCheck, so the first retrofitHelper() call builds the helper and
 * later calls return that same instance.
 */
package com.evnotro.htfapp.di.component;

import com.evnotro.htfapp.di.module.AppModule;
import com.evnotro.htfapp.di.module.AppModule_ProvideRetrofitHelperFactory;
import com.evnotro.htfapp.retrofit.RetrofitHelper;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  private void initialize(final AppModule appModuleParam) {
    // DoubleCheck caches the first result under a lock, so concurrent first calls still build only
    // one helper.
    this.provideRetrofitHelperProvider = DoubleCheck.provider(AppModule_ProvideRetrofitHelperFactory.create(appModuleParam));
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has a no-argument constructor, so a default one is created when none was given.
      // create() depends on this.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(appModule);
    }
  }
}
