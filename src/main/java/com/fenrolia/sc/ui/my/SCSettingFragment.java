/*
 * Runs the settings screen: it shows the logout button only when a user is logged in, keeps the
 * push switch in step with the stored "enablePush" preference and the JPush service, and opens the
 * about, poster, permission, agreement and account-cancellation pages from their rows. Logout goes
 * through three steps in order: a confirm dialog, the logout API call with the current session id,
 * and then this fragment's own onSuccess or onFail. Those callbacks receive the result because the
 * fragment passes itself as the response listener. On success the stored login data is cleared,
 * several pages are told to refresh, and the screen closes.
 */
package com.fenrolia.sc.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.geetest.onelogin.OneLoginHelper;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SCSettingFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.svIsOpenPush)
    Switch svIsOpenPush;
    @BindView(R.id.btnLogout)
    View btnLogout;
    Unbinder unbinder;
    /**
     * Built on the first logout tap and kept for reuse on later taps.
     */
    private SCLogoutDialogFragment dialog;

    @BindView(R.id.rlPriProtocol)
    RelativeLayout rlPriProtocol;
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The fragment's own title is blanked and the host activity's title set instead, so only
        // one title shows.
        setTitle("");
        CommonActivity.setTitle("设置");
        // Visibility is decided once when the view is built, from the login state at that moment.
        if (SCUserInfoConfig.isLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
        initPush();
    }

    private void initPush() {
        // With no stored value, push counts as on.
        boolean enablePush = SCApplication.getApplication().getPreferenceConfig().getBoolean("enablePush", true);
        // The stored state is applied before the listener is attached, so restoring it doesn't
        // call JPush or write the preference back.
        svIsOpenPush.setChecked(enablePush);
        svIsOpenPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written before the JPush call and doesn't depend on its
                // result; the empty callbacks ignore the TokenResult.
                SCApplication.getApplication().getPreferenceConfig().setBoolean("enablePush", isChecked);
                if (isChecked) {
                    JPushUPSManager.turnOnPush(getCurrContext(), new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult result) {
                        }
                    });
                } else {
                    JPushUPSManager.turnOffPush(getCurrContext(), new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult result) {
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.rlAbout, R.id.btnLogout, R.id.rl_share_info, R.id.rl_permission,R.id.rlHaibao, R.id.rlPriProtocol, R.id.rlCleanerBuyProtocol,R.id.rlCleanerSaleProtocol,R.id.rlLogOff,R.id.rlServicePro})
    public void onViewClick(View v) {
        // Each web page row sends SCWebViewFragment a "url" argument, and some also send a
        // "title"; the others pass no title.
        switch (v.getId()) {
            case R.id.rlAbout: {
                LaunchBody.Builder builder = new LaunchBody.Builder(this, SCAboutFragment.class);
                // SINGLE_TOP is passed so that repeated taps go through that launch mode instead
                // of stacking copies of the about page.
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);
                break;
            }
            case R.id.btnLogout: {
                openLogoutDialog();
                break;
            }
            case R.id.rlPriProtocol:{
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_PROTOCOL_PRIVACY);
                bundle.putString("title","隐私政策");
                startFragment(this, SCWebViewFragment.class, bundle);
                break;
            }
            case R.id.rlCleanerBuyProtocol:{
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_PROTOCOL_CLEANER_BUY);
                startFragment(this, SCWebViewFragment.class, bundle);
                break;
            }
            case R.id.rlCleanerSaleProtocol:{
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_PROTOCOL_CLEANER_SALE);
                startFragment(this, SCWebViewFragment.class, bundle);
                break;
            }
            case R.id.rlHaibao:{
                Intent intent = new Intent();
                intent.setClass(getContext(), SCHBActivity.class);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.rlServicePro: {
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_PROTOCOL_SERVICE);
                startFragment(this, SCWebViewFragment.class, bundle);
                break;
            }
            case R.id.rl_permission:{
                getActivity().startActivity(new Intent(getContext(),PermissionSettingActivity.class));
                break;
            }
            case R.id.rlLogOff:{
                Intent intent = new Intent();
                intent.setClass(getContext(), MyReactActivity.class);
                // The page the React activity shows is chosen by the "typepage" extra.
                intent.putExtra("typepage", "1004");
                getActivity().startActivity(intent);
                break;
            }
            case R.id.rl_share_info:{
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_PROTOCOL_PRIVACY_SHARE);
                bundle.putString("title","第三方共享清单");
                startFragment(this, SCWebViewFragment.class, bundle);
                break;
            }

            default:
                break;
        }
    }

    /**
     * 打开退出登录弹框
     */
    private void openLogoutDialog() {
        // The dialog is shown before the listener is set, and the listener is replaced on every
        // open, so confirming always calls back into this fragment.
        if (dialog == null) {
            dialog = new SCLogoutDialogFragment();
            dialog.showAllowingStateLoss(this);
        } else {
            dialog.showAllowingStateLoss(this);
        }
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                // The fragment is passed as both the request owner and the SCResponseListener, so
                // the result comes back through onSuccess or onFail below.
                SCApiManager.instance().logout(SCSettingFragment.this, SCUserInfoConfig.getUserinfo().getSessionId(), SCSettingFragment.this);
            }

            @Override
            public void cancle() {

            }
        });
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel response) {
        ToastShowUtils.showSuccessToast("退出成功");
        OneLoginHelper.with().register("YOUR_ONELOGIN_APP_ID");
        // The user, company and message records are removed before the pages are refreshed, so the
        // refreshed pages see a logged-out state.
        SCUserInfoConfig.deteleUserInfo();
        SCUserInfoConfig.deteleCompanyInfo();
        SCUserInfoConfig.deleteMessageInfo();
        // The logout moment is stored as "messageTime" in yyyy-MM-dd HH:mm:ss form, and
        // "location_time" is reset to an empty string.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 获取当前时间
        Date curDate1 = new Date(System.currentTimeMillis());
        String str1 = formatter1.format(curDate1);
        SCApplication.getApplication().getPreferenceConfig().setString("messageTime",str1);
        SCApplication.getApplication().getPreferenceConfig().setString("location_time","");
        // Removes the unread count from the launcher icon.
        ShortcutBadger.removeCount(getContext());
        // The four refresh broadcasts go out through the host activity, so they come before
        // finishActivity closes the screen.
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);
        finishActivity();
    }

    @Override
    public void onFail(int messageId, String errorCode, String desc) {
        ToastShowUtils.showFailedToast("退出失败，请重新退出");
    }

}
