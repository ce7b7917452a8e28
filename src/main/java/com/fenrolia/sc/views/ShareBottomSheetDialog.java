/*
 * Builds a bottom-sheet share panel for a ShareObj and sends its link to one of three targets.
 * WeChat chat and moments go through the UMeng ShareAction, and the third target goes through the
 * application's Tencent WeWork API object. Both share paths first extend a URL that has no query
 * with a params argument. That argument carries the share object's JSON plus the current user and
 * merchant ids, and both paths hand URL-decoded text to the SDK. Only the UMeng path picks a
 * thumbnail and reports its outcome through a listener that toasts and closes the sheet.
 */
package com.fenrolia.sc.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaLink;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareBottomSheetDialog {
    private Activity context;
    private BottomSheetDialog shareDialog;
    private LinearLayout ll_wx, ll_circle, ll_wwx;
    private ShareObj shareData;


    public ShareBottomSheetDialog(Activity context, ShareObj shareData) {
        this.context = context;
        this.shareData = shareData;
        shareDialog = new BottomSheetDialog(context);
        // With the platform Dialog, setting cancel-on-touch-outside to true also makes a
        // non-cancelable dialog cancelable again, so after these two calls both back and outside
        // taps close the sheet.
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
        // Listeners are wired on the inflated view before it becomes the dialog content; the view
        // is inflated with no parent.
        initShareLayout(view);
        shareDialog.setContentView(view);
    }

    private void initShareLayout(View view) {
        ll_wx = view.findViewById(R.id.ll_wx);
        ll_circle = view.findViewById(R.id.ll_circle);
        ll_wwx = view.findViewById(R.id.ll_wwx);
        LinearLayout ll_close = view.findViewById(R.id.ll_close);

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });

        ll_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        ll_wwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wwxShare();
            }
        });
    }

    public void show() {
        if (shareDialog != null) {
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        }
    }

    /**
     * Guarded so the close button and every listener outcome can call it even when the sheet is
     * already hidden.
     */
    public void dismiss() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    private void wwxShare() {
        String shareUrl = shareData.getShareUrl();

        // shareData.getShareUrl() must not be null here. A URL that already has a query is sent
        // unchanged, without the user or merchant ids.
        if(!shareUrl.contains("?")) {
            // Extra keys are put into whatever object getParamsJson returns, or into a fresh one
            // when it returns null.
            com.alibaba.fastjson.JSONObject htmlEmbeddedObject = shareData.getParamsJson();

            if(htmlEmbeddedObject == null){
                htmlEmbeddedObject = new com.alibaba.fastjson.JSONObject();
            }

            // 代入分享人的用户id
            if (SCUserInfoConfig.isLogin()) {
                // The user and merchant ids are added independently, and each replaces any key of
                // the same name already in the JSON.
                htmlEmbeddedObject.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
            }

            if (SCUserInfoConfig.isRegisterMerchant()) {
                htmlEmbeddedObject.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
            }

            String htmlEmbeddedJsonNew = htmlEmbeddedObject.toString();

            // Result is url?params=<URL-encoded Base64 of the JSON text>, using the platform default
            // charset (UTF-8 on Android); the URL decoding below gives back the plain Base64.
            shareUrl = new StringBuffer(shareUrl).append("?params=" + Uri.encode(Base64Utils.encodeToString(htmlEmbeddedJsonNew.getBytes()))).toString();
        }

        WWMediaLink linkObj = new WWMediaLink();                         // 创建连接消息对象
        linkObj.thumbUrl = shareData.getShareImage();                    // 设置图标
        linkObj.webpageUrl = URLDecoder.decode(shareUrl);          // 设置跳转的网页地址
        linkObj.title = shareData.getShareTitle();                  // 设置标题
        linkObj.description = shareData.getShareContent();               // 设置子标题
        linkObj.appPkg = "com.fenrolia.sc";           // 设置包名
        linkObj.appName = context.getString(R.string.app_name);           // 应用名称
        // appId and agentId are read from static fields of SCApplication.
        linkObj.appId = SCApplication.weworkCorpId;
        linkObj.agentId = SCApplication.weworkAgentId;

        // When the application has no iwwapi, nothing is sent, the sheet stays open and no message
        // is shown.
        if(SCApplication.getInstance().iwwapi != null){
            SCApplication.getInstance().iwwapi.sendMessage(linkObj, new IWWAPIEventHandler() {
                @Override
                public void handleResp(BaseMessage baseMessage) {
                    Log.e("baseMessage=", baseMessage.toString());
                }
            });
        }
    }

    /**
     * 执行分享动作
     *
     * @param platform 平台
     */
    private void share(SHARE_MEDIA platform) {
        UMImage image;
        // Thumbnail order: image URL first, then the share bitmap flattened onto white, then the
        // default company icon.
        if(!StringUtils.isEmpty(shareData.getShareImage())) {
            image = new UMImage(context, shareData.getShareImage());
        }else if(shareData.getBitmap() != null){
            image = new UMImage(context, changeColor(shareData.getBitmap()));
        }else{
            image = new UMImage(context, R.mipmap.company_default_icon);
        }

        // The thumbnail is scaled rather than quality-compressed and encoded as PNG.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.PNG;

        //分享链接时，在分享链接的url后面拼接参数
        String shareUrl = shareData.getShareUrl();

        // Repeats the query building of wwxShare, so the WeChat targets and the WeWork target
        // receive the same params argument.
        if(!shareUrl.contains("?")){
            com.alibaba.fastjson.JSONObject htmlEmbeddedObject = shareData.getParamsJson();

            if(htmlEmbeddedObject == null){
                htmlEmbeddedObject = new com.alibaba.fastjson.JSONObject();
            }

            // 代入分享人的用户id
            if (SCUserInfoConfig.isLogin()) {
                htmlEmbeddedObject.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
            }

            if (SCUserInfoConfig.isRegisterMerchant()) {
                htmlEmbeddedObject.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
            }

            String htmlEmbeddedJsonNew = htmlEmbeddedObject.toString();

            shareUrl = new StringBuffer(shareUrl).append("?params=" + Uri.encode(Base64Utils.encodeToString(htmlEmbeddedJsonNew.getBytes()))).toString();

        }

        LogUtils.d("url: "+  URLDecoder.decode(shareUrl));

        UMWeb web = new UMWeb(URLDecoder.decode(shareUrl));

        web.setTitle(shareData.getShareTitle());//标题
        web.setThumb(image);  //缩略图
        // Empty content is sent as a single space rather than left unset.
        if(StringUtils.isEmpty(shareData.getShareContent())){
            web.setDescription(" ");//描述
        }else{
            web.setDescription(shareData.getShareContent());//描述
        }

        // The outcome arrives in umShareListener, which closes the sheet.
        new ShareAction(context).setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();

        // Logs the share object's URL as given, not the extended one built above.
        LogUtils.i("shareUrl： " + shareData.getShareUrl());

    }

    /**
     * 将位图的透明部分与白色背景混合
     *
     * @param bmp 位图
     * @return 返回转换好的位图
     */
    public static Bitmap changeColor(Bitmap bmp) {
        // A null input gives null; otherwise a new opaque bitmap is returned and the input is left
        // unchanged.
        if (bmp == null) return null;
        int width = bmp.getWidth();                         //获取位图的宽
        int height = bmp.getHeight();                       //获取位图的高
        // One int per pixel in row-major order, the layout Bitmap.createBitmap expects with width
        // as the stride.
        int[] pixels = new int[width * height];             //通过位图的大小创建像素点数组

        int index = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int color = bmp.getPixel(j, i);
                // For a width of 4, the pixel at column 1 of row 2 lands at 2*4+1 = 9.
                index = i * width + j;
                pixels[index] = getMixtureWhite(color);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        // Color.rgb sets alpha to 255, so every output pixel is opaque.
        return Color.rgb(red, green, blue);
    }

    private static int getSingleMixtureWhite(int color, int alpha) {
        // Blends one channel over white with integer division. For example, channel 200 at alpha
        // 128 gives 200*128/255 = 100, plus 255-128 = 127, for 227. Alpha 0 gives pure white
        // (255), and alpha 255 keeps the channel unchanged.
        int newColor = (color * alpha / 0xFF) + 0xFF - alpha;
        return newColor <= 255 ? newColor : 255;
    }


    /**
     * Success, error and cancel each show a toast and close the sheet; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastShowUtils.showSuccessToast("分享成功");
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastShowUtils.showFailedToast("分享失败");
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastShowUtils.showTipToast("您取消了分享");
            dismiss();
        }
    };
}
