package com.fenrolia.sc.net.api;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.download.SCCarCategoryListModel;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBrokerListResponse;
import com.fenrolia.sc.model.SCBrokerOrderModel;
import com.fenrolia.sc.model.SCBrokerPerformanceListResponse;
import com.fenrolia.sc.model.SCBrokerPostageTypeResponse;
import com.fenrolia.sc.model.SCByVCodeModel;
import com.fenrolia.sc.model.SCByVinCodeModel;
import com.fenrolia.sc.model.SCComplaintTypeModel;
import com.fenrolia.sc.model.SCContactResponse;
import com.fenrolia.sc.model.SCMaintenanceByVinResponse;
import com.fenrolia.sc.model.SCMaintenanceGoodsListResponse;
import com.fenrolia.sc.model.SCMaintenanceOrderListResponse;
import com.fenrolia.sc.model.SCMaintenanceRecordListResponse;
import com.fenrolia.sc.model.SCMaintenanceSurplusModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCPayAliResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.views.LayoutLoadingView;

/**
 * Each public method builds one request: it creates a new RequestManager for an endpoint string
 * id, adds the parameters, then sends it with a BybResponseListener. That listener is given the
 * response model class, the caller's listener, an optional LayoutLoadingView, an optional
 * DefaultLoadingView and the same endpoint id again. When changing an endpoint, keep the two ids
 * the same.
 */
public class SCApiManager {

    /**
     * Every method replaces this field with a fresh RequestManager, so it only ever holds the
     * request built by the latest call. Parameters never carry over between calls.
     */
    private RequestManager requestManager1;


