/*
 * Shows the share text from the "content" argument with two actions. Copy puts that text on the
 * system clipboard, shows a toast, dismisses the dialog and then calls shareCopy. The close icon
 * dismisses and then calls closeDialog. newInstance creates the fragment with the text, and the
 * caller sets the listener through setShareCopyListener.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.ToastShowUtils;

/**
 * 多图分享文案对话框：图片已保存，显示分享文案。"复制文案并分享" 把文案放入剪贴板后交给
 * shareCopy（去微信），关闭按钮调用 closeDialog
 */
public class SCShareMultiContentDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String content;

    private ShareCopyListener listener;

    /**
     * Stores the text under "content", the same key initView reads back, and calls commitAddValues
     * after the addValues call, as the other fragments here do.
     */
    public static SCShareMultiContentDialogFragment newInstance(String content) {
        SCShareMultiContentDialogFragment fragment = new SCShareMultiContentDialogFragment();
        fragment.addValues("content", content);
        fragment.commitAddValues();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_share_multi_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments content stays null and the text view is left blank.
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
        TextView tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setText(content);
        findViewById(R.id.tvCopyShare).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCopyShare:
                // The clipboard service is fetched from the fragment's context at click time, so
                // the fragment must still be attached when the button is tapped.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label "content" only describes the clip; the copied text is the same
                // string shown in the dialog.
                cm.setPrimaryClip(ClipData.newPlainText("content", content));
                ToastShowUtils.showTipToast("文案已复制");
                // In both branches dismiss comes before the callback, so the listener runs after
                // the dialog has been asked to close and should not rely on its views.
                dismiss();
                if (listener != null) {
                    listener.shareCopy();
                }
                break;
            case R.id.ivClose:
                dismiss();
                if (listener != null) {
                    listener.closeDialog();
                }
                break;
        }
    }

    public void setShareCopyListener(ShareCopyListener listener) {
        this.listener = listener;
    }

    public interface ShareCopyListener {
        void shareCopy();

        void closeDialog();
    }
}
