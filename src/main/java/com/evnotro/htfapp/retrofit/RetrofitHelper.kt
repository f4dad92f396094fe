/*
 * Wraps an AppService that is injected at construction and exposes one forwarding method per
 * request. Each method passes its arguments to an AppService method of the same or a
 * near-identical name and returns that method's Flowable untouched. No method here subscribes,
 * picks threads, retries or unwraps BaseResponseBean, so callers handle scheduling, errors and
 * checks on the response body themselves. Most methods forward only what the caller gives them.
 * getLoginUserInfo, getPhoneLogin and pwdLogin also pass the fixed string "android", and
 * submitVerifyString passes the fixed string "code", as an extra AppService argument.
 */
package com.evnotro.htfapp.retrofit

import com.evnotro.htfapp.model.UserBean
import com.evnotro.htfapp.mvp.AboutInfoBean
import com.evnotro.htfapp.mvp.ActivateCodeParam
import com.evnotro.htfapp.mvp.ActivateInfoParam
import com.evnotro.htfapp.mvp.ActivateListBean
import com.evnotro.htfapp.mvp.AgentAddReqParam
import com.evnotro.htfapp.mvp.AgentBillResBean
import com.evnotro.htfapp.mvp.AgentBillSubmitBean
import com.evnotro.htfapp.mvp.AgentData
import com.evnotro.htfapp.mvp.AgentIDParam
import com.evnotro.htfapp.mvp.AgentReqBean
import com.evnotro.htfapp.mvp.AllCountAgentData
import com.evnotro.htfapp.mvp.AntiFakeCodeBean
import com.evnotro.htfapp.mvp.AntiFakeCodeParam
import com.evnotro.htfapp.mvp.AntiFakeStateBean
import com.evnotro.htfapp.mvp.ApplyRegulatorParam
import com.evnotro.htfapp.mvp.AreaBean
import com.evnotro.htfapp.mvp.AssigncardParam
import com.evnotro.htfapp.mvp.AssistantActivateBean
import com.evnotro.htfapp.mvp.AssistantCardListBean
import com.evnotro.htfapp.mvp.AssistantInfoBean
import com.evnotro.htfapp.mvp.AssistantLowerBean
import com.evnotro.htfapp.mvp.AssistantLowerData
import com.evnotro.htfapp.mvp.AssistantLowerParam
import com.evnotro.htfapp.mvp.AssistantSearchParam
import com.evnotro.htfapp.mvp.AssistantTypeParam
import com.evnotro.htfapp.mvp.BaiduTokenBean
import com.evnotro.htfapp.mvp.BannerBean
import com.evnotro.htfapp.mvp.BaseResponseBean
import com.evnotro.htfapp.mvp.CancelCollectParam
import com.evnotro.htfapp.mvp.CollectCatalogBean
import com.evnotro.htfapp.mvp.CollectDelSingleParam
import com.evnotro.htfapp.mvp.CollectDeleteParam
import com.evnotro.htfapp.mvp.CollectParam
import com.evnotro.htfapp.mvp.CourseCatalogDetail
import com.evnotro.htfapp.mvp.CourseLearnedDetailBean
import com.evnotro.htfapp.mvp.CourseLearnedParam
import com.evnotro.htfapp.mvp.CoursePlayRecordParam
import com.evnotro.htfapp.mvp.CourseSubjectBean
import com.evnotro.htfapp.mvp.DeleteAssistantParam
import com.evnotro.htfapp.mvp.DeleteAssistantTeacher
import com.evnotro.htfapp.mvp.EduTypeListBean
import com.evnotro.htfapp.mvp.ExamSubjectBean
import com.evnotro.htfapp.mvp.ExamSubjectParam
import com.evnotro.htfapp.mvp.ExtendQRcodeBean
import com.evnotro.htfapp.mvp.ExtendQRcodeParam
import com.evnotro.htfapp.mvp.FeedbackParam
import com.evnotro.htfapp.mvp.HappyBean
import com.evnotro.htfapp.mvp.LearnCourseBean
import com.evnotro.htfapp.mvp.LoginPlatformParam
import com.evnotro.htfapp.mvp.LowerAssigncardParam
import com.evnotro.htfapp.mvp.MainCateSubjectBean
import com.evnotro.htfapp.mvp.MainCourseParam
import com.evnotro.htfapp.mvp.ManageTeacherBean
import com.evnotro.htfapp.mvp.MessageActInfoParam
import com.evnotro.htfapp.mvp.MessageBean
import com.evnotro.htfapp.mvp.MessageCountBean
import com.evnotro.htfapp.mvp.MessageInfoBean
import com.evnotro.htfapp.mvp.MessageInfoParam
import com.evnotro.htfapp.mvp.MessageItemBean
import com.evnotro.htfapp.mvp.MessageNewBean
import com.evnotro.htfapp.mvp.MineInfoBean
import com.evnotro.htfapp.mvp.MyLearnCourseBean
import com.evnotro.htfapp.mvp.NewVersionBean
import com.evnotro.htfapp.mvp.NewVersionParam
import com.evnotro.htfapp.mvp.OtherDetailBean
import com.evnotro.htfapp.mvp.OtherDetailParam
import com.evnotro.htfapp.mvp.OtherRecordBean
import com.evnotro.htfapp.mvp.PhoneLoginParam
import com.evnotro.htfapp.mvp.PlannerAssigncardParam
import com.evnotro.htfapp.mvp.PlannerCardParam
import com.evnotro.htfapp.mvp.PlannerParam
import com.evnotro.htfapp.mvp.Province
import com.evnotro.htfapp.mvp.PublicCourseBean
import com.evnotro.htfapp.mvp.PublicCourseParam
import com.evnotro.htfapp.mvp.RecycleCardsParam
import com.evnotro.htfapp.mvp.RegulateAreaBean
import com.evnotro.htfapp.mvp.RegulateHelperBean
import com.evnotro.htfapp.mvp.RuleRecordBean
import com.evnotro.htfapp.mvp.SavePlanStateParam
import com.evnotro.htfapp.mvp.SearchAstLowerParam
import com.evnotro.htfapp.mvp.SearchOtherParam
import com.evnotro.htfapp.mvp.SearchSubjectParam
import com.evnotro.htfapp.mvp.StatisticsBean
import com.evnotro.htfapp.mvp.StuCategoryBean
import com.evnotro.htfapp.mvp.StudyMethordBean
import com.evnotro.htfapp.mvp.SubjectTypeBean
import com.evnotro.htfapp.mvp.SubmitExamParam
import com.evnotro.htfapp.mvp.SubmitExamResult
import com.evnotro.htfapp.mvp.TeachersBean
import com.evnotro.htfapp.mvp.UpdateSingleParam
import com.evnotro.htfapp.mvp.UserActiveCourseBean
import com.evnotro.htfapp.mvp.UserPwdLoginParam
import com.evnotro.htfapp.mvp.UserPwdParam
import com.evnotro.htfapp.mvp.VerifyCodeParam
import com.evnotro.htfapp.mvp.VerifyStringBean
import com.evnotro.htfapp.mvp.VerifyStringParam

