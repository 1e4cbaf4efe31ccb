package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;

/**
 * The anchors that I subscribed to, page by page.
 */
public class SubcribeAudViewHolder extends SubcribeAncViewHolder {

    public SubcribeAudViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Same list and rows as the parent; only the endpoint changes, to my_subcribe.
     */
    @Override
    protected void loadPage(int p, HttpCallback callback) {
        CommonHttpUtil.getMySubcribe(p, callback);
    }
}
