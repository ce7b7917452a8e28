/*
 * Static date helpers built on java.util.Calendar and SimpleDateFormat: pattern constants,
 * formatter factories, day, week and month boundaries, day arithmetic, comparisons, and lists of
 * the days in a week, month or range. Most helpers copy the input into a fresh Calendar in the
 * default time zone, adjust fields and return a new Date, but getDayBeginMonth, getDayEndMonth and
 * get2DayEndMonth change the passed Date itself. Day lists are built by stepping a Calendar one
 * day at a time and formatting each step. Weeks run Monday to Sunday.
 */
package com.fenrolia.sc.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;

public class DateUtils {
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.S";

	public static final String DATE_FORMAT_YYYY_MM = "yyyy-MM";

	public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

	/**
	 * The colon sits between date and time, so a value formats as 20200329:1405.
	 */
	public static final String DATE_FORMAT_YYYYMMDD_HHMM = "yyyyMMdd:HHmm";

	public static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";

	public static final String DATE_FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

	public static final String DATE_FORMAT_HHMM = "HHmm";

	public static final String DATE_FORMAT_HH_MM = "HH:mm";

	public static final String DATE_FORMAT_HH_MM_SS = "HH:mm:ss";

	/**
	 * Uses an underscore, so a value formats as 03_29.
	 */
	public static final String DATE_FORMAT_MM_dd = "MM_dd";

	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

	private DateUtils() {

	}

	/**
	 * Holds one yyyy-MM-dd formatter per thread, because SimpleDateFormat keeps mutable parse
	 * state and cannot be shared across threads; filled lazily by getFormaterDate().
	 */
	private static final ThreadLocal<DateFormat> formaterDate = new ThreadLocal<DateFormat>();

	/**
	 * Returns this thread's cached formatter, creating it on first use; callers share it, so
	 * changing its time zone or leniency affects every later caller on the same thread.
	 */
	public static DateFormat getFormaterDate() {
		DateFormat df = formaterDate.get();
		if (df == null) {
			df = new SimpleDateFormat(DATE_PATTERN);
			formaterDate.set(df);
		}
		return df;
	}

	/**
	 * 格式化
	 * 
	 * @return
	 */
	public static DateFormat getFormaterDate(String dateFormat) {
		// An empty pattern falls back to yyyy-MM-dd, and that pattern reuses the per-thread cached
		// instance; any other pattern gets a new, unshared formatter on each call.
		if (StringUtils.isEmpty(dateFormat)) {
			dateFormat = DATE_PATTERN;
		}
		if (DATE_PATTERN.equals(dateFormat)) {
			return getFormaterDate();
		}
		DateFormat df = new SimpleDateFormat(dateFormat);

		return df;

	}

	/**
	 * 以yyyy/MM/dd格式
	 * 
	 * @return
	 */
	public static DateFormat getYYYYMMDDForReport() {
		// These factories return a new SimpleDateFormat on every call, so a result can be
		// reconfigured or used on another thread without affecting other callers.
		return new SimpleDateFormat("yyyy/MM/dd");
	}

	/**
	 * 以yyyy-MM-dd格式
	 * 
	 * @return
	 */
	public static DateFormat getYYYYMMDD() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * 以yyyy-MM-dd HH:mm:ss格式
	 * 
	 * @return
	 */
	public static DateFormat getYYYYMMDDHHmmSS() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 以dd日格式
	 * 
	 * @return
	 */
	public static DateFormat getMDay() {
		return new SimpleDateFormat("dd日");
	}

	public static DateFormat getYYYYMMDDHan() {
		return new SimpleDateFormat("yyyy年MM月dd日");
	}

	public static DateFormat getYYYYMMHan() {
		return new SimpleDateFormat("yyyy年MM月");
	}
	public static DateFormat getMMDDHan() {
		return new SimpleDateFormat("MM月dd日");
	}

	public static DateFormat getYYYYHan() {
		return new SimpleDateFormat("yyyy年");
	}

	public static DateFormat getYYYY() {
		return new SimpleDateFormat("yyyy");
	}

