/*
 * Hands the OtherDetailBean of a successful response to the presenter's mView, or the failure
 * message through showRequestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 其它待学资料列表
 */
class OtherRdDetailListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<OtherDetailBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<OtherDetailBean>) {
        presenter.mView?.getOtherRdDetaillistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // The error code is dropped, and only the message reaches the view.
        presenter.mView?.showRequestFail(message)
    }
}
