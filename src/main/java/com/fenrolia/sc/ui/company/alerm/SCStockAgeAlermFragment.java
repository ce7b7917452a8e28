/*
 * Shows the current user's two stock-age alert thresholds, in days, and opens an editor for them.
 * initView reads both values from app preferences and writes them into the two labels. The edit
 * menu item passes the same values to SCStockAgeAlermSettingFragment as arguments. That editor
 * saves to preferences itself, so on an OK result this screen just reads preferences again and
 * redraws.
 */
package com.fenrolia.sc.ui.company.alerm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.ResourceUtils;

public class SCStockAgeAlermFragment extends BaseActivityFragment {

    @BindView(R.id.tvAlermYellow)
    TextView tvAlermYellow;
    @BindView(R.id.tvAlermRed)
    TextView tvAlermRed;
    private int yellowAlerm;
    private int redAlerm;
    /**
     * Tags the editor launch so onActivityResult can tell its result from any other.
     */
    private static final int REQUEST_FOR_EDIT_ALERM = 10000;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_stock_age_alerm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(),R.string.my_age_alerm_setting));

        getData();
        setView();
    }

    private void getData() {
        // Keys are built from user id, merchant id and a suffix in the same expression the editor
        // uses when it saves, so both screens share one stored value. With nothing stored yet,
        // yellow falls back to 30 days and red to 60.
        yellowAlerm = SCApplication.getApplication().getPreferenceConfig().getInt(SCUserInfoConfig.getUserinfo().getUserId() + SCUserInfoConfig.getUserinfo().getMerchantId() + "alermYellow",30);
        redAlerm = SCApplication.getApplication().getPreferenceConfig().getInt(SCUserInfoConfig.getUserinfo().getUserId() + SCUserInfoConfig.getUserinfo().getMerchantId() + "alermRed",60);
    }

    private void setView() {
        tvAlermYellow.setText(yellowAlerm + "天");
        tvAlermRed.setText(redAlerm + "天");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The edit item appears only with the company-setting permission, so without it the values
        // are read-only here.
        if(SCPermissionsConfig.isCompanySetting()) {
            inflater.inflate(R.menu.menu_edit, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.edit) {
            Bundle bundle = new Bundle();
            bundle.putInt("alermYellow",yellowAlerm);
            bundle.putInt("alermRed",redAlerm);
            startFragmentForResult(this, SCStockAgeAlermSettingFragment.class,bundle,REQUEST_FOR_EDIT_ALERM);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned Intent is not read; the new values come from preferences, which the editor
        // updated before finishing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_EDIT_ALERM) {
            getData();
            setView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
