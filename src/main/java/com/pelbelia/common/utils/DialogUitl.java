/*
 * Builds a framework AlertDialog from settings gathered in a fluent Builder, where each setter
 * stores a value and returns the builder and build creates the dialog. Cancel just dismisses the
 * dialog. Confirm dismisses it and hands the dialog and the content text to the SimpleCallback, if
 * one is set.
 */
package com.pelbelia.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUitl {

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    /**
     * A confirm dialog: title, content, a confirm and a cancel button.
     */
    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mContent;
        private String mConfrimString;
        private String mCancelString;
        /**
         * Defaults to false, so back presses do not close the dialog unless it is set to true.
         */
        private boolean mCancelable;
        private SimpleCallback mClickCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setConfrimString(String confrimString) {
            mConfrimString = confrimString;
            return this;
        }

        public Builder setCancelString(String cancelString) {
            mCancelString = cancelString;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setClickCallback(SimpleCallback clickCallback) {
            mClickCallback = clickCallback;
            return this;
        }

        public Dialog build() {
            // The callback and content are read from the builder when confirm is clicked, so
            // changing them after build still affects that dialog.
            return new AlertDialog.Builder(mContext).setTitle(mTitle).setMessage(mContent).setCancelable(mCancelable)
                    .setNegativeButton(mCancelString, null)
                    .setPositiveButton(mConfrimString, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mClickCallback != null) {
                                // Passes the builder's content text, not anything the user typed.
                                mClickCallback.onConfirmClick((Dialog) dialog, mContent);
                            }
                        }
                    }).create();
        }
    }
}
