/*
 * Base for list adapters. It keeps the rows in mList, reports their count to RecyclerView and
 * holds an optional item click listener for subclasses to call. refreshData swaps the whole list
 * and insertList appends a page.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that CommonRefreshView fills page by page.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public RefreshAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void refreshData(List<T> list) {
        mList.clear();
        // Copies the elements into its own list, so later changes to the caller's list do not show
        // here.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void insertList(List<T> list) {
        // The old size is the first new position: with 10 rows and a page of 5, the inserts are
        // signalled at positions 10 through 14.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
