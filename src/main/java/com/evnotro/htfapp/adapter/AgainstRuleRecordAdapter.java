/*
 * Shows a list of RuleRecordBean entries in a RecyclerView, one row of inflate_against_item per
 * bean, with a rounded avatar, the nickname and the content text. The constructor keeps the
 * caller's list by reference, and both getItemCount and onBindViewHolder read that list when
 * RecyclerView asks. After the caller changes the list, it must notify the adapter. A tap anywhere
 * on a row sends the row position and its bean to the supplied callback.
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
import com.evnotro.htfapp.listener.OnCustomClickListener;
import com.evnotro.htfapp.mvp.RuleRecordBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

public class AgainstRuleRecordAdapter extends RecyclerView.Adapter<AgainstRuleRecordAdapter.ViewHolder> {

    private Context context;

    private List<RuleRecordBean> mRuleRecordList;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_forbidden_header;
        public final TextView tv_against_name;
        public final TextView tv_against_reason;

        /**
         * Looks up the three child views once per holder, so that rebinding a recycled row does
         * not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_forbidden_header = view.findViewById(R.id.img_forbidden_header);
            tv_against_name = view.findViewById(R.id.tv_against_name);
            tv_against_reason = view.findViewById(R.id.tv_against_reason);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
    public AgainstRuleRecordAdapter(Context mContext, List<RuleRecordBean> firstList, OnCustomClickListener.OnItemClickCallback listener) {
        this.context = mContext;
        this.mRuleRecordList = firstList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_against_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final RuleRecordBean curRecordBean = mRuleRecordList.get(position);


        // GlideUtils.roundLoad receives icon_subject_default as the fallback drawable for the
        // header image.
        GlideUtils.roundLoad(context, curRecordBean.getAvatar(), R.drawable.icon_subject_default, holder.img_forbidden_header);


        // Concatenating with an empty string means a null nickname is shown as the text "null"
        // instead of null being passed to setText.
        holder.tv_against_name.setText(""+curRecordBean.getNickname());

        holder.tv_against_reason.setText(""+curRecordBean.getContent());


        // The listener is replaced on every bind, so a recycled row reports the bean it now shows.
        // mListener is called without a null check, so a non-null callback must be passed to the
        // constructor.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position, curRecordBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRuleRecordList.size();
    }
}
