package com.evnotro.htfapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.AssistantActivateAdapter;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.mvp.ActivateInfoParam;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.mvp.AssistantCardListBean;
import com.evnotro.htfapp.mvp.LowerAssigncardParam;
import com.evnotro.htfapp.mvp.PlannerCardParam;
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
 * 已激活卡号标签页（AssistantActivity、DistributorCardActivity）。
 * agentId 为空时列出自己的已激活卡号；不为空时列出该下级（分销商 dagent_id）的已激活卡号，
 * 当前用户是规划师（isagent 3）时走规划师的接口。搜索结果经 setType / searchSuccess 交给本页显示，
 * 下拉刷新回到正常列表。
 */
public class AssistantActivatedFragment extends BaseImplFragment {
    private static final String ARG_AGENT_ID = "agentId";
    private static final String ARG_TYPE = "type";

    private String agentId = "";
    private int type;
    private int curPage = 1;

    /**
     * setType 在本页加入界面之前就会被调用，这里只记下数据，界面建好后再显示
     */
    private List<AssistantActivateBean> searchList;
    private boolean isSearchShowing;

    private SmartRefreshLayout refresh_assistant_activated;
    private RecyclerView rv_assistant_activated;
    private TextView tv_assistant_activated_empty;
    private AssistantActivateAdapter activateAdapter;
    private final List<AssistantActivateBean> cardList = new ArrayList<>();

    public AssistantActivatedFragment() {
        // Required empty public constructor
    }

    /**
     * @param agentId 下级分销商的 dagent_id，空串表示自己的卡号
     * @param type    推广助手类型，随自己的卡号列表请求发送
     */
    public static AssistantActivatedFragment newInstance(String agentId, int type) {
        AssistantActivatedFragment fragment = new AssistantActivatedFragment();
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
        return inflater.inflate(R.layout.fragment_assistant_activated, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super 里完成注入，之后才能用 mPresenter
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
        return R.layout.fragment_assistant_activated;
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
        refresh_assistant_activated = view.findViewById(R.id.refresh_assistant_activated);
        rv_assistant_activated = view.findViewById(R.id.rv_assistant_activated);
        tv_assistant_activated_empty = view.findViewById(R.id.tv_assistant_activated_empty);

        rv_assistant_activated.setLayoutManager(new LinearLayoutManager(getActivity()));
        activateAdapter = new AssistantActivateAdapter(getActivity(), cardList);
        rv_assistant_activated.setAdapter(activateAdapter);

        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        refresh_assistant_activated.setRefreshHeader(header);
        refresh_assistant_activated.setRefreshFooter(new FooterRreshLayout(getActivity(), "没有更多了"));
        refresh_assistant_activated.setEnableRefresh(true);
        refresh_assistant_activated.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void initListener() {
        refresh_assistant_activated.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新离开搜索结果，回到第一页
                isSearchShowing = false;
                searchList = null;
                curPage = 1;
                getData();
            }
        });
        refresh_assistant_activated.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                curPage = curPage + 1;
                getData();
            }
        });
    }

    private void initData() {
        curPage = 1;
        showProgressDialog();
        getData();
    }

    private void getData() {
        String token = ToolsUtil.getInstance().getMembertoken();
        if (TextUtils.isEmpty(agentId)) {
            mPresenter.getActivateCardList(token, new ActivateInfoParam(type + "", curPage + ""));
        } else if (isPlanner()) {
            mPresenter.getPlannerActivateList(token, new PlannerCardParam(agentId, curPage + ""));
        } else {
            mPresenter.getLowerActivateList(token, new LowerAssigncardParam(agentId, curPage + ""));
        }
    }

    /**
     * 规划师（isagent 3）看下级卡号走规划师接口，与 DistributeExecuteActivity 的判断相同
     */
    private boolean isPlanner() {
        UserBean userBean = ToolsUtil.getInstance().getUserBean(getActivity());
        return userBean != null && userBean.getIsagent() == 3;
    }

    private void showSearchList(List<AssistantActivateBean> list) {
        isSearchShowing = true;
        cardList.clear();
        cardList.addAll(list);
        activateAdapter.notifyDataSetChanged();
        refresh_assistant_activated.finishRefresh();
        refresh_assistant_activated.finishLoadMoreWithNoMoreData();
        setEmptyVisible(cardList.isEmpty());
    }

    private void setEmptyVisible(boolean isEmpty) {
        tv_assistant_activated_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean bean) {
        dismissProgressDialog();
        if (getView() == null) {
            return;
        }
        if (isSearchShowing) {
            // 搜索结果已经显示，晚到的列表不再覆盖它
            refresh_assistant_activated.finishRefresh();
            refresh_assistant_activated.finishLoadMore();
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
        activateAdapter.notifyDataSetChanged();

        refresh_assistant_activated.finishRefresh();
        if (list == null || list.isEmpty() || cardList.size() >= count) {
            refresh_assistant_activated.finishLoadMoreWithNoMoreData();
        } else {
            refresh_assistant_activated.setNoMoreData(false);
            refresh_assistant_activated.finishLoadMore();
        }
        setEmptyVisible(cardList.isEmpty());
    }

    @Override
    public void requestFail(String msg) {
        super.requestFail(msg);
        if (getView() == null) {
            return;
        }
        // 加载失败时退回原页码，刷新、加载的状态结束
        if (curPage > 1) {
            curPage = curPage - 1;
        }
        refresh_assistant_activated.finishRefresh(false);
        refresh_assistant_activated.finishLoadMore(false);
        setEmptyVisible(cardList.isEmpty());
    }
}
