/*
 * Binds a list of CollectCatalogBean items to RecyclerView rows. Each row shows a rounded course
 * picture, the course title, the resource name, the time the item was added and an optional check
 * box. isShowCheckBox sets a flag that is read only in onBindViewHolder, so rows already on screen
 * keep their old check-box visibility until they are bound again. Row taps and check-box changes
 * both go to one OnItemClickCallback and are told apart by overload: a row tap uses the
 * two-argument form, and a check-box change uses the three-argument form carrying the new checked
 * state.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.CollectCatalogBean;
import com.evnotro.htfapp.utils.GlideUtils;
import com.evnotro.htfapp.utils.Utility;

import java.util.List;

public class CollectCatalogAdapter extends RecyclerView.Adapter<CollectCatalogAdapter.ViewHolder> {
    private Context context;
    private List<CollectCatalogBean> mCollectList;
    private OnCustomClickListener.OnItemClickCallback mListener;
    /**
     * Read only in onBindViewHolder, where it chooses VISIBLE or GONE for every row's check box.
     */
    private boolean cbIsShow;  //true:显示 fals:不显示

    public CollectCatalogAdapter(Context context, List<CollectCatalogBean> items, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = context;
        mCollectList = items;
        mListener = listener;
    }

    /**
     * Only stores the flag and does not notify the adapter. Visible rows change only after a
     * rebind, for example after notifyDataSetChanged.
     */
    public void isShowCheckBox(boolean cbIsShow) {
        this.cbIsShow = cbIsShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_collect_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The list is kept by reference, not copied, so changes the owner makes to it show on the
        // next bind. position is always below getItemCount, which returns the size of that same
        // list.
        final CollectCatalogBean collectBean = mCollectList.get(position);

        GlideUtils.roundLoad(context, collectBean.getCourse_pic_url(), R.drawable.icon_subject_default, holder.img_collect_couse);
        // Concatenating "" turns a null title into the text "null" instead of passing null to
        // setText.
        holder.tv_collect_course_name.setText(collectBean.getCourse_title() + "");
        holder.tv_collect_catalog_name.setText(collectBean.getCourse_resource_name() + "");
        // getAdd_time is treated as seconds and multiplied by 1000L to get milliseconds before
        // formatting. The L suffix keeps the product a long even if the getter returns an int, so
        // 3,000,000 seconds becomes 3,000,000,000 ms without overflow.
        holder.tv_collect_addtime.setText("收藏时间：" + Utility.String2Date(collectBean.getAdd_time() * 1000L));

        // Reapplied on every bind so a recycled row follows the current flag rather than the value
        // it had when it was last bound.
        if (cbIsShow) {
            holder.cb_collect_state.setVisibility(View.VISIBLE);
        } else {
            holder.cb_collect_state.setVisibility(View.GONE);
        }

        // Checked state is set from the bean on every bind so a recycled row never keeps the
        // previous item's tick. The previous row's listener is removed first, otherwise restoring
        // the tick would report this row's state for the item the holder showed before.
        holder.cb_collect_state.setOnCheckedChangeListener(null);
        if (collectBean.isChecked()) {
            holder.cb_collect_state.setChecked(true);
        } else {
            holder.cb_collect_state.setChecked(false);
        }

        // The listener is set after setChecked above, so restoring the tick fires no callback.
        holder.cb_collect_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean itself is not updated here. The receiver must store isChecked on
                // collectBean, or the next bind restores the old tick from isChecked().
                mListener.onItemClick(position, collectBean, isChecked);
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap does not toggle the check box. It only reports the row's item through
                // the two-argument overload.
                mListener.onItemClick(position, collectBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCollectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_collect_course_name, tv_collect_catalog_name, tv_collect_addtime;
        public final ImageView img_collect_couse;
        public final CheckBox cb_collect_state;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            img_collect_couse = v.findViewById(R.id.img_collect_couse);
            tv_collect_course_name = v.findViewById(R.id.tv_collect_course_name);
            tv_collect_catalog_name = v.findViewById(R.id.tv_collect_catalog_name);
            tv_collect_addtime = v.findViewById(R.id.tv_collect_addtime);
            cb_collect_state = v.findViewById(R.id.cb_collect_state);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
