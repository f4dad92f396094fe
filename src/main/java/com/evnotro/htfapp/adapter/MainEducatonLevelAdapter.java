/*
 * Builds a panel of filter rows, labelled 学段, 年级, 版本 and 册次 by position, each holding a
 * TagFlowLayout of choices taken from that row's getSchool() list. Rows whose list is null or
 * empty hide the flow layout. Tapping a tag sends the chosen child bean and the row position to
 * the callback, so the caller knows both the level and the option picked.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.EduLevelListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 *教育层次adapter
 */
public class MainEducatonLevelAdapter extends RecyclerView.Adapter<MainEducatonLevelAdapter.ViewHolder> {
    private Context context;
    private OnItemClickCallback onItemClickCallback;
    private List<EduLevelListBean> mEduList;

    /**
     * The callback is optional; tag taps are dropped when it is null.
     */
    public MainEducatonLevelAdapter(Context context, List<EduLevelListBean> mEduList, OnItemClickCallback onTagClickListener) {
        this.context = context;
        this.mEduList = mEduList;
        this.onItemClickCallback = onTagClickListener;
    }

    @Override
    public MainEducatonLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_education_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final EduLevelListBean educationBean = mEduList.get(position);
        // The labels come from position, not from the data, so the list order must match them. A
        // fifth row would keep whatever label its recycled holder last showed, because no branch
        // sets one.
        if (position==0){
            viewHolder.tv_education_level.setText("学段：");
        }else if (position==1){
            viewHolder.tv_education_level.setText("年级：");
        }else if (position==2){
            viewHolder.tv_education_level.setText("版本：");
        }else if (position==3){
            viewHolder.tv_education_level.setText("册次：");
        }

        if (educationBean.getSchool() != null && educationBean.getSchool().size() > 0) {
            // A fresh TagAdapter is built over the child list on each bind. Inside getView,
            // position is the tag index and hides the row position of the same name.
            TagAdapter tagAdapter = new TagAdapter<EduLevelListBean>(educationBean.getSchool()) {
                @Override
                public View getView(FlowLayout parent, int position, EduLevelListBean item) {
                    // The view is inflated against the flow layout but not attached, so the
                    // TagFlowLayout can add it itself. The layout's root must be a TextView for
                    // the cast to hold.
                    TextView viewTag = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.inflate_layout_search_student_item, viewHolder.flowlayout_level, false);
                    viewTag.setText(item.getName());
                    return viewTag;
                }
            };
            // Shown again here, since a recycled view may come from a row that hid it.
            viewHolder.flowlayout_level.setVisibility(View.VISIBLE);
            viewHolder.flowlayout_level.setAdapter(tagAdapter);
        } else {
            viewHolder.flowlayout_level.setVisibility(View.GONE);
        }

        // The tag index i points into the same getSchool() list the tags were built from, so
        // get(i) is the bean of the tapped tag.
        viewHolder.flowlayout_level.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                if (onItemClickCallback != null) {
                    // Here position is the row, so 0 means a 学段 choice and 3 means a 册次 choice.
                    onItemClickCallback.onItemClick(educationBean.getSchool().get(i),position);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_education_level;
        public final TagFlowLayout flowlayout_level;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.tv_education_level = view.findViewById(R.id.tv_education_level);
            this.flowlayout_level = view.findViewById(R.id.flowlayout_level);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
