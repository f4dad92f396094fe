/*
 * Passes the string carried in the response data to logoutUserSuccess; failures drop the code and
 * report the message through requestFail when a view is present.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class LogoutUserSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.logoutUserSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