import io.reactivex.Flowable

/**
 * The only state is the private appService reference, set once in the constructor and never
 * reassigned, so one instance can serve every screen that shares the same service. Each member is
 * a single-expression delegation. To add an endpoint, declare it on AppService and add a forwarder
 * here whose return type matches exactly, since nothing converts between response types.
 * Parameters named membertoken and token are treated the same way: each is passed unchanged as the
 * first AppService argument.
 */
class RetrofitHelper(private val appService: AppService) {

    //获取banner
    fun getBanners(): Flowable<BaseResponseBean<List<BannerBean>>> =
        appService.getBanners()

    //用户消息数目
    fun getMessageCount(membertoken: String): Flowable<BaseResponseBean<MessageCountBean>> =
        appService.getMessageCount(membertoken)

    //专业层次
    fun getEducationLevelList(token: String): Flowable<BaseResponseBean<List<EduTypeListBean>>> =
        appService.getEducationLevelList(token)

    //专业分类
    fun getStuCategory(token: String): Flowable<BaseResponseBean<StuCategoryBean>> =
        appService.getStuCategory(token)

    //专业课程列表
    fun searchSubject(
        token: String,
        param: SearchSubjectParam
    ): Flowable<BaseResponseBean<List<CourseSubjectBean>>> =
        appService.searchSubject(token, param)

