/*
 * Shows a QR code for a URL passed in the arguments, with an optional merchant title. On the share
 * tap it renders the whole dialog root into a bitmap for a callback and then dismisses.
 * newInstance packs url and merchantName into the arguments, and initView reads them, draws a 160
 * dp square code and wires the share button.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.SCQRCodeUtil;
import com.fenrolia.sc.utils.StringUtils;

/**
 * 二维码
 */

public class SCCarListQRCodeDialogFragment extends BaseDialogFragment {

    private ImageView ivQRCode;
    private TextView tvTitle;

    private String url;
    private String merchantName;

    private CallbackListener callbackListener;
    private View vRoot;


    /**
     * This is the intended way to create the dialog, because getData reads exactly these two keys
     * back in initView.
     */
    public static SCCarListQRCodeDialogFragment newInstance(String url, String merchantName) {
        SCCarListQRCodeDialogFragment fragment = new SCCarListQRCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("merchantName", merchantName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_car_list_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.MyDialogStyleBottom);
        getData();

        vRoot = findViewById(R.id.vRoot);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivQRCode = (ImageView) findViewById(R.id.ivQRCode);
        // Util.dip2px converts 160 dp to pixels for each side, for example about 480 px on a
        // density 3.0 screen.
        Bitmap bitmap = SCQRCodeUtil.createQRCodeBitmap(url, Util.dip2px(getContext(), 160), Util.dip2px(getContext(), 160));
        ivQRCode.setImageBitmap(bitmap);

        // An empty merchant name removes the title from the layout with GONE, so the snapshot
        // taken on share contains no blank title row.
        if (StringUtils.isEmpty(merchantName)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(merchantName);
        }

        findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null) {
                    // The snapshot is taken before dismissAllowingStateLoss, while the root is
                    // still laid out and drawn. The dialog closes whether or not a listener is
                    // set.
                    callbackListener.share(loadBitmapFromView(vRoot));
                }
                dismissAllowingStateLoss();
            }
        });
    }

    private void getData() {
        if (getArguments() == null) {
            return;
        }
        url = getArguments().getString("url");
        merchantName = getArguments().getString("merchantName");
    }

    public CallbackListener getCallbackListener() {
        return callbackListener;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }


    public interface CallbackListener {
        void share(Bitmap bitmap);
    }

    /**
     * Draws the view at its current measured size into a new ARGB_8888 bitmap. The view must
     * already be laid out, because Bitmap.createBitmap throws for a width or height of 0.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }
}
