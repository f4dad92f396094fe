/*
 * Hands the title-and-content payload to the view's getAboutInfoSuccess; failures drop the code
 * and pass the message to requestFail, and a null view makes both calls no-ops.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetFaceUserAggrementSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AboutInfoBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AboutInfoBean>) {
        presenter.mView?.getAboutInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
