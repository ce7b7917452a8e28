package com.fenrolia.sc.net.api;
import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBannerListResponse;
import com.fenrolia.sc.model.SCEmployeeAssignModel;
import com.fenrolia.sc.model.SCEmpolyeeIsAssignModel;
import com.fenrolia.sc.model.SCHomeCarListResponse;
import com.fenrolia.sc.model.SCHomeTabsResponse;
import com.fenrolia.sc.model.SCPosterDetailModel;
import com.fenrolia.sc.model.SCPosterListResponse;
import com.fenrolia.sc.model.SCPosterTypeModel;
import com.fenrolia.sc.model.SCPrepareDetailModel;
import com.fenrolia.sc.model.SCPrepareItemModel;
import com.fenrolia.sc.model.SCRestrictedChildModel;
import com.fenrolia.sc.model.SCSCListResponse;
import com.fenrolia.sc.model.SCSubCarListResponse;
import com.fenrolia.sc.model.SCSubListResponse;
import com.fenrolia.sc.model.SCSubModel;
import com.fenrolia.sc.model.SCUnionMainResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.views.LayoutLoadingView;
import java.util.List;

/**
 * Each method builds one request on a new RequestManager and sends it. Methods sent with get() add
 * their fields through addGetParam, and methods sent with post() use addParam. Keep that pairing
 * when adding a field. Every method passes the same string resource to RequestManager and again as
 * the last argument of BybResponseListener.
 */
public class SCApiManager {

    /**
     * Every method call overwrites this field, so it only ever refers to the request built most
     * recently. Nothing in this class reads it back after the request is sent.
     */
    private RequestManager requestManager1;

