/*
 * Draws the answer sheet of a finished exam, turning each ExamSubjectBean into a tile that shows
 * its question number, styled by whether it was answered and whether it was right. When
 * isOnlyShowWrong(true) has been set, only answered-and-wrong questions stay visible and every
 * other tile is set GONE. Otherwise every tile shows, red for wrong, gray for unanswered and with
 * the green stroke drawable for answered and right. The filter flag is read only during binding,
 * so the owner must refresh the adapter after changing it. Taps forward the position to an
 * optional callback.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.ExamSubjectBean;

import java.util.List;

/**
 *考试结果题号adapter
 */
public class ExamResultItemAdapter extends RecyclerView.Adapter<ExamResultItemAdapter.ViewHolder> {

    private OnItemClickCallback onItemClickCallback;
    private Context context;
    private List<ExamSubjectBean> mEduList;
    /**
     * False by default, so every question shows until isOnlyShowWrong(true) is called.
     */
    private boolean isShow;

    public ExamResultItemAdapter(Context context, List<ExamSubjectBean> stu_examquestion, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = stu_examquestion;
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * Only stores the flag. Rows already on screen keep their old look until the owner triggers a
     * rebind, for example with notifyDataSetChanged.
     */
    public void isOnlyShowWrong(boolean isShow){
        this.isShow=isShow;
    }
    @Override
    public ExamResultItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_exam_result_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExamResultItemAdapter.ViewHolder holder, final int position) {
        final ExamSubjectBean subjectBean = mEduList.get(position);
        // 题目的是否正确 0==错  1==对
        // 用户题目是否答题 0 没有 1有
        holder.tv_exam_result_number.setText(""+subjectBean.getQuestionNo());
        if (isShow){
            // Wrong means answered (isanswer 1) and not right (isright 0). An unanswered question
            // does not count as wrong, so the filtered view hides it too.
            if (subjectBean.getIsanswer()==1&&subjectBean.getIsright()==0){
                holder.tv_exam_result_number.setVisibility(View.VISIBLE);
                holder.tv_exam_result_number.setBackgroundResource(R.drawable.shape_rec_redf92a_corner6);
                holder.tv_exam_result_number.setTextColor(Color.parseColor("#F92A34"));
            }else {
                // Hidden tiles are still counted by getItemCount; only their views are set GONE.
                holder.tv_exam_result_number.setVisibility(View.GONE);
            }
        }else {
            holder.tv_exam_result_number.setVisibility(View.VISIBLE);
            if (subjectBean.getIsanswer()==1&&subjectBean.getIsright()==0){
                holder.tv_exam_result_number.setBackgroundResource(R.drawable.shape_rec_redf92a_corner6);
                holder.tv_exam_result_number.setTextColor(Color.parseColor("#F92A34"));
            }else if (subjectBean.getIsanswer()!=1){
                holder.tv_exam_result_number.setBackgroundResource(R.drawable.shape_rec_gray9999_corner6);
                holder.tv_exam_result_number.setTextColor(Color.parseColor("#999999"));
            }else {
                holder.tv_exam_result_number.setBackgroundResource(R.drawable.shape_rec_stroke_green15c7_corner6);
                holder.tv_exam_result_number.setTextColor(Color.parseColor("#4838BF"));
            }
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback, taps are ignored.
                if (onItemClickCallback!=null){
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_exam_result_number;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.tv_exam_result_number = view.findViewById(R.id.tv_exam_result_number);
        }
        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
