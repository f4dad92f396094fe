/*
 * Lists the member's related agents in pages inside a pull-to-refresh layout. The page field is
 * shared state: a refresh resets it to 1, a load-more raises it by one, and initData sends its
 * current value to the presenter. getRelateAgentListSuccess merges each reply into mAgentUserList,
 * which the adapter displays. It then ends the refresh or load-more animation and switches between
 * the list and the empty-state text.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.RelatedAgentAdapter;
import com.evnotro.htfapp.mvp.AssistantLowerBean;
import com.evnotro.htfapp.mvp.AgentData;
import com.evnotro.htfapp.mvp.AgentReqBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.FooterRreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RelatedAgentActivity extends BaseImplActivity {

    private SmartRefreshLayout refreshLayout_psycholo_order;
    private RecyclerView rv_related_agent;
    private TextView tv_agent_empty;
    private RelatedAgentAdapter relatedAgentAdapter;

    //当前请求页码
    private int page = 1;
    /**
     * The adapter holds this same list instance, so rows appear once the list is changed and
     * notifyDataSetChanged is called.
     */
    private List<AssistantLowerBean> mAgentUserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_agent);
        initView();
    }

    private void initView() {
        refreshLayout_psycholo_order = findViewById(R.id.refreshLayout_psycholo_order);
        rv_related_agent = findViewById(R.id.rv_related_agent);
        tv_agent_empty = findViewById(R.id.tv_agent_empty);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);//隐藏最后更新时间
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));// 醒目的
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));//更改刷新的字体颜色
        refreshLayout_psycholo_order.setRefreshHeader(classicsHeader);
        refreshLayout_psycholo_order.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout_psycholo_order.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout_psycholo_order.setRefreshFooter(new FooterRreshLayout(this,"没有更多了"));
        refreshLayout_psycholo_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to page 1 without the progress dialog, because the
                // refresh header already shows progress.
                page = 1;
                initData(false);
            }
        });
        refreshLayout_psycholo_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request and is not lowered again if that
                // page turns out to be empty.
                page++;
                initData(true);
            }
        });


        relatedAgentAdapter = new RelatedAgentAdapter(RelatedAgentActivity.this, mAgentUserList);
        rv_related_agent.setAdapter(relatedAgentAdapter);

        // The first load asks for page 1 and shows the progress dialog.
        initData(true);
    }


    private void initData(boolean isShow) {
        if (isShow) {
            showMsgProgressDialog();
        }
        // The page number is sent as a decimal string inside the request bean.
        mPresenter.getRelateAgentList(ToolsUtil.getInstance().getMembertoken(),new AgentReqBean(page+""));
    }

    @Override
    public void getRelateAgentListSuccess(AgentData response) {
        dismissProgressDialog();
        if (response != null) {
            // A reply for page 1 drops the old rows, so a pull-to-refresh replaces the list rather
            // than appending to it.
            if (page == 1 && mAgentUserList.size() > 0) {
                mAgentUserList.clear();
            }
            if (response.getData() != null) {
                mAgentUserList.addAll(response.getData());
            }
            relatedAgentAdapter.notifyDataSetChanged();
            // isRefreshing tells a pull-to-refresh reply apart from a load-more reply. The first
            // load also takes the else branch, so an empty first page marks the footer as having
            // no more data.
            if (refreshLayout_psycholo_order.isRefreshing()) {
                refreshLayout_psycholo_order.finishRefresh();
            } else {
                if(response.getData()!=null&&response.getData().size()>0){
                    refreshLayout_psycholo_order.finishLoadMore();
                }else{
                    refreshLayout_psycholo_order.finishLoadMoreWithNoMoreData();
                }

            }
            // Whenever the merged list is empty, the whole refresh layout is hidden and only the
            // empty text shows, so pulling to refresh is unavailable in that state.
            if (mAgentUserList.size() == 0) {
                tv_agent_empty.setVisibility(View.VISIBLE);
                refreshLayout_psycholo_order.setVisibility(View.GONE);
            } else {
                tv_agent_empty.setVisibility(View.GONE);
                refreshLayout_psycholo_order.setVisibility(View.VISIBLE);
            }
        }else{
            // A null reply always marks the footer as having no more data. On page 1 it also
            // switches to the empty-state view.
            if(page==1){
                refreshLayout_psycholo_order.finishLoadMoreWithNoMoreData();
                tv_agent_empty.setVisibility(View.VISIBLE);
                refreshLayout_psycholo_order.setVisibility(View.GONE);
            }else {
                refreshLayout_psycholo_order.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_related_agent;
    }
}
