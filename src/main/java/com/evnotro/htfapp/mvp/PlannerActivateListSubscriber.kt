/*
 * Routes an AssistantCardListBean response to the presenter's mView through
 * getActivateCardListSuccess, or its failure message through requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 规划师权属列表 已激活卡密列表
 */
class PlannerActivateListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<AssistantCardListBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantCardListBean>) {
        // PlannerNoActivateListSubscriber calls this same view method, so both card lists arrive
        // through one callback.
        presenter.mView?.getActivateCardListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
