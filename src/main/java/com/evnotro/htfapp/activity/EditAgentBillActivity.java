/*
 * Takes a card order from the user: name, phone, card count and delivery address, checked in that
 * order, stopping at the first failure with a centred toast. When all pass it opens a progress
 * dialog and sends the order through the presenter along with the area of the stored user.
 * addAgentOrderSuccess then dismisses the progress dialog and shows a confirmation dialog, whose
 * back button closes the screen.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.AgentBillSubmitBean;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;

/*
 * 填写订单   (加盟商)
 * */
public class EditAgentBillActivity extends BaseImplActivity {
    private EditText edit_agent_name, edit_agent_phone, edit_agent_purchase_count, edit_agent_address;
    private TextView tv_agent_confirm, tv_agent_belong_address;

    @Override
    public int getLayout() {
        return R.layout.activity_edit_agent_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_agent_bill);
        initView();
    }

    private void initView() {
        edit_agent_name = findViewById(R.id.edit_agent_name);
        edit_agent_phone = findViewById(R.id.edit_agent_phone);
        edit_agent_purchase_count = findViewById(R.id.edit_agent_purchase_count);
        edit_agent_address = findViewById(R.id.edit_agent_address);
        tv_agent_confirm = findViewById(R.id.tv_agent_confirm);
        tv_agent_belong_address = findViewById(R.id.tv_agent_belong_address);
        // The area of the stored user is shown as read-only text, and the same area is sent with
        // the order; concatenating with "" turns it into a string for setText.
        tv_agent_belong_address.setText(ToolsUtil.getInstance().getUserBean(this).getArea()+"");
        tv_agent_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed before it is checked, so input made only of spaces counts
                // as empty.
                String name = edit_agent_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写姓名", Gravity.CENTER);
                    return;
                }
                String phone = edit_agent_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写联系电话", Gravity.CENTER);
                    return;
                }

                // Runs only after the empty check and uses the Blankj RegexUtils simple
                // mobile-number pattern.
                if (!RegexUtils.isMobileSimple(phone)) {
                    showToast("请输入正确的手机号", Gravity.CENTER);
                    return;
                }

                // Only emptiness is checked here; the count is passed on as the trimmed text.
                String count = edit_agent_purchase_count.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    showToast("请填写进卡数量", Gravity.CENTER);
                    return;
                }

                String address = edit_agent_address.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    showToast("请填写您的收货地址", Gravity.CENTER);
                    return;
                }

                // length counts chars, so 30 characters of any kind pass and a 31-character
                // address is refused.
                if (address.length() > 30) {
                    showToast("收货地址不得大于30个汉字", Gravity.CENTER);
                    return;
                }
                showMsgProgressDialog();
                // The order is built from name, phone, area, address and count, in that order;
                // success arrives in addAgentOrderSuccess.
                mPresenter.addAgentOrder(ToolsUtil.getInstance().getMembertoken(),
                        new AgentBillSubmitBean(name,phone,  ToolsUtil.getInstance().getUserBean(EditAgentBillActivity.this).getArea(),address,count));
            }
        });
    }

    /**
     * Shows the confirmation after a successful submit; only its back button closes the form.
     */
    private void confirmDialog() {
        TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_layout_agent_confirm);

        TextView tv_agent_dialog_back = tipsSingleDialog.findViewById(R.id.tv_agent_dialog_back);

        tv_agent_dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsSingleDialog.dismiss();
                // The dialog is dismissed before finish, so it does not outlive the closing
                // activity.
                finish();
            }
        });

        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    @Override
    public void addAgentOrderSuccess(String data) {
        // The progress dialog is closed first, so the confirmation is not shown on top of it.
        dismissProgressDialog();
        confirmDialog();
    }
}
