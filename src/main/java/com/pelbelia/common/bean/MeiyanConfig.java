package com.pelbelia.common.bean;

/**
 * The saved skin values of the default beauty panel, as slider progress.
 */
public class MeiyanConfig {
    /**
     * These names match the keys that setBeautyData posts.
     */
    public int skin_whiting;
    public int skin_smooth;
    public int skin_tenderness;

    public int getSkin_whiting() {
        return skin_whiting;
    }

    public int getSkin_smooth() {
        return skin_smooth;
    }

    public int getSkin_tenderness() {
        return skin_tenderness;
    }
}
