/*
 * Lists the member's favourite lessons and lets them be removed in batches. onResume asks the
 * presenter for the list every time the page shows. getCollectListSuccess then refills
 * mCollectList, the list given to CollectCatalogAdapter, and reapplies the edit state. In edit
 * state, a row tap or a checkbox toggles the bean's checked flag and the bottom bar shows the
 * count; delete sends the checked ids after a confirm dialog, and deleteCollectSuccess reloads the
 * list. Outside edit state, a row tap opens CoursePlayActivity for that lesson. Checked state
 * lives on the beans themselves and is counted by walking mCollectList.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.CollectCatalogAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.mvp.CollectCatalogBean;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：收藏的课时列表（getCollectList），"编辑"后可勾选几条或全选再删除（deleteCollect，ids 逗号分隔），
 * 点一条进入播放页（CoursePlayActivity：courseID、course_resourse_id、courseName）。
 * 布局 activity_my_collect_list 与 MainSubjectListActivity 共用。
 */
public class MyCollectListActivity extends BaseImplActivity {
    private TextView tv_collect_title;
    private RecyclerView rv_collect_list;
    private TextView tv_collect_select_all;
    private TextView tv_collect_delete;
    private LinearLayout linear_collect_delete;
    private TextView tv_collect_empty;
    private TextView tv_collect_delete_state;

    private CollectCatalogAdapter collectAdapter;
    /**
     * The same list object for the activity's whole life; loads and edits change its contents in
     * place.
     */
    private List<CollectCatalogBean> mCollectList = new ArrayList<>();
    //编辑（勾选删除）状态
    private boolean isEditState;
    /**
     * Only the first load shows a progress dialog; later refreshes from onResume run silently.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_list);
        // initView builds the adapter before onResume makes its first initData call, so the
        // success callback always finds an adapter.
        initView();
        initListener();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_collect_list;
    }

    /**
     * 每次回到本页都重新取列表（在播放页可能取消了收藏）
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        tv_collect_title = findViewById(R.id.tv_collect_title);
        rv_collect_list = findViewById(R.id.rv_collect_list);
        tv_collect_select_all = findViewById(R.id.tv_collect_select_all);
        tv_collect_delete = findViewById(R.id.tv_collect_delete);
        linear_collect_delete = findViewById(R.id.linear_collect_delete);
        tv_collect_empty = findViewById(R.id.tv_collect_empty);
        tv_collect_delete_state = findViewById(R.id.tv_collect_delete_state);

        tv_collect_title.setText("我的收藏");
        tv_collect_empty.setText("暂无收藏");
        // The empty text, the list's visibility and the 管理 button are settled once data arrives in
        // getCollectListSuccess.
        tv_collect_empty.setVisibility(View.GONE);
        tv_collect_delete_state.setVisibility(View.GONE);
        rv_collect_list.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectCatalogAdapter(this, mCollectList, itemClickCallback);
        rv_collect_list.setAdapter(collectAdapter);
        // Runs while the list is still empty, so it only sets the 管理 label, hides the delete bar
        // and hides the checkboxes.
        setEditState(false);
    }

    private void initData() {
        if (isFirstLoad) {
            isFirstLoad = false;
            showMsgProgressDialog();
        }
        mPresenter.getCollectList(ToolsUtil.getInstance().getMembertoken());
    }

    private void initListener() {
        tv_collect_delete_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 管理 and 完成; leaving edit state also unchecks every row.
                setEditState(!isEditState);
            }
        });
        tv_collect_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all is a toggle: if every row is checked it unchecks all, otherwise it
                // checks all. With 3 rows and 2 checked, isAllChecked is false, so all 3 become
                // checked; with an empty list the loop does nothing.
                boolean checkAll = !isAllChecked();
                for (CollectCatalogBean bean : mCollectList) {
                    bean.setChecked(checkAll);
                }
                collectAdapter.notifyDataSetChanged();
                updateDeleteBar();
            }
        });
        tv_collect_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string means nothing is checked, which stops here before any dialog or
                // request.
                final String ids = getCheckedIds();
                if (ids.isEmpty()) {
                    showToast("请选择要删除的收藏");
                    return;
                }
                // The count in the message and the ids both come from the checked beans at click
                // time. ids is captured as final, so the dialog callback sends exactly the rows
                // that were counted.
                confirmNormalDialog("", "确定删除选中的" + getCheckedCount() + "条收藏吗？", "删除", false, new OnDialogClickListener() {
                    @Override
                    public void onDialogClick() {
                        // The progress dialog is closed by deleteCollectSuccess or
                        // deleteCollectFailed.
                        showMsgProgressDialog();
                        mPresenter.deleteCollect(ToolsUtil.getInstance().getMembertoken(), ids);
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });
    }

    /**
     * 切换编辑状态：显示勾选框和底部的全选/删除；退出编辑时清掉勾选
     */
    private void setEditState(boolean edit) {
        // Leaving edit state unchecks every bean first, so a later return to edit mode starts with
        // no selections.
        isEditState = edit;
        if (!edit) {
            for (CollectCatalogBean bean : mCollectList) {
                bean.setChecked(false);
            }
        }
        tv_collect_delete_state.setText(edit ? "完成" : "管理");
        linear_collect_delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        // notifyDataSetChanged redraws every row, so checkboxes appear or vanish and cleared
        // checks show.
        collectAdapter.isShowCheckBox(edit);
        collectAdapter.notifyDataSetChanged();
        updateDeleteBar();
    }