    /**
     * Sends only the member token, with no request body. The list inside BaseResponseBean is
     * handed back as is, so an empty or absent list reaches the caller unfiltered.
     */
    fun getHappyList(membertoken: String): Flowable<BaseResponseBean<List<HappyBean>>> =
        appService.getHappyList(membertoken)

    /**
     * Takes no parameter object, so the token alone tells the service which messages are affected.
     * The String payload is returned without parsing, and callers must read BaseResponseBean to
     * learn whether the change succeeded.
     */
    fun changeAnyMessage(membertoken: String): Flowable<BaseResponseBean<String>> =
        appService.changeAnyMessage(membertoken)

    /**
     * Differs from getMessagelist further down only in the case of one letter. This method returns
     * MessageItemBean elements and calls AppService.getMessageList, while the other returns
     * MessageBean elements and calls getMessagelist. Picking the wrong one changes the element
     * type the caller receives.
     */
    fun getMessageList(membertoken: String): Flowable<BaseResponseBean<List<MessageItemBean>>> =
        appService.getMessageList(membertoken)

    //获取主页课程列表
    fun getCourselist(
        membertoken: String,
        param: MainCourseParam
    ): Flowable<BaseResponseBean<List<SubjectTypeBean>>> =
        appService.getCourselist(membertoken, param)

    //导师机制
    fun getTeacherList(membertoken: String): Flowable<BaseResponseBean<List<TeachersBean>>> =
        appService.getTeacherList(membertoken)

    //问题反馈
    fun feedback(
        membertoken: String,
        param: FeedbackParam
    ): Flowable<BaseResponseBean<String>> =
        appService.feedback(membertoken, param)

    //预考课程
    fun getPrepareExamList(token: String): Flowable<BaseResponseBean<List<MainCateSubjectBean>>> =
        appService.getPrepareExamList(token)

    //激活课程
    fun activiteCourse(
        token: String,
        parm: ActivateCodeParam
    ): Flowable<BaseResponseBean<String>> =
        appService.activiteCourse(token, parm)

    /**
     * Has the same token, ActivateCodeParam and response types as activiteCourse, but calls the
     * separate AppService.activiteCourse1. A caller can switch between the two without changing
     * how it builds the request or reads the String result. Which server operation runs depends
     * only on which of the two methods is called.
     */
    fun activiteCourse1(
        token: String,
        parm: ActivateCodeParam
    ): Flowable<BaseResponseBean<String>> =
        appService.activiteCourse1(token, parm)

    //用户已激活课程列表
    fun getUserActiveCourse(membertoken: String): Flowable<BaseResponseBean<List<UserActiveCourseBean>>> =
        appService.getUserActiveCourse(membertoken)

    //已学课程列表
    fun getCourseLearnedList(
        membertoken: String,
        param: CourseLearnedParam
    ): Flowable<BaseResponseBean<List<CourseLearnedDetailBean>>> =
        appService.getCourseLearnedList(membertoken, param)

    //列出考试时，错题科目的列表
    fun getWrongExamSubjectList(
        membertoken: String,
        param: ExamSubjectParam
    ): Flowable<BaseResponseBean<List<ExamSubjectBean>>> =
        appService.getWrongExamSubjectList(membertoken, param)

    //获取考试结果
    fun submitExam(
        membertoken: String,
        param: SubmitExamParam
    ): Flowable<BaseResponseBean<SubmitExamResult>> =
        appService.submitExam(membertoken, param)

    /**
     * Shares its ExamSubjectParam type and List<ExamSubjectBean> result with
     * getWrongExamSubjectList, so one request object and one list adapter can serve both. The only
     * difference is the AppService method invoked.
     */
    fun getExamSubjectList(
        membertoken: String,
        param: ExamSubjectParam
    ): Flowable<BaseResponseBean<List<ExamSubjectBean>>> =
        appService.getExamSubjectList(membertoken, param)

    //获取我的课程列表
    fun getMemberrecord(token: String): Flowable<BaseResponseBean<LearnCourseBean>> =
        appService.getMemberrecord(token)

    /**
     * Returns a list of MyLearnCourseBean, whereas getMemberrecord above returns a single
     * LearnCourseBean for the same token. Callers expecting one summary object should use the
     * other method.
     */
    fun getMyCourseRecordList(token: String): Flowable<BaseResponseBean<List<MyLearnCourseBean>>> =
        appService.getMyCourseRecordList(token)

