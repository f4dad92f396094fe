/*
 * Success sends the response's msg to the view's bindPhoneNumSuccess and failure sends the message
 * to requestFail; neither is called when the presenter's view is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class SetUserPwdSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.bindPhoneNumSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
