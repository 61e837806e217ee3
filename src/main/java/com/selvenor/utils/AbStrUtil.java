/*
 * Small string checks for empty text, mobile numbers and email addresses, plus masking of a phone
 * number.
 */
package com.selvenor.utils;

public class AbStrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Masks the middle four digits of an 11-digit mobile number; shorter text is returned as is. */
    public static String changeMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7, e.g. 12345678901 becomes
        // 123****8901; longer text keeps its whole tail.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static boolean isMobileNo(String str) {
        // Exactly eleven digits, starting with 1 and a second digit from 3 to 9.
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }
}
