/*
 * Base fragment that builds a Dagger FragmentComponent from the application's component and a
 * FragmentModule for this fragment. Subclasses inject and set up mPresenter when the view is
 * created, and the presenter is detached on destroy. It also has toast helpers, short or long and
 * optionally placed by a gravity, that only show while the fragment has a host. The loading, error
 * and main state callbacks of the view contract have empty bodies here, so a subclass must
 * override them for anything to appear.
 */
package com.evnotro.htfapp

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.evnotro.htfapp.di.component.DaggerFragmentComponent
import com.evnotro.htfapp.di.component.FragmentComponent
import com.evnotro.htfapp.di.module.FragmentModule
import com.evnotro.htfapp.mvp.BaseContract

import javax.inject.Inject

/**
 * Fragment
 * */

abstract class BaseInjectFragment<T: BaseContract.BasePresenter<*>> : BaseFragment(),
    BaseContract.BaseView {
    @Inject
    lateinit var mPresenter: T
    protected abstract fun initInject()
    protected abstract fun initPresenter()
    fun getFragmentModule(): FragmentModule {
        return FragmentModule(this)
    }

    /**
     * Builds a new component on each call, taking appComponent from BaseApplication.instance.
     */
    fun getFragmentComponent(): FragmentComponent {
        return DaggerFragmentComponent.builder()
            .appComponent(BaseApplication.instance.appComponent)
            .fragmentModule(getFragmentModule())
            .build()
    }

    private val STATE_LOADING: Int = 1 // 加载中...
    private val STATE_ERROR: Int = 2 // 加载错误
    private var STATE_MAIN = 0 // 主页面
    private var currentState: Int = STATE_MAIN // 初始状态为主页面
    private var isErrorViewAdded: Boolean = false // 是否添加了错误页面
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated comes after onCreateView and before onActivityCreated calls initWidget, so
        // the presenter exists by the time widgets are set up.
        initInject()
        initPresenter()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun hideCurrentView() {
    }
    override fun stateLoading() {


    }

    var landUrl1 = ""
    /**
     * 显示错误界面
     */
    override fun stateError(msg: String) {

    }

    /**
     * 显示主页面
     */
    override fun stateMain() {

    }
    //...........Toast吐司
    fun showLongToastGravity(msg: String){
        // Toasts are skipped when the fragment has no host activity, because makeText needs a
        // context.
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * 显示Toast
     */
    fun showToastGravity(msg: String) {
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * 短时间显示Toast，位置由gravity指定
     */
    fun showToastGravity(msg: String, gravity: Int) {
        if (activity != null) {
            val toast: Toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            // Zero x and y offsets put the toast right at the gravity position; for example,
            // Gravity.CENTER places it in the middle of the screen.
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }

    /**
     * 长时间显示Toast，位置由gravity指定
     */
    fun showLongToastGravity(msg: String, gravity: Int) {
        if (activity != null) {
            val toast: Toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG)
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }



    override fun onDestroy() {
        // The presenter is detached before the superclass teardown runs.
        mPresenter.detachView()
        super.onDestroy()
    }
}
