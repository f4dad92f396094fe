/*
 * Shows the result screen for a finished exam. The exam data passed in the launching intent fills
 * the header, then the answers are submitted, and the returned question list drives a numbered
 * grid. Questions that carry sub-questions are flattened into allExamSubjectList, which keeps the
 * full order. shownExamSubjectList is the list the adapter draws, and it is refilled in place
 * whenever the wrong-only checkbox changes. Tapping a cell opens the analysis screen with the full
 * list and the tapped question's index in it.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.ExamResultItemAdapter;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.mvp.ExamResultData;
import com.evnotro.htfapp.mvp.ExamSubjectBean;
import com.evnotro.htfapp.mvp.ExamSubjectParam;
import com.evnotro.htfapp.mvp.SubmitExamParam;
import com.evnotro.htfapp.mvp.SubmitExamResult;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowExamResultActivity extends BaseImplActivity {
    private TextView tv_exam_result_surpass;
    private TextView tv_exam_result_name;
    private TextView tv_exam_result_course;
    private TextView tv_exam_result_time;
    private TextView tv_exam_result_finish;

    private TextView tv_exam_result_status;
    private CheckBox ck_exam_result_check;
    private RecyclerView recyclerView_exam_result;
    private ExamResultItemAdapter examResultItemAdapter;
    /**
     * Raw top-level questions from the submit response, used only as the source for flattening.
     */
    private List<ExamSubjectBean> examSubjectList = new ArrayList<>();
    /**
     * Flattened questions in display order; each question's number is its index here plus one.
     */
    private List<ExamSubjectBean> allExamSubjectList = new ArrayList<>();
    /**
     * This exact list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, or the grid would stop seeing changes.
     */
    private List<ExamSubjectBean> shownExamSubjectList = new ArrayList<>();

    private ExamResultData examResultData;

    /**
     * Read once when the activity object is created and used only to work out the grid's column
     * count.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();

    /**
     * Sends the full flattened list, so the tapped cell's position in the shown (possibly
     * filtered) list is turned into its index in allExamSubjectList.
     */
    private OnItemSubClick onResultItemCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(ShowExamResultActivity.this, AnalysisExamResultActivity.class);
            intent.putExtra("examResultData", examResultData);
            // shownExamSubjectList holds references taken from allExamSubjectList, so the lookup
            // finds the tapped item even when the wrong-only filter has removed earlier cells.
            intent.putExtra("exam_pos", allExamSubjectList.indexOf(shownExamSubjectList.get(position)));
            intent.putExtra("listData", (Serializable) allExamSubjectList);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_exam_result);
        // Must be read before initView and initData, since both read fields of examResultData.
        examResultData = (ExamResultData) getIntent().getSerializableExtra("exam_result_data");
        // initView creates the adapter, which initListener and the submit callback both use, so it
        // has to run first.
        initView();
        initListener();
        initData();
    }

    protected void initData() {
        // The dialog opened here is closed in submitExamResultSuccess.
        showMsgProgressDialog();
        mPresenter.submitExam(
                ToolsUtil.getInstance().getMembertoken(),
                new SubmitExamParam(
                examResultData.getExam_id(),
                examResultData.getExamScore(),
                examResultData.getWrongIDs()
        ));
    }

    private void getWrongList(){
        mPresenter.getWrongExamSubjectList(
                ToolsUtil.getInstance().getMembertoken(),
                new ExamSubjectParam(
                examResultData.getExam_id()
        ));
    }

    @Override
    public void submitExamResultSuccess(SubmitExamResult result) {
        super.submitExamResultSuccess(result);
        dismissProgressDialog();
        tv_exam_result_surpass.setText(result.getResult());
        // With a null or empty question list only the result text is set, and the grid stays
        // empty.
        if(result.getQuestionlist()!=null && result.getQuestionlist().size()>0){
            examSubjectList.clear() ;
            examSubjectList.addAll(result.getQuestionlist());

            // Each question with a non-empty sub-question list is replaced by those sub-questions,
            // and the others are kept as they are; for example A, B (with b1, b2), C becomes A,
            // b1, b2, C.
            for (int i = 0;i<examSubjectList.size();i++){
                if (examSubjectList.get(i).getXtquestlist()!=null &&examSubjectList.get(i).getXtquestlist().size()>0){
                    allExamSubjectList.addAll(examSubjectList.get(i).getXtquestlist());
                }else {
                    allExamSubjectList.add(examSubjectList.get(i));
                }

            }
            shownExamSubjectList.clear();
            // Numbers follow the flattened order, so the example above is numbered 1 to 4, and the
            // grid starts unfiltered.
            for (int i = 0;i<allExamSubjectList.size();i++){
                allExamSubjectList.get(i).setQuestionNo(i+1);
                shownExamSubjectList.add(allExamSubjectList.get(i));
            }

            // The wrong count is the number of comma-separated IDs passed in; with 10 questions
            // and wrong IDs "3,7" the line reads 10 in total, 8 right and 2 wrong.
            if(!TextUtils.isEmpty(examResultData.getWrongIDs())){
                String[] wrongIds = examResultData.getWrongIDs().split(",");
                Logger.e(wrongIds.length+"wrongIDs:"+examResultData.getWrongIDs());
                tv_exam_result_status.setText("共"+allExamSubjectList.size()+"题 对"+(allExamSubjectList.size()-wrongIds.length)+"题 错"+wrongIds.length+"题");
            }else {
                tv_exam_result_status.setText("共"+allExamSubjectList.size()+"题 对"+allExamSubjectList.size()+"题 错0题");
            }
            examResultItemAdapter.notifyDataSetChanged();
        }
    }

    protected void initListener() {
        ck_exam_result_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shownExamSubjectList.clear();
                if (isChecked){
                    examResultItemAdapter.isOnlyShowWrong(true);
                    for (int i =0;i<allExamSubjectList.size();i++){
                        // Only questions that were answered (isanswer 1) and marked wrong (isright
                        // 0) pass, so unanswered ones are left out; the number stays i+1, the
                        // position in the full list, so a wrong answer at index 4 still shows as
                        // 5.
                        if (allExamSubjectList.get(i).getIsanswer()==1&&allExamSubjectList.get(i).getIsright()==0){
                            allExamSubjectList.get(i).setQuestionNo(i+1);
                            shownExamSubjectList.add(allExamSubjectList.get(i));
                        }
                    }
                }else {
                    examResultItemAdapter.isOnlyShowWrong(false);
                    // Unchecking restores every question with its full-list number.
                    for (int i =0;i<allExamSubjectList.size();i++){
                        allExamSubjectList.get(i).setQuestionNo(i+1);
                        shownExamSubjectList.add(allExamSubjectList.get(i));
                    }
                }
               examResultItemAdapter.notifyDataSetChanged();

            }
        });
    }

    protected void initView() {
        tv_exam_result_surpass = findViewById(R.id.tv_exam_result_surpass);
        tv_exam_result_name = findViewById(R.id.tv_exam_result_name);
        tv_exam_result_course = findViewById(R.id.tv_exam_result_course);
        tv_exam_result_time = findViewById(R.id.tv_exam_result_time);
        tv_exam_result_finish = findViewById(R.id.tv_exam_result_finish);
        tv_exam_result_status = findViewById(R.id.tv_exam_result_status);
        ck_exam_result_check = findViewById(R.id.ck_exam_result_check);
        recyclerView_exam_result = findViewById(R.id.recyclerView_exam_result);
        // Columns are the screen width minus a 64dp margin, divided by a 52dp cell, using integer
        // division; if dp2Px gives 192 and 156 on a 1080-pixel screen, that is 888/156 = 5
        // columns.
        int spanCount = (screenWidth-Utility.dp2Px(64))/Utility.dp2Px(52);
        Logger.loge("screenWidth:"+screenWidth,Utility.dp2Px(12)+"spanCount:"+spanCount);
        GridLayoutManager layoutManager = new GridLayoutManager(this,spanCount);
        recyclerView_exam_result.setLayoutManager(layoutManager);
        examResultItemAdapter = new ExamResultItemAdapter(ShowExamResultActivity.this,shownExamSubjectList,onResultItemCallback);
        recyclerView_exam_result.setAdapter(examResultItemAdapter);


        // Header values come from the intent data and the stored user, not from the server
        // response.
        tv_exam_result_name.setText(ToolsUtil.getInstance().getUserBean(this).getNickname());
        tv_exam_result_course.setText(examResultData.getExam_cate_name());
        tv_exam_result_time.setText(examResultData.getFinish_time());
        tv_exam_result_finish.setText(examResultData.getCalcu_time());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_show_exam_result;
    }

}
