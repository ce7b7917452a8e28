/*
 * Shows the full detail of one car listing, fetched by id from the server, along with a photo
 * pager with full-screen preview, a share menu item and permission handling for placing a phone
 * call and for the camera. initView reads the carId argument and starts the request with this
 * fragment as the response listener. onSuccess stores the response, reveals the share item and
 * hands the response to setView, which fills every text view and prepares the share fields that
 * onOptionsItemSelected later reads. The share item's visibility is kept in showMenu because the
 * menu and the response can arrive in either order.
 */
package com.fenrolia.sc.ui.source;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCarBodyStyleEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCCarUseNatureEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCEnergyTypeEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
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
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.home.adapter.BaseBoopPagerAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.fenrolia.sc.views.SCTextHintView;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 货源详情
 */
public class SCSelfCarDetailFragment extends BaseActivityFragment implements SCResponseListener{

    /**
     * Request codes that tell permission results apart: the call code is routed through the
     * annotated methods near the end, and the camera code through onRequestPermissionsResult.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    /**
     * Camera and external-storage read/write permissions, grouped as one basic permission set.
     */
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.rpvBananer)
    SCRollPagerView rpvBananer;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    /**
     * Created on the first successful response only; later responses reuse it and just swap its
     * data.
     */
    private SCHomeBananersAdapter rpvAdapter;
    private Long carId;


    @BindView(R.id.tvCarDecoration)
    TextView tvCarDecoration;
    @BindView(R.id.tvCarTransmission)
    TextView tvCarTransmission;
    @BindView(R.id.tvCarSpeciesName)
    TextView tvCarSpeciesName;
    @BindView(R.id.tvCarDeploy)
    TextView tvCarDeploy;
    @BindView(R.id.tvCarDescription)
    TextView tvCarDescription;

    @BindView(R.id.tvCarOtherDate)
    TextView tvCarOtherDate;
    @BindView(R.id.tvCarOtherEmission)
    TextView tvCarOtherEmission;
    @BindView(R.id.tvCarOtherKeys)
    TextView tvCarOtherKeys;
    @BindView(R.id.tvCarOtherFuelType)
    TextView tvCarOtherFuelType;
    @BindView(R.id.tvCarTransferNum)
    TextView tvCarTransferNum;
    @BindView(R.id.llCarTransferNum)
    LinearLayout llCarTransferNum;
    @BindView(R.id.tvCarOtherFrame)
    TextView tvCarOtherFrame;
    @BindView(R.id.tvEngineNum)
    TextView tvEngineNum;

    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarMileage)
    TextView tvCarMileage;
    @BindView(R.id.tvBoardPrice)
    TextView tvBoardPrice;
    @BindView(R.id.tvCarStockNum)
    TextView tvCarStockNum;
    @BindView(R.id.tvCarBoardPrice)
    TextView tvCarBoardPrice;
    @BindView(R.id.tvCarGuidePrice)
    TextView tvCarGuidePrice;
    @BindView(R.id.tvCarCooperationPrice)
    TextView tvCarCooperationPrice;
    @BindView(R.id.tvCarRetailPrice)
    TextView tvCarRetailPrice;
    @BindView(R.id.tvCarOtherCarLicense)
    TextView tvCarOtherCarLicense;
    /**
     * Set in onSuccess before setView runs, so inside setView it is the same object as the model
     * argument.
     */
    private SCSelfCarDetailResponse carDetail;
    @BindView(R.id.tvCarRank)
    TextView tvCarRank;
    @BindView(R.id.tvBodyModel)
    TextView tvBodyModel;
    @BindView(R.id.tvCarAddress)
    TextView tvCarAddress;
    @BindView(R.id.tvCarDisplacement)
    TextView tvCarDisplacement;
    @BindView(R.id.tvCarOtherUse)
    TextView tvCarOtherUse;
    @BindView(R.id.tvCarOtherYearInspection)
    TextView tvCarOtherYearInspection;
    @BindView(R.id.tvCarOtherInsurance)
    TextView tvCarOtherInsurance;
    @BindView(R.id.llCarOtherLicense)
    LinearLayout llCarOtherLicense;
    @BindView(R.id.tvShowMileage)
    TextView tvShowMileage;
    @BindView(R.id.tvDateCard)
    TextView tvDateCard;
    @BindView(R.id.tvCarDateCard)
    TextView tvCarDateCard;
    @BindView(R.id.llOldInfo)
    LinearLayout llOldInfo;
    @BindView(R.id.llOldCarDateCard)
    LinearLayout llOldCarDateCard;
    @BindView(R.id.llOldOtherInfo)
    LinearLayout llOldOtherInfo;
    /**
     * Preview entries kept in the same order as the car pictures, so a pager position indexes the
     * matching image when the preview opens.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_self_car_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: initToolbar assigns the title view that setView writes, and getData
        // must set carId before getApi sends it.
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), 0, 0);
        initToolbar();
        getData();
        getApi();

    }

    private void initToolbar(){
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity){
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            title = (TextView) findViewById(R.id.toolbar_title);
            toolbar.setTitle("");
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getData() {
        // Bundle.getLong returns 0 when the "carId" key is absent, so the request is then sent
        // with id 0.
        carId = getArguments().getLong("carId");
    }

    private void getApi() {
        // The fragment is passed both as the caller and as the SCResponseListener, so the outcome
        // comes back through onSuccess or onFail, and loadingView is handed over for the request
        // to drive.
        SCApiManager.instance().getSCDetail(this, loadingView, carId, this);
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }





    /**
     * Pager adapter that shows one car picture per page; data, inflater and listener come from
     * BaseBoopPagerAdapter.
     */
    private class SCHomeBananersAdapter extends BaseBoopPagerAdapter<SCCarPicsModel> {


        public SCHomeBananersAdapter(Context context, SCRollPagerView viewPager, List<SCCarPicsModel> list) {

            super(context, viewPager, list);

        }

        @Override
        public View getView(ViewGroup container, int position) {

            // A fresh page view is inflated for each call, and the image is center-cropped so
            // photos with different aspect ratios fill the frame.
            View view = inflater.inflate(R.layout.sc_item_bananer, null);
            ImageView ivBananer = view.findViewById(R.id.ivBananer);
            ivBananer.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The picture URL is taken from the inherited data list at this position, and the big
            // default mipmap is supplied to GlideUtil.loadImg alongside it.
            GlideUtil.loadImg(SCSelfCarDetailFragment.this.getContext(), data.get(position).getPicUrl(), ivBananer, R.mipmap.glide_default_big);

            // Each page gets the inherited click listener; the fragment reacts to page clicks
            // through the setItemLestener call in setView.
            view.setOnClickListener(listener);

            return view;

        }

    }

    /**
     * Fills every detail view from the response and precomputes the share title, content, URL,
     * image and picture list used by the share menu.
     */
    private void setView(final SCSelfCarDetailResponse model) {
        // Series and species names are joined with no separator, so series "A" and species "B"
        // give the title "AB".
        title.setText(model.getSeriesName()+model.getSpeciesName());
        List<SCCarPicsModel> carPics = model.getCarPics();
        // A position hint is shown only with two or more pictures; with a null list, zero pictures
        // or one picture, the hint is removed.
        if (carPics != null && carPics.size() > 1){
            rpvBananer.setHintView(new SCTextHintView(getContext(), ResourceUtils.getColor(getContext(), R.color.text_black)));
        }else{
            rpvBananer.setHintView(null);
        }
        // The preview list is filled only in this branch, when the adapter is first created; the
        // else branch only replaces the adapter data.
        if (rpvAdapter == null) {
            rpvAdapter = new SCHomeBananersAdapter(getContext(), rpvBananer, carPics);
            rpvBananer.setAdapter(rpvAdapter);
            for (int i = 0; carPics != null && i < carPics.size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(carPics.get(i).getPicUrl()));
            }
            rpvAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Opens the full-screen preview at the clicked page, using a numeric
                    // indicator.
                    GPreviewBuilder.from(SCSelfCarDetailFragment.this)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(position)
                            .setType(GPreviewBuilder.IndicatorType.Number) // 设置指示器样式
                            .start();
                }
            });
        } else {
            rpvAdapter.setData(carPics);

        }
        // carType 1 hides every used-car section; carType 2 shows them and fills mileage and
        // registration date; any other value leaves the sections as they were.
        if (model.getCarType() == 1){
            llOldInfo.setVisibility(View.GONE);
            llOldCarDateCard.setVisibility(View.GONE);
            llCarTransferNum.setVisibility(View.GONE);
            llCarOtherLicense.setVisibility(View.GONE);
            llOldOtherInfo.setVisibility(View.GONE);
        }else if(model.getCarType() == 2){
            llOldInfo.setVisibility(View.VISIBLE);
            llOldCarDateCard.setVisibility(View.VISIBLE);
            llCarTransferNum.setVisibility(View.VISIBLE);
            llCarOtherLicense.setVisibility(View.VISIBLE);
            llOldOtherInfo.setVisibility(View.VISIBLE);
            tvShowMileage.setText(StringUtils.nullToDef(NumberUtils.formatWanKmAmount(model.getMileage())));
            tvDateCard.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(model.getRegisterDate())));
            tvCarDateCard.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(model.getRegisterDate())));
        }
        tvCarName.setText(model.getSeriesName());
        tvCarSpeciesName.setText(model.getSpeciesName());
        tvCarMileage.setText(StringUtils.nullToDef(NumberUtils.formatWanKmAmount(model.getMileage())));
        // The wholesale price is formatted once and used twice: embedded after the "批发价" label in
        // tvBoardPrice, and on its own in tvCarBoardPrice.
        String boardPriceText = NumberUtils.formatWanYuanAmount(model.getWholesalePrice());
        // The label-plus-price text is passed to modifyTypefaceFonts together with the price
        // substring, a size of 18 and the red text colour.
        tvBoardPrice.setText(StringUtils.modifyTypefaceFonts(getContext(), "批发价"+boardPriceText, boardPriceText, 18, ResourceUtils.getColor(getContext(), R.color.text_red)));
        tvCarBoardPrice.setText(StringUtils.nullToDef(boardPriceText));
        tvCarStockNum.setText(StringUtils.nullToDef(model.getStoreCode()));
        tvCarOtherDate.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(model.getProductionDate())));
        // A null or 0 turbo value gives an "L" suffix and any other value gives "T"; for example,
        // displacement "2.0" with turbo 1 shows "2.0T".
        if(null==model.getTurbo()){
            tvCarDisplacement.setText(StringUtils.nullToDef(model.getDisplacement()) + "L");
        }else{
            if (model.getTurbo() == 0){
                tvCarDisplacement.setText(StringUtils.nullToDef(model.getDisplacement()) + "L");
            }else{
                tvCarDisplacement.setText(StringUtils.nullToDef(model.getDisplacement()) + "T");
            }
        }

        // Only the first colour entry is used, shown as outer and inner colour joined by "/"; with
        // a null or empty list the view keeps its layout text.
        if(model.getColor() !=null && !model.getColor().isEmpty()){
            SCCarColorModel carColorModel = model.getColor().get(0);
            String outColor = StringUtils.nullToDef(carColorModel.getOuterColor());
            String innerColor = StringUtils.nullToDef(carColorModel.getInnerColor());
            tvCarDecoration.setText(StringUtils.addString(outColor, "/", innerColor));
        }
        // The code fields go through enum lookups to get display labels, and each result is
        // wrapped in nullToDef like the other fields.
        tvCarTransmission.setText(StringUtils.nullToDef(SCGearboxTypeEnum.getValueByKey(model.getGearboxType())));
        tvCarOtherEmission.setText(StringUtils.nullToDef(SCEmissionStdEnum.getValueByKey(model.getEmissionStd())));

        // A present key count gets the "把" suffix, so 2 shows "2把"; a null count shows "-".
        if(model.getKeyNum()!=null){
            tvCarOtherKeys.setText(model.getKeyNum()+"把");
        }else{
            tvCarOtherKeys.setText("-");
        }


        // Same pattern as the key count: 3 transfers show "3次", and null shows "-".
        if(model.getTransferTimes()!=null){
            tvCarTransferNum.setText(model.getTransferTimes()+"次");
        }else{
            tvCarTransferNum.setText("-");
        }


        tvCarOtherFrame.setText(StringUtils.nullToDef(model.getVcode()));
        tvEngineNum.setText(StringUtils.nullToDef(model.getEcode()));

        tvCarGuidePrice.setText(StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(model.getGuidePrice())));
        tvCarCooperationPrice.setText(StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(model.getCooperationPrice())));
        tvCarRetailPrice.setText(StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(model.getRetailPrice())));

        tvCarOtherCarLicense.setText(StringUtils.nullToDef(model.getPlateNumber()));
        tvCarOtherFuelType.setText(StringUtils.nullToDef(SCEnergyTypeEnum.getValueByKey(model.getEnergyType())));
        tvCarRank.setText(StringUtils.nullToDef(SCCarRankEnum.getValueByKey(model.getCarRank())));
        tvBodyModel.setText(StringUtils.nullToDef(SCCarBodyStyleEnum.getValueByKey(model.getBodyStyle())));
        tvCarAddress.setText(StringUtils.nullToDef(SCProvinceJsonUtils.getProvinceAndCity(model.getCarProvince(), model.getCarCity())));
        tvCarOtherUse.setText(StringUtils.nullToDef(SCCarUseNatureEnum.getValueByKey(model.getUseNature())));
        tvCarOtherYearInspection.setText(StringUtils.nullToDef(model.getAnnualInspectionDate()));
        tvCarOtherInsurance.setText(StringUtils.nullToDef(model.getInsuranceDate()));
        tvCarDeploy.setText(StringUtils.nullToDef(model.getFeatures()));
        tvCarDescription.setText(StringUtils.nullToDef(model.getCarCondition()));
        //分享
        bizData = model.getCarId()+"";

        // The merchant name is appended after a dash only when user info exists and carries a
        // merchant name.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantName() != null ){
            shareTitle = model.getSeriesName()+" · "+model.getSpeciesName()+"——"+SCUserInfoConfig.getUserinfo().getMerchantName();
        }else{
            shareTitle = model.getSeriesName()+" · "+model.getSpeciesName();
        }
        // Only the first picture becomes the share image; with no pictures, shareImage keeps
        // whatever it held before.
        if (carDetail.getCarPics() != null && carDetail.getCarPics().size() > 0) {
            shareImage = carDetail.getCarPics().get(0).getPicUrl();
        }
        // carType 1 shares the guide price and the selling price; every other type shares the
        // selling price, registration month and mileage. Lines are separated by CRLF.
        if (1 == model.getCarType()){
            shareContent = "【指导价】："+NumberUtils.formatWanYuanAmount(model.getGuidePrice())+"\r\n【售价】："+NumberUtils.formatWanYuanAmount(model.getWholesalePrice());
        }else{
            shareContent = "【售价】："+NumberUtils.formatWanYuanAmount(model.getWholesalePrice())+"\r\n【上牌】："+StringUtils.modifyYearMonth(model.getRegisterDate())+"\r\n【里程】："+NumberUtils.formatWanKmAmount(model.getMileage());
        }
        // When logged in, the link also carries the merchant id and the sharer's user id alongside
        // carId.
        if(SCUserInfoConfig.isLogin()){
            shareUrl = "http://www.app-host.example/scSelfSharedetail?carId="+carId +"&merchantId="+ SCUserInfoConfig.getUserinfo().getMerchantId()+"&sharerId="+SCUserInfoConfig.getUserinfo().getUserId();
        }else{
            shareUrl = "http://www.app-host.example/scSelfSharedetail?carId="+carId;
        }
        // A new list is built on each call, so a repeated response does not pile up duplicate
        // picture URLs.
        shareMultiPics = new ArrayList<>();
        if(model.getCarPics() != null && model.getCarPics().size()>0){
            for(SCCarPicsModel car : model.getCarPics()){
                shareMultiPics.add(car.getPicUrl());
            }
        }

    }
    /**
     * The share menu item, held so that onSuccess and onFail can toggle it after the menu exists.
     */
    private MenuItem menuShare;
    private TextView title;
    /**
     * Whether the share item should be visible; remembered here because the response may arrive
     * before onCreateOptionsMenu.
     */
    private boolean showMenu;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);

        // The code assumes the share item is the first entry of menu_share.
        menuShare = menu.getItem(0);
        if (menuShare != null){
            // Applies a state that onSuccess or onFail may have set before the menu existed;
            // before any response, it is false.
            menuShare.setVisible(showMenu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuShare){
            // Each tap discards the picture list built in setView, and the list is not rebuilt
            // until the next successful response.
            shareMultiPics = null; // 不分享多图
            // 分享
            SCShareDialogFragment.newInstance(new ShareObj.ShareObjBuilder(shareTitle, shareContent, shareUrl)
                    .picUrls(shareMultiPics)
                    .bizType(bizType)
                    .bizData(bizData)
                    .build(), false)
                    .showAllowingStateLoss(this);
        }
        // The super result is returned even after the share dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel model) {
        // Responses are matched by message id, and other ids are ignored.
        if (messageId  == R.string.url_sc_car_detail){
            showMenu = true;
            if (menuShare != null){
                menuShare.setVisible(true);
            }
            // The cast relies on the detail request returning an SCSelfCarDetailResponse as its
            // data.
            carDetail = (SCSelfCarDetailResponse) model.getData();
            setView(carDetail);
        }
    }



    @Override
    public void onFail(int messageId, String statusCode, String message) {
        if (messageId  == R.string.url_sc_car_detail){
            showMenu = false;
            if (menuShare != null){
                menuShare.setVisible(false);
            }
            // Retry re-sends the same request with the unchanged carId, and the outcome again
            // lands in onSuccess or onFail.
            loadingView.setOnErrorButtonClickListener("重试",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getApi();
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request code is handled here; the call code is named in the annotations
        // on the methods below.
        if (BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // A denied permission with no rationale to show means the user chose not to be
                // asked again, so only settings can grant it.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED // 表示某个权限未被允许
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) //表示权限一直被禁止，且提示框中有“禁止后不再提示”的选项
                {
                    // The settings dialog is created on first need and reused afterwards.
                    if (confirmDialog == null) {
                        confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                    }
                    confirmDialog.showAllowingStateLoss(this);
                    // Stops after the first permanently denied permission, so the dialog is shown
                    // once per result.
                    return;
                }
            }
        }
    }




    /**
     * Once the call permission is granted, shows a confirm dialog with the service number as its
     * content and the call-phone string on the confirm button.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
        SCCallDialogFragment dialog = new SCCallDialogFragment();
        dialog.addValues("content", "400-000-0000");
        dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
        dialog.commitAddValues();
        dialog.showAllowingStateLoss(this);
        // The listener is attached after showing; it only runs when the user taps confirm.
        dialog.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // the call permission is required first.
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                // NEW_TASK starts the call activity as a new task.
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
            }
        });
    }

    /**
     * A one-time denial and a never-ask-again denial both end in the same toast asking the user to
     * grant the permission.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    /**
     * Package-private settings dialog, created lazily in onRequestPermissionsResult.
     */
    SCConfirmDialogFragment confirmDialog;
    private String shareUrl;
    private String bizData;
    /**
     * Fixed business type sent with every share, next to bizData, which holds the car id as text.
     */
    private String bizType = "scCar";
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private List<String> shareMultiPics;
}
