/*
 * Takes a student number, saves it to a locally stored search history shown as tags, and opens
 * SearchStudentResultActivity with that number. On every onResume the history is reloaded from
 * Utility into mHistoryIDsList. The tag adapter reads that same list, so the list must be changed
 * in place and followed by notifyTagFlowLayout. Searching from the keyboard or the search icon
 * saves the term first. Tapping a history tag searches without saving again. The delete icon
 * empties both the shown tags and the stored history.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.ExamCourseBean;
import com.evnotro.htfapp.utils.Utility;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索学员
 */

public class SearchStudentRecordActivity extends BaseImplActivity {
    private EditText edit_search_student_content;
    private ImageView img_delete_all_ids, imageView20;
    private TagFlowLayout flowlayout_search_history;
    private List<ExamCourseBean> mSearchIDsList = new ArrayList<>();
    /**
     * The TagAdapter is built on this instance, so the adapter and this activity share one list.
     */
    private List<String> mHistoryIDsList = new ArrayList<>();

    private TagAdapter<String> tagAdapter;

    private OnCustomClickListener.OnItemClickCallback<ExamCourseBean> callback = new OnCustomClickListener.OnItemClickCallback<ExamCourseBean>() {
        @Override
        public void onItemClick(int position, ExamCourseBean bean) {
        }

        @Override
        public void onItemClick(int position, ExamCourseBean bean, int type) {
        }

        @Override
        public void onItemClick(int position, ExamCourseBean bean, int type, boolean checked) {
        }

        @Override
        public void onItemClick(int position, ExamCourseBean bean, boolean checked) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student_record);
        initView();
        initListener();
    }

    private void initView() {
        edit_search_student_content = findViewById(R.id.edit_search_student_content);
        img_delete_all_ids = findViewById(R.id.img_delete_all_ids);

        imageView20 = findViewById(R.id.imageView20);

        flowlayout_search_history = findViewById(R.id.flowlayout_search_history);

        tagAdapter = new TagAdapter<String>(mHistoryIDsList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.inflate_layout_search_student_item, flowlayout_search_history, false);
                // Reads the label from mHistoryIDsList by position; this is the same list the
                // adapter was built on.
                view.setText(mHistoryIDsList.get(position));
                return view;
            }
        };
        flowlayout_search_history.setAdapter(tagAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a term saved just before opening the result screen
        // appear when the user returns.
        getHistoryList();
    }

    private void getHistoryList() {
        // Clearing first stops repeated resumes from duplicating entries.
        mHistoryIDsList.clear();
        List<String> searchRecords = Utility.getSearchRecord(this);
        if (searchRecords != null) {
            mHistoryIDsList.addAll(searchRecords);
        }
        if (mHistoryIDsList.size() != 0) {
            notifyTagFlowLayout();
        }
    }

    private void notifyTagFlowLayout() {
        // Guards calls made before initView has created the adapter.
        if (tagAdapter != null) { tagAdapter.notifyDataChanged(); }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_student_record;
    }

    private void initListener() {
        edit_search_student_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String studentId = edit_search_student_content.getText().toString().trim();
                // Accepts the IME search action or a hardware search key; the null check protects
                // IME actions that arrive without an event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    if (!TextUtils.isEmpty(studentId)) {
                        // The term is saved before navigating, so the history reload on return
                        // includes it.
                        Utility.setSearchRecord(SearchStudentRecordActivity.this, studentId);
                        searchToResultAct(studentId);
                    } else {
                        showToast("请输入您要查找的学号", Gravity.CENTER);
                    }
                }
                return true;
            }
        });

        imageView20.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String studentId = edit_search_student_content.getText().toString().trim();
                if (!TextUtils.isEmpty(studentId)) {
                    Utility.setSearchRecord(SearchStudentRecordActivity.this, studentId);
                    searchToResultAct(studentId);
                } else {
                    showToast("请输入您要查找的学号", Gravity.CENTER);
                }
            }
        });

        img_delete_all_ids.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory list and the tags are cleared first, so the change shows at once,
                // and then the stored history is removed.
                mHistoryIDsList.clear();
                notifyTagFlowLayout();
                Utility.clearHistory(SearchStudentRecordActivity.this);
            }
        });

        flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes mHistoryIDsList directly, which matches the tag order because
                // the adapter draws from that list. This path does not save the term again.
                String studentId = mHistoryIDsList.get(position);
                edit_search_student_content.setText(studentId + "");
                searchToResultAct(studentId);
                return false;
            }
        });
    }

    /**
     * The id is passed under the "studentID" extra key for the result screen.
     */
    private void searchToResultAct(String studentId) {
        Intent intent = new Intent(this, SearchStudentResultActivity.class);
        intent.putExtra("studentID", studentId);
        startActivity(intent);
    }


}
