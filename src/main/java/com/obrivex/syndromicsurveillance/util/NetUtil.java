/*
 * Two static helpers that read Android system services through a Context: one reports whether
 * there is an active network that is both connected and available, the other formats the Wi-Fi
 * connection's IPv4 address as dotted text.
 */
package com.obrivex.syndromicsurveillance.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络工具
 */
public class NetUtil {

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        // With no active network the info is null and the result is false, without calling the
        // other two checks.
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * 获取WiFi的IP地址
     *
     * @return x.x.x.x格式的IP地址
     */
    public static String getIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();

        // The int holds the address lowest byte first, so the low byte is printed first:
        // 0x04030201 prints as 1.2.3.4. An address of 0 prints as 0.0.0.0.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + ((ip >> 24) & 0xFF);
    }
}
