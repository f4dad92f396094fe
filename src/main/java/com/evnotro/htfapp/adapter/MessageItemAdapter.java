/*
 * Lists messages as rows of inflate_message_item, each showing its add time after formatting by
 * Utility.String2AllDate and its content. Rows take no clicks.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.mvp.MessageItemBean;
import com.evnotro.htfapp.utils.Utility;

import java.util.List;

public class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.ViewHolder> {

    private Context context;
    private List<MessageItemBean> mEduList;
    private boolean isShow;

    public MessageItemAdapter(Context context, List<MessageItemBean> items) {
        this.context = context;
        mEduList = items;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MessageItemBean bean = mEduList.get(position);
        // The raw add_time string goes through the formatting utility rather than straight to the
        // view, so what this utility returns decides how the date looks.
        holder.tv_msg_time.setText(Utility.String2AllDate(bean.getAdd_time()));
        holder.tv_msg_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_msg_time;
        public final TextView tv_msg_content;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Lookups are by id, so their order here makes no difference.
            tv_msg_content = view.findViewById(R.id.tv_msg_content);
            tv_msg_time = view.findViewById(R.id.tv_msg_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
