/*
 * Runs a course search by keyword, lists the matches, and lets the user play a purchased course or
 * activate an unpurchased one with a code. The first search uses the term passed in the launching
 * intent under "searchContent". Later searches start from the keyboard search action or the search
 * icon, and each one calls initData, which shows a progress dialog and asks mPresenter for
 * matches. The response arrives in searchSubjectSuccess or requestFailed, which rewrite the shared
 * courseList that the adapter displays. A successful activation calls initData again, so the list
 * is fetched once more with the last submitted term.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.MainSubjectItemAdapter;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.mvp.ActivateCodeParam;
import com.evnotro.htfapp.mvp.CourseSubjectBean;
import com.evnotro.htfapp.mvp.SearchSubjectParam;
import com.evnotro.htfapp.utils.EngineStartAct;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程
 */

public class SearchCourseActivity extends BaseImplActivity {
    private ImageView img_search_subject;
    private TextView tv_search_empty;
    private RecyclerView rv_search_subject;
    private EditText edit_search_subject;

    /**
     * Term sent by initData. It is set from the intent in onCreate and overwritten by the editor
     * and icon handlers before each search, so the re-search after an activation reuses the last
     * submitted term.
     */
    private String keyWord;

    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<CourseSubjectBean> courseList = new ArrayList<>();
    private MainSubjectItemAdapter mainSubjectItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);

        rv_search_subject = findViewById(R.id.rv_search_subject);
        //搜索框
        edit_search_subject = findViewById(R.id.edit_search_subject);
        img_search_subject = findViewById(R.id.img_search_subject);
        tv_search_empty = findViewById(R.id.tv_search_empty);
        // The empty-result text stays hidden until a search returns nothing or fails.
        tv_search_empty.setVisibility(View.GONE);

        //课程适配器
        mainSubjectItemAdapter = new MainSubjectItemAdapter(this, courseList, onItemClickCallback);
        rv_search_subject.setAdapter(mainSubjectItemAdapter);

        // May be null if the extra is absent; the value is sent to the search unchanged.
        keyWord = getIntent().getStringExtra("searchContent");
        edit_search_subject.setText(keyWord);
        //初始化数据
        initData();
        initListener();
    }

    private void initData() {
        showMsgProgressDialog();
        //跳转过来的立即显示查询的课程
        mPresenter.searchSubject(ToolsUtil.getInstance().getMembertoken(), new SearchSubjectParam(keyWord));
    }

    @Override
    public void searchSubjectSuccess(List<CourseSubjectBean> subjectBeanList) {
        super.searchSubjectSuccess(subjectBeanList);
        dismissProgressDialog();
        //防止重复加载
        if (courseList.size() > 0) {
            courseList.clear();
        }
        if (subjectBeanList != null && subjectBeanList.size() > 0) {
            courseList.addAll(subjectBeanList);
            // requestFailed is the only place that hides the RecyclerView, and it also shows the
            // empty text, so a visible empty text is the signal to bring the list back.
            if (tv_search_empty.getVisibility() == View.VISIBLE) {
                rv_search_subject.setVisibility(View.VISIBLE);
                tv_search_empty.setVisibility(View.GONE);
            }
        } else {
            // On a null or empty result only the empty text is shown; the RecyclerView stays
            // visible but has no rows because courseList was cleared above.
            tv_search_empty.setVisibility(View.VISIBLE);
        }
        mainSubjectItemAdapter.notifyDataSetChanged();
    }


    @Override
    public void requestFailed(String response) {
        super.requestFailed(response);
        // A failed request empties the list and swaps it for the empty text, so stale results from
        // an earlier search are not left on screen.
        if (courseList.size() > 0) {
            courseList.clear();
        }
        mainSubjectItemAdapter.notifyDataSetChanged();
        rv_search_subject.setVisibility(View.GONE);
        tv_search_empty.setVisibility(View.VISIBLE);
    }

    /**
     * 如果未支付的课程，去支付；如果已支付了的课程，直接去播放
     */
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onItemClick(int type, int position, String data) {
            CourseSubjectBean subjectBean = courseList.get(position);
            // Any non-zero course_status counts as purchased. For example, status 2 opens the
            // player, while status 0 opens the activation dialog. The ismain and status ints are
            // passed to the player as booleans (non-zero means true).
            if (subjectBean.getCourse_status() != 0) {//以购买,去播放该课程
                new EngineStartAct().startToPlayAct(SearchCourseActivity.this, subjectBean.getIsmain() != 0, subjectBean.getCourse_status() != 0, subjectBean.getCourse_id(), subjectBean.getCourse_resource_id(), subjectBean.getCourse_name());
            } else { //未支付去激活
                confirmPayDialog(subjectBean.getCourse_name(), subjectBean.getCourse_id());
            }
        }
    };

    /**
     * 弹出需要支付的dialog
     */
    public void confirmPayDialog(String courseName, String courseID) {
        // Builds the activation dialog. On confirm, the fields are checked in this order: phone
        // present, phone format, activation code present, card number present. The first failure
        // shows a toast and leaves the dialog open. Only when all checks pass is the dialog
        // dismissed and the request sent.
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_layout_activate_course);
        TextView tv_pop_course_name = tipsSingleDialog.findViewById(R.id.tv_pop_course_name);
        EditText edit_main_learn_state = tipsSingleDialog.findViewById(R.id.edit_main_learn_state);
        EditText edit_main_card_num = tipsSingleDialog.findViewById(R.id.edit_main_card_num);
        EditText edit_main_phone_num = tipsSingleDialog.findViewById(R.id.edit_main_phone_num);
        TextView tv_activate_confirm = tipsSingleDialog.findViewById(R.id.tv_activate_confirm);
        ImageView img_no_pay_close = tipsSingleDialog.findViewById(R.id.img_no_pay_close);
        tv_pop_course_name.setText(courseName);
        tv_activate_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String learnCode = edit_main_learn_state.getText().toString().trim();
                String phoneNum = edit_main_phone_num.getText().toString().trim();
                String cardNum = edit_main_card_num.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }

                if (TextUtils.isEmpty(learnCode)) {
                    showToast("请输入激活码");
                    return;
                }
                if (TextUtils.isEmpty(cardNum)) {
                    showToast("请输入卡号");
                    return;
                }
                tipsSingleDialog.dismiss();
                // The outcome arrives in activiteCourseSuccess or activiteCourseFail.
                mPresenter.activiteCourse(ToolsUtil.getInstance().getMembertoken(), new ActivateCodeParam(learnCode, courseID, cardNum, phoneNum));
            }
        });
        img_no_pay_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }


    /**
     * 激活课程成功，重新获取课程列表
     */
    @Override
    public void activiteCourseSuccess(String response) {
        // Reloads through initData, which shows the progress dialog again and searches with the
        // current keyWord.
        super.activiteCourseSuccess(response);
        dismissProgressDialog();
        //重新获取课程列表来
        initData();
    }

    @Override
    public void activiteCourseFail(String errorMsg) {
        super.activiteCourseFail(errorMsg);
        dismissProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_course;
    }


    /**
     * 初始化点击事件
     */
    private void initListener() {
        edit_search_subject.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search, but true is returned for every
                // action, so all editor actions are consumed. An empty term shows a toast and
                // sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = edit_search_subject.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        showToast("请搜索感兴趣的课程");
                        return true;
                    }
                    // Dropping focus here means the next tap on the field gains focus again, which
                    // triggers the focus listener below and clears the old term.
                    edit_search_subject.clearFocus();
                    initData();
                }
                return true;
            }
        });

        edit_search_subject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.e("onFocusChange==========");
                // Gaining focus wipes the shown text so a new term can be typed; keyWord keeps the
                // last searched value.
                if (hasFocus) {
                    edit_search_subject.setText("");
                }
            }
        });
        img_search_subject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same empty-term check as the keyboard action, but focus is left on the
                // field.
                keyWord = edit_search_subject.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showToast("请搜索感兴趣的课程");
                    return;
                }
                initData();
            }
        });
    }


}
