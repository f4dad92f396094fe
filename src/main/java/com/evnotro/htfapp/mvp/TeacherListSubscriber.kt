/*
 * Forwards a list of TeachersBean from a successful response to the presenter's mView, or the
 * failure message through requestFailed.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class TeacherListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<List<TeachersBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<TeachersBean>>) {
        presenter.mView?.getTeacherListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
