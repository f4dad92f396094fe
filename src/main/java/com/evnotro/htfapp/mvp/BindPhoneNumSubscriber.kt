/*
 * Reports a phone number binding result to the view, passing msg to bindPhoneNumSuccess and the
 * failure text to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class BindPhoneNumSubscriber(private val presenter: BasicRequestPresenter,
                             view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // msg is the forwarded value, and data is not read.
        presenter.mView?.bindPhoneNumSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
