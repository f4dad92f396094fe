/*
 * Lists RegulateAreaBean entries in a RecyclerView, one text row per entry naming its area. The
 * list is held by reference, and each bind reads the bean at the row position.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.RegulateAreaBean;

import java.util.List;

public class RegulateHelperListAdapter extends RecyclerView.Adapter<RegulateHelperListAdapter.ViewHolder> {

    //上下文
    private Context context;
    //集合
    private List<RegulateAreaBean> mAreaList;

    public RegulateHelperListAdapter(Context context, List<RegulateAreaBean> list) {
        this.context = context;
       this.mAreaList = list;
        
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //view
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_regulator_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getItemCount returns the size of this same list, so the position is a valid index during
        // a bind.
        final RegulateAreaBean areaBean = mAreaList.get(position);

        // Province, city and district are joined with no separator, so parts A, B and C show as
        // ABC. String concatenation would render a null part as the word null.
        holder.tv_regulator_item.setText(areaBean.getProvince()+areaBean.getCity()+areaBean.getDistrict());

    }


    @Override
    public int getItemCount() {
        return mAreaList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_regulator_item;
       
        

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_regulator_item = view.findViewById(R.id.tv_regulator_item);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
