/*
 * Passes the data field of an activation-list response to the presenter's view and reports
 * failures to the view as a plain message.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetActivateUserDataSubscriber (private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :BaseSubscriber<BaseResponseBean<ActivateListBean>>(view){
    override fun onSuccess(data: BaseResponseBean<ActivateListBean>) {
        presenter.mView?.getActivateUserDataSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
