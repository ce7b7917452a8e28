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

/**
 * Single shared entry point for the app's HTTP calls. Each method builds a RequestManager for one
 * endpoint id, adds its parameters and passes the response to a BybResponseListener, which parses
 * it into the given model class. The third listener argument is an in-page LayoutLoadingView and
 * the fourth a DefaultLoadingView. Every method passes at most one of them, so a request shows one
 * loading indicator or none.
 */
public class SCApiManager {

    /**
     * Replaced at the start of every request method, so parameters from an earlier call never
     * carry over. It only ever refers to the request built most recently.
     */
    private RequestManager requestManager1;

    /**
     * Created eagerly when the class loads, and the constructor reads
     * SCApplication.getApplication(). The application object must therefore exist before anything
     * touches SCApiManager.
     */
    private static SCApiManager apiManager = new SCApiManager();

    private Map<String, String> headers;

    private HttpRequestManager requestManager;

    public static SCApiManager instance() {
        return apiManager;
    }

    /**
     * 60 * 24 * 7 is evaluated in int arithmetic and gives 10080.
     */
    private static final long maxCacheAge=60*24*7;

    private SCApiManager() {
        // Read once here, so this instance keeps the HTTP manager it saw at construction time.
        requestManager=SCApplication.getApplication().getHttpDataManager();
        this.headers = new HashMap<>();
        this.headers.putAll(initHeader());
    }

    /**
     * Returns a new empty map. The constructor copies it into headers, so headers starts empty.
     */
    private Map initHeader() {
        Map<String, String> headers = new HashMap<>();

        return headers;
    }

    public void getUpdate(RequestLifecycleContext lifecycleContext,
            SCResponseListener listener, boolean isShowLoading) {
        // terminalType is fixed at 1 for every update check.
        requestManager1 = new RequestManager(R.string.url_get_update);
        requestManager1.addGetParam("terminalType", 1);
        // With isShowLoading false no loading view is created, and getCurrContext is not called
        // for it.
        DefaultLoadingView loadingView=isShowLoading?new DefaultLoadingView(lifecycleContext.getCurrContext()):null;
        requestManager1.get(lifecycleContext, new BybResponseListener<>(
                SCUpdateResponse.class, listener, null,loadingView, R.string.url_get_update));
    }

