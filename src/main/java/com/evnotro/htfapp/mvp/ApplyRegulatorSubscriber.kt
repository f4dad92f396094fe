/*
 * Maps an apply-regulator response onto the generic view callbacks: msg goes to requestSuccess and
 * the failure message goes to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class ApplyRegulatorSubscriber(private val presenter: BasicRequestPresenter,
                               view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // Nothing happens when mView is null.
        presenter.mView?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
