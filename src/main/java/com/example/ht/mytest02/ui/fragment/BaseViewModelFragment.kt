/*
 * Base fragment that inflates its layout once, reuses that root view whenever the view is
 * recreated, and runs setup in a fixed order: initArgs on attach, initWidget on first inflation,
 * onFirstInit once per instance, then on every onViewCreated the ViewModel lookup and initData,
 * which by default calls bindViewModel.
 */
package com.example.ht.mytest02.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseViewModelFragment<T : ViewModel> : Fragment() {

    lateinit var mViewModel: T
    protected var mRoot: View? = null
    protected var mIsFirstInitData: Boolean = true//是否第一次初始化数据


    override fun onAttach(context: Context) {//在这里获取数据
        super.onAttach(context)
        initArgs(arguments)
    }

    open fun initArgs(bundle: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {//在这里设置布局
        // A view can have only one parent, so a reused root is detached from the container it was
        // last added to; initWidget therefore runs just once per fragment instance.
        if (mRoot == null){
            val root = inflater.inflate(getContentLayoutId(), container, false)
            initWidget(root)
            mRoot = root
        }else{
            if (mRoot!!.parent != null){
                (mRoot!!.parent as ViewGroup).removeView(mRoot)
            }
        }
        return mRoot
    }

    abstract fun getContentLayoutId() : Int

    open fun initWidget(root : View) {
    }

    /**
     * The model is kept in this fragment's store, so a recreated view or a configuration change
     * gets the same one.
     */
    private fun initViewModel(){
        // Works only when the concrete subclass directly extends this class with a concrete model,
        // e.g. BaseViewModelFragment<MyModel>; otherwise this cast fails.
        val type = javaClass.genericSuperclass as ParameterizedType
        val factory = ViewModelProvider.NewInstanceFactory()
        val modelClass = type.actualTypeArguments[0] as Class<T>
        mViewModel = ViewModelProvider(this, factory).get(modelClass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mIsFirstInitData) {
            mIsFirstInitData = false
            onFirstInit()
        }
        initViewModel()
        initData()
    }

    open fun onFirstInit(){}

    open fun initData() {
        bindViewModel()
    }

    abstract fun bindViewModel()

    open fun onBackPressed() : Boolean{
        return false
    }
}
