/*
 * Turns each request method into one RxJava chain: it asks the injected RetrofitHelper for the
 * matching stream, applies the transformer returned by rxSchedulerHelper(), subscribes a dedicated
 * subscriber object and passes that subscriber to addSubscribe, which is inherited from
 * RxPresenter. Every method returns Unit, so whatever the view learns arrives through the
 * subscriber. Each subscriber is built with the view reference mView and, in all but one method,
 * with this presenter as well. The methods share only the retrofitHelper instance and whatever the
 * base class keeps behind addSubscribe and mView. Nothing in these methods orders one call after
 * another, and each call builds a new, separate chain.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.RetrofitHelper
import com.evnotro.htfapp.retrofit.RxPresenter
import com.evnotro.htfapp.rx.rxSchedulerHelper

import javax.inject.Inject

/**
 * A javax.inject container can build this presenter through the annotated constructor, which
 * supplies the RetrofitHelper. retrofitHelper is a public read-only property, so code holding the
 * presenter can reach the same helper instance.
 */
class BasicRequestPresenter @Inject
constructor(val retrofitHelper: RetrofitHelper) :
        RxPresenter<BasicRequestContract.View>(), BasicRequestContract.Presenter<BasicRequestContract.View> {

    // This is the pattern every method below repeats. subscribeWith returns the very subscriber it
    // was given, so addSubscribe receives the subscriber object itself rather than a separate
    // handle. mView is read when this method runs, so the subscriber keeps the view reference the
    // presenter had at that moment, not one attached later. If the helper call throws while
    // building the stream, the exception leaves this method before any subscriber exists.
    override fun getBanners() {
        addSubscribe(retrofitHelper.getBanners()
                .compose(rxSchedulerHelper())
                .subscribeWith(GetBannersSubscriber(this, mView)))
    }

    // The member token is forwarded unchanged. An empty string is not rejected here and goes out
    // as is. Kotlin callers cannot pass null for this non-null String.
    override fun getMessageCount(membertoken: String) {
        addSubscribe(retrofitHelper.getMessageCount(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMessageCountSubscriber(this, mView)))
    }

    // Apart from the helper call, the choice of subscriber class is the only thing that varies
    // from one endpoint to the next. Swapping StuCategorySubscriber for another class changes how
    // this particular result is handled.
    override fun getStuCategory(membertoken: String) {
        addSubscribe(retrofitHelper.getStuCategory(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(StuCategorySubscriber(this, mView)))
    }

    // The caller builds the SearchSubjectParam, and this method passes the same reference on
    // without inspecting or altering it.
    override fun searchSubject(membertoken: String, param: SearchSubjectParam) {
        addSubscribe(retrofitHelper.searchSubject(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(SearchSubjectSubscriber(this, mView)))
    }

    override fun getHappyList(membertoken: String) {
        addSubscribe(retrofitHelper.getHappyList(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetHappyListSubscriber(this, mView)))
    }

    // Although this request changes message state rather than reading it, it goes through exactly
    // the same chain as the read-only calls, with no extra confirmation or ordering.
    override fun changeAnyMessage(membertoken: String) {
        addSubscribe(retrofitHelper.changeAnyMessage(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(ChangeAnyMessageSubscriber(this, mView)))
    }

    // Do not confuse this with getMessagelist further down, whose name differs only in the case of
    // one letter. The two call different helper methods and feed different subscribers, so editing
    // one leaves the other untouched.
    override fun getMessageList(membertoken: String) {
        addSubscribe(retrofitHelper.getMessageList(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMessageListSubscriber(this, mView)))
    }

    // This method names its argument token rather than membertoken. Either way, it is the plain
    // string handed to the helper as the first argument.
    override fun getEducationLevelList(token: String) {
        addSubscribe(retrofitHelper.getEducationLevelList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetEducationLevelListSubscriber(this, mView)))
    }

    // The MainCourseParam built by the caller travels to the helper as is, next to the member
    // token.
    override fun getCourselist(membertoken: String, param: MainCourseParam) {
        addSubscribe(retrofitHelper.getCourselist(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCourselistSubscriber(this, mView)))
    }

    override fun getTeacherList(membertoken: String) {
        addSubscribe(retrofitHelper.getTeacherList(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(TeacherListSubscriber(this, mView)))
    }

    // The feedback content sits entirely in FeedbackParam. This method adds nothing to it and does
    // not check whether it is empty.
    override fun feedback(membertoken: String, param: FeedbackParam) {
        addSubscribe(retrofitHelper.feedback(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(FeedbackSubscriber(this, mView)))
    }

    override fun getPrepareExamList(token: String) {
        addSubscribe(retrofitHelper.getPrepareExamList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(PrepareExamListSubscriber(this, mView)))
    }

    // This takes the same ActivateCodeParam type as activiteCourse near the end, but it calls a
    // separate helper method and subscriber, so the two activation flows can be changed
    // independently.
    override fun activiteCourse1(token: String, param: ActivateCodeParam) {
        addSubscribe(retrofitHelper.activiteCourse1(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(ActiviteCourse1Subscriber(this, mView)))
    }

    override fun getMemberrecord(token: String) {
        addSubscribe(retrofitHelper.getMemberrecord(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMemberrecordSubscriber(this, mView)))
    }

    override fun getManagerlist(token: String) {
        addSubscribe(retrofitHelper.getManagerlist(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetManagerlistSubscriber(this, mView)))
    }

    override fun getManagerStudyPlan(token: String) {
        addSubscribe(retrofitHelper.getManagerStudyPlan(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetManagerStudyPlanSubscriber(this, mView)))
    }

    // Here the caller passes a bare id, and this method wraps it in a new SavePlanStateParam on
    // every call. For example, saveStudyPlan(t, "12") hands SavePlanStateParam("12") to the helper
    // together with t.
    override fun saveStudyPlan(token: String, classify_id: String) {
        addSubscribe(retrofitHelper.saveStudyPlan(token, SavePlanStateParam(classify_id))
                .compose(rxSchedulerHelper())
                .subscribeWith(SaveStudyPlanSubscriber(this, mView)))
    }

    override fun getMsgCountAndNew(token: String) {
        addSubscribe(retrofitHelper.getMsgCountAndNew(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMsgCountAndNewSubscriber(this, mView)))
    }

    // This needs no token argument, so a caller without one can still start it. Its subscriber
    // class carries the presenter name as a prefix, unlike most of the others.
    override fun showAntiFakeState() {
        addSubscribe(retrofitHelper.showAntiFakeState()
                .compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterShowAntiFakeStateSubscriber(this, mView)))
    }

    // This is the lower-case-l counterpart of getMessageList above. Its result goes to
    // BasicRequestPresenterGetMessagelist2, not GetMessageListSubscriber.
    override fun getMessagelist(token: String) {
        addSubscribe(retrofitHelper.getMessagelist(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterGetMessagelist2(this, mView)))
    }

    // Only the message id string comes in, and a fresh MessageInfoParam is built around it per
    // call. getMessageInfo(t, "7") therefore sends MessageInfoParam("7").
    override fun getMessageInfo(token: String, messageid: String) {
        addSubscribe(retrofitHelper.getMessageInfo(token, MessageInfoParam(messageid))
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMessageInfoSubscriber(this, mView)))
    }

    // In contrast to getMessageInfo, the caller supplies a ready MessageActInfoParam, so no
    // wrapping happens here.
    override fun getActMessageInfo(token: String, param: MessageActInfoParam) {
        addSubscribe(retrofitHelper.getActMessageInfo(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetActMessageInfoSubscriber(this, mView)))
    }

    override fun getActivityMsglist(token: String) {
        addSubscribe(retrofitHelper.getActivityMsglist(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetActivityMsglistSubscriber(this, mView)))
    }

    override fun getMsgActNew(token: String) {
        addSubscribe(retrofitHelper.getMsgActNew(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMsgActNewSubscriber(this, mView)))
    }

    // This marks all messages in a single request; there is no per-message loop on the client
    // side.
    override fun updateAllMsg(token: String) {
        addSubscribe(retrofitHelper.updateAllMsg(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(UpdateAllMsgSubscriber(this, mView)))
    }

    // This is the only method whose subscriber is built from mView alone, without this presenter,
    // so UpdateSingleMsgSubscriber gets no presenter reference through its constructor. The im_id
    // string is wrapped in a new UpdateSingleParam before it reaches the helper.
    override fun updateSingleMsg(token: String, im_id: String) {
        addSubscribe(retrofitHelper.updateSingleMsg(token, UpdateSingleParam(im_id))
                .compose(rxSchedulerHelper())
                .subscribeWith(UpdateSingleMsgSubscriber(mView)))
    }

    override fun getMineInfo(token: String) {
        addSubscribe(retrofitHelper.getMineInfo(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetMineInfoSubscriber(this, mView)))
    }

    // getAboutInfo, getPrivacy, getFaceUserAggrement and getUserAggrement take no token argument,
    // so a caller without one can still start them.
    override fun getAboutInfo() {
        addSubscribe(retrofitHelper.getAboutInfo()
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAboutInfoSubscriber(this, mView)))
    }

    override fun getPrivacy() {
        addSubscribe(retrofitHelper.getPrivacy()
                .compose(rxSchedulerHelper())
                .subscribeWith(PrivacySubscriber(this, mView)))
    }

    // The face agreement and the general user agreement use separate helper calls and separate
    // subscribers, even though both chains look the same.
    override fun getFaceUserAggrement() {
        addSubscribe(retrofitHelper.getFaceUserAggrement()
                .compose(rxSchedulerHelper())
                .subscribeWith(GetFaceUserAggrementSubscriber(this, mView)))
    }

    override fun getUserAggrement() {
        addSubscribe(retrofitHelper.getUserAggrement()
                .compose(rxSchedulerHelper())
                .subscribeWith(UserAggrementSubscriber(this, mView)))
    }


    override fun getAgainstRuleList(token: String) {
        addSubscribe(retrofitHelper.getAgainstRuleList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAgainstRuleListSubscriber(this, mView)))
    }

    // The login-related calls from here through pwdLogin take a single parameter object and no
    // token, and each forwards that object unchanged.
    override fun getLoginUserInfo(parm: LoginPlatformParam) {
        addSubscribe(retrofitHelper.getLoginUserInfo(parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetLoginUserInfoSubscriber(this, mView)))
    }

    override fun getVerifyCode(parm: VerifyCodeParam) {
        addSubscribe(retrofitHelper.getVerifyCode(parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(VerifyCodeSubscriber(this, mView)))
    }

    override fun getVerifyString() {
        addSubscribe(retrofitHelper.getVerifyString()
                .compose(rxSchedulerHelper())
                .subscribeWith(VerifyStringSubscriber(this, mView)))
    }

    // submitVerifyString and getVerifyString are separate calls. This method does not itself fetch
    // or hold the string that the other one obtains, so the caller must carry it into
    // VerifyStringParam.
    override fun submitVerifyString(parm: VerifyStringParam) {
        addSubscribe(retrofitHelper.submitVerifyString(parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(SubmitVerifyStringSubscriber(this, mView)))
    }

    override fun getPhoneLogin(parm: PhoneLoginParam) {
        addSubscribe(retrofitHelper.getPhoneLogin(parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(PhoneLoginSubscriber(this, mView)))
    }

    override fun pwdLogin(parm: UserPwdLoginParam) {
        addSubscribe(retrofitHelper.pwdLogin(parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(PwdLoginSubscriber(this, mView)))
    }

    // bindPhoneNum, changePhoneNum and getPhoneLogin all use PhoneLoginParam, but they hit three
    // different helper methods. The token argument is what separates these two from the plain
    // login call.
    override fun bindPhoneNum(token: String, parm: PhoneLoginParam) {
        addSubscribe(retrofitHelper.bindPhoneNum(token,parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(BindPhoneNumSubscriber(this, mView)))
    }

    override fun setUserPwd(token: String, parm: UserPwdParam) {
        addSubscribe(retrofitHelper.setUserPwd(token,parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(SetUserPwdSubscriber(this, mView)))
    }

    override fun changePhoneNum(token: String, parm: PhoneLoginParam) {
        addSubscribe(retrofitHelper.changePhoneNum(token,parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(ChangePhoneNumSubscriber(this, mView)))
    }

    // Nothing in this method clears a stored token or the view reference after the request; it
    // only starts the chain.
    override fun logoutUser(token: String) {
        addSubscribe(retrofitHelper.logoutUser(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(LogoutUserSubscriber(this, mView)))
    }

    override fun getBaiduToken() {
        addSubscribe(retrofitHelper.getBaiduToken()
                .compose(rxSchedulerHelper())
                .subscribeWith(GetBaiduTokenSubscriber(this, mView)))
    }

    override fun checkNewVersion(parm: NewVersionParam) {
        addSubscribe(retrofitHelper.checkNewVersion(parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(CheckNewVersionSubscriber(this, mView)))
    }

    // type and curversion are passed positionally in the order they arrive. Because both are
    // Strings, the compiler would not catch a swap at a call site.
    override fun checkChannelVersion(type: String, curversion: String) {
        addSubscribe(retrofitHelper.checkChannelVersion(type, curversion)
                .compose(rxSchedulerHelper())
                .subscribeWith(CheckChannelVersionSubscriber(this, mView)))
    }

    // logoffAccount is a separate endpoint and subscriber from logoutUser, even though both take
    // only the token.
    override fun logoffAccount(token: String) {
        addSubscribe(retrofitHelper.logoffAccount(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(LogoffAccountSubscriber(this, mView)))
    }

    override fun getStatisticsData(token: String) {
        addSubscribe(retrofitHelper.getStatisticsData(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(StatisticsDataSubscriber(this, mView)))
    }

    override fun getAreaInfo(token: String) {
        addSubscribe(retrofitHelper.getAreaInfo(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAreaInfoSubscriber(this, mView)))
    }

    // getActivateUserData, getActivateYData, getActivateCardList and getActivateNoCardList share
    // the ActivateInfoParam type. One param object could be reused across them, because this code
    // never modifies it.
    override fun getActivateUserData(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateUserData(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetActivateUserDataSubscriber(this, mView)))
    }

    override fun getActivateYData(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateYData(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetActivateYDataSubscriber(this, mView)))
    }

    // getAgentOrderList, getRelateAgentList and getAllAgentList all take an AgentReqBean, and each
    // routes its result to its own subscriber.
    override fun getAgentOrderList(token: String, param: AgentReqBean) {
        addSubscribe(retrofitHelper.getAgentOrderList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAgentOrderListSubscriber(this, mView)))
    }

    override fun agreenAddAgent(token: String, param: AgentAddReqParam) {
        addSubscribe(retrofitHelper.agreenAddAgent(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AgreenAddAgentSubscriber(this, mView)))
    }

    // The order content is wholly inside AgentBillSubmitBean. No totals or fields are computed on
    // this side before sending.
    override fun addAgentOrder(token: String, param: AgentBillSubmitBean) {
        addSubscribe(retrofitHelper.addAgentOrder(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddAgentOrderSubscriber(this, mView)))
    }

    override fun getAntiFakeCode(token: String, param: AntiFakeCodeParam) {
        addSubscribe(retrofitHelper.getAntiFakeCode(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAntiFakeCodeSubscriber(this, mView)))
    }

    override fun getRegulateHelperInfo(token: String) {
        addSubscribe(retrofitHelper.getRegulateHelperInfo(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(RegulateHelperInfoSubscriber(this, mView)))
    }

    override fun getExistAgentList(token: String) {
        addSubscribe(retrofitHelper.getExistAgentList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetExistAgentListSubscriber(this, mView)))
    }

    override fun getAreaList(token: String) {
        addSubscribe(retrofitHelper.getAreaList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAreaListSubscriber(this, mView)))
    }

    override fun applyRegulator(token: String, param: ApplyRegulatorParam) {
        addSubscribe(retrofitHelper.applyRegulator(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(ApplyRegulatorSubscriber(this, mView)))
    }

    // The code request goes out with the ExtendQRcodeParam as given. This presenter produces no QR
    // image itself, so that is left to the subscriber's handling.
    override fun getAgentQRcode(token: String, param: ExtendQRcodeParam) {
        addSubscribe(retrofitHelper.getAgentQRcode(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAgentQRcodeSubscriber(this, mView)))
    }

    override fun getAssistCardInfo(token: String, param: AssistantTypeParam) {
        addSubscribe(retrofitHelper.getAssistCardInfo(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAssistCardInfoSubscriber(this, mView)))
    }

    // This is the token-only sibling of getAssistCardInfo, with no AssistantTypeParam to narrow
    // the request.
    override fun getAssistCardNum(token: String ) {
        addSubscribe(retrofitHelper.getAssistCardNum(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAssistCardNumSubscriber(this, mView)))
    }

    override fun searchActivateCard(token: String, param: AssistantSearchParam) {
        addSubscribe(retrofitHelper.searchActivateCard(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(SearchActivateCardSubscriber(this, mView)))
    }

    override fun getActivateCardList(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateCardList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetActivateCardListSubscriber(this, mView)))
    }

    override fun getActivateNoCardList(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateNoCardList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetActivateNoCardListSubscriber(this, mView)))
    }

    override fun getLowerAssistantList(token: String, param: AgentIDParam) {
        addSubscribe(retrofitHelper.getLowerAssistantList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetLowerAssistantListSubscriber(this, mView)))
    }

    override fun getPlannerList(token: String, param: PlannerParam) {
        addSubscribe(retrofitHelper.getPlannerList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(PlannerListSubscriber(this, mView)))
    }

    // deleteOneAssistant and deleteOneTeacher are one-shot deletes with no local confirmation
    // step. A repeated call sends the request again.
    override fun deleteOneAssistant(token: String, param: DeleteAssistantParam) {
        addSubscribe(retrofitHelper.deleteOneAssistant(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(DeleteOneAssistantSubscriber(this, mView)))
    }

    override fun deleteOneTeacher(token: String, param: DeleteAssistantTeacher) {
        addSubscribe(retrofitHelper.deleteOneTeacher(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(DeleteOneTeacherSubscriber(this, mView)))
    }

    override fun searchLowerAssistant(token: String, param: SearchAstLowerParam) {
        addSubscribe(retrofitHelper.searchLowerAssistant(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(SearchLowerAssistantSubscriber(this, mView)))
    }

    // Searching for a lower assistant and adding one are separate requests, and this method does
    // not require that searchLowerAssistant ran first.
    override fun addLowerAssistant(token: String, param: AssistantLowerParam) {
        addSubscribe(retrofitHelper.addLowerAssistant(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddLowerAssistantSubscriber(this, mView)))
    }

    override fun getAssigncardlist(token: String) {
        addSubscribe(retrofitHelper.getAssigncardlist(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAssigncardlistSubscriber(this, mView)))
    }

    override fun getPlannerAssignCardlist(token: String) {
        addSubscribe(retrofitHelper.getPlannerAssignCardlist(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(PlannerAssignCardListSubscriber(this, mView)))
    }

    // assignToOther and plannerAssignToOther mirror each other with different param types,
    // AssigncardParam and PlannerAssigncardParam. Each has its own helper call and subscriber.
    override fun assignToOther(token: String, param: AssigncardParam) {
        addSubscribe(retrofitHelper.assignToOther(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AssignToOtherSubscriber(this, mView)))
    }

    override fun plannerAssignToOther(token: String, param: PlannerAssigncardParam) {
        addSubscribe(retrofitHelper.plannerAssignToOther(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(PlannerAssignToOtherSubscriber(this, mView)))
    }

    // The Lower and Planner list pairs here split the same idea by param type. The Lower variants
    // take LowerAssigncardParam, and the Planner variants take PlannerCardParam.
    override fun getLowerNoActivateList(token: String, param: LowerAssigncardParam) {
        addSubscribe(retrofitHelper.getLowerNoActivateList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetLowerNoActivateListSubscriber(this, mView)))
    }

    override fun getPlannerNoActivateList(token: String, param: PlannerCardParam) {
        addSubscribe(retrofitHelper.getPlannerNoActivateList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(PlannerNoActivateListSubscriber(this, mView)))
    }

    override fun getLowerActivateList(token: String, param: LowerAssigncardParam) {
        addSubscribe(retrofitHelper.getLowerActivateList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetLowerActivateListSubscriber(this, mView)))
    }

    override fun getPlannerActivateList(token: String, param: PlannerCardParam) {
        addSubscribe(retrofitHelper.getPlannerActivateList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(PlannerActivateListSubscriber(this, mView)))
    }

    // RecycleCardsParam is forwarded as is, so which cards are affected is decided entirely by its
    // contents.
    override fun recycleCardsList(token: String, param: RecycleCardsParam) {
        addSubscribe(retrofitHelper.recycleCardsList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(RecycleCardsListSubscriber(this, mView)))
    }

    override fun getRelateAgentList(token: String, param: AgentReqBean) {
        addSubscribe(retrofitHelper.getRelateAgentList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(RelateAgentListSubscriber(this, mView)))
    }

    override fun getAllAgentList(token: String, param: AgentReqBean) {
        addSubscribe(retrofitHelper.getAllAgentList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetAllAgentListSubscriber(this, mView)))
    }

    // getCatalogList takes a CancelCollectParam as its request argument and forwards it unchanged.
    override fun getCatalogList( token: String ,param:CancelCollectParam) {
        addSubscribe(retrofitHelper.getCatalogList(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCatalogListSubscriber(this, mView)))
    }

    override fun getPublicCourse( membertoken: String, param: PublicCourseParam) {
        addSubscribe(retrofitHelper.getPublicCourse(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(PublicCourseSubscriber(this, mView)))
    }

    // The play record is sent exactly as given in CoursePlayRecordParam. No timestamp or position
    // is added here.
    override fun addPlayRecord(token: String, parm: CoursePlayRecordParam) {
        addSubscribe(retrofitHelper.addPlayRecord(token,parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddPlayRecordSubscriber(this, mView)))
    }

    override fun addCollect(token: String, param: CollectParam) {
        addSubscribe(retrofitHelper.addCollect(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(AddCollectSubscriber(this, mView)))
    }

    override fun getCollectList(  token: String) {
        addSubscribe(retrofitHelper.getCollectList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCollectListSubscriber(this, mView)))
    }

    // The ids string is wrapped in a new CollectDeleteParam without being split or checked. For
    // example, deleteCollect(t, "3,5") sends CollectDeleteParam("3,5") unchanged.
    override fun deleteCollect(  token: String, ids: String) {
        addSubscribe(retrofitHelper.deleteCollect(token, CollectDeleteParam(ids))
                .compose(rxSchedulerHelper())
                .subscribeWith(DeleteCollectSubscriber(this, mView)))
    }

    // Unlike deleteCollect, this expects a prebuilt CollectDelSingleParam from the caller.
    override fun deleteSingleCollect(  token: String,parm:CollectDelSingleParam) {
        addSubscribe(retrofitHelper.deleteSingleCollect(token,parm)
                .compose(rxSchedulerHelper())
                .subscribeWith(DeleteSingleCollectSubscriber(this, mView)))
    }

    override fun getMyCourseRecordList( token: String ) {
        addSubscribe(retrofitHelper.getMyCourseRecordList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(MyCourseRecordListSubscriber(this, mView)))
    }

    override fun getOtherRdDetaillist( token: String, param: OtherDetailParam) {
        addSubscribe(retrofitHelper.getOtherRdDetaillist(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(OtherRdDetailListSubscriber(this, mView)))
    }

    override fun searchOtherRecord( token: String,param:SearchOtherParam) {
        addSubscribe(retrofitHelper.searchOtherRecord(token, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(SearchOtherRecordSubscriber(this, mView)))
    }

    // This is the other activation path using ActivateCodeParam, distinct from activiteCourse1 in
    // both its helper method and its subscriber.
    override fun activiteCourse(token: String,param:ActivateCodeParam) {
        addSubscribe(retrofitHelper.activiteCourse(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(ActiviteCourseSubscriber(this, mView)))
    }

    override fun getCourseLearnedList(membertoken: String,param:CourseLearnedParam) {
        addSubscribe(retrofitHelper.getCourseLearnedList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetCourseLearnedListSubscriber(this, mView)))
    }

    override fun getUserActiveCourse( membertoken: String ) {
        addSubscribe(retrofitHelper.getUserActiveCourse(membertoken)
                .compose(rxSchedulerHelper())
                .subscribeWith(UserActiveCourseSubscriber(this, mView)))
    }

    override fun getExamSubjectList( membertoken: String, param: ExamSubjectParam) {
        addSubscribe(retrofitHelper.getExamSubjectList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(GetExamSubjectListSubscriber(this, mView)))
    }

    // This takes the same ExamSubjectParam type as getExamSubjectList, so the same param object
    // can request either list.
    override fun getWrongExamSubjectList( membertoken: String, param: ExamSubjectParam) {
        addSubscribe(retrofitHelper.getWrongExamSubjectList(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(WrongExamSubjectListSubscriber(this, mView)))
    }

    // The method returns nothing; the outcome of the submission reaches only SubmitExamSubscriber
    // and whatever that subscriber passes on to the view.
    override fun submitExam( membertoken: String, param: SubmitExamParam) {
        addSubscribe(retrofitHelper.submitExam(membertoken, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(SubmitExamSubscriber(this, mView)))
    }


}
