/*
 * Forwards the delete-collect result: msg goes to deleteCollectSuccess on success, and the error
 * message goes to the generic requestFail on failure.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class DeleteCollectSubscriber(private val presenter: BasicRequestPresenter,
                              view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.deleteCollectSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // The numeric code is not passed on.
        presenter.mView?.requestFail(message)
    }
}
