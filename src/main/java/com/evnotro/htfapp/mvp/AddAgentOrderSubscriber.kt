/*
 * Reports the result of adding an agent order. The server's msg text goes to addAgentOrderSuccess,
 * and failures go to the shared requestFail callback.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class AddAgentOrderSubscriber(private val presenter: BasicRequestPresenter,
                              view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.addAgentOrderSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // The numeric code is dropped, so only the message reaches the view.
        presenter.mView?.requestFail(message)
    }
}
