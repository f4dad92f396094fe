/*
 * Declares the HTTP API the app calls through Retrofit. Each method maps to one endpoint path,
 * resolved against the client's base URL, and returns an RxJava Flowable that emits the server
 * reply decoded into a BaseResponseBean wrapper of the declared type. The interface keeps no
 * session state. Login-style calls send an appType header, and every other authenticated call
 * needs the caller to pass the membertoken header value explicitly. Several paths are declared
 * more than once with different response types, so the method chosen decides how the same reply is
 * decoded.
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit generates the implementation at runtime from these annotations. Because every method
 * returns Flowable, the Retrofit instance must have an RxJava 2 call adapter registered. Each
 * subscription to a returned Flowable sends its own HTTP request, so re-subscribing or retrying
 * repeats calls that change data, such as orders, deletions or card assignments.
 */
interface AppService {
    //登录返回用户信息
    @POST("./mobilelogin/")
    fun getPhoneLogin(@Body parm: PhoneLoginParam, @Header("appType")appType:String):
            Flowable<BaseResponseBean<UserBean>>

    /**
     * Returns the same UserBean wrapper as the mobile login but posts a LoginPlatformParam to
     * ./login/. The ./ prefix resolves against the base URL just like a bare segment, and the
     * trailing slash stays in the final path.
     */
    @POST("./login/")
    fun getLoginUserInfo(@Body parm: LoginPlatformParam, @Header("appType")appType:String):
            Flowable<BaseResponseBean<UserBean>>

    /**
     * A third login variant. As with the other two, appType travels as a header and not inside the
     * body object, so callers must supply it separately from UserPwdLoginParam.
     */
    @POST("./mobilepwdlogin/")
    fun pwdLogin(@Body parm: UserPwdLoginParam, @Header("appType")appType:String):
            Flowable<BaseResponseBean<UserBean>>

    //用户退出登录
    @POST("./logout/")
    fun logoutUser(@Header("membertoken") token: String): Flowable<BaseResponseBean<String>>


    //主页Banners
    @GET("ad")
    fun getBanners(): Flowable<BaseResponseBean<List<BannerBean>>>


    //获取验证码
    @POST("./code/")
    fun getVerifyCode(@Body parm: VerifyCodeParam): Flowable<BaseResponseBean<String>>

    //更换手机号
    @POST("./resetmobile/")
    fun changePhoneNum(@Header("membertoken") token: String ,
    @Body parm: PhoneLoginParam): Flowable<BaseResponseBean<String>>

    //绑定手机号
    @POST("./mobilebind/")
    fun bindPhoneNum(@Header("membertoken") token: String,
                       @Body parm: PhoneLoginParam): Flowable<BaseResponseBean<String>>

    //获取相关统计数据
    @GET("oasys")
    fun getStatisticsData(@Header("membertoken") token: String): Flowable<BaseResponseBean<StatisticsBean>>

    //设置用户密码
    @POST("./setpwd/")
    fun setUserPwd(@Header("membertoken") token: String,
        @Body parm: UserPwdParam): Flowable<BaseResponseBean<String>>


    //验证码识别相关
    //获取验证码相关参数
    @POST("./verify/")
    fun getVerifyString(): Flowable<BaseResponseBean<VerifyStringBean>>
    //验证并获取相关结果
    @POST
    fun submitVerifyString(@Url  path :String,
                           @Body parm: VerifyStringParam):
            Flowable<BaseResponseBean<String>>

    //注销账号
    @POST("./logoff/")
    fun logoffAccount(@Header("membertoken") token: String): Flowable<BaseResponseBean<String>>

    //意见反馈
    @POST("./feedback/")
    fun feedback(@Header("membertoken") token: String,
                 @Body param: FeedbackParam): Flowable<BaseResponseBean<String>>

    //获取版本更新
    @POST("./ver/")
    fun checkNewVersion(@Body parm: NewVersionParam): Flowable<BaseResponseBean<NewVersionBean>>

    //检查渠道版本
    @POST("./wwjk/")
    fun checkChannelVersion(@Header("type")type:String,
                         @Header("curversion") curversion: String
                          ): Flowable<BaseResponseBean<Int>>


