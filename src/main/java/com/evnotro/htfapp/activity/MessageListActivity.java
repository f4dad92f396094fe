/*
 * Loads the member's messages, replaces the displayed list with them and shows an empty label when
 * none arrive. After a non-empty load it checks for unread entries and, if there are any, asks the
 * presenter to mark messages read. requestSuccess only closes the progress dialog for that
 * request.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.MessageItemAdapter;
import com.evnotro.htfapp.mvp.MessageItemBean;
import com.evnotro.htfapp.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *   消息列表
 */
public class MessageListActivity extends BaseImplActivity {
    private List<MessageItemBean> messageList = new ArrayList<>();
    private MessageItemAdapter messageItemAdapter;
    private RecyclerView rv_message;
    private TextView tv_message_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
        initData();

    }

    /**
     * 获取消息列表
     * @param messageList
     */
    @Override
    public void getMessageListSuccess(List<MessageItemBean> messageList) {
        super.getMessageListSuccess(messageList);
        dismissProgressDialog();
        if (messageList != null
                && messageList.size() > 0) {
            // Clearing first makes each load replace the list rather than extend it.
            this.messageList.clear();
            this.messageList.addAll(messageList);
            messageItemAdapter.notifyDataSetChanged();

            batchChangeRead();
            tv_message_empty.setVisibility(View.GONE);
        } else {
            tv_message_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更改阅读
     */
    private void batchChangeRead() {
        // Joins unread ids with commas; for example, ids 3 (unread), 5 (read) and 8 (unread) give
        // "3,8". The string only decides whether the request is sent, since the call takes just
        // the token.
        StringBuilder sb = new StringBuilder();
        for (MessageItemBean entity : messageList){
            if(entity.getIsread()==0){//0-未读
                if(sb.length()>0){
                    sb.append(",");
                }
                sb.append(entity.getId());
            }
        }
        String msg_ids = sb.toString();
        if(msg_ids.length()>0){
            // A second progress dialog opens here after the load's dialog was dismissed, and
            // requestSuccess closes it.
            showMsgProgressDialog();
            mPresenter.changeAnyMessage(ToolsUtil.getInstance().getMembertoken());
        }
    }


    @Override
    public void requestSuccess(String desc) {
        dismissProgressDialog();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        showMsgProgressDialog();
        String token = ToolsUtil.getInstance().getMembertoken();
        mPresenter.getMessageList(token);
    }

    /**
     * 初始化View
     */
    private void initView() {
        rv_message = findViewById(R.id.rv_message);
        tv_message_empty = findViewById(R.id.tv_message_empty);
        messageItemAdapter = new MessageItemAdapter(MessageListActivity.this, messageList);
        rv_message.setAdapter(messageItemAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_message_list;
    }
}
