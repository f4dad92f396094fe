/*
 * Declares the contract between the presenter and view layers for the app's server requests. The
 * contract is an outer interface that holds no state and only groups two nested interfaces.
 * Presenter<T> lists one method per request, and each takes a token string and/or a parameter
 * object. View lists the callbacks that report outcomes, and each has an empty default body, so an
 * implementing screen overrides only those it cares about. No method returns a value, so results
 * can only come back through View callbacks. Nothing in these interfaces ties any given request to
 * any given callback.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.model.UserBean

/**
 * A namespace only: it has no members of its own, so code refers to its nested types as
 * BasicRequestContract.Presenter and BasicRequestContract.View.
 */
interface BasicRequestContract {


    /**
     * T is passed straight through to BaseContract.BasePresenter, whose declaration decides what
     * it means. Every method here returns Unit, so a caller cannot tell from the call itself
     * whether the request succeeded. Many methods take a token string and some take a membertoken
     * instead, but this interface enforces nothing about their content; an empty string compiles
     * the same. getMessagelist and getMessageList both exist with identical signatures and differ
     * only in the case of one letter, so a slip in case silently calls the other method.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        //获取手机验证码
        fun getVerifyCode(parm: VerifyCodeParam)

        //获取用户协议
        fun getUserAggrement()

        //获取隐私政策
        fun getPrivacy()

        //获取人脸识别用户协议
        fun getFaceUserAggrement()

        //获取核验秘钥
        fun getVerifyString()

        //提交核验结果
        fun submitVerifyString(parm: VerifyStringParam)

        //手机号登录
        fun getPhoneLogin(parm: PhoneLoginParam)

        //密码登录
        fun pwdLogin(parm: UserPwdLoginParam)

        //绑定手机号
        fun bindPhoneNum(token: String, parm: PhoneLoginParam)

        //修改手机号
        fun changePhoneNum(token: String, parm: PhoneLoginParam)

        //设置密码
        fun setUserPwd(token: String, parm: UserPwdParam)

        //获取用户信息
        fun getLoginUserInfo(parm: LoginPlatformParam)

        //获取地区列表
        fun getAreaList(token: String)

        //版本更新
        fun checkNewVersion(parm: NewVersionParam)

        //渠道最新版本查询
        fun checkChannelVersion(type: String, curversion: String)

        //主界面轮播图
        fun getBanners()

        //获取我的界面信息
        fun getMineInfo(token: String)

        //获取已学课程列表
        fun getCourseLearnedList(token: String, param: CourseLearnedParam)

        //获取学员类别
        fun getStuCategory(token: String)

        //根据用户获课程
        fun getUserActiveCourse(token: String)

        //获取主题（子分类）
        fun getCourselist(membertoken: String, param: MainCourseParam)

        //搜索主题（子分类）
        fun searchSubject(membertoken: String, param: SearchSubjectParam)

        //加入收藏
        fun addCollect(token: String, param: CollectParam)

        //取消收藏
        fun deleteCollect(token: String, ids: String)

        //加入播放历史记录
        fun addPlayRecord(token: String, parm: CoursePlayRecordParam)

        //查询播放历史记录
        fun getMemberrecord(token: String)

        //查询消息类别以及最新一条有新消息的内容
        fun getMsgCountAndNew(token: String)

        //获取公考课程
        fun getPublicCourse(membertoken: String, param: PublicCourseParam)

        //获取课程目录
        fun getCatalogList(token: String, param: CancelCollectParam)

        //获取考试科目列表
        fun getExamSubjectList(membertoken: String, param: ExamSubjectParam)

        //获取错题科目列表
        fun getWrongExamSubjectList(membertoken: String, param: ExamSubjectParam)

        //获取培训管家
        fun getManagerlist(token: String)

        //获取收藏列表
        fun getCollectList(token: String)

        //删除单条收藏记录
        fun deleteSingleCollect(token: String, parm: CollectDelSingleParam)

        //获取happy列表
        fun getHappyList(membertoken: String)

        //获取消息列表
        fun getMessagelist(token: String)

        //退出登录
        fun logoutUser(token: String)

        //注销登录
        fun logoffAccount(token: String)

        //一键标记已读
        fun updateAllMsg(token: String)

        //根据消息ID标记已读
        fun updateSingleMsg(token: String, im_id: String)

        //查询系统消息列表【系统活动】
        fun getActivityMsglist(token: String)

        //获取最新活动消息
        fun getMsgActNew(token: String)

        //获取活动消息详情
        fun getActMessageInfo(token: String, param: MessageActInfoParam)

        //发送用户反馈
        fun feedback(membertoken: String, param: FeedbackParam)

        //提交试卷
        fun submitExam(membertoken: String, param: SubmitExamParam)


        //获取关于信息
        fun getAboutInfo()

        //获取全部推广员列表
        fun getAllAgentList(token: String, param: AgentReqBean)

        //同意添加推广员
        fun agreenAddAgent(token: String, param: AgentAddReqParam)

        //修改消息
        fun changeAnyMessage(membertoken: String)

        //获取百度token
        fun getBaiduToken()

        //申请成为监管员
        fun applyRegulator(token: String, param: ApplyRegulatorParam)

        //获取所在地区
        fun getAreaInfo(token: String)

        //获取现有推广员列表
        fun getExistAgentList(token: String)

        //获取我的推广二维码
        fun getAgentQRcode(token: String, param: ExtendQRcodeParam)

        //查询其他记录
        fun searchOtherRecord(token: String, param: SearchOtherParam)

        //获取相关推广员列表
        fun getRelateAgentList(token: String, param: AgentReqBean)

        //获取相关订单列表
        fun getAgentOrderList(token: String, param: AgentReqBean)

        //获取消息列表
        fun getMessageList(token: String)

        //获取消息详情
        fun getMessageInfo(token: String, messageid: String)

        //获取违规记录列表
        fun getAgainstRuleList(token: String)

        //获取其他记录详情列表
        fun getOtherRdDetaillist(token: String, param: OtherDetailParam)

        //添加推广订单
        fun addAgentOrder(token: String, param: AgentBillSubmitBean)

        //获取可分配卡列表
        fun getAssigncardlist(token: String)

        //分配卡给他人
        fun assignToOther(token: String, param: AssigncardParam)

        //添加下级助教
        fun addLowerAssistant(token: String, param: AssistantLowerParam)

        //获取下级助教列表
        fun getLowerAssistantList(token: String, param: AgentIDParam)

        //回收卡
        fun recycleCardsList(token: String, param: RecycleCardsParam)

        //搜索下级助教
        fun searchLowerAssistant(token: String, param: SearchAstLowerParam)

        //获取助教卡信息
        fun getAssistCardInfo(token: String, param: AssistantTypeParam)

        //获取助教卡数量
        fun getAssistCardNum(token: String)

        //获取激活用户数据
        fun getActivateUserData(token: String, param: ActivateInfoParam)

        //激活课程
        fun activiteCourse(token: String, param: ActivateCodeParam)

        //激活课程1
        fun activiteCourse1(token: String, param: ActivateCodeParam)

        //获取激活卡列表
        fun getActivateCardList(token: String, param: ActivateInfoParam)

        //获取未激活卡列表
        fun getActivateNoCardList(token: String, param: ActivateInfoParam)

        //搜索激活卡
        fun searchActivateCard(token: String, param: AssistantSearchParam)

        //获取已激活数据
        fun getActivateYData(token: String, param: ActivateInfoParam)

        //删除下级助教
        fun deleteOneAssistant(token: String, param: DeleteAssistantParam)

        //删除老师
        fun deleteOneTeacher(token: String, param: DeleteAssistantTeacher)

        //获取下级激活列表
        fun getLowerActivateList(token: String, param: LowerAssigncardParam)

        //获取下级助教未激活列表
        fun getLowerNoActivateList(token: String, param: LowerAssigncardParam)

        //获取备考列表
        fun getPrepareExamList(token: String)

        //获取我的课程记录列表
        fun getMyCourseRecordList(token: String)

        //获取学习计划
        fun getManagerStudyPlan(token: String)

        //保存学习计划
        fun saveStudyPlan(token: String, classify_id: String)

        //获取防伪状态
        fun showAntiFakeState()

        //获取防伪码
        fun getAntiFakeCode(token: String, param: AntiFakeCodeParam)

        //获取监管助手信息
        fun getRegulateHelperInfo(token: String)

        //获取学历层次列表
        fun getEducationLevelList(token: String)

        //获取统计数据
        fun getStatisticsData(token: String)

        //获取老师列表
        fun getTeacherList(token: String)

        //获取消息总数
        fun getMessageCount(token: String)

        //获取计划师列表
        fun getPlannerList(token: String, param: PlannerParam)

        //获取计划师已激活列表
        fun getPlannerActivateList(token: String, param: PlannerCardParam)

        //获取计划师未激活列表
        fun getPlannerNoActivateList(token: String, param: PlannerCardParam)

        //计划师获取可分配卡列表
        fun getPlannerAssignCardlist(token: String)

        //计划师分配给他人
        fun plannerAssignToOther(token: String, param: PlannerAssigncardParam)
    }

    /**
     * Every callback has an empty body, so a view that forgets to override one drops that outcome
     * without any error. The three generic failure callbacks differ only in nullability:
     * requestFailed and showRequestFail accept a null message, while requestFail takes a non-null
     * String. Per-request callbacks mix both styles, so check each signature before passing a
     * possibly null server message. getMessagelistSuccess and getMessageListSuccess also differ
     * only by letter case, and they carry different element types: MessageBean and
     * MessageItemBean.
     */
    interface View : BaseContract.BaseView {

