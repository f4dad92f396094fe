/*
 * Passes a PublicCourseBean from a successful response to the presenter's mView, and reports
 * failures through requestFailed rather than requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class PublicCourseSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<PublicCourseBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<PublicCourseBean>) {
        presenter.mView?.getPublicCourseSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
