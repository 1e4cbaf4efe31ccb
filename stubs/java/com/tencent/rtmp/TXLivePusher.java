package com.tencent.rtmp;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the live-push SDK's pusher (camera device and renderer, not to be had here): the
 * preview view shows a plain placeholder while the preview runs; the beauty levels and the filter
 * are kept as the pusher would apply them.
 */
public class TXLivePusher {
    private static final int PREVIEW_PLACEHOLDER = 0xFF4A4A5A;
    private View mPreviewView;
    private int mWhitenessLevel;
    private int mSmoothLevel;
    private int mRuddyLevel;
    private Bitmap mFilter;

    public void startCameraPreview(View view) {
        mPreviewView = view;
        view.setBackgroundColor(PREVIEW_PLACEHOLDER);
    }

    public void stopCameraPreview() {
        if (mPreviewView != null) {
            mPreviewView.setBackground(null);
            mPreviewView = null;
        }
    }

    public void setWhitenessLevel(int level) {
        mWhitenessLevel = level;
    }

    public void setSmoothLevel(int level) {
        mSmoothLevel = level;
    }

    public void setRuddyLevel(int level) {
        mRuddyLevel = level;
    }

    public void setFilter(Bitmap filter) {
        mFilter = filter;
    }

    public int getWhitenessLevel() {
        return mWhitenessLevel;
    }

    public int getSmoothLevel() {
        return mSmoothLevel;
    }

    public int getRuddyLevel() {
        return mRuddyLevel;
    }

    public Bitmap getFilter() {
        return mFilter;
    }
}
