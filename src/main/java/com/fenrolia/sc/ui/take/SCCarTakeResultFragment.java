/*
 * Shows the outcome of a vehicle pickup, either success or timeout, chosen by the "result"
 * argument. initView reads the arguments, sets the toolbar title and body text, and only on
 * success starts a chain of network calls. The order detail reply gives the seller merchant id,
 * which fires both the employee list request and the merchant detail request, and their replies
 * fill sellerAssignEmployees and sellerCompanyModel. showCallDialog later reads those two fields,
 * so what it lists depends on which replies came back before the first tap. The two buttons and
 * the back key route to order detail, home or the union stock screen through the main activity
 * found on the activity stack.
 */
package com.fenrolia.sc.ui.take;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCEmployeeAssignModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.company.order.SCOrderDetailFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.adapter.SCCallSelectDialogAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.unionstock.SCUnionStockFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 车辆提车结果页
 */

public class SCCarTakeResultFragment extends BaseActivityFragment implements SCResponseListener {

	/** 权限请求编号，用于权限不给提示拨打电话*/
	private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 102;
	/** 提车成功 */
	public static final int TAKE_SUCCESS = 1;
	/** 提车超时 */
	public static final int TAKE_TIME_OUT = 2;
	/** 提车结果 */
	private int result = TAKE_SUCCESS;
	/** 订单编号 */
	private String orderNo;
	/** 商家信息实体 */
	private SCMerchantDetailModel sellerCompanyModel;
	/** 商家员工信息列表 */
	private List<SCEmployeeAssignModel> sellerAssignEmployees;
	/** 标识是从哪里过来的 true=从订单详情过来的  false=从成功提车过来的 */
	private boolean isFromOrder = false;

	/**
	 * Built on the first showCallDialog call and reused after that; its list is fixed then, so
	 * employee replies that arrive later do not change it.
	 */
	private Dialog callDialog;
	private RecyclerView rvCallDialog;
	private SCCallSelectDialogAdapter callDialogAdapter;
	/**
	 * Set by an item click in the call dialog and read later by the confirm listener to build the
	 * dial intent, so it holds the last number picked.
	 */
	private String phone;
	/**
	 * Looked up from the activity stack in initView; the navigation actions call it directly, so
	 * they rely on the main activity still being on the stack.
	 */
	private SCMainActivity scMainActivity;
	/**
	 * Created the first time a permission comes back permanently denied, then reused for later
	 * denials.
	 */
	SCConfirmDialogFragment confirmDialog;

	@BindView(R.id.ivDescription)
	ImageView ivDescription;
	@BindView(R.id.tvDescription)
	TextView tvDescription;
	@BindView(R.id.tvLeft)
	TextView tvLeft;
	@BindView(R.id.tvRight)
	TextView tvRight;

