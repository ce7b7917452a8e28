/*
 * Edit screen for the yellow and red stock-age thresholds. It starts from the values passed in the
 * arguments and validates the two inputs on save. It then sends them to the server through
 * SCApiManager, and only after the server reports success does it store them in preferences and
 * finish with RESULT_OK. The fragment is its own response listener, so onSuccess and onFail
 * receive the outcome of that request.
 */
package com.fenrolia.sc.ui.company.alerm;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockAlertModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;

public class SCStockAgeAlermSettingFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.etAlermYellow)
    EditText etAlermYellow;
    @BindView(R.id.etAlermRed)
    EditText etAlermRed;
    private List<SCStockAlertModel> alerts = new ArrayList<>();
    /**
     * These defaults match the ones the display screen uses when nothing is stored: 30 days for
     * yellow, 60 for red.
     */
    private int alermYellow = 30;
    private int alermRed = 60;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_stock_age_alerm_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(),R.string.my_age_alerm_setting));

        getData();
        setView();
        SCEditTextPointUtils.setNumPoint(etAlermYellow, 0);
        SCEditTextPointUtils.setNumPoint(etAlermRed, 0);
    }

    private void getData() {
        // Without arguments the field defaults stay in place.
        if (getArguments() != null) {
            alermYellow = getArguments().getInt("alermYellow", 30);
            alermRed = getArguments().getInt("alermRed", 60);
        }
    }

    private void setView() {
        etAlermYellow.setText(String.valueOf(alermYellow));
        etAlermRed.setText(String.valueOf(alermRed));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Despite its name, the check returns true when the input is acceptable. It also
            // copies the parsed numbers into alermYellow and alermRed, which are the values the
            // request sends.
            if (checkMustInputInfoInvalid()) {
                SCApiManager.instance().setStockAlert(this, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), alermRed, alermYellow, this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 检查信息合法性
     */
    private boolean checkMustInputInfoInvalid() {
        String stringAlermYellow = etAlermYellow.getText().toString();
        String stringAlermRed = etAlermRed.getText().toString();

        if (StringUtils.isEmpty(stringAlermYellow)) {
            ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(),R.string.toast_input_alert_yellow));
            return false;
        } else {
            // Fields are updated as each input is parsed, so a later failed check still leaves
            // this value changed; it is overwritten again on the next save.
            alermYellow = Integer.parseInt(stringAlermYellow);
        }

        if (StringUtils.isEmpty(stringAlermRed)) {
            ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(),R.string.toast_input_alert_red));
            return false;
        } else {
            alermRed = Integer.parseInt(stringAlermRed);
        }
        // Both thresholds must be non-zero and yellow must be strictly below red. For example,
        // yellow 30 and red 60 passes, while 60 and 60 fails with the red-bigger toast. A 0 in
        // either field fails with the more-than-zero toast before the order is checked.
        if(alermYellow != 0 && alermRed != 0) {
            if (alermYellow >= alermRed) {
                ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(),
                        R.string.toast_tip_red_bigger_yellow));
                return false;
            }
        }else{
            ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(),
                    R.string.toast_tip_more_zero));
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel model) {
        // The key expression is the same one the display screen reads, so the RESULT_OK sent next
        // makes it pick up these values.
        SCApplication.getApplication().getPreferenceConfig().setInt(SCUserInfoConfig.getUserinfo().getUserId() + SCUserInfoConfig.getUserinfo().getMerchantId() + "alermYellow", alermYellow);
        SCApplication.getApplication().getPreferenceConfig().setInt(SCUserInfoConfig.getUserinfo().getUserId() + SCUserInfoConfig.getUserinfo().getMerchantId() + "alermRed", alermRed);
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    public void onFail(int messageId, String statusCode, String message) {
        // On failure nothing is saved, and the screen stays open with the input intact.
        ToastShowUtils.showFailedToast(message);
    }
}
