package com.fenrolia.sc.ui.cardetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCCarDeleteEventbus;
import com.fenrolia.sc.eventbus.SCCarSoldDeleteEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCEmployeeAssignModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class CarDetailFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener,SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {

    @BindView(R.id.rpvBananer) SCRollPagerView rpvBananer;

    @BindView(R.id.ivCompanyLogo) RoundedImageView ivCompanyLogo;

    @BindView(R.id.loadingView) LayoutLoadingView loadingView;

    @BindView(R.id.iv_bao_zheng_jin_tag) ImageView iv_bao_zheng_jin_tag;

    @BindView(R.id.iv_brand_tag) ImageView iv_brand_tag;

    @BindView(R.id.iv_member_class) ImageView ivMemberClass;

    @BindView(R.id.llUnionSoldHiddenExhibitionPrice) LinearLayout llUnionSoldHiddenExhibitionPrice;

    @BindView(R.id.llCarSaleCommission) LinearLayout llCarSaleCommission;

    @BindView(R.id.llCarSalePrice) LinearLayout llCarSalePrice;

    @BindView(R.id.llCarInvoicePrice) LinearLayout llCarInvoicePrice;

    @BindView(R.id.llLookUnionPrice) LinearLayout llLookUnionPrice;

    @BindView(R.id.flCarDetails) FrameLayout flCarDetails;

    @BindView(R.id.llError) LinearLayout llError;

    @BindView(R.id.tvError) TextView tvError;

    @BindView(R.id.tvMemberName) TextView tvMemberName;

    @BindView(R.id.tvMemberAddress) TextView tvMemberAddress;

    @BindView(R.id.vFullPay) ViewFlipper vFullPay;

    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String multiContent;
    private JSONObject paramsJson;
    private String shareImage;
    private Long unionId;
    private Long picUnionId;
    private List<String> shareMultiPics;
    private MenuItem collectionMenu;
    private boolean isFromAttention = false;
    private boolean isCollected;
    private List<SCEmployeeAssignModel> employees;//分配员工数据
    private int fromFragment;
    private int deleteIndex = -1;
    private SCStockCarDetailResponse carDetail;
    private Long carId;
    private Timer mTimer;

    private boolean isCollectedWhite = true;
    private boolean isMyCar = false;
    private boolean isSold = false;
    private CarDetailHelper carDetailHelper;
    private Long dataMerchantId;
    private String bizData;
    private boolean showMenu;
    private  MenuItem menuShare,menuEdit;
    private boolean isShowPrice(){

        // && binds tighter than ||, so this returns true when all four price rows are GONE, or
        // whenever llLookUnionPrice alone is GONE, whatever the other four show.
        if(llUnionSoldHiddenExhibitionPrice.getVisibility()==View.GONE&&llCarSalePrice.getVisibility()==View.GONE&&
                llCarInvoicePrice.getVisibility()==View.GONE&&llCarSaleCommission.getVisibility()==View.GONE
                ||llLookUnionPrice.getVisibility()==View.GONE){
            return true;
        }
        return false;
    }

    private void setCarMerchantInfoView(String merchantName, final Long merchantId, String merchantLogoPic, String fullAddress, Integer isMarginMerchant, Integer isScBrand, String authenCode, Integer isOfficial, int unionType, final int memberClass) {
        tvMemberName.setText(StringUtils.nullToDef(merchantName));
        if (!StringUtils.isEmpty(fullAddress)){
            tvMemberAddress.setText(StringUtils.nullToDef(StringUtils.addString(fullAddress)));
        }
        GlideUtil.loadRoundImg(getContext(), merchantLogoPic, ivCompanyLogo, R.mipmap.pic_default_company_logo_round);

        if (isMarginMerchant != null && isMarginMerchant == 1){
            iv_bao_zheng_jin_tag.setVisibility(View.VISIBLE);
        }else {
            iv_bao_zheng_jin_tag.setVisibility(View.GONE);
        }
        if (isScBrand != null && isScBrand == 1){
            iv_brand_tag.setVisibility(View.VISIBLE);
        }else {
            iv_brand_tag.setVisibility(View.GONE);
        }

        //车商等级带牌
        if(memberClass >= 20){
            ivMemberClass.setVisibility(View.VISIBLE);
            if(memberClass == 20){
                ivMemberClass.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
            }else if(memberClass == 30){
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
            }else if(memberClass == 40){
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
            }
        }else{
            ivMemberClass.setVisibility(View.GONE);
        }

        //车商等级带牌点击
        ivMemberClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("memberClass",memberClass);
                startFragment(CarDetailFragment.this, SCMemberLevelFragment.class,bundle);
            }
        });
    }

    private void setBananerViewForUnion(Long unionId) {
        // This is recorded even when there are no pictures. setShareContent puts it into
        // paramsJson, so call this first.
        this.picUnionId = unionId;
        List<SCCarPicsModel> carPics = carDetail.getCarPics();
        if (carPics != null && carPics.size() > 0) {

            // This is read before any filtering so that the last fallback groups on the first
            // picture's unionId.
            Long unionIdFirst = carPics.get(0).getUnionId();
            List<SCCarPicsModel> unionPics = new ArrayList<>();
            for (SCCarPicsModel carPic : carPics) {
                if (carPic.getUnionId() != null && carPic.getUnionId().equals(unionId)) {
                    unionPics.add(carPic);
                }
            }
            // 未匹配到时，按联盟图片串中第一个id再查找
            if (unionPics.size() == 0 && !StringUtils.isEmpty(carDetail.getUnionPics())) {
                // The limit -1 keeps trailing empty entries. Only the part of the first entry
                // before "#" is used; for "12#x,15#y", secId becomes 12.
                String cu[] = carDetail.getUnionPics().split(",", -1);
                Long secId = null;
                // An unparsable id is only logged. secId stays null, and the loop below then adds
                // nothing because equals(null) is false.
                try {
                    secId = Long.valueOf(cu[0].split("#", -1)[0]);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                for (SCCarPicsModel carPic : carPics) {
                    if (carPic.getUnionId() != null && carPic.getUnionId().equals(secId)) {
                        unionPics.add(carPic);
                    }
                }
            }
            //如果未设置,或图片未加入联盟需要显示原图片
            if (unionPics.size() == 0) {
                for (SCCarPicsModel pic : carPics) {
                    if (unionIdFirst == null && pic.getUnionId() == null) {
                        unionPics.add(pic);
                    } else if (unionIdFirst != null && unionIdFirst.equals(pic.getUnionId())) {
                        unionPics.add(pic);
                    }
                }
            }
            carDetailHelper.setBannerView(rpvBananer, unionPics);
            // This is rebuilt only when the car has pictures. Otherwise shareMultiPics and
            // shareImage keep their earlier values.
            shareMultiPics = new ArrayList<>();
            for (SCCarPicsModel pic : unionPics) {
                shareMultiPics.add(pic.getPicUrl());
            }
           if (unionPics.size() > 0) {
                shareImage = SCImageUrlUtils.appendImageUrl(unionPics.get(0).getPicUrl());
            }
        }
    }


    /**
     * 组装分享内容
     */
    private void setShareContent(SCStockCarDetailResponse model) {
        String markPrice = model.getMarkedPrice() != null ? model.getMarkedPrice().toString() : "0";
        // The price is shown in units of ten thousand yuan: 158000 gives "15.8万元". Because this is
        // a double, 100000 gives "10.0万元". A missing price gives "0.0万元".
        shareTitle = model.getSeriesName() + " · " + model.getSpeciesName() + "\t" + Double.parseDouble(markPrice) / 10000 + "万元";
        if (SCUserInfoConfig.isRegisterMerchant()) {
            shareTitle += "--" + SCUserInfoConfig.getUserinfo().getMerchantName();
        }
        // 如果是新车
        if (1 == model.getCarType().intValue()) {
            shareContent = "【指导价】：" + NumberUtils.formatWanYuanAmount(model.getGuidePrice())
                    + "\r\n【售价】：" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice());
            shareUrl = SCAppConfig.H5_SHARE_CAR_DETAIL;
            multiContent = "【车辆信息】" + model.getSeriesName() + " · " + model.getSpeciesName()
                    + "\r\n【车辆价格】" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice())
                    + "\r\n【联系方式】" + SCUserInfoConfig.getUserinfo().getUsername();
            if (SCUserInfoConfig.isRegisterMerchant()) {
                multiContent += "\r\n【诚信车商】" + SCUserInfoConfig.getUserinfo().getMerchantName();
            }
        } else {
            shareContent = "【售价】：" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice())
                    + "\r\n【上牌】：" + StringUtils.modifyYearMonth(model.getRegisterDate())
                    + "\r\n【里程】：" + NumberUtils.formatWanKmAmount(model.getMileage());
            shareUrl = SCAppConfig.H5_SHARE_CAR_DETAIL;
            if (isSold) {
                multiContent = "销售很给力！！\r\n" + SCUserInfoConfig.getUserinfo().getMerchantName()
                        + "-今日已售" + model.getSeriesName() + " · " + model.getSpeciesName();
            } else {
                multiContent = "【车辆信息】" + model.getSeriesName() + " · " + model.getSpeciesName()
                        + "\r\n【上牌日期】" + StringUtils.modifyYearMonth(model.getRegisterDate())
                        + "\r\n【行驶里程】" + NumberUtils.formatWanKmAmount(model.getMileage())
                        + "\r\n【车辆价格】" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice())
                        + "\r\n【联系方式】" + SCUserInfoConfig.getUserinfo().getUsername();
                //带上信誉车商
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    multiContent += "\r\n【诚信车商】" + SCUserInfoConfig.getUserinfo().getMerchantName();
                }
            }
        }

        //添加页面参数
        paramsJson = new JSONObject();
        // This reads the carDetail field, not the model parameter, so carDetail has to be set
        // before this is called.
        paramsJson.put("carId", carDetail.getCarId());
        paramsJson.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
        if (SCUserInfoConfig.isRegisterMerchant()) {
            paramsJson.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        }

        //添加车辆联盟页面id
        if (unionId != null) {
            paramsJson.put("unionId",unionId);
        }
        // This is put even when picUnionId is null, unlike unionId above.
        paramsJson.put("picUnionId",picUnionId);
        //添加被浏览车源的车商id
        dataMerchantId = model.getMerchantId();

        //添加业务id
        bizData = model.getCarId()+"";

    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            case R.string.url_prepare_delete:
                ToastShowUtils.showSuccessToast("删除整备成功");
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_PREPARE);
                finishActivityAfterTransition();
                break;
            case R.string.url_refresh_upperTime:
                getRequest();
                ToastShowUtils.showSuccessToast("刷新成功");
                break;
            case R.string.url_hot_union_car_detail:
            case R.string.url_union_get_own_car_detail:
            case R.string.url_union_get_other_car_detail:
            case R.string.url_union_get_own_car_sold_detail:
            case R.string.url_order_car_detail:
                // The menu items may not exist yet when the response arrives, so showMenu is
                // stored and each item is null-checked.
                showMenu=true;
                if(menuShare!=null){
                    menuShare.setVisible(true);
                }
                if(menuEdit!=null){
                    menuEdit.setVisible(showMenu);
                }
                carDetail = (SCStockCarDetailResponse) data.getData();

                if (collectionMenu != null) {
                    collectionMenu.setVisible(showMenu);
                }
                // Coming from the attention list, a car that is not in the union or has saleStatus
                // 4 is covered by the empty state instead of being rendered.
                if (isFromAttention) {
                    // 如果状态不正确或者已下架，以提示形式把内容盖住
                    if (carDetail.getJoinUnion() == null
                            || carDetail.getJoinUnion() != 1
                            || carDetail.getSaleStatus() == 4) {
                        if(menuShare!=null){
                            menuShare.setVisible(false);
                        }
                        List<Integer> visibleBroken = new ArrayList<>();
                        visibleBroken.add(R.id.errorStateContentTextView);
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "车辆已下架", null, visibleBroken);
                    } else {
                        setView(carDetail);
                    }
                } else {
                    setView(carDetail);
                }
                // The collection state is checked only for other merchants' cars and only when
                // logged in.
                if (!isMyCar && SCUserInfoConfig.isLogin()) {
                    SCApiManager.instance().checkCollection(this, SCUserInfoConfig.getUserinfo().getUserId(), carId, SCAppConfig.ATTENTION_TYPE_CAR, this);
                }
                // This runs even when the content is covered by the empty state.
                initBottomView();
                break;
            case R.string.url_check_collection:
                boolean isCollect = (boolean) data.getData();
                isCollected = isCollect;
                // collectionMenu is used without a null check here, so the options menu must
                // already exist when these responses arrive.
                if (isCollect) {
                    collectionMenu.setIcon(R.mipmap.icon_collection_checked);
                } else {
                    // isCollectedWhite picks which unchecked icon to show; the checked icon is the
                    // same in both cases.
                    if (isCollectedWhite) {
                        collectionMenu.setIcon(R.mipmap.icon_collection_white_with_bg);
                    } else {
                        collectionMenu.setIcon(R.mipmap.icon_collection_black_with_bg);
                    }
                }
                break;
            case R.string.url_add_collection:
                ToastShowUtils.showSuccessToast("收藏成功");
                collectionMenu.setIcon(R.mipmap.icon_collection_checked);
                isCollected = true;
                break;
            case R.string.url_cancel_collection:
                ToastShowUtils.showSuccessToast("已取消收藏");
                if (isCollectedWhite) {
                    collectionMenu.setIcon(R.mipmap.icon_collection_white_with_bg);
                } else {
                    collectionMenu.setIcon(R.mipmap.icon_collection_black_with_bg);
                }
                isCollected = false;
                break;
            case R.string.url_employee_assign_list:
                employees = (List<SCEmployeeAssignModel>) data.getData();
                break;
            case R.string.url_delete_car:
                ToastShowUtils.showSuccessToast("删除成功");
                // The activity is finished first, and the list events are posted afterwards.
                // deleteIndex -1 means there is no list position to remove, so no event is sent.
                finishActivityAfterTransition();
                // Cars opened from the sold list get the sold-list event, and all others get the
                // general delete event.
                if (fromFragment == SCAppConfig.CAR_FROM_SOLD.intValue()) {
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCCarSoldDeleteEventbus(deleteIndex));
                    }
                } else {
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCCarDeleteEventbus(deleteIndex));
                    }
                }
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION);
                break;
            case R.string.url_get_merchant_detail:
                SCMerchantDetailModel temp = (SCMerchantDetailModel) data.getData();
                String fullAddress = temp.getProvinceName() + temp.getCityName() + temp.getDistrictName() + temp.getAddress();
                setCarMerchantInfoView(temp.getMerchantName(), temp.getMerchantId(), temp.getMerchantLogoPic(), fullAddress, temp.getIsMarginMerchant(), temp.getIsScBrand(), temp.getAuthenCode(), temp.getIsOffcial(), temp.getUnionType(),temp.getMemberClass());
                break;
            case R.string.url_full_pay:
                List list = (List) data.getData();
                // An empty list hides the flipper, and initFullPay runs only with at least one
                // entry.
                if (list.size() > 0){
                    initFullPay(list);
                }else {
                    // The view is null-checked because this response can arrive after the views
                    // are unbound.
                    if (vFullPay != null){
                        vFullPay.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its tasks stop once the fragment is destroyed. It is nulled so
        // this runs only once.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        switch (messageId) {
            case R.string.url_prepare_delete:
                ToastShowUtils.showFailedToast("删除失败");
                break;
            case R.string.url_refresh_upperTime:
                ToastShowUtils.showTipToast(error);
                break;
            case R.string.url_hot_union_car_detail:
            case R.string.url_union_get_own_car_detail:
            case R.string.url_union_get_other_car_detail:
            case R.string.url_union_get_own_car_sold_detail:
            case R.string.url_order_car_detail:
                // The same error text goes to both the loading view and llError, and the details
                // container is hidden.
                this.loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), error, "");
                if(menuEdit!=null){
                    menuEdit.setVisible(false);
                }
                if(menuShare!=null){
                    menuShare.setVisible(false);
                }

                if (collectionMenu != null) {
                    collectionMenu.setVisible(false);
                }
                llError.setVisibility(View.VISIBLE);
                flCarDetails.setVisibility(View.GONE);
                tvError.setText(error);
                break;
            case R.string.url_delete_car:
                ToastShowUtils.showFailedToast("删除失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, but super still runs below for every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                updateForOperate();


            } else if (requestCode == 1001) {
                // 刷新列表并关闭页面
                if (deleteIndex != -1) {
                    EventBus.getDefault().post(new SCCarDeleteEventbus(deleteIndex));
                }
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SOLD);
                Intent intent = new Intent();
                intent.putExtra("isNeedRefresh", true);
                finishActivity(Activity.RESULT_OK, intent);
            } else if (requestCode == 101) {
                getRequest();
            } else if (requestCode == 1002) {
                //刷新车辆详情
                getRequest();
                // The details are reloaded and updateForOperate also runs, unlike for 1000, which
                // only runs updateForOperate.
                updateForOperate();
            } else if (requestCode == 1003) {
                // data must be non-null for 1003, or getBooleanExtra throws. The page closes
                // whether or not the flag is set.
                if (data.getBooleanExtra("isNeedRefresh", false)) {
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCCarSoldDeleteEventbus(deleteIndex));
                    }
                }
                finishActivityAfterTransition();
            } else if (requestCode == 1004) {
                requestPrepareData();
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_PREPARE);
            } else if (requestCode == 1005) {
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
                getRequest();
            }else if (requestCode == 1010) {
                if(menuEdit!=null){
                    menuEdit.setVisible(false);
                }
            }else if(requestCode == 1017){
                // The member class is refreshed before the details are reloaded.
                getMemberClass();
                getRequest();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }




}
