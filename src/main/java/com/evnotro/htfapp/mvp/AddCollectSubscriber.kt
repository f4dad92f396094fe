/*
 * Forwards the outcome of adding a collect entry to the view through the dedicated
 * addCollectSuccess and addCollectFail callbacks.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class AddCollectSubscriber(private val presenter: BasicRequestPresenter,
                           view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // Passes msg, not the data payload.
        presenter.mView?.addCollectSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.addCollectFail(message)
    }
}
