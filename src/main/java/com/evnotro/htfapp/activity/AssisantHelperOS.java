/*
 * Builds the distributor assistant screen and orders its server calls around one gating request
 * for regulator info. initData sends that request first. Once it ends, either in
 * getRegulateHelperInfoSuccess or in the flagged branch of requestFail, loadAfterRegulate sends
 * the card statistics request and page 1 of the agent list, and isFirstLoaded lets it do so only
 * once. A regulator sees the info panel. Anyone else gets the apply panel, where taps walk an area
 * tree kept in areaPath, areaShownList and selectedArea, and confirming submits an application.
 * The agent list is paged by agentPage, and isAgentLoading both blocks repeat taps and tells
 * requestFail to roll the page back.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.ApplayAreaItemAdapter;
import com.evnotro.htfapp.adapter.RegulateHelperListAdapter;
import com.evnotro.htfapp.adapter.RelatedCountAdapter;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.model.UserBean;
import com.evnotro.htfapp.mvp.AgentReqBean;
import com.evnotro.htfapp.mvp.AllCountAgentData;
import com.evnotro.htfapp.mvp.ApplyRegulatorParam;
import com.evnotro.htfapp.mvp.AssistantInfoBean;
import com.evnotro.htfapp.mvp.AssistantLowerBean;
import com.evnotro.htfapp.mvp.AssistantTypeParam;
import com.evnotro.htfapp.mvp.ExtendQRcodeBean;
import com.evnotro.htfapp.mvp.ExtendQRcodeParam;
import com.evnotro.htfapp.mvp.Province;
import com.evnotro.htfapp.mvp.RegulateAreaBean;
import com.evnotro.htfapp.mvp.RegulateHelperBean;
import com.evnotro.htfapp.utils.GlideUtils;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广助手（AssistantActivity 的“分销商”入口，isagent 1-3）：
 * 按卡类型的卡号统计（cardindex）；入口：我的分销商（DistributorActivity）、关联代理（RelatedAgentActivity）、
 * 进卡订单（AgentBillInfoActivity）；推广二维码（proxyqrcode）；区域监管：是监管时显示监管信息（proxyindex），
 * 不是时可选地区（arealist，已有监管的区域见 areaproxylist）申请（addproxy）；全部代理（allagentlist，分页），
 * 每个代理可查看卡号（DistributorCardActivity）。
 */
public class AssisantHelperOS extends BaseImplActivity {

    private TextView tv_helper_back, tv_helper_card_sum, tv_helper_card_activated, tv_helper_card_unactivated,
            tv_helper_distributor, tv_helper_related, tv_helper_bill, tv_helper_qrcode, tv_helper_regulate_state,
            tv_helper_regulate_area, tv_helper_regulate_first, tv_helper_regulate_add, tv_helper_regulate_other,
            tv_helper_regulate_active, tv_helper_regulate_area_count, tv_helper_apply_path, tv_helper_apply_up,
            tv_helper_apply_confirm, tv_helper_all_agent_title, tv_helper_all_agent_empty, tv_helper_all_agent_more;
    private RadioGroup rg_helper_card_type;
    private ImageView img_helper_qrcode;
    private LinearLayout linear_helper_regulate, linear_helper_apply;
    private EditText edit_helper_apply_mobile;
    private RecyclerView rv_helper_regulate_area, rv_helper_apply_area, rv_helper_taken_area, rv_helper_all_agent;

