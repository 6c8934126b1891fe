/*
 * Wraps Glide request building for loading images into ImageViews and for fetching them as a
 * Bitmap or Drawable through callbacks. Every ImageView load sets a placeholder and an error
 * resource and disables the fade-in. The overloads differ in source (URL string or File), in cache
 * control, and in whether a rounding transformation is applied. The File loads in loadImage key
 * the cache on the file's last-modified time, so an edited file at the same path is loaded anew.
 * The callback loads decode a Bitmap into a SimpleTarget and pass it to a caller-supplied
 * interface.
 */
package com.hs.smart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;

public class GlideUtil {
    /**
     * 通过Glide加载图片
     *
     * @param context     上下文context
     * @param url         图片资源
     * @param loadingImg  占位图
     * @param errorImg    错误图
     * @param imageView   需要加载图片的imageVIew
     */
    public static void loadImage(Context context, String url, int loadingImg, int errorImg, ImageView imageView) {
        // Uses Glide's default caching. dontAnimate shows the result at once instead of fading it
        // in over the placeholder.
        Glide.with(context)
                .load(url)
                .placeholder(loadingImg)
                .dontAnimate()
                .error(errorImg)
                .into(imageView);
    }

    /**
     * 通过Glide加载本地图片文件
     *
     * @param context      上下文context
     * @param loadingImg   占位图
     * @param errorImg     错误图
     * @param diskStrategy 缓存策略
     * @param skipCache    跳过缓存
     * @param imageView    需要加载图片的imageVIew
     */
    public static void loadImage(Context context, File file, int loadingImg, int errorImg,
                                 DiskCacheStrategy diskStrategy, boolean skipCache,
                                 ImageView imageView) {
        // The signature is the file's modification time in milliseconds, or empty for a null file.
        // Glide includes it in the cache key, so the cached entry stops matching once the file
        // changes. skipCache set to true bypasses only the memory cache; disk caching follows
        // diskStrategy.
        String sign = "";
        if (file != null) {
            sign = sign + file.lastModified();
        }
        Glide.with(context)
                .load(file)
                .placeholder(loadingImg)
                .error(errorImg)
                .skipMemoryCache(skipCache)
                .signature(new StringSignature(sign))
                .diskCacheStrategy(diskStrategy)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImage(Context context, File file, int loadingImg, int errorImg,
                                 DiskCacheStrategy diskStrategy, boolean skipCache, int roundPX,
                                 ImageView imageView) {
        String sign = "";
        if (file != null) {
            sign = sign + file.lastModified();
        }
        DrawableRequestBuilder<File> fileDrawableRequestBuilder = Glide.with(context)
                .load(file)
                .placeholder(loadingImg)
                .error(errorImg)
                .skipMemoryCache(skipCache)
                .signature(new StringSignature(sign))
                .diskCacheStrategy(diskStrategy)
                .dontAnimate();

        // A roundPX of 0 means no transformation. Otherwise CenterCrop fills the view first and
        // GlideRoundTransform then rounds the cropped result, because transformations run in array
        // order.
        if (roundPX != 0) {
            fileDrawableRequestBuilder.transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, roundPX)});
        }

        // The request starts only at into, so it is sent after the transformation has been
        // decided.
        fileDrawableRequestBuilder.into(imageView);
    }

    /**
     * 可以调整缓存，适用于同一个图片地址 图片又换的场景
     *
     * @param context      上下文context
     * @param url          图片资源
     * @param loadingImg   占位图
     * @param errorImg     错误图
     * @param diskStrategy 缓存策略
     * @param skipCache    跳过缓存(true 不缓存图片)
     * @param imageView    需要加载图片的imageVIew
     */
    public static void loadImage(Context context, String url, int loadingImg, int errorImg,
                                 DiskCacheStrategy diskStrategy, boolean skipCache,
                                 ImageView imageView) {
        // With no signature, a changed image behind the same URL is fetched again only when
        // caching is relaxed, for example skipCache true with DiskCacheStrategy.NONE.
        Glide.with(context)
                .load(url)
                .placeholder(loadingImg)
                .error(errorImg)
                .skipMemoryCache(skipCache)
                .diskCacheStrategy(diskStrategy)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadRoundImage(Context context, String url, int loadingImg, int errorImg,
                                      DiskCacheStrategy diskStrategy, boolean skipCache,
                                      ImageView imageView, int round) {

        // Applies only the rounding transform, with no CenterCrop before it.
        Glide.with(context)
                .load(url)
                .placeholder(loadingImg)
                .error(errorImg)
                .skipMemoryCache(skipCache)
                .diskCacheStrategy(diskStrategy)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, round)})
                .into(imageView);
    }

    public static void loadRoundImage(Context context, File file, int loadingImg, int errorImg,
                                      DiskCacheStrategy diskStrategy, boolean skipCache,
                                      ImageView imageView, int round) {

        // Unlike the File overloads of loadImage, no signature is set here, so reuse depends on
        // diskStrategy and skipCache alone.
        Glide.with(context)
                .load(file)
                .placeholder(loadingImg)
                .error(errorImg)
                .skipMemoryCache(skipCache)
                .diskCacheStrategy(diskStrategy)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, round)})
                .into(imageView);
    }

    //图片加载回调
    public interface IGlideImageBitmapCallback {
        /**
         * Called with the decoded Bitmap on success; nothing is called when the load fails.
         */
        void onBitmapCallback(Bitmap resource);
    }

    //获取图片Bitmap
    public static void loadImageAsBitmap(Context context, String url, final IGlideImageBitmapCallback callback) {
        // SimpleTarget has no view to measure, so Glide decodes at the original size. Only
        // onResourceReady is overridden, so a failed load never reaches the callback.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (null != callback) {
                            callback.onBitmapCallback(resource);
                        }
                    }
                });
    }

    //图片加载回调
    public interface IGlideImageDrawableCallback {
        void onDrawableCallback(Drawable drawable);
    }

    //获取图片Drawable
    public static void loadImageAsDrawable(Context context, String url, final IGlideImageDrawableCallback callback) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (null != callback) {
                            // Wraps the same Bitmap result as loadImageAsBitmap so callers receive
                            // a Drawable.
                            callback.onDrawableCallback(new BitmapDrawable(resource));
                        }
                    }
                });
    }
}
