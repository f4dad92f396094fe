/*
 * Passes the area list from the response's data field to the view and routes failures to
 * requestFail with the message only.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAreaInfoSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<AreaBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<AreaBean>>) {
        presenter.mView?.getAreaInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
