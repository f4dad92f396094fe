/*
 * Shared base for the card tabs. It reads agentId and type from arguments, loads pages into
 * cardList through the subclasses' three request hooks, and shows either those pages or a search
 * result handed in from outside. Control runs onViewCreated, then initView (which must call
 * initList), then initData or showSearchList. Refresh, load more and initData all go through
 * getData, and replies come back in getActivateCardListSuccess or requestFail. While
 * isSearchShowing is true, page replies are dropped. curPage is raised before a load-more request
 * and lowered again if that request fails.
 */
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
 * 卡号标签页（已激活、未激活）共用的部分：agentId 为空时列出自己的卡号；不为空时列出该下级
 * （分销商 dagent_id）的卡号，当前用户是规划师（isagent 3）时走规划师的接口。分页加载；
 * 搜索结果经 setSearchList / searchSuccess 交给本页显示，下拉刷新回到正常列表。
 */
public abstract class AssistantCardListFragment extends BaseImplFragment {
    private static final String ARG_AGENT_ID = "agentId";
    private static final String ARG_TYPE = "type";

    /**
     * An empty string selects the user's own list in getData. It stays empty when the fragment has
     * no arguments.
     */
    protected String agentId = "";
    /**
     * Sent only with the own-list request.
     */
    private int type;
    /**
     * 1-based page number, sent as a string. For example, page 2 is sent as "2".
     */
    protected int curPage = 1;

    /**
     * setSearchList 在本页加入界面之前就会被调用，这里只记下数据，界面建好后再显示
     */
    protected List<AssistantActivateBean> searchList;
    /**
     * Set by showSearchList. Cleared by refresh, by a null setSearchList on a visible page, or by
     * a subclass. While it is set, page replies are discarded.
     */
    protected boolean isSearchShowing;
    /**
     * 列表请求未返回；失败时只有它才退回页码
     */
    private boolean isLoadingList;

    /**
     * Set only in initList. Handlers use these after a getView() check, which relies on initView
     * having called initList.
     */
    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private RecyclerView.Adapter<?> adapter;
    /**
     * Final and refilled in place, never replaced, so an adapter given this list at creation
     * always sees its current contents.
     */
    protected final List<AssistantActivateBean> cardList = new ArrayList<>();

