package com.zennomex.hwms.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class DateUtils {

    // 格式XA01, 日期格式 yyyy-MM-dd
    public static String formateSylteXA01 = "yyyy-MM-dd";

    /**
     * 功能描述: string 按给定格式转化为日期, 解析失败返回 null
     *
     * @param:[strDate, formateStyle]
     * @return:java.util.Date
     */
    public static Date stringToDate(String strDate, String formateStyle) {
        Date date = null;
        // A new formatter per call, since SimpleDateFormat holds parse state and cannot be shared
        // between threads.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(formateStyle);
        try {
            date = sDateFormat.parse(strDate);
        } catch (ParseException px) {
            px.printStackTrace();
        }
        return date;
    }

    /**
     * 功能描述: 返回当前年
     *
     * @param:[]
     * @return:java.lang.String
     */
    public static String getYear() {
        LocalDate today = LocalDate.now();
        return today.getYear() + "";
    }

    /**
     * 功能描述: 返回当前月
     *
     * @param:[]
     * @return:java.lang.String
     */
    public static String getMonth() {
        LocalDate today = LocalDate.now();
        String month = "";
        // Pads to two digits, e.g. month 3 becomes "03".
        if (today.getMonthValue() < 10) {
            month = "0" + today.getMonthValue();
        } else {
            month = "" + today.getMonthValue();
        }
        return month;
    }

    /**
     * 功能描述: 返回当前天
     *
     * @param:[]
     * @return:java.lang.String
     */
    public static String getDay() {
        LocalDate today = LocalDate.now();
        String day = "";
        if (today.getDayOfMonth() < 10) {
            day = "0" + today.getDayOfMonth();
        } else {
            day = "" + today.getDayOfMonth();
        }
        return day;
    }

    /**
     * 功能描述: 获取当前日期
     *
     * @param:[tag]
     * @return:java.lang.String
     */
    public static String getCurrentDate(String tag) {
        // The clock is read once for all parts, e.g. getCurrentDate("-") gives "2019-03-10".
        LocalDate today = LocalDate.now();
        return today.getYear() + tag + String.format("%02d", today.getMonthValue()) + tag
                + String.format("%02d", today.getDayOfMonth());
    }

    /**
     * 功能描述: 返回当前日期的 yyMMdd 形式
     *
     * @param:[]
     * @return:java.lang.String
     */
    public static String getCurrentWaterRunningPr() {
        // With an empty separator the date is yyyyMMdd, e.g. "20190310", and characters 2 to 8
        // give "190310".
        return getCurrentDate("").substring(2, 8);
    }

    /**
     * 功能描述: 日期加X年Y月Z天
     *
     * @param:[Year 年, Month 月, Date 天, shiftYear 移动年数, shiftMonth 移动月数, shiftDay 移动天数, formatStyle 格式样式]
     * @return:java.lang.String
     */
    public static String shiftDate(Integer Year, Integer Month, Integer Date, Integer shiftYear, Integer shiftMonth, Integer shiftDay, String formatStyle) {
        Calendar ca = Calendar.getInstance();    //得到日历
        // Calendar months are zero-based, so Month 0 means January.
        ca.set(Year, Month, Date);
        ca.add(Calendar.YEAR, shiftYear);
        // The month shift is applied as given, e.g. Month 0, Date 15 and shiftMonth 1 give February
        // 15.
        ca.add(Calendar.MONTH, shiftMonth);
        ca.add(Calendar.DATE, shiftDay);
        Date resultDate = ca.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(formatStyle);
        return sdf.format(resultDate) + "";
    }

    /**
     * 功能描述: 验证是否 yyyy-mm-dd 形式的日期字符串
     *
     * @param:[date]
     * @return:java.lang.Boolean
     */
    public static Boolean validateyyMMddDate(String date) {
        // true  是 yyyy-mm-dd 形式, false 不是 yyyy-mm-dd 形式
        Boolean result = true;
        // 如果字符串中不含有 '-' 或者 字符串长度不为 10 结果为 false
        if (date.indexOf("-") < 0 || date.length() != 10) {
            result = false;
        }
        // Checking continues after a false result; a null date throws NullPointerException.
        String[] postingDates = date.split("-");
        if (postingDates.length != 3) {
            result = false;
        }

        for (int i = postingDates.length - 1; i >= 0; i--) {
            // Each segment must hold at least one digit, so "2019--0101" fails.
            Pattern pattern = Pattern.compile("[0-9]+");
            if (!pattern.matcher(postingDates[i]).matches()) {
                result = false;
            }
        }
        return result;

    }

    /**
     * 功能描述: 比较俩日期大小 如果DATE1 在 DATE2 后 返回 1, 如果 DATE1 在 DATE2 前 返回 -1 否则返回 0
     *
     * @param:[DATE1, DATE2, formatStyle 暂未使用]
     * @return:int
     */
    public static int compareDate(String DATE1, String DATE2, String formatStyle) {
        // Always parses yyyy-MM-dd whatever formatStyle holds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2后");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2前");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A parse failure also returns 0, the same as equal dates.
        return 0;
    }

    public static void main(String[] args) {
        compareDate("2019-10-10","2018-12-10",formateSylteXA01);

    }

}
