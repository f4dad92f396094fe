/*
 * On success, passes both the catalog detail from the data field and the response's msg text to
 * the view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetCatalogListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<CourseCatalogDetail>>(view) {
    override fun onSuccess(data: BaseResponseBean<CourseCatalogDetail>) {
        presenter.mView?.getCatalogListSuccess(data.data,data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // Failures use a catalog-specific callback.
        presenter.mView?.getCatalogListFailed(message)
    }
}
