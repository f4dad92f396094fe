/*
 * Base fragment that inflates one data-binding layout, keeps it for the life of the fragment
 * instance, and creates a ViewModel whose class is the subclass's first type argument. Calls run
 * in this order: onAttach passes the arguments to initArgs. onCreateView inflates the view or
 * reuses it. onViewCreated runs onFirstInit once, then bindClickListener, initViewModel and
 * finally initData, which calls the subclass's bindViewModel. Subclasses supply the layout id and
 * bindViewModel.
 */
package com.example.ht.mytest02.ui.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnotro.htfapp.base_ui.AppGlobals
import java.lang.reflect.ParameterizedType

abstract class BaseMVVMFragment<T : ViewModel,M : ViewDataBinding> : Fragment() {

    protected var mRoot : View? = null

    protected var mIsFirstInitData = true;

    lateinit var mViewBinding : M

    lateinit var mViewModel : T

    /**
     * 当fragment被加到activity的时候会调用
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initArgs(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only while mRoot is null, so initWidget and the binding setup run once
        // per instance, and later view creations return the same root.
        if (mRoot == null) {
            mViewBinding = DataBindingUtil.inflate(inflater,getContentLayoutId(),container,false)
            val root = mViewBinding.root
            initWidget(root)
            // With the fragment as lifecycle owner, LiveData used in binding expressions updates
            // the views while the fragment is active.
            mViewBinding.setLifecycleOwner(this)
            mRoot = root
        } else {
            // A reused root can still be attached to its previous container, and a view that
            // already has a parent cannot be added again.
            if (mRoot!!.getParent() != null) {
                (mRoot!!.getParent() as ViewGroup).removeView(mRoot)
            }
        }
        return mRoot
    }

    open fun initArgs(bundle: Bundle?){}

    @LayoutRes
    abstract fun getContentLayoutId() : Int

    open fun onBackPressed() : Boolean = false

    open fun initWidget(root : View){

    }


    private fun initViewModel(){
        // 初始化 ViewModel
        val type = (javaClass.getGenericSuperclass() as ParameterizedType).actualTypeArguments
        // The cast only works when type[0] is a concrete Class. NewInstanceFactory needs a no-arg
        // constructor; the ViewModel is kept in this fragment's store, so a recreated view gets
        // the same one.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(type[0] as Class<T>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 是否第一次初始化数据
        if (mIsFirstInitData) {
            mIsFirstInitData = false
            onFirstInit()
        }
        bindClickListener()
        // 初始化 ViewModel
        initViewModel()
        // Runs after initViewModel, so bindViewModel can already read mViewModel.
        initData()
    }

    /**
     * 延迟加载的的方法
     */
    open fun onFirstInit(){
    }

    /**
     * 初始化数据
     */
    open fun initData() {
        // 绑定数据
        bindViewModel()
    }

    abstract fun bindViewModel()

    open fun bindClickListener(){

    }

    /**
     * Reads the application's screen size class, not the fragment's own configuration. LARGE or
     * XLARGE counts as a tablet, while a NORMAL-size phone gives false.
     */
    fun Fragment.isTablet() : Boolean{
        val size = (AppGlobals.getApplication().getResources().getConfiguration().screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)
        return size>=Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
