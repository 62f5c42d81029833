// Stand-in for the UTDID StringUtils bundled with the vendor SDKs: only isEmpty is used.
package com.ta.utdid2.android.utils;

public class StringUtils {

    // True for null or "", not for whitespace.
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