    // 添加订阅
    public void addSub(RequestLifecycleContext mRequestLifecycle, Long merchantId, Long userId, String title,
                       String provinces, String provinceNames, Long brand, Long series, Long species,
                       String brandName, String seriesName, String speciesName, String carName,
                       Integer carAgeMin, Integer carAgeMax, Long mileageMin, Long mileageMax,
                       Long priceMin, Long priceMax, String outerColor, String innerColor,
                       String operator, String phone, String merchantLogoPic, String remarks,
                       SCResponseListener listener) {

        requestManager1 = new RequestManager(R.string.url_sub_add);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("title", title);
        requestManager1.addParam("provinces", provinces);
        requestManager1.addParam("provinceNames", provinceNames);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("carName", carName);
        requestManager1.addParam("carAgeMin", carAgeMin);
        requestManager1.addParam("carAgeMax", carAgeMax);
        requestManager1.addParam("mileageMin", mileageMin);
        requestManager1.addParam("mileageMax", mileageMax);
        requestManager1.addParam("priceMin", priceMin);
        requestManager1.addParam("priceMax", priceMax);
        requestManager1.addParam("remarks", remarks);
        requestManager1.addParam("brandName", brandName);
        requestManager1.addParam("seriesName", seriesName);
        requestManager1.addParam("speciesName", speciesName);
        requestManager1.addParam("outerColor", outerColor);
        requestManager1.addParam("innerColor", innerColor);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("merchantLogoPic", merchantLogoPic);
        // Calls like this one pass null for the page LayoutLoadingView and a new
        // DefaultLoadingView built from mRequestLifecycle.getCurrContext(). mRequestLifecycle is
        // dereferenced while the listener is built, so a null one throws before any request is
        // sent.
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_sub_add));
    }

    /**
     * 紧急找车列表
     * @param mRequestLifecycle
     * @param userId 用户id
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @param brand 品牌id
     * @param series
     * @param species
     * @param carAgeMin 车龄小
     * @param carAgeMax 车龄大
     * @param mileageMin 里程小
     * @param mileageMax 里程大
     * @param priceMin 价格小
     * @param priceMax 价格大
     * @param title
     * @param provinces
     * @param listener
     */
    public void getSubList(RequestLifecycleContext mRequestLifecycle,LayoutLoadingView llLayoutLoadingView, Long userId,Long merchantId, Integer pageNo,
                           Integer pageSize, Long brand, Long series, Long species, Integer carAgeMin,
                           Integer carAgeMax, Integer mileageMin, Integer mileageMax, Integer priceMin,
                           Integer priceMax, String title,String provinces,String innerColor, String outerColor, Long provinceId,List<Long> mustNotMerchantIds,
                           SCResponseListener listener) {
        // userId picks the endpoint: null uses the general list and non-null uses the user's own
        // list. The chosen resource is also handed to the listener below, so the response is
        // tagged with the endpoint that was actually called.
        int urlRes = R.string.url_sub_list;
        if (userId != null) {
            urlRes = R.string.url_sub_my_list;
        }
        requestManager1 = new RequestManager(urlRes);
        // userId is added even on the general list, where it is null; how a null value is encoded
        // is left to RequestManager.
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("provinces", provinces);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("carAgeMin", carAgeMin);
        requestManager1.addParam("carAgeMax", carAgeMax);
        requestManager1.addParam("mileageMin", mileageMin);
        requestManager1.addParam("mileageMax", mileageMax);
        requestManager1.addParam("priceMin", priceMin);
        requestManager1.addParam("priceMax", priceMax);
        requestManager1.addParam("title", title);
        requestManager1.addParam("innerColor", innerColor);
        requestManager1.addParam("outerColor", outerColor);
        requestManager1.addParam("provinceId", provinceId);
        // The whole list is added as a single field value, and its encoding, including for an
        // empty list, is left to RequestManager.
        requestManager1.addParam("mustNotMerchantIds",mustNotMerchantIds);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<SCSubListResponse>(SCSubListResponse.class, listener,
                llLayoutLoadingView, null, urlRes));
    }

    /**
     *商户找车列表
     */
    public void getSubMerchantList(RequestLifecycleContext mRequestLifecycle, Long userId, Long merchantId, Long id,
                                   Long brand, Long series, Long species, String innerColor, String outerColor,
                                   Integer carAgeMin, Integer carAgeMax, Integer mileageMin, Integer mileageMax,
                                   Long priceMin, Long priceMax, String provinces, Integer pageNo,
                                   Integer pageSize, DefaultLoadingView defaultLoadingView, SCResponseListener listener) {
        // The DefaultLoadingView used below is built from mRequestLifecycle here, as in the other
        // calls that show one.
        requestManager1 = new RequestManager(R.string.url_sub_merchant_list);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("id", id);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("carAgeMin", carAgeMin);
        requestManager1.addParam("carAgeMax", carAgeMax);
        requestManager1.addParam("mileageMin", mileageMin);
        requestManager1.addParam("mileageMax", mileageMax);
        requestManager1.addParam("priceMin", priceMin);
        requestManager1.addParam("priceMax", priceMax);
        requestManager1.addParam("provinces", provinces);
        requestManager1.addParam("innerColor", innerColor);
        requestManager1.addParam("outerColor", outerColor);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<SCSubCarListResponse>(SCSubCarListResponse.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_sub_merchant_list));
    }

    /**
     *  找车详情
     * @param mRequestLifecycle
     * @param id
     * @param listener
     */
    public void detailSub(RequestLifecycleContext mRequestLifecycle, Long id, LayoutLoadingView llLayoutLoadingView, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_sub_detail);
        // The id goes through addGetParam because the request is sent with get.
        requestManager1.addGetParam("id", id);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCSubModel>(SCSubModel.class, listener, llLayoutLoadingView,
                null, R.string.url_sub_detail));
    }

    /**
     * 删除紧急找车消息
     * @param mRequestLifecycle
     * @param ids
     * @param operator
     * @param listener
     */
    public void deleteSub(RequestLifecycleContext mRequestLifecycle, List<Long> ids, Long operator, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_sub_delete);
        // The ids list is added as one field. operator is a Long here, while postRecordShare takes
        // it as a String.
        requestManager1.addParam("ids", ids);
        requestManager1.addParam("operator", operator);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_sub_delete));
    }

    /**
     * 收车列表搜索
     * @param mRequestLifecycle
     * @param brand
     * @param series
     * @param species
     * @param carRank
     * @param priceMin
     * @param priceMax
     * @param keyword sent as carName
     * @param registerDateBegin
     * @param registerDateEnd
     * @param mileageMin
     * @param mileageMax
     * @param carColor
     * @param gearboxType
     * @param emissionStd
     * @param orderColumns
     * @param pageSize
     * @param pageNo
     * @param listener
     */
    public void getScList(RequestLifecycleContext mRequestLifecycle,LayoutLoadingView mLayoutLoadingView, Long brand, Long series, Long species, String carRank,
                          Integer priceMin, Integer priceMax, String keyword, String registerDateBegin,
                          String registerDateEnd, Integer mileageMin, Integer mileageMax, String carColor,
                          Integer gearboxType, Integer emissionStd, List orderColumns, Integer pageSize,
                          Integer pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_sc_get_list);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("carRank", carRank);
        requestManager1.addParam("priceMin", priceMin);
        requestManager1.addParam("priceMax", priceMax);
        // The keyword argument is sent under the field name carName.
        requestManager1.addParam("carName", keyword);
        requestManager1.addParam("registerDateBegin", registerDateBegin);
        requestManager1.addParam("registerDateEnd", registerDateEnd);
        requestManager1.addParam("mileageMin", mileageMin);
        requestManager1.addParam("mileageMax", mileageMax);
        requestManager1.addParam("carColor", carColor);
        requestManager1.addParam("gearboxType", gearboxType);
        requestManager1.addParam("emissionStd", emissionStd);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // This list is the only request in this class sent with postCache rather than post.
        requestManager1.postCache(mRequestLifecycle, new BybResponseListener<SCSCListResponse>(SCSCListResponse.class, listener,
                mLayoutLoadingView, null, R.string.url_sc_get_list));
    }

    /**
     *车智权、编辑议价和自用关闭
     *  @param mRequestLifecycle
     * @param carId 车辆id
     * @param merchantId 商户id
     * @param operator 操作人id
     * @param onSalesPrice 在售零售价
     * @param onSalesContacts 在售联系人
     * @param onSalesPhone 联系电话
     * @param joinUnion
     * @param addFlag
     * @param listener
     */
    public void editCarBargain(RequestLifecycleContext mRequestLifecycle, Long carId, Long merchantId, Long operator, Integer onSalesPrice, String onSalesContacts,
                               String onSalesPhone, Integer joinUnion, Integer addFlag, SCResponseListener listener) {
        // onSalesPrice is an Integer, while getSubMerchantList takes prices as Long.
        requestManager1 = new RequestManager(R.string.url_car_bargain_edit);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("onSalesPrice", onSalesPrice);
        requestManager1.addParam("onSalesContacts", onSalesContacts);
        requestManager1.addParam("onSalesPhone", onSalesPhone);
        requestManager1.addParam("joinUnion", joinUnion);
        requestManager1.addParam("addFlag", addFlag);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_car_bargain_edit));
    }

    /**
     * 车智权、编辑议价和自用删除 :
     * @param mRequestLifecycle
     * @param carId
     * @param merchantId
     * @param operator
     * @param listener
     */
    public void deleteCarBargain(RequestLifecycleContext mRequestLifecycle, Long carId,Long merchantId, Long operator, SCResponseListener listener) {
        // carId, merchantId and operator are all sent in the post body.
        requestManager1 = new RequestManager(R.string.url_car_bargain_delete);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_car_bargain_delete));
    }

    // 联盟首页
    public void getUnionMain(RequestLifecycleContext mRequestLifecycle,LayoutLoadingView mLayoutLoadingView, Long merchantId,Long userId, SCResponseListener listener) {
        // The page LayoutLoadingView passed in is used for loading, and no DefaultLoadingView is
        // built.
        requestManager1 = new RequestManager(R.string.url_union_main);
        // userId is sent only together with merchantId. When merchantId is null, neither field is
        // added, even if userId is set.
        if (merchantId != null) {
            requestManager1.addGetParam("merchantId", merchantId);
            requestManager1.addGetParam("userId", userId);
        }
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCUnionMainResponse>(SCUnionMainResponse.class, listener,
                mLayoutLoadingView, null, R.string.url_union_main));
    }

    /**
     * 联盟更多列表
     */
    public void getUnionMoreList2(RequestLifecycleContext mRequestLifecycle,LayoutLoadingView mLayoutLoadingView, Long merchantId, Integer pageNo, Integer pageSize, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_union_more_list_2);
        // merchantId is left out when null, while pageNo and pageSize are always added.
        if (merchantId != null) {
            requestManager1.addGetParam("merchantId", merchantId);
        }
        requestManager1.addGetParam("pageNo", pageNo);
        requestManager1.addGetParam("pageSize", pageSize);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCUnionMoreResponse>(SCUnionMoreResponse.class, listener,
                mLayoutLoadingView, null, R.string.url_union_more_list_2));
    }

    //banner图列表
    public void getBannerList(RequestLifecycleContext mRequestLifecycle, Integer parentType, Integer enableStatus, SCResponseListener listener) {
        // parentType and enableStatus are passed to addParam as given, including null.
        requestManager1 = new RequestManager(R.string.url_banner_list);
        requestManager1.addParam("parentType", parentType);
        requestManager1.addParam("enableStatus", enableStatus);
        // Both loading views are null, so this class shows no loading state for the banner
        // request.
        requestManager1.post(mRequestLifecycle, new BybResponseListener<SCBannerListResponse>(SCBannerListResponse.class, listener, null, null, R.string.url_banner_list));
    }

    /**
     * This method has no caller-supplied fields and no loading views.
     */
    public void getHomeTabList(RequestLifecycleContext mRequestLifecycle, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_home_online_list);
        // The query is fixed: column 1, page 1, page size 20, all sent as strings. Only the first
        // 20 tabs are ever requested, and any beyond that are not fetched.
        requestManager1.addParam("appType", "SC_UNION_APP");
        requestManager1.addParam("columnId", "1");
        requestManager1.addParam("pageNo", "1");
        requestManager1.addParam("pageSize", "20");
        requestManager1.post(mRequestLifecycle, new BybResponseListener<SCHomeTabsResponse>(SCHomeTabsResponse.class, listener, null, null, R.string.url_home_online_list));
    }

    public void getHomeCarList(RequestLifecycleContext mRequestLifecycle, String params, SCResponseListener listener) {
        // No fields are added here. params is posted as the JSON body exactly as given, so the
        // caller must serialize every filter into it.
        requestManager1 = new RequestManager(R.string.url_home_search_cars);
        requestManager1.postJson(mRequestLifecycle, params, new BybResponseListener<SCHomeCarListResponse>(SCHomeCarListResponse.class, listener, null, null,
                R.string.url_home_search_cars));
    }

    /**
     * 海报列表
     * @param mRequestLifecycle
     * @param llLayoutLoadingView
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getPosterList(RequestLifecycleContext mRequestLifecycle,LayoutLoadingView llLayoutLoadingView, Integer type,Integer recommended,Integer pageNo,Integer pageSize, SCResponseListener listener) {
        // type and recommended are filters added next to the paging fields, and any of them may be
        // null when passed to addParam.
        requestManager1 = new RequestManager(R.string.url_poster_list);
        requestManager1.addParam("type", type);
        requestManager1.addParam("recommended", recommended);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<SCPosterListResponse>(SCPosterListResponse.class, listener,
                llLayoutLoadingView, null, R.string.url_poster_list));
    }

    /**
     * 海报详情
     * @param mRequestLifecycle
     * @param llLayoutLoadingView
     * @param posterId
     * @param listener
     */
    public void getPosterDetail(RequestLifecycleContext mRequestLifecycle, LayoutLoadingView llLayoutLoadingView, Long posterId, SCResponseListener listener) {
        // posterId goes through addGetParam because the request is sent with get. Loading is shown
        // in the page's LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_poster_detail);
        requestManager1.addGetParam("posterId", posterId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCPosterDetailModel>(SCPosterDetailModel.class, listener, llLayoutLoadingView,
                null, R.string.url_poster_detail));
    }
    //车辆指导价
    public void getCarGuidePrice(RequestLifecycleContext mRequestLifecycle, String species, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_car_guide_price);
        // species is a String here, while the subscription and list calls take it as a Long. The
        // reply is parsed only as BaseResponseModel.
        requestManager1.addGetParam("species", species);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null,
                null, R.string.url_car_guide_price));
    }

    /**
     * 车源海报生成记录
     * @param mRequestLifecycle
     * @param userId
     * @param merchantId
     * @param dataMerchantId
     * @param bizType
     * @param bizData
     * @param listener
     */
    public void recordShare(RequestLifecycleContext mRequestLifecycle, Long userId, Long merchantId,Long dataMerchantId, String bizType ,String bizData,SCResponseListener listener) {
        // bizData is an opaque string built by the caller and sent as given.
        requestManager1 = new RequestManager(R.string.url_record_share);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("dataMerchantId", dataMerchantId); //数据所有者
        requestManager1.addParam("bizType", bizType);
        requestManager1.addParam("bizData", bizData);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, null, R.string.url_record_share));

    }

    // 海报生成记录
    public void postRecordShare(RequestLifecycleContext mRequestLifecycle, Long userId, Long merchantId, String operator,Long posterId, SCResponseListener listener) {
        // operator is a String in this request, while most other requests here take operator as a
        // Long.
        requestManager1 = new RequestManager(R.string.url_post_record_share);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("posterId", posterId);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, null, R.string.url_post_record_share));
    }

    //限迁城市
    public void getCityRestricted(RequestLifecycleContext mRequestLifecycle, String provinceId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_city_restricted);
        // provinceId is a String here, while getSubList takes it as a Long.
        requestManager1.addGetParam("provinceId", provinceId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCRestrictedChildModel>(SCRestrictedChildModel.class, listener, null,
                null, R.string.url_city_restricted));
    }

    //归还车辆
    public void carBack(RequestLifecycleContext mRequestLifecycle, Long userId, Long merchantId, Long carId, Integer restoreStatus, String restoreTime, String restoreRemark, Integer restoreMoney, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_car_back);
        // The userId argument is sent under the field name operator, and this request has no
        // userId field.
        requestManager1.addParam("operator", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("restoreStatus", restoreStatus);
        requestManager1.addParam("restoreTime", restoreTime);
        requestManager1.addParam("restoreRemark", restoreRemark);
        requestManager1.addParam("restoreMoney", restoreMoney);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_car_back));
    }

    // 编辑车智权
    public void carEditUnionPrice(RequestLifecycleContext mRequestLifecycle, Long userId, Long merchantId,
                                  Long carId, Integer advicePrice, Integer mortgageUnionFloorPrice, Integer unionFloorPrice,
                                  Integer invoicePrice, Integer joinUnion, Integer markedPrice, Integer saleFloorPrice, Integer commission,
                                  SCResponseListener listener) {

        requestManager1 = new RequestManager(R.string.url_car_edit_union_price);
        // As in carBack, userId is sent as operator. Every price and commission field is an
        // Integer and is passed through without any range check here.
        requestManager1.addParam("operator", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("advicePrice", advicePrice);
        requestManager1.addParam("mortgageUnionFloorPrice", mortgageUnionFloorPrice);
        requestManager1.addParam("unionFloorPrice", unionFloorPrice);
        requestManager1.addParam("invoicePrice", invoicePrice);
        requestManager1.addParam("joinUnion", joinUnion);
        requestManager1.addParam("markedPrice", markedPrice);
        requestManager1.addParam("saleFloorPrice", saleFloorPrice);//在售底价
        requestManager1.addParam("commission", commission);//佣金信息
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_car_edit_union_price));
    }

    // 员工是否需要分配
    public void isEmployeeAssign(RequestLifecycleContext mRequestLifecycle, Long userId, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_employee_assign);
        // Here userId is optional and merchantId is added unconditionally, which is the reverse of
        // getUnionMain, where userId depends on merchantId.
        if (userId != null) {
            requestManager1.addGetParam("userId", userId);
        }
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCEmpolyeeIsAssignModel>(SCEmpolyeeIsAssignModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_employee_assign));
    }

    //员工分配弹窗列表
    public void getEmployeeAssignList(RequestLifecycleContext mRequestLifecycle,Long merchantId, SCResponseListener listener) {
        // Unlike isEmployeeAssign, this list request shows no loading view.
        requestManager1 = new RequestManager(R.string.url_employee_assign_list);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCEmployeeAssignModel>(SCEmployeeAssignModel.class, listener,
                null, null, R.string.url_employee_assign_list));
    }

    // 获取海报类别枚举
    public void getPosterTypeList(RequestLifecycleContext mRequestLifecycle, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_poster_type);
        // The request has no parameters and shows the DefaultLoadingView while it runs.
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCPosterTypeModel>(SCPosterTypeModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_poster_type));
    }

    /**
     * 车辆整备编辑
     * @param mRequestLifecycle
     * @param carId
     * @param prepareItems
     * @param listener
     */
    public void editPrepare(RequestLifecycleContext mRequestLifecycle, Long carId, Integer prepareStatus, Long prepareUserId, String prepareUserName,
                            Integer repairStatus, String prepareBeginTime, String predictFinishTime,
                            String finishTime, List<SCPrepareItemModel> prepareItems, SCResponseListener listener) {
        // Every field is added even when null, so callers editing one field still pass the others
        // through.
        requestManager1 = new RequestManager(R.string.url_prepare_edit);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("prepareStatus", prepareStatus);
        requestManager1.addParam("prepareUserId", prepareUserId);
        requestManager1.addParam("prepareUserName", prepareUserName);
        requestManager1.addParam("repairStatus", repairStatus);
        requestManager1.addParam("prepareBeginTime", prepareBeginTime);
        requestManager1.addParam("predictFinishTime", predictFinishTime);
        requestManager1.addParam("finishTime", finishTime);
        // prepareItems is added as one list-valued field of SCPrepareItemModel objects. The time
        // fields are strings passed through in whatever format the caller gives.
        requestManager1.addParam("prepareItems", prepareItems);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_prepare_edit));
    }

    /**
     * 车辆整备删除
     * @param mRequestLifecycle
     * @param carId
     * @param operator
     * @param listener
     */
    public void deletePrepare(RequestLifecycleContext mRequestLifecycle,Long carId,Long operator, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_prepare_delete);
        // The deletion is sent with get, so carId and operator travel as get parameters rather
        // than in a post body.
        requestManager1.addGetParam("carId",carId);
        requestManager1.addGetParam("operator", operator);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_prepare_delete));
    }

    /**
     * 车辆整备详情
     * @param mRequestLifecycle
     * @param carId
     */
    public void getPrepareDetial(RequestLifecycleContext mRequestLifecycle,Long carId, SCResponseListener listener){
        // carId is a get parameter, and neither loading view is set.
        requestManager1 = new RequestManager(R.string.url_prepare_detail);
        requestManager1.addGetParam("carId",carId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCPrepareDetailModel>(SCPrepareDetailModel.class, listener,
                null,null, R.string.url_prepare_detail));
    }

}
