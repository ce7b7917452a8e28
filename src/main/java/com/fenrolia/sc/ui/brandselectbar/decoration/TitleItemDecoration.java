/*
 * Draws group titles for an indexed list whose rows are looked up in mDatas by adapter position.
 * getTag maps a position to its group name, and isGroupFirst compares it with the row above.
 * getItemOffsets opens a gap of one title height above each group's first row, onDraw paints the
 * title into that gap, and onDrawOver paints a pinned copy of the top group's title. Positions are
 * read from mDatas at every layout and draw, so it must hold, at each position, the row the
 * adapter shows there.
 */
package com.fenrolia.sc.ui.brandselectbar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * 索引列表的分组标题：每组第一行上方画出组的字母（headLetter 的首字母），列表顶部悬停当前组的标题。
 * 没有 headLetter 的行（如推荐品牌行）不属于任何组。datas 与列表的 adapter 是同一个 List
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<ItemBean> mDatas;
    private Paint mBgPaint;
    private Paint mTextPaint;
    /**
     * Reused for every title measured in drawTitle, so drawing allocates no Rect.
     */
    private Rect mTextBounds = new Rect();
    private int mTitleHeight;
    private int mTextLeft;

    public TitleItemDecoration(Context context, List<ItemBean> datas) {
        mDatas = datas;
        // 30 dp band per title; the reserved gap, the drawn background and the text centering all
        // use it.
        mTitleHeight = ResourceUtils.dipToPx(context, 30);
        mTextLeft = ResourceUtils.dipToPx(context, 15);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(ResourceUtils.getColor(context, R.color.backgroundColor));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ResourceUtils.getColor(context, R.color.text_gray));
        mTextPaint.setTextSize(ResourceUtils.dipToPx(context, 14));
    }

    /**
     * 分组名：headLetter 的首字母（大写），没有则为 null
     */
    protected String getTag(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        String headLetter = mDatas.get(position).getHeadLetter();
        if (StringUtils.isEmpty(headLetter)) {
            return null;
        }
        // Example: "bmw" gives "B", so every row whose headLetter starts with b or B falls in
        // group B.
        return headLetter.substring(0, 1).toUpperCase();
    }

    /**
     * A row starts a group when it has a tag that differs from the row above.
     */
    private boolean isGroupFirst(int position) {
        String tag = getTag(position);
        // Position 0 is compared with getTag(-1), which is null, so a tagged first row always
        // starts a group; of two adjacent rows tagged "Audi" and "Aston", only the first gets a
        // title, since both map to A.
        return tag != null && !tag.equals(getTag(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Can be RecyclerView.NO_POSITION (-1) for a view being removed; getTag then returns null
        // and the view gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (isGroupFirst(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupFirst(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title occupies the gap directly above the child's top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, getTag(position));
            }
        }
    }

    /**
     * The title of the group at the top stays pinned; the next group's title pushes it up.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first attached child is the topmost visible row, and its group is the one pinned.
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);
        String tag = getTag(position);
        // When the top row has no tag, such as a recommended-brands row, nothing is pinned.
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // When the next row starts another group and the top row's bottom edge is within one title
        // height of the top, the pinned title rides up with that edge. Example: padding 0, title
        // 90 px and child bottom at 60 give top = -30, so only 60 px of it show as the next title
        // comes in.
        if (!tag.equals(getTag(position + 1)) && child.getBottom() < top + mTitleHeight) {
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        mTextPaint.getTextBounds(tag, 0, tag.length(), mTextBounds);
        // The baseline at top + (band height + text height) / 2 centers the text bounds in the
        // band: with a 90 px band and 30 px text it lands 60 px below top.
        c.drawText(tag, left + mTextLeft, top + (mTitleHeight + mTextBounds.height()) / 2f, mTextPaint);
    }
}
