/*
 * Drives the camera preview with a TXLivePusher created in init, drawing into the inflated content
 * view. Default-panel changes go straight to the pusher as a filter image and as whiteness,
 * smoothness and ruddiness levels. A beauty SDK manager is created when the config flag is on at
 * init time; otherwise getMhBeautyManager returns null. mPreviewing lets onPause and onResume stop
 * and restart a preview that was started, once the holder is subscribed to the activity's life
 * cycle.
 */
package com.pelbelia.one.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.meihu.beautylibrary.manager.MHBeautyManager;
import com.pelbelia.beauty.bean.FilterBean;
import com.pelbelia.beauty.interfaces.BeautyEffectListener;
import com.pelbelia.beauty.interfaces.DefaultBeautyEffectListener;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.one.R;
import com.tencent.rtmp.TXLivePusher;

/**
 * The camera preview through the live-push SDK; the beauty panels' changes go to its pusher, or
 * to the beauty SDK's manager when the config turns that SDK on.
 */
public class ChatLivePushTxViewHolder extends AbsChatLivePushViewHolder {
    private TXLivePusher mLivePusher;
    private MHBeautyManager mMhBeautyManager;
    private DefaultBeautyEffectListener mEffectListener;
    /**
     * Changed by startCameraPreview and stopCameraPreview but not by onPause, so onResume restarts
     * just a preview the caller had started.
     */
    private boolean mPreviewing;

    public ChatLivePushTxViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_tx;
    }

    @Override
    public void init() {
        mLivePusher = new TXLivePusher();
        // Read once here, while the config is fetched asynchronously at app start; a holder built
        // before that reply arrives sees the flag off.
        if (CommonAppConfig.getInstance().isTiBeautyEnable()) {
            mMhBeautyManager = new MHBeautyManager();
        }
        // One object serves both getEffectListener and getNoMhEffectListener.
        mEffectListener = new DefaultBeautyEffectListener() {
            @Override
            public void onFilterChanged(FilterBean bean) {
                int src = bean.getFilterSrc();
                // 0 clears the filter with null; any other value is decoded from resources on the
                // calling thread.
                mLivePusher.setFilter(src == 0 ? null : BitmapFactory.decodeResource(mContext.getResources(), src));
            }

            @Override
            public void onMeiBaiChanged(int progress) {
                mLivePusher.setWhitenessLevel(progress);
            }

            @Override
            public void onMoPiChanged(int progress) {
                mLivePusher.setSmoothLevel(progress);
            }

            @Override
            public void onHongRunChanged(int progress) {
                mLivePusher.setRuddyLevel(progress);
            }
        };
    }

    public void startCameraPreview() {
        mLivePusher.startCameraPreview(mContentView);
        // Set before the listener is told, so a listener reacting to onPreviewStart sees the
        // preview as running.
        mPreviewing = true;
        if (mLivePushListener != null) {
            mLivePushListener.onPreviewStart();
        }
    }

    public void stopCameraPreview() {
        mLivePusher.stopCameraPreview();
        mPreviewing = false;
    }

    public void release() {
        // Clears just the listener, so later starts notify no one; the preview itself is stopped
        // through stopCameraPreview.
        mLivePushListener = null;
    }

    @Override
    public void onPause() {
        if (mPreviewing) {
            // Stops the camera while paused but keeps mPreviewing true, so onResume knows to
            // restart it.
            mLivePusher.stopCameraPreview();
        }
    }

    @Override
    public void onResume() {
        if (mPreviewing) {
            mLivePusher.startCameraPreview(mContentView);
        }
    }

    @Override
    public MHBeautyManager getMhBeautyManager() {
        return mMhBeautyManager;
    }

    @Override
    public BeautyEffectListener getEffectListener() {
        return mEffectListener;
    }

    @Override
    public DefaultBeautyEffectListener getNoMhEffectListener() {
        return mEffectListener;
    }
}
