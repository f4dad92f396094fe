/*
 * Forwards the agent count data unwrapped from the response to the view; if the presenter's mView
 * is null, the result is silently discarded.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAllAgentListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AllCountAgentData>>(view) {
    override fun onSuccess(data: BaseResponseBean<AllCountAgentData>) {
        presenter.mView?.getAllAgentListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
