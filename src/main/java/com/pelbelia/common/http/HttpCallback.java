package com.pelbelia.common.http;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

/**
 * Gets an API reply on the main thread: its code, msg and each element of its info as JSON text.
 */
public abstract class HttpCallback {
    /**
     * Runs on the main thread. The callers here take code 0 as success; info may be empty.
     */
    public abstract void onSuccess(int code, String msg, String[] info);

    /**
     * The call did not reach the API or its reply could not be read.
     */
    public void onError() {
        ToastUtil.show(WordUtil.getString(R.string.load_failure));
    }
}