    /**
     * 求购
     *
     * @param context
     * @param listener
     */
    public void inquriyOffer(RequestLifecycleContext context, Long carId, Long offerPrice, String phone, String fullname
            , Integer province, Integer city, SCResponseListener listener) {
        // Body parameters go in with addParam and are sent with post. Methods that send with get
        // use addGetParam instead, so keep each method's add call matched to its send call.
        requestManager1 = new RequestManager(R.string.url_inquriy_offer);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("offerPrice", offerPrice);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("fullname", fullname);
        requestManager1.addParam("province", province);
        requestManager1.addParam("city", city);
        // This fixed channelType is always sent. It is not a parameter of the method.
        requestManager1.addParam("channelType", 1);
        requestManager1.post(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null,
                new DefaultLoadingView(context.getCurrContext()), R.string.url_inquriy_offer));
    }


    /**
     * 投诉类型
     *
     * @param context
     * @param listener
     */
    public void complaintType(RequestLifecycleContext context, Integer bizType, SCResponseListener listener) {
        // This is a lookup sent as GET. bizType is the only query parameter.
        requestManager1 = new RequestManager(R.string.url_complaint_type);
        requestManager1.addGetParam("bizType", bizType);
        requestManager1.get(context, new BybResponseListener<SCComplaintTypeModel>(
                SCComplaintTypeModel.class, listener, null,
                new DefaultLoadingView(context.getCurrContext()), R.string.url_complaint_type));
    }


    /**
     * 加入投诉列表
     *
     * @param context
     * @param listener
     */
    public void complaintAdd(RequestLifecycleContext context, Integer complaintBizType, String complaintBizId, Long merchantId, String merchantName,
                             String complaintType, String complaintTypeDes, Long userId, String userName, String userPhone, Integer isAnonymous,
                             String complaintContent, String picDescribe, Long respondentMerchantId, String respondentMerchantName, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_compaint_add);
        requestManager1.addParam("complaintBizType", complaintBizType);
        requestManager1.addParam("complaintBizId", complaintBizId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("merchantName", merchantName);
        requestManager1.addParam("complaintType", complaintType);
        requestManager1.addParam("complaintTypeDes", complaintTypeDes);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("userName", userName);
        requestManager1.addParam("userPhone", userPhone);
        requestManager1.addParam("isAnonymous", isAnonymous);
        requestManager1.addParam("complaintContent", complaintContent);
        requestManager1.addParam("picDescribe", picDescribe);
        requestManager1.addParam("respondentMerchantId", respondentMerchantId);
        requestManager1.addParam("respondentMerchantName", respondentMerchantName);
        requestManager1.post(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null,
                new DefaultLoadingView(context.getCurrContext()), R.string.url_compaint_add));
    }

    /**
     * 根据不同业务类型查询联系人信息接口
     *
     * @param context
     * @param listener
     */
    public void getContacts(RequestLifecycleContext context, Integer bizType, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_contacts_list);
        requestManager1.addGetParam("bizType", bizType);
        requestManager1.get(context, new BybResponseListener<SCContactResponse>(
                SCContactResponse.class, listener, null,
                new DefaultLoadingView(context.getCurrContext()), R.string.url_contacts_list));
    }


    /**
     * 经纪人申请
     *
     * @param merchantId
     * @param merchantName
     * @param phone
     * @param cityName
     * @param address
     * @param idNo
     * @param idFrontPic
     * @param idBackPic
     * @param licensePic
     * @param storePic
     * @param owner
     * @param legalPerson
     * @param license
     * @param postageType
     */
    public void brokerApply(RequestLifecycleContext context, Long userId, Integer brokerType, Long merchantId, String merchantName, String phone,
                            Integer province, Integer city, Integer district, String cityName, String address, String idNo,
                            String idFrontPic, String idBackPic, String licensePic, String storePic, String owner,
                            String legalPerson, String license, Integer postageType, String operator, String inviterName,
                            Long inviter, String remark, int channel, SCResponseListener listener) {
        // The response is parsed as SCMerchantDetailModel. brokerUpdate sends nearly the same
        // fields but parses only a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_broker_apply);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("brokerType", brokerType);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("merchantName", merchantName);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("province", province);
        requestManager1.addParam("city", city);
        requestManager1.addParam("district", district);
        requestManager1.addParam("cityName", cityName);
        requestManager1.addParam("address", address);
        requestManager1.addParam("idNo", idNo);
        requestManager1.addParam("idFrontPic", idFrontPic);
        requestManager1.addParam("idBackPic", idBackPic);
        requestManager1.addParam("licensePic", licensePic);
        requestManager1.addParam("storePic", storePic);
        requestManager1.addParam("owner", owner);
        requestManager1.addParam("legalPerson", legalPerson);
        requestManager1.addParam("license", license);
        requestManager1.addParam("postageType", postageType);
        // channel is a primitive int, so it is always sent with a value. The Integer fields above
        // can be passed as null.
        requestManager1.addParam("channel", channel);
        // This fixed source value is always sent, the same as in brokerUpdate.
        requestManager1.addParam("source", 1);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("inviterName", inviterName);
        requestManager1.addParam("inviter", inviter);
        requestManager1.addParam("remark", remark);
        requestManager1.post(context, new BybResponseListener<SCMerchantDetailModel>(
                SCMerchantDetailModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()),
                R.string.url_broker_apply));
    }

    /**
     * 经纪人修改
     *
     * @param merchantId
     * @param merchantName
     * @param phone
     * @param cityName
     * @param address
     * @param idNo
     * @param idFrontPic
     * @param idBackPic
     * @param licensePic
     * @param storePic
     * @param owner
     * @param legalPerson
     * @param license
     * @param postageType
     */
    public void brokerUpdate(RequestLifecycleContext context, Long userId, Integer brokerType, Long merchantId, String merchantName, String phone,
                             Integer province, Integer city, Integer district, String cityName, String address, String idNo,
                             String idFrontPic, String idBackPic, String licensePic, String storePic, String owner,
                             String legalPerson, String license, Integer postageType, String operator, Long brokerId,
                             String inviterName, Long inviter, String remark, int channel, SCResponseListener listener) {
        // These parameters are the same as in brokerApply, plus brokerId, which identifies the
        // record being changed.
        requestManager1 = new RequestManager(R.string.url_broker_update);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("brokerType", brokerType);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("merchantName", merchantName);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("province", province);
        requestManager1.addParam("city", city);
        requestManager1.addParam("district", district);
        requestManager1.addParam("cityName", cityName);
        requestManager1.addParam("address", address);
        requestManager1.addParam("idNo", idNo);
        requestManager1.addParam("idFrontPic", idFrontPic);
        requestManager1.addParam("idBackPic", idBackPic);
        requestManager1.addParam("licensePic", licensePic);
        requestManager1.addParam("storePic", storePic);
        requestManager1.addParam("owner", owner);
        requestManager1.addParam("legalPerson", legalPerson);
        requestManager1.addParam("license", license);
        requestManager1.addParam("postageType", postageType);
        requestManager1.addParam("channel", channel);
        requestManager1.addParam("source", 1);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("brokerId", brokerId);
        requestManager1.addParam("inviterName", inviterName);
        requestManager1.addParam("inviter", inviter);
        requestManager1.addParam("remark", remark);
        // Only the base response model comes back here, so callers get no merchant detail from an
        // update.
        requestManager1.post(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()),
                R.string.url_broker_update));
    }

    /**
     * 经纪人激活订单
     *
     * @param context
     * @param merchantId
     * @param listener
     */
    public void brokerOrder(RequestLifecycleContext context, Long brokerId, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_broker_order);
        requestManager1.addGetParam("brokerId", brokerId);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(context, new BybResponseListener<SCBrokerOrderModel>(
                SCBrokerOrderModel.class, listener, null, new DefaultLoadingView(context.getCurrContext())
                , R.string.url_broker_order));
    }

    /**
     * 经纪人订单支付
     *
     * @param context
     * @param brokerId
     * @param merchantId
     * @param paymentChannel
     */
    public void brokerOrderPay(RequestLifecycleContext context, Long brokerId, Long merchantId, int paymentChannel, SCResponseListener listener) {
        // The payment request is sent as GET with query parameters. Its response is parsed as
        // SCPayAliResponse.
        requestManager1 = new RequestManager(R.string.url_broker_pay);
        requestManager1.addGetParam("brokerId", brokerId);
        requestManager1.addGetParam("merchantId", merchantId);
        // paymentChannel is a primitive int, so a value is always sent.
        requestManager1.addGetParam("paymentChannel", paymentChannel);
        requestManager1.get(context, new BybResponseListener<SCPayAliResponse>(
                SCPayAliResponse.class, listener, null, new DefaultLoadingView(context.getCurrContext()),
                R.string.url_broker_pay));
    }

    /**
     * 经纪人订单线下支付
     *
     * @param context
     * @param brokerId
     * @param merchantId
     * @param payVoucher
     * @param operator
     */
    public void brokerOfflinePay(RequestLifecycleContext context, Long brokerId, Long merchantId, String payVoucher, String operator, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_broker_offline);
        // Unlike the online payment, the offline payment is a POST with body parameters, and it
        // also carries the voucher and the operator.
        requestManager1.addParam("brokerId", brokerId);
        requestManager1.addParam("payVoucher", payVoucher);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.post(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()),
                R.string.url_broker_offline));
    }

    /**
     * 经纪人申请详情
     *
     * @param userId
     */
    public void brokerApplyInfo(RequestLifecycleContext context, Long userId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_broker_apply_info);
        requestManager1.addGetParam("userId", userId);
        requestManager1.get(context, new BybResponseListener<SCMerchantDetailModel>(
                SCMerchantDetailModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()),
                R.string.url_broker_apply_info));
    }


    /**
     * 经纪人详情
     *
     * @param merchantId
     */
    public void brokerDetail(RequestLifecycleContext context, Long merchantId, SCResponseListener listener) {
        // Both view arguments to the listener are null here, so this detail request gets no
        // loading view of either kind.
        requestManager1 = new RequestManager(R.string.url_broker_detail);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(context, new BybResponseListener<SCMerchantDetailModel>(
                SCMerchantDetailModel.class, listener, null, null, R.string.url_broker_detail));
    }

    /**
     * 经纪人分析列表
     *
     * @param year
     * @param listener
     */
    public void brokerPerformance(RequestLifecycleContext context, String year, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_broker_performance);
        // The seller merchant id is read from the current user info each time this is called. It
        // is not a method parameter.
        requestManager1.addParam("sellerMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("year", year);
        requestManager1.post(context, new BybResponseListener<SCBrokerPerformanceListResponse>(
                SCBrokerPerformanceListResponse.class, listener, null, null,
                R.string.url_broker_performance));
    }

    /**
     * 经纪人列表
     *
     * @param context
     * @param pageNo
     * @param pageSize
     * @param keyWord
     * @param inviter  邀请人ID
     * @param listener
     */
    public void brokerList(RequestLifecycleContext context, LayoutLoadingView loadingView, Integer pageNo, Integer pageSize, String keyWord, Long inviter, Integer brokerOwn,
                           Integer needAchievement, int[] brokerStatus, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_broker_list);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("keyWord", keyWord);
        // The inviter argument is sent under the name parentMerchantId, not inviter.
        requestManager1.addParam("parentMerchantId", inviter);
        requestManager1.addParam("brokerOwn", brokerOwn);
        requestManager1.addParam("needAchievement", needAchievement);
        // brokerStatus is passed to addParam as a whole int array, not one value at a time.
        requestManager1.addParam("brokerStatus", brokerStatus);
        // The caller's LayoutLoadingView goes in the layout slot, and no DefaultLoadingView is
        // given.
        requestManager1.post(context, new BybResponseListener<SCBrokerListResponse>(
                SCBrokerListResponse.class, listener, loadingView, null, R.string.url_broker_list));
    }

    /**
     * 经纪人是否申请接口
     *
     * @param context
     * @param listener
     */
    public void brokerIsApply(RequestLifecycleContext context, SCResponseListener listener) {
        // This request has no parameters and no loading view.
        requestManager1 = new RequestManager(R.string.url_broker_is_apply);
        requestManager1.get(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null, null, R.string.url_broker_is_apply));
    }

    /**
     * 经纪人邮费类型接口
     *
     * @param context
     * @param listener
     */
    public void brokerPostageType(RequestLifecycleContext context, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_broker_postage_type);
        requestManager1.get(context, new BybResponseListener<SCBrokerPostageTypeResponse>(
                SCBrokerPostageTypeResponse.class, listener, null, null, R.string.url_broker_postage_type));
    }


    /**
     * 根据Vin码查询车辆信息
     */
    public void getByVinCode(RequestLifecycleContext context, String vcode, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_by_vin_code);
        requestManager1.addGetParam("vcode", vcode);
        requestManager1.get(context, new BybResponseListener<SCByVinCodeModel>(
                SCByVinCodeModel.class, listener, null, null, R.string.url_by_vin_code));
    }



    /**
     * 查询车辆维保剩余
     */
    public void getCarMaintenanceSurplus(RequestLifecycleContext context, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_maintenance_surplus);
        // The merchant id comes from the current user info, read when the request is built.
        requestManager1.addGetParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.get(context, new BybResponseListener<SCMaintenanceSurplusModel>(
                SCMaintenanceSurplusModel.class, listener, null, null, R.string.url_maintenance_surplus));
    }

    /**
     * 车辆维修记录
     */
    public void getCarMaintenanceRecordList(RequestLifecycleContext context, LayoutLoadingView view, String vcode, Long merchantId,
                                            int pageSize, int pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_maintenance_record);
        // vcode and merchantId are both sent with the paging values, and merchantId is taken from
        // the caller, not from user info.
        requestManager1.addParam("vcode", vcode);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.post(context, new BybResponseListener<SCMaintenanceRecordListResponse>(
                SCMaintenanceRecordListResponse.class, listener, view, null, R.string.url_maintenance_record));
    }

    /**
     * 汽车维护订单
     */
    public void getCarMaintenanceOrderList(RequestLifecycleContext context, LayoutLoadingView loadingView, int pageSize, int pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_maintenance_order);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // This fixed orderStatus is sent as a string, so every call asks for the same status.
        requestManager1.addParam("orderStatus", "102");
        // This merchant id is read from the company info, while the other maintenance requests
        // read it from the user info.
        requestManager1.addParam("merchantId", SCUserInfoConfig.getCompanyInfo().getMerchantId());
        // This is sent with postCache rather than post.
        requestManager1.postCache(context, new BybResponseListener<SCMaintenanceOrderListResponse>(
                SCMaintenanceOrderListResponse.class, listener, loadingView, null, R.string.url_maintenance_order));
    }

    /**
     * 库存车辆列表
     */
    public void getlibraryCarlist(RequestLifecycleContext context, LayoutLoadingView loadingView, int pageSize, int pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_library_car_list);
        // The merchant id comes from the current user info at call time.
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // These filters are fixed for every call: isPrepareCar as an int, and saleStatus as one
        // comma-separated string of three values.
        requestManager1.addParam("isPrepareCar", 1);
        requestManager1.addParam("saleStatus", "2,3,4");
        // Like the maintenance order list, this is sent with postCache.
        requestManager1.postCache(context, new BybResponseListener<SCStockCarListResponse>(
                SCStockCarListResponse.class, listener, loadingView, null, R.string.url_library_car_list));
    }

    /**
     * 购买车辆维保服务 商品列表查询
     */
    public void getCarMaintenanceGoods(RequestLifecycleContext context, LayoutLoadingView loadingView, SCResponseListener listener) {
        // This POST has no parameters. Only the caller's LayoutLoadingView is given.
        requestManager1 = new RequestManager(R.string.url_maintenance_goods);
        requestManager1.post(context, new BybResponseListener<SCMaintenanceGoodsListResponse>(
                SCMaintenanceGoodsListResponse.class, listener, loadingView, null, R.string.url_maintenance_goods));
    }

    /**
     * 选择车辆汽车
     */
    public void paySelectMaintenanceRecord(RequestLifecycleContext context, String vcode, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_maintenance_select);
        // The merchant id and user id are both read from the current user info. Only vcode comes
        // from the caller.
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("vcode", vcode);
        requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());
        requestManager1.post(context, new BybResponseListener<SCMaintenanceByVinResponse>(
                SCMaintenanceByVinResponse.class, listener, null, new DefaultLoadingView(context.getCurrContext()), R.string.url_maintenance_select));
    }

    /**
     * 提交车辆维保订单
     */
    public void submitMaintenanceGoods(RequestLifecycleContext context, long goodsId, Long slaveGoodsId, int maintenanceCount,
                                       int payType, double totalFee, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.buy_maintenance_goods);
        // The merchant id and user id (added below) are read from user info when the order is
        // built.
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("goodsId", goodsId);
        // slaveGoodsId is a boxed Long, so callers may pass null. goodsId is a primitive long and
        // always has a value.
        requestManager1.addParam("slaveGoodsId", slaveGoodsId);
        requestManager1.addParam("maintenanceCount", maintenanceCount);
        requestManager1.addParam("payType", payType);
        // totalFee is sent as a double, as the caller computed it. No rounding is done here.
        requestManager1.addParam("totalFee", totalFee);
        requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());
        // The order response is parsed as SCPayAliResponse, the same model as the broker payment.
        requestManager1.post(context, new BybResponseListener<SCPayAliResponse>(
                SCPayAliResponse.class, listener, null, new DefaultLoadingView(context.getCurrContext()), R.string.buy_maintenance_goods));
    }

    /**
     * VIN查询车型
     */
    public void getCarCategoryByVin(RequestLifecycleContext context, LayoutLoadingView loadingView, String vin, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_car_by_vin);
        requestManager1.addGetParam("vin", vin);
        requestManager1.get(context, new BybResponseListener<SCCarCategoryListModel>(
                SCCarCategoryListModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()), R.string.url_car_by_vin));
    }


    /**
     * 根据车型获取对应的配置车型
     */
    public void getFindByVin(RequestLifecycleContext context, String orderId, String vcode, SCResponseListener listener) {
        // orderId and vcode are both sent as query parameters of this GET.
        requestManager1 = new RequestManager(R.string.url_byVin_select);
        requestManager1.addGetParam("orderId", orderId);
        requestManager1.addGetParam("vcode", vcode);
        requestManager1.get(context, new BybResponseListener<SCByVCodeModel>(
                SCByVCodeModel.class, listener, null, null, R.string.url_byVin_select));
    }

    /**
     * 车源选择匹配车型
     */
    public void insertVcode(RequestLifecycleContext context, long carId, String vcode, String operator, SCResponseListener listener) {
        // This call changes data but is sent as a GET, so carId, vcode and operator all go in the
        // query string.
        requestManager1 = new RequestManager(R.string.url_insert_vin);
        requestManager1.addGetParam("carId", carId);
        requestManager1.addGetParam("vcode", vcode);
        requestManager1.addGetParam("operator", operator);
        requestManager1.get(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()), R.string.url_insert_vin));
    }

    /**
     * 车源配置列表
     */
    public void getCarFeatureList(RequestLifecycleContext context, SCResponseListener listener) {
        // This has no parameters, and the response is parsed only as the base model.
        requestManager1 = new RequestManager(R.string.url_car_freature_list);
        requestManager1.get(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()), R.string.url_car_freature_list));

    }

    /**
     * 在售车辆详情购买
     */
    public void carBuyerOrderTakeDown(RequestLifecycleContext context, Long buyerUserId, String buyerMerchantName, Long buyerMerchantId,
                                      String buyerPhone, String buyerAddress,String buyerRemark,
                                      String receiveTime, Long carId, String operator, int receiveType, int isNeedDeposit, SCResponseListener listener) {
        // This request sends the buyer details, the car, and the receive options.
        requestManager1 = new RequestManager(R.string.url_car_buyer_order_take_down);
        requestManager1.addParam("buyerUserId", buyerUserId);
        requestManager1.addParam("buyerMerchantName", buyerMerchantName);
        requestManager1.addParam("buyerMerchantId", buyerMerchantId);
        requestManager1.addParam("buyerPhone", buyerPhone);
        requestManager1.addParam("buyerAddress", buyerAddress);
        requestManager1.addParam("buyerRemark", buyerRemark);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("receiveTime", receiveTime);
        requestManager1.addParam("carId", carId);
        // receiveType and isNeedDeposit are primitive ints, so both are always sent.
        requestManager1.addParam("receiveType", receiveType);
        requestManager1.addParam("isNeedDeposit", isNeedDeposit);
        // needContract is fixed to the same value on every order. It cannot be set by the caller.
        requestManager1.addParam("needContract", 1);
        requestManager1.post(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null,new DefaultLoadingView(context.getCurrContext()), R.string.url_car_buyer_order_take_down));
    }
}