    //查询他人学习记录
    fun searchOtherRecord(token: String, param: SearchOtherParam): Flowable<BaseResponseBean<OtherRecordBean>> =
        appService.searchOtherRecordList(token, param)

    /**
     * The result has the same element type, BannerBean, as getBanners, so code that renders
     * banners can also take this list. Unlike getBanners, it requires a token.
     */
    fun getPublicClasslist(token: String): Flowable<BaseResponseBean<List<BannerBean>>> =
        appService.getPublicClasslist(token)

    //获取同学的学习详情
    fun getOtherRdDetaillist(
        token: String,
        param: OtherDetailParam
    ): Flowable<BaseResponseBean<OtherDetailBean>> =
        appService.getOtherRdDetaillist(token, param)

    //导师团队
    fun getManagerlist(token: String): Flowable<BaseResponseBean<List<ManageTeacherBean>>> =
        appService.getManagerlist(token)

    /**
     * Sends only the token and returns StudyMethordBean entries. saveStudyPlan below sends a
     * separate SavePlanStateParam, and nothing in this class carries values from this response
     * into that request, so the caller must copy any chosen values across itself.
     */
    fun getManagerStudyPlan(token: String): Flowable<BaseResponseBean<List<StudyMethordBean>>> =
        appService.getManagerStudyPlan(token)

    /**
     * The whole SavePlanStateParam is forwarded, not a bare classify_id, so set every field the
     * request needs before calling.
     */
    fun saveStudyPlan(
        token: String,
        param: SavePlanStateParam
    ): Flowable<BaseResponseBean<String>> =
        appService.saveStudyPlan(token, param)

    //我的信息
    fun getMineInfo(token: String): Flowable<BaseResponseBean<MineInfoBean>> =
        appService.getMineInfo(token)

    //获取目录列表
    fun getCatalogList(
        token: String,
        parm: CancelCollectParam
    ): Flowable<BaseResponseBean<CourseCatalogDetail>> = appService.getCatalogList(token, parm)

    /**
     * Unlike most queries here, the response is a single PublicCourseBean rather than a list. The
     * membertoken and PublicCourseParam are forwarded without checks, so an empty token reaches
     * the service unchanged.
     */
    fun getPublicCourse(
        membertoken: String,
        param: PublicCourseParam
    ): Flowable<BaseResponseBean<PublicCourseBean>> =
        appService.getPublicCourse(membertoken, param)

    //添加课程播放记录
    fun addPlayRecord(
        token: String,
        parm: CoursePlayRecordParam
    ): Flowable<BaseResponseBean<String>> =
        appService.addPlayRecord(token, parm)

    //关于我们、隐私政策、用户协议、人脸识别用户协议
    fun getAboutInfo(): Flowable<BaseResponseBean<AboutInfoBean>> =
        appService.getAboutInfo()

    /**
     * Like getAboutInfo, this takes no token, so the request carries no user credential supplied
     * by this class. The text content arrives inside the same AboutInfoBean type used by all four
     * document requests.
     */
    fun getPrivacy(): Flowable<BaseResponseBean<AboutInfoBean>> =
        appService.getPrivacy()

    /**
     * Has the same shape as getPrivacy. There is no argument, and the AboutInfoBean result lets
     * one display path handle every document request.
     */
    fun getUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>> =
        appService.getUserAggrement()

    /**
     * This is the fourth AboutInfoBean request, again with no token or parameter. The variants
     * differ only in which AppService method is called.
     */
    fun getFaceUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>> =
        appService.getFaceUserAggrement()

    //添加目录的收藏
    fun addCollect(token: String, parm: CollectParam): Flowable<BaseResponseBean<String>> =
        appService.addCollect(token, parm)

    //查询收藏的课程和章程
    fun getCollectList(token: String): Flowable<BaseResponseBean<List<CollectCatalogBean>>> =
        appService.getCollectList(token)

    //删除收藏的目录和章程
    fun deleteCollect(
        token: String,
        parm: CollectDeleteParam
    ): Flowable<BaseResponseBean<String>> =
        appService.deleteCollect(token, parm)

    //删除单个课程的收藏
    fun deleteSingleCollect(
        token: String,
        parm: CollectDelSingleParam
    ): Flowable<BaseResponseBean<String>> =
        appService.deleteSingleCollect(token, parm)

