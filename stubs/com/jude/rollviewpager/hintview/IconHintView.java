package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/**
 * Replaces RollViewPager's IconHintView (library not served): a row of page dots drawn with the
 * given drawables (focus for the current page), scaled to size px when size is above 0.
 */
public class IconHintView extends LinearLayout implements HintView {

    private int focusResId;
    private int normalResId;
    private int size;

    private ImageView[] mDots;
    private Drawable dot_focus;
    private Drawable dot_normal;
    private int lastPosition = 0;

    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        lastPosition = 0;
        setOrientation(HORIZONTAL);
        // 0 left, 1 center, 2 right
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
        if (length == 0) {
            mDots = null;
            return;
        }
        dot_normal = sized(ContextCompat.getDrawable(getContext(), normalResId));
        dot_focus = sized(ContextCompat.getDrawable(getContext(), focusResId));
        mDots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            mDots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dotlp.setMargins(10, 0, 10, 0);
            mDots[i].setLayoutParams(dotlp);
            mDots[i].setImageDrawable(dot_normal);
            addView(mDots[i]);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        if (mDots == null || current < 0 || current > mDots.length - 1) {
            return;
        }
        mDots[lastPosition].setImageDrawable(dot_normal);
        mDots[current].setImageDrawable(dot_focus);
        lastPosition = current;
    }

    private Drawable sized(Drawable drawable) {
        if (size <= 0 || drawable == null) {
            return drawable;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }
}
