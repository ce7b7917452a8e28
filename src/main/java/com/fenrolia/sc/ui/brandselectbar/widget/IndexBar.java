/*
 * Draws a vertical column of index letters and turns touches on it into a jump in the list. The
 * letters are the fixed A–Z-plus-# table or, when isNeedRealIndex is set and source data is given,
 * the distinct row tags in data order. Each of setNeedRealIndex and setmSourceDatas rebuilds them
 * through initIndexDatas and redraws. A touch picks the letter whose equal-height slot holds its y
 * position, shows it in the optional mPressedShowTextView, and scrolls the layout manager to the
 * first row with that tag; scrolling needs both setmSourceDatas and setmLayoutManager.
 */
package com.fenrolia.sc.ui.brandselectbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表右侧的 A–Z 索引栏。按住或滑过一个字母时在 mPressedShowTextView 中显示它，并把列表滚到
 * 该字母组的第一行（行的字母是 headLetter 的首字母，与 TitleItemDecoration 相同）
 */
public class IndexBar extends View {

    /**
     * The fixed index; "#" stands for the rows whose letter is not A–Z.
     */
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters drawn and hit-tested; replaced as a whole, never edited, on each rebuild.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    /**
     * true: the index holds only the letters the data has, in data order.
     */
    private boolean isNeedRealIndex;
    /**
     * The rows the list shows; an index in this list is the adapter position scrolled to.
     */
    private List<ItemBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;

    private Paint mPaint;
    private int mPressedBackground;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(ResourceUtils.dipToPx(context, 11));
        mPaint.setColor(ResourceUtils.getColor(context, R.color.text_gray));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPressedBackground = ResourceUtils.getColor(context, R.color.divide_light_gray);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<ItemBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        initIndexDatas();
        return this;
    }

    private void initIndexDatas() {
        if (!isNeedRealIndex || mSourceDatas == null) {
            // Either condition unmet falls back to the full table, so the bar then always shows 27
            // letters.
            mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
        } else {
            mIndexDatas = new ArrayList<>();
            for (ItemBean item : mSourceDatas) {
                String tag = getTag(item);
                // contains keeps only the first occurrence: rows tagged B, A, B give the index [B,
                // A].
                if (tag != null && !mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
        }
        invalidate();
    }

    /**
     * A row's index letter: the first letter of headLetter in upper case, "#" when it is no letter.
     */
    private static String getTag(ItemBean item) {
        String headLetter = item.getHeadLetter();
        if (StringUtils.isEmpty(headLetter)) {
            return null;
        }
        String tag = headLetter.substring(0, 1).toUpperCase();
        // Example: "bmw" gives "B", while "3" or a Chinese character gives "#", so every
        // non-letter shares one slot.
        return tag.matches("[A-Z]") ? tag : "#";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each letter gets an equal slice: 27 letters over a 540 px inner height give 20 px each.
        float gapHeight = (float) height / mIndexDatas.size();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Centers the glyph in its slice; with a 20 px slice, top -10 and bottom 3, the baseline
        // sits (20 - 3 + 10) / 2 = 13.5 px down.
        float baselineOffset = (gapHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // x is the view's center, since the paint aligns text to its center.
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f,
                    getPaddingTop() + gapHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty index, which a real index over rows without tags gives, takes no touches and
        // leaves them to View.
        if (mIndexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                // falls through: the letter under the finger is chosen at once
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Maps y to a slot: with 540 px and 27 letters, y 100 px below the top padding
                // gives (int) (100 / 540 * 27) = 5, which is F.
                int index = (int) ((event.getY() - getPaddingTop()) / height * mIndexDatas.size());
                // Clamps drags above or below the bar to the first or last letter.
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                onIndexPressed(mIndexDatas.get(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action code also clears the pressed look and hides the floating letter.
            default:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Consumes every event, so the bar goes on getting the MOVE and UP events of the gesture.
        return true;
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            // Uses the same getTag that built the index, so the letters match the rows; a letter
            // with no rows, possible in the fixed table, scrolls nothing.
            if (text.equals(getTag(mSourceDatas.get(i)))) {
                // Offset 0 puts that row flush with the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
