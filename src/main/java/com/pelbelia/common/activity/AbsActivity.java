/*
 * Base activity: onCreate sets the subclass layout and then calls main for setup. View holders
 * registered through addLifeCycleListener are told onResume after the activity resumes and onPause
 * before it pauses. Both calls go to the holders in registration order.
 */
package com.pelbelia.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pelbelia.common.views.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsActivity extends Activity {
    protected Context mContext;
    /**
     * Holders stay registered for the activity's life; a holder added twice is called twice.
     */
    private final List<AbsViewHolder> mLifeCycleHolders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set before main, so subclasses can find their views there.
        setContentView(getLayoutId());
        main();
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    public void addLifeCycleListener(AbsViewHolder viewHolder) {
        mLifeCycleHolders.add(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (AbsViewHolder vh : mLifeCycleHolders) {
            vh.onResume();
        }
    }

    @Override
    protected void onPause() {
        for (AbsViewHolder vh : mLifeCycleHolders) {
            vh.onPause();
        }
        super.onPause();
    }
}
