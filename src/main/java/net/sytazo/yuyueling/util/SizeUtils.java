/*
 * Static helpers: dp-to-pixel conversion through the utilcode library, a random 0 or 1, a string
 * pass-through, and decoding of a Base64 image string, optionally led by a comma-separated header,
 * into a Bitmap.
 */
package net.sytazo.yuyueling.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public class SizeUtils {
    public static int dip2px(float f) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(f);
    }

    public static int getNumber() {
        // Math.random()*100 truncates to 0 through 99, so values 0–49 return 0 and 50–99 return 1,
        // each about half the time.
        int o = (int)(Math.random()*100);
        if (o < 50) {
            return 0;
        }
        return 1;
    }


    public static String addString(String text, int flag) {
        return text;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }
        // With exactly one comma, only the part after it is decoded, so
        // "data:image/png;base64,<payload>" keeps <payload>; with more commas the whole string is
        // decoded as it is.
        if (base64Data.contains(",")) {
            String[] split = base64Data.split(",");
            if (split.length == 2) {
                base64Data = split[1];
            }

        }
        // Invalid Base64 throws and is caught here to return null, and BitmapFactory itself
        // returns null when the bytes are not a decodable image.
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
