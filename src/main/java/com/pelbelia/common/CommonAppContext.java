/*
 * Starts the app: it stores itself in a static field that the util classes use for resources and
 * toasts, then requests the API config once. A reply with code 0 has its first info element parsed
 * into CommonAppConfig.
 */
package com.pelbelia.common;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;

public class CommonAppContext extends Application {
    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the request so DpUtil, ToastUtil and WordUtil can reach the application from
        // here on.
        sInstance = this;
        CommonHttpUtil.getConfig(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code leaves the config at its defaults; on code 0 info is expected to
                // hold at least one element.
                if (code == 0) {
                    CommonAppConfig.getInstance().setConfig(JSON.parseObject(info[0]));
                }
            }

            @Override
            public void onError() {
                // No screen is open yet to tell; the config keeps its defaults.
            }
        });
    }
}
