package com.meihu.phonebeautyui.ui.views;

/**
 * Stand-in for the beauty SDK's shared panel state (not to be had here): the chosen sticker,
 * special effect and distortion.
 */
public class BeautyDataModel {
    private static final BeautyDataModel sInstance = new BeautyDataModel();
    private String mCurrentStickerName;
    private String mSpeciallyName;
    private String mDistortionName;

    public static BeautyDataModel getInstance() {
        return sInstance;
    }

    public String getCurrentStickerName() {
        return mCurrentStickerName;
    }

    public void setCurrentStickerName(String currentStickerName) {
        mCurrentStickerName = currentStickerName;
    }

    public String getSpeciallyName() {
        return mSpeciallyName;
    }

    public void setSpeciallyName(String speciallyName) {
        mSpeciallyName = speciallyName;
    }

    public String getDistortionName() {
        return mDistortionName;
    }

    public void setDistortionName(String distortionName) {
        mDistortionName = distortionName;
    }
}
