/*
 * Passes the card-list payload, a count plus a possibly null list, to getActivateCardListSuccess
 * on the view; failures send only the message to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetLowerActivateListSubscriber(private val presenter: BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<AssistantCardListBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantCardListBean>) {
        presenter.mView?.getActivateCardListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
