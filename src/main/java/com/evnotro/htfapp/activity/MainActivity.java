/*
 * Hosts the bottom tab bar and swaps three lazily created fragments in one container, plus
 * location and back-key helpers. Checking a radio button bolds it, sets dark status-bar text and
 * routes to an add method. That method creates the fragment once, adds it to the container if
 * needed, then shows it while hiding every other fragment in fragmentList. onCreate clicks the
 * first tab to show the initial fragment and then opens MainActivity2 above this screen. A result
 * code of 10 reselects the first tab, and two back presses within 2000 ms exit the app.
 */
package com.evnotro.htfapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.htfapp.BaseApplication;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.fragment.MineFragment;
import com.evnotro.htfapp.fragment.PrepareExamFragment;
import com.evnotro.htfapp.fragment.RecodePractiseFragment;
import com.evnotro.htfapp.my_activity.MainActivity2;
import com.evnotro.htfapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *    主页面
 */
public class MainActivity extends BaseImplActivity {
    private String tag = "MainActivity";

    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private RadioGroup group_order;
    private PrepareExamFragment prepareExamFragment;
    private RecodePractiseFragment recodePractiseFragment;
    private MineFragment mineFragment;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        privacyCompliance();
        group_order = findViewById(R.id.group_order);
        group_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Bolds only the checked button and resets the rest; every child of the group is
                // cast to RadioButton, so any other child view type would throw here.
                for(int j = 0 ; j < group_order.getChildCount() ; j++){
                    RadioButton radioButton = (RadioButton) group_order.getChildAt(j);
                    if(radioButton.isChecked()){
                        radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                    }else{
                        radioButton.setTypeface(Typeface.DEFAULT);
                    }
                }
                // Ids other than the three tab ids fall through and change no fragment.
                switch (checkedId){
                    case R.id.rt_main_tab1 :
                        //设置顶部状态栏字体和图标为深色
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true,0.2f).init();
                        addPrepareExamFragment();
                        break;
                    case R.id.rt_main_tab2 :
                        //设置顶部状态栏字体和图标为深色
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true,0.2f).init();
                        addRecodePractiseFragment();
                        break;
                    case R.id.rt_main_tab4 :
                        //设置顶部状态栏字体和图标为深色
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true,0.2f).init();
                        addMineFragment();
                        break;
                }
            }
        });
        // Clicking the first button checks it, which fires the listener above and shows the first
        // tab's fragment; the group reports only changes, so nothing fires if that button is
        // already checked.
        group_order.getChildAt(0).performClick();
        startActivity(new Intent(MainActivity.this, MainActivity2.class));

    }

    /**
     * 描述：用于检测用户是否打开定位功能
     * @return true 用户打开定位功能
     */
    public boolean isLocationEnabled() {
        boolean isGPSEnabled = false;
        try {
            // Any mode other than LOCATION_MODE_OFF counts as enabled; if the setting cannot be
            // read, the method returns false.
            isGPSEnabled = android.provider.Settings.Secure.getInt(
                    getContentResolver(), Settings.Secure.LOCATION_MODE) !=
                    Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isGPSEnabled;

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(requestCode + "onActivityResult:" + resultCode);
        // Only result code 10 is handled, the code MyActiveCourseActivity sets when its
        // empty-state text is tapped; the request code is only logged.
        switch (resultCode) {
            case 10:
                callbackFragment();
                break;
        }
    }

    private void callbackFragment() {
        group_order.getChildAt(0).performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e(tag,"onResume");
    }

    private void addPrepareExamFragment() {
        // Created once and reused, so the fragment keeps its state across tab switches.
        if (prepareExamFragment == null) {
            prepareExamFragment = PrepareExamFragment.newInstance("", "");
        }
        addFragment(prepareExamFragment);
        showFragment(prepareExamFragment);
    }

    private void addRecodePractiseFragment() {
        if (recodePractiseFragment == null) {
            recodePractiseFragment = RecodePractiseFragment.newInstance("", "");
        }
        addFragment(recodePractiseFragment);
        showFragment(recodePractiseFragment);
    }

    private void addMineFragment() {
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance("", "");
        }
        addFragment(mineFragment);
        showFragment(mineFragment);
    }

    /**
     * 添加对应Fragment
     *
     * @param fragment
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) { // 先判断是否被add过
            getSupportFragmentManager().beginTransaction().add(R.id.fr_order_container, fragment).commit();
            // fragmentList gains each fragment once, on its first add, and is the set showFragment
            // hides from.
            fragmentList.add(fragment);
        }
    }

    /**
     * 展示对应Fragment
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        // Each hide and the final show are separate commits; the target is skipped so it is not
        // hidden and then shown again.
        for (Fragment addedFragment : fragmentList) {
            if (addedFragment != fragment) {
                getSupportFragmentManager().beginTransaction().hide(addedFragment).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    private void privacyCompliance() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: mExitTime starts at 0, so the first press always shows the toast and stores
            // the current time. A second press 1500 ms later gives 1500, not over 2000, and exits;
            // one 2500 ms later shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exit();
            }
            // The back key is consumed either way, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
