package com.fenrolia.sc.net.api;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCustomerFollowListResponse;
import com.fenrolia.sc.model.SCCustomerIntentionListResponse;
import com.fenrolia.sc.model.SCCustomerListResponse;
import com.fenrolia.sc.model.SCCustomerModel;
import com.fenrolia.sc.model.SCCustomerStateNumModel;
import com.fenrolia.sc.model.SCCustomerTagsReponse;
import com.fenrolia.sc.model.SCFollowHistoryModel;
import com.fenrolia.sc.model.SCIntentionModel;
import com.fenrolia.sc.model.SCIsApplyResponse;
import com.fenrolia.sc.model.SCMessageUnionInviteModel;
import com.fenrolia.sc.model.SCStockAlertModel;
import com.fenrolia.sc.model.SCUnionDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.views.LayoutLoadingView;
import java.util.List;

/**
 * Client for union, stock alert and customer endpoints. Each method follows one pattern: build a
 * RequestManager from a URL string resource, add each argument under a fixed key, then send with a
 * BybResponseListener typed to the expected model and given the same resource id. Keep the two
 * resource ids identical when changing an endpoint. Writes post with a DefaultLoadingView. Reads
 * pass the caller's LayoutLoadingView instead, or no view at all.
 */
public class SCApiManager {

    /**
     * Every method assigns a newly built RequestManager to this field and sends from it straight
     * away, so the field only holds the most recent request. No method reads an earlier value, so
     * parameters are never added to a previous call's object.
     */
    private RequestManager requestManager1;

