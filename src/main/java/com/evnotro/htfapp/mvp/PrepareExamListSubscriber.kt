/*
 * Forwards a list of MainCateSubjectBean to the presenter's mView on success, and signals failure
 * without passing on the code or message.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class PrepareExamListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<List<MainCateSubjectBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<MainCateSubjectBean>>) {
        presenter.mView?.getPrepareExamListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getPrepareExamListFail()
    }
}
