/*
 * Activated-cards tab. It supplies its layout, hands its views and an AssistantActivateAdapter
 * over cardList to initList, and maps the three list requests to the activated-card presenter
 * calls. Paging, search display and the choice by agentId and planner role are left to
 * AssistantCardListFragment.
 */
package com.evnotro.htfapp.fragment;

import android.view.View;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.AssistantActivateAdapter;
import com.evnotro.htfapp.mvp.ActivateInfoParam;
import com.evnotro.htfapp.mvp.LowerAssigncardParam;
import com.evnotro.htfapp.mvp.PlannerCardParam;

/**
 * 已激活卡号标签页（AssistantActivity、DistributorCardActivity）。
 */
public class AssistantActivatedFragment extends AssistantCardListFragment {

    public AssistantActivatedFragment() {
        // Required empty public constructor
    }

    public static AssistantActivatedFragment newInstance(String agentId, int type) {
        return withArguments(new AssistantActivatedFragment(), agentId, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assistant_activated;
    }

    @Override
    protected void initView(View view) {
        // The adapter is not kept here: the base class stores it and notifies it whenever cardList
        // changes.
        initList(view.findViewById(R.id.refresh_assistant_activated), view.findViewById(R.id.rv_assistant_activated),
                view.findViewById(R.id.tv_assistant_activated_empty), new AssistantActivateAdapter(getActivity(), cardList));
    }

    @Override
    protected void requestOwnList(String token, ActivateInfoParam param) {
        mPresenter.getActivateCardList(token, param);
    }

    @Override
    protected void requestPlannerList(String token, PlannerCardParam param) {
        mPresenter.getPlannerActivateList(token, param);
    }

    @Override
    protected void requestLowerList(String token, LowerAssigncardParam param) {
        mPresenter.getLowerActivateList(token, param);
    }
}
