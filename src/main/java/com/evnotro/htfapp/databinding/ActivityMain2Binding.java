/*
 * Binds the views of the activity_main2 layout to public fields so callers reach them directly
 * instead of looking them up by id. The static inflate methods build the view tree from
 * R.layout.activity_main2, and the bind methods attach to a tree that already exists. Both hand
 * back an instance whose fields the subclass constructor fills from the mapped views. Each
 * overload without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component, so both routes end in the same library call.
 */
package com.evnotro.htfapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.evnotro.htfapp.R;
import com.youth.banner.Banner;

/**
 * Declares one final field per mapped view and leaves the binding logic to a subclass, which
 * supplies the views in the order its constructor receives them.
 */
public abstract class ActivityMain2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aas;

  /**
   * Holds a Banner view from the com.youth.banner library, typed here so callers reach its own API
   * without casting.
   */
  @NonNull
  public final Banner bannerExamMain;

  /**
   * Typed as the MPAndroidChart BarChart, so chart data and styling calls go straight to this
   * field.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout cstMineTemp2;

  @NonNull
  public final RelativeLayout frameMineCollect;

  @NonNull
  public final RelativeLayout frameMineCourse;

  @NonNull
  public final RelativeLayout gkLayout;

  @NonNull
  public final TextView gkTv;

  @NonNull
  public final ImageView imgMemberState;

  @NonNull
  public final ImageView imgMineHeader;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView jlIv;

  @NonNull
  public final TextView jlTv;

  @NonNull
  public final LinearLayout layout002;

  /**
   * Typed as the MPAndroidChart LineChart. In the subclass it comes from slot 8, whose table key
   * is a plain number rather than an R.id name.
   */
  @NonNull
  public final LineChart lineChart1;

  @NonNull
  public final LinearLayout linear11;

  /**
   * A RecyclerView, so it still needs a layout manager and adapter before it shows any rows.
   */
  @NonNull
  public final RecyclerView mKMRecyclerView;

  @NonNull
  public final RelativeLayout mLearningRecordLayout;

  @NonNull
  public final RelativeLayout mLearningRecordLayoutBtn;

  @NonNull
  public final LinearLayout mMainLayout;

  @NonNull
  public final RelativeLayout mMainLayoutBtn;

  @NonNull
  public final ImageView mMainLayoutBtn2;

  @NonNull
  public final RelativeLayout mMyLayout;

  @NonNull
  public final RelativeLayout mMyLayoutBtn;

  /**
   * In ActivityMain2BindingImpl this gets slot 0, the only slot absent from its id table. The
   * subclass clears this view's tag right after construction.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView mainTv;

  @NonNull
  public final ImageView myIv;

  @NonNull
  public final RelativeLayout myLayouts;

  @NonNull
  public final TextView myTv;

  @NonNull
  public final RelativeLayout simpleLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout tvClickToCopy;

  @NonNull
  public final TextView tvContinuteLearnDays;

  @NonNull
  public final TextView tvMineAgainst;

  @NonNull
  public final TextView tvMineAssistant;

  @NonNull
  public final TextView tvMineFeedback;

  @NonNull
  public final TextView tvMineNickname;

  @NonNull
  public final TextView tvMineOa;

  @NonNull
  public final TextView tvMineRecord;

  @NonNull
  public final TextView tvMineSetting;

  @NonNull
  public final TextView tvMineStudentID;

  @NonNull
  public final LinearLayout tvRecordSearchOther;

  @NonNull
  public final TextView tvTodayLearnHour;

  @NonNull
  public final TextView tvTodayLearnMinute;

  @NonNull
  public final TextView xxjlDayTv;

  @NonNull
  public final LinearLayout xxjlsimpleLayout1;

  @NonNull
  public final RelativeLayout zkLayout;

  @NonNull
  public final TextView zkTv;

  /**
   * Stores each view as given, with no checks. Every parameter after _localFieldCount lands in the
   * field of the same name, so callers must pass the views in exactly this order. The subclass
   * passes 0 for _localFieldCount, and its onFieldChange returns false, so no observable fields
   * are watched.
   */
  protected ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aas, Banner bannerExamMain, BarChart barChart, LinearLayout cstMineTemp2,
      RelativeLayout frameMineCollect, RelativeLayout frameMineCourse, RelativeLayout gkLayout,
      TextView gkTv, ImageView imgMemberState, ImageView imgMineHeader, ImageView ivIcon,
      ImageView jlIv, TextView jlTv, LinearLayout layout002, LineChart lineChart1,
      LinearLayout linear11, RecyclerView mKMRecyclerView, RelativeLayout mLearningRecordLayout,
      RelativeLayout mLearningRecordLayoutBtn, LinearLayout mMainLayout,
      RelativeLayout mMainLayoutBtn, ImageView mMainLayoutBtn2, RelativeLayout mMyLayout,
      RelativeLayout mMyLayoutBtn, RelativeLayout main, TextView mainTv, ImageView myIv,
      RelativeLayout myLayouts, TextView myTv, RelativeLayout simpleLayout, TextView timeTv,
      RelativeLayout tvClickToCopy, TextView tvContinuteLearnDays, TextView tvMineAgainst,
      TextView tvMineAssistant, TextView tvMineFeedback, TextView tvMineNickname, TextView tvMineOa,
      TextView tvMineRecord, TextView tvMineSetting, TextView tvMineStudentID,
      LinearLayout tvRecordSearchOther, TextView tvTodayLearnHour, TextView tvTodayLearnMinute,
      TextView xxjlDayTv, LinearLayout xxjlsimpleLayout1, RelativeLayout zkLayout, TextView zkTv) {
    // Must run first: Java requires the super call before any field assignment, and
    // ViewDataBinding keeps the component and root view from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.aas = aas;
    this.bannerExamMain = bannerExamMain;
    this.barChart = barChart;
    this.cstMineTemp2 = cstMineTemp2;
    this.frameMineCollect = frameMineCollect;
    this.frameMineCourse = frameMineCourse;
    this.gkLayout = gkLayout;
    this.gkTv = gkTv;
    this.imgMemberState = imgMemberState;
    this.imgMineHeader = imgMineHeader;
    this.ivIcon = ivIcon;
    this.jlIv = jlIv;
    this.jlTv = jlTv;
    this.layout002 = layout002;
    this.lineChart1 = lineChart1;
    this.linear11 = linear11;
    this.mKMRecyclerView = mKMRecyclerView;
    this.mLearningRecordLayout = mLearningRecordLayout;
    this.mLearningRecordLayoutBtn = mLearningRecordLayoutBtn;
    this.mMainLayout = mMainLayout;
    this.mMainLayoutBtn = mMainLayoutBtn;
    this.mMainLayoutBtn2 = mMainLayoutBtn2;
    this.mMyLayout = mMyLayout;
    this.mMyLayoutBtn = mMyLayoutBtn;
    this.main = main;
    this.mainTv = mainTv;
    this.myIv = myIv;
    this.myLayouts = myLayouts;
    this.myTv = myTv;
    this.simpleLayout = simpleLayout;
    this.timeTv = timeTv;
    this.tvClickToCopy = tvClickToCopy;
    this.tvContinuteLearnDays = tvContinuteLearnDays;
    this.tvMineAgainst = tvMineAgainst;
    this.tvMineAssistant = tvMineAssistant;
    this.tvMineFeedback = tvMineFeedback;
    this.tvMineNickname = tvMineNickname;
    this.tvMineOa = tvMineOa;
    this.tvMineRecord = tvMineRecord;
    this.tvMineSetting = tvMineSetting;
    this.tvMineStudentID = tvMineStudentID;
    this.tvRecordSearchOther = tvRecordSearchOther;
    this.tvTodayLearnHour = tvTodayLearnHour;
    this.tvTodayLearnMinute = tvTodayLearnMinute;
    this.xxjlDayTv = xxjlDayTv;
    this.xxjlsimpleLayout1 = xxjlsimpleLayout1;
    this.zkLayout = zkLayout;
    this.zkTv = zkTv;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated tree is added to
   * root; when false, root only supplies layout parameters, and a null root gives none.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument deprecated form. inflateInternal
   * inflates R.layout.activity_main2 and returns the binding for that tree, cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, which suits an activity that passes the returned
   * root to setContentView.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false, so the new views
   * get no parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, null, false, component);
  }

  /**
   * Binds a view tree that was inflated elsewhere, using the default component.
   */
  public static ActivityMain2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMain2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMain2Binding)bind(component, view, R.layout.activity_main2);
  }
}
