/*
 * Forwards the OtherRecordBean from the response to searchOtherRecordSuccess; failures go to
 * showRequestFail, a different view callback from the requestFail used by the password-login
 * subscriber.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class SearchOtherRecordSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<OtherRecordBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<OtherRecordBean>) {
        presenter.mView?.searchOtherRecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.showRequestFail(message)
    }
}
