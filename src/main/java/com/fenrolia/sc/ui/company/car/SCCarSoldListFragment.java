/*
 * Shows a paged list of sold cars for the current user's merchant, narrowed by brand, series,
 * species, keyword, trade-date range and seller. Each filter lives in a field and also appears as
 * a removable tag in a flow layout; addFilter, removeFilter and the reset helpers keep the two in
 * step. Any filter change sets pageNo back to 1 and calls getRequest. Fresh, cached and failed
 * responses arrive through onSuccess, onLoadCache and onFail, which feed the adapter through
 * setRequestResult and refreshView. A share popup packs the current filter state either into a
 * share object or into a bundle for the multi-share screen.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCPriceEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCCarSoldDeleteEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.base.adapter.CarFlowLayoutFilterAdapter;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCCarSoldAdapter;
import com.fenrolia.sc.ui.multishare.SCMultiCarSoldShareSelectFragment;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the search bar, filter bar, share entry and date popup
 * buttons, as the response and cache listener for the list request, and as the observer for
 * sold-page refresh broadcasts.
 */
public class SCCarSoldListFragment extends BaseListActivityFragment implements View.OnClickListener, SCResponseListener, SCCacheResponseListener,
		SCUpdatePageBroadCastReceiver.RefreshPageObserver {
	/**
	 * Request codes passed to startFragmentForResult; onActivityResult matches on them to tell
	 * which picker returned.
	 */
	private static final int REQUEST_FOR_BRAND = 1001;
	private static final int REQUEST_FOR_PURCHASER = 1002;
	private static final int REQUEST_FOR_KEYWORD = 1006;
	/**
	 * Page index starting at 1. A value of 1 makes refreshView replace the adapter contents, and
	 * higher values append. Every filter change sets it back to 1 before requesting.
	 */
	private int pageNo = 1;
	private Integer merchantId;
	private SCCarSoldAdapter carSoldAdapter;
	/**
	 * Recomputed from each response in setRequestResult; onEventMainThread reuses it when it
	 * re-sets the list after a deletion.
	 */
	private boolean isCanLoadMore = false;
	/**
	 * When false, the next response skips the total-count animation and setRequestResult sets it
	 * back to true. Load-more and cache loads set it to false.
	 */
	private boolean isShowAnimation = true;
	private Animation animation;
	private SCPopuWindow pwBrand;
	private SCPopuWindow pwDealDate;
	private SCPopuWindow pwSaler;
	private View vPopuLine;
	private SCPopuWindow pwShare;
	private TextView tvTotal;
	private TextView tvSearch;
	private LayoutLoadingView loadingView;
	private TextView tvSelectBrand;
	private ImageView ivSelectBrand;
	private TextView tvSelectDealDate;
	private ImageView ivSelectDealDate;
	private TextView tvSelectSaler;
	private ImageView ivSelectSaler;
	private View vShareList;
	/**
	 * Filter values; null means unconstrained. They go straight into getCarList and into both
	 * share paths.
	 */
	private Long brand = null;
	private Long series = null;
	private Long species = null;
	private String keyword = null;
	private Integer priceMax = null;
	private Integer priceMin = null;
	private Integer mileageMin = null;
	private Integer mileageMax = null;
	private String carRank = null;
	private Integer gearboxType = null;
	private Integer emissionStd = null;
	/**
	 * Seller filter chosen in the purchaser picker; resetPerson clears it.
	 */
	private Long sellerUserId = null;
	/**
	 * Committed trade-date range, sent as the request's time bounds. The begin date is always the
	 * first day of a month because the begin picker stores it that way.
	 */
	private String registerDateBegin = null;
	private String registerDateEnd = null;
	private TextView tvTimeBegin;
	private TextView tvTimeEnd;
	private RelativeLayout rlTimeBegin;
	private RelativeLayout rlTimeEnd;
	private TimePickerView pvTimeBeginWheelCard;
	private TimePickerView pvTimeEndWheelCard;
	/**
	 * Sort columns sent with every request and share; onCreateListView clears the list during
	 * setup.
	 */
	private List<SCCarSortModel> carSortList = new ArrayList<>();
	/**
	 * Read from the "from" argument. The value "today" makes getRequest use the start of today as
	 * the lower time bound and adds a tag for it. It is set to an empty string when that tag, or
	 * every tag, is removed.
	 */
	private String from;
	/**
	 * One-based year and month for now and for the previous month, filled by getData before the
	 * pickers are built.
	 */
	private int preYear;
	private int currentYear;
	private int preMonth;
	private int currentMonth;
	private List<SCCarRankModel> ranks;
	private List<SCCarPriceModel> prices;
	private String bizData;
	private String bizType = "carList";
	/**
	 * Backing list for the tag layout. It is either empty or holds one tag per filter type
	 * followed by a trailing TYPE_RESET entry.
	 */
	private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
	private TagFlowLayout flFilter;
	private CarFlowLayoutFilterAdapter filterAdapter;
	/**
	 * Picker choices that have not been confirmed yet; only btnConfirm copies them into the
	 * registerDate fields.
	 */
	private String tempRegisterDateBegin;
	private String tempRegisterDateEnd;
	/**
	 * True while the total-count animation runs; setRequestResult does not start another one
	 * during that time.
	 */
	private boolean isInAnimation = false;

	/**
	 * Supplies the container layout; getLayoutId returns the list screen's own layout.
	 */
	@Override
	public int inflateActivityContentView() {
		return R.layout.sc_fra_empty_container;
	}

	/**
	 * getData must run first because it reads "from" from the arguments and fills the year and
	 * month fields that the date pickers and the today check depend on.
	 */
	@Override
	protected void onCreateListView(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		LinearLayout llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
		addStatusBarView(llStatusBar, R.color.background_toolbar, 0);
		initToolbar();
		getData();

		animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);

		findViewById(R.id.llNavigation).setOnClickListener(this);
		tvSearch = (TextView) findViewById(R.id.tvSearch);

		loadingView = getLayoutLoadingView();
		findViewById(R.id.llSelectBrand).setOnClickListener(this);
		findViewById(R.id.llSelectDealDate).setOnClickListener(this);
		findViewById(R.id.llSelectSaler).setOnClickListener(this);
		vPopuLine = findViewById(R.id.vPopuLine);
		tvSelectBrand = (TextView) findViewById(R.id.tvSelectBrand);
		ivSelectBrand = (ImageView) findViewById(R.id.ivSelectBrand);
		tvSelectDealDate = (TextView) findViewById(R.id.tvSelectDealDate);
		ivSelectDealDate = (ImageView) findViewById(R.id.ivSelectDealDate);
		tvSelectSaler = (TextView) findViewById(R.id.tvSelectSaler);
		ivSelectSaler = (ImageView) findViewById(R.id.ivSelectSaler);

		tvTotal = (TextView) findViewById(R.id.tvTotal);
		vShareList = findViewById(R.id.vShareList);
		vShareList.setOnClickListener(this);

		// The adapter starts empty with load-more enabled at the page size. The footer view is
		// attached before the adapter reaches the RecyclerView.
		carSoldAdapter = new SCCarSoldAdapter(getContext(), new ArrayList<SCStockCarModel>());
		carSoldAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
		addOnLoadView();
		setAdapter(carSoldAdapter);
		getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
		// The clicked position is passed as deleteIndex, the same kind of index that
		// onEventMainThread reads from SCCarSoldDeleteEventbus to remove the row.
		carSoldAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {
				SCStockCarModel car = carSoldAdapter.getItem(i);
				Bundle bundle = new Bundle();
				bundle.putLong("carId", car.getCarId());
				bundle.putLong("merchantId", car.getMerchantId());
				bundle.putBoolean("isSold", true);
				bundle.putInt("deleteIndex", i);
				bundle.putInt("carFrom", SCAppConfig.CAR_FROM_SOLD);
				startFragment(SCCarSoldListFragment.this, CarDetailFragment.class, bundle);
			}
		});
        carSortList.clear();
        initTimeBeginPicker();
        initTimeEndPicker();
        // Sold-page refresh broadcasts arrive at onPageRefresh.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SOLD, this);

        flFilter=(TagFlowLayout) findViewById(R.id.flFilter);
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        // Tapping a tag removes that one filter, and removeAll drops every filter. Both then
        // reload page 1 without the full-screen loader.
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                removeFilter(position);
                pageNo = 1;
                getRequest(null);
            }

            @Override
            public void removeAll() {
                removeFilter(-1);
                pageNo = 1;
                getRequest(null);
            }
        });
        // The today tag is added before the first request; getRequest applies the matching time
        // bound itself.
        if ("today".equals(from)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TODAY_SALE, "今日销售", 0));
        }
		// Only the first load and the error retry pass the loading view, so they show the
		// full-screen loading state. Every other reload passes null.
		getRequest(loadingView);
	}

	/**
	 * Handles a deletion posted for this list: it removes the row at the event's index and then
	 * refreshes the remaining rows.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SCCarSoldDeleteEventbus bus) {
		int deleteIndex = bus.getDeleteIndex();
		carSoldAdapter.remove(deleteIndex);
		carSoldAdapter.notifyItemRemoved(deleteIndex);
		// Rebinding the whole range keeps the positions that later clicks hand out as deleteIndex
		// in line with the shifted rows.
		carSoldAdapter.notifyItemRangeChanged(0, carSoldAdapter.getItemCount());
		// When the last visible row is deleted, the list reloads from page 1, so the server
		// supplies either more rows or the empty state.
		if (carSoldAdapter.getItemCount() == 0) {
			pageNo = 1;
			getRequest(null);
		} else {
			List<SCStockCarModel> carInfos = carSoldAdapter.getData();
			carSoldAdapter.setNewData(carInfos);
			carSoldAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
		}
	}

	/**
	 * Inflates the footer that the adapter shows while a further page loads.
	 */
	private void addOnLoadView() {
		View footView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
		carSoldAdapter.setLoadingView(footView);
	}

	/**
	 * Builds the list request from the current filter fields and pageNo. A null loadingView means
	 * no full-screen loading state.
	 */
	private void getRequest(LayoutLoadingView loadingView) {
        String registerTimeStart=registerDateBegin;
        // While "from" is "today", the lower bound becomes today's midnight in "yyyy-MM-dd
        // 00:00:00" form. This replaces any committed begin date, but registerDateEnd still
        // applies.
        if("today".equals(from)) {
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
            String dateString = sdf.format(new Date(System.currentTimeMillis()));
            registerTimeStart=dateString+" 00:00:00";
        }
		// Results come back to this fragment's callbacks, which act only on the url_car_sold_list
		// message id.
		SCApiManager.instance().getCarList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, "4", SCUserInfoConfig.getUserinfo().getMerchantId(), keyword,
				brand, series, species, priceMax, priceMin, mileageMin, mileageMax, carRank, gearboxType,
                emissionStd , null, registerTimeStart, registerDateEnd, null, sellerUserId, null,
                null, carSortList, null, null, null, null, null
                , null, null, null,this);
	}

	/**
	 * Installs the toolbar as the support action bar with an up arrow; this is skipped when the
	 * host is not an AppCompatActivity.
	 */
	private void initToolbar() {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof AppCompatActivity) {
			AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setTitle("");
			toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
			appCompatActivity.setSupportActionBar(toolbar);
			appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void getData() {
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1. January wraps to the previous year:
		// currentMonth 1 gives preYear = currentYear - 1 and preMonth = 12.
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		if (currentMonth == 1) {
			preYear = currentYear - 1;
			preMonth = 12;
		} else {
			preYear = currentYear;
			preMonth = currentMonth - 1;
		}
		ranks = new ArrayList<>();
		SCCarRankEnum[] rankEnums = SCCarRankEnum.values();
		for (SCCarRankEnum rankEnum : rankEnums) {
			SCCarRankModel rank = new SCCarRankModel();
			rank.setName(rankEnum.getRank());
			rank.setId(rankEnum.getId());
			ranks.add(rank);
		}
		// The rank entry with a null id is placed at index 0, ahead of every enum entry.
		ranks.add(0, addRankAllModel());

		prices = new ArrayList<>();
		SCPriceEnum[] priceEnums = SCPriceEnum.values();
		for (SCPriceEnum priceEnum : priceEnums) {
			SCCarPriceModel price = new SCCarPriceModel();
			price.setName(priceEnum.getName());
			price.setId(priceEnum.getId());
			price.setLowest(priceEnum.getLowest());
			price.setHighest(priceEnum.getHighest());
			prices.add(price);
		}
		// "from" stays null when there are no arguments.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			from = bundle.getString("from");
		}
	}

	private SCCarBrandResponse addBrandAllModel() {
		SCCarBrandResponse brand = new SCCarBrandResponse();
		brand.setName("全部");
		brand.setId(null);
		return brand;
	}

	/**
	 * Builds a rank entry with a null id; getData places it first in the rank list.
	 */
	private SCCarRankModel addRankAllModel() {
		SCCarRankModel rank = new SCCarRankModel();
		rank.setName("全部");
		rank.setId(null);
		return rank;
	}

	/**
	 * Pull-to-refresh restarts at page 1 and re-enables the total-count animation.
	 */
	@Override
	protected void onPullDownRefreshListener() {
		isShowAnimation = true;
		pageNo = 1;
		getRequest(null);
	}

	/**
	 * pageNo is incremented before the request; the retry footer in onFail decrements it again.
	 */
	@Override
	protected void onLoadMoreListener() {
		isShowAnimation = false;
		pageNo++;
		getRequest(null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sc_fra_car_sold;
	}

	/**
	 * Popup buttons such as rlTimeBegin, btnConfirm and btnReset reach this switch only after
	 * showDealDateSelectView has registered them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llNavigation:
				dismissPopuWindow();
				Bundle bundle = new Bundle();
				bundle.putString("keyword", keyword);
				bundle.putInt("carFrom", SCAppConfig.CAR_FROM_SOLD);
				// The search result returns through onActivityResult with REQUEST_FOR_KEYWORD. The
				// window transition is turned off so the switch looks immediate.
				startFragmentForResult(this, SCSearchFragment.class, bundle, REQUEST_FOR_KEYWORD);
				getActivity().overridePendingTransition(0, 0);
				break;
			case R.id.llSelectBrand:
				dismissPopuWindow();
				startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
				break;
			case R.id.llSelectDealDate:
				// A second tap on the date button closes the popup instead of reopening it.
				if(pwDealDate != null && pwDealDate.isShowing()) {
					pwDealDate.dismiss();
				}else{
					dismissPopuWindow();
					showDealDateSelectView();
					tvSelectDealDate.setSelected(true);
					ivSelectDealDate.setSelected(true);
				}
				break;
			case R.id.llSelectSaler:
				dismissPopuWindow();
				bundle = new Bundle();
				bundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
				// Bundle.putLong needs a primitive, so -1 is passed when no seller has been
				// chosen.
				if(sellerUserId == null) {
					bundle.putLong("purchaserId", -1L);
				} else {
					bundle.putLong("purchaserId", (long)sellerUserId);
				}
				bundle.putString("title", "销售员");
				bundle.putInt("carFrom", SCAppConfig.CAR_FROM_SOLD);
				startFragmentForResult(this, SCPurchaserSelectFragment.class, bundle, REQUEST_FOR_PURCHASER);
				break;
			case R.id.vShareList:
				showSharePopuWindow2();
				break;
			case R.id.rlTimeBegin:
				pvTimeBeginWheelCard.show();
				break;
			case R.id.rlTimeEnd:
				pvTimeEndWheelCard.show();
				break;
			// Commits the picked range, rebuilds the date tag, reloads page 1 and returns the date
			// button to its idle look.
			case R.id.btnConfirm:
				registerDateBegin = tempRegisterDateBegin;
				registerDateEnd = tempRegisterDateEnd;
				StringBuilder sb = new StringBuilder();
				// substring(0, 7) keeps the "yyyy-MM" part. For example, a begin of "YYYY-03-01"
				// becomes "YYYY-03". Both ends give "begin到end"; a single end gets a before or
				// after suffix.
				if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
					sb.append(registerDateBegin.substring(0, 7));
					sb.append("到");
					sb.append(registerDateEnd.substring(0, 7));
				} else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
					sb.append(registerDateEnd.substring(0, 7));
					sb.append("之前");
				} else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
					sb.append(registerDateBegin.substring(0, 7));
					sb.append("之后");
				}
				// A non-empty label replaces any existing date tag, because addFilter keeps one
				// tag per type. With neither end set, the date tag is dropped and the range
				// cleared.
				if (sb.length() != 0) {
					addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, sb.toString(), 0));
				} else {
					for (int i = 0; i < flowLayoutModels.size(); i++) {
						if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
							removeFilter(i);
						}
					}
					resetDate();
				}
				pageNo = 1;
				getRequest(null);
				pwDealDate.dismiss();
				tvSelectDealDate.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
				ivSelectDealDate.setBackgroundResource(R.mipmap.ic_popu_dismiss);
				break;
			// Clears the range without reloading. The list only changes after btnConfirm, which
			// then finds both pending values null and drops the date tag.
			case R.id.btnReset:
				tvTimeBegin.setText(null);
				tvTimeEnd.setText(null);
				registerDateBegin = tempRegisterDateBegin = null;
				registerDateEnd = tempRegisterDateEnd = null;
				break;
			default:
				break;
		}
	}

	/**
	 * Closes the brand and date popups when they exist; the share popup is not touched here.
	 */
	private void dismissPopuWindow() {
		if (pwBrand != null) {
			pwBrand.dismiss();
		}
		if (pwDealDate != null) {
			pwDealDate.dismiss();
		}
	}

	/**
	 * Builds the date popup on first use and reuses it afterwards. On reuse, the texts are
	 * refreshed from the committed range, but the pending temp values are left as they are, so a
	 * later confirm still commits them.
	 */
	private void showDealDateSelectView() {
		if (pwDealDate == null) {
			View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_dealdate, null);
			pwDealDate = new SCPopuWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
			pwDealDate.setFocusable(false);
			pwDealDate.setOutsideTouchable(false);
			ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));

			pwDealDate.setBackgroundDrawable(dw);
			tvTimeBegin = (TextView) contentView.findViewById(R.id.tvTimeBegin);
			tvTimeEnd = (TextView) contentView.findViewById(R.id.tvTimeEnd);
			rlTimeBegin = (RelativeLayout) contentView.findViewById(R.id.rlTimeBegin);
			rlTimeEnd = (RelativeLayout) contentView.findViewById(R.id.rlTimeEnd);

			contentView.findViewById(R.id.btnConfirm).setOnClickListener(this);
			contentView.findViewById(R.id.btnReset).setOnClickListener(this);
			rlTimeBegin.setOnClickListener(this);
			rlTimeEnd.setOnClickListener(this);
			contentView.findViewById(R.id.tvBlack).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					pwDealDate.dismiss();
				}
			});
			// The popup drops down below vPopuLine, just under the filter bar.
			pwDealDate.showAsDropDown(vPopuLine);
		} else {
			pwDealDate.showAsDropDown(vPopuLine);
			if (registerDateBegin == null) {
				tvTimeBegin.setText(null);
			} else {
				tvTimeBegin.setText(registerDateBegin.substring(0, 7));
			}
			if (registerDateEnd == null) {
				tvTimeEnd.setText(null);
			} else {
				tvTimeEnd.setText(registerDateEnd.substring(0, 7));
			}
		}
	}

	/**
	 * Builds the year-month wheel for the range start, showing only year and month columns.
	 */
	private void initTimeBeginPicker() {
		Calendar selectedDate = Calendar.getInstance();
		// Day 0 rolls back to the last day of the previous month, and the month index is
		// zero-based. So set(Y, preMonth, 0) lands on the last day of month preMonth. Viewed in
		// March, preMonth is 2, giving the end of February. Viewed in January, set(Y-1, 12, 0)
		// rolls over to 31 December of Y-1.
		selectedDate.set(preYear, preMonth, 0);
		Calendar startDate = Calendar.getInstance();
		// The selectable range runs from the end of the month before the current one, fifty years
		// back, up to now.
		startDate.set(currentYear - 50, currentMonth - 1, 0);//起始时间
		Calendar endDate = Calendar.getInstance();//终止时间
		pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
				String time = simpleDateFormat.format(date);
				tvTimeBegin.setText(time);
				// Stored as the first day of the chosen month, so a choice of "YYYY-03" becomes
				// "YYYY-03-01".
				tempRegisterDateBegin = time + "-01";
			}
		}).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
			@Override
			public void customLayout(View v) {
				TextView btnSubmit = (TextView) v.findViewById(R.id.tvConfirm);
				TextView btnCancel = (TextView) v.findViewById(R.id.tvCancel);
				btnSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						pvTimeBeginWheelCard.returnData();
						pvTimeBeginWheelCard.dismiss();
					}
				});
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						pvTimeBeginWheelCard.dismiss();
					}
				});
			}
		}).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "").isCenterLabel(false).setOutSideCancelable(true).isDialog
				(true).build();
		DialogUtil.getPickerDialog(pvTimeBeginWheelCard);
	}

	/**
	 * Builds the end wheel. It opens on the current date and uses the same fifty-year range as the
	 * begin wheel.
	 */
	private void initTimeEndPicker() {
		Calendar selectedDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		startDate.set(currentYear - 50, currentMonth - 1, 0);//起始时间
		Calendar endDate = Calendar.getInstance();//终止时间
		pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
				String time = simpleDateFormat.format(date);
				tvTimeEnd.setText(time);
				// Stored through SCTimeUtils.getLastDayOfMonth so the range covers the whole
				// chosen month. btnConfirm reads its first seven characters as the label.
				tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
			}
		}).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
			@Override
			public void customLayout(View v) {
				TextView btnSubmit = (TextView) v.findViewById(R.id.tvConfirm);
				TextView btnCancel = (TextView) v.findViewById(R.id.tvCancel);
				btnSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						pvTimeEndWheelCard.returnData();
						pvTimeEndWheelCard.dismiss();
					}
				});
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						pvTimeEndWheelCard.dismiss();
					}
				});
			}
		}).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "").isCenterLabel(false).setOutSideCancelable(true).isDialog
				(true).build();
		DialogUtil.getPickerDialog(pvTimeEndWheelCard);
	}

	/**
	 * More pages exist while pageNo × pageSize is below the total. For example, page 2 of 20 with
	 * 45 total gives 40 < 45, so it is true; page 3 gives 60 < 45, so it is false.
	 */
	private void setRequestResult(SCStockCarListResponse carResourceListResponse) {
		isCanLoadMore = carResourceListResponse.getPageNo() * carResourceListResponse.getPageSize() < carResourceListResponse.getTotalSize();
		refreshView(carResourceListResponse);
		// The count animates only when no animation is running and isShowAnimation is set. A
		// suppressed response resets the flag so the next one animates.
		if(!isInAnimation){
			if (isShowAnimation) {
				tvTotal.setText("为您找到" + carResourceListResponse.getTotalSize() + "辆车");
				tvTotal.startAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isInAnimation = true;
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						isInAnimation = false;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			} else {
				isShowAnimation = true;
			}
		}
	}

	/**
	 * Page 1 replaces the adapter data; later pages are appended and the load-more footer is
	 * finished.
	 */
	private void refreshView(SCStockCarListResponse carResourceListResponse) {
		List<SCStockCarModel> carInfos = carResourceListResponse.getResultList();
		// Hides the share entry on every non-empty result.
		vShareList.setVisibility(View.GONE);
		if (pageNo == 1) {
			carSoldAdapter.setNewData(carInfos);
			carSoldAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
		} else {
			carSoldAdapter.notifyDataChangedAfterLoadMore(carInfos, isCanLoadMore);
			carSoldAdapter.completeLoadMore(isCanLoadMore);
		}
	}

	/**
	 * An empty or missing result list shows the empty state. Otherwise the content is shown and
	 * bound. Pull-to-refresh is ended in both cases.
	 */
	@Override
	public void onSuccess(int messageId, BaseResponseModel data) {
		if (messageId == R.string.url_car_sold_list) {
			SCStockCarListResponse carResourceListResponse = (SCStockCarListResponse) data.getData();
			if (carResourceListResponse == null || carResourceListResponse.getResultList() == null|| carResourceListResponse.getResultList().size() == 0) {
				loadingView.setIsLockContent(false);
				vShareList.setVisibility(View.GONE);
				loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string
						.no_data),"");
			} else {
				loadingView.showContent();
				setRequestResult(carResourceListResponse);
			}
			completePullDownRefresh();
		}

	}

	/**
	 * Handles a cached copy of the list the same way as a fresh one, except that it locks the
	 * content and skips the count animation for this cached page.
	 */
	@Override
	public void onLoadCache(int messageId, BaseResponseModel cacheData) {
		if (messageId == R.string.url_car_sold_list) {
			SCStockCarListResponse carResourceListResponse = (SCStockCarListResponse) cacheData.getData();
			if (carResourceListResponse == null || carResourceListResponse.getResultList() == null || carResourceListResponse.getResultList().size() == 0) {
				loadingView.setIsLockContent(false);
				vShareList.setVisibility(View.GONE);
				loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string
						.no_data),"");
			} else {
				loadingView.showContent();
				loadingView.setIsLockContent(true);
				isShowAnimation = false;
				setRequestResult(carResourceListResponse);
			}
			completePullDownRefresh();
		}

	}

	/**
	 * Handles a failed list request in one of two ways, depending on whether a further page or the
	 * first page failed.
	 */
	@Override
	public void onFail(int messageId, String resultCode, final String errorMsg) {
		if (messageId == R.string.url_car_sold_list) {
			// When a further page fails, the footer shows the error. Its click decrements pageNo
			// and re-enables load-more, so the next load-more event asks for the same page again.
			if (pageNo > 1) {
				carSoldAdapter.completeLoadMore(false, errorMsg, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pageNo--;
						carSoldAdapter.removeAllFooterView();
						carSoldAdapter.notifyDataChangedAfterLoadMore(true);
					}
				});
			} else {
				completePullDownRefresh();
				// The toast appears only when content is already visible; otherwise the loading
				// view shows the failure with its retry button.
				if (loadingView.isContent()) {
					ToastShowUtils.showFailedToast(errorMsg);
				}
			}

			// The retry button re-requests the current pageNo with the full-screen loader.
			loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getRequest(loadingView);
				}
			});
			vShareList.setVisibility(View.GONE);
		}

	}

	/**
	 * Applies the result from the seller, brand or keyword picker. super is called afterwards for
	 * every request code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_FOR_PURCHASER) {
				// A null id from the purchaser picker means the seller was cleared, so the person
				// tag is removed and the seller filter reset.
				ItemBean purchaser = (ItemBean) data.getExtras().getSerializable("users");
				sellerUserId = purchaser.getId();
				pageNo = 1;
				if (sellerUserId == null) {
					for (int i = 0; i < flowLayoutModels.size(); i++) {
						if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
							removeFilter(i);
						}
					}
					resetPerson();
				}else {
					addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PERSON, purchaser
							.getName(), sellerUserId));
					tvSelectSaler.setSelected(true);
					ivSelectSaler.setSelected(true);
				}
				getRequest(null);
			}else if (requestCode == REQUEST_FOR_BRAND) {
				// Brand, series and species each arrive as optional beans; a missing bean clears
				// that level.
				ItemBean brandBean = (ItemBean) data.getExtras().getSerializable("brand");
				ItemBean seriesBean = (ItemBean) data.getExtras().getSerializable("series");
				ItemBean speciesBean = (ItemBean) data.getExtras().getSerializable("species");
				brand = brandBean == null ? null : brandBean.getId();
				series = seriesBean == null ? null : seriesBean.getId();
				species = speciesBean == null ? null : speciesBean.getId();

				if (brand != null) {
					addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, brandBean.getName(), brand));
					tvSelectBrand.setSelected(true);
					ivSelectBrand.setSelected(true);
				}else{
					for(int i=flowLayoutModels.size()-1;i>=0;i--){
						if(flowLayoutModels.get(i).getType()==FilterFlowLayoutModel.TYPE_BRAND){
							removeFilter(i);
						}
					}
				}

				if (series != null) {
					addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesBean.getName(), series));
					tvSelectBrand.setSelected(true);
					ivSelectBrand.setSelected(true);
				}else{
					for(int i=flowLayoutModels.size()-1;i>=0;i--){
						if(flowLayoutModels.get(i).getType()==FilterFlowLayoutModel.TYPE_SERIES){
							removeFilter(i);
						}
					}
				}
				// Keyword tags are always removed after a brand pick, because keyword and brand
				// filters are not kept together.
				for(int i=flowLayoutModels.size()-1;i>=0;i--){
					if(flowLayoutModels.get(i).getType()==FilterFlowLayoutModel.TYPE_KEY_WORD){
						removeFilter(i);
					}
				}
				resetKeyWord();
				pageNo = 1;
				getRequest(null);
			}else if (requestCode == REQUEST_FOR_KEYWORD) {
				// A new keyword clears the brand, series and species fields; an empty keyword also
				// drops their tags.
				keyword=data.getExtras().getString("key");
				brand = null;
				series = null;
				species = null;
				pageNo = 1;

				if (StringUtils.isEmpty(keyword)) {
					for(int i=flowLayoutModels.size()-1;i>=0;i--){
						int type = flowLayoutModels.get(i).getType();
						if(type==FilterFlowLayoutModel.TYPE_KEY_WORD || type==FilterFlowLayoutModel.TYPE_BRAND || type==FilterFlowLayoutModel.TYPE_SERIES){
							removeFilter(i);
						}
					}
					resetBrand();
				}else{
				    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD,keyword,0));
                }

                // The full loader is used only when content is not showing, for example after an
                // empty or error state.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingView.isContent()) {
                            getRequest(null);
                        } else {
                            getRequest(loadingView);
                        }
                    }
                });
            }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The back key first closes an open date popup, then defers to SCBackHandlerHelper; false lets
	 * the host handle it.
	 */
	@Override
	public boolean onBackPressed() {
		if (pwDealDate != null && pwDealDate.isShowing()) {
			dismissPopuWindow();
			return true;
		} else if (SCBackHandlerHelper.handleBackPress(this)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the share popup on first use, then shows it centred over the window each time.
	 */
	private void showSharePopuWindow2() {
		if (pwShare == null) {
			View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
			pwShare = new SCPopuWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true, false);
			contentView.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Packs the current filters as JSON for the list share. The trade dates come
					// from the committed registerDate fields, not the today bound that getRequest
					// substitutes.
					JSONObject paramsJson = new JSONObject();
					paramsJson.put("carName", keyword);
					paramsJson.put("brand", brand);
					paramsJson.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
					paramsJson.put("series", series);
					paramsJson.put("species", species);
					paramsJson.put("markedPriceMax", priceMax);
					paramsJson.put("markedPriceMin", priceMin);
					paramsJson.put("mileageMin", mileageMin);
					paramsJson.put("mileageMax", mileageMax);
					paramsJson.put("carRank", carRank);
					paramsJson.put("gearboxType", gearboxType);
					paramsJson.put("emissionStd", emissionStd);
					paramsJson.put("tradeDateBegin", registerDateBegin);
					paramsJson.put("tradeDateEnd", registerDateEnd);
					paramsJson.put("sellerUserId", sellerUserId);
					paramsJson.put("orderColumns", carSortList);
					paramsJson.put("pageSize", SCAppConfig.PAGESIZE);
					paramsJson.put("pageNo", pageNo);
					paramsJson.put("saleStatus", "4");
					paramsJson.put("joinUnion", 0);
					paramsJson.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
					paramsJson.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
					bizData = paramsJson.toJSONString();
					String title = "销售很给力！！" + SCUserInfoConfig.getUserinfo().getMerchantName() + "-今日已售车型";
					String webUrl = SCAppConfig.H5_CAR_LIST;
					// The address is appended only when company info is present.
					String description="【联系电话】："+SCUserInfoConfig.getUserinfo().getUsername()+"\r\n【地址】：";
					if (SCUserInfoConfig.getCompanyInfo() != null) {
						description = description+SCUserInfoConfig.getCompanyInfo().getDetailAddress();
					}
					ShareObj shareObj = new ShareObj.ShareObjBuilder(title, description, webUrl).bizType(bizType).bizData(bizData).shareImage(SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace())).paramsJson(paramsJson).build();
					SCShareDialogFragment.newInstance(shareObj, false).showAllowingStateLoss(SCCarSoldListFragment.this);
					setBackgroundAlpha(1.0F);
					pwShare.dismiss();
				}
			});
			contentView.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Numeric filters go into the bundle only when non-null, because the primitive
					// put methods cannot hold null.
					Bundle bundle = new Bundle();
					bundle.putString("carName", keyword);
					if (brand != null) {
						bundle.putLong("brand", (long) brand);
					}
					if (series != null) {
						bundle.putLong("series", (long) series);
					}
					if (species != null) {
						bundle.putLong("species", (long) species);
					}
					if (priceMax != null) {
						bundle.putInt("markedPriceMax", (int) priceMax);
					}
					if (priceMin != null) {
						bundle.putInt("markedPriceMin", (int) priceMin);
					}
					if (mileageMin != null) {
						bundle.putInt("mileageMin", (int) mileageMin);
					}
					if (mileageMax != null) {
						bundle.putInt("mileageMax", (int) mileageMax);
					}
					bundle.putString("carRank", carRank);
					if (gearboxType != null) {
						bundle.putInt("gearboxType", (int) gearboxType);
					}
					if (emissionStd != null) {
						bundle.putInt("emissionStd", (int) emissionStd);
					}
					bundle.putString("tradeDateBegin", registerDateBegin);
					bundle.putString("tradeDateEnd", registerDateEnd);
					if (sellerUserId != null) {
						bundle.putLong("sellerUserId", (long)sellerUserId);
					}
					// carSortList is an ArrayList, so the cast succeeds.
					bundle.putSerializable("orderColumns", (Serializable) carSortList);
					bundle.putInt("pageNo", pageNo);
					startFragment(SCCarSoldListFragment.this, SCMultiCarSoldShareSelectFragment.class, bundle);
					setBackgroundAlpha(1.0F);
					pwShare.dismiss();
				}
			});
			// The QR-code share entry is hidden on this screen.
			contentView.findViewById(R.id.rlQRCodeShare).setVisibility(View.GONE);
			contentView.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pwShare.dismiss();
				}
			});
			pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		} else {
			pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 设置屏幕背景透明度
	 *
	 * @param bgAlpha
	 */
	private void setBackgroundAlpha(float bgAlpha) {
		// An alpha of 1.0, as passed by both share actions, makes the window fully opaque. The dim
		// flag is set each time.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Reloads page 1 after a 500 ms delay. The Handler is bound to the looper of whichever thread
	 * delivers the callback.
	 */
	@Override
	public void onPageRefresh(Bundle bundle) {
		pageNo = 1;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getRequest(null);
			}
		}, 500L);
	}

	/**
	 * 添加筛选项
	 * @param filter
	 */
	private void addFilter(FilterFlowLayoutModel filter) {
		// Keeps one tag per filter type: a new type is inserted, and an existing type has its tag
		// replaced in place.
		boolean isAdd = true;
		int index = 0;
		for (int i = 0; i < flowLayoutModels.size(); i++) {
			if (flowLayoutModels.get(i).getType() == filter.getType()) {
				isAdd = false;
				index = i;
				break;
			}
		}
		if (isAdd) {
			// New tags go before the trailing reset entry. For example, [brand, reset] plus a date
			// becomes [brand, date, reset]; from an empty list, a brand becomes [brand] and then
			// [brand, reset].
			if(flowLayoutModels.size() > 1) {
				flowLayoutModels.add(flowLayoutModels.size() -1, filter);
			} else {
				flowLayoutModels.add(filter);
			}
			/**
			 * 关键词与品牌不能同时存在
			 */
			if (filter.getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
				// These loops remove tags directly rather than through removeFilter. resetBrand
				// also drops series tags and clears series and species.
				for(int i=flowLayoutModels.size()-1;i>=0;i--){
					if(flowLayoutModels.get(i).getType()==FilterFlowLayoutModel.TYPE_BRAND){
						flowLayoutModels.remove(i);
					}
				}
				resetBrand();
			} else if (filter.getType() == FilterFlowLayoutModel.TYPE_BRAND) {
				for(int i=flowLayoutModels.size()-1;i>=0;i--){
					if(flowLayoutModels.get(i).getType()==FilterFlowLayoutModel.TYPE_KEY_WORD){
						flowLayoutModels.remove(i);
					}
				}
				resetKeyWord();
			}
		} else {
			// Replacing in place keeps the tag's position in the row.
			flowLayoutModels.set(index, filter);
		}
		/**
		 * 添加全部重置
		 */
		if(flowLayoutModels.get(flowLayoutModels.size()  -1).getType() != FilterFlowLayoutModel.TYPE_RESET){
			flowLayoutModels.add(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_RESET, "", -1));
		}
		// The list always holds at least the new tag here, so the layout is shown.
		if (flowLayoutModels.size() > 0) {
			flFilter.setVisibility(View.VISIBLE);
		} else {
			flFilter.setVisibility(View.GONE);
		}
		filterAdapter.notifyDataChanged();
	}

	/**
	 * 移除筛选指定位置
	 * @param position
	 */
	private void removeFilter(int position) {
		// Passing -1 clears every filter field, the today mode and all tags.
		if (position == -1) {
			resetKeyWord();
			resetBrand();
			resetPerson();
			resetDate();
			from = "";
			flowLayoutModels.clear();
			flFilter.setVisibility(View.GONE);
		}else{
			// Each tag type clears its own field. Brand and series also cascade to the dependent
			// tags and fields below them.
			if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
				resetKeyWord();
			} else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
				resetBrand();
			} else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
				resetSeries();
			} else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
				resetSpecies();
			} else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
				resetPerson();
			} else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_DATE) {
				resetDate();
			} else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TODAY_SALE) {
				from = "";
			}
			flowLayoutModels.remove(position);
			// When only the reset entry remains, the list is emptied. For example, removing brand
			// from [brand, series, reset]: resetBrand drops series, leaving [brand, reset];
			// removing brand leaves [reset], which is then cleared.
			if (flowLayoutModels.size() == 1) {
				flowLayoutModels.clear();
				flFilter.setVisibility(View.GONE);
			}
		}
		filterAdapter.notifyDataChanged();
	}

	private void resetKeyWord() {
		keyword = null;
	}

	/**
	 * Clearing the brand cascades to series and species and removes their tags, since they depend
	 * on the brand.
	 */
	private void resetBrand() {
		brand = null;
		if(flowLayoutModels != null && flowLayoutModels.size() > 0) {
			for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
				if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
					flowLayoutModels.remove(i);
				}
			}
		}
		resetSeries();
		tvSelectBrand.setSelected(false);
		ivSelectBrand.setSelected(false);
	}

	/**
	 * Clearing the series removes species tags and the species value.
	 */
	private void resetSeries() {
		series = null;
		if(flowLayoutModels != null && flowLayoutModels.size() > 0) {
			for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
				if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
					flowLayoutModels.remove(i);
				}
			}
		}
		resetSpecies();
	}

	private void resetSpecies() {
		species = null;
	}

	/**
	 * Clears the seller filter and returns the seller button to its unselected look.
	 */
	private void resetPerson() {
		sellerUserId = null;
		tvSelectSaler.setSelected(false);
		ivSelectSaler.setSelected(false);
	}

	/**
	 * The popup texts exist only after showDealDateSelectView has run once, hence the null check.
	 * The filter-bar views are bound in onCreateListView.
	 */
	private void resetDate() {
		registerDateBegin = tempRegisterDateBegin = null;
		registerDateEnd = tempRegisterDateEnd = null;
		if (rlTimeBegin != null) {
			tvTimeBegin.setText(null);
			tvTimeEnd.setText(null);
		}
		tvSelectDealDate.setSelected(false);
		ivSelectDealDate.setSelected(false);
	}
}
