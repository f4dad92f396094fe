/*
 * Success forwards the response's msg text, not its data, to assignToOtherSuccess; failures drop
 * the numeric code and pass the message to requestFail, both skipped when mView is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 计划（分配给对用户分配给家长）
 */
class PlannerAssignToOtherSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.assignToOtherSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
