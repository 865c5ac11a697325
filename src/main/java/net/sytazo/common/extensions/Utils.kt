/*
 * Resource helpers built on blankj utilcode size a drawable in dp, build an android.resource URI
 * for a drawable and apply an alpha to a colour. getResourcesUri reads resources from the top
 * activity.
 */
package net.sytazo.common.extensions

import android.content.ContentResolver
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils

fun getDrawableSetBounds(drawableId: Int, widthDp: Float? = null, heightDp: Float? = null): Drawable {
    val drawable = ResourceUtils.getDrawable(drawableId)
    // With no height, the width is reused, so passing only widthDp gives a square; absent sizes
    // fall back to the intrinsic minimum.
    drawable.setBounds(0, 0, widthDp?.let { SizeUtils.dp2px(it) } ?: drawable.minimumWidth, heightDp?.let { SizeUtils.dp2px(it) } ?: widthDp?.let { SizeUtils.dp2px(it) } ?: drawable.minimumHeight)
    return drawable
}

fun getResourcesUri(@DrawableRes drawableResId: Int): String {
    val resources = ActivityUtils.getTopActivity().resources
    val uriPath = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${resources.getResourcePackageName(drawableResId)}/${resources.getResourceTypeName(drawableResId)}/${resources.getResourceEntryName(drawableResId)}"
    return uriPath
}

fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
    var alpha = alpha
    if (alpha > 1.0f)
        alpha = 1.0f
    else if (alpha < 0f)
        alpha = 0f
    val a: Int
    val ca = alpha * 255
    a = ca.toInt().coerceAtLeast(0).coerceAtMost(255)

    // Alpha is clamped to 0..1 and scaled, so 0.5 on 0xFF112233 gives 127 and the result
    // 0x7F112233.
    return a shl 24 or (baseColor and 0xffffff)
}
