package com.fenrolia.sc.net.api;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAllianceListResponse;
import com.fenrolia.sc.model.SCCarContractPDFModel;
import com.fenrolia.sc.model.SCCarDetailConfigModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCCleanerMainModel;
import com.fenrolia.sc.model.SCCleanerOnCarListResponse;
import com.fenrolia.sc.model.SCCompanyScoreResponse;
import com.fenrolia.sc.model.SCMerchantListResponse;
import com.fenrolia.sc.model.SCMerchantSearchListResponse;
import com.fenrolia.sc.model.SCOrderListResponse;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.model.SCSCListResponse;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCUnionAreaListResponse;
import com.fenrolia.sc.model.SCUnionSearchListResponse;
import com.fenrolia.sc.model.SCWalletInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.views.LayoutLoadingView;
import java.util.List;

// Request methods for orders, merchants, unions, cleaner cars, protocols and alliances;
// each builds a RequestManager, adds its parameters and sends the request with a response listener.
public class SCApiManager {
    /**
     * Every request method replaces this field with a new RequestManager. It therefore holds only
     * the manager of the most recent call, and an earlier call's manager is no longer referenced
     * here once another method runs.
     */
    private RequestManager requestManager1;
    /** 获取销售订單列表数据 */
    public void getOrderSaleList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                 Long merchantId, Long carBrand,
                                 Long carSeries, Long carSpecies, String carName,
                                 Integer orderStatus, Integer pageNo, Integer pageSize,
                                 SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_order_sale_list);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("carBrand",carBrand);
        requestManager1.addParam("carBrand",carBrand);
        requestManager1.addParam("carSeries",carSeries);
        requestManager1.addParam("carSpecies",carSpecies);
        requestManager1.addParam("carName",carName);
        requestManager1.addParam("orderStatus",orderStatus);
        requestManager1.addParam("pageNo",pageNo);
        requestManager1.addParam("pageSize",pageSize);
        // List queries go through postCache with the caller's layoutLoadingView. Order-changing
        // calls such as updateOrderPrice use post with a DefaultLoadingView instead.
        requestManager1.postCache(lifecycleContext,new BybResponseListener(
                SCOrderListResponse.class, responseListener,layoutLoadingView,null, R.string.url_order_sale_list));
    }

    /** 获取购车订单列表数据 */
    public void getOrderBuyList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                Long merchantId, Long carBrand,
                                Long carSeries, Long carSpecies,
                                String carName, Integer orderStatus,
                                Integer pageNo, Integer pageSize,
                                SCResponseListener responseListener) {
        // This differs from getOrderSaleList only in its URL id, and both parse
        // SCOrderListResponse.
        requestManager1 = new RequestManager(R.string.url_order_buy_list);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("carBrand", carBrand);
        requestManager1.addParam("carSeries", carSeries);
        requestManager1.addParam("carSpecies", carSpecies);
        requestManager1.addParam("carName", carName);
        requestManager1.addParam("orderStatus", orderStatus);
        requestManager1.addParam("pageNo",pageNo);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.postCache(lifecycleContext,new BybResponseListener(
                SCOrderListResponse.class, responseListener,layoutLoadingView,null, R.string.url_order_buy_list));
    }

    /** 销售报价 */
    public void updateOrderPrice(RequestLifecycleContext lifecycleContext,Long merchantId, String orderNo,
                                                   Integer tradePrice, Integer earnestPayment,
                                                   Integer tailPayment, String remark,
                                                   String operator,SCResponseListener responseListener) {
        // tradePrice, earnestPayment and tailPayment are sent as given, and no relation between
        // them is checked here.
        requestManager1 = new RequestManager(R.string.url_order_price_update);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("tradePrice",tradePrice);
        requestManager1.addParam("earnestPayment", earnestPayment);
        requestManager1.addParam("tailPayment", tailPayment);
        requestManager1.addParam("remark", remark);
        requestManager1.addParam("operator",operator);
        // DefaultLoadingView is built from lifecycleContext.getCurrContext() before the request is
        // sent, so the lifecycle context must already have a current context when this method is
        // called.
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_order_price_update));
    }

    /** 获取订单详情数据 (orderType 1 为销售订单) */
    public void getOrderDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                               Integer orderType, Long merchantId,
                               String orderNo, SCResponseListener responseListener) {
        int  _url=0;
        // orderType must be non-null, because intValue() is called on it. Only 1 selects the sale
        // detail URL, and 0, 2 or any other value falls through to the buy detail URL.
        if(orderType.intValue()==1){
            _url = R.string.url_order_sale_detail;
        }else{
            _url = R.string.url_order_buy_detail;

        }
        // The same _url is handed to the listener below, so the listener's URL id always matches
        // the request actually sent.
        requestManager1 = new RequestManager(_url);
        // Request style follows the parameter method: addGetParam is paired with get, and addParam
        // with post or postCache.
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("orderNo", orderNo);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCOrderResponse.class, responseListener,layoutLoadingView,null, _url));
    }

    /** 取消订单 */
    public void cancelOrder(RequestLifecycleContext lifecycleContext,Long merchantId,
                            String orderNo,String cancelReason,
                            String operator,SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_order_cancel);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("orderNo", orderNo);
        requestManager1.addParam("cancelReason",cancelReason);
        requestManager1.addParam("operator", operator);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_order_cancel));
    }

    /** 买家取消订单 */
    public void buyerCancelOrder(RequestLifecycleContext lifecycleContext,String operator,
                                                     String orderNo,Long merchantId,
                                                     SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_car_buyer_cancel_order);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("operator",operator);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_car_buyer_cancel_order));
    }

    /** 删除订单 */
    public void deleteOrder(RequestLifecycleContext lifecycleContext,Long merchantId, String orderNo
            ,String operator,SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_order_delete);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("orderNo", orderNo);
        requestManager1.addParam("operator", operator);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_order_delete));
    }

    /** 一键提车 */
    public void takeCar(RequestLifecycleContext lifecycleContext,Long buyerUserId,Long buyerMerchantId,Long sellerMerchantId,
                        Long carId,Integer earnestPayment,Integer tailPayment,
                        String remark,String operator, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_take_car);
        // Buyer user, buyer merchant and seller merchant ids are all sent, and the seller side
        // carries no user id here.
        requestManager1.addParam("buyerUserId",buyerUserId);
        requestManager1.addParam("buyerMerchantId",buyerMerchantId);
        requestManager1.addParam("sellerMerchantId",sellerMerchantId);
        requestManager1.addParam("carId",carId);
        // The earnest and tail amounts are Integer values, the same types updateOrderPrice sends
        // for an order quote.
        requestManager1.addParam("earnestPayment",earnestPayment);
        requestManager1.addParam("tailPayment",tailPayment);
        requestManager1.addParam("remark",remark);
        requestManager1.addParam("operator",operator);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_take_car));
    }
    /** 检查车辆提车锁定 */
    public void checkTakeCarLock(RequestLifecycleContext lifecycleContext,Long carId,SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_take_car_lock_check);
        requestManager1.addGetParam("carId", carId);
        // Both loading-view arguments are null, so this check shows no loading indicator while it
        // runs.
        requestManager1.get(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                null, R.string.url_take_car_lock_check));
    }

    /** 电子合同 */
    public void takeCarContractPdf(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,
                                   Long merchantId, String orderNo, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_take_car_contract_pdf);
        requestManager1.addGetParam("merchantId",merchantId);
        requestManager1.addGetParam("orderNo",orderNo);
        // This fetch parses SCCarContractPDFModel over GET, while takeCarContract below posts to a
        // different URL id and parses only BaseResponseModel.
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCarContractPDFModel.class, responseListener,layoutLoadingView,
                null, R.string.url_take_car_contract_pdf));
    }
    /** 电子合同接口 */
    public void takeCarContract(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,
                                Long merchantId, Long buyerUserId, String orderNo, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_take_car_contract);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("buyerUserId",buyerUserId);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,layoutLoadingView,
                null, R.string.url_take_car_contract));
    }

    /** 获取商家列表 (unionIds 首项 -1 只查会员等级 40, -2 不限联盟) */
    public void getMerchantList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                String mName, List<Long> unionIds, Long mId, int pageSize, int pageNum,
                                Long onboard,
                                String searchChannel,
                                SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_merchant_list);
        // The merchant name argument is sent as the search keyword.
        requestManager1.addParam("keyWord",mName);
        // This stays null unless the first element is neither -1 nor -2, and it is the value sent
        // under unionIds below.
        List <Long> unionId= null;
        // A non-null unionIds must hold at least one non-null element. Otherwise get(0) throws
        // IndexOutOfBoundsException on an empty list, or longValue() throws NullPointerException
        // on a null entry, and both happen before any request is sent.
        if(unionIds!=null){
            // A first element of -1 sends no unionIds and filters on memberClass 40 instead. A
            // first element of -2 also leaves unionIds null but adds no memberClass. Any other
            // first value sends the whole list as given. Only element 0 is checked, so [-1, 5]
            // still takes the memberClass branch and drops 5.
            if(unionIds.get(0).longValue()==-1L){
                // 40 is the only memberClass value this method ever sends, whether it comes from
                // the -1 sentinel or from a null list.
                int memberClass = 40;
                requestManager1.addParam("memberClass", memberClass);
            }else{
                if(unionIds.get(0).longValue()!=-2L){
                    unionId=unionIds;
                }
            }
        }else{
            // A null unionIds is handled like the -1 case: memberClass 40 is added and unionIds
            // goes out as null.
            int memberClass = 40;
            requestManager1.addParam("memberClass", memberClass);

        }
        // The unionIds key is added on every path, including the three that leave unionId null.
        requestManager1.addParam("unionIds", unionId);
        requestManager1.addParam("merchantId",mId);
        requestManager1.addParam("pageSize", pageSize);
        // pageNum goes out under the key pageNo, the same key the other list calls use.
        requestManager1.addParam("pageNo", pageNum);
        requestManager1.addParam("searchChannel",searchChannel);

        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCMerchantListResponse.class, responseListener,layoutLoadingView,
                null, R.string.url_merchant_list));
    }


    /** 获取商家列表 搜索采用*/
    public void getSearchMerchantList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                String mName, List<Long> unionIds, Long mId, int pageSize, int pageNum,
                                String searchChannel,
                                List<Integer> memberClasss,
                                SCResponseListener responseListener) {
        // This shares the URL id with getMerchantList but parses SCMerchantSearchListResponse. It
        // sends unionIds exactly as given, with no -1 or -2 handling and no fixed memberClass.
        requestManager1 = new RequestManager(R.string.url_merchant_list);
        requestManager1.addParam("keyWord",mName);
        requestManager1.addParam("unionIds", unionIds);
        requestManager1.addParam("merchantId",mId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNum);
        requestManager1.addParam("searchChannel",searchChannel);
        // The list is sent under the key memberClasses, not under the parameter's own spelling.
        requestManager1.addParam("memberClasses",memberClasss);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCMerchantSearchListResponse.class, responseListener,layoutLoadingView,
                null, R.string.url_merchant_list));
    }

    /** 获取联盟列表-联盟 */
    public void getScUnionList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                             String mName, int pageSize, int pageNum, String searchChannel,
                             SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_sc_union_list);
        requestManager1.addParam("keyWord",mName);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNum);
        requestManager1.addParam("searchChannel",searchChannel);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCUnionSearchListResponse.class, responseListener,layoutLoadingView,
                null, R.string.url_sc_union_list));
    }

    /** 车辆详情配置 */
    public void getCarDetailConfig(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                   Long species, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_car_detail_config);
        requestManager1.addGetParam("species",species);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCarDetailConfigModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_car_detail_config));
    }

    /** 商家评分 */
    public void getCompanyScore(RequestLifecycleContext lifecycleContext, Long merchantId,SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_company_score);
        requestManager1.addGetParam("merchantId",merchantId);
        // Neither loading view is supplied, so any progress display is left to the caller's
        // listener.
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCompanyScoreResponse.class, responseListener,null,
                null, R.string.url_company_score));
    }

    /** 钱包 */
    public void getWalletInfo(RequestLifecycleContext lifecycleContext, String merchantId,SCResponseListener responseListener) {
        // merchantId is a String here, unlike the Long used by the other merchant calls.
        requestManager1 = new RequestManager(R.string.url_merchant_account_detail);
        requestManager1.addGetParam("merchantId",merchantId);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCWalletInfoResponse.class, responseListener,null,
                null, R.string.url_merchant_account_detail));
    }

    //-------------------------------
    //---车大爷 ----------------------
    // ------------------------------

    /** 车大爷--获取车大爷首页数据 */
    public void getCleanerMain(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                                   SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_main);
        // No parameters are added, so the URL id alone selects the data returned.
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCleanerMainModel.class,responseListener,layoutLoadingView,
                null, R.string.url_cleaner_main));
    }

    /** 车大爷--获取车大爷车辆列表 */
    public void getCleanerOnCarList(RequestLifecycleContext lifecycleContext, Long activityId,
                                    Integer pageNo, Integer pageSize,
                                    SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_on_car_list);
        requestManager1.addParam("activityId",activityId);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.addParam("pageNo",pageNo);
        // Both loading views are null, so paging through this list shows no loading indicator.
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCCleanerOnCarListResponse.class,responseListener,null,null, R.string.url_cleaner_on_car_list));
    }

    /** 车大爷详情 */
    public void getCleanerCarDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                    Long sellerMerchantId, Long cleanerCarId, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_car_detail);
        requestManager1.addParam("sellerMerchantId",sellerMerchantId);
        requestManager1.addParam("cleanerCarId",cleanerCarId);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCStockCarDetailResponse.class, responseListener,layoutLoadingView,
                null, R.string.url_cleaner_car_detail));
    }

    /** 抢购车辆 */
    public void cleanerCarPanicBuy(RequestLifecycleContext lifecycleContext, Long activityId,
                                                     Long buyerMerchantId, Long buyerUserId,
                                                     Long cleanerCarId, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_panic_buy);
        requestManager1.addParam("activityId", activityId);
        requestManager1.addParam("buyerMerchantId",buyerMerchantId);
        requestManager1.addParam("buyerUserId", buyerUserId);
        requestManager1.addParam("cleanerCarId", cleanerCarId);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_cleaner_panic_buy));
    }

    /** 车大爷 车辆发布 */
    public void cleanerCarRelease(RequestLifecycleContext lifecycleContext, Long sellerMerchantId,
                                                    Long carId, Long sellerUserId,
                                                    Integer intentionPrice, String assessmentReport,
                                                    SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_car_release);
        requestManager1.addParam("sellerMerchantId",sellerMerchantId);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("sellerUserId", sellerUserId);
        requestManager1.addParam("intentionPrice", intentionPrice);
        requestManager1.addParam("assessmentReport", assessmentReport);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cleaner_car_release));
    }

    /** 车大爷 商家留言 */
    public void cleanerLeaveMessage(RequestLifecycleContext lifecycleContext,
                                                     Long mesaageBizId, Long userId, Long merchantId,
                                                     String messageContent,
                                                     String username, String phone, String merchantName,
                                                     String merchantAbbreviation, String address, String mesaageBizType,
                                                     String operator, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_leave_message);
        // The key is spelled exactly like the parameter, mesaageBizId, and renaming it changes the
        // field name the server receives. The same holds for mesaageBizType.
        requestManager1.addParam("mesaageBizId", mesaageBizId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("messageContent", messageContent);
        requestManager1.addParam("username", username);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("merchantName", merchantName);
        requestManager1.addParam("merchantAbbreviation", merchantAbbreviation);
        requestManager1.addParam("address", address);
        requestManager1.addParam("mesaageBizType", mesaageBizType);
        requestManager1.addParam("operator", operator);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cleaner_leave_message));
    }

    /** 车大爷 我的发布列表 */
    public void cleanerMyReleaseCarList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                                          Long sellerMerchantId,
                                                          Integer pageSize, Integer pageNo,
                                                          SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_my_release);
        requestManager1.addParam("sellerMerchantId",sellerMerchantId);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.addParam("pageNo",pageNo);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCStockCarListResponse.class, responseListener,layoutLoadingView,
                null, R.string.url_cleaner_my_release));
    }

    /** 车大爷 我的买车列表 */
    public void cleanerMyBuyCarList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView, Long buyerMerchantId,
                                                      Integer pageSize, Integer pageNo, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_cleaner_my_buy_car_list);
        requestManager1.addParam("buyerMerchantId",buyerMerchantId);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.addParam("pageNo",pageNo);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCStockCarListResponse.class, responseListener,layoutLoadingView,
                null, R.string.url_cleaner_my_buy_car_list));
    }
    /** 车大爷 卖家定价 */
    public void cleanerCarDecidePrice(RequestLifecycleContext lifecycleContext,
                                                        Long sellerMerchantId, Long cleanerCarId,
                                                        Long userId, Integer status,
                                                        SCResponseListener responseListener) {
        // status is sent as given, with no range check in this method.
        requestManager1 = new RequestManager( R.string.url_cleaner_decide_price);
        requestManager1.addParam("sellerMerchantId",sellerMerchantId);
        requestManager1.addParam("cleanerCarId",cleanerCarId);
        // The userId argument is sent under the key sellerUserId.
        requestManager1.addParam("sellerUserId",userId);
        requestManager1.addParam("status",status);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class,responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cleaner_decide_price));
    }

    /** 车大爷服务协议 */
    public void cleanerProtocol(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId,
                                                  Integer type, SCResponseListener responseListener) {
        requestManager1 = new RequestManager( R.string.url_cleaner_protocol);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("userId",userId);
        requestManager1.addParam("type",type);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class,responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cleaner_protocol));
    }

    /** 车大爷 检查服务协议 */
    public void cleanerCheckProtocol(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId,
                                                       Integer type, SCResponseListener responseListener) {
        requestManager1 = new RequestManager( R.string.url_cleaner_checkProtocol);
        // Checking the protocol sends the same three fields as cleanerProtocol, but as GET query
        // parameters and with no loading view.
        requestManager1.addGetParam("merchantId",merchantId);
        requestManager1.addGetParam("userId",userId);
        requestManager1.addGetParam("type",type);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class,responseListener,null,
                null, R.string.url_cleaner_checkProtocol));
    }

    //------------------------------------
    //------联盟列表获取 -----------------
    //------------------------------------
    /** 联盟主页数据获取 */
    public void allianceMain(RequestLifecycleContext lifecycleContext, Long merchantId, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_alliance_main);
        requestManager1.addParam("merchantId",merchantId);
        // The alliance main data is posted, while the area list below, keyed by aId, is fetched
        // with GET.
        requestManager1.post(lifecycleContext,new BybResponseListener(SCAllianceListResponse.class,
                responseListener,null,null, R.string.url_alliance_main));
    }

    /** 联盟下的区域列表 */
    public void allianceAreaMemberList(RequestLifecycleContext lifecycleContext,Long aId, SCResponseListener responseListener) {
        requestManager1 = new RequestManager(R.string.url_alliance_area);
        requestManager1.addGetParam("aId",aId);
        requestManager1.get(lifecycleContext, new BybResponseListener(SCUnionAreaListResponse.class,
                responseListener,null,null, R.string.url_alliance_area));
    }

    /** 车列表获取 */
    public void getInquriyCarList(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView,
                                  Integer pageSize, Integer pageNo,String phone,
                                  List<SCCarSortModel> orderColumns, SCResponseListener responseListener
                                  ) {
        requestManager1 = new RequestManager(R.string.url_inquriy_car_list);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("phone", phone);
        // The sort list is added as one parameter value, not as one entry per column.
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.postCache(lifecycleContext, new BybResponseListener(
                SCSCListResponse.class, responseListener, loadingView, null, R.string.url_inquriy_car_list));
    }
}
