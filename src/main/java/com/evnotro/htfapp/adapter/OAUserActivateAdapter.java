/*
 * Binds a list of ActivateInfoBean records into RecyclerView rows, each with an avatar image, a
 * nickname and a labelled activation time. The constructor keeps the list by reference and every
 * bind reads it, so the row count follows the list's current size. onCreateViewHolder inflates one
 * row layout, ViewHolder looks up its three child views once, and onBindViewHolder fills them for
 * the bean at the given position.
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
import com.evnotro.htfapp.mvp.ActivateInfoBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.List;

public class OAUserActivateAdapter extends RecyclerView.Adapter<OAUserActivateAdapter.ViewHolder> {

    //上下文
    private Context context;
    //集合
    private List<ActivateInfoBean> mActivateList;
    private int userCount;

    public OAUserActivateAdapter(Context context, List<ActivateInfoBean> list) {
        this.context = context;
        this.mActivateList = list;

    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @Override
    public OAUserActivateAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_activate, parent, false);
        return new OAUserActivateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OAUserActivateAdapter.ViewHolder holder, final int position) {
        // The position comes from RecyclerView and stays below getItemCount, which is the size of
        // this same list, so the index is in range.
        final ActivateInfoBean activateInfoBean = mActivateList.get(position);

        // GlideUtils receives the bean's avatar value, a default drawable and this row's image
        // view.
        GlideUtils.roundLoad(context, activateInfoBean.getAvatar(), R.drawable.icon_subject_default, holder.tv_user_activate_header);

        // Concatenating with an empty string turns the nickname into text, so a null nickname
        // would show as the word null.
        holder.tv_user_activate_nickname.setText(""+activateInfoBean.getNickname());
        // The creation time is appended after a fixed label exactly as the bean returns it, with
        // no formatting.
        holder.tv_user_activate_time.setText("激活时间："+activateInfoBean.getCreate_time());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return mActivateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView tv_user_activate_header;
        public final TextView tv_user_activate_nickname;
        public final TextView tv_user_activate_time;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_user_activate_header = view.findViewById(R.id.tv_user_activate_header);
            tv_user_activate_nickname = view.findViewById(R.id.tv_user_activate_nickname);
            tv_user_activate_time = view.findViewById(R.id.tv_user_activate_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
