package com.fenrolia.sc.net.api;
import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.CarOrderCalculateCostResponse;
import com.fenrolia.sc.model.SCAreaProvinceResponse;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.model.SCCarOrderListResponse;
import com.fenrolia.sc.model.SCCommentListResponse;
import com.fenrolia.sc.model.SCEvaluateListResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCPayAliResponse;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCUnionRankListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.views.LayoutLoadingView;
import java.util.Date;
import java.util.List;

/**
 * Builds and sends the trade, order, complaint, evaluation, reply, area and payment requests. Each
 * method names its endpoint by a string resource id, adds the parameters and hands a
 * BybResponseListener to the request manager. addGetParam is paired with get and addParam with
 * post, so a switch of HTTP verb needs the other add method too.
 */
public class SCApiManager {

    /**
     * Replaced by a new RequestManager at the start of every call. It only ever refers to the most
     * recent request, so nothing should read it expecting an earlier one.
     */
    private RequestManager requestManager1;

    /**
     * 买卖车提交订单计算接口，无订单号
     * @param buyerUserId
     * @param buyerMerchantName
     * @param buyerMerchantId
     * @param buyerPhone
     * @param buyerAddress
     * @param buyerRemark
     * @param operator
     * @param carId
     * @param receiveTime
     * @param receiveType (1代表买车下单 2代表买卖车下单)
     * @param scResponseListener
     */
    public void carBuyerOrderCalculateCosts(RequestLifecycleContext lifecycle, Long buyerUserId, String buyerMerchantName, Long buyerMerchantId, String buyerPhone, String buyerAddress,
                             String buyerRemark, String receiveTime, Long carId, String operator, int receiveType, SCResponseListener scResponseListener) {
        // The signature order is receiveTime, carId, operator, receiveType, which differs from the
        // Javadoc order. Callers pass these by position, so keep to the signature. The same string
        // id is given to the RequestManager and to the listener, and the two must stay the same.
        requestManager1 = new RequestManager(R.string.car_order_calculate_cost);
        requestManager1.addParam("buyerUserId", buyerUserId);
        requestManager1.addParam("buyerMerchantName", buyerMerchantName);
        requestManager1.addParam("buyerMerchantId", buyerMerchantId);
        requestManager1.addParam("buyerPhone", buyerPhone);
        requestManager1.addParam("buyerAddress", buyerAddress);
        requestManager1.addParam("buyerRemark", buyerRemark);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("receiveTime", receiveTime);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("receiveType", receiveType);

        // A DefaultLoadingView is built from lifecycle.getCurrContext(), so the lifecycle must
        // supply a current context when this runs.
        requestManager1.post(lifecycle, new BybResponseListener<>(CarOrderCalculateCostResponse.class,
                scResponseListener, null, new DefaultLoadingView(lifecycle.getCurrContext()),
                R.string.car_order_calculate_cost));
    }

    /**
     * 获取两个商家之间是否有效诚意金(A是否托管给过B)
     *
     * @param lifecycle
     * @param sellerMerchantId
     * @param buyerMerchantId
     * @param scResponseListener
     */
    public void isCofigsincerity(RequestLifecycleContext lifecycle, Long sellerMerchantId, Long buyerMerchantId, SCResponseListener scResponseListener) {
        // A GET with both merchant ids in the query, parsed as BaseResponseModel. Any answer
        // beyond success or failure has to be read from that base model.
        requestManager1 = new RequestManager(R.string.url_is_sincerity);
        requestManager1.addGetParam("sellerMerchantId", sellerMerchantId);
        requestManager1.addGetParam("buyerMerchantId", buyerMerchantId);
        requestManager1.get(lifecycle, new BybResponseListener(BaseResponseModel.class,
                scResponseListener, null,
                new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_is_sincerity));
    }


