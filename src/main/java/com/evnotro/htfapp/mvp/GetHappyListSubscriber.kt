/*
 * Passes the response's list straight to the presenter's view on success; on failure only the
 * message reaches requestFailed, and nothing happens while mView is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetHappyListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<HappyBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<HappyBean>>) {
        presenter.mView?.getHappyListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
