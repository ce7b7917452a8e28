package com.fenrolia.sc.views.shadowView;

import android.graphics.Color;

/**
 * Settings of a shadowed background: fill colour (or a left-to-right gradient), shadow colour and
 * corner radius. Built through Builder.
 */
public class ShadowConfig {

    public static class Builder {
        int color = Color.WHITE;
        int[] gradientColorArray;
        int shadowColor = Color.parseColor("#1A000000");
        int radius;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Two or more colours fill with a left-to-right gradient instead of the plain colour.
         */
        public Builder setGradientColorArray(int[] gradientColorArray) {
            this.gradientColorArray = gradientColorArray;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        /**
         * Corner radius in pixels.
         */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }
    }
}
