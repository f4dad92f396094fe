/*
 * Hands the data field of a card-list response to the presenter's view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetActivateCardListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AssistantCardListBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantCardListBean>) {
        presenter.mView?.getActivateCardListSuccess(data.data)
    }

    /**
     * The code is dropped; only the message reaches the view.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
