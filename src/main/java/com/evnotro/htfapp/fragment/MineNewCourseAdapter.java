/*
 * Binds a list of MyLearnCourseBean entries into RecyclerView rows. Each row shows a rounded cover
 * image, the course name, its lesson count and the title being studied. onCreateViewHolder
 * inflates inflate_my_course_item, and ViewHolder caches its four views. onBindViewHolder fills
 * those views from the item at the bound position and forwards row taps to the OnItemClickCallback
 * given at construction. The list is kept by reference, so the caller changes it and then notifies
 * the adapter.
 */
package com.evnotro.htfapp.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.MyLearnCourseBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

public class MineNewCourseAdapter extends RecyclerView.Adapter<MineNewCourseAdapter.ViewHolder> {

    /**
     * Never reassigned after construction, and must be non-null because getItemCount and
     * onBindViewHolder read it directly.
     */
    private List<MyLearnCourseBean> mExamCourselist;
    private Context context;
    private OnCustomClickListener.OnItemClickCallback mListener;


    public MineNewCourseAdapter(Context context, List<MyLearnCourseBean> mExamCourselist, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_my_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listener is set again on every bind, so a recycled row reports the position
        // and bean it was last bound to.
        final MyLearnCourseBean curCourseBean = mExamCourselist.get(position);
        GlideUtils.roundLoad(context, curCourseBean.getPic_url(), R.drawable.icon_subject_default, holder.img_mine_course_bg);
        holder.tv_mine_course_name.setText("" + curCourseBean.getCourse_resource_name());
        holder.tv_mine_course_count.setText("总课时" + curCourseBean.getCoursecount() + "节");
        holder.tv_mine_course_learn_status.setText("正在学习" + curCourseBean.getCourse_resource_title());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed; taps on the row are then ignored.
                if (mListener != null) {
                    mListener.onItemClick(position, curCourseBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_mine_course_bg;
        public final TextView tv_mine_course_name;
        public final TextView tv_mine_course_count;
        public final TextView tv_mine_course_learn_status;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The four child views are looked up once here, so binding does not search the row's
            // view tree each time.
            img_mine_course_bg = mView.findViewById(R.id.img_mine_course_bg);
            tv_mine_course_name = mView.findViewById(R.id.tv_mine_course_name);
            tv_mine_course_count = mView.findViewById(R.id.tv_mine_course_count);
            tv_mine_course_learn_status = mView.findViewById(R.id.tv_mine_course_learn_status);
        }


        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }


}
