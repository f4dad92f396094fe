/*
 * Delivers the possibly null learning-record payload to the presenter's view; failures drop the
 * code and message and call getMemberrecordFail, both skipped when mView is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetMemberrecordSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<LearnCourseBean?>>(view) {

    override fun onSuccess(data: BaseResponseBean<LearnCourseBean?>) {
        presenter.mView?.getMemberrecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getMemberrecordFail()
    }
}
