/*
 * Lists the member's violation records. onCreate builds the list and adapter first, and then
 * initData requests the records with the stored member token. A successful load refills ruleList
 * and switches between the list and the empty hint. A failure keeps any loaded records and shows
 * the hint only when there are none. Tapping a record opens a confirm dialog with its title,
 * content and time, and both buttons only close it.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.AgainstRuleRecordAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.mvp.RuleRecordBean;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 违规记录：打开时取本人的违规记录（violation），有记录列出，没有显示空提示；点一条看详情。
 */
public class AgainstRuleActivity extends BaseImplActivity {

    private TextView tv_against_back, tv_against_empty;
    private RecyclerView rv_against_rule;
    private AgainstRuleRecordAdapter againstRuleRecordAdapter;
    /**
     * The list handed to the adapter; it is refilled in place rather than reassigned, then
     * notifyDataSetChanged is called.
     */
    private final List<RuleRecordBean> ruleList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_against_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_against_rule);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_against_back = findViewById(R.id.tv_against_back);
        tv_against_empty = findViewById(R.id.tv_against_empty);
        rv_against_rule = findViewById(R.id.rv_against_rule);

        rv_against_rule.setLayoutManager(new LinearLayoutManager(this));
        // 这个适配器点击时不判空，必须给 listener
        againstRuleRecordAdapter = new AgainstRuleRecordAdapter(this, ruleList, onItemClickCallback);
        rv_against_rule.setAdapter(againstRuleRecordAdapter);
    }

    private void initListener() {
        tv_against_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        showMsgProgressDialog();
        mPresenter.getAgainstRuleList(ToolsUtil.getInstance().getMembertoken());
    }

    /**
     * Field initialisers run before onCreate, so this callback already exists when initView passes
     * it to the adapter.
     */
    private final OnCustomClickListener.OnItemClickCallback<RuleRecordBean> onItemClickCallback =
            new OnCustomClickListener.OnItemClickCallback<RuleRecordBean>() {
                @Override
                public void onItemClick(int position, RuleRecordBean item) {
                    // A null item is ignored and no dialog opens.
                    if (item == null) {
                        return;
                    }
                    // The confirm text is 知道了 and the cancel button keeps its default text; both
                    // listener methods are empty, so either button just closes the dialog.
                    confirmNormalDialog(item.getTitle(), item.getContent() + "\n\n时间：" + item.getAddtime(), "知道了",
                            true, new OnDialogClickListener() {
                                @Override
                                public void onDialogClick() {
                                }

                                @Override
                                public void onDialogCancel() {
                                }
                            });
                }

                // The other click overloads are required by the interface and do nothing on this
                // screen.
                @Override
                public void onItemClick(int position, RuleRecordBean item, int type) {
                }

                @Override
                public void onItemClick(int position, RuleRecordBean item, boolean isOk) {
                }

                @Override
                public void onItemClick(int position, RuleRecordBean item, int type, boolean isOk) {
                }
            };

    @Override
    public void getAgainstRuleListSuccess(List<RuleRecordBean> list) {
        dismissProgressDialog();
        // Example: a null list clears ruleList, so the empty hint shows and the RecyclerView is
        // hidden.
        ruleList.clear();
        if (list != null) {
            ruleList.addAll(list);
        }
        againstRuleRecordAdapter.notifyDataSetChanged();
        boolean isEmpty = ruleList.isEmpty();
        tv_against_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rv_against_rule.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void requestFail(String desc) {
        super.requestFail(desc);
        // Records already loaded stay visible; the hint appears only when nothing has been loaded.
        tv_against_empty.setVisibility(ruleList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
