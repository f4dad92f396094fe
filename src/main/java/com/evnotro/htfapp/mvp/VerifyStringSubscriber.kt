/*
 * Passes the VerifyStringBean of a successful response to the presenter's mView, and on failure
 * calls getVerifyStringFailed with no details.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class VerifyStringSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<VerifyStringBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<VerifyStringBean>) {
        presenter.mView?.getVerifyStringSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getVerifyStringFailed()
    }
}
