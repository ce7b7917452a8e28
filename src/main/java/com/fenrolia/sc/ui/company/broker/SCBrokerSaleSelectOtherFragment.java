/*
 * Shows a paged list of brokers for the logged-in user's merchant, filtered by a broker type read
 * from the arguments and by a fixed status array. Tapping a row returns it to the calling activity
 * as an ItemBean under the "broker" extra with RESULT_OK. The first request is sent when the
 * fragment becomes visible. Pull-down refresh, load-more and, for the other broker type, each edit
 * of the search box send it again through getApi with the current pageNo and keyword. onSuccess
 * hands results to refreshView, which replaces the list on page 1 and appends on later pages, and
 * isCanLoadMore decides whether more pages may be asked for.
 */
package com.fenrolia.sc.ui.company.broker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBrokerListResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.company.broker.adapter.SCBrokerSelectOtherAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCBrokerSaleSelectOtherFragment extends BaseListActivityFragment implements SCResponseListener {
    /**
     * Argument key read by getData; when it is absent the type stays BROKER_TYPE_OWER.
     */
    public static final String BROKER_TYPE = "type";

    public static final int BROKER_TYPE_OWER = 1;
    public static final int BROKER_TYPE_OTHER = 2;

    private SCBrokerSelectOtherAdapter adapter;
    private LayoutLoadingView loadingView;

    private int brokerType = BROKER_TYPE_OWER;
    /**
     * Stays null until the user types in the search box, and is sent as the search term with every
     * request.
     */
    private String keyword;
    /**
     * Becomes true only after a non-empty success, so setUserVisibleHint repeats the first load
     * each time the fragment becomes visible until some data has arrived.
     */
    private boolean isLoadApi = false;
    private boolean isCanLoadMore = false;
    /**
     * Page counter starting at 1; refresh and search reset it to 1, which is what makes
     * refreshView replace the list rather than append to it.
     */
    private int pageNo = 1;

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Status filter sent with every broker request; it holds the single value 2.
     */
    private int[] brokerStatus = new int[]{2};

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Must run before the brokerType check below, or the search box would always be handled as
        // the default type.
        getData();
        loadingView = getLayoutLoadingView();

        adapter = new SCBrokerSelectOtherAdapter(getContext(), new ArrayList<SCMerchantDetailModel>());
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ItemBean item = new ItemBean();
                item.setName(adapter.getItem(position).getMerchantFullName());
                item.setId(adapter.getItem(position).getMerchantId());
                item.setSecondName(adapter.getItem(position).getOwner());
                item.setPhone(adapter.getItem(position).getPhone());
                Intent intent = new Intent();
                intent.putExtra("broker", item);
                finishActivity(Activity.RESULT_OK, intent);
            }
        });

        // The own type hides the search box, so keyword stays null; only the other type attaches
        // the text watcher.
        if (brokerType == BROKER_TYPE_OWER) {
            etSearch.setVisibility(View.GONE);
        } else {
            etSearch.setVisibility(View.VISIBLE);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, down to a single character, resets to page 1 and requests again
                    // with the new keyword.
                    keyword = s.toString();
                    pageNo = 1;
                    getApi(null);
                }
            });
        }
    }

    private void getData() {
        if (getArguments() != null) {
            brokerType = getArguments().getInt(BROKER_TYPE, BROKER_TYPE_OWER);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoadApi) {
            // Only this first load passes the loading view; refresh, search and load-more all pass
            // null.
            getApi(loadingView);
        }
    }

    private void getApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().brokerList(this, loadingView, pageNo, SCAppConfig.PAGESIZE,
                keyword, SCUserInfoConfig.getUserinfo().getMerchantId(),
                brokerType, null, brokerStatus, this);
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Once the last page has been reached, a load-more event neither advances pageNo nor sends
        // a request.
        if (isCanLoadMore) {
            pageNo++;
            getApi(null);
        }
    }

    private void setRequestResult(SCBrokerListResponse result) {
        // More pages exist while the rows covered so far are fewer than the total: page 2 of size
        // 20 with 45 in total gives 40 < 45, so true; page 3 gives 60 < 45, so false.
        isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize();
        refreshView(result);
    }

    private void refreshView(SCBrokerListResponse result) {
        List<SCMerchantDetailModel> resultList = result.getResultList();
        if (pageNo == 1) {
            adapter.setNewData(resultList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.notifyDataChangedAfterLoadMore(resultList, isCanLoadMore);
            adapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel obj) {
        if (messageId == R.string.url_broker_list) {
            completePullDownRefresh();
            SCBrokerListResponse result = (SCBrokerListResponse) obj.getData();
            // A null result, a null list or an empty list all lead to the empty state, and
            // isLoadApi stays false.
            if (result == null || result.getResultList() == null || result.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            } else {
                isLoadApi = true;
                loadingView.showContent();
                setRequestResult(result);
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        if (messageId == R.string.url_broker_list) {
            // Failure stops the pull-down indicator and steps pageNo back so the page is requested again.
            completePullDownRefresh();
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_broker_select_other_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }
}
