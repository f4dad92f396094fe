/*
 * Shows the user's profile page and its entries to other activities. Each onResume opens a
 * progress dialog and asks the presenter for the profile with the stored member token. The answer
 * arrives in getMineInfoSuccess, which closes the dialog, fills the avatar, nickname, student
 * number and member badge, copies the agent flag, area and proxy id onto the user bean from
 * ToolsUtil, and keeps the profile in curMineInfoBean. The click handlers read curMineInfoBean, so
 * before the first answer the OA and assistant entries show a refusal toast and settings gets an
 * empty mobile. onViewCreated finds the views before attaching the listeners.
 */
package com.evnotro.htfapp.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.activity.AgainstRuleActivity;
import com.evnotro.htfapp.activity.AssistantActivity;
import com.evnotro.htfapp.activity.FeedbackActivity;
import com.evnotro.htfapp.activity.MyActiveCourseActivity;
import com.evnotro.htfapp.activity.MyCollectListActivity;
import com.evnotro.htfapp.activity.OASystemActivity;
import com.evnotro.htfapp.activity.RecodePractiseActivity;
import com.evnotro.htfapp.activity.SettingActivity;
import com.evnotro.htfapp.mvp.MineInfoBean;
import com.evnotro.htfapp.utils.GlideUtils;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.utils.Utility;
import com.evnotro.htfapp.view.TipsDialog;

