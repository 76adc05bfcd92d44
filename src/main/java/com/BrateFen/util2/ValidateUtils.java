/*
 * Accepts only 11 digits starting with 1; null or empty input fails before the regex runs.
 */
package com.BrateFen.util2;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class ValidateUtils {

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}