        //请求失败
        fun requestFailed(msg: String?) {}

        //请求失败
        fun requestFail(msg: String) {}

        //显示请求失败
        fun showRequestFail(msg: String?) {}

        //获取验证码成功
        fun getVerifyCodeSuccess() {}

        //请求成功
        fun requestSuccess(msg: String) {}

        //获取核验秘钥结果
        fun getVerifyStringSuccess(data: VerifyStringBean) {}
        /**
         * Unlike most failure callbacks, this one takes no message, so a view can only report that
         * fetching the verification string failed, not why.
         */
        fun getVerifyStringFailed() {}

        //显示提交核验结果是否成功
        fun submitVerifyStringSuccess() {}

        /**
         * Takes no argument, mirroring submitVerifyStringSuccess, so the view learns only whether
         * submission failed and gets no reason to show.
         */
        fun submitVerifyStringFailed() {}

        //手机号登录，获取用户信息成功
        fun getPhoneLoginSuccess(userBean: UserBean?) {}

        //绑定手机号成功
        fun bindPhoneNumSuccess(msg: String?) {}

        //获取用户信息
        fun getLoginUserInfoSuccess(userBean: UserBean?) {}

        /**
         * The list parameter is nullable, so an override must treat null as different from an
         * empty list. Calling size or iterating without a null check will not compile.
         */
        fun getAreaListSuccess(data: List<Province>?) {}

