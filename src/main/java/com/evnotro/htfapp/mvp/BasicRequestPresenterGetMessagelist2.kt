/*
 * Forwards a message-list response to the presenter's view: the data list on success, the error
 * message on failure.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class BasicRequestPresenterGetMessagelist2(private val presenter:BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<List<MessageBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<MessageBean>>) {
            // Nothing is delivered while mView is null.
            presenter.mView?.getMessagelistSuccess(data.data)
    }
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
