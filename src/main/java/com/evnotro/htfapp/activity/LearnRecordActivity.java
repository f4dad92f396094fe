/*
 * Shows the signed-in member's study record. onCreate shows a progress dialog and asks the
 * presenter for the record using the stored member token, and the reply arrives in
 * getMemberrecordSuccess. That callback fills the today-minutes, total-hours and consecutive-days
 * labels and shows or hides the search-other link from the record's flag. It also copies the
 * per-day list into timeList. initLineChart then turns timeList into date labels and whole-minute
 * values and passes them to LineChartManager for line_chart1.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.LearnCourseBean;
import com.evnotro.htfapp.mvp.LearnRecordBean;
import com.evnotro.htfapp.mvp.MainTypeCourseBean;
import com.evnotro.htfapp.mvp.MyLearnCourseBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.CurveChart;
import com.evnotro.htfapp.view.LineChartManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class LearnRecordActivity extends BaseImplActivity {

    /**
     * Starts as GONE in initView and becomes VISIBLE only in getMemberrecordSuccess, when the
     * record's ismr flag is non-zero; clicking it opens SearchStudentRecordActivity.
     */
    private TextView tv_record_search_other;

    private TextView tv_continute_learn_days;
    /**
     * Despite the name, this label receives the total watch time in hours, cut to one decimal.
     */
    private TextView tv_today_learn_hour;
    private TextView tv_today_learn_minute;
    private CurveChart corveChart_data;

    private LineChart line_chart1;

    private ImageView imageView15;

    private List<MainTypeCourseBean> mCourseList = new ArrayList<>();
    private List<MyLearnCourseBean> mMyCourseRecodeList = new ArrayList<>();
    /**
     * Per-day entries from the latest record reply; initLineChart plots one point per entry, and
     * its size also decides how many date labels are made.
     */
    private List<LearnRecordBean> timeList = new ArrayList<>();

    public int getLayout() {
        return R.layout.layout_main_record_practise;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_record_practise);
        // The views must be looked up before the request goes out, because the reply callback
        // writes straight into these labels.
        initView();
        showMsgProgressDialog();
        // The progress dialog stays up until getMemberrecordSuccess dismisses it.
        mPresenter.getMemberrecord(ToolsUtil.getInstance().getMembertoken());
    }

    private void initView() {
        tv_record_search_other = findViewById(R.id.tv_record_search_other);
        tv_today_learn_minute = findViewById(R.id.tv_today_learn_minute);
        tv_continute_learn_days = findViewById(R.id.tv_continute_learn_days);
        tv_today_learn_hour = findViewById(R.id.tv_today_learn_hour);

        line_chart1 = findViewById(R.id.line_chart1);
        imageView15 = findViewById(R.id.imageView15);

        tv_record_search_other.setVisibility(View.GONE);
        imageView15.setVisibility(View.VISIBLE);
        line_chart1.setDragEnabled(true);
        line_chart1.getDescription().setEnabled(true);
        tv_record_search_other.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LearnRecordActivity.this
                                , SearchStudentRecordActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void getMyCourseListFail(String s) {

    }

    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> myLearnCourseBeans) {
        // A null or empty reply keeps the previous list instead of clearing it.
        if (myLearnCourseBeans != null && myLearnCourseBeans.size() > 0) {
            if (mMyCourseRecodeList.size() > 0)
                mMyCourseRecodeList.clear();
            mMyCourseRecodeList.addAll(myLearnCourseBeans);
        }
    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean learnCourseBean) {
        dismissProgressDialog();
        if (learnCourseBean != null) {
            // A flag of 0 uses INVISIBLE, which keeps the link's space in the layout, unlike the
            // GONE set in initView.
            if (learnCourseBean.getIsmr() == 0)
                tv_record_search_other.setVisibility(View.INVISIBLE);
            else {
                tv_record_search_other.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(learnCourseBean.getToday_watch_time())) {
                // The value is seconds held as text; Long.parseLong needs a plain whole number,
                // and the integer division truncates, so "150" shows 2 minutes.
                long todaySeconds = Long.parseLong(learnCourseBean.getToday_watch_time());
                tv_today_learn_minute.setText("" + todaySeconds / 60L);
            }

            if (learnCourseBean.getTotal_watch_time() != 0) {
                // Seconds become hours as a double, and the text is cut one character after the
                // point, truncating rather than rounding: 5400 gives "1.5", and 4000 gives
                // 1.111... and shows "1.1". A zero total leaves the label unchanged.
                String hour = learnCourseBean.getTotal_watch_time() / 3600.0 + "";
                int point = hour.indexOf(".");
                tv_today_learn_hour.setText(hour.substring(0, point + 2) + "");
            }
            tv_continute_learn_days.setText("" + learnCourseBean.getSum_watch_day());

            // A null or empty day list leaves timeList and the chart as they were.
            if (learnCourseBean.getDaylist() != null && learnCourseBean.getDaylist().size() > 0) {
                timeList.clear();
                timeList.addAll(learnCourseBean.getDaylist());
                initLineChart();
            }
        }
    }


    /**
     * 初始化图表
     */
    private void initLineChart() {

        LineChartManager lineChartManager = new LineChartManager(line_chart1);

        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < timeList.size(); i++) {
            // daysBack counts from today: with 7 entries, index 0 is 6 days ago and the last
            // index (daysBack = 0) is labelled as today, so the list must be ordered oldest first.
            int daysBack = timeList.size() - i - 1;
            if (daysBack > 0) {
                // Labels come from the device's current date, not from dates in the data. On March
                // 2 of a non-leap year with three entries, the labels are "2.28", "3.1" and "今日".
                // Calendar.MONTH is zero-based, hence the +1.
                Calendar mCalendar = GregorianCalendar.getInstance();
                mCalendar.setTime(new Date());
                mCalendar.add(Calendar.DATE, -daysBack);

                int mouth = mCalendar.get(Calendar.MONTH) + 1;
                if (mouth == 13)
                    mouth = 1;
                xAxis.add(mouth + "." + mCalendar.get(Calendar.DAY_OF_MONTH));
                //折线图x轴的数据集合
            } else {
                xAxis.add("今日");
            }
        }

        for (int i = 0; i < xAxis.size(); i++) {

            // Writes every label to the log at error level.
            Log.e("=========：", "" + xAxis.get(i));
        }

        //y轴的数据
        List<List<Integer>> times = new ArrayList<>();
        int max = 0;
        int min = 0;
        for (int i = 0; i < 4; i++) {
            List<Integer> minuteList = new ArrayList<>();
            for (int j = 0; j < timeList.size(); j++) {
                // sum_watch_times is in seconds. The rounding below turns 61 into 2, 120 into 2
                // and 0 into 0, and max tracks the largest rounded value for the axis.
                int time = timeList.get(j).getSum_watch_times();
                // 秒数向上取整为分钟
                if (time % 60 > 0)
                    time = (time / 60) + 1;
                else
                    time = time / 60;
                if (max < time)
                    max = time;
                if (min > time)
                    min = time;
                minuteList.add(time);
            }
            times.add(minuteList);
        }

        // y轴最大值取4的倍数，无数据时为4
        int yMax = 4;
        // Rounds max up to a multiple of 4: a max of 9 has remainder 1, so 9 + 4 - 1 = 12, while a
        // max of 8 stays 8.
        if (max != 0) {
            int remainder = max % 4;
            if (remainder > 0) {
                yMax = max + 4;
                yMax = yMax - remainder;
            } else
                yMax = max;
        }

        List<String> colorList = new ArrayList<>();
        Drawable drawable = getResources().getDrawable(R.drawable.drawable_57);
        // Plots the per-day minutes against the date labels, with an empty series label, the
        // green_57 colour and drawable_57 passed to the manager.
        lineChartManager.showLineChart(xAxis, times.get(0), "", getResources().getColor(R.color.green_57), drawable);
        lineChartManager.setDescription("");
        // The top of the Y axis is yMax and the bottom is 0, so every minute value fits inside
        // the axis.
        lineChartManager.setYAxis(yMax, 0, 5);

        // Tells the chart its data changed so it redraws with the new series and axis.
        line_chart1.notifyDataSetChanged();
    }

}
