/*
 * Converts bytes to single-line Base64 text and back; decoded bytes become a String in the
 * platform's default charset.
 */
package com.BrateFen.util2;

import android.util.Base64;

/**
 * 本地存储用的字符串编码 (Base64)
 */
public class StringCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP));
    }
}
