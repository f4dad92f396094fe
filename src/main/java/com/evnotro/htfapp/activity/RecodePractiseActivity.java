/*
 * Shows the member's study record: minutes studied today, total hours, days studied in a row, a
 * bar chart of minutes per day, and a calendar of days marked as checked in. initData shows a
 * progress dialog and asks mPresenter for the record with the member token. The
 * getMemberrecordSuccess callback dismisses the dialog and fills each view from the returned bean.
 * The bar chart is configured once in initView before any data arrives. setLineData then creates
 * or updates its single data set and swaps in a date-label formatter.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.RecordCalendarAdapter;
import com.evnotro.htfapp.model.CalendarNumBean;
import com.evnotro.htfapp.mvp.LearnCourseBean;
import com.evnotro.htfapp.mvp.LearnRecordBean;
import com.evnotro.htfapp.mvp.RecordCalendarBean;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.MyValueFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class RecodePractiseActivity extends BaseImplActivity {

    private TextView tv_record_search_other,tv_today_learn_minute,tv_continute_learn_days,tv_today_learn_hour;

    private BarChart barChart;

    /**
     * Calendar cells whose record flag initHightCalendar sets. The adapter is told to refresh
     * after marking.
     */
    private List<CalendarNumBean> mCalendarlist = new ArrayList<>();

    private RecordCalendarAdapter recordCalendarAdapter;//记录打卡
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_record_practise);
        initView();
        initData();
    }

    private void initData() {
        showMsgProgressDialog();
        mPresenter.getMemberrecord(ToolsUtil.getInstance().getMembertoken());
    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean learnCourseBean) {
        dismissProgressDialog();
        if(learnCourseBean!=null){
            // An ismr of 0 hides the link to other students' records with INVISIBLE, so its space
            // in the layout is kept.
            if(learnCourseBean.getIsmr()==0){
                tv_record_search_other.setVisibility(View.INVISIBLE);
            }else{
                tv_record_search_other.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(learnCourseBean.getToday_watch_time())){
                // today_watch_time is a string of seconds, so a non-numeric value makes parseLong
                // throw. Integer division floors it, so 119 s shows 1 minute, unlike the chart,
                // which rounds up.
                long todayWatch = Long.parseLong(learnCourseBean.getToday_watch_time());
                long todayTimeMinute = todayWatch/60;
                tv_today_learn_minute.setText(todayTimeMinute+"");
            }
            if(learnCourseBean.getTotal_watch_time()!=0){
                // Seconds are converted to hours. The decimal string is then cut to one digit
                // after the point, so the value is truncated, not rounded: 5400 s gives 1.5 and
                // 4000 s gives "1.1" from 1.111…. The plain form has no exponent, so 2 s gives
                // "0.0" from 0.000555….
                double totalHour = learnCourseBean.getTotal_watch_time()/3600.00;
                String totalHs = BigDecimal.valueOf(totalHour).toPlainString();
                int topHs = totalHs.indexOf(".")+2;
                tv_today_learn_hour.setText(totalHs.substring(0,topHs));
            }else{
                tv_today_learn_hour.setText("0");
            }
            // The day count is shown as received, with no conversion.
            tv_continute_learn_days.setText(learnCourseBean.getSum_watch_day()+"");

            List<LearnRecordBean> dayList = learnCourseBean.getDaylist();
            if(dayList!=null&&dayList.size()>0){
                Calendar cal = GregorianCalendar.getInstance();
                cal.setTime(new Date());
                // 往前推两天
                cal.add(cal.DATE, -2);
                cal.getTime();
                // setLineData has to run first, because getData() is null until a data set has
                // been attached.
                setLineData(dayList);
                barChart.getData().setValueTextSize(10f);
                // The flag is inverted, not assigned. A newly built set starts with values hidden,
                // so after this first pass the minute values are drawn above the bars.
                for (IDataSet<?> set : barChart.getData().getDataSets()) {
                    set.setDrawValues(!set.isDrawValuesEnabled());
                }
            }


            // Cells are marked only when the reply has calendar entries, and the adapter is
            // refreshed only if one exists.
            if(learnCourseBean.getCalendar()!=null&&learnCourseBean.getCalendar().size()>0){
                initHightCalendar(learnCourseBean.getCalendar());
                if (recordCalendarAdapter != null) {
                    recordCalendarAdapter.notifyDataSetChanged();
                }
            }
        }
    }



    /**
     * For each calendar cell, scans the records for one with the same date string that counts as a
     * check-in, sets the cell's flag and stops at the first such match. Cells with no match keep
     * whatever flag they already had, because nothing here resets them to false.
     */
    private void initHightCalendar(List<RecordCalendarBean> recordList) {
        for (int i = 0; i < mCalendarlist.size(); i++) {
            CalendarNumBean calendarDay = mCalendarlist.get(i);
            for (int j = 0; j < recordList.size(); j++) {
                RecordCalendarBean record = recordList.get(j);
                // A record whose ism or isrecord is 0 is skipped; later records are still checked.
                if((record.getIsm()==0)||(record.getIsrecord()==0)){
                    continue;
                }
                if(calendarDay.getDate().equals(record.getDay())){
                    //日期相同则标记为已打卡
                    calendarDay.setRecord(true);
                    break;
                }
            }
        }
    }

    private void setLineData(List<LearnRecordBean> dayList) {

        final ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            // Entry i is labelled with the date dayList.size()-1-i days before today, so the last
            // entry gets today's date. With three entries the labels run two days ago, yesterday,
            // today.
            int indexDay = dayList.size() - i - 1;
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTime(new Date());
            // 往前推 indexDay 天
            cal.add(cal.DATE, -indexDay);
            // Calendar.MONTH is zero-based, so one is added. The label is the month number, a dot,
            // then the day of the month, with no zero padding.
            int month = cal.get(Calendar.MONTH) + 1;
            if(month==13){
                month = 1;
            }
            xValues.add(month+"."+cal.get(Calendar.DATE));
        }
        for (int i = 0; i < xValues.size(); i++) {
            Log.e("=========：" , ""+xValues.get(i));
        }
        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            int seconds = dayList.get(i).getSum_watch_times();
            int minutes;
            // Any leftover seconds round up to a whole minute: 61 s gives 2, 120 s gives 2 and 0 s
            // gives 0.
            if(seconds%60>0){
                 minutes = seconds/60+1;
            }else{
                minutes = seconds/60;
            }
            Logger.loge("当前时间:"+xValues.get(i),""+minutes);
            // The bar's x position is its list index, which the formatter below uses to look up
            // the matching label in xValues.
            yVals.add(new BarEntry(i,minutes));
        }
        ArrayList<Float> xVals = new ArrayList<>();

        Logger.e("xue", "aFloat+++++" + Float.valueOf("2015"));
        // Once a data set exists, its values are replaced in place and both the data and the chart
        // are notified. Only the first call builds the set with its color, hidden values and
        // fitted bars.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals, "");
            set1.setColor(Color.parseColor("#3AD1A5"));
            set1.setDrawValues(false);//设置是否显示数值

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            barChart.setData(data);
            barChart.setFitBars(true);
        }
        //X轴显示日期
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String show_value = xValues.get((int) value);
                Logger.loge("当前X轴value值:"+value,show_value+"");
                return show_value;
            }
        });
        // Forces a redraw with the new data and labels.
        barChart.invalidate();
    }

    private void initView() {
        tv_record_search_other = findViewById(R.id.tv_record_search_other);
        tv_today_learn_minute = findViewById(R.id.tv_today_learn_minute);
        tv_continute_learn_days = findViewById(R.id.tv_continute_learn_days);
        tv_today_learn_hour = findViewById(R.id.tv_today_learn_hour);

        barChart = findViewById(R.id.bar_chart);
        initBarChart();

        initListener();
    }

    private void initListener() {
        tv_record_search_other.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Opens the student record search screen without passing any extras.
                Intent intent = new Intent(RecodePractiseActivity.this,SearchStudentRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the chart's look once, before any data exists. The x-axis formatter set here is
     * overwritten by setLineData whenever data arrives.
     */
    private void initBarChart() {
        barChart.getDescription().setEnabled(false);

        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(true);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        //自定义X轴数值格式
        MyValueFormatter mMyValueF = new MyValueFormatter(".");

        XAxis bottomXAxis = barChart.getXAxis();//底部X轴
        bottomXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomXAxis.setDrawGridLines(false);
        bottomXAxis.setAvoidFirstLastClipping(false);

        bottomXAxis.setDrawLabels(true);//设置x轴数值显示
        bottomXAxis.setValueFormatter(mMyValueF);
        bottomXAxis.setDrawAxisLine(true);//设置X坐标轴
        bottomXAxis.setGranularityEnabled(true);

        //设置Y轴并且添加Y轴标签  获取左边的轴线
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//网格线
        // Both y axes start at zero. The right axis is enabled but draws neither labels nor an
        // axis line.
        leftAxis.setAxisMinimum(0f);//设置左侧纵轴最低值0
        leftAxis.setLabelCount(5);
        leftAxis.setDrawAxisLine(false);
        //右侧Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);//不显示右侧的Y轴线
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(true);//设置纵轴是否显示
        rightAxis.setLabelCount(5);//设置纵轴上值的个数
        rightAxis.setDrawLabels(false);
        //不显示线
        barChart.getAxisLeft().setDrawGridLines(false);
        // animate calls invalidate()...
        barChart.animateXY(600, 600);

        //这里是去掉柱状图的label
        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }
    
    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public int getLayout() {
        return R.layout.layout_main_record_practise;
    }
}
