/*
 * Shows an array of image URLs as a list of pictures, one ImageView per entry, each loaded through
 * GlideUtils.rawLoad with icon_subject_default passed alongside. The array is held as given and
 * its length is the item count, so it must be non-null. No click handling is set.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.utils.GlideUtils;

/**
 *学生图片adapter
 */
public class HappyStudentItemAdapter extends RecyclerView.Adapter<HappyStudentItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; if the owner changes entries, it must notify the adapter.
     */
    private String[] mImgUrls;

    public HappyStudentItemAdapter(Context context, String[] mImgUrls) {
        this.context = context;
        this.mImgUrls = mImgUrls;
    }

    @Override
    public HappyStudentItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_happy_student_imgs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HappyStudentItemAdapter.ViewHolder holder, final int position) {
        // Position indexes the array directly; it stays within 0 to length minus 1 because
        // getItemCount returns the array length.
        GlideUtils.rawLoad(context,mImgUrls[position],R.drawable.icon_subject_default,holder.imageView51);

    }

    @Override
    public int getItemCount() {
        return mImgUrls.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView imageView51;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.imageView51 = view.findViewById(R.id.imageView51);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
