/*
 * Shows a list of image URL strings as RecyclerView rows, each a rounded image loaded through
 * GlideUtils.roundLoad with the default subject icon passed as the fallback drawable. It has no
 * click handling. It reads the owner's list by reference, so the owner must notify the adapter
 * after changing that list.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

public class ExamQuestionImgsItemAdapter extends RecyclerView.Adapter<ExamQuestionImgsItemAdapter.ViewHolder> {
    private Context context;
    private List<String> mEduList;

    public ExamQuestionImgsItemAdapter(Context context, List<String> items) {
        this.context = context;
        mEduList = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_exam_questions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position is always below getItemCount, which returns the size of this same list, so get
        // never goes past its end.
        final String imgOssurl = mEduList.get(position);
        GlideUtils.roundLoad(context, imgOssurl, R.drawable.icon_subject_default, holder.img_exam_questions_item);
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list on each call, so it always matches what onBindViewHolder
        // indexes.
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_exam_questions_item;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            img_exam_questions_item = v.findViewById(R.id.img_exam_questions_item);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
