/*
 * Dagger component, dependent on AppComponent, that injects the request presenter into
 * BaseImplFragment instances.
 */
package com.evnotro.htfapp.di.component;

import com.evnotro.htfapp.di.module.FragmentModule;
import com.evnotro.htfapp.fragment.BaseImplFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(BaseImplFragment fragment);
}
