/*
 * Shows a merchant's rating summary and a paged list of evaluations in one RecyclerView. initView
 * sets up the list and a header view holding the score card. It then resolves the merchant id from
 * the arguments or the logged-in user and requests both the merchant details and page one of
 * evaluations. Details fill the header scores, while evaluation responses from the cache or the
 * network go through setRequestResult, which decides whether more pages exist and then replaces or
 * appends adapter data. Load-more and pull-down refresh both reuse getEvaluateList, with pageNo as
 * the shared page cursor that onFail rolls back.
 */
package com.fenrolia.sc.ui.company.business;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCEvaluateListResponse;
import com.fenrolia.sc.model.SCEvaluateModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.business.adapter.SCEvaluateAdapter;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

public class SCBusinessEvaluateFragment extends BaseListActivityFragment implements SCResponseListener, SCCacheResponseListener {

    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.img_bg)
    ImageView imgBg;

    /**
     * Set only in setRequestResult; the adapter's load-more callback checks it so nothing past the
     * last page is requested.
     */
    private boolean isCanLoadMore = false;

    /**
     * One-based page cursor sent with every list request. Pull-down refresh resets it to 1,
     * load-more increments it before the request, and a failed later page decrements it;
     * refreshView reads it to choose between replacing and appending.
     */
    private int pageNo = 1;

    /**
     * Sent with both the details and the list requests, so getData must set it before either
     * request is made.
     */
    private long merchantId;

    private LayoutLoadingView loadingView;

    private SCEvaluateAdapter adapter;

    private View headView;

    /**
     * These header views are looked up with findViewById in initView because they belong to the
     * inflated header layout, not to the bound fragment layout.
     */
    CardView cardEvaluate;
    TextView tvTotalScore;

    BaseRatingBar barCar;
    BaseRatingBar barOne;
    TextView tvScoreOne;
    BaseRatingBar barTwo;
    TextView tvScoreTwo;

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        loadingView = getLayoutLoadingView();

        rvEvaluate.setLayoutManager(manager);
        adapter = new SCEvaluateAdapter(getContext(), new ArrayList<>());
        // The cursor is advanced before the request so that the request carries the next page;
        // passing a null loading view avoids the full-page loading state while paging.
        adapter.setOnLoadMoreListener(() -> {
            if (isCanLoadMore) {
                pageNo++;
                getEvaluateList(null);
            }
        });
        rvEvaluate.setAdapter(adapter);
        addOnLoadView();
        //添加头布局;
        headView = View.inflate(getActivity(), R.layout.sc_item_evaluate_details_head, null);
        cardEvaluate = headView.findViewById(R.id.card_evaluate);
        tvTotalScore = headView.findViewById(R.id.tv_total_score);
        barCar = headView.findViewById(R.id.bar_car);
        barOne = headView.findViewById(R.id.bar_one);
        tvScoreOne = headView.findViewById(R.id.tv_score_one);
        barTwo = headView.findViewById(R.id.bar_two);
        tvScoreTwo = headView.findViewById(R.id.tv_score_two);
        adapter.addHeaderView(headView);
        // Uses the same PAGESIZE that getEvaluateList sends with each request.
        adapter.openLoadMore(SCAppConfig.PAGESIZE.intValue(), true);
        // Must run before the two requests below, because both read merchantId.
        getData();

        getCompanyApi();
        // Only this first request passes the loading view; refresh and load-more pass null.
        getEvaluateList(loadingView);

    }

    private void getData() {
        if (getArguments() != null) {
            // Bundle.getLong yields 0 when the key is absent, so the arguments are expected to
            // carry "merchantId".
            merchantId = getArguments().getLong("merchantId");
        } else {
            // Calling longValue() requires the logged-in user to have a merchant id.
            merchantId = SCUserInfoConfig.getUserinfo().getMerchantId().longValue();
        }
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Resetting to page 1 makes refreshView replace the list instead of appending to it.
        pageNo = 1;
        getEvaluateList(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_layout_evaluate_detalis;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {

    }

    @Override
    protected void onLoadMoreListener() {

    }

    @Override
    public void onSuccess(int apiMessageId, BaseResponseModel result) {
        switch (apiMessageId) {
            case R.string.ur_company_details:
                SCMerchantDetailModel merchantDetail = (SCMerchantDetailModel) result.getData();
                if (merchantDetail != null) {
                    if (merchantDetail.getAttribute() != null) {
                        // A total score of zero or below is treated as no ratings yet: the empty
                        // background is shown and the score card is hidden.
                        if (merchantDetail.getAttribute().getTotalScore() <= 0) {
                            if (imgBg != null) {
                                imgBg.setVisibility(View.VISIBLE);
                            }
                            if (cardEvaluate != null) {
                                cardEvaluate.setVisibility(View.GONE);
                            }
                        } else {
                            cardEvaluate.setVisibility(View.VISIBLE);
                            imgBg.setVisibility(View.GONE);
                            // Rounds to one decimal place, e.g. 4.36 → Math.round(43.6) = 44 → 44
                            // / 10F = 4.4.
                            tvTotalScore.setText(Math.round(merchantDetail.getAttribute().getTotalScore() * 10) / 10F + "");
                            barCar.setRating(merchantDetail.getAttribute().getTotalScore());
                            tvScoreOne.setText(Math.round(merchantDetail.getAttribute().getServiceScore() * 10) / 10F + "");
                            barOne.setRating(merchantDetail.getAttribute().getServiceScore());
                            tvScoreTwo.setText(Math.round(merchantDetail.getAttribute().getGoodsScore() * 10) / 10F + "");
                            barTwo.setRating(merchantDetail.getAttribute().getGoodsScore());
                        }
                    }

                }

                break;
            case R.string.url_evaluate_list:
                SCEvaluateListResponse model = (SCEvaluateListResponse) result.getData();
                if (model != null) {
                    setRequestResult(model);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int apiMessageId, String statusCode, String descMessage) {
        // Only list failures after page one roll the cursor back, so the next load-more retries
        // the same page and the cursor never drops below 1.
        if (apiMessageId == R.string.url_evaluate_list && pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onLoadCache(int apiMessageId, BaseResponseModel result) {
        switch (apiMessageId) {
            case R.string.url_evaluate_list:
                SCEvaluateListResponse model = (SCEvaluateListResponse) result.getData();
                // An empty or missing cached list unlocks the loading view's content; a non-empty
                // one locks it and renders the cached page.
                if (model == null || model.getResultList() == null || model.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                } else {
                    loadingView.setIsLockContent(true);
                    setRequestResult(model);
                }
                break;
        }
    }

    /**
     * 上拉加载更多的底部视图
     */
    private void addOnLoadView() {
        View contentView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(contentView);
    }

    private void setRequestResult(SCEvaluateListResponse result) {
        // More pages exist while the items covered so far are fewer than the total, e.g. page 2 ×
        // size 10 = 20 < 25 gives true, and page 3 gives 30 < 25, which is false.
        isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize();
        refreshView(result);
    }

    private void refreshView(SCEvaluateListResponse scListResponse) {
        List<SCEvaluateModel> resultList = scListResponse.getResultList();
        // The choice uses the fragment's pageNo, not the page number in the response: page 1
        // (initial load or refresh) replaces the data, and later pages append to it.
        if (pageNo == 1) {
            adapter.setNewData(resultList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(resultList, isCanLoadMore);
        }
    }

    /**
     * 获取详情
     */
    private void getCompanyApi() {
        SCApiManager.instance().getCompanyDetails(this, null, merchantId, this);
    }

    /**
     * 评价列表
     */
    private void getEvaluateList(LayoutLoadingView loadingView) {
        SCApiManager.instance().getEvaluateList(this, pageNo, SCAppConfig.PAGESIZE, merchantId, loadingView, this);
    }

}
