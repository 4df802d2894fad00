/*
 * Returns the lowercase hex MD5 digest of a string's UTF-8 bytes, or null after printing the stack
 * trace if hashing throws; a null input also throws inside the try and so ends in null.
 */
package com.obrivex.syndromicsurveillance.util;

import java.security.MessageDigest;

/**
 * MD5加密工具
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 计算字符串的MD5
     *
     * @return 32位小写十六进制字符串，失败时为null
     */
    public static String GetMD5Code(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The high nibble comes first and the mask drops sign extension. A byte of -1
                // gives (b >> 4) & 0x0F = 15 and b & 0x0F = 15, so "ff". The 16 digest bytes give
                // 32 characters.
                sb.append(HEX_DIGITS[(b >> 4) & 0x0F]);
                sb.append(HEX_DIGITS[b & 0x0F]);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
