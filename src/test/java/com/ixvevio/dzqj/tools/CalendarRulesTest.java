/*
 * Pins the names that LunarUtil and SolarUtil give for sample days, and checks that each of them
 * gives an empty string for a day that does not exist.
 */
package com.ixvevio.dzqj.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The calendar rules that the home screen's holiday strip walks through, day by day. */
public class CalendarRulesTest {

    @Test
    public void lunarFestivalsAndSolarTerms() {
        assertEquals("春节", LunarUtil.solarToLunar(2024, 2, 10)[2]);
        assertEquals("元宵节", LunarUtil.solarToLunar(2024, 2, 24)[2]);
        assertEquals("除夕", LunarUtil.solarToLunar(2025, 1, 28)[2]);
        assertEquals("中秋节", LunarUtil.solarToLunar(2025, 10, 6)[2]);
        assertEquals("", LunarUtil.solarToLunar(2025, 10, 7)[2]);
        // getTermString takes a month counted from 0, so 3 here means April and 11 in the next
        // line means December.
        assertEquals("清明", LunarUtil.getTermString(2024, 3, 4));
        assertEquals("冬至", LunarUtil.getTermString(2025, 11, 21));
        assertEquals("", LunarUtil.getTermString(2026, 1, 3));
    }

    @Test
    public void fixedAndWeekdayHolidays() {
        assertEquals("国庆节", SolarUtil.getSolarHoliday(2026, 10, 1));
        assertEquals("", SolarUtil.getSolarHoliday(2026, 10, 2));
        // getMQFQHoliday handles holidays tied to a weekday: the May case is that month's second
        // Sunday, the June case the third Sunday, and the November case the fourth Thursday; the
        // May 3 below is only the first Sunday.
        assertEquals("母亲节", SolarUtil.getMQFQHoliday(2025, 5, 11));
        assertEquals("父亲节", SolarUtil.getMQFQHoliday(2026, 6, 21));
        assertEquals("感恩节", SolarUtil.getMQFQHoliday(2026, 11, 26));
        assertEquals("", SolarUtil.getMQFQHoliday(2026, 5, 3));
    }

    @Test
    public void daysThatDoNotExistGiveNothing() {
        // February 30 and 31, April 31, and February 29 of a year that is not a leap year.
        for (int[] day : new int[][] {{2026, 2, 30}, {2026, 2, 31}, {2026, 4, 31}, {2025, 2, 29}}) {
            assertEquals("", LunarUtil.solarToLunar(day[0], day[1], day[2])[2]);
            // Month shifted to the 0-based numbering that getTermString takes.
            assertEquals("", LunarUtil.getTermString(day[0], day[1] - 1, day[2]));
            assertEquals("", SolarUtil.getSolarHoliday(day[0], day[1], day[2]));
            assertEquals("", SolarUtil.getMQFQHoliday(day[0], day[1], day[2]));
        }
    }
}
