/*
 * Builds one item per union, a logo over its name, and places the items on a circle. setMenuUnions
 * rebuilds the children. onMeasure makes the view as wide as offered and, unless the height is
 * exact, as tall as it is wide, and measures each child at its natural size. onLayout then puts
 * the child centres at equal angles around the centre, starting at the top and going clockwise.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

/**
 * Shows the unions of an alliance as a ring: each union is its round logo over its name, spread
 * evenly around a circle that fills the view, the first one at the top.
 */
public class SCCircleMenuLayout extends ViewGroup {

    /**
     * Pixels per dp, used to turn the 36 dp logo and the 64 dp name width into pixels.
     */
    private final float density;

    public SCCircleMenuLayout(Context context) {
        this(context, null);
    }

    public SCCircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces the ring with one item per union.
     */
    public void setMenuUnions(List<SCUnionModel> unions) {
        // Old items are removed first, so a null or empty list leaves the ring empty.
        removeAllViews();
        if (unions == null) {
            return;
        }
        for (SCUnionModel union : unions) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView logo = new ImageView(getContext());
            int logoSize = (int) (36 * density);
            item.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));
            GlideUtil.loadRoundImg(getContext(), union.getUnionLogo(), logo, R.mipmap.glide_default_list_left);

            TextView name = new TextView(getContext());
            name.setText(union.getUnionName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            name.setTextColor(Color.parseColor("#333333"));
            name.setMaxLines(1);
            // Together with setMaxLines(1), the name stays on one line at most 64 dp wide, which
            // bounds the width of the item.
            name.setMaxWidth((int) (64 * density));
            item.addView(name);

            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        // UNSPECIFIED lets each item take its natural size, which onLayout uses for both the
        // radius and the placement. Items are never shrunk to fit the view.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The centre is relative to this view's own left and top, because child.layout takes
        // coordinates inside this view.
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        // The largest side of any item sets how far centres stay from the edges. For example, a
        // 300×300 view with 60 px items gives cx = cy = 150 and a radius of 150 - 30 = 120.
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // Item centres lie on a circle kept inside the view by half an item.
        float radius = count == 1 ? 0 : Math.max(Math.min(cx, cy) - maxChild / 2f, 0);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // With 4 items, i = 0..3 gives -90°, 0°, 90° and 180°, that is top, right, bottom and
            // left. Because y grows downward, this order runs clockwise.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / count;
            // Subtracting half the measured size turns the point on the circle into the child's
            // top-left corner. The cast truncates toward zero.
            int x = (int) (cx + radius * Math.cos(angle) - child.getMeasuredWidth() / 2f);
            int y = (int) (cy + radius * Math.sin(angle) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
