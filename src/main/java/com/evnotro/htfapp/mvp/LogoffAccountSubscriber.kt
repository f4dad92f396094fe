/*
 * Success ignores the response body entirely and just signals the view; failure passes the message
 * to logoffAccountFail, and a null mView skips both callbacks.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class LogoffAccountSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.logoffAccountSuccess()
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.logoffAccountFail(message)
    }
}
