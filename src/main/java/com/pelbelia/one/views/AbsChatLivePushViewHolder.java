package com.pelbelia.one.views;

import android.content.Context;
import android.view.ViewGroup;

import com.meihu.beautylibrary.manager.MHBeautyManager;
import com.pelbelia.beauty.interfaces.BeautyEffectListener;
import com.pelbelia.beauty.interfaces.DefaultBeautyEffectListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.one.interfaces.LivePushListener;

/**
 * The camera preview of a chat live: big, it fills its parent, else a small window.
 */
public abstract class AbsChatLivePushViewHolder extends AbsViewHolder {
    /**
     * May be null; it is checked before each call.
     */
    protected LivePushListener mLivePushListener;

    public AbsChatLivePushViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void setBig(boolean big) {
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sets plain ViewGroup params. The small window is 90 by 160 dp, a 9:16 shape.
        mContentView.setLayoutParams(big ? new ViewGroup.LayoutParams(match, match) : new ViewGroup.LayoutParams(DpUtil.dp2px(90), DpUtil.dp2px(160)));
    }

    public void setLivePushListener(LivePushListener livePushListener) {
        mLivePushListener = livePushListener;
    }

    /**
     * The beauty SDK's manager, when the config turns the SDK on; else null.
     */
    public abstract MHBeautyManager getMhBeautyManager();

    /**
     * For the beauty SDK's panel.
     */
    public abstract BeautyEffectListener getEffectListener();

    /**
     * For the default beauty panel.
     */
    public abstract DefaultBeautyEffectListener getNoMhEffectListener();
}
