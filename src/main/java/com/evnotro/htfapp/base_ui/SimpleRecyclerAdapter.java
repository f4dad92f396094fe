package com.evnotro.htfapp.base_ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over its own list. A subclass returns a layout id as the view type of
 * each item (getItemViewType(int, Data)); that layout is inflated and handed to
 * onCreateViewHolder(View, int). Clicks and long clicks on an item go to the AdapterListener.
 */
public abstract class SimpleRecyclerAdapter<Data> extends RecyclerView.Adapter<SimpleRecyclerAdapter.ViewHolder<Data>> {
    private final List<Data> mDataList = new ArrayList<>();
    private AdapterListener<Data> mListener;

    public SimpleRecyclerAdapter() {
    }

    @Override
    public int getItemViewType(int position) {
        // The subclass's layout id doubles as the view type, so onCreateViewHolder can inflate it
        // directly. Items with the same layout share recycled holders.
        return getItemViewType(position, mDataList.get(position));
    }

    /**
     * @return the layout id of the item, used as its view type
     */
    public abstract int getItemViewType(int position, Data data);

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        // Listeners are attached once per holder. The position is read at click time because a
        // holder is reused for other items.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION shows up while the item is being removed or before layout. Such a
                // click is dropped.
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(holder, mDataList.get(position));
                }
            }
        });
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemLongClick(holder, mDataList.get(position));
                    return true;
                }
                // Without a listener, false lets the long click pass on unconsumed.
                return false;
            }
        });
        return holder;
    }

    /**
     * @param root     the inflated layout of viewType
     * @param viewType the layout id returned by getItemViewType(int, Data)
     */
    public abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Appends the items and shows them.
     */
    public void add(Collection<Data> dataList) {
        // A null or empty collection changes nothing and sends no notification.
        if (dataList != null && dataList.size() > 0) {
            int start = mDataList.size();
            mDataList.addAll(dataList);
            // start is the old size. Adding 3 items to 5 notifies positions 5 to 7.
            notifyItemRangeInserted(start, dataList.size());
        }
    }

    /**
     * Removes every item.
     */
    public void clear() {
        mDataList.clear();
        // Everything is redrawn, with no per-item removal animation.
        notifyDataSetChanged();
    }

    public void setListener(AdapterListener<Data> listener) {
        this.mListener = listener;
    }

    /**
     * Item click and long click, with the holder clicked and its item.
     */
    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder holder, Data data);

        void onItemLongClick(ViewHolder holder, Data data);
    }

    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        protected Data mData;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(Data data) {
            // mData keeps the bound item so subclass handlers can read it later.
            this.mData = data;
            onBind(data);
        }

        /**
         * Shows data in this holder's views.
         */
        protected abstract void onBind(Data data);
    }
}
