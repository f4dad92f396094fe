/*
 * Delivers an AssistantCardListBean response through the same success and failure view methods as
 * PlannerActivateListSubscriber.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 规划师权属列表 未激活卡密列表 【复用已激活卡密列表的回调】
 */
class PlannerNoActivateListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<AssistantCardListBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantCardListBean>) {
        // Whatever mView is attached when the callback runs receives the data, and with no mView
        // the result is dropped.
        presenter.mView?.getActivateCardListSuccess(data.data)
    }
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
