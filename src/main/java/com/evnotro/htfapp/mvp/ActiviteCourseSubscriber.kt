/*
 * Routes a course activation response to the presenter's current view: the response code on
 * success, the error message on failure.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class ActiviteCourseSubscriber(private val presenter: BasicRequestPresenter,
                               view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // Because of the ?. on mView, no callback runs when the presenter holds no view.
        presenter.mView?.activiteCourseSuccess(data.code)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.activiteCourseFail(message)
    }
}
