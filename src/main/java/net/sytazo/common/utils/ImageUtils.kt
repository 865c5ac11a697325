/*
 * Loads images into ImageViews with Glide, with optional rounded or circular corners, placeholders
 * and callbacks. Every public loader ends in the full loadRadiusImage, which prefixes relative
 * paths and applies Glide's rounded-corner transform for a uniform radius. It also stores an
 * ImagePlaceHolder as a view tag for the listener to read back. setPlaceHolder draws per-corner
 * rounding itself. The companion caches instances per key, each with its own URL prefix from
 * EnvVariables.
 */
package net.sytazo.common.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ConcurrentHashMap
import net.sytazo.common.R
import net.sytazo.common.core.EnvVariables
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IFunc2
import com.blankj.utilcode.util.ImageUtils as BlankjImageUtils

class ImageUtils {
    /**
     * Prepended to paths that ValidatorUtils does not accept as a URL; set by the companion
     * getters right after construction.
     */
    private var IMAGE_URL_PREFIX: String? = null
    private fun initUrl(path: String?): String? {
        // Only reached with a non-empty path, because loadRadiusImage returns early on empty
        // input; a relative path gets the prefix and a full URL passes through unchanged.
        return if (path == null || !ValidatorUtils.isUrl(path)) {
            IMAGE_URL_PREFIX + path
        } else path
    }

    /**
     * 加载圆形图片
     */
    fun loadCircleImage(url: String?, imageView: ImageView, @DrawableRes placeholderResId: Int = R.mipmap.ic_placeholder_circle) {
        // With 9999 dp, the rounded-corner transform rounds the whole outline, giving a circle for
        // a square image.
        loadRadiusImage(url, imageView, 9999, placeholderResId)
    }

    /**
     * 加载普通图片
     */
    fun loadImages(imageUrl: String?, imageView: ImageView, placeholderResId: Int = 0) {
        loadRadiusImage(imageUrl, imageView, 0, placeholderResId)
    }

    fun loadRadiusImage(imageUrl: String?, imageView: ImageView, radiusDp: Int) {
        loadRadiusImage(imageUrl, imageView, radiusDp, 0, null)
    }

    /**
     * 加载圆角网络图片
     * @param imageUrl 图片地址
     * @param imageView View
     * @param radiusDpArr 圆角半径
     * @param placeholderResId 占位符图片Id
     */
    fun loadRadiusImage(imageUrl: String?, imageView: ImageView, radiusDpArr: FloatArray = FloatArray(0), placeholderResId: Int = 0) {
        // The uniform radius is 0 here, so Glide applies no transform and the per-corner rounding
        // happens only in setPlaceHolder.
        loadRadiusImage(imageUrl, imageView, 0, placeholderResId, radiusDpArr = radiusDpArr)
    }

    /**
     * 加载网络图片
     * @param imageUrl 图片地址
     * @param imageView View
     * @param placeholderResId 占位符图片Id
     * @param radiusDp 圆角半径
     * @param radiusDpArr 圆角半径（指定4个值时为四个角的半径；指定8个值时为八个轴半径值；否则使用radiusDp）
     */
    fun loadRadiusImage(
        imageUrl: String?, imageView: ImageView, radiusDp: Int, @DrawableRes placeholderResId: Int = 0, placeholderDrawable: Drawable? = null, onResourceReady: IFunc2<ImageView, Drawable?, Boolean>? = null,
        onResourceFailed: IAction1<in ImageView>? = null,
        radiusDpArr: FloatArray = FloatArray(0),
    ) {
        // Both radii are converted from dp to pixels up front; the array keeps its length, which
        // setPlaceHolder later uses to choose between 4-corner, 8-value and uniform rounding.
        val radiusPx = SizeUtils.dp2px(radiusDp.toFloat())
        val radiusPxArr = radiusDpArr.map { SizeUtils.dp2px(it).toFloat() }.toFloatArray()
        // 0 means no placeholder was given, so the default resource stands in; it is also Glide's
        // placeholder when no drawable is passed.
        val realResId = if (placeholderResId == 0) {
            R.mipmap.ic_placeholder_11
        } else {
            placeholderResId
        }
        val placeHolder = ImagePlaceHolder(realResId, placeholderDrawable, imageView, radiusPx.toFloat(), radiusPxArr)
        // On an empty or null URL, this cancels any pending request on the view, drops its tag and
        // draws the placeholder at once with rounding.
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(imageView.rootView).clear(imageView)
            imageView.setTag(R.id.image_place_holder, null)
            setPlaceHolder(placeHolder)
            return
        }
        var requestBuilder: RequestBuilder<Drawable> = Glide.with(imageView.rootView).load(
            initUrl(imageUrl)
        )
        // 加载占位符图片
        requestBuilder = if (placeholderDrawable != null) {
            requestBuilder.placeholder(placeholderDrawable)
        } else {
            requestBuilder.placeholder(realResId)
        }
        // 圆角裁剪
        if (radiusDp > 0) {
            val options = RequestOptions()
            val roundedCorners: Transformation<Bitmap> = RoundedCorners(radiusPx)
            options.transform(CenterCrop(), roundedCorners)
            requestBuilder = requestBuilder.apply(options)
        }

