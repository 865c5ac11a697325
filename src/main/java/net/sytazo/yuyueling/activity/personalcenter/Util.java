/*
 * Static helpers for date and timestamp conversion, copying text to the clipboard with a toast, a
 * blank-string check, map-to-JSON serialization with Gson and an MD5 hex string. Each call creates
 * its own SimpleDateFormat, Gson or MessageDigest, so no method keeps state between calls.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class Util {
    private static final String TAG = "Util";

    /**
     * Parses in the device's default time zone and returns epoch milliseconds as text, e.g.
     * "1970-01-01 00:01:00" in a UTC zone gives "60000". Input that does not match the pattern
     * throws ParseException.
     */
    public static String dateToStamp(String dateString) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(dateString);
        long ts = date.getTime();
        String res = String.valueOf(ts);
        return res;
    }

    /**
     * 秒级时间戳字符串转化为 yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String stampToDate(String s) {
        String res;
        // Integer.parseInt reads the seconds, so values outside int range throw
        // NumberFormatException. Multiplying by 1000L widens to long before the product, e.g. "60"
        // becomes 60000 ms.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //根据时间戳建立 Date
        Date date = new Date(Integer.parseInt(s) * 1000L);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Unlike stampToDate, value here is milliseconds, and it is formatted with the caller's
     * pattern in the default time zone.
     */
    public static String stampToDateUtilFormat(String value, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lt = Long.parseLong(value);
        Date date = new Date(lt);
        return sdf.format(date);
    }

    public static void addMessageToSystemEdit(Context context, String text) {
        // A null text leaves the clipboard unchanged and only shows a toast.
        if (text != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            // Set it as the ClipData
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("复制成功");

        } else {
            ToastUtils.showShort("字符不能为空！");
        }
    }

    public static boolean isEmpty(String str) {
        try {
            // The null check comes before equals, so a null argument returns true without a method
            // call on it.
            if (str == " " || str == null || str.equals("")) {
                return true;
            }
        } catch (Exception e) {
            Log.d(TAG, "initData: " + e);
            if (str == " " || str == null) {
                return true;
            }

        }
        return false;
    }

    public static String mapToJsonStr(Map map) {
        // enableComplexMapKeySerialization makes Gson write maps with object keys as arrays of
        // key-value pairs instead of using each key's toString.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        return gson.toJson(map);
    }

    /**
     * Hex MD5 of s, encoded with the platform default charset, left-padded with zeros to 32 hex
     * digits.
     */
    public static String test1(String s) {
        // Signum 1 in the BigInteger keeps the digest positive even when its first byte has the
        // high bit set, so the format yields plain hex digits with no minus sign.
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            //计算后获得字节数组
            byte[] bytes = md.digest(s.getBytes());

            //把摘要转换成16进制的md5字符串
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        //生成摘要出现问题时，不足32位的在原字符串前补"0"，否则返回原字符串
        return s.length() < 32 ? "0" + s : s;
    }
}
