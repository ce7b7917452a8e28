/*
 * Shows the signed-in merchant's membership level as paged level cards above a rights image sized
 * to the screen width. initView styles the status bar and toolbar and reads the arguments, while
 * each onResume either closes the screen for broker-invited users or requests the member class for
 * the merchant id. onSuccess stores the response, falling back to class 10 when the payload is
 * null, and calls updateView. updateView fills the header, builds the card list, hands it to the
 * ViewPager through setViewPager and loads the page-0 image. Selecting a page swaps picUrl and the
 * condition text and reloads the image; view fields are bound in onCreateView and released in
 * onDestroyView.
 */
package com.fenrolia.sc.ui.company.member;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.member.adapter.MemberLevelViewPagerAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StatusBarUtil;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.qrphoto.qr.ScreenUtils;
import com.fenrolia.sc.views.rangeseekbar.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户会员等级页面
 */

public class SCMemberLevelFragment extends BaseActivityFragment implements SCResponseListener {
    /**
     * Set in onCreateView and consumed in onDestroyView, so onDestroyView depends on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    @BindView(R.id.vp_member_level)
    ViewPager viewPager;
    @BindView(R.id.iv_level_info)
    ImageView ivLevelInfo;
    @BindView(R.id.tv_reach_condition)
    TextView tvReachCondition;
    @BindView(R.id.merchant_logo)
    ImageView merchantLogoIv; // 公司logo
    @BindView(R.id.merchant_name)
    TextView merchantNameTv; // 公司名称
    @BindView(R.id.merchant_member_little_logo)
    ImageView merchantMemberLittleLogoIv; //公司会员品牌小logo

    /**
     * Filled by getData from the "memberClass" argument, and left at 0 when there are no
     * arguments.
     */
    private int transferMember;
    private MemberLevelViewPagerAdapter viewPagerAdapter;
    /**
     * Card views backing the pager adapter; updateView swaps in a new list on each response, so
     * every refetch rebuilds the pages from scratch.
     */
    private List<View> views = new ArrayList<>();
    // 图片url: the image of the page shown, starting with that of page 0
    private String picUrl = HONEST_MEMBER;

    /**
     * Latest response from onSuccess; after the first success it is never null, because a class-10
     * default replaces a null payload, and the class 30 and 40 branches of updateView rely on
     * that.
     */
    private SCMerchantMemberResponse memberResponse;
    /**
     * Copy of memberResponse.getMemberClass(); updateView acts only on the codes 10, 20, 30 and
     * 40, and any other value adds no card and leaves the badge image as it was.
     */
    private int memberClass;

