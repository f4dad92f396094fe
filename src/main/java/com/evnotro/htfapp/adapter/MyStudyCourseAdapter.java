/*
 * Shows the user's studied courses with a cover, a name, an info line, a completion bar and
 * percentage, and two subject characters taken from the course name. Whether the info line shows
 * lesson counts or the course title is fixed when the adapter is built. Each row has two click
 * targets that call the same listener. A click on the whole row passes the position and bean. A
 * click on the detail area passes them with a false third argument, so the listener can tell which
 * one was pressed.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.MyLearnCourseBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

public class MyStudyCourseAdapter extends RecyclerView.Adapter<MyStudyCourseAdapter.ViewHolder> {
    private Context context;
    private List<MyLearnCourseBean> mCourseList;
    private OnCustomClickListener.OnItemClickCallback mListener;
    /**
     * Set only in the constructor. True shows total and learned lesson counts; false shows the
     * course title instead.
     */
    private boolean isShowCount;

    public MyStudyCourseAdapter(Context context, List<MyLearnCourseBean> courseInfolist, boolean isShowCount, OnCustomClickListener.OnItemClickCallback onCustomClickListener) {
        this.context = context;
        mCourseList = courseInfolist;
        this.mListener = onCustomClickListener;
        this.isShowCount = isShowCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_study_item_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyLearnCourseBean curCourseBean = mCourseList.get(position);
        GlideUtils.roundLoad(context, curCourseBean.getPic_url(), R.drawable.icon_subject_default, holder.img_my_course_bg);
        // Appending an empty string turns the getter's result into a String before it is set as
        // the view's text.
        holder.tv_my_course_name.setText(curCourseBean.getCourse_resource_name() + "");

        if (isShowCount) {
            // With 20 total lessons and 5 learned this reads "总课时20节 | 已学5节".
            holder.tv_my_course_info.setText("总课时" + curCourseBean.getCoursecount() + "节 | 已学" + curCourseBean.getCount() + "节");
        } else {
            holder.tv_my_course_info.setText(curCourseBean.getCourse_resource_title() + "");
        }

        // The zero check prevents an ArithmeticException from integer division. The division
        // truncates: 2 learned of 3 gives 200 / 3 = 66, so both the bar and the text show 66.
        if (curCourseBean.getCoursecount() != 0) {
            holder.progress_my_course.setProgress((curCourseBean.getCount() * 100 / curCourseBean.getCoursecount()));
            holder.tv_my_course_progress.setText((curCourseBean.getCount() * 100 / curCourseBean.getCoursecount()) + "%");
        } else {
            holder.progress_my_course.setProgress(0);
            holder.tv_my_course_progress.setText("0%");
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Two-argument form for a click on the row itself.
                    mListener.onItemClick(position, curCourseBean);
                }
            }
        });

        holder.tv_query_other_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Three-argument form with false, used only by the detail area, which lets the
                    // listener act differently from a row click.
                    mListener.onItemClick(position, curCourseBean, false);
                }
            }
        });
        // Splits a subject name found in the course name into two one-character labels. The first
        // match wins, so a name containing two subjects uses the earlier one in this list. A name
        // matching none empties the labels, so a recycled row shows no other course's subject. A
        // null course name throws here even though the line above tolerated it.
        if (curCourseBean.getCourse_resource_name().contains("数学")) {
            holder.title1.setText("数");
            holder.title2.setText("学");
        } else if (curCourseBean.getCourse_resource_name().contains("语文")) {
            holder.title1.setText("语");
            holder.title2.setText("文");
        } else if (curCourseBean.getCourse_resource_name().contains("英语")) {
            holder.title1.setText("英");
            holder.title2.setText("语");
        } else if (curCourseBean.getCourse_resource_name().contains("物理")) {
            holder.title1.setText("物");
            holder.title2.setText("理");
        } else if (curCourseBean.getCourse_resource_name().contains("化学")) {
            holder.title1.setText("化");
            holder.title2.setText("学");
        } else if (curCourseBean.getCourse_resource_name().contains("生物")) {
            holder.title1.setText("生");
            holder.title2.setText("物");
        } else if (curCourseBean.getCourse_resource_name().contains("政治")) {
            holder.title1.setText("政");
            holder.title2.setText("治");
        } else if (curCourseBean.getCourse_resource_name().contains("历史")) {
            holder.title1.setText("历");
            holder.title2.setText("史");
        } else if (curCourseBean.getCourse_resource_name().contains("地理")) {
            holder.title1.setText("地");
            holder.title2.setText("理");
        } else {
            holder.title1.setText("");
            holder.title2.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mCourseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_my_course_bg;
        public final TextView tv_my_course_name;
        public final TextView tv_my_course_info;
        public final ProgressBar progress_my_course;
        public final TextView tv_my_course_progress;
        public final LinearLayout tv_query_other_detail;

        /**
         * Two single-character labels holding the halves of the subject found in the course name;
         * both are emptied when no subject matches.
         */
        public final TextView title1;
        public final TextView title2;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_my_course_bg = mView.findViewById(R.id.img_my_course_bg);
            tv_my_course_name = mView.findViewById(R.id.tv_my_course_name);
            tv_my_course_info = mView.findViewById(R.id.tv_my_course_info);
            progress_my_course = mView.findViewById(R.id.progress_my_course);
            tv_my_course_progress = mView.findViewById(R.id.tv_my_course_progress);
            tv_query_other_detail = mView.findViewById(R.id.tv_query_other_detail);
            title1 = mView.findViewById(R.id.title1);
            title2 = mView.findViewById(R.id.title2);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
