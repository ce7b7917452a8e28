/*
 * Gives a list screen its default layout and wiring: initView hooks pull-down to
 * onPullDownRefreshListener and gives the RecyclerView a vertical LinearLayoutManager before
 * onCreateListView runs, and setAdapter routes the adapter's load-more request to
 * onLoadMoreListener. The subclass ends a refresh with completePullDownRefresh. The three views
 * are looked up by id on each call, not cached, and come back null when the view is not created
 * yet or the layout lacks the id.
 */
package com.fenrolia.sc.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

/**
 * A list screen: a LayoutLoadingView (R.id.loadingView) around a SwipeRefreshLayout
 * (R.id.swipeRefreshLayout) with a RecyclerView (R.id.recyclerView). Pull-down calls
 * onPullDownRefreshListener, reaching the end of a loaded page calls onLoadMoreListener.
 * A subclass with a layout of its own keeps these three ids.
 */
public abstract class BaseListActivityFragment extends BaseActivityFragment {

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_base_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onPullDownRefreshListener();
                }
            });
        }
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Runs last, so the subclass finds the refresh listener and layout manager already set and
        // can call setAdapter here.
        onCreateListView(savedInstanceState);
    }

    /**
     * 初始化列表页面
     */
    protected abstract void onCreateListView(Bundle savedInstanceState);

    /**
     * 下拉刷新
     */
    protected abstract void onPullDownRefreshListener();

    /**
     * 加载更多
     */
    protected abstract void onLoadMoreListener();

    /**
     * 设置列表的 adapter，列表滑到已加载的最后一页底部时调用 onLoadMoreListener
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreListener();
            }
        });
        // getRecyclerView is used without a null check, so setAdapter must come after the view is
        // created, in a layout holding R.id.recyclerView.
        getRecyclerView().setAdapter(adapter);
    }

    /**
     * 下拉刷新结束
     */
    protected void completePullDownRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            // Only hides the refresh spinner; the subclass calls it once its pull-down load has
            // finished.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public LayoutLoadingView getLayoutLoadingView() {
        return findViewById(R.id.loadingView);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return findViewById(R.id.swipeRefreshLayout);
    }

    public RecyclerView getRecyclerView() {
        return findViewById(R.id.recyclerView);
    }
}
