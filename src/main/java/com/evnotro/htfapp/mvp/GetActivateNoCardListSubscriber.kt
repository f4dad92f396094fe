/*
 * Passes the data field of a card-list response to the view's card-list success callback.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetActivateNoCardListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AssistantCardListBean>>(view){
    override fun onSuccess(data: BaseResponseBean<AssistantCardListBean>) {
        presenter.mView?.getActivateCardListSuccess(data.data)
    }

    /**
     * A null mView makes this a no-op; the code argument is ignored.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
