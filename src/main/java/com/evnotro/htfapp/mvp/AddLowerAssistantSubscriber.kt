/*
 * Delivers the result of adding a lower assistant to the presenter's view, sending msg on success
 * and the error message to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class AddLowerAssistantSubscriber(private val presenter: BasicRequestPresenter,
                                  view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.addLowerAssistantSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // The code argument is ignored here.
        presenter.mView?.requestFail(message)
    }
}
