/*
 * Lets the user pick unassigned activation cards from a list and assign them to the distributor
 * named in the launching Intent. onCreate reads the member type and the distributor extras, then
 * asks the presenter for the card quota. The quota callback stores it in selectAllCount and calls
 * initData, which loads the card list; the list callback refills mActivateUserList, the same list
 * the adapter draws. Rows are marked through their showAssign flag, either one at a time from the
 * adapter's item callback or in bulk by the tick image. The confirm button joins the marked card
 * numbers with commas and opens a dialog that sends the assign request, and a successful
 * assignment reloads the list. A member type of 3 routes every quota, list and assign call to the
 * planner variants.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.AssistantActivateNoAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.AssigncardParam;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.mvp.AssistantInfoBean;
import com.evnotro.htfapp.mvp.PlannerAssigncardParam;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class DistributeExecuteActivity extends BaseImplActivity {
    private RadioGroup rg_assistant_card;
    private TextView tv_add_distributor;
    private RecyclerView rv_assign_list;
    private TextView tv_assign_empty;
    /**
     * The same instance is handed to the adapter in initView, so the callbacks refill it in place
     * with clear and addAll; assigning a new list to this field would leave the adapter drawing
     * the old one.
     */
    private List<AssistantActivateBean> mActivateUserList = new ArrayList<>();
    private LinearLayout frame_assign;
    private ImageView check_assign;
    private TextView tv_assign_confirm;
    private EditText edit_card_count;
    private AssistantActivateNoAdapter assignActivateNoAdapter;
    private String curCardType;
    private String curDistributorID;
    private String curDistributorStudyNo;
    /**
     * The card quota a confirmation must reach, where 0 means no fixed quota and the user picks
     * any number. It stays at 20 when the quota callback delivers null.
     */
    private int selectAllCount = 20;
    /**
     * The member type taken from the stored user bean; 3 selects the planner quota field and the
     * planner list and assign calls, and any other value selects the distributor ones.
     */
    private int curMemberType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_execute);
        initView();
        initListener();
        // curMemberType must be set before getAssistCard, whose success callback picks the quota and
        // endpoints by member type.
        curMemberType = ToolsUtil.getInstance().getUserBean(DistributeExecuteActivity.this).getIsagent();
        Intent intent = getIntent();
        // distributorID goes into the assign request and the study number only into the
        // confirmation text; both keys must match what the caller puts into the Intent.
        curDistributorID=intent.getStringExtra("distributorID");
        curDistributorStudyNo=intent.getStringExtra("distributorStydyNo");
        getAssistCard();
    }

    private void initView() {
        rg_assistant_card = findViewById(R.id.rg_assistant_card);
        tv_add_distributor = findViewById(R.id.tv_add_distributor);
        rv_assign_list = findViewById(R.id.rv_assign_list);
        tv_assign_empty = findViewById(R.id.tv_assign_empty);
        frame_assign = findViewById(R.id.frame_assign);
        check_assign = findViewById(R.id.check_assign);
        tv_assign_confirm = findViewById(R.id.tv_assign_confirm);
        edit_card_count = findViewById(R.id.edit_card_count);
        // Starts in browse mode, with the selection bar hidden and the tick cleared, which matches
        // adapter show mode 0.
        frame_assign.setVisibility(View.GONE);
        setImgChecked(false);
        // onItemClickCallback is a field initializer, so it is already set when the adapter is
        // built here.
        assignActivateNoAdapter = new AssistantActivateNoAdapter(DistributeExecuteActivity.this, mActivateUserList, onItemClickCallback);
        rv_assign_list.setAdapter(assignActivateNoAdapter);
    }

    /**
     * 获取助理卡信息
     */
    private void getAssistCard() {
        showMsgProgressDialog();
        // Only the quota is fetched here; the list load waits for getAssistCardInfoSuccess, so
        // selectAllCount is known before any row can be marked.
        mPresenter.getAssistCardNum(ToolsUtil.getInstance().getMembertoken());
    }

    /**
     * 展示推荐未分配卡激活列表信息
     */
    private void initData() {
        showMsgProgressDialog();
        // Type 3 loads the planner card list and any other type loads the distributor list.
        if(curMemberType==3){
            mPresenter.getPlannerAssignCardlist(ToolsUtil.getInstance().getMembertoken());
        }else{
            mPresenter.getAssigncardlist(ToolsUtil.getInstance().getMembertoken());
        }

    }

    private void initListener() {
        //卡类型选择RadioGroup
        rg_assistant_card.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each of the three card-type buttons stores its type code and reloads the list;
                // other ids fall through with no effect.
                switch (checkedId) {
                    case R.id.rb_assistant_first_card:
                        curCardType = "0";
                        initData();
                        break;
                    case R.id.rb_assistant_add_card:
                        curCardType = "1";
                        initData();
                        break;
                    case R.id.rb_assistant_score_card:
                        curCardType = "2";
                        initData();
                        break;
                }
            }
        });
        tv_add_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selection bar, using show mode 1 with the bar visible and 0 with it
                // hidden, then redraws every row so the adapter applies the new mode.
                if (frame_assign.getVisibility() != View.VISIBLE) {
                    assignActivateNoAdapter.setShowAssigin(1);
                    frame_assign.setVisibility(View.VISIBLE);
                } else {
                    assignActivateNoAdapter.setShowAssigin(0);
                    frame_assign.setVisibility(View.GONE);
                }
                assignActivateNoAdapter.notifyDataSetChanged();
            }
        });
        check_assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick state lives in the image level, so it is flipped first and then read
                // back by the check below.
                setImgChecked(!isImgChecked());
                Logger.e("onCheckedChanged");
                if (isImgChecked()) {
                    //选择分配卡数量
                    String countStr = edit_card_count.getText().toString().trim();
                    // Empty or zero input unticks the box again. The field takes at most nine
                    // digits (its layout), so Integer.parseInt always reads it.
                    if (TextUtils.isEmpty(countStr) || Integer.parseInt(countStr) == 0) {
                        showToast("请输入分配数量");
                        setImgChecked(false);
                        return;
                    } else {
                        // Example with no quota and 12 rows: typing 5 marks rows 0 to 4 and clears
                        // rows 5 to 11, while typing 15 shows the shortage dialog with 15.
                        int alertCount = mActivateUserList.size();
                        if (!TextUtils.isEmpty(countStr)) {
                            alertCount = Integer.parseInt(countStr);
                            // Asking for more cards than the list holds can't be met, so the tick
                            // is undone and the shortage dialog shown instead.
                            if (alertCount > mActivateUserList.size()) {
                                setImgChecked(false);
                                alertWhenUnenoughCount(alertCount);
                                return;
                            }
                        }

                        // Marks the first alertCount rows in list order and clears the marks of
                        // the rows beyond them, so exactly alertCount cards are selected.
                        for (int i = 0; i < mActivateUserList.size(); i++) {
                            mActivateUserList.get(i).setShowAssign(i < alertCount);
                        }
                    }
                } else {
                    // Unticking clears every mark, including marks made by tapping single rows.
                    for (int i = 0; i < mActivateUserList.size(); i++) {
                        mActivateUserList.get(i).setShowAssign(false);
                    }
                }
                assignActivateNoAdapter.notifyDataSetChanged();
            }
        });
        edit_card_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        tv_assign_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断所选卡的数量，不等于预定数量，就不分配
                StringBuilder ids = new StringBuilder();
                int selectedCount = 0;
                // Walks the rows in list order and joins the marked card numbers with commas, so
                // the string has no leading or trailing comma.
                for (int i = 0; i < mActivateUserList.size(); i++) {
                    if (mActivateUserList.get(i).getShowAssign()) {
                        selectedCount++;
                        ids.append(ids.length() > 0 ? "," : "");
                        ids.append(mActivateUserList.get(i).getCard_num());
                    }
                }

                // && binds tighter than ||, so with no quota any non-empty selection goes to the
                // dialog. Otherwise both the list size and the marked count must reach the quota:
                // with a quota of 20, 25 rows and 20 marked, the dialog opens; with only 15 rows,
                // the shortage dialog appears.
                if (mActivateUserList.size() >= selectAllCount && selectedCount >= selectAllCount || selectAllCount == 0) {
                    if (ids.length() > 0) {
                        confirmDialog(ids.toString());
                    }

                } else {
                    // The 0 passed here only matters when there is no quota, and this branch is
                    // reached only when a quota is set, so the dialog shows the quota.
                    alertWhenUnenoughCount(0);
                }
            }
        });
    }

    private void setImgChecked(boolean checked) {
        if (checked) {
            // setImageLevel stores the level on the ImageView and the drawable set next takes it
            // on, so isImgChecked reads 1 or 0 back from whichever icon is shown.
            check_assign.setImageLevel(1);
            check_assign.setImageResource(R.drawable.icon_assign_check);
        } else {
            check_assign.setImageLevel(0);
            check_assign.setImageResource(R.drawable.icon_assign_uncheck);

        }
    }

    private boolean isImgChecked() {
        // Any nonzero level counts as ticked, and only setImgChecked writes the level.
        return check_assign.getDrawable().getLevel() != 0;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_distribute_execute;
    }

    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean mData) {
        super.getAssistCardInfoSuccess(mData);
        if(mData!=null){
            if(curMemberType==3){
                selectAllCount=mData.getPlanner_cards_num();
            }else{
                selectAllCount=mData.getDistributor_cards_num();
            }

            // With no quota the count field stays editable for free entry; with a quota the field
            // is locked and shows the quota.
            if(selectAllCount==0){
                edit_card_count.setEnabled(true);
            }else{
                edit_card_count.setEnabled(false);
                // The field shows the quota taken for this member type.
                edit_card_count.setText(selectAllCount+"");
            }
            // The adapter gets the same quota, so its rows and this activity agree on the limit.
            assignActivateNoAdapter.setAssignCount(selectAllCount);
        }
        // Runs even when mData is null, keeping the previous quota, so the list loads once the
        // quota request succeeds.
        initData();
    }

    @Override
    public void getAssigncardlistSuccess(List<AssistantActivateBean> mData) {
        dismissProgressDialog();
        // The old rows are dropped before the new ones are added, so a reload never mixes two
        // responses.
        if (mActivateUserList.size() > 0) {
            mActivateUserList.clear();
        }
        if (mData != null && mData.size() > 0) {
            rv_assign_list.setVisibility(View.VISIBLE);
            tv_assign_empty.setVisibility(View.GONE);
            mActivateUserList.addAll(mData);
            // A refill always returns to browse mode, with the bar hidden and show mode 0,
            // whatever was open before.
            frame_assign.setVisibility(View.GONE);
            assignActivateNoAdapter.setShowAssigin(0);
            assignActivateNoAdapter.notifyDataSetChanged();
        } else {
            frame_assign.setVisibility(View.GONE);
            tv_assign_empty.setVisibility(View.VISIBLE);
            rv_assign_list.setVisibility(View.GONE);
        }
        // The add button appears only when there are rows to assign.
        if (mActivateUserList.size() > 0) {
            tv_add_distributor.setVisibility(View.VISIBLE);
        } else {
            tv_add_distributor.setVisibility(View.GONE);
        }
    }

    @Override
    public void assignToOtherSuccess(String msg) {
        dismissProgressDialog();
        showToast(msg, Gravity.CENTER);
        // Reloading pulls the card list again, so the screen reflects the assignment just made.
        initData();
    }

    private void confirmDialog(String ids) {
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_layout_add_distributor);
        TextView tv_search_to_distributor = tipsSingleDialog.findViewById(R.id.tv_search_to_distributor);
        TextView tv_distributor_cancel = tipsSingleDialog.findViewById(R.id.tv_distributor_cancel);
        TextView tv_distributor_confirm = tipsSingleDialog.findViewById(R.id.tv_distributor_confirm);
        tv_search_to_distributor.setText("确定将这些卡号分配给学号为" + curDistributorStudyNo + " 的分销商吗");
        tv_distributor_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
                showMsgProgressDialog();
                // Type 3 sends the planner assign request; other types send the distributor
                // request with the same ids string and distributor id.
                if(curMemberType==3){
                    mPresenter.plannerAssignToOther(ToolsUtil.getInstance().getMembertoken(), new PlannerAssigncardParam(ids, curDistributorID));
                }else{
                    mPresenter.assignToOther(ToolsUtil.getInstance().getMembertoken(), new AssigncardParam(ids, curDistributorID));
                }

            }
        });
        tv_distributor_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        // Tapping outside the dialog or pressing back closes it without sending anything.
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();

    }

    private void alertWhenUnenoughCount(int alertCount) {
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_layout_under_count);
        TextView tv_alert_count = tipsSingleDialog.findViewById(R.id.tv_alert_count);
        ImageView img_alert_count_close = tipsSingleDialog.findViewById(R.id.img_alert_count_close);
        if(curMemberType==3){
            tv_alert_count.setText("卡号数量不足" + edit_card_count.getText().toString() + "张无法分配");
        }else{
            tv_alert_count.setText("卡号数量不足" + selectAllCount + "张无法分配");
        }

        // The text shown comes from this check: with no quota it shows the count passed in, for
        // example 15 when 15 was typed against 12 rows, and otherwise it shows the quota.
        if (selectAllCount == 0) {
            tv_alert_count.setText("卡号数量不足" + alertCount + "张无法分配");
        } else {
            tv_alert_count.setText("卡号数量不足" + selectAllCount + "张无法分配");
        }

        img_alert_count_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    /**
     * Opened by the row-tap callback when one more mark would pass the quota; it reuses the
     * shortage layout with a maximum-count message.
     */
    private void alertWhenOverCount() {
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_layout_under_count);
        TextView tv_alert_count = tipsSingleDialog.findViewById(R.id.tv_alert_count);
        ImageView img_alert_count_close = tipsSingleDialog.findViewById(R.id.img_alert_count_close);
        tv_alert_count.setText("当前最大可分配的卡号数是" + selectAllCount + "张");

        img_alert_count_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    private OnCustomClickListener.OnItemClickCallback onItemClickCallback = new OnCustomClickListener.OnItemClickCallback<AssistantActivateBean>() {
        @Override
        public void onItemClick(int pos, AssistantActivateBean bean) {
            // Counts the current marks first, so the limit check below knows the total before this
            // tap takes effect.
            int selectedCount = 0;
            for (int selectIndex = 0; selectIndex < mActivateUserList.size(); selectIndex++) {
                if (mActivateUserList.get(selectIndex).getShowAssign()) {
                    selectedCount++;
                }
            }
            int checkedCount = 0;
            for (int i = 0; i < mActivateUserList.size(); i++) {
                AssistantActivateBean curBean = mActivateUserList.get(i);
                if (pos == i) {
                    // Only marking an unmarked row can break the quota. With a quota of 20 and 20
                    // rows marked, tapping an unmarked row gives 21 > 20, so the alert shows and
                    // the method returns with nothing changed, while tapping a marked row always
                    // unmarks it.
                    if (!curBean.getShowAssign()) {
                        selectedCount++;
                        if (selectAllCount != 0) {
                            if (selectedCount > selectAllCount) {
                                alertWhenOverCount();
                                return;
                            }
                        }
                    }
                    // Flips the tapped row, and checkedCount then counts the marks after the
                    // change.
                    curBean.setShowAssign(!curBean.getShowAssign());
                }
                if (curBean.getShowAssign()) {
                    checkedCount++;
                }

            }
            // With no quota, the count field follows the taps, so a later tick on the check image
            // marks that same number of rows.
            if (selectAllCount == 0) {
                edit_card_count.setText("" + checkedCount);
            }

            // For type 3, any tap that gets this far sets the tick, including a tap that removes a
            // mark.
            if (curMemberType == 3) {
                setImgChecked(true);
            }
            assignActivateNoAdapter.notifyDataSetChanged();

        }

        // The adapter interface also has three other overloads, which this screen leaves empty.
        @Override
        public void onItemClick(int pos, AssistantActivateBean bean, int cardType) {

        }

        @Override
        public void onItemClick(int pos, AssistantActivateBean bean, boolean isNowCard) {

        }

        @Override
        public void onItemClick(int pos, AssistantActivateBean bean, int cardType, boolean isFirst) {
        }

    };
}
