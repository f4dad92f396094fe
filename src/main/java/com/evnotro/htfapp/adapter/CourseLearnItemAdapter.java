/*
 * Shows ExamSubjectlistBean items as rows, each with an exam name and two clickable text labels:
 * one to start the exam and one for the mistakes store. Both labels' backgrounds are chosen from
 * getIsks. A value of 0 selects one pair of drawables, and any other value selects the second
 * pair. The labels report through different overloads of one OnItemClickCallback: the start label
 * passes only the position, and the mistakes label passes null and the position.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.ExamSubjectlistBean;

import java.util.List;

public class CourseLearnItemAdapter extends RecyclerView.Adapter<CourseLearnItemAdapter.ViewHolder> {
    private Context context;
    private List<ExamSubjectlistBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public CourseLearnItemAdapter(Context context, List<ExamSubjectlistBean> items, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        mEduList = items;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_course_learn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ExamSubjectlistBean testpaperBean = mEduList.get(position);
        holder.tv_play_course_name.setText(testpaperBean.getExam_name() + "");
        // getIsks of 0 picks the greencfff and orangefcda backgrounds, and any other value, such
        // as 1, picks green15c7 and orangeff79. Both branches set both labels, so a recycled row
        // never keeps the other state's look.
        if (testpaperBean.getIsks() == 0) {
            holder.img_play_start_exam.setBackgroundResource(R.drawable.shape_rec_solid_greencfff_corner4);
            holder.img_mistakes_stores.setBackgroundResource(R.drawable.shape_rec_solid_orangefcda_corner4);
        } else {
            holder.img_play_start_exam.setBackgroundResource(R.drawable.shape_rec_solid_green15c7_corner4);
            holder.img_mistakes_stores.setBackgroundResource(R.drawable.shape_rec_solid_orangeff79_corner4);
        }
        holder.img_play_start_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind-time index is sent, with no bean, so the receiver looks the item
                // up in its own copy of the list.
                onItemClickCallback.onItemClick(position);
            }
        });
        holder.img_mistakes_stores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null first argument selects the two-argument overload, which keeps this
                // label's tap apart from the start label's.
                onItemClickCallback.onItemClick(null, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_play_course_name;
        /**
         * These ids must resolve to TextView views in fragment_course_learn_item, because the
         * generic findViewById casts to the field type and a different view class fails at
         * runtime.
         */
        public final TextView img_play_start_exam;
        public final TextView img_mistakes_stores;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            tv_play_course_name = v.findViewById(R.id.tv_play_course_name);
            img_play_start_exam = v.findViewById(R.id.img_play_start_exam);
            img_mistakes_stores = v.findViewById(R.id.img_mistakes_stores);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
