/*
 * Shows two child pages in a ViewPager and keeps them in step with a two-button RadioGroup and an
 * animated indicator. Swiping a page checks the matching radio button, and that check change calls
 * setCurrentItem and starts the indicator animation, so both swipes and taps end in the radio
 * listener. The toolbar is installed as the support action bar only when the host is an
 * AppCompatActivity.
 */
package com.fenrolia.sc.ui.stockcleaner.car;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.stockcleaner.adapter.SCCleanerMyViewPagerAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.ViewPagerIndicatorAnimationHelper;

public class SCCleanerMyFragment extends BaseActivityFragment {
	@BindView(R.id.rgGroup)
	RadioGroup rgGroup;
	@BindView(R.id.rbLeft)
	RadioButton rbLeft;
	@BindView(R.id.rbRight)
	RadioButton rbRight;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.vIndicator)
	View vIndicator;
	private ViewPagerIndicatorAnimationHelper helper;
	private SCCleanerMyViewPagerAdapter adapter;

	public void initView(Bundle savedInstanceState) {
		addStatusBarView((LinearLayout)findViewById(R.id.llStatusBar), R.color.white, 0);
		initToolbar();
		helper = new ViewPagerIndicatorAnimationHelper(getContext(), vIndicator, 2.0F, 16.0F);
		adapter = new SCCleanerMyViewPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Both buttons are set explicitly. The resulting check change reaches the RadioGroup
			// listener, which also moves the indicator, and its setCurrentItem call targets the
			// page already shown.
			public void onPageSelected(int position) {
				if (position == 0) {
					rbLeft.setChecked(true);
					rbRight.setChecked(false);
				} else {
					rbLeft.setChecked(false);
					rbRight.setChecked(true);
				}
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// rbLeft maps to index 0 and rbRight to index 1, matching the pager positions used
				// in onPageSelected.
				switch (checkedId) {
					case R.id.rbLeft:
						viewPager.setCurrentItem(0);
						helper.startAnimation(0);
						break;
					case R.id.rbRight:
						viewPager.setCurrentItem(1);
						helper.startAnimation(1);
				}
			}
		});
	}

	private void initToolbar() {
		FragmentActivity activity = getActivity();
		// Skipped when the fragment is detached or hosted by another activity type, since
		// setSupportActionBar needs an AppCompatActivity.
		if ((activity != null) && ((activity instanceof AppCompatActivity))) {
			AppCompatActivity appCompatActivity = (AppCompatActivity)activity;
			Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
			toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
			// The title is set to empty while title display stays enabled, so no title text
			// appears.
			toolbar.setTitle("");
			appCompatActivity.setSupportActionBar(toolbar);
			appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	public int getLayoutId() {
		return R.layout.sc_fra_cleaner_my;
	}

	public int inflateActivityContentView() {
		return R.layout.sc_fra_empty_container;
	}
}
