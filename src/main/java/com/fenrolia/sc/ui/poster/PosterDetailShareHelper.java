/*
 * Shares a poster to WeChat chat or Moments through the Umeng share SDK, sends it to WeCom through
 * the API object held by the application, or saves it to the device, all from the single ShareObj
 * passed at construction. Every Umeng share result arrives in one shared callback, which shows a
 * toast and forwards success and closing to an optional ShareListener. A link-card path builds a
 * share URL with Base64-encoded tracking parameters. Its thumbnail, when it comes from a bitmap,
 * is first flattened onto white by the static colour helpers.
 */
package com.fenrolia.sc.ui.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.utils.AppUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.utils.saveImg.SCSavePictureUtils;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.model.WWMediaImage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

/**
 * 海报详情--分享帮助类
 */
public class PosterDetailShareHelper {

    private Activity activity;
    private Class fragment;
    private ShareObj shareData;
    private boolean isGetPoster;

    private boolean isFromH5 = false;
    private boolean imageShare = true;
    private boolean isSaveLoca = true;
    private boolean isWeixin = true;

    public ShareListener listener;

    /**
     * The fragment class is only stored. The activity is the context for toasts, file saving and
     * every ShareAction built here.
     */
    public PosterDetailShareHelper(Activity context, Class<SCPosterDetailFragment> fragment, ShareObj shareData) {
        this.activity = context;
        this.fragment = fragment;
        this.shareData = shareData;
    }

    /**
     * The poster image goes to a WeChat chat only when WeChat is installed; otherwise a tip toast
     * is shown and nothing is shared.
     */
    public void shareWX() {
        if (AppUtils.isWeixinAvilible(activity)) {
            shareImg(SHARE_MEDIA.WEIXIN);
        } else {
            ToastShowUtils.showTipToast(ResourceUtils.getString(activity, R.string.toast_no_weixin));
        }
    }


    public void shareWWX() {
        // WWMediaImage takes a file path, so the poster image is written to storage first and that
        // path is sent.
        String filePath = SCSavePictureUtils.saveImage(activity, shareData.getImageShare());

        WWMediaImage obj = new WWMediaImage();
        obj.fileName = "图片";
        obj.filePath = filePath;
        obj.appPkg = "com.fenrolia.sc";
        obj.appName = activity.getString(R.string.app_name);
        obj.appId = SCApplication.weworkCorpId;
        obj.agentId = SCApplication.weworkAgentId;


        // The WeCom API object lives on the application; when it is null the message is not sent
        // and no toast appears.
        IWWAPI mWwapi = SCApplication.getInstance().iwwapi;

        if (mWwapi != null)
            mWwapi.sendMessage(obj);
    }


    /**
     * Same installed-WeChat check as shareWX, but the target is WeChat Moments.
     */
    public void shareCircle() {
        if (AppUtils.isWeixinAvilible(activity)) {
            shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            ToastShowUtils.showTipToast(ResourceUtils.getString(activity, R.string.toast_no_weixin));
        }


    }

    public void saveLocal() {
        // An empty path returned by the saver counts as failure and shows the failure toast.
        String filePath = SCSavePictureUtils.saveImage(activity, shareData.getImageShare());
        if (StringUtils.isEmpty(filePath)) {
            ToastShowUtils.showFailedToast("保存失败");
            return;
        }
        ToastShowUtils.showSuccessToast("保存成功");


    }


