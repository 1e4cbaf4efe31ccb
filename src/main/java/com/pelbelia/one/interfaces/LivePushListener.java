/*
 * Receives preview and push events from a live-push view holder.
 */
package com.pelbelia.one.interfaces;

public interface LivePushListener {
    void onPreviewStart();

    void onPushStart();

    void onPushFailed();
}
