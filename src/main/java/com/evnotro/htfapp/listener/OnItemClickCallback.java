/*
 * Generic click callback that passes an item with a position, a position alone, or a group
 * position with a name.
 */
package com.evnotro.htfapp.listener;

public interface OnItemClickCallback<T> {

    /**
     * 列表点击事件回调
     *
     * @param obj
     * @param position
     */
    void onItemClick(T obj, int position);

    void onItemClick(int position);

    void onItemClick(int groupPos, int position, String name);

}
