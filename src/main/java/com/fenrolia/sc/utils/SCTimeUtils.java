/*
 * Converts date strings into relative labels such as "刚刚", "N分钟前" and "N小时前", into shortened or
 * normalized date forms, and into month and day counts. It also maps a stock age in days onto a
 * 0/1/2 alert level, using thresholds stored per user and merchant in the app preferences. Each
 * method builds its own SimpleDateFormat instances locally. Parse failures are printed and turned
 * into a fallback value, which differs by method: "", null, 0 or the input unchanged.
 */
package com.fenrolia.sc.utils;

import android.util.Log;

import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SCTimeUtils {
    /**
     * 与当前时间相差的分钟数，超过一小时返回空字符串
     * @param clickTime
     * @return
     */
    public static String compareTime(String clickTime) {
        if (clickTime == null) {
            return "";
        }
        long diff = 0;
        String befTime = "";
        try {
            // The difference is taken as an absolute value, so a future time within the hour
            // counts the same as a past one.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            Date date;
            date = simpleDateFormat.parse(clickTime);
            long mm = date.getTime();
            diff = Math.abs(now - mm);
            if (diff < (60 * 60 * 1000)) {
                // Whole minutes are rounded up by adding one: 90 seconds gives 90000/60000 = 1,
                // plus 1 = "2". At one hour or more the result stays "".
                befTime = befTime + (diff / (60 * 1000) + 1);
            }

            return befTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String showTime(String ctime) {
        if (ctime == null) {
            return "";
        }
        try {
            long now = System.currentTimeMillis();
            SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The current year and the year of ctime are compared later to decide whether a date
            // older than a day must show its year. The "yyyy" pattern reads only the leading year
            // digits of ctime.
            SimpleDateFormat simpYear = new SimpleDateFormat("yyyy");
            String dateTimea = simpYear.format(new Date());
            Calendar cal = Calendar.getInstance();
            cal.setTime(simpYear.parse(dateTimea));
            int year =cal.get(Calendar.YEAR);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpYear.parse(ctime));
            int yearYear =calendar.get(Calendar.YEAR);
            long mm = simp.parse(ctime).getTime();
            long diff = Math.abs(now - mm);
            Log.d("时间格式+", "showTime: " + diff);
            String IDTime = "";
            if (diff < (60 * 1000)) {
                diff /= 1000;
                IDTime = "刚刚";
            } else if (diff >= (60 * 1000) && diff < (60 * 60 * 1000)) {
                IDTime = (diff / (60 * 1000)) + "分钟前";
            } else if (diff >= (60 * 60 * 1000)
                    && diff < (24 * 60 * 60 * 1000)) {
                IDTime = (diff / (60 * 60 * 1000)) + "小时前";
            } else if (diff >= (24 * 60 * 60 * 1000)
                    && diff < Math.abs(365L * 24 * 60 * 60 * 1000)) {
                // Within a year, the year is still shown when the date lies in an earlier calendar
                // year, so a date a few weeks back across New Year prints as yyyy-MM-dd.
                if ((year-yearYear) >= 1) {
                    SimpleDateFormat simt = new SimpleDateFormat("yyyy-MM-dd");
                    IDTime = simt.format(mm);
                } else {
                    SimpleDateFormat simt = new SimpleDateFormat("MM-dd");
                    IDTime = simt.format(mm);
                }
            } else if (diff >= Math.abs(365L * 24 * 60 * 60 * 1000)) {
                SimpleDateFormat simt = new SimpleDateFormat("yyyy-MM-dd");
                IDTime = simt.format(mm);
            }
            return IDTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable ctime is returned unchanged, so callers still have something to display.
        return ctime;
    }
    public static String showDateTime(String ctime) {
        return showTime(ctime);
    }

    /**
     * 时间转化 不显示年份
     * @param ctime
     * @return
     */
    public static String showSubDateTime(String ctime) {
        try {
            if (StringUtils.isEmpty(ctime) ) {
                return "";
            }
            long now = System.currentTimeMillis();
            SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date  date = simp.parse(ctime);
            long mm = date.getTime();
            // Not made absolute, so a time in the future falls into the first branch with a
            // negative minute count.
            long diff = now - mm;
            String IDTime = "";
            if (diff < (60 * 60 * 1000)) {

                // No "刚刚" case here: 30 seconds ago gives "0分钟前".
                IDTime = (diff / (60 * 1000)) + "分钟前";

            } else if (diff >= (60 * 60 * 1000)
                    && diff < (24 * 60 * 60 * 1000)) {
                IDTime = (diff / (60 * 60 * 1000)) + "小时前";
            } else  {
                SimpleDateFormat simt = new SimpleDateFormat("MM-dd");
                IDTime = simt.format(date);
            }
            return IDTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ctime;
    }
    /**
     * 年月日 转化
     * @param time
     * @return
     */
    public static String parseYearMonthDay(String time) {
        String html = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sf.parse(time);
            html = sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    /**
     * 年月 转化
     * @param time
     * @return
     */
    public static String parseYearMonth(String time) {
        String html = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
            Date date = sf.parse(time);
            html = sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    /**
     * 年 转化
     * @param time
     * @return
     */
    public static String parseYear(String time) {
        String html = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy");
            Date date = sf.parse(time);
            html = sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    /**
     * 月份天数 转化
     * @param time
     * @return
     */
    public static String parseMonthDay(String time) {
        String html = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sf.parse(time);
            // "M" is not zero-padded but "dd" is, so month 3, day 5 prints as "3月05日".
            SimpleDateFormat fs = new SimpleDateFormat("M月dd日");
            html = fs.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }
    public static void main(String[] args) {
        System.out.print(SCTimeUtils.showDateTime("2017-11-27 13:00:00"));
    }

    /**
     * 获取某月最后一天的时间
     * @param sDate
     * @return
     */
    public static String getLastDayOfMonth(Date sDate) {
        String lastDate = null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(sDate);//设置传入的时间
        // getActualMaximum takes the length of the given month into account, giving 28 or 29 for
        // February and 30 or 31 for the other months.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        Date date = cal.getTime();
        date.setDate(lastDay);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        lastDate = sf.format(date);
        return lastDate;
    }
    /**
     * Returns 0 below the yellow threshold, 1 from yellow up to red, and 2 at red or above. With
     * the defaults of 30 and 60, an age of 45 days gives 1. Returns 0 when no user is logged in.
     */
    public static int getStockAlerm(String createTime) {
        int date = getStockAge(createTime);
        if (SCUserInfoConfig.isLogin()) {
            // The preference key is getUserId()+getMerchantId() followed by the "alermYellow" or
            // "alermRed" suffix, so each user and merchant pair keeps its own thresholds.
            int yellowValue =   SCApplication.getApplication().getPreferenceConfig().getInt(SCUserInfoConfig.getUserinfo().getUserId()+SCUserInfoConfig.getUserinfo().getMerchantId()+"alermYellow",30);
            int redValue =   SCApplication.getApplication().getPreferenceConfig().getInt(SCUserInfoConfig.getUserinfo().getUserId()+SCUserInfoConfig.getUserinfo().getMerchantId()+"alermRed",60);
            if (date  < yellowValue ) {
                return 0;
            } else if (date >= yellowValue && date < redValue) {

                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    public static int getStockAge(String createTime) {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date dDate = null;
        try {
            dDate = sf.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // An empty or unparseable date gives 0, as getDifferMonth does.
            return 0;
        }
        long m = dDate.getTime();
        long now = System.currentTimeMillis();
        long diff = now - m;
        // Counts whole days since midnight of the creation date, plus one, so stock created today
        // is day 1 and stock created yesterday is day 2.
        int date = (int) ((diff / 1000 / 60 / 60) / 24) + 1;
        return date;
    }

    /**
     * Drops the year and the seconds from a "yyyy-MM-dd HH:mm:ss" string. Returns null if it
     * cannot be parsed.
     */
    public static String parseTimeYYMMDDHHMMSStoMMDDHHMM(String createTime) {
        String html = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sf.parse(createTime);
            html = new SimpleDateFormat("MM-dd HH:mm").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    public static String getWeek() {
        Calendar cal = Calendar.getInstance();
        String[] weeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
       // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the array,
       // which starts with Sunday.
       return  weeks[cal.get(Calendar.DAY_OF_WEEK)-1];
    }
    public static String getMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        int month = cal.get(Calendar.MONTH)+1;
       return  month + "月";
    }
    public static int getDay() {
        Calendar cal = Calendar.getInstance();
       return  cal.get(Calendar.DATE);
    }
/**
 * Counts the months from the "yyyy-MM" date to the current month, counting both ends. An
 * unparseable date leaves the count at 0.
 */
public static int getDifferMonth (String data){
    int countMonth = 0;
    try {
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
        String nowDate = sf. format(nowTime);
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        // The current time is formatted to "yyyy-MM" and parsed back so that both calendars sit at
        // the start of their month before the fields are compared.
        calendarNow.setTime(sf.parse(nowDate));
        calendar.setTime(sf.parse(data));
        if (calendarNow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            // In the same year, starting in March (MONTH 2) and ending in May (MONTH 4) gives 4 -
            // 2 + 1 = 3.
            countMonth = (calendarNow.get(Calendar.MONTH)-calendar.get(Calendar.MONTH) + 1);
        } else {
           // Across years, starting in November (10) of the previous year and ending in February
           // (1) gives 1 + 13 - 10 = 4, plus 12 × 0, which covers November through February.
           countMonth =  (calendarNow.get(Calendar.MONTH)+13-calendar.get(Calendar.MONTH)) +12*(calendarNow.get(Calendar.YEAR)-1-calendar.get(Calendar.YEAR));
        }
    } catch (ParseException e) {
        e.printStackTrace();
    }
   return  countMonth;
}

}
