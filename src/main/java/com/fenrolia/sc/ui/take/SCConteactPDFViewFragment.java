/*
 * Shows the contract pages of an order as a vertical list of images and lets the user confirm
 * before signing. initView reads orderNo and orderType, requests the contract data and attaches an
 * empty adapter; onSuccess stores the model and setView fills the images. For orderType 2 with
 * status 101 it also shows a countdown and the sign button. When the countdown expires the timeout
 * result screen opens and this one closes, while confirming opens the sign screen. Back press in
 * the pending state asks before leaving, and onDestroy stops the timer.
 */
package com.fenrolia.sc.ui.take;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarContractPDFModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.take.adapter.SCContractPDFViewAdapter;
import com.fenrolia.sc.utils.SCOrderCountDownUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Function:合同电子图片签约页
 */

public class SCConteactPDFViewFragment extends BaseActivityFragment implements SCResponseListener {

	@BindView(R.id.rvPdfImg)
	RecyclerView rvPdfImg;

	@BindView(R.id.llCountdown)
	View llCountdown;
	@BindView(R.id.tvCountdown)
	TextView tvCountdown;
	@BindView(R.id.tvContract)
	TextView tvContract;

	@BindView(R.id.loadingView)
	LayoutLoadingView loadingView;

	/**
	 * 存储文件
	 */
	private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_STORAGE = 1000;
	private final String[] BASIC_PERMISSIONS = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	/**
	 * 电子合同实体
	 */
	private SCCarContractPDFModel model;
	/**
	 * 区分订单类型
	 */
	private int orderType;
	private String orderNo;
	/**
	 * Non-null only while a countdown runs; cleared on finish and in onDestroy so the timer is not
	 * cancelled twice.
	 */
	private SCOrderCountDownUtils orderCountDownUtils;
	private KProgressHUD progressHUD;
	private SCConfirmDialogFragment confirmContractDialog;
	private SCConfirmDialogFragment confirmOutDialog;
	private SCContractPDFViewAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_contract_pdf;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		getData();
		setTitle("");
		CommonActivity.setTitle("合同签约");
		getApi();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvPdfImg.setLayoutManager(linearLayoutManager);
		adapter = new SCContractPDFViewAdapter(getContext(),new ArrayList<String>());
		rvPdfImg.setAdapter(adapter);
	}

	/**
	 * 获取所需数据
	 */
	private void getData() {
		if (getArguments() != null) {
			orderNo = getArguments().getString("orderNo");
			// A missing orderType defaults to 2, the type whose pending orders show the countdown.
			orderType = getArguments().getInt("orderType",2);
		}
	}

	private void getApi() {
		SCApiManager.instance().takeCarContractPdf(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), orderNo, this);
	}

	@OnClick({R.id.tvContract})
	protected void onViewClick(View v) {
			showConfirmContractDialog();
	}

	private void setCountdown(Long expireTime) {
		// expireTime is scaled by 1000 and ticks every 1000 ms; for example 300 gives 300000 ms, a
		// five-minute countdown shown in tvCountdown.
		orderCountDownUtils = new SCOrderCountDownUtils(expireTime*1000, 1000, tvCountdown);
		orderCountDownUtils.start();
		orderCountDownUtils.setCallbackListener(new SCOrderCountDownUtils.CallbackListener() {
			@Override
			public void finish() {
				// On expiry it opens the result screen with TAKE_TIME_OUT and no orderNo, so that
				// screen loads nothing. It then cancels and clears the timer and closes this
				// screen.
				Bundle bundle = new Bundle();
				bundle.putInt("result", SCCarTakeResultFragment.TAKE_TIME_OUT);
				startFragment(SCConteactPDFViewFragment.this, SCCarTakeResultFragment.class, bundle);
				orderCountDownUtils.cancel();
				orderCountDownUtils = null;
				finishActivity();
			}
		});
	}

	@Override
	public void onSuccess(int messageId, BaseResponseModel data) {
		if (messageId == R.string.url_take_car_contract_pdf){
			model = (SCCarContractPDFModel) data.getData();
			setView();
		}
	}

	@Override
	public void onFail(int messageId, String statusCode, String error) {
		if (messageId == R.string.url_take_car_contract_pdf){
			// On failure the loading view shows a retry button that repeats the same contract
			// request.
			loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getApi();
				}
			});
		}
	}

	private void setView() {
		if (model != null){
			// Type 1 always hides the countdown and sign button; any other type shows them and
			// starts the countdown only for status 101. For example, type 2 with status 101 counts
			// down from expireTime.
			if (orderType == 1){
				llCountdown.setVisibility(View.GONE);
				tvContract.setVisibility(View.GONE);
			} else {
				if (model.getOrderStatus() == 101){
					llCountdown.setVisibility(View.VISIBLE);
					tvContract.setVisibility(View.VISIBLE);
					setCountdown(model.getExpireTime());
				}else {
					llCountdown.setVisibility(View.GONE);
					tvContract.setVisibility(View.GONE);
				}
			}
			// The page images are set whichever branch ran above.
			adapter.setNewData(model.getImgList());

		}
	}

	private void download(String filePath) {
		// Streams the URL in 1024-byte chunks into contract.pdf in an SC folder under external
		// storage, with a non-cancellable spinner over the screen. Any exception is printed, and
		// the spinner is dismissed either way.
		progressHUD = KProgressHUD.create(getContext())
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(false)
				.setAnimationSpeed(2)
				.setDimAmount(0.5f);
		if(!progressHUD.isShowing()){
			progressHUD.show();
		}
		try {
			URL url = new URL(filePath);
			URLConnection conn = url.openConnection();
			InputStream inputStream = conn.getInputStream();
			conn.getContentLength();
			String saveDir = Environment.getExternalStorageDirectory() + "/SC/";
			String saveFileName = saveDir + "contract.pdf";
			byte[] buf = new byte[1024];
			OutputStream os = new FileOutputStream(saveFileName);
			while (true) {
				int numRead = inputStream.read(buf);
				if (numRead == -1) {
					break;
				}
				os.write(buf, 0, numRead);
			}
			os.close();
			inputStream.close();
			new File(saveFileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressHUD.dismiss();
	}

	private void showConfirmContractDialog(){
		// The dialog is created once and its listener is set again on every call.
		if (confirmContractDialog==null){
			confirmContractDialog = new SCConfirmDialogFragment();
			confirmContractDialog.addValues("content","我已经确认过该合同，确认签约");
			confirmContractDialog.addValues("confirm", "确认无误");
			confirmContractDialog.addValues("cancel", "再核对下");
			confirmContractDialog.commitAddValues();
			confirmContractDialog.showAllowingStateLoss(this);
		}else{
			confirmContractDialog.showAllowingStateLoss(this);
		}
		confirmContractDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
			@Override
			public void confirm() {
				// Confirming opens the sign screen for the same orderNo and closes this one after
				// the transition.
				Bundle bundle = new Bundle();
				bundle.putString("orderNo", orderNo);
				startFragment(SCConteactPDFViewFragment.this, SCContractSignFragment.class, bundle);
				finishActivityAfterTransition();
			}

			@Override
			public void cancel() {
			}
		});
	}

	private void showConfirmDialog(){
		if (confirmOutDialog==null){
			confirmOutDialog = new SCConfirmDialogFragment();
			confirmOutDialog.addValues("content","确认离开签约页面");
			confirmOutDialog.addValues("confirm", "继续签约");
			confirmOutDialog.addValues("cancel", "确认离开");
			confirmOutDialog.commitAddValues();
			confirmOutDialog.showAllowingStateLoss(this);
		}else{
			confirmOutDialog.showAllowingStateLoss(this);
		}
		// Here the confirm button is labelled "continue signing" and does nothing, while cancel,
		// labelled "confirm leave", closes the activity.
		confirmOutDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
			@Override
			public void confirm() {
			}

			@Override
			public void cancel() {
				finishActivity();
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		// 当待签约状态退出时，弹框提醒
		if (model != null && orderType==2){
			// Mirrors the setView check: only a pending (101) order of type 2 intercepts back, and
			// returning true consumes the key.
			if (model.getOrderStatus() == 101){
				showConfirmDialog();
				return true;
			}
		}
		return super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its finish callback cannot open the timeout screen after this
		// fragment is destroyed.
		if (orderCountDownUtils != null){
			orderCountDownUtils.cancel();
			orderCountDownUtils = null;
		}
	}

}
