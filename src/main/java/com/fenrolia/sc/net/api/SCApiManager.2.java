package com.fenrolia.sc.net.api;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and posts the car and union-car requests. Every method replaces requestManager1 with a
 * fresh RequestManager before adding parameters.
 */
public class SCApiManager {

    /**
     * This field is overwritten by every call, so it refers only to the most recently built
     * request.
     */
    private RequestManager requestManager1;


    /**
     * 获取联盟车辆列表
     */
    public void getUnionCarList(RequestLifecycleContext lifecycle, LayoutLoadingView loadingView,Long userId,Long merchantId, String
            searchChannel, String carName, Long brand, Long series, Long species, Integer
                                        priceMax, Integer priceMin, Integer mileageMin, Integer mileageMax, String
                                        bodyStyle, Integer gearboxType,Integer emissionStd,String carColor,
                                String registerDateBegin,String registerDateEnd,Long unionId,Long purchaser,String
                                unionMemberId,List<SCCarSortModel> orderColumns ,Integer isOfficial,Long areaCode,
                                List<Long> unionIds,List<Long> merchantIds,Integer pageSize
                                        ,Integer pageNo , boolean isMyUnion,Integer joinUnion,Integer
            joinScBrand,Integer isReported,List<Integer> memberClasses, SCResponseListener loadListener){
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carName",carName);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        // The same price range goes out under different keys. isMyUnion selects priceMax/priceMin,
        // otherwise markedPriceMax/markedPriceMin.
        if(isMyUnion){
            requestManager1.addParam("priceMax",priceMax);
            requestManager1.addParam("priceMin",priceMin);
        }else{
            requestManager1.addParam("markedPriceMax",priceMax);
            requestManager1.addParam("markedPriceMin",priceMin);
        }
        requestManager1.addParam("mileageMin",mileageMin);
        requestManager1.addParam("mileageMax",mileageMax);
        // bodyStyle is sent under the key "carRank".
        requestManager1.addParam("carRank",bodyStyle);
        requestManager1.addParam("gearboxType",gearboxType);
        requestManager1.addParam("emissionStd",emissionStd);
        requestManager1.addParam("carColor", carColor);
        requestManager1.addParam("registerDateBegin",registerDateBegin);
        requestManager1.addParam("registerDateEnd", registerDateEnd);
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("purchaser", purchaser);
        requestManager1.addParam("unionMemberId", unionMemberId);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("unionIds", unionIds);
        requestManager1.addParam("merchantIds",merchantIds);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("isOfficial", isOfficial);
        requestManager1.addParam("areaCode", areaCode);
        requestManager1.addParam("searchChannel", searchChannel);
        requestManager1.addParam("joinUnion", joinUnion);
        requestManager1.addParam("joinScBrand",joinScBrand);
        requestManager1.addParam("isReported",isReported);
        requestManager1.addParam("memberClasses",memberClasses);

        // The list reply is parsed as SCStockCarListResponse, and the given LayoutLoadingView
        // reflects the load state.
        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class, loadListener,loadingView,
                null,R.string.url_union_get_list));
    }

    /**
     * The values string must hold a JSON object. On a JSONException the caller's string is posted
     * unchanged, so searchChannel, pageNo and pageSize are then not added.
     */
    public void getUnionCarList2(RequestLifecycleContext lifecycle, LayoutLoadingView loadingView, String values, Integer
            pageNo , SCResponseListener loadListener){
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        try{
            JSONObject jsonParams = new JSONObject(values);
            // put replaces any searchChannel, pageNo or pageSize already in values. pageSize goes
            // out as the string "20", while pageNo keeps its Integer type.
            jsonParams.put("searchChannel","app_index_car");
            jsonParams.put("pageNo",pageNo);
            jsonParams.put("pageSize","20");
            // This line is reached only if parsing and all three puts succeed. Otherwise values
            // still holds the original text.
            values = jsonParams.toString();
        }catch(JSONException e){
            e.printStackTrace();
        }
        // postJson sends the text as a JSON body rather than as individually added parameters.
        requestManager1.postJson(lifecycle,values,new BybResponseListener<>(SCStockCarListResponse.class, loadListener,loadingView,
                null,R.string.url_union_get_list));
    }

    /**
     * 获取我的联盟车辆列表
     */
    public void getMyUnionCarList(RequestLifecycleContext lifecycle, LayoutLoadingView layoutLoadingView,Long userId,
                                  Long merchantId, String
            searchChannel, String carName, Long brand, Long series, Long species, Integer
                                        priceMax, Integer priceMin, Integer mileageMin, Integer mileageMax, String
                                        bodyStyle, Integer gearboxType,Integer emissionStd,String carColor,
                                String registerDateBegin,String registerDateEnd,Long unionId,Long purchaser,String
                                unionMemberId,List<SCCarSortModel> orderColumns ,Integer isOfficial,Long areaCode,
                                List<Long> unionIds,List<Long> merchantIds,Integer pageSize
                                        ,Integer pageNo , boolean isMyUnion,Integer joinUnion,Integer
            joinScBrand,Integer isReported,boolean isPriceShow,List<Integer> memberClasses,SCResponseListener loadListener){
        // Sends the same keys as getUnionCarList except for two differences. A zero merchantId is
        // skipped, and isPriceShow takes part in choosing the price keys.
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        requestManager1.addParam("userId", userId);
        // merchantId is unboxed for this comparison, so it must not be null. A value of 0 leaves
        // merchantId out of the request entirely.
        if(merchantId != 0)
            requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carName",carName);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        // The plain priceMax/priceMin keys are sent only when isMyUnion is true and isPriceShow is
        // false. Every other combination filters on markedPriceMax/markedPriceMin.
        if(isMyUnion){
            if(!isPriceShow){
                requestManager1.addParam("priceMax",priceMax);
                requestManager1.addParam("priceMin",priceMin);
            }else{
                requestManager1.addParam("markedPriceMax",priceMax);
                requestManager1.addParam("markedPriceMin",priceMin);
            }
        }else{
            requestManager1.addParam("markedPriceMax",priceMax);
            requestManager1.addParam("markedPriceMin",priceMin);
        }
        requestManager1.addParam("mileageMin",mileageMin);
        requestManager1.addParam("mileageMax",mileageMax);
        requestManager1.addParam("carRank",bodyStyle);
        requestManager1.addParam("gearboxType",gearboxType);
        requestManager1.addParam("emissionStd",emissionStd);
        requestManager1.addParam("carColor", carColor);
        requestManager1.addParam("registerDateBegin",registerDateBegin);
        requestManager1.addParam("registerDateEnd", registerDateEnd);
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("purchaser", purchaser);
        requestManager1.addParam("unionMemberId",unionMemberId);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("unionIds", unionIds);
        requestManager1.addParam("merchantIds",merchantIds);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("isOfficial", isOfficial);
        requestManager1.addParam("areaCode", areaCode);
        requestManager1.addParam("searchChannel", searchChannel);
        requestManager1.addParam("joinUnion", joinUnion);
        requestManager1.addParam("joinScBrand",joinScBrand);
        requestManager1.addParam("isReported",isReported);
        requestManager1.addParam("memberClasses",memberClasses);

        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class,
                loadListener,layoutLoadingView,null,R.string.url_union_get_list));
    }


    /**
     * 新增/修改车辆
     */
    public void addOrUpdateCar(RequestLifecycleContext lifecycle, boolean isAddCar,
                               Long carId,Integer carType,Long merchantId,Long userId,
                               String carName, Long brand, Long series, Long species,
                               Float displacement,  List color, Integer emissionStd, Integer
                                       gearboxType, Integer keyNum,String carRank,Integer mileage,
                               Integer bodyStyle,List carPics,String unionPics,Integer purchasePrice,Integer
                                       unionFloorPrice,Integer mortgageUnionFloorPrice,
                               Integer advicePrice, Integer markedPrice, Integer transferTimes,
                               String vcode,String ecode,String features, String carCondition,
                               String payPlan,Integer invoicePrice,
                               Long purchaser,String purchaseDate,Integer guidePrice,Integer
            saleFloorPrice,Integer energyType,
                               Integer carProvince,Integer carCity,Integer useNature, String annualInspectionDate,
                               String insuranceDate,Integer turbo,Integer joinUnion,String plateNumber,String
            productionDate,
                               String registerDate,Integer storeStatus,Integer isRegister,Integer isOffice,String
            faultDesc,
                               String innerNo,String reportPcUrl,String reportPic,String reportPdf,String detectionReportUrl,String detectionReportPic, String detectionReportPdf, Integer
            joinScBrand, int purchaseType, String purchaseRemark
            ,Long commission,int isOnSales,int carFinancePlanId,SCResponseListener loadListener
            ){
        // The endpoint is chosen before the RequestManager is built, and the same id is handed to
        // the response listener.
        int id = R.string.url_add_car;

        if (!isAddCar)
            id = R.string.url_update_car;
        requestManager1 = new RequestManager(id);
        // Only updates send carId. carFinancePlanId is sent only on update and only when it is
        // non-zero.
        if (!isAddCar){
            requestManager1.addParam("carId", carId);
            if (carFinancePlanId != 0)
                requestManager1.addParam("carFinancePlanId",carFinancePlanId);

        }
        requestManager1.addParam("carType",carType);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("userId",userId);
        requestManager1.addParam("carName", carName);
        requestManager1.addParam("brand",brand);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        requestManager1.addParam("displacement",displacement);
        // color and carPics are raw Lists and are handed to addParam as they are.
        requestManager1.addParam("color", color);
        requestManager1.addParam("emissionStd", emissionStd);
        requestManager1.addParam("gearboxType",gearboxType);
        requestManager1.addParam("keyNum",keyNum);
        requestManager1.addParam("carRank",carRank );
        requestManager1.addParam("mileage",mileage );
        requestManager1.addParam("bodyStyle",bodyStyle);
        requestManager1.addParam("carPics",carPics);
        requestManager1.addParam("unionPics",unionPics);
        requestManager1.addParam("purchasePrice", purchasePrice);
        requestManager1.addParam("unionFloorPrice",unionFloorPrice);
        requestManager1.addParam("mortgageUnionFloorPrice",mortgageUnionFloorPrice);
        requestManager1.addParam("advicePrice",advicePrice);
        requestManager1.addParam("markedPrice",markedPrice);
        requestManager1.addParam("vcode",vcode);
        requestManager1.addParam("ecode",ecode);
        requestManager1.addParam("features",features);
        requestManager1.addParam("carCondition", carCondition);
        requestManager1.addParam("payPlan",payPlan);
        requestManager1.addParam("invoicePrice",invoicePrice);
        requestManager1.addParam("purchaser", purchaser );
        requestManager1.addParam("purchaseDate", purchaseDate);
        requestManager1.addParam("guidePrice",guidePrice);
        requestManager1.addParam("saleFloorPrice",saleFloorPrice);
        requestManager1.addParam("energyType",energyType);
        requestManager1.addParam("carProvince",carProvince);
        requestManager1.addParam("carCity",carCity);
        requestManager1.addParam("turbo",turbo);
        requestManager1.addParam("joinUnion",joinUnion);
        requestManager1.addParam("productionDate",productionDate);
        // When carType is null or 1, registration details are not sent at all. This covers
        // isRegister, transferTimes, plateNumber, useNature, annualInspectionDate and
        // insuranceDate. The null check comes first, so the == 1 comparison never unboxes null.
        if (carType == null || carType == 1){
        }else {
            requestManager1.addParam("isRegister", isRegister);
            requestManager1.addParam("transferTimes",transferTimes);
            requestManager1.addParam("plateNumber", plateNumber);
            requestManager1.addParam("useNature",useNature);
            requestManager1.addParam("annualInspectionDate",annualInspectionDate);
            requestManager1.addParam("insuranceDate",insuranceDate);
        }
        requestManager1.addParam("registerDate",registerDate);
        requestManager1.addParam("storeStatus",storeStatus);
        // isOffice is sent under the key "isOfficial".
        requestManager1.addParam("isOfficial",isOffice);
        // faultDesc is sent under the key "faultDescribe".
        requestManager1.addParam("faultDescribe",faultDesc);
        requestManager1.addParam("innerNo",innerNo);
        requestManager1.addParam("reportPcUrl",reportPcUrl);
        requestManager1.addParam("reportPic",reportPic);
        requestManager1.addParam("reportPdf",reportPdf);
        requestManager1.addParam("detectionReportPic",detectionReportPic);
        requestManager1.addParam("detectionReportUrl",detectionReportUrl);
        requestManager1.addParam("detectionReportPdf",detectionReportPdf);
        requestManager1.addParam("joinScBrand",joinScBrand);
        requestManager1.addParam("purchaseType",purchaseType);
        requestManager1.addParam("purchaseRemark",purchaseRemark);
        requestManager1.addParam("commission",commission);
        requestManager1.addParam("isOnSales",isOnSales);

        // Adding a car parses the reply as SCStockCarDetailResponse, while an update expects only
        // BaseResponseModel. Both show a DefaultLoadingView built from the lifecycle's current
        // context instead of a LayoutLoadingView.
        if (isAddCar)
        requestManager1.post(lifecycle,new BybResponseListener<>(SCStockCarDetailResponse.class,
                loadListener,null, new DefaultLoadingView(lifecycle.getCurrContext()), id ));
        else {
            requestManager1.post(lifecycle,new BybResponseListener<>(BaseResponseModel.class
                    ,loadListener,null, new DefaultLoadingView(lifecycle.getCurrContext()), id ));
        }
    }


    /**
     * 获取车辆列表，saleStatus 为 "4" 时查询已售列表，否则查询在库列表
     */
    public void getCarList(RequestLifecycleContext lifecycle,LayoutLoadingView loadingView, Integer pageSize,
                           Integer pageNo, String saleStatus,Long merchantId, String carName, Long brand, Long
            series,Long species,
                           Integer priceMax, Integer priceMin,
                           Integer mileageMin, Integer mileageMax, String bodyStyle, Integer gearboxType, Integer
                                   emissionStd,String carColor,String registerDateBegin,
                           String registerDateEnd ,Long purchaser,Long sellerUserId,Integer joinUnion,Integer
            unionType,List<SCCarSortModel> orderColumns ,Integer isOnSales
            ,Integer isPrepareCar,Integer prepareStatus,Integer canJoinCleaner,Integer carType,Integer
            joinScBrand,Integer isUpperTimeout,Integer  isReported,SCResponseListener loadingListener){
        int url_id ;
        // saleStatus is dereferenced here whatever isPrepareCar is, so it must not be null. Only
        // the exact string "4" selects the sold-list URL.
        if (!saleStatus.equals("4"))
            url_id = R.string.url_car_on_sale_list;
        else
            url_id = R.string.url_car_sold_list;

        requestManager1 = new RequestManager(url_id);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("saleStatus", saleStatus);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("carName",carName);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        // This list always filters on marked price; there is no plain priceMax/priceMin variant.
        requestManager1.addParam("markedPriceMax", priceMax);
        requestManager1.addParam("markedPriceMin", priceMin);
        requestManager1.addParam("joinUnion",joinUnion);
        requestManager1.addParam("unionType",unionType);
        requestManager1.addParam("mileageMin", mileageMin);
        requestManager1.addParam("mileageMax", mileageMax);
        // bodyStyle is sent under "carRank", as in the union list requests.
        requestManager1.addParam("carRank", bodyStyle);
        requestManager1.addParam("gearboxType",gearboxType);
        requestManager1.addParam("emissionStd", emissionStd);
        requestManager1.addParam("carColor", carColor);
        requestManager1.addParam("joinScBrand",joinScBrand);
        requestManager1.addParam("isUpperTimeout",isUpperTimeout);
        requestManager1.addParam("isReported",isReported);

        // The null check lets a null isPrepareCar fall to the else branch instead of failing on
        // unboxing. In prepare mode the date range and purchaser are reused as prepareBeginTime,
        // finishTime and prepareUserId, and no searchChannel is sent.
        if (isPrepareCar != null && isPrepareCar == 1){
            requestManager1.addParam("prepareBeginTime",registerDateBegin);
            requestManager1.addParam("finishTime",registerDateEnd);
            requestManager1.addParam("prepareUserId",purchaser);
        }else{
            // For the sold list the same date arguments become tradeDateBegin/tradeDateEnd rather
            // than registration dates. The fixed searchChannel also differs from the stock list's.
            if (saleStatus.equals("4")){ //已售列表
                requestManager1.addParam("tradeDateBegin",registerDateBegin);
                requestManager1.addParam("tradeDateEnd", registerDateEnd);
                requestManager1.addParam("searchChannel","app_sold_merchant_car");
            }else { //在库列表
                requestManager1.addParam("registerDateBegin",registerDateBegin);
                requestManager1.addParam("registerDateEnd", registerDateEnd);
                requestManager1.addParam("searchChannel", "app_stock_merchant_car");
            }
            // purchaser is sent under its own key only outside prepare mode.
            requestManager1.addParam("purchaser", purchaser);
        }
        requestManager1.addParam("sellerUserId", sellerUserId);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("isOnSales", isOnSales);
        // isPrepareCar is sent as given, including when it is null or not 1.
        requestManager1.addParam("isPrepareCar",isPrepareCar);
        requestManager1.addParam("prepareStatus",prepareStatus);
        requestManager1.addParam("canJoinCleaner",canJoinCleaner);
        requestManager1.addParam("carType",carType);

        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class, loadingListener,loadingView,null,url_id));
    }

    /**
     * 准备库车辆列表
     */
    public void getCarList2(RequestLifecycleContext lifecycle, LayoutLoadingView loadingView, Integer pageSize, Integer pageNo, Long merchantId, String carName, Long brand, Long series, Long species,
                            Integer priceMax, Integer priceMin,
                            Integer mileageMin, Integer mileageMax, String bodyStyle, Integer gearboxType, Integer
                                    emissionStd, String carColor, String registerDateBegin,
                            String registerDateEnd, Long purchaser, Long sellerUserId, Integer joinUnion, Integer
            unionType, List<SCCarSortModel> orderColumns, Integer isOnSales
            , Integer isPrepareCar, Integer prepareStatus, Integer canJoinCleaner, Integer carType, Integer
                                    joinScBrand, Long userId,SCResponseListener listener) {
        // Always targets the prepare list. No saleStatus is sent, and no searchChannel branching
        // happens.
        requestManager1 = new RequestManager(R.string.url_prepare_list);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carName", carName);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("markedPriceMax", priceMax);
        requestManager1.addParam("markedPriceMin", priceMin);
        requestManager1.addParam("joinUnion", joinUnion);
        requestManager1.addParam("unionType", unionType);
        requestManager1.addParam("mileageMin", mileageMin);
        requestManager1.addParam("mileageMax", mileageMax);
        requestManager1.addParam("carRank", bodyStyle);
        requestManager1.addParam("gearboxType", gearboxType);
        requestManager1.addParam("emissionStd", emissionStd);
        requestManager1.addParam("carColor", carColor);
        requestManager1.addParam("joinScBrand", joinScBrand);

        // Outside prepare mode the date range and purchaser are not sent at all, unlike in
        // getCarList.
        if (isPrepareCar != null && isPrepareCar == 1) {
            requestManager1.addParam("prepareBeginTime", registerDateBegin);
            requestManager1.addParam("finishTime", registerDateEnd);
            requestManager1.addParam("prepareUserId", purchaser);
        }
        requestManager1.addParam("sellerUserId", sellerUserId);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("isOnSales", isOnSales);
        requestManager1.addParam("isPrepareCar", isPrepareCar);
        requestManager1.addParam("prepareStatus", prepareStatus);
        requestManager1.addParam("canJoinCleaner", canJoinCleaner);
        requestManager1.addParam("carType", carType);
        requestManager1.addParam("userId", userId);
        // searchChannel is fixed and matches getCarList's stock-list value.
        requestManager1.addParam("searchChannel", "app_stock_merchant_car");

        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class, listener, loadingView, null, R.string.url_prepare_list));
    }

    /**
     * 车辆模块 联盟车辆列表
     */
    public void getUnionCarList(RequestLifecycleContext lifecycle,LayoutLoadingView loadingView, Integer pageSize,
                           Integer pageNo, String saleStatus, List<Long> merchantIds, String carName, Long brand, Long
            series, Long species,
                           Integer priceMax, Integer priceMin,
                           Integer mileageMin, Integer mileageMax, String bodyStyle, Integer gearboxType, Integer
                                   emissionStd,String carColor,String registerDateBegin,
                           String registerDateEnd ,Long purchaser,Long sellerUserId,Integer joinUnion,Integer
            unionType,List<SCCarSortModel> orderColumns ,Integer isOnSales
            ,Integer isPrepareCar,Integer prepareStatus,Integer canJoinCleaner,Integer carType,Integer
            joinScBrand,Integer isUpperTimeout,Integer  isReported,SCResponseListener loadingListener){
        // This overload always uses the on-sale URL, even when saleStatus is "4". It sends a list
        // of merchantIds instead of a single merchantId.
        int url_id  = R.string.url_car_on_sale_list;

        requestManager1 = new RequestManager(url_id);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("saleStatus", saleStatus);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("carName",carName);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        requestManager1.addParam("markedPriceMax", priceMax);
        requestManager1.addParam("markedPriceMin", priceMin);
        // The joinUnion argument is ignored here, and 1 is always sent.
        requestManager1.addParam("joinUnion",1);
        requestManager1.addParam("unionType",unionType);
        requestManager1.addParam("mileageMin", mileageMin);
        requestManager1.addParam("mileageMax", mileageMax);
        requestManager1.addParam("carRank", bodyStyle);
        requestManager1.addParam("gearboxType",gearboxType);
        requestManager1.addParam("emissionStd", emissionStd);
        requestManager1.addParam("carColor", carColor);
        requestManager1.addParam("joinScBrand",joinScBrand);
        requestManager1.addParam("isUpperTimeout",isUpperTimeout);
        requestManager1.addParam("isReported",isReported);

        if (isPrepareCar != null && isPrepareCar == 1){
            requestManager1.addParam("prepareBeginTime",registerDateBegin);
            requestManager1.addParam("finishTime",registerDateEnd);
            requestManager1.addParam("prepareUserId",purchaser);
        }else{
            // saleStatus is read only when isPrepareCar is not 1. A null saleStatus therefore
            // fails only outside prepare mode.
            if (saleStatus.equals("4")){
                requestManager1.addParam("tradeDateBegin",registerDateBegin);
                requestManager1.addParam("tradeDateEnd", registerDateEnd);
            }else {
                requestManager1.addParam("registerDateBegin",registerDateBegin);
                requestManager1.addParam("registerDateEnd", registerDateEnd);
            }
            requestManager1.addParam("purchaser", purchaser);
        }
        // searchChannel is fixed for both sold and stock queries, and is sent even in prepare
        // mode.
        requestManager1.addParam("searchChannel","app_index_car");
        requestManager1.addParam("merchantIds",merchantIds);
        requestManager1.addParam("sellerUserId", sellerUserId);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("isOnSales", isOnSales);
        requestManager1.addParam("isPrepareCar",isPrepareCar);
        requestManager1.addParam("prepareStatus",prepareStatus);
        requestManager1.addParam("canJoinCleaner",canJoinCleaner);
        requestManager1.addParam("carType",carType);
        // memberClasses is not a parameter of this overload. It is always the raw list 20, 30, 40,
        // in that order.
        List list = new ArrayList();
        list.add(20);
        list.add(30);
        list.add(40);
        // This replaces nothing from the caller. The first getUnionCarList overload takes
        // memberClasses as a parameter instead.
        requestManager1.addParam("memberClasses",list);

        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class, loadingListener,loadingView,null,url_id));

    }


}