        //获取我的信息成功
        fun getMineInfoSuccess(mineInfoBean: MineInfoBean) {}

        //版本更新成功
        fun checkNewVersionSuccess(data: NewVersionBean?) {}

        //版本更新失败
        fun checkNewVersionFail() {}

        /**
         * Carries no data, unlike checkNewVersionSuccess, which receives a NewVersionBean. The
         * view learns only that the channel check succeeded.
         */
        fun checkChannelVersionSuccess() {}

        /**
         * Also takes no arguments, so a channel version failure reaches the view with no message.
         */
        fun checkChannelVersionFail() {}

        //获取主界面头图信息成功
        fun getBannersSuccess(bannerBeanList: List<BannerBean>?) {}

        /**
         * The message may be null, so an override that shows it must supply its own fallback text.
         */
        fun getBannersFail(msg: String?) {}

        //获取学员类别成功
        fun getStuCategorySuccess(data: StuCategoryBean?) {}

        /**
         * Nullable message, matching getStuCategorySuccess, whose StuCategoryBean is nullable too.
         */
        fun getStuCategoryFailed(msg: String?) {}

        //获取用户课程成功
        fun getUserActiveCourseSuccess(data: List<UserActiveCourseBean>?) {}

        //获取主题（子分类）成功
        fun getCourselistSuccess(data: List<SubjectTypeBean>?) {}

        //搜索科目成功
        fun searchSubjectSuccess(subjectBeans: List<CourseSubjectBean>?) {}

        //获取已学课程列表成功
        fun getCourseLearnedListSuccess(data: List<CourseLearnedDetailBean>?) {}

        //获取课程目录成功
        fun getCatalogListSuccess(data: CourseCatalogDetail?, msg: String?) {}

        /**
         * Pairs with getCatalogListSuccess, which also carries a nullable msg, so both outcomes
         * can give the view text to display.
         */
        fun getCatalogListFailed(msg: String?) {}

