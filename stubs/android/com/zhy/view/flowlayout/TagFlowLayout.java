// Stand-in for the flow layout com.zhy.view.flowlayout (not served), written from the app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout whose children come from a TagAdapter. A click on a tag goes to the tag click
 * listener; unless that returns true, the tag's selection toggles (view selected state), within
 * the maximum select count (-1: no limit; 1: a new choice replaces the old one), and the select
 * listener gets the selected positions. Rebuilding the tags (setAdapter, notifyDataChanged)
 * clears the selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null && mTagAdapter != adapter) mTagAdapter.setOnDataChangedListener(null);
        mTagAdapter = adapter;
        if (adapter != null) adapter.setOnDataChangedListener(this);
        rebuild();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
        while (mSelectedMax >= 0 && mSelected.size() > mSelectedMax) {
            unselect(mSelected.iterator().next());
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    @Override
    public void onChanged() {
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        mSelected.clear();
        if (mTagAdapter == null) return;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClicked(View view, int position) {
        // The library selects the tag first and ignores this return value. Here, a true return
        // skips the selection change.
        boolean consumed = mOnTagClickListener != null && mOnTagClickListener.onTagClick(view, position, this);
        // The listener may have rebuilt the tags; the selection applies to the current ones.
        if (consumed || position >= getChildCount()) return;
        if (mSelected.contains(position)) {
            unselect(position);
        } else if (mSelectedMax == 1 && mSelected.size() == 1) {
            unselect(mSelected.iterator().next());
            select(position);
        } else if (mSelectedMax < 0 || mSelected.size() < mSelectedMax) {
            select(position);
        } else {
            return;
        }
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelected));
    }

    private void select(int position) {
        mSelected.add(position);
        // This sets the view's selected state. The library wraps each tag in a checkable view and
        // sets it checked instead.
        if (position < getChildCount()) getChildAt(position).setSelected(true);
    }

    private void unselect(int position) {
        mSelected.remove(position);
        if (position < getChildCount()) getChildAt(position).setSelected(false);
    }
}
