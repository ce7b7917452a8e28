package com.fenrolia.sc.net.api;
import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.CreateConversationModel;
import com.fenrolia.sc.model.DataPointParams;
import com.fenrolia.sc.model.MerchantConfigAppModel;
import com.fenrolia.sc.model.MerchatAuthListResponse;
import com.fenrolia.sc.model.PlanDetails;
import com.fenrolia.sc.model.SCAfterAddCarModel;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCContractModelInfo;
import com.fenrolia.sc.model.SCFinancialPlanDetailModel;
import com.fenrolia.sc.model.SCFinancialPlanListModel;
import com.fenrolia.sc.model.SCFullPayResponse;
import com.fenrolia.sc.model.SCMemberPackageGoodsResponse;
import com.fenrolia.sc.model.SCMemberSetPayResponse;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCMonthReportFormResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCYearReportFormResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.utils.DeviceHelper;
import com.fenrolia.sc.views.LayoutLoadingView;
import java.util.List;

/**
 * Builds and sends one request per public method. Each method makes a fresh RequestManager for its
 * endpoint, adds the parameters, then calls get or post with a BybResponseListener that names the
 * response model to parse. The endpoint's string resource id goes to both the manager and the
 * listener, so change the two together.
 */
public class SCApiManager {

    /**
     * Each call overwrites this field with a new manager, so the instance only keeps the most
     * recent request. Nothing here reads it back after the get or post call.
     */
    private RequestManager requestManager1;

