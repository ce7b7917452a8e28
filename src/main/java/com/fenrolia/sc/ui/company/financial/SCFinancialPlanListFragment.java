/*
 * Shows the current merchant's financial plans in a paged list and lets the user either browse
 * them or pick one for a car. Requests go through SCApiManager, and replies come back to
 * onSuccess/onFail keyed by the request's string resource id. The "needSelect" argument chooses
 * the mode. In browse mode a tap opens the plan's detail screen. In select mode a tap marks a
 * single plan, and confirm posts updateCarFinancial for the car passed as "carDetail", then
 * returns the chosen id to the caller. pageNo is the shared paging state: refresh and child
 * results reset it to 1, load-more increments it, and refreshView uses it to choose between
 * replacing and appending rows.
 */
package com.fenrolia.sc.ui.company.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCFinancialPlanListItemModel;
import com.fenrolia.sc.model.SCFinancialPlanListModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案列表
 */
public class SCFinancialPlanListFragment extends BaseListActivityFragment implements SCResponseListener {
    /**
     * One request code serves both the detail and add screens, so any RESULT_OK reply from either
     * reloads page one.
     */
    private final static int REFRESH_CODE = 1078;
    private int pageNo = 1;
    /**
     * 200 rows per request; the same value is given to openLoadMore below as the page size.
     */
    private int pageSize = 200;
    private LayoutLoadingView loadingView;
    private SCFinancialPlanListAdapter adapter;
    private Long merchantId = null;
    /**
     * hasSelect is true only while selectFinancialId holds a plan found in the list or tapped by
     * the user; the confirm button refuses to submit without it.
     */
    private boolean isCanLoadMore = false, hasSelect;
    private List<SCFinancialPlanListItemModel> financialPlanLists;
    private Button btnConfirm;
    /**
     * Id of the chosen plan, parsed from the item's string id; it is sent to the server and
     * returned to the caller as the int extra "id".
     */
    private int selectFinancialId;
    private boolean isNeedSelect;
    private SCStockCarDetailResponse carDetail;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        btnConfirm = (Button) findViewById(R.id.btn_confirm_choose);
        CommonActivity.setTitle("金融方案");
        setTitle("");
        // Must run before the adapter is built, because isNeedSelect is passed to the adapter
        // constructor and also decides the confirm button's visibility further down.
        getData();

