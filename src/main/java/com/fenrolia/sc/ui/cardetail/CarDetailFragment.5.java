package com.fenrolia.sc.ui.cardetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.CreateConversationModel;
import com.fenrolia.sc.model.DataPointParams;
import com.fenrolia.sc.model.SCCarDetailConfigModel;
import com.fenrolia.sc.model.SCClassItemModel;
import com.fenrolia.sc.model.SCPrepareDetailModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCCarBackFragment;
import com.fenrolia.sc.ui.company.car.SCCarBookingFragment;
import com.fenrolia.sc.ui.company.car.SCCarDetailParameterFragment;
import com.fenrolia.sc.ui.company.car.SCCarEditFragment;
import com.fenrolia.sc.ui.company.car.SCCarUnionPriceEditFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.company.car.maintenance.SCMaintenanceShareRecordListFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderTakeFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareItemAdapter;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.dialog.CarDetailBottomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarDetailFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {
    @BindView(R.id.btn_copy_vin)
    TextView btn_copy_vin;
    @BindView(R.id.btnCopy)
    TextView btnCopy;

    private SCStockCarDetailResponse carDetail;
    private SCPrepareDetailModel prepareDetail;
    private Long carId;
    private Long merchantId;
    private int fromFragment;
    private boolean isFromPrepare = false;
    private boolean isBookingEdit = false;
    private List<SCClassItemModel> menus = new ArrayList<>();
    private CarDetailHelper carDetailHelper;
    private CarDetailBottomDialog carDetailBottomDialog;
    @BindView(R.id.ll_sale_car)
    LinearLayout ll_sale_car;
    @BindView(R.id.ll_pre_car)
    LinearLayout ll_pre_car;
    @BindView(R.id.ll_set_price)
    LinearLayout ll_set_price;
    @BindView(R.id.tvlookDetailParameter)
    View tvlookDetailParameter;
    @BindView(R.id.ll_car_trace)
    LinearLayout ll_car_trace;
    @BindView(R.id.ll_edit_car)
    LinearLayout ll_edit_car;
    @BindView(R.id.ll_delete_car)
    LinearLayout ll_delete_car;
    @BindView(R.id.ll_back_car)
    LinearLayout ll_back_car;
    @BindView(R.id.ll_sale_out)
    LinearLayout ll_sale_out;
    @BindView(R.id.llAdviceCall)
    LinearLayout llAdviceCall;
    @BindView(R.id.ivEvaluationReport)
    LinearLayout ivEvaluationReport;
    @BindView(R.id.tvTakeDown)
    TextView tvTakeDown;

    @BindView(R.id.ll_consult_online)
    LinearLayout ll_consult_online;
    @BindView(R.id.ll_more_options)
    LinearLayout ll_more_options;
    @BindView(R.id.tvPrepareLookMore)
    TextView tvPrepareLookMore;

    @BindView(R.id.vMaintenanceMerchant)
    View vMaintenanceMerchant;

    private List<SCCarDetailConfigModel> configs;
    private SCPrepareItemAdapter prepareItemAdapter;

    private int memberClass;


    /**
     * Rebuilds the more-options menu from scratch, so calling it again never duplicates entries.
     * Requires carDetail to be non-null. The prepare entry point wins over fromFragment, and items
     * appear in the order they are added.
     */
    private void setMenuData() {
        menus.clear();

        SCClassItemModel menuEdit = new SCClassItemModel(SCClassItemModel.MenuType.EDIT, "编辑车辆", R.mipmap.ic_car_menu_edit);
        SCClassItemModel menuEditUnionPrice;
        // A null joinUnion counts as not joined, so the label reads "set" rather than "edit".
        if (carDetail.getJoinUnion() != null && carDetail.getJoinUnion() == 1) {
            menuEditUnionPrice = new SCClassItemModel(SCClassItemModel.MenuType.EDIT_UNION_PRICE, "编辑联盟价格", R.mipmap.ic_car_menu_union_price);
        } else {
            menuEditUnionPrice = new SCClassItemModel(SCClassItemModel.MenuType.EDIT_UNION_PRICE, "设置联盟价格", R.mipmap.ic_car_menu_union_price);
        }
        SCClassItemModel menuMaintenance = new SCClassItemModel(SCClassItemModel.MenuType.MAINTENANCE, "上传维保报告", R.mipmap.ic_car_menu_maintenance);
        SCClassItemModel menuBook;
        if (isBookingEdit) {
            menuBook = new SCClassItemModel(SCClassItemModel.MenuType.BOOK, "编辑预定", R.mipmap.ic_car_menu_book);
        } else {

            menuBook = new SCClassItemModel(SCClassItemModel.MenuType.BOOK, "预定", R.mipmap.ic_car_menu_book);
        }
        SCClassItemModel menuSaleOut = new SCClassItemModel(SCClassItemModel.MenuType.SALE_OUT, "销售出库", R.mipmap.ic_car_menu_sale_out);
        SCClassItemModel menuEditOut = new SCClassItemModel(SCClassItemModel.MenuType.EDIT_OUT, "编辑出库", R.mipmap.ic_car_menu_sale_out);
        SCClassItemModel menuPrepare = new SCClassItemModel(SCClassItemModel.MenuType.PREPARE, "编辑整备", R.mipmap.ic_car_menu_prepare);
        SCClassItemModel menuDeletePrepare = new SCClassItemModel(SCClassItemModel.MenuType.DELETE_PREPARE, "删除整备记录", R.mipmap.ic_car_menu_delete);
        SCClassItemModel menuDelete = new SCClassItemModel(SCClassItemModel.MenuType.DELETE_CAR, "删除车辆", R.mipmap.ic_car_menu_delete);
        SCClassItemModel menuBack = new SCClassItemModel(SCClassItemModel.MenuType.BACK_CAR, "车辆回库", R.mipmap.ic_car_menu_back);
        SCClassItemModel menuRefresh = new SCClassItemModel(SCClassItemModel.MenuType.REFRESH, "刷新上架", R.mipmap.icon_car_refresh);

        if (isFromPrepare) {
            if (SCPermissionsConfig.isPrepare()) {
                menus.add(menuPrepare);
            }
            if (SCPermissionsConfig.isPrepare()) {
                menus.add(menuDeletePrepare);
            }

        } else if (fromFragment == SCAppConfig.CAR_FROM_ON_SALE || fromFragment == SCAppConfig.CAR_FROM_UINION) {
            if (SCPermissionsConfig.isEditCar()) {
                menus.add(menuEdit);
            }
            // This is the only entry added without a permission check.
            menus.add(menuMaintenance);
            if (SCPermissionsConfig.isSetUnionPrice()) {
                menus.add(menuEditUnionPrice);
            }

            if (SCPermissionsConfig.isBookingCar()) {
                menus.add(menuBook);
            }
            if (SCPermissionsConfig.isEditCar()) {
                menus.add(menuRefresh);
            }
            if (SCPermissionsConfig.isSaleCar()) {
                menus.add(menuSaleOut);
            }
            if (SCPermissionsConfig.isPrepare()) {
                menus.add(menuPrepare);
            }

            if (SCPermissionsConfig.isDeleteCar()) {
                menus.add(menuDelete);
            }

        } else {
            // A null sale channel counts as "not 2". With channel 2, only the delete entry can
            // appear in this branch.
            if (carDetail.getSaleChannel() == null || carDetail.getSaleChannel() != 2) {
                if (SCPermissionsConfig.isSaleCar()) {
                    menus.add(menuEditOut);
                }
                if (SCPermissionsConfig.isCarBack()) {
                    menus.add(menuBack);
                }
            }
            if (SCPermissionsConfig.isDeleteCar()) {
                menus.add(menuDelete);
            }
        }
    }


    /**
     * Fire-and-forget tracking call, since both callbacks are empty. carId.toString() throws
     * NullPointerException if carId is null, and so does a null merchant id from carDetail.
     */
    private void setDataPoint() {
        DataPointParams dataPointParams = new DataPointParams();
        dataPointParams.setCarId(carId.toString());
        dataPointParams.setLinkMerchantId(carDetail.getMerchantId().toString());
        dataPointParams.setEventId("MerchantContactClick");
        dataPointParams.setTargetPage("app:carDetail");
        SCApiManager.instance().setDataPoint(this, dataPointParams, new SCResponseListener() {
            @Override
            public void onSuccess(int requestCmd, BaseResponseModel model) {
            }

            @Override
            public void onFail(int requestCmd, String code, String msg) {
            }
        });
    }

    /**
     * Members with class 20 or above, and cars that are this merchant's or its union's, always get
     * the direct call dialog. Everyone else is steered by broker status and inviter.
     */
    private void callPhonePer() {// 控制不同客户点击按钮跳转
        if (!carDetailHelper.isMyUnionCar(carDetail) && memberClass < 20) {
            //非本商家跟非联盟车 且非联盟会员   引导客户或者经纪人加入联盟
            if (SCUserInfoConfig.isMerchantBroker()) {
                // A null or non-positive inviter is treated as having no inviter.
                if (SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {
                    if (SCUserInfoConfig.getUserinfo().getIsQuarantine() == 1 && SCUserInfoConfig.getUserinfo().getBrokerInviter().equals(carDetail.getMerchantId())) {
                        //出现弹窗A 该商家是我的邀请商可以打电话
                        showCallDialog2();
                    } else {
                        if (carDetailHelper.isBrokerUnionCar(carDetail)) {
                            showCallDialog2();
                        } else {
                            // The bottom sheet is shown with true only for a broker whose inviter
                            // is not this car's merchant and whose car is not a broker union car.
                            showCallPhoneSelectBottom(true);
                        }
                    }
                } else {
                    if (carDetailHelper.isBrokerUnionCar(carDetail)) {
                        showCallDialog2();
                    } else {
                        showCallPhoneSelectBottom(false);
                    }
                }
            } else {
                showCallPhoneSelectBottom(false);
            }


        } else {
            //是本店车或者会员
            showCallDialog2();
        }
    }

    private void consultOnLineClick() {
        // This reads the class from the current user info, not from the memberClass field used by
        // callPhonePer and tvTakeDown, so the two checks can disagree if they drift apart.
        if (SCUserInfoConfig.getUserinfo().getMemberClass() >= 20) {
            SCApiManager.instance().createConversation(this, carDetail.getMerchantId(), carId, new SCResponseListener() {
                @Override
                public void onSuccess(int requestCmd, BaseResponseModel model) {
                    // The cast assumes the response data is a CreateConversationModel.
                    CreateConversationModel result = (CreateConversationModel) model.getData();
                    Intent it = new Intent(getCurrContext(), MyReactActivity.class);
                    it.putExtra("typepage", "1027");
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("imGroupId", result.getImGroupId());
                    paramsMap.put("type", "1");
                    // String concatenation turns a null carId into the text "null" rather than
                    // throwing.
                    paramsMap.put("carId", "" + carId);
                    it.putExtra("paramsMap", paramsMap);
                    startActivity(it);
                }

                @Override
                public void onFail(int requestCmd, String code, String msg) {
                }
            });
        } else {
            showCallPhoneSelectBottom(false);
        }

    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {

            case R.id.llAdviceCall:
            case R.id.single_call_merchant:
                // The click is tracked before the call flow starts, so it is counted whichever
                // dialog follows.
                setDataPoint();
                callPhonePer();
                break;
            case R.id.ll_consult_online:
                consultOnLineClick();
                break;
            case R.id.ivEvaluationReport:
                // Only this case guards against a missing carDetail. The other cases dereference
                // it directly.
                if (carDetail != null) {
                    bundle = new Bundle();
                    // A PDF report takes precedence and opens the PDF viewer. The early return
                    // skips the web report setup below.
                    if (!StringUtils.isEmpty(carDetail.getDetectionReportPdf())) {
                        bundle.putString("netUrl", carDetail.getDetectionReportPdf());
                        bundle.putString("vin", carDetail.getVcode());
                        bundle.putString("carName", carDetail.getCarName());
                        bundle.putString("imgLogo", carDetail.getMainPic());
                        bundle.putBoolean("fromTestReport", true);
                        startFragment(CarDetailFragment.this, SCPDFPreviewFragment.class, bundle);
                        return;
                    }
                    // Without a report URL, one is built from the car id, for example
                    // URL_CAR_REPORT + "?carId=123".
                    if (StringUtils.isEmpty(carDetail.getDetectionReportUrl())) {
                        bundle.putString("url", SCAppConfig.URL_CAR_REPORT + "?carId=" + carDetail.getCarId());
                    } else {
                        bundle.putString("url", carDetail.getDetectionReportUrl());
                    }
                    bundle.putBoolean("ChaType", true);
                    bundle.putString("vin", carDetail.getVcode());
                    bundle.putString("carName", carDetail.getCarName());
                    bundle.putString("imgLogo", carDetail.getMainPic());
                    bundle.putInt("ReportType", 300);
                    startFragment(CarDetailFragment.this, SCWebViewFragment.class, bundle);
                }
                break;
            //车辆回库
            case R.id.ll_back_car:
                bundle = new Bundle();
                bundle.putLong("carId", carDetail.getCarId());
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                // Returning from the back-to-stock page uses request code 1003. The analytics
                // event fires when the page opens, not when it completes.
                startFragmentForResult(this, SCCarBackFragment.class, bundle, 1003);
                SCMobclickUtil.onEvent(getContext(), "Company_Yishoucheliang_Huiku");

                break;
            //编辑车辆
            case R.id.ll_edit_car:
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("add", false);
                bundle.putSerializable("carDetail", carDetail);
                // Request code 1002 is shared by car edit, union price edit and sale-out edit, so
                // the result handler cannot tell these three apart and must treat them alike.
                startFragmentForResult(this, SCCarEditFragment.class, bundle, 1002);
                break;
            //编辑联盟价格
            case R.id.ll_set_price:
                bundle = new Bundle();
                bundle.putSerializable("car", carDetail);
                startFragmentForResult(this, SCCarUnionPriceEditFragment.class, bundle, 1002);
                break;
            //删除车辆
            case R.id.ll_delete_car:
                final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                dialog.addValues("content", "确定删除该车辆吗");
                dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                dialog.commitAddValues();
                // The listener is attached after show(). This works because confirm only fires on
                // a later user tap.
                dialog.showAllowingStateLoss(this);
                dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The delete result comes back through this fragment's own
                        // onSuccess/onFail.
                        SCApiManager.instance().deleteCar(CarDetailFragment.this, merchantId, SCUserInfoConfig.getUserinfo().getUserId(), carId, CarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tvlookDetailParameter:
                bundle = new Bundle();
                bundle.putInt("species", carDetail.getSpecies());
                // A null series or species name is concatenated as the text "null".
                bundle.putString("carName", carDetail.getSeriesName() + " " + carDetail.getSpeciesName());
                // The cast lets a null list through. A list implementation that is not
                // Serializable throws ClassCastException here.
                bundle.putSerializable("configs", (Serializable) configs);
                startFragment(CarDetailFragment.this, SCCarDetailParameterFragment.class, bundle);

                break;
            case R.id.ll_sale_car:
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("isBookCar", false);
                bundle.putLong("carId", carId);
                bundle.putSerializable("car", carDetail);
                bundle.putLong("merchantId", merchantId);
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                bundle.putString("carName", carDetail.getCarName());
                bundle.putString("vcode", carDetail.getVcode());

                // The first picture serves as the thumbnail. The key is omitted when the car has
                // no pictures.
                if (carDetail.getCarPics() != null && carDetail.getCarPics().size() > 0) {
                    bundle.putString("carPic", carDetail.getCarPics().get(0).getPicUrl());
                }
                startFragmentForResult(this, SCCarBookingFragment.class, bundle, 1001);
                break;
            case R.id.ll_sale_out:
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("isBookCar", false);
                bundle.putLong("carId", carId);
                bundle.putLong("merchantId", merchantId);
                bundle.putBoolean("isEditOut", true);
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                bundle.putString("carName", carDetail.getCarName());
                startFragmentForResult(this, SCCarBookingFragment.class, bundle, 1002);
                SCMobclickUtil.onEvent(getContext(), "Company_Yishoucheliang_Bianjichuku");
                break;

            case R.id.ll_pre_car:
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("isBookCar", true);
                bundle.putLong("carId", carId);
                bundle.putLong("merchantId", merchantId);

                // The same flag also switches the menu label between "编辑预定" and "预定", so both stay
                // consistent.
                bundle.putBoolean("isEdit", isBookingEdit);
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                bundle.putString("vcode", carDetail.getVcode());

                startFragmentForResult(this, SCCarBookingFragment.class, bundle, 1000);
                break;
            case R.id.ll_car_trace:
                Intent it = new Intent();
                it.setClass(getCurrContext(), MyReactActivity.class);
                it.putExtra("typepage", "1006");
                it.putExtra("carId", "" + carId);
                startActivity(it);

                break;

            case R.id.btnCopy:
                try {
                    // nullToDef keeps a null id from reaching the clipboard. A null context or a
                    // clipboard failure is only logged.
                    ClipData clipData = ClipData.newPlainText("Label", StringUtils.nullToDef(carDetail.getCarId()));
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(clipData);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                // The success toast is shown even when the copy failed or no clipboard service was
                // returned.
                ToastShowUtils.showTipToast("复制成功");
                break;
            case R.id.btn_copy_vin:
                try {
                    ClipData clipData = ClipData.newPlainText("Label", StringUtils.nullToDef(carDetail.getVcode()));
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(clipData);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                ToastShowUtils.showTipToast("复制成功");
                break;
            case R.id.ll_more_options:
                // A tap before the dialog has been created does nothing.
                if (carDetailBottomDialog != null) carDetailBottomDialog.show();
                break;

            case R.id.tvPrepareLookMore:
                // Expands the list to every prepare item. The "look more" link is hidden and the
                // height is recomputed even when no prepare detail is loaded.
                if (prepareDetail != null) {
                    prepareItemAdapter.setNewData(prepareDetail.getPrepareItems());
                }
                tvPrepareLookMore.setVisibility(View.GONE);
                getModelHeight();
                break;
            case R.id.vMaintenanceMerchant:
                // The user must be logged in first. Brokers then load the report list, while
                // everyone else opens the share record list for this VIN with request code 101.
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int requestCode, BaseActivity baseActivity, Bundle data) {
                        if (SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker()) {
                            getReportList();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("VIN", carDetail.getVcode());
                            startFragmentForResult(CarDetailFragment.this, SCMaintenanceShareRecordListFragment.class, bundle, 101);
                        }
                    }
                });
                break;
            case R.id.tvTakeDown:
                // Non-members viewing a car outside their own or union stock are guided to
                // membership before any permission check.
                if (memberClass < 20 && !carDetailHelper.isMyUnionCar(carDetail)) {
                    guideToMember();
                } else {
                    // The order-manager permission is checked only after the membership gate has
                    // passed.
                    if (SCPermissionsConfig.isOrderManager()) {
                        bundle = new Bundle();
                        bundle.putSerializable("car_detail", carDetail);
                        startFragmentForResult(this, SCCarOrderTakeFragment.class, bundle, 1005);
                        SCMobclickUtil.onEvent(getContext(), "Shouye_Lianmengkucun_Naxia");
                    } else {
                        ToastShowUtils.showTipToast("您暂无权限");
                    }
                }
                break;
        }
    }


}
