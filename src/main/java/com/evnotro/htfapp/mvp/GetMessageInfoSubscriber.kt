/*
 * Delivers one message's detail payload to the presenter's view; failures discard the code and
 * pass the message to requestFail, both no-ops when mView is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetMessageInfoSubscriber(private val presenter:BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<MessageInfoBean>>(view){
    override fun onSuccess(data: BaseResponseBean<MessageInfoBean>) {
        presenter.mView?.getMessageInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
