/*
 * Delivers the user object from the response data to the presenter's view; failures discard the
 * numeric code and report the message through requestFail, both skipped when the view is gone.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.model.UserBean
import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetLoginUserInfoSubscriber(private val presenter:BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<UserBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        presenter.mView?.getLoginUserInfoSuccess(data.data)
    }
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
