/*
 * Shows the detail screen for one car listing, with an image pager, a highlights list, price and
 * spec fields, collect and share menu items and a support-call button. initView reads the car id,
 * sets up the toolbar and list, then asks SCApiManager for the detail with this fragment as
 * listener. Every network result comes back through onSuccess or onFail, keyed by a
 * string-resource message id. A successful detail load fills the views, builds the share fields,
 * shows the menu items and, for a logged-in user, checks whether the car is already collected. The
 * isCollected flag, set by the check, add and cancel responses, decides what the collect item does
 * and which icon it shows.
 */
package com.fenrolia.sc.ui.source;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCarBodyStyleEnum;
import com.fenrolia.sc.config.SCDriveTypeEnum;
import com.fenrolia.sc.config.SCEnergyTypeEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCCancelCollentEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCSelfCarDetailResponse;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.home.adapter.BaseBoopPagerAdapter;
import com.fenrolia.sc.ui.login.SCCertificationWrapHelper;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.source.adapter.SCCarBrightSpotAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.fenrolia.sc.views.SCTextHintView;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车源详情
 */

public class SCCarDetailFragment extends BaseActivityFragment implements SCResponseListener{
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;//加载控件
    /**一下是头部轮播器**/
    @BindView(R.id.rpvBananer)
    SCRollPagerView rpvBananer;
    /**
     * Created lazily on the first successful detail load, so that reloads only swap its data
     * instead of rebuilding the pager.
     */
    private SCHomeBananersAdapter rpvAdapter;
    @BindView(R.id.rlCarBrightSpot)
    RelativeLayout rlCarBrightSpot;
    @BindView(R.id.rvCarBrightSpot)
    RecyclerView rvCarBrightSpot;
    /**
     * Starts with an empty list in initView and is refilled with setNewData whenever a loaded
     * detail has highlight entries.
     */
    private SCCarBrightSpotAdapter brightSpotAdapter;
    @BindView(R.id.tvSeriesName)
    TextView tvSeriesName;
    @BindView(R.id.tvSpeciesName)
    TextView tvSpeciesName;
    @BindView(R.id.tvServer)
    TextView tvServer;//服务
    @BindView(R.id.tvCertification)
    TextView tvCertification;// 认证服务
    @BindView(R.id.tvBoardPrice)
    TextView tvBoardPrice;//批发价
    @BindView(R.id.tvGuidePrice)
    TextView tvGuidePrice;//指导价
    @BindView(R.id.tvCarBodyStyle)
    TextView tvCarBodyStyle;//车身骨架
    @BindView(R.id.tvCarBodySize)
    TextView tvCarBodySize;//体积
    @BindView(R.id.tvCarEarBoxType)
    TextView tvCarEarBoxType;//波箱类型
    @BindView(R.id.tvCarDriveType)
    TextView tvCarDriveType;//驱动方式
    @BindView(R.id.tvCarEnergyType)
    TextView tvCarEnergyType;//能源类型
    @BindView(R.id.tvCarDisplacement)
    TextView tvCarDisplacement;//油耗
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;//外观颜色
    /**
     * Preview entries for the full-screen viewer, one per car picture URL, in pager order, so a
     * pager index maps straight to a preview index.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Holds the last loaded detail; getShareContent reads its picture list, so refreshView must
     * assign it before calling getShareContent.
     */
    private SCSelfCarDetailResponse carDetail;
    /**
     * Never assigned anywhere in this class, so the share action only attaches a bitmap if
     * something else sets it.
     */
    private Bitmap myBitmap=null;

