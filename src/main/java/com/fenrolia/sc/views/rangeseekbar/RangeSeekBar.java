/*
 * Draws a two-thumb range slider and turns touches into snapped values. The values live in the two
 * SeekBar holders. xOf and valueOf map between values and pixels along the track, and snap clamps
 * a value into min..max and onto the interval grid. setRange and setValue pass values through snap
 * and the gap rule and report them with isFromUser false. A touch picks a thumb on down, moves it
 * through moveCurrent on each move and releases it on up or cancel, reporting with isFromUser
 * true. Only the thumb in currentSeekBar is drawn with its value above it.
 */
package com.fenrolia.sc.views.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Slider with two thumbs that picks a range between min and max. Values move in steps of the
 * interval given to setRange, and the thumbs stay at least one interval apart. Labels
 * (setTickMarkTextArray) are written under the track; while a thumb is dragged its value is shown
 * above it. Changes are reported to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {

    /**
     * Tick mark mode 0: labels placed at the value they read; any other mode spreads them evenly.
     */
    private static final int TRICK_MARK_MODE_NUMBER = 0;

    private static final int PROGRESS_COLOR = Color.parseColor("#FFB400");
    private static final int TRACK_COLOR = Color.parseColor("#E5E5E5");
    private static final int TEXT_COLOR = Color.parseColor("#999999");
    private static final int THUMB_BORDER_COLOR = Color.parseColor("#D8D8D8");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;

    private float minValue = 0;
    private float maxValue = 100;
    /**
     * With interval 0 there is no grid, and moveCurrent lets the thumbs meet.
     */
    private float interval = 0;
    private int tickMarkMode = TRICK_MARK_MODE_NUMBER;
    private CharSequence[] tickMarkTextArray;
    private DecimalFormat indicatorFormat;
    private OnRangeChangedListener listener;

    /**
     * The thumb being dragged, or null.
     */
    private SeekBar currentSeekBar;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is read once here and scales every dp size in the view.
        density = getResources().getDisplayMetrics().density;
        leftSeekBar = new SeekBar(true, density);
        rightSeekBar = new SeekBar(false, density);
        leftSeekBar.value = minValue;
        rightSeekBar.value = maxValue;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    /**
     * @param minInterval the step values move in, and the least distance between the thumbs; 0 for
     *                    none
     */
    public void setRange(float min, float max, float minInterval) {
        this.minValue = min;
        this.maxValue = max;
        this.interval = minInterval;
        // Reapplies the current thumb values so they are clamped and snapped into the new range. A
        // right thumb at 150 moves to 100 after setRange(0, 100, 10).
        setValue(leftSeekBar.value, rightSeekBar.value);
    }

    /**
     * Moves both thumbs, kept inside the range and on a step, and reports the new range with
     * isFromUser false.
     */
    public void setValue(float leftValue, float rightValue) {
        float left = snap(leftValue);
        float right = snap(rightValue);
        // When the gap is under one interval, the right thumb is pushed up if there is room,
        // otherwise the left one is pulled down. With range 0..100, interval 10 and values 95 and
        // 97, both snap to 100 (9.5 rounds to 10). There is no room above, so left becomes 90.
        if (right - left < interval) {
            if (left + interval <= maxValue) {
                right = left + interval;
            } else {
                left = right - interval;
            }
        }
        leftSeekBar.value = left;
        rightSeekBar.value = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        this.indicatorFormat = new DecimalFormat(formatPattern);
    }

    public void setTickMarkMode(int tickMarkMode) {
        this.tickMarkMode = tickMarkMode;
    }

    public void setTickMarkTextArray(CharSequence[] tickMarkTextArray) {
        this.tickMarkTextArray = tickMarkTextArray;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float snap(float value) {
        float v = Math.max(minValue, Math.min(maxValue, value));
        if (interval > 0) {
            // Rounds to the nearest step counted from minValue, not from zero. With min 5,
            // interval 10 and value 23, 1.8 rounds to 2, giving 25. The second clamp catches a
            // step past max: 100 gives 9.5, which rounds to 10 and 105, clamped back to 100.
            v = minValue + Math.round((v - minValue) / interval) * interval;
            v = Math.max(minValue, Math.min(maxValue, v));
        }
        return v;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        // The track ends are inset by a thumb radius plus 2 dp inside the padding, so a thumb at
        // either end is drawn fully inside the view.
        return getPaddingLeft() + thumbRadius() + 2 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - 2 * density;
    }

    /**
     * The track runs across the middle of the view, below the indicator line.
     */
    private float trackY() {
        return getPaddingTop() + 22 * density + thumbRadius();
    }

    private float xOf(float value) {
        // An empty or reversed range puts every value at the left end instead of dividing by zero
        // or a negative span.
        if (maxValue <= minValue) {
            return trackLeft();
        }
        // Maps values linearly. With a track from 30 to 330 px and a range of 0..100, the value 25
        // lands at 30 + 300*25/100 = 105.
        return trackLeft() + (trackRight() - trackLeft()) * (value - minValue) / (maxValue - minValue);
    }

    private float valueOf(float x) {
        // The divisor is at least 1 px, so a view not yet laid out does not divide by zero. The
        // ratio is clamped to 0..1, so touches past the ends give min or max.
        float ratio = (x - trackLeft()) / Math.max(trackRight() - trackLeft(), 1);
        return minValue + (maxValue - minValue) * Math.max(0, Math.min(1, ratio));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Indicator line, thumb, and a line of tick labels.
        int height = (int) (22 * density + 2 * thumbRadius() + 24 * density) + getPaddingTop() + getPaddingBottom();
        // Width is taken from the spec as given. Height is 22 dp + 20 dp + 24 dp = 66 dp plus
        // padding, which is 198 px on a 3x screen, then bounded by the parent's spec through
        // resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float trackHeight = 3 * density;
        float left = xOf(leftSeekBar.value);
        float right = xOf(rightSeekBar.value);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(new RectF(trackLeft(), y - trackHeight / 2, trackRight(), y + trackHeight / 2), trackHeight, trackHeight, paint);
        paint.setColor(PROGRESS_COLOR);
        // The coloured part spans only between the two thumbs, drawn over the grey full-width
        // track.
        canvas.drawRect(left, y - trackHeight / 2, right, y + trackHeight / 2, paint);

        // Labels sit 16 dp below the thumb's lower edge. Thumbs are drawn last so they cover the
        // track under them.
        drawTickMarks(canvas, y + thumbRadius() + 16 * density);
        drawThumb(canvas, left, y, leftSeekBar);
        drawThumb(canvas, right, y, rightSeekBar);
    }

    private void drawTickMarks(Canvas canvas, float baseline) {
        if (tickMarkTextArray == null || tickMarkTextArray.length == 0) {
            return;
        }
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(12 * density);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        int count = tickMarkTextArray.length;
        for (int i = 0; i < count; i++) {
            String text = tickMarkTextArray[i].toString();
            // By default labels are spaced evenly across the track, so five labels on a 300 px
            // track are 75 px apart. A single label sits at the left end.
            float x = count == 1 ? trackLeft() : trackLeft() + (trackRight() - trackLeft()) * i / (count - 1);
            // In number mode a label that parses as a float moves to that value's place, so "50"
            // on a 0..100 range sits at the middle of the track.
            if (tickMarkMode == TRICK_MARK_MODE_NUMBER) {
                try {
                    x = xOf(Float.parseFloat(text));
                } catch (NumberFormatException e) {
                    // A label that is not a number keeps its even place.
                }
            }
            canvas.drawText(text, x, baseline, paint);
        }
    }

    private void drawThumb(Canvas canvas, float x, float y, SeekBar seekBar) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(THUMB_BORDER_COLOR);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        // Fill style is restored because the paint is shared, so the next thumb's body is not
        // drawn as an outline.
        paint.setStyle(Paint.Style.FILL);

        // Only the dragged thumb shows its value. It uses the format from
        // setIndicatorTextDecimalFormat when one is set, otherwise raw float text such as 25.0.
        if (seekBar == currentSeekBar) {
            String text = indicatorFormat != null ? indicatorFormat.format(seekBar.value) : String.valueOf(seekBar.value);
            seekBar.indicatorPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y - thumbRadius() - 6 * density, seekBar.indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftX = xOf(leftSeekBar.value);
                float rightX = xOf(rightSeekBar.value);
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                if (Math.abs(x - leftX) < Math.abs(x - rightX) || (leftX == rightX && x < leftX)) {
                    currentSeekBar = leftSeekBar;
                } else {
                    currentSeekBar = rightSeekBar;
                }
                // Keeps parents such as scrolling lists from taking the gesture while a thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, currentSeekBar.isLeft);
                }
                // The thumb jumps to the touch at once, so a plain tap also changes the value.
                moveCurrent(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves with no picked thumb are consumed and ignored.
                if (currentSeekBar != null) {
                    moveCurrent(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentSeekBar != null) {
                    boolean isLeft = currentSeekBar.isLeft;
                    // The drag is cleared and redrawn first, so the value text is gone before the
                    // stop callback runs.
                    currentSeekBar = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveCurrent(float x) {
        float value = snap(valueOf(x));
        if (currentSeekBar.isLeft) {
            // Each thumb stays at least one interval from the other. With interval 10 and the
            // right thumb at 60, dragging the left thumb to 70 stops it at 50.
            value = Math.min(value, rightSeekBar.value - interval);
        } else {
            value = Math.max(value, leftSeekBar.value + interval);
        }
        // An unchanged value still redraws but reports nothing, so the listener hears only real
        // changes.
        if (value == currentSeekBar.value) {
            invalidate();
            return;
        }
        currentSeekBar.value = value;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
        }
    }

    /**
     * One thumb: its value and the paint of the value shown above it while dragged.
     */
    public static class SeekBar {
        private final boolean isLeft;
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float value;

        SeekBar(boolean isLeft, float density) {
            this.isLeft = isLeft;
            indicatorPaint.setColor(PROGRESS_COLOR);
            indicatorPaint.setTextSize(13 * density);
        }

        /**
         * Changes only the font of this thumb's dragged value text. Tick labels use the view's
         * shared paint.
         */
        public void setTypeface(Typeface typeface) {
            indicatorPaint.setTypeface(typeface);
        }
    }
}
