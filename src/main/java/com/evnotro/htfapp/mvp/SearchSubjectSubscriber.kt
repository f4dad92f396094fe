/*
 * Hands the list of CourseSubjectBean found by the subject search to the view's
 * searchSubjectSuccess; failures report only the message through requestFailed, and the numeric
 * code is not passed on.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class SearchSubjectSubscriber(
    private val presenter: BasicRequestPresenter,
    view:
    BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<CourseSubjectBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<CourseSubjectBean>>) {
        presenter.mView?.searchSubjectSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
