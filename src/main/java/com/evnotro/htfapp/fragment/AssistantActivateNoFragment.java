/*
 * Tab listing card numbers that are not yet activated. It plugs the three not-activated presenter
 * calls into AssistantCardListFragment, which handles paging, search and the choice of endpoint.
 * When a lower-level agent is viewed (agentId not empty), it adds a recycle mode. Each card bean's
 * showAssign flag serves as its checked state, a row tap flips it, and confirming sends the
 * checked card numbers, comma-joined, to recycleCardsList. A successful recycle leaves the mode,
 * drops any search result and reloads page one.
 */
package com.evnotro.htfapp.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.AssistantActivateNoAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.mvp.ActivateInfoParam;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.mvp.LowerAssigncardParam;
import com.evnotro.htfapp.mvp.PlannerCardParam;
import com.evnotro.htfapp.mvp.RecycleCardsParam;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 未激活卡号标签页（AssistantActivity、DistributorCardActivity）。
 * agentId 为空时列出自己的未激活卡号；不为空时列出该下级分销商的未激活卡号（规划师走规划师接口），
 * 并可勾选卡号回收（deldcards）。搜索结果经 setSearchList / searchSuccess 交给本页显示。
 */
public class AssistantActivateNoFragment extends AssistantCardListFragment {
    /**
     * 回收模式：显示勾选框，点击行勾选或取消
     */
    private boolean isRecycleMode;

    private TextView tv_recycle_cards, tv_recycle_selected, tv_recycle_cancel, tv_recycle_confirm;
    private LinearLayout linear_recycle_bar;
    private AssistantActivateNoAdapter activateNoAdapter;

