/*
 * Defines the contract between the exam-preparation home screen and its presenter. The Presenter
 * declares requests for course categories, study plans, supervising teachers, message counts,
 * banners, course activation, anti-counterfeit state, course records, member records and other
 * students' records. The View declares a success or failure callback for each kind of result. Most
 * requests take a token string, and some also take a parameter object.
 */
package com.evnotro.htfapp.mvp

/**
 * 备考主页contract
 */
interface PrepareExamContract {

    /**
     * Every callback has an empty default body, so an implementing screen overrides only the
     * results it handles and ignores the rest.
     */
    interface View : BaseContract.BaseView {
        //分类和获取课程列表
        fun getPrepareExamListSuccess(courseList: List<MainCateSubjectBean>?) {}

        fun getPrepareExamListFail() {}
        //更新这个计划
        fun saveStudyPlanSuccess(msg: String) {}

        fun saveStudyPlanFail(msg: String) {}
        //获取学习计划列表
        fun getManagerStudyPlanSuccess(studyPlan: List<StudyMethordBean>?) {}

        fun getManagerStudyPlanFail() {}
        //获取督导老师phone
        fun getManagerlistSuccess(manageTeacherList: List<ManageTeacherBean>?) {}

        fun getManagerlistFail() {}
        //获取消息总数
        fun getMsgCountAndNewSuccess(messageNewBean: MessageNewBean?) {}

        fun getMsgCountAndNewFail(message: String?) {}
        //banner
        fun getBannersSuccess(bannerBeanList: List<BannerBean>?) {}

        fun getBannersFail(msg: String?) {}
        //激活课程
        fun activiteCourseSuccess(activiteCode: String?) {}

        fun activiteCourseFail(msg: String) {}
        //防伪验证显示
        fun showAntiFakeStateSuccess(antiFakeStateBean: AntiFakeStateBean?) {}

        fun showRequestFail(msg: String?) {}
        //备考我的课程的列表
        fun getMyCourseListSuccess(myLearnCourseList: List<MyLearnCourseBean>?) {}

        fun getMyCourseListFail(msg: String?) {}
        //成员班级-获取成员列表
        fun getMemberrecordFail() {}

        fun getMemberrecordSuccess(learnCourseBean: LearnCourseBean?) {}
        //查询他人的学习记录
        fun searchOtherRecordSuccess(otherRecordBean: OtherRecordBean?) {}

        //查询他人的课程  && 历史进度记录
        fun getOtherRdDetaillistSuccess(
                data: OtherDetailBean
        ) {
        }
    }

    /**
     * T is bounded by the nullable View type and passed on to BaseContract.BasePresenter.
     */
    interface Presenter<T : View?> : BaseContract.BasePresenter<T> {
        fun getPrepareExamList(token: String)
        fun saveStudyPlan(token: String, classify_id: String)
        fun getManagerStudyPlan(token: String)
        fun getManagerlist(token: String)
        fun getMsgCountAndNew(token: String)
        fun activiteCourse(token: String, param: ActivateCodeParam)

        fun activiteCourse1(token: String, param: ActivateCodeParam)

        /**
         * These two requests take no token, unlike the other requests in this interface.
         */
        fun getBanners()
        fun showAntiFakeState()
        fun getMyCourseRecordList(token: String)
        fun getMemberrecord(token: String)
        fun searchOtherRecord(token: String, param: SearchOtherParam)

        fun getOtherRdDetaillist(token: String, param: OtherDetailParam)

        fun getPublicClasslist(token: String)
    }
}
