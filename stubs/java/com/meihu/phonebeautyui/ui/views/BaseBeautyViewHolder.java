package com.meihu.phonebeautyui.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meihu.beautylibrary.manager.MHBeautyManager;
import com.pelbelia.beauty.interfaces.BeautyEffectListener;

/**
 * Stand-in for the beauty SDK's panel (not to be had here): it shows its manager's values and reads
 * them back.
 */
public class BaseBeautyViewHolder {
    private static final String[] NAMES = {"skin_whiting", "skin_smooth", "skin_tenderness", "brightness", "big_eye",
            "face_lift", "mouse_lift", "nose_lift", "chin_lift", "forehead_lift", "eye_brow", "eye_corner", "eye_length",
            "eye_alat", "face_shave", "lengthen_noseLift"};
    private final ViewGroup mParentView;
    private final TextView mContentView;
    private MHBeautyManager mMhBeautyManager;
    private BeautyEffectListener mEffectListener;

    public BaseBeautyViewHolder(Context context, ViewGroup parentView) {
        mParentView = parentView;
        mContentView = new TextView(context);
        mContentView.setBackgroundColor(0xE6FFFFFF);
        mContentView.setTextColor(0xFF323232);
    }

    public void setEffectListener(BeautyEffectListener effectListener) {
        mEffectListener = effectListener;
    }

    public void setMhBeautyManager(MHBeautyManager mhBeautyManager) {
        mMhBeautyManager = mhBeautyManager;
    }

    /**
     * Shows the manager's values.
     */
    public void originValue() {
        StringBuilder text = new StringBuilder("MH beauty SDK");
        for (int i = 0; i < NAMES.length; i++) {
            text.append('\n').append(NAMES[i]).append(' ').append(mMhBeautyManager.getValue(i));
        }
        mContentView.setText(text);
    }

    public void show() {
        if (mContentView.getParent() == null) {
            mParentView.addView(mContentView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
    }

    public int getSkin_whiting() {
        return mMhBeautyManager.getValue(0);
    }

    public int getSkin_smooth() {
        return mMhBeautyManager.getValue(1);
    }

    public int getSkin_tenderness() {
        return mMhBeautyManager.getValue(2);
    }

    public int getBrightness() {
        return mMhBeautyManager.getValue(3);
    }

    public int getBig_eye() {
        return mMhBeautyManager.getValue(4);
    }

    public int getFace_lift() {
        return mMhBeautyManager.getValue(5);
    }

    public int getMouse_lift() {
        return mMhBeautyManager.getValue(6);
    }

    public int getNose_lift() {
        return mMhBeautyManager.getValue(7);
    }

    public int getChin_lift() {
        return mMhBeautyManager.getValue(8);
    }

    public int getForehead_lift() {
        return mMhBeautyManager.getValue(9);
    }

    public int getEye_brow() {
        return mMhBeautyManager.getValue(10);
    }

    public int getEye_corner() {
        return mMhBeautyManager.getValue(11);
    }

    public int getEye_length() {
        return mMhBeautyManager.getValue(12);
    }

    public int getEye_alat() {
        return mMhBeautyManager.getValue(13);
    }

    public int getFace_shave() {
        return mMhBeautyManager.getValue(14);
    }

    public int getLengthen_noselift() {
        return mMhBeautyManager.getValue(15);
    }
}
