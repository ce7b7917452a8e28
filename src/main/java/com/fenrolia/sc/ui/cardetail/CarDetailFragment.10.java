package com.fenrolia.sc.ui.cardetail;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCEmployeeAssignModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.my.adapter.SCCallSelectDialogAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import java.util.ArrayList;
import java.util.List;

public class CarDetailFragment extends BaseActivityFragment implements
        View.OnClickListener,SCResponseListener,
        SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener{

    ImageView ivMenuEdit;
    LinearLayout llStatusBar;
    @BindView(R.id.ll_price_expand)
    LinearLayout llPriceExpandContent;
    @BindView(R.id.iv_price_expand)
    ImageView ivPriceExpand;
    @BindView(R.id.tv_top_car_name)
    TextView tvTopCarName;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.vCarBuyInfo)
    View vCarBuyInfo;
    @BindView(R.id.vLine)
    View vLine;

    private boolean isExpand = false;
    private int tabLayoutHeight;
    private int topFixedHeight;
    private int topDealInfo, topFinancialInfo, topBaseInfo, topMaintenanceInfo, topPrepareInfo, topPriceInfo,
            topOtherInfo, topCarDeployInfo, topCarDescriptionInfo, topCarDefectInfo, topPayPlain, topCarPicsInfo,
            bannerHeight;

    /**
     * All indexes start at 0, so any section whose index is never set maps to the first tab.
     */
    private int indexDealInfo = 0, indexFinancialInfo = 0, indexBaseInfo = 0, indexMaintenanceInfo = 0,
            indexPrepareInfo = 0, indexPriceInfo = 0, indexOtherInfo = 0, indexCarDeployInfo = 0, indexCarDescriptionInfo = 0,
            indexDefectInfo = 0, indexPayPlain = 0, indexPicsInfo = 0;
    private Long carId;
    private Long merchantId;
    private Long clickMerchantId;
    private Long picUnionId;

    private boolean isCollected;
    /**
     * Starts true to match the unscrolled state, where the white icons are shown.
     */
    private boolean isCollectedWhite = true;

    private MenuItem menuShare;
    private MenuItem collectionMenu;
    private MenuItem menuEdit;
    Toolbar toolbar;
    private SCStockCarDetailResponse carDetail;
    private Dialog selectDialog, callDialog;

    private String phone;
    private SCConfirmDialogFragment confirmDialog;

    private TextView tvCallSC;
    private TextView tvCallMerchants;
    private TextView tvCancel;
    private List<SCEmployeeAssignModel> employees;
    private int fromFragment;

    /**
     * 联盟选择的下拉框
     */
    OptionsPickerView pvUnionChangeView;

    private List<SCSelectOptionModel> unionPickers = new ArrayList<>();
    private boolean isMyCar = false;

    /**
     * Cached responses are ignored; only live responses update this page.
     */
    @Override
    public void onLoadCache(int thisMessageId, BaseResponseModel data) {
    }

    /**
     * Reloads this car, then tells the on-sale, union and sold lists to refresh, since an
     * operation here can change any of them.
     */
    private void updateForOperate() {
        SCApiManager.instance().getStockOwnCarDetail(this, loadingView, isMyCar, carId, merchantId, clickMerchantId, fromFragment, this);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SOLD);
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // The divide-then-multiply by 255 cancels out, so alpha is simply the pixels scrolled past
        // topFixedHeight. For example, with topFixedHeight 100, t = 300 gives 200 and t = 400
        // gives 300, which is clamped to 255 below.
        if (t - topFixedHeight > 0) {
            alpha = (t - topFixedHeight) / 255f * 255f;
        } else {
            alpha = 0;
        }
        // Only a fully reached 255 switches to the opaque white bar with black icons. Any smaller
        // alpha falls to the else branch, which uses the gradient resource, so partial alpha
        // values are never drawn.
        if (alpha >= 255) {
            isCollectedWhite = false;
            alpha = 255;
            vLine.setVisibility(View.VISIBLE);
            //普通颜色
            toolbar.setNavigationIcon(R.mipmap.icon_back_black_with_bg);
            if(menuShare!=null){
                menuShare.setIcon(R.mipmap.icon_share_black_with_bg);
            }
            if(menuEdit!=null){
                ivMenuEdit.setImageDrawable(ResourceUtils.getDrawable(getContext(),R.mipmap.icon_menu_black_with_bg));
            }
            // The collection icon is swapped only while not collected, so a collected icon stays
            // the same in both toolbar states.
            if(collectionMenu!=null&&!isCollected){
                collectionMenu.setIcon(R.mipmap.pic_collection);
            }

            // Alpha is 255 here, so the toolbar and status bar are solid white.
            toolbar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
            llStatusBar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
            tabs.setVisibility(View.VISIBLE);
            tvTopCarName.setVisibility(View.VISIBLE);
            // The top title is filled only once the detail has loaded; before that the label shows
            // whatever text it already had.
            if(carDetail!=null){
                tvTopCarName.setText(carDetail.getSeriesName() + " " + carDetail.getSpeciesName());
            }


        } else {
            isCollectedWhite = true;
            vLine.setVisibility(View.GONE);
            //白色颜色
            toolbar.setNavigationIcon(R.mipmap.icon_back_with_gray_bg);
            if(menuShare!=null){
                menuShare.setIcon(R.mipmap.icon_share_white_with_bg);
            }
            if(menuEdit!=null){
                ivMenuEdit.setImageDrawable(ResourceUtils.getDrawable(getContext(),R.mipmap.icon_menu_white_with_bg));
            }
            if(collectionMenu!=null&&!isCollected){
                collectionMenu.setIcon(R.mipmap.pic_collection_white);
            }
            toolbar.setBackgroundResource(R.drawable.sc_gradient_toolbar);
            llStatusBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.transparent_black_30));
            tabs.setVisibility(View.GONE);
            tvTopCarName.setVisibility(View.GONE);

        }


        // Each test is t + topFixedHeight + tabLayoutHeight >= sectionTop + bannerHeight. For
        // example, t 800, fixed 100, tabs 120, banner 400 and section top 600 gives 20, so that
        // section's tab is selected. The first match wins, so sections must be tested from the
        // lowest on the page upward. If nothing matches, the tab position is left as it was.
        if ((t - topCarPicsInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPicsInfo, 0f, true);
        } else if ((t - topPayPlain - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPayPlain, 0f, true);
        } else if ((t - topCarDefectInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexDefectInfo, 0f, true);
        } else if ((t - topCarDescriptionInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexCarDescriptionInfo, 0f, true);
        } else if ((t - topCarDeployInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexCarDeployInfo, 0f, true);
        } else if ((t - topPrepareInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPrepareInfo, 0f, true);
        } else if ((t - topOtherInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexOtherInfo, 0f, true);
        } else if ((t - topBaseInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexBaseInfo, 0f, true);
        } else if ((t - topFinancialInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexFinancialInfo, 0f, true);
        } else if ((t - topPriceInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPriceInfo, 0f, true);
        } else if ((t - topDealInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexDealInfo, 0f, true);
        } else if ((t - topMaintenanceInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexMaintenanceInfo, 0f, true);
        }

    }

    private float alpha = 0f;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_detail;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 100 must match the @OnMPermission annotations below.
            case 100:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // A false rationale for a denied permission means the system will not ask
                        // again, so the user is sent to the settings dialog instead. The dialog is
                        // built once and reused, and the loop stops at the first such permission.
                        boolean b = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                        if (!b) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * The confirm listener reads the phone field when tapped, so phone must be set before this is
     * called.
     */
    private void callPhone() {
        SCCallDialogFragment scConfirmDialogFragment = new SCCallDialogFragment();
        scConfirmDialogFragment.addValues("content", phone);
        scConfirmDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
        scConfirmDialogFragment.commitAddValues();
        scConfirmDialogFragment.showAllowingStateLoss(this);
        scConfirmDialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    @OnMPermissionGranted(100)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(100)
    @OnMPermissionNeverAskAgain(100)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * The dialog and its views are built once and reused. The click listeners are reattached on
     * every show.
     */
    private void showCallPhoneSelectBottom(boolean isMerchantBroker) {
        if (selectDialog == null) {
            //创建选择拨打电话的对话框
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.sc_select_bottom_call_phone, null);
            selectDialog = DialogUtil.getDialog(getContext(), dialogView);
            tvCallSC = (TextView) dialogView.findViewById(R.id.tv_call_sc);
            tvCallMerchants = (TextView) dialogView.findViewById(R.id.tv_call_merchant);
            tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);

        }
        // This request is asynchronous, so the platform number and label may update after the
        // dialog is already visible. On failure or an empty value, phone keeps its previous value.
        SCApiManager.instance().getConfigDeposit(this, "fenroliaTelephone", new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel response) {
                SCConfigDepositResponse data = (SCConfigDepositResponse) response.getData();
                if (data != null) {
                    String fenroliaTelephone = data.getFenroliaTelephone();
                    if (!TextUtils.isEmpty(fenroliaTelephone)) {
                        phone = fenroliaTelephone;
                        tvCallSC.setText("联系星驰"+fenroliaTelephone);
                    }
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String message) {

            }
        });
        //设置显示哪个联系电话电话
        if (!isMerchantBroker) {
            tvCallMerchants.setVisibility(View.VISIBLE);
            tvCallMerchants.setText("加入联盟会员，直接联系商家");
        } else {
            tvCallMerchants.setVisibility(View.GONE);
        }

        //添加单击事件,利用内部类的形式来写
        DialogClick dialogClick = new DialogClick();
        tvCallSC.setOnClickListener(dialogClick);
        tvCallMerchants.setOnClickListener(dialogClick);
        tvCancel.setOnClickListener(dialogClick);
        selectDialog.show();
    }

    class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_call_sc:
                    //调用拨打电话的方法
                    selectDialog.dismiss();
                    callPhone();
                    break;

                case R.id.tv_call_merchant:
                    guideToMember();
                    selectDialog.dismiss();
                    break;
                case R.id.tvCancel:
                    selectDialog.dismiss();
                    break;
            }

        }

    }

    /**
     * 判断如果没有实名认证去作实名认证，有的话则去缴费
     */
    private void guideToMember() {
        // A null or 0 merchant status sends the user to company authentication; any other status
        // goes to the annual fee page. Both use request code 1017.
        if (SCUserInfoConfig.getUserinfo().getMerchantStatus() == null || SCUserInfoConfig.getUserinfo().getMerchantStatus() == 0) {
            startFragmentForResult(this, SCCompanyAuthFragment.class, 1017);
        } else {
            //跳转到支付年费
            startFragmentForResult(this, SCMemberPayAnnualFeeFragment.class, 1017);
        }
    }

    //拨打商家电话的选择对话框
    private void showCallDialog2() {
        // The number list is chosen only when the dialog is first built. Later calls reshow the
        // same dialog, even if carDetail has changed since. carDetail must be non-null here.
        if (callDialog == null) {
            // An on-sale car uses its sales phone, or the merchant phone if that is empty.
            // Otherwise an existing non-empty employees list is kept as is.
            if (carDetail.getIsOnSales() == 1 && !StringUtils.isEmpty(carDetail.getOnSalesPhone())) {
                phone = carDetail.getOnSalesPhone();

                SCEmployeeAssignModel employee = new SCEmployeeAssignModel();
                employees = new ArrayList<>();
                employee.setPhone(phone);
                employees.add(employee);
            } else if (carDetail.getIsOnSales() == 1 && StringUtils.isEmpty(carDetail.getOnSalesPhone())) {
                phone = carDetail.getMerchantPhone();

                SCEmployeeAssignModel employee = new SCEmployeeAssignModel();
                employees = new ArrayList<>();
                employee.setPhone(phone);
                employees.add(employee);
            } else if (employees == null || employees.size() == 0) {
                phone = carDetail.getMerchantPhone();

                SCEmployeeAssignModel employee = new SCEmployeeAssignModel();
                employees = new ArrayList<>();
                employee.setPhone(phone);
                employees.add(employee);
            }
            //创建选择电话的对话框
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
            callDialog = DialogUtil.getDialog(getContext(), dialogView);
            RecyclerView rvDialog = (RecyclerView) dialogView.findViewById(R.id.rvDialog);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(linearLayoutManager);
            SCCallSelectDialogAdapter adapter = new SCCallSelectDialogAdapter(getContext(), employees);
            rvDialog.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    //调用拨打电话的方法
                    phone = employees.get(i).getPhone();
                    callDialog.dismiss();
                    callPhone();
                }
            });
            dialogView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callDialog.show();
        } else {
            callDialog.show();
        }

    }

    /**
     * The picker holds unionPickers as it is at this call, and the selection indexes into the same
     * list.
     */
    private void initUnionPicker() {
        pvUnionChangeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                picUnionId = unionPickers.get(options1).getLongId();
                setBananerViewForUnion(picUnionId);
                // The choice is stored per user by appending the user id to the key, so each
                // account keeps its own union.
                SCApplication.getApplication().getPreferenceConfig().setLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), picUnionId.longValue());
                // Other pages that show union pictures are told to reload with the new id.
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_REFRESH_PIC_UNION_ID);
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position; Cancel only dismisses, so nothing is saved.
                                pvUnionChangeView.returnData();
                                pvUnionChangeView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvUnionChangeView.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(true)
                .build();
        pvUnionChangeView.setPicker(unionPickers);
    }

    @OnClick(2131297743)
    public void onViewClicked() {
        // Toggles the price details. The arrow, the content and the buy info all follow the same
        // flag.
        isExpand = !isExpand;
        ivPriceExpand.setImageDrawable(isExpand ? ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_up_arrow) : ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_down_arrow));
        llPriceExpandContent.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        // The buy info shows only when the section is expanded and the car is the user's own. The
        // non-short-circuit & gives the same result as && for these two flags.
        vCarBuyInfo.setVisibility((isExpand & isMyCar) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    private void setShowChangePic() {
    }
}
