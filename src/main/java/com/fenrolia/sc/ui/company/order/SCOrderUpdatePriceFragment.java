/*
 * Edits the trade price, deposit and tail payment of one order, taken from the "order" argument.
 * The fields start out filled from that order through NumberUtils.formatWanAmount. Save reads them
 * back through NumberUtils.forMultiply and sends updateOrderPrice with this fragment as listener.
 * Success broadcasts a refresh of the car order page and closes with RESULT_OK; failure shows a
 * toast and leaves the screen open.
 */
package com.fenrolia.sc.ui.company.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCOrderUpdatePriceFragment extends BaseActivityFragment implements SCResponseListener {
	@BindView(R.id.etOrderPrice)
	EditText etOrderPrice;
	@BindView(R.id.etDeposit)
	EditText etDeposit;
	@BindView(R.id.etTail)
	EditText etTail;

	/**
	 * Filled by checkMustInputInfoInvalid on each save and read by the request that follows it;
	 * null stands for an empty field.
	 */
	private Integer tradePrice;
	private Integer earnestPayment;
	private Integer tailPayment;

	private SCOrderResponse order;


	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_order_update_price;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// getData must run first, because setView reads order; without an "order" argument order
		// stays null and setView throws NullPointerException.
		getData();
		setTitle("");
		CommonActivity.setTitle("更改订单价格");
		SCEditTextPointUtils.setNumPoint(etOrderPrice, 2);
		SCEditTextPointUtils.setNumPoint(etDeposit, 2);
		SCEditTextPointUtils.setNumPoint(etTail, 2);
		setView();
	}

	private void getData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			order = (SCOrderResponse) bundle.getSerializable("order");
		}
	}

	private void setView() {
		// Values are shown through formatWanAmount and read back through forMultiply, so display
		// and request use different units.
		etOrderPrice.setText(NumberUtils.formatWanAmount(order.getTradePrice()));
		etDeposit.setText(NumberUtils.formatWanAmount(order.getEarnestPayment()));
		etTail.setText(NumberUtils.formatWanAmount(order.getTailPayment()));
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_save, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.save) {
			// Despite its name, the check returns true when the input may be sent.
			if (checkMustInputInfoInvalid()) {
				SCApiManager.instance().updateOrderPrice(this, SCUserInfoConfig.getUserinfo().getMerchantId(), order.getOrderNo(),
						tradePrice, earnestPayment, tailPayment, null, SCUserInfoConfig.getUserinfo().getFullname(), this);
			}
		}
		// super is called whether or not the save item was handled.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Only the order price is required; an empty deposit or tail becomes null and goes into the
	 * request as null, while an empty price shows a toast and stops the save.
	 */
	private boolean checkMustInputInfoInvalid() {
		String price = etOrderPrice.getText().toString();
		if (StringUtils.isEmpty(price)) {
			tradePrice = null;
			ToastShowUtils.showTipToast("请输入订单价格");
			return false;
		} else {
			tradePrice = NumberUtils.forMultiply(price);
		}
		String deposit = etDeposit.getText().toString();
		if (StringUtils.isEmpty(deposit)) {
			earnestPayment = null;
		} else {
			earnestPayment = NumberUtils.forMultiply(deposit);
		}
		String tail = etTail.getText().toString();
		if (StringUtils.isEmpty(tail)) {
			tailPayment = null;
		} else {
			tailPayment = NumberUtils.forMultiply(tail);
		}
		return true;
	}

	@Override
	public void onSuccess(int messageId, BaseResponseModel data) {
		// The refresh broadcast goes out before the activity finishes so that order pages reload
		// the new prices.
		SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
		finishActivity(Activity.RESULT_OK);
	}

	@Override
	public void onFail(int messageId, String statusCode, String error) {
		ToastShowUtils.showFailedToast(error);
	}
}