    public void welcome(RequestLifecycleContext lifecycleContext, SCResponseListener listener) {
        // Sends no parameters and shows no loading view. The response is parsed as
        // SCWelcomeResponse.
        requestManager1 = new RequestManager(R.string.url_welcome);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(
                SCWelcomeResponse.class, listener, null, null,R.string.url_welcome));
    }

    /**type 1：系统验证码 2：注册验证码 3:登录验证码 4:忘记密码 5: 变更手机号 6: 绑定手机号
     */
    public void getCode(RequestLifecycleContext lifecycleContext,String phone,int type,String captchaValue,
                        String captchaKey, SCResponseListener listener) {
        // A DefaultLoadingView is always built from lifecycleContext, so lifecycleContext must be
        // non-null. The same holds for every method that creates one.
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
        // No other method here passes a second constructor argument. The token is sent as a form
        // parameter alongside the URL to shorten.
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
        // phone goes in the query string here, while getCode sends it in the POST body.
        requestManager1 = new RequestManager(R.string.url_get_pic_code);
        requestManager1.addGetParam("phone", phone);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCPicCodeCheckModel.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_get_pic_code));
    }

    //登录
    public void login(RequestLifecycleContext lifecycleContext,String phone,String authorCode,String channel,
                      Double lng,Double lat,Object geetest,Integer loginType,SCResponseListener listener){
        // Keep this parameter list in step with loginNoLoading, because the two differ only in the
        // loading view. source is fixed at 1. imei, ip and version are read from DeviceHelper at
        // call time rather than passed in.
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
        // Same request as login but without any loading view. The response is still parsed as
        // SCUserInfoResponse.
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
        requestManager1 = new RequestManager(R.string.url_get_userinfo);
        // With no stored user the method returns without sending anything, so the listener is
        // never called. Callers must not wait on a callback in that case.
        if(SCUserInfoConfig.getUserinfo()==null){
            return;
        }
        // The session id comes from the stored user, not from a parameter.
        requestManager1.addGetParam("sessionId", SCUserInfoConfig.getUserinfo().getSessionId());
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCUserInfoResponse.class, listener,
                null,null,R.string.url_get_userinfo));
    }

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
        // Both getAccessAuth overloads hit the same endpoint. This one is bound to
        // lifecycleContext and shows a DefaultLoadingView.
        requestManager1 = new RequestManager(R.string.url_get_access);
        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCAccessAuthResponse.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_get_access));
    }
    //获取要上传的图片权限
    public void getAccessAuth(SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_get_access);
        // Sent without a lifecycle context and without any loading view, so it needs no screen
        // context.
        requestManager1.get(new BybResponseListener<>(SCAccessAuthResponse.class, listener,
                null,null,R.string.url_get_access));
    }

    //获取要上传的图片权限-new
    public void getAccessAuthNew(SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_get_access);
        // Same endpoint and response type as getAccessAuth(listener). Only the RequestManager call
        // differs: getNew instead of get.
        requestManager1.getNew(new BybResponseListener<>(SCAccessAuthResponse.class, listener,
                null,null,R.string.url_get_access));
    }

    //提交认证
    public void requestCertification(RequestLifecycleContext lifecycleContext, String merchantName,String owner,String phone,
                        Integer province,Integer city,Integer district,String address, String licensePic,String storePic,
                        String idFrontPic, String idBackPic, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_certification);
        // userId is taken from the stored user, and the result of getUserinfo() is dereferenced
        // without a check. This must only run while a user is stored; otherwise it throws
        // NullPointerException.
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
        // Uses the caller's LayoutLoadingView and no DefaultLoadingView. carId goes in the query
        // string.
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
        // Shows no loading view, while addCollection and cancelCollection show a
        // DefaultLoadingView.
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
        int url;
        // Only the car-source type uses url_get_collections. Every other type, including 3 and 4,
        // goes to url_get_union_collections. The chosen id is also passed to the listener, so both
        // take it from the same variable.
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
        // Uses the cached variant postCache, as getUnionCarCollections and getMessage do.
        requestManager1.postCache(lifecycleContext, new BybResponseListener<>(SCAttentionListResponse.class, listener,
                loadingView,null,url));
    }

    /**
     * 收藏列表
     * @param type     1:车源，2:联盟车库,3:联盟员商家，4：联盟
     */
    public void getUnionCarCollections(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView,Long userId,
                               Integer type, Integer pageSize, Integer pageNo, SCResponseListener listener) {
        // Always hits the union endpoint whatever type is. The response is parsed as
        // SCStockCarListResponse, while getCollections parses the same endpoint as
        // SCAttentionListResponse.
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
        requestManager1 = new RequestManager(R.string.url_get_message);
        requestManager1.addParam("userId", userId);
        requestManager1.postCache(lifecycleContext, new BybResponseListener<>(SCMessageResponse.class, listener,
                loadingView,null,R.string.url_get_message));
    }

    //获取消息详情列表
    public void getMessageTypeList(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView,Long userId,
                                   Integer msgType,String bizType,String bizValue,Integer pageSize,
                                   Integer pageNo, Date beginTime, Date endTime, SCResponseListener listener) {
        int url;
        // These comparisons unbox msgType, so a null msgType throws NullPointerException. Values
        // 1, 2, 4 and 5 each have their own endpoint. Value 3 and any other value fall through to
        // the system-message endpoint.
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
        requestManager1 = new RequestManager(url);
        requestManager1.addParam("userId", userId);
        requestManager1.addParam("msgType", msgType);
        requestManager1.addParam("bizType", bizType);
        requestManager1.addParam("bizValue", bizValue);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // beginTime and endTime are added as Date objects, and RequestManager decides how they are
        // written into the request.
        requestManager1.addParam("beginTime", beginTime);
        requestManager1.addParam("endTime", endTime);
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCMessageTpyeListResponse.class, listener,
                loadingView,null,url));
    }

    //发送意见反馈
    public void feedback(RequestLifecycleContext lifecycleContext, Long userId, String phone,String fullname,
                         String merchantName, String content, SCResponseListener listener) {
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
        requestManager1 = new RequestManager(R.string.url_logout);
        // sessionId is supplied by the caller here, whereas getUserInfo reads it from the stored
        // user.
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
        // Same endpoint and query parameters as the other-merchant branch of getStockOwnCarDetail.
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
        requestManager1 = new RequestManager(R.string.url_union_get_other_car_detail);
        requestManager1.addGetParam("carId", carId);
        // Runs without a lifecycle context and without any loading view.
        requestManager1.get(new BybResponseListener<>(SCStockCarDetailResponse.class, listener,
                null,null,R.string.url_union_get_other_car_detail));
    }

    /**
     * 热门的联盟车库 ---要看车.车辆.发消息
     */
    public void getHotUnionCarDetail(RequestLifecycleContext lifecycleContext, LayoutLoadingView loadingView, Long carId, Long merchantId,
                                                Long toLookCarMerchantId,SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_hot_union_car_detail);
        // Sends its ids as POST form parameters, while the other detail lookups put them in the
        // query string.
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
        requestManager1 = new RequestManager(R.string.url_get_union_official_list);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // 0 means not set, so the parameter is left out of the request entirely rather than sent
        // as 0. unionType below follows the same rule.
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
        requestManager1 = new RequestManager(R.string.url_union_member_get_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // This overload uses postCache with the caller's in-page view. The overload without a
        // LayoutLoadingView uses plain post with a DefaultLoadingView.
        requestManager1.postCache(lifecycleContext, new BybResponseListener<>(SCUnionMemberListResponse.class, listener,
                loadingView,null,R.string.url_union_member_get_list));
    }

    /**
     * 获取联盟成员列表
     */
    public void getUnionMemberList(RequestLifecycleContext lifecycleContext,
                                   Long merchantId,Long unionId,int pageSize, int pageNo, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_union_member_get_list);
        requestManager1.addParam("merchantId", merchantId);
        requestManager1.addParam("unionId", unionId);
        requestManager1.addParam("pageSize", pageSize);
        requestManager1.addParam("pageNo", pageNo);
        // Plain post, not the cached variant, because this overload shows a DefaultLoadingView
        // instead of an in-page view.
        requestManager1.post(lifecycleContext, new BybResponseListener<>(SCUnionMemberListResponse.class, listener,
                null,new DefaultLoadingView(lifecycleContext.getCurrContext()),R.string.url_union_member_get_list));
    }

    /**
     * 商家详情
     *
     * @param merchantId 商家Id
     */
    public void getUnionMemberDetail(RequestLifecycleContext lifecycleContext,LayoutLoadingView loadingView, Long merchantId, SCResponseListener listener) {
        requestManager1 = new RequestManager(R.string.url_union_member_get_detail);
        requestManager1.addGetParam("merchantId", merchantId);

        requestManager1.get(lifecycleContext, new BybResponseListener<>(SCUnionMemberResponse.class, listener,
                loadingView,null,R.string.url_union_member_get_detail));
    }

}
