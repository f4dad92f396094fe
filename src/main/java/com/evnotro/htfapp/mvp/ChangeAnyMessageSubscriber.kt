/*
 * Handles a change-message response by forwarding msg to requestSuccess and failures to
 * requestFailed.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class ChangeAnyMessageSubscriber(private val presenter: BasicRequestPresenter,
                                 view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String?>>(view) {
    /**
     * data is typed String? here, but only msg is read.
     */
    override fun onSuccess(data: BaseResponseBean<String?>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // This calls requestFailed, not requestFail, which most other subscribers here use.
        presenter.mView?.requestFailed(message)

    }
}
