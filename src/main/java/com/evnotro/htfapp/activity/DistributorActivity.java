/*
 * Shows a paged list of distributors fetched through the presenter, with pull-to-refresh,
 * load-more, a single-row delete mode and links to the add, execute and card screens. Every
 * onResume calls initData, which resets to page 1 and calls getData. getLowerAssistantListSuccess
 * merges each returned page into distributorList and settles the refresh layout's state, while
 * requestFail undoes a failed load-more. curPage is shared by refresh, load-more and the failure
 * handler. curUserType from the intent relabels the screen for type 3 and stops every list request
 * for type 4.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.DistributorAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.AgentIDParam;
import com.evnotro.htfapp.mvp.AssistantLowerBean;
import com.evnotro.htfapp.mvp.AssistantLowerData;
import com.evnotro.htfapp.mvp.DeleteAssistantParam;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.FooterRreshLayout;
import com.evnotro.htfapp.view.TipsDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 分销商
 * */
public class DistributorActivity extends BaseImplActivity {
    /**
     * Read from the intent extra "curUserType" with default 2 and handed to the adapter; 3
     * relabels the titles and 4 stops all list requests and the progress dialog.
     */
    private int curUserType;
    /**
     * One-based page number, sent as text in AgentIDParam: set to 1 by initData and refresh,
     * raised by load-more, lowered again by a failed load-more.
     */
    private int curPage = 1;
    private TextView tv_add_distributor_title, tv_distributor_title, /*增加代理标题  分销商标题*/
            tv_distributor_empty, /*空布局*/
            tv_distributor_cancel, tv_distributor_confirm, /* 删除相关的  取消按钮   确定按钮*/
            tv_distributor_delete; /* 进入删除模式 */
    private RecyclerView rv_distributor_list; /* 分销商列表  */
    private ImageView tv_add_distributor, /*添加代理*/
            img_back_distributor;   /* 返回按钮*/
    private DistributorAdapter distributorAdapter;
    private SmartRefreshLayout refreshLayout_distributor;
    /**
     * Handed to the adapter at construction; the code only changes this list in place (clear,
     * addAll, selection flags) and then notifies the adapter, never reassigning it.
     */
    private List<AssistantLowerBean> distributorList = new ArrayList<>();
    /**
     * Visible only while delete mode is on: hidden here at start and again by cancel and confirm.
     */
    private Group tv_distributor_group;

    @Override
    public int getLayout() {
        return R.layout.activity_distributor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor);
        curUserType = getIntent().getIntExtra("curUserType", 2);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        tv_add_distributor_title = findViewById(R.id.tv_add_distributor_title);
        tv_distributor_title = findViewById(R.id.tv_distributor_title);
        refreshLayout_distributor = findViewById(R.id.refreshLayout_distributor);
        rv_distributor_list = findViewById(R.id.rv_distributor_list);
        tv_add_distributor = findViewById(R.id.tv_add_distributor);
        img_back_distributor = findViewById(R.id.img_back_distributor);
        tv_distributor_empty = findViewById(R.id.tv_distributor_empty);
        tv_distributor_cancel = findViewById(R.id.tv_distributor_cancel);
        tv_distributor_confirm = findViewById(R.id.tv_distributor_confirm);
        tv_distributor_delete = findViewById(R.id.tv_distributor_delete);

        tv_distributor_group = findViewById(R.id.tv_distributor_group);
        tv_distributor_group.setVisibility(View.GONE);

        // onItemClickCallback is an instance field initialiser, so it is already set when onCreate
        // builds the adapter.
        distributorAdapter = new DistributorAdapter(this, distributorList, curUserType, onItemClickCallback);
        rv_distributor_list.setAdapter(distributorAdapter);

        if (curUserType == 3) {
            tv_distributor_title.setVisibility(View.GONE);
            tv_add_distributor_title.setText("关联分销商");
        }

        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        header.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        header.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_distributor.setRefreshHeader(header);

        refreshLayout_distributor.setEnableRefresh(true);
        // Lets load-more fire even when a short list does not fill the screen, so a first page of
        // a few rows can still page on.
        refreshLayout_distributor.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout_distributor.setRefreshFooter(new FooterRreshLayout(this, "暂无更多"));

