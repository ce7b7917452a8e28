/*
 * Builds an editable poster from a server template and hands a snapshot of it to sharing or
 * saving. A poster detail reply drives setDataView. The detail is fetched directly by id, or, when
 * the screen is opened from a car or order page, after picking the first entry of a poster list.
 * setDataView places text fields, picture, logo, QR code and date areas over the template image,
 * at positions scaled from a 1080-pixel-wide design to the measured width of rootView. Tapping a
 * picture area leads to camera or gallery capture and then cropping, the logo area opens a union
 * picker, and the QR area switches between a company link and a car link chosen on another screen.
 * The images list is shared by these flows, the index fields hold positions in it, and sharing
 * strips the edit outlines, draws rootView to a bitmap and passes it to PosterDetailShareHelper.
 */
package com.fenrolia.sc.ui.poster;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCImageViewTypeModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCPosterArea;
import com.fenrolia.sc.model.SCPosterDetailModel;
import com.fenrolia.sc.model.SCPosterListModel;
import com.fenrolia.sc.model.SCPosterListResponse;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionDetailResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.multishare.SCMultiCarShareSelectFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.my.dialog.SCZXingChangeDialogFragment;
import com.fenrolia.sc.utils.BitmapUtil;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCQRCodeUtil;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.utils.fonts.FontsUtil;
import com.fenrolia.sc.views.crop.ImageCropActivity;
import com.fenrolia.sc.views.dialog.ShareCircleCopyTextDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own listener for network replies, TakePhoto results, TakePhoto permission
 * checks and clicks on the generated picture and logo views.
 */
public class SCPosterDetailFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener, TakePhoto.TakeResultListener, InvokeListener, View.OnClickListener {

    /**
     * Only the camera is requested when the user picks the camera entry without permission; the
     * result comes back under BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA and is checked in
     * onRequestPermissionsResult.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * Camera request code; a result with no denial reopens the picture dialog for the area stored
     * in index.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    /**
     * Request code used when the gallery entry needs storage permission.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_STROGE = 1005;

    /**
     * Set only when the photo helper's permission check answers WAIT, so
     * onRequestPermissionsResult can hand it back and the pending photo action can carry on.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily by getTakePhoto; onCreate already calls that method, so later direct reads of
     * the field find it set.
     */
    private TakePhoto takePhoto;
    /**
     * Built in initTakeData with a 1:1 aspect and the library's own crop turned off.
     */
    private CropOptions cropOptions;
    /**
     * Destination Uri for the next camera capture, made fresh by getImageCropUri on each camera
     * tap.
     */
    private Uri imageUri;
    /**
     * Hidden focus sink: requesting focus here pulls focus off whichever poster field had it, and
     * that field's focus listener then hides its cursor.
     */
    @BindView(R.id.etFocus)
    EditText etFocus;
    /**
     * Template background; setDataView removes every child of rootView and then re-adds this view
     * first, so it stays the bottom layer under all areas.
     */
    @BindView(R.id.ivPoster)
    ImageView ivPoster;
    //分享到微信好友
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    //分享到微信朋友圈
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    /**
     * Tapping it shares with type 3, which prepareShare routes to shareWWX.
     */
    @BindView(R.id.ll_wwx)
    LinearLayout ll_wwx;
    //保存本地图库
    @BindView(R.id.ll_save_local)
    LinearLayout llSaveLocal;
    /**
     * Car picked for the car QR code; createZXing writes it into the link parameters when
     * isCompanyZxing is false.
     */
    private Long carId;
    /**
     * Template to show; it is replaced by the first entry of the poster list, by a pick in the
     * change dialog or by the config reply, and each replacement is followed by a fresh detail
     * request.
     */
    private Long posterId;
    /**
     * Read from the arguments only when from is 1 or 2; they fill the carName and
     * sellerMerchantName text areas and the middle picture.
     */
    private String carName;
    private String carPic;
    private String coSaleMerchantName;
    /**
     * Read from the orderType argument and sent by getConfigApi as the config key.
     */
    private String configKey;

    /**
     * Activity request code for the car picker; onActivityResult turns its result into a car QR
     * code.
     */
    private static final int REQUEST_FOR_CAR = 100;
    /**
     * Activity request code for ImageCropActivity; the cropped file at imageOutputPath is put into
     * the picture at midPicIndex.
     */
    private static final int REQUEST_FOR_CROP = 101;
    /**
     * rootView width divided by 1080, set when the layout is first measured; a 720-pixel-wide root
     * gives about 0.667.
     */
    private float rate;//缩放比例
    /**
     * Measured width of rootView; getX and getY scale every template coordinate by it, so it has
     * to be set before setDataView runs.
     */
    private int vWidth;
    /**
     * Measured height, logged with the width; the layout scaling uses the width only.
     */
    private int vHeight;
    /**
     * images position of the middle picture last tapped, used to reopen the picture dialog after
     * the camera permission result.
     */
    private int index;
    /**
     * images position that the next cropped bitmap is written into; set by showPicDialog.
     */
    private int midPicIndex;
    /**
     * Output file for the crop screen, chosen in takeSuccess and decoded in onActivityResult.
     */
    private String imageOutputPath;
    /**
     * Picks the data path: from 1 and 2 load a poster list and read the car extras, and every
     * value other than 0 shows the change-template menu.
     */
    private int from = 0;//0创意海报首页   1车辆详情海报设置 2.订单页海报设置

    /**
     * Text areas created by setDataView; setEditBg switches their outlines off for the snapshot
     * and back on for editing.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Picture, logo and QR areas in attribute order, each with its type string; onClick finds an
     * entry by view tag, which holds the attribute index rather than the list position.
     */
    private List<SCImageViewTypeModel> images = new ArrayList<>();
    /**
     * images position of the QR area being changed; onActivityResult redraws that entry after a
     * car is picked.
     */
    private int zxingPixIndex;

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Scaled pixel size of the most recent QR area; it is stored before createZXing runs because
     * that method reads these fields, and a short-link success draws nothing unless both are
     * positive.
     */
    private int zxingWidth;
    private int zxingHeight;
    /**
     * Chooses which link the QR encodes: the company page when true, the car page with carId when
     * false; it is also passed to the QR dialog as the current choice.
     */
    private boolean isCompanyZxing = true;
    /**
     * Set once any union in unionList has isOfficial equal to 1; the picker then compares
     * selections with officeIndexs.
     */
    private boolean isOffice = false;

