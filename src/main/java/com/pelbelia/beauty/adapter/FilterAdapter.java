/*
 * Shows a fixed row of four filter thumbnails, the first with no filter, and keeps one of them
 * checked. A click moves the check to the clicked bean and redraws every row so the frame follows
 * it. It then passes the bean and its position to the item click listener held by RefreshAdapter.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.beauty.R;
import com.pelbelia.beauty.bean.FilterBean;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.utils.DpUtil;

import java.util.Arrays;

/**
 * The filters as thumbnails; the chosen one is framed.
 */
public class FilterAdapter extends RefreshAdapter<FilterBean> {

    public FilterAdapter(Context context) {
        super(context);
        // Each bean's filter image is the same drawable as its thumbnail. The first bean gets 0,
        // which the pusher side reads as no filter.
        mList.addAll(Arrays.asList(new FilterBean(R.drawable.filter_none, 0),
                new FilterBean(R.drawable.filter_warm, R.drawable.filter_warm),
                new FilterBean(R.drawable.filter_cool, R.drawable.filter_cool),
                new FilterBean(R.drawable.filter_pink, R.drawable.filter_pink)));
        // Starts with the no-filter thumbnail framed, so one row is checked before any click.
        mList.get(0).setChecked(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView v = new ImageView(mContext);
        int size = DpUtil.dp2px(60);
        int padding = DpUtil.dp2px(4);
        v.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        v.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FilterBean bean = mList.get(position);
        ImageView v = (ImageView) holder.itemView;
        v.setImageResource(bean.getImgSrc());
        // A background of 0 clears the frame, so a recycled view that was framed before loses it.
        v.setBackgroundResource(bean.isChecked() ? R.color.global : 0);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (FilterBean b : mList) {
                    // Compares by identity, so every other bean is unchecked and just the clicked
                    // one stays checked.
                    b.setChecked(b == bean);
                }
                // The whole set is redrawn because the previously checked position is not tracked.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }
}
