/*
 * Handles the result of a course activation request by passing the response code or the failure
 * message to the presenter's view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class ActiviteCourse1Subscriber(private val presenter: BasicRequestPresenter,
                                view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // The code field is forwarded, not msg, and if mView is null nothing is called.
        presenter.mView?.activiteCourseSuccess(data.code)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.activiteCourseFail(message)
    }
}
