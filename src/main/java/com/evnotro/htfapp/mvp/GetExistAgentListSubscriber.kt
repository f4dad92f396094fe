/*
 * Forwards the non-null list of area entries in the response to the presenter's view; on failure
 * the code is dropped and the message goes to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetExistAgentListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<RegulateAreaBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<RegulateAreaBean>>) {
        presenter.mView?.getExistAgentListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
