/*
 * Hosts two order-list pages in a ViewPager and keeps them in step with a two-button RadioGroup: a
 * page swipe checks the matching button, and a button change switches the page and closes the
 * popup of the other page. The search icon opens SCSearchFragment with an orderType taken from the
 * page in view (1 for the first page, 2 otherwise). Search results that come back as RESULT_OK
 * with REQUEST_FOR_SEARCH are passed on to the page in view.
 */
package com.fenrolia.sc.ui.company.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.order.adapter.SCOrderViewPagerAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.utils.ResourceUtils;

public class SCOrderFragment extends BaseActivityFragment {

	/**
	 * onActivityResult forwards a result only when it carries this request code; results with any
	 * other code just go to super.
	 */
	private static final int REQUEST_FOR_SEARCH = 101;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.rbLeft)
	RadioButton rbLeft;
	@BindView(R.id.rbRight)
	RadioButton rbRight;
	@BindView(R.id.rgGroup)
	RadioGroup rgGroup;

	private SCOrderViewPagerAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_order;
	}

	@Override
	public int inflateActivityContentView() {
		return R.layout.sc_fra_empty_container;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		addStatusBarView(((LinearLayout) findViewById(R.id.llStatusBar)), R.color.white, 0);
		initToolbar();
		// Whenever this screen is built while the shared isOrderSearch flag is set, that flag is
		// cleared through setOrderFromSearch(false).
		if (SCAppConfig.isOrderSearch) {
			SCAppConfig.setOrderFromSearch(false);
		}
		// The child fragment manager makes the two list pages belong to this fragment rather than
		// to the host activity.
		adapter = new SCOrderViewPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Page 0 checks the left button and any other index checks the right one; checking
				// a button also fires the RadioGroup listener below, which calls setCurrentItem
				// for the page already shown.
				if (i == 0) {
					rbLeft.setChecked(true);
					rbRight.setChecked(false);
				} else {
					rbLeft.setChecked(false);
					rbRight.setChecked(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				switch (i) {
					// Each branch also dismisses the popup window of the page being left; both
					// adapter items are cast to SCOrderListFragment, so any other page type would
					// throw ClassCastException here.
					case R.id.rbLeft:
						viewPager.setCurrentItem(0);
						((SCOrderListFragment) adapter.getItem(1)).dismissPopuWindow();
						break;
					case R.id.rbRight:
						viewPager.setCurrentItem(1);
						((SCOrderListFragment) adapter.getItem(0)).dismissPopuWindow();
						break;
				}
			}
		});
	}

	/**
	 * Does nothing when the fragment is detached or the host is not an AppCompatActivity;
	 * otherwise it installs a white toolbar with an empty title and an up arrow as the support
	 * action bar.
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
		mToolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
		mToolbar.setTitle("");
		mActivity.setSupportActionBar(mToolbar);

		mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
		mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@OnClick(R.id.ivSearch)
	protected void onViewClick() {
		Bundle mBundle = new Bundle();
		mBundle.putInt("carFrom", SCAppConfig.CAR_FROM_ORDER);
		if (viewPager.getCurrentItem() == 0) {
			mBundle.putInt("orderType", 1);
		} else {
			mBundle.putInt("orderType", 2);
		}
		startFragment(this, SCSearchFragment.class, mBundle);
		// Passing 0 for both animations switches to the search screen with no transition
		// animation.
		getActivity().overridePendingTransition(0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The page receives request code 200 rather than 101, so its own handler sees 200.
		if (resultCode == FragmentActivity.RESULT_OK && requestCode == REQUEST_FOR_SEARCH) {
			// forward the search result to the currently shown list page
			adapter.getItem(viewPager.getCurrentItem()).onActivityResult(200, FragmentActivity.RESULT_OK, data);
		}
		// super runs for every result, forwarded or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
