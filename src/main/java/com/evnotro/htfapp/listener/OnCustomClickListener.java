/*
 * Groups two generic click callbacks that pass a position and the clicked item, optionally with an
 * int type and a boolean flag.
 */
package com.evnotro.htfapp.listener;

public interface OnCustomClickListener {
    interface OnItemClick<T> {
        void onItemClick(int position, int type, T item);

        void onItemClick(int position, int type, T item, boolean isOk);

        void onItemClick(int position, T item);

        void onItemClick(int position, T item, boolean isOk);

    }

    /**
     * RecodePractiseFragment implements this with MyLearnCourseBean as T.
     */
    interface OnItemClickCallback<T> {
        void onItemClick(int position, T item);

        void onItemClick(int position, T item, int type);

        void onItemClick(int position, T item, boolean isOk);

        void onItemClick(int position, T item, int type, boolean isOk);

    }
}
