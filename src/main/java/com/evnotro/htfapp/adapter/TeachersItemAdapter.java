/*
 * Binds a list of teachers to item_teacher rows, one row per entry of the list passed in, which
 * the adapter keeps by reference without copying. Each row loads the picture as a circle, fills
 * the text fields and turns the star rating text into five star characters. A tap reports the
 * row's current position to the OnItemClickCallback.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.TeachersBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

/**
 * 学管老师列表：头像、姓名、科目、星级和简介；点击一行回调 onItemClick(position)
 * Adapter over the caller's list; changes show after a notify call on this adapter.
 */
public class TeachersItemAdapter extends RecyclerView.Adapter<TeachersItemAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's own list; a null list is treated as empty by getItemCount, and changes show
     * only after the caller notifies this adapter.
     */
    private List<TeachersBean> mTeacherList;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickCallback mListener;

    public TeachersItemAdapter(Context context, List<TeachersBean> teacherList, OnItemClickCallback listener) {
        this.context = context;
        this.mTeacherList = teacherList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TeachersBean bean = mTeacherList.get(position);
        GlideUtils.circleLoad(context, bean.getPic(), 0, holder.img_teacher_header);
        holder.tv_teacher_name.setText(bean.getName());
        holder.tv_teacher_classify.setText(bean.getClassify());
        holder.tv_teacher_stars.setText(stars(bean.getStars()));
        holder.tv_teacher_brief.setText(bean.getBrief());
        // A fresh click listener is set on each bind, so a recycled row never reports the position
        // of a teacher it showed earlier.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of taken from onBindViewHolder, so it
                // stays correct after rows move; NO_POSITION, as for a row being removed, is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(pos);
                }
            }
        });
    }

    /**
     * "4" gives "★★★★☆"; text that is not a number from 0 to 5 gives "".
     */
    private static String stars(String stars) {
        // Rounds to the nearest whole number before checking the range: "3.5" gives 4 and "2.4"
        // gives 2, while "5.4" gives 5 but "5.5" rounds to 6 and gives "". Filled stars come
        // first, so 2 gives "★★☆☆☆".
        if (TextUtils.isEmpty(stars)) {
            return "";
        }
        int count;
        try {
            count = (int) Math.round(Double.parseDouble(stars.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
        if (count < 0 || count > 5) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            builder.append(i < count ? "★" : "☆");
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return mTeacherList == null ? 0 : mTeacherList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding a recycled row needs no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_teacher_header;
        public final TextView tv_teacher_name;
        public final TextView tv_teacher_classify;
        public final TextView tv_teacher_stars;
        public final TextView tv_teacher_brief;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_teacher_header = view.findViewById(R.id.img_teacher_header);
            tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
            tv_teacher_classify = view.findViewById(R.id.tv_teacher_classify);
            tv_teacher_stars = view.findViewById(R.id.tv_teacher_stars);
            tv_teacher_brief = view.findViewById(R.id.tv_teacher_brief);
        }
    }
}