    /**
     * images position of the union logo area, whose image view and text view are shown or hidden
     * as a pair.
     */
    private int unionPicIndex;
    /**
     * Position in unionList of the official union that setUnionLogo shows; after setDataView it
     * holds the last official position found, and picking an official entry replaces it.
     */
    private int officeIndex = 0;
    /**
     * Wheel picker over unionSelects, rebuilt by iniUnionLogoPicker each time a union logo area is
     * laid out.
     */
    private OptionsPickerView pvUnionLogo;
    /**
     * Parallel lists: officeIndexs holds the unionList positions of official unions and officeIds
     * their ids at the same index, so a pick matching officeIndexs.get(i) requests details for
     * officeIds.get(i).
     */
    private List<Integer> officeIndexs = new ArrayList<>();
    private List<Long> officeIds = new ArrayList<>();
    /**
     * Picker labels, one per unionList entry in the same order, so the picker's option index is a
     * unionList position.
     */
    private List<SCSelectOptionModel> unionSelects = new ArrayList<>();
    /**
     * Starts with two placeholders, the sample association at 0 with id -2 and the empty choice at
     * 1 with id -1, followed by the user's unions.
     */
    private List<SCUnionModel> unionList = new ArrayList<>();
    /**
     * Last union detail reply; setUnionLogo reads its second logo.
     */
    private SCUnionDetailResponse unionDetail;

    /**
     * Scaled size of the middle picture area, used to size the crop box in getCropAreaStr.
     */
    private int middPicWidth;
    private int middPicHeight;
    /**
     * Created on first use in showPicDialog and reused; its three text views are looked up once,
     * together with it.
     */
    private Dialog picDialog;
    private TextView tvCamera;
    private TextView tvAlbum;
    private TextView tvCancel;
    private CompressConfig compressConfig;
    /**
     * Settings prompt shown after a never-ask-again camera denial; it is created once and shown
     * again on later denials.
     */
    private SCConfirmDialogFragment confirmDialog;
    /**
     * Kept in a field so onActivityResult can dismiss it once a car has been picked.
     */
    private SCZXingChangeDialogFragment shareZXingDialog;
    private final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Storage write request code; onRequestPermissionsResult forwards only this code to
     * MPermission, which then calls the annotated save handlers.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE = 100;

    /**
     * Share text from the poster detail; when it is non-empty the circle share first opens the
     * copy-text dialog.
     */
    private String sharingCopy;
    /**
     * Rebuilt on every prepareShare call; onFileSavePermissionSuccess uses the latest one, so it
     * saves the snapshot taken when save was tapped.
     */
    private PosterDetailShareHelper shareHelper;

