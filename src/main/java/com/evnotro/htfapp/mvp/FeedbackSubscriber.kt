/*
 * Passes a feedback submission's outcome to the view: msg goes to requestSuccess and the failure
 * text goes to requestFailed. The data is typed as a nullable String.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class FeedbackSubscriber(private val presenter: BasicRequestPresenter,
                         view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String?>>(view) {
    override fun onSuccess(data: BaseResponseBean<String?>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // This calls requestFailed, which is distinct from the requestFail callback used
        // elsewhere.
        presenter.mView?.requestFailed(message)

    }
}
