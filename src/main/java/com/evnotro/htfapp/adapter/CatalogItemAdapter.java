/*
 * Shows catalog entries as rows of title plus name. The entry whose isPlaying flag is set is
 * highlighted with a left icon, a down-arrow right icon and blue text. Other rows hide the left
 * icon and use the black_23 color. The highlight is read from the beans at bind time, so moving
 * the playing state means changing the flags and notifying the adapter. Taps pass the position and
 * the bean to the callback.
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
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.CatalogInfoBean;

import java.util.List;

/**
 * 目录
 *
 */

public class CatalogItemAdapter extends RecyclerView.Adapter<CatalogItemAdapter.ViewHolder> {

    private Context context;

    private List<CatalogInfoBean> mCatalogList;

    private OnCustomClickListener.OnItemClickCallback mListener;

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
    public CatalogItemAdapter(Context mContext, List<CatalogInfoBean> firstList, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = mContext;
        this.mCatalogList = firstList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_catalog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The list is held by reference from the constructor, so the position indexes whatever the
        // caller's list holds now.
        final CatalogInfoBean curCatalogBean = mCatalogList.get(position);

        // The title and name are joined by one space. For example, title "1" and name "Intro" give
        // "1 Intro".
        holder.tv_item_catalog_name.setText(curCatalogBean.getTitle()+" "+curCatalogBean.getName());

        // Both branches set the right icon and the text color because holders are recycled. If one
        // branch left either unset, a row could keep the styling of the entry it showed before.
        if(curCatalogBean.isPlaying()){

            holder.img_playing_left.setVisibility(View.VISIBLE);
            holder.img_playing_left.setImageResource(R.drawable.icon_playing_left);
            holder.img_prepare_play_right.setImageResource(R.drawable.icon_playing_down);

            // The highlight color is parsed from a #RRGGBB string on each bind instead of coming
            // from a color resource.
            holder.tv_item_catalog_name.setTextColor(Color.parseColor("#5096FF"));

        }else{
            // Only visibility is changed for the left icon here, because the playing branch sets
            // its image again before showing it.
            holder.img_playing_left.setVisibility(View.GONE);
            holder.img_prepare_play_right.setImageResource(R.drawable.icon_prepare_play_right);

            holder.tv_item_catalog_name.setTextColor(context.getResources().getColor(R.color.black_23));
        }

        // mListener is called without a null check, so the constructor must be given a non-null
        // callback.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position,curCatalogBean);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mCatalogList.size();
    }
}
