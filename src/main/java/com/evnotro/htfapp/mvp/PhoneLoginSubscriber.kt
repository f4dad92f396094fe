/*
 * Delivers the UserBean from a phone login response to the presenter's mView, or the failure
 * message when the request fails.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.model.UserBean
import com.evnotro.htfapp.retrofit.BaseSubscriber

class PhoneLoginSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<UserBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        presenter.mView?.getPhoneLoginSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // The numeric code is not forwarded.
        presenter.mView?.requestFail(message)
    }
}
