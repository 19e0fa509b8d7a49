/*
 * Static encrypt ignores its arguments and always returns an empty byte array.
 */
package com.dalrevex.crypto.asymmetric;

public class SM2 {
    public static byte[] encrypt(String pbkx, String pbky, byte[] pwd) {
        String encStr = "";
        return encStr.getBytes();
    }
}
