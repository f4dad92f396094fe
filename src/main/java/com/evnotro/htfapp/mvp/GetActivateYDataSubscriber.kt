/*
 * Delivers the data field of an activation-list response through the view's
 * getActivateUserDataSuccess callback; failures pass only the message to requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetActivateYDataSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<ActivateListBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<ActivateListBean>) {
        presenter.mView?.getActivateUserDataSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
