/*
 * Implements the view callbacks of BasicRequestContract.View, mostly with empty bodies, so a
 * fragment can extend it and override only the results it handles. initPresenter attaches this
 * object to the presenter as its view, and the presenter's results then arrive through these
 * methods. Only requestSuccess and requestFail do work here: each closes the progress dialog and
 * shows the message as a centered toast. The class draws nothing itself, because onCreateView
 * returns null and getLayoutId returns 0, so each subclass supplies its own layout and views.
 */
package com.evnotro.htfapp.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnotro.htfapp.BaseInjectFragment;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.mvp.AboutInfoBean;
import com.evnotro.htfapp.mvp.ActivateListBean;
import com.evnotro.htfapp.mvp.AgentBillResBean;
import com.evnotro.htfapp.mvp.AgentData;
import com.evnotro.htfapp.mvp.AllCountAgentData;
import com.evnotro.htfapp.mvp.AntiFakeCodeBean;
import com.evnotro.htfapp.mvp.AntiFakeStateBean;
import com.evnotro.htfapp.mvp.AreaBean;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.mvp.AssistantCardListBean;
import com.evnotro.htfapp.mvp.AssistantInfoBean;
import com.evnotro.htfapp.mvp.AssistantLowerBean;
import com.evnotro.htfapp.mvp.AssistantLowerData;
import com.evnotro.htfapp.mvp.BaiduTokenBean;
import com.evnotro.htfapp.mvp.BannerBean;
import com.evnotro.htfapp.mvp.BasicRequestContract;
import com.evnotro.htfapp.mvp.BasicRequestPresenter;
import com.evnotro.htfapp.mvp.CollectCatalogBean;
import com.evnotro.htfapp.mvp.CourseCatalogDetail;
import com.evnotro.htfapp.mvp.CourseLearnedDetailBean;
import com.evnotro.htfapp.mvp.CourseSubjectBean;
import com.evnotro.htfapp.mvp.EduTypeListBean;
import com.evnotro.htfapp.mvp.ExamSubjectBean;
import com.evnotro.htfapp.mvp.ExtendQRcodeBean;
import com.evnotro.htfapp.mvp.HappyBean;
import com.evnotro.htfapp.mvp.LearnCourseBean;
import com.evnotro.htfapp.mvp.MainCateSubjectBean;
import com.evnotro.htfapp.mvp.ManageTeacherBean;
import com.evnotro.htfapp.mvp.MessageBean;
import com.evnotro.htfapp.mvp.MessageCountBean;
import com.evnotro.htfapp.mvp.MessageInfoBean;
import com.evnotro.htfapp.mvp.MessageItemBean;
import com.evnotro.htfapp.mvp.MessageNewBean;
import com.evnotro.htfapp.mvp.MineInfoBean;
import com.evnotro.htfapp.mvp.MyLearnCourseBean;
import com.evnotro.htfapp.mvp.NewVersionBean;
import com.evnotro.htfapp.mvp.OtherDetailBean;
import com.evnotro.htfapp.mvp.OtherRecordBean;
import com.evnotro.htfapp.mvp.Province;
import com.evnotro.htfapp.mvp.PublicCourseBean;
import com.evnotro.htfapp.mvp.RegulateAreaBean;
import com.evnotro.htfapp.mvp.RegulateHelperBean;
import com.evnotro.htfapp.mvp.RuleRecordBean;
import com.evnotro.htfapp.mvp.StatisticsBean;
import com.evnotro.htfapp.mvp.StuCategoryBean;
import com.evnotro.htfapp.mvp.StudyMethordBean;
import com.evnotro.htfapp.mvp.SubjectTypeBean;
import com.evnotro.htfapp.mvp.SubmitExamResult;
import com.evnotro.htfapp.mvp.TeachersBean;
import com.evnotro.htfapp.mvp.UserActiveCourseBean;
import com.evnotro.htfapp.mvp.VerifyStringBean;

import java.util.List;

/**
 * @params 基础实现碎片
 **/
public class BaseImplFragment extends BaseInjectFragment<BasicRequestPresenter> implements BasicRequestContract.View {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same constant, or
     * the value reads back as null.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; stays null when the fragment was built without
     * arguments or with a null value.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through a public no-argument constructor, so values must travel
     * in the arguments Bundle and not through constructor parameters.
     */
    public BaseImplFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment.
     */

    public static BaseImplFragment newInstance(String param1, String param2) {
        // Arguments set on the fragment are restored when the system recreates it, which plain
        // fields set on the instance would not be.
        BaseImplFragment fragment = new BaseImplFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment came from the bare constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Returning null leaves this class with no view of its own, so the framework does not call
     * onViewCreated for it; a subclass inflates its own layout here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        // 0 is not a valid layout resource id; each subclass returns its real layout.
        return 0;
    }

    @Override
    protected void initInject() {
        // mPresenter is never assigned in this class, so it must already be set when initPresenter
        // dereferences it; this call hands the fragment to the component that BaseInjectFragment
        // supplies.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        // Registers this object as the presenter's view, so the presenter reaches the callbacks
        // below through it. A subclass's overrides are reached the same way, because the object
        // passed is the subclass instance.
        mPresenter.attachView(this);
    }

