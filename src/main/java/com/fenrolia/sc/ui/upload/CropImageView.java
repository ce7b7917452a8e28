/*
 * Displays a bitmap fitted to the view and draws a movable frame of the crop mode's ratio over it,
 * darkening the picture around the frame. updateRects maps the bitmap's bounds through the image
 * matrix into view coordinates and makes the frame when there is none. setImageBitmap and
 * setCropMode clear the frame, so the next draw rebuilds it. startCrop scales the frame back to
 * bitmap pixels, cuts that area out and reports to both callbacks.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows a picture with a crop frame of the crop mode's aspect ratio over it. The frame is dragged
 * with a finger and stays on the picture; startCrop cuts the framed part out of the picture, hands
 * it to the CropCallback and writes it as JPEG to the given file Uri for the SaveCallback.
 */
public class CropImageView extends ImageView {

    /**
     * 剪裁框的宽高比
     */
    public enum CropMode {
        RATIO_4_3(4, 3);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private CropMode mCropMode = CropMode.RATIO_4_3;
    private Bitmap mBitmap;
    private RectF mImageRect = new RectF();
    /**
     * Frame in view coordinates. It stays null until updateRects runs with a bitmap, and it is
     * reset to null whenever the picture or the ratio changes.
     */
    private RectF mFrameRect;
    /**
     * Last touch point, so each move shifts the frame by the distance since the previous event.
     */
    private float mLastX, mLastY;

    private Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mOverlayPaint = new Paint();
    private Path mOverlayPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mOverlayPaint.setColor(0x99000000);
    }

    public void setCropMode(CropMode cropMode) {
        mCropMode = cropMode;
        mFrameRect = null;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        mFrameRect = null;
        super.setImageBitmap(bm);
    }

    /**
     * The picture's place in the view, and a new frame (80% of the picture, centred) when there is
     * none yet.
     */
    private void updateRects() {
        if (mBitmap == null) {
            return;
        }
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getImageMatrix().mapRect(mImageRect);
        if (mFrameRect == null) {
            // Example: a picture shown at 1000 x 600 allows at most 800 x 480. A 4:3 frame on that
            // width needs h 600, which is over 480, so the frame becomes 640 x 480, centred.
            float maxW = mImageRect.width() * 0.8f;
            float maxH = mImageRect.height() * 0.8f;
            float w = maxW;
            float h = w * mCropMode.ratioY / mCropMode.ratioX;
            if (h > maxH) {
                h = maxH;
                w = h * mCropMode.ratioX / mCropMode.ratioY;
            }
            float left = mImageRect.centerX() - w / 2;
            float top = mImageRect.centerY() - h / 2;
            mFrameRect = new RectF(left, top, left + w, top + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image matrix depends on layout, so the picture rect is recomputed on each draw
        // before the frame is used.
        updateRects();
        if (mFrameRect == null) {
            return;
        }
        // Darkens the picture outside the frame.
        mOverlayPath.reset();
        // With even-odd filling, the area inside both rectangles counts as outside, so only the
        // band between the picture's edge and the frame is darkened.
        mOverlayPath.setFillType(Path.FillType.EVEN_ODD);
        mOverlayPath.addRect(mImageRect, Path.Direction.CW);
        mOverlayPath.addRect(mFrameRect, Path.Direction.CW);
        canvas.drawPath(mOverlayPath, mOverlayPaint);
        canvas.drawRect(mFrameRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFrameRect == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                // The frame stays on the picture.
                dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(dx, mImageRect.right - mFrameRect.right));
                dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(dy, mImageRect.bottom - mFrameRect.bottom));
                mFrameRect.offset(dx, dy);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * 剪裁：把框内的部分交给 cropCallback，并保存到 saveUri（文件路径）
     */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        updateRects();
        if (mBitmap == null || mFrameRect == null || mImageRect.width() <= 0) {
            cropCallback.onError();
            saveCallback.onError();
            return;
        }
        // Converts view pixels to bitmap pixels: a 2000 px wide bitmap shown 1000 px wide gives
        // scale 2, so a frame 100 px in from the picture's left edge starts at x 200.
        float scale = mBitmap.getWidth() / mImageRect.width();
        int x = Math.max(0, Math.round((mFrameRect.left - mImageRect.left) * scale));
        int y = Math.max(0, Math.round((mFrameRect.top - mImageRect.top) * scale));
        // Width and height are cut to what is left of the bitmap after x and y, so rounding cannot
        // reach past its edge.
        int w = Math.min(mBitmap.getWidth() - x, Math.round(mFrameRect.width() * scale));
        int h = Math.min(mBitmap.getHeight() - y, Math.round(mFrameRect.height() * scale));
        Bitmap cropped;
        try {
            cropped = Bitmap.createBitmap(mBitmap, x, y, w, h);
        } catch (IllegalArgumentException e) {
            cropCallback.onError();
            saveCallback.onError();
            return;
        }
        // The crop callback has already succeeded before the file is written, so a failed write
        // reports only to the save callback.
        cropCallback.onSuccess(cropped);
        // saveUri must be a file Uri, since only its path is opened; the JPEG is written at
        // quality 100.
        try (OutputStream out = new FileOutputStream(saveUri.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            saveCallback.onSuccess(saveUri);
        } catch (Exception e) {
            saveCallback.onError();
        }
    }
}
