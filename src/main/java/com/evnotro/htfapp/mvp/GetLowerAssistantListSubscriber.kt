/*
 * Forwards the response data to the view's getLowerAssistantListSuccess; on failure the code is
 * ignored and the message goes to requestFail, with both calls skipped if mView is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetLowerAssistantListSubscriber(private val presenter: BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<AssistantLowerData>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantLowerData>) {
        presenter.mView?.getLowerAssistantListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
