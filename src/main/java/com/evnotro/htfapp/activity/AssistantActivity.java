/*
 * Shows a member's cards of one assistant type under two tabs, activated and not activated, each
 * held by a fragment placed in fr_assistant_container. onCreate reads the type from the
 * helper_type extra before building views, and initView creates and shows the activated fragment
 * first. The total and activated counts arrive in getAssistCardInfoSuccess. Card searches come
 * back in searchActivateCardSuccess, which picks the tab from the first result. A distributor
 * entry opens one of two screens depending on the user's agent level.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.fragment.AssistantActivateNoFragment;
import com.evnotro.htfapp.fragment.AssistantActivatedFragment;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.mvp.AssistantInfoBean;
import com.evnotro.htfapp.mvp.AssistantSearchParam;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class AssistantActivity extends BaseImplActivity {

    private EditText edit_assistant_card_num;
    private TextView tv_assistant_all_card_title;
    private TextView tv_assistant_title;
    private TextView tv_assistant_all_card;
    private TextView tv_assistant_activated;
    private TextView tv_assistant_no_activate;
    private TextView tv_assistant_activated_count;

    private TextView tv_distributor;

    /**
     * Fragments already added to the container, in the order they were added; showFragment hides
     * every member except the target.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private AssistantActivatedFragment assistantActivatedFragment;
    private AssistantActivateNoFragment assistantActivateNoFragment;


    private int save_tag_state = 0; //0：已激活标签，1：未激活标签
    /**
     * Assistant type from the helper_type extra, defaulting to 0; it is passed to both fragments
     * and sent as text with each search.
     */
    private int curAssistantType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);

        ImmersionBar.with(this).statusBarDarkFont(false,0.2f)
                .init();

        // Must run before initView, which creates the activated fragment with this type.
        curAssistantType = getIntent().getIntExtra("helper_type",0);

        initView();
        initListener();
        getIntentData();
        initData();
    }


    private void initView() {
        tv_assistant_all_card_title = findViewById(R.id.tv_assistant_all_card_title);
        tv_assistant_title = findViewById(R.id.tv_assistant_title);
        edit_assistant_card_num = findViewById(R.id.edit_assistant_card_num);
        tv_assistant_all_card = findViewById(R.id.tv_assistant_all_card);
        tv_assistant_activated = findViewById(R.id.tv_assistant_activated);
        tv_assistant_no_activate = findViewById(R.id.tv_assistant_no_activate);
        tv_assistant_activated_count = findViewById(R.id.tv_assistant_activated_count);
        tv_distributor = findViewById(R.id.tv_distributor);

        // Makes the activated tab the first one seen, with no search data; the not-activated
        // fragment is created only on its first use.
        addActivatedFragment(null);

        // Agent levels 1 to 4 show the entry (4 opens the card orders). Every other value hides it.
        int isagent = ToolsUtil.getInstance().getUserBean(this).getIsagent();
        boolean boolAgent = isagent == 1||
                isagent == 2||
                isagent == 3||
                isagent == 4;
        if(boolAgent){
            tv_distributor.setVisibility(View.VISIBLE);
        }else {
            tv_distributor.setVisibility(View.GONE);
        }

    }

    private void initData() {
        // Without a token no request is made and the count texts are left unchanged.
        if (isTokenExist()) {
            showMsgProgressDialog();
            mPresenter.getAssistCardNum(ToolsUtil.getInstance().getMembertoken());
        }
    }

    private void initListener() {
        edit_assistant_card_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {

                String cardNo = edit_assistant_card_num.getText().toString().trim();
                // Handles both the keyboard's search action and a hardware search key; the text is
                // trimmed first, so input of only spaces also gets the toast. The type int is sent
                // as text, e.g. 2 becomes "2".
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    if (!TextUtils.isEmpty(cardNo)) {
                        mPresenter.searchActivateCard(ToolsUtil.getInstance().getMembertoken(), new AssistantSearchParam(curAssistantType + "", cardNo));
                    } else {
                        showToast("请输入六位卡号", Gravity.CENTER);
                    }
                }
                // Returning true consumes every editor action, not only searches, so the
                // keyboard's default handling never runs for this field.
                return true;
            }
        });

        tv_assistant_activated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these two clicks change save_tag_state; a search that switches tabs leaves
                // it as it was.
                save_tag_state = 0;
                setActivateClick(null);
            }
        });

        tv_assistant_no_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_tag_state = 1;
                setActivateNoClick(null);
            }
        });

        tv_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agent level is read again at click time; a level outside 1 to 4 starts
                // nothing.
                int isagent = ToolsUtil.getInstance().getUserBean(AssistantActivity.this).getIsagent();
                if(isagent==4){
                    startActivity(new Intent(AssistantActivity.this,AgentBillInfoActivity.class));
                }else if (isagent==1||isagent==2||isagent==3){
                    startActivity(new Intent(AssistantActivity.this,AssisantHelperOS.class));
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 358 returning RESULT_OK while the activated tab was last clicked switches to the
        // not-activated tab with no search data.
        if (requestCode == 358 && resultCode == RESULT_OK&&save_tag_state==0) {
            setActivateNoClick(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Highlights the activated tab, removes the other tab's background (resource 0) and shows the
     * activated fragment; the list, null for a plain tab click, goes to the fragment's
     * setSearchList.
     */
    private void setActivateClick(List<AssistantActivateBean> datas) {
        tv_assistant_activated.setBackgroundResource(R.drawable.simple_selected_001);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.gray_f4));

        tv_assistant_no_activate.setBackgroundResource(0);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.black_76));

        addActivatedFragment(datas);
    }

    /**
     * Mirror of setActivateClick for the not-activated tab.
     */
    private void setActivateNoClick(List<AssistantActivateBean> datas) {
        tv_assistant_activated.setBackgroundResource(0);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.black_76));

        tv_assistant_no_activate.setBackgroundResource(R.drawable.simple_selected_001);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.gray_f4));

        addActivateNoFragment(datas);
    }


    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean assistantInfoBean) {
        // A null bean leaves both counts unchanged. The + "" turns each number into text, e.g. 12
        // becomes "12", because setText given an int would treat it as a string resource id.
        if (assistantInfoBean != null) {
            tv_assistant_all_card.setText(assistantInfoBean.getSumcard() + "");
            tv_assistant_activated_count.setText(assistantInfoBean.getActivetedcard() + "");
        }
    }

    @Override
    public void searchActivateCardSuccess(List<AssistantActivateBean> beans) {
        // Only the first result decides the tab: an empty voucher_no sends the whole list to the
        // not-activated tab, any other value to the activated tab. A null or empty result only
        // shows the toast.
        if (beans != null && !beans.isEmpty()) {
            if (TextUtils.isEmpty(beans.get(0).getVoucher_no())) {
                // An existing fragment gets the list through both setSearchList and searchSuccess.
                // On first use, setActivateNoClick has just built it, and setSearchList alone
                // hands over the list.
                if (assistantActivateNoFragment != null) {
                    setActivateNoClick(beans);
                    assistantActivateNoFragment.searchSuccess(beans);
                } else {
                    setActivateNoClick(beans);
                }
            } else {
                setActivateClick(beans);
                // assistantActivatedFragment is non-null here because initView created it.
                assistantActivatedFragment.searchSuccess(beans);//可激活（已激活）
            }
        } else {
            showToast("该卡号不存在", Gravity.CENTER);
        }
    }

    private void addActivatedFragment(List<AssistantActivateBean> beans) {
        if (assistantActivatedFragment == null) {
            // Created once and reused on later switches. Only setSearchList refreshes its data.
            assistantActivatedFragment = AssistantActivatedFragment.newInstance("", curAssistantType);
        }
        assistantActivatedFragment.setSearchList(beans);
        addFragment(assistantActivatedFragment);
        showFragment(assistantActivatedFragment);
    }

    private void addActivateNoFragment(List<AssistantActivateBean> beans) {
        if (assistantActivateNoFragment == null) {
            assistantActivateNoFragment = AssistantActivateNoFragment.newInstance("", curAssistantType);
        }
        assistantActivateNoFragment.setSearchList(beans);
        addFragment(assistantActivateNoFragment);
        showFragment(assistantActivateNoFragment);
    }


    private void addFragment(Fragment fragment) {
        // The isAdded check keeps a fragment from being added twice as tabs are switched back and
        // forth; only newly added fragments join fragmentList.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fr_assistant_container, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // Each hide and the final show run as separate transactions.
        for (Fragment fg : fragmentList) {
            if (fg != fragment) {
                getSupportFragmentManager().beginTransaction()
                        .hide(fg)
                        .commit();
            }
        }
        getSupportFragmentManager().beginTransaction()
                .show(fragment)
                .commit();
    }

    private void getIntentData() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_assistant;
    }
}
