/*
 * Sets up a list screen for order search results, built on BaseListActivityFragment, which calls
 * onCreateListView, onPullDownRefreshListener and onLoadMoreListener. onCreateListView adds a
 * status bar view and installs the toolbar, both in the toolbar background colour. The pull-down
 * and load-more callbacks have empty bodies here.
 */
package com.fenrolia.sc.ui.company.order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.order.adapter.SCOrderListAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCOrderSearchListFragment extends BaseListActivityFragment {

	private LayoutLoadingView loadingView;
	private int pageNo = 1;
	private boolean isCanLoadMore = false;
	private SCOrderListAdapter adapter;

	@Override
	protected void onCreateListView(Bundle savedInstanceState) {
		// The status bar view takes the same background_toolbar colour as the toolbar, so the two
		// read as one strip.
		addStatusBarView(((LinearLayout) findViewById(R.id.llStatusBar)), R.color.background_toolbar, 0);
		initToolbar();

	}

	@Override
	protected void onPullDownRefreshListener() {

	}

	@Override
	protected void onLoadMoreListener() {

	}

	/**
	 * Like the order screen's toolbar setup but with the background_toolbar colour; it returns
	 * early when detached or when the host is not an AppCompatActivity.
	 */
	private void initToolbar() {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		if (!(activity instanceof AppCompatActivity)) {
			return;
		}

		AppCompatActivity mActivity = (AppCompatActivity) activity;
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
		mToolbar.setTitle("");
		mActivity.setSupportActionBar(mToolbar);

		mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
		mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_order_search_list;
	}

	@Override
	public int inflateActivityContentView() {
		return R.layout.sc_fra_empty_container;
	}


}
