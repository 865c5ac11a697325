/*
 * Provides the layout for an image preview activity built on the preview library, plus a loader
 * that connects the library's image requests to ImageUtils and Glide. The library calls
 * displayImage for each picture and the lifecycle hooks to pause Glide or clear its memory cache.
 */
package net.sytazo.common.activity

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.previewlibrary.GPreviewActivity
import com.previewlibrary.loader.IZoomMediaLoader
import com.previewlibrary.loader.MySimpleTarget
import net.sytazo.common.R
import net.sytazo.common.utils.ImageUtils

class ImageLookActivity : GPreviewActivity(){

    /**
     * Preview image loader. Images load through ImageUtils with a placeholder, and simpleTarget is
     * told when each one has loaded or failed.
     */
    class ImageLoader : IZoomMediaLoader {
        override fun displayImage(
            context: Fragment,
            path: String,
            imageView: ImageView,
            simpleTarget: MySimpleTarget
        ) {
            // Radius 0 gives square corners; the result is passed to simpleTarget so the preview
            // knows when the image has loaded or failed.
            ImageUtils.getInstance().loadRadiusImage(path, imageView, 0, R.mipmap.ic_placeholder_43,
                onResourceReady = { _, _ -> simpleTarget.onResourceReady(); false },
                onResourceFailed = { simpleTarget.onLoadFailed(null) })
        }

        override fun onStop(context: Fragment) {
            // Pauses the Glide requests tied to this fragment.
            Glide.with(context).onStop()
        }

        override fun clearMemory(c: Context) {
            Glide.get(c).clearMemory()
        }

        override fun displayGifImage(
            context: Fragment,
            path: String,
            imageView: ImageView,
            simpleTarget: MySimpleTarget
        ) {
            // GIF paths go through the same still-image loading, with no separate handling.
            displayImage(context, path, imageView, simpleTarget)
        }
    }

    /**
     * Layout that GPreviewActivity inflates for this screen.
     */
    override fun setContentLayout(): Int {
        return R.layout.activity_image_look
    }
}
