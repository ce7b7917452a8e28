/*
 * Shows the detail of one company order, fetched by the order type and order number passed in the
 * fragment arguments, and offers actions that depend on the order's status. initView reads the
 * arguments and requests the detail, and every server reply comes back to onSuccess or onFail
 * keyed by a message id. A detail reply stores the order and calls setView, which fills the views,
 * picks the button labels, starts the countdown and fires follow-up merchant and employee
 * requests. Clicks branch on the button's current text, so the labels set in setView decide which
 * action runs. Cancel, delete and price-update results broadcast a list refresh, then reload or
 * close this page.
 */
package com.fenrolia.sc.ui.company.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCOrderCancelReasonEnum;
import com.fenrolia.sc.config.SCOrderStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCEmployeeAssignModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.adapter.SCCallSelectDialogAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareDialogAdapter;
import com.fenrolia.sc.ui.take.SCCarTakeResultFragment;
import com.fenrolia.sc.ui.take.SCConteactPDFViewFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCOrderCountDownUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * (企业)买入卖出订单详情
 **/
public class SCOrderDetailFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.llCountdown)
    View llCountdown;//倒计时线性布局
    @BindView(R.id.divideEndTime)
    View divideEndTime;//时间间隔线
    @BindView(R.id.llEndTime)
    View llEndTime;//取消时间布局
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;

    /*商户信息布局*/
    @BindView(R.id.llBuyerInfo)
    View llBuyerInfo;
    /*买入信息界面*/
    @BindView(R.id.ivBuyerLogo)
    ImageView ivBuyerLogo;//商户Logo
    @BindView(R.id.tvBuyerMerchantName)
    TextView tvBuyerMerchantName;//店铺名称
    @BindView(R.id.tvBuyerLocation)
    TextView tvBuyerLocation;//店铺地址

    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;//订单状态
    @BindView(R.id.tvOrderCountdown)
    TextView tvOrderCountdown;//订单倒计时
    @BindView(R.id.ivCarPic)
    ImageView ivCarPic;//车辆图片
    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;//商户名称
    @BindView(R.id.tvCarSpeciesName)
    TextView tvCarSpeciesName;//车辆名称
    @BindView(R.id.tvCarSeriesName)
    TextView tvCarSeriesName;//车辆系列
    @BindView(R.id.tvCarPrice)
    TextView tvCarPrice;//车辆价格【联盟价格】
    @BindView(R.id.tvCarPriceDelete)
    TextView tvCarPriceDelete;//车辆价格【原价】
    @BindView(R.id.tvUnionPrice)
    TextView tvUnionPrice;//车辆联盟价
    @BindView(R.id.tvExhibitionPrice)
    TextView tvExhibitionPrice;//车辆展厅价
    @BindView(R.id.tvInfoEndTime)
    TextView tvInfoEndTime;//车辆截止时间【取消时间或者是签约时间】
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;//车辆截止时间【取消时间或者是签约时间】
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;//订单价格
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;//订金
    @BindView(R.id.tvTail)
    TextView tvTail;//尾款
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;//订单编号
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;//接单时间
    @BindView(R.id.vPhone)
    View vPhone;//电话控件
    @BindView(R.id.tvRemark)
    TextView tvRemark;//备注
	@BindView(R.id.tvCancelReason)
	TextView tvCancelReason;//默认取消原因

    @BindView(R.id.btnLeft)
    TextView btnLeft;
    @BindView(R.id.btnRight)
    TextView btnRight;

    /**
     * Built once in getData with one item per cancel-reason enum constant, and used as the data of
     * the cancel dialog's adapter.
     */
    private List<SCSelectItemModel> cancelReasons;

    /**
     * Every branch tests it against 1 except the countdown row, which tests for 2; it picks the
     * header merchant, the buttons and the phone row.
     */
    private Integer orderType;
    /**
     * Used only for the first detail request and its refreshes; the actions read the number from
     * the loaded order instead.
     */
    private String orderNo;
    /*取消订单dialog*/
    private Dialog cancelDialog;
    private SCPrepareDialogAdapter cancelDialogAdapter;
    private RecyclerView rvDialog;//取消原因列表
    /*订单详情返回的模型*/
    private SCOrderResponse order;
    /*订单倒计时工具类*/
    private SCOrderCountDownUtils orderCountDownUtils;
    /*权限设置 dialog*/
    SCConfirmDialogFragment confirmDialog;
    /*卖车方公司模型*/
    private SCMerchantDetailModel sellerCompanyModel;
    /**
     * Shared by onRequestPermissionsResult and the annotated permission callbacks below.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 102;
    /**
     * Passed to startFragmentForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CANCEL_ORDER = 100;//取消订单返回状态
    private static final int REQUEST_UPDATE_ORDER = 101;//更改订单信息返回
    /*删除订单*/
    private SCConfirmDialogFragment deleteConfirmDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before getApi, because the request reads orderType and orderNo; passing
        // loadingView shows the loading state for the first load only, since refreshes pass null.
        getData();
        setTitle("");
        CommonActivity.setTitle("订单详情");
        getApi(loadingView);
    }

    /**
     * 接受传递的数据
     **/
    private void getData() {
        // Without arguments, orderType and orderNo keep their null defaults.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
            orderNo = getArguments().getString("orderNo");
        }
        /*设置取消原因*/
        cancelReasons = new ArrayList<>();
        // Each constant's getStyle text becomes the visible name and its getIndex value the id,
        // which the dialog later compares against REASON_4.
        for (SCOrderCancelReasonEnum cancelReason : SCOrderCancelReasonEnum.values()) {
            SCSelectItemModel item = new SCSelectItemModel();
            item.setName(cancelReason.getStyle());
            item.setId(cancelReason.getIndex());
            cancelReasons.add(item);
        }
    }

    /*根据订单类型详情*/
    private void getApi(LayoutLoadingView loadingView) {
        // The reply arrives in onSuccess or onFail under the buy or sale detail message id.
        SCApiManager.instance().getOrderDetail(this, loadingView, orderType, SCUserInfoConfig.getUserinfo().getMerchantId(), orderNo, this);
    }

    /*取消订单*/
    private void cancelOrderApi(String str) {
        // The text in str is sent as the reason; on success the page broadcasts a refresh and
        // reloads the detail.
        SCApiManager.instance().cancelOrder(this, SCUserInfoConfig.getUserinfo().getMerchantId(), order.getOrderNo(), str, SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    /*获取本公司员工列表*/
    private void getEmployeeAssignList(Long sellerMerchantId) {
        // The reply is stored in sellerAssignEmployees for the call dialog.
        SCApiManager.instance().getEmployeeAssignList(this, sellerMerchantId, this);
    }

    /**
     * 点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.vPhone, R.id.btnRight, R.id.btnLeft})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // The left button reads "取消订单" only for a status-101 order whose type is not 1;
                // for type 1 with status 101 it carries the price-change label and leads to the
                // else branch.
                if (btnLeft.getText().toString().equals("取消订单")) {
                    showCancelReasonDialog();
                } else {//更改订单信息
                    Bundle bundle = new Bundle();
                    // The whole order is handed to the update page; a RESULT_OK return under
                    // REQUEST_UPDATE_ORDER reloads this page.
                    bundle.putSerializable("order", order);
                    startFragmentForResult(SCOrderDetailFragment.this, SCOrderUpdatePriceFragment.class, bundle, REQUEST_UPDATE_ORDER);
                }
                break;
            case R.id.btnRight:
                // Both contract labels open the same viewer, and a label matching none of the
                // three checks does nothing.
                if (btnRight.getText().toString().equals("删除订单")) {
                    showDeleteOrderDialog();//删除订单
                } else if (btnRight.getText().toString().equals("查看合同")) {
                    goContractPDF();
                } else if (btnRight.getText().toString().equals("立即签约")) {
                    goContractPDF();
                }
                break;
            case R.id.vPhone:
                showCallDialog();
                break;
        }
    }

    /*展示取消原因Dialog*/
    private void showCancelReasonDialog() {
        /*取消订单*/
        if (cancelDialog == null) {
            View lView = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
            cancelDialog = DialogUtil.getDialog(getContext(), lView);
            rvDialog = (RecyclerView) lView.findViewById(R.id.rvDialog);
            // The layout is shared with the call dialog, so its call-type header is hidden here.
            lView.findViewById(R.id.llCallType).setVisibility(View.GONE);
            LinearLayoutManager lmanager = new LinearLayoutManager(getContext());
            lmanager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(lmanager);
            cancelDialogAdapter = new SCPrepareDialogAdapter(getContext(), cancelReasons);
            rvDialog.setAdapter(cancelDialogAdapter);
            cancelDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {//选择取消原因的点击事件
                    cancelDialog.dismiss();
                    // The REASON_4 entry opens a page for a typed reason, which returns through
                    // onActivityResult; any other entry sends its display name as the reason right
                    // away.
                    if (cancelDialogAdapter.getItem(position).getId().intValue() == SCOrderCancelReasonEnum.REASON_4.getIndex()) {
                        startFragmentForResult(SCOrderDetailFragment.this, SCOrderCancelOtherReasonFragment.class, REQUEST_CANCEL_ORDER);
                    } else {
                        cancelOrderApi(cancelDialogAdapter.getItem(position).getName());
                    }
                }
            });
            /*取消*/
            lView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
        }
        cancelDialog.show();
    }

    /*展示删除订单Dialog*/
    private void showDeleteOrderDialog() {
        // Created and filled once; later calls reshow the same instance.
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new SCConfirmDialogFragment();
            deleteConfirmDialog.addValues("content", "确认删除该订单吗");
            deleteConfirmDialog.addValues("confirm", "确认");
            deleteConfirmDialog.addValues("cancel", "取消");
            deleteConfirmDialog.commitAddValues();
            deleteConfirmDialog.showAllowingStateLoss(this);
        } else {
            deleteConfirmDialog.showAllowingStateLoss(this);
        }
        // The listener is set again on every show and replaces the previous one.
        deleteConfirmDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // On success onSuccess broadcasts a list refresh and finishes the activity.
                SCApiManager.instance().deleteOrder(SCOrderDetailFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), order.getOrderNo(), SCUserInfoConfig.getUserinfo().getFullname(), SCOrderDetailFragment.this);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*取消订单倒计时*/
        if (null != orderCountDownUtils) {
            orderCountDownUtils.cancel();
            orderCountDownUtils = null;
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel baseResponseModel) {
        // Message ids are the string resource ids of the endpoints, so one switch serves every
        // request made with this listener.
        switch (messageId) {
            case R.string.url_order_buy_detail:
            case R.string.url_order_sale_detail://买入订单接口
                // The cast expects the detail reply's data to be an SCOrderResponse.
                order = (SCOrderResponse) baseResponseModel.getData();
                setView(order);
                break;
            case R.string.url_employee_assign_list://获取对应公司员工
                sellerAssignEmployees = (List<SCEmployeeAssignModel>) baseResponseModel.getData();
                break;
            case R.string.url_get_merchant_detail:
                // For type 1 the fetched merchant fills the header; for other types it is kept
                // only as the call fallback, and the header stays hidden because setView already
                // hid it.
                if (orderType == 1) {//买入订单-头部写的是卖车商家
                    setBuyerMerchantView((SCMerchantDetailModel) baseResponseModel.getData());
                } else {
                    sellerCompanyModel = (SCMerchantDetailModel) baseResponseModel.getData();
                }
                break;
            case R.string.url_order_cancel://取消订单
                // Broadcasts so that order list pages reload, then refetches without the loading
                // view so the new status redraws the buttons.
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
                getApi(null);
                break;
            case R.string.url_order_delete://删除订单
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
                // The order no longer exists, so the page is closed after the broadcast.
                finishActivity();
                break;
        }
    }

    @Override
    public void onFail(int messageId, String errorCode, String errorMessage) {
        switch (messageId) {
            case R.string.url_order_buy_detail:
            case R.string.url_order_sale_detail://买入卖出订单接口
                // Only detail failures offer a retry, which reissues the request with the loading
                // view.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//重新点击点击该界面的数据刷新
                        getApi(loadingView);
                    }
                });
                break;
            case R.string.url_get_merchant_detail:
                ToastShowUtils.showFailedToast(errorMessage);
                // A merchant-detail failure hides the header for either order type.
                setBuyerMerchantView(null);
                break;
            case R.string.url_order_cancel://取消订单
                ToastShowUtils.showFailedToast(errorMessage);
                break;
            case R.string.url_order_delete://删除订单
                ToastShowUtils.showFailedToast(errorMessage);
                break;
        }
    }

    /*设置买入界面头部视图*/
    private void setBuyerMerchantView(SCMerchantDetailModel scMerchantDetailModel) {
        // A null model hides the header row entirely.
        if (scMerchantDetailModel == null) {
            llBuyerInfo.setVisibility(View.GONE);
        } else {
            llBuyerInfo.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(getContext(), scMerchantDetailModel.getMerchantLogoPic(), ivBuyerLogo, Integer.valueOf(R.mipmap.pic_default_company_logo));
            tvBuyerMerchantName.setText(scMerchantDetailModel.getMerchantFullName());
            // Province, city, district and street address are joined into one line by
            // StringUtils.addString.
            tvBuyerLocation.setText(StringUtils.addString(scMerchantDetailModel.getProvinceName(), scMerchantDetailModel.getCityName(), scMerchantDetailModel.getDistrictName(), scMerchantDetailModel.getAddress()));
        }
    }

    private void setView(final SCOrderResponse order) {
        if (orderType == 1) {//买入订单
            // Type 1 asks for the buyer merchant id and any other type for the seller merchant id;
            // the reply lands in the url_get_merchant_detail case.
            SCApiManager.instance().getMerchantDetail(this, null, order.getBuyerMerchantId(), this);
        } else {
            setBuyerMerchantView(null);//置空买入卖方数据
            SCApiManager.instance().getMerchantDetail(this, null, order.getSellerMerchantId(), this);
        }
        /*设置按钮值*/
        if (orderType == 1) {//买入订单
            // With the phone row gone, only orders whose type is not 1 can open the call dialog.
            vPhone.setVisibility(View.GONE);
            // Type 1 branches change only text and visibility, so the right button keeps the text
            // colour and background from the layout.
            if (order.getOrderStatus() == 101) {//待签约
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("更改订单价格");
                btnRight.setText("查看合同");
            } else if (order.getOrderStatus() == 102) {//已签约
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("查看合同");
            } else {//已取消/已拒单
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("删除订单");
            }
        } else {//卖出订单
            vPhone.setVisibility(View.VISIBLE);
            /*获取公司信息员工列表*/
            getEmployeeAssignList(order.getSellerMerchantId());
            if (order.getOrderStatus() == 101) {//待签约
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("取消订单");
                btnRight.setText("立即签约");
                // Red styling marks the sign action; the cancelled branch below resets it to black
                // on a gray border.
                btnRight.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                btnRight.setBackgroundResource(R.drawable.sc_corner_white_solid_red_border);
            } else if (order.getOrderStatus() == 102) {//已签约
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("查看合同");
            } else {//已取消/已拒单
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("删除订单");
                btnRight.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                btnRight.setBackgroundResource(R.drawable.sc_corner_white_solid_gray_border);
            }
        }
        /*设置订单状态*/
        tvOrderStatus.setText(SCOrderStatusEnum.getValueByKey(order.getOrderStatus()));
        /*设置订单倒计时 */
        if (order.getExpireTime() != null && order.getExpireTime() > 0) {
            setOrderCountdown(order.getExpireTime());
        }
        // The row shows only for status 101 with type exactly 2, so type 1 and any other value
        // hide it.
        if (order.getOrderStatus() == 101) {//待签约，根据订单类型显示倒计时布局
            if (orderType == 2) {
                llCountdown.setVisibility(View.VISIBLE);
            } else {
                llCountdown.setVisibility(View.GONE);
            }
            divideEndTime.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
            tvCancelReason.setVisibility(View.GONE);//取消默认原因
        } else if (order.getOrderStatus() == 102) {//已签约，显示签约时间
            llCountdown.setVisibility(View.GONE);
            divideEndTime.setVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.VISIBLE);
            tvInfoEndTime.setText("签约时间");
            tvEndTime.setText(order.getTradeTime());
            tvCancelReason.setVisibility(View.GONE);//取消默认原因
        } else {//取消/拒单，显示取消时间
            llCountdown.setVisibility(View.GONE);
            divideEndTime.setVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.VISIBLE);
            tvInfoEndTime.setText("取消时间");
            tvEndTime.setText(order.getCancelTime());
			// A null reason leaves tvCancelReason's visibility as it was.
			if (order.getCancelReason() != null) {//设置取消原因
				tvCancelReason.setVisibility(View.VISIBLE);
				tvCancelReason.setText(order.getCancelReason());
			}
        }
        /*设置车辆图片*/
        GlideUtil.loadImg(getContext(), order.getCarMainPic(), ivCarPic, Integer.valueOf(R.mipmap.glide_default_list_left));
		// Split with limit -1 keeps trailing empty parts and index 0 is skipped: "a#b#c" shows b
		// and c, "a#b#" shows b and an empty series, "a#b" shows b and clears the series, and a
		// name without '#' gives one part and leaves both views unchanged.
		String[] typeAndName = order.getCarName().split("#", -1);
		if (typeAndName != null) {
			if (typeAndName.length > 2) {
				tvCarSpeciesName.setText(typeAndName[1]);
				tvCarSeriesName.setText(typeAndName[2]);
			} else if (typeAndName.length == 2) {
				tvCarSpeciesName.setText(typeAndName[1]);
				tvCarSeriesName.setText("");
			}
		} else {
			tvCarSpeciesName.setText("");
			tvCarSeriesName.setText("");
		}
        /*设置车辆价格*/
        String alliancePrice = NumberUtils.formatWanYuanAmount(order.getUnionFloorPrice());
        tvCarPrice.setText(alliancePrice);
        String originPrice = NumberUtils.formatWanYuanAmount(order.getMarketPrice());
        /*设置中划线*/
        tvCarPriceDelete.setText(StringUtils.addStrikThrough(originPrice, originPrice, ResourceUtils.getColor(getContext(), R.color.text_gray)));
        /*设置商户信息*/
        tvMerchantName.setText(order.getSellerMerchantName());
        tvExhibitionPrice.setText(originPrice);
        tvUnionPrice.setText(alliancePrice);
        tvOrderPrice.setText(NumberUtils.formatWanYuanAmount(order.getTradePrice()));
        // nullToDef swaps in a default when the formatted amount is null.
        tvDeposit.setText(StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(order.getEarnestPayment())));
        tvTail.setText(StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(order.getTailPayment())));
        tvOrderNum.setText(order.getOrderNo());
        tvOrderTime.setText(order.getCreateTime());
        /*备注*/
        if (StringUtils.isEmpty(order.getRemark())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(order.getRemark());
        }
    }

    /**
     * 订单倒计时
     **/
    private void setOrderCountdown(Long expireTime) {
        // Cancels the previous timer so that a refresh does not leave two timers writing to the
        // same TextView.
        if (null != orderCountDownUtils) {
            orderCountDownUtils.cancel();
        }
        // expireTime is multiplied by 1000, so a value of 90 gives a total of 90000 with a step of
        // 1000.
        orderCountDownUtils = new SCOrderCountDownUtils(expireTime * 1000, 1000, tvOrderCountdown);
        orderCountDownUtils.start();
        orderCountDownUtils.setCallbackListener(new SCOrderCountDownUtils.CallbackListener() {
            @Override
            public void finish() {//倒计时结束后跳转到界面
                Bundle bundle = new Bundle();
                bundle.putInt("result", 2);
                bundle.putBoolean("isFromOrder", true);
                // When the timer runs out, the result page opens with result 2 and isFromOrder set
                // to true.
                startFragment(SCOrderDetailFragment.this, SCCarTakeResultFragment.class, bundle);
                /*刷新订单列表*/
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {//0.5秒更新数据
                        getApi(null);
                    }
                }, 500);
                // Nulling the field keeps onDestroy from cancelling a finished timer and lets the
                // next setOrderCountdown start fresh.
                orderCountDownUtils.cancel();
                orderCountDownUtils = null;
            }
        });
    }

    /*去查看合同*/
    private void goContractPDF() {
        Bundle bundle = new Bundle();
        // The contract page uses the number and the type together to find the PDF.
        bundle.putString("orderNo", order.getOrderNo());//传递订单编号，获得对应的合同的PDF文件信息
        bundle.putInt("orderType", orderType);//传递订单类型
		startFragment(this, SCConteactPDFViewFragment.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the other-reason page returns its text in the extras under
        // "reason".
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CANCEL_ORDER:
                    cancelOrderApi(data.getExtras().getString("reason"));
                    break;
                case REQUEST_UPDATE_ORDER://更改订单信息
                    // After a price edit the detail is reloaded without the loading view.
                    getApi(null);//刷新数据
                    break;
            }
        }
    }

    private SCCallSelectDialogAdapter callDialogAdapter;
    private RecyclerView rvCallDialog;//电话选择列表
    private Dialog callDialog;
    /*卖车方公司名称与员工列表*/
    private List<SCEmployeeAssignModel> sellerAssignEmployees;
    private String phone;

    /*展示电话选择界面*/
    private void showCallDialog() {
        // Built once, so the list it shows is the one present at the first open.
        if (callDialog == null) {
            if (sellerAssignEmployees == null || sellerAssignEmployees.size() == 0) {
                sellerAssignEmployees = new ArrayList<>();
                SCEmployeeAssignModel sellerCompanyEmployee = new SCEmployeeAssignModel();
                if (sellerCompanyModel != null) {
                    sellerCompanyEmployee.setFullname(sellerCompanyModel.getOwner());
                    sellerCompanyEmployee.setPhone(sellerCompanyModel.getPhone());
                }
                sellerAssignEmployees.add(sellerCompanyEmployee);
            }
            View lView = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
            callDialog = DialogUtil.getDialog(getContext(), lView);
            rvCallDialog = (RecyclerView) lView.findViewById(R.id.rvDialog);
            LinearLayoutManager lmanager = new LinearLayoutManager(getContext());
            lmanager.setOrientation(LinearLayoutManager.VERTICAL);
            rvCallDialog.setLayoutManager(lmanager);
            callDialogAdapter = new SCCallSelectDialogAdapter(getContext(), sellerAssignEmployees);
            rvCallDialog.setAdapter(callDialogAdapter);
            callDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Stored in a field because both callDialog and its confirm listener read the
                    // number from there.
                    phone = callDialogAdapter.getItem(position).getPhone();//获取电话号码
                    callDialog.dismiss();
                    callDialog();
                }
            });
            /*取消*/
            lView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
        }
        callDialog.show();
    }

    /*打电话*/
    private void callDialog() {
        SCCallDialogFragment fragment = new SCCallDialogFragment();
        fragment.addValues("content", phone);
        fragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
        fragment.commitAddValues();
        fragment.showAllowingStateLoss(this);
        fragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /*打电话权限*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied result clears granted; when the system reports that no rationale should be
        // shown for that permission, the settings dialog is shown, created on first use and
        // reused, and the loop stops.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CALL) {
            boolean isNeverCheck = true;
            boolean granted = true;
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    isNeverCheck = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                    if (!isNeverCheck) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        break;
                    }
                }
            }
            // The call dialog opens only when no result was denied, which includes an empty result
            // array.
            if (granted == true) {
                callDialog();
            }
        }
    }

    /*打电话权限成功*/
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
        callDialog();
    }

    /*不再请求，或者拒绝权限*/
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_order_sales_detail;
    }

}
