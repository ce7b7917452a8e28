/*
 * Shows a paged, filterable list of a merchant's sale or buy orders and lets the user act on each
 * one: edit its price, cancel it with a reason, delete it, open its details or view its contract.
 * Every list load goes through getApi, which reads the shared filter fields (brand, series,
 * species, keyword, status) and pageNo. Results return through onSuccess, onLoadCache or onFail,
 * told apart by the request's url string id. Brand, keyword and cancel-reason pickers are opened
 * with startFragmentForResult, and onActivityResult applies their answers, resets pageNo to 1 and
 * reloads. The page registers as a refresh observer when its view is built and unregisters in
 * onDestroy, and a refresh from that channel also reloads page 1.
 */
package com.fenrolia.sc.ui.company.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCOrderCancelReasonEnum;
import com.fenrolia.sc.config.SCOrderStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCOrderListResponse;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.company.order.adapter.SCOrderListAdapter;
import com.fenrolia.sc.ui.company.order.adapter.SCOrderStatusSelectAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareDialogAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.take.SCConteactPDFViewFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, cache listener, response listener and page-refresh observer, so
 * every request it starts reports back here and is told apart only by requestCode.
 */
public class SCOrderListFragment extends BaseListActivityFragment implements View.OnClickListener, SCCacheResponseListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * The order type comes from the "orderType" argument and defaults to sale. It picks the sale
     * or buy endpoint in getApi and which button actions apply in the adapter callbacks.
     */
    public static final int ORDER_TYPE_SALE = 1;
    public static final int ORDER_TYPE_BUY = 2;

    /**
     * Request codes for startFragmentForResult; onActivityResult branches on them, so each must
     * stay distinct.
     */
    private static final int REQUEST_FOR_BRAND = 10000;
    private static final int REQUEST_CANCEL_ORDER = 10001;
    private static final int REQUEST_UPDATE_ORDER = 10002;
    private static final int REQUEST_FOR_KEYWORD = 10003;

    private RecyclerView rvDialog;
    private TextView tvSelectOrderStatus;
    private ImageView ivSelectOrderStatus;
    private TextView tvSelectBrand;
    private ImageView ivSelectBrand;
    private View vPopuLine;
    /**
     * Car filters from the brand picker; null means no item was returned at that level. A keyword
     * result clears all three and a brand result clears carName, so after either result only one
     * kind of filter is active.
     */
    private Long carBrand;
    private Long carSeries;
    private Long carSpecies;
    /**
     * Status popup, built lazily on first open and reused afterwards.
     */
    private SCPopuWindow pwOrderStatus;

    private SCOrderListAdapter adapter;
    private LayoutLoadingView loadingView;
    private int orderType = ORDER_TYPE_SALE;
    /**
     * The 1-based page that the next getApi call asks for. Every filter change or refresh resets
     * it to 1, so setRequestResult replaces the list rather than appending to it.
     */
    private int pageNo = 1;
    /**
     * Set by setRequestResult from the last response; onLoadMoreListener does nothing while it is
     * false.
     */
    private boolean isCanLoadMore = false;
    private Integer orderIndex = 0;
    /**
     * Status options: index 0 is the "全部" entry with a null id, followed by one entry per
     * SCOrderStatusEnum constant in declaration order; the picked entry's id becomes orderStatus.
     */
    private List<SCSelectItemModel> orderStatusList;
    /**
     * Null stands for the "全部" entry and is passed as null to the list request.
     */
    private Integer orderStatus;
    private SCOrderStatusSelectAdapter orderStatusAdapter;
    /**
     * The cancel-reason dialog and its adapter are built on first use in showCancelReasonDialog
     * and reused afterwards.
     */
    private Dialog cancelDialog;
    private List<SCSelectItemModel> cancelReasons;
    private SCPrepareDialogAdapter cancelDialogAdapter;
    /**
     * Order number of the order being cancelled. It is stored before the reason dialog opens
     * because the reason may only arrive later, through onActivityResult.
     */
    private String cancelOrderNo;
    /**
     * Keyword filter; in search mode it starts from the "key" argument.
     */
    private String carName;
    private TextView etSearch;
    private SCConfirmDialogFragment deleteOrderDialog;
    /**
     * Read once from a static config flag when the fragment is constructed. It picks the layout
     * and which header views get bound: search mode has etSearch but no brand or status views, and
     * the other mode the reverse.
     */
    private boolean isFromSearch = SCAppConfig.isOrderSearch;

    @Override
    public int getLayoutId() {
        if (isFromSearch) {
            return R.layout.sc_fra_order_search_list;
        } else {
            return R.layout.sc_fra_order_list;
        }
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // getData must run first, because the adapter below needs orderType and the search box
        // needs carName.
        getData();
        if (isFromSearch) {
            LinearLayout llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
            addStatusBarView(llStatusBar, R.color.background_toolbar, 0);
            initToolbar();
            etSearch = (TextView) findViewById(R.id.etSearch);
            etSearch.setText(carName);
            etSearch.setOnClickListener(this);
        } else {
            // The header views are bound only in this branch. The brand and status code paths use
            // them without null checks, and those paths are reached only through these two click
            // targets.
            findViewById(R.id.llSelectBrand).setOnClickListener(this);
            findViewById(R.id.llSelectOrderStatus).setOnClickListener(this);
            vPopuLine = findViewById(R.id.vPopuLine);
            tvSelectOrderStatus = (TextView) findViewById(R.id.tvSelectOrderStatus);
            ivSelectOrderStatus = (ImageView) findViewById(R.id.ivSelectOrderStatus);
            tvSelectBrand = (TextView) findViewById(R.id.tvSelectBrand);
            ivSelectBrand = (ImageView) findViewById(R.id.ivSelectBrand);
        }
        // Paired with the unregister in onDestroy; onPageRefresh receives the callbacks.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER, this);
        loadingView = getLayoutLoadingView();
        adapter = new SCOrderListAdapter(getContext(), new ArrayList<SCOrderResponse>(), orderType);
        adapter.openLoadMore(20, true);
        // Sets the footer layout shown while a further page loads.
        addOnLoadView();
        setAdapter(adapter);
        // Puts a 5dp gap in the background colour between order cards.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5.0F), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The detail page gets the order number and orderType, so it knows which side of
                // the deal it shows.
                Bundle bundle = new Bundle();
                bundle.putInt("orderType", orderType);
                bundle.putString("orderNo", adapter.getItem(position).getOrderNo());
                startFragment(SCOrderListFragment.this, SCOrderDetailFragment.class, bundle);
            }
        });
        adapter.setCallbackListener(new SCOrderListAdapter.CallbackListener() {
            @Override
            public void leftClick(SCOrderResponse model) {
                // Left button: only orders in the contracting status react. A seller gets the
                // price editor, whose OK result reloads page 1; a buyer gets the cancel-reason
                // dialog.
                if (orderType == ORDER_TYPE_SALE) {
                    if (model.getOrderStatus() == SCOrderStatusEnum.contracting.getIndex()) {
                        //修改价格
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", model);
                        startFragmentForResult(SCOrderListFragment.this, SCOrderUpdatePriceFragment.class, bundle, REQUEST_UPDATE_ORDER);
                    }
                } else {
                    if (model.getOrderStatus() == SCOrderStatusEnum.contracting.getIndex()) {
                        //取消订单
                        cancelOrderNo = model.getOrderNo();
                        showCancelReasonDialog();
                    }
                }
            }

            @Override
            public void rightClick(SCOrderResponse model) {
                // Right button: a cancelled order offers deletion on both sides, and any other
                // status opens the contract PDF with the order number and orderType.
                if (orderType == ORDER_TYPE_SALE) {
                    if (model.getOrderStatus() == SCOrderStatusEnum.cancel.getIndex()) {
                        //删除订单
                        showDeleteOrderDialog(model);
                    } else {
                        //查看合同
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", model.getOrderNo());
                        bundle.putInt("orderType", orderType);
                        startFragment(SCOrderListFragment.this, SCConteactPDFViewFragment.class, bundle);
                    }
                } else {
                    if (model.getOrderStatus() == SCOrderStatusEnum.cancel.getIndex()) {
                        showDeleteOrderDialog(model);
                    } else {
                        //查看合同
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", model.getOrderNo());
                        bundle.putInt("orderType", orderType);
                        startFragment(SCOrderListFragment.this, SCConteactPDFViewFragment.class, bundle);
                    }
                }
            }
        });
        // The first load passes loadingView to the request; pull-down, load-more and filter
        // reloads pass null instead.
        getApi(loadingView);
    }

    private void initToolbar() {
        FragmentActivity fragmentActivity = getActivity();
        // Only runs when the host is an AppCompatActivity. The search layout's toolbar then
        // becomes the support action bar with an up arrow and an empty title.
        if (fragmentActivity != null && fragmentActivity instanceof AppCompatActivity) {
            AppCompatActivity mAppCompatActivity = (AppCompatActivity) fragmentActivity;

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            //去除默认Title显示
            toolbar.setTitle("");
            mAppCompatActivity.setSupportActionBar(toolbar);
            mAppCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            mAppCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getData() {
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType", ORDER_TYPE_SALE);
            if (isFromSearch) {
                carName = getArguments().getString("key");
            }
        }
        // Builds the status and cancel-reason option lists from their enums; each option's name is
        // the enum's style and its id is the enum's index.
        orderStatusList = new ArrayList<>();
        SCOrderStatusEnum[] constants = SCOrderStatusEnum.values();
        SCSelectItemModel model;
        for (SCOrderStatusEnum status : constants) {
            model = new SCSelectItemModel();
            model.setName(status.getStyle());
            model.setId(status.getIndex());
            orderStatusList.add(model);
        }
        // Inserted at 0 after the loop, so position 0 in the popup always means "all"; the popup's
        // item handler treats position 0 specially.
        orderStatusList.add(0, addSelectNoLimiteModel());
        cancelReasons = new ArrayList<>();
        SCOrderCancelReasonEnum[] cancelConstances = SCOrderCancelReasonEnum.values();
        for (SCOrderCancelReasonEnum cancelReason : cancelConstances) {
            model = new SCSelectItemModel();
            model.setName(cancelReason.getStyle());
            model.setId(cancelReason.getIndex());
            cancelReasons.add(model);
        }
    }

    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        // Starts selected, so the popup first highlights "全部", matching the initial null
        // orderStatus.
        model.setSelect(true);
        model.setName("全部");
        model.setId(null);
        return model;
    }

    private void getApi(LayoutLoadingView loadingView) {
        // Sale and buy lists use different endpoints but the same merchant id, filters, page size
        // and listener. Results come back with R.string.url_order_sale_list or url_order_buy_list
        // as requestCode.
        if (orderType == ORDER_TYPE_SALE) {
            SCApiManager.instance().getOrderSaleList(SCOrderListFragment.this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), carBrand, carSeries, carSpecies, carName, orderStatus, pageNo, SCAppConfig.PAGESIZE, this);
        } else {
            SCApiManager.instance().getOrderBuyList(SCOrderListFragment.this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), carBrand, carSeries, carSpecies, carName, orderStatus, pageNo, SCAppConfig.PAGESIZE, this);
        }
    }

    private void cancelOrderApi(String reason) {
        // Cancels the order in cancelOrderNo with the given reason text and the user's full name.
        // Success reloads page 1 in onSuccess; failure shows a toast in onFail.
        SCApiManager.instance().cancelOrder(SCOrderListFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), cancelOrderNo, reason, SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    private void addOnLoadView() {
        View pullUploadView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(pullUploadView);
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Pull-down always restarts from page 1, so setRequestResult then replaces the list.
        pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Load-more example with page size 20 and 45 orders: page 2 leaves isCanLoadMore true (40
        // < 45), so pageNo becomes 3. Page 3 sets it false (60 >= 45), and later calls are
        // ignored.
        if (isCanLoadMore) {
            pageNo += 1;
            getApi(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etSearch:
                Bundle bundle = new Bundle();
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ORDER_SEARCH);
                bundle.putInt("orderType", ORDER_TYPE_SALE);
                startFragmentForResult(this, SCSearchFragment.class, bundle, REQUEST_FOR_KEYWORD);
                // Zero animations are passed, so the search page appears without a transition.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.llSelectBrand:
                // Closes the status popup before the brand picker opens over it.
                dismissPopuWindow();
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectOrderStatus:
                // The header toggles the popup. A tap while it is showing closes it; otherwise it
                // is shown and the header label and arrow are marked selected.
                if (pwOrderStatus != null && pwOrderStatus.isShowing()) {
                    pwOrderStatus.dismiss();
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                    tvSelectOrderStatus.setSelected(true);
                    ivSelectOrderStatus.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    protected void dismissPopuWindow() {
        if (pwOrderStatus != null) {
            pwOrderStatus.dismiss();
        }
    }

    private void showSortSelectView() {
        // Built only once; later opens only call showAsDropDown, so the selected flags in
        // orderStatusList carry over between openings.
        if (pwOrderStatus == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwOrderStatus = new SCPopuWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            // Set non-focusable and not outside-touchable. In this code it closes through the dim
            // area under the list (tvBlack), a pick, the header toggle or the brand entry.
            pwOrderStatus.setFocusable(false);
            pwOrderStatus.setOutsideTouchable(false);
            ColorDrawable drawable = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwOrderStatus.setBackgroundDrawable(drawable);
            RecyclerView rvPopuSelect = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            View vTempBlack = contentView.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            orderStatusAdapter = new SCOrderStatusSelectAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            rvPopuSelect.setAdapter(orderStatusAdapter);
            orderStatusAdapter.setNewData(orderStatusList);
            pwOrderStatus.showAsDropDown(vPopuLine);
            vTempBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwOrderStatus.dismiss();
                }
            });
            orderStatusAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Single selection: all flags are cleared before the picked one is set, and
                    // its id (null for position 0) becomes orderStatus.
                    for (int i = 0; i < orderStatusList.size(); i++) {
                        orderStatusList.get(i).setSelect(false);
                    }
                    orderStatusList.get(position).setSelect(true);
                    orderStatus = orderStatusList.get(position).getId();
                    orderStatusAdapter.notifyDataSetChanged();
                    pwOrderStatus.dismiss();
                    // Position 0 restores the default "订单状态" label and unmarks the header; any
                    // other pick shows the status name and leaves the header marked.
                    if (position == 0) {
                        //默认选中全部
                        tvSelectOrderStatus.setText("订单状态");
                        tvSelectOrderStatus.setSelected(false);
                        ivSelectOrderStatus.setSelected(false);
                    } else {
                        tvSelectOrderStatus.setText(orderStatusList.get(position).getName());
                    }
                    // Any pick reloads from page 1 with the new status.
                    pageNo = 1;
                    getApi(null);
                }
            });

        } else {
            pwOrderStatus.showAsDropDown(vPopuLine);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change neither the filters nor the list.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_FOR_BRAND) {
                // The picker may return null at any level, and each null clears that filter.
                // carName is cleared too, so the brand filter replaces a keyword search.
                ItemBean brand = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean series = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean species = (ItemBean) data.getExtras().getSerializable("species");
                carBrand = brand == null ? null : brand.getId();
                carSeries = series == null ? null : series.getId();
                carSpecies = species == null ? null : species.getId();
                carName = null;
                pageNo = 1;
                getApi(null);
                // The header is marked selected exactly when carBrand is non-null; a series or
                // species alone does not mark it.
                if (carBrand == null) {
                    tvSelectBrand.setSelected(false);
                    ivSelectBrand.setSelected(false);
                } else {
                    tvSelectBrand.setSelected(true);
                    ivSelectBrand.setSelected(true);
                }
            } else if (requestCode == REQUEST_CANCEL_ORDER) {
                //取消订单原因
                cancelOrderApi(data.getExtras().getString("reason"));
            } else if (requestCode == REQUEST_UPDATE_ORDER) {
                //修改价格
                pageNo = 1;
                // A changed price reloads page 1 so the edited order shows its new state.
                getApi(null);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // A keyword replaces all car filters and is echoed in the search box. etSearch is
                // bound only in search mode, the only mode where this request is launched.
                carName = data.getExtras().getString("key");
                etSearch.setText(carName);
                carBrand = null;
                carSeries = null;
                carSpecies = null;
                pageNo = 1;
                getApi(null);
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseModel result) {
        switch (requestCode) {
            case R.string.url_order_buy_list:
            case R.string.url_order_sale_list:
                // Buy and sale lists are handled alike. An empty result (null response, null list
                // or zero rows) shows the empty view and releases the content lock.
                SCOrderListResponse response = (SCOrderListResponse) result.getData();
                if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(getContext(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
                } else {
                    loadingView.showContent();
                    setRequestResult(response);
                }
                // Stops the pull-down indicator in both branches.
                completePullDownRefresh();
                break;
            // Cancel and delete reload the list from the first page.
            case R.string.url_order_cancel:
                pageNo = 1;
                getApi(null);
                break;
            case R.string.url_order_delete:
                pageNo = 1;
                getApi(null);
                break;
        }
    }

    @Override
    public void onLoadCache(int requestCode, BaseResponseModel result) {
        // Cached list pages are handled like live ones, except that non-empty cached data also
        // locks the loading view's content.
        if (requestCode == R.string.url_order_buy_list || requestCode == R.string.url_order_sale_list) {
            SCOrderListResponse response = (SCOrderListResponse) result.getData();
            if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(getContext(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
            } else {
                loadingView.showContent();
                loadingView.setIsLockContent(true);
                setRequestResult(response);
            }
            completePullDownRefresh();
        }
    }

    @Override
    public void onFail(int requestCode, String stateCode, final String errorMessage) {
        switch (requestCode) {
            case R.string.url_order_buy_list:
            case R.string.url_order_sale_list:
                // A failed later page keeps the loaded rows and shows the error in the footer.
                // Tapping it lowers pageNo by one and passes true so load more may run again. For
                // example, page 3 fails, the tap sets pageNo to 2, and the next onLoadMoreListener
                // asks for page 3 again.
                if (pageNo > 1) {
                    adapter.completeLoadMore(false, errorMessage, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pageNo -= 1;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    // On page 1 the toast appears only when content is already on screen.
                    completePullDownRefresh();
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(errorMessage);
                    }
                }
                // Set on every list failure; the retry button reloads the current pageNo and hands
                // the request loadingView again.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApi(loadingView);
                    }
                });
                break;
            case R.string.url_order_cancel:
                // Cancel and delete failures only toast; the list stays as it is.
                ToastShowUtils.showFailedToast(errorMessage);
                break;
            case R.string.url_order_delete:
                ToastShowUtils.showFailedToast(errorMessage);
                break;
        }
    }

    private void setRequestResult(SCOrderListResponse response) {
        // Computed from the response rather than from the local pageNo: more pages exist while the
        // rows served so far, pageNo × pageSize, are fewer than totalSize. For example, 1 × 20 <
        // 35 gives true.
        isCanLoadMore = response.getPageNo() * response.getPageSize() < response.getTotalSize();
        List<SCOrderResponse> tempList = response.getResultList();
        // Page 1 replaces the adapter data; later pages are appended and the load-more footer is
        // completed.
        if (pageNo == 1) {
            adapter.setNewData(tempList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.notifyDataChangedAfterLoadMore(tempList, isCanLoadMore);
            adapter.completeLoadMore(isCanLoadMore);
        }

    }

    private void showCancelReasonDialog() {
        // Built once and reused; its adapter shows the cancelReasons list built in getData.
        if (cancelDialog == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
            cancelDialog = DialogUtil.getDialog(getContext(), contentView);
            rvDialog = (RecyclerView) contentView.findViewById(R.id.rvDialog);
            contentView.findViewById(R.id.vDialogLine11).setVisibility(View.GONE);

            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(mLinearLayoutManager);
            cancelDialogAdapter = new SCPrepareDialogAdapter(getContext(), cancelReasons);
            rvDialog.setAdapter(cancelDialogAdapter);
            cancelDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Dismissed first, so the dialog closes whether the reason needs more input or
                    // is sent right away.
                    cancelDialog.dismiss();
                    // REASON_4 opens a page for free text, whose "reason" comes back under
                    // REQUEST_CANCEL_ORDER to onActivityResult and is passed to cancelOrderApi.
                    // Any other reason sends its display name right away. cancelOrderNo stays set
                    // in between.
                    if (cancelDialogAdapter.getItem(position).getId() == SCOrderCancelReasonEnum.REASON_4.getIndex()) {
                        startFragmentForResult(SCOrderListFragment.this, SCOrderCancelOtherReasonFragment.class, REQUEST_CANCEL_ORDER);
                    } else {
                        cancelOrderApi(cancelDialogAdapter.getItem(position).getName());
                    }
                }
            });
            contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
        }
        cancelDialog.show();
    }

    private void showDeleteOrderDialog(final SCOrderResponse model) {
        // The dialog and its texts are built and committed once; later calls only show it again.
        if (deleteOrderDialog == null) {
            deleteOrderDialog = new SCConfirmDialogFragment();
            //设置提示内容
            deleteOrderDialog.addValues("content", "确认删除该订单吗");
            //设置确定，取消按钮提示语
            deleteOrderDialog.addValues("confirm", "确认");
            deleteOrderDialog.addValues("cancel", "取消");

            //添加属性
            deleteOrderDialog.commitAddValues();

            //显示删除订单提示框
            deleteOrderDialog.showAllowingStateLoss(this);
        } else {
            //显示删除订单提示框
            deleteOrderDialog.showAllowingStateLoss(SCOrderListFragment.this);
        }

        // Set on every call, not only at creation, so confirm deletes the order from the latest
        // tap rather than the one captured when the dialog was first built.
        deleteOrderDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // Deletion reports under url_order_delete: success reloads page 1 and failure
                // shows a toast.
                SCApiManager.instance().deleteOrder(SCOrderListFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                        model.getOrderNo(), SCUserInfoConfig.getUserinfo().getFullname(), SCOrderListFragment.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // pageNo is reset before the reload is scheduled, so the request asks for page 1.
        pageNo = 1;
        // With no activity attached, the reload goes through a Handler on the calling thread's
        // looper, which messages mainHandle. Otherwise runOnUiThread runs getApi on the main
        // thread.
        if (getActivity() == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getApi(null);
                }
            });
        }
    }

    /**
     * Any message, whatever its what, reloads with the current filters and pageNo. It is bound to
     * the looper of the thread that constructs the fragment.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getApi(null);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in onCreateListView, so refreshes stop reaching a destroyed
        // page.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER, this);
    }
}
