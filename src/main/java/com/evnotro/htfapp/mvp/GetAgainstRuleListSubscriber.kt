/*
 * Unwraps a rule-record list from the response and hands it to the view; on failure only the
 * message text is passed on.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAgainstRuleListSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<RuleRecordBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<RuleRecordBean>>) {
        presenter.mView?.getAgainstRuleListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
