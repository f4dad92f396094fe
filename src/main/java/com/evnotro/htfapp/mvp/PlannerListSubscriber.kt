/*
 * Hands the AssistantLowerData of a successful response to the presenter's mView, and reports only
 * the message when the request fails.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 规划师列表
 */
class PlannerListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<AssistantLowerData>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantLowerData>) {
        presenter.mView?.getLowerAssistantListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
