/*
 * Stand-in for the preview library (com.previewlibrary, not served by any registry):
 * told by an IZoomMediaLoader when an image has loaded or failed.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
