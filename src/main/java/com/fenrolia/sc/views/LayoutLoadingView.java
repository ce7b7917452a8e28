/*
 * Switches a FrameLayout between its layout children and three views it builds itself: a centred
 * ProgressBar for loading and one StateView each for empty and error. Each show method sets state,
 * lets setContentVisible hide or show the recorded children, then calls hideStateViews before
 * making the wanted view visible, so at most one built view shows at a time. The children are
 * recorded on the first call to setContentVisible, and each built view is added after that call.
 * showContent is the only show method that ignores the lock.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrolia.sc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content (the children given in the layout) and switches it between four states:
 * content, loading, empty and error. The loading, empty and error views are built in code and laid
 * over the content, which is hidden while they show, except the children whose ids are in the
 * skip list. While the content is locked (cached rows on screen), loading, empty and error leave
 * the content showing.
 */
public class LayoutLoadingView extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    /**
     * Holds one of the four STATE_ constants; isContent and isLoading read it, and
     * setContentVisible shows every recorded child only while it is STATE_CONTENT.
     */
    private int state = STATE_CONTENT;
    private boolean isLockContent;

    /**
     * The children from the layout, recorded before any state view is added.
     */
    private List<View> contentViews;

    private View loadingStateView;
    private StateView emptyStateView;
    private StateView errorStateView;

    public LayoutLoadingView(Context context) {
        super(context);
    }

    public LayoutLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        // state is set before setContentVisible, which reads it to decide that every recorded
        // child is shown.
        state = STATE_CONTENT;
        setContentVisible(null);
        hideStateViews();
    }

    public void showLoading() {
        // A locked view returns before state changes, so isLoading keeps its earlier answer.
        if (isLockContent) {
            return;
        }
        state = STATE_LOADING;
        // This call must come before the first addView below: its first run records the current
        // children as content, and adding the ProgressBar first would put it in that record, so
        // later calls would hide or show it as content.
        setContentVisible(null);
        hideStateViews();
        // The ProgressBar is built on first use and then reused; its FrameLayout gravity centres
        // it over the content.
        if (loadingStateView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            progressBar.setLayoutParams(params);
            loadingStateView = progressBar;
            addView(loadingStateView);
        }
        loadingStateView.setVisibility(VISIBLE);
    }

    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        showEmpty(emptyImageDrawable, emptyTextTitle, emptyTextContent, null);
    }

    /**
     * @param skipIds ids of content children that stay visible
     */
    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent, List<Integer> skipIds) {
        if (isLockContent) {
            return;
        }
        state = STATE_EMPTY;
        setContentVisible(skipIds);
        hideStateViews();
        if (emptyStateView == null) {
            // Built on first need with id 0, so its content text view gets no id; the constructor
            // adds it hidden, and show makes it visible.
            emptyStateView = new StateView(0);
        }
        emptyStateView.show(emptyImageDrawable, emptyTextTitle, emptyTextContent);
    }

    /**
     * @param skipIds ids of content children that stay visible
     */
    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent, List<Integer> skipIds) {
        if (isLockContent) {
            return;
        }
        state = STATE_ERROR;
        setContentVisible(skipIds);
        hideStateViews();
        // getErrorStateView creates the error view on first need and is shared with the button
        // setter, so either can be called first.
        getErrorStateView().show(errorImageDrawable, errorTextTitle, errorTextContent);
    }

    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        showError(errorImageDrawable, errorTextTitle, errorTextContent, (List<Integer>) null);
        // The button is set after show, and setButton only ever makes it VISIBLE, so once set it
        // stays on the error page for every later showError.
        setOnErrorButtonClickListener(errorButtonText, onClickListener);
    }

    /**
     * 错误页的按钮，如"点击重试"
     */
    public void setOnErrorButtonClickListener(String buttonText, View.OnClickListener onClickListener) {
        getErrorStateView().setButton(buttonText, onClickListener);
    }

    /**
     * 空页面的按钮
     */
    public void setOnEmptyButtonClickListener(String buttonText, View.OnClickListener onClickListener) {
        // Creating the view here lets the button be set before the first showEmpty; the view stays
        // hidden until show runs.
        if (emptyStateView == null) {
            emptyStateView = new StateView(0);
        }
        emptyStateView.setButton(buttonText, onClickListener);
    }

    public boolean isContent() {
        return state == STATE_CONTENT;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    /**
     * 锁定内容：为 true 时 showLoading、showEmpty、showError 不再替换正在显示的内容
     */
    public void setIsLockContent(boolean isLockContent) {
        this.isLockContent = isLockContent;
    }

    private StateView getErrorStateView() {
        if (errorStateView == null) {
            // Only the error page's content text view is given this id; the empty page's view is
            // built with 0 and has none.
            errorStateView = new StateView(R.id.errorStateContentTextView);
        }
        return errorStateView;
    }

    private void setContentVisible(List<Integer> skipIds) {
        // The first call records the children present at that moment as a fixed list; views added
        // later, state views included, are never in it.
        if (contentViews == null) {
            contentViews = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                contentViews.add(getChildAt(i));
            }
        }
        boolean showContent = state == STATE_CONTENT;
        for (View view : contentViews) {
            // Example: in STATE_EMPTY, with skipIds holding one child's id, that child becomes
            // VISIBLE and every other recorded child GONE; in STATE_CONTENT every child is VISIBLE
            // whatever skipIds holds.
            boolean skip = skipIds != null && skipIds.contains(view.getId());
            view.setVisibility(showContent || skip ? VISIBLE : GONE);
        }
    }

    private void hideStateViews() {
        // Each built view is null until first used, hence the checks.
        if (loadingStateView != null) {
            loadingStateView.setVisibility(GONE);
        }
        if (emptyStateView != null) {
            emptyStateView.layout.setVisibility(GONE);
        }
        if (errorStateView != null) {
            errorStateView.layout.setVisibility(GONE);
        }
    }

    private int dp(int value) {
        // Converts dp to px, and the int cast truncates: at density 2.75, dp(24) is 66 and dp(6)
        // is 16, from 16.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The empty or error page: a picture, a title, a content text and a button, centred.
     */
    private class StateView {
        final LinearLayout layout;
        final ImageView imageView;
        final TextView titleTextView;
        final TextView contentTextView;
        final Button button;

        StateView(int contentTextViewId) {
            // Made before any state view is added, so it records only the layout's children.
            setContentVisible(null);
            Context context = getContext();
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(dp(24), dp(24), dp(24), dp(24));
            layout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            imageView = new ImageView(context);
            layout.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            titleTextView = new TextView(context);
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setTextColor(Color.parseColor("#333333"));
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleTextView.setPadding(0, dp(12), 0, 0);
            layout.addView(titleTextView);

            contentTextView = new TextView(context);
            // 0 means no id; the empty page passes it.
            if (contentTextViewId != 0) {
                contentTextView.setId(contentTextViewId);
            }
            contentTextView.setGravity(Gravity.CENTER);
            contentTextView.setTextColor(Color.parseColor("#999999"));
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            contentTextView.setPadding(0, dp(6), 0, 0);
            layout.addView(contentTextView);

            button = new Button(context);
            // The button stays hidden until setButton gives it text and a listener.
            button.setVisibility(GONE);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = dp(16);
            layout.addView(button, buttonParams);

            // The page starts hidden and is added as the last child, so once shown it draws over
            // the content children.
            layout.setVisibility(GONE);
            addView(layout);
        }

        void show(Drawable drawable, String title, String content) {
            imageView.setImageDrawable(drawable);
            // A null drawable, or a null or empty title or content, hides that view, so the page
            // shows only the parts it was given.
            imageView.setVisibility(drawable == null ? GONE : VISIBLE);
            titleTextView.setText(title);
            titleTextView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            contentTextView.setText(content);
            contentTextView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
            layout.setVisibility(VISIBLE);
        }

        void setButton(String text, View.OnClickListener onClickListener) {
            button.setText(text);
            button.setOnClickListener(onClickListener);
            button.setVisibility(VISIBLE);
        }
    }
}
