/*
 * Builds an operations dashboard from three kinds of presenter results. initData shows a progress
 * dialog and requests the summary statistics, the area counts and the first page of activated
 * users. Each answer lands in its own callback, which fills the counters, draws one of three bar
 * charts with a text line beside it, or fills the user list. The user list pages through the day
 * picked by the today/yesterday tabs: loadUsers sends userDay and userPage,
 * getActivateUserDataSuccess clears on page 1 and appends otherwise, and requestFail rolls the
 * page back. isUserLoading blocks tab switches and further page requests until an answer or
 * failure arrives.
 */
package com.evnotro.htfapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.OAUserActivateAdapter;
import com.evnotro.htfapp.mvp.ActivateInfoBean;
import com.evnotro.htfapp.mvp.ActivateInfoParam;
import com.evnotro.htfapp.mvp.ActivateListBean;
import com.evnotro.htfapp.mvp.AreaBean;
import com.evnotro.htfapp.mvp.DeviceBean;
import com.evnotro.htfapp.mvp.GenderBean;
import com.evnotro.htfapp.mvp.StatisticsBean;
import com.evnotro.htfapp.utils.RoundedBarChartRenderer;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * OA 系统（只对 isoa = 1 的用户开放）：统计数字（oasys）、地区分布（areacount）、性别与设备分布，
 * 以及今日 / 昨日激活的用户（todayuser / yesuser，分页）。
 */
public class OASystemActivity extends BaseImplActivity {
    /**
     * These tab values go to the server as the first string of ActivateInfoParam, and loadUsers
     * uses them to pick which presenter call to make.
     */
    private static final int DAY_TODAY = 0;
    private static final int DAY_YESTERDAY = 1;

    private TextView tv_oa_back, tv_oa_student_count, tv_oa_org_count, tv_oa_wx_count, tv_oa_today_count,
            tv_oa_yesterday_count, tv_oa_month_count, tv_oa_last_month_count, tv_oa_agent_boss, tv_oa_agent_count,
            tv_oa_area, tv_oa_gender, tv_oa_device, tv_oa_user_today, tv_oa_user_yesterday, tv_oa_user_count,
            tv_oa_user_empty, tv_oa_user_more;
    private BarChart bar_oa_area, bar_oa_gender, bar_oa_device;
    private RecyclerView rv_oa_user;
    private OAUserActivateAdapter userActivateAdapter;
    private final List<ActivateInfoBean> userList = new ArrayList<>();

    /**
     * The day shown by the list and highlighted in the tabs; it starts on today, matching the
     * first load.
     */
    private int userDay = DAY_TODAY;
    /**
     * Page number of the current day, starting at 1; it is reset to 1 on the initial load and on
     * each day switch.
     */
    private int userPage = 1;
    /**
     * The total reported for the current day; it feeds the heading and decides whether more pages
     * exist.
     */
    private int userCount;
    /**
     * 今日、昨日两个请求回到同一个回调，请求未返回时不切换标签，免得结果对错标签
     */
    private boolean isUserLoading;

    @Override
    public int getLayout() {
        return R.layout.activity_oa_system;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_system);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_oa_back = findViewById(R.id.tv_oa_back);
        tv_oa_student_count = findViewById(R.id.tv_oa_student_count);
        tv_oa_org_count = findViewById(R.id.tv_oa_org_count);
        tv_oa_wx_count = findViewById(R.id.tv_oa_wx_count);
        tv_oa_today_count = findViewById(R.id.tv_oa_today_count);
        tv_oa_yesterday_count = findViewById(R.id.tv_oa_yesterday_count);
        tv_oa_month_count = findViewById(R.id.tv_oa_month_count);
        tv_oa_last_month_count = findViewById(R.id.tv_oa_last_month_count);
        tv_oa_agent_boss = findViewById(R.id.tv_oa_agent_boss);
        tv_oa_agent_count = findViewById(R.id.tv_oa_agent_count);
        tv_oa_area = findViewById(R.id.tv_oa_area);
        tv_oa_gender = findViewById(R.id.tv_oa_gender);
        tv_oa_device = findViewById(R.id.tv_oa_device);
        tv_oa_user_today = findViewById(R.id.tv_oa_user_today);
        tv_oa_user_yesterday = findViewById(R.id.tv_oa_user_yesterday);
        tv_oa_user_count = findViewById(R.id.tv_oa_user_count);
        tv_oa_user_empty = findViewById(R.id.tv_oa_user_empty);
        tv_oa_user_more = findViewById(R.id.tv_oa_user_more);
        bar_oa_area = findViewById(R.id.bar_oa_area);
        bar_oa_gender = findViewById(R.id.bar_oa_gender);
        bar_oa_device = findViewById(R.id.bar_oa_device);
        rv_oa_user = findViewById(R.id.rv_oa_user);

