/*
 * Binds AgentBillBean records to rows of inflate_agent_info_item. Each row shows the real name,
 * the phone, the area and an application time formatted from the bean's add_time. The adapter
 * keeps the caller's list by reference and sizes itself from it. Only the confirm text view is
 * wired to the callback. That callback gets the position and a null item, so the receiver has to
 * look up the record by position in its own copy of the list.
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
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.AgentBillBean;
import com.evnotro.htfapp.utils.Utility;

import java.util.List;

public class AgentBillInfoAdapter extends RecyclerView.Adapter<AgentBillInfoAdapter.ViewHolder> {

    private Context context;

    private List<AgentBillBean> mBillList;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView tv_agent_info_state_label;//领取标签
        public final TextView tv_agent_info_name;//名字
        public final TextView tv_agent_info_phone;//手机号
        public final TextView tv_agent_info_belong_address;//归属地址
        public final TextView tv_agent_info_count;
        public final TextView tv_agent_info_address;
        public final TextView tv_agent_info_time;
        public final TextView tv_agent_info_confirm;
        public final TextView tv_agent_info_belong_type;



        /**
         * The holder caches all nine child views plus the root, so that binding only sets content
         * on views it already has.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            tv_agent_info_state_label = view.findViewById(R.id.tv_agent_info_state_label);

            tv_agent_info_name = view.findViewById(R.id.tv_agent_info_name);
            tv_agent_info_phone = view.findViewById(R.id.tv_agent_info_phone);
            tv_agent_info_belong_address = view.findViewById(R.id.tv_agent_info_belong_address);
            tv_agent_info_count = view.findViewById(R.id.tv_agent_info_count);
            tv_agent_info_address = view.findViewById(R.id.tv_agent_info_address);

            tv_agent_info_time = view.findViewById(R.id.tv_agent_info_time);
            tv_agent_info_confirm = view.findViewById(R.id.tv_agent_info_confirm);

            tv_agent_info_belong_type = view.findViewById(R.id.tv_agent_info_belong_type);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
    public AgentBillInfoAdapter(Context mContext, List<AgentBillBean> firstList, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = mContext;
        this.mBillList = firstList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_agent_info_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final AgentBillBean curBillBean = mBillList.get(position);


        holder.tv_agent_info_name.setText(curBillBean.getRealname());
        holder.tv_agent_info_phone.setText(curBillBean.getTelphone());
        holder.tv_agent_info_belong_address.setText(curBillBean.getArea());
        // add_time is multiplied by 1000L, so it is treated as seconds and passed to
        // Utility.String2Date as milliseconds. The L suffix makes the product a long. For example,
        // 3,000,000 seconds gives 3,000,000,000 ms, which is above the int maximum of
        // 2,147,483,647 but still fits in a long.
        holder.tv_agent_info_time.setText("申请时间："+ Utility.String2Date(curBillBean.getAdd_time()*1000L));


        // Only the confirm view reacts to taps, not the whole row. A null listener makes the tap
        // do nothing. The item argument is always null here, so the position is the only key the
        // receiver gets.
        holder.tv_agent_info_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mListener!=null){
                    mListener.onItemClick(position,null);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mBillList.size();
    }
}
