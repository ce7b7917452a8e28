/*
 * Loads the page named by the "url" argument into a WebView inside a bottom-styled dialog.
 * initView finds the views and starts the load, the confirm view only dismisses, and onDestroyView
 * destroys the WebView before the fragment's view is torn down.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;

/**
 * 经纪人常见问题对话框：在对话框中打开参数 "url" 的页面
 */
public class SCBrokerQuestionDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_broker_question;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        // Links open inside the dialog, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        // With no arguments nothing is loaded and the WebView stays blank.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString("url"));
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView, while this fragment still holds it;
        // after this the field must not be used until initView assigns it again.
        webView.destroy();
        super.onDestroyView();
    }
}
