/*
 * Saves objects to the app cache directory as JSON and reads them back into a given class through
 * the utilcode disk cache.
 */
package net.sytazo.common.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import java.io.File
import net.sytazo.common.App
import com.blankj.utilcode.util.CacheDiskUtils as BlankjCacheDiskUtils

object CacheDiskUtils {
    /**
     * Resolved afresh on every call rather than held in a field.
     */
    private val instance: BlankjCacheDiskUtils
        get() {
            val cacheDir = App.get().cacheDir
            return BlankjCacheDiskUtils.getInstance(File(cacheDir.absolutePath))
        }

    @JvmStatic
    fun <T> get(key: String, type: Class<T>): T? {
        var data: T? = null
        // Read and parse failures are swallowed, so a missing key and bad data both yield null.
        try {
            val string = instance.getString(key)
            if (!TextUtils.isEmpty(string)) {
                data = GsonUtils.fromJson(string, type)
            }
        } catch (ignored: Exception) {
        }
        return data
    }

    /**
     * 存数据
     *
     * @param key       唯一标识
     * @param cacheData 要存入的数据
     * @param T         泛型
     */
    @JvmStatic
    fun <T> put(key: String, cacheData: T) {
        val json = GsonUtils.toJson(cacheData)
        instance.put(key, json)
    }
}
