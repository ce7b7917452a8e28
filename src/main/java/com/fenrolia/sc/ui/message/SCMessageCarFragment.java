/*
 * Shows one paged list of messages for the type given in the "msgType" argument, and opens a
 * detail screen when an item is tapped. onCreateListView reads the argument, sets the toolbar
 * title, builds the adapter with load-more and click handling, then requests the first page.
 * Pull-down resets pageNo to 1 and load-more increments it before asking again through
 * getApiRequest. Cached and network replies both go through setRequestResult, which works out
 * whether more pages remain, replaces or appends adapter data, and on page 1 saves a summary of
 * the newest item to preferences and broadcasts a refresh of the message page. A tap branches
 * first on the new-model flag, then on msgType, then on the item's bizType string to pick the
 * target screen and its bundle keys.
 */
package com.fenrolia.sc.ui.message;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCBannerUrlConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMessageCarRemoveContentModel;
import com.fenrolia.sc.model.SCMessageCarTypeModel;
import com.fenrolia.sc.model.SCMessageOrderModel;
import com.fenrolia.sc.model.SCMessageOrderTypeModel;
import com.fenrolia.sc.model.SCMessageSubTypeModel;
import com.fenrolia.sc.model.SCMessageSysTypeModel;
import com.fenrolia.sc.model.SCMessageTpyeListResponse;
import com.fenrolia.sc.model.SCMessageTypeModel;
import com.fenrolia.sc.model.SCMessageUnionTypeModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.buying.SCBuyingDetailFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.company.reportform.SCReportFormFragment;
import com.fenrolia.sc.ui.customer.SCCustomerDetailFragment;
import com.fenrolia.sc.ui.customer.SCCustomerListFragment;
import com.fenrolia.sc.ui.inquriy.SCInquriyCarDetailFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.message.adapter.SCMessageCarAdapter;
import com.fenrolia.sc.ui.source.SCCarDetailFragment;
import com.fenrolia.sc.ui.source.SCSelfCarDetailFragment;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerCarDetailFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息类型统一成一个界面
 */
public class SCMessageCarFragment extends BaseListActivityFragment implements SCCacheResponseListener, SCResponseListener {
    /**
     * Sent as "ReportType" with union daily reports; REPORT_TYPE_WEEK is sent with weekly ones.
     */
    public static final int REPORT_TYPE_DAY = 100;
    public static final int REPORT_TYPE_WEEK = 200;

    /**
     * Read once from the arguments in getData, and 0 when there are none. It picks the toolbar
     * title, goes with every list request, and decides which summary model setRequestResult saves.
     */
    private int msgType;
    /**
     * Page to request, starting at 1. Page 1 means "replace the list and save the summary" in
     * refreshView and setRequestResult; any higher page appends.
     */
    private int pageNo = 1;
    /**
     * Set in setRequestResult from the server's paging numbers and passed to the adapter to show
     * or stop the load-more footer.
     */
    private boolean isCanLoadMore = false;
    private SCMessageCarAdapter carAdapter;
    private LayoutLoadingView loadingView;
    private TextView title;

