/*
 * Shows a paged, filterable list of purchase requests that SCApiManager.getSubList fetches.
 * Replies to a request go through addReply, and each item's actions are calling, commenting and
 * sharing. Filters come from the fragment arguments in getData and from child screens started for
 * result. The keyword, brand, more and area results reset pageNo to 1, and every reload goes
 * through getApi. Both request types report back to onSuccess and onFail, keyed by messageId. Two
 * broadcast observers are registered in onCreateListView and removed in onDestroy: one reloads the
 * list, and one counts new push messages on a badge.
 */
package com.fenrolia.sc.ui.buying;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCSubListResponse;
import com.fenrolia.sc.model.SCSubModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.buying.adapter.SCSubListAdapter;
import com.fenrolia.sc.ui.buying.comment.SCCommentDialog;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.car.SCCarOnSaleListFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.dialog.SCDoubleDialog;
import com.fenrolia.sc.ui.message.SCMessageCarFragment;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As a RefreshPageObserver, onPageRefresh reloads the list when a PAGE_SUB_LIST broadcast arrives.
 * As an SCResponseListener, both list and reply requests report here and are told apart by
 * messageId.
 */
public class SCSubListFragment extends BaseListActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener {
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivMenuOperator)
    ImageView ivMenuOperator;
    @BindView(R.id.tvSelectBrand)
    TextView tvSelectBrand;
    @BindView(R.id.ivSelectBrand)
    ImageView ivSelectBrand;
    @BindView(R.id.tvSelectUnion)
    TextView tvSelectUnion;
    @BindView(R.id.ivSelectUnion)
    ImageView ivSelectUnion;
    @BindView(R.id.tvSelectMore)
    TextView tvSelectMore;
    @BindView(R.id.ivSelectMore)
    ImageView ivSelectMore;
    @BindView(R.id.llSelect)
    View llSelect;
    @BindView(R.id.tvNewMessage)
    TextView tvNewMessage;
    @BindView(R.id.iv_my_ask_buy)
    ImageView tvMyAskBuy;
    @BindView(R.id.ivTop)
    View ivTop;

    private Toolbar toolbar;

    private SCSubListAdapter listAdapter;
    /**
     * The request codes are all different so that onActivityResult can tell which child screen
     * returned. CAR_SHARE_CODE and the permission code below are kept apart from them as well.
     */
    private final int REQUEST_FOR_ADD_SUB = 1000;
    private final int REQUEST_FOR_DETAIL_SUB = 1001;
    private static final int REQUEST_FOR_KEYWORD = 1002;
    private static final int REQUEST_FOR_BRAND = 1003;
    private static final int REQUEST_FOR_MORE = 1004;
    private final static int REQUEST_FOR_AREA = 1005;
    /**
     * 1-based page index. onLoadMoreListener increments it, and setRequestResult uses pageNo == 1
     * to choose between replacing and appending rows.
     */
    private int pageNo = 1;
    /**
     * Stays false until the first list response computes it, so load-more is ignored before then.
     */
    private boolean isCanLoadMore = false;
    /**
     * Counts push broadcasts since the message screen was last opened from the badge.
     */
    private int messageCount = 0;

    /**
     * Set in commentClick and used later as the target of the reply sent from the CAR_SHARE_CODE
     * result.
     */
    private Long subId;
    /**
     * A null filter field is passed to getSubList as null, which means that filter is not applied.
     */
    private String keyword = null;
    private Long brand = null;
    private Long series = null;
    private Long species = null;
    private Long provinceId;
    private String provinces = null;
    private String provinceName = null;
    private LayoutLoadingView loadingView;
    /**
     * A null range bound means no limit. Bundle and Intent ints default to 0, so every read maps 0
     * to null before storing.
     */
    private Integer priceMin, priceMax, mileageMin, mileageMax, carAgeMin, carAgeMax;
    private String innerColor, outerColor;
    /**
     * isCar selects which getApi branch runs and how the range values are scaled.
     * isNeedMerchantIds controls whether the caller's own merchant is excluded.
     */
    private boolean isCar, isNeedMerchantIds;
    /**
     * Grows by one for each extra province in a multi-province area result. llSelectUnion passes
     * provinceName to the area screen only while this is still 0.
     */
    private int index = 0;

    /**
     * Any message, whatever its content, triggers a reload of the current page. onPageRefresh uses
     * this path when the fragment has no activity. A Handler built this way binds to the Looper of
     * the thread that creates it.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getApi(null);
        }
    };
    /**
     * The number shown in the call dialog and dialed on confirm. It is set just before each
     * callPhone call.
     */
    private String phone;
    private SCUpdatePageBroadCastReceiver.RefreshPageObserver pushObserver;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        LinearLayout llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
        addStatusBarView(llStatusBar, R.color.background_toolbar, 0);
        initToolbar();

        // Registers this fragment so onPageRefresh reloads the list. The matching unregister is in
        // onDestroy.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST, this);

        // The anonymous observer is kept in pushObserver so onDestroy can unregister the same
        // instance. Each push increments the counter and updates the badge text; three pushes, for
        // example, show 3 followed by the suffix.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST_PUSH, pushObserver = new SCUpdatePageBroadCastReceiver.RefreshPageObserver() {
            @Override
            public void onPageRefresh(Bundle bundle) {
                messageCount++;
                tvNewMessage.setVisibility(View.VISIBLE);
                tvNewMessage.setText(messageCount + "条新消息");

            }
        });

        loadingView = getLayoutLoadingView();

        // The adapter starts with an empty list. Rows arrive through setRequestResult.
        listAdapter = new SCSubListAdapter(getContext(), new ArrayList<SCSubModel>(), false);
        listAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(listAdapter);
        // A row click opens the detail screen with that item's id. onActivityResult has no branch
        // for REQUEST_FOR_DETAIL_SUB, so returning from the detail screen does not reload the
        // list.
        listAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putLong("subId", listAdapter.getItem(i).getId());
                startFragmentForResult(SCSubListFragment.this, SCBuyingDetailFragment.class, bundle, REQUEST_FOR_DETAIL_SUB);

            }
        });
        // The call and comment actions both require SCUserInfoConfig.isCheckPass(). When it fails,
        // needAuthDialog is shown instead.
        listAdapter.setCallbackListener(new SCSubListAdapter.CallbackListener() {
            @Override
            public void callBackClick(SCSubModel subItemModel) {
                if (!SCUserInfoConfig.isCheckPass()) {
                    needAuthDialog();

                } else {
                    // Storing the item lets the dial confirmation log this item's ids, and lets a
                    // reply bump this item's count.
                    commentSubModel = subItemModel;
                    phone = subItemModel.getPhone();
                    callPhone();
                }
            }

            @Override
            public void commentClick(SCSubModel subItemModel) {
                // commentSubModel and subId are updated before the auth check, so they change even
                // when the comment dialog is not shown.
                commentSubModel = subItemModel;
                subId = subItemModel.getId();
                if (!SCUserInfoConfig.isCheckPass()) {
                    needAuthDialog();

                } else {
                    showCommentDialog(subId);
                }
            }

            @Override
            public void shareClick(SCSubModel subItemModel, List<String> values) {
                // When the item has no title, a fallback is built from the series name, or from
                // the brand name when the series name is null.
                String title = "";
                if (StringUtils.isEmpty(subItemModel.getTitle())) {
                    if (subItemModel.getSeriesName() == null) {
                        title = "急求一台" + subItemModel.getBrandName() + " 有车的兄弟赶紧联系我！！";
                    } else {
                        title = "急求一台" + subItemModel.getSeriesName() + " 有车的兄弟赶紧联系我！！";
                    }
                } else {
                    title = subItemModel.getTitle();
                }
                // Joins the values with commas and drops the trailing comma. For example,
                // ["a","b"] gives "a,b", while a null or empty list gives "".
                StringBuffer sf = new StringBuffer();
                if (values != null && values.size() > 0) {
                    for (String value : values) {
                        sf.append(value);
                        sf.append(",");
                    }
                }
                if (sf.length() > 0) {
                    sf.deleteCharAt(sf.length() - 1);
                }
                String url = SCAppConfig.URL_SUB_SHARE + "?id=" + subItemModel.getId() ;
                SCShareDialogFragment shareDialogFragment;
                shareDialogFragment = SCShareDialogFragment.newInstance(new ShareObj.ShareObjBuilder(title, sf.toString(), url)
                        .dataMerchantId(SCUserInfoConfig.getUserinfo().getMerchantId())
                        .shareImage(SCImageUrlUtils.appendImageUrl(subItemModel.getMerchantLogoPic()))
                        .build(), false);
                shareDialogFragment.showAllowingStateLoss(SCSubListFragment.this);
            }
        });

        // mTotalDy accumulates every vertical scroll delta. The back-to-top button shows while the
        // total is above 0; for example, scrolling down 300 and back up 300 gives 0 and hides it.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTotalDy += dy;
                if (mTotalDy > 0) {
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
        // getData must run first so that filters from the arguments go into the first request.
        // Only this first call passes loadingView so the loading layout is shown; later reloads
        // pass null.
        getData();
        getApi(loadingView);//发送接口

        // provinceName is only set by getData, so the label changes only when the arguments
        // supplied one.
        if (!StringUtils.isEmpty(provinceName)) {
            tvSelectUnion.setText(provinceName);
        }
    }

    private void getData() {
        if (getArguments() != null) {
            // Bundle.getLong gives 0 for a missing key. Only species is turned back into null
            // here; brand and series keep 0 until getApi maps them.
            brand = getArguments().getLong("brand");
            series = getArguments().getLong("series");
            species = getArguments().getLong("species");
            if (species == 0) {
                species = null;
            }
            // A missing key reads as 0 and is then stored as null. For example, with no "priceMin"
            // argument, priceMin ends up null.
            mileageMin = getArguments().getInt("mileageMin", 0);
            mileageMax = getArguments().getInt("mileageMax", 0);
            mileageMin = mileageMin == 0 ? null : mileageMin;
            mileageMax = mileageMax == 0 ? null : mileageMax;
            priceMax = getArguments().getInt("priceMax", 0);
            priceMin = getArguments().getInt("priceMin", 0);
            priceMin = priceMin == 0 ? null : priceMin;
            priceMax = priceMax == 0 ? null : priceMax;
            carAgeMin = getArguments().getInt("carAgeMin", 0);
            carAgeMax = getArguments().getInt("carAgeMax", 0);
            carAgeMin = carAgeMin == 0 ? null : carAgeMin;
            carAgeMax = carAgeMax == 0 ? null : carAgeMax;
            innerColor = getArguments().getString("innerColor");
            outerColor = getArguments().getString("outerColor");
            // A non-zero provinceId also seeds provinces with that single id; for example, 12
            // gives "12".
            provinceId = getArguments().getLong("provinceId");
            if (provinceId == 0) {
                provinceId = null;
            } else {
                provinces = String.valueOf(provinceId);
            }
            provinceName = getArguments().getString("provinceName");
            // Both flags default to false when the arguments do not set them.
            isCar = getArguments().getBoolean("isCar", false);
            isNeedMerchantIds = getArguments().getBoolean("needMerchantIds", false);
        }
    }

    /**
     * Returns without doing anything when the fragment is detached. The support action bar is only
     * installed when the host is an AppCompatActivity.
     */
    private void initToolbar() {

        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));

            compatActivity.setSupportActionBar(toolbar);
            compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 展示给求购留言的dialog
     */
    private void showCommentDialog(final Long id) {
        // The send callback posts a reply for the captured id, with 1 in the argument position
        // where the car-share reply uses 2. Success arrives in onSuccess as url_add_reply.
        SCCommentDialog dialog = new SCCommentDialog("我有资源，我来留言", false, new SCCommentDialog.SendListener() {
            @Override
            public void sendComment(String value) {
                SCApiManager.instance().addReply(SCSubListFragment.this, id, 1, 1, null, null, null
                        , SCUserInfoConfig.getUserinfo().getUserId()
                        , SCUserInfoConfig.getUserinfo().getFullname()
                        , SCUserInfoConfig.getUserinfo().getMerchantId()
                        , SCUserInfoConfig.getUserinfo().getMerchantName()
                        , value
                        , 1, SCUserInfoConfig.getUserinfo().getUsername()
                        , SCSubListFragment.this);
            }

            @Override
            public void toPhone() {
                // Uses the item that commentClick stored before it opened this dialog.
                phone = commentSubModel.getPhone();
                callPhone();
            }

            @Override
            public void shareCar() {
                Bundle bundle = new Bundle();
                // series and species go into the bundle only when non-null, because putLong takes
                // a primitive and unboxing null would throw. The chosen car comes back in the
                // CAR_SHARE_CODE branch of onActivityResult.
                bundle.putLong("brand", commentSubModel.getBrand());
                if (commentSubModel.getSeries() != null) {
                    bundle.putLong("series", commentSubModel.getSeries());
                }
                if (commentSubModel.getSpecies() != null) {
                    bundle.putLong("species", commentSubModel.getSpecies());
                }
                bundle.putString("brandName", commentSubModel.getBrandName());
                bundle.putString("seriesName", commentSubModel.getSeriesName());
                bundle.putString("speciesName", commentSubModel.getSpeciesName());
                startFragmentForResult(SCSubListFragment.this, SCCarOnSaleListFragment.class, bundle, CAR_SHARE_CODE);
                SCMobclickUtil.onEvent(getContext(), "Company_Zaikucheliang");
            }
        });
        // The dialog is shown with the activity's fragment manager, so getActivity() must be
        // non-null here.
        dialog.show(getActivity().getSupportFragmentManager(), "comment");
    }

    private static final int CAR_SHARE_CODE = 10001;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;
    /**
     * Created lazily on the first permanent denial and reused for later ones.
     */
    SCConfirmDialogFragment confirmDialog;

    private SCSubModel commentSubModel;

    /**
     * Shows a confirmation dialog with the number. On confirm, it logs an analytics event and
     * opens the dialer.
     */
    private void callPhone() {
        SCCallDialogFragment callDialogFragment = new SCCallDialogFragment();
        callDialogFragment.addValues("content", phone);
        callDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
        callDialogFragment.commitAddValues();
        callDialogFragment.showAllowingStateLoss(this);
        callDialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // Only the ids that are non-null are added to the event. targetPage is always
                // added, even when commentSubModel is null.
                Map<String, String> attributes = new HashMap<String, String>();
                if (commentSubModel != null) {
                    if (commentSubModel.getMerchantId() != null) {
                        attributes.put("seekingMerchantId", commentSubModel.getMerchantId().toString());
                    }
                    if (commentSubModel.getBrand() != null) {
                        attributes.put("brand", commentSubModel.getBrand().toString());
                    }
                    if (commentSubModel.getSeries() != null) {
                        attributes.put("series", commentSubModel.getSeries().toString());
                    }

                }
                attributes.put("targetPage", "app:purchases");
                SCMobclickUtil.onEvent(getContext(), "SeekCarReplyCallNew", attributes);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

        });
    }

    /**
     * The value returned by the car list screen, sent as the reply content in the CAR_SHARE_CODE
     * branch.
     */
    private String paramsString;
    private List<Long> mustNotMerchantIds = new ArrayList<>();

    /**
     * The two branches differ only in how values are mapped. The car branch maps species or
     * provinceId of 0 to null and passes the ranges as they are. The other branch multiplies each
     * non-null price and mileage bound by 10000 (priceMin 5 becomes 50000) and passes species and
     * provinceId unchanged. Both branches map a brand or series of 0 to null, which covers the 0
     * values getData stores.
     */
    private void getApi(LayoutLoadingView loadingView) {
        // When needed, the caller's own merchant id is added to the exclusion list. Otherwise the
        // list is set to null so that no exclusion is sent.
        if (isNeedMerchantIds) {
            mustNotMerchantIds.add(SCUserInfoConfig.getUserinfo().getMerchantId());//排除自己的数据
        } else {
            mustNotMerchantIds = null;
        }
        if (isCar) {
            SCApiManager.instance().getSubList(this, loadingView, null,
                    SCUserInfoConfig.getUserinfo().getMerchantId(), //商家id
                    pageNo, SCAppConfig.PAGESIZE, //分页参数
                    brand != null && brand != 0 ? brand : null,//品牌
                    series != null && series != 0 ? series : null,//车系
                    species != null && species != 0 ? species : null,//车型
                    carAgeMin, carAgeMax,//车龄
                    mileageMin == null ? null : mileageMin,//最小里程
                    mileageMax == null ? null : mileageMax,//最大里程
                    priceMin == null ? null : priceMin,//最小价格
                    priceMax == null ? null : priceMax,//最大价格
                    keyword,//关键字
                    provinces,//多个省id,以逗号分隔
                    innerColor,
                    outerColor,
                    provinceId == null || provinceId == 0 ? null : provinceId,
                    mustNotMerchantIds,
                    this);
        } else {
            SCApiManager.instance().getSubList(this, loadingView, null,
                    SCUserInfoConfig.getUserinfo().getMerchantId(), //商家id
                    pageNo, SCAppConfig.PAGESIZE, //分页参数
                    brand != null && brand != 0 ? brand : null,//品牌
                    series != null && series != 0 ? series : null,//车系
                    species,//车型
                    carAgeMin, carAgeMax,//车龄
                    mileageMin == null ? null : mileageMin * 10000,//最小里程
                    mileageMax == null ? null : mileageMax * 10000,///最大里程
                    priceMin == null ? null : priceMin * 10000,//最小价格
                    priceMax == null ? null : priceMax * 10000,//最大价格
                    keyword,//关键字
                    provinces,//多个省id,以逗号分隔
                    innerColor,
                    outerColor,
                    provinceId,
                    mustNotMerchantIds,
                    this);
        }
    }


    /**
     * Builds a preselected entry with a null id, the form a no-limit choice takes.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {//添加不限
        SCSelectItemModel itemModel = new SCSelectItemModel();
        itemModel.setSelect(true);
        itemModel.setName("不限");
        itemModel.setId(null);
        return itemModel;
    }

    /**
     * Resetting to page 1 makes setRequestResult replace the rows instead of appending them.
     */
    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getApi(null);//发送接口
    }

    @Override
    protected void onLoadMoreListener() {
        // When the last response reported no further pages, the load-more request is ignored.
        if (isCanLoadMore) {
            pageNo += 1;
            getApi(null);//发送接口
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_sub_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * The more-pages flag comes from the response's own numbers. For example, page 2 with size 20
     * and a total of 45 gives 40 < 45, which is true; page 3 gives 60 < 45, which is false. On
     * page 1 the data is replaced; on later pages it is appended.
     */
    private void setRequestResult(SCSubListResponse subListResponse) {
        isCanLoadMore = subListResponse.getPageNo() * subListResponse.getPageSize() < subListResponse.getTotalSize();
        List<SCSubModel> sublist = subListResponse.getResultList();
        if (pageNo == 1) {
            listAdapter.setNewData(sublist);
            listAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            listAdapter.notifyDataChangedAfterLoadMore(sublist, isCanLoadMore);
            listAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    private int mTotalDy;

    /**
     * A reply result only bumps the count locally. A list result with a null body, a null list or
     * an empty list unlocks the layout and shows the empty view; otherwise the layout shows the
     * content, locks it, and then applies the rows. The pull-down indicator is stopped for either
     * list outcome.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel baseResponseModel) {
        if (messageId == R.string.url_add_reply) {
            // The reply count is bumped on commentSubModel, the item last passed to commentClick or
            // callBackClick, and the list is redrawn without reloading.
            commentSubModel.setReplies(commentSubModel.getReplies() + 1);
            listAdapter.notifyDataSetChanged();
        } else if (messageId == R.string.url_sub_list) {
            SCSubListResponse subListResponse = (SCSubListResponse) baseResponseModel.getData();
            if (subListResponse == null || subListResponse.getResultList() == null || subListResponse.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty),
                        ResourceUtils.getString(getContext(), R.string.no_data), "");
            } else {
                loadingView.showContent();
                loadingView.setIsLockContent(true);
                setRequestResult(subListResponse);
            }
            completePullDownRefresh();
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        // Only list failures are handled; reply failures are ignored here. When content is already
        // visible, a toast is enough. Otherwise the error view gets a retry button that reloads
        // with the loading view again.
        if (messageId == R.string.url_sub_list) {
            completePullDownRefresh();
            if (loadingView.isContent()) {
                ToastShowUtils.showFailedToast(errorMsg);
            } else {
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApi(loadingView);
                    }
                });
            }
        }
    }

    /**
     * On confirm, a non-null, non-zero merchant status opens the certification result screen with
     * that status; otherwise it opens the company auth screen. Cancel does nothing.
     */
    private void needAuthDialog() {
        SCDoubleDialog doubleDialog = new SCDoubleDialog();
        doubleDialog.addValues("title", "提示");
        doubleDialog.addValues("content", "      您尚未完成实名认证，请先申请实名认证。     ");
        doubleDialog.addValues("btn", "立即认证");
        doubleDialog.addValues("btn2", "放弃求购");
        doubleDialog.commitAddValues();
        doubleDialog.showAllowingStateLoss(this);
        doubleDialog.setConfirmListener(new SCDoubleDialog.ConfirmListener() {
            @Override
            public void confim() {
                if (SCUserInfoConfig.getUserinfo().getMerchantStatus() != null && SCUserInfoConfig.getUserinfo().getMerchantStatus() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", SCUserInfoConfig.getUserinfo().getMerchantStatus());
                    startFragment(SCSubListFragment.this, SCCertificationResultFragment.class, bundle);
                } else {
                    startFragment(SCSubListFragment.this, SCCompanyAuthFragment.class);
                }
            }

            @Override
            public void cancle() {
            }
        });

    }

    @OnClick({R.id.ivMenuOperator, R.id.llSearch, R.id.llSelectBrand, R.id.llSelectMore, R.id.llSelectUnion, R.id.tvNewMessage, R.id.iv_my_ask_buy, R.id.ivTop})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivTop:
                getRecyclerView().smoothScrollToPosition(0);
                break;
            case R.id.iv_my_ask_buy:
                // Returning from this screen with RESULT_OK reloads the list through the
                // REQUEST_FOR_ADD_SUB branch.
                startFragmentForResult(this, SCSubMyListFragment.class, null, REQUEST_FOR_ADD_SUB);
                break;
            case R.id.tvNewMessage:
                // Opening the message list hides the badge and resets the push counter.
                Bundle bundle = new Bundle();
                bundle.putInt("msgType", SCAppConfig.MESSAGE_TYPE_SUB);
                startFragment(this, SCMessageCarFragment.class, bundle);
                tvNewMessage.setVisibility(View.GONE);
                messageCount = 0;
                break;
            case R.id.ivMenuOperator:
                // Only a member class above 10 may create a request; for example, class 10 is sent
                // elsewhere. The fallback is the annual-fee screen when a merchant status is set,
                // and the auth screen otherwise.
                if (SCUserInfoConfig.getMemberClass() > 10) {
                    startFragmentForResult(this, SCBuyingEditFragment.class, new Bundle(), REQUEST_FOR_ADD_SUB);
                } else {
                    if (SCUserInfoConfig.getUserinfo().getMerchantStatus() != null && SCUserInfoConfig.getUserinfo().getMerchantStatus() != 0) {
                        startFragment(this, SCMemberPayAnnualFeeFragment.class);
                    } else {
                        startFragment(this, SCCompanyAuthFragment.class);
                    }
                }

                break;
            case R.id.llSearch:
                // The current search text is passed on so the search screen opens with it. The (0,
                // 0) transition turns off the activity animation.
                Bundle bundleSearch = new Bundle();
                bundleSearch.putString("keyword", tvSearch.getText().toString());
                bundleSearch.putInt("carFrom", SCAppConfig.CAR_FROM_SUB);
                startFragmentForResult(this, SCSearchFragment.class, bundleSearch, REQUEST_FOR_KEYWORD);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.llSelectBrand:
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectMore:
                Bundle bundle1 = new Bundle();
                // Only non-null bounds are put, so the child screen sees a missing key rather than
                // a value for an unset limit. The colors and isCar are always passed.
                if (priceMin != null) {
                    bundle1.putInt("priceMin", priceMin);
                }
                if (priceMax != null) {
                    bundle1.putInt("priceMax", priceMax);
                }
                if (carAgeMin != null) {
                    bundle1.putInt("carAgeMin", carAgeMin);
                }
                if (carAgeMax != null) {
                    bundle1.putInt("carAgeMax", carAgeMax);
                }
                if (mileageMin != null) {
                    bundle1.putInt("mileageMin", mileageMin);
                }
                if (mileageMax != null) {
                    bundle1.putInt("mileageMax", mileageMax);
                }
                bundle1.putString("outerColor", outerColor);
                bundle1.putString("innerColor", innerColor);
                bundle1.putBoolean("isCar", isCar);
                startFragmentForResult(this, SCBuyingSelectMoreFragment.class, bundle1, REQUEST_FOR_MORE);
                break;
            case R.id.llSelectUnion:
                Bundle bundle2 = new Bundle();
                // Passes the comma-joined province ids as they stand. It may be null.
                bundle2.putString("provinces", provinces);
                if (index == 0) {
                    bundle2.putString("provinceName", provinceName);
                }
                startFragmentForResult(this, SCBuyingAreaSelectFragment.class, bundle2, REQUEST_FOR_AREA);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, but super is called for every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_KEYWORD) {//返回的关键字查询
                // The keyword and brand filters replace each other: a keyword result clears brand,
                // series and species, and a brand result clears the keyword.
                keyword = data.getStringExtra("key");
                tvSearch.setText(keyword);
                pageNo = 1;
                brand = null;
                series = null;
                species = null;

                getApi(null);//传入关键字检索
            } else if (requestCode == REQUEST_FOR_ADD_SUB) {
                // This reload keeps the current pageNo.
                getApi(null);//传入关键字检索
            } else if (requestCode == REQUEST_FOR_BRAND) {//返回的汽车品牌信息
                Bundle bundle = data.getExtras();
                ItemBean brandItem = (ItemBean) bundle.getSerializable("brand");
                ItemBean seriesItem = (ItemBean) bundle.getSerializable("series");
                ItemBean speciesItem = (ItemBean) bundle.getSerializable("species");

                // A missing ItemBean clears that level of the brand filter.
                brand = brandItem == null ? null : brandItem.getId();
                series = seriesItem == null ? null : seriesItem.getId();
                species = speciesItem == null ? null : speciesItem.getId();
                keyword = null;
                tvSearch.setText(null);
                pageNo = 1;
                getApi(null);//传入关键字检索
            } else if (requestCode == REQUEST_FOR_MORE) {//返回的更多筛选条件
                // isCar is replaced by the child's choice, which changes how the next getApi
                // scales the ranges. Zero values are mapped to null, as in getData.
                isCar = data.getBooleanExtra("isCar", false);
                priceMin = data.getIntExtra("priceMin", 0);
                priceMax = data.getIntExtra("priceMax", 0);
                priceMin = priceMin == 0 ? null : priceMin;
                priceMax = priceMax == 0 ? null : priceMax;
                carAgeMin = data.getIntExtra("carAgeMin", 0);
                carAgeMax = data.getIntExtra("carAgeMax", 0);
                carAgeMin = carAgeMin == 0 ? null : carAgeMin;
                carAgeMax = carAgeMax == 0 ? null : carAgeMax;
                mileageMin = data.getIntExtra("mileageMin", 0);
                mileageMax = data.getIntExtra("mileageMax", 0);
                mileageMin = mileageMin == 0 ? null : mileageMin;
                mileageMax = mileageMax == 0 ? null : mileageMax;
                innerColor = data.getStringExtra("innerColor");
                outerColor = data.getStringExtra("outerColor");
                pageNo = 1;
                getApi(null);//传入关键字检索
            } else if (requestCode == REQUEST_FOR_AREA) {
                // With several areas, the label shows the first name plus a suffix, and provinces
                // becomes the comma-joined ids; for example, ids 3, 7 and 9 give "3,7,9", with
                // index raised twice. A single entry with a null id clears both provinces and
                // provinceId; a single non-null id becomes provinces.
                List<ItemBean> itemBeen = (List<ItemBean>) data.getSerializableExtra("area");
                if (itemBeen.size() > 1) {
                    tvSelectUnion.setText(itemBeen.get(0).getName() + "等");
                    for (int i = 0; i < itemBeen.size(); i++) {
                        if (i == 0) {
                            provinces = String.valueOf(itemBeen.get(0).getId());
                        } else {
                            index++;
                            provinces = provinces + "," + itemBeen.get(i).getId();
                        }
                    }
                } else {
                    tvSelectUnion.setText(itemBeen.get(0).getName());
                    if (itemBeen.get(0).getId() == null) {
                        provinces = null;
                        provinceId = null;
                    } else {
                        provinces = String.valueOf(itemBeen.get(0).getId());
                    }
                }
                pageNo = 1;
                getApi(null);//传入关键字检索
            } else if (requestCode == CAR_SHARE_CODE) {
                // Sends the selected car parameters as a reply to subId, with 2 in the position
                // where a text reply uses 1.
                paramsString = data.getExtras().getString("paramsString");
                SCApiManager.instance().addReply(this, subId, 1, 1, null, null, null
                        , SCUserInfoConfig.getUserinfo().getUserId()
                        , SCUserInfoConfig.getUserinfo().getFullname()
                        , SCUserInfoConfig.getUserinfo().getMerchantId()
                        , SCUserInfoConfig.getUserinfo().getMerchantName()
                        , paramsString
                        , 2, SCUserInfoConfig.getUserinfo().getUsername()
                        , SCSubListFragment.this);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // Without an activity, the reload is posted through a Handler on the calling thread, which
        // must have a Looper, and then reaches mainHandle. With an activity, the reload runs on
        // the UI thread.
        if (getActivity() == null) {
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getApi(null);
                }
            });

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // For the call permission, the first denied entry whose rationale should not be shown
            // opens the settings dialog, and the loop stops there.
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL: {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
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
    }


    /**
     * Nothing runs when the call permission is granted.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {

    }

    /**
     * Both a denial and a never-ask-again denial end with the same tip toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations from onCreateListView are removed. The push observer must be the same
        // stored instance that was registered.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST, this);
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST_PUSH, pushObserver);
    }
}
