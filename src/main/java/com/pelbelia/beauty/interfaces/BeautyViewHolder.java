/*
 * Contract for a beauty panel: it takes the listener for its effect changes, can be shown, hidden
 * and released, and reports visibility changes through VisibleListener.
 */
package com.pelbelia.beauty.interfaces;

public interface BeautyViewHolder {

    void setEffectListener(BeautyEffectListener effectListener);

    void show();

    void hide();

    boolean isShowed();

    void release();

    void setVisibleListener(VisibleListener visibleListener);

    interface VisibleListener {
        void onVisibleChanged(boolean visible);
    }
}
