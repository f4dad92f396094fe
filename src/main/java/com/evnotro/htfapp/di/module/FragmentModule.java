/*
 * Dagger module that provides the fragment's host Activity. The Activity is read when the binding
 * is requested, so it is null if the fragment is detached then.
 */
package com.evnotro.htfapp.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
