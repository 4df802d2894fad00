/*
 * Makes an ID by MD5-hashing a random fraction of the current time in milliseconds, keeping at
 * most ten characters.
 */
package com.obrivex.syndromicsurveillance.util;

/**
 * 主键生成工具
 *
 */
public class IDUtil {

    public static String generateId() {
        double id = Math.random() * System.currentTimeMillis();

        String result = MD5Util.GetMD5Code(String.valueOf(id));

        if (result.length() > 10) {
            result = result.substring(0, 10);
        }
        return result;
    }
}
