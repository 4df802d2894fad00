/*
 * Fixed app constants: how long login state is kept, and the relative storage folders for XML
 * files and pictures.
 */
package com.obrivex.syndromicsurveillance.constant;

/**
 * 配置，常量，不变的内容
 */
public class Config {

    /**登陆状态保留时间*/
    public static final int LOGIN_STATE_KEEP_TIME = 15;

    public static final String STORAGE_XML_PATH = "Syndromic/XML";

    public static final String STORAGE_RELATIVE_PIC_PATH = "Syndromic/Pics";

}
