/*
 * Steps through a finished exam one question at a time. onCreate reads the result data, the
 * flattened question list and the start index from the intent, and showQuestion renders
 * allExamSubjectList[curPos] in full. The previous and next buttons and the sub-question tabs only
 * change curPos and call showQuestion again, which refills the lists handed to the title, image
 * and option adapters. The learner's answer comes from the result's wrongIDMap, falling back to
 * the question's userSelectSubject. It is judged against the right answer after whitespace is
 * removed, letters are upper-cased and the letters are sorted. Next on the last question closes
 * the screen.
 */
package com.evnotro.htfapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.utils.Utility;
import com.evnotro.htfapp.adapter.ExamQuestionContentItemAdapter;
import com.evnotro.htfapp.adapter.ExamQuestionImgsItemAdapter;
import com.evnotro.htfapp.adapter.ExamQuestionTitleItemAdapter;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.mvp.ExamResultData;
import com.evnotro.htfapp.mvp.ExamSubjectBean;
import com.evnotro.htfapp.mvp.QuestionSelection;
import com.evnotro.htfapp.mvp.YourSelectionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 答案解析：从成绩页（ShowExamResultActivity）点题号进来，逐题查看题目、正确答案、你的答案与解析，可上一题/下一题。
 * extras："examResultData"（ExamResultData，其中 wrongIDMap 是交卷时每题的作答），
 * "exam_pos"（从第几题开始），"listData"（展开后的题目列表，组题已拆成小题）。
 */
public class AnalysisExamResultActivity extends BaseImplActivity {
    private TextView tv_analysis_back, tv_analysis_title, tv_analysis_count;
    private NestedScrollView nest_analysis;
    private TextView tv_analysis_type, tv_analysis_reading_type, tv_analysis_desc, tv_analysis_sub_title;
    private RecyclerView recyclerView_analysis_title, recyclerView_analysis_imgs, recyclerView_analysis_content;
    private TextView tv_analysis_question;
    private TextView tv_analysis_result, tv_analysis_right_answer, tv_analysis_your_answer;
    private TextView tv_analysis_stars, tv_analysis_points, tv_analysis_explain, tv_analysis_video;
    private LinearLayout linear_analysis_points;
    private TextView tv_analysis_last, tv_analysis_next;

    private ExamQuestionTitleItemAdapter examQuestionTitleItemAdapter;
    private ExamQuestionContentItemAdapter examQuestionContentItemAdapter;
    private ExamQuestionImgsItemAdapter examQuestionImgsItemAdapter;