    @POST("./noticelist/")
    fun getActivityMsglist(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<MessageBean>>>

    /**
     * Sends exactly the same request as changeAnyMessage below: same path, same single header, no
     * body, and the same String payload type. Either method can be used, and changing one path
     * without the other makes them diverge.
     */
    @POST("./readall/")
    fun updateAllMsg(@Header("membertoken") token: String): Flowable<BaseResponseBean<String>>

    /**
     * Duplicate of updateAllMsg: both post to ./readall/ with only the token, so the two calls
     * produce identical requests.
     */
    @POST("./readall/")
    fun changeAnyMessage(@Header("membertoken") token: String): Flowable<BaseResponseBean<String>>

    /**
     * Unlike the readall calls, this one carries an UpdateSingleParam body, so the request is
     * scoped by that object's fields. It posts to ./addim/.
     */
    @POST("./addim/")
    fun updateSingleMsg(@Header("membertoken") token: String,
                        @Body parm: UpdateSingleParam): Flowable<BaseResponseBean<String>>



    /**
     * Shares ./messagelist/ with getMessageList below, whose name differs only in the case of one
     * letter. This one decodes the reply as MessageBean items, and the choice of method decides
     * which bean's fields are read from the same response.
     */
    @POST("./messagelist/")
    fun getMessagelist(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<MessageBean>>>

    /**
     * Same request as getMessagelist above, but the reply is decoded as MessageItemBean items.
     * Pick the method whose bean matches the fields the screen needs.
     */
    @POST("./messagelist/")
    fun getMessageList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<MessageItemBean>>>

    //获取我的信息
    @POST("./memberinfo/")
    fun getMineInfo(@Header("membertoken") token: String): Flowable<BaseResponseBean<MineInfoBean>>

    //获取上次学习计划情况
    @POST("./memberrecord/")
    fun getMemberrecord(@Header("membertoken") token: String): Flowable<BaseResponseBean<LearnCourseBean>>

    /**
     * A token-only POST to ./plan/. The reply is decoded as a list of StudyMethordBean.
     */
    @POST("./plan/")
    fun getManagerStudyPlan(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<StudyMethordBean>>>

    /**
     * Shares ./managerlist/ with getTeacherList. This variant decodes the list as
     * ManageTeacherBean and the other as TeachersBean, so the request is identical and only the
     * mapping differs.
     */
    @POST("./managerlist/")
    fun getManagerlist(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<ManageTeacherBean>>>

    /**
     * Same request as getManagerlist, mapped to TeachersBean items.
     */
    @POST("./managerlist/")
    fun getTeacherList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<TeachersBean>>>

    /**
     * The method name and the path ./addwx/ do not match, so search by path when tracing this call
     * on the server side. The body is a SavePlanStateParam.
     */
    @POST("./addwx/")
    fun saveStudyPlan(@Header("membertoken") token: String,
                        @Body parm: SavePlanStateParam): Flowable<BaseResponseBean<String>>

    /**
     * A GET that sends no membertoken, so the request carries no user identity. The bare path
     * about resolves against the base URL in the same way the ./-prefixed paths do.
     */
    @GET("about")
    fun getAboutInfo(): Flowable<BaseResponseBean<AboutInfoBean>>

    /**
     * Posts a DeleteAssistantParam to ./deldistributor/. Because the Flowable is cold, every new
     * subscription sends the deletion again.
     */
    @POST("./deldistributor/")
    fun deleteOneAssistant(@Header("membertoken") token: String,
                           @Body param: DeleteAssistantParam): Flowable<BaseResponseBean<String>>

    /**
     * The counterpart of deleteOneAssistant for ./delplanner/. Its body type is
     * DeleteAssistantTeacher, not a Param class.
     */
    @POST("./delplanner/")
    fun deleteOneTeacher(@Header("membertoken") token: String,
                            @Body param: DeleteAssistantTeacher): Flowable<BaseResponseBean<String>>


    /**
     * Takes the same ActivateCodeParam as activiteCourse1 but posts to ./activecourse/. The caller
     * selects the endpoint only by which method it invokes.
     */
    @POST("./activecourse/")
    fun activiteCourse(@Header("membertoken") token: String,
                       @Body parm: ActivateCodeParam): Flowable<BaseResponseBean<String>>

    /**
     * Identical signature to activiteCourse. The only difference is the path ./activecourse1/, so
     * one param object can be sent to either endpoint.
     */
    @POST("./activecourse1/")
    fun activiteCourse1(@Header("membertoken") token: String,
                       @Body parm: ActivateCodeParam): Flowable<BaseResponseBean<String>>

    //活动与消息中心
    @POST("./messagecount/")
    fun getMessageCount(@Header("membertoken") token: String): Flowable<BaseResponseBean<MessageCountBean>>

    /**
     * Decodes into MessageInfoBean, the same type as getActMessageInfo. The two differ in path and
     * request body type.
     */
    @POST("./messagedetail/")
    fun getMessageInfo(@Header("membertoken") token: String,
                       @Body parm: MessageInfoParam): Flowable<BaseResponseBean<MessageInfoBean>>

    /**
     * Posts a MessageActInfoParam to ./noticedetail/ and reuses MessageInfoBean for the reply, so
     * both detail screens can share one model.
     */
    @POST("./noticedetail/")
    fun getActMessageInfo(@Header("membertoken") token: String,
                       @Body parm: MessageActInfoParam): Flowable<BaseResponseBean<MessageInfoBean>>

    /**
     * Returns a single MessageBean, not a list like the other notice calls, although it uses the
     * same bean type.
     */
    @POST("./newnotice/")
    fun getMsgActNew(@Header("membertoken") token: String): Flowable<BaseResponseBean<MessageBean>>

    /**
     * Posts to the same ./messagecount/ path as getMessageCount, but decodes the reply as
     * MessageNewBean instead of MessageCountBean.
     */
    @POST("./messagecount/")
    fun getMsgCountAndNew(@Header("membertoken") token: String): Flowable<BaseResponseBean<MessageNewBean>>


    /**
     * A token-only POST to ./xblist/. The reply is decoded as a list of HappyBean.
     */
    @POST("./xblist/")
    fun getHappyList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<HappyBean>>>

    /**
     * Posts a MainCourseParam to ./courselist/. getPrepareExamList hits the same path with no body
     * and a different response type, so whether a body is present is the only difference in the
     * request.
     */
    @POST("./courselist/")
    fun getCourselist(@Header("membertoken") token: String,
                      @Body param: MainCourseParam): Flowable<BaseResponseBean<List<SubjectTypeBean>>>


    /**
     * Takes the same ExamSubjectParam and result type as getWrongExamSubjectList. The same param
     * object can be sent to either ./coursequestionlist/ or ./wrongquestlist/.
     */
    @POST("./coursequestionlist/")
    fun getExamSubjectList(@Header("membertoken") token: String,
                      @Body param: ExamSubjectParam): Flowable<BaseResponseBean<List<ExamSubjectBean>>>

    /**
     * Identical signature to getExamSubjectList except for the path ./wrongquestlist/.
     */
    @POST("./wrongquestlist/")
    fun getWrongExamSubjectList(@Header("membertoken") token: String,
                           @Body param: ExamSubjectParam): Flowable<BaseResponseBean<List<ExamSubjectBean>>>

    /**
     * Posts a SubmitExamParam to ./submitmemberscore/ and returns a structured SubmitExamResult
     * instead of the plain String most write calls return.
     */
    @POST("./submitmemberscore/")
    fun submitExam(@Header("membertoken") token: String,
                                @Body param: SubmitExamParam): Flowable<BaseResponseBean<SubmitExamResult>>

    /**
     * Posts a CollectParam to ./addfavor/. Re-subscribing repeats the add.
     */
    @POST("./addfavor/")
    fun addCollect(@Header("membertoken") token: String,
                   @Body parm: CollectParam): Flowable<BaseResponseBean<String>>

    /**
     * A token-only POST that returns a list of CollectCatalogBean.
     */
    @POST("./favorlist/")
    fun getCollectList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<CollectCatalogBean>>>

    /**
     * Posts to ./favordelall/ with a CollectDeleteParam. The single-item removal below uses a
     * different path and body type, CollectDelSingleParam.
     */
    @POST("./favordelall/")
    fun deleteCollect(@Header("membertoken") token: String,
                      @Body parm: CollectDeleteParam): Flowable<BaseResponseBean<String>>

    /**
     * Posts a CollectDelSingleParam to ./favordel/. Keep it separate from deleteCollect, whose
     * path is ./favordelall/.
     */
    @POST("./favordel/")
    fun deleteSingleCollect(@Header("membertoken") token: String,
                      @Body parm: CollectDelSingleParam): Flowable<BaseResponseBean<String>>

    /**
     * Returns one StuCategoryBean object, not a list.
     */
    @POST("./getmembercategory/")
    fun getStuCategory(@Header("membertoken") token: String): Flowable<BaseResponseBean<StuCategoryBean>>


    /**
     * The request body type is CancelCollectParam, and the reply is a single CourseCatalogDetail
     * from ./courseresourcelist/.
     */
    @POST("./courseresourcelist/")
    fun getCatalogList(@Header("membertoken") token: String,@Body parm: CancelCollectParam): Flowable<BaseResponseBean<CourseCatalogDetail>>

    //目录学习课程查询
    @POST("./membercourseresourcelist/")
    fun getCourseLearnedList(@Header("membertoken") token: String,
                       @Body param: CourseLearnedParam): Flowable<BaseResponseBean<List<CourseLearnedDetailBean>>>

    /**
     * Shares ./membercourse/ with getMyCourseRecordList. This variant maps the reply to
     * UserActiveCourseBean items.
     */
    @POST("./membercourse/")
    fun getUserActiveCourse(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<UserActiveCourseBean>>>

    /**
     * Same request as getUserActiveCourse, decoded as MyLearnCourseBean items.
     */
    @POST("./membercourse/")
    fun getMyCourseRecordList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<MyLearnCourseBean>>>


    //获取ak相关参数,用于ocr识别
    @GET("baiduaccesstoken")
    fun getBaiduToken():Flowable<BaseResponseBean<BaiduTokenBean>>


    /**
     * A token-only POST to ./getcategory/. The reply is decoded as a list of EduTypeListBean.
     */
    @POST("./getcategory/")
    fun getEducationLevelList(@Header("membertoken") token: String):Flowable<BaseResponseBean<List<EduTypeListBean>>>

    //备考分类查询
    @POST("./courselist/")
    fun getPrepareExamList(@Header("membertoken") token: String):Flowable<BaseResponseBean<List<MainCateSubjectBean>>>

    //课程搜索
    @POST("./searchcourse/")
    fun searchSubject(@Header("membertoken") token: String,
                            @Body param: SearchSubjectParam): Flowable<BaseResponseBean<List<CourseSubjectBean>>>

    //查询统计
    @POST("./searchrecord/")
    fun searchOtherRecordList(@Header("membertoken") token: String,
                            @Body param: SearchOtherParam): Flowable<BaseResponseBean<OtherRecordBean>>

    /**
     * Posts an OtherDetailParam to ./recordlist/ and decodes one OtherDetailBean object, not a
     * list.
     */
    @POST("./recordlist/")
    fun getOtherRdDetaillist(@Header("membertoken") token: String,
                         @Body param: OtherDetailParam): Flowable<BaseResponseBean<OtherDetailBean>>

    //学习计划下添加视频记录
    @POST("./addrecord/")
    fun addPlayRecord(@Header("membertoken") token: String,
                              @Body parm: CoursePlayRecordParam): Flowable<BaseResponseBean<String>>

    //获取卡片数据
    @POST("./cardnum/")
    fun getAssistCardNum(@Header("membertoken") token: String):Flowable<BaseResponseBean<AssistantInfoBean>>

    /**
     * Returns the same AssistantInfoBean as getAssistCardNum. This call adds an AssistantTypeParam
     * body and posts to ./cardindex/ instead of ./cardnum/.
     */
    @POST("./cardindex/")
    fun getAssistCardInfo(@Header("membertoken") token: String,
                          @Body param: AssistantTypeParam):Flowable<BaseResponseBean<AssistantInfoBean>>

    /**
     * Posts an AssigncardParam to ./assigncard/. Each subscription sends the assignment again.
     */
    @POST("./assigncard/")
    fun assignToOther(@Header("membertoken") token: String,
                          @Body param: AssigncardParam): Flowable<BaseResponseBean<String>>

    /**
     * Posts an AssistantSearchParam to ./searchcard/. The reply is decoded as a list of
     * AssistantActivateBean.
     */
    @POST("./searchcard/")
    fun searchActivateCard(@Header("membertoken") token: String,
                           @Body param: AssistantSearchParam): Flowable<BaseResponseBean<List<AssistantActivateBean>>>

    /**
     * Same param and result types as getActivateNoCardList. Only the path, ./activetedlist/, tells
     * the two apart.
     */
    @POST("./activetedlist/")
    fun getActivateCardList(@Header("membertoken") token: String,
                            @Body param: ActivateInfoParam): Flowable<BaseResponseBean<AssistantCardListBean>>

    /**
     * Identical signature to getActivateCardList, posting to ./unactivetedlist/.
     */
    @POST("./unactivetedlist/")
    fun getActivateNoCardList(@Header("membertoken") token: String,
                              @Body param: ActivateInfoParam): Flowable<BaseResponseBean<AssistantCardListBean>>

    //获取激活数据
    @POST("./todayuser/")
    fun getActivateUserData(@Header("membertoken") token: String,
                            @Body param: ActivateInfoParam): Flowable<BaseResponseBean<ActivateListBean>>

    /**
     * Same ActivateInfoParam and ActivateListBean types as getActivateUserData. Only the path
     * changes, from ./todayuser/ to ./yesuser/.
     */
    @POST("./yesuser/")
    fun getActivateYData(@Header("membertoken") token: String,
                         @Body param: ActivateInfoParam): Flowable<BaseResponseBean<ActivateListBean>>

    /**
     * A token-only POST. It decodes the same AssistantActivateBean list type that
     * searchActivateCard and getPlannerAssignCardlist use.
     */
    @POST("./assigncardlist/")
    fun getAssigncardlist(@Header("membertoken") token: String):Flowable<BaseResponseBean<List<AssistantActivateBean>>>


    //代理订单
    @POST("./isdistributorlist/")
    fun getAgentOrderList(@Header("membertoken") token: String,
                          @Body param: AgentReqBean): Flowable<BaseResponseBean<AgentBillResBean>>

    /**
     * Posts an AgentBillSubmitBean to ./addorder/. A bean type is used here as the request body,
     * and re-subscribing submits the order again.
     */
    @POST("./addorder/")
    fun addAgentOrder(@Header("membertoken") token: String,
                      @Body param: AgentBillSubmitBean): Flowable<BaseResponseBean<String>>


    //获取省份列表
    @POST("./arealist/")
    fun getAreaList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<Province>>>

    /**
     * Posts an AgentAddReqParam to ./applydistributor/ and returns only a String payload.
     */
    @POST("./applydistributor/")
    fun agreenAddAgent(@Header("membertoken") token: String,
                     @Body param: AgentAddReqParam): Flowable<BaseResponseBean<String>>

    /**
     * A token-only POST to ./areaproxylist/. The reply is decoded as a list of RegulateAreaBean.
     */
    @POST("./areaproxylist/")
    fun getExistAgentList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<RegulateAreaBean>>>

    /**
     * Posts an ApplyRegulatorParam to ./addproxy/.
     */
    @POST("./addproxy/")
    fun applyRegulator(@Header("membertoken") token: String,
                       @Body param: ApplyRegulatorParam): Flowable<BaseResponseBean<String>>


    /**
     * Posts an AssistantLowerParam to ./adddistribution/.
     */
    @POST("./adddistribution/")
    fun addLowerAssistant(@Header("membertoken") token: String,
                       @Body param: AssistantLowerParam): Flowable<BaseResponseBean<String>>

    /**
     * Decodes into AssistantLowerData, the same type returned by getPlannerList and by the
     * token-only getRelateAgentList overload. Those three calls differ only in path and body.
     */
    @POST("./distributionlist/")
    fun getLowerAssistantList(@Header("membertoken") token: String,
                              @Body param: AgentIDParam): Flowable<BaseResponseBean<AssistantLowerData>>

    //散户查询
    @POST("./searchstuno/")
    fun searchLowerAssistant(@Header("membertoken") token: String,
                                            @Body param: SearchAstLowerParam): Flowable<BaseResponseBean<AssistantLowerBean>>
    //查询代理的代理
    @POST("./plannerlist/")
    fun getPlannerList(@Header("membertoken") token: String,
                              @Body param: PlannerParam): Flowable<BaseResponseBean<AssistantLowerData>>

    //无激活列表
    @POST("./dunactivetedlist/")
    fun getLowerNoActivateList(@Header("membertoken") token: String,
                              @Body param: LowerAssigncardParam): Flowable<BaseResponseBean<AssistantCardListBean>>

    //激活列表
    @POST("./dactivetedlist/")
    fun getLowerActivateList(@Header("membertoken") token: String,
                              @Body param: LowerAssigncardParam): Flowable<BaseResponseBean<AssistantCardListBean>>

    //查询代理的代理无激活列表
    @POST("./plannerunactivecardslist/")
    fun getPlannerNoActivateList(@Header("membertoken") token: String,
                                @Body param: PlannerCardParam): Flowable<BaseResponseBean<AssistantCardListBean>>

    //查询代理的代理激活列表
    @POST("./planneractivecardslist/")
    fun getPlannerActivateList(@Header("membertoken") token: String,
                               @Body param: PlannerCardParam): Flowable<BaseResponseBean<AssistantCardListBean>>

    /**
     * The planner counterpart of getAssigncardlist. It returns the same AssistantActivateBean list
     * type from ./plannerassigncardlist/.
     */
    @POST("./plannerassigncardlist/")
    fun getPlannerAssignCardlist(@Header("membertoken") token: String):Flowable<BaseResponseBean<List<AssistantActivateBean>>>

    //下分
    @POST("./plannerassigncard/")
    fun plannerAssignToOther(@Header("membertoken") token: String,
                      @Body param: PlannerAssigncardParam): Flowable<BaseResponseBean<String>>

    //收回卡片
    @POST("./deldcards/")
    fun recycleCardsList(@Header("membertoken") token: String,
                    @Body param: RecycleCardsParam): Flowable<BaseResponseBean<String>>

    /**
     * A token-only POST to ./proxyindex/ that returns one RegulateHelperBean.
     */
    @POST("./proxyindex/")
    fun getRegulateHelperInfo(@Header("membertoken") token: String):Flowable<BaseResponseBean<RegulateHelperBean>>

    /**
     * Posts an ExtendQRcodeParam to ./proxyqrcode/ and returns an ExtendQRcodeBean.
     */
    @POST("./proxyqrcode/")
    fun getAgentQRcode(@Header("membertoken") token: String,
                              @Body param: ExtendQRcodeParam): Flowable<BaseResponseBean<ExtendQRcodeBean>>

    /**
     * Returns a list of BannerBean, the same model the home banners use, so list items here share
     * that bean's fields.
     */
    @POST("./classlist/")
    fun getPublicClasslist(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<BannerBean>>>

    /**
     * Posts a PublicCourseParam to ./coursegkk/ and returns one PublicCourseBean.
     */
    @POST("./coursegkk/")
    fun getPublicCourse(@Header("membertoken") token: String,
                        @Body param: PublicCourseParam): Flowable<BaseResponseBean<PublicCourseBean>>

    //违规记录列表
    @POST("./violation/")
    fun getAgainstRuleList(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<RuleRecordBean>>>

    //查看已关联代理
    @POST("./relateagent/")
    fun getRelateAgentList(@Header("membertoken") token: String,
                         @Body param: AgentReqBean): Flowable<BaseResponseBean<AgentData>>
    //查看全部代理
    @POST("./allagentlist/")
    fun getAllAgentList(@Header("membertoken") token: String,
                               @Body param: AgentReqBean): Flowable<BaseResponseBean<AllCountAgentData>>
    //后续代理
    @POST("./relevanceproxy/")
    fun getRelateAgentList(@Header("membertoken") token: String): Flowable<BaseResponseBean<AssistantLowerData>>



    //识假查询
    @POST("./searchcaptcha/")
    fun getAntiFakeCode(@Header("membertoken") token: String,
                               @Body param: AntiFakeCodeParam): Flowable<BaseResponseBean<AntiFakeCodeBean>>

    /**
     * A GET without any header, so it can be sent before a membertoken exists.
     */
    @GET("ishidden")
    fun showAntiFakeState(): Flowable<BaseResponseBean<AntiFakeStateBean>>

    /**
     * Like getStatisticsData, this is a GET that still sends the membertoken header. The reply is
     * decoded as a list of AreaBean.
     */
    @GET("areacount")
    fun getAreaInfo(@Header("membertoken") token: String): Flowable<BaseResponseBean<List<AreaBean>>>

    /**
     * Reuses AboutInfoBean, as getAboutInfo and getPrivacy do, so the text pages share one model.
     * Like them, it sends no token.
     */
    @GET("agreement")
    fun getUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>>

    /**
     * A GET with no token, decoded into AboutInfoBean like getAboutInfo and getUserAggrement.
     */
    @GET("conceal")
    fun getPrivacy(): Flowable<BaseResponseBean<AboutInfoBean>>


    /**
     * A POST with neither body nor headers, so Retrofit sends an empty body. The reply is decoded
     * into the same AboutInfoBean as the other text pages.
     */
    @POST("./facerecognition/")
    fun getFaceUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>>
}
