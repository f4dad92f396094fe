/*
 * Builds a home screen with three panels (learning record, main, mine) that the bottom tab buttons
 * switch between, and fills them from the MainVM view model. initData registers a local receiver
 * that finishes the screen, wires the click listeners and sets up the course list. It then fires
 * the profile, study-record, ad, last-record and course-list requests and observes each LiveData
 * to update views, the banner, a line chart and a bar chart. Course categories are flattened into
 * MySubjectTypeBean rows for MainKCAdapter. Tapping a row either opens playback or shows an
 * activation dialog, and a successful activation request makes activecourseLiveData reload the
 * course list with the current type.
 */
package com.evnotro.htfapp.my_activity

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.example.lib_base.ui.BaseMVVMActivity
import com.example.lib_net.ext.loge
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.evnotro.htfapp.R
import com.evnotro.htfapp.activity.AgainstRuleActivity
import com.evnotro.htfapp.activity.AssistantActivity
import com.evnotro.htfapp.activity.CoursePlayActivity
import com.evnotro.htfapp.activity.FeedbackActivity
import com.evnotro.htfapp.activity.MyActiveCourseActivity
import com.evnotro.htfapp.activity.MyCollectListActivity
import com.evnotro.htfapp.activity.OASystemActivity
import com.evnotro.htfapp.activity.SearchStudentRecordActivity
import com.evnotro.htfapp.activity.SettingActivity
import com.evnotro.htfapp.base_ui.SimpleRecyclerAdapter
import com.evnotro.htfapp.databinding.ActivityMain2Binding
import com.evnotro.htfapp.mvp.BannerBean
import com.evnotro.htfapp.mvp.LearnRecordBean
import com.evnotro.htfapp.mvp.MineInfoBean
import com.evnotro.htfapp.mvp.SubjectTypeBean
import com.evnotro.htfapp.my_bean.MySubjectTypeBean
import com.evnotro.htfapp.simple_adapter.MainKCAdapter
import com.evnotro.htfapp.simple_dialog.ActivationCodeDialog
import com.evnotro.htfapp.utils.GlideImageLoader2
import com.evnotro.htfapp.utils.GlideUtils
import com.evnotro.htfapp.utils.NumChangeUtils
import com.evnotro.htfapp.utils.ToolsUtil
import com.evnotro.htfapp.view.LineChartManager
import com.evnotro.htfapp.view.TipsDialog
import com.evnotro.htfapp.view_mode.MainVM
import com.youth.banner.Banner
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.roundToInt

/**
 * @description 首页
 */
class MainActivity2 : BaseMVVMActivity<MainVM, ActivityMain2Binding>(),View.OnClickListener, SimpleRecyclerAdapter.AdapterListener<MySubjectTypeBean> {
    /**
     * Latest non-null profile from memberinfoLiveData; null until the first emission. onClick
     * reads it before opening the OA, assistant and settings screens, so those taps behave as "no
     * permission" or send an empty mobile until it arrives.
     */
    var curMineInfoBean: MineInfoBean? = null
    /**
     * Created on first access, which happens in initKMRecyclerView; the courselist observer later
     * clears and refills it.
     */
    val mMainKCAdapter by lazy { MainKCAdapter() }
    /**
     * Per-day records copied from the study record's daylist; both chart builders read it,
     * treating the last element as today and each earlier index as one more day back.
     */
    var timeList: MutableList<LearnRecordBean> = mutableListOf()
    /**
     * Receives each emitted ad list through addAll; its pic values are copied into mImageUrlList
     * for the banner.
     */
    var mBannerList: MutableList<BannerBean> = mutableListOf()
    var mImageUrlList: MutableList<String> = mutableListOf()
    /**
     * Raw category list from courselistLiveData; each category holds its own course list.
     */
    var mSubjectTypeBeanList: MutableList<SubjectTypeBean> = mutableListOf()
    /**
     * Flattened rows, one per course, each carrying its category id and name; this is what the
     * adapter shows.
     */
    var mMySubjectTypeBeanList: MutableList<MySubjectTypeBean> = mutableListOf()
    //激活码弹窗
    val mActivationCodeDialog by lazy { ActivationCodeDialog(this@MainActivity2) }
    /**
     * Category code sent as the second courselist argument; starts at 7, set to 7 by gkLayout and
     * 4 by zkLayout, and reused by the activation reload so the list stays on the selected tab.
     */
    var type = 7

