/*
 * Forwards the possibly null count-and-latest payload to the view; failures go to this endpoint's
 * own fail callback with the message, not to a shared error handler.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetMsgCountAndNewSubscriber(private val presenter: BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<MessageNewBean?>>(view) {
    override fun onSuccess(data: BaseResponseBean<MessageNewBean?>) {
        presenter.mView?.getMsgCountAndNewSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getMsgCountAndNewFail(message)
    }
}
