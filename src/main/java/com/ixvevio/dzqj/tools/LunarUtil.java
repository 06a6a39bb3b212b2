package com.ixvevio.dzqj.tools;

/**
 * 农历 and 二十四节气 for Gregorian dates, pure Java.
 * Lunar months come from the usual month-length table (lunar years 1899-2100, as published by the
 * Hong Kong Observatory); solar terms are computed from the Sun's apparent longitude (Meeus' low-accuracy
 * formula, Beijing time), with a few table corrections for terms that fall within minutes of midnight.
 * Invalid or out-of-range dates never throw: they give "" (or {"", "", ""}).
 */
public final class LunarUtil {
    private LunarUtil() {
    }

    /**
     * One entry per lunar year from 1899. Bits 15..4: months 1..12, 1 = 30 days, 0 = 29 days;
     * bits 3..0: the leap month (0 = none); bit 16: the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x0ab50,                                                                                      // 1899
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06aa0, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a4d0, 0x0d150, 0x0f252, // 2090
            0x0d520,                                                                                      // 2100
    };
    private static final int FIRST_YEAR = 1899;
    /** YEAR_START[i]: epoch day of 正月初一 of lunar year FIRST_YEAR + i (the last entry ends the table). */
    private static final long[] YEAR_START = new long[LUNAR_INFO.length + 1];

    static {
        YEAR_START[0] = SolarUtil.epochDay(FIRST_YEAR, 2, 10);
        for (int i = 0; i < LUNAR_INFO.length; i++) {
            int days = leapDays(LUNAR_INFO[i]);
            for (int m = 1; m <= 12; m++) days += monthDays(LUNAR_INFO[i], m);
            YEAR_START[i + 1] = YEAR_START[i] + days;
        }
    }

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    /**
     * Terms the formula puts on the wrong side of midnight (checked against a precise ephemeris,
     * 1900-2100): ±(year * 100 + term index), the sign being the day correction.
     */
    private static final int[] TERM_FIX = {
            191218, 191722, -192303, -195007, 195123, 197821, 200809, 201121, 201404,
            201612, 204018, 204512, 204704, 206414, 208201, 208410, 209708,
    };

    /**
     * Lunar date of a Gregorian date (month 1-12): {month label, day label, festival or ""},
     * e.g. {"正月", "初一", "春节"}; {"", "", ""} for invalid dates or dates outside the table.
     */
    public static String[] solarToLunar(int year, int month, int day) {
        if (!SolarUtil.isValid(year, month, day)) return new String[]{"", "", ""};
        long epochDay = SolarUtil.epochDay(year, month, day);
        int[] lunar = lunarOf(epochDay);
        if (lunar == null) return new String[]{"", "", ""};
        int m = lunar[0], d = lunar[1];
        boolean leap = lunar[2] == 1;
        String dayLabel = d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十"
                : TENS[d / 10] + DIGITS[d % 10 - 1];
        return new String[]{(leap ? "闰" : "") + MONTHS[m - 1], dayLabel, leap ? "" : festival(m, d, epochDay)};
    }

    /** Solar term (节气) falling on a Gregorian date (month 0-11, zero-based), or "". */
    public static String getTermString(int year, int month, int day) {
        if (!SolarUtil.isValid(year, month + 1, day)) return "";
        long epochDay = SolarUtil.epochDay(year, month + 1, day);
        for (int k = 2 * month; k <= 2 * month + 1; k++) { // each month holds terms 2m and 2m+1
            if (termDay(year, k) == epochDay) return TERMS[k];
        }
        return "";
    }

    private static String festival(int m, int d, long epochDay) {
        switch (m * 100 + d) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 202: return "龙抬头";
            case 505: return "端午节";
            case 707: return "七夕节";
            case 715: return "中元节";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            case 1223: return "小年";
            default:
                int[] next = lunarOf(epochDay + 1); // 除夕: the day before 正月初一
                return next != null && next[0] == 1 && next[1] == 1 && next[2] == 0 ? "除夕" : "";
        }
    }

    /** {lunar month 1-12, lunar day 1-30, 1 if leap month else 0}, or null outside the table. */
    private static int[] lunarOf(long epochDay) {
        if (epochDay < YEAR_START[0] || epochDay >= YEAR_START[LUNAR_INFO.length]) return null;
        int i = 0;
        while (epochDay >= YEAR_START[i + 1]) i++;
        int info = LUNAR_INFO[i], leapMonth = info & 0xf;
        int offset = (int) (epochDay - YEAR_START[i]);
        for (int m = 1; m <= 12; m++) {
            int len = monthDays(info, m);
            if (offset < len) return new int[]{m, offset + 1, 0};
            offset -= len;
            if (m == leapMonth) {
                len = leapDays(info);
                if (offset < len) return new int[]{m, offset + 1, 1};
                offset -= len;
            }
        }
        return null; // not reached: YEAR_START is built from the same lengths
    }

    private static int monthDays(int info, int month) {
        return (info & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int info) {
        return (info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29;
    }

    /** Epoch day (Beijing time) of solar term k (0 = 小寒 ... 23 = 冬至) of a Gregorian year. */
    private static long termDay(int year, int k) {
        double target = 285 + 15 * k;                                   // 小寒 is at 285°
        double jd = 2440587.5 + SolarUtil.epochDay(year, 1, 6) + k * 15.2184; // first guess (Julian day)
        for (int i = 0; i < 5; i++) {                                   // Newton steps on the longitude
            double diff = target - sunLongitude(jd);
            diff -= 360 * Math.floor(diff / 360 + 0.5);
            jd += diff * 365.2422 / 360;
        }
        double u = (year - 1820) / 100.0;
        double deltaT = (-20 + 32 * u * u) / 86400;                     // TT - UT in days (approximate)
        long day = (long) Math.floor(jd - deltaT + 8 / 24.0 - 2440587.5);  // UTC+8
        for (int fix : TERM_FIX) {
            if (Math.abs(fix) == year * 100 + k) day += Integer.signum(fix);
        }
        return day;
    }

    /** Apparent geocentric longitude of the Sun in degrees (not normalised), Meeus ch. 25 low accuracy. */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525, rad = Math.PI / 180;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = (357.52911 + 35999.05029 * t - 0.0001537 * t * t) * rad;
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = (125.04 - 1934.136 * t) * rad;
        return l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
    }
}
