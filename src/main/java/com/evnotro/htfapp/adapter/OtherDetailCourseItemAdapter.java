/*
 * Fills RecyclerView rows from a list of OtherLearnCourseBean, showing each course's title, three
 * durations and a raw time value. onBindViewHolder reads the bean at the row position and passes
 * each duration through getWatchedTime. That helper treats the value as a count of seconds and
 * renders it as a zero-padded minutes:seconds string. The list is held by reference, so
 * getItemCount reflects later changes to it.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.OtherLearnCourseBean;

import java.util.List;

public class OtherDetailCourseItemAdapter extends RecyclerView.Adapter<OtherDetailCourseItemAdapter.ViewHolder> {

    //上下文
    private Context context;
    //集合
    private List<OtherLearnCourseBean> mCourseList;

    private boolean isShowBtn;
    
    public OtherDetailCourseItemAdapter(Context context, List<OtherLearnCourseBean> list, boolean isShowBtn) {
        this.context = context;
        this.mCourseList = list;
       this.isShowBtn = isShowBtn;
        
    }

    @Override
    public OtherDetailCourseItemAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //view
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_other_item_record, parent, false);
        return new OtherDetailCourseItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OtherDetailCourseItemAdapter.ViewHolder holder, final int position) {
        final OtherLearnCourseBean courseBean = mCourseList.get(position);

        // The empty-string prefix turns the title into text, so a null title would show as the
        // word null.
        holder.tv_other_course_name.setText(""+courseBean.getCourse_resource_title());
        holder.tv_other_learn_time.setText("学习时长："+getWatchedTime(courseBean.getWatched_time()));
        holder.tv_other_learn_progress.setText("观看进度："+getWatchedTime(courseBean.getWatch_time()));
        // The add time is shown as the bean gives it; only the three durations go through
        // getWatchedTime.
        holder.tv_other_total_time.setText("学习时间："+courseBean.getAdd_time());
        holder.tv_other_learn_total.setText("累计时长："+getWatchedTime(courseBean.getSum_watch_time()));

    }
    /**
     * Splits the second count into minutes (time/60) and leftover seconds (time%60), and pads each
     * part with a leading zero when it is below 10. For example, 125 gives 2 and 5, so the result
     * is 02:05. There is no hour field, so 3725 gives 62:05 and 6000 gives 100:00, with the minute
     * part growing past two digits.
     */
    private String getWatchedTime(int time){
        //获取到的总秒数
        int minute = time/60;// 分钟
        int second = time%60;// 秒
        StringBuilder builder = new StringBuilder();
        if(minute>=10){
            builder.append(""+ minute);
        }else{
            builder.append("0"+ minute);
        }
        builder.append(":");
        if(second>=10){
            builder.append(""+ second);
        }else{
            builder.append("0"+ second);
        }

        return builder.toString();

    } 

    @Override
    public int getItemCount() {
        return mCourseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_other_course_name;
        public final TextView tv_other_learn_time;//学习时长
        public final TextView tv_other_learn_progress;//观看进度
        public final TextView tv_other_total_time;//学习时间
        public final TextView tv_other_learn_total;//累计时长
        

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_other_course_name = view.findViewById(R.id.tv_other_course_name);
            tv_other_learn_time= view.findViewById(R.id.tv_other_learn_time);
            tv_other_learn_progress= view.findViewById(R.id.tv_other_learn_progress);
            tv_other_total_time= view.findViewById(R.id.tv_other_total_time);
            tv_other_learn_total= view.findViewById(R.id.tv_other_learn_total);
            

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
