/*
 * Renders a list of AssistantLowerBean as rows with an avatar, a display name, three card counts,
 * student numbers, an area and several action labels. The type code given at construction decides
 * which of these views are visible. onBindViewHolder first fills the common fields. A branch on
 * type then picks the count getters and shows or hides the per-type views. Last, each action view
 * is wired to one overload of the shared OnItemClickCallback. deleteVisible toggles a selection
 * icon whose image follows each bean's selected flag.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.AssistantLowerBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

public class RelatedCountAdapter extends RecyclerView.Adapter<RelatedCountAdapter.ViewHolder> {

    //上下文
    private Context context;
    //集合
    private List<AssistantLowerBean> mAgentList;

    /**
     * All rows share this callback. Each action view calls a different onItemClick overload, so
     * the caller tells the actions apart by the argument list.
     */
    private OnCustomClickListener.OnItemClickCallback mListener;

    /**
     * This flag is false by default, so the selection icon stays hidden until deleteVisible(true)
     * is called.
     */
    private boolean isShowDelete;

    private int type;//0我的校长  1我的服务专员  2我的学员  3我的省代 4我的市代  5我的区代

    public RelatedCountAdapter(Context context, List<AssistantLowerBean> list, int  type, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = context;
        this.mAgentList = list;
        this.mListener = listener;
        this.type = type;
        
    }
    /**
     * This only stores the flag. Rows already on screen keep their icon state until they are bound
     * again, for example after the caller calls notifyDataSetChanged.
     */
    public void deleteVisible(boolean  isShow){
        this.isShowDelete = isShow;
    } 

    @Override
    public RelatedCountAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //view
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_agent_count, parent, false);
        return new RelatedCountAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( final  RelatedCountAdapter.ViewHolder holder,  final int position) {
        final AssistantLowerBean agentBean = mAgentList.get(position);

        GlideUtils.circleLoad(context, agentBean.getAvatar(), R.drawable.icon_subject_default, holder.img_agent_count_header);
        // TextUtils.isEmpty covers both null and an empty string, so the real name is used only
        // when it has text and the nickname is used otherwise.
        if(TextUtils.isEmpty(agentBean.getRealname())){
            holder.tv_agent_count_name.setText(agentBean.getNickname());
        }else{
            holder.tv_agent_count_name.setText(agentBean.getRealname());
        }
        // The assign label is hidden for every row first and turned back on only for types 5 and
        // 6, so a recycled holder never keeps it from an earlier bind.
        holder.tv_agent_count_assign.setVisibility(View.GONE);
        // Type 0 reads its counts from getCardcount, getActivetedcardcount and
        // getUnactivecardcount, while every other numbered type uses the getCardscount family.
        // Type 0 is also the only branch that shows distributor11 and hides the distributor label.
        if(type == 0){//我的校长
            
            holder.tv_agent_all_count.setText(""+agentBean.getCardcount());
            holder.tv_agent_open_count.setText(""+agentBean.getActivetedcardcount());
            holder.tv_agent_unavailable_count.setText(""+agentBean.getUnactivecardcount());
            holder.tv_agent__count_distributor11.setVisibility(View.VISIBLE);
            
            holder.tv_agent_count_stuno.setVisibility(View.GONE);
            holder.tv_agent__count_distributor.setVisibility(View.GONE);
            holder.tv_agent_under_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_count_planner.setVisibility(View.VISIBLE);
        }else if(type == 1){//我的服务专员
           
            // Type 1 keeps the under-stuno and planner views visible like type 0, but it sets the
            // distributor label's text and hides distributor11.
            holder.tv_agent_all_count.setText(""+agentBean.getCardscount());
            holder.tv_agent_open_count.setText(""+agentBean.getActivecardscount());
            holder.tv_agent_unavailable_count.setText(""+agentBean.getUnactivecardscount());
            holder.tv_agent__count_distributor.setText("查看卡号");
            holder.tv_agent__count_distributor11.setVisibility(View.GONE);
            holder.tv_agent_count_stuno.setVisibility(View.GONE);
            holder.tv_agent_under_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_count_planner.setVisibility(View.VISIBLE);
        }else if(type == 2){
            
            // Types 2 to 6 make the same visibility choice: the stuno view is shown, and the
            // under-stuno and planner views are hidden. Type 2 sets no text on the distributor
            // label.
            holder.tv_agent_all_count.setText(""+agentBean.getCardscount());
            holder.tv_agent_open_count.setText(""+agentBean.getActivecardscount());
            holder.tv_agent_unavailable_count.setText(""+agentBean.getUnactivecardscount());

            holder.tv_agent__count_distributor11.setVisibility(View.GONE);
            holder.tv_agent_count_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_under_stuno.setVisibility(View.GONE);
            holder.tv_agent_count_planner.setVisibility(View.GONE);
            
        }else if(type == 3){//我的省代
            // Types 3 and 4 bind exactly the same views and values; only the type code differs.
            holder.tv_agent_all_count.setText(""+agentBean.getCardscount());
            holder.tv_agent_open_count.setText(""+agentBean.getActivecardscount());
            holder.tv_agent_unavailable_count.setText(""+agentBean.getUnactivecardscount());
            
            holder.tv_agent__count_distributor11.setVisibility(View.GONE);
            holder.tv_agent__count_distributor.setText("查看卡号");
            
            holder.tv_agent_count_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_under_stuno.setVisibility(View.GONE);
            holder.tv_agent_count_planner.setVisibility(View.GONE);
        }else if(type == 4){//我的市代
           
            holder.tv_agent_all_count.setText(""+agentBean.getCardscount());
            holder.tv_agent_open_count.setText(""+agentBean.getActivecardscount());
            holder.tv_agent_unavailable_count.setText(""+agentBean.getUnactivecardscount());

            holder.tv_agent__count_distributor11.setVisibility(View.GONE);
            holder.tv_agent__count_distributor.setText("查看卡号");
            
            holder.tv_agent_count_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_under_stuno.setVisibility(View.GONE);
            holder.tv_agent_count_planner.setVisibility(View.GONE);
        }else if(type == 5){
          
            // Types 5 and 6 add the assign label to the type 3 and 4 layout, which gives their
            // rows an extra action.
            holder.tv_agent_all_count.setText(""+agentBean.getCardscount());
            holder.tv_agent_open_count.setText(""+agentBean.getActivecardscount());
            holder.tv_agent_unavailable_count.setText(""+agentBean.getUnactivecardscount());

            holder.tv_agent__count_distributor11.setVisibility(View.GONE);
            holder.tv_agent__count_distributor.setText("查看卡号");

            holder.tv_agent_count_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_under_stuno.setVisibility(View.GONE);
            holder.tv_agent_count_planner.setVisibility(View.GONE);
            holder.tv_agent_count_assign.setVisibility(View.VISIBLE);
        }else if(type == 6){

            holder.tv_agent_all_count.setText(""+agentBean.getCardscount());
            holder.tv_agent_open_count.setText(""+agentBean.getActivecardscount());
            holder.tv_agent_unavailable_count.setText(""+agentBean.getUnactivecardscount());

            holder.tv_agent__count_distributor11.setVisibility(View.GONE);
            holder.tv_agent__count_distributor.setText("查看卡号");

            holder.tv_agent_count_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_under_stuno.setVisibility(View.GONE);
            holder.tv_agent_count_planner.setVisibility(View.GONE);
            holder.tv_agent_count_assign.setVisibility(View.VISIBLE);
        }else{
            // Any other type code sets no counts and no label text, only the same visibility as
            // types 2 to 4.
            holder.tv_agent__count_distributor11.setVisibility(View.GONE);
            holder.tv_agent_count_stuno.setVisibility(View.VISIBLE);
            holder.tv_agent_under_stuno.setVisibility(View.GONE);
            holder.tv_agent_count_planner.setVisibility(View.GONE);
        }

        // Both student number views get the same text on every bind, and the type branches above
        // decide which of the two is visible.
        holder.tv_agent_count_stuno.setText("学号："+agentBean.getStu_no());
        holder.tv_agent_under_stuno.setText("学号："+agentBean.getStu_no());
        holder.tv_agent__count_address.setText("地址："+agentBean.getArea());

        
        // With selection on, the icon becomes visible and its image follows the bean's selected
        // flag. Both images are set explicitly, so a recycled holder shows the current bean's
        // state.
        if(isShowDelete){
            holder.img_agent_count_check.setVisibility(View.VISIBLE);
            if(agentBean.getSelected()){
                holder.img_agent_count_check.setImageResource(R.drawable.icon_assign_check);
            }else{
                holder.img_agent_count_check.setImageResource(R.drawable.icon_assign_uncheck);
            }
        }else{
            holder.img_agent_count_check.setVisibility(View.GONE);
            
        }

        // The listeners are created again on each bind and capture that bind's position and bean.
        // Both card labels call the same two-argument overload, so either one triggers the same
        // callback.
        holder.tv_agent__count_distributor11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position,agentBean);
            }
        });
        holder.tv_agent__count_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position,agentBean);
            }
        });
        // The assign label passes the fixed number 5 as a third argument, whether the adapter type
        // is 5 or 6.
        holder.tv_agent_count_assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position,agentBean,5);
            }
        });
        // The planner label uses the overload that takes a boolean, here false.
        holder.tv_agent_count_planner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position,agentBean,false);
            }
        });

        
        // A tap anywhere on the row goes to the four-argument overload, which passes the position
        // twice along with false.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position,agentBean,position,false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAgentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_agent_count_header;
        public final TextView tv_agent_count_name;
        public final TextView tv_agent_count_stuno;//学号
        public final TextView tv_agent_all_count;//所辖
        public final TextView tv_agent_open_count;//开通
        public final TextView tv_agent_unavailable_count;//未开通
        public final TextView tv_agent__count_address;//地址
        public final TextView tv_agent__count_distributor;//查看卡号   查看学员
        public final TextView tv_agent_under_stuno;//辖下学员的学号
        public final TextView tv_agent_count_planner;//查看服务专员学号(和查看卡号影藏) 
        public final TextView tv_agent_count_assign;//分配服务专员
        public final ImageView img_agent_count_check;//选择
        public final TextView tv_agent__count_distributor11;//查看卡号
        
        

        /**
         * Each lookup runs once per inflated row, so every later bind reuses the cached views.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_agent_count_header = view.findViewById(R.id.img_agent_count_header);
            tv_agent_count_name = view.findViewById(R.id.tv_agent_count_name);
            tv_agent_count_stuno = view.findViewById(R.id.tv_agent_count_stuno);
            tv_agent_all_count= view.findViewById(R.id.tv_agent_all_count);
            tv_agent_open_count= view.findViewById(R.id.tv_agent_open_count);
            tv_agent_unavailable_count= view.findViewById(R.id.tv_agent_unavailable_count);
            tv_agent__count_address= view.findViewById(R.id.tv_agent__count_address);
            tv_agent__count_distributor= view.findViewById(R.id.tv_agent__count_distributor);
            tv_agent_under_stuno= view.findViewById(R.id.tv_agent_under_stuno);
            tv_agent_count_planner= view.findViewById(R.id.tv_agent_count_planner);
            tv_agent_count_assign = view.findViewById(R.id.tv_agent_count_assign);
            img_agent_count_check = view.findViewById(R.id.img_agent_count_check);
            tv_agent__count_distributor11= view.findViewById(R.id.tv_agent__count_distributor11);
            

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
