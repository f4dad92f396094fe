/*
 * Adapts AppModule.provideRetrofitHelper() to Dagger's Factory interface. It caches nothing: each
 * get() builds a new helper. The single instance comes from the DoubleCheck wrapper in
 * DaggerAppComponent.
 */
package com.evnotro.htfapp.di.module;

import com.evnotro.htfapp.retrofit.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  public AppModule_ProvideRetrofitHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RetrofitHelper get() {
    return provideRetrofitHelper(module);
  }

  public static AppModule_ProvideRetrofitHelperFactory create(AppModule module) {
    return new AppModule_ProvideRetrofitHelperFactory(module);
  }

  public static RetrofitHelper provideRetrofitHelper(AppModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitHelper());
  }
}
