/*
 * Shows a two-column paged grid of posters, filtered by optional recommend and type arguments, and
 * opens the poster detail page when a poster is tapped. The first page loads lazily, only once the
 * views exist and the fragment is visible to the user; the isInit and isLoad flags track this.
 * Pull-down refresh restarts at page 1, and load-more asks for the next page while the server
 * reports more results. This fragment itself receives the poster-list responses in onSuccess and
 * onFail.
 */
package com.fenrolia.sc.ui.poster;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCPosterListModel;
import com.fenrolia.sc.model.SCPosterListResponse;
import com.fenrolia.sc.model.SCPosterModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.poster.adapter.SCPosterHotAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报推荐列表
 */
public class SCPosterRecommendListFragment extends BaseListActivityFragment implements SCResponseListener {

    private RecyclerView rvHotPoster;
    private SCPosterHotAdapter hotAdapter;
    private LayoutLoadingView loadingView;

    private Integer pageNo = 1;
    private List<SCPosterModel> posterModels;
    private boolean isCanLoadMore;
    /**
     * 推荐类型，0 表示不限
     */
    private Integer recommend;
    /**
     * 海报类型，0 表示不限
     */
    private Integer type;


    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Arguments are read first, so recommend and type are set before any request is made.
        getData();
        loadingView = getLayoutLoadingView();
        rvHotPoster = getRecyclerView();
        // The padding is in raw pixels, not dp.
        rvHotPoster.setPadding(5, 0, 5, 0);
        hotAdapter = new SCPosterHotAdapter(getContext(), new ArrayList<>());
        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreListener();
            }
        });
        // Load-more uses the same page size that each request asks for.
        hotAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvHotPoster.setLayoutManager(manager);
        rvHotPoster.setAdapter(hotAdapter);

        hotAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("posterId", hotAdapter.getItem(position).getPosterId());
                // Opens the detail page with the tapped poster's id under the key "posterId".
                startFragment(SCPosterRecommendListFragment.this, SCPosterDetailFragment.class, bundle);
            }
        });
        //懒加载相关
        isInit = true;
        // The views are ready at this point, so a visibility hint that arrived earlier, and was
        // ignored because isInit was false, is acted on here.
        isCanLoadData();
        //禁止滑动关闭
        getCurrentPage().setSwipeBackEnable(false);
    }

    /**
     * 懒加载状态标记
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateListView has run; isCanLoadData ignores such
        // calls until the views exist.
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // Loads only once per view lifetime, because isLoad blocks repeat requests when the
        // fragment becomes visible again.
        if (getUserVisibleHint() && !isLoad) {
            getApi(loadingView);
            isLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets a recreated view load its data again.
        isInit = false;
        isLoad = false;
    }

    private void getData() {
        if (getArguments() != null) {
            // With no arguments, both filters stay null; a missing key gives 0.
            recommend = getArguments().getInt("recommend", 0);
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    protected void onPullDownRefreshListener() {
        this.pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            this.pageNo = this.pageNo + 1;
            getApi(null);
        }
    }


    private void getApi(LayoutLoadingView loadingView) {
        // A value of 0 means no limit and becomes null, so the request leaves that filter out.
        // Once null, it stays null for later pages.
        if (recommend != null) {
            recommend = recommend == 0 ? null : recommend;
        }

        if (type != null) {
            type = type == 0 ? null : type;
        }
        SCApiManager.instance().getPosterList(this, loadingView, type, recommend, pageNo, SCAppConfig.PAGESIZE, this);
    }


    private void setRequestResult(SCPosterListResponse data) {

        // More pages exist while the items fetched so far number fewer than the total. For
        // example, with page size 10 and 25 items in total, page 2 gives 20 < 25, so loading
        // continues; page 3 gives 30 < 25, which is false.
        isCanLoadMore = data.getPageNo() * data.getPageSize() < data.getTotalSize();
        refreshView(data.getResultList());
    }


    private void refreshView(List<SCPosterListModel> data) {

        // Page 1 (a refresh or the first load) replaces the list; later pages are appended.
        if (pageNo == 1) {
            hotAdapter.setNewData(data);
            hotAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            hotAdapter.notifyDataChangedAfterLoadMore(data, isCanLoadMore);
            hotAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public void onSuccess(int messageId, final BaseResponseModel data) {
        if (messageId == R.string.url_poster_list) {
            completePullDownRefresh();
            SCPosterListResponse responseModel = (SCPosterListResponse) data.getData();
            // A missing or empty result list shows the empty-state view instead of the grid.
            if (responseModel == null || responseModel.getResultList() == null || responseModel.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
            } else {
                loadingView.showContent();
                setRequestResult(responseModel);
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        completePullDownRefresh();

        // When a later page fails, the footer shows the error with a retry click. That click steps
        // pageNo back and re-enables load-more, so the next load-more request asks for the same
        // page again.
        if (pageNo > 1) {
            hotAdapter.completeLoadMore(false, error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNo--;
                    hotAdapter.removeAllFooterView();
                    hotAdapter.notifyDataChangedAfterLoadMore(true);
                }
            });
        } else {
            completePullDownRefresh();
            // When page 1 fails, a toast appears only if content is already shown, so an existing
            // list stays on screen.
            if (loadingView.isContent()) {
                ToastShowUtils.showFailedToast(error);
            }
        }

        // The retry button sends the request again with the loading view, at the current pageNo.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApi(loadingView);
            }
        });
    }
}
