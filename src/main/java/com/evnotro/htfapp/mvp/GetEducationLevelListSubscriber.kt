/*
 * Forwards the possibly null education-level list to the presenter's view; a failure discards both
 * code and message and calls a no-argument callback, and nothing runs without a view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetEducationLevelListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<EduTypeListBean>?>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<EduTypeListBean>?>) {
        presenter.mView?.getEducationLevelListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getPrepareExamListFail()
    }
}
