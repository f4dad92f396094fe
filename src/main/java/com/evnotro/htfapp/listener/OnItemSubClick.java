/*
 * Abstract base whose three OnItemClickCallback methods do nothing, so subclasses override only
 * the ones they need.
 */
package com.evnotro.htfapp.listener;

public abstract class OnItemSubClick<T> implements OnItemClickCallback {
    /**
     * Takes Object rather than T because the raw interface is implemented.
     */
    @Override
    public void onItemClick(Object obj, int position) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(int groupPos, int position, String name) {

    }
}