    /**
     * Sent as filter arguments on each list request. Nothing in this class assigns them, so they
     * go out as null.
     */
    String bizType = null;
    String bizValue = null;

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_message_type;
    }

    @Override
    protected void onCreateListView(final Bundle savedInstanceState) {
        // Must run before initToolbar and getApiRequest, since both read msgType.
        getData();
        addStatusBarView((LinearLayout) this.findViewById(R.id.llStatusBar), 0, 0);
        initToolbar();
        loadingView = getLayoutLoadingView();
        carAdapter = new SCMessageCarAdapter(getContext(), new ArrayList<>());
        // Uses the same page size as the one sent in getApiRequest, so load-more works with full
        // pages.
        carAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        // The info icon on an item opens a short tip anchored to it. The listener passed along has
        // an empty body, so tapping the tip only dismisses it.
        carAdapter.setCallbackListener(new SCMessageCarAdapter.CallbackListener() {
            @Override
            public void desClick(View v) {
                showTipPopupWindow(v, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        setAdapter(carAdapter);
        // The new-model check comes first. Otherwise routing depends on msgType, and within each
        // type on the bizType string sent by the server.
        carAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                final SCMessageTypeModel item = carAdapter.getItem(position);
                // Items flagged "1" ignore msgType and bizType and route only by their link URL.
                if ("1".equals(item.getIsNewMoel())) {//是新模块信息
                    newModelMsgClick(item);
                } else if (item.getMsgType() == SCAppConfig.MESSAGE_TYPE_CAR) {
                    Bundle bundle = new Bundle();
                    // A null bizId, or the literal text "null", does nothing, because every branch
                    // below would call Long.parseLong on it.
                    if (item.getBizId() == null || item.getBizId().equals("null")) {

                    } else {
                        // When logged out, the detail is not opened. After a successful login, the
                        // main activity, if found on the stack, closes its top activity and
                        // returns to its home tab.
                        if (!SCUserInfoConfig.isLogin()) {
                            SCLoginWrapHelper.checkLogin(SCMessageCarFragment.this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                                @Override
                                public void onLoginSuccess(final int requestKey, BaseActivity baseActivity, Bundle bundle) {
                                    SCMainActivity activity1 = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
                                    if (activity1 != null) {
                                        activity1.finishTopActivity(true);
                                        activity1.jumpHome();
                                    }
                                }
                            });
                        } else {
                            // bizType "1" opens SCCarDetailFragment with only carId. "2" and "3"
                            // open CarDetailFragment and also pass merchantId.
                            if ("1".equals(item.getBizType())) {//源供
                                bundle.putLong("carId", Long.parseLong(item.getBizId()));
                                startFragment(SCMessageCarFragment.this, SCCarDetailFragment.class, bundle);
                            } else if ("2".equals(item.getBizType())) {//联盟
                                bundle.putLong("carId", Long.parseLong(item.getBizId()));
                                bundle.putLong("merchantId", item.getMerchantId());
                                startFragment(SCMessageCarFragment.this, CarDetailFragment.class, bundle);
                            } else if ("3".equals(item.getBizType())) {//在售,已售
                                // For "3", content holds JSON. A non-empty tradeDate marks the car
                                // as sold, otherwise as coming from a message. If the content does
                                // not parse to an object, carFrom is left out of the bundle.
                                JSONObject jsonObject = JSONObject.parseObject(item.getContent());
                                if (jsonObject != null) {
                                    if (!StringUtils.isEmpty(jsonObject.getString("tradeDate"))) {//已售
                                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_SOLD);
                                    } else {//在售
                                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_MESSAGE);
                                    }
                                }
                                bundle.putLong("carId", Long.parseLong(item.getBizId()));
                                bundle.putLong("merchantId", item.getMerchantId());
                                startFragment(SCMessageCarFragment.this, CarDetailFragment.class, bundle);
                            } else if ("4".equals(item.getBizType())) {
                                bundle.putLong("carId", Long.parseLong(item.getBizId()));
                                startFragment(SCMessageCarFragment.this, SCSelfCarDetailFragment.class, bundle);
                            } else if ("5".equals(item.getBizType())) {
                                bundle.putLong("carId", Long.parseLong(item.getBizId()));
                                bundle.putBoolean("myCar", true);
                                startFragment(SCMessageCarFragment.this, SCCleanerCarDetailFragment.class, bundle);
                            } else if ("6".equals(item.getBizType())) {//询价
                                bundle.putLong("carId", Long.parseLong(item.getBizId()));
                                startFragment(SCMessageCarFragment.this, SCInquriyCarDetailFragment.class, bundle);
                            }
                        }
                    }
                } else if (item.getMsgType() == SCAppConfig.MESSAGE_TYPE_UNION) {
                    // In union messages, bizId is a numeric invite id only for bizType "2". For
                    // "3" and "4" it holds a JSON object instead.
                    if ("2".equals(item.getBizType())) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("inviteId", Long.parseLong(item.getBizId()));
                        startFragment(SCMessageCarFragment.this, SCMessageHandleUnionFragment.class, bundle);
                    } else if ("3".equals(item.getBizType())) {
                        // queryDate and unionId are copied into a new JSON object. Its text is
                        // Base64-encoded and appended as the "params" query value of the
                        // daily-report H5 address.
                        JSONObject jsonObject = JSONObject.parseObject(item.getBizId());
                        if (jsonObject != null) {
                            String queryDate = jsonObject.getString("queryDate");
                            String unionId = jsonObject.getString("unionId");
                            Bundle bundle1 = new Bundle();
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("queryDate", queryDate);
                            jsonObject1.put("unionId", unionId);
                            bundle1.putString("url", SCAppConfig.H5_MESSAGE_DAY + "?params=" + Base64Utils.encodeToString(jsonObject1.toString().getBytes()));
                            bundle1.putBoolean("ChaType", true);
                            bundle1.putInt("ReportType", REPORT_TYPE_DAY);
                            bundle1.putString("title", item.getTitle());
                            // queryDate is expected as year/month/day split by "/". Exactly three
                            // parts are rewritten with Chinese year, month and day markers. Any
                            // other shape is shown as received.
                            String[] split = queryDate.split("/");
                            String contents = queryDate;
                            if (split.length == 3) {
                                contents = split[0] + "年" + split[1] + "月" + split[2] + "日";
                            }
                            bundle1.putString("contents", contents);
                            startFragment(SCMessageCarFragment.this, SCWebViewFragment.class, bundle1);
                        }
                    } else if ("4".equals(item.getBizType())) {
                        JSONObject jsonObject = JSONObject.parseObject(item.getBizId());
                        if (jsonObject != null) {
                            String queryDate = jsonObject.getString("queryDate");
                            String unionId = jsonObject.getString("unionId");
                            Bundle bundle1 = new Bundle();
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("queryDate", queryDate);
                            jsonObject1.put("unionId", unionId);
                            // Same request shape as the daily report, but with the weekly address
                            // and REPORT_TYPE_WEEK.
                            bundle1.putString("url", SCAppConfig.H5_MESSAGE_WEEK + "?params=" + Base64Utils.encodeToString(jsonObject1.toString().getBytes()));
                            bundle1.putBoolean("ChaType", true);
                            bundle1.putInt("ReportType", REPORT_TYPE_WEEK);
                            bundle1.putString("title", item.getTitle());
                            // When queryDate has three parts it is taken as the week's last day.
                            // contents becomes "start-end", where start is seven days earlier. For
                            // example, day 03 in a month whose previous month has 30 days gives
                            // day 26 of that previous month.
                            String[] split = queryDate.split("/");
                            if (split.length == 3) {
                                String weekEnd = split[0] + "年" + split[1] + "月" + split[2] + "日";
                                Calendar calendar = Calendar.getInstance();
                                // Calendar 的月份从 0 开始
                                calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
                                calendar.add(Calendar.DAY_OF_MONTH, -7);//日期减7天
                                Date weekTime = calendar.getTime();
                                // The formatter pads month and day to two digits. weekEnd keeps
                                // the parts exactly as received.
                                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                                String weekDate = mSimpleDateFormat.format(weekTime);
                                queryDate = weekDate + "-" + weekEnd;
                            }

                            // If queryDate did not split into three parts, the raw string is
                            // passed unchanged.
                            bundle1.putString("contents", queryDate);
                            startFragment(SCMessageCarFragment.this, SCWebViewFragment.class, bundle1);
                        }
                    }
                } else if (item.getMsgType() == SCAppConfig.MESSAGE_TYPE_SUB) {//求购
                    // Buying-request messages always parse bizId as subId. fromMsg tells the
                    // detail screen it was opened from here.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromMsg", true);
                    bundle.putLong("subId", Long.parseLong(item.getBizId()));
                    startFragment(SCMessageCarFragment.this, SCBuyingDetailFragment.class, bundle);
                } else if (item.getMsgType() == SCAppConfig.MESSAGE_TYPE_SYSTEM) {
                    // System messages open a screen only for bizType "1", which opens the car as
                    // on sale. A null or any other bizType does nothing.
                    if (item.getBizType() == null) {
                        return;
                    } else if (item.getBizType().equals("1")) {//车辆被移除联盟
                        Bundle bundle = new Bundle();
                        bundle.putLong("carId", Long.parseLong(item.getBizId()));
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);//类型为在售
                        startFragment(SCMessageCarFragment.this, CarDetailFragment.class, bundle);
                    }
                } else if (item.getMsgType() == SCAppConfig.MESSAGE_TYPE_ORDER) {//待办事项
                    // Pending-task messages: "3" opens the customer list with no arguments, "2"
                    // the cleaner car detail, "5" the customer detail by id, and "6" the report
                    // form.
                    if (item.getBizType() == null) {
                        return;
                    } else if ("3".equals(item.getBizType())) {//客户跟进自动提醒
                        startFragment(SCMessageCarFragment.this, SCCustomerListFragment.class);
                    } else if ("1".equals(item.getBizType())) {//转账到账提醒
                        // content is mapped to SCMessageOrderModel. An orderType of 1 becomes
                        // purchase (1), and any other non-null value becomes sales (2). A null
                        // orderType opens nothing.
                        JSONObject jsonObject = JSONObject.parseObject(item.getContent());
                        SCMessageOrderModel model = JSONObject.toJavaObject(jsonObject, SCMessageOrderModel.class);
                        if (model.getOrderType() != null) {
                            Bundle bundle = new Bundle();
                            if (model.getOrderType() == 1) {//采购
                                bundle.putInt("orderType", 1);
                            } else {//销售
                                bundle.putInt("orderType", 2);
                            }
                            bundle.putString("orderNo", model.getOrderNo());
                            startFragment(SCMessageCarFragment.this, SCCarOrderDetailFragment.class, bundle);
                        }
                    } else if ("2".equals(item.getBizType())) {//车辆到位提醒
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("myCar", true);
                        bundle.putLong("carId", Long.parseLong(item.getBizId()));
                        startFragment(SCMessageCarFragment.this, SCCleanerCarDetailFragment.class, bundle);
                    } else if ("5".equals(item.getBizType())) {//客户来访
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", Long.parseLong(item.getBizId()));
                        startFragment(SCMessageCarFragment.this, SCCustomerDetailFragment.class, bundle);
                    } else if ("6".equals(item.getBizType())) {//日报/周报提醒
                        startFragment(SCMessageCarFragment.this, SCReportFormFragment.class);
                    }

                }
            }
        });
        getApiRequest(loadingView);
    }

    /**
     * Items with an empty or null link URL do nothing when tapped.
     */
    private void newModelMsgClick(SCMessageTypeModel item) {
        if (!TextUtils.isEmpty(item.getLinkUrl())) {
            commonJump(item.getLinkUrl());
        }
    }

    /**
     * A "http" prefix covers both http and https and opens the web view with a fixed title. Any
     * other address goes to SCBannerUrlConfig.appUrl, which gives a route name or a class name.
     * Null stops here.
     */
    private void commonJump(String url) {
        if (url.startsWith("http")) {//web地址
            Bundle bundle = new Bundle();
            bundle.putString("title", "帅车联盟");
            bundle.putString("url", url);
            startFragment(this, SCWebViewFragment.class, bundle);
        } else {
            // String-valued query parameters are read here but used only by the "rn" branch.
            Map<String, String> map = SCBannerUrlConfig.URLRequestString2(url);
            String clasz = SCBannerUrlConfig.appUrl(url);
            if (clasz == null) return;
            if (clasz.equals("agent")) {
                brokerWeb();
            } else if (clasz.contains("membervipbuy") || clasz.contains("membervipintroduce")) {//会员界面
                jumpToMember(clasz, url);
            } else if (clasz.equals("rn")) {
                HashMap<String, String> objectMap = new HashMap<>();
                // The page code is picked by the first substring found, checked in the order
                // courseDetail, lecturerDetail, courseVideoPlay, and is empty otherwise. URL
                // parameters are copied in afterwards, so a "typepage" key in the URL replaces it.
                objectMap.put("typepage", (url.contains("courseDetail")) ? "1014" : ((url.contains("lecturerDetail")) ? "1016" : (url.contains("courseVideoPlay") ? "1017" : "")));
                for (String key : map.keySet()) {//要传递的参数保存
                    objectMap.put(key, map.get(key));
                }
                Intent intent = new Intent(getCurrContext(), MyReactActivity.class);
                intent.putExtra("paramsMap", objectMap);
                // SINGLE_TOP reuses the React activity if it is already on top, instead of
                // stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                try {
                    // The route is loaded by reflection as a class name and launched inside
                    // CommonActivity. A name that does not resolve only prints the stack trace,
                    // and nothing opens.
                    Class<?> myClass = Class.forName(clasz);
                    Bundle bundle = new Bundle();
                    // Here parameters are read as Long values and each is put as a long extra,
                    // unlike the string map used for "rn".
                    Map<String, Long> paramsMap = SCBannerUrlConfig.URLRequest2(url);
                    for (String key : paramsMap.keySet()) {
                        bundle.putLong(key, paramsMap.get(key));
                    }
                    // carFrom comes only from substrings of the whole address. Addresses with
                    // neither substring get no carFrom.
                    if (url.contains("unionCarDetail")) {
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                    } else if (url.contains("stockCarDetail")) {
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                    }
                    LaunchBody.Builder launchBody = new LaunchBody.Builder(this, myClass);
                    launchBody.bundle(bundle);
                    launchBody.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                    CommonActivity.launch(launchBody);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void brokerWeb() {
        // A frozen account gets a toast. Otherwise office-union users get the recruit page and
        // others get the apply page, with no title passed.
        if (SCUserInfoConfig.isBrokerFreeze()) {
            ToastShowUtils.showTipToast("账户冻结中，您无法进入");

        } else {
            String url1 = SCUserInfoConfig.isOfficeUnion() ? SCAppConfig.URL_BROKER_RECRUIT : SCAppConfig.URL_BROKER_APPLY;
            Bundle bundle = new Bundle();
            bundle.putString("url", url1);
            startFragment(this, SCWebViewFragment.class, bundle);
        }
    }

    /**
     * "membervipbuy" is checked first, so a route containing both words opens the purchase screen.
     * The introduce screen gets each non-null parameter narrowed to an int by intValue.
     */
    private void jumpToMember(String clasz, String url) {
        if (clasz.contains("membervipbuy")) {//购买跳转
            startFragment(this, SCMemberPayAnnualFeeFragment.class, null);
        } else if (clasz.contains("membervipintroduce")) {//介绍界面
            Bundle bundle = new Bundle();
            Map<String, Long> paramsMap = SCBannerUrlConfig.URLRequest(url);
            for (String key : paramsMap.keySet()) {
                Long integer = paramsMap.get(key);
                if (integer != null) {
                    bundle.putInt(key, integer.intValue());
                }
            }
            startFragment(this, SCMemberLevelFragment.class, bundle);
        }
    }

    private void addOnLoadView() {
        // Inflated with no parent and given to the adapter as the footer shown while the next page
        // loads.
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        carAdapter.setLoadingView(view);
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // The toolbar and title are set only when the host is an AppCompatActivity. Otherwise the
        // layout's defaults stay.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolBar = (Toolbar) this.findViewById(R.id.toolbar);
            TextView title = (TextView) this.findViewById(R.id.title);
            // Cleared so only the centered title TextView shows a heading.
            toolBar.setTitle("");
            // Any msgType not matched here, including 0 from missing arguments, shows the
            // system-message title.
            if (msgType == SCAppConfig.MESSAGE_TYPE_CAR) {
                title.setText("车辆消息");
            } else if (msgType == SCAppConfig.MESSAGE_TYPE_UNION) {
                title.setText("联盟消息");
            } else if (msgType == SCAppConfig.MESSAGE_TYPE_SUB) {
                title.setText("求购消息");
            } else if (msgType == SCAppConfig.MESSAGE_TYPE_ORDER) {
                title.setText("待办事件");
            } else {
                title.setText("系统消息");
            }
            // 设置支持toolBar
            appCompatActivity.setSupportActionBar(toolBar);
            // 设置显示标题
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            //设置ToolBar是否可以添加左边图标
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

    }

    /**
     * 接收跳转数据
     */
    private void getData() {
        // Missing arguments leave msgType at 0.
        if (getArguments() != null) {
            msgType = getArguments().getInt("msgType");
        }
    }

    /**
     * 更新数据
     */
    private void getApiRequest(LayoutLoadingView loadingView) {
        // Logged-out users are queried with user id 0. The initial load and the retry button pass
        // the loading view, while pull-down and load-more pass null.
        if (SCUserInfoConfig.isLogin()) {
            SCApiManager.instance().getMessageTypeList(this, loadingView, SCUserInfoConfig.getUserinfo().getUserId(), msgType, bizType, bizValue, SCAppConfig.PAGESIZE, pageNo, null, null, this);
        } else {
            SCApiManager.instance().getMessageTypeList(this, loadingView, 0L, msgType, bizType, bizValue, SCAppConfig.PAGESIZE, pageNo, null, null, this);
        }

    }

    @Override
    protected void onPullDownRefreshListener() {
        // Reset before the request so refreshView replaces the list instead of appending to it.
        pageNo = 1;
        getApiRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Incremented before the request, so the reply is treated as a later page and appended.
        pageNo++;
        getApiRequest(null);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel response) {
        // All five list endpoints share one handler because the reply type is the same and this
        // screen shows one type at a time.
        switch (messageId) {
            case R.string.url_get_message_car_type://车辆消息列表
            case R.string.url_get_message_union_type://联盟消息列表
            case R.string.url_get_message_trade_type://待办事件
            case R.string.url_get_message_sub_type://求购消息列表
            case R.string.url_get_message_system_type://系统消息列表
                // With null data nothing changes except that the refresh spinner stops.
                SCMessageTpyeListResponse responseModel = (SCMessageTpyeListResponse) response.getData();
                if (responseModel != null) {
                    List<SCMessageTypeModel> models = responseModel.getResultList();
                    // An empty or missing list shows the empty state and leaves the adapter data
                    // and saved summary as they were.
                    if (models == null || models.size() == 0) {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无消息数据", "");
                    } else {
                        loadingView.showContent();
                        setRequestResult(responseModel);
                    }
                }
                // Runs for every reply to these endpoints, so pull-down never stays spinning.
                completePullDownRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheResponse) {
        switch (messageId) {
            case R.string.url_get_message_car_type://车辆消息列表
            case R.string.url_get_message_union_type://联盟消息列表
            case R.string.url_get_message_trade_type://待办事件
            case R.string.url_get_message_sub_type://求购消息列表
            case R.string.url_get_message_system_type://系统消息列表
                // Handled like onSuccess, except that setIsLockContent(true) is called on the
                // loading view before cached items are applied.
                SCMessageTpyeListResponse responseModel = (SCMessageTpyeListResponse) cacheResponse.getData();
                if (responseModel != null) {
                    List<SCMessageTypeModel> models = responseModel.getResultList();
                    if (models == null || models.size() == 0) {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无消息数据", "");
                    } else {
                        loadingView.showContent();
                        loadingView.setIsLockContent(true);
                        setRequestResult(responseModel);
                    }
                }
                completePullDownRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(final int messageId, String code, String message) {
        switch (messageId) {
            case R.string.url_get_message_car_type://车辆消息列表
            case R.string.url_get_message_union_type://联盟消息列表
            case R.string.url_get_message_trade_type://待办事件
            case R.string.url_get_message_sub_type://求购消息列表
            case R.string.url_get_message_system_type://系统消息列表
                // On failure the spinner stops, and a retry button re-requests the current pageNo
                // with the loading view attached.
                completePullDownRefresh();
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApiRequest(loadingView);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 处理消息列表数据，并保存最新一条消息的摘要
     */
    private void setRequestResult(SCMessageTpyeListResponse responseModel) {
        // Uses the server's paging numbers, not the pageNo field. For example, page 2 with size 20
        // gives 40, which is under a total of 45, so more remain. Page 3 gives 60, which is at
        // least 45, so loading more stops.
        isCanLoadMore = (responseModel.getPageNo() * responseModel.getPageSize()) >= responseModel.getTotalSize() ? false : true;
        refreshView(responseModel.getResultList());
        // Later pages only append. The saved summary and the broadcast happen for page 1 only.
        if (pageNo != 1) return;
        // Callers pass only a non-empty list, so get(0) always has an item. On page 1, the first
        // item is saved as the latest-message summary for this type.
        if (msgType == SCAppConfig.MESSAGE_TYPE_CAR) {
            SCMessageCarTypeModel carTypeModel = new SCMessageCarTypeModel();
            carTypeModel.setContent(responseModel.getResultList().get(0).getTitle());
            carTypeModel.setTime(responseModel.getResultList().get(0).getCreateTime());
            SCApplication.getApplication().getPreferenceConfig().setConfig(carTypeModel);
        } else if (msgType == SCAppConfig.MESSAGE_TYPE_UNION) {
            SCMessageUnionTypeModel unionTypeModel = new SCMessageUnionTypeModel();
            unionTypeModel.setContent(responseModel.getResultList().get(0).getContent());
            unionTypeModel.setTime(responseModel.getResultList().get(0).getCreateTime());
            SCApplication.getApplication().getPreferenceConfig().setConfig(unionTypeModel);
        } else if (msgType == SCAppConfig.MESSAGE_TYPE_SYSTEM) {
            SCMessageSysTypeModel sysTypeModel = new SCMessageSysTypeModel();
            // A new-model system message with bizType "1" whose content contains "{" is parsed as
            // car-removal data and turned into a sentence with the car name and reason. If it has
            // no "{", only the time is saved.
            if (responseModel.getResultList().get(0).getBizType() != null && "1".equals(responseModel.getResultList().get(0).getBizType()) && "1".equals(responseModel.getResultList().get(0).getIsNewMoel())) {
                if (responseModel.getResultList().get(0).getContent().contains("{")) {
                    JSONObject jsonObject = JSONObject.parseObject(responseModel.getResultList().get(0).getContent());
                    SCMessageCarRemoveContentModel josnToObject = JSONObject.toJavaObject(jsonObject, SCMessageCarRemoveContentModel.class);
                    sysTypeModel.setContent("您的车辆 " + josnToObject.getCarName() + "已被系统管理员移除联盟车源。原因：" + josnToObject.getExpulsionReason() + "。");
                }
            } else {
                sysTypeModel.setContent(responseModel.getResultList().get(0).getContent());
            }
            sysTypeModel.setTime(responseModel.getResultList().get(0).getCreateTime());
            SCApplication.getApplication().getPreferenceConfig().setConfig(sysTypeModel);
        } else if (msgType == SCAppConfig.MESSAGE_TYPE_SUB) {
            SCMessageSubTypeModel subTypeModel = new SCMessageSubTypeModel();
            subTypeModel.setContent(responseModel.getResultList().get(0).getTitle());
            subTypeModel.setTime(responseModel.getResultList().get(0).getCreateTime());
            SCApplication.getApplication().getPreferenceConfig().setConfig(subTypeModel);
        } else if (msgType == SCAppConfig.MESSAGE_TYPE_ORDER) {
            SCMessageOrderTypeModel orderTypeModel = new SCMessageOrderTypeModel();
            orderTypeModel.setContent(responseModel.getResultList().get(0).getTitle());
            orderTypeModel.setTime(responseModel.getResultList().get(0).getCreateTime());
            SCApplication.getApplication().getPreferenceConfig().setConfig(orderTypeModel);
        }
        // Sent after the summary is saved, so the message page redraws with the new text and time.
        SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MESSAGE);
    }

    /**
     * Page 1 replaces the adapter data, and later pages append. isCanLoadMore decides whether the
     * footer keeps offering more.
     */
    private void refreshView(List<SCMessageTypeModel> resultList) {
        if (pageNo == 1) {
            carAdapter.setNewData(resultList);
            carAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            carAdapter.notifyDataChangedAfterLoadMore(resultList, isCanLoadMore);
        }
    }

    /**
     * Shows a fixed tip beside the anchor and returns the window. The tip closes on tap, on an
     * outside touch, or after 2 seconds, whichever comes first.
     */
    public PopupWindow showTipPopupWindow(final View v, final View.OnClickListener onClickListener) {

        final View contenView = LayoutInflater.from(v.getContext()).inflate(R.layout.sc_layout_popu_tip, null);
        ((TextView) contenView.findViewById(R.id.tip_text)).setText("下架车辆再次编辑即可发布到联盟中");
        // Measuring with unspecified size gives the content a size before it is shown, which the
        // position calculation below relies on.
        contenView.measure(0, 0);
        // The constructor sets it focusable, but setFocusable(false) further down takes effect
        // before showing.
        final PopupWindow popupWindow = new PopupWindow(contenView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // Dismisses first, then forwards the click to the caller's listener.
        contenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });

        // The Handler is bound to the calling thread's looper, here the UI thread, so dismissal
        // runs there after 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);

        // Runs once after the popup content is laid out, then removes itself, so the arrow is
        // adjusted only on the first layout pass.
        contenView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, contenView, v);
                contenView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // A background drawable is set so that outside touches can dismiss the window on Android
        // versions that need one.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置可触摸
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        // 设置能触摸popWindow内容view，同时不影响popwindow以外的区域的触摸事件
        // 实现这个是为了处理：当popwindow处于show状态的时候
        // 不会影响到popwindow之外的区域的触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //计算弹出框的位置，使其显示在锚点视图旁边
        int[] location = SCScreenUtils.calculatePopWindowPos(v, contenView, true);

        // TOP|START gravity makes the offsets absolute window coordinates, shifted 5 px right of
        // the computed x.
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0] + 5, location[1]);
        return popupWindow;

    }

    //调整箭头的位置
    private void autoAdjustArrowPos(PopupWindow popupWindow, View contenView, View anchorView) {
        // Only the down arrow is changed below; the up arrow is just looked up.
        View upArrow = contenView.findViewById(R.id.up_arrow);
        View downArrow = contenView.findViewById(R.id.down_arrow);

        int[] location = new int[2];
        contenView.getLocationOnScreen(location);
        int left = location[0];

        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0];

        // The down arrow's left margin is set to a fixed 20 by changing its existing layout params
        // in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
        layoutParams.leftMargin = 20;
    }
}