    /**
     * Returns MessageBean elements through AppService.getMessagelist. Do not confuse it with
     * getMessageList above, whose name differs only by letter case and whose elements are
     * MessageItemBean.
     */
    fun getMessagelist(token: String): Flowable<BaseResponseBean<List<MessageBean>>> =
        appService.getMessagelist(token)

    /**
     * Uses the same MessageBean element type as getMessagelist, so both lists can go through one
     * adapter. Only the AppService endpoint differs.
     */
    fun getActivityMsglist(token: String): Flowable<BaseResponseBean<List<MessageBean>>> =
        appService.getActivityMsglist(token)

    /**
     * The detail request takes a MessageInfoParam. Its activity counterpart, getActMessageInfo,
     * needs a MessageActInfoParam instead, yet both return MessageInfoBean, so the detail screen
     * can read either.
     */
    fun getMessageInfo(
        token: String,
        param: MessageInfoParam
    ): Flowable<BaseResponseBean<MessageInfoBean>> =
        appService.getMessageInfo(token, param)

    /**
     * The parameter type differs from getMessageInfo, so a caller cannot reuse a MessageInfoParam
     * here. The caller must build a MessageActInfoParam before calling.
     */
    fun getActMessageInfo(
        token: String,
        param: MessageActInfoParam
    ): Flowable<BaseResponseBean<MessageInfoBean>> =
        appService.getActMessageInfo(token, param)

    /**
     * Returns MessageNewBean, a different type from the MessageCountBean that getMessageCount
     * returns. Code that reads the count must match whichever of the two methods it called.
     */
    fun getMsgCountAndNew(token: String): Flowable<BaseResponseBean<MessageNewBean>> =
        appService.getMsgCountAndNew(token)

    /**
     * Yields one MessageBean rather than a list, even though the activity list request returns
     * MessageBean elements.
     */
    fun getMsgActNew(token: String): Flowable<BaseResponseBean<MessageBean>> =
        appService.getMsgActNew(token)

    /**
     * No parameter object is sent, so every message is updated on the strength of the token alone.
     * To change just one message, use updateSingleMsg with an UpdateSingleParam.
     */
    fun updateAllMsg(token: String): Flowable<BaseResponseBean<String>> =
        appService.updateAllMsg(token)

    /**
     * Forwards the UpdateSingleParam object itself. Any fields the caller leaves unset are sent as
     * they are, since this class fills in no defaults.
     */
    fun updateSingleMsg(
        token: String,
        parm: UpdateSingleParam
    ): Flowable<BaseResponseBean<String>> =
        appService.updateSingleMsg(token, parm)

    //查询违规记录
    fun getAgainstRuleList(token: String): Flowable<BaseResponseBean<List<RuleRecordBean>>> =
        appService.getAgainstRuleList(token)

    //用户登录
    fun getLoginUserInfo(parm: LoginPlatformParam): Flowable<BaseResponseBean<UserBean>> =
        appService.getLoginUserInfo(parm, "android")

    //绑定手机号码
    fun bindPhoneNum(
        token: String,
        parm: PhoneLoginParam
    ): Flowable<BaseResponseBean<String>> =
        appService.bindPhoneNum(token, parm)

    //用户设置密码
    fun setUserPwd(token: String, parm: UserPwdParam): Flowable<BaseResponseBean<String>> =
        appService.setUserPwd(token, parm)

    //修改用户手机号码
    fun changePhoneNum(
        token: String,
        parm: PhoneLoginParam
    ): Flowable<BaseResponseBean<String>> =
        appService.changePhoneNum(token, parm)

    //用户退出
    fun logoutUser(token: String): Flowable<BaseResponseBean<String>> =
        appService.logoutUser(token)

    //获取手机验证码
    fun getVerifyCode(parm: VerifyCodeParam): Flowable<BaseResponseBean<String>> =
        appService.getVerifyCode(parm)

    //获取验证字符串
    fun getVerifyString(): Flowable<BaseResponseBean<VerifyStringBean>> =
        appService.getVerifyString()

    //提交验证字符串
    fun submitVerifyString(parm: VerifyStringParam): Flowable<BaseResponseBean<String>> =
        appService.submitVerifyString("code", parm)

    //手机验证码登录
    fun getPhoneLogin(parm: PhoneLoginParam): Flowable<BaseResponseBean<UserBean>> =
        appService.getPhoneLogin(parm, "android")

