/*
 * Lists Province names as single text rows from inflate_regulator_list_item. A tap on the text
 * reports the position and its Province to an optional callback. The province list is held by
 * reference from the constructor, so the caller must notify the adapter after changing it.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.Province;

import java.util.List;

public class ApplayAreaItemAdapter extends RecyclerView.Adapter<ApplayAreaItemAdapter.ViewHolder> {

    private Context context;
    private List<Province> mProvinceList;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_regulator_item;


        /**
         * ViewHolder is an inner class, so it can reach the adapter's context. It sets the black
         * text color once, when the holder is created. Binding never changes the color, so every
         * row, recycled or not, keeps it.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_regulator_item = view.findViewById(R.id.tv_regulator_item);
            tv_regulator_item.setTextColor(context.getResources().getColor(R.color.black));

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
    public ApplayAreaItemAdapter(Context mContext, List<Province> firstList, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = mContext;
        this.mProvinceList = firstList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_regulator_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Province curProvince = mProvinceList.get(position);


        holder.tv_regulator_item.setText(curProvince.getName());

        // The listener is attached to the text view, so only taps that land on that view are
        // reported. With no callback set, a tap does nothing.
        holder.tv_regulator_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mListener!=null){
                    mListener.onItemClick(position,curProvince);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mProvinceList.size();
    }
}
