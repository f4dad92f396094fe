/*
 * Hands the list of assistant activation beans from the response's data field to the view;
 * failures forward only the message, not the code.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAssigncardlistSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<AssistantActivateBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<AssistantActivateBean>>) {
        presenter.mView?.getAssigncardlistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