    //密码登录
    fun pwdLogin(parm: UserPwdLoginParam): Flowable<BaseResponseBean<UserBean>> =
        appService.pwdLogin(parm, "android")


    //获取百度token
    fun getBaiduToken(): Flowable<BaseResponseBean<BaiduTokenBean>> =
        appService.getBaiduToken()

    //版本检测
    fun checkNewVersion(parm: NewVersionParam): Flowable<BaseResponseBean<NewVersionBean>> =
        appService.checkNewVersion(parm)

    //渠道检测
    fun checkChannelVersion(
        type: String,
        curversion: String
    ): Flowable<BaseResponseBean<Int>> =
        appService.checkChannelVersion(type, curversion)

    //查看推广业绩数据
    fun getStatisticsData(token: String): Flowable<BaseResponseBean<StatisticsBean>> =
        appService.getStatisticsData(token)

    //查看推广区域信息
    fun getAreaInfo(token: String): Flowable<BaseResponseBean<List<AreaBean>>> =
        appService.getAreaInfo(token)

    //查看推广区域掌资源用户信息
    fun getActivateUserData(
        token: String,
        param: ActivateInfoParam
    ): Flowable<BaseResponseBean<ActivateListBean>> =
        appService.getActivateUserData(token, param)

    /**
     * Takes the same ActivateInfoParam and returns the same ActivateListBean as
     * getActivateUserData, differing only in the AppService method called. getActivateCardList and
     * getActivateNoCardList also accept ActivateInfoParam but return AssistantCardListBean, so the
     * result type depends on which of the four methods is used.
     */
    fun getActivateYData(
        token: String,
        param: ActivateInfoParam
    ): Flowable<BaseResponseBean<ActivateListBean>> =
        appService.getActivateYData(token, param)

    //注销用户
    fun logoffAccount(token: String): Flowable<BaseResponseBean<String>> =
        appService.logoffAccount(token)

    //获取智助手统计数据
    fun getAssistCardInfo(
        token: String,
        param: AssistantTypeParam
    ): Flowable<BaseResponseBean<AssistantInfoBean>> =
        appService.getAssistCardInfo(token, param)

    //获取用户名下掌智卡信息
    fun getAssistCardNum(token: String): Flowable<BaseResponseBean<AssistantInfoBean>> =
        appService.getAssistCardNum(token)

    //搜索激活掌资源用户
    fun searchActivateCard(
        token: String,
        param: AssistantSearchParam
    ): Flowable<BaseResponseBean<List<AssistantActivateBean>>> =
        appService.searchActivateCard(token, param)

