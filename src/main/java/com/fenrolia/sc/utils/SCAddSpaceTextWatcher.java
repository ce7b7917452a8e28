package com.fenrolia.sc.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时自动加空格分组，例如手机号显示为 "138 1234 5678"。maxLength 含空格。
 * Callers read the number back with the spaces removed.
 */
public class SCAddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /**
         * 手机号：3-4-4
         */
        mobilePhoneNumberType
    }

    private EditText editText;
    private SpaceType spaceType = SpaceType.mobilePhoneNumberType;
    private boolean isFormatting;

    public SCAddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        // Regroups text that was already there.
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        String text = s.toString();
        String formatted = format(text.replace(" ", ""));
        if (formatted.equals(text)) {
            return;
        }
        // The cursor keeps its place among the digits: count the digits before it, then find the
        // position after that many digits in the new text.
        int selection = editText.getSelectionEnd();
        int digitsBefore = 0;
        for (int i = 0; i < Math.min(selection, text.length()); i++) {
            if (text.charAt(i) != ' ') {
                digitsBefore++;
            }
        }
        isFormatting = true;
        s.replace(0, s.length(), formatted);
        isFormatting = false;
        int newSelection = 0;
        int digits = 0;
        while (newSelection < s.length() && digits < digitsBefore) {
            if (s.charAt(newSelection) != ' ') {
                digits++;
            }
            newSelection++;
        }
        editText.setSelection(newSelection);
    }

    private String format(String digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // mobilePhoneNumberType: spaces after the 3rd and 7th digit
            if (spaceType == SpaceType.mobilePhoneNumberType && (i == 3 || i == 7)) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
