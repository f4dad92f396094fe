/*
 * Runs one exam session: it loads either a full exam's questions or the user's wrong-question set
 * from the presenter, shows one main question at a time, records each pick and, at the end, scores
 * the picks and opens the result screen. A list callback fills examSubjectList and calls
 * initCurQuestionUi, which fills the sub-question tabs and the option list that the two adapters
 * display by reference. Option taps update checked flags and mistakeStoreMap, then unlock the next
 * button. Each passage page load ends in handler message 0, which uses the height measured by the
 * layout listener to collapse or expand the passage. Audio playback starts a background thread
 * that posts message 1 every second to move the seek bar.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.ExamQuestionContentItemAdapter;
import com.evnotro.htfapp.adapter.ExamQuestionImgsItemAdapter;
import com.evnotro.htfapp.adapter.ExamQuestionTitleItemAdapter;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.mvp.ExamResultData;
import com.evnotro.htfapp.mvp.ExamSubjectBean;
import com.evnotro.htfapp.mvp.ExamSubjectParam;
import com.evnotro.htfapp.mvp.QuestionSelection;
import com.evnotro.htfapp.mvp.SubmitExamResult;
import com.evnotro.htfapp.mvp.YourSelectionBean;
import com.evnotro.htfapp.utils.GlideUtils;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The presenter (mPresenter) and the progress dialog helpers come from BaseImplActivity. The
 * presenter's results arrive through the overridden ...Success methods, which drive everything
 * else on this screen.
 */
public class EnglishExamActivity extends BaseImplActivity {

    /**
     * Read once from the launching intent and used for the question request; also copied into
     * examResultData.
     */
    private String exam_id;
    private String exam_cate;
    /**
     * Collects the result that is sent to the result screen. The list callbacks fill in the topic
     * count, and submitExam fills in the times, score and wrong ids.
     */
    private ExamResultData examResultData;
    /**
     * The main question at curMainQuestionPos. It is reassigned only by initCurQuestionUi, and the
     * option callback reads it to decide whether taps go to a sub-question.
     */
    private ExamSubjectBean curExamSubjectBean;

    /**
     * The extras are read before initView, because initView reads isWrongView to set the title.
     * screenHeight is measured before any page load because handler message 0 compares against it.
     * initView runs before initData, so the views and adapters exist when the presenter callbacks
     * arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_exam);
        Intent intent = getIntent();
        exam_id = intent.getStringExtra("exam_id");
        exam_cate = intent.getStringExtra("exam_cate");
        isWrongView = intent.getBooleanExtra("wrong", false);
        // Only the exam id and category come from real data here. The setters called later in the
        // list callbacks and in submitExam replace the other fields.
        examResultData = new ExamResultData("", exam_id, exam_cate, "0", "0", "0", "", "", null, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        Logger.loge("screenHeight", "screenHeight:" + screenHeight);
        initView();
        initData();
        initListener();
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_english_exam;
    }

    /*原始数据*/
    private List<ExamSubjectBean> allExamSubjectList = new ArrayList<>();
    /**
     * Main questions in display order, indexed by curMainQuestionPos. It is cleared and refilled
     * in place on each successful load.
     */
    private List<ExamSubjectBean> examSubjectList = new ArrayList<>();
    /*小题*/
    private List<ExamSubjectBean> xteEamSubjectList = new ArrayList<>();
    /*当前题目选项*/
    private List<QuestionSelection> questionSelectionList = new ArrayList<>();
    private List<Float> answerSelectedList = new ArrayList<>();
    /**
     * Keyed by question id and holding the user's current answer for every question answered,
     * right or wrong. Questions never answered have no entry, so submitExam neither scores them
     * nor lists them as wrong.
     */
    private HashMap<String, YourSelectionBean> mistakeStoreMap = new HashMap<>();
    private MediaPlayer mediaPlayer;
    private ProgressBar pb_audio_loading;

    private WebView web_exam_question_title;
    private WebView web_exam_question_child_title;
    private ImageView img_exam_question_title;
    private TextView tv_exam_subject_title, tv_exam_subject_type, tv_exam_subject_count, tv_exam_subject_cur, tv_exam_from_year, tv_exam_last_question, tv_exam_next_question, tv_xt_type;
    private RecyclerView recyclerView_subject_title, recyclerView_subject_content, recyclerView_subject_imgs;
    private ConstraintLayout cst_first_layer, cst_exam_second_layer;
    private NestedScrollView nest_exam_text, nest_whole;
    private FrameLayout fl_mistake_store_empty;
    private LinearLayout linearLayout6;
    private TextView textView50;
    private TextView tv_exam_subject_time;
    private ImageView img_drawer_thumb, img_exam_listen_play;
    private SeekBar seekbar_exam;
    private ExamQuestionTitleItemAdapter examQuestionTitleItemAdapter;
    private ExamQuestionContentItemAdapter examQuestionContentItemAdapter;
    private ExamQuestionImgsItemAdapter examQuestionImgsItemAdapter;
    /**
     * Set only by the first list callback that arrives. A reload keeps the original start, so the
     * elapsed time in submitExam covers the whole session.
     */
    private long startTime;
    /**
     * Reset to zero at the start of each scoring pass in submitExam before correct answers are
     * added up.
     */
    private float calculateScore;

