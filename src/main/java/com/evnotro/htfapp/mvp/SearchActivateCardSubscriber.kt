/*
 * Delivers the list of AssistantActivateBean from the response's data to the view's
 * searchActivateCardSuccess; on failure the error code is dropped and only the message reaches
 * requestFail, and a null view skips both.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class SearchActivateCardSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<List<AssistantActivateBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<AssistantActivateBean>>) {
        presenter.mView?.searchActivateCardSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
