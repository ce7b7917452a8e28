/*
 * Builds and sends the app's HTTP calls to the backend: each public method turns its arguments
 * into named request parameters and hands them to a RequestManager bound to one URL string
 * resource. The single shared instance, reached through instance(), keeps the field
 * requestManager1, which every method overwrites with a fresh RequestManager, fills with addParam
 * or addGetParam, and fires with the send call that matches (post, get, postCache, postJson or
 * getNew). Replies return through a BybResponseListener that is given the model class to parse
 * into, the caller's SCResponseListener, an optional LayoutLoadingView, an optional
 * DefaultLoadingView built from the lifecycle context, and the same URL resource id. Many methods
 * choose the URL, rename arguments to server keys, add fixed values, or leave fields out depending
 * on flags, sentinels or nulls, and a few read the signed-in user from SCUserInfoConfig instead of
 * taking ids as arguments.
 */
package com.fenrolia.sc.net.api;

import com.byb.lazynetlibrary.net.http.HttpRequestManager;
import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCAttentionListResponse;
import com.fenrolia.sc.model.SCCertificationResponse;
import com.fenrolia.sc.model.SCMessageResponse;
import com.fenrolia.sc.model.SCMessageTpyeListResponse;
import com.fenrolia.sc.model.SCPicCodeCheckModel;
import com.fenrolia.sc.model.SCSelfCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCUnionListResponse;
import com.fenrolia.sc.model.SCUnionMemberListResponse;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUpdateResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.model.SCWelcomeResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.manager.BybResponseListener;
import com.fenrolia.sc.net.manager.RequestManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.utils.DeviceHelper;
import com.fenrolia.sc.views.LayoutLoadingView;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import com.fenrolia.sc.model.SCCarSortModel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrolia.sc.model.SCAddJobResponse;
import com.fenrolia.sc.model.SCAllUserListResponse;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarOrderReponse;
import com.fenrolia.sc.model.SCEmployeeListResponse;
import com.fenrolia.sc.model.SCEmployeeModel;
import com.fenrolia.sc.model.SCJobListModel;
import com.fenrolia.sc.model.SCJobModel;
import com.fenrolia.sc.model.SCJobPermissionModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantListResponse;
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
import com.fenrolia.sc.model.SCAllianceListResponse;
import com.fenrolia.sc.model.SCCarContractPDFModel;
import com.fenrolia.sc.model.SCCarDetailConfigModel;
import com.fenrolia.sc.model.SCCleanerMainModel;
import com.fenrolia.sc.model.SCCleanerOnCarListResponse;
import com.fenrolia.sc.model.SCCompanyScoreResponse;
import com.fenrolia.sc.model.SCMerchantSearchListResponse;
import com.fenrolia.sc.model.SCOrderListResponse;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.model.SCUnionAreaListResponse;
import com.fenrolia.sc.model.SCUnionSearchListResponse;
import com.fenrolia.sc.model.SCWalletInfoResponse;
import com.fenrolia.sc.download.SCCarCategoryListModel;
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
import com.fenrolia.sc.model.SCPayAliResponse;
import com.fenrolia.sc.model.CarOrderCalculateCostResponse;
import com.fenrolia.sc.model.SCAreaProvinceResponse;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.model.SCCarOrderListResponse;
import com.fenrolia.sc.model.SCCommentListResponse;
import com.fenrolia.sc.model.SCEvaluateListResponse;
import com.fenrolia.sc.model.SCUnionRankListResponse;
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
import com.fenrolia.sc.model.SCYearReportFormResponse;


/**
 * Eager singleton: the static field below is created when the class is initialised, and the
 * private constructor keeps every caller on instance(). All methods share the requestManager1
 * field, so each one builds and sends its request inside its own body before any other call
 * replaces that field.
 */
public class SCApiManager {

    /**
     * Holds only the request most recently built by any method. Each method assigns a new
     * RequestManager here first, then adds parameters, then sends; the add and send steps of one
     * method therefore have to stay together and in that order, after the assignment.
     */
    private RequestManager requestManager1;

    /**
     * Created during class initialisation, which runs the private constructor and so calls
     * SCApplication.getApplication(); the application object must already exist the first time
     * this class is touched.
     */
    private static SCApiManager apiManager = new SCApiManager();

    private Map<String, String> headers;

    private HttpRequestManager requestManager;

    /**
     * Returns the one shared object without lazy creation or locking, because the instance already
     * exists once the class has been initialised.
     */
    public static SCApiManager instance() {
        return apiManager;
    }

    private static final long maxCacheAge=60*24*7;

    /**
     * Private so that the static apiManager field is the only instance; it runs while that field
     * is being initialised.
     */
    private SCApiManager() {
        // Reads the HTTP data manager from the application object at construction, so
        // SCApplication.getApplication() must return a live application at this point or
        // construction fails.
        requestManager=SCApplication.getApplication().getHttpDataManager();
        this.headers = new HashMap<>();
        this.headers.putAll(initHeader());
    }

    private Map initHeader() {
        Map<String, String> headers = new HashMap<>();

        return headers;
    }

    /**
     * Asks for update information with terminalType fixed at 1 as a query parameter. A
     * DefaultLoadingView is created only when isShowLoading is true; otherwise null goes in that
     * slot and the request runs with no indicator. The reply is parsed into SCUpdateResponse.
     */
    public void getUpdate(RequestLifecycleContext lifecycleContext,
            SCResponseListener listener, boolean isShowLoading) {
        requestManager1 = new RequestManager(R.string.url_get_update);
        requestManager1.addGetParam("terminalType", 1);
        DefaultLoadingView loadingView=isShowLoading?new DefaultLoadingView(lifecycleContext.getCurrContext()):null;
        requestManager1.get(lifecycleContext, new BybResponseListener<>(
                SCUpdateResponse.class, listener, null,loadingView, R.string.url_get_update));
    }

