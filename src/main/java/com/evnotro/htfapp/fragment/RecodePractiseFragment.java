/*
 * Shows a member's study record: today's minutes, total hours, consecutive days, a daily line
 * chart and a list of the member's courses. onViewCreated wires up the views, shows a progress
 * dialog and sends two presenter requests with the member token. getMemberrecordSuccess fills the
 * counters and the chart, and getMyCourseListSuccess refills the course list. Both requests are
 * sent again whenever the fragment becomes visible. Day records are copied into timeList, and
 * initLineChart then turns them into axis labels and per-day minutes.
 */
package com.evnotro.htfapp.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.activity.CoursePlayActivity;
import com.evnotro.htfapp.activity.SearchStudentRecordActivity;
import com.evnotro.htfapp.adapter.MyStudyCourseAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.LearnCourseBean;
import com.evnotro.htfapp.mvp.LearnRecordBean;
import com.evnotro.htfapp.mvp.MainTypeCourseBean;
import com.evnotro.htfapp.mvp.MyLearnCourseBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.CurveChart;
import com.evnotro.htfapp.view.LineChartManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class RecodePractiseFragment extends BaseImplFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextView tv_today_learn_minute;
    private TextView tv_continute_learn_days;
    private TextView tv_today_learn_hour;
    private CurveChart corveChart_data;
    private LineChart line_chart1;
    private List<MainTypeCourseBean> mCourseList = new ArrayList<>();
    private TextView tv_record_search_other;
    /**
     * This is the same list object handed to MyStudyCourseAdapter in initView, so it is refilled
     * in place rather than reassigned.
     */
    private List<MyLearnCourseBean> mMyCourseRecodeList = new ArrayList<>();
    private MyStudyCourseAdapter myStudyCourseAdapter;
    /**
     * Only the two-argument overload acts: it opens CoursePlayActivity with the tapped course's id
     * and resource id as extras. The other overloads do nothing.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<MyLearnCourseBean>() {
        @Override
        public void onItemClick(int position, MyLearnCourseBean item) {
            Intent intent = new Intent(getActivity(), CoursePlayActivity.class);
            intent.putExtra("courseID", item.getCourse_id());
            intent.putExtra("course_resourse_id", item.getCourse_resource_id());
            startActivity(intent);
        }

        @Override
        public void onItemClick(int position, MyLearnCourseBean item, int type) {

        }

        @Override
        public void onItemClick(int position, MyLearnCourseBean item, boolean isOk) {

        }

        @Override
        public void onItemClick(int position, MyLearnCourseBean item, int type, boolean isOk) {

        }
    };

    public RecodePractiseFragment() {
    }


    /**
     * Both strings go into the arguments bundle, so they are kept if the fragment is recreated;
     * onCreate reads them back.
     */
    public static RecodePractiseFragment newInstance(String param1, String param2) {
        RecodePractiseFragment fragment = new RecodePractiseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_main_record_practise, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run first, since the response callbacks write to the views and the
        // adapter it creates.
        initView(view);
        // The dialog is dismissed in getMemberrecordSuccess.
        showProgressDialog();
        mPresenter.getMemberrecord(ToolsUtil.getInstance().getMembertoken());
        mPresenter.getMyCourseRecordList(ToolsUtil.getInstance().getMembertoken());
    }

    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> listData) {
        // A null or empty response leaves the courses already shown in place.
        if (listData != null && listData.size() > 0) {
            if (mMyCourseRecodeList.size() > 0) {
                mMyCourseRecodeList.clear();
            }
            mMyCourseRecodeList.addAll(listData);
            myStudyCourseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMyCourseListFail(String msg) {

    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean bean) {
        dismissProgressDialog();
        if (bean != null) {
            // An Ismr of 0 hides the search link with INVISIBLE, which keeps its space in the
            // layout; any other value shows it.
            if (bean.getIsmr() == 0) {
                tv_record_search_other.setVisibility(View.INVISIBLE);
            } else {
                tv_record_search_other.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getToday_watch_time())) {
                // Seconds are truncated to whole minutes, e.g. 150 becomes 2. A non-numeric string
                // makes parseLong throw NumberFormatException.
                long minutes = Long.parseLong(bean.getToday_watch_time()) / 60;
                tv_today_learn_minute.setText("" + minutes);
            }
            if (bean.getTotal_watch_time() != 0) {
                // Seconds to hours, cut to one decimal place without rounding, e.g. 5400 gives
                // "1.5" and 4000 gives "1.1"; plain digits keep 2 s as "0.0" instead of an exponent
                // form like 5.6E-4. Zero leaves the label unchanged.
                String hour = BigDecimal.valueOf((double) bean.getTotal_watch_time() / 3600.00).toPlainString();
                int mIndex = hour.indexOf(".");
                tv_today_learn_hour.setText("" + hour.substring(0, mIndex + 2));
            }
            tv_continute_learn_days.setText("" + bean.getSum_watch_day());
            List<LearnRecordBean> mList = bean.getDaylist();
            // timeList is replaced and the chart rebuilt only when days are present. initLineChart
            // therefore always sees at least one entry, and an empty day list keeps the old chart.
            if (bean.getDaylist() != null && bean.getDaylist().size() > 0) {
                timeList.clear();
                timeList.addAll(bean.getDaylist());
                initLineChart();
            }
        }
    }

    private void initView(View view) {
        tv_record_search_other = view.findViewById(R.id.tv_record_search_other);
        tv_today_learn_minute = view.findViewById(R.id.tv_today_learn_minute);
        tv_continute_learn_days = view.findViewById(R.id.tv_continute_learn_days);
        tv_today_learn_hour = view.findViewById(R.id.tv_today_learn_hour);
        line_chart1 = view.findViewById(R.id.line_chart1);
        // The adapter is created here, before either request is sent, so it is set before
        // getMyCourseListSuccess can run.
        myStudyCourseAdapter = new MyStudyCourseAdapter(getActivity(), mMyCourseRecodeList, true, callback);
        ((RecyclerView) view.findViewById(R.id.rv_record_course)).setAdapter(myStudyCourseAdapter);
        tv_record_search_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchStudentRecordActivity.class);
                startActivity(intent);
            }
        });
        // Dragging is enabled on the chart once here; initLineChart later only replaces its data
        // and axis.
        line_chart1.setDragEnabled(true);
        line_chart1.getDescription().setEnabled(true);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Both requests are sent again each time the fragment is shown.
            mPresenter.getMemberrecord(ToolsUtil.getInstance().getMembertoken());
            mPresenter.getMyCourseRecordList(ToolsUtil.getInstance().getMembertoken());
        }
    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        LineChartManager lineChartManager = new LineChartManager(line_chart1);
        //x轴上面需要显示的数据
        ArrayList<String> xValues = new ArrayList<>();
        // Entry j is labelled with the date size-1-j days before today, so labels run oldest first
        // and the last one reads 今日. With 3 entries, the labels are two days ago, yesterday and
        // 今日.
        for (int j = 0; j < timeList.size(); j++) {
            int beforeDay = timeList.size() - j - 1;
            if (beforeDay > 0) {
                Calendar Cal = GregorianCalendar.getInstance();//创建一个日期实例
                Cal.setTime(new Date());//实例化一个日期
                Cal.add(Calendar.DATE, -beforeDay);//往前推 beforeDay 天
                // Calendar.MONTH counts from 0, so 1 is added. Labels read as month.day, e.g. 3.7.
                int month = Cal.get(Calendar.MONTH) + 1;
                if (month == 13) {
                    month = 1;
                }
                xValues.add(month + "." + Cal.get(Calendar.DATE));
            } else {
                xValues.add("今日");
            }
        }
        for (int j = 0; j < xValues.size(); j++) {
            Log.e("=========：", "" + xValues.get(j));
        }

        List<List<Integer>> mAllList = new ArrayList<>();
        int yAllMax = 0;
        int yAllMin = 0;
        // Each pass of j builds the same per-day minute values; showLineChart below receives
        // mAllList.get(0).
        for (int j = 0; j < 4; j++) {
            List<Integer> yValues = new ArrayList<>();//y轴的数值
            for (int i = 0; i < timeList.size(); i++) {
                int sum_watch_time = timeList.get(i).getSum_watch_times();
                int minutes;
                // Seconds round up to whole minutes: 61 gives 2, 120 gives 2 and 0 gives 0.
                // yAllMax tracks the largest result.
                if (sum_watch_time % 60 > 0) {
                    minutes = sum_watch_time / 60 + 1;
                } else {
                    minutes = sum_watch_time / 60;
                }
                if (yAllMax < minutes) {
                    yAllMax = minutes;
                }
                if (yAllMin > minutes) {
                    yAllMin = minutes;
                }
                yValues.add(minutes);
            }
            mAllList.add(yValues);
        }
        // The axis maximum rounds up to a multiple of 4. For example, 9 gives 9 % 4 = 1, then 9 +
        // 4 - 1 = 12; an exact multiple such as 8 stays as it is. If every day is 0 minutes, 4 is
        // used.
        if (yAllMax != 0) {
            int t = yAllMax % 4;
            if (t > 0) {
                yAllMax += 4;
                yAllMax -= t;
            }

        } else {
            yAllMax = 4;
        }
        List<Integer> listDrawable = new ArrayList<>();
        //显示折线图 x，y轴
        Drawable drawableLine = getResources().getDrawable(R.drawable.drawable_57);
        // Draws the date labels against the first series, using the green_57 colour and
        // drawable_57.
        lineChartManager.showLineChart(xValues, mAllList.get(0), "", getResources().getColor(R.color.green_57), drawableLine);
        lineChartManager.setDescription("");
        //设置y轴
        lineChartManager.setYAxis(yAllMax, 0.00f, 5);

        // Tells the chart its data changed, so it redraws with the new series and axis.
        line_chart1.notifyDataSetChanged();
    }

    /**
     * Holds the day records copied from the latest member record response; initLineChart reads
     * only this list.
     */
    private List<LearnRecordBean> timeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Returns the same layout that onCreateView inflates.
        return R.layout.layout_main_record_practise;
    }
}
