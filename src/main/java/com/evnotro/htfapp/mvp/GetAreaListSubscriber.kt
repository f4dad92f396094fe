/*
 * Unwraps a province list from the response for the view's area-list callback; on failure the
 * error message goes to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAreaListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<Province>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<Province>>) {
        presenter.mView?.getAreaListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