    /**
     * One adapter type serves two lists: the regulator's own areas and the areas already taken by
     * other regulators.
     */
    private RegulateHelperListAdapter regulateAreaAdapter, takenAreaAdapter;
    private ApplayAreaItemAdapter applyAreaAdapter;
    private RelatedCountAdapter allAgentAdapter;
    /**
     * These lists are the adapters' backing lists, so they are cleared and refilled in place and
     * never reassigned.
     */
    private final List<RegulateAreaBean> regulateAreaList = new ArrayList<>();
    private final List<RegulateAreaBean> takenAreaList = new ArrayList<>();
    /**
     * areaRoots holds the top level from getAreaListSuccess. areaShownList is whatever level the
     * apply list shows now, and showAreaLevel rebuilds it.
     */
    private final List<Province> areaRoots = new ArrayList<>();
    private final List<Province> areaShownList = new ArrayList<>();
    /**
     * 已逐级点开的地区（省、市），最后一个的下级就是当前列出的地区
     */
    private final List<Province> areaPath = new ArrayList<>();
    /**
     * The area that will be applied for. It is either the last entry of areaPath or a leaf child
     * of it, and it is null until the user taps an area or after going up from the top level.
     */
    private Province selectedArea;
    /**
     * Holds every loaded page. A first-page response replaces it and later pages append to it.
     */
    private final List<AssistantLowerBean> allAgentList = new ArrayList<>();

    /**
     * The empty string means all card types. The value is sent as the filter on every statistics
     * request, including the onResume refresh.
     */
    private String curCardType = "";
    /**
     * The page number is 1-based. It is advanced before the request is sent, and requestFail
     * decrements it if that request fails.
     */
    private int agentPage = 1;
    private boolean isAgentLoading;
    /**
     * 监管信息请求未返回。失败只走 requestFail，靠它认出“不是区域监管”的回复
     */
    private boolean isRegulateLoading;
    /**
     * Set by the first loadAfterRegulate call. Until then onResume skips its refresh, so no card
     * request goes out before the regulator reply.
     */
    private boolean isFirstLoaded;