	/**
	 * 获取日期数组
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static List<String> getDaysStringByDates(Date beginCreateDate,
			Date start, Date end) {
		List<String> list = new ArrayList<String>();

		// Without a creation date the immutable empty list is returned; every other outcome is a
		// mutable ArrayList.
		if (beginCreateDate == null) {
			return Collections.emptyList();
		}

		Date now = beginCreateDate;
		// Start is raised to the creation date, so days before it are never listed; start and end
		// must be non-null because compareDate dereferences both.
		if (beginCreateDate != null
				&& DateUtils.compareDate(start, beginCreateDate) < 0) {
			start = beginCreateDate;
		}
		// Steps one day at a time, keeping start's time of day, until start passes end; creation
		// 2020-03-10, start 2020-03-08 and end 2020-03-12 (all at midnight) give 2020-03-10,
		// 2020-03-11 and 2020-03-12, and a start after end gives an empty list.
		while (DateUtils.compareDate(start, now) >= 0
				&& DateUtils.compareDate(start, end) <= 0) {
			list.add(getFormaterDate().format(start));
			start = DateUtils.getAfterDayTime(start, 1);
		}
		return list;
	}

	/**
	 * 是否为某个月的第一天
	 * 
	 * @param now
	 * @return
	 */
	public static Boolean isFirstDayOfMonth(Date now) {
		// Null counts as not the first day.
		if (now == null) {
			return false;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		return c.get(Calendar.DAY_OF_MONTH) == 1;
	}

	/**
	 * 是否为某个月的最后一天
	 * 
	 * @param now
	 * @return
	 */
	public static Boolean isLastDayOfMonth(Date now) {
		// Unlike isFirstDayOfMonth, null yields null rather than false, so unboxing the result
		// unchecked throws NullPointerException.
		if (now == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		// getActualMaximum follows month length and leap years, e.g. 29 for February 2020 and 28
		// for February 2021.
		return c.get(Calendar.DAY_OF_MONTH) == c.getActualMaximum(Calendar.DATE);
	}

	/**
	 * 获取月的第一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getDayBeginMonth(Date date) {
		if (date == null) {
			return null;
		}

		// Sets the caller's Date to day 1 of its month in place before getBeginTime builds the
		// returned copy.
		date.setDate(1);
		return getBeginTime(date);
	}

	/**
	 * 获取当月的最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getDayEndMonth(Date date) {
		if (date == null) {
			return null;
		}

		Calendar c = Calendar.getInstance();
		c.setTime(date);

		// Writes the month's last day into the caller's Date, so the argument itself changes; the
		// returned Date is a separate object at 23:59:59 of that day.
		date.setDate(c.getActualMaximum(Calendar.DATE));

		return getEndTime(date);
	}
	
	/**
	 * Returns 00:00:00 on the Monday of the Monday-to-Sunday week holding date, or null for null.
	 * Setting the first day of week before DAY_OF_WEEK makes a Sunday map back to the preceding
	 * Monday, e.g. 2020-03-29 gives 2020-03-23. Milliseconds stay as in the input.
	 */
	public static Date getDayBeginWeek(Date date){
		if(date==null)
			return null;
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
		return calendar.getTime();
	}
	
	/**
	 * Counterpart of getDayBeginWeek: 23:59:59 on the Sunday closing the same Monday-based week,
	 * e.g. 2020-03-25 gives 2020-03-29.
	 */
	public static Date getDayEndWeek(Date date){
		if(date==null)
			return null;
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		
		return calendar.getTime();
	}

	/**
	 * 获取当月的倒数第二天
	 * 
	 * @param date
	 * @return
	 */
	public static Date get2DayEndMonth(Date date) {
		if (date == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Also changes the caller's Date, to the month's maximum minus one, e.g. 30 in a 31-day
		// month or 28 in February 2020.
		date.setDate(c.getActualMaximum(Calendar.DATE) - 1);
		return getEndTime(date);
	}

	/**
	 * 比较两个日期的先后
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int compareDate(Date date1, Date date2) {
		// Compares millisecond values; both arguments must be non-null, as there is no null check.
		if (date1.getTime() > date2.getTime()) {
			return 1;
		} else if (date1.getTime() == date2.getTime()) {
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Zeroes minutes and seconds but keeps the hour and milliseconds, so 14:37:12 becomes
	 * 14:00:00; null input throws from Calendar.setTime.
	 */
	public static Date setSS(Date beginCreateDate) {
		Calendar c = Calendar.getInstance();
		c.setTime(beginCreateDate);

		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		return c.getTime();
	}

	/**
	 * Compares reportDate with 16:45:00 on its own day: 1 when later, -1 when earlier or null, and
	 * 0 only at exactly 16:45:00, since the cutoff keeps the input's milliseconds.
	 */
	public static int compareDateToDayReportSend(Date reportDate) {
		if (reportDate == null) {
			return -1;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(reportDate);
		c.set(Calendar.HOUR_OF_DAY, 16);
		c.set(Calendar.MINUTE, 45);
		c.set(Calendar.SECOND, 0);
		return DateUtils.compareDate(reportDate, c.getTime());
	}

	/**
	 * 增加天数(-减少)
	 * 
	 * @param date
	 * @param numday
	 * @return
	 */
	public static Date getAfterDayTime(Date date, int numday) {
		return getAfterDays(date, Calendar.DATE, numday);
	}

	/**
	 * 增加周数(-减少)
	 * 
	 * @param date
	 * @param numday
	 * @return
	 */
	public static Date getAfterWeekTime(Date date, int numday) {
		// A week becomes seven days, so -2 moves back 14 days.
		return getAfterDays(date, Calendar.DATE, 7 * numday);
	}

	/**
	 * 增加月数(-减少)
	 * 
	 * @param date
	 * @param nummonth
	 * @return
	 */
	public static Date getAfterMonthTime(Date date, int nummonth) {
		// Calendar.add pins the day to the target month's length, e.g. 2020-01-31 plus one month
		// gives 2020-02-29.
		return getAfterDays(date, Calendar.MONTH, nummonth);
	}

	/**
	 * Works for any Calendar field constant; negative amounts go backwards and overflow rolls into
	 * larger fields, e.g. one day after 2020-02-29 is 2020-03-01.
	 */
	public static Date getAfterDays(Date date, int type, int day) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(type, day);
		return c.getTime();
	}

	/**
	 * 从时间中得到月份[1-12]
	 * 
	 * @param date
	 * @return
	 */
	public static Integer getTheMonth(Date date) {
		// Null gives 0, outside the 1 to 12 range; Calendar months are zero-based, hence the +1.
		if (date == null) {
			return 0;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		return c.get(Calendar.MONTH) + 1;
	}

	/**
	 * 获取当天开始的时间
	 * 
	 * @param date
	 * @return
	 */
	public static Date getBeginTime(Date date) {
		if (date == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		// Milliseconds are not cleared, so two begin times for the same day can differ below one
		// second.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		return c.getTime();
	}

	/**
	 * 获取当天结束
	 * 
	 * @param date
	 * @return
	 */
	public static Date getEndTime(Date date) {
		if (date == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		// Likewise the result is 23:59:59 plus the input's milliseconds.
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		return c.getTime();
	}

	/**
	 * 得到日期格式
	 * 
	 * @param str
	 * @return
	 */
	public static Date parseString(String str) {
		// Never returns null: empty or unparsable text gives the current moment. Parsing reads
		// only a leading match, so "2020-03-29 10:00" yields midnight of 2020-03-29.
		if (StringUtils.isEmpty(str)) {
			return new Date();
		}

		try {
			return getFormaterDate().parse(str);
		} catch (ParseException e) {
			return new Date();
		}
	}

	/**
	 * 获取上周当天
	 * 
	 * @param currentDate
	 * @return
	 */
	public static Date getLastOneWeekDate(Date currentDate) {
		// Null gives the current moment; otherwise the same weekday and time seven days earlier.
		if (currentDate == null) {
			return new Date();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(currentDate);
		c.setFirstDayOfWeek(Calendar.MONDAY);
		// 设置为上周
		c.add(Calendar.DAY_OF_MONTH, -7);
		return c.getTime();
	}

	/**
	 * 日期字符串转换为ISO时间
	 * 
	 * @param dateStr
	 * @return
	 */
	public static Date dateStringToISODate(String dateStr) {
		// Input must be yyyy-MM-dd HH:mm:ss in the default zone; null is returned when it does not
		// parse.
		Date date = formatD(dateStr);
		if (date == null) {
			return null;
		}
		SimpleDateFormat dateFormatAmerica = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		// Formatting and then parsing with the same GMT formatter gives back the same instant, so
		// the result matches the parsed Date; 'Z' is literal pattern text.
		dateFormatAmerica.setCalendar(new GregorianCalendar(new SimpleTimeZone(
				0, "GMT")));
		String time = null;
		time = dateFormatAmerica.format(date);
		try {
			return dateFormatAmerica.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * date转换为ISO时间
	 * 
	 * @param date
	 * @return
	 */
	public static Date dateToISODate(Date date) {
		SimpleDateFormat dateFormatAmerica = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormatAmerica.setCalendar(new GregorianCalendar(new SimpleTimeZone(
				0, "GMT")));
		String time = null;
		// Same GMT round trip as dateStringToISODate, giving a Date for the same instant as the
		// input.
		time = dateFormatAmerica.format(date);
		try {
			return dateFormatAmerica.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * date转换为ISO时间
	 * 
	 * @param date
	 * @return
	 */
	public static String dateToISOString(Date date) {
		// No zone is set, so fields are written in the default time zone and the trailing Z is
		// literal pattern text.
		SimpleDateFormat dateFormatAmerica = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		return dateFormatAmerica.format(date);
	}

	public static Date formatD(String dateStr) {
		return formatD(dateStr, "yyyy-MM-dd HH:mm:ss");
	}

	public static Date formatDate(String dateStr) {
		return formatD(dateStr, "yyyy-MM-dd");
	}

	/**
	 * Returns null when the text does not match format; a new formatter per call keeps this
	 * independent of other threads.
	 */
	public static Date formatD(String dateStr, String format) {
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * Returns 1 or -1 by order and 2 for equal times, with 0 when either side is null, so 0 here
	 * does not mean equal as it does in compareDate.
	 */
	public static Integer compare(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return 0;
		}

		if (date1.getTime() > date2.getTime()) {
			return 1;
		} else if (date1.getTime() < date2.getTime()) {
			return -1;
		}

		return 2;
	}

	/**
	 * Returns seven yyyy年MM月dd日 strings, Monday first, for the Monday-to-Sunday week holding date
	 * (now when null); with Monday as first day of week each DAY_OF_WEEK set stays inside that
	 * week.
	 */
	public static List<String> getDateStringThisWeek(Date date) {
		Date dateNow = date == null ? new Date() : date;
		List<String> list = new ArrayList<String>(7);
		Calendar c = Calendar.getInstance();
		c.setTime(dateNow);
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		list.add(getYYYYMMDDHan().format(c.getTime()));
		c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		list.add(getYYYYMMDDHan().format(c.getTime()));
		c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
		list.add(getYYYYMMDDHan().format(c.getTime()));
		c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
		list.add(getYYYYMMDDHan().format(c.getTime()));
		c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		list.add(getYYYYMMDDHan().format(c.getTime()));
		c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		list.add(getYYYYMMDDHan().format(c.getTime()));
		c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		list.add(getYYYYMMDDHan().format(c.getTime()));
		return list;
	}

	/**
	 * Same week as getDateStringThisWeek but as Date objects, each keeping the input's time of
	 * day.
	 */
	public static List<Date> getDateThisWeek(Date date) {
		Date dateNow = date == null ? new Date() : date;
		List<Date> list = new ArrayList<Date>(7);
		Calendar c = Calendar.getInstance();
		c.setTime(dateNow);
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		list.add(c.getTime());
		c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		list.add(c.getTime());
		c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
		list.add(c.getTime());
		c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
		list.add(c.getTime());
		c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		list.add(c.getTime());
		c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		list.add(c.getTime());
		c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		list.add(c.getTime());
		return list;
	}

	/**
	 * 获取日期到当前日期
	 * 
	 * @param date
	 * @return
	 */
	public static List<String> getDatesToThisMonthNow(Date date) {
		Date dateNow = date == null ? new Date() : date;
		List<String> list = new ArrayList<String>(31);
		Calendar cln = Calendar.getInstance();
		cln.setTime(dateNow);
		// Lists each day from the 1st (getMinimum is 1) through the date's own day, so 2020-03-05
		// gives five entries.
		int day = cln.get(Calendar.DAY_OF_MONTH);
		int minDay = cln.getMinimum(Calendar.DAY_OF_MONTH);
		while (day >= minDay) {
			cln.set(Calendar.DAY_OF_MONTH, minDay);
			list.add(getYYYYMMDDHan().format(cln.getTime()));
			minDay++;
		}
		return list;
	}

	/**
	 * 获取本月所有日期
	 * 
	 * @param date
	 * @return
	 */
	public static List<String> getDatesToAllThisMonth(Date date) {
		Date dateNow = date == null ? new Date() : date;
		List<String> list = new ArrayList<String>(31);
		Calendar cln = Calendar.getInstance();
		cln.setTime(dateNow);
		// getActualMaximum gives the real month length, so February 2020 yields 29 entries.
		int maxDay = cln.getActualMaximum(Calendar.DAY_OF_MONTH);
		int minDay = cln.getMinimum(Calendar.DAY_OF_MONTH);
		while (minDay <= maxDay) {
			cln.set(Calendar.DAY_OF_MONTH, minDay);
			list.add(getYYYYMMDDHan().format(cln.getTime()));
			minDay++;
		}
		return list;
	}

	/**
	 * Same days as getDatesToAllThisMonth but formatted yyyy-MM-dd.
	 */
	public static List<String> getDatesThisMonth(Date date) {
		Date dateNow = date == null ? new Date() : date;
		List<String> list = new ArrayList<String>(31);
		Calendar cln = Calendar.getInstance();
		cln.setTime(dateNow);
		int day = cln.getActualMaximum(Calendar.DAY_OF_MONTH);
		int minDay = cln.getMinimum(Calendar.DAY_OF_MONTH);
		while (minDay <= day) {
			cln.set(Calendar.DAY_OF_MONTH, minDay);
			list.add(getYYYYMMDD().format(cln.getTime()));
			minDay++;
		}
		return list;
	}

	/**
	 * 取得dBegin到dEnd之间的每一天
	 * 
	 * @param dBegin
	 * @param dEnd
	 * @return
	 */
	public static List<Date> everyDayBetween(Date dBegin, Date dEnd) {
		List<Date> lDate = new ArrayList<Date>();
		// The first element is dBegin itself; later ones advance a day while dEnd is after the
		// current value, so the last can pass dEnd: 03-01 10:00 to 03-03 09:00 gives 03-01, 03-02
		// and 03-03 at 10:00. If dEnd is not after dBegin only dBegin is returned.
		lDate.add(dBegin);
		Calendar calBegin = Calendar.getInstance();
		// 使用给定的 Date 设置此 Calendar 的时间
		calBegin.setTime(dBegin);
		Calendar calEnd = Calendar.getInstance();
		// 使用给定的 Date 设置此 Calendar 的时间
		calEnd.setTime(dEnd);
		// 测试此日期是否在指定日期之后
		while (dEnd.after(calBegin.getTime())) {
			// 根据日历的规则，为给定的日历字段添加或减去指定的时间量
			calBegin.add(Calendar.DAY_OF_MONTH, 1);
			lDate.add(calBegin.getTime());
		}
		return lDate;
	}

	/**
	 * 取得dataBegin到dateEnd之间的每一天
	 * 
	 * @param dataBegin
	 * @param dataEnd
	 * @return
	 */
	public static List<String> getDayOfWeekWithinDateInterval(String dataBegin,
			String dataEnd) {
		// dataBegin和dataEnd格式：yyyy-MM-dd
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		List<String> lDate = new ArrayList<String>();
		Calendar calBegin = Calendar.getInstance();

		String[] dateLine = { dataBegin, dataEnd };
		Date[] dateLineDate = new Date[dateLine.length];

		for (int i = 0; i < dateLine.length; i++) {
			// Splitting on runs of non-digits accepts forms such as 2020-3-5 or 2020/03/05; fewer
			// than three numbers throw ArrayIndexOutOfBoundsException. Both dates keep the same
			// time of day from Calendar.getInstance(), so they compare on the date alone.
			String[] ss = dateLine[i].split("[^\\d]+");
			calBegin.set(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]) - 1,
					Integer.parseInt(ss[2]));
			dateLineDate[i] = calBegin.getTime();
		}

		Date before = dateLineDate[0];
		Date end = dateLineDate[1];

		// Inclusive at both ends; a begin after the end yields an empty list.
		while (before.compareTo(end) <= 0) {
			calBegin.setTime(before);
			lDate.add(sdf.format(before));
			// 根据日历的规则，为给定的日历字段添加或减去指定的时间量
			calBegin.add(Calendar.DAY_OF_MONTH, 1);
			before = calBegin.getTime();
		}

		return lDate;
	}

	private void getWeeks() throws ParseException {

		DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String minDate = "2016-6-22 00:00:00";
		String maxDate = "2016-06-26 23:59:59";
		Date minD = dfm.parse(minDate);
		Date maxD = dfm.parse(maxDate);
		Calendar minC = Calendar.getInstance();
		minC.setTime(minD);
		// 移到所在周的星期一
		minC.setWeekDate(minC.get(Calendar.YEAR), minC.get(minC.WEEK_OF_YEAR),
				Calendar.MONDAY);
		System.out.println(dfm.format(minC.getTime()));
		Calendar maxC = Calendar.getInstance();
		maxC.setTime(maxD);
		// 移到所在周的星期天
		maxC.setWeekDate(maxC.get(Calendar.YEAR), maxC.get(maxC.WEEK_OF_YEAR),
				Calendar.SUNDAY);

		while (true) {

			System.out.println(dfm.format(minC.getTime()) + " : "
					+ minC.get(Calendar.WEEK_OF_YEAR));
			System.out.println(minC.getTimeInMillis() + "--"
					+ maxC.getTimeInMillis());
			if (minC.getTimeInMillis() >= maxC.getTimeInMillis()) {
				break;
			}
			minC.setTimeInMillis(minC.getTimeInMillis() + 7 * 24 * 3600 * 1000);
		}

	}

	/**
	 * Monday-first weeks needing four days in week one give ISO-8601 style numbers, so early
	 * January can fall in the previous year's last week, e.g. 2021-01-01 returns 53.
	 */
	public static int getWeekInYear(Date date) {
		Date dateNow = date == null ? new Date() : date;
		Calendar cln = Calendar.getInstance();
		cln.setTime(dateNow);
		cln.setFirstDayOfWeek(Calendar.MONDAY);
		cln.setMinimalDaysInFirstWeek(4);// 设置一年中第一周最小天数为4天
		return cln.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * 获取月份的当前月或最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getTheMonthNowOrLastDay(Date date) {
		if (date == null) {
			return new Date();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		Calendar cc = Calendar.getInstance();
		cc.setTime(date);
		// Only month fields are compared, not years: the same month returns now, a later month
		// returns date as is, and an earlier month returns the last day of date's month at date's
		// time, e.g. now in March and 2020-02-10 give 2020-02-29.
		int month = c.get(Calendar.MONTH);
		int Lastmonth = cc.get(Calendar.MONTH);
		if (month == Lastmonth) {
			return c.getTime();
		} else if (month < Lastmonth) {
			return cc.getTime();
		} else {
			cc.set(Calendar.DATE, cc.getActualMaximum(Calendar.DATE));
			return cc.getTime();
		}
	}

	public static boolean getMonthIsCurrentMonth(String dateStr) {
		if (StringUtils.isEmpty(dateStr)) {
			return false;
		}
		// Parses yyyy-MM-dd, with unparsable text giving false; only the month number is compared,
		// so the same month in another year also returns true.
		Date date = formatDate(dateStr);
		Calendar c = Calendar.getInstance();
		Calendar cc = Calendar.getInstance();
		boolean isTrue = false;
		if (date != null) {
			cc.setTime(date);
			if (c.get(Calendar.MONTH) == cc.get(Calendar.MONTH)) {
				isTrue = true;
			}
		}
		return isTrue;
	}

	public static boolean getYearIsCurrentYear(String dateStr) {
		if (StringUtils.isEmpty(dateStr)) {
			return false;
		}
		// Same parsing; true when the year equals the current year.
		Date date = formatDate(dateStr);
		Calendar c = Calendar.getInstance();
		Calendar cc = Calendar.getInstance();
		boolean isTrue = false;
		if (date != null) {
			cc.setTime(date);
			if (c.get(Calendar.YEAR) == cc.get(Calendar.YEAR)) {
				isTrue = true;
			}
		}
		return isTrue;
	}

	public static boolean getDayIsFirstCurrentOfMonth(String dateStr) {
		if (StringUtils.isEmpty(dateStr)) {
			return false;
		}
		// True for the 1st of any month; today's date plays no part.
		Date date = formatDate(dateStr);
		Calendar c = Calendar.getInstance();
		Calendar cc = Calendar.getInstance();
		boolean isTrue = false;
		if (date != null) {
			cc.setTime(date);
			if (1 == cc.get(Calendar.DATE)) {
				isTrue = true;
			}
		}
		return isTrue;
	}

	public static boolean getDayIsFirstOfCurrentYear(String dateStr) {
		if (StringUtils.isEmpty(dateStr)) {
			return false;
		}
		// True only for January 1 of any year.
		Date date = formatDate(dateStr);
		Calendar c = Calendar.getInstance();
		Calendar cc = Calendar.getInstance();
		boolean isTrue = false;
		if (date != null) {
			cc.setTime(date);
			if (1 == cc.get(Calendar.DAY_OF_YEAR)) {
				isTrue = true;
			}
		}
		return isTrue;
	}

	/**
	 * Prints the Monday and Sunday bounding the week of 2020-03-29 in yyyy/MM/dd form.
	 */
	public static void main(String[] args) throws ParseException {
		DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		Date date = dateFormat.parse("2020-03-29");
		System.out.println(getYYYYMMDDForReport().format(getDayBeginWeek(date)));
		System.out.println(getYYYYMMDDForReport().format(getDayEndWeek(date)));
	}
}
