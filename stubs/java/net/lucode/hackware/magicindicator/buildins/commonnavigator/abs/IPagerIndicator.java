package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for the MagicIndicator tab library (not to be had here): marks the selected title.
 */
public interface IPagerIndicator {
    /**
     * The library passes a position here, not a view.
     */
    void onPageSelected(View title);
}
