/*
 * Loads images into ImageViews through Glide. Server paths are first completed by SCImageUrlUtils
 * and use a default image; full URLs, file paths, resources and GIFs are loaded as given. The
 * round variants add GlideCircleTransform, which crops the centred square of the decoded bitmap
 * and paints it as a circle with transparent corners.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 图片加载
 */
public class GlideUtil {

    /**
     * 加载服务器图片。url 经 SCImageUrlUtils 补全图片域名并带上 Referer；加载中和失败时显示 defaultId。
     */
    public static void loadImg(Context context, String url, ImageView imageView, int defaultId) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // the activity or fragment goes away.
        Glide.with(context)
                .load(SCImageUrlUtils.getImgUrl(url))
                .placeholder(defaultId)
                .error(defaultId)
                .into(imageView);
    }

    /**
     * 按原样加载：完整 URL 或本地文件路径，不补全域名，也没有默认图
     */
    public static void loadImg(String url, ImageView imageView) {
        // The view's own context is used, so callers need not pass one.
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void loadImg(int resId, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }

    /**
     * 加载圆形图片（头像、商家 logo），默认图同 loadImg
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView, int defaultId) {
        Glide.with(context)
                .load(SCImageUrlUtils.getImgUrl(url))
                .placeholder(defaultId)
                .error(defaultId)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 按原样加载圆形图片：完整 URL 或本地文件路径，没有默认图
     */
    public static void loadRoundImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .into(imageView);
    }

    /**
     * 播放资源中的 gif
     */
    public static void loadGifResource(Context context, int resId, ImageView imageView) {
        // asGif decodes the resource as an animation. DiskCacheStrategy.SOURCE caches the original
        // data instead of resized frames.
        Glide.with(context)
                .load(resId)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 裁成圆形：取图片中间的正方形，内切圆以外透明
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored; the crop is sized from the source bitmap alone.
            return circleCrop(pool, toTransform);
        }

        private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            }
            // For a 300×200 source, size is 200, x = 50 and y = 0, so the middle 200×200 square is
            // kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A bitmap from Glide's pool is reused when one of this size is available; otherwise a
            // new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader draws the square starting at the canvas origin. Only pixels inside the
            // drawn circle are painted, so the corners outside it stay transparent in the
            // ARGB_8888 result.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // For size 200, r is 100.0, so the circle is centred at (100, 100) and touches all
            // four edges.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The class name is the cache id. Every GlideCircleTransform instance has no settings
            // of its own, so they all share this key.
            return getClass().getName();
        }
    }
}
