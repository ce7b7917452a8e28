/*
 * Shows one merchant's detail page. It takes the merchant id from the arguments or from the
 * logged-in user and requests the company details. On success it fills the header (logo, name,
 * address, badges, rating, sales counts), builds three tabs backed by a ViewPager, and fills a
 * horizontal list of the merchant's unions. The loaded detail is kept in `response`, and the union
 * checks, the share flow and the badge click handlers all read it, so they do nothing useful
 * before the first successful load. Tapping share requests a short URL, and both its success and
 * its failure open a business-card dialog.
 */
package com.fenrolia.sc.ui.company.business;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.business.adapter.SCBusinessViewpagerAdapter;
import com.fenrolia.sc.ui.company.business.adapter.SCUnioAdapter;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.my.dialog.SCBusinessCardDialogFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.willy.ratingbar.BaseRatingBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Network results from both the details request and the short-URL request come back through
 * onSuccess/onFail. The requestCode, a string resource id, tells the two requests apart; the cache
 * callback is left empty.
 */
public class SCBusinessDetailsFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tab_company)
    TabLayout tabCompany;
    @BindView(R.id.vp_company)
    ViewPager vpCompany;
    /**
     * These two are not bound by ButterKnife; initView looks them up with findViewById, so they
     * are null before initView runs.
     */
    TextView tvName;
    TextView tvAddress;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.bar_car)
    BaseRatingBar barCar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_moth_num)
    TextView tvMothNum;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    /**
     * Holds the tab titles built in setTab; the same list is handed to the pager adapter.
     */
    private List<String> types = new ArrayList<>();
    private SCBusinessViewpagerAdapter adapter;
    /**
     * Comes from the "merchantId" argument, which Bundle.getLong turns into 0 when the key is
     * absent, or from the viewer's own merchant when there are no arguments.
     */
    private long merchantId;
    private SCUnioAdapter unioAdapter;
    private Long unionId;
    /**
     * Stored when the options menu is created; it stays null until then, so onSuccess checks for
     * null before hiding the share item.
     */
    private Menu aMenu;
    /**
     * The URL given to the business-card dialog; it is either the short URL from the server or the
     * fallback built in onFail.
     */
    private String url;
    /**
     * Holds the last merchant detail that loaded with non-null data; it is null until then.
     */
    SCMerchantDetailModel response;

    @BindView(R.id.iv_bao_zheng_jin)
    ImageView ivBaoZhengJin;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_member_class)
    ImageView ivMemberClass;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_business_details;
    }

    /**
     * The order matters: getData must set merchantId before getCompanyApi sends it in the request.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("商家主页");
        // Starts with an empty list; onSuccess replaces the data once unions arrive.
        unioAdapter = new SCUnioAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager);
        rvTab.setAdapter(unioAdapter);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAddress = (TextView) findViewById(R.id.tv_address);


        // The rating bar only displays the score and ignores user input.
        barCar.setScrollable(false);
        getData();
        getCompanyApi(loadingView);

        // Selecting any tab other than the first broadcasts a refresh of the details car-list page
        // type.
        tabCompany.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() != 0) {
                    SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_DETAILS_CAR_LIST);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * With arguments present, a missing "merchantId" key yields 0; without arguments, the viewer's
     * own merchant id is used, so the page shows the viewer's own shop.
     */
    private void getData() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchantId");

        } else {
            merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        }
    }

    /**
     * Returns true when any union id of the viewed merchant equals any union id of the logged-in
     * user. The break leaves only the inner loop, which does not change the result. Example:
     * merchant unions [5, 8] and user unions [8] give true at i = 1. Needs response to be loaded.
     */
    private boolean isMyUnionCar() {

        boolean isMyCar = false;
        if (SCUserInfoConfig.getUserinfo() != null && response.getScUnions() != null) {

            if (SCUserInfoConfig.getUserinfo().getScUnions() != null) {
                for (int i = 0; i < response.getScUnions().size(); i++) {
                    for (int j = 0; j < SCUserInfoConfig.getUserinfo().getScUnions().size(); j++) {
                        if (response.getScUnions().get(i).getUnionId().equals(SCUserInfoConfig.getUserinfo().getScUnions().get(j).getUnionId())) {
                            isMyCar = true;
                            break;
                        }
                    }
                }
            }

        }
        return isMyCar;
    }

    /**
     * Does the same match as isMyUnionCar, but only for a viewer whose isUserBroker is exactly 1,
     * and it compares against the user's broker unions instead of the user's member unions.
     */
    private boolean isBrokerUnionCar() {

        boolean isBrokerCar = false;
        if (SCUserInfoConfig.getUserinfo() != null &&
                SCUserInfoConfig.getUserinfo().getIsUserBroker() != null &&
                SCUserInfoConfig.getUserinfo().getIsUserBroker() == 1) {
            if (response.getScUnions() != null && SCUserInfoConfig.getUserinfo().getBrokerUnions() != null) {
                for (int i = 0; i < response.getScUnions().size(); i++) {
                    for (int j = 0; j < SCUserInfoConfig.getUserinfo().getBrokerUnions().size(); j++) {
                        if (response.getScUnions().get(i).getUnionId().equals(SCUserInfoConfig.getUserinfo().getBrokerUnions().get(j).getUnionId())) {
                            isBrokerCar = true;
                            break;
                        }
                    }
                }
            }
        }

        return isBrokerCar;
    }


    /**
     * Decides whether the viewer may keep the share item. It first rejects nothing and returns
     * true when the viewer is in an office or honor union and the merchant has an official union
     * or a type-2 union. Failing that, a shared union grants access. A broker-union match grants
     * access when the quarantine flag is set, and otherwise only with the car-merchant-info
     * permission. Example: no official or type-2 union, no shared union, a broker match, no
     * quarantine and no permission give false.
     */
    private boolean isInOneUnion() {
        int isOffice = 0;
        int unionType = 0;
        if (response.getScUnions() != null && response.getScUnions().size() > 0) {

            for (int i = 0; i < response.getScUnions().size(); i++) {
                // isOffice ends as 0 or 1, and unionType below ends as 0 or 2, so each loop only
                // records whether any union matched.
                if (response.getScUnions().get(i).getIsOfficial() == 1) {
                    isOffice = response.getScUnions().get(i).getIsOfficial();
                }
            }
        }

        if (response.getScUnions() != null && response.getScUnions().size() > 0) {

            for (int i = 0; i < response.getScUnions().size(); i++) {
                if (response.getScUnions().get(i).getUnionType() == 2) {
                    unionType = response.getScUnions().get(i).getUnionType();
                }
            }
        }

        if ((SCUserInfoConfig.isOfficeUnion() || SCUserInfoConfig.isHornorUnions()) && (isOffice == 1 || unionType == 2)) {
            return true;
        }

        if (isMyUnionCar()) {
            return true;
        } else if (isBrokerUnionCar()) {
            if (SCUserInfoConfig.IsQuarantine()) {
                return true;
            } else {
                if (!SCPermissionsConfig.isCarMerchantInfo()) {
                    return false;
                } else {
                    return true;
                }
            }

        } else {
            return false;
        }
    }

    /**
     * Cached results are ignored; only live network responses update this page.
     */
    @Override
    public void onLoadCache(int requestCode, BaseResponseModel baseResponseModel) {

    }

    @Override
    public void onSuccess(int requestCode, BaseResponseModel baseResponseModel) {
        switch (requestCode) {
            case R.string.ur_company_details:
                // Each successful details response replaces the stored model that the other
                // methods read.
                response = (SCMerchantDetailModel) baseResponseModel.getData();
                if (response != null) {
                    // A frozen broker loses the first menu item (the inflated share menu) unless
                    // the merchant shares one of the broker's own unions.
                    if (SCUserInfoConfig.isBrokerFreeze()) {
                        if (!isMyUnionCar()) {
                            if (aMenu != null && aMenu.getItem(0) != null) {
                                aMenu.getItem(0).setVisible(false);
                            }
                        }
                    } else {

                        // Other viewers who fail isInOneUnion still see share on their own
                        // merchant's page; a viewer with no merchant id loses it in that case.
                        if (!isInOneUnion()) {
                            if (SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
                                if (!SCUserInfoConfig.getUserinfo().getMerchantId().equals(merchantId)) {
                                    if (aMenu != null && aMenu.getItem(0) != null)
                                        aMenu.getItem(0).setVisible(false);
                                }
                            } else {
                                if (aMenu != null && aMenu.getItem(0) != null) {
                                    aMenu.getItem(0).setVisible(false);
                                }
                            }

                        }
                    }
                    if (response.getIsMarginMerchant() == 1) {
                        ivBaoZhengJin.setVisibility(View.VISIBLE);
                    } else {
                        ivBaoZhengJin.setVisibility(View.GONE);
                    }
                    if (response.getIsScBrand() == 1) {
                        ivBrand.setVisibility(View.VISIBLE);
                    } else {
                        ivBrand.setVisibility(View.GONE);
                    }
                    // Only classes above 10 show a badge, and 20, 30 and 40 each pick an image;
                    // any other value above 10 shows the view with the image it already had.
                    if (response.getMemberClass() > 10) {
                        ivMemberClass.setVisibility(View.VISIBLE);
                        if (response.getMemberClass() == 20) {
                            ivMemberClass.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                        } else if (response.getMemberClass() == 30) {
                            ivMemberClass.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                        } else if (response.getMemberClass() == 40) {
                            ivMemberClass.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                        }
                    } else {
                        ivMemberClass.setVisibility(View.GONE);
                    }
                    // The listener reads response when tapped, so it passes the most recently
                    // loaded member class.
                    ivMemberClass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("memberClass", response.getMemberClass());
                            startFragment(SCBusinessDetailsFragment.this, SCMemberLevelFragment.class, bundle);
                        }
                    });
                    // A score of exactly 0 shows the no-rating text at 14sp instead of a number.
                    if (response.getAttribute().getTotalScore() == 0) {
                        tvStar.setText("暂无评分");
                        tvStar.setTextSize(14);
                    } else {
                        // Rounds to one decimal. For example, 4.46 becomes round(44.6) = 45, then
                        // 45 / 10f = 4.5.
                        float data = Math.round(response.getAttribute().getTotalScore() * 10) / 10f;
                        tvStar.setText(data + "");
                    }

                    // The authentication number row becomes visible only for a non-null, non-empty
                    // code; otherwise it keeps its layout visibility.
                    if (response.getAuthenCode() != null && !StringUtils.isEmpty(response.getAuthenCode())) {
                        tvNo.setVisibility(View.VISIBLE);
                        tvNo.setText("认证编号：" + response.getAuthenCode());
                    }
                    barCar.setRating(response.getAttribute().getTotalScore());
                    tvMothNum.setText(response.getAttribute().getSaleNum() + "台");
                    tvAllNum.setText(response.getAttribute().getAssistSaleNum() + "台");


                    // setTab appends to types and adds tabs on every successful load, and it reads
                    // isMyUnionCar, which is why response is assigned before this point.
                    setDetail(response);
                    setTab(response);
                    // An empty or null union list leaves the adapter's current data unchanged.
                    if (response.getScUnions() != null && response.getScUnions().size() != 0) {
                        unioAdapter.setNewData(response.getScUnions());
                    }

                } else {
                    // With null data the loading view locks the content area.
                    loadingView.setIsLockContent(true);
                }
                break;
            // A short URL arrived, so it is stored and the card dialog opens right away.
            case R.string.url_short_url:

                url = (String) baseResponseModel.getData();

                setShareCard();
                break;
        }

    }

    /**
     * Every failure shows a toast. A failed short-URL request still opens the card using the base
     * card URL, which gets a merchantId query only when the viewer owns the shown merchant. Unless
     * that branch returns early for a missing response, the loading view then gets a retry button
     * that re-requests the details.
     */
    @Override
    public void onFail(int requestCode, String responseCode, String errorMessage) {
        ToastShowUtils.showFailedToast(errorMessage);
        if (requestCode == R.string.url_short_url) {
            url = SCAppConfig.URL_BUSINESS_CARD;
            if (response == null) {
                return;
            }
            if (SCUserInfoConfig.getUserinfo().getMerchantId().equals(response.getMerchantId())) {
                url = url + "?merchantId=" + SCUserInfoConfig.getUserinfo().getMerchantId();
            }
            setShareCard();
        }

        if (loadingView != null) {
            loadingView.setOnErrorButtonClickListener("点击重试", v -> getCompanyApi(loadingView));
        }
    }


    /**
     * Share only starts the short-URL request; the dialog opens later from onSuccess or onFail.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuShare) {
            getShortUrl();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the menu so onSuccess can hide its first item once the union checks can run.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);

        aMenu = menu;

    }

    /**
     * Does nothing until details have loaded. It hands the dialog the model and the current url,
     * then shows it even if the fragment state has already been saved.
     */
    private void setShareCard() {
        if (response == null) {
            return;
        }
        SCBusinessCardDialogFragment businessCardDialogFragment = new SCBusinessCardDialogFragment();
        businessCardDialogFragment.addValues("model", response);
        businessCardDialogFragment.addValues("url", url);
        businessCardDialogFragment.commitAddValues();
        businessCardDialogFragment.showAllowingStateLoss(this);
    }

    /**
     * Called from onSuccess and from onPageRefresh. The logo loads rounded with a default
     * placeholder, and the address joins province, city, district and street through
     * StringUtils.addString.
     */
    private void setDetail(SCMerchantDetailModel response) {
        GlideUtil.loadRoundImg(getContext(), response.getMerchantLogoPic(), imgLogo, R.mipmap.pic_default_company_logo_round);

        tvName.setText(response.getMerchantName());
        tvAddress.setText(StringUtils.addString(response.getProvinceName(), response.getCityName(), response.getDistrictName(), response.getAddress()));

    }

    /**
     * Builds three titles: the on-sale count, the evaluation count and a fixed merchant-info
     * label. For example, onSaleNum 12 gives "12台在售". The adapter receives merchantId, the
     * isMyUnionCar result at this moment, and the whole model.
     */
    private void setTab(SCMerchantDetailModel data) {

        types.add(data.getAttribute().getOnSaleNum() + "台在售");
        types.add(data.getAttribute().getEvaluateNum() + "条评价");
        types.add("商家信息");

        for (int i = 0; i < types.size(); i++) {
            tabCompany.addTab(tabCompany.newTab().setText(types.get(i)));
        }
        adapter = new SCBusinessViewpagerAdapter(getChildFragmentManager(), types, merchantId, isMyUnionCar(), data);
        vpCompany.setAdapter(adapter);
        vpCompany.setOffscreenPageLimit(0);

        // reflex posts its work, so it runs after the tabs below are set up from the adapter.
        reflex(tabCompany);
        tabCompany.setupWithViewPager(vpCompany);
        tabCompany.setTabsFromPagerAdapter(adapter);

    }


    /**
     * The loading view goes along with the request so that it can reflect loading and error
     * states. This fragment is passed both as host and as listener, so results come back to
     * onSuccess/onFail.
     */
    private void getCompanyApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().getCompanyDetails(this, loadingView, merchantId, this);
    }

    /**
     * Builds the long card URL. When the viewer owns the shown merchant, both ids are the viewer's
     * merchant id and shareUserId is added. Otherwise both ids are the shown merchant's, e.g.
     * "?merchantId=42&shareMerchantId=42". It returns silently before details have loaded.
     */
    private void getShortUrl() {
        String shareCard = SCAppConfig.URL_BUSINESS_CARD;
        if (response == null) {
            return;
        }
        if (SCUserInfoConfig.getUserinfo().getMerchantId() != null && SCUserInfoConfig.getUserinfo().getMerchantId().equals(response.getMerchantId())) {

            shareCard = shareCard + "?merchantId=" + SCUserInfoConfig.getUserinfo().getMerchantId() + "&shareMerchantId=" + SCUserInfoConfig.getUserinfo().getMerchantId() + "&shareUserId=" + SCUserInfoConfig.getUserinfo().getUserId();
        } else {

            shareCard = shareCard + "?merchantId=" + response.getMerchantId() + "&shareMerchantId=" + response.getMerchantId();
        }
        SCApiManager.instance().getShortUrl(this, shareCard, this);
    }

    /**
     * Rebinds only the logo, name and address from the broadcast's "model" extra; response, the
     * tabs and the badges stay as they were.
     */
    @Override
    public void onPageRefresh(Bundle bundle) {
        SCMerchantDetailModel model = (SCMerchantDetailModel) bundle.getSerializable("model");
        setDetail(model);
    }

    /**
     * The tip text is chosen by comparing the anchor's identity: the deposit badge, the brand
     * badge, or any other view. The content is measured with unspecified specs before the position
     * is calculated, so the size is known. A tap dismisses the popup and forwards the view to the
     * listener.
     */
    public PopupWindow showTipPopupWindow(final View anchorView, final View.OnClickListener listener) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.sc_layout_popu_tip,
                null);
        TextView tipTv = (TextView) contentView.findViewById(R.id.tip_text);
        if (anchorView == ivBaoZhengJin) {
            tipTv.setText("保证金商家：指已缴纳保证金\n的诚信商家，交易更加放心有\n保障。");
        } else if (anchorView == ivBrand) {
            tipTv.setText("品牌商家：指经帅车官方授权\n的可使用帅车品牌标识的优质\n商家。");
        } else {
            tipTv.setText("帅车认证商家：指经帅车官方\n认证且具有专属唯一认证编号\n的诚信商家。");
        }
        tipTv.setSingleLine(false);
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        PopupWindow tooltipPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnClickListener(v -> {
            tooltipPopup.dismiss();
            listener.onClick(v);
        });
        // Auto-dismisses after 2000 ms; a plain Handler posts to the calling thread's looper, here
        // the main thread.
        new Handler().postDelayed(() -> tooltipPopup.dismiss(), 2000);
        // Runs once after the first layout pass and then removes itself, so the arrow is adjusted
        // a single time.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(tooltipPopup, contentView, anchorView);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // On older Android releases a PopupWindow closes on outside touches only if it has a
        // background, hence the empty ColorDrawable.
        tooltipPopup.setBackgroundDrawable(new ColorDrawable());
        tooltipPopup.setOutsideTouchable(true);
        tooltipPopup.setTouchable(true);
        tooltipPopup.setFocusable(false);
        // Returning false lets every touch reach the popup's own views as usual.
        tooltipPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The computed position is nudged by 10 px horizontally and 20 px vertically before
        // showing.
        int[] location = SCScreenUtils.calculatePopWindowPos(anchorView, contentView, true);
        tooltipPopup.showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0] + 10, location[1] + 20);
        return tooltipPopup;
    }

    /**
     * Reads the screen x of the popup and the anchor, then sets the down arrow's leftMargin to 20
     * px on its existing layout params object.
     */
    private void autoAdjustArrowPos(PopupWindow contentPopup, View contentView, View anchorView) {
        final View upArrow = contentView.findViewById(R.id.up_arrow);
        final View downArrow = contentView.findViewById(R.id.down_arrow);

        final int arrowWidth = 20;
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        int popLeft = location[0];
        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0];

        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
        param1.leftMargin = arrowWidth;
    }

    /**
     * ButterKnife routes taps on the two badges here; the listeners passed are empty, so tapping a
     * tip only dismisses it.
     */
    @OnClick({R.id.iv_bao_zheng_jin, R.id.iv_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bao_zheng_jin:
                showTipPopupWindow(ivBaoZhengJin, v -> {
                });
                break;
            case R.id.iv_brand:
                showTipPopupWindow(ivBrand, v -> {
                });
                break;
        }
    }





    /**
     * Makes each tab's width equal to its text width and spaces tabs with 35dp margins on each
     * side, by reading the TabLayout's private fields mTabStrip and mTextView through reflection.
     * If either field doesn't exist in the TabLayout in use, the exception is printed and the tabs
     * keep their default look.
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // Converts the margin from dp to pixels; at a density of 2.0, 35dp becomes 70
                    // px.
                    int tabMargin = Util.dip2px(tabLayout.getContext(), 35);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Zeroing the padding keeps the tab's width equal to exactly the text
                        // width set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，使线宽与文字同宽
                        int width = mTextView.getWidth();
                        // A width of 0 means the text is not laid out yet; measure(0, 0) uses
                        // UNSPECIFIED in both directions, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为35dp  注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }



}
