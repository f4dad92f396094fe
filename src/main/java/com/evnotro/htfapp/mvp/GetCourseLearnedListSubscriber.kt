/*
 * Passes the learned-course detail list from the response's data field to the view; on failure
 * only the message goes to the view's requestFailed.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetCourseLearnedListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<CourseLearnedDetailBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<CourseLearnedDetailBean>>) {
        presenter.mView?.getCourseLearnedListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
