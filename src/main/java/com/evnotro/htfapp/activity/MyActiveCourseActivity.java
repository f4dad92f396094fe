/*
 * Shows the member's activated courses as a subject list and the learned lessons of the selected
 * subject as a second list. Loading the courses checks the first one and requests its lessons.
 * Tapping another subject moves the check mark, stores its index in groupPos and requests that
 * subject's lessons. Both requests go through the presenter with the member token, and each
 * success callback closes the progress dialog. Tapping a lesson starts playback through
 * EngineStartAct; when no course is active, the empty label returns result 10 and closes the
 * screen.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.MainLearnItemAdapter;
import com.evnotro.htfapp.adapter.MainLearnSubjectItemAdapter;
import com.evnotro.htfapp.listener.MainChangeListener;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.mvp.CourseLearnedDetailBean;
import com.evnotro.htfapp.mvp.CourseLearnedParam;
import com.evnotro.htfapp.mvp.UserActiveCourseBean;
import com.evnotro.htfapp.utils.EngineStartAct;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *    我的已激活课程
 */
public class MyActiveCourseActivity extends BaseImplActivity {
    private TextView tv_active_course_empty;
    private RecyclerView rv_main_learn_subject;
    private RecyclerView rv_main_learn;

    private List<CourseLearnedDetailBean> courseLearnedList = new ArrayList<>();
    private List<UserActiveCourseBean> subjectList = new ArrayList<>();
    private MainLearnSubjectItemAdapter mainLearnSubjectItemAdapter;
    private MainLearnItemAdapter mainLearnItemAdapter;
    private ImageView img_active_catalog_empty;
    private MainChangeListener listener;
    /**
     * Index into subjectList of the subject whose lessons are shown; getListData reads it, so it
     * must be set before each call.
     */
    private int groupPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active_course);
        initView();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        showMsgProgressDialog();
        String token = ToolsUtil.getInstance().getMembertoken();
        mPresenter.getUserActiveCourse(token);
    }

    private void getListData() {
        showMsgProgressDialog();
        String token = ToolsUtil.getInstance().getMembertoken();

        // Requires a non-empty subjectList and an in-range groupPos, or get throws; both callers
        // set groupPos just before calling.
        CourseLearnedParam param = new CourseLearnedParam(subjectList.get(groupPos).getCourse_id());
        mPresenter.getCourseLearnedList(token,param);
    }

    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> subjectList) {
        super.getUserActiveCourseSuccess(subjectList);
        dismissProgressDialog();
        if (subjectList != null
                && subjectList.size() > 0) {
            this.subjectList.clear();
            this.subjectList.addAll(subjectList);
            // Exactly one subject is checked after a load, matching the reset of groupPos to 0
            // below.
            this.subjectList.get(0).setChecked(true);
            mainLearnSubjectItemAdapter.notifyDataSetChanged();

            groupPos = 0;
            getListData();

        } else {
            // Without subjects no lesson request is made, so the lesson list and its empty image
            // keep their initial state.
            tv_active_course_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCourseLearnedListSuccess(List<CourseLearnedDetailBean> courseLearnedBeans) {
        super.getCourseLearnedListSuccess(courseLearnedBeans);
        dismissProgressDialog();
        // An empty or null response clears the previous subject's lessons.
        this.courseLearnedList.clear();
        if (courseLearnedBeans != null
                && courseLearnedBeans.size() > 0) {
            this.courseLearnedList.addAll(courseLearnedBeans);
        }
        mainLearnItemAdapter.notifyDataSetChanged();
        // The image follows the cleared-and-refilled list, so it also appears when switching to a
        // subject with no lessons.
        if (this.courseLearnedList.size() <= 0) {
            img_active_catalog_empty.setVisibility(View.VISIBLE);
        } else {
            img_active_catalog_empty.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        tv_active_course_empty = findViewById(R.id.tv_active_course_empty);
        img_active_catalog_empty = findViewById(R.id.img_active_catalog_empty);
        rv_main_learn_subject = findViewById(R.id.rv_main_learn_subject);
        rv_main_learn = findViewById(R.id.rv_main_learn);
        mainLearnSubjectItemAdapter = new MainLearnSubjectItemAdapter(MyActiveCourseActivity.this
                , subjectList,subjectClickCallback);

        mainLearnItemAdapter = new MainLearnItemAdapter(MyActiveCourseActivity.this
                , courseLearnedList,lessonClickCallback);
        rv_main_learn_subject.setAdapter(mainLearnSubjectItemAdapter);
        rv_main_learn.setAdapter(mainLearnItemAdapter);

        tv_active_course_empty.setVisibility(View.GONE);
        tv_active_course_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result 10 is the code MainActivity handles by reselecting its first tab.
                setResult(10);
                finish();
            }
        });
    }

    private OnItemSubClick subjectClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            // Keeps a single checked subject: tapping position 2 of four sets index 2 true and
            // indices 0, 1 and 3 false.
            for (int i = 0 ; i < subjectList.size() ; i++){
                if(i==position){
                    subjectList.get(i).setChecked(true);
                }else{
                    subjectList.get(i).setChecked(false);
                }
            }
            mainLearnSubjectItemAdapter.notifyDataSetChanged();

            groupPos = position;
            getListData();
        }
    };

    private OnItemSubClick lessonClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            EngineStartAct act = new EngineStartAct();
            // Course id, resource id and lesson name of the tapped row are all read from
            // courseLearnedList, which must match what the adapter shows.
            act.startToPlayAct(MyActiveCourseActivity.this,
                    courseLearnedList.get(position).getCourse_id(),
                    courseLearnedList.get(position).getCourse_resource_id(),
                    courseLearnedList.get(position).getName());
        }

        @Override
        public void onItemClick(Object object, int position) {
        }
    };

    public void setMainChangeListener(MainChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_active_course;
    }
}
