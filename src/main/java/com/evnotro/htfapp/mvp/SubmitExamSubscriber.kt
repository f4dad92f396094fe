/*
 * Passes the SubmitExamResult returned for a submitted exam to the view's submitExamResultSuccess;
 * failures pass only the message to requestFailed, and both are skipped if the view is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 提交考题
 */
class SubmitExamSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<SubmitExamResult>>(view) {
    override fun onSuccess(data: BaseResponseBean<SubmitExamResult>) {
        presenter.mView?.submitExamResultSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