    /**
     * Posts to the welcome URL with no parameters and with null for both loading views; the reply
     * is parsed into SCWelcomeResponse.
     */
    public void welcome(RequestLifecycleContext lifecycleContext, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_welcome);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(
                SCWelcomeResponse.class, listener, null, null,R.string.url_welcome));
    }

    /**type 1：系统验证码 2：注册验证码 3:登录验证码 4:忘记密码 5: 变更手机号 6: 绑定手机号
     */
    public void getCode(RequestLifecycleContext lifecycleContext,String phone,int type,String captchaValue,
                        String captchaKey, SCResponseListener listener) {
        // Posts phone, the numeric type described above, and the captchaValue and captchaKey pair
        // exactly as given; the method does no check on their contents. A DefaultLoadingView is
        // always shown, and the reply is read only as a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_get_code);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("type", type);
        requestManager1.addParam("captchaValue", captchaValue);
        requestManager1.addParam("captchaKey", captchaKey);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_get_code));
    }

    /**
     * 短网址
     * @param original 长链接
     */
    public void getShortUrl(RequestLifecycleContext lifecycleContext, String original, SCResponseListener listener) {
        // Uses the two-argument RequestManager constructor with true, the only method in this
        // class that builds its request that way, then posts the long link under the key original.
        // A DefaultLoadingView is shown and the reply is read as a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_short_url, true);
        requestManager1.addParam("original", original);
        requestManager1.addParam("token", "YOUR_SHORT_URL_TOKEN");
        requestManager1.post(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_short_url));
    }

    /**
     *  获取图片验证码
     */
    public void getPicCode(RequestLifecycleContext lifecycleContext, String phone, SCResponseListener listener) {
        // Sends phone as a GET query parameter and parses the reply into SCPicCodeCheckModel while
        // a DefaultLoadingView is shown.
        requestManager1 = new RequestManager(R.string.url_get_pic_code);
        requestManager1.addGetParam("phone", phone);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCPicCodeCheckModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_get_pic_code));
    }

    //登录
    public void login(RequestLifecycleContext lifecycleContext,String phone,String authorCode,String channel,
                      Double lng,Double lat,Object geetest,Integer loginType,SCResponseListener listener){
        // Posts the login form: the caller's phone, authorCode, channel, lng, lat, geetest object
        // and loginType, plus values filled in here, source fixed at 1 and imei, ip and version
        // read from DeviceHelper at the moment of the call. lng and lat are boxed Doubles passed
        // through as given, null included. The reply is parsed into SCUserInfoResponse with a
        // DefaultLoadingView shown.
        requestManager1 = new RequestManager(R.string.url_login);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("authorCode", authorCode);
        requestManager1.addParam("source", 1);
        requestManager1.addParam("channel", channel);
        requestManager1.addParam("imei", DeviceHelper.getIMEI());
        requestManager1.addParam("ip", DeviceHelper.getNetworkIP());
        requestManager1.addParam("lng", lng);
        requestManager1.addParam("lat", lat);
        requestManager1.addParam("version", DeviceHelper.getAppVersion());
        requestManager1.addParam("geetest", geetest);
        requestManager1.addParam("loginType", loginType);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCUserInfoResponse.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_login));
    }

    //登录，不显示加载框
    public void loginNoLoading(RequestLifecycleContext lifecycleContext,String phone,String authorCode,String channel,
                      Double lng,Double lat,Object geetest,Integer loginType,SCResponseListener listener){
        // Same URL and the same parameters, key for key, as login; the only difference is null in
        // both loading-view slots, so no indicator appears. Any field added to or removed from one
        // of the two login methods has to be mirrored in the other to keep them equivalent.
        requestManager1 = new RequestManager(R.string.url_login);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("authorCode", authorCode);
        requestManager1.addParam("source", 1);
        requestManager1.addParam("channel", channel);
        requestManager1.addParam("imei", DeviceHelper.getIMEI());
        requestManager1.addParam("ip", DeviceHelper.getNetworkIP());
        requestManager1.addParam("lng", lng);
        requestManager1.addParam("lat", lat);
        requestManager1.addParam("version", DeviceHelper.getAppVersion());
        requestManager1.addParam("geetest", geetest);
        requestManager1.addParam("loginType", loginType);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCUserInfoResponse.class, listener,
                null,null,R.string.url_login));
    }

    //获取用户资料
    public void getUserInfo(RequestLifecycleContext lifecycleContext, SCResponseListener listener) {
        // Builds the RequestManager and then returns early when no user info is stored. In that
        // case nothing is sent and the listener is never called, so the caller receives neither a
        // success nor a failure callback.
        requestManager1 = new RequestManager(R.string.url_get_userinfo);
        if(SCUserInfoConfig.getUserinfo()==null){
            return;
        }
        // The stored session id is sent as a GET query parameter; the reply is parsed into
        // SCUserInfoResponse with no loading view.
        requestManager1.addGetParam("sessionId", SCUserInfoConfig.getUserinfo().getSessionId());
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCUserInfoResponse.class, listener,
                null,null,R.string.url_get_userinfo));
    }

    /**
     * Posts userId, face and fullname under their own names with a DefaultLoadingView shown, and
     * reads only a BaseResponseModel back.
     */
    public void updateUserInfo(RequestLifecycleContext lifecycleContext, Long userId,String face,String fullname,
                               SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_update_userinfo);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("face", face);
        requestManager1.addParam("fullname", fullname);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_update_userinfo));
    }
    //获取要上传的图片权限
    public void getAccessAuth(RequestLifecycleContext lifecycleContext,SCResponseListener listener) {
        // Three methods fetch the same upload-access resource into SCAccessAuthResponse: this
        // overload is tied to a lifecycle context and shows a DefaultLoadingView, the next one
        // calls get with only the listener and no loading views, and getAccessAuthNew sends
        // through getNew.
        requestManager1 = new RequestManager(R.string.url_get_access);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCAccessAuthResponse.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_get_access));
    }
    //获取要上传的图片权限
    public void getAccessAuth(SCResponseListener listener) {
        // Calls the get overload that takes no RequestLifecycleContext, so this request is not
        // bound to any screen's lifecycle; null is passed for both loading views.
        requestManager1 = new RequestManager(R.string.url_get_access);
        requestManager1.get(new BybResponseListener<>(SCAccessAuthResponse.class, listener,
                null,null,R.string.url_get_access));
    }

    //获取要上传的图片权限-new
    public void getAccessAuthNew(SCResponseListener listener) {
        // Same URL and response model as the listener-only getAccessAuth, but sent with
        // RequestManager.getNew; whatever separates get from getNew lives in RequestManager.
        requestManager1 = new RequestManager(R.string.url_get_access);
        requestManager1.getNew(new BybResponseListener<>(SCAccessAuthResponse.class, listener,
                null,null,R.string.url_get_access));
    }

    //提交认证
    public void requestCertification(RequestLifecycleContext lifecycleContext, String merchantName,String owner,String phone,
                        Integer province,Integer city,Integer district,String address, String licensePic,String storePic,
                        String idFrontPic, String idBackPic, SCResponseListener listener) {
        // userId is taken from the stored user info instead of an argument, so
        // SCUserInfoConfig.getUserinfo() must be non-null here or the call throws before anything
        // is sent. The location is split into province, city and district integers plus free-text
        // address, and the four picture strings are posted as given. The reply is parsed into
        // SCCertificationResponse under a DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_certification);
        requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());
        requestManager1.addParam("merchantName", merchantName);
        requestManager1.addParam("owner", owner);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("province", province);
        requestManager1.addParam("city", city);
        requestManager1.addParam("district", district);
        requestManager1.addParam("address", address);
        requestManager1.addParam("licensePic", licensePic);
        requestManager1.addParam("storePic", storePic);
        requestManager1.addParam("idFrontPic", idFrontPic);
        requestManager1.addParam("idBackPic", idBackPic);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCCertificationResponse.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_certification));
    }

    /**
     * 取车源详情
     */
    public void getSCDetail(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView,
                             Long carId, SCResponseListener listener) {
        // Fetches one car by carId as a GET query and parses it into SCSelfCarDetailResponse. The
        // caller's LayoutLoadingView goes in the third listener slot and no DefaultLoadingView is
        // created.
        requestManager1 = new RequestManager(R.string.url_sc_car_detail);
        requestManager1.addGetParam("carId", carId);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCSelfCarDetailResponse.class, listener,
                loadingView,null,R.string.url_sc_car_detail));
    }

    /**
     * 判断是否收藏
     * @param goodsId  实体ID (车源为：carID、联盟车库为：stockCarId,商家为：unionMemberId,联盟为：unionId)
     * @param type     1:车源，2:联盟车库,3:联盟员商家，4：联盟
     */
    public void checkCollection(RequestLifecycleContext lifecycleContext,Long userId,Long goodsId,
                                Integer type,SCResponseListener listener) {
        // Posts userId, goodsId and type exactly as given, with no loading view. The method does
        // no mapping between type and id, so the caller must pass the kind of id that matches the
        // chosen type. Only a BaseResponseModel comes back.
        requestManager1 = new RequestManager(R.string.url_check_collection);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("goodsId", goodsId);
        requestManager1.addParam("type", type);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,null,R.string.url_check_collection));
    }

    /**
     * 添加收藏
     * @param goodsId  实体ID (车源为：carID、联盟车库为：stockCarId,商家为：unionMemberId,联盟为：unionId)
     * @param type  1:车源，2:联盟车库
     */
    public void addCollection(RequestLifecycleContext lifecycleContext,Long userId,Long goodsId,
                              Integer type,SCResponseListener listener) {
        // Same three fields as checkCollection, posted to the add URL with a DefaultLoadingView
        // shown; the reply is read as a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_add_collection);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("goodsId", goodsId);
        requestManager1.addParam("type", type);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_add_collection));
    }

    /**
     * 取消收藏
     * @param goodsId  实体ID (车源为：carID、联盟车库为：stockCarId,商家为：unionMemberId,联盟为：unionId)
     * @param type  1:车源，2:联盟车库
     */
    public void cancelCollection(RequestLifecycleContext lifecycleContext,Long userId,Long goodsId,
                              Integer type,SCResponseListener listener) {
        // Counterpart of addCollection on the cancel URL; it takes the same userId, goodsId and
        // type triple and shows a DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_cancel_collection);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("goodsId", goodsId);
        requestManager1.addParam("type", type);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_cancel_collection));
    }

    /**
     * 收藏列表
     * @param type     1:车源，2:联盟车库,3:联盟员商家，4：联盟
     */
    public void getCollections(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView,Long userId,
                               Integer type, Integer pageSize, Integer pageNo, SCResponseListener listener) {
        // Chooses the endpoint from type: when type == SCAppConfig.ATTENTION_TYPE_CAR_SOURCE the
        // car-source collection URL is used, and every other type uses the union collection URL.
        // type is also posted as a field either way, and the reply is parsed into
        // SCAttentionListResponse whichever URL was picked.
        int url;
        if(type==SCAppConfig.ATTENTION_TYPE_CAR_SOURCE){
            url=R.string.url_get_collections;
        }else{
            url=R.string.url_get_union_collections;
        }
        requestManager1 = new RequestManager(url);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("type", type);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // Sent with postCache rather than post, under the caller's LayoutLoadingView; the url id
        // chosen above is handed to the listener as well, so the listener sees the endpoint that
        // was actually called.
        requestManager1.postCache(lifecycleContext, new BybResponseListener<>(SCAttentionListResponse.class, listener,
                loadingView,null,url));
    }

    /**
     * 收藏列表
     * @param type     1:车源，2:联盟车库,3:联盟员商家，4：联盟
     */
    public void getUnionCarCollections(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView,Long userId,
                               Integer type, Integer pageSize, Integer pageNo, SCResponseListener listener) {
        // Always uses the union collection URL, the same one getCollections picks for any type
        // other than the car-source type, but parses the reply into SCStockCarListResponse instead
        // of SCAttentionListResponse. Sent with postCache.
        requestManager1 = new RequestManager(R.string.url_get_union_collections);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("type", type);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.postCache(lifecycleContext, new BybResponseListener<>(SCStockCarListResponse.class, listener,
                loadingView,null,R.string.url_get_union_collections));
    }

    /**
     * 获取消息
     */
    public void getMessage(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView, Long userId, SCResponseListener listener) {
        // Posts only userId and reads the result into SCMessageResponse through postCache, showing
        // the caller's LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_get_message);
        requestManager1.addParam("userId", userId);
        requestManager1.postCache(lifecycleContext, new BybResponseListener<>(SCMessageResponse.class, listener,
                loadingView,null,R.string.url_get_message));
    }

    //获取消息详情列表
    public void getMessageTypeList(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView,Long userId,
                                   Integer msgType,String bizType,String bizValue,Integer pageSize,
                                   Integer pageNo, Date beginTime, Date endTime, SCResponseListener listener) {
        // Maps msgType to an endpoint: 1 selects the car message URL, 2 union, 4 sub, 5 trade, and
        // every other value, 3 included, the system message URL. msgType is unboxed in these
        // comparisons, so a null msgType throws before any request is built.
        int url;
        if (1 == msgType) {
            url=R.string.url_get_message_car_type;
        }else if(2 == msgType){
            url=R.string.url_get_message_union_type;
        }else if(4==msgType){
            url=R.string.url_get_message_sub_type;
        }else if(5==msgType){
            url=R.string.url_get_message_trade_type;
        }else{
            url=R.string.url_get_message_system_type;
        }
        // Every parameter is posted whichever URL was chosen, msgType included. beginTime and
        // endTime are passed as Date objects, so how they appear on the wire is decided by
        // RequestManager.addParam.
        requestManager1 = new RequestManager(url);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("msgType", msgType);
        requestManager1.addParam("bizType", bizType);
        requestManager1.addParam("bizValue", bizValue);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("beginTime", beginTime);
        requestManager1.addParam("endTime", endTime);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCMessageTpyeListResponse.class, listener,
                loadingView,null,url));
    }

    //发送意见反馈
    public void feedback(RequestLifecycleContext lifecycleContext, Long userId, String phone,String fullname,
                         String merchantName, String content, SCResponseListener listener) {
        // Posts the content with the sender's userId, phone, fullname and merchantName exactly as
        // given, shows a DefaultLoadingView and reads only a BaseResponseModel back.
        requestManager1 = new RequestManager(R.string.url_feedback);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("fullname", fullname);
        requestManager1.addParam("merchantName", merchantName);
        requestManager1.addParam("content", content);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_feedback));
    }

    //登出
    public void logout(RequestLifecycleContext lifecycleContext,String sessionId,SCResponseListener listener) {
        // Sends the session id as a GET query parameter with a DefaultLoadingView shown; the reply
        // is a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_logout);
        requestManager1.addGetParam("sessionId", sessionId);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(BaseResponseModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_logout));
    }

    /**
     * 获取联盟车库详情
     *
     * @param carId           车源Id
     * @param merchantId      联盟商家Id
     * @param clickMerchantId 点击跳转详情的入口Id
     */
    public void getBuyCarDetail(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView,
                                   Long carId,Long merchantId, Long clickMerchantId,SCResponseListener listener) {
        // GET with carId, merchantId and clickMerchantId as query parameters, parsed into
        // SCStockCarDetailResponse. It is the same request getStockOwnCarDetail makes when isMyCar
        // is false.
        requestManager1 = new RequestManager(R.string.url_union_get_other_car_detail);
        requestManager1.addGetParam("carId", carId);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("clickMerchantId", clickMerchantId);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCStockCarDetailResponse.class, listener,
                loadingView,null,R.string.url_union_get_other_car_detail));
    }

    /**
     * 获取库存车/外采车车源详情
     *
     * @param isMyCar         是否是我的车源 true 代表是, false 否
     * @param carId           车源Id
     * @param merchantId      联盟商家Id
     * @param clickMerchantId 点击跳转详情的入口Id
     * @param fromFragment    fromFragment 车辆来源
     */
    public void getStockOwnCarDetail(RequestLifecycleContext lifecycleContext,
                                     LayoutLoadingView loadingView,boolean isMyCar,
                                     Long carId, Long merchantId, Long clickMerchantId, int fromFragment,SCResponseListener listener) {
        // Picks one of three detail URLs. For the user's own car, fromFragment equal to
        // SCAppConfig.CAR_FROM_SOLD selects the sold-car detail and any other value the own-car
        // detail; for another merchant's car fromFragment is not consulted and the other-car URL
        // is used. The three query parameters are identical in every branch, and the reply is
        // parsed into SCStockCarDetailResponse in all of them.
        int url;
        if (isMyCar) {
            //我的车源
            if (fromFragment == SCAppConfig.CAR_FROM_SOLD.intValue()) {
                url = R.string.url_union_get_own_car_sold_detail;
            }else {
                url = R.string.url_union_get_own_car_detail;
            }
        }else {
            //其它联盟员商家
            url = R.string.url_union_get_other_car_detail;
        }
        requestManager1 = new RequestManager(url);
        requestManager1.addGetParam("carId", carId);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("clickMerchantId", clickMerchantId);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCStockCarDetailResponse.class, listener,
                loadingView,null,url));
    }

    /**
     *
     * @param carId   车源Id
     * @param merchantId   商家Id
     */
    public void getCarDetailInfo(Long carId,Long merchantId,SCResponseListener listener) {
        // Uses the other-car detail URL like getBuyCarDetail, but sends only carId and merchantId,
        // with no clickMerchantId, and calls the get overload without a lifecycle context and with
        // neither loading view.
        requestManager1 = new RequestManager(R.string.url_union_get_other_car_detail);
        requestManager1.addGetParam("carId", carId);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(new BybResponseListener<>(SCStockCarDetailResponse.class, listener,
                null,null,R.string.url_union_get_other_car_detail));
    }

    /**
     * 热门的联盟车库 ---要看车.车辆.发消息
     */
    public void getHotUnionCarDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long carId, Long merchantId,
                                                Long toLookCarMerchantId,SCResponseListener listener) {
        // Unlike the other car-detail calls, this one posts its ids in the body rather than as GET
        // query parameters and adds toLookCarMerchantId; the reply is the same
        // SCStockCarDetailResponse.
        requestManager1 = new RequestManager(R.string.url_hot_union_car_detail);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("toLookCarMerchantId", toLookCarMerchantId);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCStockCarDetailResponse.class, listener,
                loadingView,null,R.string.url_hot_union_car_detail));
    }

    /**
     * 获取联盟列表
     */
    public void getUnionList(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView,Long merchantId,int pageSize, int pageNo, SCResponseListener listener) {
        // Posts merchantId with pageSize and pageNo. The paging values are primitive ints, so both
        // keys are present in every request.
        requestManager1 = new RequestManager(R.string.url_get_union_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCUnionListResponse.class, listener,
                loadingView,null,R.string.url_get_union_list));
    }
    /**
     * 获取官方联盟列表
     */
    public void getUnionOfficialList(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView,int pageSize, int pageNo,int isOfficial,int unionType, SCResponseListener listener) {
        // Paging is always sent, but isOfficial and unionType are added only when non-zero, so 0
        // means no filter. For example isOfficial 1 with unionType 0 posts pageSize, pageNo and
        // isOfficial, and no unionType key.
        requestManager1 = new RequestManager(R.string.url_get_union_official_list);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        if (isOfficial != 0) {
            requestManager1.addParam("isOfficial", isOfficial);
        }
        if (unionType != 0) {
            requestManager1.addParam("unionType", unionType);
        }
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCUnionListResponse.class, listener,
                loadingView,null,R.string.url_get_union_official_list));
    }

    /**
     * 获取联盟成员列表
     */
    public void getUnionMemberList(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView,
                                   Long merchantId,Long unionId,int pageSize, int pageNo, SCResponseListener listener) {
        // Two overloads share this URL and the same four fields: this one sends with postCache
        // under the caller's LayoutLoadingView, the next one uses plain post with a new
        // DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_union_member_get_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.postCache(lifecycleContext, new BybResponseListener<>(SCUnionMemberListResponse.class, listener,
                loadingView,null,R.string.url_union_member_get_list));
    }

    /**
     * 获取联盟成员列表
     */
    public void getUnionMemberList(RequestLifecycleContext lifecycleContext,
                                   Long merchantId,Long unionId,int pageSize, int pageNo, SCResponseListener listener) {
        // Same fields as the overload above; it differs in calling post instead of postCache and
        // in showing a DefaultLoadingView rather than a layout loading view.
        requestManager1 = new RequestManager(R.string.url_union_member_get_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCUnionMemberListResponse.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_union_member_get_list));
    }

    /**
     * 商家详情
     *
     * @param merchantId 商家Id
     */
    public void getUnionMemberDetail(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView, Long merchantId, SCResponseListener listener) {
        // GET with merchantId as the only query parameter; the reply is parsed into
        // SCUnionMemberResponse under the caller's LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_union_member_get_detail);
        requestManager1.addGetParam("merchantId", merchantId);

        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCUnionMemberResponse.class, listener,
                loadingView,null,R.string.url_union_member_get_detail));
    }



    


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
        // Posts the union car search. Most filters pass straight through under their own names,
        // but bodyStyle is sent under the key carRank, and the price keys depend on isMyUnion.
        // Lists such as orderColumns, unionIds, merchantIds and memberClasses are added as list
        // objects, and searchChannel, joinUnion, joinScBrand and isReported are posted as given.
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carName",carName);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        // Only the key names change in this branch, not the values. Example: isMyUnion false with
        // priceMin 50 and priceMax 100 posts markedPriceMin 50 and markedPriceMax 100 and no
        // priceMin or priceMax key; isMyUnion true posts priceMin 50 and priceMax 100 instead.
        if(isMyUnion){
            requestManager1.addParam("priceMax",priceMax);
            requestManager1.addParam("priceMin",priceMin);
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

        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class, loadListener,loadingView,
                null,R.string.url_union_get_list));
    }

    /**
     * Takes the whole search as a JSON string: it is parsed, searchChannel is set to
     * app_index_car, pageNo to the given page and pageSize to the string "20", overwriting any
     * keys of those names the caller included, and the result is sent as a raw JSON body through
     * postJson.
     */
    public void getUnionCarList2(RequestLifecycleContext lifecycle, LayoutLoadingView loadingView, String values, Integer
            pageNo , SCResponseListener loadListener){
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        try{
            // Example: values {"brand":5} with pageNo 2 becomes an object holding brand 5,
            // searchChannel app_index_car, pageNo 2 and pageSize "20"; pageSize is a JSON string
            // while pageNo stays a number.
            JSONObject jsonParams = new JSONObject(values);
            jsonParams.put("searchChannel","app_index_car");
            jsonParams.put("pageNo",pageNo);
            jsonParams.put("pageSize","20");
            values = jsonParams.toString();
        }catch(JSONException e){
            e.printStackTrace();
        }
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
        // Same URL and filters as the long getUnionCarList, with two differences: merchantId is
        // left out when it equals 0, and when isMyUnion is true the price key also depends on
        // isPriceShow.
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        requestManager1.addParam("userId", userId);
        // merchantId is unboxed for this comparison, so a null Long throws here; pass 0 to leave
        // the field out.
        if(merchantId != 0)
            requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carName",carName);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series",series);
        requestManager1.addParam("species",species);
        // Price keys by case: isMyUnion true with isPriceShow false posts priceMax and priceMin;
        // every other combination posts markedPriceMax and markedPriceMin. For example isMyUnion
        // true, isPriceShow true and priceMax 80 posts markedPriceMax 80.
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
        // One method serves both add and update: isAddCar selects url_add_car or url_update_car,
        // and the same resource id is passed to the listener at the end.
        int id = R.string.url_add_car;

        if (!isAddCar)
            id = R.string.url_update_car;
        requestManager1 = new RequestManager(id);
        // carId is sent only on update, and carFinancePlanId only on update when it is non-zero; a
        // plan id passed together with isAddCar true is dropped.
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
        // Registration fields go out only when carType is neither null nor 1: isRegister,
        // transferTimes, plateNumber, useNature, annualInspectionDate and insuranceDate. For
        // carType 2 all six are posted; for carType 1 or null they are omitted even if the caller
        // filled them in. The null test comes first, so a null carType does not throw.
        if (carType == null || carType == 1){
        }else {
            requestManager1.addParam("isRegister", isRegister);
            requestManager1.addParam("transferTimes",transferTimes);
            requestManager1.addParam("plateNumber", plateNumber);
            requestManager1.addParam("useNature",useNature);
            requestManager1.addParam("annualInspectionDate",annualInspectionDate);
            requestManager1.addParam("insuranceDate",insuranceDate);
        }
        // From here every field is posted for all car types. Two arguments change name on the way
        // out: isOffice is sent as isOfficial and faultDesc as faultDescribe; these keys must stay
        // in step with what the server reads.
        requestManager1.addParam("registerDate",registerDate);
        requestManager1.addParam("storeStatus",storeStatus);
        requestManager1.addParam("isOfficial",isOffice);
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

        // The reply model depends on the mode: an add is parsed into SCStockCarDetailResponse, an
        // update only into BaseResponseModel. Both show a DefaultLoadingView and pass the url id
        // chosen at the top.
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
        // saleStatus.equals is called directly, so a null saleStatus throws before the request is
        // built; the string "4" must match exactly, so "04" or " 4" selects the on-sale list.
        int url_id ;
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
        // In this method the price range is always sent under the marked price keys, and bodyStyle
        // under carRank.
        requestManager1.addParam("markedPriceMax", priceMax);
        requestManager1.addParam("markedPriceMin", priceMin);
        requestManager1.addParam("joinUnion",joinUnion);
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

        // When isPrepareCar is 1 the date and purchaser arguments are reused as prepare filters:
        // registerDateBegin becomes prepareBeginTime, registerDateEnd becomes finishTime and
        // purchaser becomes prepareUserId, and no searchChannel is sent, though the URL is still
        // chosen by saleStatus. Otherwise saleStatus "4" turns the dates into tradeDateBegin and
        // tradeDateEnd, any other value keeps them as register dates, purchaser is sent as itself,
        // and searchChannel names the list. Example: saleStatus "2" with isPrepareCar null posts
        // registerDateBegin, registerDateEnd, purchaser and searchChannel app_stock_merchant_car
        // to the on-sale URL.
        if (isPrepareCar != null && isPrepareCar == 1){
            requestManager1.addParam("prepareBeginTime",registerDateBegin);
            requestManager1.addParam("finishTime",registerDateEnd);
            requestManager1.addParam("prepareUserId",purchaser);
        }else{
            if (saleStatus.equals("4")){ //已售列表
                requestManager1.addParam("tradeDateBegin",registerDateBegin);
                requestManager1.addParam("tradeDateEnd", registerDateEnd);
                requestManager1.addParam("searchChannel","app_sold_merchant_car");
            }else { //在库列表
                requestManager1.addParam("registerDateBegin",registerDateBegin);
                requestManager1.addParam("registerDateEnd", registerDateEnd);
                requestManager1.addParam("searchChannel", "app_stock_merchant_car");
            }
            requestManager1.addParam("purchaser", purchaser);
        }
        // The remaining filters, isPrepareCar itself included, are posted in every branch.
        requestManager1.addParam("sellerUserId", sellerUserId);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("isOnSales", isOnSales);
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
        // Queries the prepare list URL with searchChannel fixed at app_stock_merchant_car and the
        // caller's userId added. Apart from the three fields handled below, the filters match
        // getCarList and the reply is the same SCStockCarListResponse.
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

        // Unlike getCarList there is no else branch: with isPrepareCar 1 the dates and purchaser
        // become prepareBeginTime, finishTime and prepareUserId, and with any other value, null
        // included, those three arguments are not sent at all.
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
        // Always uses the on-sale list URL whatever saleStatus is; saleStatus only decides which
        // date keys are used further down.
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
        // joinUnion is posted as the constant 1 in this method.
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

        // Same branching as getCarList: isPrepareCar 1 maps the dates and purchaser to prepare
        // keys; otherwise saleStatus "4" chooses trade dates and anything else register dates. In
        // that second path saleStatus must be non-null because equals is called on it.
        if (isPrepareCar != null && isPrepareCar == 1){
            requestManager1.addParam("prepareBeginTime",registerDateBegin);
            requestManager1.addParam("finishTime",registerDateEnd);
            requestManager1.addParam("prepareUserId",purchaser);
        }else{
            if (saleStatus.equals("4")){
                requestManager1.addParam("tradeDateBegin",registerDateBegin);
                requestManager1.addParam("tradeDateEnd", registerDateEnd);
            }else {
                requestManager1.addParam("registerDateBegin",registerDateBegin);
                requestManager1.addParam("registerDateEnd", registerDateEnd);
            }
            requestManager1.addParam("purchaser", purchaser);
        }
        // searchChannel is fixed at app_index_car here, and merchantIds is posted as a list, where
        // getCarList posts a single merchantId.
        requestManager1.addParam("searchChannel","app_index_car");
        requestManager1.addParam("merchantIds",merchantIds);
        requestManager1.addParam("sellerUserId", sellerUserId);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.addParam("isOnSales", isOnSales);
        requestManager1.addParam("isPrepareCar",isPrepareCar);
        requestManager1.addParam("prepareStatus",prepareStatus);
        requestManager1.addParam("canJoinCleaner",canJoinCleaner);
        requestManager1.addParam("carType",carType);
        // memberClasses is always the same three-element list of 20, 30 and 40, built afresh on
        // each call; there is no argument to change it.
        List list = new ArrayList();
        list.add(20);
        list.add(30);
        list.add(40);
        requestManager1.addParam("memberClasses",list);

        requestManager1.post(lifecycle, new BybResponseListener<>(SCStockCarListResponse.class, loadingListener,loadingView,null,url_id));

    }


	

	/**
	 * 创建或更新销售单
	 * @param isEdit 是否是更新
	 * @param goodsId 商品id
	 * @param saleType 仅在创建时提交
	 */
	public void addCarOrder(RequestLifecycleContext lifecycleContext,boolean isEdit,Long goodsId,Integer saleStatus,Long sellerUserId,String sellerName,
							Long sellerMerchantId,Long userId,String sellerMerchantName,String sellerMerchantPhone,String transactionDate,
							Integer goodsType,Integer downPayment,Integer finalPayment,Integer transactionPrice,
							String buyerName,Long buyerUserId,String remarks,
							Integer orderId,Integer isCoSaleGoods,Integer isCrossRegion,
							Long coSaleMerchantId,String coSaleMerchantName,String coSaleMerchantPhone,
							Long coSaleUnionId,String coSaleUnionName,
							String goodsName,String frameNumber,
							String orderMaker, Integer saleType,
							Long commission,Long otherCosts,SCResponseListener responseListener){
		// isEdit selects url_update_car_order, otherwise url_add_car_order is kept; the chosen id
		// is also handed to the listener.
		int url = R.string.url_add_car_order;
		if(isEdit){
			url = R.string.url_update_car_order;
		}
		requestManager1 = new RequestManager(url);
		// Several arguments go out under different server keys: transactionDate as tradeDate,
		// transactionPrice as tradePrice, goodsName as carName, frameNumber as vcode, orderMaker
		// as operator and otherCosts as incidental. The rest keep their argument names.
		requestManager1.addParam("goodsId",goodsId);
		requestManager1.addParam("saleStatus",saleStatus);
		requestManager1.addParam("sellerUserId",sellerUserId);
		requestManager1.addParam("sellerName",sellerName);
		requestManager1.addParam("sellerMerchantName",sellerMerchantName);
		requestManager1.addParam("sellerMerchantPhone",sellerMerchantPhone);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("sellerMerchantId",sellerMerchantId);
		requestManager1.addParam("tradeDate",transactionDate);
		requestManager1.addParam("goodsType",goodsType);
		requestManager1.addParam("downPayment",downPayment);
		requestManager1.addParam("finalPayment",finalPayment);
		requestManager1.addParam("tradePrice",transactionPrice);
		requestManager1.addParam("buyerName",buyerName);
		requestManager1.addParam("buyerUserId",buyerUserId);
		requestManager1.addParam("remarks",remarks);
		requestManager1.addParam("orderId",orderId);
		requestManager1.addParam("isCoSaleGoods",isCoSaleGoods);
		requestManager1.addParam("isCrossRegion",isCrossRegion);
		requestManager1.addParam("coSaleMerchantId",coSaleMerchantId);
		requestManager1.addParam("coSaleMerchantName",coSaleMerchantName);
		requestManager1.addParam("coSaleMerchantPhone",coSaleMerchantPhone);
		requestManager1.addParam("coSaleUnionId",coSaleUnionId);
		requestManager1.addParam("coSaleUnionName",coSaleUnionName);
		requestManager1.addParam("carName",goodsName);
		requestManager1.addParam("vcode",frameNumber);
		requestManager1.addParam("operator",orderMaker);
		requestManager1.addParam("commission",commission);
		requestManager1.addParam("incidental",otherCosts);
		// saleType is added only on create; on edit it is left out even when the caller passes a
		// value.
		if(!isEdit){
			requestManager1.addParam("saleType",saleType);
		}

		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				responseListener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()),url));
	}

	/**
	 * 获取交易单
	 * @param carId 车辆id
	 */
	public void getCarOrder(RequestLifecycleContext lifecycleContext,Long carId,Integer saleStatus,SCResponseListener responseListener){
		// GET with carId and saleStatus as query parameters, parsed into SCCarOrderReponse while a
		// DefaultLoadingView is shown.
		requestManager1 = new RequestManager(R.string.url_get_car_order);
		requestManager1.addGetParam("carId",carId);
		requestManager1.addGetParam("saleStatus",saleStatus);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCCarOrderReponse>(SCCarOrderReponse.class,
				responseListener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_car_order));
	}

	/**
	 * 删除车源
	 * @param merchantId 商户id
	 * @param operator 操作人id
	 * @param goodsId 车辆id
	 */
	public void deleteCar(RequestLifecycleContext lifecycleContext, Long merchantId, Long operator,Long goodsId, SCResponseListener responseListener) {
		// The goodsId argument is posted under the key carId, together with merchantId and the
		// operator id.
		requestManager1 = new RequestManager(R.string.url_delete_car);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("operator", operator);
		requestManager1.addParam("carId", goodsId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				responseListener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_delete_car));
	}
	/**
	 * 获取所有车辆的品牌信息
	 */
	public void getCarAllBrandList(RequestLifecycleContext lifecycleContext,Long id,SCResponseListener responseListener){
		// GET with a single id query parameter; the reply is parsed into SCCarBrandResponse with a
		// DefaultLoadingView shown.
		requestManager1 = new RequestManager(R.string.url_get_all_car_brand);
		requestManager1.addGetParam("id",id);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCCarBrandResponse>(SCCarBrandResponse.class,
				responseListener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_all_car_brand));
	}
	/**
	 * 获取商户的用户列表
	 */
	public void getMerchantList(RequestLifecycleContext lifecycleContext,Long merchantId,SCResponseListener listener){
		// This overload calls url_get_user_list, the same endpoint as getMerchantOnJobList, with
		// merchantId as the only query parameter and no staff filter; the reply is
		// SCAllUserListResponse.
		requestManager1 = new RequestManager(R.string.url_get_user_list);
		requestManager1.addGetParam("merchantId",merchantId);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCAllUserListResponse>(SCAllUserListResponse.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_user_list));
	}
	/**
	 * 获取在职员工列表
	 */
	public void getMerchantOnJobList(RequestLifecycleContext lifecycleContext,Long merchantId,SCResponseListener listener){
		// Same URL and response model as the overload above; the only difference is the extra
		// staffStatus query parameter.
		requestManager1 = new RequestManager(R.string.url_get_user_list);
		requestManager1.addGetParam("merchantId",merchantId);
		requestManager1.addGetParam("staffStatus",1);//在职员工
		requestManager1.get(lifecycleContext,new BybResponseListener<SCAllUserListResponse>(SCAllUserListResponse.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_get_user_list));
	}
	/**
	 * 获取其他商户列表（第一页，每页100条）
	 */
	public void getOtherMerchantList(RequestLifecycleContext lifecycleContext,Long merchantId,String searchChannel,SCResponseListener listener){
		// Posts memberClass 40 with the paging values and searchChannel, and shows no loading
		// view; the caller's merchantId is included and the reply is parsed into
		// SCMerchantListResponse.
		requestManager1 = new RequestManager(R.string.url_merchant_list);
		requestManager1.addParam("memberClass",40);//会员类别
		requestManager1.addParam("merchantId",merchantId);
		requestManager1.addParam("pageSize",100);//分页大小
		requestManager1.addParam("pageNo",1);//第几页
		requestManager1.addParam("searchChannel",searchChannel);
		requestManager1.post(lifecycleContext,new BybResponseListener<SCMerchantListResponse>(SCMerchantListResponse.class,
				listener,null,null, R.string.url_merchant_list));
	}
	/**
	 * 分配（移交）客户
	 * @param customerId 客户id，可以传多个
	 * @param targetCustomerManager 新的客户经理id，为-1时不提交
	 * @param targetMerchantId 移交到的商户id，为-1时不提交
	 * @param followDetail 跟进记录
	 */
	public void distributeCustomer(RequestLifecycleContext lifecycleContext,Long customerId[],Long targetCustomerManager,Long targetMerchantId,String followDetail,SCResponseListener listener){
		// userId and merchantId come from the stored user info, so SCUserInfoConfig.getUserinfo()
		// must be non-null here. The customer ids are posted as one array under customerIds.
		requestManager1 = new RequestManager(R.string.customer_manage_distribution);
		requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());//当前人id
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());//当前商户id
		// Both targets are unboxed for the comparison with -1, so a null value throws. Example:
		// targetCustomerManager 12 with targetMerchantId -1 posts targetCustomerManager 12 and no
		// targetMerchantId key.
		if(targetCustomerManager!=-1){
			requestManager1.addParam("targetCustomerManager",targetCustomerManager);//需要移交的客户经理id
		}
        if(targetMerchantId!=-1) {
            requestManager1.addParam("targetMerchantId", targetMerchantId);//需要移交到哪个商户
        }
        requestManager1.addParam("followDetail",followDetail);
		requestManager1.addParam("customerIds",customerId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null,null, R.string.customer_manage_distribution));
	}

	/**
	 * 获取所有权限列表
	 */
	public void getPermissionList(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,SCResponseListener listener){
		// GET with no parameters, parsed into SCJobPermissionModel under the caller's
		// LayoutLoadingView.
		requestManager1 = new RequestManager(R.string.url_get_all_permissions);
		requestManager1.get(lifecycleContext,new BybResponseListener<SCJobPermissionModel>(SCJobPermissionModel.class,
				listener,layoutLoadingView, null, R.string.url_get_all_permissions));
	}
	/**
	 * 获取职位详情
	 */
	public void getDetailJob(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantId,Long roleID,SCResponseListener listener){
		// The roleID argument is posted as roleId together with merchantId, through postCache, and
		// parsed into SCJobModel.
		requestManager1 = new RequestManager(R.string.url_get_detail_job);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleId", roleID);
		requestManager1.postCache(lifecycleContext,new BybResponseListener<SCJobModel>(SCJobModel.class,
				listener,layoutLoadingView, null, R.string.url_get_detail_job));
	}

	/**
	 * 获取职位列表
	 */
	public void getJobList(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantId,int pageNo,int pageSize,SCResponseListener listener){
		// Paged job list through postCache; in this signature pageNo comes before pageSize, so
		// callers must keep that order.
		requestManager1 = new RequestManager(R.string.url_get_all_jobs);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("pageSize", pageSize);
		requestManager1.addParam("pageNo", pageNo);
		requestManager1.postCache(lifecycleContext,new BybResponseListener<SCJobListModel>(SCJobListModel.class,
				listener,layoutLoadingView, null, R.string.url_get_all_jobs));
	}
	/**
	 * 增加职位
	 */
	public void addJob(RequestLifecycleContext lifecycleContext,Long merchantId,String roleName,List initPermId,String roleDesc,SCResponseListener listener){
		// initPermId is a raw List of permission ids posted as one field; the reply is parsed into
		// SCAddJobResponse rather than a plain base model.
		requestManager1 = new RequestManager(R.string.url_add_job);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("roleName", roleName);
        requestManager1.addParam("initPermId", initPermId);
        requestManager1.addParam("roleDesc", roleDesc);
		requestManager1.post(lifecycleContext, new BybResponseListener<SCAddJobResponse>(SCAddJobResponse.class,
			listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_add_job));
	}
	/**
	 * 更新职位
	 */
	public void updateJob(RequestLifecycleContext lifecycleContext,Long merchantId,Long roleId,String roleName,List initPermId,String roleDesc,SCResponseListener listener){
		// Same fields as addJob plus roleId, which names the role being changed; the reply is only
		// a BaseResponseModel.
		requestManager1 = new RequestManager(R.string.url_update_job);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleId",roleId);
		requestManager1.addParam("roleName", roleName);
		requestManager1.addParam("initPermId", initPermId);
		requestManager1.addParam("roleDesc", roleDesc);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_update_job));
	}
	/**
	 * 删除职位
	 */
	public void deleteJob(RequestLifecycleContext lifecycleContext,Long merchantId,Long roleId,SCResponseListener listener){
		// The role is identified by merchantId and roleId alone.
		requestManager1 = new RequestManager(R.string.url_delete_job);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleId",roleId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_delete_job));
	}

	/**
	 * 获取员工信息
	 */
	public void getDetailEmployee(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantId,Long userId,Long id,SCResponseListener listener){
		// Posts merchantId, userId and id together and parses the reply into SCEmployeeModel under
		// the caller's LayoutLoadingView.
		requestManager1 = new RequestManager(R.string.url_get_detail_employee);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("userId", userId);
		requestManager1.addParam("id",id);
		requestManager1.post(lifecycleContext,new BybResponseListener<SCEmployeeModel>(SCEmployeeModel.class,
				listener,layoutLoadingView, null, R.string.url_get_detail_employee));
	}

	/**
	 * 获取员工列表
	 */
	public void getEmployeeList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView, Long userId, Long merchantId, int pageSize, int pageNo, SCResponseListener listener){
		// Paged employee list sent with postCache; the reply is SCEmployeeListResponse.
		requestManager1 = new RequestManager(R.string.url_get_list_employee);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("userId", userId);
		requestManager1.addParam("pageSize", pageSize);
		requestManager1.addParam("pageNo", pageNo);
		requestManager1.postCache(lifecycleContext,new BybResponseListener<SCEmployeeListResponse>(SCEmployeeListResponse.class,
				listener,layoutLoadingView, null, R.string.url_get_list_employee));
	}
	/**
	 * 更新员工信息
	 */
	public void updateEmployee(RequestLifecycleContext lifecycleContext, Long userId,Long merchantId,String name,String phone,String headPic,Long roleId,String positionName,Integer workStatus,String remark,Integer isUnionContact,Integer isBroker,SCResponseListener listener){
		// Maps the form arguments to server keys: positionName to roleName, name to fullname,
		// headPic to face and workStatus to staffStatus; userId selects the employee being
		// changed. isUnionContact and isBroker keep their names.
		requestManager1 = new RequestManager(R.string.url_update_employee);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleName", positionName);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("fullname", name);
		requestManager1.addParam("phone", phone);
		requestManager1.addParam("face", headPic);
		requestManager1.addParam("roleId", roleId);
		requestManager1.addParam("staffStatus", workStatus);
		requestManager1.addParam("remark", remark);
		requestManager1.addParam("isUnionContact", isUnionContact);
		requestManager1.addParam("isBroker", isBroker);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_update_employee));
	}
	/**
	 * 新增员工
	 */
	public void addEmployee(RequestLifecycleContext lifecycleContext,Long merchantId,String name,String phone,String headPic,Long roleId,String positionName,Integer workStatus,String remark,Integer isUnionContact,Integer isBroker,SCResponseListener listener){
		// Same key mapping as updateEmployee, but no userId is sent.
		requestManager1 = new RequestManager(R.string.url_add_employee);
		requestManager1.addParam("merchantId", merchantId);
		requestManager1.addParam("roleName", positionName);
		requestManager1.addParam("fullname", name);
		requestManager1.addParam("phone", phone);
		requestManager1.addParam("face", headPic);
		requestManager1.addParam("roleId", roleId);
		requestManager1.addParam("staffStatus", workStatus);
		requestManager1.addParam("remark", remark);
		requestManager1.addParam("isUnionContact", isUnionContact);
		requestManager1.addParam("isBroker", isBroker);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_add_employee));

	}

	/**
	 * 删除员工
	 */
	public void deleteEmployee(RequestLifecycleContext lifecycleContext,Long merchantId,Long userId,SCResponseListener listener){
		// Deletion is sent as a GET with merchantId and userId in the query rather than as a post,
		// with a DefaultLoadingView shown.
		requestManager1 = new RequestManager(R.string.url_delete_employee);
		requestManager1.addGetParam("merchantId", merchantId);
		requestManager1.addGetParam("userId",userId);
		requestManager1.get(lifecycleContext,new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_delete_employee));
	}


	/**
	 * 获取商户详情
	 * @param merchantID 商户id
	 */
	public void getMerchantDetail(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,Long merchantID,SCResponseListener listener){
		// GET with merchantID sent as merchantId, parsed into SCMerchantDetailModel under the
		// caller's LayoutLoadingView.
		requestManager1=new RequestManager(R.string.url_get_merchant_detail);
		requestManager1.addGetParam("merchantId",merchantID);
		requestManager1.get(lifecycleContext, new BybResponseListener<SCMerchantDetailModel>(SCMerchantDetailModel.class,
				listener,layoutLoadingView, null, R.string.url_get_merchant_detail));
	}

	/**
	 * 注册商户
	 * @param userId 用户id
	 * @param companyName 商户名称
	 * @param registedName 商户负责人
	 * @param companyPhone 商户联系电话
	 * @param address 详细地址
	 * @param lat 纬度，为空时不提交
	 * @param lon 经度，为空时不提交
	 */
	public void registerMerchant(RequestLifecycleContext lifecycleContext,Long userId,String companyName,String registedName,String companyPhone,
								 Integer province,Integer city,Integer district,String address,Double lat,Double lon,SCResponseListener listener){
		// Renames the form arguments for the server: companyName becomes merchantName,
		// registedName becomes owner and companyPhone becomes phone. The reply is parsed into
		// SCMerchantDetailModel.
		requestManager1 = new RequestManager(R.string.url_register_merchant);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("merchantName",companyName);
		requestManager1.addParam("owner",registedName);
		requestManager1.addParam("phone",companyPhone);
		requestManager1.addParam("province",province);
		requestManager1.addParam("city",city);
		requestManager1.addParam("city",city);
		requestManager1.addParam("district",district);
		requestManager1.addParam("address",address);
		// lat and lon are checked separately, so one can be sent without the other: lat 30.5 with
		// lon null posts lat only.
		if(lat!=null){
			requestManager1.addParam("lat",lat);
		}
		if(lon!=null){
			requestManager1.addParam("lon",lon);
		}
		requestManager1.post(lifecycleContext, new BybResponseListener<SCMerchantDetailModel>(SCMerchantDetailModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_register_merchant));
	}
	/**
	 * 商户认证
	 * @param merchantId 商户id
	 * @param userId 用户id
	 * @param merchantName 商户名称
	 * @param legalPerson 法人姓名
	 * @param idNo 法人身份证号
	 * @param license 营业执照号码
	 * @param licensePic 营业执照照片
	 * @param storePic 门店照片
	 * @param idFrontPic 身份证正面照片
	 * @param idBackPic 身份证反面照片
	 */
	public void authMerchant(RequestLifecycleContext lifecycleContext,Long merchantId,Long userId,String merchantName,String legalPerson,String idNo,String license,
							 String licensePic,String storePic,String idFrontPic,String idBackPic,String objectType,SCResponseListener listener){
		// Posts every argument under its own name, objectType included, and reads a
		// BaseResponseModel back while a DefaultLoadingView is shown.
		requestManager1 = new RequestManager(R.string.url_auth_merchant);
		requestManager1.addParam("merchantId",merchantId);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("merchantName",merchantName);
		requestManager1.addParam("legalPerson",legalPerson);
		requestManager1.addParam("idNo",idNo);
		requestManager1.addParam("license",license);
		requestManager1.addParam("licensePic",licensePic);
		requestManager1.addParam("storePic",storePic);
		requestManager1.addParam("idFrontPic",idFrontPic);
		requestManager1.addParam("idBackPic",idBackPic);
		requestManager1.addParam("objectType",objectType);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_auth_merchant));
	}

	/**
	 * 编辑商户
	 * @param merchantId 商户id
	 * @param userId 用户id
	 * @param merchantName 商户名称
	 * @param merchantAbbreviation 商户简称
	 * @param registedName 商户负责人
	 * @param companyPhone 商户联系电话
	 * @param address 详细地址
	 * @param phone 电话
	 * @param merchantLogoPic 商户logo
	 * @param merchantProfile 商户简介
	 * @param lat 纬度，为空时不提交
	 * @param lon 经度，为空时不提交
	 * @param storePicPath 门店照片
	 */
	public void eitdMerchant(RequestLifecycleContext lifecycleContext,Long merchantId,Long userId,String merchantName,String merchantAbbreviation,String registedName,String companyPhone,
							 Integer province,Integer city,Integer district,String address,String phone,String merchantLogoPic,String merchantProfile,Integer status,Double lat,Double lon,String storePicPath,SCResponseListener listener){
		// The two phone arguments go to different keys: companyPhone is posted as phone and phone
		// as telephone. registedName becomes owner and storePicPath becomes storePic, while status
		// is posted as given. The reply is parsed into SCMerchantDetailModel.
		requestManager1 = new RequestManager(R.string.url_edit_merchant);
		requestManager1.addParam("merchantId",merchantId);
		requestManager1.addParam("userId",userId);
		requestManager1.addParam("merchantName",merchantName);
		requestManager1.addParam("merchantAbbreviation",merchantAbbreviation);
		requestManager1.addParam("owner",registedName);
		requestManager1.addParam("phone",companyPhone);
		requestManager1.addParam("province",province);
		requestManager1.addParam("city",city);
		requestManager1.addParam("district",district);
		requestManager1.addParam("address",address);
		requestManager1.addParam("telephone",phone);
		requestManager1.addParam("merchantLogoPic",merchantLogoPic);
		requestManager1.addParam("merchantProfile",merchantProfile);
		requestManager1.addParam("storePic",storePicPath);
		requestManager1.addParam("status",status);
		// Same coordinate rule as registerMerchant: lat and lon are each added only when non-null,
		// independently of each other.
		if(lat!=null){
			requestManager1.addParam("lat",lat);
		}
		if(lon!=null){
			requestManager1.addParam("lon",lon);
		}
		requestManager1.post(lifecycleContext, new BybResponseListener<SCMerchantDetailModel>(SCMerchantDetailModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_edit_merchant));
	}
	/***
	 * 注销公司
	 */
	public void cancellationCompany(RequestLifecycleContext lifecycleContext,Long merchantID,String operator,SCResponseListener listener){
		// Posts merchantId and operator with null in both loading-view slots; the reply is a
		// BaseResponseModel.
		requestManager1=new RequestManager(R.string.cancellation_company);
		requestManager1.addParam("merchantId",merchantID);
		requestManager1.addParam("operator",operator);
		requestManager1.post(lifecycleContext,new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, null, R.string.cancellation_company));
	}

	/**
	 * 商户搜索
	 * @param merchantName 商户名称
	 * @param keyWord 关键字
	 */
	public void searchMerchant(RequestLifecycleContext lifecycleContext,String merchantName,String keyWord,int pageNo,int pageSize,SCResponseListener listener){
		// Posts both merchantName and keyWord with paging; pageNo and pageSize are primitive ints,
		// so both keys are present in every request. No loading view is shown.
		requestManager1 = new RequestManager(R.string.url_search_merchant);
		requestManager1.addParam("merchantName",merchantName);
		requestManager1.addParam("keyWord",keyWord);
		requestManager1.addParam("pageSize",pageSize);
		requestManager1.addParam("pageNo",pageNo);
		requestManager1.post(lifecycleContext, new BybResponseListener<SCMerchantListResponse>(SCMerchantListResponse.class,
				listener,null,null, R.string.url_search_merchant));
	}

	/**
	 * 创建联盟
	 * @param inviterUserId 邀请人用户id
	 * @param inviterMerchantId 邀请人商户id
	 * @param unionInviteMerchantInfos 受邀商户信息
	 * @param unionName 联盟名称
	 * @param unionLogo 联盟logo
	 * @param unionRule 联盟规则
	 * @param remark 备注
	 */
	public void createUnion(RequestLifecycleContext lifecycleContext,Long inviterUserId,Long inviterMerchantId,List<Map> unionInviteMerchantInfos,String unionName,String unionLogo,String unionRule,String remark,String unionSlogan,SCResponseListener listener){
		// unionInviteMerchantInfos is a list of raw maps posted as one field; the method does not
		// look at the keys inside those maps. The union's own fields follow and a
		// DefaultLoadingView is shown.
		requestManager1 = new RequestManager(R.string.url_create_union);
		requestManager1.addParam("inviterUserId",inviterUserId);
		requestManager1.addParam("inviterMerchantId",inviterMerchantId);
		requestManager1.addParam("unionInviteMerchantInfos",unionInviteMerchantInfos);

		requestManager1.addParam("unionName",unionName);
		requestManager1.addParam("unionLogo",unionLogo);
		requestManager1.addParam("unionRule",unionRule);
		requestManager1.addParam("remark",remark);
		requestManager1.addParam("unionSlogan",unionSlogan);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_create_union));
	}


	/**
	 * 邀请成员
	 * @param unionId 联盟id
	 * @param inviteeMerchantIds 受邀商户id
	 * @param inviterUserId 邀请人id
	 */
	public void inviteUnionMember(RequestLifecycleContext lifecycleContext,Long unionId,List inviteeMerchantIds,Long inviterUserId, SCResponseListener listener){
		// inviteeMerchantIds is a raw List posted as a single field, so several merchants are
		// invited in one request, together with unionId and inviterUserId.
		requestManager1 = new RequestManager(R.string.url_invite_union_member);
		requestManager1.addParam("unionId",unionId);
		requestManager1.addParam("inviteeMerchantIds",inviteeMerchantIds);
		requestManager1.addParam("inviterUserId",inviterUserId);
		requestManager1.post(lifecycleContext, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class,
				listener,null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_invite_union_member));

	}



    

    /**
     * 删除联盟成员
     */
    public void removeUnionMember(RequestLifecycleContext lifecycleContext, Long unionId, List merchantIds, Long userId, Long leaderMerchantId, SCResponseListener listener) {
        // unionId , userId , merchantIds , leaderMerchantId
        requestManager1 = new RequestManager(R.string.url_remove_union_member);
        // merchantIds is posted as one list, so several members can be removed in one call;
        // leaderMerchantId and userId accompany it.
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("merchantIds", merchantIds);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("leaderMerchantId", leaderMerchantId);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_remove_union_member));
    }

    /**
     * 删除联盟 ，type： id
     */
    public void deleteUnion(RequestLifecycleContext lifecycleContext, Long unionId, SCResponseListener listener) {
        // unionId
        requestManager1 = new RequestManager(R.string.url_delete_union);
        // The union is identified by unionId alone; a DefaultLoadingView is shown while the
        // request runs.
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
        // isLeader is a primitive int sent as a query parameter next to unionId; the reply is
        // parsed into SCUnionDetailResponse.
        requestManager1.addGetParam("unionId", unionId);
        requestManager1.addGetParam("isLeader", isLeader);
        requestManager1.get(lifecycleContext,
                new BybResponseListener<SCUnionDetailResponse>(SCUnionDetailResponse.class, listener, loadingView, null, R.string.url_get_union_detail));
    }

    /**
     * 联盟邀请，其实就是加入联盟
     */
    public void joinUnion(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId, Long unionId, SCResponseListener listener) {
        // merchantId ，userId，unionId
        requestManager1 = new RequestManager(R.string.url_join_union);
        // Posts merchantId, userId and unionId to the join URL with a DefaultLoadingView and reads
        // a BaseResponseModel back.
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
        // GET with merchantId, unionId and applyType as query parameters, parsed into
        // SCIsApplyResponse with no loading view.
        requestManager1 = new RequestManager(R.string.url_isApply);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("unionId", unionId);
        requestManager1.addGetParam("applyType", applyType);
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
        // remarks is an Integer here, not free text, and is posted with the other union fields as
        // given.
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("unionName", unionName);
        requestManager1.addParam("unionLogo", unionLogo);
        requestManager1.addParam("unionRule", unionRule);
        requestManager1.addParam("unionSlogan", unionSlogan);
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
        // GET with inviteId as the only query parameter, parsed into SCMessageUnionInviteModel
        // under the caller's LayoutLoadingView.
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
        // agree is an Integer posted as is; the method places no limit on its values.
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
        // GET by merchantId, parsed into SCStockAlertModel with no loading view.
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
        // Posts both thresholds, redAlert and yellowAlert, with the operator; neither value is
        // compared with the other before sending.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("redAlert", redAlert);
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
        // Posts merchantId and paging; this method takes pageSize before pageNo, the reverse of
        // getMyAllTagsByPage, although both send the same keys to the same URL.
        requestManager1 = new RequestManager(R.string.url_cus_get_all_merchant_tags);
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
        // Same URL, keys and response model as getMyAllTags; only the argument order differs, with
        // pageNo first.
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
        // Posts the customer search. The level argument goes out under the key grade, and both tag
        // as one string and tags as a list are sent. customerManager, followStatus and
        // orderColumns are lists posted as single fields.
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
        // Same URL and keys as getCustomerList plus undistributed fixed at 1; a filter added to
        // one of the two customer list methods needs adding to the other to keep them in step.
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
        // GET with merchantId and userId as query parameters, parsed into SCCustomerStateNumModel
        // under the caller's LayoutLoadingView.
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
        // Posts a single customerManager id with paging to the short list URL; the reply uses the
        // same SCCustomerListResponse as the full list.
        requestManager1 = new RequestManager(R.string.url_cus_short_customer_list);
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
        // customerFollow and customerIntentions are model objects posted as nested fields
        // alongside the customer's own fields, so one request carries the customer, a follow
        // record and the intention list.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("fullname", fullname);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("tags", tags);
        requestManager1.addParam("customerManager", customerManager);
        requestManager1.addParam("source", source);
        requestManager1.addParam("idCard", idCard);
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
        // GET with merchantId, userId and customerId as query parameters, parsed into
        // SCCustomerModel.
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
        // Paged follow history sent by post, with null in both loading-view slots.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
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
        // Mirrors getCustomerFollowHistory on the intention history URL, parsing into
        // SCCustomerIntentionListResponse.
        requestManager1 = new RequestManager(R.string.url_cus_get_intention_history);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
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
        // userName is posted under the key followUserName; every other field keeps its argument
        // name.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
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
        // Edits the intention named by id. mainPic is posted under the key carPicUrl, and the
        // linked car fields carId, carMerchantId, carMerchantName, markedPrice, mileage and
        // registerDate are sent alongside the budget fields.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("id", id);
        requestManager1.addParam("createDate", createDate);
        requestManager1.addParam("intentionType", intentionType);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("salePrice", salePrice);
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
        // Same keys and the same carPicUrl rename as editCustomerIntention, but no id, which
        // leaves the server to create the record.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.addParam("createDate", createDate);
        requestManager1.addParam("intentionType", intentionType);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("salePrice", salePrice);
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
        // Identifies the intention by id together with its customer, merchant and user ids.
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
        // Posts the customer's basic fields only; follow records and intentions are changed
        // through their own methods.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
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
        // The customer is identified by merchantId, userId and customerId; a DefaultLoadingView is
        // shown.
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("customerId", customerId);
        requestManager1.post(lifecycleContext,
                new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener, null, new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cus_delete_customer));
    }



    

    // 添加订阅
    public void addSub(RequestLifecycleContext mRequestLifecycle, Long merchantId, Long userId, String title,
                       String provinces, String provinceNames, Long brand, Long series, Long species,
                       String brandName, String seriesName, String speciesName, String carName,
                       Integer carAgeMin, Integer carAgeMax, Long mileageMin, Long mileageMax,
                       Long priceMin, Long priceMax, String outerColor, String innerColor,
                       String operator, String phone, String merchantLogoPic, String remarks,
                       SCResponseListener listener) {

        // Posts the search subscription. Brand, series and species names travel next to their ids,
        // and provinces and provinceNames are both plain strings. All fields are posted under
        // their argument names.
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
        // userId decides the endpoint: non-null selects url_sub_my_list, null keeps url_sub_list.
        // userId is added in both cases, so the general list request carries a null userId.
        int urlRes = R.string.url_sub_list;
        if (userId != null) {
            urlRes = R.string.url_sub_my_list;
        }
        requestManager1 = new RequestManager(urlRes);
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
        // Posts all filters together with the subscription id id and the paging values; the reply
        // is parsed into SCSubCarListResponse while a DefaultLoadingView built here is shown.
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
        // GET with id as the only query parameter, parsed into SCSubModel under the caller's
        // LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_sub_detail);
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
        // ids is a list, so several entries are deleted in one call under one operator id.
        requestManager1 = new RequestManager(R.string.url_sub_delete);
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
        // keyword is posted under the key carName; the rest keep their names. Sent with postCache
        // under the caller's LayoutLoadingView and parsed into SCSCListResponse.
        requestManager1 = new RequestManager(R.string.url_sc_get_list);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("carRank", carRank);
        requestManager1.addParam("priceMin", priceMin);
        requestManager1.addParam("priceMax", priceMax);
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
        // Posts the on-sale price, contact name and phone with joinUnion and addFlag exactly as
        // given, under a DefaultLoadingView.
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
        // Identified by carId, merchantId and operator; the reply is a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_car_bargain_delete);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<BaseResponseModel>(BaseResponseModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_car_bargain_delete));
    }

    // 联盟首页
    public void getUnionMain(RequestLifecycleContext mRequestLifecycle,LayoutLoadingView mLayoutLoadingView, Long merchantId,Long userId, SCResponseListener listener) {
        // merchantId and userId travel together: both are added only when merchantId is non-null,
        // so a null merchantId sends the request with no query parameters even if userId is set.
        requestManager1 = new RequestManager(R.string.url_union_main);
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
        // merchantId is optional and added only when non-null; pageNo and pageSize are always
        // added.
        requestManager1 = new RequestManager(R.string.url_union_more_list_2);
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
        // Posts parentType and enableStatus as given, with no loading views.
        requestManager1 = new RequestManager(R.string.url_banner_list);
        requestManager1.addParam("parentType", parentType);
        requestManager1.addParam("enableStatus", enableStatus);
        requestManager1.post(mRequestLifecycle, new BybResponseListener<SCBannerListResponse>(SCBannerListResponse.class, listener, null, null, R.string.url_banner_list));
    }

    public void getHomeTabList(RequestLifecycleContext mRequestLifecycle, SCResponseListener listener) {
        // Every field is a fixed string: appType SC_UNION_APP, columnId "1", pageNo "1" and
        // pageSize "20", so only the first page with size 20 is requested.
        requestManager1 = new RequestManager(R.string.url_home_online_list);
        requestManager1.addParam("appType", "SC_UNION_APP");
        requestManager1.addParam("columnId", "1");
        requestManager1.addParam("pageNo", "1");
        requestManager1.addParam("pageSize", "20");
        requestManager1.post(mRequestLifecycle, new BybResponseListener<SCHomeTabsResponse>(SCHomeTabsResponse.class, listener, null, null, R.string.url_home_online_list));
    }

    public void getHomeCarList(RequestLifecycleContext mRequestLifecycle, String params, SCResponseListener listener) {
        // params must already be a JSON string; postJson sends it as the raw body without parsing
        // or adding anything.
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
        // Posts the type and recommended filters with paging, parsed into SCPosterListResponse.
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
        // GET with posterId, parsed into SCPosterDetailModel under the caller's LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_poster_detail);
        requestManager1.addGetParam("posterId", posterId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCPosterDetailModel>(SCPosterDetailModel.class, listener, llLayoutLoadingView,
                null, R.string.url_poster_detail));
    }
    //车辆指导价
    public void getCarGuidePrice(RequestLifecycleContext mRequestLifecycle, String species, SCResponseListener listener) {
        // species is a String here and goes out as a query parameter; the result comes back only
        // as a BaseResponseModel, with no loading view.
        requestManager1 = new RequestManager(R.string.url_car_guide_price);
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
        // Posts the sharer's userId and merchantId, dataMerchantId, and the bizType and bizData
        // strings, with no loading view.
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
        // Records a poster share by posterId; operator is a String here rather than an id.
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
        // provinceId is a String query parameter; the reply is parsed into SCRestrictedChildModel.
        requestManager1 = new RequestManager(R.string.url_city_restricted);
        requestManager1.addGetParam("provinceId", provinceId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCRestrictedChildModel>(SCRestrictedChildModel.class, listener, null,
                null, R.string.url_city_restricted));
    }

    //归还车辆
    public void carBack(RequestLifecycleContext mRequestLifecycle, Long userId, Long merchantId, Long carId, Integer restoreStatus, String restoreTime, String restoreRemark, Integer restoreMoney, SCResponseListener listener) {
        // The userId argument is posted under the key operator; the restore fields go out as
        // given.
        requestManager1 = new RequestManager(R.string.url_car_back);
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

        // userId is posted as operator, as in carBack; the price fields, joinUnion and commission
        // are sent as given.
        requestManager1 = new RequestManager(R.string.url_car_edit_union_price);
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
        // userId is optional and added only when non-null; merchantId is always added. A
        // DefaultLoadingView is shown.
        requestManager1 = new RequestManager(R.string.url_employee_assign);
        if (userId != null) {
            requestManager1.addGetParam("userId", userId);
        }
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCEmpolyeeIsAssignModel>(SCEmpolyeeIsAssignModel.class, listener,
                null, new DefaultLoadingView(mRequestLifecycle.getCurrContext()), R.string.url_employee_assign));
    }

    //员工分配弹窗列表
    public void getEmployeeAssignList(RequestLifecycleContext mRequestLifecycle,Long merchantId, SCResponseListener listener) {
        // GET by merchantId, parsed into SCEmployeeAssignModel with no loading view.
        requestManager1 = new RequestManager(R.string.url_employee_assign_list);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCEmployeeAssignModel>(SCEmployeeAssignModel.class, listener,
                null, null, R.string.url_employee_assign_list));
    }

    // 获取海报类别枚举
    public void getPosterTypeList(RequestLifecycleContext mRequestLifecycle, SCResponseListener listener) {
        // GET with no parameters, parsed into SCPosterTypeModel with a DefaultLoadingView shown.
        requestManager1 = new RequestManager(R.string.url_poster_type);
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
        // prepareItems is a list of SCPrepareItemModel posted as one field alongside the
        // preparation status, people and times.
        requestManager1 = new RequestManager(R.string.url_prepare_edit);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("prepareStatus", prepareStatus);
        requestManager1.addParam("prepareUserId", prepareUserId);
        requestManager1.addParam("prepareUserName", prepareUserName);
        requestManager1.addParam("repairStatus", repairStatus);
        requestManager1.addParam("prepareBeginTime", prepareBeginTime);
        requestManager1.addParam("predictFinishTime", predictFinishTime);
        requestManager1.addParam("finishTime", finishTime);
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
        // Sent as a GET with carId and operator in the query, under a DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_prepare_delete);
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
        // GET by carId, parsed into SCPrepareDetailModel with no loading view.
        requestManager1 = new RequestManager(R.string.url_prepare_detail);
        requestManager1.addGetParam("carId",carId);
        requestManager1.get(mRequestLifecycle, new BybResponseListener<SCPrepareDetailModel>(SCPrepareDetailModel.class, listener,
                null,null, R.string.url_prepare_detail));
    }

    // Request methods for orders, merchants, unions, cleaner cars, protocols and alliances;
    // each builds a RequestManager, adds its parameters and sends the request with a response listener.

    
    /** 获取销售订單列表数据 */
    public void getOrderSaleList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                 Long merchantId, Long carBrand,
                                 Long carSeries, Long carSpecies, String carName,
                                 Integer orderStatus, Integer pageNo, Integer pageSize,
                                 SCResponseListener responseListener) {
        // Posts the sale-order filters with paging through postCache. The listener is the raw
        // BybResponseListener type, so the match between its type and SCOrderListResponse is not
        // checked at compile time.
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
        // Same filters and response model as getOrderSaleList, sent through postCache to the
        // buy-order URL.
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
        // Posts tradePrice, earnestPayment and tailPayment exactly as given, together with the
        // remark and operator.
        requestManager1 = new RequestManager(R.string.url_order_price_update);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("tradePrice",tradePrice);
        requestManager1.addParam("earnestPayment", earnestPayment);
        requestManager1.addParam("tailPayment", tailPayment);
        requestManager1.addParam("remark", remark);
        requestManager1.addParam("operator",operator);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_order_price_update));
    }

    /** 获取订单详情数据 (orderType 1 为销售订单) */
    public void getOrderDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                               Integer orderType, Long merchantId,
                               String orderNo, SCResponseListener responseListener) {
        // orderType.intValue() throws on a null orderType. Any value other than 1 selects the buy
        // detail URL, so orderType 2 reads url_order_buy_detail with the same merchantId and
        // orderNo query.
        int  _url=0;
        if(orderType.intValue()==1){
            _url = R.string.url_order_sale_detail;
        }else{
            _url = R.string.url_order_buy_detail;

        }
        requestManager1 = new RequestManager(_url);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("orderNo", orderNo);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCOrderResponse.class, responseListener,layoutLoadingView,null, _url));
    }

    /** 取消订单 */
    public void cancelOrder(RequestLifecycleContext lifecycleContext,Long merchantId,
                            String orderNo,String cancelReason,
                            String operator,SCResponseListener responseListener) {
        // Posts orderNo, cancelReason and operator with merchantId, under a DefaultLoadingView.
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
        // Buyer-side cancel on its own URL; it sends no reason, only merchantId, orderNo and
        // operator.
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
        // The order is identified by merchantId and orderNo; operator is posted with them.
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
        // Posts the buyer and seller ids, the car, the earnest and tail payments, remark and
        // operator as given.
        requestManager1 = new RequestManager(R.string.url_take_car);
        requestManager1.addParam("buyerUserId",buyerUserId);
        requestManager1.addParam("buyerMerchantId",buyerMerchantId);
        requestManager1.addParam("sellerMerchantId",sellerMerchantId);
        requestManager1.addParam("carId",carId);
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
        // GET by carId with no loading view; the result is read as a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_take_car_lock_check);
        requestManager1.addGetParam("carId", carId);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class, responseListener,null,
                null, R.string.url_take_car_lock_check));
    }

    /** 电子合同 */
    public void takeCarContractPdf(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,
                                   Long merchantId, String orderNo, SCResponseListener responseListener) {
        // GET with merchantId and orderNo as query parameters, parsed into SCCarContractPDFModel
        // under the caller's LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_take_car_contract_pdf);
        requestManager1.addGetParam("merchantId",merchantId);
        requestManager1.addGetParam("orderNo",orderNo);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCarContractPDFModel.class, responseListener,layoutLoadingView,
                null, R.string.url_take_car_contract_pdf));
    }
    /** 电子合同接口 */
    public void takeCarContract(RequestLifecycleContext lifecycleContext,LayoutLoadingView layoutLoadingView,
                                Long merchantId, Long buyerUserId, String orderNo, SCResponseListener responseListener) {
        // Posts merchantId, buyerUserId and orderNo; the caller's LayoutLoadingView is used and no
        // DefaultLoadingView is built.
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
        // mName is posted under keyWord. A null unionIds list is treated like a first element of
        // -1 and adds memberClass 40; a first element other than -1 or -2 sends the whole list as
        // unionIds with no memberClass.
        requestManager1 = new RequestManager(R.string.url_merchant_list);
        requestManager1.addParam("keyWord",mName);
        List <Long> unionId= null;
        if(unionIds!=null){
            // unionIds.get(0) is read without a size check, so a non-null empty list throws
            // IndexOutOfBoundsException. Example: [-2] sends neither memberClass nor a list; [7,
            // 9] sends unionIds [7, 9] and no memberClass.
            if(unionIds.get(0).longValue()==-1L){
                int memberClass = 40;
                requestManager1.addParam("memberClass", memberClass);
            }else{
                if(unionIds.get(0).longValue()!=-2L){
                    unionId=unionIds;
                }
            }
        }else{
            int memberClass = 40;
            requestManager1.addParam("memberClass", memberClass);

        }
        // unionIds is added even while unionId is still null; how a null value is written is left
        // to RequestManager.addParam.
        requestManager1.addParam("unionIds", unionId);
        requestManager1.addParam("merchantId",mId);
        requestManager1.addParam("pageSize", pageSize);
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
        // Unlike getMerchantList, unionIds is posted exactly as given with no sentinel handling,
        // memberClasss is sent under memberClasses, and the reply is parsed into
        // SCMerchantSearchListResponse.
        requestManager1 = new RequestManager(R.string.url_merchant_list);
        requestManager1.addParam("keyWord",mName);
        requestManager1.addParam("unionIds", unionIds);
        requestManager1.addParam("merchantId",mId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNum);
        requestManager1.addParam("searchChannel",searchChannel);
        requestManager1.addParam("memberClasses",memberClasss);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCMerchantSearchListResponse.class, responseListener,layoutLoadingView,
                null, R.string.url_merchant_list));
    }

    /** 获取联盟列表-联盟 */
    public void getScUnionList(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                             String mName, int pageSize, int pageNum, String searchChannel,
                             SCResponseListener responseListener) {
        // mName is posted under keyWord with paging and searchChannel; the reply is parsed into
        // SCUnionSearchListResponse.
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
        // GET by species, parsed into SCCarDetailConfigModel with a DefaultLoadingView shown.
        requestManager1 = new RequestManager(R.string.url_car_detail_config);
        requestManager1.addGetParam("species",species);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCarDetailConfigModel.class, responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_car_detail_config));
    }

    /** 商家评分 */
    public void getCompanyScore(RequestLifecycleContext lifecycleContext, Long merchantId,SCResponseListener responseListener) {
        // GET by merchantId, parsed into SCCompanyScoreResponse with no loading view.
        requestManager1 = new RequestManager(R.string.url_company_score);
        requestManager1.addGetParam("merchantId",merchantId);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCompanyScoreResponse.class, responseListener,null,
                null, R.string.url_company_score));
    }

    /** 钱包 */
    public void getWalletInfo(RequestLifecycleContext lifecycleContext, String merchantId,SCResponseListener responseListener) {
        // merchantId is a String here, sent as a query parameter; the reply is parsed into
        // SCWalletInfoResponse.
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
        // GET with no parameters, parsed into SCCleanerMainModel under the caller's
        // LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_cleaner_main);
        requestManager1.get(lifecycleContext,new BybResponseListener(
                SCCleanerMainModel.class,responseListener,layoutLoadingView,
                null, R.string.url_cleaner_main));
    }

    /** 车大爷--获取车大爷车辆列表 */
    public void getCleanerOnCarList(RequestLifecycleContext lifecycleContext, Long activityId,
                                    Integer pageNo, Integer pageSize,
                                    SCResponseListener responseListener) {
        // Paged list for one activityId, posted with no loading view and parsed into
        // SCCleanerOnCarListResponse.
        requestManager1 = new RequestManager(R.string.url_cleaner_on_car_list);
        requestManager1.addParam("activityId",activityId);
        requestManager1.addParam("pageSize",pageSize);
        requestManager1.addParam("pageNo",pageNo);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                SCCleanerOnCarListResponse.class,responseListener,null,null, R.string.url_cleaner_on_car_list));
    }

    /** 车大爷详情 */
    public void getCleanerCarDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView layoutLoadingView,
                                    Long sellerMerchantId, Long cleanerCarId, SCResponseListener responseListener) {
        // Posts sellerMerchantId and cleanerCarId; the reply reuses SCStockCarDetailResponse, the
        // model of the other car-detail calls.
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
        // Posts activityId, the buyer merchant and user, and cleanerCarId under a
        // DefaultLoadingView.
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
        // Posts the seller, carId, intentionPrice and assessmentReport as given.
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
        // The keys mesaageBizId and mesaageBizType are posted exactly as spelled here; renaming
        // the Java arguments must not change these strings, since they are the names the server
        // receives.
        requestManager1 = new RequestManager(R.string.url_cleaner_leave_message);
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
        // Paged list for one sellerMerchantId, parsed into SCStockCarListResponse under the
        // caller's LayoutLoadingView.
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
        // Paged list for one buyerMerchantId, same response model as cleanerMyReleaseCarList.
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
        // userId is posted under the key sellerUserId, together with status.
        requestManager1 = new RequestManager( R.string.url_cleaner_decide_price);
        requestManager1.addParam("sellerMerchantId",sellerMerchantId);
        requestManager1.addParam("cleanerCarId",cleanerCarId);
        requestManager1.addParam("sellerUserId",userId);
        requestManager1.addParam("status",status);
        requestManager1.post(lifecycleContext,new BybResponseListener(
                BaseResponseModel.class,responseListener,null,
                new DefaultLoadingView(lifecycleContext.getCurrContext()), R.string.url_cleaner_decide_price));
    }

    /** 车大爷服务协议 */
    public void cleanerProtocol(RequestLifecycleContext lifecycleContext, Long merchantId, Long userId,
                                                  Integer type, SCResponseListener responseListener) {
        // Posts merchantId, userId and type; cleanerCheckProtocol sends the same three as GET
        // query parameters to its own URL with no loading view.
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
        // Query-parameter twin of cleanerProtocol; the result is read as a BaseResponseModel.
        requestManager1 = new RequestManager( R.string.url_cleaner_checkProtocol);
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
        // Posts only merchantId, parsed into SCAllianceListResponse with no loading view.
        requestManager1 = new RequestManager(R.string.url_alliance_main);
        requestManager1.addParam("merchantId",merchantId);
        requestManager1.post(lifecycleContext,new BybResponseListener(SCAllianceListResponse.class,
                responseListener,null,null, R.string.url_alliance_main));
    }

    /** 联盟下的区域列表 */
    public void allianceAreaMemberList(RequestLifecycleContext lifecycleContext,Long aId, SCResponseListener responseListener) {
        // aId is sent as a query parameter under that exact key; the reply is
        // SCUnionAreaListResponse.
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
        // postCache with paging, phone and orderColumns; the reply uses SCSCListResponse, the same
        // model as getScList.
        requestManager1 = new RequestManager(R.string.url_inquriy_car_list);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("orderColumns", orderColumns);
        requestManager1.postCache(lifecycleContext, new BybResponseListener(
                SCSCListResponse.class, responseListener, loadingView, null, R.string.url_inquriy_car_list));
    }



    


    /**
     * 求购
     *
     * @param context
     * @param listener
     */
    public void inquriyOffer(RequestLifecycleContext context, Long carId, Long offerPrice, String phone, String fullname
            , Integer province, Integer city, SCResponseListener listener) {
        // channelType fixed at 1 is added to the caller's offer fields; a DefaultLoadingView is
        // shown.
        requestManager1 = new RequestManager(R.string.url_inquriy_offer);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("offerPrice", offerPrice);
        requestManager1.addParam("phone", phone);
        requestManager1.addParam("fullname", fullname);
        requestManager1.addParam("province", province);
        requestManager1.addParam("city", city);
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
        // GET with bizType, parsed into SCComplaintTypeModel with a DefaultLoadingView.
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
        // Posts every complaint field under its own name, including both the complainant's and the
        // respondent merchant's ids and names.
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
        // GET with bizType, parsed into SCContactResponse with a DefaultLoadingView.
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
        // source is fixed at 1 and channel is a primitive int, so both keys are always present.
        // The reply is parsed into SCMerchantDetailModel.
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
        requestManager1.addParam("channel", channel);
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
        // Same keys as brokerApply plus brokerId; the reply is only a BaseResponseModel.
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
        // GET with brokerId and merchantId, parsed into SCBrokerOrderModel.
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
        // paymentChannel is a primitive int sent as a query parameter; the reply is parsed into
        // SCPayAliResponse.
        requestManager1 = new RequestManager(R.string.url_broker_pay);
        requestManager1.addGetParam("brokerId", brokerId);
        requestManager1.addGetParam("merchantId", merchantId);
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
        // Posts payVoucher and operator with brokerId and merchantId under a DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_broker_offline);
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
        // GET by userId, parsed into SCMerchantDetailModel.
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
        // GET by merchantId, parsed into SCMerchantDetailModel with no loading view.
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
        // sellerMerchantId is read from the stored user info, so SCUserInfoConfig.getUserinfo()
        // must be non-null; year is a String.
        requestManager1 = new RequestManager(R.string.url_broker_performance);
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
        // inviter is posted under the key parentMerchantId, and brokerStatus is an int array
        // posted as one field.
        requestManager1 = new RequestManager(R.string.url_broker_list);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("keyWord", keyWord);
        requestManager1.addParam("parentMerchantId", inviter);
        requestManager1.addParam("brokerOwn", brokerOwn);
        requestManager1.addParam("needAchievement", needAchievement);
        requestManager1.addParam("brokerStatus", brokerStatus);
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
        // GET with no parameters; the result is read as a BaseResponseModel.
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
        // GET with no parameters, parsed into SCBrokerPostageTypeResponse.
        requestManager1 = new RequestManager(R.string.url_broker_postage_type);
        requestManager1.get(context, new BybResponseListener<SCBrokerPostageTypeResponse>(
                SCBrokerPostageTypeResponse.class, listener, null, null, R.string.url_broker_postage_type));
    }


    /**
     * 根据Vin码查询车辆信息
     */
    public void getByVinCode(RequestLifecycleContext context, String vcode, SCResponseListener listener) {
        // GET with vcode, parsed into SCByVinCodeModel with no loading view.
        requestManager1 = new RequestManager(R.string.url_by_vin_code);
        requestManager1.addGetParam("vcode", vcode);
        requestManager1.get(context, new BybResponseListener<SCByVinCodeModel>(
                SCByVinCodeModel.class, listener, null, null, R.string.url_by_vin_code));
    }



    /**
     * 查询车辆维保剩余
     */
    public void getCarMaintenanceSurplus(RequestLifecycleContext context, SCResponseListener listener) {
        // merchantId comes from the stored user info, so getUserinfo() must be non-null.
        requestManager1 = new RequestManager(R.string.url_maintenance_surplus);
        requestManager1.addGetParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.get(context, new BybResponseListener<SCMaintenanceSurplusModel>(
                SCMaintenanceSurplusModel.class, listener, null, null, R.string.url_maintenance_surplus));
    }

    /**
     * 车辆维修记录
     */
    public void getCarMaintenanceRecordList(RequestLifecycleContext context, LayoutLoadingView view, String vcode, Long merchantId,
                                            int pageSize, int pageNo, SCResponseListener listener) {
        // Posts vcode, merchantId and paging, parsed into SCMaintenanceRecordListResponse under
        // the given LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.url_maintenance_record);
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
        // orderStatus is fixed at the string "102", and merchantId comes from
        // SCUserInfoConfig.getCompanyInfo() rather than getUserinfo(), so company info must be
        // stored before this call.
        requestManager1 = new RequestManager(R.string.url_maintenance_order);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("orderStatus", "102");
        requestManager1.addParam("merchantId", SCUserInfoConfig.getCompanyInfo().getMerchantId());
        requestManager1.postCache(context, new BybResponseListener<SCMaintenanceOrderListResponse>(
                SCMaintenanceOrderListResponse.class, listener, loadingView, null, R.string.url_maintenance_order));
    }

    /**
     * 库存车辆列表
     */
    public void getlibraryCarlist(RequestLifecycleContext context, LayoutLoadingView loadingView, int pageSize, int pageNo, SCResponseListener listener) {
        // isPrepareCar is fixed at 1 and saleStatus at the comma-separated string "2,3,4";
        // merchantId is read from the stored user info. Sent with postCache.
        requestManager1 = new RequestManager(R.string.url_library_car_list);
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("isPrepareCar", 1);
        requestManager1.addParam("saleStatus", "2,3,4");
        requestManager1.postCache(context, new BybResponseListener<SCStockCarListResponse>(
                SCStockCarListResponse.class, listener, loadingView, null, R.string.url_library_car_list));
    }

    /**
     * 购买车辆维保服务 商品列表查询
     */
    public void getCarMaintenanceGoods(RequestLifecycleContext context, LayoutLoadingView loadingView, SCResponseListener listener) {
        // Posts no parameters; the reply is parsed into SCMaintenanceGoodsListResponse.
        requestManager1 = new RequestManager(R.string.url_maintenance_goods);
        requestManager1.post(context, new BybResponseListener<SCMaintenanceGoodsListResponse>(
                SCMaintenanceGoodsListResponse.class, listener, loadingView, null, R.string.url_maintenance_goods));
    }

    /**
     * 选择车辆汽车
     */
    public void paySelectMaintenanceRecord(RequestLifecycleContext context, String vcode, SCResponseListener listener) {
        // merchantId and userId both come from the stored user info; only vcode comes from the
        // caller.
        requestManager1 = new RequestManager(R.string.url_maintenance_select);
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
        // goodsId is a primitive long, slaveGoodsId a nullable Long and totalFee a double, all
        // posted as given; merchantId and userId come from the stored user info.
        requestManager1 = new RequestManager(R.string.buy_maintenance_goods);
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("goodsId", goodsId);
        requestManager1.addParam("slaveGoodsId", slaveGoodsId);
        requestManager1.addParam("maintenanceCount", maintenanceCount);
        requestManager1.addParam("payType", payType);
        requestManager1.addParam("totalFee", totalFee);
        requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());
        requestManager1.post(context, new BybResponseListener<SCPayAliResponse>(
                SCPayAliResponse.class, listener, null, new DefaultLoadingView(context.getCurrContext()), R.string.buy_maintenance_goods));
    }

    /**
     * VIN查询车型
     */
    public void getCarCategoryByVin(RequestLifecycleContext context, LayoutLoadingView loadingView, String vin, SCResponseListener listener) {
        // GET with vin, parsed into SCCarCategoryListModel with a DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_car_by_vin);
        requestManager1.addGetParam("vin", vin);
        requestManager1.get(context, new BybResponseListener<SCCarCategoryListModel>(
                SCCarCategoryListModel.class, listener, null, new DefaultLoadingView(context.getCurrContext()), R.string.url_car_by_vin));
    }


    /**
     * 根据车型获取对应的配置车型
     */
    public void getFindByVin(RequestLifecycleContext context, String orderId, String vcode, SCResponseListener listener) {
        // GET with orderId and vcode, parsed into SCByVCodeModel.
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
        // Sent as a GET with carId, vcode and operator in the query, under a DefaultLoadingView.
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
        // GET with no parameters; the result is read as a BaseResponseModel.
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
        // needContract is fixed at 1, and receiveType and isNeedDeposit are primitive ints, so all
        // three keys are always present.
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
        requestManager1.addParam("receiveType", receiveType);
        requestManager1.addParam("isNeedDeposit", isNeedDeposit);
        requestManager1.addParam("needContract", 1);
        requestManager1.post(context, new BybResponseListener<BaseResponseModel>(
                BaseResponseModel.class, listener, null,new DefaultLoadingView(context.getCurrContext()), R.string.url_car_buyer_order_take_down));
    }



    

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
        // Same buyer fields as carBuyerOrderTakeDown but without isNeedDeposit or needContract,
        // posted to the cost calculation URL and parsed into CarOrderCalculateCostResponse.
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
        // GET with sellerMerchantId and buyerMerchantId, read as a BaseResponseModel.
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
        // Buyer-side counterpart of carSellerOrderHandle with the same four keys on its own URL.
        requestManager1 = new RequestManager(R.string.url_car_buyer_order_handle);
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
        // type and reason are posted as given with orderNo, merchantId and operator.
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
        // merchantId is a primitive long here; the reply is parsed into SCCarOrderDetailResponse.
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
       // beginTime and endTime are Date objects posted as given, so their format is decided by
       // RequestManager.addParam.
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
        // Seller-side twin of carBuyerOrderDetail on its own URL.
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
        // Seller-side twin of carBuyerOrderList with the same keys.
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
        // Posts only orderNo, merchantId, operator and the remark under sellerRemark; no amount is
        // part of this request.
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
        // type 1 selects the seller completion URL and every other value the buyer one. Both the
        // caller's LayoutLoadingView and a new DefaultLoadingView are handed to the listener.
        int urlId = type == 1 ?  R.string.url_car_seller_complete_order : R.string.url_car_buyer_complete_order;
        requestManager1 = new RequestManager(urlId);
        requestManager1.addParam("orderNo",orderNo);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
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
        // Posts orderNo, merchantId and operator to the seller confirmation URL.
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
        // Posts orderStatus as a primitive int with orderNo, merchantId and operator.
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
        // Posts status, where carBuyerOrderReturn posts type, and adds afterSalesNo.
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
        // id is a primitive int; the two confirmation flags and complaintStatus are nullable
        // Integers posted as given.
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
        // Posts carId, userId, vcode and the three report strings under a DefaultLoadingView.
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
        // GET with no parameters, parsed into SCAreaProvinceResponse; getOfficialArea and
        // getProvinceArea differ only in URL.
        requestManager1 = new RequestManager(R.string.url_get_union_area);
        requestManager1.get(lifecycle, new BybResponseListener(SCAreaProvinceResponse.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_get_union_area));

    }

    /**
     * 官方之地区
     */
    public  void getOfficialArea(RequestLifecycleContext lifecycle, SCResponseListener listener){
        // Same model and loading view as getUnionArea, on the official area URL.
        requestManager1 = new RequestManager(R.string.url_get_official_area);
        requestManager1.get(lifecycle, new BybResponseListener(SCAreaProvinceResponse.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_get_official_area));

    }

    /**
     * 省份之地区
     */
    public  void getProvinceArea(RequestLifecycleContext lifecycle, SCResponseListener listener){
        // Same model and loading view as getUnionArea, on the province area URL.
        requestManager1 = new RequestManager(R.string.url_get_province_area);
        requestManager1.get(lifecycle, new BybResponseListener(SCAreaProvinceResponse.class, listener, null, new DefaultLoadingView(lifecycle.getCurrContext()), R.string.url_get_province_area));

    }

    public void orderCar(RequestLifecycleContext lifecycle, LayoutLoadingView loading, String orderNo, Long merchantId, SCResponseListener listener) {
        // GET with orderNo and merchantId, parsed into SCStockCarDetailResponse.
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
        // Posts listType as given, parsed into SCUnionRankListResponse.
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
        // GET by merchantId, parsed into SCMerchantDetailModel.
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
        // evaluateStatus is fixed at 1; sent with postCache and parsed into
        // SCEvaluateListResponse.
        requestManager1 = new RequestManager(R.string.url_evaluate_list);
        requestManager1.addParam("toMerchantId", toMerchantId);
        requestManager1.addParam("evaluateStatus", 1);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);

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
        // projectName is posted as operator and projectID as fromUserId; the three scores are
        // floats posted as given.
        requestManager1 = new RequestManager(R.string.url_add_evaluate);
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
        // Posts every reply field under its own name; type is a primitive int, so it is always
        // present.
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

        // Paged reply list for one bizId and bizType, with no loading view.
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
        // Both price pairs are posted, priceMin/priceMax and markedPriceMin/markedPriceMax, along
        // with the mustNotCarIds list.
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
        // payType is sent as the paymentChannel query parameter with orderNo and merchantId.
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
        // userId and merchantId come from the stored user info, so getUserinfo() must be non-null.
        requestManager1 = new RequestManager(R.string.url_pay_order);
        requestManager1.addParam("userId", SCUserInfoConfig.getUserinfo().getUserId());
        requestManager1.addParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("outTradeNo", outTradeNo);
        requestManager1.addParam("tradeType", tradeType);
        requestManager1.addParam("totalAmount", totalAmount);
        // freezeAmount is added only when it is non-zero and tradeType is 4. Example: tradeType 4
        // with freezeAmount 100 adds freezeAmount 100 and then payChannel 3.
        if(freezeAmount != 0l && tradeType == 4){
            requestManager1.addParam("freezeAmount", freezeAmount);
        }
        // payChannel is 5 for tradeType 2 and 3 for every other tradeType.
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
        // Posts the payment split and sellerRemark with the order identity and operator, with no
        // loading view.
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



    

    // 获取配置信息
    public void getConfigDeposit(RequestLifecycleContext repBean, String key, SCResponseListener listener) {
        // GET with key as the only query parameter, parsed into SCConfigDepositResponse.
        requestManager1 = new RequestManager(R.string.url_config);
        requestManager1.addGetParam("key", key);
        requestManager1.get(repBean, new BybResponseListener(SCConfigDepositResponse.class, listener,
                null, null, R.string.url_config));
    }

    //预约申请
    public void officialApply(RequestLifecycleContext repBean, Long merchantId, Long carId, Long userId, SCResponseListener listener) {
        // The carId argument is posted under the key unionId, alongside merchantId and userId.
        requestManager1 = new RequestManager(R.string.url_official_apply);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("unionId", carId);
        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.url_official_apply));
    }

    //报全款接口
    public void getFullPay(RequestLifecycleContext repBean,
                           Integer brand, Integer series, Integer species, String registerDate, Long mileage,
                           Long unionFloorPrice, List<SCCarColorModel> color, Long merchantId,
                           final SCResponseListener listener) {
        // Posts all fields, unionFloorPrice included even when null, and parses into
        // SCFullPayResponse.
        requestManager1 = new RequestManager(R.string.url_full_pay);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("registerDate", registerDate);
        requestManager1.addParam("mileage", mileage);
        requestManager1.addParam("unionFloorPrice", unionFloorPrice);
        requestManager1.addParam("color", color);
        requestManager1.addParam("merchantId", merchantId);

        requestManager1.post(repBean, new BybResponseListener<>(SCFullPayResponse.class, listener, null, null, R.string.url_full_pay));
    }

    //报全款接口
    public void getCarListPay(RequestLifecycleContext repBean,
                              Integer brand, Integer series, Integer species, String registerDate, Long mileage,
                              Long unionFloorPrice, List<SCCarColorModel> color, Long merchantId,
                              final SCResponseListener listener) {
        // Same fields as getFullPay, but unionFloorPrice is left out when null, and the reply is
        // only a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_car_list_pay);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("species", species);
        requestManager1.addParam("registerDate", registerDate);
        requestManager1.addParam("mileage", mileage);
        if(unionFloorPrice != null) {
            requestManager1.addParam("unionFloorPrice", unionFloorPrice);
        }
        requestManager1.addParam("color", color);
        requestManager1.addParam("merchantId", merchantId);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, null, R.string.url_car_list_pay));
    }

    //车辆置顶刷新接口
    public void refreshTime(RequestLifecycleContext repBean, Long carId, Long merchantId, String operator, final SCResponseListener listener) {
        // Posts carId, merchantId and operator under a DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_refresh_upperTime);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.url_refresh_upperTime));
    }

    //判断成员是否达到上限
    public void getIsReachUpperLimit(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        // GET by merchantId, read as a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.add_members_reach_upper_limit);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.add_members_reach_upper_limit));
    }

    //判断经纪人是否允许邀请商户
    public void getBrokerAllowInviterMerchant(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        // GET by merchantId, read as a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_broker_allow_inviter_merchant);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.url_broker_allow_inviter_merchant));
    }


    //获取门店配置信息
    public void getMerchantConfigById(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        // source is fixed at the string "app" next to merchantId.
        requestManager1 = new RequestManager(R.string.url_merchant_config_get);
        requestManager1.addGetParam("merchantId", merchantId);
        requestManager1.addGetParam("source", "app");
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.url_merchant_config_get));
    }

    //门店配置更新
    public void updateMerchantConfig(RequestLifecycleContext repBean, Long merchantId, String operator, MerchantConfigAppModel models, SCResponseListener listener) {
        // The MerchantConfigAppModel is posted as one nested field under appAttr.
        requestManager1 = new RequestManager(R.string.url_merchant_config_update);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("appAttr", models);
        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.url_merchant_config_update));
    }

    //月度明细查询
    public void queryMonthReport(RequestLifecycleContext repBean, Long merchantId, String queryDate, final SCResponseListener listener) {
        // Posts merchantId and queryDate, parsed into SCMonthReportFormResponse.
        requestManager1 = new RequestManager(R.string.company_stock_num_report_query_month);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("queryDate", queryDate);

        requestManager1.post(repBean, new BybResponseListener<>(SCMonthReportFormResponse.class, listener,
                null, new DefaultLoadingView(repBean.getCurrContext()),
                R.string.company_stock_num_report_query_month));
    }

    //年度明细查询
    public void queryYearReport(RequestLifecycleContext repBean, Long merchantId, String queryDate, final SCResponseListener listener) {
        // Same keys as queryMonthReport on the year URL, parsed into SCYearReportFormResponse.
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
        // Reuses the union car list URL; ignoreCarIds is posted as mustNotCarIds and
        // ignoreMerchantIds as mustNotMerchantIds.
        requestManager1 = new RequestManager(R.string.url_union_get_list);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("mustNotCarIds", ignoreCarIds);
        requestManager1.addParam("mustNotMerchantIds", ignoreMerchantIds);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("searchChannel", searchChannel);

        requestManager1.post(repBean, new BybResponseListener<>(SCStockCarListResponse.class, listener, null,
                null, R.string.url_union_get_list));

    }

    //门店上传车辆后的商户连接
    public void getMerchantAfterAddCar(RequestLifecycleContext repBean, Integer brand, Integer series, Long merchantId, SCResponseListener listener) {
        // Posts brand, series and merchantId, parsed into SCAfterAddCarModel.
        requestManager1 = new RequestManager(R.string.get_merchant_after_add_car);
        requestManager1.addParam("brand", brand);
        requestManager1.addParam("series", series);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.post(repBean, new BybResponseListener<>(SCAfterAddCarModel.class, listener, null,
                new DefaultLoadingView(repBean.getCurrContext()), R.string.get_merchant_after_add_car));
    }

    //获取会员等级
    public void getMemberClassByMerchantId(RequestLifecycleContext repBean, Long merchantId, SCResponseListener listener) {
        // GET by merchantId, parsed into SCMerchantMemberResponse.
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
        // memberType is sent under the key memberLevel; for example 2 adds memberLevel 2.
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
        // Posts the goods id, merchant, user, payType, body and totalAmount, parsed into
        // SCMemberSetPayResponse.
        requestManager1 = new RequestManager(R.string.member_package_pre_proces);
        requestManager1.addParam("goodsId", goodsId);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("payType", payType);
        requestManager1.addParam("body", body);
        requestManager1.addParam("totalAmount", totalAmount);

        requestManager1.post(repBean, new BybResponseListener<>(SCMemberSetPayResponse.class, listener,
                null, new DefaultLoadingView(repBean.getCurrContext()), R.string.member_package_pre_proces));
    }

    //数据埋点
    public void setDataPoint(RequestLifecycleContext repBean, DataPointParams params, SCResponseListener listener) {
        // params must be non-null because its getters are called below. version, source 1, imei
        // and ip are filled in here from DeviceHelper on every call.
        requestManager1 = new RequestManager(R.string.set_data_point_add);
        requestManager1.addParam("version", DeviceHelper.getAppVersion()); // 客户端版本号
        requestManager1.addParam("source", 1);
        requestManager1.addParam("imei", DeviceHelper.getIMEI());  // 手机设备imei
        requestManager1.addParam("ip", DeviceHelper.getNetworkIP()); // ip

        // Each optional field is added only when its getter returns non-null; params with only
        // eventId set posts version, source, imei, ip and eventId.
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
        // client_type is fixed at native and t at the current time in milliseconds, so successive
        // calls carry different query strings.
        requestManager1 = new RequestManager(R.string.geetest_register);
        requestManager1.addGetParam("client_type", "native");
        requestManager1.addGetParam("t", System.currentTimeMillis());
        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.geetest_register));
    }

    /**
     * 极验证二次校验（登录）
     */
    public void getGeetestValidate(RequestLifecycleContext repBean, String geetest_challenge, String geetest_validate, String geetest_seccode, Object business_param, SCResponseListener listener) {
        // business_type is fixed at login; the challenge, validate and seccode strings and
        // business_param are posted as given.
        requestManager1 = new RequestManager(R.string.geetest_validate);
        requestManager1.addParam("geetest_challenge", geetest_challenge);
        requestManager1.addParam("geetest_validate", geetest_validate);
        requestManager1.addParam("geetest_seccode", geetest_seccode);
        requestManager1.addParam("business_type", "login");
        requestManager1.addParam("business_param", business_param);
        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, null, R.string.geetest_validate));
    }

    //资方方案查询
    public void getFinancialPlanList(RequestLifecycleContext repBean, LayoutLoadingView loadingView, int pageNo,
                                     int pageSize, Long merchantId, final SCResponseListener listener) {
        // Posts paging and merchantId, parsed into SCFinancialPlanListModel under the caller's
        // LayoutLoadingView.
        requestManager1 = new RequestManager(R.string.get_car_finance_plan_list);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("merchantId", merchantId);

        requestManager1.post(repBean, new BybResponseListener<>(SCFinancialPlanListModel.class, listener, loadingView, null, R.string.get_car_finance_plan_list));
    }

    //车融宝方案详情查询
    public void getFinancialPlanDetail(RequestLifecycleContext repBean, String id, final SCResponseListener listener) {
        // GET with id, parsed into SCFinancialPlanDetailModel.
        requestManager1 = new RequestManager(R.string.get_car_finance_plan_detail);
        requestManager1.addGetParam("id", id);

        requestManager1.get(repBean, new BybResponseListener(SCFinancialPlanDetailModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), R.string.get_car_finance_plan_detail));
    }

    //车融宝方案添加或更新
    public void addOrUpdateFinancialDetail(RequestLifecycleContext repBean, boolean isEdit, String id, Long merchantId,
                                           String name, int downPayment, String remark, List<PlanDetails> financePlanDeatil,
                                           String operator, int isDefault, final SCResponseListener listener) {
        // isEdit selects the update URL, otherwise the add URL; the id is reused for the listener.
        int resId;
        if (isEdit) {
            resId = R.string.car_finance_detail_update;
        } else {
            resId = R.string.car_finance_detail_add;
        }
        requestManager1 = new RequestManager(resId);
        // id is posted only on edit; on add it is dropped even if given.
        if (isEdit) {
            requestManager1.addParam("id", id);
        }
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("name", name);
        requestManager1.addParam("downPayment", downPayment);
        requestManager1.addParam("remark", remark);
        requestManager1.addParam("operator", operator);
        requestManager1.addParam("isDefault", isDefault);
        requestManager1.addParam("financePlanDeatil", financePlanDeatil);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), resId));
    }

    //车融宝方案删除
    public void deteleFinancialDetail(RequestLifecycleContext repBean, String id, Long merchantId, final SCResponseListener listener) {
        // Posts id and merchantId to the delete URL.
        requestManager1 = new RequestManager(R.string.car_finance_detail_detele);
        requestManager1.addParam("id", id);
        requestManager1.addParam("merchantId", merchantId);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), R.string.car_finance_detail_detele));
    }

    //车辆绑定车融宝方案
    public void updateCarFinancial(RequestLifecycleContext repBean, int id, Long merchantId, Long carId, String operator, final SCResponseListener listener) {
        // The id argument is posted under the key carFinancePlanId together with merchantId, carId
        // and operator.
        requestManager1 = new RequestManager(R.string.car_choice_financial_plan);
        requestManager1.addParam("carFinancePlanId", id);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("carId", carId);
        requestManager1.addParam("operator", operator);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, new DefaultLoadingView(repBean.getCurrContext()), R.string.car_choice_financial_plan));
    }

    //创建用户会话
    public void createConversation(RequestLifecycleContext repBean, Long sellerMerchantId, Long consultingCarId, final SCResponseListener listener) {
        // buyerUserId and buyerMerchantId come from the stored user info, so getUserinfo() must be
        // non-null.
        requestManager1 = new RequestManager(R.string.url_create_conversation);
        requestManager1.addParam("buyerUserId", SCUserInfoConfig.getUserinfo().getUserId());
        requestManager1.addParam("buyerMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addParam("sellerMerchantId", sellerMerchantId);
        requestManager1.addParam("consultingCarId", consultingCarId);

        requestManager1.post(repBean, new BybResponseListener<>(CreateConversationModel.class, listener, null, null, R.string.url_create_conversation));
    }

    //创建用户会话
    public void createConversation(RequestLifecycleContext repBean, Long buyerUserId, Long buyerMerchantId, Long sellerMerchantId, Long consultingCarId, final SCResponseListener listener) {
        // Same keys and URL as the overload above, but the buyer ids are taken from the arguments.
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
        // pageNo and pageSize are Strings here, and authorizedStatus is an int array posted as one
        // field.
        requestManager1 = new RequestManager(R.string.url_get_merchant_auth_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("pageNo", pageNo);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("authorizedStatus", authorizedStatus);

        requestManager1.post(repBean, new BybResponseListener<>(MerchatAuthListResponse.class, listener, null, null, R.string.url_get_merchant_auth_list));
    }


    //获取授权书的签署地址
    public void getContractSignUrl(RequestLifecycleContext repBean, String bizId, String participantFlag,
                                   final SCResponseListener listener) {
        // Posts bizId and participantFlag as given, read as a BaseResponseModel.
        requestManager1 = new RequestManager(R.string.url_get_contract_sign_url);
        requestManager1.addParam("bizId", bizId);
        requestManager1.addParam("participantFlag", participantFlag);

        requestManager1.post(repBean, new BybResponseListener<>(BaseResponseModel.class, listener, null, null, R.string.url_get_contract_sign_url));
    }

    //获取授权书签署样例
    public void getContractSignModelUrl(RequestLifecycleContext repBean, final SCResponseListener listener) {
        // Posts no parameters, parsed into SCContractModelInfo.
        requestManager1 = new RequestManager(R.string.url_get_contract_model_url);

        requestManager1.post(repBean, new BybResponseListener<>(SCContractModelInfo.class, listener, null, null, R.string.url_get_contract_model_url));
    }


    //下载授权书
    public void downloadContractUrl(RequestLifecycleContext repBean, String contractNo,
                                    final SCResponseListener listener) {
        // merchantId and userId come from the stored user info and are sent as query parameters
        // next to contractNo.
        requestManager1 = new RequestManager(R.string.url_download_contract_url);
        requestManager1.addGetParam("contractNo", contractNo);
        requestManager1.addGetParam("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        requestManager1.addGetParam("userId", SCUserInfoConfig.getUserinfo().getUserId());

        requestManager1.get(repBean, new BybResponseListener(BaseResponseModel.class, listener, null, null, R.string.url_download_contract_url));
    }
}
