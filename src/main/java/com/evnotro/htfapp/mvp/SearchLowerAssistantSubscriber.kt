/*
 * Passes both the AssistantLowerBean data and the response's msg to the view's
 * searchLowerAssistantSuccess; failures send the message to requestFail, and a null view skips
 * either call.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class SearchLowerAssistantSubscriber(
    private val presenter:
    BasicRequestPresenter, view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<AssistantLowerBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantLowerBean>) {
        presenter.mView?.searchLowerAssistantSuccess(data.data, data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
