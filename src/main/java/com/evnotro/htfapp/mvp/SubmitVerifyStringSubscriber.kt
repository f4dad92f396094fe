/*
 * Tells the view only whether the verify-string submission worked: both callbacks take no
 * arguments, so the response body, code and failure message are all discarded.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class SubmitVerifyStringSubscriber(
    private val
    presenter: BasicRequestPresenter, view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.submitVerifyStringSuccess()
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.submitVerifyStringFailed()
    }
}