    /**
     * Remote rights images keyed by level, picked by page index in onPageSelected and reset to the
     * honest image in updateView.
     */
    private static final String ALLIANCE_MEMBER = "http://img.demo.example/img/statics/app/member/member_right_20_new.png";
    private static final String HONEST_MEMBER = "https://img.demo.example/img/statics/app/member/member_right_30_4.1.png";
    private static final String STRICTLY_MEMBER = "https://img.demo.example/img/statics/app/member/member_right_40_4.0.png";
    private static final String ORDINARY_MEMBER = "https://img.demo.example/img/statics/app/member/member_right_10_4.0.png";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_level;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * The status bar and the toolbar get the same dark color so that they read as one bar. The
     * network fetch is left to onResume, so it runs again each time the screen comes back, for
     * example after returning from the fee payment screen.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.color_131313);
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.color_131313, 0);
        initToolbar();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks guard the unboxing of the inviter id; a positive id shows a tip toast
        // and finishes the activity, and the return skips the fetch.
        if (null != SCUserInfoConfig.getUserinfo() && null != SCUserInfoConfig.getUserinfo().getBrokerInviter() && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {
            ToastShowUtils.showTipToast("该功能暂未对经纪人开放，请联系运营人员了解详情。");
            finishActivityAfterTransition();
            return;
        }
        fetchMemberClassInfo();
    }

    private void getData() {
        if (getArguments() != null) {
            transferMember = getArguments().getInt("memberClass", 0);
        }
    }

    /**
     * Each call creates a new adapter over the current views list. The 40 px margin spaces the
     * cards, the offscreen limit of 3 keeps neighbouring pages attached, and PageTransformer fades
     * the cards beside the centre.
     */
    private void setViewPager() {
        viewPagerAdapter = new MemberLevelViewPagerAdapter(views);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setPageMargin(40);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new PageTransformer());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages 0 and 1 use the honest image and the same condition text, and page 2 uses
                // the strict-selection image; for any other index picUrl keeps its previous value
                // and is loaded again.
                if (i == 0) {
                    picUrl = HONEST_MEMBER;
                    // 按照不同页面位置设定不同的图片
                    tvReachCondition.setText("缴纳会员费，并通过实名认证。");
                } else if (i == 1) {
                    picUrl = HONEST_MEMBER;
                    // 按照不同页面位置设定不同的图片
                    tvReachCondition.setText("缴纳会员费，并通过实名认证。");
                } else if (i == 2) {
                    picUrl = STRICTLY_MEMBER;
                    tvReachCondition.setText("在联盟会员中筛选，通过申请审核，入驻示例严选商城。");
                }
                // 按屏幕宽度等比缩放图片
                Glide.with(getContext()).load(picUrl)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The image spans the screen width minus a 14 dp margin on each
                                // side, and its height keeps the bitmap's aspect ratio. For
                                // example, a spacing of 42 px on a 1080 px screen gives a
                                // drawWidth of 996, and a 750×1200 bitmap gives 996*1200/750 =
                                // 1593. Multiplying before dividing keeps the integer precision.
                                int spacingPx = Utils.dp2px(getContext(), 14);
                                int width = ScreenUtils.getScreenWidth(getContext());
                                int drawWidth = width - 2 * spacingPx;
                                int drawHeight = drawWidth * resource.getHeight() / resource.getWidth();
                                LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, drawHeight);
                                params.setMargins(spacingPx, spacingPx, spacingPx, spacingPx);
                                ivLevelInfo.setLayoutParams(params);
                                ivLevelInfo.setImageBitmap(resource);
                            }
                        });
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // For class 10, this call starts loading whatever picUrl currently holds, before
        // updateView goes on to reset it.
        if (memberClass == 10) {
            Glide.with(getContext()).load(picUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int spacingPx = Utils.dp2px(getContext(), 14);
                            int width = ScreenUtils.getScreenWidth(getContext());
                            int drawWidth = width - 2 * spacingPx;
                            int drawHeight = drawWidth * resource.getHeight() / resource.getWidth();
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, drawHeight);
                            params.setMargins(spacingPx, spacingPx, spacingPx, spacingPx);
                            ivLevelInfo.setLayoutParams(params);
                            ivLevelInfo.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * 获取会员等级信息
     */
    private void fetchMemberClassInfo() {
        // Nothing is requested without user info and a merchant id, so the page stays empty in
        // that case. This fragment is passed both as the request owner and as the listener that
        // receives onSuccess or onFail.
        if (null != SCUserInfoConfig.getUserinfo() && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
            SCApiManager.instance().getMemberClassByMerchantId(SCMemberLevelFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
        }
    }


    /**
     * The toolbar is applied only when the host is an AppCompatActivity. Its title is blanked, and
     * the back arrow comes from the support action bar, which setSupportActionBar has just
     * installed.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar mToolbar = findViewById(R.id.toolbar);
            mToolbar.setTitle("");
            mToolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.color_131313));
            appCompatActivity.setSupportActionBar(mToolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 显示返回按钮
        }
    }

    /**
     * Rebuilds the whole screen from memberResponse and memberClass: the company name and logo,
     * the small member badge, the card list, the pager, and the page-0 image and text.
     */
    private void updateView() {

        // A fresh list means that cards from an earlier response are not carried over when
        // onResume refetches.
        views = new ArrayList<>();

        if (SCUserInfoConfig.getCompanyInfo() != null) {
            if (null != merchantNameTv)
                merchantNameTv.setText(SCUserInfoConfig.getCompanyInfo().getMerchantName());
            GlideUtil.loadRoundImg(getContext(), SCUserInfoConfig.getCompanyInfo().getMerchantLogoPic(), merchantLogoIv, R.mipmap.pic_default_company_logo_round);
        }
        // 填充公司会员logo备注信息
        if (memberResponse != null && memberResponse.getExpireTime() != null  && memberResponse.getExpireTime() > 0) {
            if (memberClass == 10) {
                merchantMemberLittleLogoIv.setImageResource(R.drawable.sc_member_class_oridinary_member_label);
            } else if (memberClass == 20) {
                merchantMemberLittleLogoIv.setImageResource(R.drawable.sc_member_class_honest_member_label);
            } else if (memberClass == 30) {
                merchantMemberLittleLogoIv.setImageResource(R.drawable.sc_member_class_honest_member_label);
            } else if (memberClass == 40) {
                merchantMemberLittleLogoIv.setImageResource(R.drawable.sc_member_class_strictly_member_label);
            }
        } else {
            if (merchantMemberLittleLogoIv != null)
                merchantMemberLittleLogoIv.setImageResource(R.drawable.sc_member_class_oridinary_member_label);
        }

        // Three cards are inflated, but every class branch adds only the i == 1 card, so views
        // ends up with one page for classes 10, 20, 30 and 40 and with none for any other class.
        for (int i = 0; i < 3; i++) {
            // The card is inflated without a parent, so its root layout params are dropped and the
            // adapter attaches it later.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.member_level_vp_item, null);
            RelativeLayout levelBgLayout = view.findViewById(R.id.rl_member_level_bg);
            TextView textLevel = view.findViewById(R.id.tv_level);
            TextView textLevelInfo = view.findViewById(R.id.tv_level_info);
            ImageView sloganIcon = view.findViewById(R.id.member_level_slogan_icon);
            TextView actionButton = view.findViewById(R.id.btn_action);

            // Card index 1 gets the alliance styling: its background, the big badge, and the gold
            // text and button colors.
            if (i == 1) {
                levelBgLayout.setBackgroundDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.sc_level_honest_member_bg));
                sloganIcon.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.sc_member_class_honest_member_badge_big));
                sloganIcon.setVisibility(View.VISIBLE);
                textLevel.setText("联盟会员");
                textLevel.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_8B591F));
                textLevelInfo.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_C19664));
                actionButton.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_8B591F));
                actionButton.setBackgroundDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.sc_r20_a76b27_shape_bg));
            }

            // These defaults hold only if memberResponse is null; after onSuccess they are
            // overwritten by the response's date and class.
            String effectiveDate = "";
            int memberClassCode = 0;

            if (memberResponse != null) {
                effectiveDate = memberResponse.getEffectiveDate();
                memberClassCode = memberResponse.getMemberClass();
            }

            if (memberClass == 10) { // 普通会员
                if (i == 1) { // 联盟会员
                    if (memberClassCode == 30 && memberResponse != null && memberResponse.getExpireTime() != null && memberResponse.getExpireTime() <= 0) {
                        textLevelInfo.setText("您的联盟会员已过期");
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText("立即续费");
                        // Renewal opens the annual fee payment fragment with transferMember set to
                        // 30 in its bundle.
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("transferMember", 30);
                                startFragment(SCMemberLevelFragment.this, SCMemberPayAnnualFeeFragment.class, bundle);
                            }
                        });
                    } else {
                        textLevelInfo.setText("您尚未加入联盟会员");
                        actionButton.setVisibility(View.GONE);
                    }

                    views.add(view);
                }
            } else if (memberClass == 20) { // 联盟会员
                if (i == 1) { // 联盟会员
                    textLevelInfo.setText("您尚未加入联盟会员");
                    actionButton.setVisibility(View.GONE);
                    views.add(view);
                }
            } else if (memberClass == 30){
                if (i == 1) {
                    if (memberResponse.getExpireTime() != null && memberResponse.getExpireTime() <= 0) {
                        textLevelInfo.setText("您的联盟会员已过期");
                    } else {
                        textLevelInfo.setText("有效期至" + effectiveDate);
                    }
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("立即续费");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("transferMember", 30);
                            startFragment(SCMemberLevelFragment.this, SCMemberPayAnnualFeeFragment.class, bundle);
                        }
                    });
                    views.add(view);
                }
            } else if (memberClass == 40){ // 严选会员
                // Class 40 shows no action button; its text depends only on whether expireTime is
                // non-positive.
                if (i == 1) {
                    if (memberResponse.getExpireTime() != null && memberResponse.getExpireTime() <= 0) {
                        textLevelInfo.setText(" 您尚未加入联盟会员");
                    } else {
                        textLevelInfo.setText(" 您当前高于该等级");
                    }
                    views.add(view);
                }
            }
        }

        // On a freshly set adapter, setCurrentItem(0) fires no page-selected callback, so the
        // page-0 image and condition text are applied directly here instead.
        setViewPager();
        viewPager.setCurrentItem(0);
        picUrl = HONEST_MEMBER;
        tvReachCondition.setText("缴纳会员费，并通过实名认证。");
        Glide.with(getContext()).load(picUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int spacingPx = Utils.dp2px(getContext(), 14);
                        int width = ScreenUtils.getScreenWidth(getContext());
                        int drawWidth = width - 2 * spacingPx;
                        int drawHeight = drawWidth * resource.getHeight() / resource.getWidth();
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, drawHeight);
                        params.setMargins(spacingPx, spacingPx, spacingPx, spacingPx);
                        ivLevelInfo.setLayoutParams(params);
                        ivLevelInfo.setImageBitmap(resource);
                    }
                });
    }





    /**
     * The base class builds the root view; binding the annotated fields to it here makes them
     * usable from initView onwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so any image callback that finishes after this point
        // finds ivLevelInfo null.
        unbinder.unbind();
    }

    /**
     * Fades the cards by their offset from the centre: alpha is 1 at position 0 and drops linearly
     * to mMinAlpha at ±1 and beyond. For example, position -0.4 gives 0.5 + 0.5*0.6 = 0.8, and
     * position 0.5 gives 0.75.
     */
    public class PageTransformer implements ViewPager.PageTransformer {
        /**
         * Default value used for alpha fade animations.
         *
         * @see #mMinAlpha
         */
        public final static float DEFAULT_MIN_ALPHA = 0.5f;

        /**
         * Lowest alpha a card can reach, applied to every page at or beyond one page away from the
         * centre.
         */
        private float mMinAlpha = DEFAULT_MIN_ALPHA;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {  //[-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(mMinAlpha);
            } else if (position <= 1) { // [-1,1]

                // Fade the page according to its distance from the center
                if (position < 0) {
                    view.setAlpha(mMinAlpha + (1 - mMinAlpha) * (1 + position));

                } else {
                    view.setAlpha(mMinAlpha + (1 - mMinAlpha) * (1 - position));

                }
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(mMinAlpha);
            }
        }
    }

    /**
     * Only the member-class request is handled here. A null payload becomes a class-10 response
     * with no expire time, which leads updateView to show the ordinary badge.
     */
    @Override
    public void onSuccess(int requestCode, BaseResponseModel data) {
        switch (requestCode) {
            case R.string.get_member_class_by_merchant:
                memberResponse  = (SCMerchantMemberResponse) data.getData();
                if (null != memberResponse) {
                    memberClass = memberResponse.getMemberClass();
                    updateView();
                } else {
                    memberResponse = new SCMerchantMemberResponse();
                    memberResponse.setMemberClass(10);
                    memberClass = 10;
                    updateView();
                }
                break;
        }
    }

    /**
     * Only a failure toast is shown; the views keep whatever the last successful response
     * produced.
     */
    @Override
    public void onFail(int requestCode, String errorCode, String errorContent) {
        ToastShowUtils.showFailedToast(errorContent);
    }

}
