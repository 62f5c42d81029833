// Stand-in for the Hyphenate chat SDK: the answer to an asynchronous call.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
