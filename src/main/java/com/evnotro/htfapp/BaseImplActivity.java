/*
 * A base Android activity that gets a BasicRequestPresenter through dependency injection, attaches
 * itself to that presenter as the view, and implements every callback of
 * BasicRequestContract.View. Subclasses therefore override only the responses their screen
 * handles. initInject asks the activity component to inject this instance, and initPresenter
 * registers the activity with mPresenter, which must already be set when it runs. The presenter
 * reports results by calling the callback methods. All of those callbacks are empty here except
 * requestFail and requestFailed, which close the progress dialog and show the error text as a
 * toast.
 */
package com.evnotro.htfapp;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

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

public class BaseImplActivity extends BaseInjectActivity<BasicRequestPresenter> implements BasicRequestContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the simple name of the concrete subclass at error level on each creation, so the
        // log shows which screen was opened; the name comes from getClass, so it is never
        // BaseImplActivity for a subclass.
        Log.e("1608", "onCreate: " + this.getClass().getSimpleName());
    }

    @Override
    public int getLayout() {
        // Returns 0, which is never a valid Android resource id, so any subclass that needs a
        // layout has to override this.
        return 0;
    }

    @Override
    protected void initInject() {
        // Hands this instance to the activity component so its injected members are filled before
        // later setup reads them.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        // mPresenter is dereferenced without a null check, so it must be set before this runs or a
        // NullPointerException is thrown; once attached, the presenter delivers results through
        // the callback methods below.
        mPresenter.attachView(this);
    }

    /**
     * Declared here rather than inherited; it returns null unless a subclass overrides it, so any
     * caller must handle a null view.
     */
    public View getContentView() {
        return null;
    }

    /**
     * Closes the progress dialog first so it does not stay on screen after this failure, then
     * shows desc as a toast centered with Gravity.CENTER.
     */
    @Override
    public void requestFail(String desc) {
        dismissProgressDialog();
        showToast(desc, Gravity.CENTER);
    }

    /**
     * Takes the same steps as requestFail, but calls the showToast overload without a gravity
     * argument, so the toast appears wherever that overload places it.
     */
    @Override
    public void requestFailed(String desc) {
        dismissProgressDialog();
        showToast(desc);
    }

    /**
     * Success with a message does nothing by default and does not dismiss the progress dialog, so
     * a subclass that showed one has to close it in its own override.
     */
    @Override
    public void requestSuccess(String desc) {

    }

    /**
     * Unlike requestFail and requestFailed, this failure callback is empty: it neither closes the
     * progress dialog nor shows desc.
     */
    @Override
    public void showRequestFail(String desc) {

    }

    @Override
    public void getAntiFakeCodeSuccess(AntiFakeCodeBean bean) {

    }

    /**
     * Several failure callbacks, such as this one, carry no message and are empty, so by default
     * that kind of failure leaves the screen unchanged.
     */
    @Override
    public void getAntiFakeCodeFail() {

    }

    @Override
    public void getBaiduTokenSuccess(BaiduTokenBean bean) {

    }

    @Override
    public void getBaiduTokenFail() {

    }

    @Override
    public void getCourselistSuccess(List<SubjectTypeBean> subjectTypeBeans) {

    }

    @Override
    public void getExamSubjectListSuccess(List<ExamSubjectBean> subjectBeans) {

    }

    @Override
    public void showAntiFakeStateSuccess(AntiFakeStateBean bean) {

    }

    /**
     * Both outcomes of course activation are empty here, so a screen that starts activation must
     * override them to show any result.
     */
    @Override
    public void activiteCourseSuccess(String desc) {

    }

    @Override
    public void activiteCourseFail(String desc) {

    }

    @Override
    public void getStuCategorySuccess(StuCategoryBean stuCategoryBean) {

    }

    @Override
    public void getStuCategoryFailed(String desc) {

    }

    @Override
    public void searchSubjectSuccess(List<CourseSubjectBean> subjectBeans) {

    }

    @Override
    public void getAreaInfoSuccess(List<AreaBean> areaBeans) {

    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean version) {

    }

    @Override
    public void checkNewVersionFail() {

    }

    @Override
    public void logoutUserSuccess(String desc) {

    }

    @Override
    public void updateAllMsgSuccess(String desc) {

    }

    @Override
    public void deleteCollectSuccess(String desc) {

    }

    @Override
    public void deleteCollectFailed(String desc) {

    }

    @Override
    public void getCollectListSuccess(List<CollectCatalogBean> catalogBeans) {

    }

    @Override
    public void addCollectSuccess(String desc) {

    }

    @Override
    public void addCollectFail(String desc) {

    }

    @Override
    public void getCourseLearnedListSuccess(List<CourseLearnedDetailBean> list) {

    }

    /**
     * The msg of the response is passed back with the catalog.
     */
    @Override
    public void getCatalogListSuccess(CourseCatalogDetail data, String msg) {

    }

    @Override
    public void getCatalogListFailed(String desc) {

    }

    @Override
    public void addPlayRecordSuccess(String desc) {

    }

    /**
     * The count-and-new pair has both a success and a failure callback; both are empty, so neither
     * updates anything unless a subclass overrides it.
     */
    @Override
    public void getMsgCountAndNewSuccess(MessageNewBean newBean) {

    }

    @Override
    public void getMsgCountAndNewFail(String desc) {

    }

    @Override
    public void getAreaListSuccess(List<Province> provinces) {

    }

    @Override
    public void getManagerlistSuccess(List<ManageTeacherBean> managerTeaBeans) {

    }

    @Override
    public void getManagerlistFail() {

    }

    @Override
    public void getTeacherListSuccess(List<TeachersBean> teadherList) {

    }

    @Override
    public void getBannersSuccess(List<BannerBean> bannerList) {

    }

    @Override
    public void getBannersFail(String desc) {

    }

    @Override
    public void getManagerStudyPlanSuccess(List<StudyMethordBean> studyPlan) {

    }

    @Override
    public void getManagerStudyPlanFail() {

    }

    @Override
    public void getMessagelistSuccess(List<MessageBean> messageBeans) {

    }

    @Override
    public void getPublicCourseSuccess(PublicCourseBean publicCourseBean) {

    }

    @Override
    public void getLoginUserInfoSuccess(UserBean user) {

    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean learnCourseBean) {

    }

    @Override
    public void getMemberrecordFail() {

    }

    @Override
    public void saveStudyPlanSuccess(String desc) {

    }

    @Override
    public void saveStudyPlanFail(String desc) {

    }

    /**
     * Takes no argument, so an override learns only that the code request succeeded and receives
     * no data from the response.
     */
    @Override
    public void getVerifyCodeSuccess() {
    }

    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> myLearnCourseBeans) {

    }

    @Override
    public void getPhoneLoginSuccess(UserBean user) {

    }

    @Override
    public void getVerifyStringSuccess(VerifyStringBean verifyStringBean) {

    }

    @Override
    public void getVerifyStringFailed() {

    }

    @Override
    public void getActivityMsglistSuccess(List<MessageBean> messageBeans) {

    }

    @Override
    public void getMyCourseListFail(String desc) {

    }

    @Override
    public void getEducationLevelListSuccess(List<EduTypeListBean> baseBeans) {

    }

    @Override
    public void getMessageListSuccess(List<MessageItemBean> messageBeans) {

    }

    @Override
    public void getMessageCountSuccess(MessageCountBean messageCountBean) {

    }

    @Override
    public void getMessageInfoSuccess(MessageInfoBean messageInfoBean) {

    }

    @Override
    public void getMsgActNewSuccess(MessageBean messageBean) {

    }

    @Override
    public void getMineInfoSuccess(MineInfoBean mineInfo) {

    }

    /**
     * The msg of the response is passed back with the result.
     */
    @Override
    public void searchLowerAssistantSuccess(AssistantLowerBean data,String msg) {

    }

    @Override
    public void getAboutInfoSuccess(AboutInfoBean aboutInfoBean) {

    }

    /**
     * Both submission callbacks carry no data; the pair only signals which way the submission
     * went.
     */
    @Override
    public void submitVerifyStringSuccess() {

    }

    @Override
    public void submitVerifyStringFailed() {

    }

    @Override
    public void checkChannelVersionSuccess() {

    }

    @Override
    public void checkChannelVersionFail() {

    }

    @Override
    public void getPrepareExamListSuccess(List<MainCateSubjectBean> cateSubjectBeans) {

    }

    @Override
    public void getPrepareExamListFail() {

    }

    @Override
    public void searchActivateCardSuccess(List<AssistantActivateBean> mBeanList) {

    }

    @Override
    public void getExistAgentListSuccess(List<RegulateAreaBean> mRegulateAreaList) {

    }

    @Override
    public void recycleCardsListSuccess(String msg) {

    }

    @Override
    public void assignToOtherSuccess(String msg) {

    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean otherData) {

    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean activeCardData) {

    }

    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean otherDetailBean) {

    }

    @Override
    public void getAgainstRuleListSuccess(List<RuleRecordBean> againstBeans) {

    }

    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean assistantInfoBean) {

    }

    @Override
    public void getRegulateHelperInfoSuccess(RegulateHelperBean regulateHelperData) {

    }

    @Override
    public void getAgentOrderListSuccess(AgentBillResBean billInfo) {

    }

    @Override
    public void addAgentOrderSuccess(String msg) {

    }

    @Override
    public void bindPhoneNumSuccess(String msg) {

    }

    @Override
    public void getLowerAssistantListSuccess(AssistantLowerData bean) {

    }

    @Override
    public void getHappyListSuccess(List<HappyBean> data) {

    }

    @Override
    public void getAgentQRcodeSuccess(ExtendQRcodeBean data) {

    }

    @Override
    public void getAllAgentListSuccess(AllCountAgentData allAgentListBean) {

    }

    /**
     * Shares its List<ExamSubjectBean> parameter type with getExamSubjectListSuccess, so a
     * subclass overriding both can tell the two results apart only by which method is called.
     */
    @Override
    public void getWrongExamSubjectListSuccess(List<ExamSubjectBean> subjectBeans) {

    }

    @Override
    public void getRelateAgentListSuccess(AgentData agentBean) {

    }

    @Override
    public void getRelateAgentListFail(String desc) {

    }

    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> data) {

    }

    @Override
    public void getLowerActivateListSuccess(AssistantLowerBean bean) {

    }

    @Override
    public void getAssigncardlistSuccess(List<AssistantActivateBean> mCardData) {

    }

    @Override
    public void getStatisticsDataSuccess(StatisticsBean bean) {

    }

    @Override
    public void submitExamResultSuccess(SubmitExamResult resultBean) {

    }

    /**
     * Has no argument, while logoffAccountFail below receives the failure text; both are empty by
     * default.
     */
    @Override
    public void logoffAccountSuccess() {

    }

    @Override
    public void addLowerAssistantSuccess(String desc) {

    }

    @Override
    public void logoffAccountFail(String desc) {

    }

    /**
     * Like the other data callbacks it is empty, so a presenter result that reaches a callback no
     * subclass overrides has no visible effect.
     */
    @Override
    public void getActivateUserDataSuccess(ActivateListBean data) {

    }
}
