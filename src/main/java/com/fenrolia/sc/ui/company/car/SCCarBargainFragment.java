/*
 * Lets the user set, change or cancel a special price for one stock car received in the fragment
 * arguments under the key "car". initView reads that car first and picks a mode: an existing
 * special (isOnSales equal to 1) prefills the form and shows the delete button, otherwise the form
 * starts with the current user's name and username. Saving from the menu validates the inputs into
 * fields and sends editCarBargain with the mode flag, while the delete button asks for
 * confirmation and then sends deleteCarBargain. Both requests report back to onSuccess or onFail,
 * where success broadcasts a refresh of the on-sale page and closes the activity with RESULT_OK.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCAddSpaceTextWatcher;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCCarBargainFragment extends BaseActivityFragment implements SCResponseListener {

	@BindView(R.id.tvDescription)
	TextView tvDescription;
	@BindView(R.id.btnDelete)
	Button btnDelete;
	@BindView(R.id.etBargainPrice)
	EditText etBargainPrice;
	@BindView(R.id.etBargainContacts)
	EditText etBargainContacts;
	@BindView(R.id.etBargainPhone)
	EditText etBargainPhone;


	/**
	 * Set only by getData; initView and both requests read it without a null check, so the "car"
	 * argument is required.
	 */
	private SCStockCarDetailResponse car;


	/**
	 * 是否是新加特价信息
	 */
	private Integer addFlag;
	/**
	 * 特价
	 */
	private Integer bargainPrice;
	/**
	 * 联系人
	 */
	private String contacts;
	/**
	 * 联系方式
	 */
	private String phone;


	@Override
	public void initView(Bundle savedInstanceState) {
		// Must run before the branch below, which reads car.
		getData();
		setTitle("");
		CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.car_bargain_title));
		SCEditTextPointUtils.setNumPoint(etBargainPrice, 2);
		SCEditTextPointUtils.setStringLength(etBargainContacts, 10);
		new SCAddSpaceTextWatcher(etBargainPhone, 13).setSpaceType(SCAddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

		// isOnSales is an Integer, so null and any value other than 1 both lead to add mode.
		if (car.getIsOnSales() != null && car.getIsOnSales() == 1) {
			CommonActivity.setTitle("编辑特价");
			btnDelete.setVisibility(View.VISIBLE);
			etBargainPrice.setText(NumberUtils.formatWanYuanAmount(car.getOnSalesPrice()));
			etBargainContacts.setText(car.getOnSalesContacts());
			etBargainPhone.setText(car.getOnSalesPhone());
			// Passed unchanged to editCarBargain: 0 when editing an existing special, 1 when
			// adding one.
			addFlag = 0;
		} else {
			CommonActivity.setTitle("设置特价");
			btnDelete.setVisibility(View.GONE);
			addFlag = 1;
			etBargainContacts.setText(SCUserInfoConfig.getUserinfo().getFullname());
			etBargainPhone.setText(SCUserInfoConfig.getUserinfo().getUsername());
		}
	}


	private void getData() {
		if (getArguments() != null) {
			car = (SCStockCarDetailResponse) getArguments().getSerializable("car");
		}
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_car_edit, menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.save) {
			// 验证必输项
			if (checkMustInputInfoInvalid()) {
				// bargainPrice, contacts and phone were just filled in by the check, so the
				// request carries the values on screen at the time of the tap.
				SCApiManager.instance().editCarBargain(this, car.getCarId(), car.getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), bargainPrice ,  contacts, phone, car.getJoinUnion(), addFlag,this);

			}

		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Returns true only when the price is non-empty and the phone is either empty or valid;
	 * contacts are copied but never checked. On a false result a tip toast has already been shown.
	 */
	private boolean checkMustInputInfoInvalid() {
		String sPrice = etBargainPrice.getText().toString();
		contacts = etBargainContacts.getText().toString();
		// Spaces inserted by the phone watcher are removed, so an entry of " 12 34 " is sent as
		// "1234".
		phone = etBargainPhone.getText().toString().trim().replace(" ", "");

		if (StringUtils.isEmpty(sPrice)) {
			ToastShowUtils.showTipToast(R.string.car_bargain_hint_price);
			return false;
		} else {
			// Converted only after the empty check; when the price is empty, bargainPrice keeps
			// its previous value but no request is made.
			bargainPrice = NumberUtils.forMultiply(sPrice);
		}

		if (!StringUtils.isEmpty(phone) && !StringUtils.isPhoneNumbValid(phone)) {
			ToastShowUtils.showTipToast(R.string.error_phone_invalid);
			return false;
		}

		return true;
	}


	@OnClick({R.id.btnDelete})
	protected void onViewClick(View psView) {
		switch (psView.getId()) {
			case R.id.btnDelete:
					SCConfirmDialogFragment scConfirmDialogFragment = new SCConfirmDialogFragment();
					scConfirmDialogFragment.addValues("content","确定取消该特价");
					scConfirmDialogFragment.addValues("confirm",ResourceUtils.getString(getContext(),R.string.btn_confirm));
					scConfirmDialogFragment.addValues("cancel",ResourceUtils.getString(getContext(),R.string.btn_cancel));
					scConfirmDialogFragment.commitAddValues();
					scConfirmDialogFragment.showAllowingStateLoss(this);
					// Only confirm sends a request; cancel leaves the special unchanged.
					scConfirmDialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
						@Override
						public void confirm() {
							// The fragment is passed twice, first as the request's owner and then
							// as the listener that receives onSuccess or onFail.
							SCApiManager.instance().deleteCarBargain(SCCarBargainFragment.this, car.getCarId(), car.getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(),SCCarBargainFragment.this);
						}

						@Override
						public void cancel() {
						}
					});
				break;
			default:
				break;
		}
	}


	@Override
	public void onSuccess(int psFlag, BaseResponseModel psBaseResp) {
		// psFlag is the string resource id of the request's URL, which tells the delete and edit
		// replies apart.
		switch (psFlag) {
			//删除特价
			case R.string.url_car_bargain_delete:
				ToastShowUtils.showSuccessToast("特价取消成功");
				SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
				finishActivity(Activity.RESULT_OK);
				break;
			//添加特价
			case R.string.url_car_bargain_edit:
				ToastShowUtils.showSuccessToast("特价设置成功");
				SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
				finishActivity(Activity.RESULT_OK);
				break;
			default:
				break;
		}
	}


	@Override
	public void onFail(int psFlag, String psErrCode, String psTip) {
		// Delete falls through to edit, so both failures show the server's tip text in the same
		// way.
		switch (psFlag) {
			// 删除特价
			case R.string.url_car_bargain_delete:
			// 设置特价
			case R.string.url_car_bargain_edit:
				ToastShowUtils.showFailedToast(psTip);
				break;
			default:
				break;
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_car_bargain_edit;
	}
}
