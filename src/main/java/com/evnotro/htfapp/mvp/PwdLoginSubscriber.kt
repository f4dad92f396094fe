/*
 * Handles the password-login response by passing the returned UserBean to the presenter's view, or
 * the failure message to its requestFail; both calls are skipped when the view is null.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.model.UserBean
import com.evnotro.htfapp.retrofit.BaseSubscriber

class PwdLoginSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<UserBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        presenter.mView?.getPhoneLoginSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
