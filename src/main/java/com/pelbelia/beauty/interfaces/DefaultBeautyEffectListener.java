package com.pelbelia.beauty.interfaces;

import com.pelbelia.beauty.bean.FilterBean;

/**
 * Takes the default panel's changes: the skin values (slider progress x10) and the filter.
 */
public interface DefaultBeautyEffectListener extends BeautyEffectListener {
    /**
     * Called with the chosen bean; a filter source of 0 means no filter.
     */
    void onFilterChanged(FilterBean bean);

    void onMeiBaiChanged(int progress);

    void onMoPiChanged(int progress);

    void onHongRunChanged(int progress);
}