    public AssistantActivateNoFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go through withArguments, so they survive fragment re-creation. An empty agentId
     * selects the user's own cards.
     */
    public static AssistantActivateNoFragment newInstance(String agentId, int type) {
        return withArguments(new AssistantActivateNoFragment(), agentId, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assistant_activate_no;
    }

    @Override
    protected void initView(View view) {
        tv_recycle_cards = view.findViewById(R.id.tv_recycle_cards);
        linear_recycle_bar = view.findViewById(R.id.linear_recycle_bar);
        tv_recycle_selected = view.findViewById(R.id.tv_recycle_selected);
        tv_recycle_cancel = view.findViewById(R.id.tv_recycle_cancel);
        tv_recycle_confirm = view.findViewById(R.id.tv_recycle_confirm);

        // 只有查看下级的卡号时才能回收
        tv_recycle_cards.setVisibility(TextUtils.isEmpty(agentId) ? View.GONE : View.VISIBLE);

        // The adapter gets the base class's final cardList object, which is always cleared and
        // refilled in place. Checked flags set on its beans are therefore the same ones the
        // adapter shows.
        activateNoAdapter = new AssistantActivateNoAdapter(getActivity(), cardList, onItemClickCallback);
        // initList must run here because the base class's success and failure handlers use the
        // refresh layout, empty view and adapter it stores. onViewCreated calls initView before
        // loading anything.
        initList(view.findViewById(R.id.refresh_assistant_activate_no), view.findViewById(R.id.rv_assistant_activate_no),
                view.findViewById(R.id.tv_assistant_activate_no_empty), activateNoAdapter);

        tv_recycle_cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRecycleMode(!isRecycleMode);
            }
        });
        tv_recycle_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRecycleMode(false);
            }
        });
        tv_recycle_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRecycle();
            }
        });
    }

    /**
     * The base class's getData picks which of these three runs, based on agentId and the planner
     * role.
     */
    @Override
    protected void requestOwnList(String token, ActivateInfoParam param) {
        mPresenter.getActivateNoCardList(token, param);
    }

    @Override
    protected void requestPlannerList(String token, PlannerCardParam param) {
        mPresenter.getPlannerNoActivateList(token, param);
    }

    @Override
    protected void requestLowerList(String token, LowerAssigncardParam param) {
        mPresenter.getLowerNoActivateList(token, param);
    }

    /**
     * Called by the base class after every page or search display. count is the server total for a
     * page load and the list size for a search. The selected text is recounted because a reload of
     * page one can drop checked rows.
     */
    @Override
    protected void onListShown(int count) {
        activateNoAdapter.setUserCount(count);
        updateSelectedCount();
    }

    /**
     * 进入或退出回收模式；退出时清掉所有勾选
     */
    private void setRecycleMode(boolean recycleMode) {
        // Leaving the mode clears every checked flag, so the next entry starts empty. Entering
        // keeps whatever flags the beans already have.
        isRecycleMode = recycleMode;
        if (!recycleMode) {
            for (AssistantActivateBean bean : cardList) {
                bean.setShowAssign(false);
            }
        }
        activateNoAdapter.setShowAssigin(recycleMode ? 1 : 0);
        // A full rebind is used because every row must switch mode and lose its check at once.
        activateNoAdapter.notifyDataSetChanged();
        linear_recycle_bar.setVisibility(recycleMode ? View.VISIBLE : View.GONE);
        tv_recycle_cards.setText(recycleMode ? "取消回收" : "回收卡号");
        updateSelectedCount();
    }

    /**
     * Collects the card numbers of checked beans in list order, across every loaded page. An empty
     * result means nothing is checked.
     */
    private List<String> getSelectedCards() {
        List<String> selected = new ArrayList<>();
        for (AssistantActivateBean bean : cardList) {
            if (bean.getShowAssign()) {
                selected.add(bean.getCard_num());
            }
        }
        return selected;
    }

    private void updateSelectedCount() {
        // Recounts by scanning the whole list instead of keeping a counter, so the text stays
        // right after reloads, clears and single toggles.
        tv_recycle_selected.setText("已选" + getSelectedCards().size() + "张");
    }

    private void confirmRecycle() {
        // The selection is copied before the dialog opens, so the request sends this snapshot even
        // if checks change while the dialog is showing.
        final List<String> selected = getSelectedCards();
        if (selected.isEmpty()) {
            showToastGravity("请选择要回收的卡号", Gravity.CENTER);
            return;
        }
        confirmNormalDialog("回收卡号", "确定回收选中的" + selected.size() + "张卡号吗？", "确定", true,
                new OnDialogClickListener() {
                    @Override
                    public void onDialogClick() {
                        showProgressDialog();
                        // Card numbers are comma-joined. For example, checked cards 1001 and 1002
                        // are sent as "1001,1002".
                        mPresenter.recycleCardsList(ToolsUtil.getInstance().getMembertoken(),
                                new RecycleCardsParam(TextUtils.join(",", selected)));
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
    }

    private final OnCustomClickListener.OnItemClickCallback<AssistantActivateBean> onItemClickCallback =
            new OnCustomClickListener.OnItemClickCallback<AssistantActivateBean>() {
                @Override
                public void onItemClick(int position, AssistantActivateBean item) {
                    // 只有回收模式下点击行才勾选；平时点行不做事（复制卡号在行内的“复制”）
                    if (!isRecycleMode || item == null) {
                        return;
                    }
                    item.setShowAssign(!item.getShowAssign());
                    activateNoAdapter.notifyItemChanged(position);
                    updateSelectedCount();
                }

                @Override
                public void onItemClick(int position, AssistantActivateBean item, int type) {
                }

                @Override
                public void onItemClick(int position, AssistantActivateBean item, boolean isOk) {
                }

                @Override
                public void onItemClick(int position, AssistantActivateBean item, int type, boolean isOk) {
                }
            };

    @Override
    public void recycleCardsListSuccess(String msg) {
        // The dialog is closed and the toast shown before the view check, so they happen even
        // after the view is destroyed. The reset below needs views, so it is skipped then.
        dismissProgressDialog();
        showToastGravity(msg, Gravity.CENTER);
        if (getView() == null) {
            return;
        }
        // 回收成功：退出回收模式，重新加载第一页
        setRecycleMode(false);
        // Clearing the search state makes initData load the normal list. It also makes the base
        // handler accept the reply instead of discarding it as arriving during a search.
        isSearchShowing = false;
        searchList = null;
        initData();
    }
}
