/*
 * Holds the server address for API calls and the action names sent to it. REAL_IP and REAL_PORT
 * are shared mutable state that start as copies of BASE_IP and BASE_PORT. setServerConstant
 * changes them and saves them to preferences, loadServerConstant restores them from there, and
 * getURL reads them to build the endpoint, so a saved address takes effect once either setter has
 * run before getURL.
 */
package com.obrivex.syndromicsurveillance.util;

import android.text.TextUtils;

public class HttpConstant {

    /**
     * Current host read by getURL and replaced by setServerConstant or loadServerConstant.
     */
    public static String REAL_IP = "www.survserver.example";
    public static String REAL_PORT = "80";

    public static final String BASE_IP = "www.survserver.example";
    public static final String BASE_PORT = "80";

    public static final String ARMY_RELATED = "Army-related";
    public static final String NO_ARMY = "Others";

    /**
     * 注册
     */
    public static final String TYPE_REGISTER = "register";

    /**
     * 获取服务器参数返回节点
     */
    public static final String TYPE_GET_RETURN = "getReturn";

    /**
     * 人员回查
     */
    public static final String TYPE_CHECK_PERSON = "checkPerson";

    /**
     * 传递数据
     */
    public static final String TYPE_SUBMIT = "receiveData";
    public static final String TYPE_RECEIVE_SURVEY_PHOTO = "receiveSurveyPhoto";
    /**
     * Four of these constants carry the same action name, so requests built from any of them send
     * identical values.
     */
    public static final String TYPE_RECEIVE_FREE_TICK = "receiveAdultM";
    public static final String TYPE_RECEIVE_ADULT_MOSQUITO = "receiveAdultM";
    public static final String TYPE_RECEIVE_MOSQUITO_LARVAE = "receiveAdultM";
    public static final String TYPE_RECEIVE_MOSQUITO_EGGS = "receiveAdultM";
    public static final String TYPE_RECEIVE_MICE = "receiveMice";

    /**
     * 传递照片
     */
    public static final String TYPE_UPLOAD_PHOTO = "receivePhoto";

    /**
     * 获取服务器参数列表
     */
    public static final String TYPE_GET_PARAM = "getParam";

    /**
     * 获取要传递的URL
     */
    public static String getURL() {

        StringBuilder builder = new StringBuilder();
        if (!REAL_IP.contains("http://"))
            builder.append("http://");
        builder.append(REAL_IP);
        // A null or empty port leaves out the colon and the port, so the scheme's default port
        // applies.
        if (!TextUtils.isEmpty(REAL_PORT)) {
            builder.append(":");
            builder.append(REAL_PORT);
        }
        builder.append("/padapi.ashx");
        return builder.toString();
    }

    /**
     * 设置服务器地址
     *
     * @param ip
     * @param port
     */
    public static void setServerConstant(String ip, String port) {

        // The in-memory values change first so getURL sees them at once, then they are persisted
        // for later loadServerConstant calls.
        REAL_IP = ip;
        REAL_PORT = port;

        //记录输入的服务器地址和端口号
        PreferenceUtil.putString(PreferenceUtil.SERVER_IP, ip);
        PreferenceUtil.putString(PreferenceUtil.SERVER_PORT, port);

    }

    /**
     * 最长保持登录状态 一周 7 * 24 * 60 * 60 * 1000L
     */
    public static final long MAX_KEEP_LOGIN_TIME = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 读取保存的服务器地址和端口号
     */
    public static void loadServerConstant() {

        String serverIp = PreferenceUtil.getString(PreferenceUtil.SERVER_IP, null);
        String serverPort = PreferenceUtil.getString(PreferenceUtil.SERVER_PORT, "80");

        // Nothing changes unless an IP was saved, so the "80" port default only matters alongside
        // a stored IP.
        if (null != serverIp) {

            REAL_IP = serverIp;
            REAL_PORT = serverPort;
        }
    }

}
