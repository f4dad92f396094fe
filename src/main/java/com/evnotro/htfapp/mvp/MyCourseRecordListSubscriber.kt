/*
 * Forwards the MyLearnCourseBean list in a successful response to the presenter's mView, or the
 * failure message when the request fails.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class MyCourseRecordListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<MyLearnCourseBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<MyLearnCourseBean>>) {
        // The safe call skips delivery while the presenter holds no mView.
        presenter.mView?.getMyCourseListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