public class MineFragment extends BaseImplFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * These are separate from BaseImplFragment's fields with the same names, which are private
     * there; super.onCreate fills those, and this onCreate fills these from the same keys.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Last non-null profile from getMineInfoSuccess; null until the first answer, and kept rather
     * than cleared when a later answer is null.
     */
    private MineInfoBean curMineInfoBean;
    /**
     * Bound in initView; initListener and getMineInfoSuccess use them without null checks, so
     * initView must run first.
     */
    private TextView tv_mine_nickname, tv_mine_studentID, tv_click_to_copy, tv_mine_setting, tv_mine_assistant,
            tv_mine_record, tv_mine_oa, tv_mine_feedback, tv_mine_against;
    private ImageView img_mine_header, img_member_state;
    private FrameLayout frame_mine_collect, frame_mine_course;
    private LinearLayout linear11;
    /**
     * Only dismissed in onHiddenChanged; the null check there covers a dialog that was never
     * created.
     */
    private TipsDialog tipsSingleDialog;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment.
     */

    public static MineFragment newInstance(String param1, String param2) {
        // Builds a MineFragment itself; calling the inherited static BaseImplFragment.newInstance
        // would return the base class instead.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false so the view is not attached here, because the framework adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.layout_main_mine, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initListener calls setOnClickListener on the views that initView finds.
        initView(view);
        initListener();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The dialog is closed on hiding only while showAntiFake is on; otherwise a hidden
        // fragment leaves the dialog as it is.
        if (ToolsUtil.getInstance().showAntiFake()) {
            if (hidden && tipsSingleDialog != null) {
                tipsSingleDialog.dismiss();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.loge("MineFragment", "onResume");
        // Reloads the profile each time the page comes back to the foreground, including after
        // returning from the activities it starts.
        getData();
    }

    @Override
    public int getLayoutId() {
        // Same layout that onCreateView inflates; the two should name the same resource.
        return R.layout.layout_main_mine;
    }

    private void getData() {
        // The dialog opened here is closed by getMineInfoSuccess, or by the inherited
        // requestSuccess or requestFail if the presenter calls one of those instead.
        showProgressDialog();
        mPresenter.getMineInfo(ToolsUtil.getInstance().getMembertoken());
    }


    /**
     * 我的页面
     */

    private void initView(View view) {
        img_mine_header = view.findViewById(R.id.img_mine_header);
        img_member_state = view.findViewById(R.id.img_member_state);
        tv_mine_nickname = view.findViewById(R.id.tv_mine_nickname);
        tv_mine_studentID = view.findViewById(R.id.tv_mine_studentID);
        tv_click_to_copy = view.findViewById(R.id.tv_click_to_copy);
        tv_mine_setting = view.findViewById(R.id.tv_mine_setting);
        tv_mine_record = view.findViewById(R.id.tv_mine_record);
        tv_mine_feedback = view.findViewById(R.id.tv_mine_feedback);
        frame_mine_course = view.findViewById(R.id.frame_mine_course);
        linear11 = view.findViewById(R.id.linear11);
        tv_mine_oa = view.findViewById(R.id.tv_mine_oa);
        tv_mine_against = view.findViewById(R.id.tv_mine_against);
        tv_mine_assistant = view.findViewById(R.id.tv_mine_assistant);
        frame_mine_collect = view.findViewById(R.id.frame_mine_collect);
    }


    private void initListener() {
        tv_mine_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Before the profile arrives the extra is an empty string, so the settings
                // activity always receives a userMobile value.
                if (curMineInfoBean == null) {
                    intent.putExtra("userMobile", "");
                } else {
                    intent.putExtra("userMobile", curMineInfoBean.getMobile());
                }
                startActivity(intent);
            }
        });

        tv_mine_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecodePractiseActivity.class);
                startActivity(intent);
            }
        });

        frame_mine_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyActiveCourseActivity.class);
                // Started for a result with request code 101, unlike the other entries, which use
                // plain startActivity.
                startActivityForResult(intent, 101);
            }
        });
        tv_mine_oa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isoa == 1 opens the OA activity; a null profile or any other value shows
                // the not-enabled toast.
                if (curMineInfoBean != null && curMineInfoBean.getIsoa() == 1) {
                    Intent intent = new Intent(getActivity(), OASystemActivity.class);
                    startActivity(intent);
                } else {
                    showToastGravity("您暂未开通OA系统权限", Gravity.CENTER);
                }
            }
        });
        tv_mine_against.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AgainstRuleActivity.class);
                startActivity(intent);
            }
        });

        tv_click_to_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads the displayed text, not curMineInfoBean, so what is copied is whatever the
                // label currently shows; empty text copies nothing and shows no toast.
                String ID = tv_mine_studentID.getText().toString().trim();
                if (!TextUtils.isEmpty(ID)) {
                    // Keeps the text after the full-width colon written by getMineInfoSuccess:
                    // "学号：A12" yields "A12". With no colon, indexOf gives -1, so substring(0)
                    // copies the whole text.
                    String pasteText = ID.substring(ID.indexOf("：") + 1);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(getActivity().getString(R.string.app_name), pasteText);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    showToastGravity("学号已复制", Gravity.CENTER);

                }
            }
        });

        tv_mine_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-zero isagent opens the assistant activity, and the exact value is passed
                // on as helper_type; 0 or a null profile shows the not-enabled toast.
                if (curMineInfoBean != null && curMineInfoBean.getIsagent() != 0) {
                    Intent intent = new Intent(getActivity(), AssistantActivity.class);
                    intent.putExtra("helper_type", curMineInfoBean.getIsagent());
                    startActivity(intent);
                } else {
                    showToastGravity("您暂未开通推广助手权限", Gravity.CENTER);
                }
            }
        });

        frame_mine_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCollectListActivity.class);
                startActivity(intent);
            }
        });

        tv_mine_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getMineInfoSuccess(MineInfoBean mineInfoBean) {
        dismissProgressDialog();
        // A null profile hides only the assistant entry; curMineInfoBean and the other views keep
        // their earlier state, and the row check below still uses the current OA visibility.
        if (mineInfoBean == null) {
            tv_mine_assistant.setVisibility(View.GONE);
        } else {
            curMineInfoBean = mineInfoBean;
            // Sets the agent flag, area and proxy id on the user bean that ToolsUtil returns,
            // fetching that bean once for each field.
            ToolsUtil.getInstance().getUserBean(getActivity()).setIsagent(mineInfoBean.getIsagent());
            ToolsUtil.getInstance().getUserBean(getActivity()).setArea(mineInfoBean.getArea());
            ToolsUtil.getInstance().getUserBean(getActivity()).setProxyid(mineInfoBean.getProxyid());
            GlideUtils.circleLoad(getActivity(), mineInfoBean.getAvatar(), R.drawable.icon_default_header, img_mine_header);
            // A null nickname shows as empty text.
            tv_mine_nickname.setText(mineInfoBean.getNickname());
            // The prefix ends in a full-width colon, which the copy handler splits on to recover
            // the bare number.
            tv_mine_studentID.setText("学号：" + mineInfoBean.getStu_no());
            if (mineInfoBean.getIsoa() == 1) {
                tv_mine_oa.setVisibility(View.VISIBLE);
            } else {
                tv_mine_oa.setVisibility(View.GONE);
            }

            // Only status 1 selects the member icon; every other value selects the non-member
            // icon.
            if (mineInfoBean.getStatus() == 1) {
                img_member_state.setImageResource(R.drawable.icon_yes_member);
            } else {
                img_member_state.setImageResource(R.drawable.icon_no_member);
            }

            // curMineInfoBean was set to mineInfoBean above, so this tests the same isagent value
            // that the assistant click handler later reads.
            if (curMineInfoBean.getIsagent() != 0) {
                tv_mine_assistant.setVisibility(View.VISIBLE);
            } else {
                tv_mine_assistant.setVisibility(View.GONE);
            }
        }

        // The row is hidden when neither entry is visible, and shown again once a later response
        // enables OA or assistant.
        if (tv_mine_oa.getVisibility() != View.VISIBLE &&
                tv_mine_assistant.getVisibility() != View.VISIBLE) {
            linear11.setVisibility(View.GONE);
        } else {
            // Example: isoa 0 with isagent 2 hides the OA entry but shows the assistant entry, so
            // the row stays visible.
            linear11.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the guide only when Utility.getMideGuidHelp returns true for this activity; both flags
     * are passed through unchanged.
     */
    private void invokeMideGuidHelp(boolean showGuide, boolean haveStatus) {
        if (Utility.getMideGuidHelp(getActivity())) {
            showMineGuideDialog(showGuide, haveStatus);
        }
    }

    private void showMineGuideDialog(boolean showGuide, boolean haveStatus) {
    }
}
