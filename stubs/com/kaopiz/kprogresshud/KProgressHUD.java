package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replaces KProgressHUD (library not served): a dialog with a spinning wheel and an optional
 * label in a dark rounded box over the dimmed screen.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mBox;
    private final SpinView mSpinView;
    private final TextView mLabelText;
    private float mDimAmount = 0;
    private int mWidth;
    private int mHeight;

    public KProgressHUD(Context context) {
        mContext = context;
        mSpinView = new SpinView(context);
        mLabelText = new TextView(context);
        mLabelText.setTextColor(Color.WHITE);
        mLabelText.setVisibility(View.GONE);

        mBox = new LinearLayout(context);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setGravity(Gravity.CENTER);
        int padding = dp(16);
        mBox.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#b0000000"));
        background.setCornerRadius(dp(10));
        mBox.setBackground(background);
        mBox.addView(mSpinView, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(8);
        mBox.addView(mLabelText, labelParams);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBox);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style argument is ignored in this stub, whose only indicator is the spinning wheel.
     * KProgressHUD also has PIE_DETERMINATE, ANNULAR_DETERMINATE and BAR_DETERMINATE styles, which
     * put a different indicator in the box.
     */
    public KProgressHUD setStyle(Style style) {
        // SPIN_INDETERMINATE is the one style: the spinning wheel
        return this;
    }

    /**
     * How dark the screen behind the HUD gets, 0 to 1.
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    /**
     * Size of the box in dp.
     */
    public KProgressHUD setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    /**
     * Spin speed; 1 turns the wheel once a second.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        mSpinView.speed = scale;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabelText.setText(label);
        mLabelText.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        mDialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = mDimAmount;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            if (mWidth > 0 && mHeight > 0) {
                ViewGroup.LayoutParams boxParams = mBox.getLayoutParams();
                boxParams.width = dp(mWidth);
                boxParams.height = dp(mHeight);
                mBox.setLayoutParams(boxParams);
            }
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    // Twelve spokes, the brightest one stepping round while the view is shown
    private static class SpinView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int step;
        int speed = 1;

        private final Runnable mTurn = new Runnable() {
            @Override
            public void run() {
                step = (step + 1) % 12;
                invalidate();
                postDelayed(this, 1000 / 12 / Math.max(speed, 1));
            }
        };

        SpinView(Context context) {
            super(context);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            post(mTurn);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(mTurn);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            mPaint.setStrokeWidth(size / 12);
            for (int i = 0; i < 12; i++) {
                mPaint.setAlpha(255 * (1 + (i + 12 - step) % 12) / 12);
                canvas.save();
                canvas.rotate(i * 30, cx, cy);
                canvas.drawLine(cx, cy - size / 2 + size / 12, cx, cy - size / 4, mPaint);
                canvas.restore();
            }
        }
    }
}
