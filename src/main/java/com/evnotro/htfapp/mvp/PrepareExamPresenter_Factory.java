/*
 * Dagger factory that builds a new PrepareExamPresenter on every get(), pulling a RetrofitHelper
 * from the injected provider each time. create wraps a provider in a factory, while newInstance
 * constructs directly from a helper already in hand.
 */
package com.evnotro.htfapp.mvp;

import com.evnotro.htfapp.retrofit.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepareExamPresenter_Factory
    implements Factory<PrepareExamPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PrepareExamPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PrepareExamPresenter get() {
    return newInstance(retrofitHelperProvider.get());
  }

  public static PrepareExamPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PrepareExamPresenter_Factory(retrofitHelperProvider);
  }

  public static PrepareExamPresenter newInstance(RetrofitHelper retrofitHelper) {
    return new PrepareExamPresenter(retrofitHelper);
  }
}
