/*
 * Shows a paged, pull-to-refresh list of merchants that can be narrowed by a search keyword
 * received as an EventBus event, and by a union picked from a pop-up list. getApi sends keyWord,
 * unionIds and pageNo with the merchant-list request. Results come back through onLoadCache,
 * onSuccess and onFail, which tell requests apart by message id and feed setRequestResult and
 * refreshView; there, the page number decides whether rows are replaced or appended. The refresh,
 * load-more, search-event and union-selection paths each reset or change that shared state before
 * calling getApi. The union list is requested once at creation and gets two fixed leading entries
 * before the pop-up shows it.
 */
package com.fenrolia.sc.ui.merchant;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCMerchantEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantListResponse;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.merchant.adapter.SCMerchantListAdapter;
import com.fenrolia.sc.ui.merchant.adapter.SCUnionSelectAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家列表
 */
public class SCMerchantListFragment extends BaseListActivityFragment implements SCCacheResponseListener, SCResponseListener {
    private SCMerchantListAdapter adapter;

    private LayoutLoadingView loadingView;

    /**
     * The 1-based page requested next. Refresh, search and union changes reset it to 1, load-more
     * increments it, and the load-more retry decrements it.
     */
    private int pageNo = 1;
    /**
     * Recomputed from each merchant-list response; onLoadMoreListener sends no request while it is
     * false.
     */
    private boolean isCanLoadMore = false;
    private static final String SEARCH_CHANNEL = "app_index_merchant";
    private String keyWord;

