/*
 * Collects a free-text message about a car and submits it with the current user's and merchant's
 * details. The car id comes from the fragment arguments, and the user and merchant come from
 * SCUserInfoConfig. The submit menu item sends the request only once the text is non-empty. A
 * successful response shows a toast and closes the screen, while a failure only shows the message,
 * so the text stays and can be sent again.
 */
package com.fenrolia.sc.ui.stockcleaner.car;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCLeaveMessageFragment extends BaseActivityFragment implements SCResponseListener {
	@BindView(R.id.etContent)
	EditText etContent;
	@BindView(R.id.tvLeft)
	TextView tvLeft;
	private Long carId;
	private SCUserInfoResponse user;
	private SCMerchantDetailModel merchant;

	public void initView(Bundle savedInstanceState) {
		CommonActivity.setTitle("我要留言");
		setTitle("");
		getData();
		// Caps the input at 200 characters through SCEditTextPointUtils, which is also given
		// tvLeft.
		SCEditTextPointUtils.setStringLength(etContent, 200, tvLeft);
	}

	private void getData() {
		if (getArguments() != null) {
			// Bundle.getLong yields 0 when "carId" is missing; with no arguments at all, carId
			// stays null.
			carId = getArguments().getLong("carId");
		}
		user = SCUserInfoConfig.getUserinfo();
		merchant = SCUserInfoConfig.getCompanyInfo();
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_feedback_submit, menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.submit:
				if (StringUtils.isEmpty(etContent.getText().toString())) {
					ToastShowUtils.showTipToast("请输入留言内容");
				} else {
					// The merchant address is joined from the province, city, district and street
					// parts by StringUtils.addString; the user's full name is sent in two
					// positions.
					SCApiManager.instance().cleanerLeaveMessage(this, carId, user.getUserId(), user.getMerchantId(),
							etContent.getText().toString(), user.getFullname(), user.getUsername(),
							merchant.getMerchantFullName(), merchant.getMerchantAbbreviation(),
							StringUtils.addString(merchant.getProvinceName(), merchant.getCityName(), merchant.getDistrictName(), merchant.getAddress()), "1",
							user.getFullname(), this);
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onSuccess(int resourceId, BaseResponseModel data) {
		ToastShowUtils.showSuccessToast("留言成功");
		finishActivity();
	}

	public void onFail(int resourceId, String code, String message) {
		ToastShowUtils.showFailedToast(message);
	}

	public int getLayoutId() {
		return R.layout.sc_fra_leave_message;
	}
}
