/*
 * Plays the episodes of one course in a Tencent SuperPlayerView and shows the course catalog and
 * its exams in two tabs, reporting watch progress to the server through mPresenter. onCreate reads
 * the intent extras, binds the views, configures the face SDK, attaches listeners and then
 * requests the catalog; getCatalogListSuccess fills catalogList and examSubjectlist, picks the
 * intent's episode and may restart playback after a fullscreen recreation. Tapping an episode
 * plays it at once if isVerifyFace is set, otherwise it goes through camera permission and a face
 * activity whose result in onActivityResult starts playback. Progress events fill playProgress,
 * and addPlayTimeRecord turns it into a record when switching, auto-advancing, crossing 90% or
 * leaving. Favourite calls use collectPos to know which row a server reply applies to.
 */
package com.evnotro.htfapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.htfapp.BaseApplication;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.CatalogListItemAdapter;
import com.evnotro.htfapp.adapter.CourseLearnItemAdapter;
import com.evnotro.htfapp.face.QualityConfig;
import com.evnotro.htfapp.face.QualityConfigManager;
import com.evnotro.htfapp.face.SharedPreferencesUtil;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.mvp.ActivateCodeParam;
import com.evnotro.htfapp.mvp.CancelCollectParam;
import com.evnotro.htfapp.mvp.CollectDelSingleParam;
import com.evnotro.htfapp.mvp.CollectParam;
import com.evnotro.htfapp.mvp.CourseCatalogBean;
import com.evnotro.htfapp.mvp.CourseCatalogDetail;
import com.evnotro.htfapp.mvp.CoursePlayRecordParam;
import com.evnotro.htfapp.mvp.ExamSubjectlistBean;
import com.evnotro.htfapp.mvp.PublicCourseBean;
import com.evnotro.htfapp.mvp.PublicCourseParam;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;

