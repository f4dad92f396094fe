/*
 * Renders AssistantActivateBean entries as rows with a circular avatar, card number, nickname,
 * voucher code and activation time. Most of these fields get a fixed label prefix. A status of
 * exactly 1 shows an extra marker view, and any other status hides it. The list is held by
 * reference from the constructor. This adapter takes no click callback, unlike the adapters that
 * report taps to a listener.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.AssistantActivateBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

/**
 * 已激活助理
 *
 */

public class AssistantActivateAdapter extends RecyclerView.Adapter<AssistantActivateAdapter.ViewHolder> {

    private Context context;

    private List<AssistantActivateBean> mActivateList;
    private int userCount;


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_assistant_header;//头像图片
        public final TextView tv_assistant_card_number;//卡号
        public final TextView tv_assistant_name;//名字
        public final TextView tv_assistant_activate_code;//激活码
        public final TextView tv_assistant_activate_time;//激活时间
        public final TextView tv_repeat_mark;


        /**
         * The holder caches the avatar image and the five text views once, so rebinding a recycled
         * row only updates their content.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            img_assistant_header = view.findViewById(R.id.img_assistant_header);

            tv_assistant_card_number = view.findViewById(R.id.tv_assistant_card_number);
            tv_assistant_name = view.findViewById(R.id.tv_assistant_name);
            tv_assistant_activate_code = view.findViewById(R.id.tv_assistant_activate_code);
            tv_assistant_activate_time = view.findViewById(R.id.tv_assistant_activate_time);
            tv_repeat_mark = view.findViewById(R.id.tv_repeat_mark);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
    public AssistantActivateAdapter(Context mContext, List<AssistantActivateBean> firstList) {
        this.context = mContext;
        this.mActivateList = firstList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_assistant_activate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final AssistantActivateBean curActivateBean = mActivateList.get(position);


        // GlideUtils.circleLoad uses icon_subject_default as the fallback drawable for the header
        // image.
        GlideUtils.circleLoad(context, curActivateBean.getAvatar(), R.drawable.icon_subject_default, holder.img_assistant_header);

        // Each label prefix is joined to the getter's value by string concatenation, so a null
        // value appears as "null" after the prefix instead of failing.
        holder.tv_assistant_card_number.setText("卡号："+curActivateBean.getCard_num());
        holder.tv_assistant_name.setText(""+curActivateBean.getNickname());
        holder.tv_assistant_activate_code.setText("激活码："+curActivateBean.getVoucher_no());
        holder.tv_assistant_activate_time.setText("激活时间："+curActivateBean.getActiveted_time());


        // Visibility is set in both branches because holders are recycled. Without the else
        // branch, a row that once showed the marker would keep it after being rebound to a bean
        // with another status. Status 1 gives VISIBLE; status 0 or 2 gives GONE.
        if(curActivateBean.getStatus()==1){
            holder.tv_repeat_mark.setVisibility(View.VISIBLE);
        }else {
            holder.tv_repeat_mark.setVisibility(View.GONE);
        }


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mActivateList.size();
    }
}