        initBarChart(bar_oa_area);
        initBarChart(bar_oa_gender);
        initBarChart(bar_oa_device);

        rv_oa_user.setLayoutManager(new LinearLayoutManager(this));
        rv_oa_user.setNestedScrollingEnabled(false);
        // userList is final and is only changed in place, by clear and addAll, so the adapter
        // keeps seeing the same object.
        userActivateAdapter = new OAUserActivateAdapter(this, userList);
        rv_oa_user.setAdapter(userActivateAdapter);
    }

    private void initListener() {
        tv_oa_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_oa_user_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchUserDay(DAY_TODAY);
            }
        });
        tv_oa_user_yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchUserDay(DAY_YESTERDAY);
            }
        });
        tv_oa_user_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a request is pending, so rapid taps cannot skip a page; if the
                // request fails, requestFail moves the page back.
                if (!isUserLoading) {
                    userPage = userPage + 1;
                    loadUsers();
                }
            }
        });
    }

    private void initData() {
        String token = ToolsUtil.getInstance().getMembertoken();
        // Closed in getStatisticsDataSuccess; the area and user callbacks do not touch it.
        showMsgProgressDialog();
        mPresenter.getStatisticsData(token);
        mPresenter.getAreaInfo(token);
        userPage = 1;
        loadUsers();
    }

    private void switchUserDay(int day) {
        // Tapping the tab that is already selected does nothing.
        if (day == userDay || isUserLoading) {
            return;
        }
        userDay = day;
        boolean today = day == DAY_TODAY;
        // The selected tab gets the #4838BF background and white text, and the other gets a white
        // background and #767676 text.
        tv_oa_user_today.setBackgroundColor(today ? Color.parseColor("#4838BF") : Color.WHITE);
        tv_oa_user_today.setTextColor(today ? Color.WHITE : Color.parseColor("#767676"));
        tv_oa_user_yesterday.setBackgroundColor(today ? Color.WHITE : Color.parseColor("#4838BF"));
        tv_oa_user_yesterday.setTextColor(today ? Color.parseColor("#767676") : Color.WHITE);
        // A new day starts again from page 1, so the success callback drops the old day's rows.
        userPage = 1;
        loadUsers();
    }

    /**
     * 今日激活走 todayuser，昨日激活走 yesuser；type 里放的是哪一天（0 今日，1 昨日）
     */
    private void loadUsers() {
        // Set before sending; it is cleared in getActivateUserDataSuccess or requestFail.
        isUserLoading = true;
        String token = ToolsUtil.getInstance().getMembertoken();
        // Both values are sent as strings; for example, yesterday page 2 gives ("1", "2").
        ActivateInfoParam param = new ActivateInfoParam(userDay + "", userPage + "");
        if (userDay == DAY_TODAY) {
            mPresenter.getActivateUserData(token, param);
        } else {
            mPresenter.getActivateYData(token, param);
        }
    }

    private void initBarChart(BarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        // 柱子顶上两个角画成圆角
        chart.setRenderer(new RoundedBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), 12f));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x labels on whole indices, so each bar gets exactly one label.
        xAxis.setGranularity(1f);

        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        // Counts start at zero and the y axis steps in whole numbers.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    private void showBarChart(BarChart chart, List<String> labels, List<Integer> values, String label, String color) {
        List<BarEntry> entries = new ArrayList<>();
        // Each value becomes a bar at x equal to its index, and IndexAxisValueFormatter below maps
        // that index back to a label, so labels and values must be parallel lists. For example,
        // labels [男, 女] and values [30, 20] give bars at x 0 and 1, labelled 男 and 女.
        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(i, values.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.setColor(Color.parseColor(color));
        dataSet.setDrawValues(true);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are head counts, so they print without decimals: 30, not 30.0.
                return String.valueOf((int) value);
            }
        });

        XAxis xAxis = chart.getXAxis();
        // At least one label is requested, even for an empty data set.
        xAxis.setLabelCount(Math.max(1, labels.size()));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        BarData barData = new BarData(dataSet);
        barData.setBarWidth(0.5f);
        barData.setValueTextSize(11f);
        chart.setData(barData);
        chart.setFitBars(true);
        chart.animateY(600);
        chart.invalidate();
    }

    @Override
    public void getStatisticsDataSuccess(StatisticsBean bean) {
        dismissProgressDialog();
        // A null bean only closes the dialog; the counters keep their layout text.
        if (bean == null) {
            return;
        }
        tv_oa_student_count.setText(bean.getScount() + "");
        tv_oa_org_count.setText(bean.getJcount() + "");
        tv_oa_wx_count.setText(bean.getAddwxcount() + "");
        tv_oa_today_count.setText(bean.getTodaycount() + "");
        tv_oa_yesterday_count.setText(bean.getYestercount() + "");
        tv_oa_month_count.setText(bean.getMonthcount() + "");
        tv_oa_last_month_count.setText(bean.getLastmonthcount() + "");
        tv_oa_agent_boss.setText(bean.getAgentboss() + "");
        tv_oa_agent_count.setText(bean.getAgentcount() + "");

        // 地区也随统计数据一起来；areacount 的结果到了会再画一次
        if (bean.getArea() != null && !bean.getArea().isEmpty()) {
            // Whichever of this call and getAreaInfoSuccess runs later decides what the area chart
            // shows.
            showArea(bean.getArea());
        }

        // Gender and device charts are drawn every time; with no data they show an empty chart and
        // 暂无数据.
        List<String> genderLabels = new ArrayList<>();
        List<Integer> genderValues = new ArrayList<>();
        StringBuilder genderText = new StringBuilder();
        if (bean.getGender() != null) {
            for (GenderBean genderBean : bean.getGender()) {
                genderLabels.add(genderBean.getName());
                genderValues.add(genderBean.getCount());
                appendItem(genderText, genderBean.getName(), genderBean.getCount());
            }
        }
        showBarChart(bar_oa_gender, genderLabels, genderValues, "性别", "#509AFF");
        tv_oa_gender.setText(genderText.length() == 0 ? "暂无数据" : genderText.toString());

        List<String> deviceLabels = new ArrayList<>();
        List<Integer> deviceValues = new ArrayList<>();
        StringBuilder deviceText = new StringBuilder();
        if (bean.getDevice() != null) {
            for (DeviceBean deviceBean : bean.getDevice()) {
                deviceLabels.add(deviceBean.getName());
                deviceValues.add(deviceBean.getCount());
                appendItem(deviceText, deviceBean.getName(), deviceBean.getCount());
            }
        }
        showBarChart(bar_oa_device, deviceLabels, deviceValues, "设备", "#19B98A");
        tv_oa_device.setText(deviceText.length() == 0 ? "暂无数据" : deviceText.toString());
    }

    @Override
    public void getAreaInfoSuccess(List<AreaBean> areaBeans) {
        // A null list leaves in place any area chart drawn from the statistics.
        if (areaBeans != null) {
            showArea(areaBeans);
        }
    }

    private void showArea(List<AreaBean> areaBeans) {
        List<String> labels = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        StringBuilder areaText = new StringBuilder();
        for (AreaBean areaBean : areaBeans) {
            // A missing area name shows as 未知 in both the chart and the text.
            String name = areaBean.getName() == null ? "未知" : areaBean.getName();
            labels.add(name);
            values.add(areaBean.getCount());
            appendItem(areaText, name, areaBean.getCount());
        }
        showBarChart(bar_oa_area, labels, values, "地区", "#4838BF");
        // An empty list gives an empty chart and 暂无数据.
        tv_oa_area.setText(areaText.length() == 0 ? "暂无数据" : areaText.toString());
    }

    /**
     * Items are separated by four spaces; for example, A with 12 and B with 8 give "A：12人
     * B：8人".
     */
    private static void appendItem(StringBuilder builder, String name, int count) {
        if (builder.length() > 0) {
            builder.append("    ");
        }
        builder.append(name).append("：").append(count).append("人");
    }

    @Override
    public void getActivateUserDataSuccess(ActivateListBean data) {
        // Handles both the today and the yesterday request. The heading takes its day from
        // userDay, which cannot change while a request is pending.
        isUserLoading = false;
        // Page 1 replaces the rows, and later pages append to them.
        if (userPage == 1) {
            userList.clear();
        }
        List<ActivateInfoBean> list = data == null ? null : data.getList();
        if (list != null) {
            userList.addAll(list);
        }
        // Without a body, the total falls back to the number of rows already held.
        userCount = data == null ? userList.size() : data.getCount();
        userActivateAdapter.setUserCount(userCount);
        userActivateAdapter.notifyDataSetChanged();

        tv_oa_user_count.setText((userDay == DAY_TODAY ? "今日" : "昨日") + "共激活" + userCount + "人");
        tv_oa_user_empty.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
        // More is offered only when this page brought rows and fewer rows than the total are held.
        // For example, with a total of 25 and two pages of 10 held, 20 < 25 keeps the button; a
        // later empty page hides it even if the total is not reached.
        boolean hasMore = list != null && !list.isEmpty() && userList.size() < userCount;
        tv_oa_user_more.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestFail(String desc) {
        super.requestFail(desc);
        // Only a failure while a user request is pending touches paging. The flag is cleared so
        // the tabs and the more button work again, and a failed page after the first is undone, so
        // the next tap asks for the same page again.
        if (isUserLoading) {
            isUserLoading = false;
            if (userPage > 1) {
                userPage = userPage - 1;
            }
        }
    }
}
