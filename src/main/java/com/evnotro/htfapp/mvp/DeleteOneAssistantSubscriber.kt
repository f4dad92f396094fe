/*
 * Converts the response to deleting one assistant into a requestSuccess call with msg, or a
 * requestFail call with the error message.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class DeleteOneAssistantSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // This does nothing when mView is null.
        presenter.mView?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
