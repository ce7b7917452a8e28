/*
 * Lets the user pick one customer from an alphabetically indexed list, or create a new one, and
 * returns the choice to the calling activity. initView reads the preselected customerId, then
 * requests customer pages of 1000 through SCApiManager. Each onSuccess appends the page's named
 * customers to customers and, while more remain, asks for the next page, so the adapter, the title
 * and divider decorations and the IndexBar are set up only once the last page arrives. A tapped
 * row, or a customer returned from SCCustomerAddFragment, finishes the activity with that customer
 * under the "customer" extra.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCustomerListResponse;
import com.fenrolia.sc.model.SCCustomerModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.decoration.DividerItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.ui.select.adapter.SCPurchaserSelectAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SCCustomerShortListFragmnet extends BaseActivityFragment implements SCResponseListener,View.OnClickListener {

	/**
	 * setVisibility(VISIBLE) is called on this button only after the last page or an empty result,
	 * so adding is offered once loading has settled.
	 */
	@BindView(R.id.btnAdd)
	Button btnAdd;

	private SCPurchaserSelectAdapter mAdapter;
	private RecyclerView mRv;
	private TextView mTvSideBarHint;
	private LayoutLoadingView loadingView;
	private IndexBar mIndexBar;
	/**
	 * Collects rows across all pages; the adapter, TitleItemDecoration and IndexBar all receive
	 * this same list, and customers with an empty name are never added.
	 */
	private List<ItemBean> customers = new ArrayList<>();
	/**
	 * Next page to request; starts at 1 and goes up by one after each page that is not the last.
	 */
	private int pageNo = 1;
	private LinearLayoutManager layoutManager;
	/**
	 * Customer whose row starts selected; stays null without arguments, and becomes 0 if arguments
	 * exist without the key, because Bundle.getLong defaults to 0.
	 */
	private Long customerId;//客户ID


	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_customer_short_list;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// getData runs before the request so customerId is set when the first page is matched, and
		// the views are found before getApi because the callbacks use loadingView, mRv and
		// layoutManager.
		setTitle("");
		CommonActivity.setTitle("客户名称");
		getData();

		 loadingView = (LayoutLoadingView) findViewById(R.id.loadingView);
		 findViewById(R.id.btnAdd).setOnClickListener(this);
		 layoutManager = new LinearLayoutManager(getContext());
		mRv = (RecyclerView) findViewById(R.id.rv);

		mRv.setLayoutManager(layoutManager);
		mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
		mIndexBar = (IndexBar) findViewById(R.id.indexBar);

		getApi(loadingView);
	}

	private void getData(){
		if(getArguments()!=null){
			customerId = getArguments().getLong("customerId");
		}
	}

	private void getApi(LayoutLoadingView loadingView){
		// Requests page pageNo with page size 1000 for the logged-in user's id and merchant id,
		// with every filter argument null; this fragment is also the listener, so results land in
		// onSuccess or onFail.
		SCApiManager.instance().getCustomerList(this,loadingView, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), null,
				null, null, null, null, null, null, null, null, null, null, null, 1000, pageNo, this);
	}

	private void setView(){
		// Called when the last page is in: builds the adapter over customers and gives the
		// IndexBar the same layout manager and data so its letters can scroll the list.
		mAdapter = new SCPurchaserSelectAdapter(getContext(), customers);

		mRv.setAdapter(mAdapter);
		mAdapter.setCallbackListener(new SCPurchaserSelectAdapter.CallbackListener() {
			@Override
			public void itemClick(int position) {
				// Only one row stays selected: every flag is cleared before the tapped row is
				// marked, and notifyDataSetChanged redraws them before the activity closes.
				for(int i = 0;i < customers.size();i++){
					customers.get(i).setSelect(false);
				}
				customers.get(position).setSelect(true);

				mAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				// The cast requires ItemBean to implement Serializable, or a ClassCastException is
				// thrown here.
				intent.putExtra("customer", (Serializable) customers.get(position));
				finishActivity(Activity.RESULT_OK,intent);
			}
		});

		//自定义分割线
		mRv.addItemDecoration(new TitleItemDecoration(getContext(), customers));
		mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));

		mIndexBar
				.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
				.setNeedRealIndex(false)//设置是否需要真实的索引
				.setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
				.setmSourceDatas(customers)//设置数据
		;


	}


	private void test(){
		for(int i= 0;i< 100 ;i++){

			String name = getRandomJianHan(2);

			ItemBean itemBean = new ItemBean();
			itemBean.setName(name);
			itemBean.setId((long) i);
			itemBean.setHeadLetter(Pinyin.toPinyin(name.charAt(0)));
			if((long)i==customerId){
				itemBean.setSelect(true);
			}
			customers.add(itemBean);
		}

		setView();

	}

	public String getRandomJianHan(int len) {
		String ret = "";
		for (int i = 0; i < len; i++) {
			String str = null;
			Random random = new Random();
			int hightPos = (176 + Math.abs(random.nextInt(39)));
			int lowPos = (161 + Math.abs(random.nextInt(93)));
			byte[] b = new byte[2];
			b[0] = (new Integer(hightPos).byteValue());
			b[1] = (new Integer(lowPos).byteValue());
			try {
				str = new String(b, "GBk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ret += str;
		}
		return ret;
	}

	private boolean isCanLoadMore;
	private void setRequestResult(SCCustomerListResponse result) {
		// More pages remain while pageNo * pageSize < totalSize: with pageSize 1000 and totalSize
		// 2500, page 1 (1000) and page 2 (2000) each trigger another request, and page 3 (3000) is
		// treated as the last. Both branches add rows the same way; only the last calls setView
		// and reveals btnAdd.
		isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize();
		if(isCanLoadMore){
			List<SCCustomerModel>  customerModels = result.getResultList();
			if(customerModels!=null && customerModels.size()>0){
				ItemBean itemBean;
				for(SCCustomerModel customerModel : customerModels){
					itemBean = new ItemBean();
					if(!StringUtils.isEmpty(customerModel.getFullname())){
						itemBean.setName(customerModel.getFullname());
						// The head letter is the Pinyin of the name's first character.
						itemBean.setHeadLetter(Pinyin.toPinyin(customerModel.getFullname().charAt(0)));
						itemBean.setId(customerModel.getCustomerId());

						// equals on the model's id returns false when customerId is null, so no
						// row starts selected then.
						if(customerModel.getCustomerId().equals(customerId)){
							itemBean.setSelect(true);
						}

						customers.add(itemBean);
					}
				}
			}

			pageNo = pageNo + 1;
			getApi(loadingView);
		}else {
			List<SCCustomerModel>  customerModels = result.getResultList();
			if(customerModels!=null && customerModels.size()>0) {
				ItemBean itemBean;
				for (SCCustomerModel customerModel : customerModels) {
					itemBean = new ItemBean();

					if (!StringUtils.isEmpty(customerModel.getFullname())) {
						itemBean.setName(customerModel.getFullname());
						itemBean.setHeadLetter(Pinyin.toPinyin(customerModel.getFullname().charAt(0)));
						itemBean.setId(customerModel.getCustomerId());

						if (customerModel.getCustomerId().equals(customerId)) {
							itemBean.setSelect(true);
						}

						customers.add(itemBean);
					}
				}
			}

			setView();

			btnAdd.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onSuccess(int messageId, BaseResponseModel data) {
		// Handles both list message ids. A response with rows shows the content and is passed on;
		// a missing or empty one shows the empty state and the add button without building the
		// list.
		if (messageId == R.string.url_cus_get_customer_list || messageId == R.string.url_cus_short_customer_list) {

			SCCustomerListResponse resp = (SCCustomerListResponse) data.getData();
			if (resp != null && resp.getResultList() != null && resp.getResultList().size() != 0) {
				//客户列表
				loadingView.showContent();
				setRequestResult(resp);
			} else {
				loadingView.setIsLockContent(false);
				loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");

				btnAdd.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFail(int messageId, String statusCode, String error) {
		// Only failures of the short-list request are handled. A toast appears only if content is
		// already showing, and retry repeats getApi with the current pageNo, so rows already in
		// customers are kept and loading resumes at the failed page.
		if (messageId == R.string.url_cus_short_customer_list) {
			if (loadingView.isContent()) {
				ToastShowUtils.showFailedToast(error);
			}

			loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getApi(loadingView);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnAdd:
				// Opens SCCustomerAddFragment with add=true; request code 1000 is what
				// onActivityResult checks for.
				Bundle bundle = new Bundle();
				bundle.putBoolean("add",true);

				startFragmentForResult(this, SCCustomerAddFragment.class,bundle,1000);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
								 Intent data) {
		// The new customer's id arrives as a double and is truncated to long, e.g. 42.0 becomes
		// 42; name and id are wrapped in an ItemBean and returned under "customer" like a tapped
		// row, so data must be non-null here.
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {

			double customerId = data.getExtras().getDouble("customerId");
			String name = data.getExtras().getString("name");
			ItemBean itemBean = new ItemBean();
			itemBean.setName(name);
			itemBean.setId((long) customerId);

			Intent intent = new Intent();
			intent.putExtra("customer",itemBean);
			finishActivity(Activity.RESULT_OK,intent);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
