// Stand-in for the Hyphenate chat SDK: the error of a synchronous call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int mErrorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
