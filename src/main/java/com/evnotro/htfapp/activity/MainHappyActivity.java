/*
 * Shows a list of HappyBean items fetched through the presenter with the member token, and opens
 * HappyStudentItemActivity for a tapped item. initView must run before initData so the adapter
 * exists when the success callback arrives.
 */
package com.evnotro.htfapp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.HappyItemAdapter;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.mvp.HappyBean;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *    滑课事件
 */
public class MainHappyActivity extends BaseImplActivity {
    private List<HappyBean> happyBeanList = new ArrayList<>();
    private HappyItemAdapter happyItemAdapter;
    private RecyclerView rv_happy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_happy);
        initView();
        initData();
    }

    protected void initData() {
        showMsgProgressDialog();
        String token = ToolsUtil.getInstance().getMembertoken();
        mPresenter.getHappyList(token);
    }

    @Override
    public void getHappyListSuccess(List<HappyBean> happyBeanList) {
        super.getHappyListSuccess(happyBeanList);
        dismissProgressDialog();
        if (happyBeanList != null && happyBeanList.size() > 0) {
            // Results are appended to the list the adapter already holds rather than replacing it;
            // a null or empty result leaves the list unchanged once the dialog closes.
            this.happyBeanList.addAll(happyBeanList);
            happyItemAdapter.notifyDataSetChanged();
        }
    }

    protected void initView() {
        rv_happy = findViewById(R.id.rv_happy);
        happyItemAdapter = new HappyItemAdapter(MainHappyActivity.this, happyBeanList,onItemClickCallback);
        rv_happy.setAdapter(happyItemAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main_happy;
    }

    OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(MainHappyActivity.this, HappyStudentItemActivity.class);
            // The bean at the tapped position is passed whole under the "happyBean" key, so the
            // position must index the same list the adapter displays.
            intent.putExtra("happyBean", happyBeanList.get(position));
            startActivity(intent);
        }

    };
}
