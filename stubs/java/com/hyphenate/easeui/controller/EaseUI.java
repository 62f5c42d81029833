// Stand-in for EaseUI: its start-up, which starts the chat client.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static EaseUI sInstance;
    private Context mContext;

    public static synchronized EaseUI getInstance() {
        if (sInstance == null) {
            sInstance = new EaseUI();
        }
        return sInstance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (mContext != null) {
            return false;
        }
        mContext = context.getApplicationContext();
        EMClient.getInstance().init(mContext, options != null ? options : new EMOptions());
        return true;
    }

    public Context getContext() {
        return mContext;
    }
}
