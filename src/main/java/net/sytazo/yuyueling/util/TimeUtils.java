/*
 * Keeps date, time and timestamp helpers, saves a bitmap under the app's files folder, and runs a
 * one-per-second countdown on a TextView. The countdown works through shared static state:
 * startCountdown sets the count and end time and schedules one Timer, whose task posts each
 * remaining second to a main-looper Handler. The Handler writes the text, and at zero or below it
 * cancels and clears the Timer and restores the view. The date helpers mostly parse or format with
 * SimpleDateFormat in the default time zone, while diff reads its fields in a fixed GMT+8 zone.
 */
package net.sytazo.yuyueling.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 时间相关的工具类
 */

public class TimeUtils {
    /**
     * Countdown length in seconds; 60 * 20 gives 1200 until the first startCountdown call
     * overwrites it.
     */
    public static int COUNT = 60 * 20;
    /**
     * Seconds left. The timer thread decrements it and startCountdown resets it, both under the
     * TimeUtils class lock.
     */
    private static int CURR_COUNT;
    /**
     * Epoch milliseconds at which the countdown ends. Only a first-time start sets it; a resumed
     * start derives the remaining seconds from it.
     */
    private static long TIME_END;
    /**
     * Non-null while a countdown runs. startCountdown schedules a Timer only when this is null,
     * and the Handler cancels and clears it at zero.
     */
    private static Timer countdownTimer;

    /**
     * Field-by-field year, month and day differences built by diff; any of them can be negative.
     */
    public static class DateDiffResult {

        private final int year;
        private final int month;
        private final int day;

        public DateDiffResult(final int year, final int month,
                              final int day) {
            super();
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return this.year;
        }

        public int getMonth() {
            return this.month;
        }

        public int getDay() {
            return this.day;
        }
    }

    /**
     * Treats milSecond as epoch seconds. It is parsed as an int, so a value beyond the int range
     * throws NumberFormatException.
     */
    public static String getDateToString(String milSecond, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        long lt = new Long(milSecond);
        int i = Integer.parseInt(milSecond);
        Date date = new Date(i * 1000L);
        return sdf.format(date);
    }

    /**
     * Returns 1 when DATE1 is the later day, -1 when it is earlier, and 0 when they are equal or
     * either string fails to parse as yyyy-MM-dd.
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
     * View the Handler writes to. Each startCountdown call replaces it, so a later call moves a
     * running countdown onto the new view.
     */
    private static TextView txtCountdown;


