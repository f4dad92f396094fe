/*
 * Turns the agent approval response into the generic requestSuccess or requestFail view callbacks,
 * carrying the server msg or the error text.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class AgreenAddAgentSubscriber(private val presenter: BasicRequestPresenter,
                               view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // If mView is null, the result is dropped.
        presenter.mView?.requestSuccess(data.msg)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
