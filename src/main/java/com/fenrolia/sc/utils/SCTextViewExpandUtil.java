/*
 * Switches a TextView between its full text and a cut version of at most minLines lines that ends
 * in "..." and a colored expand hint. The full text is set first so the view lays it out; a
 * one-shot layout listener then reads where the lines break, trims the last shown line until the
 * suffix fits and replaces the text with a colored span version.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 文字折叠：超过 minLines 行时截断，并在末尾加上 "..." 和展开提示
 */
public class SCTextViewExpandUtil {

    /**
     * @param minLines   折叠时显示的行数
     * @param expandText 展开提示文字，显示为 colorId 的颜色
     * @param isExpand   true 显示全文，false 折叠
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int minLines,
                                       final String content, final String expandText, final int colorId,
                                       boolean isExpand) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        if (isExpand) {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(content);
            return;
        }
        textView.setText(content);
        // The line count is known only after layout, so the cut is made on the next layout pass.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because setting the shortened text causes another layout pass,
                // which must not cut the text again.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = textView.getLayout();
                // With no layout yet, or text that already fits in minLines lines, the full text
                // set above stays.
                if (layout == null || layout.getLineCount() <= minLines) {
                    return;
                }
                String suffix = "..." + expandText;
                int lastLineStart = layout.getLineStart(minLines - 1);
                int lastLineEnd = layout.getLineEnd(minLines - 1);
                // The offsets come from the layout of content itself, so they index content
                // directly; the newline is dropped so the suffix stays on that line.
                String lastLine = content.substring(lastLineStart, lastLineEnd).replace("\n", "");
                float width = layout.getWidth();
                // Drops characters from the last shown line until the suffix fits behind it.
                while (lastLine.length() > 0 && textView.getPaint().measureText(lastLine + suffix) > width) {
                    lastLine = lastLine.substring(0, lastLine.length() - 1);
                }
                String text = content.substring(0, lastLineStart) + lastLine + suffix;
                SpannableString spannable = new SpannableString(text);
                // The span covers the last expandText.length() characters, which is the hint alone
                // and not the dots.
                spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(context, colorId)),
                        text.length() - expandText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setMaxLines(minLines);
                textView.setText(spannable);
            }
        });
    }
}
