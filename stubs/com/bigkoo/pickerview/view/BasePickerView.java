package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Replaces Android-PickerView's BasePickerView (library not served): holds the picker's content
 * (the caller's custom layout and a row of wheels) and shows it in a Dialog (isDialog) or as an
 * overlay at the bottom of the activity's content view.
 * The wheels go into the custom layout's view with id "timepicker" / "optionspicker" when it has
 * one, else below the custom layout.
 */
public class BasePickerView {

    protected Context context;
    protected PickerOptions mPickerOptions;

    // custom layout and wheels
    protected LinearLayout contentContainer;
    // the row the wheels are added to
    protected LinearLayout wheelsLayout;
    // overlay over the activity's content when not a dialog
    private FrameLayout rootView;
    private Dialog mDialog;
    private boolean isShowing;

    // the view show(View) was called for; handed back to the select listener
    protected View clickView;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Builds the content; wheelsId names the id a custom layout may give to the wheels' place.
     */
    protected void initViews(String wheelsId) {
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams wheelsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mPickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            int id = context.getResources().getIdentifier(wheelsId, "id", context.getPackageName());
            View place = id == 0 ? null : custom.findViewById(id);
            if (place instanceof ViewGroup) {
                ((ViewGroup) place).addView(wheelsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                contentContainer.addView(wheelsLayout, wheelsParams);
            }
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(wheelsLayout, wheelsParams);
        }

        if (mPickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(contentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.setOnDismissListener(d -> isShowing = false);
        } else {
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(0x60000000);
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
        }
    }

    /**
     * A wheel for the row, with its fixed label beside it when there is one.
     */
    protected NumberPicker addWheel(String sideLabel) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        wheelsLayout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (sideLabel != null && sideLabel.length() > 0) {
            TextView label = new TextView(context);
            label.setText(sideLabel);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
            wheelsLayout.addView(label);
        }
        return picker;
    }

    /**
     * Gives a wheel the values min..max shown as texts[i - min]; keeps its value where it can.
     */
    protected static void setWheelValues(NumberPicker picker, int min, int max, String[] texts) {
        int value = picker.getValue();
        picker.setDisplayedValues(null);
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
            isShowing = true;
            return;
        }
        if (isShowing) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup decor = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isShowing = true;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        isShowing = false;
    }

    /**
     * The Dialog the picker shows in, null when it is not a dialog picker.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The view that holds the custom layout and the wheels.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
