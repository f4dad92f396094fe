/*
 * Unwraps the anti-fake-code bean for the view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAntiFakeCodeSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AntiFakeCodeBean>>(view){
    override fun onSuccess(data: BaseResponseBean<AntiFakeCodeBean>) {
        presenter.mView?.getAntiFakeCodeSuccess(data.data)
    }

    /**
     * Failure goes to a dedicated callback with no arguments, so both the code and the message are
     * discarded.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getAntiFakeCodeFail()
    }
}
