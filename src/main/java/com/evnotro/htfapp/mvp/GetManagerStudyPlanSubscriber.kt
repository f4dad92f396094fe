/*
 * Passes the list of study-plan entries to the presenter's view; a failure drops both code and
 * message and calls getManagerStudyPlanFail, and nothing runs when the view is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetManagerStudyPlanSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<StudyMethordBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<StudyMethordBean>>) {
        presenter.mView?.getManagerStudyPlanSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getManagerStudyPlanFail()
    }
}
