/*
 * Attaches input rules to EditText fields. Numeric fields are checked after every edit and rolled
 * back to the text they had before the edit when the new text has too many decimals, a second dot,
 * a value above the limit or is not a number. Text fields get a length filter and, optionally, a
 * live count of characters left. The numeric watcher corrects the Editable in place, which runs
 * the same watcher again on the corrected text, so each correction must produce text that passes.
 */
package com.fenrolia.sc.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框限制：数字的小数位数和最大值，文字的最大长度和剩余字数
 */
public class SCEditTextPointUtils {

    /**
     * 数字最多 point 位小数（0 为只能输入整数），不限大小
     */
    public static void setNumPoint(EditText editText, int point) {
        setNumPoint(editText, point, Double.MAX_VALUE);
    }

    /**
     * 数字最多 point 位小数，且不大于 max。An input that breaks either rule is refused, so the
     * field keeps its previous text; a leading "." becomes "0.".
     */
    public static void setNumPoint(final EditText editText, final int point, final double max) {
        editText.addTextChangedListener(new TextWatcher() {
            // Text as it stood before the current edit; it is the value restored when the edit is
            // refused, or "" if it would be refused itself.
            private String before = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.isEmpty()) {
                    return;
                }
                if (text.startsWith(".")) {
                    // The replace runs this watcher again with "0.", which passes.
                    s.insert(0, "0");
                    return;
                }
                if (!isAllowed(text, point, max)) {
                    // Restores the previous text; the watcher runs again on it and accepts it.
                    s.replace(0, s.length(), isAllowed(before, point, max) ? before : "");
                    // Restoring rewrites the whole text, so the cursor is moved to the end.
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    private static boolean isAllowed(String text, int point, double max) {
        if (text.isEmpty()) {
            return true;
        }
        int dot = text.indexOf('.');
        if (dot >= 0) {
            // With point 2, "12.345" has its dot at index 2 and 6 - 2 - 1 = 3 decimals, so it is
            // refused; "12." has 0 decimals and passes. Any dot is refused when point is 0, and so
            // is a second dot.
            if (point == 0 || text.indexOf('.', dot + 1) >= 0 || text.length() - dot - 1 > point) {
                return false;
            }
        }
        try {
            // Text that does not parse, such as a lone "-", is refused; otherwise the value must
            // not exceed max, so with max 100 "100" passes and "100.5" is refused.
            return Double.parseDouble(text) <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 最多输入 length 个字符
     */
    public static void setStringLength(EditText editText, int length) {
        // setFilters replaces any filters already on the field with this one length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * 最多输入 length 个字符，tvLeft 显示还能输入的字数
     */
    public static void setStringLength(EditText editText, final int length, final TextView tvLeft) {
        setStringLength(editText, length);
        // The count starts from text already in the field, then follows each edit through the
        // watcher below.
        tvLeft.setText(String.valueOf(length - editText.getText().length()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLeft.setText(String.valueOf(length - s.length()));
            }
        });
    }
}
