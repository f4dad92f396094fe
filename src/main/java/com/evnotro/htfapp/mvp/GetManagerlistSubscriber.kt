/*
 * Forwards the possibly null teacher list to the view; on failure the code and message are
 * discarded and getManagerlistFail is called with no arguments.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetManagerlistSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<ManageTeacherBean>?>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<ManageTeacherBean>?>) {
        presenter.mView?.getManagerlistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getManagerlistFail()
    }
}