    /**
     * Template list from the poster list reply, handed to the change dialog.
     */
    private List<SCPosterListModel> posterLists = new ArrayList<>();
    private SCChangePosterDialog changeDialog;
    /**
     * Base of the company QR link, set in initView.
     */
    private String companyUrl;
    /**
     * Base of the car QR link, set when a car comes back from the picker.
     */
    private String carUrl;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_creative_poster;
    }

    /**
     * Passes the saved state to the photo helper, which getTakePhoto creates here, before the base
     * fragment runs its own onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets the photo helper write its state into the same bundle before the base class saves the
     * fragment's state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the arguments first because from and posterId decide which request is sent below; the
     * poster views are only built later, when the detail reply arrives.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        getData();
        setTitle("");
        // A one-shot layout listener records the root size; setDataView scales every area by
        // vWidth, so the detail reply has to arrive after this listener has run.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so only the first layout pass is measured and later size
                // changes are not picked up.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                vWidth = rootView.getWidth();
                vHeight = rootView.getHeight();
                LogUtils.i("vWidth: " + vWidth + "   vHeight: " + vHeight);
                // For example, a 1080-pixel-wide root gives 1.0 and a 720-pixel one about 0.667.
                rate = vWidth / 1080f;
            }
        });

        // Default QR target; createZXing appends the encoded user parameters to it while
        // isCompanyZxing is true.
        companyUrl = SCAppConfig.H5_MERCHANT_PAGE;

        initTakeData();
        // From a car or order page the template is the first item of a poster list, and onSuccess
        // then requests its detail; otherwise the posterId argument is used directly.
        if (from == 1 || from == 2) {
            //来自车辆详情或订单页
            SCApiManager.instance().getPosterList(this, null, 6, null, 1, SCAppConfig.PAGESIZE, this);
        } else {
            getApi();
        }
        addListener();
    }

    /**
     * Maps each share button to a prepareShare type: 0 for llWx, 3 for ll_wwx, 1 for the circle
     * share and 2 for saving to the gallery.
     */
    private void addListener() {
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareShare(0);
            }
        });

        ll_wwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareShare(3);
            }
        });

        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without share text the circle share starts at once; with it, the dialog shows
                // that text plus a merchant info block, and both of its buttons go on to
                // prepareShare(1).
                if (TextUtils.isEmpty(sharingCopy)){
                    prepareShare(1);
                }else {
                    final ShareCircleCopyTextDialog copyTextDialog = new ShareCircleCopyTextDialog(getActivity());
                    SCUserInfoResponse userinfo = SCApplication.getApplication().getUserinfoModel();
                    SCMerchantDetailModel companyInfo = SCApplication.getApplication().getCompanyInfo();
                    // The address is empty without company info; otherwise province, city,
                    // district and street are joined without separators.
                    String address = "";
                    if (companyInfo != null) {
                        address = companyInfo.getProvinceName() + companyInfo.getCityName() + companyInfo.getDistrictName() + companyInfo.getAddress();
                    }
                    // userinfo is used without a null check, so this branch expects a signed-in
                    // user.
                    String info = "【诚信车商】" + userinfo.getMerchantName() + "\n【联系方式】" + userinfo.getFullname() + userinfo.getUsername() + "\n【联系地址】" + address;
                    copyTextDialog.setCopyText(sharingCopy, info);
                    copyTextDialog.setOkCancelListener(new ShareCircleCopyTextDialog.OkCancelListener() {
                        @Override
                        public void ok(String title, String content) {
                            // OK copies the edited title and content as one plain-text clip,
                            // joined by a newline, before sharing.
                            ClipData clipData = ClipData.newPlainText("Label", title + "\n" + content);
                            ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipData);
                            ToastShowUtils.showTipToast("复制成功");
                            copyTextDialog.dismiss();
                            prepareShare(1);
                        }

                        @Override
                        public void cancel() {
                            copyTextDialog.dismiss();
                            prepareShare(1);
                        }
                    });
                    copyTextDialog.show();
                }
            }
        });

        llSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareShare(2);
            }
        });
    }

    /**
     * Takes a snapshot of the poster and dispatches it by shareType. Focus moves to the hidden
     * field first so no cursor is drawn, and the outlines turn transparent for the capture. The
     * outlines are restored at the end of this method and again when the helper reports close. An
     * unknown shareType still builds the helper but shares nothing.
     */
    public void prepareShare(int shareType) {
        etFocus.requestFocus();
        setEditBg(R.drawable.sc_transparent_bg);
        // The bitmap is taken here, before any share call, so restoring the outlines later does
        // not change what is shared.
        Bitmap bitmap = BitmapUtil.loadBitmapFromView1(rootView);

        // Only the image is set on the share object; the builder gets nulls for its other values.
        ShareObj shareObj = new ShareObj.ShareObjBuilder(null, null, null).build();
        shareObj.setImageShare(bitmap);
        shareHelper = new PosterDetailShareHelper(getActivity(), SCPosterDetailFragment.class, shareObj);
        shareHelper.setShareListener(new PosterDetailShareHelper.ShareListener() {
            @Override
            public void close() {
                setEditBg(R.drawable.sc_stroke_bg);
            }

            @Override
            public void shareSuccess() {
                // Only a registered merchant records the share; both recording requests carry the
                // current posterId, and a failure of either shows a toast through onFail.
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    SCApiManager.instance().recordShare(SCPosterDetailFragment.this, SCUserInfoConfig.getUserinfo().getUserId(),
                            SCUserInfoConfig.getUserinfo().getMerchantId(), null, "poster", String.valueOf(posterId), SCPosterDetailFragment.this);
                    SCApiManager.instance().postRecordShare(SCPosterDetailFragment.this, SCUserInfoConfig.getUserinfo().getUserId(),
                            SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getFullname(), posterId, SCPosterDetailFragment.this);

                }


            }
        });

        switch (shareType) {
            //分享微信好友
            case 0:
                shareHelper.shareWX();
                break;
            //分享微信朋友圈
            case 1:
                shareHelper.shareCircle();
                break;
            case 3:
                shareHelper.shareWWX();
                break;
            //保存到本地相册
            case 2:
                // Without write permission, a confirm dialog explains the request. Confirming asks
                // through MPermission with the save code, and a grant saves through
                // onFileSavePermissionSuccess using this call's helper.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写权限，用于保存图片到相册里");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());

                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCPosterDetailFragment.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
                                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .request();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (shareHelper != null) {
                        shareHelper.saveLocal();
                    }

                }
                break;
        }
        // Runs right after the dispatch, even while a permission prompt is still open; the bitmap
        // was already captured above.
        setEditBg(R.drawable.sc_stroke_bg);

    }

    /**
     * Called by MPermission after a grant on the save code; it saves the snapshot held by the most
     * recent helper.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    public void onFileSavePermissionSuccess() {
        if (shareHelper != null) {
            shareHelper.saveLocal();
        }
    }

    /**
     * Denial and never-ask-again for saving both only show a toast, and the snapshot is not saved.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE)
    public void onFileSavePermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Requests the template detail for the current posterId; onSuccess stores its share text and
     * passes the model to setDataView.
     */
    private void getApi() {
        SCApiManager.instance().getPosterDetail(this, null, posterId, this);
    }

    /**
     * Requests the config for configKey; the url_config reply chooses a poster id and then loads
     * its detail.
     */
    private void getConfigApi() {
        SCApiManager.instance().getConfigDeposit(this, configKey, this);
    }

    /**
     * Without arguments posterId stays null and from stays 0; with arguments but no posterId key,
     * getLong gives 0.
     */
    private void getData() {
        if (getArguments() != null) {
            posterId = getArguments().getLong("posterId");
            from = getArguments().getInt("from", 0);
            if (from == 1 || from == 2) {
                coSaleMerchantName = getArguments().getString("coSaleMerchantName");
                carName = getArguments().getString("carName");
                carPic = getArguments().getString("carPic");
                configKey = getArguments().getString("orderType");
            }
        }
    }

    /**
     * Rebuilds the whole poster from a template model. The root is emptied back to the template
     * image, the per-template lists are cleared and the union choices are rebuilt. Each
     * attribution then adds one view at its scaled position: editable text, picture, union logo,
     * QR code or date. The attribution's list index is the tag given to its picture and logo
     * views, and onClick uses it to find the matching images entry.
     */
    private void setDataView(final SCPosterDetailModel model) {
        CommonActivity.setTitle(model.getTitle());
        rootView.removeAllViews();
        rootView.addView(ivPoster);
        images.clear();
        unionList.clear();
        unionSelects.clear();
        officeIndexs.clear();
        officeIds.clear();

        GlideUtil.loadImg(getContext(), model.getPicUrl(), ivPoster, R.mipmap.pic_default_poster);
        // Touching the background moves focus to the hidden field, ending any text edit; returning
        // false leaves the touch unconsumed.
        ivPoster.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etFocus.requestFocus();
                return false;
            }
        });
        // The cast expects rootView to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // Keeps the 1080 by 1920 design ratio: a 720-pixel-wide root becomes 720 * 1920 / 1080 =
        // 1280 pixels tall.
        layoutParams.height = vWidth * 1920 / 1080;
        rootView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams ivPosterParams = (RelativeLayout.LayoutParams) ivPoster.getLayoutParams();
        ivPosterParams.height = vWidth * 1920 / 1080;
        ivPoster.setLayoutParams(ivPosterParams);

        List<SCUnionModel> scUnions = SCUserInfoConfig.getUserinfo().getScUnions();
        // Both placeholders are inserted at 0, so the list ends up as the sample association (id
        // -2) followed by the empty choice (id -1).
        SCUnionModel unionModel = new SCUnionModel();
        unionModel.setUnionId(-1l);
        unionModel.setUnionName("空");
        unionList.add(0, unionModel);

        SCUnionModel alliance = new SCUnionModel();
        alliance.setUnionId(-2l);
        alliance.setUnionName("示例商家协会");
        unionList.add(0, alliance);

        if (scUnions != null) {
            unionList.addAll(scUnions);
            // The scan includes the placeholders. Each official union is appended to officeIndexs
            // and officeIds, officeIndex ends at the last match, and every entry gets a picker
            // label keyed by its position.
            for (int i = 0; i < unionList.size(); i++) {
                if (unionList.get(i).getIsOfficial() == 1) {
                    isOffice = true;
                    officeIndex = i;
                    officeIndexs.add(i);
                    officeIds.add(unionList.get(i).getUnionId());
                }
                unionSelects.add(new SCSelectOptionModel(i, unionList.get(i).getUnionName()));
            }
        } else {
            for (int i = 0; i < unionList.size(); i++) {
                unionSelects.add(new SCSelectOptionModel(i, unionList.get(i).getUnionName()));
            }
        }

        // The attribution type and property name decide what is built; a type other than TEXT,
        // PIC, QRCODE or DATE adds nothing.
        if (model.getAttributions() != null && model.getAttributions().size() > 0) {
            for (int i = 0; i < model.getAttributions().size(); i++) {
                SCPosterArea area = model.getAttributions().get(i);
                if (area.getAttriEnum().equals("TEXT")) {
                    EditText editText = initEdit(null, area);

                    // Text fields are prefilled from the signed-in user, the car arguments, the
                    // company address or the template's own text; any other property name leaves
                    // the field empty.
                    if (area.getPropertyName().equals("phone")) {
                        editText.setText(SCUserInfoConfig.getUserinfo().getUsername());
                    } else if (area.getPropertyName().equals("fullName")) {
                        editText.setText(SCUserInfoConfig.getUserinfo().getFullname());
                    } else if (area.getPropertyName().equals("merchantName")) {
                        editText.setText(SCUserInfoConfig.getUserinfo().getMerchantName());
                    } else if (area.getPropertyName().equals("carName")) {
                        editText.setText(carName);
                    }else if (area.getPropertyName().equals("sellerMerchantName")) {
                        editText.setText(coSaleMerchantName);
                    }
                    else if (area.getPropertyName().equals("merchantAddress")) {
                        // Without company info the address field stays empty.
                        if (SCUserInfoConfig.getCompanyInfo() != null) {
                            editText.setText(SCUserInfoConfig.getCompanyInfo().getProvinceName() +
                                    SCUserInfoConfig.getCompanyInfo().getCityName() +
                                    SCUserInfoConfig.getCompanyInfo().getDistrictName() +
                                    SCUserInfoConfig.getCompanyInfo().getAddress());
                        }
                    } else if (area.getPropertyName().equals("customText")) {
                        editText.setText(area.getText());
                    }
                    editTexts.add(editText);

                } else if (area.getAttriEnum().equals("PIC")) {
                    // Picture areas get the outline background and the attribute index as tag;
                    // initImageView has already added them to the root.
                    ImageView imageView = initImageView(i, null, area);
                    imageView.setBackgroundResource(R.drawable.sc_stroke_bg);

                    // The union logo area puts an image and a text view at the same spot, so
                    // either a logo or a union name can show; setUnionData then shows the first
                    // entry and builds the picker.
                    if (area.getPropertyName().equals("unionPic")) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setCropToPadding(true);
                        imageView.setPadding(5, 2, 5, 2);
                        TextView textView = initTextView(i, null, area);
                        textView.setBackgroundResource(R.drawable.sc_stroke_bg);
                        images.add(new SCImageViewTypeModel(imageView, textView, "unionPic"));

                        if (unionList != null) {
                            // The new entry is the last one in images, so its position is the size
                            // minus one.
                            unionPicIndex = images.size() - 1;
                            setUnionData(unionList, imageView, textView);
                        }

                    } else if (area.getPropertyName().equals("middlePic")) {
                        // The size is kept for the crop box. From a car or order page the car
                        // picture loads in the background and is set when ready; otherwise the
                        // area starts empty.
                        middPicWidth = getX(area.getWidth());
                        middPicHeight = getY(area.getHeight());
                        imageView.setCropToPadding(true);
                        images.add(new SCImageViewTypeModel(imageView, null, "middlePic"));
                        if (from == 1 || from == 2) {
                            final ImageView middleView = imageView;
                            Glide.with(getContext()).load(SCImageUrlUtils.getImgUrl(carPic)).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    middleView.setImageBitmap(resource);
                                }
                            });
                        }
                    }

                } else if (area.getAttriEnum().equals("QRCODE")) {
                    ImageView imageView = initImageView(i, null, area);
                    imageView.setBackgroundResource(R.drawable.sc_stroke_bg);

                    // The size fields are set before createZXing, which reads them when its
                    // short-link reply arrives; each QR area overwrites the previous values.
                    zxingWidth = getX(area.getWidth());
                    zxingHeight = getY(area.getHeight());
                    imageView.setPadding(5, 5, 5, 5);
                    createZXing(imageView);
                    images.add(new SCImageViewTypeModel(imageView, null, "QRCODE"));

                } else if (area.getAttriEnum().equals("DATE")) {
                    // Date areas are not added to images or editTexts, so they are not clickable
                    // and setEditBg leaves them alone.
                    setDateView(area);
                }
            }
        }
        // Leaves no poster field focused after the rebuild.
        etFocus.requestFocus();
    }

    /**
     * Looks for the images entry whose image view tag equals the clicked view's tag, comparing as
     * int after unboxing. The union text view carries the same tag as its image, so tapping either
     * one opens the picker. A middle picture stores its position and opens the picture dialog, and
     * a QR area opens the link choice dialog. A tag with no match does nothing.
     */
    @Override
    public void onClick(View v) {
        int vTag = (Integer) v.getTag();
        for (int i = 0; i < images.size(); i++) {
            if ((Integer) images.get(i).getImageView().getTag() == vTag) {
                if (images.get(i).getType().equals("middlePic")) {
                    index = i;
                    showPicDialog(i);
                    return;
                } else if (images.get(i).getType().equals("unionPic")) {
                    unionPicIndex = i;
                    //选择联盟
                    pvUnionLogo.show();
                    return;
                } else if (images.get(i).getType().equals("QRCODE")) {
                    zxingPixIndex = i;
                    final int finalI = i;
                    // The QR dialog offers two links. The company link is redrawn at once. The car
                    // link opens the car picker, and onActivityResult finishes that path by
                    // redrawing the code and dismissing the dialog.
                    shareZXingDialog = SCZXingChangeDialogFragment.newInstance(isCompanyZxing);
                    shareZXingDialog.setZXingChangeListener(new SCZXingChangeDialogFragment.ZXingChangeListener() {
                        @Override
                        public void companyZXing() {
                            //生成公司二维码
                            createZXing(images.get(finalI).getImageView());
                            isCompanyZxing = true;
                            shareZXingDialog.dismiss();
                        }

                        @Override
                        public void carZxing() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("selectCar", true);
                            if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
                                bundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                            }
                            // merchantId is added only when the user info carries one.
                            startFragmentForResult(SCPosterDetailFragment.this, SCMultiCarShareSelectFragment.class, bundle, REQUEST_FOR_CAR);
                        }
                    });
                    shareZXingDialog.showAllowingStateLoss(this);
                    return;
                }
            }
        }
    }

    /**
     * Creates a text field at the area's scaled position with the area's size as its minimum,
     * styles it from the area and adds it to the root; the styling rules match setTextViewParams.
     */
    private EditText initEdit(EditText editText, SCPosterArea area) {
        final EditText editText1 = new EditText(getContext());
        editText1.setBackgroundResource(R.drawable.sc_stroke_bg);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getX(area.getWidth()), getY(area.getHeight()));
        layoutParams.setMargins(getX(area.getX()), getY(area.getY()), 0, 0);
        editText1.setMinHeight(getY(area.getHeight()));
        editText1.setMinWidth(getX(area.getWidth()));
        editText1.setLayoutParams(layoutParams);
        editText1.setPadding(5, 0, 5, 0);

        // Multi-line text aligns left with the default top gravity; single-line text follows
        // horizontalAlign l, c or r, and null or any other value centres it.
        if (area.getIsTextMultiLine() != null && area.getIsTextMultiLine() == 1) {
            editText1.setGravity(Gravity.LEFT);
        } else if (area.getHorizontalAlign() == null) {
            editText1.setGravity(Gravity.CENTER);
        } else if (area.getHorizontalAlign().equals("l")) {
            editText1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (area.getHorizontalAlign().equals("c")) {
            editText1.setGravity(Gravity.CENTER);
        } else if (area.getHorizontalAlign().equals("r")) {
            editText1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            editText1.setGravity(Gravity.CENTER);
        }

        if (area.getColor() != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the area colour has to be a valid colour string.
            editText1.setTextColor(Color.parseColor(area.getColor()));
        } else {
            editText1.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
        }
        // The font size defaults to 12 sp.
        if (area.getFontSize() == null) {
            editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, area.getFontSize());
        }
        // Each setTypeface replaces the previous one, so italic alone would undo bold; the final
        // check sets BOLD_ITALIC when both flags are 1.
        if (area.getBold() != null && area.getBold() == 1) {
            editText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (area.getItalic() != null && area.getItalic() == 1) {
            editText1.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        if (area.getBold() != null && area.getBold() == 1 && area.getItalic() != null && area.getItalic() == 1) {
            editText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        }
        if (area.getUnderLine() != null && area.getUnderLine() == 1) {
            // setFlags replaces all paint flags with the underline flag alone, which is why
            // anti-aliasing is switched back on right after.
            editText1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            editText1.getPaint().setAntiAlias(true);
        }
        if (area.getIsTextMultiLine() != null && area.getIsTextMultiLine() == 1) {
            editText1.setSingleLine(false);
        } else {
            editText1.setSingleLine(true);
        }

        rootView.addView(editText1);

        // Gaining focus shows the cursor. Losing focus sets the field's text again as its plain
        // string, hides the cursor and moves focus to the hidden field, so no field is left in
        // edit mode.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText1.setCursorVisible(true);
                } else {
                    if (!TextUtils.isEmpty(editText1.getText())) {
                        editText1.setText(editText1.getText().toString());
                    }
                    editText1.setCursorVisible(false);
                    etFocus.requestFocus();
                }
            }
        });
        return editText1;
    }

    /**
     * Image area at the scaled position, tagged with the attribute index so that clicks reach
     * onClick; PIC areas crop to fill, while QR areas keep the default scale type.
     */
    private ImageView initImageView(int tag, ImageView imageView, SCPosterArea area) {
        ImageView imageView1 = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getX(area.getWidth()), getY(area.getHeight()));
        layoutParams.setMargins(getX(area.getX()), getY(area.getY()), 0, 0);
        imageView1.setLayoutParams(layoutParams);
        imageView1.setTag(tag);
        imageView1.setOnClickListener(this);

        if (area.getAttriEnum().equals("PIC")) {
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        rootView.addView(imageView1);
        return imageView1;
    }

    /**
     * Text overlay for the union logo area, with the same position, tag and click handler as its
     * image view, styled by setTextViewParams.
     */
    private TextView initTextView(int tag, TextView textView, SCPosterArea area) {
        TextView textView1 = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getX(area.getWidth()), getY(area.getHeight()));
        layoutParams.setMargins(getX(area.getX()), getY(area.getY()), 0, 0);
        textView1.setLayoutParams(layoutParams);

        setTextViewParams(textView1, area);
        textView1.setTag(tag);
        textView1.setOnClickListener(this);
        rootView.addView(textView1);

        return textView1;
    }

    /**
     * Builds a read-only date badge. Calendar format 1 shows the day and then the month with the
     * week in the custom font, inside a rounded outline in the area colour. Any other format shows
     * today between two bars. Without an area colour the format-1 layout recolours only its first
     * text.
     */
    private void setDateView(SCPosterArea area) {
        View dateView;
        if (area.getCalendarFormatter() != null && area.getCalendarFormatter() == 1) {
            // Inflated without a parent, so the layout params are set below, before the view is
            // added to the root.
            dateView = LayoutInflater.from(getContext()).inflate(R.layout.layout_poster_date_1, null);
            TextView tvDate1 = (TextView) dateView.findViewById(R.id.tvDate11);
            TextView tvDate2 = (TextView) dateView.findViewById(R.id.tvDate12);
            tvDate1.setTypeface(FontsUtil.getInstance(getContext()).getTypeface());
            tvDate2.setTypeface(FontsUtil.getInstance(getContext()).getTypeface());
            tvDate1.setText(SCTimeUtils.getDay() + "");
            tvDate2.setText(SCTimeUtils.getMonth() + SCTimeUtils.getWeek());

            if (area.getColor() != null) {
                tvDate1.setTextColor(Color.parseColor(area.getColor()));
                tvDate2.setTextColor(Color.parseColor(area.getColor()));
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(10);
                gd.setStroke(2, Color.parseColor(area.getColor()));
                dateView.setBackgroundDrawable(gd);
            } else {
                tvDate1.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
            }

        } else {
            dateView = LayoutInflater.from(getContext()).inflate(R.layout.layout_poster_date_2, null);
            TextView tvDate = (TextView) dateView.findViewById(R.id.tvDate2);
            View vTop = dateView.findViewById(R.id.vTop);
            View vBottom = dateView.findViewById(R.id.vBottom);
            // The pattern gives four-digit year, month and day separated by dots, formatted from
            // the current time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

            if (area.getColor() != null) {
                tvDate.setTextColor(Color.parseColor(area.getColor()));
                vTop.setBackgroundColor(Color.parseColor(area.getColor()));
                vBottom.setBackgroundColor(Color.parseColor(area.getColor()));
            } else {
                tvDate.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                vTop.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                vBottom.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.text_black));
            }
            tvDate.setText(sdf.format(new Date()));
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getX(area.getWidth()), getY(area.getHeight()));
        layoutParams.setMargins(getX(area.getX()), getY(area.getY()), 0, 0);
        dateView.setLayoutParams(layoutParams);
        rootView.addView(dateView);
    }

    /**
     * Applies the same alignment, colour, size, style and line rules as initEdit, here to the
     * union logo text.
     */
    private void setTextViewParams(TextView textView1, SCPosterArea area) {
        if (area.getIsTextMultiLine() != null && area.getIsTextMultiLine() == 1) {
            textView1.setGravity(Gravity.LEFT);
        } else if (area.getHorizontalAlign() == null) {
            textView1.setGravity(Gravity.CENTER);
        } else if (area.getHorizontalAlign().equals("l")) {
            textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (area.getHorizontalAlign().equals("c")) {
            textView1.setGravity(Gravity.CENTER);
        } else if (area.getHorizontalAlign().equals("r")) {
            textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            textView1.setGravity(Gravity.CENTER);
        }

        if (area.getColor() != null) {
            textView1.setTextColor(Color.parseColor(area.getColor()));
        } else {
            textView1.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
        }
        if (area.getFontSize() == null) {
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, area.getFontSize());
        }
        if (area.getBold() != null && area.getBold() == 1) {
            textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (area.getItalic() != null && area.getItalic() == 1) {
            textView1.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        if (area.getBold() != null && area.getBold() == 1 && area.getItalic() != null && area.getItalic() == 1) {
            textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        }
        if (area.getUnderLine() != null && area.getUnderLine() == 1) {
            textView1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView1.getPaint().setAntiAlias(true);
        }
        if (area.getIsTextMultiLine() != null && area.getIsTextMultiLine() == 1) {
            textView1.setSingleLine(false);
        } else {
            textView1.setSingleLine(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A from value of 0 shows no menu; any other value gets the change-template entry.
        if (from == 0) {
            return;
        }
        inflater.inflate(R.menu.menu_poster_change, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The change-template entry opens the dialog, and the item is still passed on to the base
        // class.
        if (item.getItemId() == R.id.menu_change_poster) {
            showPosterDialog();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the template dialog with the stored poster list. A pick replaces posterId, closes the
     * dialog and reloads, and the detail reply then rebuilds the poster.
     */
    private void showPosterDialog() {
        //更改模板
        changeDialog = new SCChangePosterDialog();
        changeDialog.showAllowingStateLoss(this);
        changeDialog.setItemClickListener(new SCChangePosterDialog.ItemClickListener() {
            @Override
            public void itemClick(long id) {
                //修改海报模板id
                posterId = id;
                changeDialog.dismissDialog();
                getApi();
            }
        });
        // The list is handed over after the dialog is shown.
        changeDialog.setPosterList(posterLists);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Replies are told apart by the request's url string id.
        switch (messageId) {
            case R.string.url_poster_list:
                SCPosterListResponse response = (SCPosterListResponse) data.getData();
                // The first template in the list is shown; an empty or missing list leaves the
                // poster unbuilt and posterLists unchanged.
                if (response != null && response.getResultList() != null && response.getResultList().size() > 0) {
                    posterId = response.getResultList().get(0).getPosterId();
                    getApi();
                    posterLists = response.getResultList();
                }
                break;
            case R.string.url_poster_detail:
                SCPosterDetailModel posterModel = (SCPosterDetailModel) data.getData();
                // The share text is stored before the rebuild so the circle share uses this
                // template's text.
                sharingCopy = posterModel.getSharingCopy();
                setDataView(posterModel);
                break;
            case R.string.url_get_union_detail:
                unionDetail = (SCUnionDetailResponse) data.getData();
                // setUnionLogo draws the official union at officeIndex from this reply.
                setUnionLogo();
                break;
            case R.string.url_config:
                SCConfigDepositResponse configResponse = (SCConfigDepositResponse) data.getData();
                // The buyer poster is preferred; the seller poster is used only when the buyer one
                // is null.
                if (configResponse.getCarOrderBuyerPoster() != null) {
                    posterId = configResponse.getCarOrderBuyerPoster();
                } else {
                    posterId = configResponse.getCarOrderSellerPoster();
                }
                getApi();
                break;
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {

    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Any request failure reported to this listener shows the error text; the short-link
        // request in createZXing has its own handler instead.
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * With a second logo, the image view shows it after an asynchronous load, which writes into
     * the entry at whatever unionPicIndex is when the load finishes. Without one, the text view
     * shows the name of the unionList entry at officeIndex, or empty text for the id -1 choice.
     */
    private void setUnionLogo() {
        if (unionDetail != null && !StringUtils.isEmpty(unionDetail.getUnionLogo2())) {
            images.get(unionPicIndex).getImageView().setVisibility(View.VISIBLE);
            images.get(unionPicIndex).getTextView().setVisibility(View.GONE);
            Glide.with(getContext()).load(SCImageUrlUtils.getImgUrl(unionDetail.getUnionLogo2())).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    images.get(unionPicIndex).getImageView().setImageBitmap(resource);
                }
            });
        } else {
            images.get(unionPicIndex).getImageView().setVisibility(View.GONE);
            images.get(unionPicIndex).getTextView().setVisibility(View.VISIBLE);
            if (unionList.get(officeIndex).getUnionId() == -1) {
                images.get(unionPicIndex).getTextView().setText("");
            } else {
                images.get(unionPicIndex).getTextView().setText(unionList.get(officeIndex).getUnionName());
            }
        }
    }

    /**
     * Multiplies before dividing so integer truncation loses less than one pixel: with vWidth 720,
     * x 540 gives 720 * 540 / 1080 = 360.
     */
    private int getX(int x) {
        return vWidth * x / 1080;
    }

    /**
     * Also scales by width: the root height was set to vWidth * 1920 / 1080, so one factor fits
     * both axes, and with vWidth 720 the design bottom y 1920 maps to 1280.
     */
    private int getY(int y) {
        return vWidth * y / 1080;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. A car pick switches the QR to the car link and redraws it
        // at zxingPixIndex. A crop result decodes imageOutputPath into the picture at midPicIndex,
        // and decodeFile returns null for an unreadable file, which clears that picture. Every OK
        // result is then also given to the photo helper for its own capture and gallery request
        // codes.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_CAR) {
                SCStockCarModel car = (SCStockCarModel) data.getExtras().getSerializable("car");
                if (1 == car.getCarType()) {
                    carUrl=SCAppConfig.H5_SHARE_CAR_DETAIL;
                } else {
                    carUrl=SCAppConfig.H5_SHARE_CAR_DETAIL;
                }
                isCompanyZxing = false;
                carId = car.getCarId();
                createZXing(images.get(zxingPixIndex).getImageView());
                shareZXingDialog.dismiss();
            } else if (requestCode == REQUEST_FOR_CROP) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageOutputPath);
                images.get(midPicIndex).getImageView().setImageBitmap(bitmap);
            }
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the crop box as "left, top, right, bottom", centred across the screen with the middle
     * picture's scaled size and its top at half the screen height minus a quarter of the screen
     * width. For a 1080 by 1920 screen and a 600 by 400 area: left 540 - 300 = 240, right 840, top
     * 960 - 270 = 690, bottom 1090.
     */
    private String getCropAreaStr() {

        int screenWidth = SCScreenUtils.getScreenWidth(getContext());
        int screenHeight = SCScreenUtils.getScreenHeight(getContext());

        int startPointX = (screenWidth / 2) - (middPicWidth / 2);
        int endPointX = (screenWidth / 2) + (middPicWidth / 2);
        int startPointY = (screenHeight / 2) - ((screenWidth / 2) / 2);

        String result = startPointX + ", " + startPointY + ", " + endPointX + ", " + (startPointY + middPicHeight);
        return result;
    }

    /**
     * Builds the QR link, shortens it through the API and draws the result into imageView. The
     * parameters are a JSON object carrying user ids when signed in and merchant ids for a
     * registered merchant, Base64-encoded into the params query value. The company link is based
     * on companyUrl, and the car link on carUrl with carId added.
     */
    private void createZXing(final ImageView imageView) {
        JSONObject object = new JSONObject();
        if (SCUserInfoConfig.isLogin()) {
            object.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
            object.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
        }

        if (SCUserInfoConfig.isRegisterMerchant()) {
            object.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
            object.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        }


        final String web;
        if (isCompanyZxing) {
            if (object.toJSONString().length() > 0) {
                web=companyUrl+"?params="+ Base64Utils.encodeToString(object.toJSONString().getBytes());
            }else {
                web=companyUrl;
            }
        } else {
            object.put("carId", carId);
            web=carUrl+"?params="+ Base64Utils.encodeToString(object.toJSONString().getBytes());
        }

        // On success the short link is drawn only when both QR sizes are positive; on failure the
        // full link is drawn instead, and both paths pass the scaled sizes through dip2px to size
        // the bitmap.
        SCApiManager.instance().getShortUrl(this, web, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
                if (zxingWidth > 0 && zxingHeight > 0) {
                    Bitmap bitmap = SCQRCodeUtil.createQRCodeBitmap((String) data.getData(), Util.dip2px(getContext(), zxingWidth), Util.dip2px(getContext(), zxingHeight));
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String error) {
                Bitmap bitmap = SCQRCodeUtil.createQRCodeBitmap(web, Util.dip2px(getContext(), zxingWidth), Util.dip2px(getContext(), zxingHeight));
                imageView.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Builds the union picker; confirm returns the selection and closes it, while cancel or a tap
     * outside closes it without a selection.
     */
    private void iniUnionLogoPicker() {
        pvUnionLogo = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With official unions, the selection is compared with every official position. A
                // match stores officeIndex and requests that union's detail, whose reply draws it
                // through setUnionLogo. Each non-matching position applies setSCUnionLogo to the
                // selection. Example: with officeIndexs [3], picking 3 requests the detail and
                // picking 0 shows the sample logo.
                if (isOffice) {
                    for (int i = 0; i < officeIndexs.size(); i++) {
                        if (options1 == officeIndexs.get(i)) {//选中的是官方联盟
                            officeIndex = options1;
                            SCApiManager.instance().getUnionDetail(SCPosterDetailFragment.this, null, officeIds.get(i), 0, SCPosterDetailFragment.this);
                        } else {
                            setSCUnionLogo(options1);
                        }
                    }
                } else {
                    //没有官方联盟
                    setSCUnionLogo(options1);
                }
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvUnionLogo.returnData();
                                pvUnionLogo.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvUnionLogo.dismiss();
                            }
                        });

                    }
                }).setOutSideCancelable(true)
                .build();

        // The picker shows unionSelects, so its option indexes are unionList positions.
        pvUnionLogo.setPicker(unionSelects);
    }

    /**
     * Shows the unionList entry at position in the logo area: id -1 gives empty text, id -2 the
     * bundled sample logo image, and any other union its name as text. After setDataView, position
     * 0 is the sample entry.
     */
    private void setSCUnionLogo(int position) {
        images.get(unionPicIndex).getImageView().setVisibility(View.GONE);
        images.get(unionPicIndex).getTextView().setVisibility(View.VISIBLE);
        if (unionList.get(position).getUnionId() == -1l) {
            images.get(unionPicIndex).getTextView().setText("");
        } else if (unionList.get(position).getUnionId() == -2l) {
            images.get(unionPicIndex).getImageView().setVisibility(View.VISIBLE);
            images.get(unionPicIndex).getTextView().setVisibility(View.GONE);
            images.get(unionPicIndex).getImageView().setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.icon_sc_union));
        } else {
            images.get(unionPicIndex).getTextView().setText(unionList.get(position).getUnionName());
        }
    }

    private void setUnionData(List<SCUnionModel> unionList, ImageView iv, TextView tv) {
        if (unionList != null && unionList.size() > 0) {
            // Starts the logo area on entry 0, the sample logo, then builds a fresh picker over
            // the current union labels.
            setSCUnionLogo(0);
        }
        iniUnionLogoPicker();
    }

    /**
     * Applies one background to every text field and to the image and text views of every picture,
     * logo and QR area; prepareShare passes a transparent one for the snapshot and the outline for
     * editing, and date views are not touched.
     */
    private void setEditBg(int bgId) {
        if (editTexts != null && editTexts.size() > 0) {
            for (int i = 0; i < editTexts.size(); i++) {
                editTexts.get(i).setBackgroundResource(bgId);
            }
        }
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getImageView() != null) {
                    images.get(i).getImageView().setBackgroundResource(bgId);
                }
                if (images.get(i).getTextView() != null) {
                    images.get(i).getTextView().setBackgroundResource(bgId);
                }
            }
        }
    }

    /**
     * Creates the photo helper on the first call and wraps it in a proxy bound to this fragment,
     * so calls that need permissions go through invoke first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Makes sure the helper exists and sets the 1:1 crop options.
     */
    private void initTakeData() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }

    /**
     * Names the file from the current time under Pictures/temp and returns a Uri by API level.
     * Below N it is a file Uri. From N up to P it is a MediaStore entry holding that file path.
     * From Q it is a MediaStore entry with relative path, display name and JPEG type. The
     * directory is created on every level, and insert may return null.
     */
    private Uri getImageCropUri() {
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "/temp/" + filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            return getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "temp");
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The crop output goes to temp under the external storage root, named by the current time
        // with no extension. The crop screen gets the original image path and the crop box, and
        // its result comes back under REQUEST_FOR_CROP.
        imageOutputPath = android.os.Environment.getExternalStorageDirectory() + "/temp/" + System.currentTimeMillis();
        Intent intent = ImageCropActivity.createIntent(getActivity(), result.getImage().getOriginalPath(),
                imageOutputPath, getCropAreaStr(),false);
        startActivityForResult(intent, REQUEST_FOR_CROP);

    }

    /**
     * A cancelled capture leaves the picture unchanged.
     */
    @Override
    public void takeCancel() {

    }

    /**
     * A failed capture is ignored and shows no message.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * Called by the proxy before a photo action; a WAIT answer means a permission request is
     * pending, so the parameter is kept for onRequestPermissionsResult to resume it.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The save result goes to its annotated handlers and every result to the photo helper.
        // Beyond that, only the camera request code is handled. Any denial stops the picture
        // dialog from reopening. A never-ask-again denial also shows the settings dialog, created
        // once and reused, and ends the scan.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE) {
            MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
        // Every result also goes to the photo helper's permission manager with the stored
        // invokeParam, which stays null unless invoke saw WAIT.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA:
                boolean flag = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        //权限被拒绝
                        String permission = permissions[i];
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                            //被拒绝一次
                            flag = true;
                        } else {
                            //拒绝且不再提醒
                            flag = true;
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            // This break leaves only the for loop; the flag check below still
                            // runs.
                            break;
                        }

                    }
                }
                if (!flag) {
                    showPicDialog(index);
                }
                break;
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Closes the host activity when MPermission reports a camera denial.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        finishActivity();
    }

    /**
     * Records the target images position, builds the dialog only once, and attaches a new click
     * handler to each entry every time the dialog is shown.
     */
    private void showPicDialog(int i) {
        midPicIndex = i;
        if (picDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_select_pic, null);
            picDialog = DialogUtil.getDialog(getContext(), view);
            tvCamera = view.findViewById(R.id.tvCamera);
            tvAlbum = view.findViewById(R.id.tvAlbum);
            tvCancel = view.findViewById(R.id.tvCancel);
        }
        tvCamera.setOnClickListener(new DialogClick());
        tvAlbum.setOnClickListener(new DialogClick());
        tvCancel.setOnClickListener(new DialogClick());
        picDialog.show();
    }

    /**
     * Handles the picture dialog entries. Camera and gallery first check their permission. Without
     * it, a confirm dialog explains the request and asks through MPermission, leaving the picture
     * dialog open. With it, the photo helper starts the capture or pick, whose result reaches
     * takeSuccess and then the crop screen.
     */
    class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvCamera:
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请相机拍照权限");
                        dialog.addValues("content", "申请相机拍照权限，用于调用相机拍摄图片上传");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());

                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MPermission.with(SCPosterDetailFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                        .permissions(BASIC_PERMISSIONS)
                                        .request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Each capture gets a new time-named Uri, so an earlier photo is not
                        // written over.
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromCapture(imageUri);
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvAlbum:
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请文件读写存储权限");
                        dialog.addValues("content", "申请文件读写权限，用于选择媒体图片上传");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());

                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MPermission.with(SCPosterDetailFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_STROGE)
                                        .permissions(STORAGE_PERMISSIONS)
                                        .request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        takePhoto.onPickFromGallery();
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvCancel:
                    picDialog.dismiss();
                    break;
            }
        }
    }

}