    /**
     * 买卖车交易有效性校验
     * @param lifecycle
     * @param orderNo
     * @param merchantId
     * @param orderStatus
     * @param operator
     * @param listener
     */
    public void carBuyerOrderHandle(RequestLifecycleContext lifecycle, String orderNo, Long merchantId , int orderStatus, String operator, SCResponseListener listener){
        requestManager1 = new RequestManager(R.string.url_car_buyer_order_handle);
        // Shares the url pattern and keys with the seller-side handle call, differing only in the
        // endpoint id.
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("orderStatus",orderStatus);  //1 失效  2 有效
        requestManager1.addParam("operator",operator);

        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_car_buyer_order_handle));
    }




    /**
     * 买家发起订单退货/退款
     * @param lifecycle
     * @param orderNo
     * @param merchantId
     * @param operator
     * @param reason
     * @param type 0:退款 1：退货
     * @param listener
     */
    public void carBuyerOrderReturn(RequestLifecycleContext lifecycle, String orderNo, Long merchantId, int type, String reason, String operator, SCResponseListener listener){
        // The signature order is type, reason, operator. The return kind is sent under the key
        // "type", where the seller-side return call uses "status".
        requestManager1 = new RequestManager(R.string.url_car_buyer_order_return);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("type",type);
        requestManager1.addParam("reason",reason);
        requestManager1.addParam("operator",operator);

        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_car_buyer_order_return));
    }


    /**
     * 买家查看订单详情
     * @param lifecycle
     * @param loading
     * @param merchantId
     * @param orderNo
     * @param listener
     */
    public void carBuyerOrderDetail(RequestLifecycleContext lifecycle, LayoutLoadingView loading, long merchantId, String orderNo, SCResponseListener listener){
        // merchantId is a primitive long here, so a Long passed by the caller is unboxed before
        // the call. Results show in the caller's layout loading view rather than a
        // DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_car_buyer_order_detail);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("orderNo", orderNo);
        requestManager1.get(lifecycle, new BybResponseListener(SCCarOrderDetailResponse.class, listener, loading, null,R.string.url_car_buyer_order_detail));
    }





    /**
     * 买家 订单列表
     * @param lifecycle
     * @param orderStatus
     * @param merchantId
     * @param beginTime
     * @param endTime
     * @param keyWord
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void carBuyerOrderList(RequestLifecycleContext lifecycle, LayoutLoadingView loading, Integer orderStatus, Long merchantId, Date beginTime, Date endTime, String keyWord, Integer pageNo, Integer pageSize, SCResponseListener listener){
       // The time range is passed as Date objects, leaving their conversion to RequestManager.
       // Null filters are handed on to addParam unchanged.
       requestManager1 = new RequestManager(R.string.url_car_buyer_order_list);
        requestManager1.addParam("orderStatus",orderStatus);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("beginTime", beginTime);
        requestManager1.addParam("endTime", endTime);
        requestManager1.addParam("keyWord", keyWord);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycle, new BybResponseListener<>(SCCarOrderListResponse.class, listener, loading, null, R.string.url_car_buyer_order_list));
    }

    /**
     * 卖家 订单详情
     * @param lifecycle
     * @param loading
     * @param merchantId
     * @param orderNo
     * @param listener
     */
    public void carSellerOrderDetail(RequestLifecycleContext lifecycle, LayoutLoadingView loading, long merchantId, String orderNo, SCResponseListener listener){
        // The seller detail goes to a separate endpoint but parses into the same
        // SCCarOrderDetailResponse as the buyer detail.
        requestManager1 = new RequestManager(R.string.url_car_seller_order_detail);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("orderNo", orderNo);
        requestManager1.get(lifecycle, new BybResponseListener(SCCarOrderDetailResponse.class, listener, loading, null, R.string.url_car_seller_order_detail));
    }

    /**
     * 卖家订单列表
     * @param lifecycle
     * @param orderStatus
     * @param merchantId
     * @param beginTime
     * @param endTime
     * @param keyWord
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void carSellerOrderList(RequestLifecycleContext lifecycle, LayoutLoadingView loading, Integer orderStatus, Long merchantId, Date beginTime, Date endTime, String keyWord, Integer pageNo, Integer pageSize, SCResponseListener listener){
        // Takes the same parameters as the buyer list, in the same order, against the seller
        // endpoint.
        requestManager1 = new RequestManager(R.string.url_car_seller_order_list);
        requestManager1.addParam("orderStatus", orderStatus);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("beginTime", beginTime);
        requestManager1.addParam("endTime", endTime);
        requestManager1.addParam("keyWord", keyWord);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycle, new BybResponseListener<>(SCCarOrderListResponse.class, listener, loading, null, R.string.url_car_seller_order_list));
    }


    /**
     * 卖家 修改价格
     * @param lifecycle
     * @param orderNo
     * @param merchantId
     * @param operator
     * @param remark 卖家备注
     * @param listener
     */
    public void carSellerOrderUpdatePrice(RequestLifecycleContext lifecycle, String orderNo, Long merchantId, String remark, String operator, SCResponseListener listener){
        // Despite the method name, no price is sent. Only the order, the merchant, the remark (as
        // "sellerRemark") and the operator are posted.
        requestManager1 = new RequestManager(R.string.url_car_seller_order_update_info);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("sellerRemark", remark);
        requestManager1.addParam("operator", operator);
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_car_seller_order_update_info));
    }

    /**
     * 交易完成,订单完成
     * @param lifecycle
     * @param operator
     * @param orderNo       订单号
     * @param merchantId    当前用户的商家Id
     * @param type          订单状态：1（卖方操作）, 2（买方操作）
     */
    public void carCompleteOrder(RequestLifecycleContext lifecycle, LayoutLoadingView loading, String operator, String orderNo, Long merchantId, int type, SCResponseListener listener){
        // Only type 1 selects the seller endpoint. Any other value, not just 2, falls through to
        // the buyer endpoint.
        int urlId = type == 1 ?  R.string.url_car_seller_complete_order : R.string.url_car_buyer_complete_order;
        requestManager1 = new RequestManager(urlId);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        // This call passes both the caller's layout loading view and a DefaultLoadingView, where
        // most methods here pass only one of the two.
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, loading, new DefaultLoadingView(lifecycle.getCurrContext()), urlId));
    }


    /**
     * 卖家 确认交易
     * @param lifecycle
     * @param operator
     * @param orderNo
     * @param merchantId
     * @param listener
     */
    public void carSellerOrderConfirm(RequestLifecycleContext lifecycle, String orderNo, Long merchantId, String operator, SCResponseListener listener){
        // Posts only the order, the merchant and the operator. Any result beyond success comes
        // back in BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_car_seller_order_confirm);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_car_seller_order_confirm));
    }

    /**
     * 卖家 交易有效性校验
     * @param lifecycle
     * @param orderNo
     * @param merchantId
     * @param orderStatus
     * @param operator
     * @param listener
     */
    public void carSellerOrderHandle(RequestLifecycleContext lifecycle, String orderNo, Long merchantId, int orderStatus,String operator, SCResponseListener listener){
        requestManager1 = new RequestManager(R.string.url_car_seller_order_handle);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("orderStatus",orderStatus);  //1 失效  2 有效
        requestManager1.addParam("operator",operator);

        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_car_seller_order_handle));
    }

    /**
     * 卖家发起订单退货/退款
     * @param lifecycle
     * @param orderNo
     * @param merchantId
     * @param status    0:退款 1：退货
     * @param operator
     * @param afterSalesNo
     * @param listener
     */
    public void carSellerOrderReturn(RequestLifecycleContext lifecycle, String orderNo, Long merchantId, int status, String operator, String afterSalesNo, SCResponseListener listener){
        // The return kind is sent under the key "status", where the buyer-side return call uses
        // "type". afterSalesNo is added after the other keys.
        requestManager1 = new RequestManager(R.string.url_car_seller_order_return);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("status",status);
        requestManager1.addParam("operator",operator);
        requestManager1.addParam("afterSalesNo",afterSalesNo);

        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_car_seller_order_return));
    }

    /**
     * 买卖车投诉单,结束调解  （状态，0发起计消，1发起方确认，2应约方确认 ）
     * @param lifecycle
     * @param id                    投诉的id
     * @param isInitiatorConfirm    发起方是否确认 1结束调解
     * @param isRespondentConfirm   应约方是否确认 1结束调解
     * @param complaintStatus       投诉状态
     * @param merchantId            当前用户的商家Id
     * @param operator              当前用户的姓名
     * @param listener
     */
    public void complaintHandl(RequestLifecycleContext lifecycle, int id, Integer isInitiatorConfirm, Integer isRespondentConfirm, Integer complaintStatus, Long merchantId, String operator, SCResponseListener listener){
        // id is a primitive int and cannot be null. The two confirm flags and the status are boxed
        // and may be passed as null.
        requestManager1 = new RequestManager(R.string.url_complaint_handle);
        requestManager1.addParam("id",id);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("isInitiatorConfirm",isInitiatorConfirm);
        requestManager1.addParam("isRespondentConfirm", isRespondentConfirm);
        requestManager1.addParam("complaintStatus", complaintStatus);
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_complaint_handle));
    }


    /**
     * 上传检测信息
     * @param reportPcUrl 检测报告页面地址,访问当前报告的地址
     * @param reportPic 检测报告图片,访问当前图片
     * @param reportPdf 检测报告文件地址,PDF文件地址
     */
    public void carMaintenanceUpload(RequestLifecycleContext lifecycle, Long carId, Long userId,String vcode, String reportPcUrl, String reportPic, String reportPdf, SCResponseListener listener) {
        // The three report fields are sent as plain strings together with the car, the user and
        // vcode.
        requestManager1 = new RequestManager(R.string.url_car_maintenance_upload);
        requestManager1.addParam("carId",carId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("vcode", vcode);
        requestManager1.addParam("reportPcUrl", reportPcUrl);
        requestManager1.addParam("reportPic", reportPic);
        requestManager1.addParam("reportPdf", reportPdf);
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class,
                listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_car_maintenance_upload));
    }


    /**
     * 联盟之地区
     */
    public  void getUnionArea(RequestLifecycleContext lifecycle, SCResponseListener listener){
        // The three area lookups differ only in the endpoint id and all parse into
        // SCAreaProvinceResponse.
        requestManager1 = new RequestManager(R.string.url_get_union_area);
        requestManager1.get(lifecycle, new BybResponseListener(SCAreaProvinceResponse.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_get_union_area));

    }

    /**
     * 官方之地区
     */
    public  void getOfficialArea(RequestLifecycleContext lifecycle, SCResponseListener listener){
        requestManager1 = new RequestManager(R.string.url_get_official_area);
        requestManager1.get(lifecycle, new BybResponseListener(SCAreaProvinceResponse.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_get_official_area));

    }

    /**
     * 省份之地区
     */
    public  void getProvinceArea(RequestLifecycleContext lifecycle, SCResponseListener listener){
        requestManager1 = new RequestManager(R.string.url_get_province_area);
        requestManager1.get(lifecycle, new BybResponseListener(SCAreaProvinceResponse.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_get_province_area));

    }

    /**
     * Looks an order up by order number and merchant, but parses the reply as
     * SCStockCarDetailResponse rather than an order detail.
     */
    public void orderCar(RequestLifecycleContext lifecycle, LayoutLoadingView loading, String orderNo, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_order_car_detail);
        requestManager1.addGetParam("orderNo",orderNo);
        requestManager1.addGetParam("merchantId",merchantId);
        requestManager1.get(lifecycle,new BybResponseListener(SCStockCarDetailResponse.class,listener,loading,null,R.string.url_order_car_detail));
    }

    /**
     * 获取车商联盟之联盟信息
     *
     * @param scResponseListener
     */
    public void getUinonRankList(RequestLifecycleContext lifecycle, LayoutLoadingView loading, String listType, SCResponseListener scResponseListener) {
        // listType is posted as a string exactly as given.
        requestManager1 = new RequestManager(R.string.url_union_list);
        requestManager1.addParam("listType", listType);
        requestManager1.post(lifecycle, new BybResponseListener<>(SCUnionRankListResponse.class,
                scResponseListener, loading, null, R.string.url_union_list));
    }


    /**
     * 企业详情
     *
     * @param scResponseListener     scResponse
     */
    public void getCompanyDetails(RequestLifecycleContext lifecycle, LayoutLoadingView loading, Long merchantId, SCResponseListener scResponseListener) {
        // The endpoint resource is named ur_company_details, not url_…. It must match the resource
        // name exactly.
        requestManager1 = new RequestManager(R.string.ur_company_details);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(lifecycle, new BybResponseListener(SCMerchantDetailModel.class,
                scResponseListener, loading, null, R.string.ur_company_details));
    }


    /**
     * 好评率关键字接口
     * 客户的评价列表（评价）
     * -- 列表查询
     * @param toMerchantId 被评价商家Id
     * @param pageNo      当前页下标
     * @param pageSize    每页展示条目数
     */
    public void getEvaluateList(RequestLifecycleContext lifecycle, Integer pageNo, Integer pageSize, Long toMerchantId, LayoutLoadingView loading, SCResponseListener scResponseListener) {
        // evaluateStatus is fixed at 1 for every call, so callers cannot ask for other statuses
        // through this method.
        requestManager1 = new RequestManager(R.string.url_evaluate_list);
        requestManager1.addParam("toMerchantId", toMerchantId);
        requestManager1.addParam("evaluateStatus", 1);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);

        // Sent with postCache instead of post, the only such call in this class.
        requestManager1.postCache(lifecycle, new BybResponseListener<>(SCEvaluateListResponse.class,
                        scResponseListener,loading,null, R.string.url_evaluate_list));
    }

    /**
     * 客户的评价列表
     * -- 添加
     * @param projectName  客户名称
     * @param projectID    系统用户Id
     * @param orderNo      评价列表id
     * @param fromMerchantId  发起评价
     * @param fromMerchantName 发起评价名字
     * @param toMerchantId  被评价商家Id
     * @param toMerchantName 被评商家名字
     * @param totalScore 总体评分
     * @param goodsScore 商品评分
     * @param serviceScore  服务评分
     * @param evaluatePic   评价图片
     * @param evaluateContent   评价文字
     * @param isAnonymous   是否匿名
     * @param fromMerchantLogo    评价图片
     */
    public void addEvaluate(RequestLifecycleContext lifecycle, String projectName, long projectID, String orderNo, long fromMerchantId, String fromMerchantName,
                            long toMerchantId, String toMerchantName, float totalScore, float goodsScore, float serviceScore, String evaluateContent, String evaluatePic,
                            Integer isAnonymous, String fromMerchantLogo, SCResponseListener scResponseListener) {
        requestManager1 = new RequestManager(R.string.url_add_evaluate);
        // The caller's projectName is sent under the key "operator", and projectID under
        // "fromUserId".
        requestManager1.addParam("operator", projectName);
        requestManager1.addParam("fromUserId", projectID);
        requestManager1.addParam("orderNo", orderNo);
        requestManager1.addParam("fromMerchantId", fromMerchantId);
        requestManager1.addParam("fromMerchantName", fromMerchantName);
        requestManager1.addParam("toMerchantId", toMerchantId);
        requestManager1.addParam("toMerchantName", toMerchantName);
        requestManager1.addParam("totalScore", totalScore);
        requestManager1.addParam("goodsScore", goodsScore);
        requestManager1.addParam("serviceScore", serviceScore);
        requestManager1.addParam("evaluateContent", evaluateContent);
        requestManager1.addParam("evaluatePic", evaluatePic);
        requestManager1.addParam("isAnonymous", isAnonymous);
        requestManager1.addParam("fromMerchantLogo", fromMerchantLogo);
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class,
                scResponseListener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_add_evaluate));
    }

    /**
     * -- 添加评论或者点赞
     * 评价，店铺，资讯等回复接口。
     * @param bizType 业务类型 1车辆卖家订单23发布，2车辆买家28订单评价列表30新闻资讯列表3000店铺7057评价
     * @param type 业务操作类型 1代表回复2代表点赞
     * @param phone 评论人手机号码
     */
    public void addReply(RequestLifecycleContext lifecycle, Long bizId, Integer bizType, int type, Integer parentId, String parentName, Integer parentReplyId, Long userId,
                         String userName, Long merchantId, String merchantName, String content, Integer contentType, String phone, SCResponseListener scResponseListener) {
        // type is a primitive int, 1 for reply and 2 for like per the Javadoc. The other ids are
        // boxed, so a like can leave the parent fields null.
        requestManager1 = new RequestManager(R.string.url_add_reply);
        requestManager1.addParam("bizId", bizId);
        requestManager1.addParam("bizType", bizType);
        requestManager1.addParam("type", type);
        requestManager1.addParam("parentId", parentId);
        requestManager1.addParam("parentName", parentName);
        requestManager1.addParam("parentReplyId", parentReplyId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("userName", userName);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("merchantName", merchantName);
        requestManager1.addParam("content", content);
        requestManager1.addParam("contentType", contentType);
        requestManager1.addParam("phone", phone);

        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class,
                scResponseListener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_add_reply));
    }


    /**
     * 回复列表
     * 评价，店铺，资讯等回复接口。
     *
     * @param bizId id(资讯id、评价id等)
     * @param bizType 位置(1车辆卖家、2车辆买家...)
     * @param scResponseListener
     */
    public void listReply(RequestLifecycleContext lifecycle, Long bizId, Integer bizType, int pageNo, int pageSize, SCResponseListener scResponseListener) {

        // No loading view of either kind is passed, so nothing is shown while the list loads.
        requestManager1 = new RequestManager(R.string.url_list_reply);
        requestManager1.addParam("bizId", bizId);
        requestManager1.addParam("bizType", bizType);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycle, new BybResponseListener<>(SCCommentListResponse.class,
                scResponseListener,null,null,R.string.url_list_reply));

    }

    /**
     * 车辆推荐接口----|推荐车辆列表相关接口|
     * @param merchantId 商家id
     * @param brand 品牌Id
     * @param species 车型
     * @param series  系别
     * @param pageNo 当前页码
     * @param pageSize 每页数量
     * @param scResponseListener 车辆相关实体
     */
    public void recommendCar(RequestLifecycleContext lifecycle, Long merchantId, Integer brand, Integer series,
                             Integer species, Long priceMax,Long priceMin, Long markedPriceMin,Long markedPriceMax,Integer isOfficial,Integer isScBrand,
                             List<Long> mustNotCarIds, int pageNo, int pageSize, SCResponseListener scResponseListener) {
        requestManager1 = new RequestManager(R.string.url_car_recommend);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("brand",brand);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        requestManager1.addParam("priceMax",priceMax);
        requestManager1.addParam("priceMin",priceMin);
        requestManager1.addParam("markedPriceMin",markedPriceMin);
        requestManager1.addParam("markedPriceMax",markedPriceMax);
        requestManager1.addParam("isOfficial",isOfficial);
        requestManager1.addParam("isScBrand",isScBrand);
        // The id list is passed whole as one parameter value.
        requestManager1.addParam("mustNotCarIds",mustNotCarIds);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.addParam("pageNo",pageNo);
        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class, scResponseListener,
                null, new DefaultLoadingView(lifecycle.getCurrContext()),R.string.url_car_recommend));
    }

    /**
     * 诚意金支付
     * @param orderNo
     * @param merchantId
     * @param payType
     */
    public void paySincerityGold(RequestLifecycleContext lifecycle, String orderNo, Long merchantId, int payType, SCResponseListener listener) {
        // The caller's payType is sent under the key "paymentChannel" as a query parameter. The
        // reply parses into SCPayAliResponse.
        requestManager1 = new RequestManager(R.string.url_pay_sincerity_gold);
        requestManager1.addGetParam("orderNo", orderNo);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("paymentChannel", payType);
        requestManager1.get(lifecycle, new BybResponseListener(SCPayAliResponse.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_pay_sincerity_gold));
    }

    /**
     * 支付接口
     *
     * @param lifecycle
     * @param outTradeNo
     * @param listener
     */
    public void paySincerityGoldByCost(RequestLifecycleContext lifecycle, String outTradeNo, int tradeType, long totalAmount, long freezeAmount, SCResponseListener listener) {
        // The user id and merchant id come from SCUserInfoConfig at call time, not from the
        // caller. This request is sent for whichever user is stored when the method runs.
        requestManager1 = new RequestManager(R.string.url_pay_order);
        requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("outTradeNo", outTradeNo);
        requestManager1.addParam("tradeType", tradeType);
        requestManager1.addParam("totalAmount", totalAmount);
        // freezeAmount is sent only when tradeType is 4 and the amount is non-zero. For any other
        // trade type, or an amount of 0, the key is left out entirely rather than sent as 0.
        if(freezeAmount != 0l && tradeType == 4){
            requestManager1.addParam("freezeAmount", freezeAmount);
        }
        // payChannel is derived from tradeType alone: 2 gives 5, and every other value, including
        // 4, gives 3. The caller's payment choice plays no part here.
        if (tradeType == 2) {
            requestManager1.addParam("payChannel", 5);
        } else {
            requestManager1.addParam("payChannel", 3);
        }
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()),R.string.url_pay_order));
    }

    /**
     * 缓存报价单信息
     * @param operator
     * @param orderNo
     * @param tailPayment
     * @param merchantId
     * @param earnestPayment
     * @param paymentType
     * @param sellerRemark
     * @param scResponseListener
     */
    public void cacheOrder(RequestLifecycleContext lifecycle, String operator, String orderNo, Long tailPayment, Long merchantId, Long earnestPayment, int paymentType, String sellerRemark, SCResponseListener scResponseListener) {
        // No loading view of either kind is passed, so the caching request runs without visible
        // progress.
        requestManager1 = new RequestManager(R.string.url_cache_order);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("orderNo", orderNo);
        requestManager1.addParam("tailPayment", tailPayment);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("earnestPayment", earnestPayment);
        requestManager1.addParam("paymentType", paymentType);
        requestManager1.addParam("sellerRemark", sellerRemark);
        requestManager1.post(lifecycle, new BybResponseListener<>(BaseResponseModel.class,
                scResponseListener, null, null, R.string.url_cache_order));
    }
}
