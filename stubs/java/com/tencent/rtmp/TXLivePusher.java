package com.tencent.rtmp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the live-push SDK's pusher (camera device and renderer, not to be had here): the
 * preview view shows a plain placeholder while the preview runs; the beauty levels and the filter
 * are kept as the pusher would apply them, and logged under the tag TXLivePusher.
 */
public class TXLivePusher {
    private static final String TAG = "TXLivePusher";
    private static final int PREVIEW_PLACEHOLDER = 0xFF4A4A5A;
    private View mPreviewView;
    private int mWhitenessLevel;
    private int mSmoothLevel;
    private int mRuddyLevel;
    private Bitmap mFilter;

    public void startCameraPreview(View view) {
        if (mPreviewView == null) {
            Log.i(TAG, "preview started");
        }
        mPreviewView = view;
        view.setBackgroundColor(PREVIEW_PLACEHOLDER);
    }

    public void stopCameraPreview() {
        if (mPreviewView != null) {
            mPreviewView.setBackground(null);
            mPreviewView = null;
            Log.i(TAG, "preview stopped");
        }
    }

    public void setWhitenessLevel(int level) {
        mWhitenessLevel = level;
        Log.i(TAG, "whiteness " + level);
    }

    public void setSmoothLevel(int level) {
        mSmoothLevel = level;
        Log.i(TAG, "smoothness " + level);
    }

    public void setRuddyLevel(int level) {
        mRuddyLevel = level;
        Log.i(TAG, "ruddiness " + level);
    }

    public void setFilter(Bitmap filter) {
        mFilter = filter;
        Log.i(TAG, "filter " + (filter == null ? "none" : filter.getPixel(0, 0)));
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
