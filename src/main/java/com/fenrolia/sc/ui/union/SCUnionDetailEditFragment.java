/*
 * Shows one union's details with a header (logo, name, badge, total stock, rule, verify link)
 * above a member list, and lets a leader with union-manager permission edit it. initView reads the
 * arguments to fix unionId and the leader flag, then requests the union detail and the signed-in
 * merchant's detail. Every reply comes back through onSuccess or onFail, dispatched on the
 * request's string resource id. A detail reply fills the views and, for a registered merchant,
 * requests user info and apply status; these decide which toolbar menu is inflated and whether the
 * verify link shows. A logo change runs picker, TakePhoto crop, credential request, upload,
 * editUnion, then a detail reload, while name, rule and member screens report back through
 * onActivityResult.
 */
package com.fenrolia.sc.ui.union;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCIsApplyResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUnionDetailMemberModel;
import com.fenrolia.sc.model.SCUnionDetailResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.union.adapter.SCUnionEditCompanyAdapater;
import com.fenrolia.sc.ui.unionstock.SCUnionStockFragment;
import com.fenrolia.sc.utils.BitmapUtil;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.crop.ImageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own API calls, its view clicks, TakePhoto results and TakePhoto's
 * permission check, so the same instance is passed to SCApiManager, the header views and
 * TakePhotoImpl.
 */
