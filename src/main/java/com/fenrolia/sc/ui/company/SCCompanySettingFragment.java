/*
 * Shows the merchant's company details. initView sets the title and requests the detail for the
 * current user's merchant id. onSuccess stores the reply in companyModel, fills the views through
 * setDataView and saves it to the user-info cache; onFail turns the loading view's error button
 * into a retry of the same request. The edit menu item opens SCCompanySettingEditFragment with
 * whatever companyModel holds, which is null before the first successful load. A RESULT_OK reply
 * under REQUEST_FOR_EDIT_COMPANY replaces companyModel and redraws.
 */
package com.fenrolia.sc.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ObjectUtils;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

/**
 * 企业设置
 */

public class SCCompanySettingFragment extends BaseActivityFragment implements SCResponseListener {
    /**
     * onActivityResult matches this code so that only replies from the edit screen replace the
     * shown data.
     */
    private static final int REQUEST_FOR_EDIT_COMPANY = 0x2712;

    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.tvCompanyFullName)
    TextView          tvCompanyFullName;
    @BindView(R.id.tvCompanyShortName)
    TextView          tvCompanyShortName;
    @BindView(R.id.tvCompanyContact)
    TextView          tvCompanyContact;
    @BindView(R.id.tvCompanyContactPhone)
    TextView          tvCompanyContactPhone;
    @BindView(R.id.ivCompanyLogo)
    ImageView         ivCompanyLogo;
    @BindView(R.id.iv_for_store_pic)
    ImageView         ivStorePic;

    @BindView(R.id.tvCompanyArea)
    TextView tvCompanyArea;
    @BindView(R.id.tvCompanyDetailAddress)
    TextView tvCompanyDetailAddress;
    @BindView(R.id.tvCompanyIntroduction)
    TextView tvCompanyIntroduction;

    // data
    /**
     * 企业信息
     **/
    private SCMerchantDetailModel companyModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        // 设置标题
        CommonActivity.setTitle("企业详情");
        // The loading view goes into the request, and onFail later hooks that same view's retry
        // button back to getApi, so a failed load can be repeated.
        this.getApi(this.loadingView);
    }

    /**
     * Passes this fragment as the listener, so the reply arrives in onSuccess or onFail.
     */
    private void getApi(LayoutLoadingView pLoadingView) {
        // 获取商家信息
        SCApiManager.instance().getMerchantDetail(this, pLoadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The edit item appears when the user has no permission list at all (perms is null) or
        // when SCPermissionsConfig.isCompanySetting() is true; otherwise the menu has no edit
        // entry.
        if (SCUserInfoConfig.getUserinfo().getPerms() == null || SCPermissionsConfig.isCompanySetting()) {
            inflater.inflate(R.menu.menu_edit, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            // 编辑企业
            Bundle bundle = new Bundle();
            // The "company" key written here is the same key onActivityResult reads the edited
            // model back from.
            bundle.putInt("type", 2);
            bundle.putSerializable("company", companyModel);
            this.startFragmentForResult(this, SCCompanySettingEditFragment.class, bundle, REQUEST_FOR_EDIT_COMPANY);
        }
        // Every item, edit included, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit or any other request code falls through and leaves the shown data
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_EDIT_COMPANY) {
            // 更新了企业信息
            companyModel = (SCMerchantDetailModel) data.getExtras().getSerializable("company");
            // Unlike onSuccess, an edited model is redrawn but not saved to the user-info cache
            // here.
            this.setDataView(companyModel);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Province and city are unboxed, so both must be set; a missing district shows no district
     * name, and a missing store picture falls back to the default image.
     */
    private void setDataView(SCMerchantDetailModel bean) {
        // The store picture reads the field companyModel while the rest of the method reads the
        // bean argument; both callers pass companyModel, so these are the same object.
        if (ObjectUtils.isNotEmpty(companyModel) && ObjectUtils.isNotEmpty(companyModel.getStorePic())) {
            //店家的照片
            GlideUtil.loadImg(getContext(), companyModel.getStorePic(), ivStorePic, R.mipmap.pic_default_store);
        } else {
            GlideUtil.loadImg(R.mipmap.pic_default_store, ivStorePic);
        }
        tvCompanyFullName.setText(bean.getMerchantFullName());
        tvCompanyShortName.setText(bean.getMerchantAbbreviation());
        tvCompanyContact.setText(bean.getOwner());
        tvCompanyContactPhone.setText(bean.getPhone());

        // Province, city and district codes are turned into the area text by
        // SCProvinceJsonUtils.getProvinceAndCity. For example, a null district goes in as -1.
        tvCompanyArea.setText(SCProvinceJsonUtils.getProvinceAndCity(bean.getProvince().intValue(), bean.getCity().intValue(),
                bean.getDistrict() == null ? -1 : bean.getDistrict().intValue()));
        tvCompanyDetailAddress.setText(bean.getAddress());

        tvCompanyIntroduction.setText(bean.getMerchantProfile());
        // The logo is drawn rounded, with the round default logo as its placeholder.
        GlideUtil.loadRoundImg(getContext(), bean.getMerchantLogoPic(), ivCompanyLogo, R.mipmap.pic_default_company_logo_round);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_company_setting;
    }

    @Override
    public void onSuccess(int what, BaseResponseModel baseResponseModel) {
        // The what code is not checked, so every success reply on this listener is cast to
        // SCMerchantDetailModel.
        companyModel = (SCMerchantDetailModel) baseResponseModel.getData();
        this.setDataView(companyModel);
        // 更新缓存
        SCUserInfoConfig.saveCompanyInfo(companyModel);
    }

    @Override
    public void onFail(int what, String requestCode, String error) {
        // The error code and message are not shown. The button label is set, and a click calls
        // getApi with the same loading view to repeat the request.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApi(loadingView);
            }
        });
    }
}
