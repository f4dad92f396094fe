/*
 * Works like BaseMVVMFragment but picks one of two layouts: on a large screen getContentLayoutId
 * is inflated into mViewBinding, otherwise getContentLayoutPhoneId is inflated into mViewBinding2.
 * Only the binding matching isTablet() is initialized, and reading the other lateinit property
 * throws UninitializedPropertyAccessException. Hook order is unchanged: initArgs on attach, one
 * inflation, onFirstInit once, then bindClickListener, initViewModel and initData with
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

/**
 *  使用两套资源布局文件 + ViewModel + ViewBinding
 */
abstract class BaseMVVMFragment2<T : ViewModel,M : ViewDataBinding,Z : ViewDataBinding> : Fragment() {

    protected var mRoot : View? = null

    protected var mIsFirstInitData = true;

    lateinit var mViewBinding : M

    /**
     * Set only in the phone branch of onCreateView, while mViewBinding is set only in the tablet
     * branch.
     */
    lateinit var mViewBinding2 : Z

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
        if (mRoot == null) {
            // The layout is chosen once, at the first inflation. Later calls on the same instance
            // reuse mRoot even if the screen configuration has changed.
            if (isTablet()){
                mViewBinding = DataBindingUtil.inflate(inflater,getContentLayoutId(),container,false)
                val root = mViewBinding.root
                initWidget(root)
                mViewBinding.setLifecycleOwner(this)
                mRoot = root
            }else {
                mViewBinding2 = DataBindingUtil.inflate(inflater,getContentLayoutPhoneId(),container,false)
                val root = mViewBinding2.root
                initWidget(root)
                mViewBinding2.setLifecycleOwner(this)
                mRoot = root
            }
        } else {
            // Detaches the cached root from its old parent so that it can be attached to the new
            // container.
            if (mRoot!!.getParent() != null) {
                (mRoot!!.getParent() as ViewGroup).removeView(mRoot)
            }
        }
        return mRoot
    }

    open fun initArgs(bundle: Bundle?){}

    @LayoutRes
    abstract fun getContentLayoutId() : Int

    @LayoutRes
    abstract fun getContentLayoutPhoneId() : Int

    open fun onBackPressed() : Boolean = false

    open fun initWidget(root : View){

    }


    private fun initViewModel(){
        // 初始化 ViewModel
        val type = (javaClass.getGenericSuperclass() as ParameterizedType).actualTypeArguments
        // This must run before initData, because bindViewModel reads mViewModel. It takes the
        // first type argument of the direct superclass, and is kept in this fragment's store.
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
     * Masks screenLayout down to its size bits and compares them with LARGE. SIZE_LARGE or
     * SIZE_XLARGE gives true and picks the tablet layout, while SIZE_NORMAL or SIZE_SMALL gives
     * false and picks the phone layout.
     */
    fun isTablet() : Boolean{
        val size = (AppGlobals.getApplication().getResources().getConfiguration().screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)
        return size>=Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
