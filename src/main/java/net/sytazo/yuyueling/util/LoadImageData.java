/*
 * Loads remote or local images into ImageViews with Glide, turning relative paths into full URLs
 * with a per-instance prefix. Two cached instances exist in a concurrent map: the chat one uses
 * the message-image prefix and the default one uses the general image prefix, each read from
 * EnvVariables when it is first created. Every URL-based load method first passes its url through
 * initUrl and then builds a Glide request with a placeholder, a crop-and-round, blur or circle
 * transform where needed, a cross-fade, and a listener. Both listener callbacks return false, so
 * Glide still puts the result into the view itself.
 */
package net.sytazo.yuyueling.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.util.GlideBlurformation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.common.utils.ValidatorUtils;

public class LoadImageData {


    /**
     * Holds at most one instance per key, and entries are never removed, so each instance lives as
     * long as the class.
     */
    private static final Map<String, LoadImageData> Instances = new ConcurrentHashMap<>();
    private static final String KEY_QUIZ = "quiz";
    private static final String KEY_DEFAULT = "default";
    private static final String KEY_CHAT = "chat";

    public static LoadImageData getChatInstance() {
        if (Instances.containsKey(KEY_CHAT)){
            return Instances.get(KEY_CHAT);
        }
        LoadImageData instance = new LoadImageData();
        // The prefix is copied into the instance once, at creation; a later change in EnvVariables
        // does not reach an instance that already exists.
        instance.IMAGE_URL_PREFIX = EnvVariables.INSTANCE.getURL_IMAGE_MESSAGE();
        Instances.put(KEY_CHAT, instance);
        return instance;
    }

    public static LoadImageData getInstance() {
        if (Instances.containsKey(KEY_DEFAULT)){
            return Instances.get(KEY_DEFAULT);
        }
        LoadImageData instance = new LoadImageData();
        instance.IMAGE_URL_PREFIX = EnvVariables.INSTANCE.getURL_IMAGE_PREFIX();
        Instances.put(KEY_DEFAULT, instance);
        return instance;
    }
    private String IMAGE_URL_PREFIX ;


    public String initUrl(String url) {
        if (ValidatorUtils.INSTANCE.isUrl(url)){
            return url;
        }
        if(!TextUtils.isEmpty(url) && url.startsWith("file:///")){
            return url;
        }
        String imageUrl = IMAGE_URL_PREFIX+ url;
        return imageUrl;
    }

    public void loadImage(String url, RoundedImageView imageView, View layout) {
        String imageUrl = initUrl(url);
        RequestOptions options = new RequestOptions();
        // Center-crop runs before rounding, so the corners are cut from the cropped image; the 10
        // dp radius is converted to pixels through SizeUtils.dip2px.
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(10)));
        new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        // Of the two diskCacheStrategy calls, the later one (DATA) is in effect, so only the
        // fetched source data is cached on disk, not the transformed result.
        Glide.with(layout)
                .load(imageUrl)
                .placeholder(R.mipmap.loading)//加载中
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }


    public void loadImage2(String url, ImageView imageView, View layout) {
        // Does nothing when layout is null; otherwise it delegates with radius 0, which skips
        // rounding.
        if (layout != null) {
            loadImage2(url, imageView, layout, 0);
        }
    }

    public void loadImage2(String url, ImageView imageView, View layout, int radius) {
        // A null layout or url returns without touching imageView, so whatever image it showed
        // stays.
        if (layout == null || url == null) {
            return;
        }
        String imageUrl = initUrl(url);

        RequestBuilder<Drawable> requestBuilder = Glide.with(layout)
                .load(imageUrl)
                .placeholder(R.mipmap.loading);
        // Only a positive radius adds crop and rounding; for example, radius 8 gives center-crop
        // plus corners of dip2px(8) pixels, while 0 or less loads the image without any transform.
        if (radius > 0){
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(radius)));
            requestBuilder = requestBuilder
                    .apply(options);
        }
        // As in loadImage, the later DATA strategy replaces ALL.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }



    /**
     * Works like loadImage but with a caller-given dp radius and the default head image as
     * placeholder, and binds the request to the image view's root view.
     */
    public void roundImage(String url, ImageView imageView, int readius) {
        String imageUrl = initUrl(url);
        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(readius)));
        new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        Glide.with(imageView.getRootView())
                .load(imageUrl)
                .placeholder(R.mipmap.default_head_img)//加载中
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    public void loadImageGauss(String url, ImageView imageView, View view, int readius) {
        String imageUrl = initUrl(url);

        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(readius)));
        new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        // The image is blurred by GlideBlurformation, applied as the request's bitmap transform,
        // with the loading drawable as placeholder.
        Glide.with(view)
                .load(imageUrl)
                .placeholder(R.drawable.loading)//加载中
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(view.getContext())))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    public void loadImageGausss(String url, ImageView imageView, View view, int readius) {
        String imageUrl = initUrl(url);

        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(readius)));
        new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        // The later transform call replaces the crop-and-round set through options, so the shape
        // comes from GlideCircleWithBorder built with 5 and the colour #ccffffff.
        Glide.with(view)
                .load(imageUrl)
                .placeholder(R.drawable.loading)//加载中
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleWithBorder(view.getContext(), 5, Color.parseColor("#ccffffff")))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    //将本地获取的bitmap 转成圆角
    public void loadbitmapround(ImageView imageView, Drawable drawable) {
        RequestOptions options = new RequestOptions();
        // drawRoundRect clamps the 999 dp radius to half the shorter side, so a square target
        // becomes a circle.
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(999)));
        // The drawable is loaded directly, with no URL handling, placeholder or cache settings.
        Glide.with(imageView.getContext()).load(drawable).apply(options).into(imageView);
    }

    public void roundImageUrl(String url, ImageView view) {
        String imageUrl = initUrl(url);
        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(999)));
        new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        // Binds the request to the view's context rather than the view, so the load follows that
        // context's lifecycle.
        Glide.with(view.getContext())
                .load(imageUrl)
                .placeholder(R.mipmap.pic)//加载中
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(view);
    }

    public void roundImageUrlContext(String url, ImageView view, Context context) {
        String imageUrl = initUrl(url);
        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dip2px(999)));
        new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        // Uses the caller's context for the request lifecycle, so the load can be tied to a
        // context other than the view's.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.mipmap.pic)//加载中
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(view);
    }



}