    /**
     * Invoked by CloseMain2BR when a "closeMain2" local broadcast arrives.
     */
    fun close(){
        finish()
    }

    override fun initData() {
        super.initData()
        // Only in-process broadcasts sent through LocalBroadcastManager with action "closeMain2"
        // reach this receiver; the same lazy instance is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(main2BR, IntentFilter("closeMain2"))
        mViewBinding.mLearningRecordLayoutBtn.setOnClickListener(this)
        mViewBinding.mMainLayoutBtn.setOnClickListener(this)
        mViewBinding.mMainLayoutBtn2.setOnClickListener(this)
        mViewBinding.mMyLayoutBtn.setOnClickListener(this)

        mViewBinding.gkLayout.setOnClickListener(this)
        mViewBinding.zkLayout.setOnClickListener(this)
        mViewBinding.tvClickToCopy.setOnClickListener(this)
        mViewBinding.frameMineCourse.setOnClickListener(this)
        mViewBinding.frameMineCollect.setOnClickListener(this)
        mViewBinding.tvMineOa.setOnClickListener(this)
        mViewBinding.tvMineAssistant.setOnClickListener(this)
        mViewBinding.tvMineSetting.setOnClickListener(this)
        mViewBinding.tvMineFeedback.setOnClickListener(this)
        mViewBinding.tvMineAgainst.setOnClickListener(this)
        mViewBinding.tvRecordSearchOther.setOnClickListener(this)
        // The adapter is attached before any course data arrives, so the first courselist emission
        // only has to fill the adapter.
        initKMRecyclerView()
        loadMyFragment()

        // Each request is fired just before its observer is registered; an observer still gets the
        // latest LiveData value once the activity is started, so an early result is not dropped.
        mViewModel.memberInfo()
        mViewModel.memberinfoLiveData.observe(this) {
            if (it != null) {
                this.curMineInfoBean = it
                // Copies isagent, area and proxyid onto the user bean from ToolsUtil so code
                // reading that bean sees them; area and proxyid are stored through toString().
                ToolsUtil.getInstance().getUserBean(this)
                    .isagent = it.isagent
                ToolsUtil.getInstance().getUserBean(this)
                    .area = it.area.toString()
                ToolsUtil.getInstance().getUserBean(this)
                    .proxyid = it.proxyid.toString()

                GlideUtils.circleLoad(this@MainActivity2, it.avatar, R.drawable.icon_default_header, findViewById<ImageView>(R.id.img_mine_header))
                findViewById<TextView>(R.id.tv_mine_nickname).text = it.nickname
                // The full-width colon in this text is what the tv_click_to_copy handler cuts at
                // to copy only the number.
                findViewById<TextView>(R.id.tv_mine_studentID).text = "学号：${it.stu_no}"
                // The OA entry is shown only when isoa is exactly 1; any other value hides it.
                if (it.isoa == 1) {
                    findViewById<TextView>(R.id.tv_mine_oa).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_mine_oa).visibility = View.GONE
                }
                //判断是否会员
                if (it.status == 1) {
                    findViewById<ImageView>(R.id.img_member_state).setImageResource(R.drawable.icon_yes_member)
                }else{
                    findViewById<ImageView>(R.id.img_member_state).setImageResource(R.drawable.icon_no_member)
                }

                // The assistant entry is shown for any non-zero isagent; a null emission hides it
                // as well.
                if(curMineInfoBean!!.isagent!=0){
                    findViewById<TextView>(R.id.tv_mine_assistant).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_mine_assistant).visibility = View.GONE
                }
            }else{
                findViewById<TextView>(R.id.tv_mine_assistant).visibility = View.GONE
            }
            // Hides the row container linear11 when neither the OA nor the assistant entry is
            // visible, so an empty group is not left on screen.
            if(findViewById<TextView>(R.id.tv_mine_oa).visibility!=View.VISIBLE && findViewById<TextView>(R.id.tv_mine_assistant).visibility!=View.VISIBLE){
                mViewBinding.linear11.visibility = View.GONE
            }
        }


        //查询学习记录
        mViewModel.memberRecord()
        mViewModel.memberrecordLiveData.observe(this) {
            if (it != null) {
                // INVISIBLE, unlike GONE, keeps the button's space in the layout when ismr is 0.
                if(it.ismr==0){
                    findViewById<LinearLayout>(R.id.tv_record_search_other).visibility = View.INVISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.tv_record_search_other).visibility = View.VISIBLE
                }
                // Skipped when today's value is null or empty, which leaves whatever text the view
                // already had; otherwise the parsed value divided by 60 is shown.
                if (!TextUtils.isEmpty(it.today_watch_time)) {
                    val min =
                        NumChangeUtils.changeToLong(
                            it.today_watch_time
                        )
                    findViewById<TextView>(R.id.tv_today_learn_minute).text = "${min / 60}"
                }

                // A total of 0 skips the update and leaves the layout's text; otherwise it is
                // divided by 3600 before the truncation described below.
                if (it.total_watch_time != 0) {
                    val watch_time = it.total_watch_time.toDouble() / 3600

                    val watch_timeArr = BigDecimal.valueOf(watch_time).toPlainString()
                    // Keeps one digit after the point by cutting, not rounding: 4000 / 3600 =
                    // 1.111… gives "1.1", 7200 / 3600 = 2.0 gives "2.0", and 2 s gives "0.0"
                    // (plain digits, not an exponent form like 5.6E-4). The text always contains
                    // a point for these values, so the index is never -1 + 2.
                    val index = watch_timeArr.indexOf(".") + 2
                    val watch_timeStr = watch_timeArr.substring(0, index)
                    findViewById<TextView>(R.id.tv_today_learn_hour).text = "$watch_timeStr"
                }

                // Shown as delivered, with no conversion.
                findViewById<TextView>(R.id.tv_continute_learn_days).text = "${it.sum_watch_day}"

                // Charts are rebuilt only for a non-empty daylist; timeList is cleared first so
                // each emission replaces the previous days instead of appending.
                if(it.daylist!=null && it.daylist.size > 0){
                    timeList.clear()
                    timeList.addAll(it.daylist)
                    initLineChart()
                    initLineChart2()
                }
            }
        }

        //轮播图广告看否存在
        mViewModel.getAd()
        // Null or empty ad lists change nothing; otherwise the URLs are passed to the banner with
        // GlideImageLoader2.
        mViewModel.adLiveData.observe(this) {
            if (it != null && it.size != 0) {
                mBannerList.addAll(it)
                mBannerList.forEach {
                    loge("16267612", it.pic)
                }
                if (mBannerList.size > 0) {

                    for (i in mBannerList.indices) {
                        mImageUrlList.add(mBannerList[i].pic)
                    }
                    // With two or more images the banner turns every 5000 ms; with a single image
                    // the delay is 500000000 ms (about 5.8 days), so it effectively stays put.
                    if (mImageUrlList.size > 1) {
                        findViewById<Banner>(R.id.bannerExam_main)
                            .setImages(mImageUrlList)
                            .setImageLoader(GlideImageLoader2())
                            .setDelayTime(5000)
                            .start()
                    } else {
                        findViewById<Banner>(R.id.bannerExam_main)
                            .setImages(mImageUrlList)
                            .setImageLoader(GlideImageLoader2())
                            .setDelayTime(500000000)
                            .start()
                    }
                }
            }
        }

        //上次学习记录
        mViewModel.getLastRecord()
        mViewModel.lastRecordLiveData.observe(this) {
            // The || chain short-circuits, so add_time.isEmpty() is reached only after
            // TextUtils.isEmpty has already ruled out null and empty; a null record hides the card
            // too.
            if (it == null || TextUtils.isEmpty(it.add_time) || it.add_time.isEmpty()) {
                mViewBinding.simpleLayout.visibility = View.GONE
            } else {
                mViewBinding.simpleLayout.visibility = View.VISIBLE
                mViewBinding.timeTv.text = "日期：${it.add_time}"
                // Loads the banner image with 10 as the corner argument and icon_subject_default
                // as the placeholder image.
                GlideUtils.roundLoad(
                    mViewBinding.ivIcon.context,
                    it.banner_url,
                    R.drawable.icon_subject_default,
                    mViewBinding.ivIcon,
                    10
                )
            }
        }

        //课程
        mViewModel.courselist("2",type.toString())
        // Flattens categories into one row per course: categories with 3 and 2 courses give 5
        // rows, and a category whose course list is null adds none. A null or empty emission
        // leaves the adapter untouched.
        mViewModel.courselistLiveData.observe(this) {
            if (it != null && it.size != 0) {
                mSubjectTypeBeanList.clear()
                mMySubjectTypeBeanList.clear()
                mSubjectTypeBeanList.addAll(it)
                mSubjectTypeBeanList.forEachIndexed { index, subjectTypeBean ->
                    if(subjectTypeBean.course!=null){
                        // The inner lambda's index shadows the outer one; neither is used.
                        subjectTypeBean.course.forEachIndexed { index, course ->
                            val musterBean = MySubjectTypeBean()
                            musterBean.classify_id = subjectTypeBean.classify_id
                            musterBean.classify_name = subjectTypeBean.classify_name
                            musterBean.course_id = course.course_id
                            musterBean.pic_url = course.pic_url
                            musterBean.course_name = course.course_name
                            musterBean.ismain = course.ismain
                            musterBean.brief_title = course.brief_title
                            musterBean.brief = course.brief
                            musterBean.isfree = course.isfree
                            musterBean.coursecount = course.coursecount
                            musterBean.course_resource_id = course.course_resource_id
                            musterBean.course_status = course.course_status
                            musterBean.course_study = course.course_study

                            mMySubjectTypeBeanList.add(musterBean)
                        }
                    }
                }
                // Clear before add so a reload, such as after switching gk/zk or activating a
                // course, replaces rows rather than duplicating them.
                mMainKCAdapter.clear()
                mMainKCAdapter.add(mMySubjectTypeBeanList)
            }
        }

        // Any emission, including null, re-requests the course list with the current type, so
        // course_status reflects an activation made through confirmPayDialog.
        mViewModel.activecourseLiveData.observe(this){
            mViewModel.courselist("2",type.toString())
        }
    }

    fun initKMRecyclerView() {
        mViewBinding.mKMRecyclerView.layoutManager =
            LinearLayoutManager(this@MainActivity2, LinearLayoutManager.VERTICAL, false)
        mViewBinding.mKMRecyclerView.adapter =
            mMainKCAdapter
        // Registers this activity so taps on rows reach onItemClick.
        mMainKCAdapter.setListener(this@MainActivity2)
    }

    override fun initContentLayoutId(): Int {
        return R.layout.activity_main2
    }

    /**
     * The three tab branches show one panel, hide the other two, and recolour the tab labels:
     * #4838BF for the selected tab, #BFBFBF for the rest; both mMainLayoutBtn and mMainLayoutBtn2
     * lead to the main panel.
     */
    override fun onClick(view: View) {
        when (view.id) {
            //学习记录
            R.id.mLearningRecordLayoutBtn -> {
                mViewBinding.mLearningRecordLayout.visibility = View.VISIBLE
                mViewBinding.mMainLayout.visibility = View.GONE
                mViewBinding.mMyLayout.visibility = View.GONE

                Glide.with(this)
                    .load(R.drawable.jl_tag_iv_selected)
                    .into(mViewBinding.jlIv)
                mViewBinding.jlTv.setTextColor(Color.parseColor("#4838BF"))
                mViewBinding.mainTv.setTextColor(Color.parseColor("#BFBFBF"))

                Glide.with(this)
                        .load(R.drawable.wd_ivss)
                        .into(mViewBinding.myIv)
                mViewBinding.myTv.setTextColor(Color.parseColor("#BFBFBF"))
            }
            //首页
            R.id.mMainLayoutBtn, R.id.mMainLayoutBtn2  -> {
                mViewBinding.mLearningRecordLayout.visibility = View.GONE
                mViewBinding.mMainLayout.visibility = View.VISIBLE
                mViewBinding.mMyLayout.visibility = View.GONE

                Glide.with(this)
                    .load(R.drawable.jl_tag_iv)
                    .into(mViewBinding.jlIv)
                mViewBinding.jlTv.setTextColor(Color.parseColor("#BFBFBF"))
                mViewBinding.mainTv.setTextColor(Color.parseColor("#4838BF"))

                Glide.with(this)
                        .load(R.drawable.wd_ivss)
                        .into(mViewBinding.myIv)
                mViewBinding.myTv.setTextColor(Color.parseColor("#BFBFBF"))
            }
            //我的
            R.id.mMyLayoutBtn -> {
                mViewBinding.mLearningRecordLayout.visibility = View.GONE
                mViewBinding.mMainLayout.visibility = View.GONE
                mViewBinding.mMyLayout.visibility = View.VISIBLE

                Glide.with(this)
                    .load(R.drawable.jl_tag_iv)
                    .into(mViewBinding.jlIv)
                mViewBinding.jlTv.setTextColor(Color.parseColor("#BFBFBF"))
                mViewBinding.mainTv.setTextColor(Color.parseColor("#BFBFBF"))

                Glide.with(this)
                        .load(R.drawable.wd_ivss_selected)
                        .into(mViewBinding.myIv)
                mViewBinding.myTv.setTextColor(Color.parseColor("#4838BF"))
            }

            R.id.gkLayout->{
                // The two category buttons swap backgrounds and text colours so only one looks
                // selected, then reload courses for the new type through courselistLiveData.
                mViewBinding.gkLayout.setBackgroundResource(R.drawable.main_active_7)
                mViewBinding.gkTv.setTextColor(Color.parseColor("#070FAA"))

                mViewBinding.zkLayout.setBackgroundResource(R.drawable.main_active_8)
                mViewBinding.zkTv.setTextColor(Color.parseColor("#ffffff"))
                type = 7
                mViewModel.courselist("2",type.toString())
            }
            R.id.zkLayout->{
                mViewBinding.gkLayout.setBackgroundResource(R.drawable.main_active_8)
                mViewBinding.gkTv.setTextColor(Color.parseColor("#ffffff"))

                mViewBinding.zkLayout.setBackgroundResource(R.drawable.main_active_7)
                mViewBinding.zkTv.setTextColor(Color.parseColor("#070FAA"))

                type = 4
                mViewModel.courselist("2",type.toString())
            }


            R.id.tv_click_to_copy -> {
                val clipboard: ClipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Characters up to and including space are trimmed from both ends before the
                // check.
                var copyText =
                    findViewById<TextView>(R.id.tv_mine_studentID).text.toString()
                        .trim { it <= ' ' }
                if (!TextUtils.isEmpty(copyText)) {
                    // Everything after the first full-width colon is copied, so text of the form
                    // set in the profile observer yields just the number; if there is no colon,
                    // indexOf gives -1 and substring(0) copies the whole text.
                    val index = copyText.indexOf("：");
                    copyText = copyText.substring(index + 1)

                    val clipData: ClipData =
                        ClipData.newPlainText(getString(R.string.app_name), copyText)
                    clipboard.setPrimaryClip(clipData)
                    Toast.makeText(this, "学号已复制", Toast.LENGTH_SHORT).show()
                }
            }


            R.id.frame_mine_course -> {
                // Started with request code 101 so a result can be delivered back to this
                // activity.
                startActivityForResult(
                    Intent(this@MainActivity2, MyActiveCourseActivity::class.java),
                    101
                )
            }
            R.id.frame_mine_collect -> {
                startActivity(Intent(this@MainActivity2, MyCollectListActivity::class.java))
            }
            R.id.tv_mine_oa -> {
                // Checks the loaded profile again at tap time; before the profile arrives this
                // always shows the no-permission toast.
                if (curMineInfoBean != null && curMineInfoBean!!.isoa == 1) {
                    val intent = Intent(this@MainActivity2, OASystemActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "您暂未开通OA系统权限", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.tv_mine_feedback -> {
                startActivity(Intent(this@MainActivity2, FeedbackActivity::class.java))
            }
            R.id.tv_mine_against -> {
                startActivity(Intent(this@MainActivity2, AgainstRuleActivity::class.java))
            }
            R.id.tv_mine_assistant -> {
                if (curMineInfoBean != null && curMineInfoBean!!.isagent != 0) {
                    val intent = Intent(this@MainActivity2, AssistantActivity::class.java)
                    // The isagent value is forwarded as "helper_type" for AssistantActivity.
                    intent.putExtra("helper_type", curMineInfoBean!!.isagent)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "您暂未开通推广助手权限", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.tv_mine_setting -> {
                val intent = Intent(this@MainActivity2, SettingActivity::class.java)
                // An empty mobile string is sent when the profile has not loaded yet.
                if (curMineInfoBean == null) {
                    intent.putExtra("userMobile", "")
                } else {
                    intent.putExtra("userMobile", curMineInfoBean!!.mobile)
                }
                startActivity(intent)
            }

            R.id.tv_record_search_other ->{
                startActivity(Intent(this@MainActivity2, SearchStudentRecordActivity::class.java))
            }
        }
    }

    fun loadMyFragment() {
    }


    /**
     * Draws line_chart1 from timeList, with one x label per record and one y value per record.
     */
    private fun initLineChart() {
        val lineChartManager =
            LineChartManager(findViewById<LineChart>(R.id.line_chart1))
        val dateList: MutableList<String> = mutableListOf()

        // Index i is labelled (size - 1 - i) days before now: with 3 records, index 0 is two days
        // back, index 1 one day back, and index 2 gets "今日".
        for (i in 0 until timeList.size) {
            val beforeDay =
                timeList.size - 1 - i
            if (beforeDay > 0) {
                val calendar = GregorianCalendar.getInstance()
                calendar.time = Date()
                calendar.add(Calendar.DATE, -beforeDay)
                // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12; labels look like
                // month.day with no zero padding.
                var mouth = calendar[Calendar.MONTH] + 1
                var day = calendar[Calendar.DATE]
                if(mouth==13){
                    mouth=1
                }
                dateList.add(mouth.toString() + "." + day.toString())
            } else {
                dateList.add("今日")
            }
        }
        for (i in 0 until dateList.size) {
            Log.e("=========：", "${dateList[i]}")
        }

        val dataList = ArrayList<MutableList<Int>>()
        var maxValue = 0
        var minValue = 0
        //存入数据源
        for (j in 0..3) {
            val list1: MutableList<Int> = mutableListOf()
            for (i in 0 until timeList.size) {
                //取出一条数据
                val bean = timeList[i]
                // Each value is divided by 60 and rounded up: 61 gives 2, 120 gives 2, 59 gives 1,
                // and 0 stays 0. maxValue tracks the largest result; minValue starts at 0, so only
                // a negative value can lower it.
                val actualMin =
                    bean.sum_watch_times //原始数据

                var min: Int
                min = if (actualMin % 60 > 0) {
                    actualMin / 60 + 1
                } else {
                    actualMin / 60
                }
                if (maxValue < min) {
                    maxValue = min
                }
                if (minValue > min) {
                    minValue = min
                }

                list1.add(min)
            }
            dataList.add(list1)
        }
        //如果最大值为 0，则给一个默认值4
        if (maxValue != 0) {
            // Rounds the maximum up to a multiple of 4: 9 becomes 9 + 4 - 1 = 12, while 8 stays 8.
            val yuShu = maxValue % 4
            if(yuShu>0){
                maxValue+=4
                maxValue-=yuShu
            }
        } else {
            maxValue = 4
        }

        loge("1609", ":::::::${maxValue}")

        val data: MutableList<Int> = mutableListOf()
        val drawableLine = resources.getDrawable(R.drawable.drawable_57)
        val line_color1: Int = resources.getColor(R.color.drawable_11)  //折线1颜色
        // Only the first series is drawn, using the date labels, an empty label, the drawable_11
        // colour and the drawable_57 fill.
        lineChartManager.showLineChart( //第一条折线
            dateList,
            dataList[0],
            "",
            line_color1,
            drawableLine
        )
        //图表的一些设置，以及Y轴坐标最大最小值的设置
        lineChartManager.setDescription("")
        lineChartManager.setYAxis(maxValue, 0F, 5)
        // Refreshes the chart after the data and axis are configured so it redraws from them.
        findViewById<LineChart>(R.id.line_chart1).notifyDataSetChanged()
    }

    /**
     * Builds the bar chart from timeList using the same day labels as initLineChart, with tap and
     * drag highlighting and all scaling turned off.
     */
    private fun initLineChart2() {
        val barChart =  mViewBinding.barChart

        val dateList: MutableList<String> = mutableListOf()
        barChart.isHighlightPerTapEnabled = false
        for (i in 0 until timeList.size) {
            val beforeDay =
                timeList.size - 1 - i
            if (beforeDay > 0) {
                val calendar = GregorianCalendar.getInstance()
                calendar.time = Date()


                calendar.add(Calendar.DATE, -beforeDay)

                var mouth = calendar[Calendar.MONTH] + 1
                var day = calendar[Calendar.DATE]
                if(mouth==13){
                    mouth=1
                }
                dateList.add(mouth.toString() + "." + day.toString())
            } else {
                dateList.add("今日")
            }
        }
        val yValues = ArrayList<BarEntry>()
        // x轴显示的数据 最少从1开始 ，相当于第一个值空出距y轴一小段距离

        for (i in 0 until dateList.size) {
            // Positive values are divided by 60 and rounded to the nearest whole number (90 gives
            // 2, 89 gives 1), unlike the line chart's round-up; zero or negative values are
            // plotted unchanged. Bars sit at x = i + 1, so the first bar starts at 1.
            if (timeList[i].sum_watch_times > 0) {
                val watchTimes = timeList[i].sum_watch_times.toFloat() / 60
                yValues.add(BarEntry(
                    (i + 1).toFloat(),
                    watchTimes.roundToInt().toFloat()
                ))
                Log.e(
                    "=========：",
                    "${dateList[i]}::::::${timeList[i].sum_watch_times}::::${i}:::${yValues.size}"
                )
            } else {
                yValues.add(BarEntry(
                    (i + 1).toFloat(),
                    timeList[i].sum_watch_times.toFloat()
                ))
            }
            Log.e(
                "=========：",
                "${dateList[i]}\$\$\$\$\$\$\$\$\$\$\$\$${timeList[i].sum_watch_times}::::${i}:::${yValues.size}"
            )
        }

        // The empty label matches the hidden legend set further down.
        val barDataSet = BarDataSet(yValues,  "")
        //柱状图颜色
        barDataSet.color = resources.getColor(R.color.drawable_11)

        barChart.isHighlightPerTapEnabled = false  // 触摸不会高亮显示
        barChart.isScaleYEnabled = false //Y轴缩放
        barChart.isHighlightPerDragEnabled = false//拖动不会高亮显示
        barChart.isHighlightFullBarEnabled = false
        barChart.isScaleXEnabled = false //X轴缩放
        barChart.setScaleEnabled(false)//禁止缩放

        //不显示顶部文字
        barDataSet.setDrawValues(false)
        //将数据赋予柱状数据集对象
        val barData = BarData(barDataSet)

        //设置柱状图的宽度
        barData.barWidth = 0.5F

        //将最终数据赋予柱状图表对象
        barChart.data = barData
        //触摸不会高亮显示
        barChart.isHighlightPerTapEnabled = false
        //不显示 “Description Label”
        barChart.description = null
        //不显示右边的坐标轴
        barChart.axisRight.isEnabled = false
        //设置X轴的字体大小
        barChart.xAxis.textSize = 11f
        //设置Y轴的字体大小
        barChart.axisLeft.textSize = 11f
        //设置X轴值的自定义显示对象
        val iAxisValueFormatter: ValueFormatter = object : ValueFormatter() {
            // Maps an axis value back to a dateList index by truncating and subtracting 1, so 1.0
            // labels index 0 and the 0.5 axis start gives -1, which shows an empty label.
            override fun getFormattedValue(value: Float): String {
                val roundedValue = value.toInt() - 1
                return if (roundedValue < 0 || roundedValue >= dateList.size) {
                    ""
                } else {
                    dateList[roundedValue]
                }
            }
        }
        barChart.xAxis.valueFormatter = iAxisValueFormatter
        val xAxis: XAxis = barChart.xAxis

        //设置X轴的显示位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //网格线
        xAxis.setDrawGridLines(false)

        barChart.legend.isEnabled = false
        val leftAxis = barChart.axisLeft
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setAxisMinValue(0F)
        //显示网格线
        leftAxis.setDrawGridLines(true)
        //去除右边y轴
        barChart.axisRight.isEnabled = false



        // With bars at 1..size and width 0.5, a range from 0.5 to size + 0.5 leaves half a unit of
        // margin on each side; granularity 1 keeps labels on whole values that the formatter can
        // map.
        xAxis.setAxisMinValue(0.5f)

        xAxis.setAxisMaxValue(dateList.size+0.5f)

        xAxis.granularity = 1f

        //分割线
        val xA: XAxis = barChart.xAxis
        xA.setDrawGridLines(false)
        xA.setDrawAxisLine(true)
        val yL: YAxis = barChart.axisLeft
        yL.setDrawGridLines(false)
        yL.setDrawAxisLine(true)

    }


    /**
     * Created on first access when initData registers it; onDestroy unregisters that same
     * instance.
     */
    val main2BR by lazy { CloseMain2BR() }
    inner class CloseMain2BR : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy pairs with the registration in initData, so the receiver does
        // not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(main2BR)
    }

    override fun onItemClick(holder: SimpleRecyclerAdapter.ViewHolder<*>?, data: MySubjectTypeBean) {

        val courseId = data.course_id.toDouble().toInt()
        val courseResourceId = data.course_resource_id.toDouble().toInt()
        loge("217893901","$courseId:::$courseResourceId")
        val status = data.course_status
        if (status != 0) {
            val intent = Intent(this@MainActivity2, CoursePlayActivity::class.java)
            intent.putExtra("isMain", data.ismain!=0)
            // Always true in this branch, because status is already known to be non-zero here.
            intent.putExtra("isActive", data.course_status != 0)
            intent.putExtra("courseID", "${data.course_id.toDouble().toInt()}")
            intent.putExtra("course_resourse_id", "${data.course_resource_id.toDouble().toInt()}")
            intent.putExtra("courseName", "${data.course_name}")

            startActivity(intent)
        } else {
            confirmPayDialog(data.course_name, data.course_id)
        }
    }

    override fun onItemLongClick(
        holder: SimpleRecyclerAdapter.ViewHolder<*>?,
        data: MySubjectTypeBean?
    ) {

    }

    /**
     * Shows the activation dialog for one course. On confirm, inputs are checked in order (phone
     * empty, phone format through RegexUtils.isMobileSimple, activation code, card number); the
     * first failure shows a toast and keeps the dialog open.
     */
    fun confirmPayDialog(
        courseName: String?,
        courseID: String?
    ) {

        val alertDialog =
            TipsDialog.createTipsDialog(this, R.layout.inflate_layout_activate_course)
        val tvCourseName = alertDialog.findViewById<TextView>(R.id.tv_pop_course_name)
        val edtInviteCode = alertDialog.findViewById<EditText>(R.id.edit_main_learn_state)
        val edtCardNumber = alertDialog.findViewById<EditText>(R.id.edit_main_card_num)
        val edtPhoneNumber = alertDialog.findViewById<EditText>(R.id.edit_main_phone_num)
        val confirm = alertDialog.findViewById<TextView>(R.id.tv_activate_confirm)
        val imgClose = alertDialog.findViewById<ImageView>(R.id.img_no_pay_close)
        tvCourseName.text = courseName

        confirm.setOnClickListener {

            // Trims characters up to and including space from both ends, so surrounding spaces are
            // not sent.
            val invite = edtInviteCode.text.toString().trim { it <= ' ' }

            val phoneNumber = edtPhoneNumber.text.toString().trim { it <= ' ' }
            val cardNumber = edtCardNumber.text.toString().trim { it <= ' ' }

            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(this@MainActivity2, "请输入手机号", Toast.LENGTH_SHORT).show()
            } else if (!RegexUtils.isMobileSimple(phoneNumber)) {
                Toast.makeText(this@MainActivity2, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(invite)) {
                Toast.makeText(this@MainActivity2, "请输入激活码", Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(cardNumber)) {
                Toast.makeText(this@MainActivity2, "请输入卡号", Toast.LENGTH_SHORT).show()
            } else {
                alertDialog.dismiss()
                // The dialog closes before the request; the outcome comes back through
                // activecourseLiveData, which reloads the course list. A null courseID throws here
                // because of the !! operator.
                mViewModel.activecourseInfo(invite,courseID!!,cardNumber,phoneNumber)
            }

        }
        imgClose.setOnClickListener { alertDialog.dismiss() }

        // Back-press and outside taps can also dismiss the dialog, besides the close icon.
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

}
