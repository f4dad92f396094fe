/*
 * Dagger component that reuses AppComponent's bindings to inject a presenter into
 * BaseImplActivity.
 */
package com.evnotro.htfapp.di.component;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.di.module.ActivityModule;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(BaseImplActivity activity);
}
