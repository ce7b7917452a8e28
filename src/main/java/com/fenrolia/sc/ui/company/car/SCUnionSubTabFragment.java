/*
 * Shows a paged, searchable list of unions fetched through getScUnionList, in which the user can
 * tick up to ten entries, kept in selectUnions. Pages load when the fragment first becomes
 * visible, on pull-down refresh, on load-more while isCanLoadMore holds, and after a search or
 * reset. Each result comes back to onSuccess or onFail, because this fragment is passed as the
 * SCResponseListener. On the first page the ticked unions are placed before the server results,
 * with duplicates removed. Ticking or opening a union reaches the parent
 * SCUnionOrMerchantSelectFragment and its page-1 SCMerchantSubTabFragment, so this fragment must
 * be hosted as a child of that parent.
 */
package com.fenrolia.sc.ui.company.car;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.model.SCUnionSearchListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCUnionOrMerchantSelectItemAdapter;
import com.fenrolia.sc.ui.company.car.adapter.SCUnionOrMerchantViewPagerAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCUnionSubTabFragment extends BaseListActivityFragment implements SCResponseListener {

    Unbinder unbinder;
    @BindView(R.id.tv_label_search_word)
    TextView tvLabelSearchWord;
    @BindView(R.id.rl_search_word)
    RelativeLayout rlSearchWord;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_top_select_union)
    LinearLayout llTopSelectUnion;
    // 页面类型 集团/商户
    public static final String PAGE_TYPE = "type";
    /**
     * Argument key for unions ticked before this screen opened; they seed selectUnions.
     */
    public static final String UNIONS = "unions";
    public static final String MEMBERS = "members";
    public static final int UNION_TYPE_LIST = 1;
    public static final int MERCHANT_TYPE_LIST = 2;
    private SCUnionOrMerchantSelectItemAdapter adapter;

    private int pageType = UNION_TYPE_LIST;
    private List<SCUnionMoreResponse> deliveryUnions = new ArrayList<>();
    /**
     * Set only after a non-empty successful result, so an empty or failed first load lets the next
     * visibility change load again.
     */
    private boolean isLoadApi = false;
    /**
     * Recomputed from every successful non-empty response; load-more does nothing while it is
     * false.
     */
    private boolean isCanLoadMore = false;
    private LayoutLoadingView loadingView;
    /**
     * 1-based page index sent with each request. Search, reset and refresh set it back to 1, and
     * the retry footer in onFail steps it back by one.
     */
    private int pageNo = 1;
    private List<Long> unions = new ArrayList<>();
    private List<Long> members = new ArrayList<>();
    private List<SCUnionMoreResponse> unionList = new ArrayList<>();
    /**
     * Ticked unions in tick order, capped at 10 by the item click handler; confirmUnions hands out
     * this same list.
     */
    private List<SCUnionMoreResponse> selectUnions = new ArrayList<>();
    private String keyWord;
    /**
     * Sent unchanged with every union list request.
     */
    private String searchChannel = "app_rela_union";
    private boolean isReset = false;

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_sub_union_select_list;
    }

    @Override
    protected void onCreateListView(Bundle bundle) {
        getData();
        loadingView = getLayoutLoadingView();
        adapter = new SCUnionOrMerchantSelectItemAdapter(getContext(), unionList);
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(adapter);
        // Opening a union switches the parent to page 1 and asks that page to list the union's
        // merchants; the casts assume the parent and page-1 types.
        adapter.setInnerListener(new SCUnionOrMerchantSelectItemAdapter.InnerListener() {
            @Override
            public void changeSelectMerchant(SCUnionMoreResponse unionMoreResponse) {
                if (getParentFragment() != null) {
                    SCUnionOrMerchantSelectFragment homeFragment = (SCUnionOrMerchantSelectFragment) getParentFragment();
                    homeFragment.changeTab();
                    PagerAdapter pagerAdapter = homeFragment.getPageAdapter();
                    if (pagerAdapter != null) {
                        SCMerchantSubTabFragment subFragment = (SCMerchantSubTabFragment) ((SCUnionOrMerchantViewPagerAdapter) pagerAdapter).getItem(1);
                        subFragment.showMerchantOfOneUnionList(unionMoreResponse);
                    }
                }
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                SCUnionMoreResponse selectInfo = adapter.getItem(position);
                // Toggles the flag first, then either records the union or rolls it back. For
                // example, with 10 already ticked, an 11th tick shows the toast and resets its
                // flag to false, so the list stays at 10.
                selectInfo.setSelect(!selectInfo.isSelect());
                if (selectInfo.isSelect()) {
                    if (selectUnions.size() < 10) {
                        selectUnions.add(selectInfo);
                    } else {
                        ToastShowUtils.showTipToast("最多只能勾选10个");
                        selectInfo.setSelect(false);
                    }
                } else {
                    for (int i = 0; i < selectUnions.size(); i++) {
                        // Matches by unionId rather than by reference.
                        if (selectInfo.getUnionId().equals(selectUnions.get(i).getUnionId())) {
                            selectUnions.remove(i);
                        }
                    }
                }
                // Any change to the ticked unions clears the merchant choice on page 1 through
                // resetSelectMerchant(false).
                if (getParentFragment() != null) {
                    SCUnionOrMerchantSelectFragment homeFragment = (SCUnionOrMerchantSelectFragment) getParentFragment();
                    PagerAdapter pagerAdapter = homeFragment.getPageAdapter();
                    if (pagerAdapter != null) {
                        SCMerchantSubTabFragment subFragment = (SCMerchantSubTabFragment) ((SCUnionOrMerchantViewPagerAdapter) pagerAdapter).getItem(1);
                        subFragment.resetSelectMerchant(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Pre-ticked unions are merged in after the adapter exists, and they appear first once
        // page 1 loads.
        if (deliveryUnions != null && deliveryUnions.size() > 0) {
            selectUnions.addAll(deliveryUnions);
        }
    }

    private void getData() {
        if (getArguments() != null) {
            pageType = getArguments().getInt(PAGE_TYPE, UNION_TYPE_LIST);
            deliveryUnions = (List<SCUnionMoreResponse>) getArguments().getSerializable(UNIONS);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only the first time the page becomes visible, until a non-empty result sets
        // isLoadApi.
        if (isVisibleToUser && !isLoadApi) {
            getApi(loadingView);
        }
    }

    /**
     * 通过关键字搜索
     *
     * @param searchWord
     */
    public void searchByKeyWords(String searchWord) {
        // Empty text is ignored; otherwise the search-word bar is shown and page 1 is requested
        // with the loading view.
        if (!StringUtils.isEmpty(searchWord)) {
            keyWord = searchWord;
            llTopSelectUnion.setVisibility(View.VISIBLE);
            rlSearchWord.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvLabelSearchWord.setText(keyWord);
            pageNo = 1;
            getApi(loadingView);
        }
    }

    /**
     * 重置数据
     */
    public void resetSelectUnion(boolean isReset) {
        if (selectUnions != null && selectUnions.size() > 0) {
            selectUnions.clear();
        }
        setNotVisible();
        keyWord = "";
        pageNo = 1;
        getApi(null);
    }

    private void setNotVisible() {
        tvLabelSearchWord.setText("");
        rlSearchWord.setVisibility(View.GONE);
        llTopSelectUnion.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Unlike resetSelectUnion, keeps the ticks and only drops the keyword before reloading page 1.
     */
    public void resetSearchWord() {
        keyWord = "";
        pageNo = 1;
        getApi(null);
    }

    /**
     * Returns the field itself, so ticks made later change what the caller holds.
     */
    public List<SCUnionMoreResponse> confirmUnions() {
        return selectUnions;
    }

    private void getApi(LayoutLoadingView loadingViews) {
        // The loading view is passed only for the first load, searches and retries; refresh,
        // load-more and resets pass null.
        SCApiManager.instance().getScUnionList(SCUnionSubTabFragment.this, loadingViews, keyWord, SCAppConfig.PAGESIZE, pageNo, searchChannel, this);
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // pageNo is advanced before the request, and the retry footer in onFail steps it back.
        if (isCanLoadMore) {
            pageNo++;
            getApi(null);
        }
    }

    private void setRequestResult(SCUnionSearchListResponse companyDeliveryResponse) {
        // Example: pageNo 2, pageSize 20 and totalSize 45 give 40 < 45, so more can load; at
        // pageNo 3, 60 is not below 45, which ends paging.
        isCanLoadMore = companyDeliveryResponse.getPageNo() * companyDeliveryResponse.getPageSize() < companyDeliveryResponse.getTotalSize();
        refreshView(companyDeliveryResponse);
    }

    private void refreshView(SCUnionSearchListResponse companyDeliveryResponse) {
        List<SCUnionMoreResponse> deliveryListBean = companyDeliveryResponse.getResultList();
        // Page 1 replaces the whole list, and later pages are appended.
        if (pageNo == 1) {
            List<SCUnionMoreResponse> allList = new ArrayList<>();
            if (!isReset) {
                if (selectUnions != null && selectUnions.size() > 0) {
                    allList.addAll(selectUnions);
                }
                allList.addAll(deliveryListBean);
                // Removes later duplicates by unionId and keeps the first occurrence, so a ticked
                // union keeps its ticked instance. Example: ticked [A, B] and results [B, C] give
                // [A, B, C], with B taken from the ticked list. Because j walks down from the end,
                // a removal never shifts the indices that are still to be checked.
                for (int i = 0; i < allList.size(); i++) {
                    for (int j = allList.size() - 1; j > i; j--) {
                        if (allList.get(j).getUnionId().equals(allList.get(i).getUnionId())) {
                            allList.remove(j);
                        }
                    }
                }
            } else {
                allList.addAll(deliveryListBean);
            }
            adapter.setNewData(allList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            if (selectUnions != null && selectUnions.size() > 0) {
                // Drops ticked unions, which are already shown at the top; this relies on the
                // model's equals, not on unionId.
                deliveryListBean.removeAll(selectUnions);
            }
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(deliveryListBean, isCanLoadMore);
        }
    }


    @Override
    public void onSuccess(int requestCode, BaseResponseModel response) {
        if (requestCode == R.string.url_sc_union_list) {
            SCUnionSearchListResponse unionListResponse = (SCUnionSearchListResponse) response.getData();
            // A null or empty result list, on any page, shows the empty state instead of data.
            if (unionListResponse != null && unionListResponse.getResultList() != null && unionListResponse.getResultList().size() != 0) {
                isLoadApi = true;
                loadingView.showContent();
                setRequestResult(unionListResponse);
            } else {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
            // Runs in both branches, so the pull-down spinner always stops.
            completePullDownRefresh();
        }
    }

    @Override
    public void onFail(int requestCode, String s, String s1) {
        // A failed later page shows a retry footer. Its handler undoes the pageNo++ from
        // onLoadMoreListener and turns load-more back on.
        if (pageNo > 1) {
            adapter.completeLoadMore(false, s1, (View v) -> {
                pageNo--;
                adapter.removeAllFooterView();
                adapter.notifyDataChangedAfterLoadMore(true);
            });
        } else {
            completePullDownRefresh();
            // On page 1, a toast is shown only when content is already on screen.
            if (loadingView.isContent()) {
                ToastShowUtils.showFailedToast(s1);
            }
        }
        // The retry button repeats the request with the current pageNo and keyword.
        loadingView.setOnErrorButtonClickListener("点击重试", v -> getApi(loadingView));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Closing the search bar keeps the ticks and reloads page 1 without a keyword.
     */
    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        llTopSelectUnion.setVisibility(View.GONE);
        rlSearchWord.setVisibility(View.GONE);
        tvLabelSearchWord.setText("");
        line.setVisibility(View.GONE);
        resetSearchWord();
    }
}