    /**
     * Empty callback: a presenter call has no effect here unless a subclass overrides it, as
     * MineFragment does for getMineInfoSuccess.
     */
    @Override
    public void getLoginUserInfoSuccess(UserBean userBean) {

    }

    /**
     * Neither this nor showRequestFail closes the progress dialog; only requestFail does, so a
     * subclass that opens the dialog must close it on its own failure path.
     */
    @Override
    public void requestFailed(String msg) {

    }

    @Override
    public void showRequestFail(String errorMsg) {

    }

    /**
     * Shared pattern with requestFail: close the progress dialog a subclass opened before the
     * request, then show the server text in the middle of the screen. A null msg is passed
     * straight to showToastGravity.
     */
    @Override
    public void requestSuccess(String msg) {
        dismissProgressDialog();
        showToastGravity(msg, Gravity.CENTER);
    }

    /**
     * Same steps as requestSuccess, so success and failure messages look the same to the user;
     * only the presenter's choice of method tells them apart.
     */
    @Override
    public void requestFail(String msg) {
        dismissProgressDialog();
        showToastGravity(msg, Gravity.CENTER);
    }

    /**
     * Left empty so each page decides what to show; MineFragment's override also closes the
     * progress dialog it opened in getData.
     */
    @Override
    public void getMineInfoSuccess(MineInfoBean mineInfoBean) {
    }

    @Override
    public void showAntiFakeStateSuccess(AntiFakeStateBean antiFakeStateBean) {

    }

    @Override
    public void getAntiFakeCodeSuccess(AntiFakeCodeBean antiFakeCodeBean) {

    }

    /**
     * Fail callbacks with no parameters give an override no server text, so it can only show its
     * own message.
     */
    @Override
    public void getAntiFakeCodeFail() {

    }

    @Override
    public void getPrepareExamListSuccess(List<MainCateSubjectBean> cateSubjectBeanList) {

    }

    @Override
    public void getPublicCourseSuccess(PublicCourseBean publicCourseRecordBean) {

    }

    @Override
    public void getPrepareExamListFail() {

    }

    @Override
    public void getExamSubjectListSuccess(List<ExamSubjectBean> examSubjectBeanList) {

    }

    @Override
    public void getWrongExamSubjectListSuccess(List<ExamSubjectBean> examSubjectBeanList) {

    }

    @Override
    public void getHappyListSuccess(List<HappyBean> happyBeanList) {

    }

    @Override
    public void getStuCategorySuccess(StuCategoryBean stuCategoryBean) {

    }

    @Override
    public void getStuCategoryFailed(String msg) {

    }

    @Override
    public void getCourseLearnedListSuccess(List<CourseLearnedDetailBean> learnedDetailBeanList) {

    }

    @Override
    public void getCourselistSuccess(List<SubjectTypeBean> subjectTypeBeanList) {

    }

    /**
     * Takes both the catalog and the server message, so an override can show the message even when
     * it uses the catalog.
     */
    @Override
    public void getCatalogListSuccess(CourseCatalogDetail courseCatalogDetail, String msg) {

    }

    @Override
    public void getCatalogListFailed(String msg) {

    }

    @Override
    public void addPlayRecordSuccess(String msg) {

    }

    @Override
    public void deleteCollectSuccess(String msg) {

    }

    @Override
    public void deleteCollectFailed(String msg) {

    }

    @Override
    public void getCollectListSuccess(List<CollectCatalogBean> collectCatalogBeanList) {

    }

    @Override
    public void addCollectSuccess(String msg) {

    }

    @Override
    public void addCollectFail(String msg) {

    }

    @Override
    public void submitExamResultSuccess(SubmitExamResult submitExamResult) {

    }

    @Override
    public void activiteCourseSuccess(String msg) {

    }

    @Override
    public void activiteCourseFail(String msg) {

    }

