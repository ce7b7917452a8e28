/*
 * Shows a feedback form with a phone field and a content field, and sends what is typed when the
 * submit menu item is chosen. On submit, empty content stops with a tip toast. Otherwise a
 * signed-in user's stored profile supplies the user id, full name, merchant name and a fallback
 * phone, while a guest sends only the typed phone. The fragment is also the request listener, so
 * the API reply arrives in onSuccess or onFail.
 */
package com.fenrolia.sc.ui.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.byb.lazynetlibrary.utils.StringUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCFeedbackFragment extends BaseActivityFragment implements SCResponseListener {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        CommonActivity.setTitle("意见反馈");
        setTitle("");
        // The content field is handed to the helper with a limit of 500 and the tvLeft label.
        SCEditTextPointUtils.setStringLength(etContent,500,tvLeft);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This inflated menu supplies the R.id.submit item that onOptionsItemSelected checks.
        inflater.inflate(R.menu.menu_feedback_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            String content = etContent.getText().toString();
            // No request is sent for empty content; the form stays open.
            if (StringUtils.isEmpty(content)) {
                ToastShowUtils.showTipToast("请输入反馈内容");
            } else {
                if (SCUserInfoConfig.isLogin()) {
                    SCUserInfoResponse modelBean = SCUserInfoConfig.getUserinfo();
                    String phone = etPhone.getText().toString();
                    // If a signed-in user leaves the phone blank, their stored username is sent in
                    // its place.
                    if (StringUtils.isEmpty(phone)) {
                        phone = modelBean.getUsername();
                    }
                    // The fragment is passed twice: once as the request's owner, and once as the
                    // listener that receives onSuccess or onFail.
                    SCApiManager.instance().feedback(this, modelBean.getUserId(), phone,
                            modelBean.getFullname(), modelBean.getMerchantName(), content, this);
                } else {
                    // For a guest, the id, name and merchant fields are null, and the typed phone
                    // is sent even when it is empty.
                    SCApiManager.instance().feedback(this, null, etPhone.getText().toString(),
                            null, null, content, this);
                }
            }
        }
        // The superclass result is returned even when submit was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        ToastShowUtils.showSuccessToast("感谢您提交的意见，我们会尽快跟您联系");
        // Only a successful reply closes the host activity.
        finishActivity();
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // On failure the error text is shown and the form stays filled, so the user can submit
        // again.
        ToastShowUtils.showFailedToast(error);
    }
}