    @Override
    public int getLayout() {
        return R.layout.activity_assisant_helper_os;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assisant_helper_os);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从分销商、卡号页面回来时卡号可能已分配或回收，统计重新取一次
        if (isFirstLoaded) {
            getCardInfo();
        }
    }

    private void initView() {
        tv_helper_back = findViewById(R.id.tv_helper_back);
        rg_helper_card_type = findViewById(R.id.rg_helper_card_type);
        tv_helper_card_sum = findViewById(R.id.tv_helper_card_sum);
        tv_helper_card_activated = findViewById(R.id.tv_helper_card_activated);
        tv_helper_card_unactivated = findViewById(R.id.tv_helper_card_unactivated);
        tv_helper_distributor = findViewById(R.id.tv_helper_distributor);
        tv_helper_related = findViewById(R.id.tv_helper_related);
        tv_helper_bill = findViewById(R.id.tv_helper_bill);
        tv_helper_qrcode = findViewById(R.id.tv_helper_qrcode);
        img_helper_qrcode = findViewById(R.id.img_helper_qrcode);
        tv_helper_regulate_state = findViewById(R.id.tv_helper_regulate_state);
        linear_helper_regulate = findViewById(R.id.linear_helper_regulate);
        tv_helper_regulate_area = findViewById(R.id.tv_helper_regulate_area);
        tv_helper_regulate_first = findViewById(R.id.tv_helper_regulate_first);
        tv_helper_regulate_add = findViewById(R.id.tv_helper_regulate_add);
        tv_helper_regulate_other = findViewById(R.id.tv_helper_regulate_other);
        tv_helper_regulate_active = findViewById(R.id.tv_helper_regulate_active);
        tv_helper_regulate_area_count = findViewById(R.id.tv_helper_regulate_area_count);
        rv_helper_regulate_area = findViewById(R.id.rv_helper_regulate_area);
        linear_helper_apply = findViewById(R.id.linear_helper_apply);
        tv_helper_apply_path = findViewById(R.id.tv_helper_apply_path);
        tv_helper_apply_up = findViewById(R.id.tv_helper_apply_up);
        rv_helper_apply_area = findViewById(R.id.rv_helper_apply_area);
        rv_helper_taken_area = findViewById(R.id.rv_helper_taken_area);
        edit_helper_apply_mobile = findViewById(R.id.edit_helper_apply_mobile);
        tv_helper_apply_confirm = findViewById(R.id.tv_helper_apply_confirm);
        tv_helper_all_agent_title = findViewById(R.id.tv_helper_all_agent_title);
        rv_helper_all_agent = findViewById(R.id.rv_helper_all_agent);
        tv_helper_all_agent_empty = findViewById(R.id.tv_helper_all_agent_empty);
        tv_helper_all_agent_more = findViewById(R.id.tv_helper_all_agent_more);

        // Each adapter gets the activity's own list object. Later code mutates those lists and
        // calls notifyDataSetChanged instead of passing new data.
        regulateAreaAdapter = new RegulateHelperListAdapter(this, regulateAreaList);
        setList(rv_helper_regulate_area, regulateAreaAdapter);
        takenAreaAdapter = new RegulateHelperListAdapter(this, takenAreaList);
        setList(rv_helper_taken_area, takenAreaAdapter);
        applyAreaAdapter = new ApplayAreaItemAdapter(this, areaShownList, onAreaClickCallback);
        setList(rv_helper_apply_area, applyAreaAdapter);
        // 3：行里只有学号、卡数和“查看卡号”
        allAgentAdapter = new RelatedCountAdapter(this, allAgentList, 3, onAgentClickCallback);
        setList(rv_helper_all_agent, allAgentAdapter);

        // Prefills the application phone field with the stored user's number when there is one.
        // The user can still edit it before applying.
        UserBean userBean = ToolsUtil.getInstance().getUserBean(this);
        if (userBean != null && !TextUtils.isEmpty(userBean.getMobile())) {
            edit_helper_apply_mobile.setText(userBean.getMobile());
        }
    }

    /**
     * Shared setup for all four lists: a vertical LinearLayoutManager with nested scrolling turned
     * off.
     */
    private void setList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        tv_helper_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rg_helper_card_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 卡类型：空串全部，0 首卡，1 增卡，2 积分卡
                if (checkedId == R.id.rb_helper_card_first) {
                    curCardType = "0";
                } else if (checkedId == R.id.rb_helper_card_add) {
                    curCardType = "1";
                } else if (checkedId == R.id.rb_helper_card_score) {
                    curCardType = "2";
                } else {
                    curCardType = "";
                }
                getCardInfo();
            }
        });
        tv_helper_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssisantHelperOS.this, DistributorActivity.class);
                // Passes the current user's isagent value as curUserType. getIsagent gives 0 when
                // no user is stored.
                intent.putExtra("curUserType", getIsagent());
                startActivity(intent);
            }
        });
        tv_helper_related.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AssisantHelperOS.this, RelatedAgentActivity.class));
            }
        });
        tv_helper_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AssisantHelperOS.this, AgentBillInfoActivity.class));
            }
        });
        tv_helper_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles. A tap while the code is visible hides it without a new
                // request, and the next tap fetches it again.
                if (img_helper_qrcode.getVisibility() == View.VISIBLE) {
                    img_helper_qrcode.setVisibility(View.GONE);
                    return;
                }
                showMsgProgressDialog();
                // getAgentQRcodeSuccess dismisses the progress dialog opened here.
                mPresenter.getAgentQRcode(ToolsUtil.getInstance().getMembertoken(), new ExtendQRcodeParam(1, ""));
            }
        });
        tv_helper_apply_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going up drops the deepest opened area and selects its parent. For example, path
                // [province, city] becomes [province] with the province selected. From a one-entry
                // path the selection clears.
                if (!areaPath.isEmpty()) {
                    areaPath.remove(areaPath.size() - 1);
                }
                selectedArea = areaPath.isEmpty() ? null : areaPath.get(areaPath.size() - 1);
                showAreaLevel();
            }
        });
        tv_helper_apply_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRegulator();
            }
        });
        tv_helper_all_agent_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a page is in flight are ignored, so the same page is not requested
                // twice.
                if (!isAgentLoading) {
                    agentPage = agentPage + 1;
                    getAllAgent();
                }
            }
        });
    }

    private void initData() {
        // 先问监管信息：失败（不是监管）也只能从 requestFail 知道，所以别的请求等它回来再发
        showMsgProgressDialog();
        // The flag must be set before the request goes out, because requestFail reads it to send
        // this failure to the apply panel.
        isRegulateLoading = true;
        mPresenter.getRegulateHelperInfo(ToolsUtil.getInstance().getMembertoken());
    }

    private void loadAfterRegulate() {
        // Both outcomes of the regulator request lead here. The guard makes the follow-up requests
        // a one-time step for the activity's life.
        if (isFirstLoaded) {
            return;
        }
        isFirstLoaded = true;
        getCardInfo();
        // Paging restarts at 1, so the first response clears the list.
        agentPage = 1;
        getAllAgent();
    }

    private void getCardInfo() {
        mPresenter.getAssistCardInfo(ToolsUtil.getInstance().getMembertoken(), new AssistantTypeParam(curCardType));
    }

    private void getAllAgent() {
        // Cleared again by getAllAgentListSuccess or by requestFail.
        isAgentLoading = true;
        mPresenter.getAllAgentList(ToolsUtil.getInstance().getMembertoken(), new AgentReqBean(agentPage + ""));
    }

    private int getIsagent() {
        UserBean userBean = ToolsUtil.getInstance().getUserBean(this);
        return userBean == null ? 0 : userBean.getIsagent();
    }

    /**
     * 不是区域监管：列出可申请的地区和已有监管的区域
     */
    private void showApplyPanel() {
        tv_helper_regulate_state.setText("您还不是区域监管，可选择区域申请");
        linear_helper_regulate.setVisibility(View.GONE);
        linear_helper_apply.setVisibility(View.VISIBLE);
        // The area tree and the taken-area list are fetched in parallel. Each success callback
        // fills only its own list.
        String token = ToolsUtil.getInstance().getMembertoken();
        mPresenter.getAreaList(token);
        mPresenter.getExistAgentList(token);
    }

    private void showAreaLevel() {
        // Rebuilds the visible level from scratch. It shows the roots when nothing is opened,
        // otherwise the children of the last opened area. A null child list shows an empty level.
        areaShownList.clear();
        if (areaPath.isEmpty()) {
            areaShownList.addAll(areaRoots);
        } else {
            List<Province> districts = areaPath.get(areaPath.size() - 1).getDistricts();
            if (districts != null) {
                areaShownList.addAll(districts);
            }
        }
        applyAreaAdapter.notifyDataSetChanged();
        // The up button appears only once at least one area is opened.
        tv_helper_apply_up.setVisibility(areaPath.isEmpty() ? View.GONE : View.VISIBLE);
        showSelectedArea();
    }

    private void showSelectedArea() {
        if (selectedArea == null) {
            tv_helper_apply_path.setText("请选择申请区域");
            return;
        }
        StringBuilder path = new StringBuilder("已选：");
        // Prints every opened ancestor before the selection, and skips the selection when it is
        // itself the last opened area, so it is not printed twice. Path [P, C] with C selected and
        // path [P] with leaf C selected both give 已选：PC.
        for (Province province : areaPath) {
            if (province != selectedArea) {
                path.append(province.getName());
            }
        }
        path.append(selectedArea.getName());
        tv_helper_apply_path.setText(path.toString());
    }

    private void applyRegulator() {
        // Checks run in order: an area is chosen, the phone is not empty, the phone passes
        // RegexUtils.isMobileSimple. The first failure shows a toast and stops.
        final String mobile = edit_helper_apply_mobile.getText().toString().trim();
        if (selectedArea == null) {
            showToast("请选择申请区域", Gravity.CENTER);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号", Gravity.CENTER);
            return;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast("请输入正确的手机号", Gravity.CENTER);
            return;
        }
        // The selection is copied before the dialog opens. The request then uses the area the user
        // confirmed, even if selectedArea changes while the dialog is up.
        final Province area = selectedArea;
        // The dialog names the area using the path label without its 已选： prefix.
        confirmNormalDialog("申请区域监管", "确定申请成为“" + tv_helper_apply_path.getText().toString().replace("已选：", "")
                + "”的区域监管吗？", "确定", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                showMsgProgressDialog();
                // The result arrives through requestSuccess or requestFail.
                mPresenter.applyRegulator(ToolsUtil.getInstance().getMembertoken(),
                        new ApplyRegulatorParam(area.getId(), mobile));
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    private final OnCustomClickListener.OnItemClickCallback<Province> onAreaClickCallback =
            new OnCustomClickListener.OnItemClickCallback<Province>() {
                @Override
                public void onItemClick(int position, Province item) {
                    if (item == null) {
                        return;
                    }
                    // 点哪一级就选哪一级；有下级的同时展开下级
                    selectedArea = item;
                    // An area with children is pushed onto areaPath and its children are listed. A
                    // leaf only updates the label, so the list stays at this level and tapping
                    // another leaf replaces the selection.
                    if (item.getDistricts() != null && !item.getDistricts().isEmpty()) {
                        areaPath.add(item);
                        showAreaLevel();
                    } else {
                        showSelectedArea();
                    }
                }

                @Override
                public void onItemClick(int position, Province item, int type) {
                }

                @Override
                public void onItemClick(int position, Province item, boolean isOk) {
                }

                @Override
                public void onItemClick(int position, Province item, int type, boolean isOk) {
                }
            };

    private final OnCustomClickListener.OnItemClickCallback<AssistantLowerBean> onAgentClickCallback =
            new OnCustomClickListener.OnItemClickCallback<AssistantLowerBean>() {
                @Override
                public void onItemClick(int position, AssistantLowerBean item) {
                    // “查看卡号”：这个代理的已激活、未激活卡号
                    if (item == null) {
                        return;
                    }
                    // Opens the card list of the tapped agent, keyed by its dagent_id.
                    Intent intent = new Intent(AssisantHelperOS.this, DistributorCardActivity.class);
                    intent.putExtra("distributorID", item.getDagent_id());
                    startActivity(intent);
                }

                @Override
                public void onItemClick(int position, AssistantLowerBean item, int type) {
                }

                @Override
                public void onItemClick(int position, AssistantLowerBean item, boolean isOk) {
                }

                @Override
                public void onItemClick(int position, AssistantLowerBean item, int type, boolean isOk) {
                }
            };

    @Override
    public void getRegulateHelperInfoSuccess(RegulateHelperBean bean) {
        dismissProgressDialog();
        // The flag is cleared first so that later failures take the normal requestFail path.
        isRegulateLoading = false;
        // A null body is treated the same as not being a regulator.
        if (bean == null) {
            showApplyPanel();
        } else {
            tv_helper_regulate_state.setText("您是区域监管");
            linear_helper_apply.setVisibility(View.GONE);
            linear_helper_regulate.setVisibility(View.VISIBLE);
            // An empty area string shows 暂无.
            tv_helper_regulate_area.setText("监管区域：" + (TextUtils.isEmpty(bean.getArea()) ? "暂无" : bean.getArea()));
            // The numeric counts are turned into text by concatenating with an empty string.
            tv_helper_regulate_first.setText(bean.getFstcardnum() + "");
            tv_helper_regulate_add.setText(bean.getInccardnum() + "");
            tv_helper_regulate_other.setText(bean.getOthercardnum() + "");
            tv_helper_regulate_active.setText(bean.getActivecardnum() + "");
            tv_helper_regulate_area_count.setText(bean.getAreacardnum() + "");
            regulateAreaList.clear();
            if (bean.getArealist() != null) {
                regulateAreaList.addAll(bean.getArealist());
            }
            regulateAreaAdapter.notifyDataSetChanged();
        }
        // Runs in both branches and releases the requests that initData held back.
        loadAfterRegulate();
    }

    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean bean) {
        // A null result leaves the previous numbers on screen.
        if (bean == null) {
            return;
        }
        tv_helper_card_sum.setText(bean.getSumcard() + "");
        tv_helper_card_activated.setText(bean.getActivetedcard() + "");
        // The unactivated count is derived here. A total of 10 with 4 activated shows 6, and if
        // activated exceeds the total the value is clamped to 0.
        tv_helper_card_unactivated.setText(Math.max(0, bean.getSumcard() - bean.getActivetedcard()) + "");
    }

    @Override
    public void getAgentQRcodeSuccess(ExtendQRcodeBean data) {
        dismissProgressDialog();
        // A missing or empty QR address only shows a toast, and the image stays hidden.
        if (data == null || TextUtils.isEmpty(data.getQr_code())) {
            showToast("暂无推广二维码", Gravity.CENTER);
            return;
        }
        img_helper_qrcode.setVisibility(View.VISIBLE);
        GlideUtils.normalLoad(this, data.getQr_code(), R.drawable.icon_subject_default, img_helper_qrcode);
    }

    @Override
    public void getAreaListSuccess(List<Province> data) {
        // A new tree resets navigation: path and selection are cleared and the roots shown, so no
        // selection points into the old tree.
        areaRoots.clear();
        if (data != null) {
            areaRoots.addAll(data);
        }
        areaPath.clear();
        selectedArea = null;
        showAreaLevel();
    }

    @Override
    public void getExistAgentListSuccess(List<RegulateAreaBean> data) {
        // Replaced as a whole each time. A null result leaves the list empty.
        takenAreaList.clear();
        if (data != null) {
            takenAreaList.addAll(data);
        }
        takenAreaAdapter.notifyDataSetChanged();
    }

    /**
     * 这个页面只有申请区域监管走 requestSuccess
     */
    @Override
    public void requestSuccess(String desc) {
        dismissProgressDialog();
        showToast(desc, Gravity.CENTER);
        // 申请已提交，刷新已有监管的区域
        mPresenter.getExistAgentList(ToolsUtil.getInstance().getMembertoken());
    }

    @Override
    public void getAllAgentListSuccess(AllCountAgentData data) {
        isAgentLoading = false;
        List<AssistantLowerBean> list = data == null ? null : data.getData();
        Integer currentPage = data == null ? null : data.getCurrent_page();
        // A missing current_page or one of 1 or less replaces the list. Any later page is
        // appended.
        if (currentPage == null || currentPage <= 1) {
            allAgentList.clear();
        }
        if (list != null) {
            allAgentList.addAll(list);
        }
        allAgentAdapter.notifyDataSetChanged();
        // Falls back to the loaded count when the response has no total, which also hides the more
        // button.
        int total = data == null || data.getTotal() == null ? allAgentList.size() : data.getTotal();
        tv_helper_all_agent_title.setText("全部代理（" + total + "）");
        tv_helper_all_agent_empty.setVisibility(allAgentList.isEmpty() ? View.VISIBLE : View.GONE);
        // With a total of 25 and pages of 10, page 1 leaves 10 < 25, so the button shows. Page 3
        // brings 25, so it hides. An empty page always hides it.
        boolean hasMore = list != null && !list.isEmpty() && allAgentList.size() < total;
        tv_helper_all_agent_more.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestFail(String desc) {
        // While the regulator request is pending, any failure is read as not being a regulator,
        // and super.requestFail is not called for it.
        if (isRegulateLoading) {
            // 监管信息取不到（不是区域监管）：换成申请入口，再接着取其他数据
            isRegulateLoading = false;
            dismissProgressDialog();
            showApplyPanel();
            loadAfterRegulate();
            return;
        }
        super.requestFail(desc);
        // Rolls back the page that failed: a failed page 3 returns agentPage to 2, so the next tap
        // asks for page 3 again. Page 1 never drops below 1.
        if (isAgentLoading) {
            isAgentLoading = false;
            if (agentPage > 1) {
                agentPage = agentPage - 1;
            }
        }
    }
}