    /**
     * 删除联盟成员
     */
    public void removeUnionMember(RequestLifecycleContext lifecycleContext, Long unionId, List merchantIds, Long userId, Long leaderMerchantId, SCResponseListener listener) {
        // unionId , userId , merchantIds , leaderMerchantId
        requestManager1 = new RequestManager(R.string.url_remove_union_member);
        requestManager1.addParam("unionId", unionId);
        // merchantIds is a raw List, so the compiler does not check its element type. Whatever the
        // caller puts in is passed on as given.
        requestManager1.addParam("merchantIds", merchantIds);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("leaderMerchantId", leaderMerchantId);
        // Writes pass null for the layout view and build a DefaultLoadingView from
        // lifecycleContext.getCurrContext() in this statement. A null lifecycleContext therefore
        // throws NullPointerException here, before anything is sent. The same holds for every
        // method that posts with a DefaultLoadingView.
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_remove_union_member));
    }

    /**
     * 删除联盟 ，type： id
     */
    public void deleteUnion(RequestLifecycleContext lifecycleContext, Long unionId, SCResponseListener listener) {
        // unionId
        requestManager1 = new RequestManager(R.string.url_delete_union);
        // Deletion sends only unionId. Any permission check happens outside this method, since no
        // user id is sent.
        requestManager1.addParam("unionId", unionId);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_delete_union));
    }

    /**
     * 获取详细联盟信息
     */
    public void getUnionDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long unionId, int isLeader, SCResponseListener listener) {
        // unionId, isLeader
        requestManager1 = new RequestManager(R.string.url_get_union_detail);
        // isLeader is a primitive int, so a value is always supplied. unionId is a boxed Long and
        // may arrive as null.
        requestManager1.addGetParam("unionId", unionId);
        requestManager1.addGetParam("isLeader", isLeader);
        // Reads hand the caller's LayoutLoadingView to the listener and pass null for the
        // DefaultLoadingView, so progress is shown in the page's own layout rather than through a
        // view built from the context.
        requestManager1.get(lifecycleContext,
                new BybResponseListener<SCUnionDetailResponse>(SCUnionDetailResponse.class, listener, loadingView, null, R.string.url_get_union_detail));
    }

    /**
     * 联盟邀请，其实就是加入联盟
     */
    public void joinUnion(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long unionId, SCResponseListener listener) {
        // merchantId ，userId，unionId
        requestManager1 = new RequestManager(R.string.url_join_union);
        // Per the javadoc, accepting a union invite goes through this join call, so it posts the
        // joining merchant, the acting user and the target union.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("unionId", unionId);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_join_union));
    }

    /**
     * 是否申请了联盟
     */
    public void unionIsApply(RequestLifecycleContext lifecycleContext, Long merchantId, Long unionId, Integer applyType, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_isApply);
        // Query values go through addGetParam because this request is sent with get. The post
        // methods use addParam. Switch both together when moving a call between get and post.
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("unionId", unionId);
        requestManager1.addGetParam("applyType", applyType);
        // Both view arguments are null, so this check runs without any loading indication.
        // getStockAlert and the follow and intention history requests are built the same way.
        requestManager1.get(lifecycleContext,
                new BybResponseListener<SCIsApplyResponse>(SCIsApplyResponse.class, listener, null, null, R.string.url_isApply));
    }

    /**
     * 编辑联盟信息
     *
     * @param unionId
     * @param unionName
     * @param unionLogo
     * @param unionRule
     * @param unionSlogan
     * @param remarks     备注类型
     * @param listener
     */
    public void editUnion(RequestLifecycleContext lifecycleContext, Long unionId, String unionName, String unionLogo, String unionRule, String unionSlogan,
                          Integer remarks,
                          SCResponseListener listener) {
        // unionId , unionName , unionLogo ,unionRule ,unionSlogan ,remarks
        requestManager1 = new RequestManager(R.string.url_edit_union);
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("unionName", unionName);
        requestManager1.addParam("unionLogo", unionLogo);
        requestManager1.addParam("unionRule", unionRule);
        requestManager1.addParam("unionSlogan", unionSlogan);
        // remarks is an Integer here, whereas the customer intention methods send remarks as a
        // String.
        requestManager1.addParam("remarks", remarks);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_edit_union));
    }

    /**
     * 根据邀请id获取联盟邀请详情
     *
     * @param inviteId
     */
    public void getUnionInviteDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long inviteId, SCResponseListener listener) {
        // inviteId
        requestManager1 = new RequestManager(R.string.url_get_union_invite);
        // The invite is looked up by its id alone; no merchant or user id is sent with it.
        requestManager1.addGetParam("inviteId", inviteId);
        requestManager1.get(lifecycleContext,
                new BybResponseListener<SCMessageUnionInviteModel>(SCMessageUnionInviteModel.class, listener, loadingView, null, R.string.url_get_union_invite));
    }

    /**
     * 处理联盟邀请
     *
     * @param inviteId
     * @param agree        是否同意
     * @param listener
     */
    public void dealUnionInvite(RequestLifecycleContext lifecycleContext, Long userId, Long merchantId, Long inviteId, Integer agree, SCResponseListener listener) {
        // userId , merchantId , inviteId , agree
        requestManager1 = new RequestManager(R.string.url_deal_union_invite);
        // userId and merchantId identify who answers the invite, and inviteId says which invite.
        // The posted keys match getUnionInviteDetail only in "inviteId".
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("inviteId", inviteId);
        requestManager1.addParam("agree", agree);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_deal_union_invite));
    }

    /**
     * 获取预警库存设置
     */
    public void getStockAlert(RequestLifecycleContext lifecycleContext, Long merchantId, SCResponseListener listener) {
        // merchantId
        requestManager1 = new RequestManager(R.string.url_get_stock_alert);
        // The settings read needs only the merchant id and uses the model SCStockAlertModel, the
        // same data that setStockAlert posts.
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(lifecycleContext,
                new BybResponseListener<SCStockAlertModel>(SCStockAlertModel.class, listener, null, null, R.string.url_get_stock_alert));
    }

    /**
     * 设置预警库存
     */
    public void setStockAlert(RequestLifecycleContext lifecycleContext, Long merchantId, Long operator, Integer redAlert, Integer yellowAlert,
                              SCResponseListener listener) {
        // merchantId ，operator ，redAlert， yellowAlert
        requestManager1 = new RequestManager(R.string.url_set_stock_alert);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("redAlert", redAlert);
        // Both thresholds are sent as given. Nothing here checks that they are ordered relative to
        // each other, or that either is non-negative.
        requestManager1.addParam("yellowAlert", yellowAlert);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_set_stock_alert));
    }

    /**
     * 获取所有标签
     *
     * @param merchantId
     * @param listener
     */
    public void getMyAllTags(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long merchantId, int pageSize, int pageNo, SCResponseListener listener) {
        // The signature puts pageSize before pageNo, the reverse of getMyAllTagsByPage, although
        // both send the same three keys to the same URL and expect SCCustomerTagsReponse.
        requestManager1 = new RequestManager(R.string.url_cus_get_all_merchant_tags);
        // This tag listing is sent as a post, so even the paging values go through addParam rather
        // than addGetParam.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<SCCustomerTagsReponse>(SCCustomerTagsReponse.class, listener, loadingView, null, R.string.url_cus_get_all_merchant_tags));
    }

    /**
     * 分页获取所有标签
     *
     * @param lifecycleContext
     * @param loadingView
     * @param merchantId
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getMyAllTagsByPage(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long merchantId, int pageNo, int pageSize, SCResponseListener listener) {
        // Same URL, keys and loading setup as getMyAllTags, but this signature takes pageNo before
        // pageSize. Calls copied between the two with positional ints swap the meaning:
        // (merchantId, 20, 1) here asks for page 20 of size 1, while getMyAllTags reads the same
        // arguments as page 1 of size 20.
        requestManager1 = new RequestManager(R.string.url_cus_get_all_merchant_tags);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<SCCustomerTagsReponse>(SCCustomerTagsReponse.class, listener, loadingView, null, R.string.url_cus_get_all_merchant_tags));
    }

    /**
     * 获取客户列表
     *
     * @param lifecycleContext
     * @param userId
     * @param merchantId
     * @param pageSize
     * @param pageNo
     * @param searchBar        搜索关键字
     * @param beginTime
     * @param endTime
     * @param customerManager  客户管理
     * @param source           来源
     * @param tag              标签
     * @param level            等级
     * @param followStatus     跟进进度
     * @param listener
     */
    public void getCustomerList(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long userId, Long merchantId, String searchBar,
                                String beginTime,
                                String endTime,
                                List<Long> customerManager,
                                Integer source,
                                String tag,
                                String level,
                                List<Integer> followStatus,
                                List orderColumns,
                                String todayTime,
                                String delayTime, List<String> tags,
                                int pageSize,
                                int pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_cus_get_customer_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("pageSize", pageSize);
        // pageSize and pageNo are primitive ints, so they are always present. The String and List
        // filters that follow may be null and are added as given.
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("searchBar", searchBar);
        requestManager1.addParam("beginTime", beginTime);
        requestManager1.addParam("endTime", endTime);
        requestManager1.addParam("customerManager", customerManager);
        requestManager1.addParam("source", source);
        // The single tag string and the tags list added below go out as two separate keys. Neither
        // replaces the other.
        requestManager1.addParam("tag", tag);
        // The caller's level argument is sent under the key "grade", the same key
        // addCustomerFollow uses for its grade argument. Renaming the key here changes what the
        // server filters on, not just the local name.
        requestManager1.addParam("grade", level);
        requestManager1.addParam("followStatus", followStatus);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("todayTime", todayTime);
        requestManager1.addParam("delayTime", delayTime);
        requestManager1.addParam("tags", tags);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<SCCustomerListResponse>(SCCustomerListResponse.class, listener, loadingView, null, R.string.url_cus_get_customer_list));
    }

    /**
     * 获取未分配客户列表
     *
     * @param lifecycleContext
     * @param userId
     * @param merchantId
     * @param pageSize
     * @param pageNo
     * @param searchBar        搜索关键字
     * @param beginTime
     * @param endTime
     * @param customerManager  客户管理
     * @param source           来源
     * @param tag              标签
     * @param level            等级
     * @param followStatus     跟进进度
     * @param listener
     */
    public void getCustomerListUndistributed(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long userId, Long merchantId, String searchBar,
                                             String beginTime,
                                             String endTime,
                                             List<Long> customerManager,
                                             Integer source,
                                             String tag,
                                             String level,
                                             List<Integer> followStatus,
                                             List orderColumns,
                                             String todayTime,
                                             String delayTime, List<String> tags,
                                             int pageSize,
                                             int pageNo, SCResponseListener listener) {
        // The body matches getCustomerList line for line up to the undistributed flag added last,
        // including level being sent as "grade".
        requestManager1 = new RequestManager(R.string.url_cus_get_customer_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("searchBar", searchBar);
        requestManager1.addParam("beginTime", beginTime);
        requestManager1.addParam("endTime", endTime);
        requestManager1.addParam("customerManager", customerManager);
        requestManager1.addParam("source", source);
        requestManager1.addParam("tag", tag);
        requestManager1.addParam("grade", level);
        requestManager1.addParam("followStatus", followStatus);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("todayTime", todayTime);
        requestManager1.addParam("delayTime", delayTime);
        requestManager1.addParam("tags", tags);
        // This flag is the only thing that separates this request from getCustomerList. Both use
        // the same URL, the same keys and the same response model, so any key added to or renamed
        // in one method has to be mirrored in the other, or the undistributed list will filter
        // differently from the main list.
        requestManager1.addParam("undistributed", 1);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<SCCustomerListResponse>(SCCustomerListResponse.class, listener, loadingView, null, R.string.url_cus_get_customer_list));
    }

    /**
     * 客户分类
     *
     * @param merchantId
     * @param userId
     * @param listener
     */
    public void getCustomerClassifly(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long merchantId, Long userId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_cus_get_customer_classifly);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("userId", userId);
        requestManager1.get(lifecycleContext,
                new BybResponseListener<SCCustomerStateNumModel>(SCCustomerStateNumModel.class, listener, loadingView, null, R.string.url_cus_get_customer_classifly));
    }

    /**
     * 获取快捷客户列表
     *
     * @param lifecycleContext
     * @param loadingView
     * @param customerManager  负责销售
     * @param pageSize
     * @param pageNo
     * @param listener
     */
    public void getCustomerShortList(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long customerManager, int pageSize, int pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_cus_short_customer_list);
        // customerManager is a single id here, while getCustomerList sends a list of manager ids
        // under the same key.
        requestManager1.addParam("customerManager", customerManager);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<SCCustomerListResponse>(SCCustomerListResponse.class, listener, loadingView, null, R.string.url_cus_short_customer_list));
    }

    /**
     * 添加客户
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param fullname
     * @param phone
     * @param tags
     * @param customerManager      负责人
     * @param source               来源
     * @param idCard
     * @param customerFollow       客户跟进
     * @param customerIntentions    客户意向
     * @param listener
     */
    public void addCustomer(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, String fullname, String phone, List<String> tags,
                            Long customerManager, Integer source, String idCard, SCFollowHistoryModel customerFollow,
                            List<SCIntentionModel> customerIntentions, SCResponseListener listener) {
        // merchantId ，userId , fullname , phone , tags ，customerManager ，source ，idCard
        requestManager1 = new RequestManager(R.string.url_cus_add_customer);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("fullname", fullname);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("tags", tags);
        requestManager1.addParam("customerManager", customerManager);
        requestManager1.addParam("source", source);
        requestManager1.addParam("idCard", idCard);
        // The follow record and the intention list are added as whole objects, not split into
        // separate keys. addCustomerFollow and addCustomerIntention send the same kinds of data
        // field by field.
        requestManager1.addParam("customerFollow", customerFollow);
        requestManager1.addParam("customerIntentions", customerIntentions);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_add_customer));
    }

    /**
     * 获取客户详情 SCCustomerModel
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId
     * @param listener
     */
    public void getCustomerDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long merchantId, Long userId, Long customerId, SCResponseListener listener) {
        // merchantId ,userId ,customerId
        requestManager1 = new RequestManager(R.string.url_cus_get_customer_detail);
        // The three identifying ids go out as query values because this is a get. deleteCustomer
        // sends the same three keys in a post body.
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("userId", userId);
        requestManager1.addGetParam("customerId", customerId);
        requestManager1.get(lifecycleContext,
                new BybResponseListener<SCCustomerModel>(SCCustomerModel.class, listener, loadingView, null, R.string.url_cus_get_customer_detail));
    }

    /**
     * 获取客户跟进历史记录SCCustomerFollowListResponse
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId
     * @param pageSize
     * @param pageNo
     * @param listener
     */
    public void getCustomerFollowHistory(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long customerId, int pageSize, int pageNo, SCResponseListener listener) {
        // merchantId , userId , customerId , pageSize  , pageNo
        requestManager1 = new RequestManager(R.string.url_cus_get_follow_history);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // No view of either kind is passed, so paging through follow history shows no loading
        // state from this listener.
        requestManager1.post(lifecycleContext,
                new BybResponseListener<SCCustomerFollowListResponse>(SCCustomerFollowListResponse.class, listener, null, null, R.string.url_cus_get_follow_history));
    }

    /**
     * 获取客户意向历史记录SCCustomerIntentionListResponse
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId
     * @param pageSize
     * @param pageNo
     * @param listener
     */
    public void getCustomerIntentionHistory(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long customerId, int pageSize, int pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_cus_get_intention_history);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // Like the follow history request, no loading view is passed.
        requestManager1.post(lifecycleContext,
                new BybResponseListener<SCCustomerIntentionListResponse>(SCCustomerIntentionListResponse.class, listener, null, null, R.string.url_cus_get_intention_history));
    }

    /**
     * 添加客户跟进
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param userName,         跟进人的名字
     * @param customerId        客户id
     * @param followStatus      跟进状态
     * @param followDate        跟进时间
     * @param followDetail      跟进内容
     * @param listener
     */
    public void addCustomerFollow(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, String userName, Long customerId, Integer followStatus, String followDate,
                                  String followDetail, String grade, String followTime , String nextFollowTime,
                                  String followMerchantName, Long followMerchantId, SCResponseListener listener) {
        // merchantId , userId , customerId , followStatus , followDate ， followDetail
        requestManager1 = new RequestManager(R.string.url_cus_add_follow);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        // The userName argument is sent as "followUserName", not "userName". The user's id goes
        // separately under "userId".
        requestManager1.addParam("followUserName", userName);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("followStatus", followStatus);
        requestManager1.addParam("followDate", followDate);
        requestManager1.addParam("followDetail", followDetail);
        requestManager1.addParam("grade", grade);
        requestManager1.addParam("followTime", followTime);
        requestManager1.addParam("nextFollowTime", nextFollowTime);
        requestManager1.addParam("followMerchantName", followMerchantName);
        requestManager1.addParam("followMerchantId", followMerchantId);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_add_follow));
    }

    /**
     * 编辑客户意向
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId        客户id
     * @param id                意向id
     * @param createDate        创建时间
     * @param intentionType     客户意向
     * @param brand
     * @param series
     * @param species
     * @param salePrice
     * @param budgetMin
     * @param budgetMax         预算范围
     * @param remarks           备注
     * @param listener
     */
    public void editCustomerIntention(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long customerId, Long id, String createDate, Integer intentionType,
                                      Long brand, Long series, Long species, Integer salePrice, Integer budgetMin, Integer budgetMax, String remarks,
                                      Long carId,
                                      Long carMerchantId,
                                      String carMerchantName,
                                      Long markedPrice,
                                      Long mileage,
                                      String registerDate,
                                      String mainPic, SCResponseListener listener) {
        // merchantId ，userId ，customerId ，id ，createDate，intentionType，brand，series ，species，salePrice，budgetMin
        // budgetMax，remarks
        requestManager1 = new RequestManager(R.string.url_cus_edit_intention);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        // id selects the intention being edited. It is the only key this request sends beyond
        // those sent by addCustomerIntention.
        requestManager1.addParam("id", id);
        requestManager1.addParam("createDate", createDate);
        requestManager1.addParam("intentionType", intentionType);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("salePrice", salePrice);
        // As in addCustomerIntention, the budget bounds are passed through unchecked.
        requestManager1.addParam("budgetMin", budgetMin);
        requestManager1.addParam("budgetMax", budgetMax);
        requestManager1.addParam("remarks", remarks);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("carMerchantId", carMerchantId);
        requestManager1.addParam("carMerchantName", carMerchantName);
        requestManager1.addParam("markedPrice", markedPrice);
        requestManager1.addParam("mileage", mileage);
        requestManager1.addParam("registerDate", registerDate);
        // mainPic is sent under the key "carPicUrl". addCustomerIntention uses the same mapping,
        // so a key change must be made in both methods.
        requestManager1.addParam("carPicUrl", mainPic);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_edit_intention));
    }

    /**
     * 添加客户意向
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId        客户id
     * @param createDate        创建时间
     * @param intentionType     客户意向
     * @param brand
     * @param series
     * @param species
     * @param salePrice
     * @param budgetMin
     * @param budgetMax         预算范围
     * @param remarks           备注
     * @param listener
     */
    public void addCustomerIntention(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long customerId, String createDate,
                                     Integer intentionType, Long brand, Long series, Long species, Integer salePrice,
                                     Integer budgetMin, Integer budgetMax, String remarks,
                                     Long carId,
                                     Long carMerchantId,
                                     String carMerchantName,
                                     Long markedPrice,
                                     Long mileage,
                                     String registerDate,
                                     String mainPic,
                                     SCResponseListener listener) {
        // merchantId , userId , customerId , createDate , intentionType ，brand ，series ，species ，salePrice ，budgetMin
        // budgetMax ，remarks
        requestManager1 = new RequestManager(R.string.url_cus_add_intention);
        // Sends the same car keys as editCustomerIntention, including mainPic as "carPicUrl". No
        // "id" key is sent here.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("createDate", createDate);
        requestManager1.addParam("intentionType", intentionType);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("salePrice", salePrice);
        // budgetMin and budgetMax are sent as given. This method does not check that the minimum
        // is at most the maximum, and either may be null.
        requestManager1.addParam("budgetMin", budgetMin);
        requestManager1.addParam("budgetMax", budgetMax);
        requestManager1.addParam("remarks", remarks);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("carMerchantId", carMerchantId);
        requestManager1.addParam("carMerchantName", carMerchantName);
        requestManager1.addParam("markedPrice", markedPrice);
        requestManager1.addParam("mileage", mileage);
        requestManager1.addParam("registerDate", registerDate);
        requestManager1.addParam("carPicUrl", mainPic);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_add_intention));
    }

    /**
     * 删除客户意向
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId
     * @param id 意向id
     * @param listener
     */
    public void deleteCustomerIntention(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long customerId, Long id, SCResponseListener listener) {
        // merchantId ，userId ，customerId ，id
        requestManager1 = new RequestManager(R.string.url_cus_delete_intention);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("id", id);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_delete_intention));
    }

    /**
     * 编辑客户
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId
     * @param fullname          姓名
     * @param phone             手机号码
     * @param tags              标签
     * @param customerManager   客户管理
     * @param source            来源
     * @param idCard            身份证号
     * @param listener
     */
    public void editCustomerInfo(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long customerId, String fullname, String phone, List<String> tags, Long customerManager,
                                 Integer source, String idCard, SCResponseListener listener) {
        // merchantId , userId , customerId , fullname , phone ，tags，customerManager，source，idCard
        requestManager1 = new RequestManager(R.string.url_cus_edit_info);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        // customerManager is a single Long here, as in addCustomer, not the list that the customer
        // list filters take.
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("fullname", fullname);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("tags", tags);
        requestManager1.addParam("customerManager", customerManager);
        requestManager1.addParam("source", source);
        requestManager1.addParam("idCard", idCard);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_edit_info));
    }

    /**
     * 删除客户
     *
     * @param lifecycleContext
     * @param merchantId
     * @param userId
     * @param customerId
     * @param listener
     */
    public void deleteCustomer(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long customerId, SCResponseListener listener) {
        // merchantId , userId , customerId
        requestManager1 = new RequestManager(R.string.url_cus_delete_customer);
        // Deletion is a post like every other write here, using the same three identifying keys as
        // getCustomerDetail.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_delete_customer));
    }
}
