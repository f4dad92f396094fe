/*
 * Reports the save-study-plan result: success passes the response's code field to the view, and
 * failure passes the message to saveStudyPlanFail rather than requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class SaveStudyPlanSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.saveStudyPlanSuccess(data.code)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.saveStudyPlanFail(message)
    }
}
