/*
 * Sends the outcome of the assign-to-other request to the view: msg through assignToOtherSuccess,
 * and errors through requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class AssignToOtherSubscriber(private val presenter: BasicRequestPresenter,
                              view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.assignToOtherSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // Only the message is passed on, and the code is discarded.
        presenter.mView?.requestFail(message)

    }
}
