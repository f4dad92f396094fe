/*
 * Passes a successful anti-fake-state response's payload to the presenter's current view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

/**
 * 防伪
 */
class BasicRequestPresenterShowAntiFakeStateSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<AntiFakeStateBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AntiFakeStateBean>) {
        // Nothing is shown if no view is attached to the presenter.
        presenter.mView?.showAntiFakeStateSuccess(data.data)
    }

    /**
     * Empty body, so no failure reaches the view from here.
     */
    override fun onFailure(code: Int, message: String) {

    }
}
