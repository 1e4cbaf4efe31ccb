/*
 * Shows each AgentInvitedBean as one row of the item_user layout, with the nickname in the name
 * text and the profit in the value text. The rows themselves come in through RefreshAdapter.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.AgentInvitedBean;

/**
 * Rows of invited users or anchors: name and the profit from each.
 */
public class MyInvitedAdapter extends RefreshAdapter<AgentInvitedBean> {

    public MyInvitedAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView adds
        // the view itself.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AgentInvitedBean bean = mList.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.name)).setText(bean.user_nickname);
        ((TextView) v.findViewById(R.id.value)).setText(bean.profit);
    }
}
