/*
 * Forwards a list of ExamSubjectBean from a successful response to the presenter's mView, or the
 * failure message to requestFailed.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class WrongExamSubjectListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<List<ExamSubjectBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<ExamSubjectBean>>) {
        presenter.mView?.getWrongExamSubjectListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
