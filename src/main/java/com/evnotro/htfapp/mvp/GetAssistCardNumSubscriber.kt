/*
 * Delivers the assistant info bean from the response through the view's getAssistCardInfoSuccess
 * callback; failures reach requestFail with the message only.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAssistCardNumSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AssistantInfoBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AssistantInfoBean>) {
        presenter.mView?.getAssistCardInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
