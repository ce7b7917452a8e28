/*
 * Shows a dialog with a confirm button and an optional cancel button. Its body is either plain
 * scrollable text or a WebView page, loaded from a bundled asset or from a given url. Fragment
 * arguments read in getData drive every choice in setInit: title, body mode, top icon, cancel
 * button and home-page mode. In home-page mode the dialog cannot be closed by back or an outside
 * touch, and confirm works only after the user ticks the agreement box. Submit and cancel go to
 * ConfirmListener, the service and privacy links go to ClickListener, and the WebView is destroyed
 * before the bindings are released.
 */
package com.fenrolia.sc.ui.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCSingleDialog extends BaseDialogFragment {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    private String title, content, btn;
    private boolean isHtml;
    private String url;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_top)
    ImageView ivTopPic;
    /**
     * Overwritten by the "showPic" argument in getData.
     */
    private boolean showTopPic = false;
    @BindView(R.id.tv_privacy_1)
    TextView tv_privacy_1;
    @BindView(R.id.tv_privacy_2)
    TextView tv_privacy_2;
    @BindView(R.id.tv_privacy_4)
    TextView tv_privacy_4;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    @BindView(R.id.fl_agree)
    FrameLayout fl_agree;
    @BindView(R.id.btn_cancel)
    Button cancelBtn;
    /**
     * Set from "iconResId"; 0 means keep the layout's own image.
     */
    private int iconResId;
    /**
     * Starts false, so in home-page mode confirm is refused until fl_agree is tapped once.
     */
    private boolean isAgree = false;
    private boolean isShowCancel;
    private String cancelBtnText;
    /**
     * When true, the WebView loads the bundled asset page instead of url.
     */
    private boolean isLocal;
    /**
     * Turns on the agreement row, the privacy texts and the blocking of back and outside-touch
     * dismissal.
     */
    private boolean isHomePage;


    private ConfirmListener listener;
    private ClickListener clickListener;

    @Override
    public int getLayoutId() {

        return R.layout.sc_single_dialog;
    }

    private void getData() {
        // Keys read: title, content, btn, isHtml, url, showPic, iconResId, isShowCancel,
        // cancelBtnText, isLocal, isHomePage.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            Log.d("getData", "getData: " + title);
            content = getArguments().getString("content");
            btn = getArguments().getString("btn", "确认");
            isHtml = getArguments().getBoolean("isHtml", false);
            url = getArguments().getString("url");
            showTopPic = getArguments().getBoolean("showPic", false);
            iconResId = getArguments().getInt("iconResId", 0);
            isShowCancel = getArguments().getBoolean("isShowCancel", false);
            cancelBtnText = getArguments().getString("cancelBtnText");
            // getBoolean without a default yields false when the key is missing, for both isLocal
            // and isHomePage.
            isLocal = getArguments().getBoolean("isLocal");
            isHomePage = getArguments().getBoolean("isHomePage");

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        setInit();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setInit() {


        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        // The cancel caption is replaced only when non-empty; otherwise the layout's text stays.
        if (isShowCancel) {
            cancelBtn.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(cancelBtnText)) {
                cancelBtn.setText(cancelBtnText);
            }
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        // In HTML mode the WebView takes the body's place and tvContent is hidden.
        if (isHtml) {
            webview.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            WebSettings settings = webview.getSettings();


            // Cache and history are cleared and LOAD_NO_CACHE is set, so each opening fetches the
            // page afresh.
            webview.clearCache(true);
            webview.clearHistory();
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());//缓存路径
            webview.getSettings().setAllowFileAccess(true);//允许文件访问

            webview.getSettings().setAppCacheEnabled(true);
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Mixed-content mode and setWebContentsDebuggingEnabled exist from API 21. Debugging
            // is enabled only when the app carries FLAG_DEBUGGABLE.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

            }

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // Checked for null because the callback may arrive after onDestroyView has
                    // unbound the views. The bar hides at 100; at 40 it stays visible and shows
                    // 40.
                    if (progressBar1 != null) {
                        if (newProgress == 100) {
                            progressBar1.setVisibility(View.GONE);
                        } else {
                            progressBar1.setVisibility(View.VISIBLE);
                            progressBar1.setProgress(newProgress);
                        }
                    }

                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    Log.d("", "onReceivedTitle: " + title);

                    super.onReceivedTitle(view, title);
                }
            });
            // A local load always uses the asset page and ignores the url argument.
            if (isLocal) {
                webview.loadUrl("file:///android_asset/www/usertoknow2c.html");
            } else {
                webview.loadUrl(url);
            }


            // Both overrides only delegate to the default WebViewClient behaviour.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);

                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                    super.onReceivedError(view, request, error);
                }
            });

        } else {
            // ScrollingMovementMethod lets long text scroll inside the TextView instead of growing
            // the dialog.
            tvContent.setText(content);
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // Set even when the title view was hidden above.
        tvTitle.setText(title);

        btnSubmit.setText(btn);
        if (showTopPic) {
            ivTopPic.setVisibility(View.VISIBLE);
            // A showPic request with no icon id shows the layout's default image.
            if (iconResId!=0) {
                ivTopPic.setImageResource(iconResId);
            }
        } else {
            ivTopPic.setVisibility(View.GONE);
        }

        if (isHomePage){
            // Outside touches no longer close the dialog in home-page mode.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Returning true for KEYCODE_BACK consumes the back key, so it cannot dismiss
                    // the dialog; other keys pass through.
                    return i==keyEvent.KEYCODE_BACK;
                }
            });
            ll_agree.setVisibility(View.VISIBLE);
            tv_privacy_1.setVisibility(View.VISIBLE);
            tv_privacy_2.setVisibility(View.VISIBLE);
            tv_privacy_4.setVisibility(View.VISIBLE);
        }else {
            ll_agree.setVisibility(View.GONE);
            tv_privacy_1.setVisibility(View.GONE);
            tv_privacy_2.setVisibility(View.GONE);
            tv_privacy_4.setVisibility(View.GONE);
        }


    }


    public void setConfirmListener(ConfirmListener l) {
        listener = l;
    }

    public void setPriAndSerListener(ClickListener l) {
        clickListener = l;
    }

    @OnClick({R.id.btn_submit, R.id.tv_service, R.id.tv_privacy,R.id.fl_agree,R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // In home-page mode an unticked box shows a toast and leaves the dialog open; only
                // a ticked box notifies and dismisses.
                if (isHomePage){
                    if (isAgree){
                        //同意了
                        if (listener != null) {
                            listener.confim();
                        }
                        dismiss();
                    }else {
                        //没有同意，点击无效
                        ToastShowUtils.showTextToast("请勾选同意隐私政策");
                    }

                }else {
                    if (listener != null) {
                        listener.confim();
                    }
                    dismiss();
                }


                break;
            case R.id.tv_privacy://隐私协议
                if (clickListener != null) {
                    clickListener.Privacy();
                }

                break;
            case R.id.tv_service://服务协议
                if (clickListener != null) {
                    clickListener.Service();
                }
                break;
            // Each tap flips isAgree and swaps the checkbox icon to match.
            case R.id.fl_agree:
                isAgree=!isAgree;
                if (isAgree){
                    iv_agree.setImageResource(R.drawable.icon_selector_checked_2);
                }else {
                    iv_agree.setImageResource(R.drawable.icon_selector_unchecked_2);
                }
                break;
            // Unlike submit, this branch notifies the listener but does not call dismiss().
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.cancel();
                }
                break;
        }
    }

    public interface ConfirmListener {
        void confim();

        void cancel();
    }

    public interface ClickListener {
        void Privacy();

        void Service();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped and destroyed before unbind, while the field still refers to it,
        // because unbinding clears the bound fields.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroyView();

        unbinder.unbind();
    }
}
