package com.example.lib_base.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.ht.mytest02.ui.fragment.BaseMVVMFragment
import com.example.lib_base.common.AppManager
import com.evnotro.htfapp.base_ui.StatusBarUtil

import java.lang.reflect.ParameterizedType

/**
 * Base activity that builds its ViewModel from the first type argument declared by the direct
 * subclass, so subclasses must extend this class with a concrete ViewModel type.
 */
abstract class BaseViewModelActivity<T:ViewModel>:AppCompatActivity() {
    lateinit var mViewModel: T
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWidows()
        // When initArgs returns false the activity finishes without a layout and goes no further.
        if (initArgs(intent.extras)) {
            setContentView(initContentLayoutId())
            initBefore()
            initWidget()
        } else {
            finish()
            return
        }
        // 初始化沉浸式状态栏
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.statusBarLightMode(this)
        // The ViewModel exists only from here on, so initBefore and initWidget must not read
        // mViewModel.
        initViewModel()
        AppManager.instance.addActivity(this)
        initData()
    }

    private fun initViewModel() {
        //取子类声明的第一个泛型参数T，用它创建ViewModel
        // Throws ClassCastException if the subclass itself is generic or passes no concrete type,
        // since genericSuperclass is then not a usable ParameterizedType argument.
        val typeArguments=(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // NewInstanceFactory needs a public no-argument constructor; the instance is kept in this
        // activity's store, so a recreated activity gets the same ViewModel.
        mViewModel=ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(typeArguments[0] as Class<T>)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        if (fragments.size > 0) {
            // The first BaseMVVMFragment that returns true consumes the back press; later
            // fragments are not asked.
            for (fragment in fragments) {
                if (fragment is BaseMVVMFragment<*, *>) {
                    if (fragment.onBackPressed()) {
                        return
                    }
                }
            }
        }
        super.onBackPressed()
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        AppManager.instance.finishActivity(this)
    }
    open  fun initWidows() {
    }
    open fun initArgs(extras: Bundle?): Boolean {
        return true
    }

    open fun initBefore() {
    }
    abstract fun initContentLayoutId(): Int
    open  fun initWidget() {
    }
    open  fun initData() {
    }
}
