/*
 * Uses the same row layout as CatalogItemAdapter to show CourseCatalogBean entries as title plus
 * name. The entry flagged as playing gets a mipmap left icon, a down-arrow right icon and purple
 * text. Other rows hide the left icon and use the black_23 color. This callback interface receives
 * only the position, so the receiver must look up the bean in its own list. The list is held by
 * reference, so changing it requires notifying the adapter.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.CourseCatalogBean;

import java.util.List;

/**
 * 目录
 *
 */

public class CatalogListItemAdapter extends RecyclerView.Adapter<CatalogListItemAdapter.ViewHolder> {

    private Context context;

    private List<CourseCatalogBean> mEduList;
    private int progress;

    private OnItemClickCallback onItemClickCallback;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_playing_left;
        public final TextView tv_item_catalog_name;
        public final ImageView img_prepare_play_right;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_playing_left = view.findViewById(R.id.img_playing_left);
            tv_item_catalog_name = view.findViewById(R.id.tv_item_catalog_name);
            img_prepare_play_right = view.findViewById(R.id.img_prepare_play_right);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
    /**
     * The callback is stored as given, and the click handler calls it without a null check, so a
     * non-null callback is required.
     */
    public CatalogListItemAdapter(Context mContext, List<CourseCatalogBean> firstList, OnItemClickCallback onItemClickCallback) {
        this.context = mContext;
        this.mEduList = firstList;
        this.onItemClickCallback = onItemClickCallback;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_catalog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CourseCatalogBean curCatalogBean = mEduList.get(position);
        // The title and name are joined by one space, and either one being null shows up as
        // "null".
        holder.tv_item_catalog_name.setText(curCatalogBean.getTitle()+" "+curCatalogBean.getName());

        // Every styling property is set in both branches, so a recycled row never keeps the
        // highlight of an entry that was playing before.
        if(curCatalogBean.isPlaying()){

            holder.img_playing_left.setVisibility(View.VISIBLE);
            holder.img_playing_left.setImageResource(R.mipmap.iconplayingleft);
            holder.img_prepare_play_right.setImageResource(R.drawable.icon_playing_down);

            // The highlight color is parsed from a #RRGGBB string on each bind.
            holder.tv_item_catalog_name.setTextColor(Color.parseColor("#4838BF"));

        }else{
            holder.img_playing_left.setVisibility(View.GONE);
            holder.img_prepare_play_right.setImageResource(R.drawable.icon_prepare_play_right);

            holder.tv_item_catalog_name.setTextColor(context.getResources().getColor(R.color.black_23));
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the bound position is reported, so the receiver must use it to find the
                // entry in its own copy of the list.
                onItemClickCallback.onItemClick(position);

            }
        });


    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }
}
