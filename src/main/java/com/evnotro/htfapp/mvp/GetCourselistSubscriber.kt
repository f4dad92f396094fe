/*
 * Handles a course-list response by passing its possibly null list to the presenter's current
 * view; on failure only the message reaches requestFailed, and nothing runs while mView is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetCourselistSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<SubjectTypeBean>?>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<SubjectTypeBean>?>) {
        presenter.mView?.getCourselistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
