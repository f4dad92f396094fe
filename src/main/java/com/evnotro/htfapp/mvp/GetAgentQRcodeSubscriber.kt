/*
 * Hands the QR-code bean from the response's data field to the view, or the error message to
 * requestFail when the request fails.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAgentQRcodeSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<ExtendQRcodeBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<ExtendQRcodeBean>) {
        presenter.mView?.getAgentQRcodeSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
