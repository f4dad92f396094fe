/*
 * Sends the MessageInfoBean payload of the act-message info request to getMessageInfoSuccess, or
 * the failure message to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetActMessageInfoSubscriber(private val presenter: BasicRequestPresenter,
                                  view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<MessageInfoBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<MessageInfoBean>) {
        // The data.data payload is forwarded, not msg.
        presenter.mView?.getMessageInfoSuccess(data.data)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
