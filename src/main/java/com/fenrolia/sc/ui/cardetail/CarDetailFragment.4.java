package com.fenrolia.sc.ui.cardetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCPrepareServiceStatusEnum;
import com.fenrolia.sc.config.SCPrepareStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCPrepareDetailModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.maintenance.SCMaintenanceReportFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.prepare.SCCarPrepareEditFragment;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareItemAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.dialog.CarDetailBottomDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Car detail screen whose layout depends on the source list (fromFragment), whether the car is the
 * merchant's own (isMyCar) and whether it is sold (isSold). The fragment is itself the response
 * listener for most of its API calls.
 */
public class CarDetailFragment extends BaseActivityFragment implements
        View.OnClickListener, SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {

    @BindView(R.id.llPreparerItem)
    View llPreparerItem;
    // 准备项状态
    @BindView(R.id.llPrepare)
    View llPrepare;
    @BindView(R.id.tvCarPrepareStatus)
    TextView tvCarPrepareStatus;
    @BindView(R.id.tvCarServiceStatus)
    TextView tvCarServiceStatus;
    @BindView(R.id.tvCarPreparer)
    TextView tvCarPreparer;
    @BindView(R.id.tvCarPrepareTime)
    TextView tvCarPrepareTime;
    @BindView(R.id.tvCarPrepareEndTime)
    TextView tvPrepareEndTime;
    @BindView(R.id.rlPrepareEndTime)
    View rlPrepareEndTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvPrepareLookMore)
    TextView tvPrepareLookMore;

    @BindView(R.id.llCarStatus)
    View llCarStatus;
    @BindView(R.id.llSoldView)
    View llSoldView;
    @BindView(R.id.llMyBottom)
    LinearLayout llMyBottom;
    @BindView(R.id.llSaleBottom)
    LinearLayout llSaleBottom;
    @BindView(R.id.ll_sale_out)
    LinearLayout ll_sale_out;
    @BindView(R.id.ll_back_car)
    LinearLayout ll_back_car;
    @BindView(R.id.ll_delete_car)
    LinearLayout ll_delete_car;
    @BindView(R.id.financial_money_ll)
    LinearLayout llFinancialMoney;
    @BindView(R.id.financial_money_view)
    View financialView;
    @BindView(R.id.vFullPay)
    ViewFlipper vFullPay;
    @BindView(R.id.vCarBuyInfo)
    View vCarBuyInfo;

    private int fromFragment;
    private Long carId, merchantId; // 车id和商铺id
    private SCStockCarDetailResponse carDetail; // 车辆详情
    OptionsPickerView pvUnionChangeView; // 车辆切换
    private SCPrepareItemAdapter prepareItemAdapter;
    private SCPrepareDetailModel prepareDetail;
    private boolean isCollected; //是否已收藏
    private boolean showMenu; //是否展示菜单按钮
    private String orderNo,upperTime;
    private boolean isMyCar = false;
    private boolean isSold = false;
    private CarDetailBottomDialog carDetailBottomDialog;
    private MenuItem menuShare,collectionMenu;
    /**
     * Shared by every refresh prompt, not by the delete prompt.
     */
    SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();


    private String shareTitle;      //分享的标题
    private String shareContent;    //分享的内容
    private List<String> shareMultiPics; //多图分享
    private String multiContent; //多图内容
    private String shareImage; //分享的图片
    private String shareUrl;  //分享的链接

    //b端车辆详情分享
    private String bizType = "car";
    private Long dataMerchantId;
    private String bizData;
    private JSONObject paramsJson;

    private void requestPrepareData() {
        SCApiManager.instance().getPrepareDetial(this, carId, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
                prepareDetail = (SCPrepareDetailModel) data.getData();
                if (prepareDetail != null) {
                    tvCarPrepareStatus.setText(SCPrepareStatusEnum.getValueByKey(prepareDetail.getPrepareStatus()));
                    tvCarServiceStatus.setText(SCPrepareServiceStatusEnum.getValueByKey(prepareDetail.getRepairStatus()));
                    tvCarPreparer.setText(prepareDetail.getPrepareUserName());
                    tvCarPrepareTime.setText(prepareDetail.getPrepareBeginTime());
                    // Status 1 shows the predicted finish time and status 2 the actual finish
                    // time, under a matching label. Any other status hides the row. For status 1
                    // or 2 with a null time, the row keeps its current visibility.
                    if (1 == prepareDetail.getPrepareStatus()) {
                        if (prepareDetail.getPredictFinishTime() != null) {
                            rlPrepareEndTime.setVisibility(View.VISIBLE);
                            tvEndTime.setText("预计完成时间");
                            tvPrepareEndTime.setText(prepareDetail.getPredictFinishTime());
                        }
                    } else if (2 == prepareDetail.getPrepareStatus()) {
                        if (prepareDetail.getFinishTime() != null) {
                            rlPrepareEndTime.setVisibility(View.VISIBLE);
                            tvEndTime.setText("完成时间");
                            tvPrepareEndTime.setText(prepareDetail.getFinishTime());
                        }
                    } else {
                        rlPrepareEndTime.setVisibility(View.GONE);
                    }
                    //准备项加载
                    if (prepareDetail.getPrepareItems() != null && prepareDetail.getPrepareItems().size() > 0) {
                        // Fewer than 6 items are shown in full. With 6 or more, only the first 5
                        // are shown (subList(0, 5) takes indices 0 to 4) and the "look more" link
                        // appears; 8 items show 5 plus the link.
                        if (prepareDetail.getPrepareItems().size() < 6) {
                            prepareItemAdapter.setNewData(prepareDetail.getPrepareItems());
                            tvPrepareLookMore.setVisibility(View.GONE);
                        } else {
                            prepareItemAdapter.setNewData(prepareDetail.getPrepareItems().subList(0, 5));
                            tvPrepareLookMore.setVisibility(View.VISIBLE);
                        }
                        llPreparerItem.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null item list clears the adapter, so items from an earlier
                        // response do not stay on screen.
                        prepareItemAdapter.setNewData(new ArrayList<>());
                        llPreparerItem.setVisibility(View.GONE);
                    }

                    // Prepare data is loaded for every car, but the section is shown only for the
                    // merchant's own car.
                    if (isMyCar) {
                        llPrepare.setVisibility(View.VISIBLE);
                    } else {
                        llPrepare.setVisibility(View.GONE);
                    }

                } else {
                    llPrepare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String error) {
                llPrepare.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取车辆责任人列表
     *
     * @param merchantId
     */
    private void getEmployeeAssignList(Long merchantId) {
        SCApiManager.instance().getEmployeeAssignList(this, merchantId, this);
    }

    // 请求商铺详情
    private void getMerchantDetailApi(Long merchantId) {
        SCApiManager.instance().getMerchantDetail(this, null,  merchantId, this);
    }

    //刷新上架
    private void refreshTime() {
        showRefreshDialog();
    }

    /**
     * 刷新弹出框
     */
    private void showRefreshDialog() {
        // An empty time difference falls back to the generic refresh text. Otherwise the message
        // names the minutes since listing and warns that refreshing costs 5 more points.
        String compareTime = SCTimeUtils.compareTime(upperTime);
        String msgString ;
        if (StringUtils.isEmpty(compareTime)){
            msgString  =  ResourceUtils.getString(getContext(), R.string.refresh_up_time);
        } else {
            msgString  =  "该车辆"+compareTime+"分钟前刚上架，刷新上架要再消耗5积分，您确定要继续吗？";
        }
        // The single dialog field is reused, so every value is re-added before each show.
        dialog.addValues("content", msgString);
        dialog.addValues("title", ResourceUtils.getString(getContext(), R.string.refresh_up_time_title));
        dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.yes));
        dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
        dialog.commitAddValues();
        dialog.showAllowingStateLoss(this);
        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // The refresh result arrives in this fragment's own onSuccess/onFail, with the
                // merchant name taken from the current company info.
                SCApiManager.instance().refreshTime(CarDetailFragment.this, carId, merchantId,SCUserInfoConfig.getCompanyInfo().getMerchantName(), CarDetailFragment.this);
            }

            @Override
            public void cancel() {

            }
        });

    }

    private void setFromView() {
        if (fromFragment == SCAppConfig.CAR_FROM_ON_SALE) {
            // 在售车辆
            llSoldView.setVisibility(View.GONE);
            llCarStatus.setVisibility(View.VISIBLE);
        } else if (fromFragment == SCAppConfig.CAR_FROM_SOLD) {
            // 已售车辆
            llSoldView.setVisibility(View.VISIBLE);
            llCarStatus.setVisibility(View.VISIBLE);
        } else if (fromFragment == SCAppConfig.CAR_FROM_UINION) {
            // 联盟车辆
            llSoldView.setVisibility(View.GONE);
            llCarStatus.setVisibility(View.VISIBLE);
        }

        // Full-payment and purchase info are limited to the merchant's own car.
        if(isMyCar) {
            vFullPay.setVisibility(View.VISIBLE);
            vCarBuyInfo.setVisibility(View.VISIBLE);
        } else {
            vCarBuyInfo.setVisibility(View.GONE);
            vFullPay.setVisibility(View.GONE);
        }

        // The financial-cost placeholder appears only for the merchant's own unsold car.
        if(isMyCar && !isSold) {
            //金融费用占位
            llFinancialMoney.setVisibility(View.VISIBLE);
            financialView.setVisibility(View.VISIBLE);
        } else{
            llFinancialMoney.setVisibility(View.GONE);
            financialView.setVisibility(View.GONE);
        }

        // The bottom dialog is rebuilt on each call, so its callbacks read the current carDetail
        // and prepareDetail.
        initCarDetailBottomDialog();
    }

    private void initBottomView(){
        if(isMyCar) {

            // An own car opened from the on-sale or union list gets the owner bar. Own cars from
            // any other source get the sales bar with per-permission buttons.
            if(fromFragment == SCAppConfig.CAR_FROM_ON_SALE|| fromFragment == SCAppConfig.CAR_FROM_UINION){
                //我的车辆 里的联盟车辆 在售 库存
                llMyBottom.setVisibility(View.VISIBLE);
                llSaleBottom.setVisibility(View.GONE);
            } else {
                //我的车辆 其他来源车辆
                llSaleBottom.setVisibility(View.VISIBLE);
                llMyBottom.setVisibility(View.GONE);

                // Sell-out and take-back follow their permissions only when the sale channel is
                // null or not 2. On channel 2 this method leaves both buttons' visibility
                // unchanged. This branch dereferences carDetail, so it must be loaded before this
                // runs.
                if (carDetail.getSaleChannel() == null || carDetail.getSaleChannel() !=2) {//销售渠道非2时可以撤回和售出
                    //权限配置：发布销售
                    if(SCPermissionsConfig.isSaleCar()){
                        ll_sale_out.setVisibility(View.VISIBLE);
                    } else{
                        ll_sale_out.setVisibility(View.GONE);
                    }
                    //权限配置：撤回
                    if(SCPermissionsConfig.isCarBack()) {
                        ll_back_car.setVisibility(View.VISIBLE);
                    } else {
                        ll_back_car.setVisibility(View.GONE);
                    }
                }

                if(SCPermissionsConfig.isDeleteCar()) {
                    ll_delete_car.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_car.setVisibility(View.GONE);
                }
            }
        } else {
            // Other merchants' cars get neither bottom bar.
            llMyBottom.setVisibility(View.GONE);
            llSaleBottom.setVisibility(View.GONE);
        }
    }

    private void initCarDetailBottomDialog(){
        carDetailBottomDialog = new CarDetailBottomDialog(getCurrContext());
        carDetailBottomDialog.setSelectCallBack(new CarDetailBottomDialog.SelectCallBack() {
            @Override
            public void refreshUp() {
                refreshTime();
            }
            @Override
            public void uploadWeibao() {
                Bundle bundle = new Bundle();
                bundle.putString("vin", carDetail.getVcode());
                bundle.putLong("carId", carId);
                //保养卡回调
                startFragmentForResult(CarDetailFragment.this, SCMaintenanceReportFragment.class, bundle, 1002);
            }
            @Override
            public void editSet() {
                Bundle prepareBundle = new Bundle();
                prepareBundle.putLong("carId", carDetail.getCarId());
                prepareBundle.putSerializable("prepareDetail",prepareDetail);
                //车辆编辑跳转回调
                startFragmentForResult(CarDetailFragment.this, SCCarPrepareEditFragment.class, prepareBundle, 1004);
            }

            @Override
            public void carTrajectory() {
                Intent intent = new Intent();
                intent.setClass(getCurrContext(), MyReactActivity.class);
                intent.putExtra("typepage", "1006");
                // carId is passed as a string. A null carId becomes the text "null".
                intent.putExtra("carId",carId+"");
                startActivity(intent);
            }

            @Override
            public void deleteCar() {
                SCConfirmDialogFragment confirmDialogFragment = new SCConfirmDialogFragment();
                confirmDialogFragment.addValues("content", "确定删除该车辆吗");
                confirmDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                confirmDialogFragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                confirmDialogFragment.commitAddValues();
                confirmDialogFragment.showAllowingStateLoss(CarDetailFragment.this);
                confirmDialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Deletion runs only after confirmation and sends the logged-in user's id
                        // with the merchant and car ids.
                        SCApiManager.instance().deleteCar(CarDetailFragment.this, merchantId, SCUserInfoConfig.getUserinfo().getUserId(), carId, CarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {
                    }

                });
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A non-empty orderNo means no menu is inflated at all, so the share and collection items
        // are not set here.
        if (!StringUtils.isEmpty(orderNo)) {
            return;
        }
        if (isMyCar) { //自己车辆详情
            if(SCPermissionsConfig.isEditCar() || SCPermissionsConfig.isBookingCar() || SCPermissionsConfig.isSaleCar() ||
                    SCPermissionsConfig.isDeleteCar() || SCPermissionsConfig.isCleaner() || SCPermissionsConfig.isCarBack() ||
                    SCPermissionsConfig.isAddCar() || SCPermissionsConfig.isPrepare()) {
                // A sold car gets the full permission menu only with delete, take-back or edit
                // permission. Otherwise it gets the share and change-picture menu.
                if(fromFragment == SCAppConfig.CAR_FROM_SOLD) {
                    // 已售可以切换图片
                    if(SCPermissionsConfig.isDeleteCar() ||
                            SCPermissionsConfig.isCarBack() ||
                            SCPermissionsConfig.isEditCar()) {
                        inflater.inflate(R.menu.menu_my_car_detail, menu);// 权限按钮
                        // Item indexes depend on the item order in each menu resource. Share is
                        // index 1 in the own-car menus and index 0 in the share-only menu.
                        // Reordering a resource breaks these lookups.
                        menuShare = menu.getItem(1);
                    } else {
                        inflater.inflate(R.menu.menu_share_change_pic, menu);// 分享
                        menuShare = menu.getItem(1);
                    }
                } else{
                    inflater.inflate(R.menu.menu_my_car_detail, menu);// 权限按钮
                    menuShare = menu.getItem(1);
                }
            } else {// 仅分享
                inflater.inflate(R.menu.menu_share, menu);
                menuShare = menu.getItem(0);
            }
        } else { // 他人车辆详情
            inflater.inflate(R.menu.menu_other_car_detail_share, menu);
            // The collection item is assigned only for another merchant's car, which is why it is
            // null-checked below.
            collectionMenu = menu.getItem(0);
            menuShare = menu.getItem(1);
        }

        // Visibility follows showMenu for whichever items this menu provides.
        if (menuShare != null) {
            menuShare.setVisible(showMenu);
        }
        if (collectionMenu != null) {
            collectionMenu.setVisible(showMenu);
        }
        setShowChangePic();
        if (collectionMenu != null) {
            collectionMenu.setIcon(R.mipmap.icon_collection_white_with_bg);
        }
        if (menuShare != null) {
            menuShare.setIcon(R.mipmap.icon_share_white_with_bg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuCollection://收藏
                // Collection changes run only after the login check succeeds.
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int messageId, BaseActivity target, Bundle bundle) {
                        //是否已收藏
                        if (isCollected) {
                            SCApiManager.instance().cancelCollection(CarDetailFragment.this, SCUserInfoConfig.getUserinfo().getUserId(), carId, SCAppConfig.ATTENTION_TYPE_CAR, CarDetailFragment.this);
                        } else {
                            SCApiManager.instance().addCollection(CarDetailFragment.this, SCUserInfoConfig.getUserinfo().getUserId(), carId, SCAppConfig.ATTENTION_TYPE_CAR, CarDetailFragment.this);
                        }
                    }
                });
                break;
            case R.id.menuShare://分享车辆
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int messageId, BaseActivity target, Bundle bundle) {
                        // Share fields are rebuilt from carDetail on each tap, so the shared
                        // content matches the loaded detail.
                        setShareContent(carDetail);
                        ShareObj shareObj = new ShareObj.ShareObjBuilder(shareTitle,shareContent,shareUrl).picUrls(shareMultiPics).multiContent(multiContent).bizType(bizType).dataMerchantId(carDetail.getMerchantId()).bizData(bizData).paramsJson(paramsJson).shareImage(shareImage).build();
                        shareObj.setShareType(1);
                        SCShareDialogFragment.newInstance(shareObj, false).showAllowingStateLoss(CarDetailFragment.this);
                    }
                });
                break;
            case R.id.menuPicChange://切换图片
                // The picker must already be built before this item can be chosen.
                pvUnionChangeView.show();
                break;
            default:
                break;
        }
        // Every item, handled or not, still passes to the parent handler, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
