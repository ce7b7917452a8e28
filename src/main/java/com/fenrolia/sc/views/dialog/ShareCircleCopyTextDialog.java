package com.fenrolia.sc.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;

/**
 * Before a poster is shared to WeChat Moments, shows the sharing copy (title and content) for the
 * user to check or edit. 复制并分享 hands the texts as they stand to ok(), 取消 calls cancel(); the
 * listener dismisses the dialog.
 */
public class ShareCircleCopyTextDialog extends Dialog {

    private final EditText etTitle;
    private final EditText etContent;
    private OkCancelListener listener;

    public ShareCircleCopyTextDialog(Context context) {
        super(context, R.style.my_dialog);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView tvTip = new TextView(context);
        tvTip.setText("分享文案（可修改）");
        tvTip.setTextColor(Color.parseColor("#333333"));
        tvTip.setTextSize(16);
        root.addView(tvTip);

        etTitle = new EditText(context);
        etTitle.setTextSize(14);
        root.addView(etTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        etContent = new EditText(context);
        etContent.setTextSize(14);
        etContent.setGravity(Gravity.TOP | Gravity.START);
        etContent.setMinLines(3);
        root.addView(etContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "复制并分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ok(etTitle.getText().toString(), etContent.getText().toString());
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root, new LinearLayout.LayoutParams((int) (300 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(Color.parseColor("#FFB400"));
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    public void setCopyText(String title, String content) {
        etTitle.setText(title);
        etContent.setText(content);
    }

    public void setOkCancelListener(OkCancelListener listener) {
        this.listener = listener;
    }

    public interface OkCancelListener {
        void ok(String title, String content);

        void cancel();
    }
}
