/*
 * Backs a car detail fragment with three jobs. It fills the picture banner, where a tap opens a
 * numbered full-screen preview of every picture. It loads up to 20 related cars from one of two
 * API queries and either shows them or hides their section. It decides from the logged-in user's
 * data whether the car belongs to a union the user shares. isInOneUnion also recomputes
 * seeUnionPrice, so call it for the current car before reading getSeeUnionPrice.
 */
package com.fenrolia.sc.ui.cardetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.company.car.adapter.SCRecommendCarAdapter;
import com.fenrolia.sc.ui.home.adapter.BaseBoopPagerAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.fenrolia.sc.views.SCTextHintView;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarDetailHelper {

    /**
     * Owner passed to every API call, to the picture preview and to each new detail page launch.
     */
    private CarDetailFragment carDetailFragment;

    private Context context;

    /**
     * Written only by isInOneUnion, so it stays false until that method has run at least once.
     */
    private boolean seeUnionPrice = false;

    public CarDetailHelper(CarDetailFragment carDetailFragment, Context context) {
        this.carDetailFragment = carDetailFragment;
        this.context = context;
    }

    public void setBannerView(SCRollPagerView rpvBanner, List<SCCarPicsModel> bananerModels) {
        // A null list shows an empty banner, like an empty one; the pager adapter reads its size.
        if (bananerModels == null) {
            bananerModels = new ArrayList<>();
        }

        // The text hint is shown only when there are two or more pictures; with zero or one
        // picture it is removed.
        if (bananerModels != null && bananerModels.size() > 1) {

            rpvBanner.setHintView(new SCTextHintView(context, ResourceUtils.getColor(context, R.color.text_black)));
        } else {

            rpvBanner.setHintView(null);
        }

        // Built once, in the same order as the pictures, so the pager position a click reports
        // picks the same picture in the preview; the click listener captures this list.
        final List<ThumbViewInfo> thumList = new ArrayList<>();
        for (int i = 0; i < bananerModels.size(); i++) {

            thumList.add(new ThumbViewInfo(bananerModels.get(i).getPicUrl()));
        }

        SCHomeBananersAdapter mHomeBananersAdapter = new SCHomeBananersAdapter(context, rpvBanner, bananerModels);
        rpvBanner.setAdapter(mHomeBananersAdapter);
        mHomeBananersAdapter.setData(bananerModels);

        mHomeBananersAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
            @Override
            public void onClick(int position) {
                // The preview starts at the tapped picture and shows its place as a number rather
                // than dots.
                GPreviewBuilder.from(carDetailFragment)
                        .setData(thumList)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    /**
     * isShowReplenishment chooses the replenishment query or the price-range recommendation query.
     * Both ask for page 1 with 20 items and pass this car's id. On success the list goes to
     * setRecommendRv; on failure vCarPics is hidden and loadingView is left unchanged. User info
     * must already be loaded, because it is read here without a null check.
     */
    public void getRecommendDataInitRV(SCStockCarDetailResponse carDetail, final RecyclerView rvCarPics, final View vCarPics,
                                       final LayoutLoadingView loadingView, final boolean isHotUnion, final int isOpenUnion,
                                       final boolean isAuth, final Long unionId, boolean isShowReplenishment){

        if(isShowReplenishment) {
            List<Long> carIds = new ArrayList<>();
            carIds.add(carDetail.getCarId());
            List<Long> merchantIds = new ArrayList<>();
            // The user's merchant id is sent twice: once as a list of merchant ids and once as its
            // own argument.
            merchantIds.add(SCUserInfoConfig.getUserinfo().getMerchantId());
            SCApiManager.instance().getReplenishmentCar(carDetailFragment, SCUserInfoConfig.getUserinfo().getMerchantId(),
                    SCUserInfoConfig.getUserinfo().getUserId(), carDetail.getBrand(), carDetail.getSeries(), merchantIds,
                    carIds, 1, 20, "rela_union_car", new SCResponseListener() {

                        @Override
                        public void onSuccess(int messageId, BaseResponseModel data) {
                            setRecommendRv(data, rvCarPics, vCarPics, loadingView,
                                    isHotUnion,isOpenUnion,isAuth, unionId);
                        }

                        @Override
                        public void onFail(int messageId, String statusCode, String message) {

                            vCarPics.setVisibility(View.GONE);
                        }
                    });

        }else {
            // With a union floor price the first two price arguments are floor + 50000 and floor -
            // 50000, so a floor of 200000 gives 250000 and 150000. Without a floor price both are
            // 0.
            SCApiManager.instance().recommendCar(carDetailFragment, SCUserInfoConfig.getUserinfo().getMerchantId(),
                    carDetail.getBrand(), carDetail.getSeries(), carDetail.getSpecies(),
                    carDetail.getUnionFloorPrice()!=null?carDetail.getUnionFloorPrice().longValue()+50000L:0L,
                    carDetail.getUnionFloorPrice()!=null?carDetail.getUnionFloorPrice().longValue()-50000L:0L,null,null,null,null,
                    Arrays.asList(carDetail.getCarId()),
                    1,20, new SCResponseListener() {

                        @Override
                        public void onSuccess(int messageId, BaseResponseModel data) {
                            setRecommendRv(data,rvCarPics,vCarPics,loadingView,
                                    isHotUnion,isOpenUnion,isAuth, unionId);
                        }

                        @Override
                        public void onFail(int messageId, String statusCode, String message) {

                            vCarPics.setVisibility(View.GONE);
                        }
                    });
        }

    }

    private void setRecommendRv(BaseResponseModel data, RecyclerView rvCarPics, final View vCarPics,
                                final LayoutLoadingView loadingView, final boolean isHotUnion,
                                final int isOpenUnion, final boolean isAuth,final Long unionId){
        // Assumes both queries return an SCStockCarListResponse as their data.
        SCStockCarListResponse listResponse = (SCStockCarListResponse) data.getData();
        // A null or empty result hides the whole section instead of showing an empty list.
        if (listResponse != null && listResponse.getResultList() != null && listResponse.getResultList().size() != 0) {

            loadingView.showContent();
            loadingView.setIsLockContent(true);
            // The adapter starts empty and receives the cars through setNewData below.
            final SCRecommendCarAdapter carPicsAdapter = new SCRecommendCarAdapter(context, new ArrayList<SCStockCarModel>());
            rvCarPics.setAdapter(carPicsAdapter);
            // Stops the list from scrolling on its own, so it moves together with its scrolling
            // parent.
            rvCarPics.setNestedScrollingEnabled(false);
            carPicsAdapter.setNewData(listResponse.getResultList());
            carPicsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SCStockCarModel car = carPicsAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The new detail page receives the tapped car's ids and this page's union
                    // flags unchanged. unionId is added only when it is non-null, so the receiver
                    // finds the key missing rather than a placeholder value.
                    bundle.putLong("carId", car.getCarId());
                    bundle.putLong("merchantId", car.getMerchantId());
                    bundle.putBoolean("isHotUnion", isHotUnion);
                    bundle.putInt("isOpenUnion", isOpenUnion);
                    bundle.putBoolean("isAuth", isAuth);
                    if (unionId != null) {
                        bundle.putLong("unionId", unionId);
                    }
                    // Every car opened from this list is marked with the union source constant.
                    bundle.putInt("carFrom",SCAppConfig.CAR_FROM_UINION);
                    LaunchBody.Builder builder = new LaunchBody.Builder(carDetailFragment, CarDetailFragment.class);
                    builder.bundle(bundle);
                    builder.launchType(LaunchBody.LaunchType.STANDARD);
                    CommonActivity.launch(builder);

                }
            });
        } else {
            vCarPics.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true only when the user is a broker (flag exactly 1) and any of the car's union ids
     * equals the id of any of the user's broker unions. A null user, a null flag or either list
     * null gives false. The break leaves only the inner loop, but once the flag is true it stays
     * true.
     */
    public boolean isBrokerUnionCar(SCStockCarDetailResponse carDetail){
        boolean isBrokerUnionCar = false;

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        if (userinfo != null) {

            if (SCUserInfoConfig.getUserinfo().getIsUserBroker() != null && SCUserInfoConfig.getUserinfo().getIsUserBroker() == 1) {

                if (carDetail.getUnionIds() != null && SCUserInfoConfig.getUserinfo().getBrokerUnions() != null) {

                    for (int i = 0; i < carDetail.getUnionIds().size(); i++) {

                        for (int j = 0; j < SCUserInfoConfig.getUserinfo().getBrokerUnions().size(); j++) {

                            if (carDetail.getUnionIds().get(i).equals(SCUserInfoConfig.getUserinfo().getBrokerUnions().get(j).getUnionId())) {

                                isBrokerUnionCar = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return isBrokerUnionCar;
    }


    /**
     * Works the same way as isBrokerUnionCar but compares against the user's own unions and does
     * not check the broker flag. Null user info or either list null gives false.
     */
    public boolean isMyUnionCar(SCStockCarDetailResponse carDetail){

        boolean isMyUnionCar = false;

        SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();

        if(userinfo != null ){
            if(carDetail.getUnionIds() != null && SCUserInfoConfig.getUserinfo().getScUnions() != null){

                for (int i = 0; i < carDetail.getUnionIds().size(); i++) {

                    for (int j = 0; j < SCUserInfoConfig.getUserinfo().getScUnions().size(); j++) {

                        if (carDetail.getUnionIds().get(i).equals(SCUserInfoConfig.getUserinfo().getScUnions().get(j).getUnionId())) {

                            isMyUnionCar = true;
                            break;
                        }
                    }
                }
            }
        }

        return isMyUnionCar;
    }


    /**
     * Runs three checks in order, and the first match wins: the car is in the user's own union,
     * then the office or honor union rule, then the broker rule. Each call first resets
     * seeUnionPrice to the general union price permission. Only the broker path can narrow it. For
     * example, with the general permission true and a broker price permission of 0, the result is
     * true while seeUnionPrice becomes false.
     */
    public boolean isInOneUnion(SCStockCarDetailResponse carDetail){
         boolean  isInOneUnion = false;

        seeUnionPrice = SCPermissionsConfig.isLookUnionPrice();
        //判断是否为自己联盟车源
        if (isMyUnionCar(carDetail)){
            isInOneUnion = true;
        }else {
            //办公联盟/信用联盟
            if ((SCUserInfoConfig.isOfficeUnion() || SCUserInfoConfig.isHornorUnions())&&
                    ((carDetail.getIsOfficial() !=null && carDetail.getIsOfficial()==1) || carDetail.getUnionType()==2)){
                isInOneUnion = true;
            }else {
                if(isBrokerUnionCar(carDetail)){

                    isInOneUnion = true;
                    // Brokers see the union price only when both the general permission and their
                    // broker price permission allow it.
                    seeUnionPrice = getBrokerUnionPricePermission() && seeUnionPrice;
                }else {
                    isInOneUnion = false;
                }

            }
        }

        return isInOneUnion;
    }

    /**
     * Returns the value left by the most recent isInOneUnion call.
     */
    public boolean getSeeUnionPrice(){
        return seeUnionPrice;
    }

    /**
     * 代办商人获取看联盟价的权限
     */
    private boolean getBrokerUnionPricePermission(){
        // True only when user info exists and the permission flag is exactly 1; a null flag counts
        // as false.
        if (SCUserInfoConfig.getUserinfo() != null &&
                SCUserInfoConfig.getUserinfo().getUnionPricePermission() != null &&
                SCUserInfoConfig.getUserinfo().getUnionPricePermission() == 1) {
            return true;
        }else {
            return false;
        }
    }
}