public class SCUnionDetailEditFragment extends BaseActivityFragment implements SCResponseListener, View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.rvCompany)
    RecyclerView rvCompany;
    /**
     * Created empty in initView; its data is replaced by setView each time a detail reply arrives.
     */
    private SCUnionEditCompanyAdapater companyAdapater;
    /**
     * Container drawn off-screen into a bitmap to build the round header logo, then hidden again.
     */
    private RelativeLayout rvImages;
    private ImageView ivHotUnion, ivHotUnionLogo, ivHotUnionName;
    private TextView tvHotUnionName, tvHotTotalStock, tvHotRule, tvCooperationUnion, tvYanzhen;
    private TextView tvUnionName, tvTotalStock, etUnionName, etUnionRule;
    private View rlTotalStock;
    private ImageView ivUnionLogoNext, ivUnionNameNext, ivUnionRuleNext;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    private RoundedImageView ivUnionLogo;
    private View vUnionLogo;
    private View vUnionName;
    private View vUnionRule;
    /**
     * Last merchant detail received; it is also written to SCUserInfoConfig as the company info
     * that the join menu and the logout dialog read.
     */
    SCMerchantDetailModel scMerchantDetailModel;
    private String unionLogoUrl;
    /**
     * Key for every union request; taken from the "union" model when one is passed, otherwise from
     * the "unionId" argument.
     */
    private Long unionId;
    private SCUnionModel unionModel;
    private boolean isHotUnion;
    /**
     * Stays null unless the user is a registered merchant; while null, setView sends neither the
     * user-info request nor the apply-status request, and the stock bundle leaves out
     * "merchantId".
     */
    private Long merchantId = null;
    /**
     * Latest detail reply; the click handlers, the upload callback and the apply-status branch all
     * read it, so they expect a detail to have loaded.
     */
    private SCUnionDetailResponse unionDetail;

    /**
     * Passed to getUnionDetail; copied from the model's getIsLeader, with 0 when that value is
     * null or no model was given.
     */
    private int leader = 0;
    private int toType = 0;//默认

    /**
     * Defaults to 10 when the argument is missing; only the value 1 keeps "isOpenUnion" out of the
     * stock screen bundle.
     */
    private Integer orderType = 0;
    /**
     * Recomputed by showView on each detail and user-info reply by comparing merchantId with the
     * union leader id.
     */
    private boolean isLeader;


    //权限申请自定义码
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_READ = 1008;
    /**
     * onRequestPermissionsResult reacts only to this code, reopening the picture picker once every
     * requested permission is granted.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    private TakePhoto takePhoto;
    /**
     * Set after a successful edit so that the reload does not request user info again; each
     * user-info reply inflates menu items into the same menu.
     */
    private boolean isTitle = false;
    /**
     * Holds the single path picked in takeSuccess; the upload started by the credential reply
     * reads it.
     */
    protected ArrayList<String> picList = new ArrayList<>();
    private Dialog picDialog;
    private TextView tvCamera, tvAlbum, tvCancel;
    private Uri imageUri;
    /**
     * Square crop settings built in initTakeData and reused for both camera and gallery picks.
     */
    private CropOptions cropOptions;
    /**
     * Kept when TakePhoto's permission check answers WAIT.
     */
    private InvokeParam invokeParam;
    private CompressConfig compressConfig;
    /**
     * Computed once in getData from the cached user info and used to let members open member
     * screens; the user-info reply works with a local variable of the same name and leaves this
     * field unchanged.
     */
    private boolean isMyUnion = false;
    /**
     * isClick makes the next apply-status reply navigate instead of only updating the verify link;
     * isUser is set after members are added or removed so that the following reload skips the
     * user-info and apply-status requests.
     */
    boolean isClick = false, isUser = false;

    /**
     * Requested with the camera request code when the camera option lacks permission.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Requested with the read request code when the gallery option lacks permission.
     */
    private final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Member list shown by the adapter and serialized into the bundles for the add and remove
     * screens; setView clears and refills it on each detail reply.
     */
    private List<SCUnionDetailMemberModel> companys = new ArrayList<>();
    private SCIsApplyResponse applyResponse;
    /**
     * Result codes for onActivityResult: the two member screens trigger a reload, while the name
     * and rule screens patch the cached unionDetail directly.
     */
    private static final int REQUEST_FOR_SELECT_MERCHANT = 10002;
    private static final int REQUEST_FOR_UPDATE_NAME = 10003;
    private static final int REQUEST_FOR_UPDATE_RULE = 10004;
    private static final int REQUEST_FOR_REMOVE_MERCHANT = 10005;
    public static final int UNION_MY = 1;
    public static final int UNION_GM = 2;
    /**
     * Created on the first credential reply and reused for later uploads.
     */
    private ProgressDialog proDialog;
    /**
     * Captured with the inflater in onCreateOptionsMenu; items are inflated into it later, when
     * the user-info reply arrives.
     */
    private Menu menu;
    MenuItem menuOperate;
    /**
     * Popup for add, remove and disband, built on first use and reused after that.
     */
    private SCPopuWindow pwMenu;
    View llMenuDisband;
    /**
     * Tracks whether the operate item should be visible, since the menu may not exist yet when
     * showView runs.
     */
    boolean showMenu;
    private MenuInflater inflater;
    /**
     * Boxed value read from arguments with default 0; it is unboxed whenever it is put into a
     * bundle.
     */
    private Integer isOpenUnion;
    /**
     * Copy of the detail that the user-info branch hands back to showView after inflating menu
     * items.
     */
    private SCUnionDetailResponse scUnionDetailResponse;
    /**
     * Built once with its texts; later calls only show it again.
     */
    private SCLogoutDialogFragment dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Gives TakePhoto the saved bundle so it can restore what onSaveInstanceState stored for
        // it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its state before the fragment's own state is saved.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        View llStatusBar = findViewById(R.id.llStatusBar);
        addStatusBarView((LinearLayout) llStatusBar, R.color.backgroud_yellow, 0);
        initToolbar();
        getData();
        getApi(loadingView);
        getMerchantInfoApi();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCompany.setLayoutManager(layoutManager);
        // Starts with an empty list; the header is attached here and member rows arrive with the
        // first detail reply.
        companyAdapater = new SCUnionEditCompanyAdapater(getContext(), new ArrayList<>());
        rvCompany.setAdapter(companyAdapater);
        companyAdapater.addHeaderView(initHotHeaderView());

        companyAdapater.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Rows can be real members or entries with merchant id -1 or -2, which open the
                // add screen or the remove screen.
                SCUnionDetailMemberModel memberModel = companyAdapater.getItem(i);
                // Paying members and members of this union may open rows; everyone else only gets
                // the frozen check and the login prompt.
                if (SCUserInfoConfig.isPayMoneyMember() || isMyUnion) {
                    Long merchantId = memberModel.getMerchantId();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isEdit", true);
                    bundle.putLong("unionId", unionDetail.getUnionId());
                    bundle.putSerializable("company", (Serializable) companys);
                    if (merchantId == -1) {
                        startFragmentForResult(SCUnionDetailEditFragment.this, SCUnionCreateCompanySelectFragment.class, bundle, REQUEST_FOR_SELECT_MERCHANT);
                    } else if (merchantId == -2) {
                        bundle.putSerializable("company", (Serializable) companys);
                        startFragmentForResult(SCUnionDetailEditFragment.this, SCUnionRemoveCompanySelectFragment.class, bundle, REQUEST_FOR_REMOVE_MERCHANT);
                    } else {
                        if (SCUserInfoConfig.isOfficeUnion()) {
                            // In office-union mode only members whose getPendingAgree is exactly 0
                            // open the business details; a null or nonzero value makes the tap do
                            // nothing.
                            if (null == memberModel.getPendingAgree() || 0 != memberModel.getPendingAgree()) {
                                return;
                            }
                            Bundle bundle2 = new Bundle();
                            bundle2.putLong("merchantId", memberModel.getMerchantId());
                            bundle2.putBoolean("isHotUnion", isHotUnion);
                            bundle2.putInt("isOpenUnion", isOpenUnion);
                            bundle2.putLong("unionId", unionId);
                            startFragment(SCUnionDetailEditFragment.this, SCBusinessDetailsFragment.class, bundle2);
                        } else {
                            Bundle bundle2 = new Bundle();
                            bundle2.putLong("unionId", unionId);
                            bundle2.putLong("merchantId", memberModel.getMerchantId());
                            bundle2.putBoolean("isHotUnion", isHotUnion);
                            bundle2.putInt("isOpenUnion", isOpenUnion);
                            startFragment(SCUnionDetailEditFragment.this, SCBusinessDetailsFragment.class, bundle2);
                        }
                    }
                } else {//非联盟成员
                    // Tapping a row whose getStatus is not null and whose getMerchantStatus is 3
                    // shows a toast and stops there.
                    if (null != memberModel.getStatus() && 3 == memberModel.getMerchantStatus()) {
                        ToastShowUtils.showTipToast("经销商已被冻结，无法查看");
                        return;
                    }
                    //"游客模式"返回登录页变成功
                    if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()) {
                        // The login callback is empty, so a successful login changes nothing on
                        // this screen.
                        SCLoginWrapHelper.checkLogin(SCUnionDetailEditFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                            @Override
                            public void onLoginSuccess(int result, BaseActivity activity, Bundle data) {
                            }

                        });
                    }
                }
            }
        });

        initTakeData();
    }

    private void initToolbar() {
        // Sets the toolbar up only when hosted by an AppCompatActivity; the title text is blanked
        // and the up arrow enabled.
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof AppCompatActivity) {
            final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.backgroud_yellow));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getData() {
        // Reads arguments first and lets a passed union model override unionId; for example a
        // model with unionId 7 and a null isLeader gives unionId 7 and leader 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            isHotUnion = getArguments().getBoolean("hot", false);
            unionModel = (SCUnionModel) getArguments().getSerializable("union");
            // Missing orderType becomes 10, which later makes the stock screen receive isOpenUnion
            // 1.
            orderType = getArguments().getInt("orderType", 10);
            toType = getArguments().getInt("toType");
            isOpenUnion = getArguments().getInt("isOpenUnion", 0);
            if (null == unionModel) {
                unionId = getArguments().getLong("unionId");
            }
        }
        if (null != unionModel) {
            leader = null == unionModel.getIsLeader() ? 0 : unionModel.getIsLeader();
            unionId = unionModel.getUnionId();
        }
        // Membership is found by scanning the cached union list for an equal id; Long.equals
        // compares values, so separately boxed ids still match.
        if (SCUserInfoConfig.isRegisterMerchant()) {
            merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
            List<SCUnionModel> scUnions = SCUserInfoConfig.getUserinfo().getScUnions();
            if (null != scUnions) {
                for (SCUnionModel scUnionModel : scUnions) {
                    if (unionId.equals(scUnionModel.getUnionId())) {
                        isMyUnion = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The first load and the retry button pass the loading view; reloads after edits and member
     * changes pass null.
     */
    private void getApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().getUnionDetail(this, loadingView, unionId, leader, this);
    }

    private void joinUnionApi() {
        // Sends the merchant, the cached user id and the union; success shows the returned message
        // as a toast.
        SCApiManager.instance().joinUnion(this, merchantId, SCUserInfoConfig.getUserinfo().getUserId(), unionId, this);
    }

    private void isApplyApi() {
        // Asks whether this merchant has already applied to verify the union, passing the fixed
        // type 2; the reply is handled in the url_isApply branch.
        SCApiManager.instance().unionIsApply(this, merchantId, unionId, 2, this);
    }

    private void getMerchantInfoApi() {
        // Skips the request when there is no cached user or no merchant id; otherwise the reply
        // refreshes the saved company info.
        if ((null == SCUserInfoConfig.getUserinfo()) || (null == SCUserInfoConfig.getUserinfo().getMerchantId())) {
            return;
        }
        SCApiManager.instance().getMerchantDetail(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    private void getUser() {
        // Its reply both chooses which menu to inflate and re-runs showView.
        SCApiManager.instance().getUserInfo(this, this);
    }

    private void layoutView(View view, int width, int height) {
        // Lays out a view that is not attached to the window so it can be drawn to a bitmap: the
        // width is exact, the height at most the given value, and the final layout uses the
        // measured size. For 68 dp on a 3x screen both limits are 204 px.
        view.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private View initHotHeaderView() {
        // The header is inflated once; its views are kept in fields that setView and showView
        // update later.
        View headerView = View.inflate(getContext(), R.layout.sc_layout_union_hot_detail_header, null);
        rvImages = (RelativeLayout) headerView.findViewById(R.id.rv_images);
        ivHotUnion = (ImageView) headerView.findViewById(R.id.ivHotUnion);
        ivHotUnionLogo = (ImageView) headerView.findViewById(R.id.ivHotUnionLogo);
        tvHotUnionName = (TextView) headerView.findViewById(R.id.tvHotUnionName);
        ivHotUnionName = (ImageView) headerView.findViewById(R.id.ivHotUnionName);
        tvHotTotalStock = (TextView) headerView.findViewById(R.id.tvHotTotalStock);
        tvHotRule = (TextView) headerView.findViewById(R.id.tvHotRule);
        tvCooperationUnion = (TextView) headerView.findViewById(R.id.tvCooperationUnion);
        tvYanzhen = (TextView) headerView.findViewById(R.id.tvYanzhen);

        // These three listeners apply to every viewer; the logo and name edit listeners are added
        // in showView, and only for manager leaders.
        headerView.findViewById(R.id.llHotTotalStock).setOnClickListener(this);
        headerView.findViewById(R.id.llHotRule).setOnClickListener(this);
        headerView.findViewById(R.id.tvYanzhen).setOnClickListener(this);

        return headerView;
    }

    private void setView(SCUnionDetailResponse unionDetail) {
        // Keeps the detail for the later showView call made from the user-info branch.
        this.scUnionDetailResponse = unionDetail;
        showView(unionDetail);
        // After a member change isUser is true and the user and apply requests are skipped; after
        // an edit isTitle skips only the user request.
        if (!isUser) {
            if (null != merchantId) {
                if (!isTitle) getUser();
                isApplyApi();
            }
        }

        // An official union wins over union type 2; for example isOfficial 1 with union type 2
        // shows the official badge. Both values are unboxed here.
        if (unionDetail.getIsOfficial() == 1) {
            tvCooperationUnion.setVisibility(View.VISIBLE);
            tvCooperationUnion.setText("官方联盟");
            tvCooperationUnion.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.color_EF4E0B));
        } else if (unionDetail.getUnionType() == 2) {
            tvCooperationUnion.setVisibility(View.VISIBLE);
            tvCooperationUnion.setText("认证联盟");
            tvCooperationUnion.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.text_yellow));
        } else {
            tvCooperationUnion.setVisibility(View.GONE);
        }
        layoutView(rvImages, ResourceUtils.dipToPx(getContext(), 68), ResourceUtils.dipToPx(getContext(), 68));
        ivHotUnionLogo.setImageResource(R.mipmap.pic_default_union_logo_round);
        Glide.with(getContext()).load(SCImageUrlUtils.getImgUrl(unionDetail.getUnionLogo()))
                .asBitmap()
                .error(R.mipmap.pic_default_union_logo_round)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Lays the container out again because it was set to GONE after the first
                        // drawing.
                        layoutView(rvImages, ResourceUtils.dipToPx(getContext(), 68), ResourceUtils.dipToPx(getContext(), 68));
                        rvImages.setVisibility(View.VISIBLE);
                        ivHotUnionLogo.setImageBitmap(resource);
                        Bitmap bitmap = BitmapUtil.loadBitmapFromView1(rvImages);
                        ivHotUnion.setImageBitmap(ImageUtil.toRoundBitmap(bitmap));
                        rvImages.setVisibility(View.GONE);
                    }
                });
        Bitmap bitmap = BitmapUtil.loadBitmapFromView1(rvImages);
        ivHotUnion.setImageBitmap(ImageUtil.toRoundBitmap(bitmap));
        rvImages.setVisibility(View.GONE);
        tvHotUnionName.setText(unionDetail.getUnionName());
        tvHotTotalStock.setText("总库存（" + unionDetail.getStockNum() + "）");

        // The shared list is refilled in place so that the member screens opened later receive the
        // current members.
        companys.clear();
        companys.addAll(unionDetail.getMerchants());
        companyAdapater.setNewData(companys);
    }

    private void showView(SCUnionDetailResponse unionDetail) {
        // Guards the call from the user-info branch, which can run before any detail has arrived.
        if (unionDetail == null) return;
        ivHotUnionName.setVisibility(View.GONE);
        if (null == merchantId) {
            isLeader = false;
        } else if (merchantId.equals(unionDetail.getUnionLeaderId())) {
            isLeader = true;
            if (SCPermissionsConfig.isUnionManager()) {
                ivHotUnionLogo.setOnClickListener(this);
                ivHotUnionName.setVisibility(View.VISIBLE);
                ivHotUnion.setOnClickListener(this);
                ivHotUnionName.setOnClickListener(this);
                showMenu = true;
                // The operate item exists only after the user-info reply has inflated a menu, so
                // both the menu and the item are checked before use.
                if (null != menu && null != menu.findItem(R.id.menuOperate))
                    menu.findItem(R.id.menuOperate).setVisible(showMenu);
            } else {
                showMenu = false;
                if (null != menu && null != menu.findItem(R.id.menuOperate))
                    menu.findItem(R.id.menuOperate).setVisible(showMenu);
            }
        } else {
            isLeader = false;
            showMenu = false;
            if (null != menu && null != menu.findItem(R.id.menuOperate))
                menu.findItem(R.id.menuOperate).setVisible(showMenu);
        }
        if (null != menu && null != menu.findItem(R.id.menuJoin)) {
            if (SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker()
            ) {
                menu.findItem(R.id.menuJoin).setVisible(false);
            } else {
                menu.findItem(R.id.menuJoin).setVisible(false);
            }
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        this.inflater = inflater;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Company status null or anything other than 1 opens the verification prompt, and only
            // status 1 sends the join request.
            case R.id.menuJoin://申请加盟
                if (null == SCUserInfoConfig.getCompanyInfo().getStatus()) {//没有认证
                    openLogoutDialog();
                } else {
                    if (1 == SCUserInfoConfig.getCompanyInfo().getStatus()) {//认证通过
                        joinUnionApi();
                    } else {//认证中和认证失败
                        openLogoutDialog();
                    }
                }
                break;
            case R.id.menuOperate:
                showMenuView();
                break;
        }
        // Both handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void openLogoutDialog() {
        // The dialog and its texts are built only once, but the listener is set again on every
        // call.
        if (null == dialog) {
            dialog = new SCLogoutDialogFragment();
            dialog.addValues("tittle", "您还未进行实名认证，\n加入联盟前请先完成实名认证。");
            dialog.addValues("confirm", "立即认证");
            dialog.addValues("cancel", "放弃加入");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(this);
        } else {
            dialog.showAllowingStateLoss(this);
        }
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                Bundle bundle = new Bundle();
                // Reads the company status again when the user confirms: null or any value other
                // than 2 or 4 opens the company auth screen, while 2 or 4 opens the certification
                // result screen with the status attached.
                Integer status = SCUserInfoConfig.getCompanyInfo().getStatus();
                if (null == status) {
                    startFragment(SCUnionDetailEditFragment.this, SCCompanyAuthFragment.class, bundle);
                    return;
                }
                bundle.putInt("status", status);
                if (2 == status || 4 == status) {
                    startFragment(SCUnionDetailEditFragment.this, SCCertificationResultFragment.class, bundle);
                } else {
                    startFragment(SCUnionDetailEditFragment.this, SCCompanyAuthFragment.class, bundle);
                }
            }

            @Override
            public void cancle() {

            }
        });
    }

    private void showMenuView() {
        // The popup and its three listeners are created once; every call then shows it below the
        // vPopuDown anchor.
        if (null == pwMenu) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_union_operate, null);
            pwMenu = new SCPopuWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
            inflate.findViewById(R.id.llMenuAdd).setOnClickListener(this);
            inflate.findViewById(R.id.llMenuDelete).setOnClickListener(this);
            llMenuDisband = inflate.findViewById(R.id.llMenuDisband);
            llMenuDisband.setOnClickListener(this);

            pwMenu.setFocusable(true);
            pwMenu.setOutsideTouchable(false);
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), 0, 0);
        } else {
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), 0, 0);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            case R.string.url_get_union_detail:
                unionDetail = (SCUnionDetailResponse) data.getData();
                setView(unionDetail);
                break;
            case R.string.url_edit_union:
                // After an edit the union list page is told to refresh, isTitle blocks another
                // user-info request, and the detail is reloaded without the loading view.
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST);
                isTitle = true;
                getApi(null);
                break;
            case R.string.url_delete_union:
                ToastShowUtils.showSuccessToast("联盟解散成功");
                // After disbanding the main page is refreshed and the host activity finishes with
                // RESULT_OK.
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
                finishActivity(Activity.RESULT_OK);
                break;
            case R.string.url_get_access:
                SCAccessAuthResponse accessAuthResponse = (SCAccessAuthResponse) data.getData();
                LogUtils.i("get-accessKeyId: " + accessAuthResponse.getAccessKeyId());
                // The progress dialog covers the upload that the credential reply starts.
                if (null == proDialog) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback multiImagesUploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> putObjectResultList) {
                        // Only the first uploaded object is used; its key gets a leading slash, so
                        // a key "logo/a.jpg" becomes "/logo/a.jpg" and is sent to editUnion with
                        // every other field null, which changes only the logo.
                        if (null != putObjectResultList) {
                            PutObjectRequest putObjectRequest = putObjectResultList.get(0);
                            String objectKey = putObjectRequest.getObjectKey();
                            unionLogoUrl = "/" + objectKey;
                            SCApiManager.instance().editUnion(SCUnionDetailEditFragment.this, unionDetail.getUnionId(), null, unionLogoUrl, null, null, null, SCUnionDetailEditFragment.this);
                        }
                        // The dialog is dismissed on both success and failure.
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> putObjectFailedList) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };
                MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
                // Uploads everything in picList, which takeSuccess limits to one path, using the
                // temporary credentials just received.
                multiImagesUploadManager.startUpload(picList, multiImagesUploadCallback,
                        accessAuthResponse.getAccessKeyId(), accessAuthResponse.getAccessKeySecret(), accessAuthResponse.getSecurityToken(), SCAppConfig.OSS_FACE);
                break;
            case R.string.url_get_merchant_detail:
                this.scMerchantDetailModel = (SCMerchantDetailModel) data.getData();
                // Stored globally so that the join menu and the verification prompt read the
                // current company status.
                SCUserInfoConfig.saveCompanyInfo(scMerchantDetailModel);
                break;
            case R.string.url_get_userinfo:
                SCUserInfoResponse userInfoResponse = (SCUserInfoResponse) data.getData();
                List<SCUnionModel> scUnions = userInfoResponse.getScUnions();
                // Membership is computed again from the fresh user info into a local variable; the
                // isMyUnion field stays as getData set it.
                boolean isMyUnion = false;
                if (null != scUnions) {
                    for (SCUnionModel scUnionModel : scUnions) {
                        if (unionId.equals(scUnionModel.getUnionId())) {
                            isMyUnion = true;
                        }
                    }
                }
                // A member leader with manager permission gets the operate menu; without manager
                // permission the operate menu is added only for non-members; with manager
                // permission a non-member gets the join menu unless in office-union mode, where
                // the union must also be non-official.
                if (isMyUnion && isLeader && SCPermissionsConfig.isUnionManager()) {
                    inflater.inflate(R.menu.menu_operate, menu);
                } else {
                    if (!SCPermissionsConfig.isUnionManager()) {
                        if (!isMyUnion) inflater.inflate(R.menu.menu_operate, menu);
                    } else {
                        if (!SCUserInfoConfig.isOfficeUnion() && !isMyUnion)
                            inflater.inflate(R.menu.menu_join, menu);
                        else {
                            if (SCUserInfoConfig.isOfficeUnion() && !isMyUnion && null != unionDetail.getIsOfficial() && 1 != unionDetail.getIsOfficial())
                                inflater.inflate(R.menu.menu_join, menu);
                        }
                    }
                }
                // Runs again so that the operate item inflated just above takes the visibility
                // worked out from the leader check.
                showView(scUnionDetailResponse);
                break;
            case R.string.url_isApply:
                applyResponse = (SCIsApplyResponse) data.getData();
                // Navigates only when the reply follows a tap on the verify link, and clears the
                // flag so that later replies do not navigate.
                if (isClick) {
                    isClick = false;
                    if (!applyResponse.isApply()) {//未申请
                        Bundle bundle = new Bundle();
                        bundle.putString("url", SCAppConfig.URL_FOUND_UNION);
                        bundle.putLong("merchantId", this.merchantId);
                        bundle.putLong("unionId", unionId);
                        startFragment(SCUnionDetailEditFragment.this, SCWebViewFragment.class, bundle);
                    } else {//申请中
                        if (1 == applyResponse.getStatus()) {//审批中
                            ToastShowUtils.showTipToast(applyResponse.getMsg());
                        } else if (3 == applyResponse.getStatus()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", SCAppConfig.URL_FOUND_UNION);
                            bundle.putLong("merchantId", this.merchantId);
                            bundle.putLong("unionId", unionId);
                            startFragment(SCUnionDetailEditFragment.this, SCWebViewFragment.class, bundle);
                        }
                    }
                }
                // For a union that is already of type 2 or official, the verify link is hidden for
                // managers and for leaders.
                if (isLeader && !SCPermissionsConfig.isUnionManager() && (2 == unionDetail.getUnionType() || 1 == unionDetail.getIsOfficial())) {
                    tvYanzhen.setVisibility(View.GONE);
                } else if (SCPermissionsConfig.isUnionManager() && (2 == unionDetail.getUnionType() || 1 == unionDetail.getIsOfficial())) {
                    tvYanzhen.setVisibility(View.GONE);
                } else {
                    // Otherwise only a manager leader can see the link, and only if they have not
                    // applied or their status is 1 or 3; in every other case its visibility is
                    // left as it was.
                    if (isLeader && SCPermissionsConfig.isUnionManager()) {
                        if (!applyResponse.isApply()) {//没申请
                            tvYanzhen.setVisibility(View.VISIBLE);
                        } else {//申请过
                            if (1 == applyResponse.getStatus() || 3 == applyResponse.getStatus()) {
                                tvYanzhen.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case R.string.url_join_union:
                ToastShowUtils.showSuccessToast((String) data.getData());
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        // A failed detail load hides the operate item and turns the loading view's error button
        // into a retry of the same request.
        switch (messageId) {
            case R.string.url_get_union_detail:
                showMenu = false;
                if (null != menuOperate)
                    menuOperate.setVisible(false);
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApi(loadingView);
                    }
                });
                break;
            case R.string.url_join_union:
                ToastShowUtils.showTipToast(errorMsg);
                break;
            default:
                ToastShowUtils.showFailedToast(errorMsg);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHotUnion:
            case R.id.ivHotUnionLogo:
                showPicDialog();
                break;
            case R.id.ivHotUnionName:
            case R.id.vUnionName:
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("fromEditName", true);
                bundle2.putLong("unionId", unionDetail.getUnionId());
                bundle2.putString("unionName", unionDetail.getUnionName());
                // The name screen returns the new name, which onActivityResult applies to the
                // title, the cache and the header.
                startFragmentForResult(this, SCUnionNameUpdateFragment.class, bundle2, REQUEST_FOR_UPDATE_NAME);
                break;
            case R.id.vUnionRule:
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("fromEditName", false);
                bundle4.putLong("unionId", unionDetail.getUnionId());
                bundle4.putString("unionRule", unionDetail.getUnionRule());
                startFragmentForResult(this, SCUnionNameUpdateFragment.class, bundle4, REQUEST_FOR_UPDATE_RULE);
                break;
            case R.id.llHotTotalStock:
            case R.id.rlTotalStock:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isAssign", true);
                bundle1.putLong("unionId", unionDetail.getUnionId());
                bundle1.putBoolean("isHotUnion", isHotUnion);
                // With the default orderType of 10 the bundle gets isOpenUnion 1; with orderType 1
                // the key is left out.
                if (1 != orderType) {
                    bundle1.putInt("isOpenUnion", 1);
                }
                bundle1.putInt("toType", toType);
                bundle1.putInt("isBuying", 1);
                if (null != merchantId)
                    bundle1.putLong("merchantId", merchantId);
                bundle1.putInt("carFrom", SCAppConfig.MESSAGE_TYPE_UNION);
                bundle1.putInt("screenType", 1);
                bundle1.putBoolean("showBanner",   false);
                startFragment(this, SCUnionStockFragment.class, bundle1);
                break;
            case R.id.llHotRule:
                // A manager leader edits the rule, and everyone else opens the read-only rule
                // screen with the whole detail.
                if (isLeader && SCPermissionsConfig.isUnionManager()) {
                    Bundle bundle7 = new Bundle();
                    bundle7.putBoolean("fromEditName", false);
                    bundle7.putLong("unionId", unionDetail.getUnionId());
                    bundle7.putString("unionRule", unionDetail.getUnionRule());
                    startFragmentForResult(this, SCUnionNameUpdateFragment.class, bundle7, REQUEST_FOR_UPDATE_RULE);
                } else {
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("union", unionDetail);
                    startFragment(this, SCUnionHotRuleFragment.class, bundle3);
                }
                break;
            case R.id.btnDelete:
                // Asks for confirmation first; the delete reply finishes the activity.
                DialogUtil.getAlertDialog(getContext(), "提示", "您确定要解散该联盟吗？", "解散", "点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SCApiManager.instance().deleteUnion(SCUnionDetailEditFragment.this, unionDetail.getUnionId(), SCUnionDetailEditFragment.this);
                    }
                });
                break;
            case R.id.tvYanzhen://验证联盟
                // The isClick flag makes the next apply-status reply open the verify page or show
                // the pending message.
                isApplyApi();
                isClick = true;
                break;
            case R.id.llMenuAdd:
                // Closes the popup before opening the add screen, which gets the current members
                // so they can be excluded.
                pwMenu.dismiss();
                Bundle bundle5 = new Bundle();
                bundle5.putBoolean("isEdit", true);
                bundle5.putLong("unionId", unionDetail.getUnionId());
                bundle5.putSerializable("company", (Serializable) companys);
                startFragmentForResult(this, SCUnionCreateCompanySelectFragment.class, bundle5, REQUEST_FOR_SELECT_MERCHANT);
                break;
            case R.id.llMenuDelete:
                pwMenu.dismiss();
                Bundle bundle6 = new Bundle();
                bundle6.putBoolean("isEdit", true);
                bundle6.putLong("unionId", unionDetail.getUnionId());
                bundle6.putSerializable("company", (Serializable) companys);
                startFragmentForResult(this, SCUnionRemoveCompanySelectFragment.class, bundle6, REQUEST_FOR_REMOVE_MERCHANT);
                break;
            case R.id.llMenuDisband:
                pwMenu.dismiss();
                DialogUtil.getAlertDialog(getContext(), "提示", "您确定要解散该联盟吗？", "解散", "点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SCApiManager.instance().deleteUnion(SCUnionDetailEditFragment.this, unionDetail.getUnionId(), SCUnionDetailEditFragment.this);
                    }
                });
                break;
        }

    }

    /**
     * 获取 TakePhoto 实例
     */
    public TakePhoto getTakePhoto() {
        // Wraps TakePhotoImpl in TakePhotoInvocationHandler so that calls on the instance first
        // pass through invoke for the permission check; it is created once and reused after that.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initTakeData() {
        takePhoto = getTakePhoto();
        // Crops to a square, aspect 1 by 1.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }

    private Uri getImageCropUri() {
        // Target names are "<millis>.jpg" under Pictures/temp; the directory is created when it is
        // missing.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES), "/temp/" + fileName);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        int sdkVersion = Build.VERSION.SDK_INT;
        // Before Android N a plain file Uri is returned; from N up to P a MediaStore row pointing
        // at the absolute path is inserted; from Q on the row is described by relative path,
        // display name and MIME type.
        if (sdkVersion < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else if (sdkVersion < Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            return getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "temp");
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Keeps only the newest pick, then requests upload credentials; the upload itself starts
        // in the url_get_access branch.
        picList.clear();
        picList.add(result.getImage().getOriginalPath());
        SCApiManager.instance().getAccessAuth(this, this);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastShowUtils.showFailedToast(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT answer means TakePhoto is waiting for the permission result, so the parameters
        // are kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the camera code: the first denied permission whose rationale can no longer
        // be shown opens the settings dialog and stops. For example grants of [GRANTED, DENIED]
        // with the rationale still allowed produce no dialog and no picker.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            boolean success = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    success = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        return;
                    }
                }
            }
            if (success)
                showPicDialog();
        }
    }

    /**
     * Built once by SCPermissionSetDialog and shown again on each later permanent denial.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * MPermission calls this when the camera request succeeds; it does nothing.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    private void showPicDialog() {
        // The picker dialog and its three views are built once; every call attaches fresh
        // DialogClick listeners and shows it.
        if (null == picDialog) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_select_pic, null);
            picDialog = DialogUtil.getDialog(getContext(), view);
            tvCamera = (TextView) view.findViewById(R.id.tvCamera);
            tvAlbum = (TextView) view.findViewById(R.id.tvAlbum);
            tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        }
        tvCamera.setOnClickListener(new DialogClick());
        tvAlbum.setOnClickListener(new DialogClick());
        tvCancel.setOnClickListener(new DialogClick());
        picDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and TakePhoto receives the result only within this
        // branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_SELECT_MERCHANT:
                    // Member changes reload the detail, and isUser stops that reload from
                    // re-requesting user info and apply status.
                    getApi(null);
                    isUser = true;
                    break;
                case REQUEST_FOR_REMOVE_MERCHANT:
                    getApi(null);
                    isUser = true;
                    break;
                case REQUEST_FOR_UPDATE_NAME:
                    Bundle extras1 = data.getExtras();
                    final String unionName = extras1.getString("unionName");
                    // Sets the activity title on the UI thread, then updates the cached detail and
                    // the header without reloading.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonActivity.setTitle(unionName);
                        }
                    });
                    unionDetail.setUnionName(unionName);
                    tvHotUnionName.setText(unionName);
                    break;
                case REQUEST_FOR_UPDATE_RULE:
                    Bundle extras2 = data.getExtras();
                    String unionRule = extras2.getString("unionRule");
                    // Only the cache is updated, because the rule text itself is not shown in the
                    // header.
                    unionDetail.setUnionRule(unionRule);
                    break;
            }
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_detail;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Handles the picker buttons; both picture options check permissions first and otherwise start
     * TakePhoto with a fresh target Uri and the square crop.
     */
    class DialogClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvCamera:
                    // The camera needs both CAMERA and READ_EXTERNAL_STORAGE; if either is missing
                    // an explanation dialog appears, and confirming it requests all three basic
                    // permissions under the camera code.
                    if (!(ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请相机拍照权限和文件读写存储权限");
                        dialog.addValues("content", "申请相机拍照权限，用于完成个人头像拍照;\n申请文件读写权限，用于完成拍照后的图片裁剪保存，完成头像上传");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MPermission.with(SCUnionDetailEditFragment.this)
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
                        // A new Uri is made for every pick, so earlier targets are not
                        // overwritten.
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvAlbum:
                    // The gallery needs only READ_EXTERNAL_STORAGE; confirming the dialog requests
                    // the storage pair under the read code.
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请文件读写存储权限");
                        dialog.addValues("content", "申请文件读写权限，用于选择媒体图片，并对选择的图片进行裁剪保存");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MPermission.with(SCUnionDetailEditFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_READ)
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
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvCancel:
                    // Closes the picker without any other change.
                    picDialog.dismiss();
                    break;
            }
        }
    }
}