	@Override
	public int inflateActivityContentView() {
		return R.layout.sc_fra_empty_container;
	}

	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_car_take_timeout;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Must run first because initToolbar and setView both branch on result and getApi needs
		// orderNo.
		getData();
		addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar),0, 0);
		initToolbar();
		setSwipeBackEnable(false);
		scMainActivity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
		setView();
		// Only the success screen offers "contact merchant", so only it loads seller data; the
		// timeout screen makes no network call.
		if (result == TAKE_SUCCESS ){
			getApi(null);
		}
	}

	private void initToolbar() {
		FragmentActivity activity=getActivity();
		if (activity != null && activity instanceof AppCompatActivity) {
			AppCompatActivity compatActivity = (AppCompatActivity) activity;
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			TextView title=(TextView)findViewById(R.id.tvCommonTitle);
			toolbar.setTitle("");
			// A result other than the two constants leaves the title text as inflated.
			if(result == TAKE_SUCCESS){
				title.setText("签约成功");
			} else if (result == TAKE_TIME_OUT){
				title.setText("订单取消");
			}
			compatActivity.setSupportActionBar(toolbar);
			compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * get The net data Interface
	 * @param loadingView 接口启动Loading位置 可能为null
	 */
	private void getApi(LayoutLoadingView loadingView) {
		// Passes the fixed type 2 (the same value the left button sends as orderType) and the
		// merchant id of the logged-in user; the loadingView argument is null when called from
		// initView.
		SCApiManager.instance().getOrderDetail(this, loadingView,2, SCUserInfoConfig.getUserinfo().getMerchantId(),
				orderNo, this);
	}

	/**
	 * 获取所需数据
	 */
	private void getData() {
		if (getArguments() != null) {
			// A missing key falls back to success; with no arguments bundle at all the defaults
			// stay: success, null orderNo, not from order.
			result = getArguments().getInt("result", TAKE_SUCCESS);
			orderNo = getArguments().getString("orderNo");
			isFromOrder = getArguments().getBoolean("isFromOrder", false);
		}
	}

	/**
	 * The interface to get merchant employees
	 * @param sellerMerchantId 商家ID
	 */
	private void getEmployeeAssignList(Long sellerMerchantId) {
		SCApiManager.instance().getEmployeeAssignList(this, sellerMerchantId, this);
	}

	/**
	 * The interface to get merchant
	 * @param sellerMerchantId 商家ID
	 */
	private void getMerchantDetail(Long sellerMerchantId) {
		SCApiManager.instance().getMerchantDetail(this, null, sellerMerchantId, this);
	}

	private void setView() {
		// Values other than 1 or 2 hit default and leave the layout text unchanged.
		switch (result) {
			case TAKE_SUCCESS:
				tvDescription.setText("已经成功拿下车辆！");
				ivDescription.setImageResource(R.mipmap.pic_take_success);
				tvLeft.setText("查看订单");
				tvRight.setText("联系商家");
				tvRight.setTextColor(ResourceUtils.getColor(getContext(),R.color.text_gray));
				break;
			case TAKE_TIME_OUT:
				tvDescription.setText("很遗憾，您未在规定时间内完成签约\n系统已自动取消您的订单");
				ivDescription.setImageResource(R.mipmap.pic_take_cancel);
				tvLeft.setText("回到首页");
				tvRight.setText("前往购车");
				tvRight.setTextColor(ResourceUtils.getColor(getContext(),R.color.text_red));
				break;
			default:
				break;
		}
	}

	@OnClick({R.id.tvLeft, R.id.tvRight})
	protected void onViewClick(View v) {
		int i = v.getId();
		if (i == R.id.tvLeft) {
			// 此处可以有两种请求，一种是取消订单的领取，一种是领取成功
			if (result == TAKE_TIME_OUT) {
				// On timeout the left button goes home through the main activity and then closes
				// the top activity.
				scMainActivity.jumpHome();
				scMainActivity.finishTopActivity(true);

			} else if (result == TAKE_SUCCESS) {
				Bundle bundle = new Bundle();
				bundle.putInt("orderType", 2);
				bundle.putString("orderNo", orderNo);
				// Opens order detail for the same orderNo with orderType 2, then closes this
				// screen after the transition so back does not return here.
				startFragment(this, SCOrderDetailFragment.class, bundle);
				finishActivityAfterTransition();
			}

		} else if (i == R.id.tvRight) {
			// 此处可以有两种请求，一种是取消订单的领取，一种是领取成功
			if (result == TAKE_TIME_OUT) {
				goToUnionStock();
			} else if (result == TAKE_SUCCESS) {
				showCallDialog();

			}
		}
	}

	@Override
	public boolean onBackPressed() {
		// Coming from order detail keeps the normal back behaviour; otherwise back is consumed by
		// returning true and the user is sent to the union stock screen.
		if(isFromOrder){
			return super.onBackPressed();
		}else{
			goToUnionStock();
			return true;
		}
	}

	private void goToUnionStock() {
		// Closes the top activity first, then launches the union stock screen with the SINGLE_TOP
		// launch type.
		scMainActivity.finishTopActivity(true);
		LaunchBody.Builder builderCapacityOrderRoot = new LaunchBody.Builder(scMainActivity, SCUnionStockFragment.class);
		builderCapacityOrderRoot.launchType(LaunchBody.LaunchType.SINGLE_TOP);
		CommonActivity.launch(builderCapacityOrderRoot);
	}

	private void showCallDialog(){
		// The first call builds the dialog; later calls only show the existing one.
		if (callDialog==null){
			// Fallback when the employee list has not arrived or is empty: one entry built from
			// the merchant owner name and phone. If merchant detail is also missing, that single
			// entry has no name or phone.
			if (sellerAssignEmployees==null || sellerAssignEmployees.size()==0){
				sellerAssignEmployees = new ArrayList<>();
				SCEmployeeAssignModel employeeAssignModel = new SCEmployeeAssignModel();
				if (sellerCompanyModel !=null){
					employeeAssignModel.setFullname(sellerCompanyModel.getOwner());
					employeeAssignModel.setPhone(sellerCompanyModel.getPhone());
				}
				sellerAssignEmployees.add(employeeAssignModel);
			}
			View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
			callDialog = DialogUtil.getDialog(getContext(), view);
			rvCallDialog = (RecyclerView) view.findViewById(R.id.rvDialog);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			rvCallDialog.setLayoutManager(linearLayoutManager);
			// The final local lets the anonymous listener capture the list; click positions index
			// into this same list that the adapter shows.
			final List<SCEmployeeAssignModel> dialogEmployees = sellerAssignEmployees;
			callDialogAdapter = new SCCallSelectDialogAdapter(getContext(),dialogEmployees);
			rvCallDialog.setAdapter(callDialogAdapter);
			callDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The picked number is kept in the field because the nested confirm listener
					// reads it after this dialog is dismissed.
					phone = dialogEmployees.get(position).getPhone();
					callDialog.dismiss();
					SCCallDialogFragment callDialogFragment = new SCCallDialogFragment();
					callDialogFragment.addValues("content",phone);
					callDialogFragment.addValues("confirm",ResourceUtils.getString(getContext(),R.string.btn_call_phone));
					callDialogFragment.commitAddValues();
					callDialogFragment.showAllowingStateLoss(SCCarTakeResultFragment.this);
					callDialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
						@Override
						public void confirm() {
							// ACTION_DIAL opens the dialer with the number filled in and does not
							// place the call itself; NEW_TASK is set on the intent.
							Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
				}
			});
			view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callDialog.dismiss();
				}
			});
		}else{
			callDialog.show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the call request code is handled; other codes are ignored.
		switch (requestCode) {
			case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL:
				// Stops at the first permission that was denied with no rationale to show (the
				// user chose not to be asked again) and shows the settings dialog once for this
				// result.
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_DENIED
							&& !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
						if (confirmDialog == null){
							confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
						}
						confirmDialog.showAllowingStateLoss(this);
						break;
					}
				}
				break;
		}
	}

	@OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
	public void onBasicPermissionSuccess() {

	}

	/**
	 * Plain denial and never-ask-again both lead to the same toast.
	 */
	@OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
	@OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
	public void onBasicPermissionFailed(){
		ToastShowUtils.showTipToast("请先赋予app拥有该权限");
	}

	@Override
	public void onSuccess(int messageId, BaseResponseModel data) {
		switch (messageId) {
			// Buy and sale detail replies both carry an SCOrderResponse; its seller merchant id
			// starts two separate requests whose replies may arrive in either order.
			case R.string.url_order_buy_detail:
			case R.string.url_order_sale_detail:
				SCOrderResponse orderResponse = (SCOrderResponse) data.getData();
				getEmployeeAssignList(orderResponse.getSellerMerchantId());
				getMerchantDetail(orderResponse.getSellerMerchantId());
				break;
			case R.string.url_get_merchant_detail:
				sellerCompanyModel = (SCMerchantDetailModel) data.getData();
				break;
			case R.string.url_employee_assign_list:
				// Replaces the list wholesale; a null or empty reply makes showCallDialog use the
				// merchant owner fallback.
				sellerAssignEmployees = (List<SCEmployeeAssignModel>) data.getData();
				break;
		}
	}

	@Override
	public void onFail(int messageId, String statusCode, String error) {
		// Any failed request in the chain only shows a toast with the error; nothing is retried.
		ToastShowUtils.showFailedToast(error);
	}
}
