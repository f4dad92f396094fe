/*
 * Passes the possibly null exam-subject list from the response to the presenter's view; failures
 * send only the message to requestFailed, and a null mView skips both paths.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetExamSubjectListSubscriber (private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<ExamSubjectBean>?>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<ExamSubjectBean>?>) {
        presenter.mView?.getExamSubjectListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