public class CoursePlayActivity extends BaseImplActivity implements
        PermissionUtils.SimpleCallback, SuperPlayerView.OnSuperPlayerViewCallback {

    public DemoQSVideoView qsVideoView;

    /**
     * Binds the QS player view, starts the given url with its title and registers a listener that
     * leaves window fullscreen when the player reports status 5.
     */
    public void initVideo(String videoUrl, String title) {

        qsVideoView = findViewById(R.id.qs_player);
        // Concatenating with an empty string turns a null url or title into the text "null"
        // instead of passing null.
        qsVideoView.setUp("" + videoUrl, "" + title); //传入正常速度播放地址
        qsVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) { //播放器状态
                if (status == 5) {
                    qsVideoView.quitWindowFullscreen();
                }
            }

            @Override
            public void onEvent(int event, Integer... extra) {  //播放器其他事件
            }

            @Override //0:正常 1:小窗口 2:全屏
            public void onMode(int mode) { //播放器模式变化
            }
        });
        qsVideoView.enterFullMode = 0;
        qsVideoView.play();
    }

    /**
     * Read from the "isCoupon" extra, false when the extra is absent.
     */
    private boolean isCoupon;

    private String courseName;
    private String courseID;

    /**
     * Episode id from the "course_resourse_id" extra; it is sent with every catalog request and
     * matched against catalog ids on the first load to choose the starting episode.
     */
    private String initCatalogID;

    //播放器
    private SuperPlayerView mSuperPlayerView;
    private ImageView img_course_play_bg;
    private NestedScrollView nest_view_play;

    private RadioGroup rg_play;
    private RadioButton rb_play_course_catalog, rb_play_course_exam;
    private RecyclerView rv_main_learn, rv_main_exam;
    private ImageView img_play_collect;

    private ConstraintLayout cs_catalog;
    private ConstraintLayout cs_exam;
    private ConstraintLayout cs_detail;
    private TextView tv_play_catalog_title, tv_play_catalog_sub_title;

    private CatalogListItemAdapter catalogListItemAdapter;
    private CourseLearnItemAdapter courseLearnItemAdapter;

    /**
     * Filled by getPublicCourseSuccess with the bean whose video initPlayPublicVideo plays.
     */
    private PublicCourseBean publicCourseBean;

    /**
     * Taken from getInfo() of each catalog response.
     */
    private CourseCatalogBean recordCatalogBean;
    /**
     * Episode currently loaded in the player; initPlaySuperVideo sets it from catalogList at
     * currentPlayPos, and the progress listener reads its saved watch time and 90% record lock.
     */
    private CourseCatalogBean currentCatalogBean;

    /**
     * The same list instances are handed to the two adapters in initView, so reloads clear and
     * refill them in place rather than replacing them.
     */
    private List<CourseCatalogBean> catalogList = new ArrayList<>();
    private List<ExamSubjectlistBean> examSubjectlist = new ArrayList<>();

    //面部采集
    private boolean isVerifyFace;

    /**
     * -1 means no episode has been chosen yet; the heart click, item click, judgeCollectState and
     * addPlayTimeRecord all check for it before indexing catalogList.
     */
    private int currentPlayPos = -1;
    /**
     * Index into catalogList of the episode whose favourite is being added or removed: the playing
     * one from the heart above the list, or a tapped catalog row.
     */
    private int collectPos;

    /**
     * 0 normally, 10 after entering fullscreen and 11 after leaving it; it is saved in the bundle
     * so the recreated activity can tell getCatalogListSuccess to resume playback.
     */
    private int saveInstanceNum = 0;
    /**
     * Playback second restored from the "currentPlayTime" bundle key; getCatalogListSuccess writes
     * it into the episode's watch time so setStartTime resumes there.
     */
    private int saveInstanceTime = 0;

    /**
     * Holds the last progress event's position and duration in whole seconds, shared by the player
     * listener, onSaveInstanceState and addPlayTimeRecord.
     */
    private PlayProgress playProgress;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_course_play;
    }

    @Override
    public void onStartFullScreenPlay() {
        landscapeScreen();
    }

    @Override
    public void onStopFullScreenPlay() {
        portraitScreen();
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        finishAct();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank on non-secure
        // displays such as screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        setContentView(R.layout.activity_course_play);
        // Restores the values written by onSaveInstanceState, so a recreated activity knows which
        // episode and second to resume and whether the face check already passed.
        if (savedInstanceState != null) {
            saveInstanceNum = savedInstanceState.getInt("saveInstanceNum", 0);
            currentPlayPos = savedInstanceState.getInt("currentPlayPos", 0);
            saveInstanceTime = savedInstanceState.getInt("currentPlayTime", 0);
            isVerifyFace = savedInstanceState.getBoolean("isVerifyFace");
        }

        // Created before initListener, because the progress listener writes into it from the first
        // event.
        playProgress = new PlayProgress();

        // Order matters: the intent extras are needed by the catalog request in initData, and
        // initView must bind the views before initListener attaches to them.
        getIntentData();
        initView();
        initLicense();
        initListener();
        initData();
    }

    /**
     * Reads the course and episode identity passed by the launching screen; courseID and
     * initCatalogID are sent unchanged with the catalog, collect and activation requests.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        isCoupon = intent.getBooleanExtra("isCoupon", false);
        courseID = intent.getStringExtra("courseID");
        courseName = intent.getStringExtra("courseName");
        initCatalogID = intent.getStringExtra("course_resourse_id");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.loge("onSaveInstanceState", "onSaveInstanceState:" + playProgress.currentPlayTime);
        // The keys written here are the ones read back in onCreate; currentPlayTime comes from the
        // last progress event, not from the player directly.
        outState.putInt("saveInstanceNum", saveInstanceNum);
        outState.putInt("currentPlayPos", currentPlayPos);
        outState.putInt("currentPlayTime", playProgress.currentPlayTime);
        outState.putBoolean("isVerifyFace", isVerifyFace);
        // saveInstanceNum is 10 or 11 only after a fullscreen enter or exit. When that turn
        // recreates the activity, the player is released here and the saved number tells
        // getCatalogListSuccess to restart playback at the saved time after recreation. Leaving
        // for another app recreates nothing, so the player stays for onResume.
        if (saveInstanceNum != 0 && isChangingConfigurations()) {
            //销毁
            isActDestory = true;
            Logger.loge("isActDestory", "onSaveInstanceState==isActDestory was true");
            configurationFinishAct();
        }
    }

    /**
     * Same shutdown as finishAct but without finishing the activity: progress is recorded first,
     * then the player is released, reset unless it is floating, and the screen is allowed to
     * sleep.
     */
    private void configurationFinishAct() {
        addPlayTimeRecord();
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void initData() {
        showMsgProgressDialog();
        getCurCatalogList();
    }

    /**
     * Requests the course's catalog and exam list with the member token; the reply lands in
     * getCatalogListSuccess or getCatalogListFailed. The same call refreshes after activation, any
     * generic requestSuccess, and switching to the exam tab.
     */
    private void getCurCatalogList() {
        showMsgProgressDialog();
        mPresenter.getCatalogList(ToolsUtil.getInstance().getMembertoken(), new CancelCollectParam(courseID, initCatalogID));
    }

    /**
     * Loads the course's public video; the reply goes to getPublicCourseSuccess, which plays it
     * without any catalog, collect or record handling.
     */
    private void getPublicCourse() {
        showMsgProgressDialog();
        mPresenter.getPublicCourse(ToolsUtil.getInstance().getMembertoken(), new PublicCourseParam(courseID));
    }

    @Override
    public void getCatalogListSuccess(CourseCatalogDetail courseCatalogDetail, String msg) {
        super.getCatalogListSuccess(courseCatalogDetail, msg);
        dismissProgressDialog();
        if (courseCatalogDetail != null) {
            recordCatalogBean = courseCatalogDetail.getInfo();
            catalogList.clear();
            catalogList.addAll(courseCatalogDetail.getCourselist());
            // Only the adapter of the visible tab is notified; currentCheck is 2 for the exam tab
            // and 1 or 0 otherwise.
            if (currentCheck != 2) {
                catalogListItemAdapter.notifyDataSetChanged();
            }
            if (courseCatalogDetail.getExamlist() != null) {
                examSubjectlist.clear();
                examSubjectlist.addAll(courseCatalogDetail.getExamlist());
                if (currentCheck == 2) {
                    courseLearnItemAdapter.notifyDataSetChanged();
                }
            } else {
                examSubjectlist.clear();
                if (currentCheck == 2) {
                    courseLearnItemAdapter.notifyDataSetChanged();
                }
            }
            // Hides the tab bar when the course has no exams; nothing in this class sets it
            // visible again.
            if (examSubjectlist.size() == 0) {
                rg_play.setVisibility(View.GONE);
            }
            // Only the first load picks the episode named by the intent. Later reloads, for
            // example after activation, collecting or switching tabs, keep the current position.
            // If no id matches, currentPlayPos stays -1 until an episode is tapped.
            if (currentPlayPos == -1) {
                //默认播放 initCatalogID
                for (int i = 0; i < catalogList.size(); i++) {
                    if (initCatalogID.equals(catalogList.get(i).getId())) {
                        currentPlayPos = i;
                        currentCatalogBean = catalogList.get(i);
                        playSuperPlayUI();
                        break;
                    }
                }
                // Updates the heart for the episode just found; if none matched it returns at once
                // because currentPlayPos is still -1.
                judgeCollectState();
            }

            // Example: fullscreen entered at 125 s stores 10 and 125; after recreation this branch
            // hides the scroll view for the landscape layout, sets the episode's watch time to 125
            // and restarts it there. Resetting to 0 first stops later reloads, such as a tab
            // switch, from restarting playback again.
            if (saveInstanceNum == 10) {
                saveInstanceNum = 0;
                nest_view_play.setVisibility(View.GONE);
                if (catalogList.size() > 0) {
                    Logger.loge("saveInstanceTime-->", "saveInstanceTime:" + saveInstanceTime);
                    catalogList.get(currentPlayPos).setCourse_resource_watch_time(saveInstanceTime);
                    initPlaySuperVideo();
                } else {
                    showToast("视频播放出错了", Gravity.CENTER);
                }
            } else if (saveInstanceNum == 11) {
                saveInstanceNum = 0;
                if (catalogList.size() > 0) {
                    Logger.loge("saveInstanceTime-->", "saveInstanceTime:" + saveInstanceTime);
                    catalogList.get(currentPlayPos).setCourse_resource_watch_time(saveInstanceTime);
                    initPlaySuperVideo();
                } else {
                    showToast("视频播放出错了", Gravity.CENTER);
                }
            }
        } else {
            showToast(msg, Gravity.CENTER);
        }
    }

    @Override
    public void getPublicCourseSuccess(PublicCourseBean bean) {
        super.getPublicCourseSuccess(bean);
        dismissProgressDialog();
        // A null bean leaves the screen as it is, with no toast.
        if (bean != null) {
            publicCourseBean = bean;
            tv_play_catalog_title.setText(bean.getCouse_name());
            initPlayPublicVideo(bean);
        }
    }

    @Override
    public void getCatalogListFailed(String errorMsg) {
        super.getCatalogListFailed(errorMsg);
        dismissProgressDialog();
    }

    /**
     * 判断收藏状态
     */
    private void judgeCollectState() {
        if (currentPlayPos == -1) {
            return;
        }
        if (catalogList.get(currentPlayPos).getIsfav() == 0) {
            img_play_collect.setImageResource(R.drawable.icon_no_collect);
        } else {
            img_play_collect.setImageResource(R.drawable.icon_collected);
        }
    }


    /**************************数据交互 ******************************/

    private void initListener() {
        // The heart above the list toggles the favourite of the playing episode, choosing add or
        // remove from its current isfav value.
        img_play_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPlayPos == -1) {
                    showToast("获取数据出错");
                    return;
                }
                collectPos = currentPlayPos;
                if (catalogList.get(currentPlayPos).getIsfav() == 0) {
                    addCollect();
                } else {
                    cancelCollect();
                }
            }
        });

        // Tracks playback for learning records: each progress event refreshes playProgress, one
        // record is sent when an episode first passes 90%, and a play-end event close to the real
        // end moves on to the next episode.
        mSuperPlayerView.setSuperPlayerListener(new ISuperPlayerListener() {
            @Override
            public void onVodPlayEvent(TXVodPlayer player, int event, Bundle param) {
                switch (event) {
                    case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                        // getDuration and getCurrentPlaybackTime are in seconds as floats; the int
                        // casts keep whole seconds only.
                        playProgress.setCurrentVideoTotal((int) player.getDuration());
                        playProgress.setCurrentPlayTime((int) player.getCurrentPlaybackTime());
                        if (player.getDuration() > 0 && player.getCurrentPlaybackTime() > 0) {
                            if (currentCatalogBean != null) {
                                //已记录的进度未超过90%时才需要记录
                                if (currentCatalogBean.getCourse_resource_watch_time() * 100 / player.getDuration() <= 90) {
                                    if (currentCatalogBean.isAdd90RecordLock() && player.getCurrentPlaybackTime() * 100 / player.getDuration() > 90) {
                                        //需要记录
                                        currentCatalogBean.setAdd90RecordLock(false);
                                        addPlayTimeRecord();
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Only advances when fewer than 10 s remain by the player's own position; for
                // example duration 600 and position 595 gives 5, so switchToNext runs.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    Logger.loge("switchToNext", "END-switchToNext");
                    if (player.getDuration() > 0 && player.getDuration() - player.getCurrentPlaybackTime() < 10) {
                        switchToNext();
                    }
                }

            }


            @Override
            public void onLivePlayEvent(int event, Bundle param) {

            }


            @Override
            public void onLiveNetStatus(Bundle bundle) {

            }


            @Override
            public void onVodNetStatus(TXVodPlayer player, Bundle bundle) {

            }

            @Override
            public void onVodStartSeek(int position) {
                Logger.e("onVodStartSeek:" + position);
            }

            @Override
            public void onVodEndSeek(int position) {

            }
        });

        // Bolds the checked tab, moves the underline drawable to it and shows its panel while
        // hiding the other two.
        rg_play.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                for (int i = 0; i < rg_play.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rg_play.getChildAt(i);
                    if (rb.isChecked()) {    //判断RadioButton是否已选择
                        rb.setTypeface(Typeface.DEFAULT_BOLD);  //如果已选择加粗
                    } else {
                        rb.setTypeface(Typeface.DEFAULT);  //否则用默认字体
                    }
                }
                switch (checkedId) {
                    case R.id.rb_play_course_catalog:
                        rb_play_course_catalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rec_solid_green15c7_corner2);
                        rb_play_course_exam.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        // currentCheck decides which adapter getCatalogListSuccess notifies.
                        currentCheck = 1;
                        cs_detail.setVisibility(View.GONE);
                        cs_exam.setVisibility(View.GONE);
                        cs_catalog.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_play_course_exam:
                        currentCheck = 2;
                        rb_play_course_exam.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rec_solid_green15c7_corner2);
                        rb_play_course_catalog.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        cs_detail.setVisibility(View.GONE);
                        cs_catalog.setVisibility(View.GONE);
                        cs_exam.setVisibility(View.VISIBLE);
                        // Switching to the exam tab reloads the catalog so the exam list and its
                        // adapter are refreshed.
                        getCurCatalogList();
                        break;
                }
            }
        });
        // Clicking the first child checks it, and the listener above runs whenever the check
        // actually changes, showing the catalog panel.
        rg_play.getChildAt(0).performClick();
    }

    /**
     * 顺序自动进行切换下一集
     */
    private void switchToNext() {
        // Cleared before currentPlayPos changes, since initPlaySuperVideo marks only the new
        // episode as playing.
        currentCatalogBean.setPlaying(false);
        addPlayTimeRecord();
        if (currentPlayPos < catalogList.size() - 1) {
            currentPlayPos = currentPlayPos + 1;
        } else {
            currentPlayPos = 0;
        }
        initPlaySuperVideo();
    }

    /**
     * 添加收藏功能
     */
    private void addCollect() {
        showMsgProgressDialog();
        CourseCatalogBean bean = catalogList.get(collectPos);
        mPresenter.addCollect(ToolsUtil.getInstance().getMembertoken(), new CollectParam(courseID, bean.getId(), bean.getSort_order(), bean.getName()));
    }

    /**
     * Unlike addCollect, the course id is taken from the row itself rather than from courseID.
     */
    private void cancelCollect() {
        showMsgProgressDialog();
        CourseCatalogBean bean = catalogList.get(collectPos);
        mPresenter.deleteSingleCollect(ToolsUtil.getInstance().getMembertoken(), new CollectDelSingleParam(bean.getCourse_id(), bean.getId()));
    }


    @Override
    public void addCollectSuccess(String success) {
        super.addCollectSuccess(success);
        dismissProgressDialog();
        // Success and failure both write isfav at collectPos, so the flag ends matching what the
        // server reported for this request.
        setViewCollectState(true);
    }

    @Override
    public void addCollectFail(String errorMsg) {
        super.addCollectFail(errorMsg);
        dismissProgressDialog();
        showToast(errorMsg);
        setViewCollectState(false);
    }

    @Override
    public void deleteCollectSuccess(String successMsg) {
        super.deleteCollectSuccess(successMsg);
        dismissProgressDialog();
        setViewCollectState(false);
    }

    @Override
    public void deleteCollectFailed(String errorMsg) {
        super.deleteCollectFailed(errorMsg);
        dismissProgressDialog();
        showToast(errorMsg);
        setViewCollectState(true);
    }

    /**
     * Writes the flag on the row at collectPos and refreshes the heart, which shows
     * currentPlayPos; toggling another row therefore changes that row's data but leaves the heart
     * unchanged.
     */
    private void setViewCollectState(boolean isCollected) {
        if (isCollected) {
            catalogList.get(collectPos).setIsfav(1);
        } else {
            catalogList.get(collectPos).setIsfav(0);
        }
        judgeCollectState();
    }

    /*****Basic********/

    @Override
    public void requestSuccess(String success) {
        super.requestSuccess(success);
        dismissProgressDialog();
        getCurCatalogList();
    }

    /**
     * playProgress 获取末尾记录的位置
     * saveInstanceNum 判断是否是从onSaveInstanceState 获取的数据
     * saveInstanceTime 保存最末尾的时间
     */

    private void resetCurrentPos(int pos) {
        if (currentCatalogBean != null) {
            currentCatalogBean.setPlaying(false);
        }
        currentPlayPos = pos;
    }

    /**
     * 目录列表item点击内容
     */
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            if (isVerifyFace) {
                Logger.loge("log old time", "isVerifyFace==============");
                //切换之前记录上一个
                if (currentCatalogBean != null) {
                    //手动点击的添加记录
                    addPlayTimeRecord();
                }
                if (currentPlayPos == -1) {
                    showToast("获取数据出错");
                    return;
                }
                // After the -1 guard, the old episode's playing flag is cleared before the switch.
                resetCurrentPos(position);
                initPlaySuperVideo();
            } else {
                //判断是否已经人脸识别
                resetCurrentPos(position);
                // This account path plays directly but leaves isVerifyFace false, so each tap
                // takes this branch again.
                if (ToolsUtil.getInstance().getUserBean(CoursePlayActivity.this).getUserid().equals("500")) { //该账号不人脸识别
                    Log.e("2197390812730", "onItemClick: " + isVerifyFace + "id::" + ToolsUtil.getInstance().getUserBean(CoursePlayActivity.this).getUserid());
                    initPlaySuperVideo();
                } else {
                    // Leads to startCollect through the permission checks, and onActivityResult
                    // then plays currentPlayPos.
                    cameraTask();
                }
            }
        }


        @Override
        public void onItemClick(Object obj, int position) {
            // The collect calls act on the item at this position.
            collectPos = position;
            if (catalogList.get(position).getIsfav() == 0) {
                addCollect();
            } else {
                cancelCollect();
            }
        }
    };


    /**
     * Exam rows open EnglishExamActivity for the row's exam id only when its isks flag is 1; the
     * two-argument click also passes "wrong" as true.
     */
    private OnItemSubClick onMistakeItemCallback = new OnItemSubClick() {

        @Override
        public void onItemClick(int position) {
            if (examSubjectlist.get(position).getIsks() == 1) {
                Intent intent = new Intent(CoursePlayActivity.this, EnglishExamActivity.class);
                intent.putExtra("exam_id", examSubjectlist.get(position).getExam_id());
                intent.putExtra("exam_cate", courseName);
                startActivity(intent);
            } else {
                showToast("请先学习课程");
            }
        }

        @Override
        public void onItemClick(Object obj, int position) {
            if (examSubjectlist.get(position).getIsks() == 1) {
                Intent intent = new Intent(CoursePlayActivity.this, EnglishExamActivity.class);
                intent.putExtra("exam_id", examSubjectlist.get(position).getExam_id());
                intent.putExtra("exam_cate", courseName);
                intent.putExtra("wrong", true);
                startActivity(intent);
            } else {
                showToast("请先学习课程");
            }
        }
    };


    /*****************云视听付费验证******************/

    /**
     * 弹出激活弹窗
     */
    private void isAlertPayDialog(boolean isActivate) {
        confirmPayDialog();
    }

    /**
     * Builds the activation dialog for this course. Confirm checks the phone first (non-empty,
     * then the simple mobile pattern), then the value named email from edit_main_learn_state, then
     * the card number, toasting the first failure and keeping the dialog open. Only when all pass
     * is the dialog dismissed and activiteCourse sent; success reloads the catalog.
     */
    public void confirmPayDialog() {
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_layout_activate_course);
        TextView tvCourseName = tipsSingleDialog.findViewById(R.id.tv_pop_course_name);
        final EditText edit_main_learn_state = tipsSingleDialog.findViewById(R.id.edit_main_learn_state);
        final EditText edit_main_card_num = tipsSingleDialog.findViewById(R.id.edit_main_card_num);
        final EditText edit_main_phone_num = tipsSingleDialog.findViewById(R.id.edit_main_phone_num);
        TextView tvActivateConfirm = tipsSingleDialog.findViewById(R.id.tv_activate_confirm);
        ImageView imgNoPayClose = tipsSingleDialog.findViewById(R.id.img_no_pay_close);
        tvCourseName.setText(courseName);
        tvActivateConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = edit_main_learn_state.getText().toString().trim();
                String phone = edit_main_phone_num.getText().toString().trim();
                String cardNum = edit_main_card_num.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号", Gravity.CENTER);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    showToast("请输入激活码");
                    return;
                }
                if (TextUtils.isEmpty(cardNum)) {
                    showToast("请输入卡号");
                    return;
                }
                tipsSingleDialog.dismiss();
                mPresenter.activiteCourse(ToolsUtil.getInstance().getMembertoken(), new ActivateCodeParam(email, courseID, cardNum, phone));
            }
        });

        imgNoPayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    @Override
    public void activiteCourseSuccess(String msg) {
        dismissProgressDialog();
        showToast("激活成功", Gravity.CENTER);
        getCurCatalogList();
    }

    /*****************云视听腾讯播放视频******************/
    private void playUpdateUI(){
        img_course_play_bg.setVisibility(View.GONE);
        img_back_temp.setVisibility(View.GONE);
    }

    /**
     * Appends the public video's name to a fixed host prefix and plays it; no start time, playing
     * flag or record lock is set on this path.
     */
    private void initPlayPublicVideo(PublicCourseBean videoBean) {
        playUpdateUI();

        Logger.loge("initPlaySuperVideo---playStart-", "initPlaySuperVideo:" + currentPlayPos);
        SuperPlayerModel model = new SuperPlayerModel();

        // 视频链接
        model.url = "https://video.coursehost.example/" + videoBean.getVideo_name();
        Logger.loge("CoursePlayActivity", "url:" + model.url);

        mSuperPlayerView.playWithModelNeedLicence(model);
    }

    /**
     * Requires currentPlayPos to be a valid index. It makes the episode current, updates the
     * title, heart and list, chooses the start second and plays the episode's video from the fixed
     * host prefix plus its video name.
     */
    private void initPlaySuperVideo() {
        playUpdateUI();

        Logger.loge("initPlaySuperVideo---playStart-", "initPlaySuperVideo:" + currentPlayPos);
        currentCatalogBean = catalogList.get(currentPlayPos);
        playSuperPlayUI();
        currentCatalogBean.setPlaying(true);

        catalogListItemAdapter.notifyDataSetChanged();

        SuperPlayerModel model = new SuperPlayerModel();

        // 视频链接
        model.url = "https://video.coursehost.example/" + currentCatalogBean.getVideo_name();
        Logger.loge("CoursePlayActivity", "url:" + model.url);
        // Example: total 600, watched 599 leaves 1, at most 2, so playback starts from 0 and the
        // saved time is reset, which also makes the 90% check and addPlayTimeRecord count from
        // zero. A saved time of 0 takes the else branch and also starts at 0.
        if (currentCatalogBean.getCourse_resource_watch_time() > 0 && currentCatalogBean.getCourse_resource_total_time() - currentCatalogBean.getCourse_resource_watch_time() <= 2) {
            //记录要大于0，总录制减去记录时间小于等于2
            mSuperPlayerView.setStartTime(0.0);
            currentCatalogBean.setCourse_resource_watch_time(0);
        } else {
            mSuperPlayerView.setStartTime(currentCatalogBean.getCourse_resource_watch_time());
        }

        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        mPlayConfig.setConnectRetryCount(3);
        mPlayConfig.setConnectRetryInterval(5000);
        mSuperPlayerView.playWithModelNeedLicence(model);
        //保存为默认获取
        currentCatalogBean.setAdd90RecordLock(true);
    }

    /**
     * Needs currentCatalogBean to be set; shows title and name together, hides the subtitle when
     * the brief is empty and refreshes the heart.
     */
    private void playSuperPlayUI() {
        Logger.loge("当前播放章节", currentPlayPos + "|章节:" + currentCatalogBean.getTitle() + "  " + currentCatalogBean.getName());
        tv_play_catalog_title.setText(currentCatalogBean.getTitle() + "  " + currentCatalogBean.getName());
        if (TextUtils.isEmpty(currentCatalogBean.getResource_brief())) {
            tv_play_catalog_sub_title.setVisibility(View.GONE);
        } else {
            tv_play_catalog_sub_title.setVisibility(View.VISIBLE);
            tv_play_catalog_sub_title.setText(currentCatalogBean.getResource_brief());
        }
        judgeCollectState();
    }


    /*****************学习记录******************/
    private boolean isActDestory = false;


    /**
     * 添加学习记录
     */
    private void addPlayTimeRecord() {
        if (currentPlayPos == -1) {
            showToast("元数据错误");
            return;
        }
        if (catalogList.size() > 0 && currentPlayPos != -1) {
            CourseCatalogBean bean = catalogList.get(currentPlayPos);
            if (bean.getCourse_resource_watch_time() < playProgress.currentPlayTime) {
                //不是续播，实际播放计算
                playProgress.setCurrentPlayTotal(playProgress.currentPlayTime - bean.getCourse_resource_watch_time());
            } else {
                //续播
                playProgress.setCurrentPlayTotal(playProgress.currentPlayTime - 0);
            }
            Logger.loge("addRecord:" + playProgress.currentPlayTime, "addRecord:" + playProgress.currentPlayTotal + "|Course_resource_watch_time:" + bean.getCourse_resource_watch_time());
            if (playProgress.currentPlayTotal > 30) {
                if (isTokenExist()) {
                    mPresenter.addPlayRecord(ToolsUtil.getInstance().getMembertoken(), new CoursePlayRecordParam(
                            courseID, bean.getId(), playProgress.currentPlayTotal, (playProgress.currentPlayTime * 100 / playProgress.currentVideoTotal) > 90 ? 1 : 0, playProgress.currentPlayTime, playProgress.currentVideoTotal));
                }
            }
        }
    }

    /**
     * Seconds, stored as ints; currentPlayTotal is the difference computed by addPlayTimeRecord
     * right before a record is sent.
     */
    class PlayProgress {
        private int currentVideoTotal;//视频总长度
        private int currentPlayTime;//当前播放的进度
        private int currentPlayTotal;//实际播放的长度

        public void setCurrentPlayTime(int currentPlayTime) {
            this.currentPlayTime = currentPlayTime;
        }

        public void setCurrentPlayTotal(int currentPlayTotal) {
            this.currentPlayTotal = currentPlayTotal;
        }

        public void setCurrentVideoTotal(int currentVideoTotal) {
            this.currentVideoTotal = currentVideoTotal;
        }
    }

    @Override
    public void addPlayRecordSuccess(String msg) {
        dismissProgressDialog();
    }


    @Override
    public void onPlaying() {

    }

    @Override
    public void onPlayEnd() {
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onShowCacheListClick() {

    }


    /********************* 拍照进行人脸识别 **************/

    public void startCollect() {
        if (BaseApplication.isActionLive) {
            /**
             * 活体动作识别
             */
            Intent intent = new Intent(this, FaceLivenessExpActivity.class);
            intent.putExtra("activity_type", 1);
            startActivityForResult(intent, request_code);
        } else {
            /**
             * 静默活体识别
             */
            Intent intent = new Intent(this, FaceDetectExpActivity.class);
            intent.putExtra("activity_type", 1);
            startActivityForResult(intent, request_code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.loge("face-result:" + requestCode, "result_code:" + resultCode);
        //当前播放
        if (requestCode == request_code && resultCode == Activity.RESULT_OK) {
            isVerifyFace = true;
            initPlaySuperVideo();
        } else if (requestCode == request_code && resultCode == FaceDetectExpActivity.RESULT_TOKEN_FAILED) {
            showToast("获取token失败，请重试", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == FaceDetectExpActivity.RESULT_ADD_FACE_FAILED) {
            showToast("添加人脸失败，请重试", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == 275) {
            showToast("the face submitted is failed，please try again", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == FaceDetectExpActivity.RESULT_FACE_NOT_FOUND) {
            showToast("未查找到人脸，请重试", Gravity.CENTER);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.loge("CoursePlayActivity", "onResume");

        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING ||
                mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Logger.e("onResume", "onResume state :" + mSuperPlayerView.getPlayerState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            final View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            final int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.loge("CoursePlayActivity", "onPause state :" + mSuperPlayerView.getPlayerState());
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }


    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    private final String tag = "CoursePlayActivity";
    private final int request_code = 0x133;

    /**
     * Below API 23 permissions are granted at install time, so no runtime check is needed.
     */
    private boolean hasPermissions(String[] perms) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGranted(perms);
    }

    /**
     * Starts face collection when the camera is granted; otherwise shows an explanation dialog
     * first.
     */
    private void cameraTask() {
        if (hasPermissions(permissions)) {
            startCollect();
        } else {
            alertPermission();
        }
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made; otherwise the camera is requested and the answer comes to onRequestPermissionsResult.
     */
    private void requestPermission() {
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        if (shouldShowRequestPermissionRationale) {
            showToast("请授予应用相机权限,否则无法进行观看课程", Gravity.CENTER);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 126);
        }
    }


    @Override
    public void onGranted() {
        startCollect();
    }

    @Override
    public void onDenied() {
        // Without a rationale flag the denial is treated as permanent and the settings dialog is
        // offered; with it the activity closes.
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        Logger.loge("frament:" + ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]),
                shouldShowRequestPermissionRationale + "onDenied:" + ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]));

        if (!shouldShowRequestPermissionRationale)
            goSetPermission();
        else
            finish();
    }

    /**
     * Cancelling closes the activity, since without the camera the face check cannot run.
     */
    private void alertPermission() {
        confirmNormalDialog("温馨提示", "您需要开通拍照权限进行人脸识别", "确定", false, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                requestPermission();
            }

            @Override
            public void onDialogCancel() {
                finish();
            }
        });

    }

    /**
     * Opens this app's details page in system settings and finishes the activity, so the flow
     * starts over when the user returns.
     */
    private void goSetPermission() {
        confirmNormalDialog("温馨提示", "您需要开通拍照权限进行人脸识别", "去开启", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                //引导用户至设置页手动授权
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDialogCancel() {
                finish();
            }
        });
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  请求码
     * @param permissions  权限名
     * @param grantResults 允许结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            Logger.loge("face_play", "requestCode:" + requestCode + "|permissions:" + permissions[0] + "|grantResults:" + grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCollect();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 0 until a tab is chosen, 1 for the catalog tab and 2 for the exam tab.
     */
    private int currentCheck = 0;

    /*********************屏幕方向*******************/

    private ImageView img_back_temp;

    /**
     * 进入横屏
     * 横屏样式
     */
    private void landscapeScreen() {
        saveInstanceNum = 10;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        nest_view_play.setVisibility(View.GONE);
    }

    /**
     * 进入竖屏
     * 竖屏正常样式
     */
    private void portraitScreen() {
        saveInstanceNum = 11;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initStatusBar();

        nest_view_play.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishAct();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Common exit for the back key and the player's small return button.
     */
    private void finishAct() {
        // The record must be sent before release and reset, while playProgress still holds the
        // last position.
        addPlayTimeRecord();
        isActDestory = true;
        Logger.loge("CoursePlayActivityonDestroy", "onDestroy and isActDestory was true");

        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            Logger.loge("CoursePlayActivityonDestroy----", "FLOAT");
            mSuperPlayerView.resetPlayer();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }


    /**
     * Dark status bar text, with 0.2 passed as the ImmersionBar alpha for devices that cannot
     * darken the text.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    /**
     * Binds the views and gives each adapter the shared list it displays together with its click
     * callback.
     */
    protected void initView() {
        img_back_temp = findViewById(R.id.img_back_temp);
        mSuperPlayerView = findViewById(R.id.sv_videoplayer);
        mSuperPlayerView.setPlayerViewCallback(this);
        img_course_play_bg = findViewById(R.id.img_course_play_bg);
        nest_view_play = findViewById(R.id.nest_view_play);
        tv_play_catalog_title = findViewById(R.id.tv_play_catalog_title);
        tv_play_catalog_sub_title = findViewById(R.id.tv_play_catalog_sub_title);
        rb_play_course_catalog = findViewById(R.id.rb_play_course_catalog);
        rb_play_course_exam = findViewById(R.id.rb_play_course_exam);
        cs_detail = findViewById(R.id.cs_detail);
        cs_catalog = findViewById(R.id.cs_catalog);
        rv_main_learn = findViewById(R.id.rv_main_learn);
        rg_play = findViewById(R.id.rg_play);
        img_play_collect = findViewById(R.id.img_play_collect);
        rv_main_exam = findViewById(R.id.rv_main_exam);
        cs_exam = findViewById(R.id.cs_exam);

        catalogListItemAdapter = new CatalogListItemAdapter(CoursePlayActivity.this, catalogList, onItemClickCallback);
        rv_main_learn.setAdapter(catalogListItemAdapter);
        courseLearnItemAdapter = new CourseLearnItemAdapter(this, examSubjectlist, onMistakeItemCallback);
        rv_main_exam.setAdapter(courseLearnItemAdapter);

        // Keeps the screen on while the player view is shown, in addition to the window flag set
        // in onCreate.
        mSuperPlayerView.setKeepScreenOn(true);
    }

    /**
     * The face SDK is initialized only if setFaceConfig could load a quality config; the outcome
     * is only logged, on the UI thread.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("play_face", "初始化成功");
                    }
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("play_face", "初始化失败 = " + errCode + " " + errMsg);
                    }
                });
            }
        });
    }

    /**
     * 按质量等级设置人脸采集参数
     *
     * @return 质量配置读取失败时返回 false
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 质量等级设置
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(CoursePlayActivity.this);
        // -1 is the default passed in, so it marks a level that was never saved.
        int qualityLevel = (int) sharedPreferencesUtil.getSharedPreference("quality_save", -1);
        if (qualityLevel == -1) {
            qualityLevel = BaseApplication.qualityLevel;
        }
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig config1 = qualityConfigManager.getConfig();
        // A missing quality config returns false, so initLicense skips SDK initialization.
        if (config1 == null) {
            return false;
        }
        config.setBlurnessValue(config1.getBlur());
        //最小背景光線值
        config.setBrightnessValue(config1.getMinIllum());
        //最大背光線值
        config.setBrightnessMaxValue(config1.getMaxIllum());
        //左眼被遮挡的阈值
        config.setOcclusionLeftEyeValue(config1.getLeftEyeOcclusion());
        //右眼被遮挡的阈值
        config.setOcclusionRightEyeValue(config1.getRightEyeOcclusion());
        //鼻子被遮挡的阈值
        config.setOcclusionNoseValue(config1.getNoseOcclusion());
        //嘴巴被遮挡的阈值
        config.setOcclusionMouthValue(config1.getMouseOcclusion());
        //左脸颊被遮挡的阈值
        config.setOcclusionLeftContourValue(config1.getLeftContourOcclusion());
        //右脸颊被遮挡的阈值
        config.setOcclusionRightContourValue(config1.getRightContourOcclusion());
        //下巴被遮挡的阈值
        config.setOcclusionChinValue(config1.getChinOcclusion());
        //上下俯仰角度
        config.setHeadPitchValue(config1.getPitch());
        //左右偏航角度
        config.setHeadYawValue(config1.getYaw());
        //头部左右偏航角度
        config.setHeadRollValue(config1.getRoll());
        //人脸最小检测阈值
        config.setMinFaceSize(200);
        //判断人脸是否存在的阈值
        config.setNotFaceValue(0.6f);
        //判断睁闭眼的阈值
        config.setEyeClosedValue(0.7f);
        //抠图张数
        config.setCacheImageNum(3);
        // Liveness actions, their random order and sound come from application-wide settings
        // rather than from the quality file.
        config.setLivenessTypeList(BaseApplication.livenessList);
        config.setLivenessRandom(BaseApplication.isLivenessRandom);
        config.setSound(BaseApplication.isOpenSound);
        config.setScale(1f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15 * 1000L);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }
}
