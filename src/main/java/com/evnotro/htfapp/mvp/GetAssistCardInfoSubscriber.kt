/*
 * Passes the assistant info bean unwrapped from the response to the view; failures forward the
 * message text while the numeric code is ignored.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAssistCardInfoSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AssistantInfoBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantInfoBean>) {
        presenter.mView?.getAssistCardInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