    /**
     * One listener is shared by every ShareAction built here. A success calls shareSuccess before
     * close, while error and cancel only call close; onStart does nothing. When no ShareListener
     * is set, only the toasts appear.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastShowUtils.showSuccessToast("分享成功");
            if (listener != null) {
                listener.shareSuccess();
                listener.close();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastShowUtils.showFailedToast("分享失败");
            if (listener != null) {
                listener.close();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastShowUtils.showTipToast("您取消了分享");
            if (listener != null) {
                listener.close();
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };


    /**
     * Builds a web-link card from a thumbnail, a tracking URL, a title and a description, then
     * hands it to Umeng for the given platform, with cId carried in the URL parameters.
     */
    private void share(SHARE_MEDIA shareMedia, String cId) {
        // Thumbnail priority is an image URL string if non-empty, else the stored bitmap blended
        // onto white, else the bundled share logo.
        UMImage umImage = null;
        if (!StringUtils.isEmpty(shareData.getShareImage())) {
            umImage = new UMImage(activity, shareData.getShareImage());
        } else {
            if (shareData.getBitmap() != null) {
                umImage = new UMImage(activity, changeColor(shareData.getBitmap()));
            } else {
                umImage = new UMImage(activity, R.mipmap.ic_share_logo);
            }
        }


        // The thumbnail is scaled down in size and encoded as PNG.
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        umImage.compressFormat = Bitmap.CompressFormat.PNG;


        String shareUrl = "";//修改分享 追加参数
        // A URL that already contains "?params", "maintenanceId" or "?id" is used unchanged and
        // gets no cId or user ids. shareData must hold a non-null URL, since contains is called on
        // it.
        if (shareData.getShareUrl().contains("?params")) {
            shareUrl = shareData.getShareUrl();
        } else if (shareData.getShareUrl().contains("maintenanceId")) {
            shareUrl = shareData.getShareUrl();
        } else if (shareData.getShareUrl().contains("?id")) {
            shareUrl = shareData.getShareUrl();
        } else {
            JSONObject mParams = shareData.getParamsJson();
            if (mParams == null) {
                mParams = new JSONObject();
            }


            // cId is always added, shareUserId only when logged in, and shareMerchantId only for a
            // registered merchant.
            mParams.put("cId", cId);
            if (SCUserInfoConfig.isLogin()) {

                mParams.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
            }
            if (SCUserInfoConfig.isRegisterMerchant()) {
                mParams.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());

            }


            String cIdString = mParams.toString();

            // The JSON text is Base64-encoded, then Uri.encode'd, then appended to the URL as
            // "?params=".
            shareUrl = new StringBuffer(shareData.getShareUrl()).append("?params=" + Uri.encode(Base64Utils.encodeToString(cIdString.getBytes()))).toString();
        }
        // URLDecoder.decode runs over the whole URL, including the value appended above, and turns
        // its percent escapes back into characters.
        shareUrl = URLDecoder.decode(shareUrl);

        LogUtils.d("url: " + shareUrl);

        UMWeb umWeb = new UMWeb(shareUrl);

        umWeb.setTitle(shareData.getShareTitle());
        umWeb.setThumb(umImage);
        // An empty content becomes a single space, so the card always gets a non-empty
        // description.
        if (StringUtils.isEmpty(shareData.getShareContent())) {
            umWeb.setDescription(" ");
        } else {
            umWeb.setDescription(shareData.getShareContent());
        }


        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umWeb)
                .setCallback(umShareListener)
                .share();

        LogUtils.i("shareUrl： " + shareData.getShareUrl() + "&cId=" + cId);
    }


    /**
     * Shares the poster image itself rather than a link, and the image also serves as its own
     * thumbnail.
     */
    private void shareImg(SHARE_MEDIA media) {
        UMImage image = new UMImage(activity, shareData.getImageShare());
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.setThumb(image);
        new ShareAction(activity).setPlatform(media).withMedia(image)
                .setCallback(umShareListener)
                .share();
    }


    /**
     * Returns an opaque ARGB_8888 copy with every pixel composited over white, so transparent
     * areas turn white; a null input returns null. Pixels are read row by row into a flat array,
     * the order createBitmap expects for the given width and height.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null) {
            return null;
        }
        int width = oldBitmap.getWidth();

        int height = oldBitmap.getHeight();

        int[] copyPixels = new int[width * height];

        int index = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                int color = oldBitmap.getPixel(x, y);

                copyPixels[index++] = getMixtureWhite(color);
            }
        }

        return Bitmap.createBitmap(copyPixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 求目标色与白色混合之后的颜色
     *
     * @param color 目标色
     */
    private static int getMixtureWhite(int color) {

        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);

        // Color.rgb makes the result fully opaque, because the source alpha has already been
        // folded into each channel.
        return Color.rgb(red, green, blue);
    }

    /**
     * 求目标色与白色混合之后的颜色的单色值
     *
     * @param color 目标颜色的单色值
     * @param alpha 目标颜色单色值的透明度
     */
    private static int getSingleMixtureWhite(int color, int alpha) {

        // Integer blend over white. For example, channel 200 with alpha 128 gives 200*128/255 =
        // 100, plus 127, which is 227. Alpha 0 gives 255 (white), and alpha 255 leaves the channel
        // unchanged. The result is capped at 255.
        int newColor = (color * alpha / 255) + (255 - alpha);

        return newColor > 255 ? 255 : newColor;
    }


    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired by umShareListener: shareSuccess only on a successful result, and close
     * after success, error or cancel.
     */
    public interface ShareListener {
        void shareSuccess();

        void close();
    }

}