        //加入收藏成功
        fun addCollectSuccess(msg: String?) {}

        /**
         * Takes a non-null String while addCollectSuccess takes String?. A Kotlin caller must
         * therefore resolve a null message before reporting this failure.
         */
        fun addCollectFail(msg: String) {}

        //取消收藏成功
        fun deleteCollectSuccess(msg: String?) {}

        /**
         * Nullable message, unlike addCollectFail, even though both report the outcome of changing
         * a collection.
         */
        fun deleteCollectFailed(msg: String?) {}

        //获取收藏列表成功
        fun getCollectListSuccess(list: List<CollectCatalogBean>?) {}

        //加入播放记录成功
        fun addPlayRecordSuccess(msg: String?) {}

        //获取播放记录
        fun getMemberrecordSuccess(learnCourseBean: LearnCourseBean?) {}

        /**
         * Takes no message, so a failed play-record query can only be shown generically.
         */
        fun getMemberrecordFail() {}

        //获取消息总数
        fun getMessageCountSuccess(data: MessageCountBean?) {}

        //获取活动消息列表成功
        fun getActivityMsglistSuccess(messageList: List<MessageBean>?) {}

        //获取考试科目列表成功
        fun getExamSubjectListSuccess(data: List<ExamSubjectBean>?) {}

        //获取错题科目列表成功
        fun getWrongExamSubjectListSuccess(data: List<ExamSubjectBean>?) {}

        //获取培训管家列表成功
        fun getManagerlistSuccess(manageTeacherList: List<ManageTeacherBean>?) {}

        /**
         * Takes no argument, so failure of the manager list reaches the view with no message.
         */
        fun getManagerlistFail() {}

        //提交考试结果
        fun submitExamResultSuccess(data: SubmitExamResult?) {}

        //获取老师列表成功
        fun getTeacherListSuccess(data: List<TeachersBean>?) {}

        //获取我的课程列表成功
        fun getMyCourseListSuccess(myLearnCourseList: List<MyLearnCourseBean>?) {}

        /**
         * Nullable message, matching the nullable list that getMyCourseListSuccess receives.
         */
        fun getMyCourseListFail(msg: String?) {}

        //获取公考课程成功
        fun getPublicCourseSuccess(data: PublicCourseBean?) {}

        //获取happy列表成功
        fun getHappyListSuccess(data: List<HappyBean>?) {}

        //获取消息列表成功
        fun getMessagelistSuccess(messageList: List<MessageBean>?) {}

        //获取消息列表成功
        fun getMessageListSuccess(data: List<MessageItemBean>?) {}

        /**
         * Receives MainCateSubjectBean items, and the list itself may be null.
         */
        fun getPrepareExamListSuccess(dataList: List<MainCateSubjectBean>?) {}

        /**
         * Takes no argument, so the view cannot show why the prepare-exam list failed.
         */
        fun getPrepareExamListFail() {}

        //退出登录
        fun logoutUserSuccess(msg: String?) {}

        //注销账户
        fun logoffAccountSuccess() {}

        /**
         * Success carries nothing, but failure carries a nullable message. An override should
         * guard for null before displaying it.
         */
        fun logoffAccountFail(msg: String?) {}

        //标记所有消息已读
        fun updateAllMsgSuccess(message: String?) {}

        //获取关于信息成功
        fun getAboutInfoSuccess(aboutInfoBean: AboutInfoBean) {}

        //获取全部推广员列表成功
        fun getAllAgentListSuccess(data: AllCountAgentData?) {}

        //获取最新消息数据成功
        fun getMsgActNewSuccess(messageBean: MessageBean?) {}

        //获取百度token成功
        fun getBaiduTokenSuccess(baiduTokenBean: BaiduTokenBean?) {}

        /**
         * No argument: a view handling a failed Baidu token fetch has no message to show.
         */
        fun getBaiduTokenFail() {}

        //获取所在地区成功
        fun getAreaInfoSuccess(areaList: List<AreaBean>?) {}

        //获取现有推广员列表成功
        fun getExistAgentListSuccess(data: List<RegulateAreaBean>?) {}

        //获取用户推广二维码成功
        fun getAgentQRcodeSuccess(data: ExtendQRcodeBean?) {}

        //查询其他记录成功
        fun searchOtherRecordSuccess(otherRecordBean: OtherRecordBean?) {}

