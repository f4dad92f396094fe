/*
 * Delivers a list of UserActiveCourseBean to the presenter's mView on success, and the failure
 * message through requestFailed.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class UserActiveCourseSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<List<UserActiveCourseBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<UserActiveCourseBean>>) {
        // Nothing happens while the presenter has no mView.
        presenter.mView?.getUserActiveCourseSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
