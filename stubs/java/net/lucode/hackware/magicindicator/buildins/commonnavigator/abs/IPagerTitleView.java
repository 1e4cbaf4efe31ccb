package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for the MagicIndicator tab library (not to be had here): a title view.
 */
public interface IPagerTitleView {
    /**
     * The library also passes the index and total count.
     */
    void onSelected();

    void onDeselected();
}
