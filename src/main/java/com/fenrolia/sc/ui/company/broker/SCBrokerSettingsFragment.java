/*
 * Edits the merchant's broker commission rate. initView requests the merchant config. onSuccess
 * reads brokerNum, commissionRate and staffNum from its appAttr object, shows the rate in the
 * input and keeps the two counts in fields. The save menu item checks that the typed rate is an
 * integer from 0 to 100, builds a new MerchantConfigAppModel from it and the stored counts, and
 * sends the update. A successful update closes the activity, a failed request of either kind is
 * shown as a toast, and the info icon opens a popup of tip text below it.
 */
package com.fenrolia.sc.ui.company.broker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.MerchantConfigAppModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.SCPopuWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class SCBrokerSettingsFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.et_input_ratios)
    SCClearEditText etInputRatios;
    @BindView(R.id.iv_commission_infomation)
    ImageView ivCommissionInfomation;
    private Menu mMenu;
    private SCPopuWindow pwTipDialog;
    /**
     * Holds the rate last loaded from the server or last accepted on save.
     */
    private int ratioValue;
    /**
     * This count and staffNum come from the config response and are sent back unchanged on save;
     * they stay 0 if appAttr is missing or the config never loaded.
     */
    private int brokerNum;
    private int staffNum;
    /**
     * Replaced by a fresh model on every save, so only the three fields set there are sent.
     */
    private MerchantConfigAppModel appModel;

    @Override
    public int getLayoutId() {
        return R.layout.broker_settings;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        CommonActivity.setTitle("经纪人设置");
        setTitle("");
        getMerchantConfig();
    }


    //获取配置信息
    private void getMerchantConfig() {
        SCApiManager.instance().getMerchantConfigById(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    //保存配置信息
    private void updateMerchantConfig() {
        // Sends the merchant id, the user id as a string and the model built in
        // onOptionsItemSelected.
        SCApiManager.instance().updateMerchantConfig(this, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId().toString(),
                appModel, this);
    }


    @OnClick(R.id.iv_commission_infomation)
    public void onViewClicked() {
        showTipsDialog();
    }

    private void showTipsDialog() {
        // The popup is built on the first click and then reused, so later clicks only show it
        // again.
        if (pwTipDialog == null) {
            //加载弹出框的布局
            View popupWindow_view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_broker_settings_hint_dialog_layout, null);
            TextView tvContent = (TextView) popupWindow_view.findViewById(R.id.tv_content);
            tvContent.setText(ResourceUtils.getString(getContext(), R.string.broker_commission_ratio_tips_info));

            // 创建弹出框，宽高自适应内容
            pwTipDialog = new SCPopuWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
            // 抢夺焦点
            pwTipDialog.setFocusable(true);
            //点击弹框外 不消失
            pwTipDialog.setOutsideTouchable(false);
            // Drops the popup down from the info icon with no offset.
            pwTipDialog.showAsDropDown(ivCommissionInfomation, 0, 0);
        } else {
            pwTipDialog.showAsDropDown(ivCommissionInfomation, 0, 0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_broker_settings, menu);
        mMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.broker_settings_save) {
            String ratioText = etInputRatios.getText().toString().trim();
            if (StringUtils.isEmpty(ratioText)) {
                ToastShowUtils.showTipToast("请输入佣金比例");
                return super.onOptionsItemSelected(item);
            }
            // Text with a sign, a decimal point or other non-numeric characters is stopped here,
            // before parsing.
            if (!com.byb.lazynetlibrary.utils.StringUtils.isNumeric(ratioText)) {
                ToastShowUtils.showTipToast("请输入正整数");
                return super.onOptionsItemSelected(item);
            }
            // Digit strings too large for an int, such as "99999999999", make Integer.valueOf
            // throw; that case is caught here.
            try {
                ratioValue = Integer.valueOf(ratioText);
            } catch (NumberFormatException e) {
                ToastShowUtils.showTipToast("请输入0到100之间的正整数");
                return super.onOptionsItemSelected(item);
            }

            // The bounds are inclusive: 0 and 100 are accepted, 101 is rejected.
            if (ratioValue < 0 || ratioValue > 100) {
                ToastShowUtils.showTipToast("请输入0到100之间的正整数");
                return super.onOptionsItemSelected(item);
            }
            appModel = new MerchantConfigAppModel();
            appModel.setCommissionRate(ratioValue);

            appModel.setBrokerNum(brokerNum);
            appModel.setStaffNum(staffNum);
            updateMerchantConfig();
        }

        // Every path returns the superclass result; the validation failures above show a toast and
        // skip the update.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel obj) {
        switch (messageId) {
            case R.string.url_merchant_config_get:
                if (obj == null) {
                    return;
                }
                if (obj.getData() == null) {
                    return;
                }
                // The response data is turned into a string and parsed again as JSON.
                String jsonresult = obj.getData().toString();

                JSONObject jsonResultObj;
                try {
                    jsonResultObj = new JSONObject(jsonresult);

                    Long merchantId = jsonResultObj.optLong("merchantId");
                    JSONObject appAttrJsonObj = jsonResultObj.optJSONObject("appAttr");
                    // Without appAttr the fields and the input keep their previous values.
                    if (appAttrJsonObj != null) {
                        brokerNum = appAttrJsonObj.optInt("brokerNum");
                        int commissionRate = appAttrJsonObj.optInt("commissionRate");
                        staffNum = appAttrJsonObj.optInt("staffNum");

                        etInputRatios.setText(String.valueOf(commissionRate));
                        // Puts the cursor after the shown value, so a rate of 15 puts it at
                        // position 2.
                        if (commissionRate >= 0 && String.valueOf(commissionRate).trim().length() > 0) {
                            etInputRatios.setSelection(String.valueOf(commissionRate).trim().length());
                        }
                        ratioValue = commissionRate;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case R.string.url_merchant_config_update:
                // Only a successful update closes the screen; failures reach onFail instead.
                finishActivity();
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Used for both the config load and the update, so either failure shows the server's error
        // text.
        ToastShowUtils.showTipToast(error);
    }
}
