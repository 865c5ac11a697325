/*
 * Implements the preview library's media loader on top of Glide, tying each request to the given
 * Fragment's lifecycle. Still images are decoded as fit-center bitmaps and set on the view by
 * hand. GIFs are loaded straight into the view. Both paths report readiness to the library's
 * MySimpleTarget, and onStop and clearMemory pass through to Glide.
 */
package net.sytazo.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.previewlibrary.loader.IZoomMediaLoader
import com.previewlibrary.loader.MySimpleTarget
import net.sytazo.common.R

/**
 *  图片加载器
 */
class PreviewImageLoader : IZoomMediaLoader {
    override fun displayImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        // The custom target notifies the library first, then sets the bitmap on the view itself.
        Glide.with(context)
            .asBitmap()
            .load(path)
            .error(R.mipmap.ic_placeholder_43)
            .apply(RequestOptions().fitCenter())
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    simpleTarget.onResourceReady()
                    imageView.setImageBitmap(resource)
                }
            })
    }

    override fun displayGifImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        Glide.with(context)
            .asGif()
            .load(path)
            .error(R.mipmap.ic_placeholder_43)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
            .listener(object : RequestListener<GifDrawable?> {
                // Returning false still lets Glide put the error image on the view after the
                // library is told of the failure.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable?>?, isFirstResource: Boolean): Boolean {
                    simpleTarget.onLoadFailed(null)
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the GIF on the view itself.
                    simpleTarget.onResourceReady()
                    return false
                }
            })
            .into(imageView)
    }

    override fun onStop(context: Fragment) {
        // Pauses the requests held by this fragment's request manager.
        Glide.with(context).onStop()
    }

    override fun clearMemory(c: Context) {
        Glide.get(c).clearMemory()
    }
}
