package com.ixvevio.dzqj.tools;

/**
 * 公历节日: fixed-date holidays and the weekday-rule ones (母亲节 / 父亲节 / 感恩节).
 * Also holds the small Gregorian date helpers used by {@link LunarUtil}.
 * Invalid dates (e.g. 2/30, 4/31) never throw; they simply have no holiday.
 */
public final class SolarUtil {
    private SolarUtil() {
    }

    /** Fixed-date holiday of a Gregorian date (month 1-12), or "". */
    public static String getSolarHoliday(int year, int month, int day) {
        if (!isValid(year, month, day)) return "";
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 401: return "愚人节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1224: return "平安夜";
            case 1225: return "圣诞节";
            default: return "";
        }
    }

    /** 母亲节 (2nd Sunday of May), 父亲节 (3rd Sunday of June), 感恩节 (4th Thursday of November), or "". */
    public static String getMQFQHoliday(int year, int month, int day) {
        if (!isValid(year, month, day)) return "";
        int nth = (day - 1) / 7 + 1; // this is the nth such weekday of the month
        int weekday = (int) Math.floorMod(epochDay(year, month, day) + 4, 7L); // 0 = Sunday (1970-01-01 was a Thursday)
        if (month == 5 && weekday == 0 && nth == 2) return "母亲节";
        if (month == 6 && weekday == 0 && nth == 3) return "父亲节";
        if (month == 11 && weekday == 4 && nth == 4) return "感恩节";
        return "";
    }

    static boolean isValid(int year, int month, int day) {
        return month >= 1 && month <= 12 && day >= 1 && day <= daysInMonth(year, month);
    }

    static int daysInMonth(int year, int month) {
        if (month == 2) return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    /** Days since 1970-01-01 in the proleptic Gregorian calendar (month 1-12). */
    static long epochDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1L : year;
        long era = Math.floorDiv(y, 400L);
        long yoe = y - era * 400;                                    // [0, 399]
        long doy = (153L * (month > 2 ? month - 3 : month + 9) + 2) / 5 + day - 1; // from March 1st
        return era * 146097 + yoe * 365 + yoe / 4 - yoe / 100 + doy - 719468;
    }
}
