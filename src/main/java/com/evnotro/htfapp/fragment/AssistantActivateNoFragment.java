package com.evnotro.htfapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.AssistantActivateNoAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.mvp.ActivateInfoParam;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.mvp.AssistantCardListBean;
import com.evnotro.htfapp.mvp.LowerAssigncardParam;
import com.evnotro.htfapp.mvp.PlannerCardParam;
import com.evnotro.htfapp.mvp.RecycleCardsParam;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.FooterRreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 未激活卡号标签页（AssistantActivity、DistributorCardActivity）。
 * agentId 为空时列出自己的未激活卡号；不为空时列出该下级分销商的未激活卡号（规划师走规划师接口），
 * 并可勾选卡号回收（deldcards）。搜索结果经 setType / searchSuccess 交给本页显示。
 */
public class AssistantActivateNoFragment extends BaseImplFragment {
    private static final String ARG_AGENT_ID = "agentId";
    private static final String ARG_TYPE = "type";

    private String agentId = "";
    private int type;
    private int curPage = 1;

    private List<AssistantActivateBean> searchList;
    private boolean isSearchShowing;
    /**
     * 回收模式：显示勾选框，点击行勾选或取消
     */
    private boolean isRecycleMode;
    /**
     * 列表请求未返回；失败时只有它才退回页码
     */
    private boolean isLoadingList;

    private TextView tv_recycle_cards, tv_assistant_activate_no_empty, tv_recycle_selected, tv_recycle_cancel,
            tv_recycle_confirm;
    private LinearLayout linear_recycle_bar;
    private SmartRefreshLayout refresh_assistant_activate_no;
    private RecyclerView rv_assistant_activate_no;
    private AssistantActivateNoAdapter activateNoAdapter;
    private final List<AssistantActivateBean> cardList = new ArrayList<>();

    public AssistantActivateNoFragment() {
        // Required empty public constructor
    }