    /**
     * List callbacks like this one receive whatever list the presenter passes; an override should
     * handle an empty list, since nothing here checks it.
     */
    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> myCourseBeanList) {

    }

    @Override
    public void logoutUserSuccess(String msg) {

    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean learnCourseBean) {

    }

    @Override
    public void getMemberrecordFail() {

    }

    /**
     * Success and failure for the channel version check carry no data; an override can react only
     * to which of the two is called.
     */
    @Override
    public void checkChannelVersionSuccess() {

    }

    @Override
    public void checkChannelVersionFail() {

    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean newVersionBean) {

    }

    @Override
    public void checkNewVersionFail() {

    }

    @Override
    public void getMessagelistSuccess(List<MessageBean> messageBeanList) {

    }

    @Override
    public void getActivityMsglistSuccess(List<MessageBean> messageBeanList) {

    }

    @Override
    public void getMsgActNewSuccess(MessageBean messageBean) {

    }

    @Override
    public void updateAllMsgSuccess(String msg) {

    }

    @Override
    public void getManagerStudyPlanSuccess(List<StudyMethordBean> studyMethordBeanList) {

    }

    @Override
    public void getManagerStudyPlanFail() {

    }

    @Override
    public void getManagerlistSuccess(List<ManageTeacherBean> manageTeacherBeanList) {

    }

    @Override
    public void getManagerlistFail() {

    }

    @Override
    public void getTeacherListSuccess(List<TeachersBean> teachersBeanList) {

    }

    @Override
    public void getBannersSuccess(List<BannerBean> bannerBeanList) {

    }

    @Override
    public void getBannersFail(String msg) {

    }

    @Override
    public void saveStudyPlanSuccess(String msg) {

    }

    @Override
    public void saveStudyPlanFail(String msg) {

    }

    @Override
    public void getEducationLevelListSuccess(List<EduTypeListBean> eduTypeListBeanList) {

    }

    @Override
    public void getExistAgentListSuccess(List<RegulateAreaBean> regulateAreaBeanList) {

    }

    @Override
    public void getRegulateHelperInfoSuccess(RegulateHelperBean regulateHelperBean) {

    }


    @Override
    public void getAgentQRcodeSuccess(ExtendQRcodeBean extendQRcodeBean) {

    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean otherRecordBean) {

    }

    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean detailBean) {

    }

    @Override
    public void searchSubjectSuccess(List<CourseSubjectBean> courseSubjectBeanList) {

    }

    @Override
    public void assignToOtherSuccess(String msg) {

    }

    @Override
    public void bindPhoneNumSuccess(String msg) {

    }

    /**
     * Takes no arguments, unlike logoffAccountFail which carries the failure text.
     */
    @Override
    public void logoffAccountSuccess() {

    }

    @Override
    public void logoffAccountFail(String msg) {

    }

    @Override
    public void getAboutInfoSuccess(AboutInfoBean aboutInfoBean) {

    }


    @Override
    public void getAreaInfoSuccess(List<AreaBean> areaBeanList) {

    }

    @Override
    public void getAreaListSuccess(List<Province> provinceList) {

    }

    @Override
    public void getBaiduTokenSuccess(BaiduTokenBean tokenBean) {

    }

    @Override
    public void getBaiduTokenFail() {

    }

    @Override
    public void getVerifyCodeSuccess() {

    }

    @Override
    public void getVerifyStringSuccess(VerifyStringBean verifyStringBean) {

    }

    @Override
    public void getVerifyStringFailed() {

    }

    @Override
    public void submitVerifyStringSuccess() {

    }

    @Override
    public void submitVerifyStringFailed() {

    }

    @Override
    public void getAgainstRuleListSuccess(List<RuleRecordBean> recordBeanList) {

    }

    @Override
    public void getStatisticsDataSuccess(StatisticsBean statisticsBean) {

    }

    /**
     * Receives the same UserBean type as getLoginUserInfoSuccess, so an override can share the
     * handling of both login results.
     */
    @Override
    public void getPhoneLoginSuccess(UserBean userBean) {

    }

    @Override
    public void getAllAgentListSuccess(AllCountAgentData allCountAgentData) {

    }

    @Override
    public void getAgentOrderListSuccess(AgentBillResBean agentBillResBean) {

    }

    @Override
    public void getLowerActivateListSuccess(AssistantLowerBean assistantLowerBean) {

    }

    @Override
    public void getAssigncardlistSuccess(List<AssistantActivateBean> activateBeanList) {

    }

    @Override
    public void searchActivateCardSuccess(List<AssistantActivateBean> activateBeanList) {

    }

    @Override
    public void recycleCardsListSuccess(String msg) {

    }

    @Override
    public void addAgentOrderSuccess(String msg) {

    }

    @Override
    public void getRelateAgentListSuccess(AgentData agentData) {

    }

    @Override
    public void getRelateAgentListFail(String msg) {

    }

    @Override
    public void getLowerAssistantListSuccess(AssistantLowerData assistantLowerData) {

    }

    /**
     * Like getCatalogListSuccess, this passes a message alongside the result.
     */
    @Override
    public void searchLowerAssistantSuccess(AssistantLowerBean assistantLowerBean, String msg) {

    }

    @Override
    public void addLowerAssistantSuccess(String msg) {

    }

    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean assistantInfoBean) {

    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean assistantCardListBean) {

    }

    @Override
    public void getActivateUserDataSuccess(ActivateListBean activateListBean) {

    }

    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> myLearnCourseBeanList) {

    }

    @Override
    public void getMyCourseListFail(String msg) {

    }

    @Override
    public void getMsgCountAndNewSuccess(MessageNewBean messageNewBean) {

    }

    @Override
    public void getMsgCountAndNewFail(String msg) {

    }

    @Override
    public void getMessageListSuccess(List<MessageItemBean> messageItemBeanList) {

    }

    @Override
    public void getMessageCountSuccess(MessageCountBean messageCountBean) {

    }

    /**
     * Last of the empty callbacks; a new method added to BasicRequestContract.View needs an
     * implementation in this class, or every subclass breaks.
     */
    @Override
    public void getMessageInfoSuccess(MessageInfoBean messageInfoBean) {

    }

}