    private ExamResultData examResultData;
    /**
     * Flattened questions in display order; curPos and every entry of subQuestionPosList are
     * indexes into this list.
     */
    private final List<ExamSubjectBean> allExamSubjectList = new ArrayList<>();
    //当前题所在组题的各小题（不是组题时为空）
    private final List<ExamSubjectBean> subQuestionList = new ArrayList<>();
    //subQuestionList 各项在 allExamSubjectList 里的位置
    private final List<Integer> subQuestionPosList = new ArrayList<>();
    /**
     * Options shown by the content adapter, rebuilt by updateSelections for each question.
     */
    private final List<QuestionSelection> questionSelectionList = new ArrayList<>();
    /**
     * Image URLs of the current question, rebuilt in showQuestion from its comma-separated
     * questionimg.
     */
    private final List<String> questionImgList = new ArrayList<>();
    /**
     * Index of the question on screen; initData clamps it into range and the navigation handlers
     * keep it there.
     */
    private int curPos;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_exam_result);
        Intent intent = getIntent();
        examResultData = (ExamResultData) intent.getSerializableExtra("examResultData");
        // A missing list leaves allExamSubjectList empty, which makes initData show a toast and
        // close the screen.
        List<ExamSubjectBean> listData = (List<ExamSubjectBean>) intent.getSerializableExtra("listData");
        if (listData != null) {
            allExamSubjectList.addAll(listData);
        }
        // An out-of-range start is reset to 0 in initData; for example, exam_pos 7 with five
        // questions opens the first question.
        curPos = intent.getIntExtra("exam_pos", 0);
        initView();
        initListener();
        initData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_analysis_exam_result;
    }

    private void initView() {
        tv_analysis_back = findViewById(R.id.tv_analysis_back);
        tv_analysis_title = findViewById(R.id.tv_analysis_title);
        tv_analysis_count = findViewById(R.id.tv_analysis_count);
        nest_analysis = findViewById(R.id.nest_analysis);
        tv_analysis_type = findViewById(R.id.tv_analysis_type);
        tv_analysis_reading_type = findViewById(R.id.tv_analysis_reading_type);
        tv_analysis_desc = findViewById(R.id.tv_analysis_desc);
        tv_analysis_sub_title = findViewById(R.id.tv_analysis_sub_title);
        recyclerView_analysis_title = findViewById(R.id.recyclerView_analysis_title);
        recyclerView_analysis_imgs = findViewById(R.id.recyclerView_analysis_imgs);
        recyclerView_analysis_content = findViewById(R.id.recyclerView_analysis_content);
        tv_analysis_question = findViewById(R.id.tv_analysis_question);
        tv_analysis_result = findViewById(R.id.tv_analysis_result);
        tv_analysis_right_answer = findViewById(R.id.tv_analysis_right_answer);
        tv_analysis_your_answer = findViewById(R.id.tv_analysis_your_answer);
        tv_analysis_stars = findViewById(R.id.tv_analysis_stars);
        linear_analysis_points = findViewById(R.id.linear_analysis_points);
        tv_analysis_points = findViewById(R.id.tv_analysis_points);
        tv_analysis_explain = findViewById(R.id.tv_analysis_explain);
        tv_analysis_video = findViewById(R.id.tv_analysis_video);
        tv_analysis_last = findViewById(R.id.tv_analysis_last);
        tv_analysis_next = findViewById(R.id.tv_analysis_next);

        // The category name replaces the layout's title only when it is non-empty.
        if (examResultData != null && !TextUtils.isEmpty(examResultData.getExam_cate_name())) {
            tv_analysis_title.setText(examResultData.getExam_cate_name());
        }

        recyclerView_analysis_title.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal strip of sub-question tabs backed by subQuestionList; taps go to
        // onSubTitleCallback.
        examQuestionTitleItemAdapter = new ExamQuestionTitleItemAdapter(this, subQuestionList, onSubTitleCallback);
        recyclerView_analysis_title.setAdapter(examQuestionTitleItemAdapter);

        recyclerView_analysis_imgs.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so these lists scroll together with the outer NestedScrollView.
        recyclerView_analysis_imgs.setNestedScrollingEnabled(false);
        examQuestionImgsItemAdapter = new ExamQuestionImgsItemAdapter(this, questionImgList);
        recyclerView_analysis_imgs.setAdapter(examQuestionImgsItemAdapter);

        recyclerView_analysis_content.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_analysis_content.setNestedScrollingEnabled(false);
        // 解析页：选项不可点，按正确答案着色
        examQuestionContentItemAdapter = new ExamQuestionContentItemAdapter(this, questionSelectionList, null, true);
        recyclerView_analysis_content.setAdapter(examQuestionContentItemAdapter);
    }

    private void initListener() {
        tv_analysis_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_analysis_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on the first question, where showQuestion also makes the button
                // invisible.
                if (curPos > 0) {
                    curPos--;
                    showQuestion();
                }
            }
        });
        tv_analysis_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last question this button reads 完成 and closes the screen instead.
                if (curPos < allExamSubjectList.size() - 1) {
                    curPos++;
                    showQuestion();
                } else {
                    finish();
                }
            }
        });
        tv_analysis_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only when the current question has a video URL.
                ExamSubjectBean bean = allExamSubjectList.get(curPos);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(bean.getQuestionexplanvideo()), "video/*");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("没有可以播放视频的应用");
                }
            }
        });
    }

    private void initData() {
        // finish does not stop this method, so the return keeps showQuestion from reading an empty
        // list.
        if (allExamSubjectList.isEmpty()) {
            showToast("暂无题目");
            finish();
            return;
        }
        if (curPos < 0 || curPos >= allExamSubjectList.size()) {
            curPos = 0;
        }
        showQuestion();
    }

    /**
     * 显示 allExamSubjectList[curPos]
     */
    private void showQuestion() {
        ExamSubjectBean bean = allExamSubjectList.get(curPos);
        // The counter is one-based; for example, curPos 2 of 10 questions shows 3/10.
        tv_analysis_count.setText((curPos + 1) + "/" + allExamSubjectList.size());
        setTextOrGone(tv_analysis_type, bean.getQuestiontype());
        setTextOrGone(tv_analysis_reading_type, bean.getReading_type());
        // A null description clears the text rather than leaving the previous question's.
        tv_analysis_desc.setText(bean.getQuestiondescription() == null ? "" : bean.getQuestiondescription());

        // Runs before the rest so the tab strip reflects the new curPos.
        updateSubQuestions(bean);

        // A question that is null, empty or only whitespace hides the question text.
        if (TextUtils.isEmpty(bean.getQuestion()) || TextUtils.isEmpty(bean.getQuestion().trim())) {
            tv_analysis_question.setVisibility(View.GONE);
        } else {
            tv_analysis_question.setVisibility(View.VISIBLE);
            tv_analysis_question.setText(Utility.fromHtml(bean.getQuestion()));
        }

        questionImgList.clear();
        if (!TextUtils.isEmpty(bean.getQuestionimg())) {
            // Example: "a.jpg, ,b.jpg" yields [a.jpg, b.jpg]; blank pieces are dropped and the
            // rest are trimmed.
            for (String url : bean.getQuestionimg().split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    questionImgList.add(url.trim());
                }
            }
        }
        recyclerView_analysis_imgs.setVisibility(questionImgList.isEmpty() ? View.GONE : View.VISIBLE);
        examQuestionImgsItemAdapter.notifyDataSetChanged();

        // Trimmed, or empty when the question has no answer, so both strings passed on below are
        // non-null.
        String rightAnswer = bean.getQuestionanswer() == null ? "" : bean.getQuestionanswer().trim();
        String yourAnswer = getYourAnswer(bean);
        // Options are rebuilt before the adapter is switched to analysis mode with the right
        // answer and refreshed.
        updateSelections(bean, yourAnswer);
        examQuestionContentItemAdapter.ifAnalysisView(true, rightAnswer);
        examQuestionContentItemAdapter.notifyDataSetChanged();

        tv_analysis_right_answer.setText("正确答案：" + rightAnswer);
        // Three outcomes: no answer, the same letters as the right answer, or different letters;
        // each sets the answer line and the result label to its own color.
        if (TextUtils.isEmpty(yourAnswer)) {
            tv_analysis_your_answer.setText("你的答案：未作答");
            tv_analysis_your_answer.setTextColor(Color.parseColor("#999999"));
            tv_analysis_result.setText("未作答");
            tv_analysis_result.setTextColor(Color.parseColor("#999999"));
        } else if (sameAnswer(yourAnswer, rightAnswer)) {
            tv_analysis_your_answer.setText("你的答案：" + yourAnswer);
            tv_analysis_your_answer.setTextColor(Color.parseColor("#15C7A0"));
            tv_analysis_result.setText("回答正确");
            tv_analysis_result.setTextColor(Color.parseColor("#15C7A0"));
        } else {
            tv_analysis_your_answer.setText("你的答案：" + yourAnswer);
            tv_analysis_your_answer.setTextColor(Color.parseColor("#F92A2A"));
            tv_analysis_result.setText("回答错误");
            tv_analysis_result.setTextColor(Color.parseColor("#F92A2A"));
        }

        // Example: a difficulty of 3.5 rounds to 4 stars; values above 5 draw five stars, and
        // values rounding to 0 or less hide the line.
        int stars = Math.round(bean.getQuestionstars());
        if (stars > 0) {
            StringBuilder builder = new StringBuilder("难度：");
            for (int i = 0; i < Math.min(stars, 5); i++) {
                builder.append("★");
            }
            tv_analysis_stars.setText(builder.toString());
            tv_analysis_stars.setVisibility(View.VISIBLE);
        } else {
            tv_analysis_stars.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getQuestionpoints())) {
            linear_analysis_points.setVisibility(View.GONE);
        } else {
            linear_analysis_points.setVisibility(View.VISIBLE);
            tv_analysis_points.setText(bean.getQuestionpoints());
        }
        if (TextUtils.isEmpty(bean.getQuestionexplan())) {
            tv_analysis_explain.setText("暂无解析");
        } else {
            tv_analysis_explain.setText(Utility.fromHtml(bean.getQuestionexplan()));
        }
        tv_analysis_video.setVisibility(TextUtils.isEmpty(bean.getQuestionexplanvideo()) ? View.GONE : View.VISIBLE);

        // INVISIBLE rather than GONE keeps the previous button's space on the first question.
        tv_analysis_last.setVisibility(curPos > 0 ? View.VISIBLE : View.INVISIBLE);
        tv_analysis_next.setText(curPos < allExamSubjectList.size() - 1 ? "下一题" : "完成");
        // Each new question starts scrolled to the top.
        nest_analysis.scrollTo(0, 0);
    }

    /**
     * 组题的小题（pid 相同）排成一行标签，当前小题打勾；点标签跳到那一小题
     */
    private void updateSubQuestions(ExamSubjectBean bean) {
        subQuestionList.clear();
        subQuestionPosList.clear();
        // A pid of 0 is treated as a standalone question, so no tabs are built.
        if (bean.getPid() != 0) {
            for (int i = 0; i < allExamSubjectList.size(); i++) {
                ExamSubjectBean item = allExamSubjectList.get(i);
                if (item.getPid() == bean.getPid()) {
                    // Sets the selected flag on the question objects themselves, so the tab for
                    // curPos is marked and its siblings are cleared.
                    item.setSelected(i == curPos);
                    subQuestionList.add(item);
                    // Example: pid 12 at indexes 4, 5 and 6 with curPos 5 gives subQuestionPosList
                    // [4, 5, 6], with the second tab selected.
                    subQuestionPosList.add(i);
                }
            }
        }
        // A group where only one question is found shows no tabs.
        boolean show = subQuestionList.size() > 1;
        tv_analysis_sub_title.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView_analysis_title.setVisibility(show ? View.VISIBLE : View.GONE);
        examQuestionTitleItemAdapter.notifyDataSetChanged();
    }

    /**
     * 选项：题目自带的选项列表；没有时由选项文字生成（首字母为选项字母），你选过的打勾
     */
    private void updateSelections(ExamSubjectBean bean, String yourAnswer) {
        questionSelectionList.clear();
        // Prepared option objects are used as they are, so yourAnswer is not applied to them.
        if (bean.getQuestionBeanList() != null && !bean.getQuestionBeanList().isEmpty()) {
            questionSelectionList.addAll(bean.getQuestionBeanList());
            return;
        }
        List<String> options = bean.getQuestion_select();
        if (options == null || options.isEmpty()) {
            // Falls back to xtquestion_select when question_select is null or empty.
            options = bean.getXtquestion_select();
        }
        if (options == null) {
            return;
        }
        // Upper-cased once so the letter test below ignores case.
        String upperAnswer = yourAnswer.toUpperCase();
        for (String option : options) {
            if (TextUtils.isEmpty(option)) {
                continue;
            }
            // The option's first character is taken as its letter; for example, "B. 40" gives B.
            String letter = option.substring(0, 1);
            // An option is checked when the answer contains its letter in either case; for
            // example, answer AC checks options A and C.
            questionSelectionList.add(new QuestionSelection(option, letter, upperAnswer.contains(letter.toUpperCase())));
        }
    }

    /**
     * 交卷时记下的作答（单选或多选），没有时用题目里的 userSelectSubject；都没有为 ""
     */
    private String getYourAnswer(ExamSubjectBean bean) {
        if (examResultData != null) {
            Map<String, YourSelectionBean> map = examResultData.getWrongIDMap();
            if (map != null) {
                // Looked up by questionid; a single answer wins over a multiple one.
                YourSelectionBean selection = map.get(bean.getQuestionid());
                if (selection != null) {
                    if (!TextUtils.isEmpty(selection.getYourSingleAnswer())) {
                        return selection.getYourSingleAnswer();
                    }
                    if (!TextUtils.isEmpty(selection.getYourMultiAnswer())) {
                        // Multiple answers are shown sorted; for example, CA becomes AC.
                        return sortLetters(selection.getYourMultiAnswer());
                    }
                }
            }
        }
        // Used when there is no result data, no map, no entry, or an entry whose two answers are
        // both empty.
        return bean.getUserSelectSubject() == null ? "" : bean.getUserSelectSubject().trim();
    }

    /**
     * 与交卷时的判分相同：忽略空白、大小写和顺序
     */
    private boolean sameAnswer(String yourAnswer, String rightAnswer) {
        // Example: "c a" and "AC" both become AC and count as correct.
        return sortLetters(yourAnswer).equalsIgnoreCase(sortLetters(rightAnswer));
    }

    private String sortLetters(String answer) {
        // Whitespace is removed and letters are upper-cased before sorting, so order, spacing and
        // case do not matter.
        char[] chars = answer.replaceAll("\\s+", "").toUpperCase().toCharArray();
        Arrays.sort(chars);
        return String.valueOf(chars);
    }

    private void setTextOrGone(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }


    /**
     * Field initialisers run before onCreate, so this callback exists when initView hands it to
     * the title adapter.
     */
    private final OnItemSubClick onSubTitleCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            // The position is a tab index; subQuestionPosList maps it back to an index in
            // allExamSubjectList.
            if (position >= 0 && position < subQuestionPosList.size()) {
                curPos = subQuestionPosList.get(position);
                showQuestion();
            }
        }
    };
}
