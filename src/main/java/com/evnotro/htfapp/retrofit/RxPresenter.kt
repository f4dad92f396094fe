/*
 * Base presenter holding its view and a CompositeDisposable of subscriptions added via
 * addSubscribe, which detachView cancels together.
 */
package com.evnotro.htfapp.retrofit

import com.evnotro.htfapp.mvp.BaseContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter 基类：持有界面，并在界面解绑时取消还在进行的请求
 */
open class RxPresenter<T : BaseContract.BaseView> : BaseContract.BasePresenter<T> {

    /**
     * Must be set by attachView before use; reading it earlier throws.
     */
    lateinit var mView: T

    private val compositeDisposable = CompositeDisposable()

    fun addSubscribe(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun attachView(view: T) {
        mView = view
    }

    override fun detachView() {
        compositeDisposable.clear()
    }
}