    //查看用户激活掌资源用户列表
    fun getActivateCardList(
        token: String,
        param: ActivateInfoParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>> =
        appService.getActivateCardList(token, param)

    //查看用户已分配未激活掌资源用户列表
    fun getActivateNoCardList(
        token: String,
        param: ActivateInfoParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>> =
        appService.getActivateNoCardList(token, param)

    //获取下级助手
    fun getLowerAssistantList(
        token: String,
        param: AgentIDParam
    ): Flowable<BaseResponseBean<AssistantLowerData>> =
        appService.getLowerAssistantList(token, param)

    //计划员机制
    fun getPlannerList(
        token: String,
        param: PlannerParam
    ): Flowable<BaseResponseBean<AssistantLowerData>> =
        appService.getPlannerList(token, param)

    //删除单个代理助手
    fun deleteOneAssistant(
        token: String,
        param: DeleteAssistantParam
    ): Flowable<BaseResponseBean<String>> =
        appService.deleteOneAssistant(token, param)

    //计划员下删除助手
    fun deleteOneTeacher(
        token: String,
        param: DeleteAssistantTeacher
    ): Flowable<BaseResponseBean<String>> = appService.deleteOneTeacher(token, param)

    //搜索助手信息
    fun searchLowerAssistant(
        token: String,
        param: SearchAstLowerParam
    ): Flowable<BaseResponseBean<AssistantLowerBean>> =
        appService.searchLowerAssistant(token, param)

    //增加下级助手
    fun addLowerAssistant(
        token: String,
        param: AssistantLowerParam
    ): Flowable<BaseResponseBean<String>> =
        appService.addLowerAssistant(token, param)

    //未激活的掌资源
    fun getAssigncardlist(token: String): Flowable<BaseResponseBean<List<AssistantActivateBean>>> =
        appService.getAssigncardlist(token)

    //计划员机制下未激活的掌资源
    fun getPlannerAssignCardlist(token: String): Flowable<BaseResponseBean<List<AssistantActivateBean>>> =
        appService.getPlannerAssignCardlist(token)

    /**
     * Takes an AssigncardParam, while the planner variant below requires a PlannerAssigncardParam.
     * The two request types are separate, so a request built for one flow cannot be passed to the
     * other method.
     */
    fun assignToOther(
        token: String,
        param: AssigncardParam
    ): Flowable<BaseResponseBean<String>> =
        appService.assignToOther(token, param)

    //计划员机制下分卡
    fun plannerAssignToOther(
        token: String,
        param: PlannerAssigncardParam
    ): Flowable<BaseResponseBean<String>> =
        appService.plannerAssignToOther(token, param)

    //获取下级未激活卡列表
    fun getLowerNoActivateList(
        token: String,
        param: LowerAssigncardParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>> =
        appService.getLowerNoActivateList(token, param)

    //获取计划员下未激活卡列表
    fun getPlannerNoActivateList(
        token: String,
        param: PlannerCardParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>> =
        appService.getPlannerNoActivateList(token, param)

    //获取下级已激活卡列表
    fun getLowerActivateList(
        token: String,
        param: LowerAssigncardParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>> =
        appService.getLowerActivateList(token, param)

    //获取计划员下已激活卡列表
    fun getPlannerActivateList(
        token: String,
        param: PlannerCardParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>> =
        appService.getPlannerActivateList(token, param)

    //回收下级未激活卡
    fun recycleCardsList(
        token: String,
        param: RecycleCardsParam
    ): Flowable<BaseResponseBean<String>> =
        appService.recycleCardsList(token, param)

    //获取代理帐单列表
    fun getAgentOrderList(
        token: String,
        param: AgentReqBean
    ): Flowable<BaseResponseBean<AgentBillResBean>> =
        appService.getAgentOrderList(token, param)

    //代理结算账单提交
    fun addAgentOrder(
        token: String,
        param: AgentBillSubmitBean
    ): Flowable<BaseResponseBean<String>> =
        appService.addAgentOrder(token, param)

    //获取关联下级列表
    fun getRelateAgentList(
        token: String,
        param: AgentReqBean
    ): Flowable<BaseResponseBean<AgentData>> =
        appService.getRelateAgentList(token, param)

    //获取全部下级列表
    fun getAllAgentList(
        token: String,
        param: AgentReqBean
    ): Flowable<BaseResponseBean<AllCountAgentData>> =
        appService.getAllAgentList(token, param)

    //同意添加下级代理
    fun agreenAddAgent(
        token: String,
        param: AgentAddReqParam
    ): Flowable<BaseResponseBean<String>> =
        appService.agreenAddAgent(token, param)

    //已存在的监管人列表
    fun getExistAgentList(token: String): Flowable<BaseResponseBean<List<RegulateAreaBean>>> =
        appService.getExistAgentList(token)

    //区域信息
    fun getAreaList(token: String): Flowable<BaseResponseBean<List<Province>>> =
        appService.getAreaList(token)

    //推广二维码链接信息
    fun getAgentQRcode(
        token: String,
        param: ExtendQRcodeParam
    ): Flowable<BaseResponseBean<ExtendQRcodeBean>> =
        appService.getAgentQRcode(token, param)

    //申请监管用户
    fun applyRegulator(
        token: String,
        param: ApplyRegulatorParam
    ): Flowable<BaseResponseBean<String>> =
        appService.applyRegulator(token, param)

    //生成防伪码
    fun getAntiFakeCode(
        token: String,
        param: AntiFakeCodeParam
    ): Flowable<BaseResponseBean<AntiFakeCodeBean>> =
        appService.getAntiFakeCode(token, param)

    //防伪码开关状态
    fun showAntiFakeState(): Flowable<BaseResponseBean<AntiFakeStateBean>> =
        appService.showAntiFakeState()

    //获取监管者统计数据
    fun getRegulateHelperInfo(token: String): Flowable<BaseResponseBean<RegulateHelperBean>> =
        appService.getRegulateHelperInfo(token)
}
