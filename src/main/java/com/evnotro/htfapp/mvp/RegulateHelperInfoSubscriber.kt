/*
 * Hands the RegulateHelperBean of a successful response to the presenter's mView, or the failure
 * message to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class RegulateHelperInfoSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<RegulateHelperBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<RegulateHelperBean>) {
        presenter.mView?.getRegulateHelperInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // The numeric code is not forwarded.
        presenter.mView?.requestFail(message)
    }
}
