/*
 * Stand-in for GlidePalette (com.github.florent37.glidepalette, not served by any registry): a
 * Glide RequestListener that picks a colour swatch from the loaded image and paints it into
 * views (background or text colour). The swatch is computed here from a sample of the pixels.
 */
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlidePalette implements RequestListener<Drawable> {

    /** Profiles for use(). */
    public static final class Profile {
        public static final int VIBRANT = 0;
        public static final int VIBRANT_DARK = 1;
        public static final int VIBRANT_LIGHT = 2;
        public static final int MUTED = 3;
        public static final int MUTED_DARK = 4;
        public static final int MUTED_LIGHT = 5;
    }

    /** Colours of a swatch for intoBackground() / intoTextColor(). */
    public static final class Swatch {
        public static final int RGB = 0;
        public static final int TITLE_TEXT_COLOR = 1;
        public static final int BODY_TEXT_COLOR = 2;
    }

    /**
     * GlidePalette keeps a cache of computed palettes keyed by this url so repeat loads of the
     * same image reuse them; this stub stores the url but never reads it, so every load samples
     * the bitmap again.
     */
    private final String url;
    private int profile = Profile.VIBRANT;
    private boolean crossfade;
    private final List<Object[]> backgrounds = new ArrayList<>();
    private final List<Object[]> textColors = new ArrayList<>();

    private GlidePalette(String url) {
        this.url = url;
    }

    public static GlidePalette with(String url) {
        return new GlidePalette(url);
    }

    public GlidePalette use(int profile) {
        this.profile = profile;
        return this;
    }

    public GlidePalette intoBackground(View view, int swatch) {
        backgrounds.add(new Object[]{view, swatch});
        return this;
    }

    public GlidePalette intoTextColor(TextView textView, int swatch) {
        textColors.add(new Object[]{textView, swatch});
        return this;
    }

    public GlidePalette crossfade(boolean crossfade) {
        this.crossfade = crossfade;
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = toBitmap(resource);
        if (bitmap != null) {
            // GlidePalette takes this colour from an androidx Palette swatch for the chosen
            // profile; this stub instead scores sampled pixel buckets in pickColor, so the colours
            // can differ from the library's, and an image with no opaque sampled pixel gives gray.
            int rgb = pickColor(bitmap, profile);
            for (Object[] entry : backgrounds) {
                View view = (View) entry[0];
                int color = swatchColor(rgb, (Integer) entry[1]);
                if (crossfade) {
                    Drawable from = view.getBackground() != null ? view.getBackground() : new ColorDrawable(Color.TRANSPARENT);
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{from, new ColorDrawable(color)});
                    view.setBackground(transition);
                    transition.startTransition(300);
                } else {
                    view.setBackgroundColor(color);
                }
            }
            for (Object[] entry : textColors) {
                ((TextView) entry[0]).setTextColor(swatchColor(rgb, (Integer) entry[1]));
            }
        }
        return false;
    }

    private static int swatchColor(int rgb, int swatch) {
        if (swatch == Swatch.RGB) {
            return rgb;
        }
        // Palette's title and body text colours are white or black with the lowest alpha that
        // still meets a contrast ratio against the swatch; this stub picks black or white by
        // luminance above 0.5 with fixed alphas of 0xE6 and 0xB3, so the text may be more or less
        // opaque than in the library.
        boolean light = luminance(rgb) > 0.5f;
        int alpha = swatch == Swatch.TITLE_TEXT_COLOR ? 0xE6 : 0xB3;
        return light ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
    }

    private static float luminance(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? Math.min(drawable.getIntrinsicWidth(), 64) : 64;
        int h = drawable.getIntrinsicHeight() > 0 ? Math.min(drawable.getIntrinsicHeight(), 64) : 64;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The sampled colour closest to the profile's target saturation and lightness, weighted by how often it occurs. */
    private static int pickColor(Bitmap bitmap, int profile) {
        float targetS = profile >= Profile.MUTED ? 0.3f : 1f;
        int kind = profile % 3;
        float targetL = kind == 1 ? 0.26f : kind == 2 ? 0.74f : 0.5f;
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 48);
        Map<Integer, Integer> counts = new HashMap<>();
        int total = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int bucket = Color.rgb(Color.red(pixel) & 0xF0 | 8, Color.green(pixel) & 0xF0 | 8, Color.blue(pixel) & 0xF0 | 8);
                Integer count = counts.get(bucket);
                counts.put(bucket, count == null ? 1 : count + 1);
                total++;
            }
        }
        int best = Color.GRAY;
        float bestScore = -1f;
        float[] hsl = new float[3];
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            toHsl(entry.getKey(), hsl);
            float score = (1f - Math.abs(hsl[1] - targetS)) * 3f
                    + (1f - Math.abs(hsl[2] - targetL)) * 6f
                    + (float) entry.getValue() / total;
            if (score > bestScore) {
                bestScore = score;
                best = entry.getKey();
            }
        }
        return best;
    }

    private static void toHsl(int color, float[] hsl) {
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2f;
        float d = max - min;
        float s = d == 0f ? 0f : d / (1f - Math.abs(2f * l - 1f));
        hsl[0] = 0f;
        hsl[1] = Math.min(1f, s);
        hsl[2] = l;
    }
}
