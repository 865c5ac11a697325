/*
 * Turns the newest last-known location from any enabled provider into a city name through the
 * platform Geocoder. It returns null at each step that has no result.
 */
package net.sytazo.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import java.util.Locale

object LocationUtils {

    /**
     * 根据最近一次定位取得所在城市名（去掉末尾的“市”，如“北京”），无定位或无法解析时返回null。
     * 调用前需已获得定位权限；地址解析可能访问网络。
     */
    fun getCityNameByLocation(context: Context): String? {
        val location = getLastKnownLocation(context) ?: return null
        if (!Geocoder.isPresent()) return null
        return try {
            @Suppress("DEPRECATION")
            val address = Geocoder(context, Locale.CHINA)
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull() ?: return null
            // Falls back from the city to the sub-administrative area to the province-level area.
            // A name that is only "市" becomes empty once the suffix is removed, and gives null.
            val city = address.locality ?: address.subAdminArea ?: address.adminArea ?: return null
            city.removeSuffix("市").ifEmpty { null }
        } catch (e: Exception) {
            // IOException when the geocoding service is unreachable, IllegalArgumentException
            // for coordinates out of range.
            e.printStackTrace()
            null
        }
    }

    /**
     * 所有可用定位源中最新的一次定位
     */
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        // Only enabled providers are asked. One that throws SecurityException counts as having no
        // fix. The fix with the latest time wins, or the result is null if there is none.
        return manager.getProviders(true).mapNotNull { provider ->
            try {
                manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }
}
