/*
 * Drives an exam-preparation home screen: a banner carousel, an unread-message badge, two
 * education-type tabs, a four-level cascade of tag rows (level, grade, version, issue), and a list
 * of subject groups with their courses. Each time the fragment is resumed or shown, initData asks
 * the presenter for banners, the message count and the student's saved category; the category
 * callbacks then load the education tree once, and getEducationLevelListSuccess rebuilds the
 * cascade from the saved choice. Tag clicks walk down the tree and clear every deeper level, and
 * once a chain ends at a node with no children the course list is requested. getCourselistSuccess
 * fills the groups and setGradeView copies the remembered group's courses into the list. All lists
 * are shared by reference with their adapters, so they are cleared and refilled in place, and the
 * adapters are notified afterwards.
 */
package com.evnotro.htfapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.activity.LearnRecordActivity;
import com.evnotro.htfapp.activity.MainHappyActivity;
import com.evnotro.htfapp.activity.MessageListActivity;
import com.evnotro.htfapp.activity.MyCollectListActivity;
import com.evnotro.htfapp.activity.PublicCourseActivity;
import com.evnotro.htfapp.activity.SearchCourseActivity;
import com.evnotro.htfapp.activity.TeachersActivity;
import com.evnotro.htfapp.adapter.MainEducatonLevelAdapter;
import com.evnotro.htfapp.adapter.MainSubjectItemAdapter;
import com.evnotro.htfapp.adapter.MainSubjectTypeAdapter;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.model.EducationLevel1;
import com.evnotro.htfapp.model.EducationParentLevel;
import com.evnotro.htfapp.mvp.ActivateCodeParam;
import com.evnotro.htfapp.mvp.BannerBean;
import com.evnotro.htfapp.mvp.CourseSubjectBean;
import com.evnotro.htfapp.mvp.EduLevelListBean;
import com.evnotro.htfapp.mvp.EduTypeListBean;
import com.evnotro.htfapp.mvp.MainCourseParam;
import com.evnotro.htfapp.mvp.MessageCountBean;
import com.evnotro.htfapp.mvp.StuCategoryBean;
import com.evnotro.htfapp.mvp.SubjectTypeBean;
import com.evnotro.htfapp.utils.EngineStartAct;
import com.evnotro.htfapp.utils.GlideImageLoader;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's result callbacks by overriding BaseImplFragment's handlers, and
 * reaches the presenter through the inherited mPresenter.
 */
public class PrepareExamFragment extends BaseImplFragment {

    //轮播图
    private List<BannerBean> mBannerList = new ArrayList<>();
    /**
     * Image URLs for the banner, rebuilt from mBannerList in getBannersSuccess on each non-empty
     * result.
     */
    private List<String> mImageUrlList = new ArrayList<>();
    /**
     * Root of the education tree: filled by getEducationLevelListSuccess, and an empty list there
     * is what makes the category callbacks fetch the tree. The two tab labels come from entries 0
     * and 1.
     */
    private List<EduTypeListBean> eduTypeList = new ArrayList<>();//教育类型：初中  高中
    /**
     * Together with the three lists below, holds one level of the cascade: each is the getSchool()
     * children of the entry selected one level up. TagAdapters wrap these exact objects, so the
     * lists must never be reassigned.
     */
    private List<EduLevelListBean> eduLevelList = new ArrayList<>();    //学段
    private List<EduLevelListBean> eduGradeList = new ArrayList<>();//年级
    private List<EduLevelListBean> eduVersionList = new ArrayList<>();//版本
    private List<EduLevelListBean> eduIssueList = new ArrayList<>();//刊物
    /**
     * Courses of the subject group now shown; the course click callback reads its items by
     * position, so it must match what mainSubjectItemAdapter displays.
     */
    private List<CourseSubjectBean> courseList = new ArrayList<>();  //孩子学习学科课程
    /**
     * Subject groups from the last course-list response; setShow marks which one is expanded.
     */
    private List<SubjectTypeBean> subjectTypeList = new ArrayList<>();//课程分类：

    /**
     * Chooses the selection object (educationLevel1 or educationLevel2), the shape of the course
     * query in getCourseList, and the tag highlight drawable in every TagAdapter.
     */
    private int currrentGradeType = 0;//当前类型：0 对应 tv_main_middle，1 对应 tv_main_junior
    /**
     * Each tab keeps its own selection object, so switching tabs rebuilds the cascade from that
     * tab's last choice rather than starting over.
     */
    private EducationLevel1 educationLevel1;//类型 0 的选择
    private EducationLevel1 educationLevel2;//类型 1 的选择
    /**
     * Last category result, null until getStuCategorySuccess runs; the teacher entry and
     * getEducationLevelListSuccess both read it.
     */
    private StuCategoryBean stuCategoryBean;

    private Banner banner_exam_main;
    private TextView tv_main_middle;
    private TextView tv_main_junior;

    private ImageView img_main_msg;
    private TextView tv_main_msg_count;
    private TextView tv_main_teacher;//我的老师
    private TextView tv_main_record;//学习记录
    private TextView tv_main_collect;//我的收藏
    private RecyclerView rv_learn_subject;//课程item
    private TextView tv_main_happy;//开心一刻
    private RecyclerView rv_learn_subject_type;//课程分类
    private RecyclerView rv_education_level;    //学段
    private LinearLayout linear_edu_level;
    private LinearLayout linear_edu_grade;
    private LinearLayout linear_edu_version;
    private LinearLayout linear_edu_issue;
    private TextView tv_education_content;
    private TagFlowLayout flowlayout_level;
    private TagFlowLayout flowlayout_grade;
    private TagFlowLayout flowlayout_version;
    private TagFlowLayout flowlayout_issue;

