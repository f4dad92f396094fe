/*
 * Hands the count payload from the response to the view's getMessageCountSuccess; failures pass
 * only the message to requestFailed, and both are skipped with no view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetMessageCountSubscriber(private val presenter:BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<MessageCountBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<MessageCountBean>) {
        presenter.mView?.getMessageCountSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }

}