    /**
     * @param agentId 下级分销商的 dagent_id，空串表示自己的卡号
     * @param type    推广助手类型，随自己的卡号列表请求发送
     */
    public static AssistantActivateNoFragment newInstance(String agentId, int type) {
        AssistantActivateNoFragment fragment = new AssistantActivateNoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AGENT_ID, agentId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            agentId = getArguments().getString(ARG_AGENT_ID, "");
            type = getArguments().getInt(ARG_TYPE, 0);
        }
        if (agentId == null) {
            agentId = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assistant_activate_no, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        if (searchList != null) {
            showSearchList(searchList);
        } else {
            initData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assistant_activate_no;
    }

    /**
     * 切换到本页时调用：null 为正常列表，非 null 为搜索结果。不碰界面（可能还没建好）；
     * 正在显示搜索结果时切回来（null）则重新加载正常列表。
     */
    public void setType(List<AssistantActivateBean> list) {
        searchList = list;
        if (list == null && isSearchShowing && getView() != null) {
            isSearchShowing = false;
            initData();
        }
    }

    /**
     * 显示卡号搜索的结果
     */
    public void searchSuccess(List<AssistantActivateBean> list) {
        searchList = list;
        if (list != null && getView() != null) {
            showSearchList(list);
        }
    }

    private void initView(View view) {
        tv_recycle_cards = view.findViewById(R.id.tv_recycle_cards);
        refresh_assistant_activate_no = view.findViewById(R.id.refresh_assistant_activate_no);
        rv_assistant_activate_no = view.findViewById(R.id.rv_assistant_activate_no);
        tv_assistant_activate_no_empty = view.findViewById(R.id.tv_assistant_activate_no_empty);
        linear_recycle_bar = view.findViewById(R.id.linear_recycle_bar);
        tv_recycle_selected = view.findViewById(R.id.tv_recycle_selected);
        tv_recycle_cancel = view.findViewById(R.id.tv_recycle_cancel);
        tv_recycle_confirm = view.findViewById(R.id.tv_recycle_confirm);

        // 只有查看下级的卡号时才能回收
        tv_recycle_cards.setVisibility(TextUtils.isEmpty(agentId) ? View.GONE : View.VISIBLE);

        rv_assistant_activate_no.setLayoutManager(new LinearLayoutManager(getActivity()));
        activateNoAdapter = new AssistantActivateNoAdapter(getActivity(), cardList, onItemClickCallback);
        rv_assistant_activate_no.setAdapter(activateNoAdapter);

        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        refresh_assistant_activate_no.setRefreshHeader(header);
        refresh_assistant_activate_no.setRefreshFooter(new FooterRreshLayout(getActivity(), "没有更多了"));
        refresh_assistant_activate_no.setEnableRefresh(true);
        refresh_assistant_activate_no.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void initListener() {
        refresh_assistant_activate_no.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isSearchShowing = false;
                searchList = null;
                curPage = 1;
                getData();
            }
        });
        refresh_assistant_activate_no.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                curPage = curPage + 1;
                getData();
            }
        });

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

    private void initData() {
        curPage = 1;
        showProgressDialog();
        getData();
    }

    private void getData() {
        isLoadingList = true;
        String token = ToolsUtil.getInstance().getMembertoken();
        if (TextUtils.isEmpty(agentId)) {
            mPresenter.getActivateNoCardList(token, new ActivateInfoParam(type + "", curPage + ""));
        } else if (isPlanner()) {
            mPresenter.getPlannerNoActivateList(token, new PlannerCardParam(agentId, curPage + ""));
        } else {
            mPresenter.getLowerNoActivateList(token, new LowerAssigncardParam(agentId, curPage + ""));
        }
    }

    private boolean isPlanner() {
        UserBean userBean = ToolsUtil.getInstance().getUserBean(getActivity());
        return userBean != null && userBean.getIsagent() == 3;
    }

    /**
     * 进入或退出回收模式；退出时清掉所有勾选
     */
    private void setRecycleMode(boolean recycleMode) {
        isRecycleMode = recycleMode;
        if (!recycleMode) {
            for (AssistantActivateBean bean : cardList) {
                bean.setShowAssign(false);
            }
        }
        activateNoAdapter.setShowAssigin(recycleMode ? 1 : 0);
        activateNoAdapter.notifyDataSetChanged();
        linear_recycle_bar.setVisibility(recycleMode ? View.VISIBLE : View.GONE);
        tv_recycle_cards.setText(recycleMode ? "取消回收" : "回收卡号");
        updateSelectedCount();
    }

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
        tv_recycle_selected.setText("已选" + getSelectedCards().size() + "张");
    }

    private void confirmRecycle() {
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

    private void showSearchList(List<AssistantActivateBean> list) {
        isSearchShowing = true;
        cardList.clear();
        cardList.addAll(list);
        activateNoAdapter.notifyDataSetChanged();
        refresh_assistant_activate_no.finishRefresh();
        refresh_assistant_activate_no.finishLoadMoreWithNoMoreData();
        updateSelectedCount();
        setEmptyVisible(cardList.isEmpty());
    }

    private void setEmptyVisible(boolean isEmpty) {
        tv_assistant_activate_no_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean bean) {
        dismissProgressDialog();
        isLoadingList = false;
        if (getView() == null) {
            return;
        }
        if (isSearchShowing) {
            refresh_assistant_activate_no.finishRefresh();
            refresh_assistant_activate_no.finishLoadMore();
            return;
        }
        List<AssistantActivateBean> list = bean == null ? null : bean.getList();
        int count = bean == null ? 0 : bean.getCount();
        if (curPage == 1) {
            cardList.clear();
        }
        if (list != null) {
            cardList.addAll(list);
        }
        activateNoAdapter.setUserCount(count);
        activateNoAdapter.notifyDataSetChanged();

        refresh_assistant_activate_no.finishRefresh();
        if (list == null || list.isEmpty() || cardList.size() >= count) {
            refresh_assistant_activate_no.finishLoadMoreWithNoMoreData();
        } else {
            refresh_assistant_activate_no.setNoMoreData(false);
            refresh_assistant_activate_no.finishLoadMore();
        }
        updateSelectedCount();
        setEmptyVisible(cardList.isEmpty());
    }

    @Override
    public void recycleCardsListSuccess(String msg) {
        dismissProgressDialog();
        showToastGravity(msg, Gravity.CENTER);
        if (getView() == null) {
            return;
        }
        // 回收成功：退出回收模式，重新加载第一页
        setRecycleMode(false);
        isSearchShowing = false;
        searchList = null;
        initData();
    }

    @Override
    public void requestFail(String msg) {
        super.requestFail(msg);
        if (getView() == null) {
            return;
        }
        if (isLoadingList && curPage > 1) {
            curPage = curPage - 1;
        }
        isLoadingList = false;
        refresh_assistant_activate_no.finishRefresh(false);
        refresh_assistant_activate_no.finishLoadMore(false);
        setEmptyVisible(cardList.isEmpty());
    }
}
