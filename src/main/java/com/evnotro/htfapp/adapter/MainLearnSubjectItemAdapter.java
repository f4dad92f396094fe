/*
 * Shows the user's active courses as rounded cover images. The course whose bean reports checked
 * gets a larger image with no top margin, and two indicator images are made visible for it. Both
 * branches rewrite width, height, top margin and indicator visibility, so a recycled row never
 * keeps the previous course's look. The adapter never changes the checked flags itself; the
 * highlight moves only when the caller updates the beans and refreshes the list. A click on a row
 * passes its position to the supplied callback.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.UserActiveCourseBean;
import com.evnotro.htfapp.utils.GlideUtils;
import com.evnotro.htfapp.utils.Utility;

import java.util.List;

public class MainLearnSubjectItemAdapter extends RecyclerView.Adapter<MainLearnSubjectItemAdapter.ViewHolder> {

    private Context context;
    private List<UserActiveCourseBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public MainLearnSubjectItemAdapter(Context context, List<UserActiveCourseBean> eduList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        mEduList = eduList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_main_active_learn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserActiveCourseBean bean = mEduList.get(position);
        // Loads pic_url into the cover with icon_subject_default as the fallback drawable, passing
        // 18 through to the rounded-load helper.
        GlideUtils.roundLoad(context, bean.getPic_url(), R.drawable.icon_subject_default, holder.img_main_learn_course, 18);

        if (bean.getChecked()) {
            holder.img_main_learn_flag.setVisibility(View.VISIBLE);
            holder.img_current_subject_status.setVisibility(View.VISIBLE);
            // The cast works only while the cover image's parent is a ConstraintLayout; under any
            // other parent getLayoutParams returns another class and this throws
            // ClassCastException. The params object is edited in place rather than replaced.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.img_main_learn_course.getLayoutParams();
            // Checked size is 145 by 96 dp, 7 dp wider and 6 dp taller than the unchecked 138 by
            // 90 dp.
            params.width = Utility.dp2Px(145);
            params.height = Utility.dp2Px(96);
            params.topMargin = 0;
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.img_main_learn_course.getLayoutParams();
            params.width = Utility.dp2Px(138);
            params.height = Utility.dp2Px(90);
            params.topMargin = Utility.dp2Px(5);
            holder.img_main_learn_flag.setVisibility(View.GONE);
            holder.img_current_subject_status.setVisibility(View.GONE);
            // Clears any animation attached to the cover, so a row that is no longer checked does
            // not keep one left on the recycled view.
            holder.img_main_learn_course.setAnimation(null);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        public final ImageView img_main_learn_course;
        public final ImageView img_main_learn_flag;
        public final ImageView img_current_subject_status;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_main_learn_course = view.findViewById(R.id.img_main_learn_course);
            img_main_learn_flag = view.findViewById(R.id.img_main_learn_flag);
            img_current_subject_status = view.findViewById(R.id.img_current_subject_status);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
