/*
 * Receives WeChat payment results and routes them into the app. onCreate builds the API handle and
 * passes it the launching intent, and onNewIntent does the same for later intents, so the SDK
 * calls back into onResp. For a pay response with code 0, it broadcasts page refreshes, emits a
 * paySuccess event to React Native JavaScript when a React context exists, and opens the member
 * pay success screen. Any other code shows a cancel or failure toast. The activity finishes itself
 * after a handled pay response.
 */
package com.fenrolia.sc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.company.member.SCMemberPaySuccessFragment;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Holds the extData string of the most recent pay response.
     */
    protected String mExtraData = null;
    private static final String TAG = ".WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_member_pay_success_fragment);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the launching intent to the SDK, which dispatches it to onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish," + "errorCode = " + resp.errCode);
        // Responses of other types are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            mExtraData = ((PayResp) resp).extData;
            // Zero is the SDK's success code; any other code takes the failure path.
            if (resp.errCode == 0) {
                //刷新公司首页
                SCUpdatePageBroadCastReceiver.refreshPage(WXPayEntryActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_WX_PAY_SUCCESS);
                SCUpdatePageBroadCastReceiver.refreshPage(WXPayEntryActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);
                try{
                    // 在native部分任意位置发送事件,使用ReactContext.
                    ReactContext reactContext = SCApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    // Without a running React context, the method returns here, before the success
                    // screen is launched and before finish is called.
                    if(null == reactContext){
                     return;
                    }
                    reactContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("paySuccess",null);
                }catch (Exception e){
                  e.printStackTrace();
                }
                LaunchBody.Builder rechargeSuccess = new LaunchBody.Builder(this, SCMemberPaySuccessFragment.class);
                rechargeSuccess.launchType(LaunchBody.LaunchType.SINGLE_TASK);
                CommonActivity.launch(rechargeSuccess);
                finishActivity(-1);
                overridePendingTransition(0, 0);
            } else {
                showFailedMessage(resp.errCode);
                finish();
                overridePendingTransition(0, 0);
            }
            finish();
        }
    }


    private void showFailedMessage(int failerrCode) {
        String message;
        // -2 is the WeChat SDK's user-cancel code; every other nonzero code shows a generic
        // failure message.
        if (failerrCode == -2) {
            message = "支付取消";
        } else {
            message = "支付失败！";
        }
        ToastShowUtils.showFailedToast(message);
    }


}
