/*
 * Lets a user pick one of the merchant's stock cars and then go on to enter an intention price for
 * it. The paged car list comes from SCApiManager and arrives in onSuccess, onLoadCache or onFail,
 * which share pageNo and isCanLoadMore to decide whether a response replaces the list or extends
 * it. A protocol check also runs at creation; when it reports 0 the agreement dialog opens.
 * Declining, closing without agreeing, or a failed agreement request finishes the activity. A
 * RESULT_OK from the car editor reloads page 1, and a RESULT_OK from the price screen finishes
 * this screen.
 */
package com.fenrolia.sc.ui.stockcleaner.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.car.SCCarEditFragment;
import com.fenrolia.sc.ui.my.dialog.SCCleanerProtocolDialogFragment;
import com.fenrolia.sc.ui.stockcleaner.SCCleanerCarIntentionPriceFragment;
import com.fenrolia.sc.ui.stockcleaner.adapter.SCCleanerCarSelectAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCCleanerCarSelectListFragment extends BaseListActivityFragment implements SCCacheResponseListener, SCResponseListener {
	private static final int REQUEST_CAR_ADD = 1000;
	private static final int REQUEST_CAR_CLEANER = 1001;
	/**
	 * 1-based page index shared by every list request; it is reset to 1 for a full reload and
	 * advanced by one for each load-more.
	 */
	private int pageNo = 1;
	private boolean isCanLoadMore;
	private SCCleanerCarSelectAdapter adapter;
	private LayoutLoadingView loadingView;
	/**
	 * Holds whether the add-car menu item should show. It stays false until a network response
	 * returns at least one car, and it is kept so that a menu created later starts in the right
	 * state.
	 */
	private boolean isShowMenu = false;
	MenuItem menuAdd;
	@BindView(R.id.btnNext)
	Button btnNext;
	/**
	 * The picked car, set only by the item click handler, which is also the only code that enables
	 * btnNext.
	 */
	private SCStockCarModel car;
	/**
	 * Read by the dialog's close callback: once the agreement request has succeeded, closing the
	 * dialog no longer finishes the activity.
	 */
	private boolean isProtocolAgree = false;
	private SCCleanerProtocolDialogFragment protocolDlg;

	@Override
	protected void onCreateListView(Bundle savedInstanceState) {
		setTitle("");
		CommonActivity.setTitle("车辆选择");
		loadingView = getLayoutLoadingView();
		adapter = new SCCleanerCarSelectAdapter(getContext(), new ArrayList());
		adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
		addOnLoadView();
		setAdapter(adapter);
		// Only the first request and retries pass loadingView so the page-level loading state is
		// used; refresh and load-more pass null.
		getRequest(loadingView);
		getCheckProtocol();
		adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			public void onItemClick(View view, int position) {
				int count = adapter.getItemCount();
				// skip the load-more footer item
				if ((isCanLoadMore) || (pageNo > 1)) {
					count--;
				}
				// Single selection: every car's flag is cleared, then only the clicked car is
				// marked and the whole list is redrawn.
				for (int i = 0; i < count; i++) {
					adapter.getItem(i).setSelect(false);
				}
				adapter.getItem(position).setSelect(true);
				car = adapter.getItem(position);
				btnNext.setEnabled(true);
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void addOnLoadView() {
		View footerView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
		adapter.setLoadingView(footerView);
	}

	private void getRequest(LayoutLoadingView loadingView) {
		// Requests page pageNo of PAGESIZE cars for the current merchant; the reply comes back
		// under R.string.url_car_on_sale_list.
		SCApiManager.instance().getCarList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, "2,3", SCUserInfoConfig.getUserinfo().getMerchantId(), null, null, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null, null, null, null, null, 1, 2, null, null, null, this);
	}

	@OnClick({R.id.btnNext})
	protected void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.btnNext:
				Bundle bundle = new Bundle();
				bundle.putLong("carId", car.getCarId());
				// Request code 1001 links this launch to onActivityResult, which finishes this
				// screen when the price screen returns RESULT_OK.
				startFragmentForResult(this, SCCleanerCarIntentionPriceFragment.class, bundle, 1001);
				break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The add item is inflated only with the add-car permission; otherwise menuAdd stays null
		// and later visibility updates skip it.
		if (SCPermissionsConfig.isAddCar()) {
			inflater.inflate(R.menu.menu_cleaner_car_add, menu);
			menuAdd = menu.getItem(0);
			menuAdd.setVisible(isShowMenu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.add:
				if (SCPermissionsConfig.isAddCar()) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isNewCar", false);
					bundle.putBoolean("add", true);
					bundle.putBoolean("cleaner", true);
					// Request code 1000 makes a RESULT_OK return from the editor reload the list
					// from page 1.
					startFragmentForResult(this, SCCarEditFragment.class, bundle, 1000);
				} else {
					ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onPullDownRefreshListener() {
		pageNo = 1;
		getRequest(null);
	}

	protected void onLoadMoreListener() {
		pageNo += 1;
		getRequest(null);
	}

	private void setRequestResult(SCStockCarListResponse result) {
		// More pages exist while the items covered so far are fewer than the total: page 2 of size
		// 20 with 45 cars gives 40 < 45, so true, while page 3 gives 60 < 45, so false.
		isCanLoadMore = ((result.getPageNo() * result.getPageSize() < result.getTotalSize()));
		refreshView(result);
	}

	private void refreshView(SCStockCarListResponse carResourceListResponse) {
		List<SCStockCarModel> carList = carResourceListResponse.getResultList();
		// Page 1 replaces the adapter data, so a refresh drops the old rows; later pages are
		// appended, and the footer is told whether to keep loading.
		if (pageNo == 1) {
			adapter.setNewData(carList);
			adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
		} else {
			adapter.notifyDataChangedAfterLoadMore(carList, isCanLoadMore);
			adapter.completeLoadMore(isCanLoadMore);
		}
	}

	public void onSuccess(int resourceId, BaseResponseModel data) {
		switch (resourceId) {
			case R.string.url_car_on_sale_list:
				SCStockCarListResponse result = (SCStockCarListResponse)data.getData();
				// A null response, null list or empty list all count as no data; only on this path
				// does the empty view offer a button into the car editor, and the add menu item is
				// hidden.
				if ((result == null) || (result.getResultList() == null) || (result.getResultList().size() == 0)) {
					loadingView.setIsLockContent(false);
					loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "", "发布车源", new View.OnClickListener() {
								public void onClick(View v) {
									if (SCPermissionsConfig.isAddCar()) {
										Bundle bundle = new Bundle();
										bundle.putBoolean("isNewCar", false);
										bundle.putBoolean("add", true);
										bundle.putBoolean("cleaner", true);
										startFragmentForResult(SCCleanerCarSelectListFragment.this, SCCarEditFragment.class, bundle, 1000);
									} else {
										ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
									}
								}
							});
					isShowMenu = false;
				} else {
					loadingView.showContent();
					setRequestResult(result);
					isShowMenu = true;
				}
				if (menuAdd != null) {
					menuAdd.setVisible(isShowMenu);
				}
				completePullDownRefresh();
				break;
			case R.string.url_cleaner_checkProtocol:
				// The result is read as a Double; exactly 0 opens the agreement dialog, and any
				// other value leaves the screen usable.
				if ((Double)data.getData() == 0.0D) {
					openProtocol();
				}
				break;
			case R.string.url_cleaner_protocol:
				// A 0 from the agreement request finishes the activity; in every case the flag is
				// then set and the dialog dismissed.
				if ((Double)data.getData() == 0.0D) {
					finishActivity();
				}
				isProtocolAgree = true;
				protocolDlg.dismiss();
				break;
		}
	}

	/**
	 * Unlike onSuccess, an empty cache shows a plain empty view with no add button and leaves the
	 * menu untouched, while a non-empty cache locks the content view.
	 */
	public void onLoadCache(int resourceId, BaseResponseModel data) {
		switch (resourceId) {
			case R.string.url_car_on_sale_list:
				SCStockCarListResponse result = (SCStockCarListResponse)data.getData();
				if ((result == null) || (result.getResultList() == null) || (result.getResultList().size() == 0)) {
					loadingView.setIsLockContent(false);
					loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
				} else {
					loadingView.showContent();
					loadingView.setIsLockContent(true);
					setRequestResult(result);
				}
				completePullDownRefresh();
				break;
		}
	}

	public void onFail(int resourceId, String code, String message) {
		switch (resourceId) {
			case R.string.url_car_on_sale_list:
				// A failed load-more keeps the rows already shown and puts the message in the
				// footer. Clicking it decrements pageNo to undo the increment from
				// onLoadMoreListener, so the next load-more asks for the same page again.
				if (pageNo > 1) {
					adapter.completeLoadMore(false, message, new View.OnClickListener() {
								public void onClick(View v) {
									pageNo -= 1;
									adapter.removeAllFooterView();
									adapter.notifyDataChangedAfterLoadMore(true);
								}
							});
				} else {
					completePullDownRefresh();
					// A failed first page shows a toast only when content is already on screen;
					// the retry button set below repeats the request with loadingView for the
					// current pageNo.
					if (loadingView.isContent()) {
						ToastShowUtils.showFailedToast(message);
					}
				}
				loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
							public void onClick(View v) {
								getRequest(loadingView);
							}
						});
				break;
			case R.string.url_cleaner_protocol:
				protocolDlg.dismiss();
				finishActivity();
		}
	}

	private void getCheckProtocol() {
		SCApiManager.instance().cleanerCheckProtocol(this, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), Integer.valueOf(1), this);
	}

	private void openProtocol() {
		// The dialog is built and wired only once; later calls show the same instance again.
		if (protocolDlg == null) {
			protocolDlg = new SCCleanerProtocolDialogFragment();
			protocolDlg.addValues("type", Integer.valueOf(2));
			protocolDlg.commitAddValues();
			protocolDlg.showAllowingStateLoss(this);
			protocolDlg.setConfirmListener(new SCCleanerProtocolDialogFragment.ConfirmListener() {
						public void confirm(boolean isAgree) {
							if (isAgree) {
								// Agreeing sends the agreement request, whose answer is handled in
								// onSuccess or onFail; refusing finishes the activity at once.
								SCApiManager.instance().cleanerProtocol(SCCleanerCarSelectListFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(),
										Integer.valueOf(1),SCCleanerCarSelectListFragment.this);
							} else {
								finishActivity();
							}
						}

						public void close() {
							if (!isProtocolAgree) {
								SCCleanerCarSelectListFragment.this.finishActivity();
							}
						}
					});
		} else {
			protocolDlg.showAllowingStateLoss(this);
		}
	}

	public int getLayoutId() {
		return R.layout.sc_fra_cleaner_car_select_list;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on; any other result leaves the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000) {
				pageNo = 1;
				getRequest(null);
			} else if (requestCode == 1001) {
				finishActivity();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
