package com.meihu.beautylibrary.manager;

/**
 * Stand-in for the beauty SDK's manager (a renderer under licence, not to be had here): it keeps
 * the values that it is set, in the order of BaseBeautyViewHolder's names.
 */
public class MHBeautyManager {
    private final int[] mValues = new int[16];

    public int getValue(int index) {
        return mValues[index];
    }

    public void setSkinWhiting(int value) {
        mValues[0] = value;
    }

    public void setSkinSmooth(int value) {
        mValues[1] = value;
    }

    public void setSkinTenderness(int value) {
        mValues[2] = value;
    }

    public void setBrightness(int value) {
        mValues[3] = value;
    }

    public void setBigEye(int value) {
        mValues[4] = value;
    }

    public void setFaceLift(int value) {
        mValues[5] = value;
    }

    public void setMouseLift(int value) {
        mValues[6] = value;
    }

    public void setNoseLift(int value) {
        mValues[7] = value;
    }

    public void setChinLift(int value) {
        mValues[8] = value;
    }

    public void setForeheadLift(int value) {
        mValues[9] = value;
    }

    public void setEyeBrow(int value) {
        mValues[10] = value;
    }

    public void setEyeCorner(int value) {
        mValues[11] = value;
    }

    public void setEyeLength(int value) {
        mValues[12] = value;
    }

    public void setEyeAlat(int value) {
        mValues[13] = value;
    }

    public void setFaceShave(int value) {
        mValues[14] = value;
    }

    public void setLengthenNoseLift(int value) {
        mValues[15] = value;
    }
}
