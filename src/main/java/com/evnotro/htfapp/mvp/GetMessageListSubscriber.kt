/*
 * Passes the non-null list of message items to the view on success; on failure only the message
 * text reaches requestFailed and the code is dropped.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetMessageListSubscriber(private val presenter:BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<List<MessageItemBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<MessageItemBean>>) {
        presenter.mView?.getMessageListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }

}
