/*
 * Crops a bitmap that Glide loads to a circle and strokes a coloured ring just inside its edge.
 * The constructor converts the dp width to pixels once and prepares the single stroke paint that
 * every transform call reuses. equals, hashCode and updateDiskCacheKey are all derived from the
 * class ID, the pixel width and the colour, so Glide's memory and disk caches keep images with
 * different borders apart.
 */
package net.sytazo.yuyueling.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transform: crops the image to a circle and draws a ring of borderWidth dp in borderColor
 * around its edge.
 */
public class GlideCircleWithBorder extends BitmapTransformation {
    private static final String ID = "net.sytazo.yuyueling.util.GlideCircleWithBorder";

    private final float borderWidth;
    private final int borderColor;
    private final Paint borderPaint;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // Converts the width from dp to pixels: at density 3.0 a width of 2 becomes 6.0 px.
        // Equality and the cache key use this scaled value.
        this.borderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        this.borderColor = borderColor;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke straddles its path, so the ring is drawn at the radius minus half its width to
        // keep it inside the bitmap. For a 160 px circle with a 6 px ring, the path sits at 77 px
        // and the ring covers 74 to 80.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, borderPaint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder && ((GlideCircleWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID + borderWidth + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + borderColor).getBytes(CHARSET));
    }
}
