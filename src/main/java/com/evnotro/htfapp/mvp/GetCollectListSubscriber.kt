/*
 * Forwards the collected catalog list from the response's data field to the view, and the error
 * message to requestFail on failure.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetCollectListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<CollectCatalogBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<CollectCatalogBean>>) {
        presenter.mView?.getCollectListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