    /*当前考试主题pos*/
    private int curMainQuestionPos = 0;
    /*当前考试小标题pos*/
    private int curSubQuestionTitlePos = 0;
    /*当前考试小标题下的选项pos*/
    private int curSubQuestionPos = 0;
    /**
     * The last measured pixel height of the passage WebView. The handler uses it to choose
     * collapse or expand, and the drawer toggle uses it as the expanded height.
     */
    private int webViewHeight;
    private int screenHeight;
    /**
     * A margin in dp. A passage is collapsed when its height exceeds half the screen height minus
     * this margin converted to pixels.
     */
    private int distanceOffset = 100;//距离屏幕距离

    private ViewTreeObserver viewTreeObserver;
    private boolean isWrongView;

    /**
     * The progress dialog shown here stays up until a list callback dismisses it or handler
     * message 0 does so after the passage page has loaded. The wrong-question request sends
     * examResultData's exam id, which onCreate set from the same extra as exam_id.
     */
    protected void initData() {
        showMsgProgressDialog();
        if (isWrongView) {
            mPresenter.getWrongExamSubjectList(ToolsUtil.getInstance().getMembertoken(), new ExamSubjectParam(examResultData.getExam_id()));
        } else {
            mPresenter.getExamSubjectList(ToolsUtil.getInstance().getMembertoken(), new ExamSubjectParam(exam_id));
        }
    }

