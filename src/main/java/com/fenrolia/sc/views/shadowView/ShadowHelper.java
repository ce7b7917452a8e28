/*
 * Sets a drawable as the view's background that paints the same rounded rectangle twice: first
 * with a paint carrying a shadow layer, then with the body paint in the plain colour or gradient.
 * The rectangle is recomputed on each bounds change, inset on every side by the shadow blur. The
 * body paint's shader or colour is chosen at that time from the config.
 */
package com.fenrolia.sc.views.shadowView;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a view a rounded background with a soft shadow around it.
 */
public class ShadowHelper {

    /**
     * Blur of the shadow, in pixels; the rounded body is inset by as much so the shadow shows.
     */
    private static final float SHADOW_RADIUS = 12f;

    public static void setShadowBgForView(View view, ShadowConfig.Builder config) {
        // Paint shadows are only drawn in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(config));
    }

    private static class ShadowDrawable extends Drawable {
        private final ShadowConfig.Builder config;
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF body = new RectF();

        ShadowDrawable(ShadowConfig.Builder config) {
            this.config = config;
            // The shadow paint also fills with the body colour. The body drawn right after lies
            // over it, so what shows around the body is the blurred shadow.
            shadowPaint.setColor(config.color);
            shadowPaint.setShadowLayer(SHADOW_RADIUS, 0, 0, config.shadowColor);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            body.set(bounds.left + SHADOW_RADIUS, bounds.top + SHADOW_RADIUS,
                    bounds.right - SHADOW_RADIUS, bounds.bottom - SHADOW_RADIUS);
            int[] colors = config.gradientColorArray;
            // Two or more colours give a horizontal gradient across the body's width. A single
            // colour becomes a plain fill, and a null or empty array falls back to config.color.
            if (colors != null && colors.length > 1) {
                bodyPaint.setShader(new LinearGradient(body.left, 0, body.right, 0, colors, null, Shader.TileMode.CLAMP));
            } else {
                bodyPaint.setShader(null);
                bodyPaint.setColor(colors != null && colors.length == 1 ? colors[0] : config.color);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(body, config.radius, config.radius, shadowPaint);
            canvas.drawRoundRect(body, config.radius, config.radius, bodyPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter reach only the body paint; the shadow paint keeps its
            // own.
            bodyPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            bodyPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the shadow and the inset margin leave parts of the
            // bounds see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
