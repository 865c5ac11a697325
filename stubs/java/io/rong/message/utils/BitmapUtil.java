// Stand-in for the RongCloud IM SDK (not served by any registry): bitmap helpers.
package io.rong.message.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /** The bitmap as JPEG (quality 85), Base64-encoded without line breaks; null for a null bitmap. */
    public static String getBase64FromBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
