/*
 * Shows another student's learning record for the ID in the "studentID" extra, plus a popup with
 * the history of one course. onCreate binds the views and adapters before initData runs. initData
 * either shows an error for an empty ID or sends searchOtherRecord, whose result fills the header,
 * the time totals, the chart and the course list. Tapping a course goes through
 * courseClickCallback to queryCourseDetail, whose result fills detailList and opens the
 * fl_other_detail overlay. Both requests share one failure callback, and isLoadingDetail tells
 * showRequestFail which request failed: a failed detail only toasts, while a failed search
 * replaces the page with the error text.
 */
package com.evnotro.htfapp.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.MyStudyCourseAdapter;
import com.evnotro.htfapp.adapter.OtherDetailCourseItemAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.LearnRecordBean;
import com.evnotro.htfapp.mvp.MyLearnCourseBean;
import com.evnotro.htfapp.mvp.OtherDetailBean;
import com.evnotro.htfapp.mvp.OtherDetailParam;
import com.evnotro.htfapp.mvp.OtherLearnCourseBean;
import com.evnotro.htfapp.mvp.OtherRecordBean;
import com.evnotro.htfapp.mvp.OtherStudentBean;
import com.evnotro.htfapp.mvp.SearchOtherParam;
import com.evnotro.htfapp.utils.GlideUtils;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.LineChartManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 按学号查看其他学员的学习记录（从 SearchStudentRecordActivity 进来，extra "studentID"）：
 * searchOtherRecord → 学员信息、今日/累计时长、累计天数、近 7 日曲线、TA 的课程；
 * 点课程（整行或"查看详情"）→ getOtherRdDetaillist → 该课程的学习历史。失败时显示服务器给的原因。
 */
public class SearchStudentResultActivity extends BaseImplActivity {
    private TextView tv_other_back;
    private TextView tv_other_error;
    private NestedScrollView nest_other_record;
    private ImageView img_other_header;
    private TextView tv_other_name, tv_other_stuno, tv_other_area;
    private TextView tv_other_today_minute, tv_other_total_hour, tv_other_learn_days;
    private LineChart line_chart_other;
    private RecyclerView rv_other_course;
    private TextView tv_other_course_empty;
    private FrameLayout fl_other_detail;
    private TextView tv_other_detail_title, tv_other_detail_close, tv_other_detail_empty;
    private RecyclerView rv_other_detail;

    /**
     * courseAdapter is built in initView with the course click callback; detailAdapter shows
     * detailList inside the overlay.
     */
    private MyStudyCourseAdapter courseAdapter;
    private OtherDetailCourseItemAdapter detailAdapter;
    /**
     * Both lists are final and handed to their adapters in initView, so each update clears and
     * refills them in place and then notifies the adapter; assigning a new list would leave the
     * adapter showing the old one.
     */
    private final List<MyLearnCourseBean> courseList = new ArrayList<>();
    private final List<OtherLearnCourseBean> detailList = new ArrayList<>();

