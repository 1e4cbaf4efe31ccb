/*
 * Holds one filter choice: a thumbnail resource, a filter image resource (0 for none) and a
 * checked flag that FilterAdapter sets.
 */
package com.pelbelia.beauty.bean;

public class FilterBean {
    private final int mImgSrc;
    private final int mFilterSrc;
    private boolean mChecked;

    /**
     * @param filterSrc the filter's image, 0 for none
     */
    public FilterBean(int imgSrc, int filterSrc) {
        mImgSrc = imgSrc;
        mFilterSrc = filterSrc;
    }

    public int getImgSrc() {
        return mImgSrc;
    }

    public int getFilterSrc() {
        return mFilterSrc;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
