/*
 * Hosts a two-page selection screen whose pages come from SCUnionOrMerchantViewPagerAdapter, which
 * is built from the "unions", "members" and "isSingle" arguments. A radio group, a sliding
 * indicator and the ViewPager are kept in step. Swiping checks the matching radio button, and
 * checking a button moves the pager and animates the indicator. The search box and the cancel and
 * confirm buttons all forward to the page-0 fragment, and confirm ends the host activity with the
 * selection in a result Intent. getData must run before the adapter is built, and ButterKnife
 * bindings live from onCreateView to onDestroyView.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCUnionOrMerchantViewPagerAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.ViewPagerIndicatorAnimationHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCUnionOrMerchantSelectFragment extends BaseActivityFragment {

    Unbinder unbinder;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.vIndicator)
    View vIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.etSearch)
    SCClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Animates vIndicator under the checked tab; it is created in initView, so it is null until
     * then, which is why changeTab checks it.
     */
    private ViewPagerIndicatorAnimationHelper helper;
    /**
     * Replaced by the "unions" argument in getData, so it can become null if that argument is
     * missing.
     */
    private List<SCUnionMoreResponse> unions = new ArrayList<>();
    private List<SCUnionMemberResponse> members = new ArrayList<>();
    private SCUnionOrMerchantViewPagerAdapter pagerAdapter;
    /**
     * Read from the arguments and only handed to the pager adapter.
     */
    private boolean isSingle = false;

    /**
     * Last submitted search text; doSearch passes it to the page-0 fragment and resetData clears
     * it.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_union_or_merchant_select;
    }

    @Override
    public void initView(Bundle bundle) {
        // The activity's own action bar is hidden so that the toolbar from this layout, set up by
        // initToolbar, takes its place.
        getActionBar().hide();
        initToolbar();
        // Must run before the adapter is created, otherwise the adapter would receive the empty
        // default lists instead of the argument lists.
        getData();
        helper = new ViewPagerIndicatorAnimationHelper(
                getContext(), vIndicator, 2, 30, 260);
        pagerAdapter = new SCUnionOrMerchantViewPagerAdapter(getChildFragmentManager(), unions, members, isSingle);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    rbLeft.setChecked(true);
                    rbRight.setChecked(false);
                    changeEtHint(0);
                } else {
                    rbLeft.setChecked(false);
                    rbRight.setChecked(true);
                    changeEtHint(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbLeft:
                        viewPager.setCurrentItem(0);
                        helper.startAnimation(0);
                        changeEtHint(0);
                        break;
                    case R.id.rbRight:
                        viewPager.setCurrentItem(1);
                        helper.startAnimation(1);
                        changeEtHint(1);
                        break;
                }
            }
        });
        setEditTextListener();
        // Checks for null as well as empty, since getData may have replaced the list with a
        // missing argument; when members are given, the screen opens on page 1.
        if (members != null && members.size() > 0) {
            changeTab();
        }
    }

    private void getData() {
        if (getArguments() != null) {
            unions = (List<SCUnionMoreResponse>) getArguments().getSerializable("unions");
            members = (List<SCUnionMemberResponse>) getArguments().getSerializable("members");
            isSingle = getArguments().getBoolean("isSingle");
        }
    }

    private void setEditTextListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to editor action ids 4 or 6, or to an Enter key-down; the text is read
                // into keyword before the box is cleared below.
                if (actionId == 4 || actionId == 6 || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    keyword = v.getText().toString().trim();
                    doSearch();
                    //搜索之后清空EditText
                    etSearch.setText("");
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    private void doSearch() {
        // Search and reset both go only to the page-0 fragment, and the cast requires page 0 to be
        // an SCMerchantSubTabFragment.
        if (pagerAdapter .getItem(0)!= null) {
            ((SCMerchantSubTabFragment) pagerAdapter.getItem(0)).searchByKeyWords(keyword);
        }
    }

    private void changeEtHint(int tab) {
    }

    /**
     * Moves to page 1, animates the indicator and checks the right button. It is called from
     * initView when members were passed, and by SCUnionSubTabFragment when a union is opened.
     * setCurrentItem is skipped when page 1 is already shown.
     */
    public void changeTab() {
        if (viewPager != null && viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        }
        if (helper != null) {
            helper.startAnimation(1);
        }
        rbLeft.setChecked(false);
        rbRight.setChecked(true);
        changeEtHint(1);
    }

    public PagerAdapter getPageAdapter() {
        return pagerAdapter;
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // Toolbar setup needs setSupportActionBar, so a host that is not an AppCompatActivity gets
        // no toolbar.
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity baseActivity = (AppCompatActivity) activity;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
        baseActivity.setSupportActionBar(toolbar);
        baseActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bindings are released in onDestroyView, so the bound views are only usable between
        // these two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                resetData();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Collects the merchant choice from page 0 and returns it under "members", with a new list
     * under "unions"; these are the same keys getData reads. finishActivity then ends the host
     * with RESULT_OK.
     */
    private void confirm() {
        List<SCUnionMoreResponse> union = new ArrayList<SCUnionMoreResponse>();
        List<SCUnionMemberResponse> merchant = new ArrayList<SCUnionMemberResponse>();
        if (pagerAdapter.getItem(0) != null) {
            merchant = ((SCMerchantSubTabFragment) pagerAdapter.getItem(0)).confirmMerchant();
        }
        Intent data = new Intent();
        data.putExtra("unions", (Serializable) union);
        data.putExtra("members", (Serializable) merchant);
        finishActivity(Activity.RESULT_OK, data);
    }

    /**
     * Clears the stored keyword and asks page 0 to drop its merchant selection; the box text is
     * already cleared after each search.
     */
    private void resetData() {
        keyword = "";
        if (pagerAdapter .getItem(0)!= null) {
            ((SCMerchantSubTabFragment) pagerAdapter.getItem(0)).resetSelectMerchant(false);
        }
    }

}
