/*
 * Renders course cards inside one category. Each ExamCourseBean supplies a cover image, a short
 * title, the total lesson count, study status text and an opened or not-opened badge. A
 * course_status of 0 marks the course as locked: it shows the lock icon, a gray status style and
 * 未开通 with the no-purchase icon. Any other value clears the lock and shows a blue status style and
 * 已开通 with the purchase icon. setShow shows or hides the collect checkbox on every card and
 * rebinds at once. A tap sends the position and the bound bean to the listener.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.ExamCourseBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

/**
 * 课程adapter
 */
public class MainExamCourseAdapter extends RecyclerView.Adapter<MainExamCourseAdapter.ViewHolder> {
    /**
     * Called on every tap with no null check, so it must be non-null.
     */
    private OnCustomClickListener.OnItemClickCallback mListener;
    private Context context;
    /**
     * Held by reference; its size is the card count.
     */
    private List<ExamCourseBean> mExamCourselist;
    /**
     * False by default, so the collect checkbox stays hidden until setShow(true) is called.
     */
    private boolean isShow;
    private int groupPos;
    private int type;

    public MainExamCourseAdapter(Context context, List<ExamCourseBean> mExamCourselist, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = mListener;
    }

    public void setGroupPos(int groupPos){
        this.groupPos=groupPos;
    }
    /**
     * Unlike a setter that only stores a flag, this rebinds every item, so visible cards update
     * immediately.
     */
    public void setShow(boolean isShow){
        this.isShow=isShow;
        notifyDataSetChanged();
    }
    @Override
    public MainExamCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_main_exam1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MainExamCourseAdapter.ViewHolder holder, final int position) {
        final ExamCourseBean courseBean = mExamCourselist.get(position);
        //课程列表
        GlideUtils.roundLoad(context,courseBean.getPic_url(),R.drawable.icon_subject_default,holder.img_main_subject_bg);
        // For example, a course count of 12 shows 总课时12节.
        holder.tv_main_subject_count.setText("总课时"+courseBean.getCoursecount()+"节");
        // Both texts go through string concatenation, so a number is shown as text rather than
        // taken as a resource id, and a null shows as "null".
        holder.tv_main_subject_lear_status.setText(""+courseBean.getCourse_study());
        holder.tv_main_subect_name.setText(""+courseBean.getBrief_title());
        // Both branches set the icon, the status style and the badge, so a recycled card never
        // keeps the look of its previous course.
        if (courseBean.getCourse_status()==0){
            holder.img_main_if_face.setImageResource(R.drawable.icon_main_if_lock);
            holder.tv_main_subject_lear_status.setBackgroundResource(R.drawable.shape_rec_stroke_grayf6f6_corner4);
            holder.tv_main_subject_lear_status.setTextColor(Color.parseColor("#B3B3B3"));

            holder.tv_main_subject_if_purchase.setText("未开通");
            holder.tv_main_subject_if_purchase.setTextColor(Color.parseColor("#ADAFAE"));
            // The zeros leave the top, right and bottom drawables empty; only the left icon is
            // set.
            holder.tv_main_subject_if_purchase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_main_subject_no_purchase,0,0,0);

        }else {
            // Resource id 0 clears the lock image left by a locked course bound earlier.
            holder.img_main_if_face.setImageResource(0);
            holder.tv_main_subject_lear_status.setBackgroundResource(R.drawable.layer_blue2ab9_corner4_rec);
            holder.tv_main_subject_lear_status.setTextColor(Color.parseColor("#0098FF"));

            holder.tv_main_subject_if_purchase.setText("已开通");
            holder.tv_main_subject_if_purchase.setTextColor(Color.parseColor("#A77933"));
            holder.tv_main_subject_if_purchase.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_main_subject_yes_purchase,0,0,0);
        }

        // Both branches set the visibility, so recycled cards follow the current flag.
        if (isShow){
            holder.check_collect_status.setVisibility(View.VISIBLE);
        }else {
            holder.check_collect_status.setVisibility(View.GONE);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time is passed, so the listener gets the object shown
                // on this card.
                MainExamCourseAdapter.this.mListener.onItemClick(position,courseBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_main_subject_bg;
        public final TextView tv_main_subect_name;
        public final TextView tv_main_subject_count;
        public final TextView tv_main_subject_lear_status;
        public final ImageView img_main_if_face;//是否上锁
        public final CheckBox check_collect_status;//是否收藏
        public final TextView tv_main_subject_if_purchase;//是否购买


        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.img_main_subject_bg = view.findViewById(R.id.img_main_subject_bg);
            this.tv_main_subect_name = view.findViewById(R.id.tv_main_subect_name);
            this.tv_main_subject_count = view.findViewById(R.id.tv_main_subject_count);
            this.tv_main_subject_lear_status = view.findViewById(R.id.tv_main_subject_lear_status);
            this.img_main_if_face = view.findViewById(R.id.img_main_if_face);
            this.check_collect_status = view.findViewById(R.id.check_collect_status);
            this.tv_main_subject_if_purchase = view.findViewById(R.id.tv_main_subject_if_purchase);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
