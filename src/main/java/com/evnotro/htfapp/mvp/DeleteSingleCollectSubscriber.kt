/*
 * Reports removal of a single collect entry. It uses deleteCollectSuccess for success, as
 * DeleteCollectSubscriber does, but deleteCollectFailed for errors.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class DeleteSingleCollectSubscriber(private val presenter: BasicRequestPresenter,
                                    view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.deleteCollectSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // The message reaches the view, but the code does not.
        presenter.mView?.deleteCollectFailed(message)
    }
}
