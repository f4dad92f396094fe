/*
 * Passes the bill result carried in the response's data field to the presenter's view; failures
 * drop the code and forward the message.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAgentOrderListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AgentBillResBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AgentBillResBean>) {
        presenter.mView?.getAgentOrderListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