    /****toobar******/
    private TextView title;
    /**
     * Taken by position from the inflated menu, and used by the collection responses in onSuccess
     * to swap the icon.
     */
    private MenuItem collectionMenu;
    private MenuItem menuShare;
    /**
     * Read from the "carId" argument; Bundle.getLong yields 0 when the key is absent. The same id
     * is used for the detail request, the collection calls and the share URL.
     */
    private Long carResourceId;//车源id
    private Long dataMerchantId;//资源商id
    /**
     * Mirrors the server's collection state; it is only changed by successful check, add or cancel
     * responses, so a failed add or cancel leaves it and the icon as they were.
     */
    private boolean isCollected;
    private boolean showMenu;//是否显示menu，作控制是否显示收藏标志。进入界面的时候隐藏，当调用接口成功时进行显示，失败时隐藏，
    private String shareTitle;
    private String shareContent;
    private List<String> shareMultiPics;
    private String shareUrl;
    private String shareImage;//缩略图
    private String bizData;//用户数据
    private String bizType="scCar";//业务类型：scCar->瘦车
    /**
     * Position passed in by the opening screen, with -1 as the default when the argument is
     * missing; any other value is broadcast after a successful cancel.
     */
    private Integer cancelCollectIndex;

    @Override
    public int getLayoutId() {
        // Layout for the fragment's own content.
        return R.layout.sc_fra_car_detail;
    }