        //获取相关推广员列表成功
        fun getRelateAgentListSuccess(data: AgentData?) {}

        /**
         * Non-null msg, while getRelateAgentListSuccess receives a nullable AgentData. A caller
         * must pass a concrete string here even when the server sent none.
         */
        fun getRelateAgentListFail(msg: String) {}

        //获取相关推广的订单列表成功
        fun getAgentOrderListSuccess(billInfo: AgentBillResBean) {}

        //获取消息详情成功
        fun getMessageInfoSuccess(messageInfoBean: MessageInfoBean?) {}

        //获取违规记录列表成功
        fun getAgainstRuleListSuccess(list: List<RuleRecordBean>) {}

        //获取其他记录详情成功
        fun getOtherRdDetaillistSuccess(data: OtherDetailBean) {}

        //添加推广订单成功
        fun addAgentOrderSuccess(msg: String) {}

        //获取可分配卡列表成功
        fun getAssigncardlistSuccess(list: List<AssistantActivateBean>?) {}

        //分配成功
        fun assignToOtherSuccess(msg: String?) {}

        //添加下级助教成功
        fun addLowerAssistantSuccess(msg: String?) {}

        //获取下级助教列表
        fun getLowerAssistantListSuccess(data: AssistantLowerData?) {}

        //回收卡成功
        fun recycleCardsListSuccess(msg: String?) {}

        //查询下级助教成功
        fun searchLowerAssistantSuccess(data: AssistantLowerBean?, msg: String?) {}

        //获取助教卡信息成功
        fun getAssistCardInfoSuccess(assistantInfoBean: AssistantInfoBean?) {}

        //激活课程成功
        fun activiteCourseSuccess(activiteCode: String?) {}

        /**
         * Presenter declares both activiteCourse and activiteCourse1 with the same parameter
         * types, but View has only this one fail callback and activiteCourseSuccess. The callback
         * itself therefore cannot tell which request produced it. The message is non-null.
         */
        fun activiteCourseFail(msg: String) {}

        //获取激活卡列表成功
        fun getActivateCardListSuccess(assistantCardListBean: AssistantCardListBean?) {}

        //搜索激活卡成功
        fun searchActivateCardSuccess(assistantSearchList: List<AssistantActivateBean>?) {}

        //获取激活用户数据成功
        fun getActivateUserDataSuccess(dataList: ActivateListBean?) {}

        //获取下级助教激活信息成功
        fun getLowerActivateListSuccess(data: AssistantLowerBean?) {}

        //获取学习计划成功
        fun getManagerStudyPlanSuccess(studyPlan: List<StudyMethordBean>?) {}

        /**
         * Takes no argument, while saveStudyPlanFail takes a message, so the two failures around
         * the study plan are reported with different detail.
         */
        fun getManagerStudyPlanFail() {}

        //保存学习计划结果
        fun saveStudyPlanSuccess(msg: String) {}

        /**
         * Both saveStudyPlanSuccess and this callback take a non-null String. In Kotlin the
         * compiler rejects null here, and a Kotlin override receiving null from Java code fails
         * its parameter null check at runtime.
         */
        fun saveStudyPlanFail(msg: String) {}

        //获取防伪状态成功
        fun showAntiFakeStateSuccess(antiFakeStateBean: AntiFakeStateBean?) {}

        /**
         * The AntiFakeCodeBean may be null even on success, so an override must check it before
         * reading fields.
         */
        fun getAntiFakeCodeSuccess(data: AntiFakeCodeBean?) {}

        /**
         * Takes no message, so a failed anti-fake code request can only be reported generically.
         */
        fun getAntiFakeCodeFail() {}

        //获取监管信息
        fun getRegulateHelperInfoSuccess(data: RegulateHelperBean?) {}

        //获取学历层次列表成功
        fun getEducationLevelListSuccess(dataList: List<EduTypeListBean>?) {}

        //获取统计数据
        fun getStatisticsDataSuccess(statisticsBean: StatisticsBean?) {}

        //查询消息数量及最新消息
        fun getMsgCountAndNewSuccess(messageNewBean: MessageNewBean?) {}

        /**
         * Nullable message, pairing with getMsgCountAndNewSuccess, whose MessageNewBean is also
         * nullable, so both outcomes need null handling.
         */
        fun getMsgCountAndNewFail(message: String?) {}

    }

}
