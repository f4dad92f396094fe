/*
 * Grid of chosen pictures plus an add cell, backed by a private copy of the list given to setData.
 * getItemCount adds one extra cell while there are fewer pictures than maxCount, and that cell
 * sits at index mImageList.size(), which is what isAddCell tests. Binding either clears a cell
 * into the add button or loads a picture with Glide and shows its delete mark, and both kinds of
 * tap go to the UploadImageListener. The adapter itself never removes a picture, so after a delete
 * the caller must call setData again for the grid to change.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.UploadImageListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片网格：已选的图片（右上角可删除），未满 maxCount 张时最后一格是添加格。
 * The add cell calls onItemClick("1", position); a delete mark calls onItemDelClick(path,
 * position) with the picture's index in the list given to setData.
 */
public class UploadInfoImageAdapter extends RecyclerView.Adapter<UploadInfoImageAdapter.ViewHolder> {
    //添加格回调里的标记
    private static final String ADD = "1";

    private Context context;
    private UploadImageListener mListener;
    /**
     * Cap on the number of pictures; once it is reached the add cell disappears, and with maxCount
     * 0 or less an empty grid shows no cells at all.
     */
    private int maxCount;
    /**
     * Starts empty, so before setData the grid holds only the add cell.
     */
    private List<LocalMedia> mImageList = new ArrayList<>();

    public UploadInfoImageAdapter(Context context, UploadImageListener listener, int maxCount) {
        this.context = context;
        this.mListener = listener;
        this.maxCount = maxCount;
    }

    /**
     * Shows these pictures (the list is copied).
     */
    public void setData(ArrayList<LocalMedia> imageList) {
        // Because of the copy, later changes to the caller's list do not show until setData is
        // called again; null shows no pictures.
        mImageList = imageList == null ? new ArrayList<LocalMedia>() : new ArrayList<>(imageList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAddCell(position)) {
            // A recycled holder may still show, or be loading, a picture, so the Glide request is
            // cancelled and the image cleared before the holder becomes the add cell.
            Glide.with(context).clear(holder.img_upload_image);
            holder.img_upload_image.setImageDrawable(null);
            holder.tv_upload_add.setVisibility(View.VISIBLE);
            holder.tv_upload_delete.setVisibility(View.GONE);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(ADD, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            LocalMedia media = mImageList.get(position);
            Glide.with(context).load(media.getAvailablePath()).centerCrop().into(holder.img_upload_image);
            holder.tv_upload_add.setVisibility(View.GONE);
            holder.tv_upload_delete.setVisibility(View.VISIBLE);
            // Removes a listener left over from when this holder was the add cell, so tapping a
            // picture does nothing.
            holder.mView.setOnClickListener(null);
            holder.tv_upload_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // The check pos < size rules out the add cell's index, so a stale tap cannot
                    // read past the end of the list.
                    if (mListener != null && pos != RecyclerView.NO_POSITION && pos < mImageList.size()) {
                        mListener.onItemDelClick(mImageList.get(pos).getAvailablePath(), pos);
                    }
                }
            });
        }
    }

    private boolean isAddCell(int position) {
        // The add cell is the index just past the last picture, and it exists only while
        // getItemCount counts it.
        return position == mImageList.size();
    }

    @Override
    public int getItemCount() {
        // Worked: maxCount 3 with 2 pictures gives 3 cells, the last being the add cell; with 3
        // pictures it gives 3 picture cells and no add cell.
        return mImageList.size() < maxCount ? mImageList.size() + 1 : mImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_upload_image;
        public final TextView tv_upload_add;
        public final TextView tv_upload_delete;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_upload_image = view.findViewById(R.id.img_upload_image);
            tv_upload_add = view.findViewById(R.id.tv_upload_add);
            tv_upload_delete = view.findViewById(R.id.tv_upload_delete);
        }
    }
}