    private ImageView img_main_search;
    private EditText edit_main_search_course;

    private LinearLayout linear123;

    private TagAdapter levelTagAdapter;
    private TagAdapter gradeTagAdapter;
    private TagAdapter versionTagAdapter;
    private TagAdapter issueTagAdapter;

    private TextView tv_main_choice_title;

    private int grandPos;
    private int parentPos;
    /**
     * Read by initCurEduIssueListData to pick which version's issues to load, so the version tag
     * listener sets it before calling that method.
     */
    private int childPos;
    private int subChildPos;
    private int finalChildPos;
    private MainSubjectTypeAdapter mainSubjectTypeAdapter;//课程分类：
    private MainSubjectItemAdapter mainSubjectItemAdapter;
    private MainEducatonLevelAdapter mainEducatonLevelAdapter;

    /**
     * Starts true because onHiddenChanged is only called on later show/hide changes; onResume
     * refreshes only while this is true.
     */
    private boolean isFragShow = true;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Index of the subject group to show; reset to 0 on a tab switch and clamped to 0 in
     * getCourselistSuccess when a new result has fewer groups.
     */
    private int currrentGroupPos;


    public PrepareExamFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PrepareExamFragment.
     */
    public static PrepareExamFragment newInstance(String param1, String param2) {
        PrepareExamFragment fragment = new PrepareExamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates without attaching (false) because the fragment manager adds the returned view to
     * the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_main_prepare_exam, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both selections are created before the listeners exist, so every click handler and
        // callback finds a non-null object. A recreated view starts from empty selections.
        educationLevel1 = new EducationLevel1();
        educationLevel2 = new EducationLevel1();
        // Views must be found and adapters bound before initListener runs, because initListener
        // registers on those same fields.
        initView(view);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.loge("MainPageFragment", "onResume");
        // Skips the refresh while the fragment is hidden; onHiddenChanged handles the refresh when
        // it is shown again.
        if (isFragShow) {
            initData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept in step with visibility so a later onResume knows whether to refetch.
        isFragShow = !hidden;
        Logger.loge("MineFragment", "onHiddenChanged:" + isFragShow);
        if (isFragShow) {
            initData(true);
        }
    }

    private void initData(boolean isActivity) {
        // Fires three independent requests. Their results come back through the getBannersSuccess,
        // getMessageCountSuccess and getStuCategorySuccess/getStuCategoryFailed overrides below.
        mPresenter.getBanners();
        mPresenter.getMessageCount(ToolsUtil.getInstance().getMembertoken());
        mPresenter.getStuCategory(ToolsUtil.getInstance().getMembertoken());
    }

    @Override
    public void getBannersSuccess(List<BannerBean> bean) {
        super.getBannersSuccess(bean);
        // A null or empty result returns early and leaves the previous banner images in place.
        if (bean == null || bean.size() <= 0) {
            return;
        }
        // Click positions index mBannerList, so both lists must stay in the same order.
        mBannerList.clear();
        mImageUrlList.clear();
        mBannerList.addAll(bean);
        if (mBannerList.size() > 0) {
            for (int i = 0; i < mBannerList.size(); i++) {
                mImageUrlList.add(mBannerList.get(i).getPic());
            }

            // With several images the carousel advances every 5,000 ms. A single image gets 5 ×
            // 100,000,000 = 500,000,000 ms, so it stays put.
            if (mImageUrlList.size() > 1) {
                banner_exam_main.setImages(mImageUrlList)
                        .setImageLoader(new GlideImageLoader())
                        .setDelayTime(5 * 1000)
                        .start();
            } else {
                banner_exam_main.setImages(mImageUrlList)
                        .setImageLoader(new GlideImageLoader())
                        .setDelayTime(5 * 100000000)
                        .start();
            }
        }
    }

    @Override
    public void getStuCategorySuccess(StuCategoryBean bean) {
        super.getStuCategorySuccess(bean);
        stuCategoryBean = bean;
        // A course list is requested straight away only when textbook_cate_id is set. For other
        // saved categories, the course list comes from initCurEduLevelListData after the tree
        // loads.
        if (bean != null && bean.getTextbook_cate_id() != null) {
            mPresenter.getCourselist(ToolsUtil.getInstance().getMembertoken(), new MainCourseParam(bean.getCate_id(), bean.getSchool_id(), bean.getGrade_id(), bean.getTextbook_id(), bean.getTextbook_cate_id()));
        }

        // After its first success the tree list is non-empty, so later refreshes reuse it and load
        // only banners, count and category.
        if (eduTypeList.size() == 0) {
            mPresenter.getEducationLevelList(ToolsUtil.getInstance().getMembertoken());
        }

    }

    @Override
    public void getStuCategoryFailed(String result) {
        super.getStuCategoryFailed(result);
        // A failed category lookup still needs the tree, or the tabs and tag rows would stay
        // empty.
        if (eduTypeList.size() == 0) {
            mPresenter.getEducationLevelList(ToolsUtil.getInstance().getMembertoken());
        }
    }

    //教育学段
    @Override
    public void getEducationLevelListSuccess(List<EduTypeListBean> bean) {
        super.getEducationLevelListSuccess(bean);
        // The clear happens before the null check, so a null or empty result leaves eduTypeList
        // empty and the next category callback asks again.
        if (eduTypeList.size() > 0) {
            eduTypeList.clear();
        }

        if (bean == null || bean.size() <= 0) {
            return;
        }
        eduTypeList.addAll(bean);

        // Expects at least two types, one per tab label.
        tv_main_middle.setText(eduTypeList.get(0).getName());
        tv_main_junior.setText(eduTypeList.get(1).getName());
        int typePos;
        Logger.e("stuCategoryBean:" + (stuCategoryBean == null));
        Logger.e("stuCategoryBean:" + (stuCategoryBean == null || stuCategoryBean.getCate_id() == null));
        Logger.e("stuCategoryBean:" + (eduTypeList.get(0).getId() == null));

        // The saved category is copied into whichever tab's selection its cate_id matches; the
        // second entry is checked (and its tab shown), and any other id goes to the first tab.
        if (stuCategoryBean != null && !TextUtils.isEmpty(stuCategoryBean.getCate_id())) {
            // When a saved category exists, no course request is made here;
            // initCurEduLevelListData decides whether to request one from the rebuilt selection.
            typePos = 0;
            if (eduTypeList.get(1).getId().equals(stuCategoryBean.getCate_id())) {
                typePos = 1;
                // Switches the screen to tab 1 before the rebuild, because initCurEduLevelListData
                // picks educationLevel2 based on this field.
                currrentGradeType = 1;
                mainSubjectItemAdapter.setType(1);
                educationLevel2.setCate_id(stuCategoryBean.getCate_id());
                educationLevel2.setSchool_id(stuCategoryBean.getSchool_id());
                educationLevel2.setGrade_id(stuCategoryBean.getGrade_id());
                educationLevel2.setTextbook_id(stuCategoryBean.getTextbook_id());
                educationLevel2.setTextbook_cate_id(stuCategoryBean.getTextbook_cate_id());
            } else {
                educationLevel1.setCate_id(stuCategoryBean.getCate_id());
                educationLevel1.setSchool_id(stuCategoryBean.getSchool_id());
                educationLevel1.setGrade_id(stuCategoryBean.getGrade_id());
                educationLevel1.setTextbook_id(stuCategoryBean.getTextbook_id());
                educationLevel1.setTextbook_cate_id(stuCategoryBean.getTextbook_cate_id());

            }
        } else {
            // Without a saved category the first tab is used, and courses are asked for with only
            // the first type's id and four empty strings.
            typePos = 0;
            mPresenter.getCourselist(ToolsUtil.getInstance().getMembertoken(), new MainCourseParam(eduTypeList.get(typePos).getId(), "", "", "", ""));
        }
        initCurEduLevelListData(typePos);


    }

    /**
     * Rebuilds all four tag rows for the current tab from its stored ids, then updates the views
     * and, if the selection allows, requests courses. Groups and courses are cleared first so
     * nothing from the other tab is shown while the new list loads.
     */
    private void initCurEduLevelListData(int typePos) {
        if (eduLevelList.size() > 0) {
            eduLevelList.clear();
        }
        if (eduGradeList.size() > 0) {
            eduGradeList.clear();
        }
        if (eduVersionList.size() > 0) {
            eduVersionList.clear();
        }
        if (eduIssueList.size() > 0) {
            eduIssueList.clear();
        }
        if (subjectTypeList.size() > 0) {
            subjectTypeList.clear();
        }
        if (courseList.size() > 0) {
            courseList.clear();
        }

        // curEducationLevel points at educationLevel1 for tab 0 and educationLevel2 for tab 1,
        // so all writes go to the current tab's selection.
        EducationParentLevel curEducationLevel;
        if (currrentGradeType == 0) {
            curEducationLevel = educationLevel1;
        } else {
            curEducationLevel = educationLevel2;
        }
        // No stored school id means nothing is chosen yet: only the level row is filled, with the
        // children of the type at typePos, and none is marked.
        if (curEducationLevel.getSchool_id() == null || TextUtils.isEmpty(curEducationLevel.getSchool_id())) {
            eduLevelList.addAll(eduTypeList.get(typePos).getSchool());
        } else {
            // Walks the tree along the stored ids. At each depth it adds the children of the
            // matched entry, marks the match, and records its index. Example: cate C, school S
            // whose grade list is empty → the level row shows C's schools with S marked, the other
            // rows stay empty, and the selection is flagged complete.
            for (int i = 0; i < eduTypeList.size(); i++) {
                if (eduTypeList.get(i).getId().equals(curEducationLevel.getCate_id())) {
                    if (eduTypeList.get(i).getSchool() != null && eduTypeList.get(i).getSchool().size() > 0) {
                        eduLevelList.addAll(eduTypeList.get(i).getSchool());
                        if (eduLevelList.size() > 0) {
                            for (int j = 0; j < eduLevelList.size(); j++) {
                                if (eduLevelList.get(j).getId().equals(curEducationLevel.getSchool_id())) {
                                    eduLevelList.get(j).setSelected(true);//选中当前学段
                                    grandPos = j;
                                    if (eduLevelList.get(j).getSchool() != null && eduLevelList.get(j).getSchool().size() > 0) {
                                        eduGradeList.addAll(eduLevelList.get(j).getSchool());
                                        if (eduGradeList.size() > 0) {
                                            for (int m = 0; m < eduGradeList.size(); m++) {
                                                if (eduGradeList.get(m).getId().equals(curEducationLevel.getGrade_id())) {
                                                    eduGradeList.get(m).setSelected(true);
                                                    parentPos = m;
                                                    if (eduGradeList.get(m).getSchool() != null && eduGradeList.get(m).getSchool().size() > 0) {
                                                        eduVersionList.addAll(eduGradeList.get(m).getSchool());
                                                        if (eduVersionList.size() > 0) {
                                                            for (int k = 0; k < eduVersionList.size(); k++) {
                                                                if (eduVersionList.get(k).getId().equals(curEducationLevel.getTextbook_id())) {
                                                                    eduVersionList.get(k).setSelected(true);
                                                                    childPos = k;
                                                                    if (eduVersionList.get(k).getSchool() != null && eduVersionList.get(k).getSchool().size() > 0) {
                                                                        eduIssueList.addAll(eduVersionList.get(k).getSchool());
                                                                        if (eduIssueList.size() > 0) {
                                                                            for (int l = 0; l < eduIssueList.size(); l++) {
                                                                                if (eduIssueList.get(l).getId().equals(curEducationLevel.getTextbook_cate_id())) {
                                                                                    eduIssueList.get(l).setSelected(true);
                                                                                    subChildPos = l;
                                                                                    curEducationLevel.setAllSelected(true);
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // A matched version without issues ends the chain,
                                                                        // so the selection counts as complete at that depth.
                                                                        curEducationLevel.setAllSelected(true);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        curEducationLevel.setAllSelected(true);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        curEducationLevel.setAllSelected(true);
                                    }
                                }
                            }
                        }
                    } else {
                        curEducationLevel.setAllSelected(true);
                    }
                }
            }
        }
        // Overwrites the walked cate_id with the tab's own type id, so the stored selection always
        // belongs to the tab now shown.
        curEducationLevel.setCate_id(eduTypeList.get(typePos).getId());//学段类型
        // Recolors the tab header here. Because subjectTypeList was just cleared, the group step
        // inside only refreshes an empty list.
        setGradeView();

        hideEduView();
        levelTagAdapter.notifyDataChanged();
        gradeTagAdapter.notifyDataChanged();
        versionTagAdapter.notifyDataChanged();
        issueTagAdapter.notifyDataChanged();

        mainSubjectTypeAdapter.notifyDataSetChanged();
        mainSubjectItemAdapter.notifyDataSetChanged();
        // Requests courses when isAllSelected or isAllUnSelected returns true. In any other state
        // the course list stays empty until a deeper tag click completes the chain.
        if (curEducationLevel.isAllSelected()) {
            getCourseList();
        } else if (curEducationLevel.isAllUnSelected()) {
            getCourseList();
        }
    }

    /**
     * Handles a click on a level tag: it makes that level the only selected one, drops grade and
     * deeper ids via clearGradeId, and either finishes the chain or loads the grade row.
     */
    private void initCurEduGradeListData(int preSchoolPos) {
        if (subjectTypeList.size() > 0) {
            subjectTypeList.clear();
        }
        if (courseList.size() > 0) {
            courseList.clear();
        }
        // Groups and courses are emptied on screen at once, so courses of the old level never show
        // under the new one.
        mainSubjectTypeAdapter.notifyDataSetChanged();
        mainSubjectItemAdapter.notifyDataSetChanged();
        for (int i = 0; i < eduLevelList.size(); i++) {
            eduLevelList.get(i).setSelected(false);
        }

        EducationParentLevel curEducationLevel;
        if (currrentGradeType == 0) {
            curEducationLevel = educationLevel1;
        } else {
            curEducationLevel = educationLevel2;
        }

        // The chain is reopened before the new level is checked, so a complete flag from the
        // previous choice cannot trigger a request early.
        curEducationLevel.setAllSelected(false);
        curEducationLevel.clearGradeId();

        eduLevelList.get(preSchoolPos).setSelected(true);
        curEducationLevel.setSchool_id(eduLevelList.get(preSchoolPos).getId());

        if (eduGradeList.size() > 0) {
            eduGradeList.clear();
        }
        if (eduVersionList.size() > 0) {
            eduVersionList.clear();
        }
        if (eduIssueList.size() > 0) {
            eduIssueList.clear();
        }

        // A level with no grades is a leaf: the selection is complete and courses are requested at
        // once.
        if (eduLevelList.get(preSchoolPos).getSchool() == null || eduLevelList.get(preSchoolPos).getSchool().size() <= 0) {
            curEducationLevel.setAllSelected(true);
            getCourseList();
        } else {
            eduGradeList.addAll(eduLevelList.get(preSchoolPos).getSchool());
            // Tree beans keep selected flags from earlier walks, so a grade highlighted under this
            // level before would still look chosen without this reset.
            updateToUnSelect(eduGradeList);
        }
        hideEduView();
        levelTagAdapter.notifyDataChanged();
        gradeTagAdapter.notifyDataChanged();
        versionTagAdapter.notifyDataChanged();
        issueTagAdapter.notifyDataChanged();

    }

    /**
     * Clears only the first entry found with its selected flag set, then stops.
     */
    private void updateToUnSelect(List<EduLevelListBean> mList) {
        for (int i = 0; i <mList.size() ; i++) {
            if (mList.get(i).getSelected()) {//选中的第一个处理
                mList.get(i).setSelected(false);
                break;
            }
        }
    }

    /**
     * Handles a click on a grade tag in the same way as the level step, one depth lower. Groups
     * and courses already on screen stay until a new course list arrives.
     */
    private void initCurEduVersionListData(int preGradePos) {
        for (int i = 0; i < eduGradeList.size(); i++) {
            eduGradeList.get(i).setSelected(false);
        }
        EducationParentLevel curEducationLevel;
        if (currrentGradeType == 0) {
            curEducationLevel = educationLevel1;
        } else {
            curEducationLevel = educationLevel2;
        }

        curEducationLevel.clearVersionId();
        curEducationLevel.setAllSelected(false);

        eduGradeList.get(preGradePos).setSelected(true);
        curEducationLevel.setGrade_id(eduGradeList.get(preGradePos).getId());

        if (eduVersionList.size() > 0) {
            eduVersionList.clear();
        }
        if (eduIssueList.size() > 0) {
            eduIssueList.clear();
        }
        // A grade with no versions completes the selection and requests courses right away.
        if (eduGradeList.get(preGradePos).getSchool() == null || eduGradeList.get(preGradePos).getSchool().size() <= 0) {
            curEducationLevel.setAllSelected(true);
            getCourseList();
        } else {
            eduVersionList.addAll(eduGradeList.get(preGradePos).getSchool());
            updateToUnSelect(eduVersionList);
        }

        hideEduView();

        gradeTagAdapter.notifyDataChanged();
        versionTagAdapter.notifyDataChanged();
        issueTagAdapter.notifyDataChanged();

    }

    /**
     * Handles a click on a version tag: it stores the textbook id, drops the issue id, and either
     * finishes the chain or loads the issue row.
     */
    private void initCurEduIssueListData(int preIssuePos) {
        for (int i = 0; i < eduVersionList.size(); i++) {
            eduVersionList.get(i).setSelected(false);
        }
        EducationParentLevel curEducationLevel;
        if (currrentGradeType == 0) {
            curEducationLevel = educationLevel1;
        } else {
            curEducationLevel = educationLevel2;
        }

        curEducationLevel.clearIssueId();
        curEducationLevel.setAllSelected(false);

        eduVersionList.get(preIssuePos).setSelected(true);
        curEducationLevel.setTextbook_id(eduVersionList.get(preIssuePos).getId());

        if (eduIssueList.size() > 0) {
            eduIssueList.clear();
        }
        if (eduVersionList.get(preIssuePos).getSchool() == null || eduVersionList.get(preIssuePos).getSchool().size() <= 0) {
            curEducationLevel.setAllSelected(true);
            getCourseList();
        } else {
            // Reads childPos, which the version tag listener has just set to the same value as
            // preIssuePos.
            eduIssueList.addAll(eduVersionList.get(childPos).getSchool());
            updateToUnSelect(eduIssueList);
        }

        hideEduView();
        versionTagAdapter.notifyDataChanged();
        issueTagAdapter.notifyDataChanged();
    }

    /**
     * Handles a click on an issue tag. Issues are the deepest level, so any click here completes
     * the selection and requests courses.
     */
    private void initCurEduFianlListData(int curChild) {
        for (int i = 0; i < eduIssueList.size(); i++) {
            eduIssueList.get(i).setSelected(false);
        }
        EducationParentLevel curEducationLevel;
        if (currrentGradeType == 0) {
            curEducationLevel = educationLevel1;
        } else {
            curEducationLevel = educationLevel2;
        }

        eduIssueList.get(curChild).setSelected(true);
        curEducationLevel.setTextbook_cate_id(eduIssueList.get(curChild).getId());
        issueTagAdapter.notifyDataChanged();

        curEducationLevel.setAllSelected(true);
        getCourseList();
    }

    /**
     * Sends the current tab's selection to the presenter. Tab 1 sends the school id in the third
     * slot and empty strings elsewhere, e.g. cate C, school S → (C, "", S, "", ""); tab 0 sends
     * all five stored ids in order.
     */
    private void getCourseList() {
        EducationParentLevel curEducationLevel;
        if (currrentGradeType == 0) {
            curEducationLevel = educationLevel1;
        } else {
            curEducationLevel = educationLevel2;
        }
        // The progress dialog is dismissed in getCourselistSuccess or in the activation callbacks.
        showProgressDialog();
        if (currrentGradeType == 1) {
            mPresenter.getCourselist(ToolsUtil.getInstance().getMembertoken(), new MainCourseParam(curEducationLevel.getCate_id(), "", curEducationLevel.getSchool_id(), "", ""));
        } else {
            mPresenter.getCourselist(ToolsUtil.getInstance().getMembertoken(), new MainCourseParam(curEducationLevel.getCate_id(), curEducationLevel.getSchool_id(), curEducationLevel.getGrade_id(), curEducationLevel.getTextbook_id(), curEducationLevel.getTextbook_cate_id()));
        }
    }

    /**
     * Shows a tag row only when its list has entries, so rows below the last chosen depth
     * disappear.
     */
    private void hideEduView() {
        if (eduLevelList.size() == 0) {
            linear_edu_level.setVisibility(View.GONE);
        } else {
            linear_edu_level.setVisibility(View.VISIBLE);
        }
        if (eduGradeList.size() == 0) {
            linear_edu_grade.setVisibility(View.GONE);
        } else {
            linear_edu_grade.setVisibility(View.VISIBLE);
        }
        if (eduVersionList.size() == 0) {
            linear_edu_version.setVisibility(View.GONE);
        } else {
            linear_edu_version.setVisibility(View.VISIBLE);
        }
        if (eduIssueList.size() == 0) {
            linear_edu_issue.setVisibility(View.GONE);
        } else {
            linear_edu_issue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the subject groups and recomputes the course list for the remembered group via
     * setGradeView, or for the first group when the new result has fewer groups; an empty or null
     * result leaves both lists empty.
     */
    @Override
    public void getCourselistSuccess(List<SubjectTypeBean> bean) {
        super.getCourselistSuccess(bean);
        // Closes the dialog opened by getCourseList before the lists are replaced.
        dismissProgressDialog();

        if (subjectTypeList.size() > 0) {
            subjectTypeList.clear();
        }
        if (courseList.size() > 0) {
            courseList.clear();
        }

        if (bean != null && bean.size() > 0) {
            subjectTypeList.addAll(bean);
            // Example: group 3 was shown and the new result has 2 groups → index 3 is out of
            // range, so the first group is shown instead.
            if (currrentGroupPos >= subjectTypeList.size()) {
                currrentGroupPos = 0;
            }
            //学段，年级
            setGradeView();
        }
        mainSubjectTypeAdapter.notifyDataSetChanged();
        mainSubjectItemAdapter.notifyDataSetChanged();
    }

    /**
     * Handles course taps. A nonzero course_status opens the player; zero opens the activation
     * dialog for that course.
     */
    private OnItemSubClick onCourseClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onItemClick(int groupPos, int position, String name) {
            // position indexes courseList, which holds the courses of the group now expanded.
            CourseSubjectBean cellBean = courseList.get(position);
            if (cellBean.getCourse_status() != 0) {
                new EngineStartAct().startToPlayAct(getActivity(), cellBean.getIsmain() != 0,
                        cellBean.getCourse_status() != 0, cellBean.getCourse_id(),
                        cellBean.getCourse_resource_id(), cellBean.getCourse_name());

            } else {
                confirmPayDialog(cellBean.getCourse_name(), cellBean.getCourse_id());
            }
        }
    };

    /**
     * Replaces courseList with the courses of group groupPos, marks that group as shown and the
     * others as hidden, and remembers its index. groupPos must be a valid index whenever groups
     * exist.
     */
    private void updateCourseListUnderSubject(int groupPos) {
        courseList.clear();
        // With no groups, courseList stays empty and only the group adapter is refreshed.
        if (subjectTypeList.size() > 0) {
            courseList.addAll(subjectTypeList.get(groupPos).getCourse());
            mainSubjectItemAdapter.notifyDataSetChanged();

            for (int i = 0; i < subjectTypeList.size(); i++) {
                if (i == groupPos) {
                    currrentGroupPos = groupPos;
                    subjectTypeList.get(i).setShow(true);
                } else {
                    subjectTypeList.get(i).setShow(false);
                }
            }
        }
        mainSubjectTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Group taps switch the course list to the tapped group.
     */
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int groupPos) {
            updateCourseListUnderSubject(groupPos);
        }

        @Override
        public void onItemClick(int groupPos, int position, String smg) {

        }
    };

    @Override
    public void getMessageCountSuccess(MessageCountBean bean) {
        super.getMessageCountSuccess(bean);
        if (bean == null) {
            return;
        }

        // A count of 0 hides the badge; any other count is shown as text.
        if (bean.getCount() == 0) {
            tv_main_msg_count.setVisibility(View.GONE);
        } else {
            tv_main_msg_count.setText("" + bean.getCount());
            tv_main_msg_count.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scrolls the group list back to the start, recolors the two tab labels and the header
     * background for currrentGradeType, tells the group adapter which tab is active, and then
     * reshows the remembered group.
     */
    private void setGradeView() {
        rv_learn_subject_type.scrollToPosition(0);

        if (currrentGradeType == 0) {
            tv_main_middle.setTextColor(Color.parseColor("#FFFFFF"));
            tv_main_junior.setTextColor(Color.parseColor("#333333"));
            linear123.setBackgroundResource(R.drawable.icon_main_senior_title_check);
            mainSubjectTypeAdapter.isMiddleGrade(true);

            updateCourseListUnderSubject(currrentGroupPos);
        } else {
            tv_main_middle.setTextColor(Color.parseColor("#333333"));
            tv_main_junior.setTextColor(Color.parseColor("#FFFFFF"));
            linear123.setBackgroundResource(R.drawable.icon_main_junior_title_check);
            mainSubjectTypeAdapter.isMiddleGrade(false);

            updateCourseListUnderSubject(currrentGroupPos);
        }

    }

    //未开通课程
    public void confirmPayDialog(String courseName, String courseID) {
        TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(getActivity(), R.layout.inflate_layout_activate_course);
        TextView tv_pop_course_name = (TextView) tipsSingleDialog.findViewById(R.id.tv_pop_course_name);
        EditText edit_main_learn_state = (EditText) tipsSingleDialog.findViewById(R.id.edit_main_learn_state);
        EditText edit_main_card_num = (EditText) tipsSingleDialog.findViewById(R.id.edit_main_card_num);
        EditText edit_main_phone_num = (EditText) tipsSingleDialog.findViewById(R.id.edit_main_phone_num);
        TextView tv_activate_confirm = (TextView) tipsSingleDialog.findViewById(R.id.tv_activate_confirm);
        ImageView img_no_pay_close = (ImageView) tipsSingleDialog.findViewById(R.id.img_no_pay_close);

        tv_pop_course_name.setText(courseName);
        tv_activate_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String state = edit_main_learn_state.getText().toString().trim();
                String phoneNum = edit_main_phone_num.getText().toString().trim();
                String cardNum = edit_main_card_num.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNum)) {
                    showToastGravity("请输入手机号", Gravity.CENTER);
                    return;
                }
                // Uses RegexUtils.isMobileSimple for a loose mobile-number format check.
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    showToastGravity("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                if (TextUtils.isEmpty(state)) {
                    showToastGravity("请输入激活码");
                    return;
                }

                if (TextUtils.isEmpty(cardNum)) {
                    showToastGravity("请输入卡号");
                    return;
                }

                // Closes the dialog before sending the request; the result arrives in
                // activiteCourseSuccess or activiteCourseFail.
                tipsSingleDialog.dismiss();
                // ActivateCodeParam takes the code, course id, card number and phone number, in
                // that order.
                mPresenter.activiteCourse(ToolsUtil.getInstance().getMembertoken(), new ActivateCodeParam(state, courseID, cardNum, phoneNum));

            }
        });

        img_no_pay_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    @Override
    public void activiteCourseSuccess(String result) {
        // Reloads courses with the current selection so the new course_status of the activated
        // course shows; getCourseList opens the progress dialog again.
        super.activiteCourseSuccess(result);
        dismissProgressDialog();
        getCourseList();
    }

    @Override
    public void activiteCourseFail(String s) {
        super.activiteCourseFail(s);
        dismissProgressDialog();
        // Shows the error text from the presenter unchanged.
        showToastGravity(s);
    }

    /**
     * Registers every click, editor and tag listener. It runs after initView, since the view
     * fields it uses must already be set.
     */
    private void initListener() {
//        输入法搜索
        edit_main_search_course.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search, but the listener returns true for
                // every action, so the event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = edit_main_search_course.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        showToastGravity("请搜索感兴趣的课程");
                        return true;
                    }
                    Intent intent = new Intent(getActivity(), SearchCourseActivity.class);
                    intent.putExtra("searchContent", key);
                    startActivity(intent);
                }
                return true;
            }
        });
        //搜索
        img_main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same empty-text check and search launch as the keyboard search action.
                String key = edit_main_search_course.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    showToastGravity("请搜索感兴趣的课程");
                    return;
                }
                Intent intent = new Intent(getActivity(), SearchCourseActivity.class);
                intent.putExtra("searchContent", key);
                startActivity(intent);
            }
        });

        banner_exam_main.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner opens PublicCourseActivity only when islink is nonzero and a link is
                // present; other banners do nothing on click.
                if (mBannerList.size() > 0) {
                    if (mBannerList.get(position).getIslink() != 0) {
                        if (!TextUtils.isEmpty(mBannerList.get(position).getLink())) {
                            Intent intent = new Intent(getActivity(), PublicCourseActivity.class);
                            intent.putExtra("webUrl", mBannerList.get(position).getLink());
                            intent.putExtra("title", mBannerList.get(position).getTitle());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        img_main_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
            }
        });

        tv_main_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a loaded category with a school id; otherwise it asks the user to activate
                // a course first.
                if (stuCategoryBean != null && stuCategoryBean.getSchool_id() != null) {
                    Intent intent = new Intent(getActivity(), TeachersActivity.class);
                    intent.putExtra("name", stuCategoryBean.getStu_no());
                    startActivity(intent);
                } else {
                    showToastGravity("请先激活课程", Gravity.CENTER);
                }
            }
        });

        tv_main_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LearnRecordActivity.class);
                startActivity(intent);
            }
        });

        tv_main_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), MyCollectListActivity.class);
                startActivity(intent);
            }
        });
        // Switches to tab 0. currrentGradeType is set before the rebuild because
        // initCurEduLevelListData picks the selection object by it.
        tv_main_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level row is hidden first; hideEduView in the rebuild shows it again if the
                // new tab has levels.
                linear_edu_level.setVisibility(View.GONE);
                tv_main_choice_title.setText("请选择【学段】【年级】和【学科】");
                // Resets the group and position indices so nothing chosen on the other tab is
                // reused.
                currrentGroupPos = 0;
                grandPos = 0;
                parentPos = 0;
                childPos = 0;
                subChildPos = 0;
                mainSubjectItemAdapter.setType(0);
                currrentGradeType = 0;
                initCurEduLevelListData(0);

            }
        });
        // Switches to tab 1 the same way, using its own title, adapter type and educationLevel2.
        tv_main_junior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_edu_level.setVisibility(View.GONE);
                tv_main_choice_title.setText("请选择【学段】和【学科】");
                currrentGroupPos = 0;
                grandPos = 0;
                parentPos = 0;
                childPos = 0;
                subChildPos = 0;
                mainSubjectItemAdapter.setType(1);

                currrentGradeType = 1;
                initCurEduLevelListData(1);
            }
        });

        tv_main_happy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainHappyActivity.class);
                startActivity(intent);
            }
        });


        // Each tag listener resets every index below its level before calling its init method, so
        // deeper positions never point into lists that were just replaced.
        flowlayout_level.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                grandPos = position;
                parentPos = 0;
                childPos = 0;
                subChildPos = 0;
                initCurEduGradeListData(position);
                return false;
            }
        });
        flowlayout_grade.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                parentPos = position;
                childPos = 0;
                subChildPos = 0;
                initCurEduVersionListData(position);
                return false;
            }
        });
        flowlayout_version.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                childPos = position;
                subChildPos = 0;
                initCurEduIssueListData(position);
                return false;
            }
        });
        flowlayout_issue.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                subChildPos = position;
                initCurEduFianlListData(position);
                return false;
            }
        });
    }

    /**
     * Finds every view and binds each adapter to the field lists themselves. The rest of the class
     * depends on that shared reference when it mutates a list and then notifies.
     */
    private void initView(View view) {
        linear123 = view.findViewById(R.id.linear123);
        banner_exam_main = view.findViewById(R.id.banner_exam_main);
        tv_main_middle = view.findViewById(R.id.tv_main_middle);
        tv_main_junior = view.findViewById(R.id.tv_main_junior);
        img_main_msg = view.findViewById(R.id.img_main_msg);
        tv_main_msg_count = view.findViewById(R.id.tv_main_msg_count);
        tv_main_teacher = view.findViewById(R.id.tv_main_teacher);
        tv_main_record = view.findViewById(R.id.tv_main_record);
        tv_main_collect = view.findViewById(R.id.tv_main_collect);
        rv_learn_subject = view.findViewById(R.id.rv_learn_subject);
        tv_main_happy = view.findViewById(R.id.tv_main_happy);
        rv_learn_subject_type = view.findViewById(R.id.rv_learn_subject_type);
        tv_main_choice_title = view.findViewById(R.id.tv_main_choice_title);
        rv_education_level = view.findViewById(R.id.rv_education_level);
        tv_education_content = view.findViewById(R.id.tv_education_content);
        flowlayout_level = view.findViewById(R.id.flowlayout_level);
        flowlayout_grade = view.findViewById(R.id.flowlayout_grade);
        flowlayout_version = view.findViewById(R.id.flowlayout_version);
        flowlayout_issue = view.findViewById(R.id.flowlayout_issue);

        linear_edu_level = view.findViewById(R.id.linear_edu_level);
        linear_edu_grade = view.findViewById(R.id.linear_edu_grade);
        linear_edu_version = view.findViewById(R.id.linear_edu_version);
        linear_edu_issue = view.findViewById(R.id.linear_edu_issue);

        edit_main_search_course = view.findViewById(R.id.edit_main_search_course);
        img_main_search = view.findViewById(R.id.img_main_search);

        tv_main_choice_title.setText("请选择【学段】【年级】和【学科】");
        // The level RecyclerView adapter gets no click callback (null).
        mainEducatonLevelAdapter = new MainEducatonLevelAdapter(getActivity(), eduLevelList, null);
        rv_education_level.setAdapter(mainEducatonLevelAdapter);

        mainSubjectItemAdapter = new MainSubjectItemAdapter(getActivity(), courseList, onCourseClickCallback);
        rv_learn_subject.setAdapter(mainSubjectItemAdapter);

        mainSubjectTypeAdapter = new MainSubjectTypeAdapter(getActivity(), subjectTypeList, onItemClickCallback);
        rv_learn_subject_type.setAdapter(mainSubjectTypeAdapter);

        // Each tag is a freshly inflated TextView. Selected tags use the green15c7 drawable on tab
        // 0 and the orangeff8a drawable on tab 1; unselected tags use the stroke drawable.
        levelTagAdapter = new TagAdapter<EduLevelListBean>(eduLevelList) {
            @Override
            public View getView(FlowLayout parent, int position, EduLevelListBean s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflate_edu_level_item, flowlayout_level, false);
                if (s.getSelected()) {
                    // currrentGradeType is read while the tag is drawn, so notifying after a tab
                    // switch is enough to recolor the highlighted tags.
                    if (PrepareExamFragment.this.currrentGradeType == 0) {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_green15c7_corner12);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_orangeff8a_corner12);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_rec_stroke_black_corner12);
                }

                tv.setText(s.getName());
                return tv;
            }
        };
        flowlayout_level.setAdapter(levelTagAdapter);

        // Draws grade tags with the same background rules as the level tags.
        gradeTagAdapter = new TagAdapter<EduLevelListBean>(eduGradeList) {
            @Override
            public View getView(FlowLayout parent, int position, EduLevelListBean s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflate_edu_level_item, flowlayout_grade, false);
                if (s.getSelected()) {
                    if (PrepareExamFragment.this.currrentGradeType == 0) {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_green15c7_corner12);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_orangeff8a_corner12);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_rec_stroke_black_corner12);
                }

                tv.setText(s.getName());
                return tv;
            }
        };
        flowlayout_grade.setAdapter(gradeTagAdapter);

        // Draws version tags with the same background rules as the level tags.
        versionTagAdapter = new TagAdapter<EduLevelListBean>(eduVersionList) {
            @Override
            public View getView(FlowLayout parent, int position, EduLevelListBean s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflate_edu_level_item, flowlayout_version, false);
                if (s.getSelected()) {
                    if (PrepareExamFragment.this.currrentGradeType == 0) {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_green15c7_corner12);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_orangeff8a_corner12);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_rec_stroke_black_corner12);
                }

                tv.setText(s.getName());
                return tv;
            }
        };
        flowlayout_version.setAdapter(versionTagAdapter);

        // Draws issue tags with the same background rules as the level tags.
        issueTagAdapter = new TagAdapter<EduLevelListBean>(eduIssueList) {
            @Override
            public View getView(FlowLayout parent, int position, EduLevelListBean s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.inflate_edu_level_item, flowlayout_issue, false);
                if (s.getSelected()) {
                    if (PrepareExamFragment.this.currrentGradeType == 0) {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_green15c7_corner12);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_rec_solid_orangeff8a_corner12);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_rec_stroke_black_corner12);
                }

                tv.setText(s.getName());
                return tv;
            }
        };
        flowlayout_issue.setAdapter(issueTagAdapter);
    }

    /**
     * Returns the same layout that onCreateView inflates.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_main_prepare_exam;
    }
}