    private Animation animation;
    /**
     * False only for the response to a load-more request, so the total banner animates on first
     * loads and refreshes but not when rows are appended.
     */
    private boolean isShowAnimation = true;
    private List<SCUnionMoreResponse> unionList = new ArrayList<SCUnionMoreResponse>();
    private SCPopuWindow pwUnionSelect;
    private SCUnionSelectAdapter unionSelectAdapter;
    /**
     * Null until a union is picked, so the first requests carry no union filter; each pick
     * replaces it with a one-element list.
     */
    private List<Long> unionIds;
    @BindView(R.id.llUnion)
    View llUnion;
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.ivUnion)
    ImageView ivUnion;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_merchant_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        // Registration is needed for onEventMainThread to receive keyword events.
        EventBus.getDefault().register(this);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);
        loadingView = getLayoutLoadingView();
        adapter = new SCMerchantListAdapter(getContext(), new ArrayList<>());
        // Turns on the adapter's load-more footer with the configured page size;
        // onLoadMoreListener does the actual paging.
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(adapter);

        // Row clicks are wired only for a logged-in user whose merchant has a membership with a
        // positive expiry time and a member class of at least 20. Otherwise tapping a row does
        // nothing here.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
            SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                    new SCResponseListener() {
                        @Override
                        public void onSuccess(int messageId, BaseResponseModel result) {
                            SCMerchantMemberResponse entity = (SCMerchantMemberResponse) result.getData();
                            // 到期时间
                            if (entity != null && entity.getExpireTime() != null && entity.getExpireTime() > 0) {
                                // 会员等级20及以上才能查看
                                if (entity.getMemberClass() >= 20) {
                                    adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, final int layoutPosition) {
                                            SCLoginWrapHelper.checkLogin(SCMerchantListFragment.this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                                                @Override
                                                public void onLoginSuccess(int statusCode, BaseActivity activity, Bundle data) {
                                                    Bundle bundle = new Bundle();
                                                    // Once login succeeds, the merchant id is read from
                                                    // the adapter at the tapped position and passed to
                                                    // the details screen with fixed flags.
                                                    bundle.putLong("merchantId", adapter.getItem(layoutPosition).getMerchantId());
                                                    bundle.putBoolean("isAuth", true);
                                                    bundle.putInt("isOpenUnion", 1);
                                                    startFragment(SCMerchantListFragment.this, SCBusinessDetailsFragment.class, bundle);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFail(int messageId, String statusCode, String error) {

                        }
                    });
        }
        adapter.setCallbackListener(new SCMerchantListAdapter.CallbackListener() {
            @Override
            public void callBackMemberBadgeClick(final SCMerchantDetailModel model) {
                // Unlike row clicks, this calls checkLogin with both flags true. The level screen
                // opens only if the user has a merchant id after login.
                SCLoginWrapHelper.checkLogin(SCMerchantListFragment.this, true, true, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int statusCode, BaseActivity activity, Bundle data) {
                        if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getMerchantId() == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("memberClass", model.getMemberClass());
                        startFragment(SCMerchantListFragment.this, SCMemberLevelFragment.class, bundle);
                    }
                });

            }
        });

        // The first merchant page passes the loading view so that it shows its loading state; the
        // union list is requested at the same time.
        getApi(loadingView);
        getUnionsApi();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // Only an AppCompatActivity host gets the toolbar as its action bar, with an empty title
        // and an up button.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            toolbar.setTitle("");
            compatActivity.setSupportActionBar(toolbar);
            compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A new keyword restarts at page 1 and keeps the current union filter. If the list is already
     * showing content, the request runs without the loading view so the rows stay visible.
     */
    @Subscribe
    public void onEventMainThread(SCMerchantEventbus merchantEventbus) {
        pageNo = 1;
        keyWord = merchantEventbus.getKeyword();

        if (loadingView.isContent()) {
            getApi(null);
        } else {
            getApi(loadingView);
        }
        tvSearch.setText(keyWord);
    }

    private void getApi(LayoutLoadingView layoutLoadingView) {
        // The result arrives in this fragment's onLoadCache, onSuccess or onFail. Passing null
        // instead of a loading view keeps the current screen during refreshes and paging.
        SCApiManager.instance().getMerchantList(SCMerchantListFragment.this, layoutLoadingView, keyWord,
                unionIds, null, SCAppConfig.PAGESIZE, pageNo, 1L, SEARCH_CHANNEL, this);
    }

    /**
     * 获取联盟信息
     */
    private void getUnionsApi() {
        // Asks for page 1 with up to 200 unions; the reply reaches onSuccess under the union-list
        // message id.
        SCApiManager.instance().getUnionMoreList2(SCMerchantListFragment.this, loadingView, null, 1,
                200, this);
    }

    @Override
    protected void onPullDownRefreshListener() {
        // A refresh re-arms the total animation and reloads the first page with the current
        // keyword and union filter.
        isShowAnimation = true;
        pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            isShowAnimation = false;
            // pageNo is incremented before the request. If the request fails, the footer's retry
            // decrements it, so the next load-more asks for the same page again.
            pageNo++;
            getApi(null);
        }
    }


    @OnClick({R.id.tvSearch, R.id.llUnion})
    protected void onViewClick(View v) {
        // Search hands the current keyword and the merchant origin to the search screen and opens
        // it with no transition animation. The union button toggles the pop-up and swaps the arrow
        // icon to match.
        switch (v.getId()) {
            case R.id.tvSearch:
                Bundle bundle = new Bundle();
                bundle.putString("keyword", tvSearch.getText().toString());
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_MERCHANT);
                startFragment(this, SCSearchFragment.class, bundle);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.llUnion:
                if (pwUnionSelect != null && pwUnionSelect.isShowing()) {
                    pwUnionSelect.dismiss();
                    ivUnion.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    showUnionSelectView();
                }
                break;
        }
    }

    /**
     * 联盟列表弹出框
     */
    private void showUnionSelectView() {
        // The pop-up, its list and its click handlers are built on the first open; later opens
        // only show the pop-up again.
        if (pwUnionSelect == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwUnionSelect = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Because the pop-up is neither focusable nor outside-touchable, it closes through the
            // shaded area, the union button, an item pick or onBackPressed.
            pwUnionSelect.setFocusable(false);
            pwUnionSelect.setOutsideTouchable(false);

            ColorDrawable popuBackground = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwUnionSelect.setBackgroundDrawable(popuBackground);

            RecyclerView rvSelect = (RecyclerView) view.findViewById(R.id.rvPopuSelect);
            View black = view.findViewById(R.id.tvBlack);
            rvSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            unionSelectAdapter = new SCUnionSelectAdapter(getContext(), new ArrayList());
            rvSelect.setAdapter(unionSelectAdapter);
            // Hands the adapter whatever unionList holds when the pop-up is first built.
            if (unionList != null) {
                unionSelectAdapter.setNewData(unionList);
            }
            pwUnionSelect.showAsDropDown(llUnion);
            black.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwUnionSelect.dismiss();
                    ivUnion.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });
            unionSelectAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int layoutPosition) {
                    // Selection is single: every flag is cleared and then the tapped entry is set
                    // before the list is redrawn.
                    for (int i = 0; i < unionList.size(); i++) {
                        unionList.get(i).setSelect(false);
                    }
                    unionList.get(layoutPosition).setSelect(true);
                    unionSelectAdapter.notifyDataSetChanged();
                    // Positions 0 and 1 are the two entries prepended in setUnionsList. They map
                    // to -1 and -2, the ids those entries carry; any other position sends its own
                    // union id.
                    if (layoutPosition == 0) { // 严选商家
                        unionIds = new ArrayList<>();
                        unionIds.add(-1L);
                    } else if (layoutPosition == 1) { // 全联盟
                        unionIds = new ArrayList<>();
                        unionIds.add(-2L);
                    } else {
                        unionIds = new ArrayList<>();
                        unionIds.add(unionList.get(layoutPosition).getUnionId());
                    }
                    tvUnion.setText(unionList.get(layoutPosition).getUnionName());
                    // A new filter restarts at page 1 with the current keyword, and then the
                    // pop-up closes.
                    pageNo = 1;
                    getApi(null);
                    pwUnionSelect.dismiss();
                    ivUnion.setBackgroundResource(R.mipmap.ic_popu_dismiss);

                }
            });
        } else {
            pwUnionSelect.showAsDropDown(llUnion);
        }
        // Opening the pop-up turns the union label black and shows the open-state arrow.
        tvUnion.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
        ivUnion.setBackgroundResource(R.mipmap.ic_popu_show);

    }


    private void refreshView(SCMerchantListResponse result) {
        List<SCMerchantDetailModel> list = result.getResultList();

        // Page 1 replaces all rows and later pages are appended. isCanLoadMore must already be
        // updated, which setRequestResult does before calling here.
        if (pageNo == 1) {
            adapter.setNewData(list);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(list, isCanLoadMore);
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel result) {
        // Cached merchant pages are shown like live ones but also lock the loading view on its
        // content. An empty cache clears the lock and shows the empty state.
        if (messageId == R.string.url_merchant_list) {
            SCMerchantListResponse listResponse = (SCMerchantListResponse) result.getData();
            if (listResponse == null || listResponse.getResultList() == null || listResponse.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            } else {
                loadingView.showContent();
                loadingView.setIsLockContent(true);
                setRequestResult(listResponse);
            }
            completePullDownRefresh();
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel result) {
        if (messageId == R.string.url_merchant_list) {
            // 商家列表
            SCMerchantListResponse listResponse = (SCMerchantListResponse) result.getData();
            // A null or empty response on any page, including a later one, switches to the empty
            // state.
            if (listResponse == null || listResponse.getResultList() == null || listResponse.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            } else {
                loadingView.showContent();
                setRequestResult(listResponse);
            }
            completePullDownRefresh();
        } else if (messageId == R.string.url_union_more_list_2) {
            // 联盟筛选列表
            List<SCUnionMoreResponse> unions = (List<SCUnionMoreResponse>) result.getData();
            // Unions are stored only when the reply holds at least one; otherwise the pop-up list
            // lacks even the two fixed entries.
            if (unions != null && unions.size() > 0) {
                setUnionsList(unions);
            }
        }
    }

    private void setRequestResult(SCMerchantListResponse listResponse) {
        // More pages exist while pageNo × pageSize is below the total. Page 2 of 20 with 45
        // merchants gives 40 < 45, so true; page 3 gives 60 ≥ 45, so false.
        isCanLoadMore = listResponse.getPageNo() * listResponse.getPageSize() >= listResponse.getTotalSize() ? false : true;
        refreshView(listResponse);
        totalCompany = listResponse.getTotalSize();
        // While the banner animation runs, a new result updates neither the banner text nor
        // isShowAnimation. Otherwise, a load-more result skips the animation once and re-arms it.
        if (!isInAnimation) {
            if (isShowAnimation) {
                tvTotal.setText("共" + totalCompany + "家");
                tvTotal.startAnimation(animation);
                // The start and end callbacks set and clear isInAnimation, which the check above
                // reads.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isInAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isInAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                isShowAnimation = true;
            }

        }
    }

    /**
     * Total merchant count from the latest shown response, used in the banner text.
     */
    int totalCompany;


    @Override
    public void onFail(int messageId, String statusCode, String error) {
        if (messageId == R.string.url_merchant_list) {
            // A failed later page turns the load-more footer into an error with a retry. The retry
            // steps pageNo back, removes the footer and re-enables loading, so the same page is
            // requested again.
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
                // A failed first page ends the refresh spinner and shows a toast only when rows
                // are already displayed.
                completePullDownRefresh();
                if (loadingView.isContent())
                    ToastShowUtils.showFailedToast(error);
            }
            // The loading view's retry reloads with itself as the loading view, using the current
            // pageNo.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApi(loadingView);
                }
            });
        }
    }

    /**
     * Set and cleared only by the total banner animation's callbacks.
     */
    private boolean isInAnimation = false;

    /**
     * 设置筛选联盟列表
     */
    private void setUnionsList(List<SCUnionMoreResponse> list) {
        // 去重
        for (int i = 0; i < list.size() - 1; i++) {
            // Removes later entries that repeat an earlier union id, scanning j from the end so
            // removals don't shift unchecked items: ids [5,7,5,5] become [5,7]. The argument list
            // itself is modified.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getUnionId().equals(list.get(i).getUnionId())) {
                    list.remove(j);
                }
            }
        }
        // Two fixed entries precede the fetched unions: -1, selected by default, and -2. They
        // match positions 0 and 1 in the pop-up's click handler. unionList is appended to, not
        // cleared.
        SCUnionMoreResponse unionOwner = new SCUnionMoreResponse();
        unionOwner.setSelect(true);
        unionOwner.setUnionId(-1L);
        unionOwner.setUnionName("优驰严选商家");
        unionList.add(unionOwner);
        SCUnionMoreResponse unionAll = new SCUnionMoreResponse();
        unionAll.setSelect(false);
        unionAll.setUnionId(-2L);
        unionAll.setUnionName("全联盟");
        unionList.add(unionAll);
        unionList.addAll(list);
    }

    @Override
    public boolean onBackPressed() {
        // An open pop-up consumes the back press; otherwise the shared back handler decides.
        if (pwUnionSelect != null && pwUnionSelect.isShowing()) {
            pwUnionSelect.dismiss();
            return true;
        }

        return SCBackHandlerHelper.handleBackPress(this);
    }
}
