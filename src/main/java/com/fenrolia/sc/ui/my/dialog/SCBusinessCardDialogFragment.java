/*
 * Builds an off-screen merchant business card from a SCMerchantDetailModel and a URL passed in the
 * arguments. It renders the card into a bitmap shown in imgDetails and lets the user share that
 * bitmap or save it, optionally forwarding the saved file through iwwapi. setViewDetails inflates
 * the card layout detached from any window, fills in the avatar, store picture, text fields, QR
 * code and union icon, then measures and lays it out at screen size. Three flags set by mHandler,
 * one per message code 1 to 3, gate the snapshot: whenever a message arrives and all three flags
 * are set, the card is drawn into imgDetails. Sharing and saving both read from imgDetails, so
 * they reflect the last snapshot drawn.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.BitmapUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCQRCodeUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.saveImg.SCSavePictureUtils;
import com.tencent.wework.api.model.WWMediaImage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SCBusinessCardDialogFragment extends BaseDialogFragment {


    /**
     * These fields are bound by ButterKnife in onCreateView and cleared by unbinder.unbind() in
     * onDestroyView, so they are null outside that window.
     */
    @BindView(R.id.img_vx)
    ImageView imgVx;
    @BindView(R.id.img_pyq)
    ImageView imgPyq;
    @BindView(R.id.lin_wwx)
    LinearLayout lin_wwx;
    @BindView(R.id.lin_local)
    LinearLayout linLocal;
    @BindView(R.id.lin_vx)
    LinearLayout linVx;
    @BindView(R.id.lin_pyq)
    LinearLayout linPyq;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_details)
    ImageView imgDetails;
    @BindView(R.id.img_local)
    ImageView imgLocal;
    /**
     * Merchant data from the "model" argument. setViewDetails dereferences it, so the fragment
     * must be given that argument before initView runs.
     */
    private SCMerchantDetailModel response;
    /**
     * Content encoded into the card's QR code, taken from the "url" argument.
     */
    private String url;
   /**
    * Detached card layout inflated in setViewDetails; it is the source of every snapshot drawn
    * into imgDetails.
    */
   private View view;
    ImageView imgZxing;
    private View views;
    private int zxingWidth;
    int  imgBannerW = 0;
    /**
     * Set by the click handler just before saveImg. It tells both save paths, including the
     * deferred permission callback, whether to forward the saved file after writing it.
     */
    private boolean isShareToWWX = false;
    /**
     * Links the MPermission request in saveImg to the two annotated result callbacks below.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE = 100;
    /**
     * One flag per image source: 1 is the avatar, 2 is the store picture and 3 is the QR code.
     * They are never cleared, so once all three are true, every later message redraws the
     * snapshot.
     */
    boolean isImgFirst,isImgSend,isImgThred;
    @Override
    public void initView(Bundle savedInstanceState) {
        // getData has to run first because setViewDetails reads response and url.
        getData();
        setViewDetails();

    }

    private void getData() {
        // Without arguments, response and url both stay null.
        if (getArguments() != null) {
            response = (SCMerchantDetailModel) getArguments().getSerializable("model");
            url = getArguments().getString("url");
            Log.d("111111111", "url: "+url);
        }
    }






    /**
     * Binds to the looper of the thread that constructs the fragment. The short-lived threads in
     * setViewDetails only send messages, so view work happens back on that looper. Messages with
     * any other code are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isImgFirst = true;
                    // The snapshot is drawn only after all three sources have reported. For
                    // example, if messages arrive in the order 3, 1, 2, the first draw happens
                    // when 2 arrives.
                    if (isImgFirst && isImgSend && isImgThred) {
                        Bitmap bitmap1 = BitmapUtil.loadBitmapFromView1(view);
                        // imgDetails is null if the views were unbound before this message was
                        // handled.
                        if(imgDetails!=null){
                            imgDetails.setImageBitmap(bitmap1);
                        }
                    }
                    break;
                case 2:
                    isImgSend = true;
                    if (isImgFirst && isImgSend && isImgThred) {
                        Log.d("handleMessage", "handleMessage: 门店");
                        Bitmap bitmap1 = BitmapUtil.loadBitmapFromView1(view);
                        if(imgDetails!=null){
                            imgDetails.setImageBitmap(bitmap1);
                        }

                    }
                    break;
                case 3:
                    isImgThred = true;
                    if (isImgFirst && isImgSend && isImgThred) {
                        Bitmap bitmap1 = BitmapUtil.loadBitmapFromView1(view);
                        if(imgDetails!=null){
                            imgDetails.setImageBitmap(bitmap1);
                        }
                    }
                    break;
            }
        }
    };

    private void layoutView(View v, int width, int height) {
        // Lay the detached view out at the given size so it can be drawn into a bitmap
        v.layout(0, 0, width, height );

        // Width is measured exactly and height as at most the given height. The view is then laid
        // out at its measured size, which loadBitmapFromView1 needs because a detached view never
        // gets a layout pass from a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates getLayoutId(). Binding that root fills the @BindView fields and
        // connects the @OnClick handler.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so callbacks arriving after this point see null fields, which the
        // null check in mHandler relies on.
        unbinder.unbind();
    }

    private void setZxingView(String url) {
        ImageView ivZxing = new ImageView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(zxingWidth, zxingWidth);
        lp.addRule(RelativeLayout.BELOW, R.id.ivPoster);
        lp.setMargins(Util.dip2px(getContext(), 20), Util.dip2px(getContext(), -65), 0, 0);
        ivZxing.setLayoutParams(lp);

        ivZxing.setImageBitmap(SCQRCodeUtil.createQRCodeBitmap(url, zxingWidth, zxingWidth));
    }

    private void setViewDetails() {
        // Inflated with a null parent, so the card never joins the window; it only becomes visible
        // through the snapshot.
        view = View.inflate(getContext(), R.layout.sc_business_details_dialog, null);
        ImageView avatar = (ImageView)view.findViewById(R.id.img_avatar);
        // When the logo path is empty, the avatar goes through GlideUtil.loadRoundImg and message
        // 1 is sent at once. Otherwise a placeholder is shown, Glide loads a centre-cropped
        // circular bitmap, and message 1 is sent both immediately and again when that bitmap
        // arrives.
        if(StringUtils.isEmpty(response.getMerchantLogoPic())){
            GlideUtil.loadRoundImg(getContext(), response.getMerchantLogoPic(), avatar, R.mipmap.pic_default_company_logo_round);
            Runnable mRable = new Runnable() {
                public void run() {
                    Message delayMsg = new Message();
                    delayMsg.what = 1;
                    mHandler.sendMessage(delayMsg);
                }
            };
            new Thread(mRable).start();
        }else{
            avatar.setImageResource(R.mipmap.pic_default_company_logo_round);
            Glide.with(getContext()).load(SCImageUrlUtils.getImgUrl(response.getMerchantLogoPic())).
                    asBitmap().centerCrop().error( R.mipmap.pic_default_company_logo_round).transform(new GlideUtil.GlideCircleTransform(getContext()))
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                  avatar.setImageBitmap(resource);
                                  // The second message makes a fresh snapshot once the loaded
                                  // avatar is in place, provided flags 2 and 3 are already set.
                                  Runnable mRable = new Runnable() {
                                      public void run() {
                                          Message delayMsg = new Message();
                                          delayMsg.what = 1;
                                          mHandler.sendMessage(delayMsg);
                                      }
                                  };
                                  new Thread(mRable).start();
                              }
                          }

                    );
            Runnable mRable = new Runnable() {
                public void run() {
                    Message delayMsg = new Message();
                    delayMsg.what = 1;
                    mHandler.sendMessage(delayMsg);
                }
            };
            new Thread(mRable).start();
        }

        ImageView ivPicStore = (ImageView)view.findViewById(R.id.img_car);
        // Same pattern as the avatar, with message 2. The non-empty path sends one message
        // immediately and another after Glide delivers the store bitmap, so the snapshot can be
        // redrawn with the real picture.
        if(StringUtils.isEmpty(response.getStorePic())){
            GlideUtil.loadImg(getContext(), response.getStorePic(), ivPicStore, R.mipmap.glide_default_big);

            Runnable mRable = new Runnable() {
                public void run() {
                    Message delayMsg = new Message();
                    delayMsg.what = 2;
                    mHandler.sendMessage(delayMsg);
                }
            };
            new Thread(mRable).start();
        }else{
            ivPicStore.setImageResource(R.mipmap.glide_default_big);
            Glide.with(getContext()).load(SCImageUrlUtils.getImgUrl(response.getStorePic())).asBitmap().error(R.mipmap.glide_default_big).into(new SimpleTarget<Bitmap>() {
                                                                                    @Override
                                                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                                        ivPicStore.setImageBitmap(resource);
                                                                                        Runnable mRable = new Runnable() {
                                                                                            public void run() {
                                                                                                Log.d("handleMessage", "run: 进入门店");
                                                                                                Message delayMsg = new Message();
                                                                                                delayMsg.what = 2;
                                                                                                mHandler.sendMessage(delayMsg);
                                                                                            }
                                                                                        };
                                                                                        new Thread(mRable).start();
                                                                                    }
                                                                                }

            );
            Runnable mRable = new Runnable() {
                public void run() {
                    Message delayMsg = new Message();
                    delayMsg.what = 2;
                    mHandler.sendMessage(delayMsg);
                }
            };
            new Thread(mRable).start();
        }

        ((TextView) view.findViewById(R.id.tv_name)).setText(response.getMerchantAbbreviation());
        ((TextView) view.findViewById(R.id.tv_business_name)).setText(response.getOwner());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(response.getPhone());
        ((TextView) view.findViewById(R.id.tv_address)).setText(StringUtils.addString(response.getProvinceName(), response.getCityName(), response.getDistrictName(), response.getAddress()));
        // QR code size is fixed at 50dp, converted to pixels for both the bitmap and the view.
        imgZxing = (ImageView)view.findViewById(R.id.img_zxing);
        zxingWidth = Util.dip2px(getContext(), 50);
        // Screen pixel dimensions become the layout bounds passed to layoutView: width exact,
        // height as an upper limit.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int heigth = dm.heightPixels;
        //二维码
        Bitmap zxingBitmap = SCQRCodeUtil.createQRCodeBitmap(url, zxingWidth, zxingWidth);
        imgZxing.setImageBitmap(zxingBitmap);
        // The QR bitmap was built synchronously above, so its message can be sent straight away.
        Runnable  mRable = new Runnable() {
            public void run() {
                Message delayMsg = new Message();
                delayMsg.what = 3;
                mHandler.sendMessage(delayMsg);
            }
        };
        new Thread(mRable).start();
        ImageView imgUnion = (ImageView) view.findViewById(R.id.img_union);

        // A non-empty scUnions list selects the union icon; a null or empty list falls back to the
        // logo icon.
        if (response.getScUnions() != null && response.getScUnions().size() > 0) {
            imgUnion.setImageResource(R.mipmap.icon_sc_union);
        } else {
            imgUnion.setImageResource(R.mipmap.icon_sc_logo);
        }
        // Layout runs after every field is filled so that measurement includes the final texts and
        // images. When setViewDetails runs on the handler's looper thread, no queued message is
        // handled until it returns, so the first snapshot sees this layout.
        layoutView(view, width, heigth);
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
        // Shares the current content of imgDetails rather than the card view itself, so it carries
        // whatever snapshot has been drawn so far. The dialog stays open until the listener
        // responds.
        UMImage imageLocal = new UMImage(getContext(), BitmapUtil.loadBitmapFromView1(imgDetails));
        imageLocal.compressStyle = UMImage.CompressStyle.SCALE;
        imageLocal.setThumb(imageLocal);
        new ShareAction(getActivity()).setPlatform(shareMedia).withMedia(imageLocal).setCallback(umShareListener).share();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermission, which dispatches to the method annotated with the
        // matching request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    public void onFileSavePermissionSuccess() {
        // Runs after the user grants the request started in saveImg. It repeats the granted-path
        // save, using isShareToWWX as it was set by the click that started the request.
        String filepath = SCSavePictureUtils.saveImage(getContext(), BitmapUtil.loadBitmapFromView1(imgDetails));
        if (StringUtils.isEmpty(filepath)) {
            ToastShowUtils.showFailedToast("保存失败");
            return;
        }
        // Forwarding happens only after a successful save and uses the saved file's path. If
        // iwwapi is null, the file is saved but not sent, and the success toast still shows.
        if (isShareToWWX) {
            WWMediaImage pic = new WWMediaImage();
            pic.fileName = "图片";
            pic.filePath = filepath;
            pic.appPkg = "com.fenrolia.sc";
            pic.appName = getString(R.string.app_name);
            pic.appId = SCApplication.weworkCorpId;
            pic.agentId = SCApplication.weworkAgentId;
            if (SCApplication.getInstance().iwwapi != null) {
                SCApplication.getInstance().iwwapi.sendMessage(pic);
            }
        }
        ToastShowUtils.showSuccessToast("保存成功");
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    public void onFileSavePermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Both save buttons set isShareToWWX before calling saveImg so the flag never carries over
     * from an earlier click. The share buttons leave the dialog open; it is closed by the close
     * button or the share listener.
     */
    @OnClick({R.id.lin_vx, R.id.lin_pyq, R.id.lin_local, R.id.img_close, R.id.lin_wwx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.lin_wwx:
                isShareToWWX = true;
                saveImg();
                break;
            case R.id.lin_vx:
                shareImg(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.lin_pyq:
                shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.lin_local:
                isShareToWWX = false;
                saveImg();
                break;
        }
    }

    private void saveImg() {
        // Without the permission, a confirm dialog explains the request first. Only its confirm
        // button starts the MPermission request, whose outcome arrives in
        // onFileSavePermissionSuccess or onFileSavePermissionFailed; cancel just closes the
        // prompt.
        if (ContextCompat.checkSelfPermission(getCurrContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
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
                    MPermission.with(SCBusinessCardDialogFragment.this)
                            .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
                            .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                    dialog.dismiss();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
        } else {
            // Permission is already held, so the snapshot is saved immediately. An empty path
            // means the save failed, and nothing is forwarded.
            String filepath = SCSavePictureUtils.saveImage(getContext(), BitmapUtil.loadBitmapFromView1(imgDetails));
            if (StringUtils.isEmpty(filepath)) {
                ToastShowUtils.showFailedToast("保存失败");
                return;
            }
            if (isShareToWWX) {
                WWMediaImage pic = new WWMediaImage();
                pic.fileName = "图片";
                pic.filePath = filepath;
                pic.appPkg = "com.fenrolia.sc";
                pic.appName = getString(R.string.app_name);
                pic.appId = SCApplication.weworkCorpId;
                pic.agentId = SCApplication.weworkAgentId;
                if (SCApplication.getInstance().iwwapi != null) {
                    SCApplication.getInstance().iwwapi.sendMessage(pic);
                }
            }
            ToastShowUtils.showSuccessToast("保存成功");
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.sc_business_card_diglog;
    }
}
