/*
 * Shows a paged list of cars that match the brand, series and species ids passed in the fragment
 * arguments, and lets the user pick at most one of them. When the user confirms, it finishes with
 * RESULT_OK and returns either the picked car or, if none is picked, the filter ids. Every fetch
 * goes through getUnionCarList, and the results come back to onSuccess or onFail on this same
 * object, which act only on the union-list message id. The pageNo field is shared by every path:
 * refresh resets it to 1, load-more increments it, and a failed later page rolls it back.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCCustomerIntentionCarListFragment extends BaseListActivityFragment implements SCResponseListener {
    private LayoutLoadingView loadingView;
    private Toolbar toolbar;
    private int pageNo = 1;//分页--当前页
    /**
     * Set by setRequestResult from the server's paging numbers, and passed to the adapter so it
     * knows whether to keep offering load-more.
     */
    private boolean isCanLoadMore = false;

    private Button btnConfirm;
    /**
     * A null filter id means no filter; getData turns the -1 default from the arguments into null.
     */
    private Long brand = null;
    private Long series = null;
    private Long species = null;
    private SCIntentionCarAdapter intentionAdapter;
    /**
     * Holds the chosen car. An empty model with no carId means nothing is chosen, and confirm then
     * falls back to returning the filter ids.
     */
    private SCStockCarModel carModel;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fragment_car_customer_intention;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        LinearLayout statusBarView = (LinearLayout)findViewById(R.id.llStatusBar);
        addStatusBarView(statusBarView, R.color.background_toolbar, 0);
        initToolbar();
        getData();
        initView();
        getUnionCarList(loadingView);
    }

    /**
     * Sets up the toolbar only when the host is an AppCompatActivity, because it needs
     * setSupportActionBar.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_back));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        btnConfirm = (Button)findViewById(R.id.btn_confrim);
        loadingView = getLayoutLoadingView();
        intentionAdapter = new SCIntentionCarAdapter(getContext(),new ArrayList<SCStockCarModel>());
        intentionAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(intentionAdapter);
        intentionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Keeps a single selection. Tapping the selected row clears it and disables
                // confirm. Tapping any other row clears every flag and selects that row, e.g. row
                // 1 selected, tap row 2 → only row 2 selected and carModel is row 2.
                if (intentionAdapter.getData().get(i).isSelect()) {
                    intentionAdapter.getData().get(i).setSelect(false);
                    carModel = new SCStockCarModel();
                    btnConfirm.setEnabled(false);
                    btnConfirm.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    for (int j = 0; j < intentionAdapter.getData().size(); j++) {
                        intentionAdapter.getData().get(j).setSelect(false);
                    }
                    carModel = intentionAdapter.getItem(i);
                    intentionAdapter.getData().get(i).setSelect(true);
                    btnConfirm.setEnabled(true);
                    btnConfirm.setTextColor(getResources().getColor(R.color.text_black));
                }
                intentionAdapter.notifyDataSetChanged();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A car with a carId is returned whole. Otherwise the three filter ids are put as
                // extras, and any of them may be null.
                Intent intentionCar = new Intent();
                if (carModel.getCarId() != null) {
                    intentionCar.putExtra("carModel", carModel);
                } else {
                    intentionCar.putExtra("brand", brand);
                    intentionCar.putExtra("series",series);
                    intentionCar.putExtra("species",species);
                }
                finishActivity(Activity.RESULT_OK, intentionCar);
            }
        });
    }

    private void getData() {
        // getLong returns the primitive default -1 when a key is absent, so an argument bundle
        // with only brand=5 leaves series and species at -1, and the lines below turn them into
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            brand = bundle.getLong("brand", -1);
            series = bundle.getLong("series", -1);
            species = bundle.getLong("species", -1);
        }
        brand = brand == null || brand == -1 ? null : brand;
        series = series == null || series == -1 ? null : series;
        species = species == null || species == -1 ? null : species;
        carModel = new SCStockCarModel();
    }

    private void addOnLoadView() {
        // Inflates the footer that the adapter shows while a further page is loading.
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        intentionAdapter.setLoadingView(view);
    }

    @Override
    protected void onPullDownRefreshListener() {//下拉刷新
        // Resetting to page 1 makes refreshView replace the list instead of appending to it.
        pageNo = 1;
        getUnionCarList(null);
    }

    @Override
    protected void onLoadMoreListener() {//上拉加载更多
        pageNo++;
        getUnionCarList(null);
    }

    private void getUnionCarList(LayoutLoadingView loadingView) {
        // Only the first request passes the layout loading view; refresh and load-more pass null.
        // The filter ids, the page size and pageNo decide which page of matching cars is asked
        // for.
        SCApiManager.instance().getMyUnionCarList(this, loadingView, SCUserInfoConfig.getUserinfo().getUserId()
                , SCUserInfoConfig.getUserinfo().getMerchantId(), "app_union_car", null, brand, series, species,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                SCAppConfig.PAGESIZE,pageNo, true, null, null, null, true, null, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Confirm is enabled after any successful load, so the user can confirm without picking a
        // car and get the filter ids back.
        if (messageId == R.string.url_union_get_list) {
            SCStockCarListResponse responseModel = (SCStockCarListResponse) data.getData();
            btnConfirm.setEnabled(true);
            btnConfirm.setTextColor(getResources().getColor(R.color.text_black));
            // A missing or empty result list replaces the adapter data with an empty list and
            // shows the empty state. A non-empty list shows the content and is paged in.
            if (responseModel == null || responseModel.getResultList() == null || responseModel.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                intentionAdapter.setNewData(new ArrayList<SCStockCarModel>());
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "所选车型未匹配到车辆", "");
            } else {
                loadingView.showContent();
                setRequestResult(responseModel);
            }
            // Ends the pull-down refresh in both branches.
            completePullDownRefresh();
        }
    }

    private void setRequestResult(SCStockCarListResponse result) {
        // Uses the paging numbers from the response. For example, pageNo 2 with pageSize 20 gives
        // 40: this is below a totalSize of 45, so more can load, but not below a totalSize of 40.
        isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize() / 1 ? true : false;

        refreshView(result);
    }

    private void refreshView(SCStockCarListResponse result) {
        List<SCStockCarModel> carList = result.getResultList();
        if (pageNo == 1) {//应该给值为1
            // Page 1 replaces the data; later pages are appended and the load-more state is
            // closed.
            intentionAdapter.setNewData(carList);
            intentionAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            intentionAdapter.notifyDataChangedAfterLoadMore(carList, isCanLoadMore);
            intentionAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String desc) {
        if (messageId == R.string.url_union_get_list) {
            // Rolling back a failed later page makes the next load-more ask for the same page
            // again, e.g. page 3 fails → pageNo 2 → the next load-more asks for 3.
            if (pageNo > 1) {
                pageNo--;
                intentionAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
            }
            completePullDownRefresh();
        }
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }
}
