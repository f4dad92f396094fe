/*
 * Shows a row of subject category labels in which the bean marked by isShow is drawn as selected.
 * The selected label is bold, 18 sp and white on a rounded background, green or orange depending
 * on the middle-grade flag. Other labels are plain, 16 sp and grey with no background. Both
 * branches set typeface, size, colour and background, so a recycled label never keeps the previous
 * look. A click passes the label's position to the callback; moving the selection is left to the
 * caller.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.SubjectTypeBean;

import java.util.List;

public class MainSubjectTypeAdapter extends RecyclerView.Adapter<MainSubjectTypeAdapter.ViewHolder> {

    private Context context;
    private List<SubjectTypeBean> mEduList;
    private OnItemClickCallback onItemClickCallback;
    /**
     * Chooses the background of the selected label: true gives the green shape and false the
     * orange one.
     */
    private boolean gradeMiddle;

    public MainSubjectTypeAdapter(Context context, List<SubjectTypeBean> eduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        mEduList = eduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * Only stores the flag. Rows already bound keep their old background until the caller
     * refreshes the list.
     */
    public void isMiddleGrade(boolean middleGrade) {
        this.gradeMiddle = middleGrade;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_subject_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Removes any shader left on the recycled view's paint before binding, so the text colours
        // set below are not covered by it.
        holder.tv_main_type_name.getPaint().setShader(null);
        final SubjectTypeBean bean = mEduList.get(position);

        holder.tv_main_type_name.setText(bean.getClassify_name());
        // Grey is applied to every row first; the selected branch then replaces it with white.
        holder.tv_main_type_name.setTextColor(Color.parseColor("#666666"));

        if (bean.isShow()) {
            holder.tv_main_type_name.setTypeface(Typeface.DEFAULT_BOLD);
            // TextView.setTextSize with a bare number is in sp, so the selected label is 18 sp
            // against 16 sp for the others.
            holder.tv_main_type_name.setTextSize(18);
            holder.tv_main_type_name.setTextColor(Color.parseColor("#FFFFFF"));
            if (gradeMiddle) {
                holder.tv_main_type_name.setBackgroundResource(R.drawable.shape_rec_solid_green15c7_corner12);
            } else {
                holder.tv_main_type_name.setBackgroundResource(R.drawable.shape_rec_solid_orangeff8a_corner12);
            }
        } else {
            // Resource id 0 removes the background, so a label that was selected before it was
            // recycled loses its rounded shape.
            holder.tv_main_type_name.setBackgroundResource(0);
            holder.tv_main_type_name.setTextSize(16);
            holder.tv_main_type_name.setTextColor(Color.parseColor("#666666"));
            holder.tv_main_type_name.setTypeface(Typeface.DEFAULT);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is not null-checked here, so this adapter needs a non-null one
                // before any click.
                onItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_main_type_name;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_main_type_name = view.findViewById(R.id.tv_main_type_name);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