    // 获取配置信息
    public void getConfigDeposit(RequestLifecycleContext repBean, String key, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_config);
        // Sent as a query parameter. The response is parsed as SCConfigDepositResponse, and no
        // loading view is shown.
        requestManager1.addGetParam("key", key);
        requestManager1.get(repBean, new BybResponseListener(SCConfigDepositResponse.class, listener,
                null, null, R.string.url_config));
    }

    //预约申请
    public void officialApply(RequestLifecycleContext repBean, Long merchantId, Long carId, Long userId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_official_apply);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        // The car id is sent under the key "unionId", not "carId".
        requestManager1.addParam("unionId", carId);
        // This request shows a DefaultLoadingView built from repBean.getCurrContext(), so repBean
        // must have a current context when the call is made. The same holds for every method that
        // builds a DefaultLoadingView.
        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.url_official_apply));
    }

    //报全款接口
    public void getFullPay(RequestLifecycleContext repBean,
                           Integer brand, Integer series, Integer species, String registerDate, Long mileage,
                           Long unionFloorPrice, List<SCCarColorModel> color, Long merchantId,
                           final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_full_pay);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("registerDate", registerDate);
        requestManager1.addParam("mileage", mileage);
        requestManager1.addParam("unionFloorPrice", unionFloorPrice);
        // The color list is sent as one parameter value rather than one entry per color.
        requestManager1.addParam("color", color);
        requestManager1.addParam("merchantId", merchantId);

        requestManager1.post(repBean, new BybResponseListener<>(SCFullPayResponse.class, listener, null, null, R.string.url_full_pay));
    }

    //报全款接口
    public void getCarListPay(RequestLifecycleContext repBean,
                              Integer brand, Integer series, Integer species, String registerDate, Long mileage,
                              Long unionFloorPrice, List<SCCarColorModel> color, Long merchantId,
                              final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_car_list_pay);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("registerDate", registerDate);
        requestManager1.addParam("mileage", mileage);
        // Unlike getFullPay, which always adds unionFloorPrice, this request leaves the key out
        // completely when the price is null.
        if(unionFloorPrice != null) {
            requestManager1.addParam("unionFloorPrice", unionFloorPrice);
        }
        requestManager1.addParam("color", color);
        requestManager1.addParam("merchantId", merchantId);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, null, R.string.url_car_list_pay));
    }

    //车辆置顶刷新接口
    public void refreshTime(RequestLifecycleContext repBean, Long carId, Long merchantId, String operator, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_refresh_upperTime);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.url_refresh_upperTime));
    }

    //判断成员是否达到上限
    public void getIsReachUpperLimit(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.add_members_reach_upper_limit);
        // GET with only merchantId. The listener gets a plain BaseResponseModel and no loading
        // view.
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.add_members_reach_upper_limit));
    }

    //判断经纪人是否允许邀请商户
    public void getBrokerAllowInviterMerchant(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_broker_allow_inviter_merchant);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.url_broker_allow_inviter_merchant));
    }


    //获取门店配置信息
    public void getMerchantConfigById(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_merchant_config_get);
        requestManager1.addGetParam("merchantId", merchantId);
        // source is always "app" for this lookup. The response is parsed only as
        // BaseResponseModel.
        requestManager1.addGetParam("source", "app");
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.url_merchant_config_get));
    }

    //门店配置更新
    public void updateMerchantConfig(RequestLifecycleContext repBean, Long merchantId, String operator, MerchantConfigAppModel models, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_merchant_config_update);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        // The whole MerchantConfigAppModel is sent as the single value "appAttr".
        requestManager1.addParam("appAttr", models);
        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.url_merchant_config_update));
    }

    //月度明细查询
    public void queryMonthReport(RequestLifecycleContext repBean, Long merchantId, String queryDate, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.company_stock_num_report_query_month);
        requestManager1.addParam("merchantId", merchantId);
        // queryDate is passed as given; its format is not checked here.
        requestManager1.addParam("queryDate", queryDate);

        requestManager1.post(repBean, new BybResponseListener<>(SCMonthReportFormResponse.class, listener,
                null, new DefaultLoadingView(repBean.getCurrContext()),
                R.string.company_stock_num_report_query_month));
    }

    //年度明细查询
    public void queryYearReport(RequestLifecycleContext repBean, Long merchantId, String queryDate, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.company_stock_num_report_query_year);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("queryDate", queryDate);
        requestManager1.post(repBean, new BybResponseListener<>(SCYearReportFormResponse.class, listener,
                null, new DefaultLoadingView(repBean.getCurrContext()), R.string.company_stock_num_report_query_year));
    }

    //补货车源查询
    public void getReplenishmentCar(RequestLifecycleContext repBean, Long merchantId, Long userId, Integer brand,
                                    Integer series, List<Long> ignoreMerchantIds, List<Long> ignoreCarIds, int pageNo,
                                    int pageSize, String searchChannel, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        // The cars and merchants to skip go out under the keys "mustNotCarIds" and
        // "mustNotMerchantIds", which differ from the parameter names.
        requestManager1.addParam("mustNotCarIds", ignoreCarIds);
        requestManager1.addParam("mustNotMerchantIds", ignoreMerchantIds);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        // pageNo and pageSize are primitive ints, so they are always sent, including 0.
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("searchChannel", searchChannel);

        requestManager1.post(repBean, new BybResponseListener<>(SCStockCarListResponse.class, listener, null,
                null, R.string.url_union_get_list));

    }

    //门店上传车辆后的商户连接
    public void getMerchantAfterAddCar(RequestLifecycleContext repBean, Integer brand, Integer series, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.get_merchant_after_add_car);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.post(repBean, new BybResponseListener<>(SCAfterAddCarModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.get_merchant_after_add_car));
    }

    //获取会员等级
    public void getMemberClassByMerchantId(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.get_member_class_by_merchant);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(repBean, new BybResponseListener(SCMerchantMemberResponse.class, listener, null, null, R.string.get_member_class_by_merchant));
    }

    /**
     * 获取会员套餐商品
     *
     * @param memberType 会员等级，0 时不传
     */
    public void getPackageGoodsByMerchantId(RequestLifecycleContext repBean, Long merchantId, int memberType, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.get_member_package_goods);
        requestManager1.addParam("merchantId", merchantId);
        // memberType 0 means no level. memberLevel is then left out of the request instead of
        // being sent as 0.
        if (memberType != 0) {
            requestManager1.addParam("memberLevel", memberType);
        }
        requestManager1.post(repBean, new BybResponseListener<>(SCMemberPackageGoodsResponse.class, listener, null, null, R.string.get_member_package_goods));
    }

    /**
     * 会员套餐
     *
     * @param goodsId     商品编号
     * @param merchantId  商户号商户编号，主体编号
     * @param userId      用户id
     * @param payType     支付方式
     * @param totalAmount 支付金额
     */
    public void placeHolderMemberPackage(RequestLifecycleContext repBean, Long goodsId, Long merchantId, Long userId, int payType,
                                         String body, Long totalAmount, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.member_package_pre_proces);
        requestManager1.addParam("goodsId", goodsId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("payType", payType);
        requestManager1.addParam("body", body);
        // totalAmount is a Long, so any unit conversion must happen before this call.
        requestManager1.addParam("totalAmount", totalAmount);

        requestManager1.post(repBean, new BybResponseListener<>(SCMemberSetPayResponse.class, listener,
                null, new DefaultLoadingView(repBean.getCurrContext()), R.string.member_package_pre_proces));
    }

    //数据埋点
    public void setDataPoint(RequestLifecycleContext repBean, DataPointParams params, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.set_data_point_add);
        // These values come from DeviceHelper on every call, so each event records the device
        // state at the time it is sent.
        requestManager1.addParam("version", DeviceHelper.getAppVersion()); // 客户端版本号
        // source is always sent as 1 from this method.
        requestManager1.addParam("source", 1);
        requestManager1.addParam("imei", DeviceHelper.getIMEI());  // 手机设备imei
        requestManager1.addParam("ip", DeviceHelper.getNetworkIP()); // ip

        // From here on, each DataPointParams field is added only when it is not null, so unset
        // fields are left out of the request. The four fields above are always sent.
        if (params.getChannel() != null) {
            requestManager1.addParam("channel", params.getChannel());  // 用户渠道
        }
        if (params.getUserId() != null) {
            requestManager1.addParam("userId", params.getUserId());  // 用户号
        }
        if (params.getMerchantId() != null) {
            requestManager1.addParam("merchantId", params.getMerchantId());  // 门店号
        }
        if (params.getSourcePage() != null) {
            requestManager1.addParam("sourcePage", params.getSourcePage());
        }
        if (params.getTargetPage() != null) {
            requestManager1.addParam("targetPage", params.getTargetPage());
        }
        if (params.getEventId() != null) {
            requestManager1.addParam("eventId", params.getEventId());  // eventId
        }
        if (params.getKeyWord() != null) {
            requestManager1.addParam("keyWord", params.getKeyWord());  // keyword
        }
        if (params.getCarId() != null) {
            requestManager1.addParam("carId", params.getCarId());  // carId
        }
        if (params.getLinkMerchantId() != null) {
            requestManager1.addParam("linkMerchantId", params.getLinkMerchantId());  // linkMerchantId
        }
        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.set_data_point_add));
    }

    /**
     * 极验证初始化
     */
    public void getGeetestRegister(RequestLifecycleContext repBean, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.geetest_register);
        requestManager1.addGetParam("client_type", "native");
        // The current time in milliseconds is added as "t", so two register calls never send the
        // same query string unless they fall in the same millisecond.
        requestManager1.addGetParam("t", System.currentTimeMillis());
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.geetest_register));
    }

    /**
     * 极验证二次校验（登录）
     */
    public void getGeetestValidate(RequestLifecycleContext repBean, String geetest_challenge, String geetest_validate, String geetest_seccode, Object business_param, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.geetest_validate);
        requestManager1.addParam("geetest_challenge", geetest_challenge);
        requestManager1.addParam("geetest_validate", geetest_validate);
        requestManager1.addParam("geetest_seccode", geetest_seccode);
        // business_type is always "login" here, so this second check can only be used for the
        // login flow.
        requestManager1.addParam("business_type", "login");
        // business_param is an Object and is passed on as given; its shape is left to the caller.
        requestManager1.addParam("business_param", business_param);
        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, null, R.string.geetest_validate));
    }

    //资方方案查询
    public void getFinancialPlanList(RequestLifecycleContext repBean, LayoutLoadingView loadingView, int pageNo,
                                     int pageSize, Long merchantId, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.get_car_finance_plan_list);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("merchantId", merchantId);

        // The caller's LayoutLoadingView goes in the third slot, not the fourth slot that other
        // methods use for DefaultLoadingView.
        requestManager1.post(repBean, new BybResponseListener<>(SCFinancialPlanListModel.class, listener, loadingView, null, R.string.get_car_finance_plan_list));
    }

    //车融宝方案详情查询
    public void getFinancialPlanDetail(RequestLifecycleContext repBean, String id, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.get_car_finance_plan_detail);
        requestManager1.addGetParam("id", id);

        // This GET request shows a loading view. The other GET requests in this class pass null
        // for it.
        requestManager1.get(repBean, new BybResponseListener(SCFinancialPlanDetailModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), R.string.get_car_finance_plan_detail));
    }

    //车融宝方案添加或更新
    public void addOrUpdateFinancialDetail(RequestLifecycleContext repBean, boolean isEdit, String id, Long merchantId,
                                           String name, int downPayment, String remark, List<PlanDetails> financePlanDeatil,
                                           String operator, int isDefault, final SCResponseListener listener) {
        // The same resId chooses the endpoint and is passed to the listener. Picking it once keeps
        // the URL and the listener's id matched for both add and update.
        int resId;
        if (isEdit) {
            resId = R.string.car_finance_detail_update;
        } else {
            resId = R.string.car_finance_detail_add;
        }
        requestManager1 = new RequestManager(resId);
        // An id is sent only on update. An add request never carries one, even when the id
        // argument is not null.
        if (isEdit) {
            requestManager1.addParam("id", id);
        }
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("name", name);
        requestManager1.addParam("downPayment", downPayment);
        requestManager1.addParam("remark", remark);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("isDefault", isDefault);
        // This list goes out under the key as spelled here, "financePlanDeatil". The key must keep
        // that exact spelling to match what the endpoint reads.
        requestManager1.addParam("financePlanDeatil", financePlanDeatil);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), resId));
    }

    //车融宝方案删除
    public void deteleFinancialDetail(RequestLifecycleContext repBean, String id, Long merchantId, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.car_finance_detail_detele);
        requestManager1.addParam("id", id);
        requestManager1.addParam("merchantId", merchantId);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), R.string.car_finance_detail_detele));
    }

    //车辆绑定车融宝方案
    public void updateCarFinancial(RequestLifecycleContext repBean, int id, Long merchantId, Long carId, String operator, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.car_choice_financial_plan);
        // The plan id is an int here, while the other plan methods use a String id. It is sent
        // under the key "carFinancePlanId".
        requestManager1.addParam("carFinancePlanId", id);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("operator", operator);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), R.string.car_choice_financial_plan));
    }

    //创建用户会话
    public void createConversation(RequestLifecycleContext repBean, Long sellerMerchantId, Long consultingCarId, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_create_conversation);
        // Buyer ids are read from SCUserInfoConfig when the call is made, so user info must
        // already be loaded. Use the other overload when the buyer is not the current user.
        requestManager1.addParam("buyerUserId", SCUserInfoConfig.getUserinfo().getUserId());
        requestManager1.addParam("buyerMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("sellerMerchantId", sellerMerchantId);
        requestManager1.addParam("consultingCarId", consultingCarId);

        requestManager1.post(repBean, new BybResponseListener<>(CreateConversationModel.class, listener, null, null, R.string.url_create_conversation));
    }

    //创建用户会话
    public void createConversation(RequestLifecycleContext repBean, Long buyerUserId, Long buyerMerchantId, Long sellerMerchantId, Long consultingCarId, final SCResponseListener listener) {
        // Same endpoint and body as the overload above, but with the buyer given by the caller.
        requestManager1 = new RequestManager(R.string.url_create_conversation);
        requestManager1.addParam("buyerUserId", buyerUserId);
        requestManager1.addParam("buyerMerchantId", buyerMerchantId);
        requestManager1.addParam("sellerMerchantId", sellerMerchantId);
        requestManager1.addParam("consultingCarId", consultingCarId);

        requestManager1.post(repBean, new BybResponseListener<>(CreateConversationModel.class, listener, null, null, R.string.url_create_conversation));
    }

    //查看授权书列表
    public void getMerchantAuthList(RequestLifecycleContext repBean, Long merchantId, String pageNo, String pageSize,
                                    int[] authorizedStatus, final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_get_merchant_auth_list);
        requestManager1.addParam("merchantId", merchantId);
        // pageNo and pageSize are Strings here, unlike the int paging in getReplenishmentCar and
        // getFinancialPlanList.
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        // authorizedStatus is sent as an int array. A null or empty array is passed through
        // unchanged.
        requestManager1.addParam("authorizedStatus", authorizedStatus);

        requestManager1.post(repBean, new BybResponseListener<>(MerchatAuthListResponse.class, listener, null, null, R.string.url_get_merchant_auth_list));
    }


    //获取授权书的签署地址
    public void getContractSignUrl(RequestLifecycleContext repBean, String bizId, String participantFlag,
                                   final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_get_contract_sign_url);
        requestManager1.addParam("bizId", bizId);
        requestManager1.addParam("participantFlag", participantFlag);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, null, R.string.url_get_contract_sign_url));
    }

    //获取授权书签署样例
    public void getContractSignModelUrl(RequestLifecycleContext repBean, final SCResponseListener listener) {
        // No parameters are added; this POST goes out with an empty parameter set.
        requestManager1 = new RequestManager(R.string.url_get_contract_model_url);

        requestManager1.post(repBean, new BybResponseListener<>(SCContractModelInfo.class, listener, null, null, R.string.url_get_contract_model_url));
    }


    //下载授权书
    public void downloadContractUrl(RequestLifecycleContext repBean, String contractNo,
                                    final SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_download_contract_url);
        requestManager1.addGetParam("contractNo", contractNo);
        // merchantId and userId come from the stored user info when the call is made, not from
        // parameters. The download is tied to the current user.
        requestManager1.addGetParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addGetParam("userId", SCUserInfoConfig.getUserinfo().getUserId());

        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.url_download_contract_url));
    }

}
