/*
 * Reports the recycle-cards-list request to the presenter's view: on success only the response's
 * msg text is passed on, not its data, and failures go to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class RecycleCardsListSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.recycleCardsListSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
