/*
 * Base for a piece of UI inflated in code. The constructor inflates the subclass layout without
 * attaching it and then calls init, which runs before the subclass's own field initializers, so
 * those would overwrite what init set. addToParent attaches the view, removeFromParent detaches
 * it, and subscribeActivityLifeCycle lets the hosting AbsActivity forward onResume and onPause.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelbelia.common.activity.AbsActivity;

public abstract class AbsViewHolder {
    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;

    public AbsViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected abstract int getLayoutId();

    public abstract void init();

    protected <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void addToParent() {
        mParentView.addView(mContentView);
    }

    public void removeFromParent() {
        ViewParent parent = mContentView.getParent();
        // Detaches from whatever parent holds the view, which may not be mParentView, and does
        // nothing if the view is not attached.
        if (parent != null) {
            ((ViewGroup) parent).removeView(mContentView);
        }
    }

    /**
     * mContext must be an AbsActivity, otherwise the cast throws.
     */
    public void subscribeActivityLifeCycle() {
        ((AbsActivity) mContext).addLifeCycleListener(this);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
