/*
 * A bottom-sheet dialog that shares content to WeChat chat, WeChat Moments or WeWork, saves an
 * image locally, or opens poster and multi-image screens. One of three factories packs flags into
 * the arguments bundle, onCreate copies them into fields, initView shows or hides entries from
 * those fields, and onClick sends each tap to its path. For registered merchants a WeChat share
 * first calls recordShare on the server, and onSuccess or onFail then shares, with isWeixin
 * remembering the chosen target across that async call. Umeng share callbacks toast and dismiss,
 * and every dismissal reports close() to the listener.
 */
package com.fenrolia.sc.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.multishare.SCMultiShareSelectFragment;
import com.fenrolia.sc.ui.my.dialog.SCBrokerPosterDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.AppUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.utils.saveImg.SCSavePictureUtils;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaText;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class SCShareDialogFragment extends BaseDialogFragment implements View.OnClickListener, SCResponseListener {


    /**
     * Read from the "share" argument and null when the poster-only factory is used; most share,
     * save and WeWork paths read it without a null check.
     */
    private ShareObj shareData;
    private boolean isFromH5;
    /**
     * Set just before recordShareApi so that onSuccess and onFail, which run after the server
     * replies, know whether to share to WeChat chat (true) or Moments (false).
     */
    private boolean isWeixin = true;
    /**
     * When true, the WeChat paths send shareData.getImageShare() as a plain image instead of a web
     * link card.
     */
    private boolean imageShare;
    private boolean isSaveLocal;
    /**
     * Poster mode shows the poster entry, hides Moments, and makes the WeChat entry send a mini
     * program card instead of a web link.
     */
    private boolean isGetPoster;
    /**
     * Receives shareSuccess() from umShareListener.onResult and close() from onDismiss.
     */
    public CloseDialogListener listener;

    /**
     * Poster-mode factory; with no share data, initView hides the multi-image and WeWork entries.
     */
    public static SCShareDialogFragment newInstance(boolean isGetPoster) {
        SCShareDialogFragment fragment = new SCShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGetPoster", isGetPoster);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle keys here must match the ones read back in onCreate, where any missing key falls
     * back to null or false.
     */
    public static SCShareDialogFragment newInstance(ShareObj shareData, boolean isFromH5, boolean imageShare, boolean isSaveLocal) {
        SCShareDialogFragment fragment = new SCShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share", shareData);
        bundle.putBoolean("fromH5", isFromH5);
        bundle.putBoolean("imageShare", imageShare);
        bundle.putBoolean("isSaveLocal", isSaveLocal);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * imageShare, isSaveLocal and isGetPoster are left out and so read as false in onCreate.
     */
    public static SCShareDialogFragment newInstance(ShareObj shareData, boolean isFromH5) {
        SCShareDialogFragment fragment = new SCShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share", shareData);
        bundle.putBoolean("fromH5", isFromH5);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogStyleBottom);
        // Flags are read from the arguments rather than passed through the constructor, so they
        // are restored when the system recreates the fragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareData = (ShareObj) bundle.getSerializable("share");
            isFromH5 = bundle.getBoolean("fromH5", false);
            imageShare = bundle.getBoolean("imageShare", false);
            isSaveLocal = bundle.getBoolean("isSaveLocal", false);
            isGetPoster = bundle.getBoolean("isGetPoster", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDialogWindowGravity(Gravity.BOTTOM);
        setDialogFullWidth(true);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_wwx).setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);
        findViewById(R.id.ll_multi_map).setOnClickListener(this);
        findViewById(R.id.tvCancelShare).setOnClickListener(this);
        findViewById(R.id.ll_save_local).setOnClickListener(this);
        findViewById(R.id.ll_get_poster).setOnClickListener(this);
        // The multi-image entry appears whenever the picture URL list is non-null, including when
        // that list is empty.
        if (shareData != null && shareData.getPicUrls() != null) {
            findViewById(R.id.ll_multi_map).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_multi_map).setVisibility(View.GONE);
        }
        if (isSaveLocal) {
            findViewById(R.id.ll_save_local).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_save_local).setVisibility(View.GONE);
        }
        // The WeWork entry needs share data, so it is hidden when none was passed.
        if (shareData == null) {
            findViewById(R.id.ll_wwx).setVisibility(View.GONE);
        }
        // In poster mode the poster entry takes the place of the Moments entry.
        if (isGetPoster) {
            findViewById(R.id.ll_get_poster).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_circle).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * Passes this both as the request owner and as the SCResponseListener, so the reply goes to
     * onSuccess or onFail, which do the actual share; it needs shareData and the stored user info.
     */
    private void recordShareApi() {
        SCApiManager.instance().recordShare(
                this,
                SCUserInfoConfig.getUserinfo().getUserId(),
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                shareData.getDataMerchantId(),
                shareData.getBizType(),
                shareData.getBizData(),
                this
        );
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tvCancelShare:
                dismiss();
                break;
            case R.id.ll_wx:
                // Both WeChat entries check that WeChat is installed first and only show a tip
                // toast otherwise.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    // The mini program card is sent and the dialog is dismissed at once, without
                    // waiting for the share callback.
                    if (isGetPoster) {
                        shareMin();
                        dismiss();
                        return;
                    }
                    isWeixin = true;
                    // For a registered merchant the share is deferred until the server replies;
                    // returning here leaves the dialog open until then.
                    if (SCUserInfoConfig.isRegisterMerchant()) {
                        recordShareApi();
                        return;
                    } else if (imageShare) {
                        shareImg(SHARE_MEDIA.WEIXIN);
                        return;
                    }
                    // Unregistered users share the link straight away with an empty cId.
                    share(SHARE_MEDIA.WEIXIN, "");
                } else {
                    ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(), R.string.toast_no_weixin));
                }
                break;
            case R.id.ll_get_poster:
                // Opens the poster dialog on the hosting activity and then closes this one.
                SCBrokerPosterDialogFragment posterDialogFragment = new SCBrokerPosterDialogFragment();
                posterDialogFragment.commitAddValues();
                posterDialogFragment.showAllowingStateLoss(getActivity());
                dismiss();
                break;
            case R.id.ll_circle:
                if (AppUtils.isWeixinAvilible(getContext())) {
                    isWeixin = false;
                    if (SCUserInfoConfig.isRegisterMerchant()) {
                        recordShareApi();
                        return;
                    } else if (imageShare) {
                        shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                        return;
                    }
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, "");
                } else {
                    ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(), R.string.toast_no_weixin));
                }
                break;
            case R.id.ll_multi_map:
                // Starts SCMultiShareSelectFragment inside CommonActivity and hands it shareData
                // under the "shareObj" key; this dialog stays open.
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareObj", shareData);
                LaunchBody.Builder builder = new LaunchBody.Builder(this, SCMultiShareSelectFragment.class);
                builder.bundle(bundle);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);
                break;
            case R.id.ll_wwx:
                // Builds the URL the same way as share() but with no cId key; a URL that already
                // contains "?" is sent unchanged.
                String wxUrl = shareData.getShareUrl();
                if(!wxUrl.contains("?")){
                    JSONObject jsonObject = shareData.getParamsJson();
                    if(jsonObject == null){
                        jsonObject = new JSONObject();
                    }
                    if (SCUserInfoConfig.isLogin()) {
                        jsonObject.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                    }
                    if (SCUserInfoConfig.isRegisterMerchant()) {
                        jsonObject.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                    }
                    String params = jsonObject.toString();
                    StringBuffer sb = new StringBuffer(wxUrl);
                    sb.append("?params=" + Uri.encode(Base64Utils.encodeToString(params.getBytes())));
                    wxUrl = sb.toString();
                }
                // shareType 1 sends a link card and 3 sends the URL as plain text; any other value
                // sends nothing. Neither branch dismisses the dialog.
                if (shareData.getShareType() == 1) {
                    WWMediaLink link = new WWMediaLink();
                    link.thumbUrl = shareData.getShareImage();
                    // Decoding undoes the Uri.encode above, so WeWork receives the raw Base64 text
                    // in the query string.
                    link.webpageUrl = URLDecoder.decode(wxUrl);
                    link.title = shareData.getShareTitle();
                    link.description = shareData.getShareContent();
                    link.appPkg = "com.fenrolia.sc";
                    link.appName = getString(R.string.app_name);
                    link.appId = SCApplication.weworkCorpId;
                    link.agentId = SCApplication.weworkAgentId;
                    // If the WeWork API object was never set up, the tap does nothing.
                    if (SCApplication.getInstance().iwwapi != null){
                        SCApplication.getInstance().iwwapi.sendMessage(link, new IWWAPIEventHandler() {
                            @Override
                            public void handleResp(BaseMessage baseMessage) {
                                Log.e("baseMessage=",baseMessage.toString());
                            }
                        });
                    }

                } else if (shareData.getShareType() == 3) {
                    WWMediaText iMediaObject = new WWMediaText(URLDecoder.decode(wxUrl));
                    // 设置基本属性
                    iMediaObject.appPkg = "com.fenrolia.sc";
                    iMediaObject.appName = getString(R.string.app_name);
                    iMediaObject.appId = SCApplication.weworkCorpId;
                    iMediaObject.agentId = SCApplication.weworkAgentId;
                    if (SCApplication.getInstance().iwwapi != null){
                        // 调用api接口发送消息到企业微信
                        SCApplication.getInstance().iwwapi.sendMessage(iMediaObject);
                    }

                }
                break;
            case R.id.ll_save_local:
                // Without the permission, an explanatory confirm dialog is shown first, and the
                // system request is made only if the user confirms.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission
                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写权限，用于保存图片到本地");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // Asks through MPermission with request code 100; the system result
                            // comes back to onRequestPermissionsResult below.
                            MPermission.with(SCShareDialogFragment.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
                                    .permissions(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                    .request();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // With the permission already held, the image is saved and the dialog closes
                    // straight away.
                    SCSavePictureUtils.saveImage(getContext(), shareData.getImageShare());
                    ToastShowUtils.showSuccessToast("保存成功");
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Success needs a non-empty result array with no denial, so an empty array (an interrupted
        // request) is not treated as granted. For example [DENIED] with no rationale to show means
        // "never ask again", and the settings dialog is shown. A denial that can still show a
        // rationale just leaves granted false, and nothing more happens here.
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE:
                // 权限被拒绝且不再询问时，引导用户去设置
                boolean granted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        granted = false;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            return;
                        }
                    }
                }
                if (granted) {
                    onBasicPermissionSuccess();
                }
                break;
            default:
                break;
        }
    }

    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE = 100;
    /**
     * Created on the first permanent denial and reused after that, so repeated denials do not
     * build new settings dialogs.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * Reached directly from onRequestPermissionsResult as well as through the MPermission
     * annotation; it saves the same image as the already-granted path.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    public void onBasicPermissionSuccess() {
        SCSavePictureUtils.saveImage(getContext(), shareData.getImageShare());
        ToastShowUtils.showSuccessToast("保存成功");
        dismiss();
    }

    /**
     * Reached only through the MPermission annotations; onRequestPermissionsResult above never
     * calls it.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * The thumbnail is picked in order: the share image URL, then the bitmap flattened onto white
     * by changeColor, then the default company icon.
     */
    private void share(final SHARE_MEDIA share_media, final String cId) {
        UMImage thumb;
        if (!StringUtils.isEmpty(shareData.getShareImage())) {
            thumb = new UMImage(getContext(), shareData.getShareImage());
        } else if (shareData.getBitmap() != null) {
            // changeColor blends transparent pixels onto white, so the PNG thumbnail shows white
            // where the source was transparent.
            thumb = new UMImage(getContext(), changeColor(shareData.getBitmap()));
        } else {
            thumb = new UMImage(getContext(), R.mipmap.company_default_icon);
        }
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        String shareUrl = shareData.getShareUrl();
        // Extra params are appended only to a URL that has no query yet; a URL with "?" keeps its
        // own query and gets no cId.
        if(!shareUrl.contains("?")){
            JSONObject jsonObject = shareData.getParamsJson();
            if(jsonObject == null){
                jsonObject = new JSONObject();
            }
            // cId is stored even when it is an empty string, as on the unregistered and onFail
            // paths.
            jsonObject.put("cId", cId);
            if (SCUserInfoConfig.isLogin()) {
                jsonObject.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
            }
            if (SCUserInfoConfig.isRegisterMerchant()) {
                jsonObject.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
            }
            String params = jsonObject.toString();
            StringBuffer sb = new StringBuffer(shareUrl);
            sb.append("?params=" + Uri.encode(Base64Utils.encodeToString(params.getBytes())));
            shareUrl = sb.toString();
        }

        LogUtils.d("url: " + URLDecoder.decode(shareUrl));
        // The decoded URL is what gets shared, so percent escapes added by Uri.encode are reversed
        // before the link is sent.
        UMWeb web = new UMWeb(URLDecoder.decode(shareUrl));
        web.setTitle(shareData.getShareTitle());
        web.setThumb(thumb);
        // A missing or empty content becomes a single space rather than an empty description.
        if (StringUtils.isEmpty(shareData.getShareContent())) {
            web.setDescription(" ");
        } else {
            web.setDescription(shareData.getShareContent());
        }
        // The outcome arrives through umShareListener, which toasts and dismisses in every case
        // except onStart.
        new ShareAction(getActivity()).setPlatform(share_media)
                .withMedia(web).setCallback(umShareListener).share();
        LogUtils.i("shareUrl： " + shareData.getShareUrl() + "&" + "cId" + "=" + cId);
    }

    /**
     * The image acts as its own thumbnail, and SCALE compression shrinks it by size.
     */
    private void shareImg(SHARE_MEDIA share_media) {
        UMImage image = new UMImage(getContext(), shareData.getImageShare());
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.setThumb(image);
        new ShareAction(getActivity()).setPlatform(share_media)
                .withMedia(image).setCallback(umShareListener).share();
    }

    /**
     * Sends a mini program card to WeChat chat; the page path carries the merchant id, merchant
     * name and username as query parameters without URL encoding.
     */
    private void shareMin() {
        UMMin min = new UMMin("/pages/login/start/start");
        min.setTitle("优驾经纪人 高收入 零门槛");
        min.setPath("/pages/login/start/start?mid=" + SCUserInfoConfig.getUserinfo().getMerchantId()
                + "&mName=" + SCUserInfoConfig.getUserinfo().getMerchantName() + "&uName=" + SCUserInfoConfig.getUserinfo().getUsername());//小程序页面路径
        min.setUserName("YOUR_MINI_PROGRAM_ID"); //原始id
        min.setThumb(new UMImage(getContext(), "https://img.autobroker.example/img/statics/applet/cover0" +
                ".jpg")); //使用网络图片
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(min).setCallback(umShareListener).share();
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Result, error and cancel each show a toast and dismiss; onStart does nothing.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // shareSuccess is called before dismiss, so the listener sees shareSuccess() before
            // close() from onDismiss.
            if (listener != null) {
                listener.shareSuccess();
            }
            ToastShowUtils.showSuccessToast("分享成功");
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

    /**
     * Blends every pixel onto opaque white and returns a new, fully opaque ARGB_8888 bitmap; null
     * input returns null. Pixels are read row by row, so index equals y * width + x, which is the
     * layout createBitmap expects.
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int iw = bitmap.getWidth();
        int ih = bitmap.getHeight();
        int[] pix = new int[iw * ih];
        int index = 0;
        for (int y = 0; y < ih; y++) {
            for (int x = 0; x < iw; x++) {
                pix[index] = getMixtureWhite(bitmap.getPixel(x, y));
                index++;
            }
        }
        return Bitmap.createBitmap(pix, iw, ih, Bitmap.Config.ARGB_8888);
    }

    /**
     * Alpha is used only to blend each channel with white; Color.rgb then gives the result full
     * opacity.
     */
    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        return Color.rgb(red, green, blue);
    }

    private static int getSingleMixtureWhite(int color, int alpha) {
        // Linear blend toward white: channel 100 at alpha 128 gives 100*128/255 = 50 (integer
        // division) + 127 = 177. Alpha 0 gives 255 (white) and alpha 255 leaves the channel
        // unchanged; the clamp keeps the value within 0..255.
        int newColor = color * alpha / 255 + 255 - alpha;
        return newColor <= 255 ? newColor : 255;
    }

    public void setCloseDialogListener(CloseDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The response data is cast to String and used as the cId in the share link; image shares
     * ignore it.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel response) {
        if (isWeixin) {
            if (imageShare) {
                shareImg(SHARE_MEDIA.WEIXIN);
            } else {
                share(SHARE_MEDIA.WEIXIN, (String) response.getData());
            }
        } else {
            if (imageShare) {
                shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, (String) response.getData());
            }
        }
    }

    /**
     * A failed record call still shares to the same target, with an empty cId.
     */
    @Override
    public void onFail(int messageId, String statusCode, String message) {
        if (isWeixin) {
            if (imageShare) {
                shareImg(SHARE_MEDIA.WEIXIN);
            } else {
                share(SHARE_MEDIA.WEIXIN, "");
            }
        } else {
            if (imageShare) {
                shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, "");
            }
        }
    }

    /**
     * Runs on every dismissal, including cancel, completed shares and poster-mode exits, so
     * close() may follow shareSuccess().
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * shareSuccess() reports a completed Umeng share, and close() reports any dismissal of the
     * dialog.
     */
    public interface CloseDialogListener {
        void close();

        void shareSuccess();
    }
}
