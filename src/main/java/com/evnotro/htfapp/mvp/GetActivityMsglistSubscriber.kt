/*
 * Forwards the data field of a message-list response to the view and the failure message to
 * requestFail, skipping both when the presenter has no view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetActivityMsglistSubscriber (private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :BaseSubscriber<BaseResponseBean<List<MessageBean>>>(view){
    override fun onSuccess(data: BaseResponseBean<List<MessageBean>>) {
        presenter.mView?.getActivityMsglistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
