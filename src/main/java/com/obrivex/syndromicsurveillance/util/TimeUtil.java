/*
 * Builds Android date and time picker dialogs preset to now or to a given date. It also converts
 * between Date values and yyyy-MM-dd, yyyy-MM-dd HH:mm:ss and HH:mm strings through three shared
 * static formatters. Formatting a null Date gives an empty string, and parsing gives null for null
 * or unparseable text.
 */
package com.obrivex.syndromicsurveillance.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期操作工具
 */
public class TimeUtil {

    /**
     * All methods share these formatters, which use the default locale and time zone in effect
     * when the class loads.
     */
    static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    static SimpleDateFormat formatFull = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");

    /**
     * 获取日期选择器（当前日期）
     */
    public static DatePickerDialog getTimePickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack) {

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, and DatePickerDialog takes a zero-based month too, so the
        // value passes through unchanged.
        return new DatePickerDialog(context, callBack, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获取日期选择器
     *
     * @param date     日期
     */
    public static DatePickerDialog getTimePickerDialog(Context context, Calendar date, DatePickerDialog.OnDateSetListener callBack) {

        return new DatePickerDialog(context, callBack, date.get(Calendar.YEAR),
                date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获取时间选择器（当前时间，24小时制）
     */
    public static TimePickerDialog getTime2PickerDialog(Context context,
                                                        TimePickerDialog.OnTimeSetListener callBack) {

        Calendar mCalendar = Calendar.getInstance();

        // The final true selects 24-hour display.
        return new TimePickerDialog(context, callBack, mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE), true);
    }

    /**
     * 格式化日期
     *
     * @param day   日
     * @param month 月
     * @param year  年
     * @return yyyy-MM-dd格式的日期
     */
    public static String getFormattedDate(int day, int month, int year) {

        // The calendar starts at the current instant, so the time of day stays as now but is
        // dropped by the pattern. The month is zero-based, and invalid dates roll over leniently:
        // day 31 with month 1 in 2023 formats as 2023-03-03.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        return format.format(calendar.getTime());
    }

    /**
     * 格式化时间
     *
     * @param hour   小时
     * @param minute 分
     * @return HH:mm格式的时间
     */
    public static String getFormattedTime(int hour, int minute) {

        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are set, and the date part is ignored by the HH:mm pattern; for
        // example, 9 and 5 give 09:05.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        return formatTime.format(calendar.getTime());
    }

    /**
     * 格式化日期
     *
     * @param date 要转换的日期
     * @return yyyy-MM-dd格式的日期
     */
    public static String getFormattedDate(Date date) {
        // Null yields an empty string rather than an exception, so callers can show the result
        // directly.
        if (date == null)
            return "";

        return format.format(date);
    }

    /**
     * 格式化日期
     *
     * @param date 要转换的日期
     * @return yyyy-MM-dd HH:mm:ss格式的日期
     */
    public static String getFullFormattedDate(Date date) {
        if (date == null)
            return "";
        return formatFull.format(date);
    }

    /**
     * 解析日期
     *
     * @param date2 yyyy-MM-dd格式的日期字符串
     * @return 解析得到的日期，失败时为null
     */
    public static Date formatDate(String date2) {
        if (date2 == null)
            return null;

        try {
            // parse reads a leading yyyy-MM-dd and ignores any trailing text, and lenient parsing
            // rolls invalid days forward, so "2023-02-30" yields March 2.
            return format.parse(date2);
        } catch (Exception e) {
            // Any parse failure is printed and turned into null, so callers must check for null
            // before using the result.
            e.printStackTrace();
            return null;
        }

    }
}
