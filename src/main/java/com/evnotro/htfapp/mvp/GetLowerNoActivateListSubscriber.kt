/*
 * Passes the card-list payload, a count and a possibly null list, to the view's
 * getActivateCardListSuccess; failures send only the message to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetLowerNoActivateListSubscriber(private val presenter:BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<AssistantCardListBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantCardListBean>) {
        presenter.mView?.getActivateCardListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