        refreshLayout_distributor.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh asks again for page 1; the success handler sees current_page
                // 1 and replaces the list instead of appending.
                curPage = 1;
                getData();
            }
        });
        refreshLayout_distributor.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; requestFail steps it back when
                // the load-more fails, so the next pull asks for the same page.
                curPage = curPage + 1;
                getData();
            }
        });
    }

    /**
     * Full reload used by onResume, a successful generic request and a successful return from the
     * search screen.
     */
    private void initData() {
        curPage = 1;
        // The reload starts the paging again, so later pages can be loaded after it.
        refreshLayout_distributor.setNoMoreData(false);
        // User type 4 sends no list request (see getData), so it shows no progress dialog either.
        if (curUserType != 4) {
            showMsgProgressDialog();
        }
        getData();
    }

    private void getData() {
        // For user type 4 no request is sent.
        if (curUserType != 4) {
            // The page goes as a string, e.g. curPage 3 is sent as "3"; the answer arrives in
            // getLowerAssistantListSuccess or requestFail.
            mPresenter.getLowerAssistantList(ToolsUtil.getInstance().getMembertoken(),
                    new AgentIDParam("", curPage + ""));
        }
    }

    private void initListener() {
        img_back_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

        tv_add_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DistributorActivity.this, SearchDistributorActivity.class);
                // Request code 277 is matched in onActivityResult, where a RESULT_OK answer
                // reloads the list.
                startActivityForResult(intent, 277);
            }
        });

        tv_distributor_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering delete mode shows the group and tells the adapter to show its delete
                // state; notifyDataSetChanged rebinds every row so all rows switch together.
                tv_distributor_group.setVisibility(View.VISIBLE);
                distributorAdapter.deleteVisible(true);
                distributorAdapter.notifyDataSetChanged();
            }
        });

        tv_distributor_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_distributor_group.setVisibility(View.GONE);
                distributorAdapter.deleteVisible(false);
                distributorAdapter.notifyDataSetChanged();
            }
        });

        tv_distributor_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected row is deleted; the rows leave delete mode at once, also
                // when the dialog is cancelled.
                tv_distributor_group.setVisibility(View.GONE);
                distributorAdapter.deleteVisible(false);
                distributorAdapter.notifyDataSetChanged();
                // The selected flag is set by the selection callback, which keeps at most one row
                // selected, so the first match is the chosen row.
                for (int i = 0; i < distributorList.size(); i++) {
                    if (distributorList.get(i).getSelected()) {
                        confirmSingleDialog(distributorList.get(i).getNickname(), distributorList.get(i).getDagent_id());
                        return;
                    }
                }
                // Reached only when no row is selected, so no dialog opens and the rows are just
                // rebound.
                distributorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks before deleting one distributor; the delete goes out with the row's dagent_id, and its
     * success comes back through requestSuccess, which reloads page 1.
     */
    public void confirmSingleDialog(String name, String id) {
        TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_assistant_delete);
        TextView tv_dialog_distributor_title = tipsSingleDialog.findViewById(R.id.tv_dialog_distributor_title);

        TextView tv_dialog_distributor_cancel = tipsSingleDialog.findViewById(R.id.tv_dialog_distributor_cancel);
        TextView tv_dialog_distributor_confirm = tipsSingleDialog.findViewById(R.id.tv_dialog_distributor_confirm);

        // The name is escaped before it is placed inside HTML, so a nickname shows as written.
        tv_dialog_distributor_title.setText(Html.fromHtml("确定将名下<font color=#C63E1A>“" + TextUtils.htmlEncode(name) + "”</font>分销商删除吗?"));

        tv_dialog_distributor_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request is sent, so a second tap cannot send it
                // again from this dialog.
                tipsSingleDialog.dismiss();
                mPresenter.deleteOneAssistant(ToolsUtil.getInstance().getMembertoken(),
                        new DeleteAssistantParam(id));
            }
        });

        tv_dialog_distributor_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsSingleDialog.dismiss();
            }
        });

        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    @Override
    public void requestSuccess(String info) {
        super.requestSuccess(info);
        dismissProgressDialog();
        // Any successful generic request, such as a delete, triggers a reload from page 1.
        initData();
    }

    @Override
    public void requestFail(String desc) {
        // A failed refresh or first load is not finished here; only a pending load-more is closed,
        // marked as failed.
        super.requestFail(desc);
        // A failed load-more steps back to the page it was on.
        if (refreshLayout_distributor.isLoading()) {
            curPage = curPage - 1;
            refreshLayout_distributor.finishLoadMore(false);
        }
    }

    private void finishAct() {
        // RESULT_OK is set on every exit through the back arrow or the back key, whatever happened
        // on the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 277 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void getLowerAssistantListSuccess(AssistantLowerData lowerData) {
        dismissProgressDialog();
        // A null answer shows the empty view and hides the list; the refresh layout's pending
        // state is not finished in this branch.
        if (lowerData == null) {
            tv_distributor_empty.setVisibility(View.VISIBLE);
            refreshLayout_distributor.setVisibility(View.GONE);
        } else {
            tv_distributor_empty.setVisibility(View.GONE);
            refreshLayout_distributor.setVisibility(View.VISIBLE);

            List<AssistantLowerBean> assistantLowerBeanList = lowerData.getData();
            if (assistantLowerBeanList != null && assistantLowerBeanList.size() > 0) {
                // current_page comes from the server's answer, not from curPage; page 1 replaces
                // the old rows, any other page is appended.
                if (lowerData.getCurrent_page() == 1) {
                    if (distributorList.size() > 0) {
                        distributorList.clear();
                    }
                }
                distributorList.addAll(assistantLowerBeanList);
                if (distributorAdapter != null) {
                    distributorAdapter.notifyDataSetChanged();
                }

                // The else branch covers both load-more and a plain initData load; after initData
                // a first page that already holds every row also ends paging.
                if (refreshLayout_distributor.isRefreshing()) {
                    refreshLayout_distributor.finishRefresh(0, true, distributorList.size() >= lowerData.getTotal());
                } else {
                    // 刷新加载组件恢复空闲状态
                    if (distributorList.size() == lowerData.getTotal()) {
                        refreshLayout_distributor.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout_distributor.finishLoadMore();
                    }
                }
            } else if (curPage > 1) {
                // An empty later page keeps the loaded rows and ends the paging.
                refreshLayout_distributor.finishLoadMoreWithNoMoreData();
            } else {
                // An empty first page shows the empty view.
                tv_distributor_empty.setVisibility(View.VISIBLE);
                refreshLayout_distributor.setVisibility(View.GONE);
                refreshLayout_distributor.finishRefresh();
            }
        }

    }

    /**
     * Four overloads come from OnCustomClickListener.OnItemClick: two open other screens with the
     * row's dagent_id, one marks a row selected for delete, one does nothing.
     */
    private OnCustomClickListener.OnItemClick onItemClickCallback = new OnCustomClickListener.OnItemClick<AssistantLowerBean>() {
        @Override
        public void onItemClick(int position, AssistantLowerBean assistantLowerBean, boolean isClick) {
            // Opens the execute screen with the row's dagent_id and stu_no under the extras
            // "distributorID" and "distributorStydyNo".
            Intent intent = new Intent(DistributorActivity.this, DistributeExecuteActivity.class);
            intent.putExtra("distributorID", assistantLowerBean.getDagent_id());
            intent.putExtra("distributorStydyNo", assistantLowerBean.getStu_no());
            startActivity(intent);
        }

        @Override
        public void onItemClick(int position, int childPosition, AssistantLowerBean bean, boolean isRefresh) {

        }

        @Override
        public void onItemClick(int position, AssistantLowerBean assistantLowerBean) {
            // Opens the card screen with only "distributorID"; no "agentType" extra is sent, so
            // that screen uses its default 0.
            Intent intent = new Intent(DistributorActivity.this, DistributorCardActivity.class);
            intent.putExtra("distributorID", assistantLowerBean.getDagent_id());
            startActivity(intent);
        }

        @Override
        public void onItemClick(int position, int childPosition, AssistantLowerBean bean) {
            // Makes position the only selected row, e.g. a tap on row 2 of 4 leaves the flags
            // false, false, true, false; childPosition is not used.
            for (int i = 0; i < distributorList.size(); i++) {
                if (position == i) {
                    distributorList.get(i).setSelected(true);
                } else {
                    distributorList.get(i).setSelected(false);
                }
            }
            distributorAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishAct so it returns RESULT_OK like the back arrow;
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
