/*
 * Dagger factory that builds a new BasicRequestPresenter on every get(), pulling a RetrofitHelper
 * from the injected provider each time. create wraps a provider in a factory, while newInstance
 * constructs directly from a helper already in hand.
 */
package com.evnotro.htfapp.mvp;

import com.evnotro.htfapp.retrofit.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicRequestPresenter_Factory
    implements Factory<BasicRequestPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BasicRequestPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BasicRequestPresenter get() {
    return newInstance(retrofitHelperProvider.get());
  }

  public static BasicRequestPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BasicRequestPresenter_Factory(retrofitHelperProvider);
  }

  public static BasicRequestPresenter newInstance(RetrofitHelper retrofitHelper) {
    return new BasicRequestPresenter(retrofitHelper);
  }
}
