/*
 * Keeps one shared instance with two config values, filled by setConfig from the parsed API reply.
 * Until then the name is null and the beauty SDK flag is false.
 */
package com.pelbelia.common;

import com.alibaba.fastjson.JSONObject;

/**
 * The config that the app loads from the API when it starts.
 */
public class CommonAppConfig {
    private static final CommonAppConfig sInstance = new CommonAppConfig();
    private String mAgentName;
    private boolean mTiBeautyEnable;

    public static CommonAppConfig getInstance() {
        return sInstance;
    }

    public void setConfig(JSONObject config) {
        mAgentName = config.getString("agent_coin_name");
        // A value other than 1, or a missing key (read as 0), leaves the flag off.
        mTiBeautyEnable = config.getIntValue("beauty_sdk") == 1;
    }

    public String getAgentName() {
        return mAgentName;
    }

    public boolean isTiBeautyEnable() {
        return mTiBeautyEnable;
    }
}
