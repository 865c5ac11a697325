/*
 * Stores and reads objects as JSON strings in a disk cache rooted at the app's cache directory,
 * using utilcode's CacheDiskUtils and GsonUtils.
 */
package net.sytazo.yuyueling.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.io.File;

import net.sytazo.yuyueling.App;

public class CacheDiskUtils {
    public static com.blankj.utilcode.util.CacheDiskUtils getInstance(){
        String absolutePath = App.get().getCacheDir().getAbsolutePath();
        return com.blankj.utilcode.util.CacheDiskUtils.getInstance(new File(absolutePath));
    }


    /**
     * Returns null when the key is missing or empty and when reading or parsing throws, so callers
     * cannot tell a miss from unreadable data.
     */
    public static<T> T get(String key, Class<T> claxx){
        try{
            String cacheString = getInstance().getString(key);
            if(TextUtils.isEmpty(cacheString)){
                return null;
            }
            return GsonUtils.fromJson(cacheString, claxx);
        }catch (Exception e){
            return null;
        }
    }

    public static<T> void put(String key,T cacheData){
        String jsonString = GsonUtils.toJson(cacheData);
        getInstance().put(key,jsonString);
    }
}
