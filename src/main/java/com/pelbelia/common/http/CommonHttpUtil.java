/*
 * Sends every API call as an asynchronous form POST through one shared OkHttpClient, to the base
 * URL from the system property api.url (a local default otherwise) plus a path. Each reply is read
 * as JSON with the fields code, msg and info, and each info element is turned back into JSON text
 * for callers to parse with their own types. Both outcomes reach the HttpCallback on the main
 * thread through a Handler. Each public method just picks the path and names the form fields.
 */
package com.pelbelia.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.enums.AgentTypeEnum;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API client: each call posts a form to the API's base URL, the setting api.url.
 */
public class CommonHttpUtil {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper so callbacks run on the UI thread, not on OkHttp's worker thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void getConfig(HttpCallback callback) {
        post("config", callback);
    }

    public static void getAgentInvitedInfo(int p, AgentTypeEnum type, HttpCallback callback) {
        // The enum is sent as its name, USER or ANCHOR, through String.valueOf.
        post("invited", callback, "p", p, "type", type);
    }

    /**
     * The users who subscribed to me.
     */
    public static void getSubcribeMe(int p, HttpCallback callback) {
        post("subcribe_me", callback, "p", p);
    }

    /**
     * The anchors that I subscribed to.
     */
    public static void getMySubcribe(int p, HttpCallback callback) {
        post("my_subcribe", callback, "p", p);
    }

    public static void getBeautyInfo(HttpCallback callback) {
        post("beauty", callback);
    }

    public static void getPublicBeautyInfo(HttpCallback callback) {
        post("beauty_public", callback);
    }

    public static void setBeautyData(int skin_whiting, int skin_smooth, int skin_tenderness, int brightness, int big_eye, int face_lift, int mouse_lift, int nose_lift, int chin_lift, int forehead_lift, int eye_brow, int eye_corner, int eye_length, int eye_alat, int face_shave, int lengthen_noselift, HttpCallback callback) {
        // Each of the sixteen values goes as its own form field, in argument order.
        post("set_beauty", callback, "skin_whiting", skin_whiting, "skin_smooth", skin_smooth, "skin_tenderness", skin_tenderness,
                "brightness", brightness, "big_eye", big_eye, "face_lift", face_lift, "mouse_lift", mouse_lift, "nose_lift", nose_lift,
                "chin_lift", chin_lift, "forehead_lift", forehead_lift, "eye_brow", eye_brow, "eye_corner", eye_corner,
                "eye_length", eye_length, "eye_alat", eye_alat, "face_shave", face_shave, "lengthen_noseLift", lengthen_noselift);
    }

    /**
     * @param params names and values in turn
     */
    private static void post(String path, final HttpCallback callback, Object... params) {
        FormBody.Builder body = new FormBody.Builder();
        // Steps over name/value pairs, so ("p", 2) adds the field p=2. An odd count throws on the
        // missing value, and a name that is not a String fails the cast.
        for (int i = 0; i < params.length; i += 2) {
            body.add((String) params[i], String.valueOf(params[i + 1]));
        }
        // The property is read on every call, so a change takes effect from the next request.
        String url = System.getProperty("api.url", "http://localhost:8765/") + path;
        CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HANDLER.post(callback::onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the connection, on every
                // path.
                try (Response r = response) {
                    final JSONObject reply = JSON.parseObject(r.body().string());
                    JSONArray array = reply.getJSONArray("info");
                    // A missing info array gives an empty array rather than null, so callers see
                    // length 0.
                    final String[] info = new String[array == null ? 0 : array.size()];
                    for (int i = 0; i < info.length; i++) {
                        // Each element, object or array, is kept as JSON text.
                        info[i] = JSON.toJSONString(array.get(i));
                    }
                    // A missing code reads as 0, which the callers here treat as success.
                    HANDLER.post(() -> callback.onSuccess(reply.getIntValue("code"), reply.getString("msg"), info));
                } catch (Exception e) {
                    // An unreadable body, a reply that is not a JSON object or a missing body ends
                    // in onError, the same as a network failure.
                    HANDLER.post(callback::onError);
                }
            }
        });
    }
}
