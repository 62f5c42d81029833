/*
 * Hashes a string's bytes in the given charset with MD5 and prints the 16-byte digest as hex,
 * lower-case for passwords and upper-case for request signatures.
 */
package dorvatra.xinchang.utils;

import java.security.MessageDigest;

public class MD5Util {

    private static String md5Hex(String s, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, so -1 prints "ff", and the
                // zero pad keeps every byte at two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Passwords: 32 lower-case hex digits.
     */
    public static String MD5Encode(String s, String charset) {
        return md5Hex(s, charset);
    }

    /**
     * Request signatures: 32 upper-case hex digits.
     */
    public static String MD5ParamsEncode(String s, String charset) {
        return md5Hex(s, charset).toUpperCase();
    }
}
