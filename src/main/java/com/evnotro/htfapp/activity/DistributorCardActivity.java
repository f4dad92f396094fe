/*
 * Shows one distributor's cards in two tabs, activated and not activated, each held in a fragment
 * built from the distributor id and agent type in the intent. Each tab click restyles both labels,
 * then goes through addActivatedFragment or addActivateNoFragment. Those create their fragment
 * once, pass it a search list, add it to the container once and show it while hiding every other
 * added fragment. The activated tab is shown first.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.fragment.AssistantActivateNoFragment;
import com.evnotro.htfapp.fragment.AssistantActivatedFragment;
import com.evnotro.htfapp.mvp.AssistantActivateBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 分销商总卡列表
 * */
public class DistributorCardActivity extends BaseImplActivity {
    private TextView tv_assistant_activated, tv_assistant_no_activate;
    private String distributorID;
    /**
     * Read from the "agentType" extra, with 0 when the extra is absent, and passed to both
     * fragments when they are created.
     */
    private int agentType;
    /**
     * Every fragment added to the container, in add order; showFragment hides each one except the
     * target.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private AssistantActivatedFragment assistantActivatedFragment;
    private AssistantActivateNoFragment assistantActivateNoFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_assistant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_cards);
        Intent intent = getIntent();
        distributorID = intent.getStringExtra("distributorID");
        agentType = intent.getIntExtra("agentType", 0);
        initView();
        initListener();
    }

    private void initView() {
        tv_assistant_activated = findViewById(R.id.tv_assistant_activated);
        tv_assistant_no_activate = findViewById(R.id.tv_assistant_no_activate);
        // Opens on the activated tab with no search list; the labels keep the styling from the
        // layout, since setActivateClick is not called here.
        addActivatedFragment(null);
    }

    private void initListener() {
        tv_assistant_activated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivateClick(null);
            }
        });

        tv_assistant_no_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivateNoClick(null);
            }
        });
    }

    /**
     * Every caller in this class passes null, so the fragment always gets a null search list from
     * here.
     */
    private void setActivateClick(List<AssistantActivateBean> list) {
        tv_assistant_activated.setBackgroundResource(R.drawable.shape_rec_solid_green4cdf_corner24);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.gray_f4));
        // Resource id 0 removes the background, leaving the highlight drawable only on the chosen
        // tab.
        tv_assistant_no_activate.setBackgroundResource(0);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.black_76));
        addActivatedFragment(list);
    }

    private void setActivateNoClick(List<AssistantActivateBean> list) {

        tv_assistant_activated.setBackgroundResource(0);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.black_76));
        tv_assistant_no_activate.setBackgroundResource(R.drawable.shape_rec_solid_green4cdf_corner24);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.gray_f4));

        addActivateNoFragment(list);
    }

    private void addActivatedFragment(List<AssistantActivateBean> assistantActivateBeanList) {
        // Built on first use and then reused, so switching tabs keeps the same fragment and its
        // state.
        if (assistantActivatedFragment == null) {
            assistantActivatedFragment = AssistantActivatedFragment.newInstance(distributorID, agentType);
        }
        // Runs on every switch, even when the fragment already exists, so the list given by the
        // latest click replaces the old one.
        assistantActivatedFragment.setSearchList(assistantActivateBeanList);
        addFragment(assistantActivatedFragment);
        showFragment(assistantActivatedFragment);
    }

    private void addActivateNoFragment(List<AssistantActivateBean> assistantActivateBeanList) {
        if (assistantActivateNoFragment == null) {
            assistantActivateNoFragment = AssistantActivateNoFragment.newInstance(distributorID, agentType);
        }
        assistantActivateNoFragment.setSearchList(assistantActivateBeanList);
        addFragment(assistantActivateNoFragment);
        showFragment(assistantActivateNoFragment);
    }

    private void addFragment(Fragment fragment) {
        // The isAdded check keeps a fragment from being added twice and from being listed twice in
        // fragmentList.
        if (!fragment.isAdded()) { // 先判断是否被add过
            getSupportFragmentManager().beginTransaction().add(R.id.fr_assistant_container, fragment).commit(); // add到Activity中
            fragmentList.add(fragment);
        }
    }

    // 参数是将要显示的Fragment
    private void showFragment(Fragment fragment) {
        // Each hide is its own committed transaction, and the show is committed last, after every
        // hide.
        for (Fragment frag : fragmentList) {
            if (frag != fragment) {
                getSupportFragmentManager().beginTransaction().hide(frag).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }
}
