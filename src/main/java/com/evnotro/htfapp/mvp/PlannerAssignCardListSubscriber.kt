/*
 * Forwards a list of AssistantActivateBean from a successful response to the presenter's mView, or
 * the message of a failed one.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 指定规划师卡密列表
 */
class PlannerAssignCardListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<List<AssistantActivateBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<AssistantActivateBean>>) {
        presenter.mView?.getAssigncardlistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // The code argument is ignored here.
        presenter.mView?.requestFail(message)
    }
}
