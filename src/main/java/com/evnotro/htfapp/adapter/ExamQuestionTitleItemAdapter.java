/*
 * Lists the questions of an exam as numbered rows, one per ExamSubjectBean, with a thumb image
 * that shows only when that bean's selected flag is true. The adapter keeps the caller's list and
 * callback by reference. A change to a bean's selected flag therefore appears only after the owner
 * notifies the adapter. A tap on a row hands its position back through the callback and does
 * nothing else here.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.ExamSubjectBean;

import java.util.List;

/**
 *考试题库题目标题adapter
 */
public class ExamQuestionTitleItemAdapter extends RecyclerView.Adapter<ExamQuestionTitleItemAdapter.ViewHolder> {

    /**
     * The click handler calls this with no null check, so the constructor must be given a non-null
     * callback.
     */
    private OnItemClickCallback onItemClickCallback;
    private Context context;
    /**
     * Its size is the row count, and positions index it directly.
     */
    private List<ExamSubjectBean> mEduList;

    public ExamQuestionTitleItemAdapter(Context context, List<ExamSubjectBean> dataList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = dataList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ExamQuestionTitleItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_exam_question_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExamQuestionTitleItemAdapter.ViewHolder holder, final int position) {
        final ExamSubjectBean subjectBean = mEduList.get(position);
        // The label counts from one, not zero: position 0 shows 第1题 and position 4 shows 第5题.
        holder.tv_exam_title_sort.setText("第"+(position+1)+"题");
        // Both branches set the visibility because a recycled holder may still show the thumb from
        // a row that was selected.
        if (subjectBean.getSelected()){
            holder.img_exam_title_thumb.setVisibility(View.VISIBLE);
        }else {
            holder.img_exam_title_thumb.setVisibility(View.GONE);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is passed, so the callback must look the bean up in the same
                // list this adapter holds.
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
        public final TextView tv_exam_title_sort;
        public final ImageView img_exam_title_thumb;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.tv_exam_title_sort = view.findViewById(R.id.tv_exam_title_sort);
            this.img_exam_title_thumb = view.findViewById(R.id.img_exam_title_thumb);
        }
        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
