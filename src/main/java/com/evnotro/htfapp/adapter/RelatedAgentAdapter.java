/*
 * Feeds a RecyclerView from a list of AssistantLowerBean held by reference, so getItemCount and
 * each bind see the list's current contents. onCreateViewHolder inflates the agent row layout, and
 * ViewHolder looks up its four child views once. onBindViewHolder then fills those views for the
 * bean at the given position.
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
import com.evnotro.htfapp.mvp.AssistantLowerBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

/**
 * Shows one row per AssistantLowerBean with a round avatar, name, card count and area.
 */
public class RelatedAgentAdapter extends RecyclerView.Adapter<RelatedAgentAdapter.ViewHolder> {

    //上下文
    private Context context;
    //集合
    private List<AssistantLowerBean> mAgentList;

    public RelatedAgentAdapter(Context context, List<AssistantLowerBean> list) {
        this.context = context;
        this.mAgentList = list;

    }

    @Override
    public RelatedAgentAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //view
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_agent_item, parent, false);
        return new RelatedAgentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RelatedAgentAdapter.ViewHolder holder, final int position) {
        final AssistantLowerBean agentBean = mAgentList.get(position);

        // circleLoad receives the avatar value, the shared default drawable and this row's image
        // view.
        GlideUtils.circleLoad(context, agentBean.getAvatar(), R.drawable.icon_subject_default, holder.img_agent_header);

        // The nickname is passed to setText as is, with no label and no fallback.
        holder.tv_agent_name.setText(agentBean.getNickname());
        // The empty-string prefix turns the card value into text, so setText gets a CharSequence
        // and not a number it would read as a string resource id.
        holder.tv_agent_purchase_count.setText(""+agentBean.getCards());
        // The area is shown unformatted after a fixed label, and a null area would appear as the
        // word null.
        holder.tv_agent_address.setText("地区："+agentBean.getArea());

    }


    @Override
    public int getItemCount() {
        return mAgentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_agent_header;
        public final TextView tv_agent_name;
        public final TextView tv_agent_purchase_count;
        public final TextView tv_agent_address;
        
        

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_agent_header = view.findViewById(R.id.img_agent_header);
            tv_agent_name = view.findViewById(R.id.tv_agent_name);
            tv_agent_purchase_count= view.findViewById(R.id.tv_agent_purchase_count);
            tv_agent_address= view.findViewById(R.id.tv_agent_address);
            

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
