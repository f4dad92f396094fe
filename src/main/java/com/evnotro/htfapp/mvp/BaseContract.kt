/*
 * Pairs presenters with views: a presenter binds a view of type T in attachView and drops it in
 * detachView.
 */
package com.evnotro.htfapp.mvp

interface BaseContract {

    interface BasePresenter <T>{

        fun attachView(view: T)

        fun detachView()
    }

    /**
     * Every method has an empty default body, so implementers override only the states they show.
     */
    interface BaseView {
        /**
         * 展示主页面
         */
        fun stateMain() {}

        /**
         * 展示错误界面
         */
        fun stateError(msg:String) {}

        /**
         * 展示加载界面
         */
        fun stateLoading(){}

        /**
         * 失败code及message统一处理
         */
        fun showErrorMsg(code: Int, msg: String) {}
    }

}
