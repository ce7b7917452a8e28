/*
 * Shows the result of merchant real-name verification, chosen by the "status" argument: 1 loads
 * the merchant details, 2 shows the failed image and text, and 4 shows the under-review image and
 * text. initView must call getData before setView, because setView reads status and the detail
 * request reads the merchant id from userInfo. For status 1, onSuccess fills the passed layout
 * through setPassView, and onFail arms a retry button on the loading view. The store and license
 * images open a full-screen preview over urls, which setPassView fills.
 */
package com.fenrolia.sc.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;

public class SCCertificationResultFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener {


    @BindView(R.id.ivResult)
    ImageView                               ivResult;
    @BindView(R.id.tvDescription)
    TextView                                tvDescription;
    @BindView(R.id.rlNoPass)
    View                                    rlNoPass;
    @BindView(R.id.btnSubmit)
    Button                                  btnSubmit;
    @BindView(R.id.loadingView)
    LayoutLoadingView                       loadingView;
    @BindView(R.id.llPass)
    View                                    llPass;
    @BindView(R.id.tvMerchantName)
    TextView                                tvMerchantName;
    @BindView(R.id.tvLegalPerson)
    TextView                                tvLegalPerson;
    @BindView(R.id.tvLicense)
    TextView                                tvLicense;
    @BindView(R.id.tvOwner)
    TextView                                tvOwner;
    @BindView(R.id.tvOwnerPhone)
    TextView                                tvOwnerPhone;
    @BindView(R.id.tvAddress)
    TextView                                tvAddress;
    @BindView(R.id.ivPicStore)
    RoundedImageView                        ivPicStore;
    @BindView(R.id.ivPicBuisness)
    RoundedImageView                        ivPicBuisness;
    /**
     * Stays 0 when there are no arguments. Any value other than 1, 2 and 4 matches no branch in
     * setView and leaves the layout as inflated.
     */
    private int                             status;
    private SCUserInfoResponse              userInfo;
    private String                          storeUrl;
    private String                          licenseUrl;
    /**
     * Preview list for the two pictures: index 0 is the store picture and index 1 the license
     * picture, in the order setPassView adds them; it stays empty until setPassView runs.
     */
    private ArrayList<ThumbViewInfo>        urls         = new ArrayList<>();
    private static final int                BASIC_PERMISSION_REQUEST_CODE_FOR_SAVE = 100;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_certification_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("实名认证");
        getData();

        ivPicStore.setOnClickListener(this);
        ivPicBuisness.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        setView();
    }

    private void getData() {
        userInfo = SCUserInfoConfig.getUserinfo();
        if (getArguments() != null) {
            status =(getArguments().getInt("status"));
        }
    }
    /**
     * Reads the merchant id from userInfo, so getData must have run first; the same loading view
     * is passed on every retry.
     */
    private void getApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().getMerchantDetail(this, loadingView,userInfo.getMerchantId(), this);
    }

    private void setView() {
        if (1 == status) {//认证通过
            rlNoPass.setVisibility(View.GONE);
            getApi(loadingView);
        } else if (2 == status) {//不通过
            rlNoPass.setVisibility(View.VISIBLE);
            llPass.setVisibility(View.GONE);
            ivResult.setImageResource(R.mipmap.pic_certification_failed);
            tvDescription.setText("对不起，您的审核未通过！");
            // A failed user without the company setting has no way to resubmit from this screen.
            if (SCPermissionsConfig.isCompanySetting()) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.GONE);
            }
        } else if (4 == status) { // 审核中
            rlNoPass.setVisibility(View.VISIBLE);
            llPass.setVisibility(View.GONE);
            ivResult.setImageResource(R.mipmap.pic_certification_ing);
            tvDescription.setText("您的资料已提交，工作人员将在1~3个工作日审核结束，请您耐心等待");
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per successful detail response; each call appends two more entries to urls, so the
     * preview indices keep pointing at the first pair.
     */
    private void setPassView(SCMerchantDetailModel data) {
        llPass.setVisibility(View.VISIBLE);
        tvMerchantName.setText(data.getMerchantFullName());
        tvLegalPerson.setText(data.getLegalPerson());
        tvLicense.setText(data.getLicense());
        tvOwner.setText(data.getOwner());
        tvOwnerPhone.setText(data.getPhone());
        tvAddress.setText(StringUtils.addString(data.getProvinceName(), data.getCityName(), data.getDistrictName(), data.getAddress()));

        storeUrl = data.getStorePic();
        // The license picture is requested with the x-oss-process style query appended, for both
        // the thumbnail and the preview.
        licenseUrl = data.getLicensePic() + "?x-oss-process=style/logo_waterprint";

        // A null store url becomes an empty string, so the preview list always gets both entries
        // in order.
        urls.add(new ThumbViewInfo(storeUrl == null ? "" : storeUrl));
        urls.add(new ThumbViewInfo(licenseUrl == null ? "" : licenseUrl));

        GlideUtil.loadImg(getContext(), storeUrl, ivPicStore, R.mipmap.glide_default_big);
        GlideUtil.loadImg(getContext(), licenseUrl, ivPicBuisness, R.mipmap.glide_default_big);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit://修改信息
                Bundle bundle = new Bundle();
                bundle.putBoolean("company", true);
                // Opens the company verification form with "company" set to true, then finishes
                // this activity after its transition.
                startFragment(this, SCCompanyAuthFragment.class, bundle);
                finishActivityAfterTransition();
                break;
            case R.id.ivPicStore:
                // Saving is turned off in the preview; index 0 opens on the store picture.
                GPreviewBuilder.from(this)
                        .setData(urls)
                        .setCurrentIndex(0)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setSave(false)
                        .start();
                break;
            case R.id.ivPicBuisness:
                GPreviewBuilder.from(this)
                        .setData(urls)
                        .setCurrentIndex(1)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setSave(false)
                        .start();
                break;
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // The merchant detail call is the only request this fragment makes, so every success is
        // treated as that response without checking messageId.
        setPassView((SCMerchantDetailModel) data.getData());
    }

    @Override
    public void onFail(int messageId, String statusCode, String throwable) {
        // Arms the loading view's error button to repeat the request; a later success then fills
        // the passed layout.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApi(loadingView);
            }
        });
    }

}
