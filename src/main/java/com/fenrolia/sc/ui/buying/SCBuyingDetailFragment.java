/*
 * Shows one car purchase request: who posted it, the wanted model, price, age, mileage and colour
 * conditions, the reply thread, and matching cars for sale. initView reads subId from the
 * arguments and requests the detail. Each API call passes this fragment as its listener, so
 * onSuccess and onFail route results by actionId. A detail success stores subModel and fills the
 * views in setDataView, which then requests the car list and, when replies exist, the reply list.
 * Every section that changes visibility or height rebuilds the tabs and re-reads the section
 * offsets that the scroll listener uses for the tab indicator and for car-list paging. The
 * reply-target fields are set when the comment dialog opens, and both a text reply and a car reply
 * send them later.
 */
package com.fenrolia.sc.ui.buying;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.CarRecommendModel;
import com.fenrolia.sc.model.SCCommentListResponse;
import com.fenrolia.sc.model.SCReplyModel;
import com.fenrolia.sc.model.SCSubCarListResponse;
import com.fenrolia.sc.model.SCSubCarModel;
import com.fenrolia.sc.model.SCSubModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.buying.adapter.SCBuyingConditionAdapter;
import com.fenrolia.sc.ui.buying.adapter.SCCommentAdapter;
import com.fenrolia.sc.ui.buying.adapter.SCSubCarListAdapter;
import com.fenrolia.sc.ui.buying.comment.SCCommentDialog;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.car.SCCarOnSaleListFragment;
import com.fenrolia.sc.ui.dialog.SCDoubleDialog;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCExpandableListView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the scroll listener for svDetail and as the response listener for every API call it
 * makes, so all network results flow through onSuccess and onFail below.
 */
public class SCBuyingDetailFragment extends BaseActivityFragment implements SCObservableScrollView.OnObservableScrollViewListener,SCResponseListener{