        // Kept on the view itself, so a newer request on the same view replaces the entry the
        // callbacks will read, and nothing outlives the view. Each callback removes it once done.
        imageView.setTag(R.id.image_place_holder, placeHolder)
        // DATA, set last, is the disk cache strategy in effect, so the fetched source data is
        // cached rather than the transformed result.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).diskCacheStrategy(
            DiskCacheStrategy.DATA
        ).transition(DrawableTransitionOptions.withCrossFade()).listener(object : RequestListener<Drawable?> {
            // Returning true marks the failure as handled, so Glide does not set its own error
            // image; the rounded placeholder is drawn instead and the caller's callback runs.
            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                val placeHolder = imageView.getTag(R.id.image_place_holder) as ImagePlaceHolder?
                setPlaceHolder(placeHolder)
                imageView.setTag(R.id.image_place_holder, null)
                onResourceFailed?.invoke(imageView)
                return true
            }

            // The loaded drawable replaces the placeholder's and is rounded by setPlaceHolder only
            // when a per-corner array was given. True is then returned so Glide does not also set
            // the unrounded image. A caller callback, when present, decides the return value
            // instead.
            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                val placeHolder = imageView.getTag(R.id.image_place_holder) as ImagePlaceHolder?
                placeHolder?.drawable = resource
                if (placeHolder != null) {
                    if (placeHolder.radiusPxArr.isNotEmpty())
                        setPlaceHolder(placeHolder)
                }
                imageView.setTag(R.id.image_place_holder, null)
                return onResourceReady?.invoke(imageView, resource) ?: (placeHolder != null && placeHolder.radiusPxArr.isNotEmpty())
            }
        })
            .into(imageView)
    }

    /**
     * Takes the bitmap from the placeholder's drawable, falling back to its resource id, and does
     * nothing when neither yields one.
     */
    fun setPlaceHolder(placeHolder: ImagePlaceHolder?) {
        if (placeHolder == null) return
        val bitmap: Bitmap?
        val drawable = placeHolder.drawable
        bitmap = if (drawable != null) {
            ConvertUtils.drawable2Bitmap(drawable)
        } else if (placeHolder.resId > 0) {
            BlankjImageUtils.getBitmap(placeHolder.resId)
        } else {
            null
        }
        if (bitmap == null) return

        var radiusPxArr: FloatArray
        // Builds the eight radii that toRoundCorner takes, two per corner: 4 values are each
        // doubled, so [4,0,0,4] becomes [4,4,0,0,0,0,4,4]; 8 values are copied; any other length
        // repeats radiusPx eight times.
        radiusPxArr = mutableListOf<Float>().let {
            if (placeHolder.radiusPxArr.size == 4) {
                for (index in 0..3) {
                    it.add(placeHolder.radiusPxArr[index])
                    it.add(placeHolder.radiusPxArr[index])
                }
            } else if (placeHolder.radiusPxArr.size == 8) {
                for (v in placeHolder.radiusPxArr) {
                    it.add(v)
                }
            } else {
                for (index in 0..7) {
                    it.add(placeHolder.radiusPx)
                }
            }
            it.toFloatArray()
        }

        val roundBitmap = BlankjImageUtils.toRoundCorner(bitmap, radiusPxArr, 0f, 0, false)
        placeHolder.view.setImageBitmap(roundBitmap)
    }

    companion object {
        /**
         * Instances keyed by purpose, each carrying its own URL prefix.
         */
        private val Instances: MutableMap<String, ImageUtils> = ConcurrentHashMap()
        private const val KEY_DEFAULT = "default"
        private const val KEY_CHAT = "chat"
        private const val KEY_QUIZ = "quiz"

        @JvmStatic
        fun getInstance(): ImageUtils = instance

        /**
         * Exposed to Java as getDefaultInstance so it does not clash with the static getInstance
         * above.
         */
        @get:JvmName("getDefaultInstance")
        val instance: ImageUtils
            get() {
                // The prefix is set before the instance is stored.
                return if (Instances.containsKey(KEY_DEFAULT)) {
                    Instances[KEY_DEFAULT]!!
                } else {
                    val instance = ImageUtils()
                    instance.IMAGE_URL_PREFIX = EnvVariables.getURL_IMAGE_PREFIX()
                    Instances[KEY_DEFAULT] = instance
                    instance
                }
            }

        /**
         * Created lazily in the same way as instance, but with the message image prefix.
         */
        val chatInstance: ImageUtils
            get() {
                return if (Instances.containsKey(KEY_CHAT)) {
                    Instances[KEY_CHAT]!!
                } else {
                    val instance = ImageUtils()
                    instance.IMAGE_URL_PREFIX = EnvVariables.getURL_IMAGE_MESSAGE()
                    Instances[KEY_CHAT] = instance
                    instance
                }
            }

        /**
         * Carries what setPlaceHolder needs: the fallback resource, the drawable to round
         * (replaced by the loaded image on success), the target view and the radii already in
         * pixels.
         */
        class ImagePlaceHolder(
            val resId: Int,
            var drawable: Drawable?,
            val view: ImageView,
            val radiusPx: Float,
            val radiusPxArr: FloatArray = FloatArray(0),
        )
    }
}
