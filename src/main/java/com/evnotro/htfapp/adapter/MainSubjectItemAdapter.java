/*
 * Fills rows of inflate_main_subject_item with one course subject each: a rounded cover, its brief
 * title and brief text, a lesson count and an action label picked by course status. The row
 * background comes from the type field, and a change of type redraws every row. The adapter can
 * serve as one group inside a larger list. setGroupPos records which group it is, and each click
 * reports that group index together with the row position.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.CourseSubjectBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

public class MainSubjectItemAdapter extends RecyclerView.Adapter<MainSubjectItemAdapter.ViewHolder> {

    private Context context;
    private List<CourseSubjectBean> mEduList;
    private OnItemClickCallback onItemClickCallback;
    private boolean isAll;
    private boolean isShow;
    /**
     * Picks the row background: 0 selects icon_main_subject_bg01 and any other value selects bg11.
     * The three-argument constructor leaves it at Java's default 0.
     */
    private int type;
    /**
     * Group index passed as the first click argument. It stays 0 until setGroupPos is called.
     */
    private int groupPos;

    public MainSubjectItemAdapter(Context context, List<CourseSubjectBean> eduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        mEduList = eduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    public MainSubjectItemAdapter(Context context, int type, List<CourseSubjectBean> eduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        mEduList = eduList;
        this.type = type;
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * No refresh is needed here, because the click listener reads groupPos when the click happens,
     * not when the row is bound.
     */
    public void setGroupPos(int pos) {
        this.groupPos = pos;
    }

    /**
     * Every row is rebound so the new background reaches rows already on screen.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_subject_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CourseSubjectBean bean = mEduList.get(position);
        // Uses the same fallback drawable as the other course lists when pic_url fails or is
        // missing.
        GlideUtils.roundLoad(context, bean.getPic_url(), R.drawable.icon_subject_default, holder.img_main_subject_bg);
        if (type == 0) {
            holder.mView.setBackgroundResource(R.drawable.icon_main_subject_bg01);
        } else {
            holder.mView.setBackgroundResource(R.drawable.icon_main_subject_bg11);
        }
        holder.tv_main_subect_name.setText(bean.getBrief_title());
        holder.tv_main_subject_type.setText(bean.getBrief());
        // Wraps the course count in fixed text, so 12 lessons shows as "共计12课时".
        holder.tv_main_subject_count.setText("共计" + bean.getCoursecount() + "课时");
        // Only status 0 gets the "未激活" label; every other status value shows "去学习".
        if (bean.getCourse_status() == 0) {
            holder.tv_main_go_study.setText("未激活");
        } else {
            holder.tv_main_go_study.setText("去学习");
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes clicks do nothing. The third argument is always null here.
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(groupPos, position, null);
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
        public final ImageView img_main_subject_bg;
        public final TextView tv_main_subect_name;
        public final TextView tv_main_subject_type;
        public final TextView tv_main_subject_count;
        public final CheckBox check_collect_status;
        public final TextView tv_main_go_study;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_main_subject_bg = view.findViewById(R.id.img_main_subject_bg);
            tv_main_subect_name = view.findViewById(R.id.tv_main_subect_name);
            tv_main_subject_type = view.findViewById(R.id.tv_main_subject_type);
            tv_main_subject_count = view.findViewById(R.id.tv_main_subject_count);
            check_collect_status = view.findViewById(R.id.check_collect_status);
            tv_main_go_study = view.findViewById(R.id.tv_main_go_study);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
