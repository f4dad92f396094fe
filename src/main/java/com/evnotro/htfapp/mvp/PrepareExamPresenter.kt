/*
 * Each contract method builds a call from retrofitHelper, usually with the token, and hands it to
 * request, which applies rxSchedulerHelper, subscribes a one-off BaseSubscriber built with mView,
 * and passes that subscription to addSubscribe. Success lambdas forward either the response data
 * or its msg to the view; failure lambdas forward the message or call a no-argument fail callback.
 * No state is kept beyond the injected helper and the inherited view.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber
import com.evnotro.htfapp.retrofit.RetrofitHelper
import com.evnotro.htfapp.retrofit.RxPresenter
import com.evnotro.htfapp.rx.rxSchedulerHelper
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * 备考主页 presenter：与 BasicRequestPresenter 同样的请求，结果交给 PrepareExamContract.View
 */
class PrepareExamPresenter @Inject
constructor(val retrofitHelper: RetrofitHelper) :
        RxPresenter<PrepareExamContract.View>(), PrepareExamContract.Presenter<PrepareExamContract.View> {

    // Generic over the payload type D so one helper serves every endpoint; fail defaults to a
    // no-op, so a caller that omits it drops failures silently, and the failure code never reaches
    // fail.
    private fun <D> request(flowable: Flowable<BaseResponseBean<D>>, success: (BaseResponseBean<D>) -> Unit,
                            fail: (String) -> Unit = {}) {
        // subscribeWith returns the subscriber it was given, which is what addSubscribe receives;
        // mView is read once when the subscriber is built, while the lambdas read it again when
        // they run.
        addSubscribe(flowable.compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<D>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<D>) = success(data)
                    override fun onFailure(code: Int, message: String) = fail(message)
                }))
    }

    override fun getPrepareExamList(token: String) =
            request(retrofitHelper.getPrepareExamList(token), { mView.getPrepareExamListSuccess(it.data) }, { mView.getPrepareExamListFail() })

    // classify_id is wrapped in SavePlanStateParam, and success forwards the response msg rather
    // than its data.
    override fun saveStudyPlan(token: String, classify_id: String) =
            request(retrofitHelper.saveStudyPlan(token, SavePlanStateParam(classify_id)), { mView.saveStudyPlanSuccess(it.msg) }, { mView.saveStudyPlanFail(it) })

    override fun getManagerStudyPlan(token: String) =
            request(retrofitHelper.getManagerStudyPlan(token), { mView.getManagerStudyPlanSuccess(it.data) }, { mView.getManagerStudyPlanFail() })

    override fun getManagerlist(token: String) =
            request(retrofitHelper.getManagerlist(token), { mView.getManagerlistSuccess(it.data) }, { mView.getManagerlistFail() })

    override fun getMsgCountAndNew(token: String) =
            request(retrofitHelper.getMsgCountAndNew(token), { mView.getMsgCountAndNewSuccess(it.data) }, { mView.getMsgCountAndNewFail(it) })

    // This and activiteCourse1 share the same success and fail callbacks, so the view cannot tell
    // which endpoint answered.
    override fun activiteCourse(token: String, param: ActivateCodeParam) =
            request(retrofitHelper.activiteCourse(token, param), { mView.activiteCourseSuccess(it.msg) }, { mView.activiteCourseFail(it) })

    override fun activiteCourse1(token: String, param: ActivateCodeParam) =
            request(retrofitHelper.activiteCourse1(token, param), { mView.activiteCourseSuccess(it.msg) }, { mView.activiteCourseFail(it) })

    // getBanners and showAntiFakeState send no token.
    override fun getBanners() =
            request(retrofitHelper.getBanners(), { mView.getBannersSuccess(it.data) }, { mView.getBannersFail(it) })

    override fun showAntiFakeState() =
            request(retrofitHelper.showAntiFakeState(), { mView.showAntiFakeStateSuccess(it.data) }, { mView.showRequestFail(it) })

    override fun getMyCourseRecordList(token: String) =
            request(retrofitHelper.getMyCourseRecordList(token), { mView.getMyCourseListSuccess(it.data) }, { mView.getMyCourseListFail(it) })

    override fun getMemberrecord(token: String) =
            request(retrofitHelper.getMemberrecord(token), { mView.getMemberrecordSuccess(it.data) }, { mView.getMemberrecordFail() })

    override fun searchOtherRecord(token: String, param: SearchOtherParam) =
            request(retrofitHelper.searchOtherRecord(token, param), { mView.searchOtherRecordSuccess(it.data) }, { mView.showRequestFail(it) })

    override fun getOtherRdDetaillist(token: String, param: OtherDetailParam) =
            request(retrofitHelper.getOtherRdDetaillist(token, param), { mView.getOtherRdDetaillistSuccess(it.data) }, { mView.showRequestFail(it) })

    //公开课列表：契约中没有对应的回调
    override fun getPublicClasslist(token: String) = request(retrofitHelper.getPublicClasslist(token), {})
}
