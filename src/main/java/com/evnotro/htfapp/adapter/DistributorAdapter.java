/*
 * Renders AssistantLowerBean entries as rows, each with a circular avatar, a student-number line,
 * a display name and two action labels. A selection image is shown only while delete mode is on.
 * deleteVisible switches that mode, and rows already bound keep their state until they are
 * rebound. Every click goes to one OnCustomClickListener.OnItemClick and is told apart by
 * overload. The first label sends the position and bean, and the second sends the position, the
 * bean and false. A row tap, only while delete mode is on, sends the position twice followed by
 * the bean.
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

public class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.ViewHolder> {
    private Context context;
    private List<AssistantLowerBean> mDistributorList;
    private OnCustomClickListener.OnItemClick listener;
    /**
     * Read both when binding, to show or hide the selection image, and when a row is tapped. A tap
     * therefore does nothing whenever the flag is false at that moment.
     */
    private boolean isShowDelete;   //false:不显示 true:显示
    private int userCount;
    private int mCurUserType;

    public DistributorAdapter(Context context, List<AssistantLowerBean> items, int curUserType, OnCustomClickListener.OnItemClick listener) {
        this.context = context;
        mDistributorList = items;
        this.mCurUserType = curUserType;
        this.listener = listener;
    }

    /**
     * Only stores the flag. The owner must refresh the adapter afterwards so visible rows show or
     * hide their selection image.
     */
    public void deleteVisible(boolean show) {
        this.isShowDelete = show;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_distributor_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AssistantLowerBean distributorBean = mDistributorList.get(position);

        GlideUtils.circleLoad(context, distributorBean.getAvatar(), R.drawable.icon_subject_default, holder.img_distributor_header);
        // The student number is concatenated into the label, so a null value prints as "null".
        holder.tv_distributor_number.setText("学号：" + distributorBean.getStu_no());
        // The real name wins when present. TextUtils.isEmpty treats both null and "" as absent and
        // falls back to the nickname, which shows as "null" if it is null too.
        if (TextUtils.isEmpty(distributorBean.getRealname())) {
            holder.tv_distributor_name.setText(distributorBean.getNickname() + "");
        } else {
            holder.tv_distributor_name.setText(distributorBean.getRealname() + "");
        }

        if (isShowDelete) {
            holder.img_distributor_check.setVisibility(View.VISIBLE);
            // getSelected alone decides the image. The adapter never flips it, so the click
            // receiver must update the bean and rebind the row for the tick to change.
            if (distributorBean.getSelected()) {
                holder.img_distributor_check.setImageResource(R.drawable.simple_my_selectedsss_12);
            } else {
                holder.img_distributor_check.setImageResource(R.drawable.icon_assign_uncheck);
            }
        } else {
            // GONE rather than INVISIBLE, so the image takes no space in the row outside delete
            // mode.
            holder.img_distributor_check.setVisibility(View.GONE);
        }

        holder.tv_check_distributor_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, distributorBean);
            }
        });
        holder.tv_distribution_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, distributorBean, false);
            }
        });
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowDelete) {
                    // Passing the position twice selects the (int, int, bean) overload, keeping
                    // row taps apart from the (int, bean, boolean) call of the distribution label.
                    listener.onItemClick(position, position, distributorBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDistributorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_distributor_header, img_distributor_check;
        public final TextView tv_distributor_name, tv_distributor_number, tv_check_distributor_card, tv_distribution_card;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            img_distributor_check = v.findViewById(R.id.img_distributor_check);
            img_distributor_header = v.findViewById(R.id.img_distributor_header);
            tv_distributor_name = v.findViewById(R.id.tv_distributor_name);
            tv_distributor_number = v.findViewById(R.id.tv_distributor_number);
            tv_check_distributor_card = v.findViewById(R.id.tv_check_distributor_card);
            tv_distribution_card = v.findViewById(R.id.tv_distribution_card);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