    /**
     * @param agentId 下级分销商的 dagent_id，空串表示自己的卡号
     * @param type    推广助手类型，随自己的卡号列表请求发送
     */
    static <T extends AssistantCardListFragment> T withArguments(T fragment, String agentId, int type) {
        // The generic return lets each newInstance return its own subclass type without a cast.
        Bundle args = new Bundle();
        args.putString(ARG_AGENT_ID, agentId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stand: own list, type 0.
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
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super 里完成注入，之后才能用 mPresenter
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // A search result stored before the view existed is shown now, and the first page is not
        // requested.
        if (searchList != null) {
            showSearchList(searchList);
        } else {
            initData();
        }
    }

    /**
     * 找到本页的控件，并用 initList 交出列表的控件
     */
    protected abstract void initView(View view);

    /**
     * 自己、规划师下级、分销商下级的卡号列表请求
     */
    protected abstract void requestOwnList(String token, ActivateInfoParam param);

    protected abstract void requestPlannerList(String token, PlannerCardParam param);

    protected abstract void requestLowerList(String token, LowerAssigncardParam param);

    /**
     * 列表内容变了（已通知 adapter）
     */
    protected void onListShown(int count) {
    }

    /**
     * Stores the views that the reply handlers use and wires pull-to-refresh and load more. Load
     * more cannot trigger while the content does not fill the screen.
     */
    protected void initList(SmartRefreshLayout refresh, RecyclerView recyclerView, TextView empty, RecyclerView.Adapter<?> listAdapter) {
        refreshLayout = refresh;
        tvEmpty = empty;
        adapter = listAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter);

        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(new FooterRreshLayout(getActivity(), "没有更多了"));
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMoreWhenContentNotFull(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新离开搜索结果，回到第一页
                isSearchShowing = false;
                searchList = null;
                // The refresh calls getData directly, with no progress dialog, unlike initData.
                curPage = 1;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. requestFail lowers it again: if page 3
                // fails, curPage returns to 2 and the next load more asks for 3 again.
                curPage = curPage + 1;
                getData();
            }
        });
    }

    /**
     * 切换到本页时调用：null 为正常列表，非 null 为搜索结果。不碰界面（可能还没建好）；
     * 正在显示搜索结果时切回来（null）则重新加载正常列表。
     */
    public void setSearchList(List<AssistantActivateBean> list) {
        searchList = list;
        // A reload happens only when a search is on screen and the view exists. Otherwise the
        // normal list is already shown, or onViewCreated will load it.
        if (list == null && isSearchShowing && getView() != null) {
            isSearchShowing = false;
            initData();
        }
    }

    /**
     * 显示卡号搜索的结果
     */
    public void searchSuccess(List<AssistantActivateBean> list) {
        // Stored even without a view, so onViewCreated can show it later. A null result changes
        // nothing on screen.
        searchList = list;
        if (list != null && getView() != null) {
            showSearchList(list);
        }
    }

    protected void initData() {
        // Every call restarts from page one.
        curPage = 1;
        showProgressDialog();
        getData();
    }

    private void getData() {
        // Marks a list request as outstanding, so requestFail rolls the page back only for list
        // failures and not for other presenter failures.
        isLoadingList = true;
        String token = ToolsUtil.getInstance().getMembertoken();
        // Routing: an empty agentId sends type and page for the user's own cards. With agentId
        // set, a user whose isagent is 3 uses the planner endpoint, and any other user uses the
        // lower-agent endpoint. Both send agentId and page.
        if (TextUtils.isEmpty(agentId)) {
            requestOwnList(token, new ActivateInfoParam(type + "", curPage + ""));
        } else if (isPlanner()) {
            requestPlannerList(token, new PlannerCardParam(agentId, curPage + ""));
        } else {
            requestLowerList(token, new LowerAssigncardParam(agentId, curPage + ""));
        }
    }

    /**
     * 规划师（isagent 3）看下级卡号走规划师接口，与 DistributeExecuteActivity 的判断相同
     */
    private boolean isPlanner() {
        UserBean userBean = ToolsUtil.getInstance().getUserBean(getActivity());
        // A missing stored user counts as not a planner.
        return userBean != null && userBean.getIsagent() == 3;
    }

    private void showSearchList(List<AssistantActivateBean> list) {
        // A search result replaces the list wholesale and is never paged, so load more is closed
        // with no more data and onListShown gets the result size.
        isSearchShowing = true;
        cardList.clear();
        cardList.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
        onListShown(cardList.size());
        setEmptyVisible(cardList.isEmpty());
    }

    private void setEmptyVisible(boolean isEmpty) {
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean bean) {
        dismissProgressDialog();
        isLoadingList = false;
        // Runs after the dialog and loading flag are reset, so a reply that arrives after the view
        // is gone still clears that state.
        if (getView() == null) {
            return;
        }
        if (isSearchShowing) {
            // 搜索结果已经显示，晚到的列表不再覆盖它
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // A null bean is treated as an empty page with a total of 0.
        List<AssistantActivateBean> list = bean == null ? null : bean.getList();
        int count = bean == null ? 0 : bean.getCount();
        // Page one replaces the list, and later pages append to it.
        if (curPage == 1) {
            cardList.clear();
        }
        if (list != null) {
            cardList.addAll(list);
        }
        adapter.notifyDataSetChanged();

        refreshLayout.finishRefresh();
        // Load more closes when a page is empty or the list has reached the server total. For
        // example, a total of 25 arriving as 10, 10 and 5 cards gives 25 >= 25 after the third
        // page. setNoMoreData(false) reopens load more after an earlier close.
        if (list == null || list.isEmpty() || cardList.size() >= count) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
        // Subclasses receive the server total, not the number of cards loaded.
        onListShown(count);
        setEmptyVisible(cardList.isEmpty());
    }

    @Override
    public void requestFail(String msg) {
        // The base handling runs even when the view is gone. Everything after the view check needs
        // the views.
        super.requestFail(msg);
        if (getView() == null) {
            return;
        }
        // 列表加载失败时退回原页码，刷新、加载的状态结束
        if (isLoadingList && curPage > 1) {
            // Only a failed list request past page one rolls back. A failed first page, or a
            // failed non-list request such as a recycle, leaves curPage unchanged.
            curPage = curPage - 1;
        }
        isLoadingList = false;
        // false ends the refresh and the load as unsuccessful.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        setEmptyVisible(cardList.isEmpty());
    }
}
