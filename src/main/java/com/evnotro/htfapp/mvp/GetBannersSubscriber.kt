/*
 * Hands the banner list unwrapped from the response to the presenter's view, or does nothing if
 * the presenter currently has no view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetBannersSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<BannerBean>>>(view) {
    override fun onSuccess(data: BaseResponseBean<List<BannerBean>>) {
        presenter.mView?.getBannersSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // Banner load failures are ignored
    }
}
