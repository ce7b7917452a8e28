/*
 * Shows one merchant's car trade orders, as buyer or as seller, in a paged list with a status
 * filter and a month filter, and handles the actions started from each row. Arguments set the side
 * and search keyword, and a static search flag picks the layout. Those values, together with
 * orderStatus, beginTime, endTime and key, feed every getOrderListApi request. pageNo is shared
 * state: pull-down, filter changes, returning screens and page-refresh broadcasts reset it to 1,
 * load-more increments it, and a failed list request steps it back. All network replies arrive in
 * onSuccess or onFail and are told apart by the string resource id of the request.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBuyerOrderListModel;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.model.SCCarOrderListResponse;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.carorder.adapter.SCCarOrderListAdapter;
import com.fenrolia.sc.ui.company.carorder.dialog.SCMarginHintDialogFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCOrderConfirmDialogFragment;
import com.fenrolia.sc.ui.company.order.adapter.SCOrderStatusSelectAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.poster.SCPosterDetailFragment;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the response listener for every API call here and as an observer of car order page
 * refreshes. The observer is added when the list view is created and removed in onDestroy.
 */
public class SCCarOrderListFragment extends BaseListActivityFragment implements SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    @BindView(R.id.tvSelectOrderStatus)
    TextView tvSelectOrderStatus;
    @BindView(R.id.vPopuLine)
    View vPopuLine;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;


    /**
     * Side of the trade shown. It is also passed to the row adapter, the detail screen and the
     * deposit screen, and it decides how each status in the filter is named.
     */
    public static final int ORDER_TYPE_BUY = 1;    //买方订单
    public static final int ORDER_TYPE_SALE = 2;   //卖方订单
    /**
     * onActivityResult reloads the list from page 1 after evaluate, confirm and refresh requests
     * whatever the result code. It applies a new keyword only for REQUEST_FOR_KEYWORD with
     * RESULT_OK.
     */
    private static final int REQUEST_FOR_EVALUATE = 1003; // 评价
    private static final int REQUEST_CONFIRM_ORDER = 1004; // 确认订单
    private final static int REQUEST_REFRESH_LIST = 1097;   //刷新列表
    private static final int REQUEST_FOR_KEYWORD = 10003; // 搜索回调
    private SCCarOrderListAdapter adapter;
    /**
     * One-based index of the page being requested. It is set back to 1 before any reload that must
     * replace the rows rather than append to them.
     */
    private int pageNo = 1;
    /**
     * Whether the server holds rows past the current page. It is computed in setRequestResult and
     * handed to the adapter to decide whether load-more stays available.
     */
    private boolean isCanLoadMore = false;
    SCConfirmDialogFragment confirmDialog;//权限设置弹窗
    /**
     * Buyer side when the fragment has no arguments. getData overwrites it from the arguments
     * before the adapter is built.
     */
    private int orderType = 1;

    /**
     * Month filter bounds, set together by setSelectedTime. Both stay null, and are sent as null,
     * until a month is picked.
     */
    private Date beginTime;
    private Date endTime;
    /**
     * Search keyword from the arguments or from the search screen. Only the buyer list request
     * sends it; the seller request passes null in its place.
     */
    private String key;
    /**
     * Kept in a field because the dial confirm listener reads it after callClick has returned.
     */
    private String phone; // 电话号码
    /**
     * orderNo and tradePrice come from the row last acted on in handleClick, and the later order
     * calls read them from here.
     */
    private String orderNo;
    private Long expireTime;
    private Long tradePrice;
    private int isNeedDeposit;  //是否需要交保证金

    private SCConfirmDialogFragment finishFragment;
    private SCConfirmDialogFragment sellerSendCarConfirmDlg; //卖方是否已送车
    private SCOrderConfirmDialogFragment sellerOrderConfirmDlg; //卖方是否同意订单弹窗
    private SCConfirmDialogFragment buyerOrderConfirmDlg; //买方是否同意订单弹窗
    private SCConfirmDialogFragment buyerCheckCarConfirmDlg; //买方是否已验车
    private SCConfirmDialogFragment buyerPickCarConfirmDlg; //买方是否已提车弹窗

    private LayoutLoadingView loadingView;
    /**
     * Row whose action was tapped last. Its buyer name, car names and picture fill the poster
     * screen after a completed trade.
     */
    private SCCarBuyerOrderListModel clickItemModel;

    private TimePickerView pvTimeWheelCard;

    /**
     * Read once when the fragment object is built from a static config value, so a later change to
     * that value does not switch an existing instance's layout or search bar.
     */
    private boolean isFromSearch = SCAppConfig.isOrderSearch;
    private TextView etSearch;

    /**
     * Filter entries: a no-limit entry with a null id at index 0, then one entry per order status.
     * The selected flag on these items marks the current choice in the popup.
     */
    private List<SCSelectItemModel> orderStatusList;
    private SCPopuWindow pwOrderStatus;
    private SCOrderStatusSelectAdapter orderStatusAdapter;
    /**
     * Status id sent with list requests. It is null while the no-limit entry is chosen.
     */
    private Integer orderStatus;
    private SCMarginHintDialogFragment marginDialogFragment;

    @Override
    public int getLayoutId() {
        // Search mode uses a layout with its own toolbar and search box, which onCreateListView
        // then wires up.
        if (isFromSearch)
            return R.layout.sc_fra_car_order_list_search;
        return R.layout.sc_fra_car_order_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Must run first, because it sets orderType, which the adapter constructor and the status
        // names depend on.
        getData();
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER, this);
        if (isFromSearch) {
            addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
            initToolbar();
            // etSearch is looked up only in search mode and stays null otherwise. Keyword results
            // are requested only from this box, so onActivityResult writes to it only then.
            etSearch = (TextView) findViewById(R.id.etSearch);
            etSearch.setText(key);
            etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the box opens the search screen for a result instead of editing in
                    // place; the new keyword comes back through onActivityResult.
                    // overridePendingTransition(0, 0) switches off the transition animation.
                    Bundle saveData = new Bundle();
                    saveData.putInt("carFrom", SCAppConfig.CAR_FROM_ORDER_SEARCH);
                    saveData.putInt("orderType", ORDER_TYPE_BUY);
                    startFragmentForResult(SCCarOrderListFragment.this, SCSearchFragment.class, saveData, REQUEST_FOR_KEYWORD);
                    getActivity().overridePendingTransition(0, 0);
                }
            });
        }
        loadingView = getLayoutLoadingView();
        // Starts empty; rows arrive through refreshView once the first list request succeeds.
        adapter = new SCCarOrderListAdapter(getContext(), new ArrayList<SCCarBuyerOrderListModel>(), orderType);
        adapter.openLoadMore(20, true);
        addOnLoadView();
        setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle data = new Bundle();
                data.putInt("orderType", orderType);
                data.putString("orderNo", adapter.getItem(position).getOrderNo());
                // The detail screen is opened with REQUEST_REFRESH_LIST, so returning from it
                // reloads the list from page 1.
                startFragmentForResult(SCCarOrderListFragment.this, SCCarOrderDetailFragment.class, data, REQUEST_REFRESH_LIST);
            }
        });
        adapter.setCallbackListener(new SCCarOrderListAdapter.CallbackListener() {
            @Override
            public void callClick(SCCarBuyerOrderListModel model) {
                // The third party's phone is used only when the order has a third merchant id and
                // isQuarantine equals 1. In every other case, including a null flag, the buyer's
                // phone is used.
                if (model.getThirdMerchantId() != null && model.getIsQuarantine() != null && model.getIsQuarantine() == 1) {
                    phone = model.getThirdPhone();
                } else {
                    phone = model.getBuyerPhone();
                }
                SCCallDialogFragment dialogFragment = new SCCallDialogFragment();
                dialogFragment.addValues("content", phone);    //电话内容
                dialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));//右按钮 确定
                dialogFragment.commitAddValues();
                dialogFragment.showAllowingStateLoss(SCCarOrderListFragment.this);
                dialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // ACTION_DIAL only opens the dialer prefilled with the number; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void handleClick(SCCarBuyerOrderListModel model, String handleName) {
                // Row, order number and price are saved before branching, because the screens,
                // dialogs and API calls that follow read these fields instead of the model.
                clickItemModel = model;
                orderNo = model.getOrderNo();
                tradePrice = model.getTradePrice();
                // Actions are matched by the label text passed in, and a label that matches none
                // of these does nothing. Paying the deposit and confirming the order both lead to
                // the same screen.
                if ("支付保证金".equals(handleName)) {
                    btnConfirmOrder(model.getIsNeedDeposit());
                } else if ("确认订单".equals(handleName)) {
                    btnConfirmOrder(model.getIsNeedDeposit());
                } else if ("完成交易".equals(handleName)) {
                    //完成交易
                    if (model.getIsComplaint() == 1) {//是否存在投诉
                        ToastShowUtils.showTipToast("当前订单已发起投诉，投诉处理完成前，订单无法进行下一步操作!");
                    } else {
                        showFinishDialog();
                    }
                }
            }
        });
        // Only this initial load passes the layout loading view; every later reload passes null.
        getOrderListApi(loadingView);
        initTimePicker();
    }

    /**
     * 卖方确认订单
     */
    private void sellerConfirmOrder() {
        // Sends the seller confirmation for the order number saved in handleClick, with the
        // logged-in user's merchant id and full name. The reply arrives in onSuccess as
        // url_car_seller_order_confirm.
        SCApiManager.instance().carSellerOrderConfirm(this, orderNo,
                SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    //保证金提示弹窗
    private void showDialog() {
        // The deposit dialog and its listener are created only once; later calls show the same
        // instance again.
        if (marginDialogFragment == null) {
            marginDialogFragment = new SCMarginHintDialogFragment();
            marginDialogFragment.showAllowingStateLoss(this);
            marginDialogFragment.setConfirmListener(new SCMarginHintDialogFragment.ConfirmListener() {
                @Override
                public void confirm() {
                    // The seller confirmation is sent only when the agreement checkbox is ticked.
                    // Otherwise the dialog stays open and a tip is shown.
                    if (marginDialogFragment.getCheckBoxClick()) {
                        sellerConfirmOrder();
                        marginDialogFragment.dismissDialog();
                    } else {
                        ToastShowUtils.showTipToast("请阅读并勾选《诚意金约定条款》");
                    }
                }

                @Override
                public void cancel() {
                    marginDialogFragment.dismissDialog();
                }

                @Override
                public void jumpToAgreement() {
                    // Opens the sincerity-money agreement page in a web view while the dialog is
                    // left as it is.
                    Bundle dataWenhao = new Bundle();
                    dataWenhao.putString("url", SCAppConfig.URL_SINCERITY_GOLD);
                    startFragment(SCCarOrderListFragment.this, SCWebViewFragment.class, dataWenhao);
                }
            });
        } else {
            marginDialogFragment.showAllowingStateLoss(this);
        }

    }

    //完成交易弹窗提示
    private void showFinishDialog() {
        //完成交易弹窗
        if (finishFragment == null) {
            // Built once with fixed texts. The listener below is set on every call, replacing the
            // previous one.
            finishFragment = new SCConfirmDialogFragment();
            finishFragment.addValues("title", "完成交易");
            finishFragment.addValues("content", "完成交易后，帅车交易担保服务即刻终结，交易双方诚意金将各自原路退还。确认完成交易吗？");
            finishFragment.addValues("confirm", "确定");
            finishFragment.addValues("cancel", "取消");
            finishFragment.commitAddValues();
            finishFragment.showAllowingStateLoss(this);
        } else {
            finishFragment.showAllowingStateLoss(this);
        }
        finishFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // Confirming sends the completion request; cancel has no action here.
                completeOrder();

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 完成交易
     */
    private void completeOrder() {
        // The side code sent here is the reverse of this list's constant: a seller list sends 1
        // and a buyer list sends 2. Unlike the other calls, the merchant id comes from the company
        // info instead of the user info.
        int orderType = 1;
        if (this.orderType == ORDER_TYPE_SALE) {
            orderType = 1;
        } else {
            orderType = 2;
        }
        SCApiManager.instance().carCompleteOrder(this, null,
                SCUserInfoConfig.getUserinfo().getFullname(),
                orderNo,
                SCUserInfoConfig.getCompanyInfo().getMerchantId(), orderType, this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (getArguments() != null) {
            // orderType falls back to the seller side when the arguments lack it, while the field
            // itself defaults to the buyer side when there are no arguments at all.
            orderType = getArguments().getInt("orderType", ORDER_TYPE_SALE);
            key = getArguments().getString("key");
        }
        orderStatusList = new ArrayList<>();

        // Adds one entry per OrderStatus value in enum order. Each name comes from a temporary
        // detail response built for that status, worded for the current side.
        for (SCCarOrderDetailResponse.OrderStatus status : SCCarOrderDetailResponse.OrderStatus.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            SCCarOrderDetailResponse carOrderDetailResponse = new SCCarOrderDetailResponse(status.getValue());
            model.setName(carOrderDetailResponse.getOrderStatusDesc(orderType));
            model.setId(status.getValue());
            orderStatusList.add(model);
        }

        // Added last but placed at index 0, ahead of the status entries. It starts selected, which
        // matches the initial null orderStatus.
        orderStatusList.add(0, addSelectNoLimiteModel());
    }

    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // The toolbar becomes the action bar only for an AppCompatActivity host. With an empty
        // title and home-as-up enabled, it shows a back arrow with no text.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity mActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            toolbar.setTitle("");
            mActivity.setSupportActionBar(toolbar);
            mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getOrderListApi(LayoutLoadingView loadingView) {
        // Both sides send the same filters and paging and differ only in endpoint and keyword.
        // Replies return as url_car_buyer_order_list or url_car_seller_order_list.
        if (orderType == ORDER_TYPE_BUY) {//买方订单
            SCApiManager.instance().carBuyerOrderList(this,
                    loadingView,
                    orderStatus, SCUserInfoConfig.getUserinfo().getMerchantId(), beginTime, endTime, key, pageNo, SCAppConfig.PAGESIZE, this);
        } else { //卖方订单
            SCApiManager.instance().carSellerOrderList(this,
                    loadingView,
                    orderStatus, SCUserInfoConfig.getUserinfo().getMerchantId(), beginTime, endTime, null, pageNo, SCAppConfig.PAGESIZE, this);
        }
    }

    private void addOnLoadView() {
        // Footer view the adapter shows while a further page is loading.
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(view);
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Pull-down always restarts at page 1, so refreshView replaces the rows instead of
        // appending.
        pageNo = 1;
        getOrderListApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Incremented before the request. onFail steps it back if the request fails, so the next
        // attempt asks for the same page.
        pageNo++;
        getOrderListApi(null);
    }

    private void setRequestResult(SCCarOrderListResponse result) {
        // Example: page 2 of size 10 with 25 rows in total gives 20 < 25, so more can load. Page 3
        // gives 30, which is not below 25, so loading stops.
        isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize();
        refreshView(result);
    }

    private void refreshView(SCCarOrderListResponse result) {
        List<SCCarBuyerOrderListModel> modelList = result.getResultList();
        // Page 1 replaces all rows. Later pages are appended, and load-more is completed with the
        // same flag.
        if (pageNo == 1) {
            adapter.setNewData(modelList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.notifyDataChangedAfterLoadMore(modelList,
                    isCanLoadMore);
            adapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            case R.string.url_car_buyer_order_list:
            case R.string.url_car_seller_order_list:
                SCCarOrderListResponse result = (SCCarOrderListResponse) data.getData();
                // A null result, a null list or an empty list all show the empty state instead of
                // rows.
                if (null == result || null == result.getResultList() || result.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_inquriy_no_data),
                            ResourceUtils.getString(getContext(), R.string.no_data), "");
                } else {
                    loadingView.showContent();
                    setRequestResult(result);
                }
                // Ends the pull-down indicator on both the empty and the filled path.
                completePullDownRefresh();
                break;
            case R.string.url_car_buyer_order_handle:
                // Buyer and seller actions refresh through the page broadcast instead of reloading
                // here directly.
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
                break;
            case R.string.url_car_seller_order_handle:
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
                break;
            case R.string.url_car_seller_order_confirm:
                ToastShowUtils.showSuccessToast("订单确认成功");
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
                break;

            case R.string.url_car_buyer_complete_order://买方完成订单
            case R.string.url_car_seller_complete_order://卖方完成订单
                // Reloads this list from page 1 and also broadcasts, so other registered order pages
                // refresh too.
                pageNo = 1;
                getOrderListApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
                // 跳到帅牌
                Bundle dataIntend = new Bundle();
                // The poster screen opens only if a row's action was tapped before. Its car name
                // joins the series and species names with no separator.
                dataIntend.putInt("from", 2);
                if (clickItemModel != null) {
                    dataIntend.putString("coSaleMerchantName", clickItemModel.getBuyerMerchantName());
                    dataIntend.putString("carName", clickItemModel.getCarSeriesName() + clickItemModel.getCarSpeciesName());
                    dataIntend.putString("carPic", clickItemModel.getCarMainPic());
                    startFragment(this, SCPosterDetailFragment.class, dataIntend);
                }
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Every failure shows the server's message. Only list failures also adjust paging and end
        // the pull-down indicator.
        ToastShowUtils.showFailedToast(error);
        if (messageId == R.string.url_car_buyer_order_list || messageId == R.string.url_car_seller_order_list) {
            // Page 1 is never decremented, so pageNo stays at least 1.
            if (pageNo > 1) {
                pageNo--;
            }
            completePullDownRefresh();
        }
    }

    @OnClick({R.id.llSelectOrderStatus, R.id.llSelectTime})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSelectTime:
                pvTimeWheelCard.show();
                break;
            case R.id.llSelectOrderStatus:
                // The status button toggles the popup: tapping it while the popup shows closes it.
                if (pwOrderStatus != null && pwOrderStatus.isShowing()) {
                    pwOrderStatus.dismiss();
                } else {
                    showSortSelectView();
                }
                break;
        }
    }

    /*筛选选择*/
    private void showSortSelectView() {
        // The popup, its list and its listeners are created on first use. Later calls only show it
        // again below vPopuLine, keeping the earlier selection flags.
        if (pwOrderStatus == null) {
            View selectPopuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            // Full screen, not focusable and not closed by outside touches, over a translucent
            // background. The tvBlack view closes it.
            pwOrderStatus = new SCPopuWindow(selectPopuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwOrderStatus.setFocusable(false);
            pwOrderStatus.setOutsideTouchable(false);
            ColorDrawable cd = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            //设置弹出窗体的背景
            pwOrderStatus.setBackgroundDrawable(cd);
            RecyclerView rvSelect = (RecyclerView) selectPopuView.findViewById(R.id.rvPopuSelect);
            View vBlack = selectPopuView.findViewById(R.id.tvBlack);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvSelect.setLayoutManager(linearLayoutManager);
            orderStatusAdapter = new SCOrderStatusSelectAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            rvSelect.setAdapter(orderStatusAdapter);
            orderStatusAdapter.setNewData(orderStatusList);
            pwOrderStatus.showAsDropDown(vPopuLine);
            vBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwOrderStatus.dismiss();
                }
            });
            orderStatusAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Single choice: every flag is cleared, only the tapped entry is set, and the
                    // adapter then redraws.
                    for (int i = 0; i < orderStatusList.size(); i++) {
                        orderStatusList.get(i).setSelect(false);
                    }
                    orderStatusList.get(position).setSelect(true);

                    //类型 订单状态 选中
                    SCCarOrderListFragment.this.orderStatus = orderStatusList.get(position).getId();
                    orderStatusAdapter.notifyDataSetChanged();
                    pwOrderStatus.dismiss();
                    // The no-limit choice puts back the button's generic label instead of showing
                    // the entry's name.
                    if (position == 0) {
                        tvSelectOrderStatus.setText("订单状态");
                    } else {
                        tvSelectOrderStatus.setText(orderStatusList.get(position).getName());
                    }
                    // A new status filter reloads from page 1.
                    pageNo = 1;
                    getOrderListApi(null);
                }
            });
        } else {
            pwOrderStatus.showAsDropDown(vPopuLine);
        }
    }

    /*选择时间*/
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from 100 years back up to now, with now preselected, so no future month
        // can be picked.
        startDate.add(Calendar.YEAR, -100);

        pvTimeWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setSelectedTime(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker deliver the wheels' date to
                                // onTimeSelect, which calls setSelectedTime. Cancel only dismisses
                                // and leaves the filter unchanged.
                                pvTimeWheelCard.returnData();
                                pvTimeWheelCard.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeWheelCard.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();

        DialogUtil.getPickerDialog(pvTimeWheelCard);

    }

    /*将选择的时间显示出来*/
    private void setSelectedTime(Date date) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvSelectTime.setText(f.format(date));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Rounds down to the first day of the picked month at 00:00:00.000 to give beginTime.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date beginDate = calendar.getTime();
        // endTime is the start of the following month. Calendar.add carries a December pick into
        // January of the next year.
        calendar.add(Calendar.MONTH, 1);
        Date endDate = calendar.getTime();
        this.beginTime = beginDate;
        this.endTime = endDate;
        LogUtils.d("beginTime: " + beginTime);
        LogUtils.d("endTime: " + endTime);
        // A month change reloads from page 1.
        pageNo = 1;
        getOrderListApi(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail, confirm and evaluate screens reload the list from page 1 whatever their result code.
        if (requestCode == REQUEST_FOR_EVALUATE || requestCode == REQUEST_CONFIRM_ORDER || requestCode == REQUEST_REFRESH_LIST) {
            pageNo = 1;
            getOrderListApi(null);
        } else if (requestCode == REQUEST_FOR_KEYWORD && resultCode == Activity.RESULT_OK) {
            // The search screen returns the keyword under "key" in its result extras. It replaces
            // the filter and the box text before the reload from page 1.
            key = data.getExtras().getString("key");
            etSearch.setText(key);
            pageNo = 1;
            getOrderListApi(null);
        }
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // Runs when a car order page refresh reaches the registered observers, and reloads from
        // page 1 with the current filters.
        pageNo = 1;
        getOrderListApi(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same page type that onCreateListView registered, so no later refresh reaches
        // this destroyed fragment.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER, this);
    }

    /**
     * Request code that the annotated permission methods below and onRequestPermissionsResult are
     * matched against.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 10002;


    /**
     * No action is needed when the permission is granted.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        // Denied and never-ask-again results both end here with a tip.
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL:
                // Stops at the first denied permission for which the system would show no
                // rationale, as after never-ask-again, and shows a dialog that points to settings.
                // That dialog is created once and reused.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                        if (!shouldShowRequestPermissionRationale) {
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
     * 处理订单
     */
    private void btnConfirmOrder(int isNeedDeposit) {
        // Both sides open the same deposit screen with the saved order number; only the orderType
        // put in the bundle differs.
        if (orderType == ORDER_TYPE_BUY) { // 买方确认订单
            Bundle data = new Bundle();
            data.putString("orderNo", orderNo);
            data.putInt("orderType", ORDER_TYPE_BUY);
            // REQUEST_CONFIRM_ORDER makes the list reload from page 1 when this screen returns.
            startFragmentForResult(this, SCCarPaySincerityGoldFragment.class, data, REQUEST_CONFIRM_ORDER);
        } else { // 卖方确认订单:
            Bundle data = new Bundle();
            data.putString("orderNo", orderNo);
            data.putInt("orderType", ORDER_TYPE_SALE);
            startFragmentForResult(this, SCCarPaySincerityGoldFragment.class, data, REQUEST_CONFIRM_ORDER);
        }
    }

    //买方操作api接口
    private void buyerHandleApi(int orderHandleAction) {
        // Sends a buyer action code for the saved order number with the user's merchant id and
        // name. onSuccess answers it with a page refresh broadcast.
        SCApiManager.instance().carBuyerOrderHandle(this, orderNo, SCUserInfoConfig.getUserinfo().getMerchantId(), orderHandleAction, SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    //卖方操作api接口
    private void sellerHandleApi(int orderHandleAction) {
        // Seller counterpart of buyerHandleApi. Its success also leads to a page refresh
        // broadcast.
        SCApiManager.instance().carSellerOrderHandle(this, orderNo, SCUserInfoConfig.getUserinfo().getMerchantId(), orderHandleAction, SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    /**
     * Closes the status popup and the month picker for callers outside this fragment. The null
     * checks cover a popup that was never opened.
     */
    public void tabClickDismissPopup() {
        if (pwOrderStatus != null) {
            pwOrderStatus.dismiss();
        }
        if (pvTimeWheelCard != null) {
            pvTimeWheelCard.dismiss();
        }
    }

}
