/*
 * Forwards the AgentData of a successful response to the presenter's mView, and only the message
 * of a failed one.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class RelateAgentListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<AgentData>>(view) {
    override fun onSuccess(data: BaseResponseBean<AgentData>) {
        presenter.mView?.getRelateAgentListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