    private void updateDeleteBar() {
        int count = getCheckedCount();
        // The label tells what a tap on select-all would do next.
        tv_collect_select_all.setText(isAllChecked() ? "取消全选" : "全选");
        // For example, 2 checked rows give 删除(2), and none gives plain 删除.
        tv_collect_delete.setText(count > 0 ? "删除(" + count + ")" : "删除");
    }

    private boolean isAllChecked() {
        // An empty list never counts as all checked, so the button reads 全选 when there is nothing
        // to select.
        return !mCollectList.isEmpty() && getCheckedCount() == mCollectList.size();
    }

    private int getCheckedCount() {
        int count = 0;
        for (CollectCatalogBean bean : mCollectList) {
            if (bean.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the ids of checked beans in list order with commas and no trailing comma. For example,
     * checked ids 12, 15 and 20 give "12,15,20", and no checked rows give an empty string.
     */
    private String getCheckedIds() {
        StringBuilder builder = new StringBuilder();
        for (CollectCatalogBean bean : mCollectList) {
            if (bean.isChecked()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(bean.getId());
            }
        }
        return builder.toString();
    }

    private final OnCustomClickListener.OnItemClickCallback<CollectCatalogBean> itemClickCallback = new OnCustomClickListener.OnItemClickCallback<CollectCatalogBean>() {
        @Override
        public void onItemClick(int position, CollectCatalogBean bean) {
            if (isEditState) {
                // 编辑状态下点整行等于点勾选框
                bean.setChecked(!bean.isChecked());
                // Only this row is redrawn, and updateDeleteBar refreshes the count and the
                // select-all label.
                collectAdapter.notifyItemChanged(position);
                updateDeleteBar();
                return;
            }
            // Outside edit state the row opens playback with the lesson's course id, resource id
            // and title.
            Intent intent = new Intent(MyCollectListActivity.this, CoursePlayActivity.class);
            intent.putExtra("courseID", bean.getCourse_id());
            intent.putExtra("course_resourse_id", bean.getCourse_resource_id());
            intent.putExtra("courseName", bean.getCourse_title());
            startActivity(intent);
        }

        @Override
        public void onItemClick(int position, CollectCatalogBean bean, int type) {

        }

        @Override
        public void onItemClick(int position, CollectCatalogBean bean, boolean isChecked) {
            // Takes the checkbox state passed in by the adapter instead of toggling, then
            // refreshes only the bottom bar.
            bean.setChecked(isChecked);
            updateDeleteBar();
        }

        @Override
        public void onItemClick(int position, CollectCatalogBean bean, int type, boolean isOk) {

        }
    };

    @Override
    public void getCollectListSuccess(List<CollectCatalogBean> catalogBeans) {
        super.getCollectListSuccess(catalogBeans);
        dismissProgressDialog();
        // Refilled in place, keeping the object handed to the adapter in initView; a null result
        // is treated as an empty list. The setEditState call below runs notifyDataSetChanged,
        // which redraws the refilled rows.
        mCollectList.clear();
        if (catalogBeans != null) {
            mCollectList.addAll(catalogBeans);
        }
        boolean empty = mCollectList.isEmpty();
        tv_collect_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rv_collect_list.setVisibility(empty ? View.GONE : View.VISIBLE);
        // 管理 is hidden when there is nothing to manage.
        tv_collect_delete_state.setVisibility(empty ? View.GONE : View.VISIBLE);
        // 重新取到的列表没有勾选；列表空了就退出编辑
        setEditState(isEditState && !empty);
    }

    @Override
    public void deleteCollectSuccess(String desc) {
        super.deleteCollectSuccess(desc);
        dismissProgressDialog();
        showToast(desc == null || desc.isEmpty() ? "删除成功" : desc);
        // Set directly instead of through setEditState, so the bar and checkboxes stay until the
        // reloaded list arrives. getCollectListSuccess then calls setEditState(false), which
        // clears checks and hides the bar.
        isEditState = false;
        // Reloads without a progress dialog; rows redraw when getCollectListSuccess runs.
        mPresenter.getCollectList(ToolsUtil.getInstance().getMembertoken());
    }

    @Override
    public void deleteCollectFailed(String desc) {
        super.deleteCollectFailed(desc);
        // Edit state and checks are left as they were, so the same selection can be deleted again.
        dismissProgressDialog();
        showToast(desc);
    }
}
