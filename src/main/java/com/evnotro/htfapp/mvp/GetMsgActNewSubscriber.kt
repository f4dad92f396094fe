/*
 * Passes the possibly null message payload to the view's getMsgActNewSuccess; failures drop the
 * code and send the message to requestFail, both skipped when mView is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetMsgActNewSubscriber(private val presenter: BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<MessageBean?>>(view) {
    override fun onSuccess(data: BaseResponseBean<MessageBean?>) {
        presenter.mView?.getMsgActNewSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
