package com.meihu.phonebeautyui.ui.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the beauty SDK's panel factory (not to be had here).
 */
public class BeautyViewHolderFactory {
    public static BaseBeautyViewHolder getBeautyViewHolder(Context context, ViewGroup parentView) {
        return new BaseBeautyViewHolder(context, parentView);
    }
}
