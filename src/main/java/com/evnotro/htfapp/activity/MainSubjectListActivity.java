/*
 * Lists the courses of one category passed in by intent and lets the user activate or open them. A
 * tapped course with status 0 opens an activation dialog; any other status opens
 * CoursePlayActivity and closes this screen. Confirming the dialog validates the inputs and sends
 * an activation request through the presenter. On success the course at curActivePos is marked
 * active, so the next tap plays it. Several views come from a shared collect-list layout; only the
 * title, the list and the hidden delete-state label are used.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.MainExamCourseAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.ActivateCodeParam;
import com.evnotro.htfapp.mvp.ExamCourseBean;
import com.evnotro.htfapp.mvp.MainTypeCourseBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *    科目列表
 */
public class MainSubjectListActivity extends BaseImplActivity {
    private TextView tv_collect_title;
    private RecyclerView rv_collect_list;
    private TextView tv_collect_select_all;
    private TextView tv_collect_delete;
    private LinearLayout linear_collect_delete;
    private TextView tv_collect_empty;
    private TextView tv_collect_delete_state;
    private MainExamCourseAdapter mainExamCourseAdapter;

    private List<ExamCourseBean> mCatalogList = new ArrayList<>();
    /**
     * Set on every tap, before any dialog, so the activation callback knows which row to update;
     * tapping another row before the response arrives redirects the update to that row.
     */
    private int curActivePos;//当前激活的位置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_list);
        initView();
        Intent intent = getIntent();
        // The caller must supply this extra; it is dereferenced without a null check.
        MainTypeCourseBean mainTypeCourseBean = (MainTypeCourseBean) intent.getSerializableExtra("subject_list");
        tv_collect_title.setText(mainTypeCourseBean.getCate_name());
        mCatalogList.addAll(mainTypeCourseBean.getCourse());
        mainExamCourseAdapter = new MainExamCourseAdapter(MainSubjectListActivity.this, mCatalogList,callback);
        rv_collect_list.setAdapter(mainExamCourseAdapter);

    }

    /**
     * Only the two-argument onItemClick acts; the other overloads are empty.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<ExamCourseBean>() {
        @Override
        public void onItemClick(int position, ExamCourseBean t) {
            curActivePos = position;
            if(t.getCourse_status()==0){//0-未激活 1-激活
                confirmActivateDialog(t);
            }else{//学习中 已学习 播放视频页面
                Intent intent = new Intent(MainSubjectListActivity.this, CoursePlayActivity.class);
                intent.putExtra("courseID", t.getCourse_id());
                intent.putExtra("course_resourse_id", t.getCourse_resource_id());
                startActivity(intent);
                // Finishing here removes this list from the back stack, so leaving the player does
                // not return to it.
                MainSubjectListActivity.this.finish();
            }
        }

        @Override
        public void onItemClick(int position, ExamCourseBean t, int type) {

        }

        @Override
        public void onItemClick(int position, ExamCourseBean t, boolean isDelete) {

        }

        @Override
        public void onItemClick(int position, ExamCourseBean t, int type, boolean isCheck) {

        }
    };

    private void confirmActivateDialog(ExamCourseBean t) {
        TipsDialog tipsDialog = TipsDialog.createTipsDialog(MainSubjectListActivity.this, R.layout.inflate_layout_activate_course);
        TextView tv_pop_course_name = tipsDialog.findViewById(R.id.tv_pop_course_name);
        EditText edit_main_learn_state = tipsDialog.findViewById(R.id.edit_main_learn_state);
        EditText edit_main_card_num = tipsDialog.findViewById(R.id.edit_main_card_num);
        EditText edit_main_phone_num = tipsDialog.findViewById(R.id.edit_main_phone_num);
        TextView tv_activate_confirm = tipsDialog.findViewById(R.id.tv_activate_confirm);

        tv_pop_course_name.setText(""+t.getCourse_name());
        tv_activate_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before validation, so a failed check shows a toast and the
                // user must tap the course again to retry.
                tipsDialog.dismiss();
                String actate_num = edit_main_learn_state.getText().toString().trim();//激活码
                String phone_num = edit_main_phone_num.getText().toString().trim();//手机号
                String card_num = edit_main_card_num.getText().toString().trim();

                // Checks run in order: phone present, phone format, activation code, card number.
                // The first failure shows its toast and stops, so at most one message appears.
                if(TextUtils.isEmpty(phone_num)){
                    showToast("请输入手机号",Gravity.CENTER);
                    return;
                }
                if(!RegexUtils.isMobileSimple(phone_num)){
                    showToast("请输入正确的手机号",Gravity.CENTER);
                    return;
                }
                if(TextUtils.isEmpty(actate_num)){
                    showToast("请输入激活码");
                    return;
                }
                if(TextUtils.isEmpty(card_num)){
                    showToast("请输入卡号");
                    return;
                }

                showMsgProgressDialog();
                // Constructor order is activation code, course id, card number, phone; the
                // progress dialog is closed by either the success or the fail callback.
                mPresenter.activiteCourse(ToolsUtil.getInstance().getMembertoken(), new ActivateCodeParam(actate_num, t.getCourse_id(), card_num, phone_num));
            }
        });

        tipsDialog.setCancelable(true);
        tipsDialog.show();
    }

    @Override
    public void activiteCourseSuccess(String msg) {
        dismissProgressDialog();
        showToast("激活成功");
        // Updating the status locally avoids a refetch and lets the adapter show the course as
        // active.
        mCatalogList.get(curActivePos).setCourse_status(1);
        mainExamCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void activiteCourseFail(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    private void initView() {
        tv_collect_title = findViewById(R.id.tv_collect_title);
        rv_collect_list = findViewById(R.id.rv_collect_list);
        tv_collect_select_all = findViewById(R.id.tv_collect_select_all);
        tv_collect_delete = findViewById(R.id.tv_collect_delete);
        linear_collect_delete = findViewById(R.id.linear_collect_delete);
        tv_collect_empty = findViewById(R.id.tv_collect_empty);
        tv_collect_delete_state = findViewById(R.id.tv_collect_delete_state);
        // The delete-state label belongs to the shared layout and has no role on this screen.
        tv_collect_delete_state.setVisibility(View.GONE);


    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_collect_list;
    }


}
