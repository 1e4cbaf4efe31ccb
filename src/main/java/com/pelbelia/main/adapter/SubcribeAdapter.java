/*
 * Shows each SubcribeBean in the item_user layout, with the nickname in the name text and the
 * addtime string, as received, in the value text. Rows arrive from CommonRefreshView through
 * RefreshAdapter's refreshData and insertList.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.SubcribeBean;

/**
 * Rows of a subscription list: name and when the subscription began.
 */
public class SubcribeAdapter extends RefreshAdapter<SubcribeBean> {

    public SubcribeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can add it.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubcribeBean bean = mList.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.name)).setText(bean.user_nickname);
        ((TextView) v.findViewById(R.id.value)).setText(bean.addtime);
    }
}
