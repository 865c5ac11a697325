/*
 * Drives a resend-code countdown on a TextView and provides date and timestamp helpers.
 * startCountdown sets shared static state (seconds left, end time, target view) and starts one
 * Timer whose task posts the decremented count each second to a main-looper Handler. The Handler
 * updates the label, and at zero it cancels the timer and re-enables the view; stopCountdown posts
 * a zero to end early. The remaining methods convert between epoch values, Dates and strings,
 * several through a calendar fixed to GMT+8.
 */
package net.sytazo.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TimeUtils {
    /**
     * Seconds left; written by startCountdown and decremented on the Timer thread, so every access
     * holds the TimeUtils.class lock.
     */
    private static int CURR_COUNT;

    public static int COUNT = 1200;

    /**
     * Wall-clock millis at which the countdown ends; set only on a fresh start and used on resume
     * to recompute the seconds left.
     */
    private static long TIME_END;
    private static TextView txtCountdown;

    /**
     * With isStart false it resumes from TIME_END, e.g. 45,500 ms remaining gives CURR_COUNT 45
     * because integer division truncates.
     */
    public static void startCountdown(boolean isStart, int count, TextView txtCountdown) {
        COUNT = count;
        long start = System.currentTimeMillis();
        long end = TIME_END;
        if (isStart) {
            synchronized (TimeUtils.class) {
                CURR_COUNT = COUNT;
            }
            TIME_END = start + COUNT * 1000L;
        } else {
            long sub = end - start;
            synchronized (TimeUtils.class) {
                CURR_COUNT = (int) (sub / 1000);
            }
        }
        TimeUtils.txtCountdown = txtCountdown;
        // Only one Timer is created; a call while one runs just swaps the count and view, since a
        // second timer would decrement the same counter twice per second.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    synchronized (TimeUtils.class) {
                        // Post-decrement sends the current value, so the first tick at delay 0
                        // shows the full count, then count minus one, and so on.
                        msg.what = CURR_COUNT--;
                    }
                    handler.sendMessage(msg);
                }
            };
            countdownTimer.schedule(doAsynchronousTask, 0, 1000);  //每隔1s执行一次

        }
    }

    private static Timer countdownTimer;

    /**
     * Bound to the main looper so TextView updates run on the UI thread rather than the Timer's
     * background thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Nulling the timer lets the next startCountdown create a fresh one.
            if (msg.what <= 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                txtCountdown.setText("获取验证码");
                txtCountdown.setEnabled(true);
            } else if (countdownTimer != null) {
                String text = TimeUtils.formatSecondTime(msg.what);
                txtCountdown.setText(text);
                txtCountdown.setEnabled(false);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Goes through the handler so the reset runs on the main thread; it needs a view already set
     * by startCountdown.
     */
    public static void stopCountdown() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

    }

    private static String formatSecondTime(int second) {
        return second + "秒后再次获取";
    }

    private static Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        // Fixed GMT+8 regardless of device zone, which decides the year, month and day fields that
        // diff reads.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return c;
    }

    public static String getCurrentTimestamp() {
        return Long.toString(getCalendar().getTime().getTime() / 1000);
    }

    /**
     * Expects epoch seconds; a timestamp in the past yields a negative year count.
     */
    public static String diffTimestampToYearWithNow(String timestamp) {
        Date date1 = new Date();
        Date date2 = new Date();
        date2.setTime(Long.parseLong(timestamp) * 1000);
        return diffToYear(date1, date2);
    }


    /**
     * Returns 1 if DATE1 is later, -1 if earlier, and 0 when equal or when either string fails to
     * parse as yyyy-MM-dd.
     */
    public static int compare_date(String DATE1, String DATE2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Day difference is ignored; e.g. 2 years and -3 months gives 2 + (-0.25) = 1.75, formatted as
     * "1.8".
     */
    public static String diffToYear(Date d1, Date d2) {
        String yearPlusMonth;
        TimeUtils.DateDiffResult res = diff(d1, d2);
        double month = res.getMonth();
        double monthToYear = month / 12;
        double year = res.getYear();
        yearPlusMonth = year + monthToYear + "";
        DecimalFormat decimalFormat = new DecimalFormat("######0.0");
        return decimalFormat.format(Double.parseDouble(yearPlusMonth));
    }


    /**
     * Subtracts each field without borrowing, so parts can be negative: 2020-11-30 to 2021-02-01
     * gives year 1, month -9, day -29.
     */
    public static DateDiffResult diff(Date d1, Date d2) {
        Calendar c1 = getCalendar();
        c1.setTime(d1);
        Calendar c2 = getCalendar();
        c2.setTime(d2);

        final int y1 = c1.get(Calendar.YEAR);
        final int mon1 = c1.get(Calendar.MONTH);
        final int d1d = c1.get(Calendar.DAY_OF_MONTH);

        final int y2 = c2.get(Calendar.YEAR);
        final int mon2 = c2.get(Calendar.MONTH);
        final int d2d = c2.get(Calendar.DAY_OF_MONTH);

        return new DateDiffResult(y2 - y1, mon2 - mon1, d2d - d1d);
    }

    public static class DateDiffResult {
        private final int year;
        private final int month;
        private final int day;

        public DateDiffResult(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }

    public static Long date2seconds(Date date) {
        return com.blankj.utilcode.util.TimeUtils.date2Millis(date) / 1000L;
    }

    /**
     * A 10-character string is taken as seconds and scaled by 1000, any other length as
     * milliseconds; formatting uses the device time zone.
     */
    public static String getDateToString(String milSecond, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long milSecond1 = Long.parseLong(milSecond);
        long intTime = 1;
        if (milSecond.length() == 10) {
            intTime = 1000;
        }
        Date date1 = new Date(milSecond1 * intTime);//将s转换成毫秒  milSecond.length 10位s(1579263589) 13位(1579263589696)
        return format.format(date1);
    }

    /**
     * Formats both dates to yyyy-MM-dd and parses them back to get midnights, so day counts
     * calendar days: today gives HH:mm, one day back adds a prefix, older gives the full date, and
     * a future date also shows only HH:mm.
     */
    public static String handleDate(long timestamp) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(timestamp);
            Date date1 = df.parse(df.format(date));
            Date date2 = df.parse(df.format(new Date()));
            timestamp = date1.getTime();
            long timeD = date2.getTime() - timestamp;
            long day = timeD / (1000 * 60 * 60 * 24);
            SimpleDateFormat returnFormat = new SimpleDateFormat("HH:mm");
            if (day < 1) {
                return returnFormat.format(date);
            } else {
                if (day == 1) {
                    return "昨天 " + returnFormat.format(date);
                }
                returnFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                return returnFormat.format(date);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Returns epoch millis for the first instant of the month in the device time zone.
     */
    public static Long getMonthBegin(String currentMonth) throws ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date monthBegin = df.parse(currentMonth);
        Calendar ca = Calendar.getInstance();
        ca.setTime(monthBegin);
        ca.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天 
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MILLISECOND, 0); // 设置为0
        final Long timestamp = ca.getTimeInMillis();
        return timestamp;
    }

    public static Long getMonthEnd(String currentMonth) throws ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date monthEnd = df.parse(currentMonth);
        Calendar ca = Calendar.getInstance();
        ca.setTime(monthEnd);
        // getActualMaximum gives 28 to 31 for the parsed month, e.g. 29 for February 2024.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));// 获取本月最后一天
        ca.set(Calendar.HOUR_OF_DAY, 23);
        ca.set(Calendar.MINUTE, 59);
        ca.set(Calendar.SECOND, 59);
        ca.set(Calendar.MILLISECOND, 999);
        final Long timestamp = ca.getTimeInMillis();
        return timestamp;
    }
}