        loadingView = getLayoutLoadingView();
        adapter = new SCFinancialPlanListAdapter(getContext(), new ArrayList<>(), isNeedSelect);
        adapter.openLoadMore(pageSize, true);
        setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCFinancialPlanListItemModel itemModel = adapter.getItem(position);
                if (!isNeedSelect) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", itemModel.getId());
                    startFragmentForResult(SCFinancialPlanListFragment.this, SCFinancialPlanDetailsFragment.class, bundle, REFRESH_CODE);
                } else {
                    // Selection is single: every loaded row is cleared before the tapped one is
                    // marked. Integer.valueOf throws if the id string is not a decimal integer.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setSelect(false);
                    }
                    itemModel.setSelect(true);
                    hasSelect = true;
                    selectFinancialId = Integer.valueOf(itemModel.getId());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        if (isNeedSelect) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasSelect) {
                        // The reply arrives in onSuccess under car_choice_financial_plan, which
                        // closes this screen with the selected id; a failure only shows a toast.
                        SCApiManager.instance().updateCarFinancial(SCFinancialPlanListFragment.this, selectFinancialId, SCUserInfoConfig.getUserinfo().getMerchantId(), carDetail.getCarId(), SCUserInfoConfig.getUserinfo().getFullname(), SCFinancialPlanListFragment.this);
                    } else {
                        ToastShowUtils.showTipToast("请选择一条金融方案！");
                    }
                }
            });
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        getPlanList(loadingView);
    }

    private void getData() {
        if (getArguments() != null) {
            isNeedSelect = getArguments().getBoolean("needSelect", false);
            carDetail = (SCStockCarDetailResponse) getArguments().getSerializable("carDetail");
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void onPullDownRefreshListener() {
        // Resetting to page one makes refreshView replace the adapter data instead of appending to
        // it.
        pageNo = 1;
        getPlanList(null);
    }

    /**
     * RecyclerView Load More
     */
    @Override
    protected void onLoadMoreListener() {
        // isCanLoadMore is set only in setRequestResult, so no next page is requested until a
        // non-empty page has reported its totals.
        if (isCanLoadMore) {
            pageNo++;
            getPlanList(null);
        }
    }

    private void getPlanList(LayoutLoadingView loadingView) {
        // The merchant id comes from the logged-in user, and the reply is routed to
        // onSuccess/onFail as R.string.get_car_finance_plan_list.
        SCApiManager.instance().getFinancialPlanList(this, null, pageNo, pageSize, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // 如果是联盟店，加载发布方案按钮
        if (SCPermissionsConfig.isUnionManager()) {
            inflater.inflate(R.menu.menu_add_plan, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_plan) {
            startFragmentForResult(this, SCAddFinancialPlanFragment.class, REFRESH_CODE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REFRESH_CODE) {
                pageNo = 1;
                getPlanList(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setRequestResult(SCFinancialPlanListModel dataModel) {
        // Uses the paging values reported by the server. Example: pageNo 1, pageSize 200,
        // totalSize 350 gives 200 >= 350, which is false, so more can load; on page 2, 400 >= 350,
        // so paging stops.
        isCanLoadMore = !(dataModel.getPageNo() * dataModel.getPageSize() >= dataModel.getTotalSize());
        refreshView(dataModel);
    }

    private void refreshView(SCFinancialPlanListModel dataModel) {
        List<SCFinancialPlanListItemModel> modelList = dataModel.getResultList();
        financialPlanLists = dataModel.getResultList();
        // Page one replaces the whole list. Later pages are appended through
        // notifyDataChangedAfterLoadMore together with the new rows.
        if (pageNo == 1) {
            adapter.setNewData(modelList);
            // 是否可以继续加载更多
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(modelList, isCanLoadMore);
        }
        if (isNeedSelect) {
            // Preselects the plan the car already uses, so confirming works without a tap; later
            // pages keep the current choice. Ids are compared as strings because item ids are strings.
            if (pageNo == 1) {
                hasSelect = false;
            }
            // Example: on page one hasSelect is false, so the car's current plan id, say 42,
            // becomes "42", and the row with id "42" is marked. If no row matches, hasSelect stays
            // false and confirm shows the tip toast. The loop touches only this page's rows.
            String selectId = String.valueOf(hasSelect ? selectFinancialId : carDetail.getCarFinancePlanId());
            for (int i = 0; i < modelList.size(); i++) {
                if (modelList.get(i).getId().equals(selectId)) {
                    modelList.get(i).setSelect(true);
                    hasSelect = true;
                    selectFinancialId = Integer.valueOf(selectId);
                } else {
                    modelList.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(int message, BaseResponseModel model) {
        switch (message) {
            case R.string.get_car_finance_plan_list:
                SCFinancialPlanListModel dataModel = (SCFinancialPlanListModel) model.getData();
                // A null body, a null list and an empty list all end in the same empty view; only
                // a non-empty list reaches setRequestResult.
                if (dataModel != null) {
                    if (dataModel.getResultList() != null) {
                        if (dataModel.getResultList().size() != 0) {
                            loadingView.showContent();
                            setRequestResult(dataModel);
                        } else {
                            loadingView.setIsLockContent(false);
                            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                        }
                    } else {
                        loadingView.setIsLockContent(false);
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                    }
                } else {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                }
                // Runs on every outcome of the list request so the pull-to-refresh indicator
                // always stops.
                completePullDownRefresh();
                break;
            case R.string.car_choice_financial_plan:
                Intent intent = new Intent();
                intent.putExtra("id", selectFinancialId);
                finishActivity(Activity.RESULT_OK, intent);
                break;
        }
    }

    @Override
    public void onFail(int message, String statusCode, String error) {
        switch (message) {
            case R.string.get_car_finance_plan_list:
                // Load-more failure: the footer shows the error with a retry handler. The handler
                // steps pageNo back and re-enables load-more, so the next onLoadMoreListener asks
                // for the same page again. Example: page 3 fails, retry sets 2, and the next
                // load-more requests 3.
                if (pageNo > 1) {
                    adapter.completeLoadMore(false, error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    completePullDownRefresh();
                    // A first-page failure shows a toast only when list content is already on
                    // screen.
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(error);
                    }
                }
                // The retry button on the loading view reloads whatever pageNo currently holds.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPlanList(loadingView);
                    }
                });
                break;
            case R.string.car_choice_financial_plan:
                ToastShowUtils.showFailedToast(error);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financial_plan_list;
    }
}
