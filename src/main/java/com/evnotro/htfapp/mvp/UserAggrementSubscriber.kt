/*
 * Delivers an AboutInfoBean to the view through getAboutInfoSuccess, as PrivacySubscriber does,
 * but reports failure through requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class UserAggrementSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<AboutInfoBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AboutInfoBean>) {
        presenter.mView?.getAboutInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