    /**
     * Comes from the Intent extra and may be null or empty, in which case no request is sent; it
     * is also sent as the student in every detail request.
     */
    private String studentID;
    //正在取某课程的学习历史（失败时只提示，不替换整页）
    private boolean isLoadingDetail;
    /**
     * Name of the course last tapped, kept until its history arrives so the overlay title can use
     * it; may be null or empty.
     */
    private String detailTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student_result);
        studentID = getIntent().getStringExtra("studentID");
        // initView must run before initData, because initData may call showError, which uses the
        // views looked up in initView.
        initView();
        initListener();
        initData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_student_result;
    }

    private void initView() {
        tv_other_back = findViewById(R.id.tv_other_back);
        tv_other_error = findViewById(R.id.tv_other_error);
        nest_other_record = findViewById(R.id.nest_other_record);
        img_other_header = findViewById(R.id.img_other_header);
        tv_other_name = findViewById(R.id.tv_other_name);
        tv_other_stuno = findViewById(R.id.tv_other_stuno);
        tv_other_area = findViewById(R.id.tv_other_area);
        tv_other_today_minute = findViewById(R.id.tv_other_today_minute);
        tv_other_total_hour = findViewById(R.id.tv_other_total_hour);
        tv_other_learn_days = findViewById(R.id.tv_other_learn_days);
        line_chart_other = findViewById(R.id.line_chart_other);
        rv_other_course = findViewById(R.id.rv_other_course);
        tv_other_course_empty = findViewById(R.id.tv_other_course_empty);
        fl_other_detail = findViewById(R.id.fl_other_detail);
        tv_other_detail_title = findViewById(R.id.tv_other_detail_title);
        tv_other_detail_close = findViewById(R.id.tv_other_detail_close);
        tv_other_detail_empty = findViewById(R.id.tv_other_detail_empty);
        rv_other_detail = findViewById(R.id.rv_other_detail);

        // Shows the searched ID until the server answers; searchOtherRecordSuccess replaces it
        // only when the returned stu_no is not empty, and a null ID shows just the label.
        tv_other_stuno.setText("学号：" + (studentID == null ? "" : studentID));
        rv_other_course.setLayoutManager(new LinearLayoutManager(this));
        // The course list sits inside the NestedScrollView, so its own nested scrolling is turned
        // off and it scrolls with the page.
        rv_other_course.setNestedScrollingEnabled(false);
        // false：课程下面一行显示正在学的课时名
        courseAdapter = new MyStudyCourseAdapter(this, courseList, false, courseClickCallback);
        rv_other_course.setAdapter(courseAdapter);
        rv_other_detail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new OtherDetailCourseItemAdapter(this, detailList, false);
        rv_other_detail.setAdapter(detailAdapter);
        // The history overlay stays hidden until getOtherRdDetaillistSuccess shows it.
        fl_other_detail.setVisibility(View.GONE);
    }

    private void initListener() {
        tv_other_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_other_detail_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_other_detail.setVisibility(View.GONE);
            }
        });
        // A tap on the overlay itself also closes it, the same as the close button and the back
        // key.
        fl_other_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_other_detail.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        // With no ID only the error text is shown and nothing is requested, so no progress dialog
        // is opened.
        if (TextUtils.isEmpty(studentID)) {
            showError("请输入您要查找的学号");
            return;
        }
        // The dialog opened here is closed in searchOtherRecordSuccess or showRequestFail.
        showMsgProgressDialog();
        mPresenter.searchOtherRecord(ToolsUtil.getInstance().getMembertoken(), new SearchOtherParam(studentID));
    }

    /**
     * Hides the whole record and shows only the message; a null or empty message becomes "查询失败".
     * Only a later successful search brings the record back.
     */
    private void showError(String msg) {
        nest_other_record.setVisibility(View.GONE);
        tv_other_error.setVisibility(View.VISIBLE);
        tv_other_error.setText(TextUtils.isEmpty(msg) ? "查询失败" : msg);
    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean otherData) {
        super.searchOtherRecordSuccess(otherData);
        dismissProgressDialog();
        if (otherData == null) {
            showError("未查到该学员的学习记录");
            return;
        }
        // These two lines undo an earlier showError, so a successful search always shows the
        // record view.
        tv_other_error.setVisibility(View.GONE);
        nest_other_record.setVisibility(View.VISIBLE);

        OtherStudentBean info = otherData.getInfo();
        if (info != null) {
            // The name falls back to "学员"; the area is province, city and district joined by
            // single spaces, with empty parts skipped.
            tv_other_name.setText(TextUtils.isEmpty(info.getNickname()) ? "学员" : info.getNickname());
            if (!TextUtils.isEmpty(info.getStu_no())) {
                tv_other_stuno.setText("学号：" + info.getStu_no());
            }
            tv_other_area.setText(join(info.getProvince(), info.getCity(), info.getDistrict()));
            GlideUtils.circleLoad(this, info.getAvatar(), R.drawable.icon_default_header, img_other_header);
        }

        // Today's time arrives as a seconds string and is shown as whole minutes rounded down:
        // "150" gives 2, and an empty or unparseable value gives 0.
        tv_other_today_minute.setText(String.valueOf(parseSeconds(otherData.getToday_watch_time()) / 60));
        long total = parseSeconds(otherData.getTotal_watch_time());
        // 累计小时保留一位小数（舍去），如 5400 秒为 1.5，4000 秒为 1.1
        tv_other_total_hour.setText(String.format(Locale.US, "%.1f", Math.floor(total / 360.0) / 10.0));
        tv_other_learn_days.setText(String.valueOf(otherData.getSum_watch_day()));

        // The chart is redrawn only when there are days to plot; with a null or empty list it
        // keeps whatever it showed before.
        if (otherData.getDaylist() != null && !otherData.getDaylist().isEmpty()) {
            initLineChart(otherData.getDaylist());
        }

        // An absent course list counts as empty and shows the empty hint.
        courseList.clear();
        if (otherData.getCourselist() != null) {
            courseList.addAll(otherData.getCourselist());
        }
        courseAdapter.notifyDataSetChanged();
        tv_other_course_empty.setVisibility(courseList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 近几日每天的学习分钟数（秒向上取整为分钟），最后一天标为"今日"，其余为"月.日"
     */
    private void initLineChart(List<LearnRecordBean> dayList) {
        // Builds one x label and one minute value per day, in list order, while tracking the
        // largest value for the y axis.
        List<String> xAxis = new ArrayList<>();
        List<Integer> minutes = new ArrayList<>();
        int max = 0;
        for (int i = 0; i < dayList.size(); i++) {
            LearnRecordBean day = dayList.get(i);
            // The last entry is labelled "今日" whatever its date; every other entry goes through
            // dayLabel.
            xAxis.add(i == dayList.size() - 1 ? "今日" : dayLabel(day.getDate_time()));
            int seconds = day.getSum_watch_times();
            // Seconds round up to minutes, so any part of a minute counts: 61 seconds gives 2, 60
            // gives 1 and 0 gives 0.
            int minute = seconds / 60 + (seconds % 60 > 0 ? 1 : 0);
            max = Math.max(max, minute);
            minutes.add(minute);
        }
        // y 轴最大值取 4 的倍数，无数据时为 4
        int yMax = max == 0 ? 4 : (max + 3) / 4 * 4;
        GradientDrawable fill = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#8015C7A0"), Color.parseColor("#0015C7A0")});
        // A new LineChartManager wraps the same chart view on each call; it draws the line first,
        // then sets the description and the y axis.
        LineChartManager lineChartManager = new LineChartManager(line_chart_other);
        lineChartManager.showLineChart(xAxis, minutes, "", Color.parseColor("#15C7A0"), fill);
        lineChartManager.setDescription("");
        lineChartManager.setYAxis(yMax, 0f, 5);
    }

    /**
     * "2024-05-07" -> "5.7"；别的格式原样
     */
    private String dayLabel(String date) {
        // Splits on "-" and needs exactly three parts; parseInt drops leading zeros from the month
        // and day. Only the first two characters of the day part are used, so "2024-05-07 10:00"
        // still gives "5.7". A part that is not a number, as in "2024--07", makes parseInt throw,
        // and the text comes back unchanged.
        if (date == null) {
            return "";
        }
        String[] parts = date.trim().split("-");
        if (parts.length == 3) {
            try {
                return Integer.parseInt(parts[1]) + "." + Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length())));
            } catch (NumberFormatException e) {
                return date;
            }
        }
        return date;
    }

    /**
     * Accepts decimals and cuts them off, so "90.7" gives 90, and surrounding spaces are trimmed;
     * null, empty or unparseable text gives 0 instead of an exception.
     */
    private long parseSeconds(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(seconds.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Joins the non-empty parts with single spaces, so ("A", null, "C") gives "A C" and all-empty
     * input gives "".
     */
    private String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Both the plain form and the boolean form open the course history; the two forms that take an
     * int type do nothing here.
     */
    private final OnCustomClickListener.OnItemClickCallback<MyLearnCourseBean> courseClickCallback = new OnCustomClickListener.OnItemClickCallback<MyLearnCourseBean>() {
        @Override
        public void onItemClick(int position, MyLearnCourseBean bean) {
            queryCourseDetail(bean);
        }

        @Override
        public void onItemClick(int position, MyLearnCourseBean bean, int type) {

        }

        @Override
        public void onItemClick(int position, MyLearnCourseBean bean, boolean isOk) {
            // "查看详情"
            queryCourseDetail(bean);
        }

        @Override
        public void onItemClick(int position, MyLearnCourseBean bean, int type, boolean isOk) {

        }
    };

    private void queryCourseDetail(MyLearnCourseBean bean) {
        // 课时 id 为空时用课程 id（服务器两者都认）
        String resourceId = TextUtils.isEmpty(bean.getCourse_resource_id()) ? bean.getCourse_id() : bean.getCourse_resource_id();
        // Saved for the overlay title, which is read in getOtherRdDetaillistSuccess.
        detailTitle = bean.getCourse_resource_name();
        // Set before the request so that, if it fails, showRequestFail only toasts and keeps the
        // record page instead of replacing it with the error.
        isLoadingDetail = true;
        showMsgProgressDialog();
        mPresenter.getOtherRdDetaillist(ToolsUtil.getInstance().getMembertoken(), new OtherDetailParam(studentID, resourceId));
    }

    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean otherDetailBean) {
        super.getOtherRdDetaillistSuccess(otherDetailBean);
        // Cleared first, so any later failure is handled as a failure of the page search again.
        isLoadingDetail = false;
        dismissProgressDialog();
        detailList.clear();
        // A null body or null list leaves detailList empty, which shows the empty hint instead of
        // rows.
        if (otherDetailBean != null && otherDetailBean.getList() != null) {
            detailList.addAll(otherDetailBean.getList());
        }
        detailAdapter.notifyDataSetChanged();
        // With no saved name the title is just "学习历史"; otherwise a course named "数学" gives "数学 ·
        // 学习历史".
        tv_other_detail_title.setText(TextUtils.isEmpty(detailTitle) ? "学习历史" : detailTitle + " · 学习历史");
        tv_other_detail_empty.setVisibility(detailList.isEmpty() ? View.VISIBLE : View.GONE);
        // The list and the empty hint are never visible together.
        rv_other_detail.setVisibility(detailList.isEmpty() ? View.GONE : View.VISIBLE);
        fl_other_detail.setVisibility(View.VISIBLE);
    }

    /**
     * searchOtherRecord 与 getOtherRdDetaillist 的失败都走这里（带服务器的原因）
     */
    @Override
    public void showRequestFail(String desc) {
        super.showRequestFail(desc);
        dismissProgressDialog();
        // The flag set in queryCourseDetail picks the branch: a detail failure keeps the loaded
        // record and toasts the reason or "查询失败", while any other failure hands the reason to
        // showError, which hides the record.
        if (isLoadingDetail) {
            isLoadingDetail = false;
            showToast(TextUtils.isEmpty(desc) ? "查询失败" : desc);
        } else {
            showError(desc);
        }
    }

    @Override
    public void requestFail(String desc) {
        // Clears the detail flag on this failure path as well, so it cannot linger and turn a
        // later search failure into only a toast.
        isLoadingDetail = false;
        super.requestFail(desc);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the history overlay if it is open; only a second back leaves the
        // screen.
        if (fl_other_detail.getVisibility() == View.VISIBLE) {
            fl_other_detail.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}