    /**
     * An empty or null list shows the empty-state frame and closes the dialog, with no question UI
     * built. For a one-question set, the next button is relabelled as submit, because its click
     * listener submits directly when the list has one entry.
     */
    @Override
    public void getWrongExamSubjectListSuccess(List<ExamSubjectBean> list) {
        super.getWrongExamSubjectListSuccess(list);
        if (null != list && list.size() > 0) {
            fl_mistake_store_empty.setVisibility(View.GONE);
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            examSubjectList.clear();
            examSubjectList.addAll(list);
            examResultData.setTopicCount("" + examSubjectList.size());
            if (examSubjectList.size() == 1) {
                tv_exam_next_question.setText("交卷");
            }
            initCurQuestionUi();
        } else {
            dismissProgressDialog();
            fl_mistake_store_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the wrong-question callback, this one records startTime even when the list is empty.
     * It also shows no empty-state frame.
     */
    @Override
    public void getExamSubjectListSuccess(List<ExamSubjectBean> list) {
        super.getExamSubjectListSuccess(list);
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        if (null != list && list.size() > 0) {
            examSubjectList.clear();
            examSubjectList.addAll(list);
            examResultData.setTopicCount("" + examSubjectList.size());
            if (examSubjectList.size() == 1) {
                tv_exam_next_question.setText("交卷");
            }
            initCurQuestionUi();
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Rebuilds the whole screen for curMainQuestionPos. The drawer thumb stays hidden until
     * handler message 0 decides whether the passage is tall enough to need it.
     */
    private void initCurQuestionUi() {
        img_drawer_thumb.setVisibility(View.GONE);
        curExamSubjectBean = examSubjectList.get(curMainQuestionPos);
        if (null != curExamSubjectBean) {
            if (isWrongView) {
                tv_exam_subject_title.setText("错题库");
            } else {
                tv_exam_subject_title.setText(curExamSubjectBean.getQuestiontype());
            }
            tv_exam_subject_type.setText(curExamSubjectBean.getQuestiontype());
            tv_exam_subject_cur.setText(curMainQuestionPos + 1 + "");
            tv_exam_subject_count.setText("/" + examSubjectList.size());
            tv_exam_from_year.setText(curExamSubjectBean.getQuestiondescription());

            if (TextUtils.isEmpty(curExamSubjectBean.getQuestionaudio())) {
                linearLayout6.setVisibility(View.GONE);
            } else {
                linearLayout6.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(curExamSubjectBean.getQuestionimg())) {
                img_exam_question_title.setVisibility(View.VISIBLE);
                GlideUtils.normalLoad(this, curExamSubjectBean.getQuestionimg(), R.drawable.icon_subject_default, img_exam_question_title);
            } else {
                img_exam_question_title.setVisibility(View.GONE);
            }
            // Tab visibility is set before the option list is rebuilt, so a question without
            // sub-questions never shows the tabs of the one before it.
            updateSubQuestionEmptyUI();
            // The sub-question tabs are copied into xteEamSubjectList, which the title adapter
            // displays by reference.
            if (null != curExamSubjectBean.getXtquestlist() && curExamSubjectBean.getXtquestlist().size() > 0) {
                xteEamSubjectList.clear();
                xteEamSubjectList.addAll(curExamSubjectBean.getXtquestlist());
                boolean hasSelected = false;
                // Restores the tab that was last viewed from the selected flags stored on the
                // beans. If several are flagged, the last one wins, and if none is flagged the
                // first tab is used. For example, flags false, true, false give tab 1.
                for (int i = 0; i < xteEamSubjectList.size(); i++) {
                    if (xteEamSubjectList.get(i).getSelected()) {
                        hasSelected = true;
                        curSubQuestionTitlePos = i;
                    }
                }
                if (!hasSelected) {
                    curSubQuestionTitlePos = 0;
                }
                xteEamSubjectList.get(curSubQuestionTitlePos).setSelected(true);
                examQuestionTitleItemAdapter.notifyDataSetChanged();
                updateXTType();
                updateXTQuestion(xteEamSubjectList.get(curSubQuestionTitlePos).getQuestion());
                updateXTAnswer();
                // isanswer 0 marks a question that needs no pick, so next is unlocked right away;
                // otherwise it unlocks once an option is picked.
                if (xteEamSubjectList.get(curSubQuestionTitlePos).getIsanswer() == 0) {
                    nextQuestionEnabled(true);
                }
            } else {
                updateXTAnswer();
                if (curExamSubjectBean.getIsanswer() == 0) {
                    nextQuestionEnabled(true);
                }
            }
            // When the main question has no passage text, the passage area is hidden and the
            // WebView is blanked. The dialog is dismissed right here instead of waiting for the
            // height check in handler message 0.
            if (TextUtils.isEmpty(curExamSubjectBean.getQuestion().trim())) {
                dismissProgressDialog();
                nest_exam_text.setVisibility(View.GONE);
                web_exam_question_title.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            } else {
                // The layout listener is registered before the page loads, so webViewHeight tracks
                // the new content. Handler message 0 removes it again once the collapse decision
                // is made.
                web_exam_question_title.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                nest_exam_text.setVisibility(View.VISIBLE);
                Html.fromHtml(curExamSubjectBean.getQuestion().trim());
                web_exam_question_title.clearFormData();
                web_exam_question_title.clearMatches();
                web_exam_question_title.clearHistory();
                // This dialog is closed by handler message 0, which onPageFinished posts 200 ms
                // after the page finishes.
                showMsgProgressDialog();
                web_exam_question_title.loadDataWithBaseURL(null, getHtmlContent(curExamSubjectBean.getQuestion()), "text/html", "utf-8", null);
                Logger.e("getViewTreeObserver:", "WebView reset content:" + getHtmlContent(curExamSubjectBean.getQuestion()));
            }
        }
    }

    /** Shows the reading type of the selected sub-question, or hides the label when it has none. */
    private void updateXTType() {
        if (TextUtils.isEmpty(xteEamSubjectList.get(curSubQuestionTitlePos).getReading_type())) {
            tv_xt_type.setVisibility(View.GONE);
        } else {
            tv_xt_type.setVisibility(View.VISIBLE);
            tv_xt_type.setText(xteEamSubjectList.get(curSubQuestionTitlePos).getReading_type());
        }
    }

    /**
     * Hides the sub-question WebView when the trimmed text is empty. Otherwise it loads the text
     * through getHtmlContent, so images inside it are fitted to the width.
     */
    private void updateXTQuestion(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            web_exam_question_child_title.setVisibility(View.GONE);
        } else {
            web_exam_question_child_title.setVisibility(View.VISIBLE);
            Logger.e("小题题目->" + text);
            web_exam_question_child_title.loadDataWithBaseURL(null, getHtmlContent(text), "text/html", "utf-8", null);
        }
    }

    /**
     * An ismain value of 1 marks a main question with sub-question tabs. Any other value hides the
     * tabs, their label and the sub-question text view.
     */
    private void updateSubQuestionEmptyUI() {
        if (curExamSubjectBean.getIsmain() == 1) {
            recyclerView_subject_title.setVisibility(View.VISIBLE);
            textView50.setVisibility(View.VISIBLE);
        } else {
            recyclerView_subject_title.setVisibility(View.GONE);
            textView50.setVisibility(View.GONE);
            web_exam_question_child_title.setVisibility(View.GONE);
        }
    }

    /**
     * Fills questionSelectionList, the list the option adapter shares, for either the selected
     * sub-question or the main question itself. On the first visit, QuestionSelection objects are
     * created and stored on the bean. Later visits reuse those same objects, so the checked state
     * survives when the user switches tabs or questions.
     */
    private void updateXTAnswer() {
        if (curExamSubjectBean.getIsmain() == 1) {
            // The list is cleared and refilled rather than replaced, because the content adapter
            // holds this exact list instance.
            questionSelectionList.clear();
            if (xteEamSubjectList.get(curSubQuestionTitlePos).getXtquestion_select().size() > 0) {
                if (xteEamSubjectList.get(curSubQuestionTitlePos).getQuestionBeanList() != null) {//历史记录
                    questionSelectionList.addAll(xteEamSubjectList.get(curSubQuestionTitlePos).getQuestionBeanList());
                    // Counts the sub-questions that qualify as answered. A sub-question that needs
                    // no pick (isanswer 0) counts directly. One that needs a pick counts only if an
                    // option in the current list is checked. An answered sub-question with no
                    // stored options stops the count, unless it is the last one. Next is enabled
                    // only when every sub-question counted.
                    int answeredCount = 0;
                    for (int k = 0; k < xteEamSubjectList.size(); k++) {
                        List<QuestionSelection> questionBeanList = xteEamSubjectList.get(k).getQuestionBeanList();
                        if (xteEamSubjectList.get(k).getIsanswer() != 0) {
                            if (null == questionBeanList && (k < xteEamSubjectList.size() - 1)) {
                                break;
                            }
                            // counts only if one of the current options is checked
                            boolean hasChecked = false;
                            for (int p = 0; p < questionSelectionList.size(); p++) {
                                if (questionSelectionList.get(p).getChecked()) {
                                    hasChecked = true;
                                    break;
                                }
                            }
                            if (!hasChecked) {
                                continue;
                            }
                        }
                        answeredCount++;
                    }
                    Logger.loge("test_value", "answeredCount:" + answeredCount);
                    if (answeredCount == xteEamSubjectList.size()) {
                        nextQuestionEnabled(true);
                    }
                } else {
                    // Each raw option string becomes an unchecked selection whose option letter is
                    // its first character. For example, "B. apple" gives option "B". Every option
                    // string must therefore have at least one character.
                    List<QuestionSelection> newSelectionList = new ArrayList<>();
                    ArrayList<String> xtquestion_select = xteEamSubjectList.get(curSubQuestionTitlePos).getXtquestion_select();
                    for (int j = 0; j < xtquestion_select.size(); j++) {
                        QuestionSelection questionSelection = new QuestionSelection(xtquestion_select.get(j), xtquestion_select.get(j).substring(0, 1), false);
                        newSelectionList.add(questionSelection);
                    }
                    xteEamSubjectList.get(curSubQuestionTitlePos).setQuestionBeanList(newSelectionList);
                    questionSelectionList.addAll(newSelectionList);
                }
                // Reloads the sub-question text, because the caller may be a tab tap that did not
                // reload it.
                updateXTQuestion(xteEamSubjectList.get(curSubQuestionTitlePos).getQuestion());
            }
        } else {
            questionSelectionList.clear();
            if (curExamSubjectBean.getQuestionBeanList() != null) {
                questionSelectionList.addAll(curExamSubjectBean.getQuestionBeanList());
                // When previous picks for a question without tabs are restored, the next button
                // unlocks if any option is still checked.
                for (int p = 0; p < questionSelectionList.size(); p++) {
                    if (questionSelectionList.get(p).getChecked()) {
                        nextQuestionEnabled(true);
                        break;
                    }
                }
            } else {
                // First visit to a question without tabs: its raw options are wrapped in the same
                // way as sub-question options, with the first character as the letter.
                ArrayList<String> question_select = curExamSubjectBean.getQuestion_select();
                List<QuestionSelection> newSelectionList = new ArrayList<>();
                for (int i = 0; i < question_select.size(); i++) {
                    QuestionSelection questionSelection = new QuestionSelection(question_select.get(i), question_select.get(i).substring(0, 1), false);
                    newSelectionList.add(questionSelection);
                }
                curExamSubjectBean.setQuestionBeanList(newSelectionList);
                questionSelectionList.addAll(newSelectionList);
            }

        }
        // Needed after every path above, because the list was changed in place without going
        // through the adapter.
        examQuestionContentItemAdapter.notifyDataSetChanged();
    }

    /**
     * Collapses the passage to a fixed 180 dp box with the layered background and scrolls the
     * outer view back to the top. Tag 0 marks this collapsed state for the drawer toggle.
     */
    private void wrapTextNestScroll() {
        nest_whole.scrollTo(0, 0);
        nest_whole.setSmoothScrollingEnabled(false);
        nest_exam_text.setTag(0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nest_exam_text.getLayoutParams();
        layoutParams.height = Utility.dp2Px(180);
        nest_exam_text.setLayoutParams(layoutParams);
        cst_exam_second_layer.setBackgroundResource(R.drawable.icon_exam_second_layer_bg);
    }

    /**
     * Shows the whole passage at its measured height with no background. This method sets tag 0,
     * and handler message 0 overwrites it with 1 right after the call.
     */
    private void expandNestHeight() {
        nest_whole.scrollTo(0, 0);
        nest_whole.setSmoothScrollingEnabled(false);
        nest_exam_text.setTag(0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nest_exam_text.getLayoutParams();
        layoutParams.height = webViewHeight;
        nest_exam_text.setLayoutParams(layoutParams);
        cst_exam_second_layer.setBackgroundResource(0);
    }

    /**
     * Wires the navigation, drawer and audio controls. All of them read the fields set by the list
     * callbacks, so they do nothing useful before data arrives.
     */
    protected void initListener() {
        tv_exam_last_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio is released before any move, so one question's recording never keeps
                // playing over another.
                releaseMediaplayer();
                if (curMainQuestionPos > 0) {
                    curMainQuestionPos = curMainQuestionPos - 1;
                    // Going back always unlocks next, because the question being left was already
                    // passed.
                    nextQuestionEnabled(true);
                    // Stepping back from the last question onto the second-to-last restores the
                    // normal next label in place of the submit label.
                    if (curMainQuestionPos == examSubjectList.size() - 2) {
                        tv_exam_next_question.setText("下一题");
                    }
                    if (curMainQuestionPos == 0) {
                        if (tv_exam_last_question.getVisibility() == View.VISIBLE) {
                            tv_exam_last_question.setVisibility(View.GONE);
                        }
                    }
                    initCurQuestionUi();
                }
            }
        });
        // With n questions, each tap moves forward one position. Landing on index n-1 switches the
        // label to submit, and a tap while already on n-1 submits. For example, with 5 questions,
        // position 3 goes to 4 and relabels, then the next tap submits.
        tv_exam_next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseMediaplayer();
                if (examSubjectList.size() == 1) {
                    submitExam();
                } else {
                    // Next is locked first, and initCurQuestionUi unlocks it again only when the
                    // new question needs no pick or already has one.
                    nextQuestionEnabled(false);
                    if (tv_exam_last_question.getVisibility() != View.VISIBLE) {
                        tv_exam_last_question.setVisibility(View.VISIBLE);
                    }
                    if (curMainQuestionPos < examSubjectList.size() - 1) {
                        curMainQuestionPos = curMainQuestionPos + 1;
                        if (curMainQuestionPos == examSubjectList.size() - 1) {
                            tv_exam_next_question.setText("交卷");
                        }
                        initCurQuestionUi();
                    } else if (curMainQuestionPos == examSubjectList.size() - 1) {
                        submitExam();
                    }

                }
            }
        });
        // Toggles the passage between the collapsed box (tag 0) and its full measured height (tag
        // 1). initView sets tag 0 at the start, so the integer cast always has a value.
        img_drawer_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((int) nest_exam_text.getTag() == 0) {
                    nest_whole.setSmoothScrollingEnabled(true);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nest_exam_text.getLayoutParams();
                    layoutParams.height = webViewHeight;
                    nest_exam_text.setLayoutParams(layoutParams);
                    nest_exam_text.setTag(1);
                } else {
                    wrapTextNestScroll();
                }
            }
        });
        img_exam_listen_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap creates and prepares the player. Playback begins in onPrepared.
                // Later taps toggle between pause and resume until the player is released; taps
                // while it is still preparing do nothing.
                if (null == mediaPlayer) {
                    pb_audio_loading.setVisibility(View.VISIBLE);
                    img_exam_listen_play.setImageResource(R.drawable.ztztzt_icon1);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        Uri uri = Uri.parse(curExamSubjectBean.getQuestionaudio());
                        Map<String, String> headers = new HashMap<String, String>();
                        // The audio URI is requested with a Referer header supplied through the
                        // headers map overload of setDataSource.
                        headers.put("Referer", "https://media.example");
                        mediaPlayer.setDataSource(EnglishExamActivity.this, uri, headers);
                        mediaPlayer.setOnPreparedListener(preparedListener);
                        mediaPlayer.setOnCompletionListener(completionListener);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        // The checked IOException is rethrown unchecked, so a bad data source ends
                        // the activity's click handling with a crash rather than a message.
                        throw new RuntimeException(e);
                    }
                } else if (isStartAudio) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        img_exam_listen_play.setImageResource(R.drawable.playss_1);
                    } else {
                        mediaPlayer.start();
                        img_exam_listen_play.setImageResource(R.drawable.ztztzt_icon1);
                    }
                }
            }
        });
    }

    /**
     * True from onPrepared until completion or release. The poller loop and the pause-or-resume
     * branch both read it.
     */
    private boolean isStartAudio;

    /**
     * Hides the loading spinner, starts playback and enables the pause-or-resume taps by raising
     * isStartAudio.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer player) {
            pb_audio_loading.setVisibility(View.GONE);
            mediaPlayer.start();
            isStartAudio = true;
            // This starts the one-second progress poller. It runs until isStartAudio becomes false
            // on completion or when the player is released.
            new Thread(runnable).start();

        }
    };

    /**
     * On natural end, the icon goes back to play and the player is released. The next tap
     * therefore creates a new player and plays again from the start.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            isStartAudio = false;
            img_exam_listen_play.setImageResource(R.drawable.playss_1);
            releaseMediaplayer();
        }
    };

    /**
     * Handles two messages. Message 0, posted after a passage page finishes, decides between
     * collapsing and expanding. Message 1, posted every second by the audio poller, updates the
     * seek bar and the remaining time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The listener is removed so webViewHeight stops changing until the next question
                // registers it again.
                web_exam_question_title.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
                Logger.e("Webview-Height:" + webViewHeight);
                // For example, on a 2000 px screen where dp2Px(100) gives 300 px, the threshold is
                // 1000 - 300 = 700. A 900 px passage then collapses with the drawer shown, and a
                // 600 px one expands fully.
                if (webViewHeight > screenHeight / 2 - Utility.dp2Px(distanceOffset)) {
                    wrapTextNestScroll();
                    img_drawer_thumb.setVisibility(View.VISIBLE);
                } else {
                    img_drawer_thumb.setVisibility(View.GONE);
                    expandNestHeight();
                    nest_exam_text.setTag(1);
                }
                dismissProgressDialog();
            } else if (msg.what == 1) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Progress is a percentage in integer arithmetic. At 30000 ms of a 120000 ms
                    // recording it is 25, and the remaining (120000 - 30000) / 1000 = 90 seconds
                    // goes to String2HDate for the time label.
                    seekbar_exam.setProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                    String hDate = Utility.String2HDate((mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000);
                    Logger.loge("time:" + hDate, "duration:" + mediaPlayer.getDuration() + "");
                    tv_exam_subject_time.setText(hDate);
                }
            }
        }
    };

    /**
     * Runs on its own thread and sends message 1 to the handler once per second while isStartAudio
     * stays true. An interrupt is rethrown unchecked.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (isStartAudio) {
                handler.sendEmptyMessage(1);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    };

    /**
     * Clears isStartAudio first, so the poller loop ends on its next check. It then nulls the
     * field, so the next play tap builds a new player. It is called on navigation, on completion
     * and in onDestroy.
     */
    private void releaseMediaplayer() {
        isStartAudio = false;
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Computes the elapsed time, scores every answer in mistakeStoreMap, puts the results into
     * examResultData and replaces this screen with the result screen.
     */
    private void submitExam() {
        long endTime = System.currentTimeMillis();
        int secondTime = (int) (endTime - startTime) / 1000;
        examResultData.setFinish_time(Utility.String2AllDateLong(endTime));
        // The time text shows minutes and seconds once at least a full minute has passed, and
        // seconds only otherwise. For example, 135 s gives 2 minutes 15 seconds, and 45 s gives
        // just 45 seconds.
        if ((secondTime / 60) > 0) {
            examResultData.setCalcu_time((secondTime / 60) + "分钟" + (secondTime % 60) + "秒");
        } else {
            examResultData.setCalcu_time((secondTime % 60) + "秒");
        }
        StringBuilder wrongIds = new StringBuilder();
        StringBuilder wrongStrAnswerBuilder = new StringBuilder();
        // Flattens the questions into allExamSubjectList. A main question with sub-questions
        // contributes those sub-questions, and any other question contributes itself.
        for (int i = 0; i < examSubjectList.size(); i++) {
            if (null != examSubjectList.get(i).getXtquestlist() && examSubjectList.get(i).getXtquestlist().size() > 0) {
                allExamSubjectList.addAll(examSubjectList.get(i).getXtquestlist());
            } else {
                allExamSubjectList.add(examSubjectList.get(i));
            }
        }
        calculateScore = 0;
        // The ids in wrongIds are comma-separated. Their order follows HashMap iteration, so it
        // does not follow question order.
        for (Map.Entry<String, YourSelectionBean> entry : mistakeStoreMap.entrySet()) {
            YourSelectionBean value = entry.getValue();
            Logger.loge("mistakeStoreMap:", "mistakeStoreMap:" + value);
            // A non-empty single answer marks a single-choice entry, which must equal the stored
            // answer exactly. Any other entry is scored as multiple choice.
            if (!TextUtils.isEmpty(value.getYourSingleAnswer())) {
                if (!value.getYourSingleAnswer().equals(value.getQuestionanswer())) {
                    //错题提交
                    if (wrongIds.length() > 0) {
                        wrongIds.append(",");
                    }
                    wrongIds.append(value.getQuestionid());
                    wrongStrAnswerBuilder.append(value.getYourSingleAnswer());
                } else {
                    calculateScore += value.getQuestionvalue();
                }
            } else {
                String yourMultiAnswer = value.getYourMultiAnswer();
                String questionanswer = value.getQuestionanswer();
                // Multiple-choice answers are compared as sorted letter sets, with whitespace
                // removed and case ignored. For example, picks "CA" against answer "A C" both
                // become "ac" and score the question's value.
                char[] yourMultiAnswerChars = yourMultiAnswer.replaceAll("\\s+", "").toLowerCase().toCharArray();
                char[] questionanswerChars = questionanswer.replaceAll("\\s+", "").toLowerCase().toCharArray();
                Arrays.sort(yourMultiAnswerChars);
                Arrays.sort(questionanswerChars);
                if (!String.valueOf(yourMultiAnswerChars).equals(String.valueOf(questionanswerChars))) {
                    if (wrongIds.length() > 0) {
                        wrongIds.append(",");
                    }
                    wrongIds.append(value.getQuestionid());
                    wrongStrAnswerBuilder.append(value.getYourMultiAnswer());
                } else {
                    calculateScore += value.getQuestionvalue();
                }
            }
        }
        Logger.e("错误答案String：" + wrongStrAnswerBuilder.toString());
        // The score is a float turned into text, so 10 points appear as "10.0".
        examResultData.setExamScore(calculateScore + "");
        examResultData.setWrongIDs(wrongIds.toString());
        // The whole answer map is passed on, so the result screen sees each answer, including
        // correct ones.
        examResultData.setWrongIDMap(mistakeStoreMap);
        Intent intent = new Intent(this, ShowExamResultActivity.class);
        intent.putExtra("exam_result_data", examResultData);
        startActivity(intent);
        // finish removes the exam from the back stack, so Back from the results does not reopen a
        // finished exam.
        finish();
    }

    /**
     * Background and enabled state always change together, so the button's look matches whether it
     * can be clicked.
     */
    private void nextQuestionEnabled(boolean enabled) {
        if (enabled) {
            tv_exam_next_question.setBackgroundResource(R.drawable.shape_rec_solid_green15c7_corner9);
            tv_exam_next_question.setEnabled(true);
        } else {
            tv_exam_next_question.setBackgroundResource(R.drawable.shape_rec_solid_greencfff_corner9);
            tv_exam_next_question.setEnabled(false);
        }
    }

    /**
     * Stores the comparison figure returned by the presenter and opens the result screen with the
     * same examResultData.
     */
    @Override
    public void submitExamResultSuccess(SubmitExamResult result) {
        super.submitExamResultSuccess(result);
        dismissProgressDialog();
        examResultData.setSurpassScore(result.getResult());
        Intent intent = new Intent(this, ShowExamResultActivity.class);
        intent.putExtra("exam_result_data", examResultData);
        startActivity(intent);
    }

    /**
     * Releasing the player here stops the audio and lets the poller thread end with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        releaseMediaplayer();
    }

    /**
     * Returns its input as given. Every question passes through it at the start of getHtmlContent.
     */
    private String detectHtml(String html) {
        return html;
    }

    /**
     * Prepares question HTML for the WebView. Escaped markup (containing "&lt;") is first decoded
     * through Html.fromHtml, so that Jsoup sees real tags. Images and videos are then forced to
     * the full page width with automatic height.
     */
    private String getHtmlContent(String htmlContent) {
        htmlContent = detectHtml(htmlContent);
        Document doc = null;
        if (htmlContent.contains("&lt;")) {
            doc = Jsoup.parse(Html.fromHtml(htmlContent).toString());
        } else {
            doc = Jsoup.parse(htmlContent);
        }
        Elements imgList = doc.getElementsByTag("img");
        Elements videoList = doc.getElementsByTag("video");
        // Both the HTML attributes and the inline style are set. Setting the style attribute
        // replaces any existing inline width, so the element always fills the page width.
        if (0 != imgList.size()) {
            for (Element element : imgList) {
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }
        if (0 != videoList.size()) {
            for (Element element : videoList) {
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }
        // Jsoup writes out a full document with html, head and body wrappers, even when the input
        // was a fragment.
        return doc.toString();
    }

    /**
     * Binds the views and sets their initial state. It must run before any presenter callback,
     * because those callbacks use these fields and the adapters created here.
     */
    protected void initView() {
        web_exam_question_title = findViewById(R.id.web_exam_question_title);
        web_exam_question_child_title = findViewById(R.id.web_exam_question_child_title);

        web_exam_question_title.clearCache(true);
        web_exam_question_child_title.clearCache(true);

        pb_audio_loading = findViewById(R.id.pb_audio_loading);
        tv_exam_subject_title = findViewById(R.id.tv_exam_subject_title);
        tv_exam_subject_type = findViewById(R.id.tv_exam_subject_type);
        tv_exam_subject_count = findViewById(R.id.tv_exam_subject_count);
        tv_exam_subject_cur = findViewById(R.id.tv_exam_subject_cur);
        tv_exam_from_year = findViewById(R.id.tv_exam_from_year);
        linearLayout6 = findViewById(R.id.linearLayout6);
        img_exam_listen_play = findViewById(R.id.img_exam_listen_play);
        tv_exam_subject_time = findViewById(R.id.tv_exam_subject_time);
        nest_exam_text = findViewById(R.id.nest_exam_text);
        nest_whole = findViewById(R.id.nest_whole);
        seekbar_exam = findViewById(R.id.seekbar_exam);
        cst_first_layer = findViewById(R.id.cst_first_layer);
        cst_exam_second_layer = findViewById(R.id.cst_exam_second_layer);
        recyclerView_subject_title = findViewById(R.id.recyclerView_subject_title);
        recyclerView_subject_content = findViewById(R.id.recyclerView_subject_content);
        img_drawer_thumb = findViewById(R.id.img_drawer_thumb);
        tv_xt_type = findViewById(R.id.tv_xt_type);
        tv_exam_last_question = findViewById(R.id.tv_exam_last_question);
        tv_exam_next_question = findViewById(R.id.tv_exam_next_question);
        img_exam_question_title = findViewById(R.id.img_exam_question_title);
        textView50 = findViewById(R.id.textView50);

        recyclerView_subject_imgs = findViewById(R.id.recyclerView_subject_imgs);

        fl_mistake_store_empty = findViewById(R.id.fl_mistake_store_empty);
        fl_mistake_store_empty.setVisibility(View.GONE);
        tv_xt_type.setVisibility(View.GONE);
        if (isWrongView) {
            tv_exam_subject_title.setText("错题库");
        }

        // JavaScript is enabled only on the passage WebView; the sub-question WebView keeps its
        // default settings.
        web_exam_question_title.getSettings().setJavaScriptEnabled(true);
        web_exam_question_title.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("Webview-onPageFinished");
                // The 200 ms delay gives the layout listener time to record the new page height
                // before handler message 0 reads webViewHeight.
                handler.sendEmptyMessageDelayed(0, 200);
            }
        });
        // Start state: no audio spinner, passage marked collapsed, previous hidden because the
        // first question has no predecessor, next locked until a question unlocks it, and a seek
        // bar that only displays progress.
        pb_audio_loading.setVisibility(View.GONE);
        nest_exam_text.setTag(0);
        tv_exam_last_question.setVisibility(View.GONE);
        nextQuestionEnabled(false);
        seekbar_exam.setEnabled(false);
        // Both adapters hold the activity's lists by reference and share one callback. Its
        // single-argument method treats the position as a tab index, and its two-argument method
        // treats it as an option index.
        examQuestionTitleItemAdapter = new ExamQuestionTitleItemAdapter(this, xteEamSubjectList, onQuestionItemCallback);
        recyclerView_subject_title.setAdapter(examQuestionTitleItemAdapter);
        examQuestionContentItemAdapter = new ExamQuestionContentItemAdapter(this, questionSelectionList, onQuestionItemCallback);
        recyclerView_subject_content.setAdapter(examQuestionContentItemAdapter);
    }

    /**
     * Records the measured height of the passage WebView on every layout pass while registered.
     * Handler message 0 unregisters it.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            webViewHeight = web_exam_question_title.getMeasuredHeight();
            Logger.e("OnGlobalLayoutListener-webViewHeight:" + webViewHeight);
        }
    };

    private OnItemSubClick onQuestionItemCallback = new OnItemSubClick() {


        @Override
        public void onItemClick(int position) {
            // Selecting a tab marks only that sub-question as selected, shows its reading type,
            // then reloads its options.
            curSubQuestionTitlePos = position;
            for (int i = 0; i < xteEamSubjectList.size(); i++) {
                if (i == position) {
                    xteEamSubjectList.get(i).setSelected(true);
                } else {
                    xteEamSubjectList.get(i).setSelected(false);
                }
            }
            examQuestionTitleItemAdapter.notifyDataSetChanged();
            updateXTType();
            updateXTAnswer();
        }

        // Applies an option tap to the selected sub-question when the main question has tabs, and
        // otherwise to the main question.
        @Override
        public void onItemClick(Object o, int position) {
            ExamSubjectBean curChildSubjectBean;
            if (curExamSubjectBean.getIsmain() == 1) {
                curChildSubjectBean = xteEamSubjectList.get(curSubQuestionTitlePos);
            } else {
                curChildSubjectBean = examSubjectList.get(curMainQuestionPos);
            }
            QuestionSelection questionSelection = questionSelectionList.get(position);
            // A questionselectnumber of 1 means single choice: only the tapped option stays
            // checked, and its letter replaces any earlier answer stored for this question id.
            if (curChildSubjectBean.getQuestionselectnumber() == 1) {
                for (int i = 0; i < questionSelectionList.size(); i++) {
                    if (i == position) {
                        questionSelectionList.get(i).setChecked(true);
                        curChildSubjectBean.setCurPosYouDoSelected(true);
                    } else {
                        questionSelectionList.get(i).setChecked(false);
                    }
                }
                Logger.loge("answer_substring", questionSelection.getOption());
                YourSelectionBean yourSelectionBean = mistakeStoreMap.get(curChildSubjectBean.getQuestionid());
                if (null == yourSelectionBean) {
                    YourSelectionBean yourBean = new YourSelectionBean(curChildSubjectBean.getQuestionid(), questionSelection.getOption(), null, curChildSubjectBean.getQuestionanswer(), curChildSubjectBean.getQuestionvalue());
                    mistakeStoreMap.put(curChildSubjectBean.getQuestionid(), yourBean);
                } else {
                    Logger.loge("我的答案", "" + questionSelection.getOption());
                    yourSelectionBean.setYourSingleAnswer(questionSelection.getOption());
                }
            } else {
                // Multiple choice toggles the tapped option, and then counts how many options
                // remain checked.
                questionSelectionList.get(position).setChecked(!questionSelectionList.get(position).getChecked());
                int count = 0;
                for (int j = 0; j < questionSelectionList.size(); j++) {
                    if (questionSelectionList.get(j).getChecked()) {
                        count++;
                        questionSelectionList.get(j).getOption();
                    }
                }
                // Unchecking the last option drops the stored answer and the selected flag, so the
                // question counts as unanswered.
                if (count > 0) {
                    curChildSubjectBean.setCurPosYouDoSelected(true);
                    YourSelectionBean yourSelectionBean = mistakeStoreMap.get(curChildSubjectBean.getQuestionid());
                    if (null == yourSelectionBean) {
                        YourSelectionBean yourBean = new YourSelectionBean(curChildSubjectBean.getQuestionid(), null, questionSelection.getOption(), curChildSubjectBean.getQuestionanswer(), curChildSubjectBean.getQuestionvalue());
                        mistakeStoreMap.put(curChildSubjectBean.getQuestionid(), yourBean);
                    } else {
                        Logger.loge("我的答案", "" + questionSelection.getOption());
                        // The stored answer string is toggled in step with the checked flag. For
                        // example, with "AC" stored, tapping C finds it at the last index and
                        // leaves "A", and tapping B finds nothing and appends it to give "AB".
                        // This stays in step only while every option letter is distinct.
                        String yourMultiAnswer = yourSelectionBean.getYourMultiAnswer();
                        int index = yourMultiAnswer.indexOf(questionSelection.getOption());
                        if (index != -1) {
                            if (index == 0) {
                                yourMultiAnswer = yourMultiAnswer.substring((index + 1));
                                yourSelectionBean.setYourMultiAnswer(yourMultiAnswer);
                            } else if (index == yourMultiAnswer.length() - 1) {
                                yourMultiAnswer = yourMultiAnswer.substring(0, index);
                                yourSelectionBean.setYourMultiAnswer(yourMultiAnswer);
                            } else {
                                yourMultiAnswer = yourMultiAnswer.substring(0, index) + yourMultiAnswer.substring((index + 1));
                                yourSelectionBean.setYourMultiAnswer(yourMultiAnswer);
                            }
                        } else {
                            yourSelectionBean.setYourMultiAnswer(yourSelectionBean.getYourMultiAnswer() + questionSelection.getOption());
                        }
                    }
                    Logger.loge("我的多选答案", "" + mistakeStoreMap.get(curChildSubjectBean.getQuestionid()).getYourMultiAnswer());
                } else {
                    curChildSubjectBean.setCurPosYouDoSelected(false);
                    mistakeStoreMap.remove(curChildSubjectBean.getQuestionid());
                }
            }
            examQuestionContentItemAdapter.notifyDataSetChanged();
            // With tabs, next unlocks only once every sub-question carries the selected flag.
            // Without tabs, any option tap unlocks it.
            if (curExamSubjectBean.getIsmain() == 1) {
                int answeredCount = 0;
                for (int i = 0; i < xteEamSubjectList.size(); i++) {
                    if (xteEamSubjectList.get(i).getCurPosYouDoSelected()) {
                        answeredCount++;
                    }
                }
                if (answeredCount == xteEamSubjectList.size()) {
                    nextQuestionEnabled(true);
                }
            } else {
                nextQuestionEnabled(true);
            }
        }
    };

}
