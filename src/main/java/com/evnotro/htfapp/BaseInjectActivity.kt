/*
 * Base activity that builds a Dagger ActivityComponent from the application's component and an
 * ActivityModule for this activity. Subclasses inject and set up mPresenter before the superclass
 * onCreate runs, and the presenter is detached on destroy.
 */
package com.evnotro.htfapp

import android.os.Bundle

import com.evnotro.htfapp.di.component.ActivityComponent
import com.evnotro.htfapp.di.component.DaggerActivityComponent
import com.evnotro.htfapp.di.module.ActivityModule
import com.evnotro.htfapp.mvp.BaseContract

import javax.inject.Inject

/**
 * Activity
 */

abstract class BaseInjectActivity<T: BaseContract.BasePresenter<*>> : BaseActivity(),
    BaseContract.BaseView {

    @Inject
    lateinit var mPresenter: T

    private var browserCore: String = ""
    protected abstract fun initInject()
    protected abstract fun initPresenter()
    protected fun getActivityModule(): ActivityModule {
        return ActivityModule(this)
    }

    /**
     * Builds a new component on each call.
     */
    fun getActivityComponent(): ActivityComponent {
        return DaggerActivityComponent.builder()
            .appComponent(BaseApplication.getInstance().appComponent)
            .activityModule(getActivityModule())
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and presenter setup come before super.onCreate, so mPresenter is set before
        // the superclass onCreate runs.
        initInject()
        initPresenter()

        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        // The presenter is detached before the superclass teardown runs.
        mPresenter.detachView()
        super.onDestroy()
    }


}
