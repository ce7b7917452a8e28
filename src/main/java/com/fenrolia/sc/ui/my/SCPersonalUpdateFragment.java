/*
 * Edits the user's full name and returns the refreshed profile to the caller. The field is
 * prefilled from the cached profile. Saving sends the name with a null face path, then fetches the
 * user info again, caches it and finishes with RESULT_OK and the profile under "userinof", which
 * SCPersonalInfoFragment reads.
 */
package com.fenrolia.sc.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

public class SCPersonalUpdateFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.etFullname)
    SCClearEditText etFullname;
    private SCUserInfoResponse userInfo;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("修改用户信息");
        SCEditTextPointUtils.setStringLength(etFullname, 10);
        // Loads the cached profile; the lines after it and onViewClick assume it is not null.
        getData();
        
        if(userInfo.getFullname() != null){
            etFullname.setText(userInfo.getFullname());
            // Puts the cursor after the prefilled name.
            etFullname.setSelection(userInfo.getFullname().length());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_person_update;
    }

    private void getData() {
        this.userInfo = SCUserInfoConfig.getUserinfo();
    }

    @OnClick(R.id.btnUpdate)
    public void onViewClick() {
        // Empty input is refused before any request is sent; otherwise the text is sent as typed.
        if (StringUtils.isEmpty(etFullname.getText().toString())) {
            ToastShowUtils.showTipToast("请输入用户名");
            return;
        }

        SCApiManager.instance().updateUserInfo(this, userInfo.getUserId(), null, etFullname.getText().toString(), this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel dataModel) {
        // A name update leads to a fresh user info fetch, and only that fetch closes the page.
        switch (messageId) {
            case R.string.url_get_userinfo:
                userInfo = (SCUserInfoResponse) dataModel.getData();
                SCUserInfoConfig.saveUserinfo(userInfo);
                Intent intent = new Intent();
                intent.putExtra("userinof", userInfo);
                finishActivity(Activity.RESULT_OK, intent);
                break;
            case R.string.url_update_userinfo:
                SCApiManager.instance().getUserInfo(this, this);
                break;
        }


    }

    @Override
    public void onFail(int messageId, String statusCode, String msg) {
        // Any failed request, whether update or reload, shows the same toast and leaves the page
        // open.
        ToastShowUtils.showFailedToast("修改用户信息失败，请稍后再试");
    }
}