    /**
     * Synchronized on the class, the same lock the timer task takes, so a reset cannot interleave
     * with a tick.
     */
    public static synchronized void startCountdown(boolean isFirst, int counts, TextView txt) {
        COUNT = counts;
        long timeLast = TIME_END;
        long currTime = System.currentTimeMillis();
        if (isFirst) {
            // With counts 60, TIME_END becomes now + 60000 ms.
            TIME_END = currTime + COUNT * 1000;
            CURR_COUNT = COUNT;
        } else {
            // The division truncates, so 30500 ms left gives 30.
            CURR_COUNT = (int) ((timeLast - currTime) / 1000);
        }

        txtCountdown = txt;
        // A second call while running schedules nothing new; the existing task keeps decrementing
        // the CURR_COUNT set here.
        if (countdownTimer == null) {

            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {

                @Override
                public void run() {


                    Message msg = new Message();
                    synchronized (TimeUtils.class) {
                        // Posts the current value and then decrements it. The first tick runs at
                        // delay 0 and shows the full count, so with 60 the message carrying 0
                        // arrives about 60 s later.
                        msg.what = (int) CURR_COUNT--;
                    }

                    handler.sendMessage(msg);
                }
            }, 0, 1000);
        }

    }

    // 停止倒计时
    public static void stopCountdown() {
        // A what of 0 takes the Handler's finishing branch, which cancels the Timer and restores
        // the view's text.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * 当系统中没有存储这个文件夹时，就去创建它
     *
     * @param fileName 文件夹路径
     * @return 当文件存在返回true, 当不存在则去创建
     */
    static boolean fileIsExist(String fileName) {
        // Returns true when the path exists even if it is a plain file; otherwise returns whether
        // mkdirs succeeded.
        File f = new File(fileName);
        if (f.exists()) {
            return true;
        } else {
            return f.mkdirs();
        }
    }

    /**
     * 把图片保存到应用目录下的images文件夹中
     *
     * @param bitmap 要保存的图片
     * @param mContext 上下文
     * @return 保存的文件，文件夹创建或写入失败时为null
     */

    public static File saveBitmap(Bitmap bitmap, Context mContext) {
        String path = mContext.getFilesDir() + "/images/";

        // The name is the current epoch milliseconds, so two saves in the same millisecond share
        // one name and the second overwrites the first.
        String  logoName =  new Date().getTime() + ".png";

        File PhotoStorage = null;
        //文件夹存在或创建成功时才写入图片
        if (fileIsExist(path)) {

             PhotoStorage = new File(path, logoName);
            try {
                FileOutputStream fos = new FileOutputStream(PhotoStorage);
                try {
                    // Writes JPEG data at quality 80 whatever the file suffix is.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws.
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                PhotoStorage = null;
            }
        }

        // Null when the folder could not be made or the write threw.
        if (PhotoStorage == null) {
            return null;
        }
        return PhotoStorage;
    }

    /**
     * Returns a Calendar whose field reads use GMT+8 whatever the device zone is.
     */
    private static Calendar getCalendar() {
        // 使用东八区的时区
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return c;
    }

    /**
     * 获取到当前时间的时间戳
     *
     * @return 以秒为单位的时间戳字符串
     */
    public static String getCurrentTimestamp() {
        // The instant from getTime does not depend on the zone; dividing by 1000 truncates to
        // whole seconds.
        return Long.toString(getCalendar().getTime().getTime() / 1000);
    }

    /**
     * 转换成yyyy/MM/dd 这样的格式
     *
     * @param milSecond 毫秒时间戳
     * @return 格式化后的日期
     */
    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }

    /**
     * milSecond is epoch seconds parsed as an int, so out-of-range values throw
     * NumberFormatException.
     */
    public static String getDateToString1(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        long lt = new Long(milSecond);
        int i = Integer.parseInt(milSecond);
        Date date = new Date(i * 1000L);
        return sdf.format(date);
    }

    /**
     * Formats the clock time of that instant in the default zone, so 3661 reads 01小时01分钟01秒 only
     * where that zone has zero offset.
     */
    public static String getDateToString(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH小时mm分钟ss秒");
        long lt = new Long(milSecond);
        int i = Integer.parseInt(milSecond);
        Date date = new Date(i * 1000L);
        return sdf.format(date);
    }

    /**
     * time is in epoch seconds. It is the from side and now is the to side, so a past time gives a
     * positive result.
     */
    public static String diffTimestampToYearWithNow(String time) {
        Date endDate = new Date();
        endDate.setTime(Long.parseLong(time) * 1000);
        return diffToYear(endDate, new Date());
    }


    /**
     * Both arguments are epoch seconds; timeNow is the from side and time is the to side.
     */
    public static String diffTimestampToYearWithNows(String time, String timeNow) {
        Date endDate = new Date();
        endDate.setTime(Long.parseLong(time) * 1000);
        Date endDate1 = new Date();
        endDate1.setTime(Long.parseLong(timeNow) * 1000);
        return diffToYear(endDate1, endDate);
    }


    /**
     * Returns one element: the year difference, plus one when the month difference is 6 or more. A
     * year difference of 2 with a month difference of 7 gives 3.
     */
    public static List<Integer> dayComparePrecise(Date fromDate, Date toDate) {
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        int fromYear = from.get(Calendar.YEAR);
        int fromMonth = from.get(Calendar.MONTH);
        int fromDay = from.get(Calendar.DAY_OF_MONTH);
        int toYear = to.get(Calendar.YEAR);
        int toMonth = to.get(Calendar.MONTH);
        int toDay = to.get(Calendar.DAY_OF_MONTH);
        int year = toYear - fromYear;
        List<Integer> integers = new LinkedList<Integer>();
        integers.add(toMonth - fromMonth >= 6 ? year + 1 : year);
        return integers;
    }

    /**
     * A year difference of 3 and a month difference of -9 give 3 - 0.75 = 2.25, formatted as "2".
     * DecimalFormat rounds half-even, so 2.5 also gives "2", while day differences are ignored.
     */
    public static String diffToYear(Date from, Date to) {
        TimeUtils.DateDiffResult result = TimeUtils.diff(from, to);
        double f = result.getMonth() / 12.0;
        double y = result.getYear();
        DecimalFormat df = new DecimalFormat("######0");
        String time = df.format(y + f);
        return time;
    }

    public static String handleDate(long milSecond) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date(milSecond);
        // Formatting and reparsing with a date-only pattern cuts both instants to midnight, so
        // between counts calendar days.
        Date begin = simpleDateFormat.parse(simpleDateFormat.format(date));
        Date end = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
        long between = (end.getTime() - begin.getTime()) / (24 * 3600 * 1000);
        // Today and any future day show HH:mm, the day before shows 昨天 with MM/dd, and anything
        // older shows yyyy/MM/dd.
        if (between < 1) {
            return new SimpleDateFormat("HH:mm").format(date);
        } else if (between == 1) {

            return "昨天 " + new SimpleDateFormat("MM/dd").format(date);
        } else {

            return new SimpleDateFormat("yyyy/MM/dd").format(date);
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss and returns only MM/dd; a mismatching string throws
     * ParseException.
     */
    public static String StringToTime(String data) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(data);
        return new SimpleDateFormat("MM/dd").format(date);
    }

    /**
     * 传过来的是字符串
     *
     * @param milSecond yyyy-MM-dd HH:mm:ss 格式的时间
     * @return 刚刚、几分钟前、几小时前、昨天、前天或 MM/dd
     * @throws ParseException 时间格式不对时
     */
    public static String handleDatePrecise(String milSecond) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(milSecond);
        // The round trip drops now's milliseconds so both sides share second precision.
        Date end = simpleDateFormat.parse(simpleDateFormat.format(new Date()));

        long a = date.getTime();
        long b = end.getTime();
        // Whole elapsed 24-hour periods rather than calendar days; a2 below is whole elapsed
        // minutes.
        long between = (b - a) / (24 * 3600 * 1000);

        long a2 = (b - a) / (1000 * 60);
        String aa2 = a2 + "";
        if (between < 1) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
            // A future time gives negative minutes and also returns 刚刚. Within a day the minute
            // count is under 1440, so parseInt cannot overflow.
            if (Integer.parseInt(aa2) < 1) {

                return "刚刚";
            } else if (Integer.parseInt(aa2) >= 1 && Integer.parseInt(aa2) < 60) {
                return aa2 + "分钟前";
            } else {
                // Integer division, so 150 minutes gives 2小时前.
                return a2 / 60 + "小时前";
            }


        } else if (between == 1) {

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd");

            // Thirty elapsed hours give between 1, so 昨天 follows elapsed time, not the calendar
            // day.
            return "昨天";
        } else if (between == 2) {

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd");

            return "前天";
        } else {

            return new SimpleDateFormat("MM/dd").format(date);
        }

    }

    /**
     * 获得两个日期之间相差的年、月、日
     *
     */
    public static TimeUtils.DateDiffResult diff(Date from, Date to) {
        // Subtracts year, month and day fields read in GMT+8 with no borrowing between them.
        Calendar fromCalendar = TimeUtils.getCalendar();
        fromCalendar.setTime(from);
        Calendar toCalendar = TimeUtils.getCalendar();
        toCalendar.setTime(to);
        int fromYear = fromCalendar.get(Calendar.YEAR);
        int fromMonth = fromCalendar.get(Calendar.MONTH);
        int fromDay = fromCalendar.get(Calendar.DAY_OF_MONTH);
        int toYear = toCalendar.get(Calendar.YEAR);
        int toMonth = toCalendar.get(Calendar.MONTH);
        int toDay = toCalendar.get(Calendar.DAY_OF_MONTH);
        return new TimeUtils.DateDiffResult(toYear - fromYear, toMonth - fromMonth,
                toDay - fromDay);
    }

    /**
     * Hours and minutes are shown when present. 125 gives minute 2 and second 5, so "2分5秒后再次获取".
     * Exactly 60 stays 60 because the split only starts above 60.
     */
    private static String formatSecondTime(int time) {
        int second = time;
        int minute = 0;
        int hour = 0;
        if (time > 60) {
            minute = time / 60;
            second = time % 60;

        }
        // 3725 gives minute 62 and second 5, then hour 1 and minute 2, so 1小时2分5秒后再次获取. Exactly
        // 3600 seconds stays 60分0秒.
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? hour + "小时" : "") + (minute > 0 ? minute + "分" : "") + second + "秒后再次获取";
    }



    /**
     * Runs on the main looper, so the view is only touched on the UI thread even though the Timer
     * posts from its own thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <= 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                if (txtCountdown != null) {
                    txtCountdown.setText("获取验证码");
                    txtCountdown.setEnabled(true);
                }
            } else if (countdownTimer != null) {
                // Only while a Timer exists, so ticks still queued after a cancel change nothing.
                String time = formatSecondTime(msg.what);
                txtCountdown.setText(time);
                txtCountdown.setEnabled(false);
            }
            super.handleMessage(msg);
        }
    };

}
