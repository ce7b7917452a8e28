/*
 * Shows one union member merchant's details and lets the user open its photos or its stock.
 * initView reads the arguments, picks the title, binds the views and then requests the member
 * detail by merchantId. On success setView fills every view and builds the two-image preview list;
 * on failure the loading view offers a retry that repeats the same request. Clicking the store or
 * license photo previews both images starting at the clicked one, and the stock row opens the
 * member's car list with the same arguments. The phone number is masked only when the page came
 * from a hot union and the user has not passed the check.
 */
package com.fenrolia.sc.ui.union;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;

/**
 * 联盟成员详情
 */

public class SCUnionMemberDetailFragment extends BaseActivityFragment implements SCResponseListener, View.OnClickListener {

    /**
     * Stays null when no arguments are supplied; otherwise getLong yields 0 if the key is missing.
     */
    private Long merchantId;
    private boolean isHotUnion;
    /**
     * Defaults to 1 when absent and is only forwarded to the car list screen.
     */
    private Integer isOpenUnion;
    private boolean isAuth;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments must be read first because isAuth chooses the title on the next lines.
        getData();
        setTitle("");
        if (isAuth) {
            CommonActivity.setTitle("商家详细信息");
        } else {
            CommonActivity.setTitle("联盟成员信息");
        }
        loadingView = (LayoutLoadingView) findViewById(R.id.loadingView);
        ivUnionLogo = (ImageView) findViewById(R.id.ivUnionLogo);
        ivUnionAuth = (ImageView) findViewById(R.id.ivUnionAuth);
        ivPicBuisness = (RoundedImageView) findViewById(R.id.ivPicBuisness);
        ivPicStore = (RoundedImageView) findViewById(R.id.ivPicStore);
        tvUnionName = (TextView) findViewById(R.id.tvUnionName);
        tvLegalPerson = (TextView) findViewById(R.id.tvLegalPerson);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvContact = (TextView) findViewById(R.id.tvContact);
        tvContactPhone = (TextView) findViewById(R.id.tvContactPhone);
        tvJoinTime = (TextView) findViewById(R.id.tvJoinTime);
        tvStockNum = (TextView) findViewById(R.id.tvStockNum);
        tvCompanyIntroduction = (TextView) findViewById(R.id.tvCompanyIntroduction);
        ivPicStore.setOnClickListener(this);
        ivPicBuisness.setOnClickListener(this);
        findViewById(R.id.llStock).setOnClickListener(this);
        // The request is sent only after every view is bound, since the success callback writes
        // into them.
        getApi();
    }

    private void getApi() {
        SCApiManager.instance().getUnionMemberDetail(this, loadingView, merchantId, this);
    }

    private void getData() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchantId");
            isHotUnion = getArguments().getBoolean("isHotUnion", false);
            // getInt with default 1 means a missing key counts as open.
            isOpenUnion = getArguments().getInt("isOpenUnion", 1);
            isAuth = getArguments().getBoolean("isAuth", false);
        }
    }

    private void setView(SCUnionMemberResponse response) {
        GlideUtil.loadImg(getContext(), response.getMerchantLogoPic(), ivUnionLogo, R.mipmap.pic_default_company_logo);
        // The badge is shown only for a status of exactly 1; null or any other value hides it.
        if (response.getMerchantStatus() != null && response.getMerchantStatus() == 1) {
            ivUnionAuth.setVisibility(View.VISIBLE);
        } else {
            ivUnionAuth.setVisibility(View.GONE);
        }
        tvUnionName.setText(response.getMerchantName());
        tvLegalPerson.setText("联系人：" + response.getOwner());
        // Province, city, district and street are joined by StringUtils.addString into one address
        // line.
        tvAddress.setText(StringUtils.addString(response.getProvinceName(), response.getCityName(), response.getDistrictName(),
                response.getAddress()));

        tvContact.setText(response.getOwner());

        // Masking needs both conditions: with isHotUnion true and isCheckPass false the blurred
        // phone is shown, and any other combination shows the full number.
        if (isHotUnion && !SCUserInfoConfig.isCheckPass()) {
            //热门联盟
            tvContactPhone.setText(StringUtils.blurString(response.getPhone()));

        } else {
            //我的联盟
            tvContactPhone.setText(response.getPhone());
        }

        tvJoinTime.setText(response.getInviTime());
        // Concatenating with an empty string turns the count into text, because setText with a
        // bare int would be taken as a string resource id.
        tvStockNum.setText(response.getStockNum() + "");

        // The introduction is always cleared rather than filled from the response.
        tvCompanyIntroduction.setText("");

        storeUrl = response.getStorePic();
        // A style query parameter is appended so the license image is requested in that processed
        // style.
        licenseUrl = response.getLicensePic() + "?x-oss-process=style/logo_waterprint";
        // Order matters: the store image sits at index 0 and the license at index 1, matching the
        // indices used in onClick.
        urls.add(new ThumbViewInfo(storeUrl == null ? "" : storeUrl));
        urls.add(new ThumbViewInfo(licenseUrl == null ? "" : licenseUrl));

        GlideUtil.loadImg(getContext(), storeUrl, ivPicStore, R.mipmap.glide_default_list_left);
        GlideUtil.loadImg(getContext(), licenseUrl, ivPicBuisness, R.mipmap.glide_default_list_left);

    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // The payload is cast directly, so the response for this request must carry an
        // SCUnionMemberResponse.
        setView((SCUnionMemberResponse) (data.getData()));
    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        // The retry button calls getApi again with the same merchantId.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApi();
            }
        });
    }

    private LayoutLoadingView loadingView;
    private ImageView ivUnionLogo;
    private ImageView ivUnionAuth;
    private RoundedImageView ivPicBuisness;
    private RoundedImageView ivPicStore;
    private TextView tvUnionName;
    private TextView tvLegalPerson;
    private TextView tvAddress;
    private TextView tvContact;
    private TextView tvContactPhone;
    private TextView tvJoinTime;
    private TextView tvStockNum;
    private TextView tvCompanyIntroduction;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_member_detail;
    }

    private String licenseUrl;
    private String storeUrl;
    /**
     * Shared between setView and onClick; it stays empty until a response arrives.
     */
    private ArrayList<ThumbViewInfo> urls=new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Index 1 opens the license image; the number indicator is shown and saving is turned
            // off.
            case R.id.ivPicBuisness:
                GPreviewBuilder.from(this)
                        .setData(urls)
                        .setCurrentIndex(1)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setSave(false)
                        .start();
                break;
            // Index 0 opens the store image with the same preview settings.
            case R.id.ivPicStore:
                GPreviewBuilder.from(this)
                        .setData(urls)
                        .setCurrentIndex(0)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setSave(false)
                        .start();
                break;
            case R.id.llStock:
                //查看车源
                Bundle bundle = new Bundle();
                // The car list receives the same hot-union flag, merchant and open flag this page
                // was given.
                bundle.putBoolean("isHotUnion", isHotUnion);
                bundle.putLong("merchantId", merchantId);
                bundle.putInt("isOpenUnion", isOpenUnion);
                startFragment(this, SCUnionMemberCarListFragment.class, bundle);
                break;
            default:
                break;
        }
    }
}
