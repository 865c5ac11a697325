/*
 * Saves a bitmap as a quality-100 JPEG in the public DCIM directory, then inserts it into
 * MediaStore and broadcasts a media scan for the file. Nothing happens unless external storage is
 * mounted, and a write failure stops before both gallery steps.
 */
package net.sytazo.yuyueling.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.sytazo.yuyueling.App;

public class GalleryUtils {

    public static void saveImage(Bitmap mBitmap) {
        if(!android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShort("sdcard未使用");
            return;
        }
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        // 首先保存图片
        if (!path.exists()) {
            path.mkdir();
        }
        // Name is the current time in milliseconds plus .jpg; the same string becomes the
        // MediaStore title.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(path, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Closes the stream after a failure and returns without inserting or broadcasting.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // A missing file is only logged; the scan broadcast below still runs.
            MediaStore.Images.Media.insertImage(App.get().getContentResolver(), file.getAbsolutePath(), fileName,
                    null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        App.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }
}
