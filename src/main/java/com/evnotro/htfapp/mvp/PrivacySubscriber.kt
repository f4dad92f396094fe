/*
 * Delivers an AboutInfoBean to the view through getAboutInfoSuccess, the same method
 * UserAggrementSubscriber uses.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class PrivacySubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<AboutInfoBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AboutInfoBean>) {
        presenter.mView?.getAboutInfoSuccess(data.data)
    }

     override fun onFailure(code: Int, message: String) {
        // Unlike the other subscribers here, this one passes both the code and the message on
        // failure.
        presenter.mView?.showErrorMsg(code,message)
    }
}
