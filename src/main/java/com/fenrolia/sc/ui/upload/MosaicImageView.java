/*
 * Decodes the picture at a power-of-two sample size, scales it down into maxWidth x maxHeight, and
 * draws it centred with the smear layer at the same offset. A touch lazily creates that layer and
 * draws the stroke path into it with a paint whose shader is a blocky copy of the picture, so
 * smeared areas show the picture pixelated. setSource resets the layer, its canvas and the cached
 * paint for each new picture. setdegree turns the picture and the layer together and rebuilds the
 * paint from the turned picture.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picture being edited, fitted into width x height and centred. A finger smears a mosaic over
 * it (the licence plate): the strokes go into sourceBitmapCopy, a layer of the picture's size over
 * sourceBitmap, until combineBitmap merges both. setdegree rotates, setimgebitmap replaces the
 * picture (after a crop) and revocation reloads it from a file, dropping the strokes.
 */
public class MosaicImageView extends View {

    /**
     * Side of one mosaic block, in picture pixels.
     */
    private static final int MOSAIC_BLOCK = 16;

    /**
     * Null when the file could not be decoded. Drawing, touch, measuring and rotation check for
     * that before using it.
     */
    public Bitmap sourceBitmap;
    /**
     * Transparent smear layer of the same size as sourceBitmap. It is created on the first touch
     * and dropped by setSource.
     */
    public Bitmap sourceBitmapCopy;

    private int maxWidth;
    private int maxHeight;
    private Paint mosaicPaint;
    private Path path = new Path();
    private Canvas copyCanvas;

    public MosaicImageView(Context context, AttributeSet attrs, String filePath, int width, int height) {
        super(context, attrs);
        maxWidth = width;
        maxHeight = height;
        setSource(decode(filePath, width, height));
    }

    /**
     * Reads the file at a sample size that fits it into width x height, then scales it to fit.
     */
    private static Bitmap decode(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Example: a 4000 x 3000 file with bounds 1080 x 1920 stops at sample 2, since a quarter,
        // 1000 x 750, would be under both bounds. It decodes to 2000 x 1500, and fit takes it to
        // 1080 x 810.
        while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inMutable = true;
        // An unreadable file gives null, which setSource keeps as no picture.
        return BitmapFactory.decodeFile(filePath, options);
    }

    private Bitmap fit(Bitmap bitmap) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Never enlarges: a picture already within the bounds is used as is.
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    private void setSource(Bitmap bitmap) {
        sourceBitmap = bitmap == null ? null : fit(bitmap);
        sourceBitmapCopy = null;
        copyCanvas = null;
        mosaicPaint = null;
        invalidate();
    }

    /**
     * The paint of a stroke: a pixelated copy of the picture as its shader.
     */
    private Paint getMosaicPaint() {
        if (mosaicPaint == null) {
            int w = Math.max(1, sourceBitmap.getWidth() / MOSAIC_BLOCK);
            int h = Math.max(1, sourceBitmap.getHeight() / MOSAIC_BLOCK);
            // Shrinking to one pixel per 16 x 16 block and stretching back without filtering gives
            // the blocks; for example, 1080 x 810 goes to 67 x 50 and back.
            Bitmap small = Bitmap.createScaledBitmap(sourceBitmap, w, h, false);
            Bitmap mosaic = Bitmap.createScaledBitmap(small, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            mosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mosaicPaint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            mosaicPaint.setStyle(Paint.Style.STROKE);
            mosaicPaint.setStrokeCap(Paint.Cap.ROUND);
            mosaicPaint.setStrokeJoin(Paint.Join.ROUND);
            // A stroke covers three blocks. The paint is cached until the picture changes or
            // turns.
            mosaicPaint.setStrokeWidth(MOSAIC_BLOCK * 3);
        }
        return mosaicPaint;
    }

    private float left() {
        return (getWidth() - sourceBitmap.getWidth()) / 2f;
    }

    private float top() {
        return (getHeight() - sourceBitmap.getHeight()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = sourceBitmap == null ? 0 : sourceBitmap.getWidth();
        int h = sourceBitmap == null ? 0 : sourceBitmap.getHeight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(sourceBitmap, left(), top(), null);
        if (sourceBitmapCopy != null && !sourceBitmapCopy.isRecycled()) {
            canvas.drawBitmap(sourceBitmapCopy, left(), top(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sourceBitmap == null) {
            return false;
        }
        // Touches are turned into picture coordinates, because the picture is drawn offset by left
        // and top.
        float x = event.getX() - left();
        float y = event.getY() - top();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (sourceBitmapCopy == null) {
                    sourceBitmapCopy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    copyCanvas = new Canvas(sourceBitmapCopy);
                }
                path.reset();
                path.moveTo(x, y);
                // A tap alone smears a dot.
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            // Up and cancel end the stroke with nothing drawn.
            default:
                return true;
        }
        // The whole path from the down event is drawn again on each event with the same shader, so
        // the layer shows the full stroke.
        copyCanvas.drawPath(path, getMosaicPaint());
        invalidate();
        return true;
    }

    /**
     * The picture with the smear layer drawn over it (the layer may be null).
     */
    public Bitmap combineBitmap(Bitmap copy, Bitmap source) {
        // The layer is drawn at 0,0, so it must be the same size as the picture.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        if (copy != null) {
            canvas.drawBitmap(copy, 0, 0, null);
        }
        return result;
    }

    /**
     * Turns the picture and its smear layer by degree (positive: clockwise).
     */
    public void setdegree(int degree) {
        if (sourceBitmap == null || degree % 360 == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The turned picture is fitted again: turning 1080 x 810 gives 810 x 1080, which bounds of
        // 1080 x 1920 keep as is.
        sourceBitmap = fit(Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true));
        if (sourceBitmapCopy != null) {
            Bitmap copy = Bitmap.createBitmap(sourceBitmapCopy, 0, 0, sourceBitmapCopy.getWidth(),
                    sourceBitmapCopy.getHeight(), matrix, true);
            // The layer is scaled to the refitted picture so both still line up. It is copied into
            // a mutable bitmap because a Canvas can only draw into a mutable one.
            sourceBitmapCopy = Bitmap.createScaledBitmap(copy, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            copyCanvas = new Canvas(sourceBitmapCopy);
        }
        mosaicPaint = null;
        // A turn can change the picture's size, so the view is measured again.
        requestLayout();
        invalidate();
    }

    /**
     * 用裁剪后的图片替换当前图片
     */
    public void setimgebitmap(Bitmap bitmap) {
        setSource(bitmap);
        requestLayout();
    }

    /**
     * 从文件重新加载图片，未保存的涂抹被丢弃
     */
    public void revocation(String filePath, int width, int height) {
        // The new bounds take effect for both the decoding and fit.
        maxWidth = width;
        maxHeight = height;
        setSource(decode(filePath, width, height));
        requestLayout();
    }
}
