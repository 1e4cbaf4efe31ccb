package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsViewHolder;

/**
 * A page of a main screen; loadData runs on each visit.
 */
public abstract class AbsMainViewHolder extends AbsViewHolder {

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Runs on each visit; the subscription pages restart their list at page 1.
     */
    public abstract void loadData();
}