	@BindView(R.id.ivLogo)
	ImageView ivLogo;
	@BindView(R.id.tvMerchantName)
	TextView tvMerchantName;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.tvLocation)
	TextView tvLocation;
	@BindView(R.id.tvCity)
	TextView tvCity;
	@BindView(R.id.tvModel)
	TextView tvModel;
	@BindView(R.id.flCondition)
	TagFlowLayout flCondition;
	@BindView(R.id.tvViews)
	TextView tvViews;
	@BindView(R.id.tvComments)
	TextView tvComments;
	@BindView(R.id.tvRemark)
	TextView tvRemark;
	@BindView(R.id.elComment)
	SCExpandableListView elComment;
	@BindView(R.id.tabs)
	TabLayout tabs;
	@BindView(R.id.vBaseInfo)
	View vBaseInfo;
	@BindView(R.id.vRecommends)
	View vRecommends;
	@BindView(R.id.vComments)
	View vComments;
	@BindView(R.id.llStatusBar)
	LinearLayout llStatusBar;
	@BindView(R.id.tvToolbarTitle)
	TextView tvToolbarTitle;
	@BindView(R.id.tvExpired)
	TextView tvExpired;
	@BindView(R.id.ivCall)
	ImageView ivCall;
	@BindView(R.id.ivShare)
	ImageView ivShare;
	@BindView(R.id.llBottom)
	LinearLayout llBottom;
	@BindView(R.id.svDetail)
	SCObservableScrollView svDetail;
	@BindView(R.id.tvTitleComment)
	TextView tvTitleComment;
	@BindView(R.id.tvTitleRecommend)
	TextView tvTitleRecommend;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.vNoReply)
	View vNoReply;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.loadingView)
	LayoutLoadingView loadingView;



	/**
	 * Set once from the arguments in getData and passed to every request: detail, replies, car
	 * list, add reply and delete.
	 */
	private Long subId;
	/**
	 * Filled in setDataView with the condition tags joined by commas, and used as the share text
	 * in the share click.
	 */
	private StringBuffer shareContent = new StringBuffer();
	/**
	 * 打电话code
	 */
	private final static int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;
	/**
	 * Request code for the on-sale car picker opened from the comment dialog; onActivityResult
	 * matches it to send the chosen car as a reply.
	 */
	private static final int CAR_SHARE_CODE = 10001;
	/**
	 * The poster's phone number from the detail; the call button dials it.
	 */
	private String phoneNo;
	/**
	 * The number the dial intent actually uses. It is assigned right before a call dialog opens,
	 * so the confirm listener reads whichever number that dialog showed.
	 */
	private String callPhoneNo;
	/**
	 * The scroll view's single content child; its bottom edge is compared with the visible bottom
	 * to detect the end of the page.
	 */
	private View scrollChildView;
	private List<SCCommentListResponse> commentList = new ArrayList<>();
	private SCCommentAdapter commentAdapter;
	private SCSubCarListAdapter carAdapter;
	/**
	 * True while the server reports more car pages. It is cleared before the next page is
	 * requested, so repeated scroll events at the bottom do not request the same page twice.
	 */
	private boolean isMerchantCanLoadMore = false;
	private Integer pageSize = 20;
	/**
	 * One-based page of the recommended car list; setMerchantRequestResult replaces the list on
	 * page 1 and appends on later pages.
	 */
	private Integer pageNo = 1;
	private SCSubModel subModel;
	private String  shareTitle;

	/**
	 * Permission-settings dialog, created on the first "don't ask again" denial and reused
	 * afterwards.
	 */
	SCConfirmDialogFragment confirmDialog;
	/**
	 * The delete menu item; it stays null until onCreateOptionsMenu runs, which may happen after
	 * the detail has loaded.
	 */
	MenuItem menuItem;

	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_buying_detail;
	}

	@Override
	public int inflateActivityContentView() {
		return R.layout.sc_fra_empty_container;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		addStatusBarView(llStatusBar, R.color.background_toolbar, 0);
		initToolbar();
		setTitle("");
		getData();
		svDetail.setOnObservableScrollViewListener(this);
		scrollChildView = svDetail.getChildAt(0);

		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);

		recyclerView.setLayoutManager(manager);
		carAdapter = new SCSubCarListAdapter(getContext(), new ArrayList<>());
		carAdapter.openLoadMore(pageSize, true);
		recyclerView.setAdapter(carAdapter);
		recyclerView.setNestedScrollingEnabled(false);
		// Opens the car detail for the tapped recommended car, passing its carId and merchantId
		// and the union car-source marker.
		carAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				SCSubCarModel subCarModel = carAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putLong("carId",subCarModel.getCarId());
				bundle.putLong("merchantId",subCarModel.getMerchantId());
				bundle.putInt("carFrom",SCAppConfig.CAR_FROM_UINION);
				startFragment(SCBuyingDetailFragment.this, CarDetailFragment.class, bundle);
			}
		});
		// The first load passes loadingView so the request can show its loading and error states;
		// the retry in onFail passes null instead.
		getSubDetailApi(loadingView);
	}

	private Toolbar toolbar;
	/**
	 * Sets up the toolbar only when the host is an AppCompatActivity; otherwise the toolbar field
	 * stays null.
	 */
	private void initToolbar() {
		FragmentActivity mActivity = getActivity();
		if (mActivity != null && mActivity instanceof AppCompatActivity) {
			AppCompatActivity activity = (AppCompatActivity) mActivity;
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setTitle("");
			toolbar.setNavigationIcon(R.mipmap.ic_back);
			activity.setSupportActionBar(toolbar);
			activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void getData() {
		// With no arguments subId stays null. Bundle.getLong returns 0 when the key is missing, so
		// a bundle without "subId" yields 0.
		Bundle bundle = getArguments();
		if(bundle == null){
			return;
		}
		subId = bundle.getLong("subId");
	}



	private void getSubDetailApi(LayoutLoadingView loadingView) {
		SCApiManager.instance().detailSub(this, subId, loadingView, this);
	}

	private void getCommentListApi(){
		// Requests the replies for subId with the fixed arguments shown; the result arrives in
		// onSuccess under url_list_reply.
		SCApiManager.instance().listReply(this, subId, 1, 1, 200, this);
	}




	/**
	 * Sends the request's brand, series, species, colour, age, mileage, price and province filters
	 * together with the current page. subModel must already be set, so this runs only after the
	 * detail has loaded.
	 */
	private void getCarList(){
		SCApiManager.instance().getSubMerchantList(this, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), this.subId,
				subModel.getBrand(), subModel.getSeries(), subModel.getSpecies(), subModel.getInnerColor(),subModel.getOuterColor(),
				subModel.getCarAgeMin(), subModel.getCarAgeMax(), subModel.getMileageMin(), subModel.getMileageMax(),
				subModel.getPriceMin(), subModel.getPriceMax(), subModel.getProvinces(), pageNo, pageSize,
				null, this);
	}

	/**
	 * Rebuilds the tabs from scratch in the order base info, replies, recommended cars, matching
	 * the index fields 0, 1 and 2. The third tab appears only while the recommend section is
	 * visible, so this is re-run whenever that section's visibility changes.
	 */
	private void setTabView(){
		tabs.removeAllTabs();
		tabs.addTab(tabs.newTab().setText("基本信息"));
		tabs.addTab(tabs.newTab().setText("留言"));
		if (vRecommends.getVisibility() == View.VISIBLE){
			tabs.addTab(tabs.newTab().setText("推荐车辆"));
		}
	}

	/**
	 * Scroll offsets of the three section tops inside svDetail; tab clicks scroll to them and the
	 * scroll listener compares the current offset against them.
	 */
	private int topBaseInfo;
	private int topComments;
	private int topRecommends;
	/**
	 * Registers a tab-click handler that smooth-scrolls to the matching section by tab text. It
	 * then posts reads of each section's top so they are taken after pending layout, once the
	 * sections have their final positions.
	 */
	private void getModelHeight(){
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				//开始滑动
				if (tab.getText().toString().equals("基本信息")){
					svDetail.smoothScrollTo(0, topBaseInfo);
				}else if (tab.getText().toString().equals("留言")){
					svDetail.smoothScrollTo(0, topComments);
				}else if (tab.getText().toString().equals("推荐车辆")){
					svDetail.smoothScrollTo(0, topRecommends);
				}

			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		vBaseInfo.post(new Runnable() {
			@Override
			public void run() {
				if (vBaseInfo.getVisibility() == View.VISIBLE){
					topBaseInfo = vBaseInfo.getTop();
				}

			}
		});
		vComments.post(new Runnable() {
			@Override
			public void run() {
				if (vComments.getVisibility() == View.VISIBLE){
					topComments = vComments.getTop();
				}
			}
		});
		vRecommends.post(new Runnable() {
			@Override
			public void run() {
				if (vRecommends.getVisibility() == View.VISIBLE){
					topRecommends = vRecommends.getTop();
				}else {
					// A hidden recommend section gets an offset of 1000000, which keeps t -
					// topRecommends negative for any smaller scroll offset, so the scroll listener
					// never moves the indicator to the missing third tab.
					topRecommends = 1000000;
				}

			}
		});

	}
	/**
	 * With zero replies it shows the empty-reply view and skips the request. Otherwise it appends
	 * the count, e.g. 3 becomes "全部留言 (3)", and fetches the list. Only the "全部留言" part is styled
	 * bold at size 16.
	 */
	private void setCommentCount(){
		String str = "";
		if(subModel.getReplies() == 0){
			vNoReply.setVisibility(View.VISIBLE);
		} else {
			vNoReply.setVisibility(View.GONE);
			str = "(" + subModel.getReplies() + ")";
			getCommentListApi();
		}
		tvTitleComment.setText(StringUtils.modifyStrBoldSizeColor("全部留言 " + str, "全部留言", 16, ResourceUtils.getColor(getContext(), R.color.text_black)));


	}

	private void setDataView() {
		// The car list and reply requests are started before the views are filled; their results
		// arrive later through onSuccess.
		getCarList();
		setCommentCount();

		GlideUtil.loadRoundImg(getContext(), subModel.getMerchantLogoPic(), ivLogo, R.mipmap.pic_default_company_logo_round);
		tvMerchantName.setText(subModel.getMerchantName());
		tvLocation.setText("求购地区: "+subModel.getProvinceNames());
		tvTime.setText(SCTimeUtils.showTime(subModel.getCreateTime()));
		if (!StringUtils.isEmpty(subModel.getMerchantCityName())){
			tvCity.setText("所在地: "+subModel.getMerchantCityName());
		}
		phoneNo = subModel.getPhone();

		// Model line: if a species name exists, the series name and species name joined by a
		// space; else the series name; else the brand name.
		StringBuffer sb = new StringBuffer();
		sb.append("求购车型: ");
		if(subModel.getSpeciesName() != null){
			sb.append(subModel.getSeriesName());
			sb.append(" ");
			sb.append(subModel.getSpeciesName());
		}else if (subModel.getSeriesName() != null){
			sb.append(subModel.getSeriesName());
		}else{
			sb.append(subModel.getBrandName());
		}
		tvModel.setText(sb.toString());


		// An explicit title wins. Without one, a fixed sentence is built around the series name,
		// or the brand name when the series is missing. The same text is used as the share title.
		if (StringUtils.isEmpty(subModel.getTitle())){
			if (subModel.getSeriesName()==null){
				shareTitle = "急求一台"+subModel.getBrandName()+" 有车的兄弟赶紧联系我！！";
			}else {
				shareTitle = "急求一台"+subModel.getSeriesName()+" 有车的兄弟赶紧联系我！！";
			}

		}else {
			shareTitle = subModel.getTitle();
		}

		tvTitle.setText(shareTitle);

		/**
		 * 选项值
		 */
		String carAgeStr = null;
		String mileageStr = null;
		String priceStr = null;
		String colorStr = null;

		//车龄
		if(subModel.getCarAgeMin() != null && subModel.getCarAgeMin() != 0 &&
				(subModel.getCarAgeMax() == null || subModel.getCarAgeMax() == 0)){
			carAgeStr = "最早"+subModel.getCarAgeMin()+"年";
		}else if(subModel.getCarAgeMax() != null && subModel.getCarAgeMax() != 0 && (subModel.getCarAgeMin() == null || subModel.getCarAgeMin() == 0)){
			carAgeStr = "最晚"+subModel.getCarAgeMax()+"年";
		}else if(subModel.getCarAgeMax() != null && subModel.getCarAgeMax() != 0 && subModel.getCarAgeMin() != null){
			if(subModel.getCarAgeMax() == subModel.getCarAgeMin() || subModel.getCarAgeMax().equals(subModel.getCarAgeMin())){
				carAgeStr = subModel.getCarAgeMin() + "年";
			}else {
				carAgeStr = subModel.getCarAgeMin() + "-" +subModel.getCarAgeMax()+ "年";
			}
		}

		//里程
		if(subModel.getMileageMin() != null && subModel.getMileageMin() != 0 &&
				(subModel.getMileageMax() == null || subModel.getMileageMax() == 0)){
			mileageStr = (subModel.getMileageMin()/10000) +"万公里以上";
		}else if(subModel.getMileageMax() != null && subModel.getMileageMax() != 0 && (subModel.getMileageMin() == null || subModel.getMileageMin() == 0)){
			mileageStr = (subModel.getMileageMax()/10000) +"万公里以下";
		}else if(subModel.getMileageMax() != null && subModel.getMileageMax() != 0 && subModel.getMileageMin() != null && subModel.getMileageMin() != 0){
			if(subModel.getMileageMax() == subModel.getMileageMin() || subModel.getMileageMax().equals(subModel.getMileageMin())){
				mileageStr = (subModel.getMileageMin()/10000) +"万公里";
			}else {
				mileageStr = (subModel.getMileageMin()/10000) + "-" + (subModel.getMileageMax()/10000)+"万公里";
			}
		}

		//价格
		if(subModel.getPriceMin() != null && subModel.getPriceMin() != 0
				&& subModel.getPriceMax() != null && subModel.getPriceMax() != 20000001L){
			if(subModel.getPriceMin() == subModel.getPriceMax() || subModel.getPriceMax().equals(subModel.getPriceMin())){
				priceStr = NumberUtils.formatWanAmount(subModel.getPriceMin(),0) + "万元";
			}else {
				priceStr = NumberUtils.formatWanAmount(subModel.getPriceMin(),0) + "-" +NumberUtils.formatWanAmount(subModel.getPriceMax(),0)+"万元";
			}
		}else if(subModel.getPriceMin() != null && subModel.getPriceMin() != 0 &&(subModel.getPriceMax() == null || subModel.getPriceMax() == 20000001L)){
			priceStr = NumberUtils.formatWanAmount(subModel.getPriceMin(),0) +"万元以上";
		}else if(subModel.getPriceMax() != null && (subModel.getPriceMin() == null ||subModel.getPriceMin() == 0)){
			priceStr = NumberUtils.formatWanAmount(subModel.getPriceMax(),0)+"万元以下";
		}

		//颜色
		if(!StringUtils.isEmpty(subModel.getOuterColor()) && !StringUtils.isEmpty(subModel.getInnerColor())){
			colorStr = subModel.getOuterColor() + "/" + subModel.getInnerColor();
		}else if(!StringUtils.isEmpty(subModel.getOuterColor()) && StringUtils.isEmpty(subModel.getInnerColor())){
			colorStr = subModel.getOuterColor() ;
		}else if(StringUtils.isEmpty(subModel.getOuterColor()) && !StringUtils.isEmpty(subModel.getInnerColor())){
			colorStr = subModel.getInnerColor();
		}


		// Tags are added in the order price, age, mileage, colour and skip unset conditions. The
		// same list is joined with commas into shareContent and the trailing comma is removed, so
		// tags a and b give "a,b". With no tags, the flow layout is hidden.
		List<String> conditionList = new ArrayList<>();
		if( priceStr!= null){
			conditionList.add(priceStr);
		}
		if(carAgeStr != null){
			conditionList.add(carAgeStr);
		}
		if(mileageStr != null){
			conditionList.add(mileageStr);
		}
		if(colorStr != null){
			conditionList.add(colorStr);
		}
		if(conditionList.size() > 0){
			flCondition.setVisibility(View.VISIBLE);
			conditionAdapter = new SCBuyingConditionAdapter(getContext(), conditionList);
			flCondition.setAdapter(conditionAdapter);
			for (String item : conditionList){
				shareContent.append(item).append(",");

			}
			if(shareContent.length() > 0){
				shareContent.deleteCharAt(shareContent.length() - 1);
			}
		}else {
			flCondition.setVisibility(View.GONE);
		}
		// A count of zero shows an empty string instead of "0".
		tvViews.setText(subModel.getViews() == 0? "" : String.valueOf(subModel.getViews()));
		tvComments.setText(subModel.getReplies() == 0 ? "":String.valueOf(subModel.getReplies()));
		tvRemark.setText(subModel.getRemarks());

		// For the poster's own request, the call button is hidden and the delete menu is shown. If
		// the request is also marked expired (value 1), the expired label shows, and replying and
		// the bottom bar are disabled.
		if(subModel.getUserId().equals(SCUserInfoConfig.getUserinfo().getUserId())){
			ivCall.setVisibility(View.GONE);
			if(subModel.getExpired() == 1){
				tvExpired.setVisibility(View.VISIBLE);
				tvComments.setEnabled(false);
				llBottom.setVisibility(View.GONE);
				elComment.setEnabled(false);
			}
			showMenu = true;
		}else {
			ivCall.setVisibility(View.VISIBLE);
			showMenu =false;
		}
		// If the menu already exists, apply visibility now; otherwise onCreateOptionsMenu applies
		// showMenu when it runs.
		if(menuItem != null){
			menuItem.setVisible(showMenu);
		}

		// The tabs and section offsets are refreshed after all visibility changes above, because
		// the third tab and topRecommends depend on them.
		setTabView();
		getModelHeight();
	}

	private SCBuyingConditionAdapter conditionAdapter;
	/**
	 * Binds the reply list and its click callbacks. A group click answers a top-level reply, and a
	 * child click passes both the group and the child so the dialog can set both parent ids. After
	 * binding, every group is expanded and the tabs and offsets are refreshed, because the list's
	 * height has changed.
	 */
	private void setCommentView(final List<SCReplyModel> data) {
		elComment.setGroupIndicator(null);
		commentAdapter = new SCCommentAdapter(getContext(), data, subModel.getMerchantId(), new SCCommentAdapter.CarClicklisten() {
			@Override
			public void setGroupClick(SCReplyModel scReplyModel) {
				showCommentDialog(scReplyModel, null);
			}

			@Override
			public void setChildClick(SCReplyModel groupModel, SCReplyModel scReplyModel) {

				showCommentDialog(groupModel,scReplyModel);
			}
			/**
			 * 回复车辆
			 */
			@Override
			public void setGroupCarClick(SCReplyModel scReplyModel) {
				// For car replies the reply content holds JSON, which Gson parses into a
				// CarRecommendModel to get the carId. The current company's merchant id is passed
				// as the clicking merchant, and isBuying marks the source.
				CarRecommendModel carRecommendModel = new Gson().fromJson(scReplyModel.getContent(),CarRecommendModel.class);
				Bundle bundle = new Bundle();
				bundle.putLong("carId", carRecommendModel.getCarId());
				bundle.putLong("clickMerchantId", SCUserInfoConfig.getCompanyInfo().getMerchantId());//点击经营商ID
				bundle.putLong("merchantId", scReplyModel.getMerchantId());
				bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
				bundle.putBoolean("isBuying",true);
				startFragment(SCBuyingDetailFragment.this, CarDetailFragment.class, bundle);
			}



			@Override
			public void setChildCarClick(SCReplyModel scReplyModel) {
				Bundle bundle = new Bundle();
				CarRecommendModel carRecommendModel = new Gson().fromJson(scReplyModel.getContent(),CarRecommendModel.class);
				bundle.putLong("carId", carRecommendModel.getCarId());
				bundle.putLong("merchantId", scReplyModel.getMerchantId());
				bundle.putLong("clickMerchantId", SCUserInfoConfig.getCompanyInfo().getMerchantId());//点击经营商ID
				bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
				bundle.putBoolean("isBuying",true);
				startFragment(SCBuyingDetailFragment.this, CarDetailFragment.class, bundle);
			}
		});
		elComment.setAdapter(commentAdapter);
		// Expands every group so the nested replies are shown without a tap.
		for(int i = 0; i < data.size(); i ++){
			elComment.expandGroup(i);
		}
		commentAdapter.notifyDataSetChanged();

		setTabView();
		getModelHeight();
	}



	private void setMerchantRequestResult(SCSubCarListResponse response){
		//是否需要加载更多
		isMerchantCanLoadMore = response.getPageNo()*response.getPageSize() < response.getTotalSize();
		// Page 1 replaces the list and re-measures the sections, since the recommend section has
		// just taken its height. Later pages are appended through the adapter's load-more call.
		if(pageNo == 1){
			carAdapter.setNewData(response.getResultList());
			setTabView();
			getModelHeight();
		}else {
			carAdapter.notifyDataChangedAfterLoadMore(response.getResultList(), true);
		}
	}


	/**
	 * Shown when replying or calling before real-name verification passes. Confirm opens the
	 * certification result page with the current status when merchantStatus is non-null and
	 * nonzero, and otherwise the company authentication form. Cancel does nothing.
	 */
	private void needAuthDialog() {
		SCDoubleDialog dialog = new SCDoubleDialog();

		dialog.addValues("title", "提示");
		String noInfoStr = "      您尚未完成实名认证，请先申请实名认证。     ";
		dialog.addValues("content", noInfoStr);
		dialog.addValues("btn", "立即认证");
		dialog.addValues("btn2", "放弃求购");
		dialog.commitAddValues();
		dialog.showAllowingStateLoss(this);
		dialog.setConfirmListener(new SCDoubleDialog.ConfirmListener() {
			@Override
			public void confim() {
				if (SCUserInfoConfig.getUserinfo().getMerchantStatus() !=null && SCUserInfoConfig.getUserinfo().getMerchantStatus() != 0){
					Bundle bundle = new Bundle();
					bundle.putInt("status",SCUserInfoConfig.getUserinfo().getMerchantStatus());
					startFragment(SCBuyingDetailFragment.this, SCCertificationResultFragment.class,bundle);
				}else {
					startFragment(SCBuyingDetailFragment.this, SCCompanyAuthFragment.class);
				}

			}

			@Override
			public void cancle() {
			}
		});
	}

	@OnClick({R.id.tvComments,R.id.ivShare,R.id.ivCall})
	protected void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.tvComments:
				if (!SCUserInfoConfig.isCheckPass()){
					needAuthDialog();
				}else {
					showCommentDialog(null, null);
				}
				break;
			case R.id.ivShare:
				String url = SCAppConfig.URL_SUB_SHARE + "?id=" + subModel.getId() ;
				ShareObj obj = new ShareObj.ShareObjBuilder(shareTitle, shareContent.toString(), url)
						.dataMerchantId(SCUserInfoConfig.getUserinfo().getMerchantId())
						.shareImage(SCImageUrlUtils.appendImageUrl(subModel.getMerchantLogoPic()))
						.build();
				SCShareDialogFragment.newInstance(obj,false).showAllowingStateLoss(this);
				break;
			case R.id.ivCall:
				if (!SCUserInfoConfig.isCheckPass()){
					needAuthDialog();
				}else {
					// An empty phone number shows a toast instead of the call dialog.
					callPhoneNo = phoneNo;
					if(! StringUtils.isEmpty(callPhoneNo)){
						SCCallDialogFragment callDialogFragment = new SCCallDialogFragment();
						callDialogFragment.addValues("content", callPhoneNo);
						callDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
						callDialogFragment.commitAddValues();
						callDialogFragment.showAllowingStateLoss(this);
						callDialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
							@Override
							public void confirm() {
								// Analytics parameters for the call: the requesting merchant and
								// brand always, and the series only when it is set.
								Map<String, String> banner = new HashMap<>();
								banner.put("seekingMerchantId",subModel.getMerchantId().toString());
								banner.put("brand", subModel.getBrand().toString());
								if (subModel.getSeries() != null){
									banner.put("series", subModel.getSeries().toString());
								}
								banner.put("targetPage", "app:pur" + "  " + "chase");
								if (getActivity()!=null){
									SCMobclickUtil.onEvent(getActivity(),"SeekCarReplyCallNew", banner);
								}
								// ACTION_DIAL only opens the dialer with the number filled in, so
								// the user still places the call and this needs no call
								// permission.
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhoneNo));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

							}
						});
					}else {
						ToastShowUtils.showSuccessToast("暂无联系人电话");
					}
				}

				break;
		}
	}

	/**
	 * Kept in a field so that a menu created after the detail loads still gets the right
	 * visibility.
	 */
	boolean showMenu = false;
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_delete, menu);
		menuItem = menu.getItem(0);
		menuItem.setVisible(showMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.delete) {
			SCConfirmDialogFragment confirmDialogFragment = new SCConfirmDialogFragment();
			confirmDialogFragment.addValues("content", "确定删除求购记录吗");
			confirmDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
			confirmDialogFragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
			confirmDialogFragment.commitAddValues();
			confirmDialogFragment.showAllowingStateLoss(this);
			confirmDialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
				@Override
				public void confirm() {
					Log.e("SCDebug", "-----------13234");
					List<Long> subIdList = new ArrayList<>();
					subIdList.add(subId);
					SCApiManager.instance().deleteSub(SCBuyingDetailFragment.this,subIdList, SCUserInfoConfig.getUserinfo().getUserId(), SCBuyingDetailFragment.this);
				}

				@Override
				public void cancel() {

				}
			});

		}
		return super.onOptionsItemSelected(item);
	}

	/***
	 * 权限回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the call request code is handled. The first permission that is denied with no
		// rationale to show, as after "don't ask again", opens the settings dialog and stops the
		// loop. Denials that can still be asked again fall through without action.
		switch (requestCode) {
			case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL://电话权限回调
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
						boolean havePermission = ActivityCompat.shouldShowRequestPermissionRationale(
								getActivity(), permissions[i]);
						//用户勾选了不再提示权限设置弹窗
						if (!havePermission) {
							if (confirmDialog == null) {
								confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
							}
							confirmDialog.showAllowingStateLoss(this);
							return;
						}
					}
				}
				break;
		}
	}

	@OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
	public void onBasicPermissionSuccess() {

	}

	@OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
	@OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
	public void onBasicPermissionFailed() {
		ToastShowUtils.showTipToast("请先赋予app拥有该权限");
	}



	@Override
	public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {

		int scale = t - topRecommends;

		if(scale >= 0){
			tabs.setScrollPosition(indexRecommendInfo,0,true);
		}else if(t - topComments >=0){
			tabs.setScrollPosition(indexCommentInfo,0,true);
		}else if(t - topBaseInfo >=0 ){
			tabs.setScrollPosition(indexBaseInfo,0,true);
			tvToolbarTitle.setVisibility(View.GONE);
			tabs.setVisibility(View.VISIBLE);
		}else {
			tvToolbarTitle.setVisibility(View.VISIBLE);
			tabs.setVisibility(View.GONE);
		}


		// The content bottom equals the scroll height plus scrollY only at the very end. For
		// example, bottom 3000, height 1200 and scrollY 1800 give 0, which requests the next car
		// page when more pages exist.
		int bo = scrollChildView.getBottom();
		int sh = svDetail.getHeight()+svDetail.getScrollY();
		if(bo - sh == 0 && isMerchantCanLoadMore){
			isMerchantCanLoadMore = false;
			pageNo += 1;
			getCarList();
		}
	}

	/**
	 * 用于tab跳转
	 */
	private int indexBaseInfo = 0;
	/**
	 * Tab positions matching the order in setTabView; the recommend index 2 is used only while
	 * topRecommends can be reached.
	 */
	private int indexCommentInfo = 1;
	private int indexRecommendInfo = 2;




	@Override
	public void onSuccess(int actionId, BaseResponseModel model) {
		Log.e("SCDebug", "-----------onSuccess"+actionId);
		switch (actionId){
			case R.string.url_sub_detail://求购详情
				subModel = (SCSubModel)model.getData();
				setDataView();
				break;
			case R.string.url_list_reply://求购回复列表
				SCCommentListResponse scCommentListResponse = (SCCommentListResponse)model.getData();
				if(scCommentListResponse != null && scCommentListResponse.getResultList().size() > 0){
					vNoReply.setVisibility(View.GONE);
					setCommentView(scCommentListResponse.getResultList());
				}
				break;
			case R.string.url_sub_merchant_list:
				SCSubCarListResponse scSubCarListResponse = (SCSubCarListResponse)model.getData();
				if (scSubCarListResponse == null || scSubCarListResponse.getResultList() == null || scSubCarListResponse.getResultList().size() <= 0) {
					vRecommends.setVisibility(View.GONE);
				}else {
					vRecommends.setVisibility(View.VISIBLE);
					tvTitleRecommend.setText(StringUtils.modifyStrBoldSizeColor("车辆推荐 (" + scSubCarListResponse.getTotalSize() + ")", "车辆推荐", 16, ResourceUtils.getColor(getContext(), R.color.text_black)));
					setMerchantRequestResult(scSubCarListResponse);
				}
				break;
			case R.string.url_add_reply://添加求购回复
				getCommentListApi();
				subModel.setReplies(subModel.getReplies() + 1);
				setCommentCount();
				break;
			case R.string.url_sub_delete://删除求购
				ToastShowUtils.showSuccessToast("删除成功");
				SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST);
				SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_MY_LIST);
				finishActivity();
				break;
		}
	}

	
	@Override
	public void onFail(int actionId, String code, String message) {
		switch (actionId) {
			case R.string.url_sub_detail://求购详情
				if("-107".equals(code)){
					List<Integer> ids = new ArrayList<>();
					ids.add(R.id.errorStateContentTextView);
					loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "来晚一步，求购已被移除", null, ids);
				}else {
					loadingView.setOnErrorButtonClickListener("重试", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getSubDetailApi(null);
						}
					});
				}
				break;
			case R.string.url_list_reply://求购回复列表
				ToastShowUtils.showFailedToast(message);
				break;
			case R.string.url_sub_merchant_list:
				vRecommends.setVisibility(View.GONE);
				break;
			case R.string.url_sub_delete://删除求购
				ToastShowUtils.showFailedToast(message);
				break;
		}
	}

	/**
	 * Reply target fields, set in showCommentDialog and read later by sendComment and by
	 * onActivityResult. A car chosen in the picker is therefore sent to the target that was
	 * selected when the dialog opened.
	 */
	String reply;
	Integer parentId;
	String parentName;
    Integer parentReplyId;

    private String commentPhoneNo;
    private Long replyMerchantId;
	/**
	 * Three modes. With both arguments null it posts a top-level reply with type 1 and null
	 * parents. With only a group it answers that reply, using its replyId as both parentId and
	 * parentReplyId. With a child it uses the child's id, name and merchant, and takes
	 * parentReplyId from the group, so child mode needs the group as well. commentPhoneNo is reset
	 * first, so a previous target's number never carries over.
	 */
	private void showCommentDialog(SCReplyModel scReplyModel, SCReplyModel commentChildBean) {
		commentPhoneNo = null;
        if(scReplyModel == null && commentChildBean == null){
        	reply = "我有资源，我来留言";
			parentId = null;
			replyMerchantId = null;
			parentName = null;
            parentReplyId = null;
            type = 1;
		}else if(scReplyModel != null && commentChildBean == null){
    		reply = "回复: "+scReplyModel.getMerchantName();
    		parentId = scReplyModel.getReplyId();
    		parentName = scReplyModel.getMerchantName();
			// commentPhoneNo is set only when the target reply has a phone. Otherwise it stays
			// null and toPhone shows no number.
			if (!StringUtils.isEmpty(scReplyModel.getPhone())){
				commentPhoneNo = scReplyModel.getPhone();
			}
            parentReplyId = scReplyModel.getReplyId();
            replyMerchantId = scReplyModel.getMerchantId();
            type = 2;
		}else {
            type = 2;
            reply = "回复: "+commentChildBean.getMerchantName();
            parentId = commentChildBean.getReplyId();
            replyMerchantId = commentChildBean.getMerchantId();
            parentName = commentChildBean.getMerchantName();
            parentReplyId = scReplyModel.getReplyId();
			if (!StringUtils.isEmpty(commentChildBean.getPhone())){
				commentPhoneNo = commentChildBean.getPhone();
			}
		}
    	Boolean isPrivilege =  subModel.getMerchantId().equals(SCUserInfoConfig.getCompanyInfo().getMerchantId());
		// True only when the reply being answered was written by the current company's merchant.
		// In the top-level mode, replyMerchantId is null.
		Boolean isSelfReplymyReply = replyMerchantId != null && SCUserInfoConfig.getCompanyInfo().getMerchantId().equals(replyMerchantId);
		// The dialog flags whether the target reply is the current company's own reply and calls
		// back to send text, call the target, or pick a car.
		SCCommentDialog commentDialog = new SCCommentDialog(reply, isSelfReplymyReply, new SCCommentDialog.SendListener() {
			@Override
			public void sendComment(final String content) {
				// Empty text is not sent; the hint wording depends on whether this is a top-level
				// reply (type 1) or a reply to someone.
				if(!StringUtils.isEmpty(content)){
					// Text replies pass 1 in the argument after the content, while
					// onActivityResult passes 2 for car replies; the result is handled under
					// url_add_reply.
					SCApiManager.instance().addReply(SCBuyingDetailFragment.this, subId, 1, type, parentId, parentName, parentReplyId,
							SCUserInfoConfig.getUserinfo().getUserId(),
							SCUserInfoConfig.getUserinfo().getFullname(),
							SCUserInfoConfig.getUserinfo().getMerchantId(),
							SCUserInfoConfig.getUserinfo().getMerchantName(),
							content, 1,
							SCUserInfoConfig.getUserinfo().getUsername(),
							SCBuyingDetailFragment.this);
				}else {
					if (type == 1){
						ToastShowUtils.showTipToast("请输入留言内容");
					}else {
						ToastShowUtils.showTipToast("请输入回复内容");
					}

				}

			}

			@Override
			public void toPhone() {
				// Uses the number captured when the dialog opened, which is the target reply's
				// phone, or null for a top-level reply or a target without one.
				callPhoneNo = commentPhoneNo;
				if(! StringUtils.isEmpty(callPhoneNo)){
					SCCallDialogFragment callDialogFragment = new SCCallDialogFragment();
					callDialogFragment.addValues("content", callPhoneNo);
					callDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
					callDialogFragment.commitAddValues();
					callDialogFragment.showAllowingStateLoss(SCBuyingDetailFragment.this);
					callDialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
						@Override
						public void confirm() {
							Map<String, String> banner = new HashMap<>();
							banner.put("seekingMerchantId",subModel.getMerchantId().toString());
							banner.put("brand", subModel.getBrand().toString());
							if (subModel.getSeries() != null){
								banner.put("series", subModel.getSeries().toString());
							}
							banner.put("targetPage", "app:pur" + "  " + "chase");
							if (getActivity()!=null){
								SCMobclickUtil.onEvent(getActivity(),"SeekCarReplyCallNew", banner);
							}
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhoneNo));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);

						}
					});
				}else {
					ToastShowUtils.showSuccessToast("暂无联系人电话");
				}
			}

			@Override
			public void shareCar() {
				Bundle bundle = new Bundle();
				bundle.putLong("brand", subModel.getBrand());
				if (subModel.getSeries()!=null){
					bundle.putLong("series", subModel.getSeries());
				}
				if (subModel.getSpecies()!=null){
					bundle.putLong("species", subModel.getSpecies());
				}
				bundle.putString("brandName", subModel.getBrandName());
				bundle.putString("seriesName", subModel.getSeriesName());
				bundle.putString("speciesName", subModel.getSpeciesName());
				startFragmentForResult(SCBuyingDetailFragment.this, SCCarOnSaleListFragment.class, bundle,CAR_SHARE_CODE);
				SCMobclickUtil.onEvent(getContext(),"Company_Zaikucheliang");
			}
		});
		// Shown on the activity's support fragment manager, so the fragment must still be attached
		// here.
		commentDialog.show(getActivity().getSupportFragmentManager(), "comment");
	}


	/**
	 * Reply kind sent to addReply: 1 for a top-level reply, 2 for an answer to an existing reply.
	 */
	int type;
	private String paramsString;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case CAR_SHARE_CODE:
					paramsString = data.getExtras().getString("paramsString");
					SCApiManager.instance().addReply(SCBuyingDetailFragment.this, subId, 1, type, parentId, parentName, parentReplyId,
							SCUserInfoConfig.getUserinfo().getUserId(),
							SCUserInfoConfig.getUserinfo().getFullname(),
							SCUserInfoConfig.getUserinfo().getMerchantId(),
							SCUserInfoConfig.getUserinfo().getMerchantName(),
							paramsString, 2,
							SCUserInfoConfig.getUserinfo().getUsername(),
							SCBuyingDetailFragment.this);
					break;
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (getActivity()!=null){
			MobclickAgent.onResume(getActivity());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getActivity()!=null){
			MobclickAgent.onPause(getActivity());
		}
	}
}
