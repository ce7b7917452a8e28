/*
 * Shows a bottom-styled dialog with a poster image and a generated QR code overlaid on it, and
 * lets the user share or save a snapshot of the whole layout. initView wires everything up. Once
 * ivPoster has been laid out, a posted Runnable fixes the poster's aspect ratio, loads the image
 * with Glide, builds the invite URL from the current user info and adds the QR view to rlRootview.
 * The share and save buttons both snapshot rlRootview through BitmapUtil.loadBitmapFromView1, so
 * the QR code appears in the image only after that Runnable has run.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.BitmapUtil;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCQRCodeUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.saveImg.SCSavePictureUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SCBrokerPosterDialogFragment extends BaseDialogFragment {

    private RelativeLayout rlRootview;
    private ImageView ivPoster;
    /**
     * Side length in pixels of the square QR code, set from 50dp in initView and used both for the
     * view size and for the generated bitmap size.
     */
    private int zxingWidth;
    /**
     * Real width of ivPoster, read inside the posted Runnable because getWidth() is still 0 before
     * the first layout pass.
     */
    private int posterWidth;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_broker_poster;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
        zxingWidth = Util.dip2px(getContext(), 50);

        rlRootview = (RelativeLayout) findViewById(R.id.rlRootview);
        ivPoster = (ImageView) findViewById(R.id.ivPoster);
        // post defers this block until after the view has been laid out, so getWidth() returns the
        // measured width.
        ivPoster.post(new Runnable() {
            @Override
            public void run() {
                posterWidth = ivPoster.getWidth();

                ViewGroup.LayoutParams layoutParams = ivPoster.getLayoutParams();
                layoutParams.width = posterWidth;
                // Height keeps a 27:46 width-to-height ratio. For example, a 540px-wide poster
                // gets 540 * 46 / 27 = 920px, and integer division truncates any remainder.
                layoutParams.height = layoutParams.width * 46 / 27;
                ivPoster.setLayoutParams(layoutParams);

                Glide.with(getContext()).load(SCImageUrlUtils.getImgUrl("img/statics/app/broker/fenroliaBrokerRecruit.png")).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivPoster);

                // Merchant and user names are percent-encoded with Uri.encode so spaces or '&' in
                // them cannot break the query string; the merchant id is appended as-is.
                String url = "https://m.brand.example/miniProgram/broker?mId=" + SCUserInfoConfig.getUserinfo().getMerchantId() +
                        "&mName=" + Uri.encode(SCUserInfoConfig.getUserinfo().getMerchantName()) +
                        "&uName=" + Uri.encode(SCUserInfoConfig.getUserinfo().getUsername());

                setZxingView(url);
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ivShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is drawn inside shareImg before dismiss() runs, so the views are
                // still attached when they are rendered.
                shareImg(SHARE_MEDIA.WEIXIN);
                dismiss();
            }
        });
        findViewById(R.id.ivShareCricle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
            }
        });
        findViewById(R.id.ivSaveLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken from the root layout, not ivPoster, so the saved image
                // carries the QR code too. A failed save keeps the dialog open.
                if (StringUtils.isEmpty(SCSavePictureUtils.saveImage(getContext(), BitmapUtil.loadBitmapFromView1(rlRootview)))) {
                    ToastShowUtils.showFailedToast("保存失败");
                    return;
                }
                ToastShowUtils.showSuccessToast("保存成功");
                dismiss();
            }
        });
    }

    /**
     * Adds a square QR view to rlRootview positioned below ivPoster. The -65dp top margin pulls it
     * back up so it overlaps the poster's bottom edge, inset 20dp from the left. Each call adds
     * another view.
     */
    private void setZxingView(String url) {
        ImageView ivZxing = new ImageView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(zxingWidth, zxingWidth);
        lp.addRule(RelativeLayout.BELOW, R.id.ivPoster);
        lp.setMargins(Util.dip2px(getContext(), 20), Util.dip2px(getContext(), -65), 0, 0);
        ivZxing.setLayoutParams(lp);
        rlRootview.addView(ivZxing);
        ivZxing.setImageBitmap(SCQRCodeUtil.createQRCodeBitmap(url, zxingWidth, zxingWidth));
    }

    /**
     * Every finishing callback closes the dialog; errors and cancels show a toast first, and
     * onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastShowUtils.showFailedToast("分享失败");
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastShowUtils.showTipToast("您取消了分享");
            dismiss();
        }
    };

    private void shareImg(SHARE_MEDIA shareMedia) {
        // The bitmap comes from the root layout, so the QR code is included. SCALE compression and
        // using the image as its own thumbnail are set before ShareAction sends it to the chosen
        // platform.
        UMImage imageLocal = new UMImage(getContext(), BitmapUtil.loadBitmapFromView1(rlRootview));
        imageLocal.compressStyle = UMImage.CompressStyle.SCALE;
        imageLocal.setThumb(imageLocal);
        new ShareAction(getActivity()).setPlatform(shareMedia).withMedia(imageLocal).setCallback(umShareListener).share();
    }
}
