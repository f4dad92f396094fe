package com.example.lib_base.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnotro.htfapp.base_ui.StatusBarUtil
import java.lang.reflect.ParameterizedType

/**
 * Single-binding MVVM activity. VM must be the first type argument of the direct subclass, because
 * the ViewModel is created by reflection from it.
 * Order in onCreate: content view and binding, status bar, ViewModel, lifecycle owner, initData.
 */
abstract class BaseMVVMActivity<VM : ViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mViewBinding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DataBindingUtil.setContentView(this, initContentLayoutId())
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.statusBarLightMode(this)
        initViewModel()
        // With an owner set, LiveData used in binding expressions updates with this activity's
        // lifecycle.
        mViewBinding.setLifecycleOwner(this)
        // initData runs last, so subclasses can use both mViewModel and mViewBinding.
        initData()
    }

    private fun initViewModel() {
        // This reads the type arguments of the direct superclass. A subclass of a subclass can
        // fail this cast or find no Class at index 0.
        val type = javaClass.genericSuperclass as ParameterizedType
        val modelClass = type.actualTypeArguments[0] as Class<VM>
        // NewInstanceFactory needs a public no-arg constructor on VM.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(modelClass)
    }

    abstract fun initContentLayoutId(): Int

    open fun initData() {
    }
}
