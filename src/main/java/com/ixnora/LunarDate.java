/*
 * Converts a Date in the constructor by counting days from the start of lunar 1900 and subtracting
 * whole year and month lengths read from LUNAR_INFO. getYear and toString only format the stored
 * fields through the character tables.
 */
package com.ixnora;

import java.util.Calendar;
import java.util.Date;

/**
 * Chinese lunar date of a Gregorian date, for lunar years 1900 to 2049 (UTC+8 reckoning).
 * getYear() gives the year's stem-branch name, toString() the month and day, e.g. 正月初一.
 */
public class LunarDate {
	/**
	 * One entry per lunar year from 1900: bits 15..4 set mean months 1..12 have 30 days (else 29),
	 * bits 3..0 give the leap month (0 = none), bit 16 set means the leap month has 30 days.
	 */
	private static final int[] LUNAR_INFO = {
		0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
		0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
		0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
		0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
		0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
		0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
		0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
		0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
		0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
		0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
		0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
		0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
		0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
		0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
		0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0 };
	/** Days from 1970-01-01 to 1900-01-31, the first day of lunar 1900. */
	private static final long BASE_DAY = -25537;
	private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] TENS = { "初", "十", "廿", "三" };
	private static final String DIGITS = "一二三四五六七八九十";

	private int year;
	private int month;
	private int day;
	private boolean leap;

	public LunarDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Adds the default zone's raw and DST offsets so the division below counts local calendar
		// days rather than UTC ones.
		long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		// Subtracting BASE_DAY days in milliseconds makes offset 0 on the first day of lunar 1900,
		// which then yields month 1, day 1.
		int offset = (int) ((local - BASE_DAY * 86400000L) / 86400000L);
		year = 1900;
		// Dates past the last year in the table push year - 1900 beyond the 150 entries, and
		// LUNAR_INFO throws ArrayIndexOutOfBoundsException.
		while (offset >= yearDays(year)) {
			offset -= yearDays(year++);
		}
		int leapMonth = LUNAR_INFO[year - 1900] & 0xf;
		for (month = 1;; month++) {
			int days = monthDays(year, month);
			if (offset < days) {
				break;
			}
			offset -= days;
			// The leap month follows the regular month of the same number; with leapMonth 4 the
			// order is 4, leap 4, 5, and a day landing in the second one sets leap.
			if (month == leapMonth) {
				days = leapDays(year);
				if (offset < days) {
					leap = true;
					break;
				}
				offset -= days;
			}
		}
		day = offset + 1;
	}

	private static int monthDays(int y, int m) {
		// 0x10000 >> m picks bit 16 - m, so month 1 tests bit 15 (0x8000) and month 12 tests bit 4
		// (0x10).
		return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
	}

	private static int leapDays(int y) {
		int info = LUNAR_INFO[y - 1900];
		return (info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29;
	}

	private static int yearDays(int y) {
		int sum = leapDays(y);
		for (int m = 1; m <= 12; m++) {
			sum += monthDays(y, m);
		}
		return sum;
	}

	/** Stem-branch name of the lunar year, e.g. 甲子 for 1924. */
	public String getYear() {
		int n = year - 4;
		// The offset of 4 aligns both cycles; for 1900, n is 1896, giving index 6 of STEMS and 0
		// of BRANCHES, 庚子.
		return "" + STEMS.charAt(n % 10) + BRANCHES.charAt(n % 12);
	}

	@Override
	public String toString() {
		// The tens digit picks the prefix and the units digit the numeral, so day 15 gives 十五 and
		// day 21 gives 廿一; multiples of ten need their own names because day % 10 - 1 would be -1.
		String dayName = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
				: TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
		return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayName;
	}
}
