/*
 * Hosts three list pages in a ViewPager and keeps them in step with a three-button RadioGroup,
 * starting on the page index passed in the "type" argument. A broadcast observer lets other
 * screens switch the visible page, and OK results for request code 101 are passed on to the page
 * that is showing. On each resume of a logged-in user, the account freeze state is checked. A
 * frozen account shows view_space and a tip dialog whose confirm button fetches a phone number and
 * opens the dialer.
 */
package com.fenrolia.sc.ui.union.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.union.main.adapter.SCUnionViewPagerAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.dialog.AccountFreezeTipDialog;

/**
 * 联盟主页，三个列表页签切换
 */
public class SCUnionMainFragment extends BaseActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver {


    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.rb_union_my)
    RadioButton rbUnionMy;
    @BindView(R.id.rb_union_official)
    RadioButton rbUnionOfficial;
    @BindView(R.id.rb_union_auth)
    RadioButton rbUnionAuth;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_space)
    View viewSpace;

    /**
     * Built in initView. Its page order 0, 1, 2 matches the my, official and auth buttons.
     */
    private SCUnionViewPagerAdapter adapter;
    /**
     * Starting page index read from the "type" argument. It stays 0 when there are no arguments or
     * no such key.
     */
    private int type;


    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.white, 0);

        if (SCAppConfig.isOrderSearch) {
            SCAppConfig.setOrderFromSearch(false);
        }

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        // Registers this fragment for PAGE_UION_MAIN refresh broadcasts so that onPageRefresh can
        // switch tabs from elsewhere.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UION_MAIN, this);
        adapter = new SCUnionViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the buttons in step with swipes. Checking a button also fires rgGroup's
                // listener below, which sets the same page index again. Any position other than 0
                // and 1 is treated as the auth page.
                if (position == 0) {
                    rbUnionMy.setChecked(true);
                    rbUnionOfficial.setChecked(false);
                } else if (position == 1) {
                    rbUnionMy.setChecked(false);
                    rbUnionOfficial.setChecked(true);
                } else {
                    rbUnionMy.setChecked(false);
                    rbUnionAuth.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The page listener is already attached, so a non-zero type also checks the matching
        // button. ViewPager clamps an out-of-range type to the nearest page; for example, 5
        // becomes 2.
        viewPager.setCurrentItem(type);
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate a list.
        viewPager.setOffscreenPageLimit(2);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not listed here leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_union_my:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_union_official:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_union_auth:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    /**
     * Acts only when the host is an AppCompatActivity. It clears the title, then installs the
     * white toolbar as the action bar with an up arrow. getSupportActionBar is non-null right
     * after setSupportActionBar.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof AppCompatActivity) {

            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));

            toolbar.setTitle("");
            appCompatActivity.setSupportActionBar(toolbar);             // ActionBar 选择toolbar进行设置
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_FOR_SEARCH is passed on, to whichever page is showing, and
        // it arrives there as request code 200 instead of 101. The super call runs for every
        // result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_SEARCH) {
                adapter.getItem(viewPager.getCurrentItem()).onActivityResult(200, Activity.RESULT_OK, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final int REQUEST_FOR_SEARCH = 101;

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }


    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_main;
    }

    /**
     * Called through the broadcast observer. unionType 2 refreshes the PAGE_UNION_LIST pages and
     * shows page 0. Any other value, including a missing key read as 0, shows page 1. Nothing
     * happens while detached from an activity.
     */
    @Override
    public void onPageRefresh(Bundle bundle) {
        if (getActivity() != null) {
            if (bundle.getInt("unionType") == 2) {
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST);
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume, so a frozen account sees the dialog again whenever this screen
        // returns to the front.
        if (SCUserInfoConfig.isLogin()) {
            isShowAccountFreezeStyle();
        }
    }

    /**
     * Taps on view_space, which is made visible only while the account is frozen, reopen the
     * freeze dialog.
     */
    @OnClick({R.id.view_space})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.view_space:
                showAccountFreezeTipDialog();
                break;
        }
    }

    /**
     * Shows view_space and the dialog for a frozen account and hides view_space otherwise. Returns
     * true only when frozen.
     */
    private boolean isShowAccountFreezeStyle() {
        if (SCUserInfoConfig.isOfficeBrokerBrokerFreeze()) {
            viewSpace.setVisibility(View.VISIBLE);
            showAccountFreezeTipDialog();
            return true;
        } else {
            viewSpace.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Created on first show and reused afterwards, so the confirm listener is attached once.
     */
    private AccountFreezeTipDialog accountFreezeTipDialog;

    private void showAccountFreezeTipDialog() {
        if (accountFreezeTipDialog == null) {
            accountFreezeTipDialog = new AccountFreezeTipDialog(getActivity());
            accountFreezeTipDialog.setOkCancelListener(new AccountFreezeTipDialog.OkCancelListener() {
                @Override
                public void ok() {
                    getPhoneNumCall();
                }
            });
        }
        // Skips showing while the activity is finishing or the dialog is already up, so repeated
        // resumes or taps do not open a second window.
        if (!getActivity().isFinishing()) {
            if (!accountFreezeTipDialog.isShowing()) {
                accountFreezeTipDialog.show();
            }
        }
    }

    /**
     * 权限checked
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;

    /**
     * Both annotations route denied and never-ask-again results for request code 100 here, and
     * each case shows the same tip toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * 获取配置的电话号码并打开拨号界面
     */
    private void getPhoneNumCall() {
        // The number is fetched on every tap under the key "fenroliaTelephone". A failure is
        // silently ignored.
        SCApiManager.instance().getConfigDeposit(this, "fenroliaTelephone", new SCResponseListener() {

            @Override
            public void onSuccess(int id, BaseResponseModel response) {
                // Casts the payload to SCConfigDepositResponse, so the response data must be of
                // that type.
                SCConfigDepositResponse result = (SCConfigDepositResponse) response.getData();
                String phoneNum = result.getFenroliaTelephone();
                // A null or empty number shows a failure toast instead of opening the dialer.
                if (!TextUtils.isEmpty(phoneNum)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else {
                    ToastShowUtils.showFailedToast("暂无配置电话号码");
                }
            }

            @Override
            public void onFail(int id, String code, String message) {

            }
        });
    }
}