    @Override
    public int inflateActivityContentView() {
        // Container layout that the hosting activity inflates around this fragment.
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are read before any request, because getApiRequest at the end of this method
        // sends carResourceId.
        if(getArguments() != null){
            carResourceId = getArguments().getLong("carId");
            cancelCollectIndex=getArguments().getInt("cancelCollectIndex",-1);
        }
        // Adds a status-bar-height spacer into llStatusBar so the custom toolbar sits below the
        // system bar.
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), 0, 0);
        initToolbar();
        brightSpotAdapter=new SCCarBrightSpotAdapter(getContext(),new ArrayList<>());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置线性显示
        rvCarBrightSpot.setLayoutManager(linearLayoutManager);
        rvCarBrightSpot.setAdapter(brightSpotAdapter);
        // Nested scrolling is turned off so the highlights list scrolls with the page around it
        // rather than on its own.
        rvCarBrightSpot.setNestedScrollingEnabled(false);
        // Starts the load; the result reaches onSuccess or onFail, and loadingView is handed over
        // so the request can drive the loading and error states.
        getApiRequest();
    }

    /**
     * 初始化toobar
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // The support action bar exists only on AppCompatActivity; for any other host the toolbar
        // is left unconfigured and title stays null.
        if (activity != null && activity instanceof AppCompatActivity) {
            final AppCompatActivity activityCom = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            title = (TextView) findViewById(R.id.tvToolbarTitle);
            // The built-in title is blanked because the car name is written into the separate
            // tvToolbarTitle view in refreshView.
            toolbar.setTitle("");
            activityCom.setSupportActionBar(toolbar);
            activityCom.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activityCom.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_detail,menu);
        // Items are fetched by index, so the collect item must stay first and the share item
        // second in menu_car_detail.
        collectionMenu=menu.getItem(0);
        menuShare=menu.getItem(1);
        // Visibility follows showMenu, so a menu created before or after the detail response
        // matches the load state: hidden until success, hidden again after a failure.
        if(collectionMenu!=null) {
            collectionMenu.setVisible(showMenu);
        }
        if(menuShare!=null){
            menuShare.setVisible(showMenu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()){
            case R.id.menuCollection:
                // The collect action requires login; the callback runs once the user is logged in,
                // and its response comes back to onSuccess or onFail as url_add_collection or
                // url_cancel_collection.
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int flag, BaseActivity activity, Bundle bundle) {
                        // A collected car is cancelled and an uncollected one added, using the
                        // logged-in user id and the car-source attention type.
                        if (isCollected) {
                            SCApiManager.instance().cancelCollection(SCCarDetailFragment.this,
                                    SCUserInfoConfig.getUserinfo().getUserId(),
                                    carResourceId,
                                    SCAppConfig.ATTENTION_TYPE_CAR_SOURCE ,
                                    SCCarDetailFragment.this);
                        } else {
                            SCApiManager.instance().addCollection(SCCarDetailFragment.this,
                                    SCUserInfoConfig.getUserinfo().getUserId(),
                                    carResourceId,
                                    SCAppConfig.ATTENTION_TYPE_CAR_SOURCE ,
                                    SCCarDetailFragment.this);
                        }
                    }
                });
                break;
            case R.id.menuShare:
                // The picture list is cleared here, so the share object is built from the title,
                // content, URL, biz type and biz data gathered in getShareContent without the
                // picture URLs.
                shareMultiPics=null;
                ShareObj shareObj=new ShareObj.ShareObjBuilder(shareTitle,shareContent,shareUrl).picUrls(shareMultiPics)
                        .bizType(bizType).bizData(bizData).build();
                if(myBitmap != null){
                    shareObj.setBitmap(myBitmap);
                }
                shareObj.setShareImage(shareImage);
                // showAllowingStateLoss lets the dialog be shown even after the host's state has
                // been saved.
                SCShareDialogFragment.newInstance(shareObj,false).showAllowingStateLoss(this);
                break;
        }
        // Both handled items still fall through to the superclass, and its return value is what
        // the menu framework receives.
        return super.onOptionsItemSelected(item);
    }

    private void getApiRequest(){
        // The fragment serves both as host and listener; loadingView is passed so the request can
        // show loading and error states on it.
        SCApiManager.instance().getSCDetail(this,loadingView,carResourceId,this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel t) {
        switch (messageId){
            case R.string.url_sc_car_detail://瘦车详情
                // showMenu is set before touching the items, so that a menu inflated later picks
                // up the visible state in onCreateOptionsMenu.
                showMenu = true;
                if(collectionMenu != null){
                    collectionMenu.setVisible(true);
                }
                if(menuShare!=null){
                    menuShare.setVisible(showMenu);
                }
                // Guests skip the collection check, so isCollected stays false and the default
                // icon from the menu resource remains.
                if(SCUserInfoConfig.isLogin()) {
                    SCApiManager.instance().checkCollection(this, SCUserInfoConfig.getUserinfo().getUserId(), carResourceId, SCAppConfig.ATTENTION_TYPE_CAR_SOURCE, this);
                }
                // Detail data arrives as the generic payload and is cast to
                // SCSelfCarDetailResponse before the views are filled.
                refreshView((SCSelfCarDetailResponse)t.getData());
                 break;
            // These two detail ids only trigger the collection check and do not fill any views.
            case R.string.url_source_car_detail://自有车源详情，登录后先执行
            case R.string.url_source_guest_car_detail://自有车源详情，游客状态
                if(SCUserInfoConfig.isLogin()) {
                    SCApiManager.instance().checkCollection(this, SCUserInfoConfig.getUserinfo().getUserId(), carResourceId, SCAppConfig.ATTENTION_TYPE_CAR_SOURCE, this);
                }
                break;
            case R.string.url_add_collection:
                ToastShowUtils.showSuccessToast("收藏成功");
                collectionMenu.setIcon(R.mipmap.pic_had_collection);
                isCollected = true;
                break;
            case R.string.url_cancel_collection:
                ToastShowUtils.showSuccessToast("已取消收藏");
                collectionMenu.setIcon(R.mipmap.pic_collection);
                isCollected = false;
                // Only screens that passed a real position get the event; with the default -1
                // nothing is posted.
                if(cancelCollectIndex != -1) {
                    EventBus.getDefault().post(new SCCancelCollentEventbus(cancelCollectIndex));
                }
                break;
            case R.string.url_check_collection:
                //判断是不是收藏
                isCollected = (Boolean)t.getData();
                if(isCollected){
                    collectionMenu.setIcon(R.mipmap.pic_had_collection);
                }else{
                    collectionMenu.setIcon(R.mipmap.pic_collection);
                }
                break;
        }
    }
    @Override
    public void onFail(int messageId, String errorNo, String errorMsg) {
        switch (messageId){
            case R.string.url_sc_car_detail://瘦车详情
            case R.string.url_source_car_detail://自有车源详情，登录后先执行
            case R.string.url_source_guest_car_detail://自有车源详情，游客状态
                // Any detail failure hides both menu items, since collecting or sharing needs
                // loaded data; showMenu keeps a later menu inflation hidden too.
                showMenu = false;
                if(collectionMenu != null){
                    collectionMenu.setVisible(false);
                }
                if(menuShare!=null){
                    menuShare.setVisible(showMenu);
                }
                // The loading view gets a retry button that repeats the same detail request, which
                // goes back through onSuccess or onFail.
                loadingView.setOnErrorButtonClickListener("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApiRequest();
                    }
                });
                break;
            case R.string.url_add_collection:
            case R.string.url_cancel_collection:
                // Add and cancel failures only show a toast; isCollected and the icon are left
                // unchanged.
                ToastShowUtils.showFailedToast("操作失败");
                break;
        }
    }

    /**
     * 设置界面数据
     * @param model
     */
    private void refreshView(final SCSelfCarDetailResponse model){
        // Series and species names are joined with no separator for the toolbar title, e.g.
        // "Civic" + "1.5T" gives "Civic1.5T".
        title.setText(model.getSeriesName() + model.getSpeciesName());
        this.carDetail=model;
        //轮播器
        List<SCCarPicsModel> carPics = model.getCarPics();
        // The text page indicator is shown only when there is more than one picture; with one
        // picture there is nothing to page through.
        if(carPics.size()>1){
            rpvBananer.setHintView(new SCTextHintView(getContext(), ResourceUtils.getColor(getContext(),R.color.text_black)));
        }else{
            rpvBananer.setHintView(null);
        }
        // On the first load the adapter and the preview list are built together; later loads only
        // swap the pager data, so mThumbViewInfoList keeps the pictures from the first load.
        if(rpvAdapter == null){
            rpvAdapter = new SCHomeBananersAdapter(getContext(),rpvBananer,carPics);
            rpvBananer.setAdapter(rpvAdapter);
            for (int index=0;model.getCarPics() != null && index<model.getCarPics().size();index++) {
                ThumbViewInfo info=new ThumbViewInfo(model.getCarPics().get(index).getPicUrl());
                mThumbViewInfoList.add(info);
            }

            //点击轮播图打开大图预览
            rpvAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
                @Override
                public void onClick(int index) {
                    // Opens the full-screen viewer at the tapped pager index, with a numeric
                    // indicator; this works because preview entries are added in the same order as
                    // pager pages.
                    GPreviewBuilder.from(SCCarDetailFragment.this)
                                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(index)
                                            .setType(GPreviewBuilder.IndicatorType.Number)
                                            .start();
                }
            });

        }else{
            // Reuses the existing adapter and hands it the new picture list.
            rpvAdapter.setData(carPics);
        }
        //闪光点
        if(model.getDisplay()!=null&&model.getDisplay().size()>0) {
            // The highlights block is shown only for a non-null, non-empty display list and is
            // hidden with GONE otherwise, so it takes up no space.
            rlCarBrightSpot.setVisibility(View.VISIBLE);
            brightSpotAdapter.setNewData(model.getDisplay());
        }else{
            rlCarBrightSpot.setVisibility(View.GONE);
        }
        //车辆信息
        tvSeriesName.setText(model.getSeriesName());
        tvSpeciesName.setText(model.getSpeciesName());
        // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift when there
        // is no service.
        tvServer.setVisibility(model.isServer() ? View.VISIBLE : View.INVISIBLE);//若有服务
        // Wholesale price formatted by NumberUtils; the same string is also passed as the part of
        // the label to restyle.
        String boardPrice= NumberUtils.formatWanYuanAmount(model.getWholesalePrice());
        tvCertification.setVisibility(View.GONE);//认证服务不显示
        // Prefixes the label and styles only the price part, at size 18 in the red text colour.
        tvBoardPrice.setText(StringUtils.modifyTypefaceFonts(getContext(), "批发价" + boardPrice, boardPrice,
               18, ResourceUtils.getColor(getContext(), R.color.text_red)));
        String guidePrice = NumberUtils.formatWanYuanAmount(model.getGuidePrice());
        // The guide price is drawn with a strike-through in grey, and only the price part of the
        // text is affected.
        tvGuidePrice.setText(StringUtils.addStrikThrough("指导价" + guidePrice, guidePrice,
                ResourceUtils.getColor(getContext(), R.color.text_gray)));
        // Enum codes for body style, gearbox, drive and energy type are turned into display text
        // with getValueByKey, and nullToDef is applied to each result.
        tvCarBodyStyle.setText(StringUtils.nullToDef(SCCarBodyStyleEnum.getValueByKey(model.getBodyStyle())));
        tvCarBodySize.setText(StringUtils.nullToDef(model.getBodySize()));
        tvCarEarBoxType.setText(StringUtils.nullToDef(SCGearboxTypeEnum.getValueByKey(model.getGearboxType())));
        tvCarDriveType.setText(StringUtils.nullToDef(SCDriveTypeEnum.getValueByKey(model.getDriveType())));
        tvCarEnergyType.setText(StringUtils.nullToDef(SCEnergyTypeEnum.getValueByKey(model.getEnergyType())));
        tvCarDisplacement.setText(StringUtils.nullToDef(model.getFuelConsumption()));
        // Only the first colour entry's outer colour is shown; a null or empty list, or an empty
        // colour string, shows "-".
        if(model.getColor() != null && model.getColor().size()>0){
            String color = model.getColor().get(0).getOuterColor();
            if(StringUtils.isEmpty(color)){
                tvCarColor.setText("-");
            }else{
                tvCarColor.setText(color);
            }
        }else{
            tvCarColor.setText("-");
        }
        // Runs last because the share content reads the colour text just written into tvCarColor.
        getShareContent(model);
    }

    /**
     * 设置分享内容
     * @param model
     */
    private void getShareContent(SCSelfCarDetailResponse model){
        //保存一下图片，没有做控制
        if (carDetail.getCarPics() != null && carDetail.getCarPics().size() > 0) {
            // The thumbnail comes from the first picture, passed through
            // SCImageUrlUtils.appendImageUrl; without pictures the previous value is kept.
            shareImage = SCImageUrlUtils.appendImageUrl(carDetail.getCarPics().get(0).getPicUrl());
        }
        // The car id goes into the share as a string, e.g. 1024 becomes "1024".
        bizData = model.getCarId() + "";
        // With a logged-in merchant name the title is series · species——merchant, e.g. "A4L · 40
        // TFSI——Star Motors"; otherwise it is brand · species.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantName() != null) {
            shareTitle = model.getSeriesName() + " · " + model.getSpeciesName() + "——" + SCUserInfoConfig.getUserinfo().getMerchantName();
        } else {
            shareTitle = model.getBrandName() + " · " + model.getSpeciesName();
        }
        // Two lines: the formatted guide price, then the exterior colour as already shown on
        // screen, which may be "-".
        shareContent = "【指导价】：" + NumberUtils.formatWanYuanAmount(model.getGuidePrice()) + "\n【外观】：" + tvCarColor.getText().toString();
        //赋值
        shareMultiPics = new ArrayList<>();
        // Collects every picture URL in pager order; when there are no pictures the list stays
        // empty and is not null.
        if (model.getCarPics() != null && model.getCarPics().size() > 0) {
            for (SCCarPicsModel ins : model.getCarPics()) {
                shareMultiPics.add(ins.getPicUrl());
            }
        }
        // The share link is the web detail base plus "/" and the car id, e.g. an id of 1024 gives
        // H5_SELF_CAR_DETAIL + "/1024".
        shareUrl=SCAppConfig.H5_SELF_CAR_DETAIL + "/" + carResourceId;
    }
    /**
     * Pager adapter for the car pictures; it uses the inflater, data list and click listener
     * supplied by BaseBoopPagerAdapter.
     */
    private class SCHomeBananersAdapter extends BaseBoopPagerAdapter<SCCarPicsModel> {

        public SCHomeBananersAdapter(Context context,SCRollPagerView viewPager, List<SCCarPicsModel> data) {
            super(context,viewPager, data);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page inflates its own item view and loads the picture with Glide into a
            // centre-cropped ImageView, showing the large default placeholder until the image
            // arrives.
            View view = inflater.inflate(R.layout.sc_item_bananer, null);
            ImageView ivBananer = (ImageView) view.findViewById(R.id.ivBananer);
            ivBananer.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadImg(SCCarDetailFragment.this.getContext(), data.get(position).getPicUrl(), ivBananer,
                    R.mipmap.glide_default_big);
            // The base adapter's shared listener is attached to each page, which is how taps reach
            // the preview listener set in refreshView.
            view.setOnClickListener(listener);
            return view;
        }
    }


    /**
     * Butter Knife binds only tvAdviceCall to this handler; the switch picks the branch from the
     * clicked view's id.
     */
    @OnClick(R.id.tvAdviceCall)
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tvAdviceCall://电话客服
                // The dialog text and button label are passed as key-value pairs and applied by
                // commitAddValues before showing.
                final SCCallDialogFragment callDialogFragment = new SCCallDialogFragment();
                callDialogFragment.addValues("content","400-0000-000");
                callDialogFragment.addValues("confirm",ResourceUtils.getString(getContext(),R.string.btn_call_phone));
                callDialogFragment.commitAddValues();
                callDialogFragment.showAllowingStateLoss(this);
                callDialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener(){
                    @Override
                    public void confirm() {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed for this step.
                        Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000-000"));//跳转到拨号界面，同时传递电话号码
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tvCertification://认证服务
                // Logged-in users go straight to the certification check; guests log in first;
                // either path opens the result screen only when a bundle is returned.
                if(SCUserInfoConfig.isLogin()){
                    SCCertificationWrapHelper.checkCertification(this, false, new SCCertificationWrapHelper.OnCertificationResponseCallback() {
                        @Override
                        public void onCertificationSuccess(int flag, BaseActivityFragment fragment, Bundle bundle) {
                            if(bundle != null){
                                startFragment(SCCarDetailFragment.this,SCCertificationResultFragment.class,bundle);
                            }
                        }
                    });
                }else {
                    SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int flag, BaseActivity activity, Bundle bundle) {
                            if(bundle != null){
                                startFragment(SCCarDetailFragment.this,SCCertificationResultFragment.class,bundle);
                            }
                        }
                    });
                }
                break;
        }
    }

    /*
    *申请打完电话的危险权限之后，回调权限组
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        //判断是否是否拨打电话的权限
        if (requestCode ==BASIC_PERMISSION_REQUEST_CODE_FOR_CALL) {
            // Checks each requested permission; on the first one denied with "don't ask again"
            // set, it points the user to the settings dialog and stops.
            for (int i = 0; i < grantResults.length; i++) {
                //判断是否授予了打电话权限
                if (grantResults[i]==PackageManager.PERMISSION_DENIED) {
                    //判断是否勾选禁止后不再询问   这个方法在第一次请求权限的时候返回false;
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                    //第二次申请权限的时候返回false,判断是否勾选禁止后不再询问
                    if(!showRequestPermission){
                        // 如果用户选择"不再询问"的话，则需要引导用户手动打开权限
                            if(confirmDialog == null){
                                // The settings dialog is created once and reused on later denials.
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                        // Returns after showing the dialog so that only one dialog appears even
                        // when several permissions were denied.
                        return;
                    }
                }
            }
        }
    }
    /*
   *申请打完电话的危险权限返回失败
   */
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        // Both the denied and the never-ask-again results for the call request code end here and
        // show the same tip.
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }
    /*
    * 申请打完电话的危险权限返回成功
    */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Created lazily in onRequestPermissionsResult and kept for reuse.
     */
    SCConfirmDialogFragment confirmDialog;
    /**
     * Request code that ties the permission request to the annotated handlers and to the check in
     * onRequestPermissionsResult.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;
}
