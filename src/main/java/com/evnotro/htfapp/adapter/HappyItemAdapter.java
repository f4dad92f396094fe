/*
 * Renders a list of student progress entries. For each HappyBean it loads the picture through
 * GlideUtils.roundLoad with icon_subject_default passed alongside, then fills the name, grade,
 * progress score and school. The label above the score reads 中考进步分数 when getGrade1() equals "0"
 * and 高考进步分数 for any other value, null included. The list is held by reference, so the owner must
 * notify the adapter after changing it. A tap passes the row position to an optional callback.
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
import com.evnotro.htfapp.mvp.HappyBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

/**
 *学生进步列表adapter
 */
public class HappyItemAdapter extends RecyclerView.Adapter<HappyItemAdapter.ViewHolder> {
    private Context context;
    private OnItemClickCallback mListener;
    /**
     * Its size is the row count; positions index it directly.
     */
    private List<HappyBean> mHappyList;

    public HappyItemAdapter(Context context, List<HappyBean> mHappyList, OnItemClickCallback listener) {
        this.context = context;
        this.mHappyList = mHappyList;
        this.mListener = listener;
    }

    @Override
    public HappyItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_happy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HappyItemAdapter.ViewHolder holder, final int position) {
        final HappyBean happyBean = mHappyList.get(position);
        // The picture is requested on every bind, so a recycled holder is pointed at this row's
        // picture rather than the one it showed before.
        GlideUtils.roundLoad(context,happyBean.getPic(),R.drawable.icon_subject_default,holder.img_happy_item_header);

        holder.tv_happy_item_name.setText(happyBean.getName());//学生名字
        holder.tv_happy_item_grade.setText(happyBean.getGrade());

        // The literal comes first, so a null getGrade1() falls to the else branch instead of
        // throwing.
        if ("0".equals(happyBean.getGrade1())){
            holder.textView54.setText("中考进步分数");
        }else {
            holder.textView54.setText("高考进步分数");
        }

        holder.tv_happy_item_score.setText(happyBean.getScore1());//进步分数
        holder.tv_happy_item_school.setText(happyBean.getSchool());//学校名字

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (mListener!=null){
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHappyList.size();
    }

    /**
     * Views are looked up once when the holder is created, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_happy_item_header;
        public final TextView tv_happy_item_name;
        public final TextView tv_happy_item_grade;
        public final TextView textView54;
        public final TextView tv_happy_item_score;
        public final TextView tv_happy_item_school;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.img_happy_item_header = view.findViewById(R.id.img_happy_item_header);
            this.tv_happy_item_name = view.findViewById(R.id.tv_happy_item_name);
            this.tv_happy_item_grade = view.findViewById(R.id.tv_happy_item_grade);
            this.tv_happy_item_score = view.findViewById(R.id.tv_happy_item_score);
            this.tv_happy_item_school = view.findViewById(R.id.tv_happy_item_school);
            this.textView54 = view.findViewById(R.id.textView54);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
