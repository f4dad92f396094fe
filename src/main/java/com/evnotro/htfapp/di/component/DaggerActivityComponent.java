/*
 * Dagger implementation of ActivityComponent. Its Builder requires an AppComponent. Each inject
 * call builds a new BasicRequestPresenter from that component's RetrofitHelper and sets it on the
 * activity.
 */
package com.evnotro.htfapp.di.component;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.di.module.ActivityModule;
import com.evnotro.htfapp.mvp.BasicRequestPresenter;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private final AppComponent appComponent;

  private DaggerActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on every call. The RetrofitHelper inside it comes from the
   * AppComponent's singleton provider, so all presenters share one helper.
   */
  private BasicRequestPresenter basicRequestPresenter() {
    return new BasicRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.retrofitHelper()));
  }

  @Override
  public void inject(BaseImplActivity activity) {
    injectBaseImplActivity(activity);
  }

  private BaseImplActivity injectBaseImplActivity(BaseImplActivity instance) {
    instance.setMPresenter(basicRequestPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // The module is only null-checked. None of its bindings is needed by this component.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(appComponent);
    }
  }
}
