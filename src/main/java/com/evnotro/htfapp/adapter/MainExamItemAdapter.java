/*
 * Shows the outer list of course categories. Each MainTypeCourseBean gives a title and its own
 * course list, which is shown in a nested RecyclerView by a fresh MainExamCourseAdapter. Every
 * inner adapter shares this adapter's listener, so a tap on any card in any category reaches that
 * one listener with the inner position and the course bean. Category rows themselves have no click
 * handling.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.MainTypeCourseBean;

import java.util.List;

/**
 *  课程外边列表
 */
public class MainExamItemAdapter extends RecyclerView.Adapter<MainExamItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Passed untouched to every inner adapter, which calls it without a null check.
     */
    private OnCustomClickListener.OnItemClickCallback mListener;
    private List<MainTypeCourseBean> mExamCourselist;

    public MainExamItemAdapter(Context context, List<MainTypeCourseBean> mExamCourselist, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = listener;
    }

    @Override
    public MainExamItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_main_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MainExamItemAdapter.ViewHolder holder, int position) {
        MainTypeCourseBean mainExamBean = mExamCourselist.get(position);
        // String concatenation shows a null category name as "null".
        holder.tv_main_item_title.setText(""+mainExamBean.getCate_name());
        // A new inner adapter replaces the one on the recycled holder, so the nested list always
        // matches this category. setShow is not called on it, so the collect checkboxes start
        // hidden.
        holder.rv_college_item.setAdapter(new MainExamCourseAdapter(context,mainExamBean.getCourse1(),mListener));//课程列表
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_main_item_title;
        public final RecyclerView rv_college_item;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.tv_main_item_title = view.findViewById(R.id.tv_main_item_title);
            this.rv_college_item = view.findViewById(R.id.rv_college_item);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
