/*
 * Binds a list of course catalog entries into rows of inflate_main_learn_item. Each row shows the
 * entry's sort order and name, plus a watched-time percentage that drives both a progress bar and,
 * for one status, the status label. The adapter keeps the caller's list rather than a copy, so
 * edits to that list appear only after a notify call. A click on a row passes the row's position
 * to the supplied callback.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.CourseLearnedDetailBean;

import java.util.List;

public class MainLearnItemAdapter extends RecyclerView.Adapter<MainLearnItemAdapter.ViewHolder> {

    private Context context;
    private List<CourseLearnedDetailBean> mEduList;
    private OnItemClickCallback onItemClickCallback;
    private boolean isShow;
    /**
     * Percentage for the row being bound, recomputed on every bind and read at once by the status
     * label and the progress bar; its value carries nothing from one row to the next.
     */
    private int progress;

    public MainLearnItemAdapter(Context context, List<CourseLearnedDetailBean> eduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        mEduList = eduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_learn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CourseLearnedDetailBean bean = mEduList.get(position);
        holder.tv_catalog_number.setText(bean.getSort_order());
        holder.tv_catalog_name.setText(bean.getName());
        // Zero total time is caught first so the division below never divides by zero. Otherwise
        // the float result is truncated by the int cast: 45 watched of 60 gives 75, and 1 of 3
        // gives 33.33, stored as 33.
        if (bean.getCourse_resource_total_time() == 0) {
            progress = 0;
        } else {
            progress = (int) (bean.getCourse_resource_watch_time() * 100f / bean.getCourse_resource_total_time());
        }
        // Statuses 0 and 1 get fixed labels, and status 2 appends the computed percentage, e.g.
        // "已学习75%". Any other status sets no text, so the view keeps whatever label it was last
        // bound with.
        if (bean.getCourse_resource_status() == 0) {
            holder.tv_catalog_learn_status.setText("未学习");
        } else if (bean.getCourse_resource_status() == 1) {
            holder.tv_catalog_learn_status.setText("已学完");
        } else if (bean.getCourse_resource_status() == 2) {
            holder.tv_catalog_learn_status.setText("已学习" + progress + "%");
        }

        // Set for every status, so the bar shows the watched percentage even when the label is a
        // fixed one.
        holder.pb_catalog_learn.setProgress(progress);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound; the callback must index
                // the same list to find the bean.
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
        public final TextView tv_catalog_number;
        public final TextView tv_catalog_name;
        public final TextView tv_catalog_learn_status;
        public final ProgressBar pb_catalog_learn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_catalog_number = view.findViewById(R.id.tv_catalog_number);
            tv_catalog_name = view.findViewById(R.id.tv_catalog_name);
            tv_catalog_learn_status = view.findViewById(R.id.tv_catalog_learn_status);
            pb_catalog_learn = view.findViewById(R.id.pb_catalog_learn);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
