/*
 * Looks up a member by a five-character student number and, after confirmation, adds that member
 * as a distributor under the current user. The keyboard search sends searchLowerAssistant.
 * searchLowerAssistantSuccess then shows or hides the result card and stores the found bean, which
 * the add button and confirmDialog read to build the add request. A successful add, the cancel
 * text and the back key all finish the screen with RESULT_OK.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.AssistantLowerBean;
import com.evnotro.htfapp.mvp.AssistantLowerParam;
import com.evnotro.htfapp.mvp.SearchAstLowerParam;
import com.evnotro.htfapp.utils.GlideUtils;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.view.TipsDialog;

/**
 * 搜索分销商，并且将其添加为分销商
 */

public class SearchDistributorActivity extends BaseImplActivity {
    private EditText edit_distributor_study_num;
    private TextView tv_distributor_cancel;
    private RelativeLayout relative_search_distributor;
    private ImageView img_search_header;
    private TextView tv_search_name, tv_search_number, tv_search_to_add;
    /**
     * Holds the most recent non-null search result. The add button does nothing until a search has
     * stored one here.
     */
    private AssistantLowerBean assistantLowerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_distributor);
        initView();
        initListener();
    }

    private void initView() {
        edit_distributor_study_num = findViewById(R.id.edit_distributor_study_num);
        tv_distributor_cancel = findViewById(R.id.tv_distributor_cancel);

        img_search_header = findViewById(R.id.img_search_header);
        tv_search_name = findViewById(R.id.tv_search_name);
        tv_search_number = findViewById(R.id.tv_search_number);
        tv_search_to_add = findViewById(R.id.tv_search_to_add);
        relative_search_distributor = findViewById(R.id.relative_search_distributor);
        // The result card stays hidden until a search finds a member.
        relative_search_distributor.setVisibility(View.GONE);
    }

    private void initListener() {
        edit_distributor_study_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String studentNum = edit_distributor_study_num.getText().toString().trim();
                // A search runs on either the IME search action or a hardware search key. The
                // event can be null for IME actions, so it is null-checked before its key code is
                // read; && binds tighter than ||.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    // The trimmed input must be exactly five characters; for example "1234" and
                    // "123456" are rejected. The characters themselves are not checked.
                    if (TextUtils.isEmpty(studentNum) || studentNum.length() != 5) {
                        showToast("请输五位学号", Gravity.CENTER);
                        return true;
                    }
                    showMsgProgressDialog();
                    mPresenter.searchLowerAssistant(ToolsUtil.getInstance().getMembertoken(), new SearchAstLowerParam(studentNum));
                }
                // Every editor action is consumed, whether or not a search ran.
                return true;
            }
        });

        tv_search_to_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assistantLowerBean != null) {
                    confirmDialog();
                }
            }
        });

        tv_distributor_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });
    }

    @Override
    public void searchLowerAssistantSuccess(AssistantLowerBean bean, String errorMsg) {
        // Closes the progress dialog opened before the search request.
        dismissProgressDialog();
        if (bean != null) {
            relative_search_distributor.setVisibility(View.VISIBLE);
            assistantLowerBean = bean;
            GlideUtils.circleLoad(context, bean.getAvatar(), R.drawable.icon_subject_default, img_search_header);
            tv_search_number.setText("学号：" + bean.getStu_no());
            tv_search_name.setText(bean.getNickname() + "");
        } else {
            //未搜索到该助教
            relative_search_distributor.setVisibility(View.GONE);
            // When nothing is found, the card is hidden, and a toast appears only if the server
            // supplied a message.
            if (!TextUtils.isEmpty(errorMsg)) {
                showToast(errorMsg, Gravity.CENTER);
            }
        }
    }

    /**
     * 添加分销商成功
     */
    @Override
    public void addLowerAssistantSuccess(String response) {
        dismissProgressDialog();
        showToast(response, Gravity.CENTER);
        // Reports RESULT_OK to the caller, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_distributor;
    }

    /**
     * 弹出确认分销商的dialog
     */
    private void confirmDialog() {
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_layout_add_distributor);
        TextView tv_search_to_distributor = tipsSingleDialog.findViewById(R.id.tv_search_to_distributor);
        TextView tv_distributor_cancel = tipsSingleDialog.findViewById(R.id.tv_distributor_cancel);
        TextView tv_distributor_confirm = tipsSingleDialog.findViewById(R.id.tv_distributor_confirm);
        // Reached only after the null check in the add button handler, so the stored bean is
        // present here.
        tv_search_to_distributor.setText("确定添加学号" + assistantLowerBean.getStu_no() + " 为您的分销商吗");
        tv_distributor_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsSingleDialog.dismiss();
                showMsgProgressDialog();
                // Sends the stored member's id, nickname and student number; a success comes back
                // through addLowerAssistantSuccess.
                mPresenter.addLowerAssistant(ToolsUtil.getInstance().getMembertoken(), new AssistantLowerParam(assistantLowerBean.getMember_id(), assistantLowerBean.getNickname(), assistantLowerBean.getStu_no()));
            }
        });
        tv_distributor_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    /**
     * Cancel and back use the same RESULT_OK as a successful add, so the result code alone does
     * not tell the caller whether a distributor was added.
     */
    private void finishAct() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that finishAct sets RESULT_OK instead of letting the default
        // back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
