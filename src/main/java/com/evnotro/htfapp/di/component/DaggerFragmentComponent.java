/*
 * Dagger implementation of FragmentComponent. Its Builder requires an AppComponent. Each inject
 * call builds a new BasicRequestPresenter around that component's RetrofitHelper and sets it on
 * the fragment through setMPresenter.
 */
package com.evnotro.htfapp.di.component;

import com.evnotro.htfapp.fragment.BaseImplFragment;
import com.evnotro.htfapp.di.module.FragmentModule;
import com.evnotro.htfapp.mvp.BasicRequestPresenter;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  private final AppComponent appComponent;

  private DaggerFragmentComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per injected fragment. The RetrofitHelper is the AppComponent's single cached
   * instance, so all presenters share it.
   */
  private BasicRequestPresenter basicRequestPresenter() {
    return new BasicRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.retrofitHelper()));
  }

  @Override
  public void inject(BaseImplFragment fragment) {
    injectBaseImplFragment(fragment);
  }

  private BaseImplFragment injectBaseImplFragment(BaseImplFragment instance) {
    instance.setMPresenter(basicRequestPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The module is only null-checked. This component uses none of its bindings.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Throws if appComponent(...) was never called before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(appComponent);
    }
  }
}
