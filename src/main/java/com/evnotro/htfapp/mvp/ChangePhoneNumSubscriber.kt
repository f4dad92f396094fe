/*
 * Reports a phone number change result through the same bindPhoneNumSuccess callback that
 * BindPhoneNumSubscriber uses. Failures go to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class ChangePhoneNumSubscriber(private val presenter: BasicRequestPresenter,
                               view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.bindPhoneNumSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // The code is discarded.
        presenter.mView?.requestFail(message)
    }
}
