/*
 * Shows a merchant's profile: owner, creation date, phone, introduction, and store and license
 * photos. initView resolves the merchant id, plus union fields when arguments exist, and requests
 * the details. onSuccess stores the model in response, which isMyUnionCar, isBrokerUnionCar and
 * isInOneUnion all read, so those helpers are meaningful only after a details response arrives.
 * The phone is shown in full or masked depending on broker freeze, union membership, paid
 * membership and whether the page is the user's own merchant. Tapping the write prompt opens the
 * edit screen with the model, and an OK result re-requests the details.
 */
package com.fenrolia.sc.ui.company.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.SCCompanySettingEditFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;

public class SCBusinessMessageFragment extends BaseListActivityFragment implements SCResponseListener, SCCacheResponseListener {

    /**
     * Boxed Long, so the ownership check in onSuccess compares it with equals.
     */
    private Long merchantId;

    private int unionType;

    private int isOfficial;

    /**
     * Matched in onActivityResult to recognise the return from the edit screen.
     */
    private final static int REQUEST_CODE = 1001;

    @BindView(R.id.ivPicStore)
    RoundedImageView ivPicStore;

    @BindView(R.id.ivPicBuisness)
    RoundedImageView ivPicBuisness;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_business_introduction)
    TextView tvBusinessIntroduction;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.tv_to_write)
    TextView tvToWrite;
    @BindView(R.id.tv_no_write)
    TextView tvNoWrite;

    private String storeUrl;

    private String licenseUrl;

    /**
     * Receives the store picture first and the license picture second, appended on each details
     * response.
     */
    private ArrayList<ThumbViewInfo> urls = new ArrayList<>();

    LayoutLoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.sc_layout_business_details;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        getData();
        getCompanyApi();
    }

    private void getData() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchantId");
            unionType = getArguments().getInt("unionType");
            isOfficial = getArguments().getInt("isOffcial");
        } else {
            // Without arguments, the logged-in user's own merchant is shown.
            merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        }
    }

    /**
     * 车源共享：判断当前用户是不是此车源的用户
     */
    private boolean isMyUnionCar() {
        // Returns true when any union id of the merchant matches any union id of the current user.
        // The break leaves only the inner loop, but result stays true once set. Null lists give
        // false, and so do empty ones.
        boolean result = false;
        if (SCUserInfoConfig.getUserinfo() == null || response.getScUnions() == null || SCUserInfoConfig.getUserinfo().getScUnions() == null) {
            return false;
        }
        for (int i = 0; i < response.getScUnions().size(); i++) {
            for (int j = 0; j < SCUserInfoConfig.getUserinfo().getScUnions().size(); j++) {
                if (response.getScUnions().get(i).getUnionId().equals(SCUserInfoConfig.getUserinfo().getScUnions().get(j).getUnionId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 车源共享：判断当前用户是不是此车源的经纪人联盟用户
     */
    private boolean isBrokerUnionCar() {
        boolean result = false;
        // Same matching as isMyUnionCar, but only for users whose broker flag equals 1, and
        // against their broker unions instead of their regular unions.
        if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getIsUserBroker() == null || SCUserInfoConfig.getUserinfo().getIsUserBroker() != 1
                || response.getScUnions() == null || SCUserInfoConfig.getUserinfo().getBrokerUnions() == null) {
            return false;
        }
        for (int i = 0; i < response.getScUnions().size(); i++) {
            for (int j = 0; j < SCUserInfoConfig.getUserinfo().getBrokerUnions().size(); j++) {
                if (response.getScUnions().get(i).getUnionId().equals(SCUserInfoConfig.getUserinfo().getBrokerUnions().get(j).getUnionId())) {
                    result = true;
                    break;
                }
            }
        }

        return result;

    }

    /**
     * 是否同一联盟
     */
    private boolean isInOneUnion() {
        // unionOfficial becomes 1 if any of the merchant's unions is official, and unionHonor
        // becomes 2 if any has union type 2; both stay 0 for a null or empty list.
        int unionOfficial = 0;
        int unionHonor = 0;
        if (response.getScUnions() != null && response.getScUnions().size() > 0) {
            for (int i = 0; i < response.getScUnions().size(); i++) {
                if (response.getScUnions().get(i).getIsOfficial() == 1) {
                    unionOfficial = response.getScUnions().get(i).getIsOfficial();
                }
            }
        }
        if (response.getScUnions() != null && response.getScUnions().size() > 0) {
            for (int i = 0; i < response.getScUnions().size(); i++) {
                if (response.getScUnions().get(i).getUnionType() == 2) {
                    unionHonor = response.getScUnions().get(i).getUnionType();
                }
            }
        }
        // Checks are ordered. An official or honor-union user sees a merchant in any official or
        // type-2 union without needing shared membership. Otherwise shared membership wins, and
        // broker unions are checked last.
        if ((SCUserInfoConfig.isOfficeUnion() || SCUserInfoConfig.isHornorUnions()) && (unionOfficial == 1 || unionHonor == 2)) {
            return true;
        } else if (isMyUnionCar()) {
            return true;
        } else if (isBrokerUnionCar()) {
            // For a broker-union match, users in the quarantine group always pass; everyone else
            // needs the permission to view merchant contact details.
            if (SCUserInfoConfig.IsQuarantine()) {
                // 经纪人隔票组
                return true;
            } else if (!SCPermissionsConfig.isCarMerchantInfo()) {
                // 没有查看车商联系方式的权限
                return false;
            } else {
                // 有查看车商联系方式权限
                return true;
            }

        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(int apiMessageId, BaseResponseModel result) {
        switch (apiMessageId) {
            case R.string.ur_company_details:
                // Assigned before the null check so the union helpers called below can read the
                // new model.
                response = (SCMerchantDetailModel) result.getData();
                if (response != null) {
                    tvName.setText(response.getOwner());
                    tvDate.setText(SCTimeUtils.parseYearMonthDay(response.getCreateTime()));
                    // While the broker is frozen, only shared membership or paid membership
                    // reveals the phone; isInOneUnion and the own-merchant check are skipped.
                    if (SCUserInfoConfig.isBrokerFreeze()) {
                        // 经济人冻结
                        if (isMyUnionCar() || SCUserInfoConfig.isPayMoneyMember()) {
                            tvPhone.setText(response.getPhone());
                        } else {
                            tvPhone.setText(StringUtils.blurString(response.getPhone()));
                        }
                    } else {
                        if (isInOneUnion() || SCUserInfoConfig.isPayMoneyMember()) {
                            tvPhone.setText(response.getPhone());
                        } else {
                            // 判断用户是否是车商账号  并且是自己的商家详情
                            if (SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
                                if (SCUserInfoConfig.getUserinfo().getMerchantId().equals(merchantId)) {
                                    tvPhone.setText(response.getPhone());
                                } else {
                                    tvPhone.setText(StringUtils.blurString(response.getPhone()));
                                }
                            } else {
                                tvPhone.setText(StringUtils.blurString(response.getPhone()));
                            }

                        }
                    }

                }
                // Everything below dereferences response, so a null model stops here after the
                // phone section is skipped.
                if (response == null) {
                    break;
                }
                // With no introduction, the merchant's own account sees the write prompt, which is
                // the only clickable entry to the edit screen, and others see the not-written
                // text.
                if (StringUtils.isEmpty(response.getMerchantProfile())) {
                    // 判断是否是自己
                    if (response.getMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                        tvToWrite.setVisibility(View.VISIBLE);
                    } else {
                        tvNoWrite.setVisibility(View.VISIBLE);
                    }

                } else {
                    tvBusinessIntroduction.setText(response.getMerchantProfile());
                    tvToWrite.setVisibility(View.GONE);
                    tvNoWrite.setVisibility(View.GONE);
                }
                storeUrl = response.getStorePic();
                // Appends an image-processing style query to the license picture URL before it is
                // loaded and collected.
                licenseUrl = response.getLicensePic() + "?x-oss-process=style/logo_waterprint";
                urls.add(new ThumbViewInfo(storeUrl == null ? "" : storeUrl));
                urls.add(new ThumbViewInfo(licenseUrl == null ? "" : licenseUrl));
                // The store and license images use different default placeholders while loading or
                // on failure.
                GlideUtil.loadImg(getContext(), storeUrl, ivPicStore, R.mipmap.pic_default_store);
                GlideUtil.loadImg(getContext(), licenseUrl, ivPicBuisness, R.mipmap.glide_default_big);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int apiMessageId, String statusCode, String descMessage) {

    }


    /**
     * 获取详情
     */
    private void getCompanyApi() {
        SCApiManager.instance().getCompanyDetails(this, null, merchantId, this);
    }

    @Override
    public void onLoadCache(int apiMessageId, BaseResponseModel result) {

    }

    @Override
    protected void onPullDownRefreshListener() {

    }

    @Override
    protected void onLoadMoreListener() {

    }

    /**
     * Null until the first successful details response; onViewClicked passes it to the edit
     * screen.
     */
    private SCMerchantDetailModel response;

    @OnClick({R.id.tv_to_write})
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // putSerializable accepts only a Serializable, so the model type must implement it.
        bundle.putSerializable("company", response);
        startFragmentForResult(this, SCCompanySettingEditFragment.class, bundle, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code reloads the details, which re-renders every
        // field.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            getCompanyApi();
        }
    }


}
