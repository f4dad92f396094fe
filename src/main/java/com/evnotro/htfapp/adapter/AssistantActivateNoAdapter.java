/*
 * Lists the card numbers of AssistantActivateBean entries. Each row has an optional checkbox and a
 * copy area that puts the card number on the system clipboard. setShowAssigin decides whether the
 * checkboxes appear. When they do, each box is set from the bean's getShowAssign flag, so the
 * selection lives in the beans rather than in the views. A row tap passes the position and the
 * bean to an optional callback. The setters only store values, which take effect at the next bind,
 * so after a setter call or a change to a bean's flag the caller must notify the adapter before
 * the rows change.
 */
package com.evnotro.htfapp.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.utils.Logger;

import java.util.List;

public class AssistantActivateNoAdapter extends RecyclerView.Adapter<AssistantActivateNoAdapter.ViewHolder> {

    private Context context;

    private List<AssistantActivateBean> mActivateList;
    private OnCustomClickListener.OnItemClickCallback mListener;
    private int userCount;
    private int assignCount;
    /**
     * Binding tests only for 1, so any other value, including the default 0, hides the checkboxes.
     */
    private int isShowAssigin = 0;//分派显示多选按钮0,不显示，1显示


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_assistant_card_number1;//卡号
        public final CheckBox check_assign;
        public final RelativeLayout fzLayout;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            tv_assistant_card_number1 = view.findViewById(R.id.tv_assistant_card_number1);
            check_assign = view.findViewById(R.id.check_assign);
            fzLayout = view.findViewById(R.id.fzLayout);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
    public AssistantActivateNoAdapter(Context mContext, List<AssistantActivateBean> firstList, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = mContext;
        this.mActivateList = firstList;
        this.mListener = listener;
    }

    /**
     * Only stores the mode. Rows already on screen keep their checkbox visibility until they are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setShowAssigin(int isShowAssigin) {
        this.isShowAssigin = isShowAssigin;
    }



    public void setAssignCount(int assignCount) {
        this.assignCount = assignCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_assistant_activate_no, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        final AssistantActivateBean activateInfoBean = mActivateList.get(position);

        // The label prefix is joined by concatenation, so a null card number is shown as "null".
        viewHolder.tv_assistant_card_number1.setText("卡号："+activateInfoBean.getCard_num());

        if(assignCount == 0){
            // The checked state is restored from the bean on every bind, so a recycled CheckBox
            // does not carry the previous row's tick.
            if(isShowAssigin==1){// 显示
                viewHolder.check_assign.setVisibility(View.VISIBLE);
                viewHolder.check_assign.setChecked(activateInfoBean.getShowAssign());

            }else {
                // A hidden box keeps whatever checked state it last had. That state is harmless,
                // because the box is set again from the bean before it is shown.
                viewHolder.check_assign.setVisibility(View.GONE);

            }

        }else {
            if(isShowAssigin==1){// 显示
                viewHolder.check_assign.setVisibility(View.VISIBLE);
                viewHolder.check_assign.setChecked(activateInfoBean.getShowAssign());

            }else {
                viewHolder.check_assign.setVisibility(View.GONE);

            }

        }




        // The copy area copies the card number. The empty-string concatenation turns a null card
        // number into the text "null". The clipboard service is taken from the view's own context,
        // and a short toast confirms the copy.
        viewHolder.fzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 复制卡号到剪贴板
                String content = ""+activateInfoBean.getCard_num();
                ClipboardManager cm = (ClipboardManager) viewHolder.fzLayout.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("label121", content);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(viewHolder.fzLayout.getContext(), "已复制", Toast.LENGTH_SHORT).show();


            }
        });

        // A tap on the whole row logs the position and the bean's current assign flag, then
        // forwards both to the callback if one was given.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    Logger.e(position+"onClick=pos==:"+activateInfoBean.getShowAssign());
                    mListener.onItemClick(position,activateInfoBean);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mActivateList.size();
    }
}
