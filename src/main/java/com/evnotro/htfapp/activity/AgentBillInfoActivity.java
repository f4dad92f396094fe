/*
 * Pages through the member's card orders. curPage starts at 1, pull-to-refresh resets it to 1, and
 * load-more advances it before getData sends it with the member token. Each success clears the
 * list on page 1 or on a null result, appends the page, and uses the page numbers and total to
 * decide whether the footer offers more. A failure steps curPage back so the same page is asked
 * for again. The add button opens EditAgentBillActivity, any return from it reloads from page 1,
 * and the confirm inside an order row copies its contact details to the clipboard.
 */
package com.evnotro.htfapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.AgentBillInfoAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.AgentBillBean;
import com.evnotro.htfapp.mvp.AgentBillResBean;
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

/**
 * 进卡订单（加盟商）：分页列出自己及下级的进卡订单（isdistributorlist），“我要进卡”打开
 * EditAgentBillActivity，回来后重新加载。
 */
public class AgentBillInfoActivity extends BaseImplActivity {
    /**
     * Request code that onActivityResult matches to trigger the reload.
     */
    private static final int REQUEST_EDIT_BILL = 0x151;

    private TextView tv_agent_bill_back, tv_agent_bill_add, tv_agent_bill_empty;
    private SmartRefreshLayout refreshLayout_agent_bill;
    private RecyclerView rv_agent_bill;
    private AgentBillInfoAdapter agentBillInfoAdapter;
    private final List<AgentBillBean> billList = new ArrayList<>();
    /**
     * Page to request next; refresh, load-more and initData set it, and requestFail undoes a
     * failed increment.
     */
    private int curPage = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_agent_bill_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_bill_info);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_agent_bill_back = findViewById(R.id.tv_agent_bill_back);
        tv_agent_bill_add = findViewById(R.id.tv_agent_bill_add);
        tv_agent_bill_empty = findViewById(R.id.tv_agent_bill_empty);
        refreshLayout_agent_bill = findViewById(R.id.refreshLayout_agent_bill);
        rv_agent_bill = findViewById(R.id.rv_agent_bill);

        rv_agent_bill.setLayoutManager(new LinearLayoutManager(this));
        agentBillInfoAdapter = new AgentBillInfoAdapter(this, billList, onItemClickCallback);
        rv_agent_bill.setAdapter(agentBillInfoAdapter);

        ClassicsHeader header = new ClassicsHeader(this);
        // Header without the last-updated time line.
        header.setEnableLastTime(false);
        refreshLayout_agent_bill.setRefreshHeader(header);
        refreshLayout_agent_bill.setRefreshFooter(new FooterRreshLayout(this, "没有更多了"));
        refreshLayout_agent_bill.setEnableRefresh(true);
        // Load-more is not offered while the list does not fill the screen.
        refreshLayout_agent_bill.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void initListener() {
        tv_agent_bill_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_agent_bill_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AgentBillInfoActivity.this, EditAgentBillActivity.class),
                        REQUEST_EDIT_BILL);
            }
        });
        refreshLayout_agent_bill.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                curPage = 1;
                getData();
            }
        });
        refreshLayout_agent_bill.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. If this page fails, requestFail decrements it:
                // for example, page 3 failing returns curPage to 2, so the next load-more asks for
                // page 3 again.
                curPage = curPage + 1;
                getData();
            }
        });
    }

    private void initData() {
        curPage = 1;
        // Only the first load and reloads show the progress dialog; refresh and load-more rely on
        // the refresh layout's own indicators.
        showMsgProgressDialog();
        getData();
    }

    private void getData() {
        // The page number is sent as a string inside AgentReqBean.
        mPresenter.getAgentOrderList(ToolsUtil.getInstance().getMembertoken(), new AgentReqBean(curPage + ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditAgentBillActivity 提交后直接关闭、不带结果，所以回来就重新加载
        if (requestCode == REQUEST_EDIT_BILL) {
            // Reloads whatever the result code is, including when the user backs out without
            // submitting.
            initData();
        }
    }

    private final OnCustomClickListener.OnItemClickCallback<AgentBillBean> onItemClickCallback =
            new OnCustomClickListener.OnItemClickCallback<AgentBillBean>() {
                @Override
                public void onItemClick(int position, AgentBillBean item) {
                    // 行内“确认”传回的是 null，按位置取订单；把收货联系人复制下来
                    if (position < 0 || position >= billList.size()) {
                        return;
                    }
                    AgentBillBean bean = billList.get(position);
                    // The copied text is realname, telphone and area joined by single spaces; a
                    // null field appears as the word null.
                    String content = bean.getRealname() + " " + bean.getTelphone() + " " + bean.getArea();
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Replaces the clipboard's primary clip with a plain-text clip labelled
                    // agent_bill.
                    cm.setPrimaryClip(ClipData.newPlainText("agent_bill", content));
                    showToast("订单联系信息已复制", Gravity.CENTER);
                }

                @Override
                public void onItemClick(int position, AgentBillBean item, int type) {
                }

                @Override
                public void onItemClick(int position, AgentBillBean item, boolean isOk) {
                }

                @Override
                public void onItemClick(int position, AgentBillBean item, int type, boolean isOk) {
                }
            };

    @Override
    public void getAgentOrderListSuccess(AgentBillResBean resBean) {
        dismissProgressDialog();
        // A null response is handled as an empty first page: the list is cleared and marked as
        // having no more data.
        List<AgentBillBean> list = resBean == null ? null : resBean.getData();
        // Page numbers at or below 1 replace the list, so a refresh drops stale rows; later pages
        // append to it.
        if (resBean == null || resBean.getCurrent_page() <= 1) {
            billList.clear();
        }
        if (list != null) {
            billList.addAll(list);
        }
        agentBillInfoAdapter.notifyDataSetChanged();

        refreshLayout_agent_bill.finishRefresh();
        // Any one condition ends paging. Example: page 2 of last_page 3, with total 25 and 20 rows
        // loaded, keeps load-more open; page 3 bringing the count to 25 ends it.
        boolean isLastPage = resBean == null || list == null || list.isEmpty()
                || resBean.getCurrent_page() >= resBean.getLast_page() || billList.size() >= resBean.getTotal();
        if (isLastPage) {
            refreshLayout_agent_bill.finishLoadMoreWithNoMoreData();
        } else {
            // Re-enables the footer after an earlier last page, for example when a refresh follows
            // reaching the end.
            refreshLayout_agent_bill.setNoMoreData(false);
            refreshLayout_agent_bill.finishLoadMore();
        }
        tv_agent_bill_empty.setVisibility(billList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestFail(String desc) {
        super.requestFail(desc);
        if (curPage > 1) {
            curPage = curPage - 1;
        }
        // Both are ended as failed because requestFail cannot tell whether a refresh or a
        // load-more was running.
        refreshLayout_agent_bill.finishRefresh(false);
        refreshLayout_agent_bill.finishLoadMore(false);
        // Rows already loaded stay; the empty hint shows only when there are none.
        tv_agent_bill_empty.setVisibility(billList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
