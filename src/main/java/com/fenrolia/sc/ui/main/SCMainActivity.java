/*
 * Hosts the app's four-tab main screen (home, work, messages, mine) in a FragmentTabHost and sends
 * incoming intents on to other pages. doCreate reads push extras and a "queryString" link.
 * commonJump turns that link into a web page, a member page, a React Native screen or a class
 * launched through CommonActivity, and initView opens the push target once the tabs exist. The
 * activity is the listener for its own API calls: onSuccess updates the message badge, stock alert
 * thresholds, user and member info, and the update dialog, and onPageRefresh issues those calls
 * again when this activity is notified as the PAGE_MAIN observer. Jump methods set the fields tab
 * and unionType, onResume uses them, and onPause resets them.
 */
package com.fenrolia.sc.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCBannerUrlConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.helper.MainHelper;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCMessageCarTypeModel;
import com.fenrolia.sc.model.SCMessageResponse;
import com.fenrolia.sc.model.SCMessageSysTypeModel;
import com.fenrolia.sc.model.SCMessageUnionTypeModel;
import com.fenrolia.sc.model.SCStockAlertModel;
import com.fenrolia.sc.model.SCUpdateResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.WorkFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.home.SCHome2Fragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.message.SCMessageFragment;
import com.fenrolia.sc.ui.my.SCMyFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SCMainActivity extends BaseActivity implements SCResponseListener, SCCacheResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Fully qualified class name from the "jpush" extra; a non-empty value sets
     * bJumpMessageCenter, and initView loads it with Class.forName.
     */
    private String sJumpClass;

    public static final String TAB_HOME = "TAB_HOME";
    public static final String TAB_COMPANY = "TAB_COMPANY";
    public static final String TAB_MESSAGE = "TAB_MESSAGE";
    public static final String TAB_UNION = "TAB_UNION";
    public static final String TAB_MINE = "TAB_MINE";

    /**
     * Evaluates to 1001 and is matched only in onRequestPermissionsResult.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE_FOR_INSTALL = 1000 + 1;

    /**
     * The four arrays are parallel: index i in tabs, tabText, tabImage and fragments describes the
     * same tab, so they must keep equal length and order. Index 1 (work) and index 2 (messages)
     * get the custom click handlers in initView, and index 2 owns the dot views. TAB_UNION is not
     * one of the tabs.
     */
    private static final String[] tabs = new String[]{
            TAB_HOME, TAB_COMPANY, TAB_MESSAGE, TAB_MINE
    };

    private static final String[] tabText = new String[]{
            "首页", "工作台", "消息", "我的"
    };

    private static final Integer[] tabImage = new Integer[]{
            R.drawable.sc_tab_home_selector, R.drawable.sc_work_source_selector, R.drawable.sc_tab_message_selector, R.drawable.sc_tab_my_selector
    };

    private static final Class[] fragments = new Class[]{
            SCHome2Fragment.class, WorkFragment.class, SCMessageFragment.class, SCMyFragment.class
    };

    private FragmentTabHost fragmentTabHost;
    /**
     * True only between onResume and onPause; dispatchTouchEvent drops every touch while it is
     * false.
     */
    private boolean isEnableTouch;

    public static String currentTab = TAB_HOME;

    /**
     * Pending tab request: when tab is 2, onResume switches to tab 2 and broadcasts unionType.
     * onPause sets both back to 0, so a request only survives if it is set while this screen is
     * already paused.
     */
    private int tab = 0;
    private int unionType = 0;

    /**
     * The action that MessageReceiver accepts; KEY_MESSAGE and KEY_EXTRAS match the extra names it
     * reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Push target parameters: doCreate fills them according to msgType, and initView copies them
     * into the launch bundle. A field that its msgType branch does not read stays null.
     */
    private boolean bJumpMessageCenter;
    private Integer msgType;
    private Integer bizType;
    private Long bizId;
    private Long merchantId;
    private String orderNo;
    private Integer orderType;
    private boolean fromMsg;

    /**
     * Bound only while the indicator for position 2 is built, so showMessageDot depends on
     * initView having run.
     */
    ImageView ivDot;
    TextView tvDot;

    /**
     * Set by initMessageData and returned by getMessageDot.
     */
    boolean isShowOrderTip = false;
    /**
     * One-shot keyword handoff: jumpSource stores key and raises isSearch, and getSearchKey hands
     * the key out once, then lowers the flag.
     */
    private String key;
    private boolean isSearch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        setSwipeBackEnable(false);

        //设置当前布局
        setContentView(R.layout.sc_act_main);
        setStatusBar();
        setAndroidNativeLightStatusBar(true);

        // Push extras are only stored here for initView to use later, while a queryString is acted
        // on right away.
        Intent intent = getIntent();
        if (intent != null) {
            sJumpClass = intent.getStringExtra("jpush");
            // A missing or empty "jpush" extra leaves bJumpMessageCenter false, and initView then
            // launches nothing.
            bJumpMessageCenter = !TextUtils.isEmpty(sJumpClass);

            // getIntExtra yields 0 when the extra is absent, and the value is boxed into the
            // Integer field. Types 2 and 3 need no extras. Type 1 reads carId, plus merchantId for
            // bizType 2 or 3. Type 4 reads subId and fromMsg, and type 5 reads the order fields.
            msgType = intent.getIntExtra("msgType", 0);
            if (msgType == 2 || msgType == 3) {
                //这两种消息类型无需读取额外参数
            } else if (msgType == 1) {
                bizType = intent.getIntExtra("bizType", 0);
                if (bizType == 1) {
                    bizId = intent.getLongExtra("carId", 0L);
                } else if (bizType == 2 || bizType == 3) {
                    bizId = intent.getLongExtra("carId", 0L);
                    merchantId = intent.getLongExtra("merchantId", 0L);
                } else if (bizType == 5) {
                    bizId = intent.getLongExtra("carId", 0L);
                }
            } else if (msgType == 4) {
                bizType = intent.getIntExtra("bizType", 0);
                bizId = intent.getLongExtra("subId", 0L);
                // Defaults to true when the sender did not set the flag.
                fromMsg = intent.getBooleanExtra("fromMsg", true);
            } else if (msgType == 5) {
                // Defaults to order type 1 when the extra is missing.
                orderType = intent.getIntExtra("orderType", 1);
                orderNo = intent.getStringExtra("orderNo");
            }

            String queryString = intent.getStringExtra("queryString");
            Log.e("queryString", "main--"+queryString);
            if (!TextUtils.isEmpty(queryString)) {
                // Runs during doCreate, before initView builds the tabs, so the target page is
                // launched on top of a main screen that is still being set up.
                commonJump(queryString);
            }

        }

        // Makes this activity the PAGE_MAIN observer, which is how onPageRefresh gets called.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only queryString is handled for a new intent; push extras such as "jpush" or "msgType"
        // on it are not read, and the fields from doCreate stay as they were.
        super.onNewIntent(intent);
        String queryString = intent.getStringExtra("queryString");
        Log.e("queryString", "onNewIntent--"+queryString);
        if (!TextUtils.isEmpty(queryString)) {
            commonJump(queryString);
        }

    }

    private void commonJump(String queryString){
        // Parses the query into string pairs and looks up the key "app:" + pageType. For example,
        // pageType=courseDetail gives "app:courseDetail". A null result from appUrl means the page
        // is unknown, and nothing happens.
        Map<String, String> stringMap = SCBannerUrlConfig.URLRequestString2(queryString);
        String pageType = "app:" + stringMap.get("pageType");
        String url = SCBannerUrlConfig.appUrl(pageType);
        if (url != null) {
            // The order of the checks matters: an exact "agent" first, then member substrings,
            // then an exact "rn", and anything else is taken as a class name.
            if (url.equals("agent")) {
                brokerWeb();
            } else if (url.contains("membervipbuy") || url.contains("membervipintroduce")) {
                jumpToMember(SCMainActivity.this, url, pageType);
            } else if (url.equals("rn")) {
                //到达Rn
                HashMap<String, String> map = new HashMap<>();
                // The first matching substring wins: courseDetail gives "1014", lecturerDetail
                // "1016", courseVideoPlay "1017", and none of them gives an empty string.
                String s = pageType.contains("courseDetail") ? "1014" : (pageType.contains("lecturerDetail") ? "1016" : (pageType.contains("courseVideoPlay") ? "1017" : ""));
                map.put("typepage", s);
                // Every query parameter is copied after typepage, so a "typepage" parameter in the
                // query replaces the value chosen above.
                for (String key : stringMap.keySet()) {
                    map.put(key, stringMap.get(key));
                }

                Intent intent = new Intent(this, MyReactActivity.class);
                intent.putExtra("paramsMap", map);

                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                try {
                    // The looked-up value is used as a fully qualified class name; if the class
                    // cannot be found, the exception is only printed and no page opens.
                    Class<?> pageClass = Class.forName(url);
                    Bundle bundle = new Bundle();
                    //参数
                    Map<String, Long> requestMap = SCBannerUrlConfig.URLRequest2(queryString);
                    for (String key : requestMap.keySet()) {
                        long number = requestMap.get(key);
                        bundle.putLong(key, number);
                    }
                    // carFrom tells the detail page where the car came from; unionCarDetail is
                    // checked before stockCarDetail.
                    if (pageType.contains("unionCarDetail")) {
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                    } else if (pageType.contains("stockCarDetail")) {
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                    }
                    LaunchBody.Builder builder = new LaunchBody.Builder(this, pageClass);
                    builder.bundle(bundle);
                    builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                    CommonActivity.launch(builder);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void brokerWeb() {
        // A frozen broker account only sees a toast, and no page opens.
        if (SCUserInfoConfig.isBrokerFreeze()) {
            ToastShowUtils.showTipToast("账户冻结中，您无法进入");
            return;
        }
        // Office-union users get the recruit URL and all others the apply URL; SCWebViewFragment
        // reads it from the "url" key.
        String url = SCUserInfoConfig.isOfficeUnion() ? SCAppConfig.URL_BROKER_RECRUIT : SCAppConfig.URL_BROKER_APPLY;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startFragment(SCMainActivity.this, SCWebViewFragment.class, bundle);
    }

    private void jumpToMember(Activity activity, String url, String pageType) {
        // membervipbuy is checked first, so a url containing both markers opens the annual-fee
        // page with no arguments.
        if (url.contains("membervipbuy")) {
            startFragment(activity, SCMemberPayAnnualFeeFragment.class, null);
        } else if (url.contains("membervipintroduce")) {
            Bundle bundle = new Bundle();
            // The parameters are parsed from pageType, not from the full query, and each non-null
            // value is narrowed to an int with intValue.
            Map<String, Long> requestMap = SCBannerUrlConfig.URLRequest(pageType);
            for (String key : requestMap.keySet()) {
                Long number = requestMap.get(key);
                if (number != null) {
                    bundle.putInt(key, number.intValue());
                }
            }
            startFragment(activity, SCMemberLevelFragment.class, bundle);
        }
    }

    /**
     * Builds a LaunchBody for the fragment class and lets CommonActivity host it in SINGLE_TOP
     * mode; a null bundle means the fragment gets no arguments.
     */
    public void startFragment(Activity activity, Class<? extends BaseActivityFragment> clazz, Bundle mBundle) {
        LaunchBody.Builder builder = new LaunchBody.Builder(activity, clazz);
        if (mBundle != null) {
            builder.bundle(mBundle);
        }
        builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
        CommonActivity.launch(builder);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the two must stay paired.
        registerMessageReceiver();
        //绑定fragment
        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Lets tab indicator content, such as the message dot, draw outside its own bounds.
        fragmentTabHost.setClipChildren(false);
        // setup must come before any addTab; fragments are placed in R.id.maincontent.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.maincontent);

        // Tab position follows array order, and the hard-coded indices used elsewhere (0 home, 1
        // work, 2 messages) depend on it.
        for (int i = 0; i < tabs.length; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(tabs[i]).setIndicator(this.getIndicatorView(i));
            fragmentTabHost.addTab(tabSpec, fragments[i], null);
        }
        SCUpdatePageBroadCastReceiver.registerPageRefreshBroadcast(this);
        // The answer comes back through onSuccess or onFail under the url_get_update tag.
        SCApiManager.instance().getUpdate(this, this, false);

        // A logged-in user gets user info and message counts for their id, and stock alerts only
        // when a merchant id is present. A logged-out user only gets message counts, requested
        // with id 0.
        if (SCUserInfoConfig.isLogin()) {
            SCApiManager.instance().getUserInfo(this, this);
            SCApiManager.instance().getMessage(this, null, SCUserInfoConfig.getUserinfo().getUserId(), this);
            if (SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
                SCApiManager.instance().getStockAlert(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
            }

        } else {
            // 未登录获取消息
            SCApiManager.instance().getMessage(this, null, 0L, this);
        }

        if (bJumpMessageCenter) {
            try {
                // Any exception while building or launching, such as an unknown class name, is
                // printed and the push launch is skipped.
                Class<?> pageClass = Class.forName(sJumpClass);
                LaunchBody.Builder builder = new LaunchBody.Builder(this, pageClass);
                Bundle bundle = new Bundle();

                // Mirrors the branches in doCreate. msgType 1 with bizType 5 also sets myCar, and
                // msgType 2, 3 or any other value passes msgType itself to the target.
                if (1 == msgType) {
                    if (1 == bizType) {
                        bundle.putLong("carId", bizId);
                    } else if (2 == bizType || 3 == bizType) {
                        bundle.putLong("carId", bizId);
                        bundle.putLong("merchantId", merchantId);
                    } else if (5 == bizType) {
                        bundle.putLong("carId", bizId);
                        bundle.putBoolean("myCar", true);
                    }

                } else if (4 == msgType) {
                    bundle.putLong("subId", bizId);
                    bundle.putBoolean("fromMsg", fromMsg);

                } else if (5 == msgType) {
                    bundle.putInt("orderType", orderType);
                    bundle.putString("orderNo", orderNo);
                } else {
                    //其它
                    bundle.putInt("msgType", msgType);
                }

                builder.bundle(bundle);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Replacing the tab view's click listener takes over TabWidget's own handling, so tab 1 is
        // only selected after the login check calls back, and a refresh of the work page follows.
        fragmentTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(v -> SCLoginWrapHelper.checkLogin(SCMainActivity.this, true, (code, a, bundle) -> {
            fragmentTabHost.setCurrentTab(1);
            //工作台发起页面刷新
            SCUpdatePageBroadCastReceiver.refreshPage(SCMainActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);
        }));
        //点击消息
        fragmentTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(v -> SCLoginWrapHelper.checkLogin(SCMainActivity.this, true, (code, a, bundle) -> {
            // Same gate for the messages tab; after login it switches to tab 2 and broadcasts a
            // PAGE_UNION_LIST refresh.
            fragmentTabHost.setCurrentTab(2);
            SCUpdatePageBroadCastReceiver.refreshPage(SCMainActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST);
        }));
    }

    private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordering for ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    private View getIndicatorView(int position) {
        // Inflates one indicator and fills its icon and label from the arrays at position.
        View view = View.inflate(this, R.layout.sc_tab_item, null);
        ImageView ivTabItem = (ImageView) view.findViewById(R.id.ivTabItem);
        TextView tvTabItem = (TextView) view.findViewById(R.id.tvTabItem);
        // Only the messages tab keeps references to its dot views in fields.
        if (position == 2) {
            tvDot = (TextView) view.findViewById(R.id.tvDot);
            ivDot = (ImageView) view.findViewById(R.id.ivDot);
        }
        ivTabItem.setImageResource(tabImage[position]);
        tvTabItem.setText(tabText[position]);
        return view;
    }


    /**
     * 消息红点
     */
    public void showMessageDot(int number) {
        // -1 hides both views, 0 shows the plain dot, and a positive count shows the number text,
        // capped as "99+". For example, 7 shows "7" and 150 shows "99+".
        if (number == -1) {
            //无消息
            tvDot.setVisibility(View.INVISIBLE);
            ivDot.setVisibility(View.INVISIBLE);
        } else if (number == 0) {
            //不显示数字，显示小红点
            tvDot.setVisibility(View.INVISIBLE);
            ivDot.setVisibility(View.VISIBLE);
        } else {
            tvDot.setVisibility(View.VISIBLE);
            ivDot.setVisibility(View.INVISIBLE);
            if (number > 99) {
                tvDot.setText("99+");
            } else {
                tvDot.setText(String.valueOf(number));
            }
        }
    }

    /**
     * Returns the order-tip flag from initMessageData, not whether the dot is visible.
     */
    public boolean getMessageDot() {
        return isShowOrderTip;
    }

    public void jumpHome() {
        fragmentTabHost.setCurrentTab(0);
    }

    /**
     * Only records the request; the switch to tab 2 happens at the next onResume.
     */
    public void jumpUnion() {
        tab = 2;
    }

    /**
     * Acts at once: it broadcasts unionType 2 to PAGE_UION_MAIN, then switches to tab 2. tab and
     * unionType stay set until onPause clears them.
     */
    public void jumpMyUnion() {
        tab = 2;
        unionType = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("unionType", unionType);
        SCUpdatePageBroadCastReceiver.refreshPage(this, SCUpdatePageBroadCastReceiver.PageType.PAGE_UION_MAIN, bundle);
        fragmentTabHost.setCurrentTab(tab);
    }

    /**
     * Same deferred request as jumpUnion, with unionType 0 sent on resume.
     */
    public void jumpUnion2() {
        tab = 2;
        unionType = 0;
    }


    /**
     * Deferred request with unionType 2, unlike jumpMyUnion, which switches immediately.
     */
    public void jumpUnion3() {
        tab = 2;
        unionType = 2;
    }

    /**
     * Switches to the work tab and leaves the keyword for getSearchKey to collect.
     */
    public void jumpSource(String k) {
        fragmentTabHost.setCurrentTab(1);
        isSearch = true;
        key = k;
    }

    public String getSearchKey() {
        // Returns the key only on the first call after jumpSource. For example, after
        // jumpSource("abc") the first call gives "abc" and the next gives null.
        if (isSearch == false) {
            key = null;
        }
        isSearch = false;
        return key;
    }

    public void jumpToSourceWithKeyWord() {
        fragmentTabHost.setCurrentTab(1);
    }

    public void finishTopActivity(boolean isOpenExitTransition) {
        // Unwinds the application's activity stack down to a main screen; it does nothing if the
        // stack is empty or an SCMainActivity is already on top.
        Stack<Activity> stack = SCApplication.getApplication().getActivityStackManager().getActivityStack();
        if (stack == null || stack.isEmpty()) {
            return;
        }
        if (SCApplication.getApplication().getActivityStackManager().topActivity() instanceof SCMainActivity) {
            return;
        }
        while (true) {
            // Each popped activity is finished, and it is given the exit transition flag when it
            // is a BaseActivity and isOpenExitTransition is true.
            Activity activity = stack.pop();
            if (activity == null) {
                break;
            }
            // A popped SCMainActivity is pushed back and ends the loop, provided this instance is
            // no longer in the stack; otherwise it is finished like the others and popping goes
            // on.
            if (activity instanceof SCMainActivity) {
                if (!stack.contains(SCMainActivity.this)) {
                    SCApplication.getApplication().getActivityStackManager().pushActivity(activity);
                    break;
                }
            }
            if (activity instanceof BaseActivity && isOpenExitTransition) {
                ((BaseActivity) activity).setOpenExitTransition(true);
            }
            activity.finish();
        }

    }

    /**
     * 1 means the next back press shows the toast, and 3 means a back press within 1000 ms exits;
     * a Timer thread sets the value back to 1.
     */
    private int isFirstBack = 1;

    @Override
    public void onBackPressed() {
        // SCBackHandlerHelper gets the back press first, and the double-press exit runs only when
        // it returns false.
        if (!SCBackHandlerHelper.handleBackPress(this)) {
            if (isFirstBack == 1) {
                ToastShowUtils.showTextToast("再按一次退出");
                isFirstBack = 3;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isFirstBack = 1;
                    }
                }, 1000);
            } else if (isFirstBack == 3) {
                finish();
                // Ends the process after finishing, not just the activity.
                System.exit(0);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in registerMessageReceiver from initView.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Stores the latest pushed message for its msgType, with the local time, as a model in
     * preferences, then always broadcasts a PAGE_MESSAGE refresh, even when extras do not parse to
     * an object.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                JSONObject jsonObject = JSONObject.parseObject(extras);
                if (jsonObject != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = sdf.format(new Date());
                    // msgType is read as a string: "1" car, "2" union, "3" system; any other value
                    // stores nothing.
                    String msgType = jsonObject.getString("msgType");
                    if ("1".equals(msgType)) {
                        //车辆信息
                        SCMessageCarTypeModel messageCarTypeModel = new SCMessageCarTypeModel();
                        messageCarTypeModel.setContent(message);
                        messageCarTypeModel.setTime(time);
                        SCApplication.getApplication().getPreferenceConfig().setConfig(messageCarTypeModel);
                    } else if ("2".equals(msgType)) {
                        SCMessageUnionTypeModel messageUnionTypeModel = new SCMessageUnionTypeModel();
                        messageUnionTypeModel.setContent(message);
                        messageUnionTypeModel.setTime(time);
                        SCApplication.getApplication().getPreferenceConfig().setConfig(messageUnionTypeModel);
                    } else if ("3".equals(msgType)) {
                        //系统消息
                        SCMessageSysTypeModel messageSysTypeModel = new SCMessageSysTypeModel();
                        messageSysTypeModel.setContent(message);
                        messageSysTypeModel.setTime(time);
                        SCApplication.getApplication().getPreferenceConfig().setConfig(messageSysTypeModel);
                    }

                }
                SCUpdatePageBroadCastReceiver.refreshPage(context, SCUpdatePageBroadCastReceiver.PageType.PAGE_MESSAGE);
            }
        }
    }

    /**
     * Treats a missing count as 0 so that counts can be added up.
     */
    private static int countOf(Integer value) {
        return value == null ? 0 : value;
    }

    private void initMessageData(SCMessageResponse data) {
        // 系统消息、悬赏消息或合约订单数量不为0时显示数字；仅车辆信息或订阅消息不为0时显示小红点；否则不显示
        isShowOrderTip = false;
        int showTag = -1; // -1：不显示  0：显示小红点   1：显示数字
        if (data.getSysMsgCount() != null && data.getSysMsgCount() != 0) {
            showTag = 1;
        }
        if (data.getCarInfoMsgCount() != null && data.getCarInfoMsgCount() != 0) {
            if (showTag == -1) {
                showTag = 0;
            }
        }
        if (data.getCarSubCount() != null && data.getCarSubCount() != 0) {
            if (showTag == -1) {
                showTag = 0;
            }
        }
        if (data.getUnionMsgCount() != null && data.getUnionMsgCount() != 0) {
            if (showTag == -1 || showTag == 0) {
                showTag = 1;
            }
        }
        // isShowOrderTip ends up true when the contract order count is null or 0, and false
        // otherwise.
        if (data.getContractOrderCount() != null && data.getContractOrderCount() != 0) {
            if (showTag == -1 || showTag == 0) {
                showTag = 1;
            }
        } else {
            //显示订单提醒
            isShowOrderTip = true;
        }

        if (showTag == -1) {
            showMessageDot(-1);
        } else if (showTag == 0) {
            showMessageDot(0);
        } else {
            // The car counts never add to the number. The launcher badge is only updated in this
            // numeric branch, so a dot or hidden state leaves the badge as it was.
            int count = countOf(data.getSysMsgCount()) + countOf(data.getUnionMsgCount()) + countOf(data.getContractOrderCount());
            showMessageDot(count);
            ShortcutBadger.applyCount(this, count);
        }

    }

    @Override
    public void onSuccess(int tag, BaseResponseModel data) {
        // The tag is the string resource id of the request, so each case handles one endpoint;
        // tags with no case, such as the merchant detail response, are ignored.
        switch (tag) {
            case R.string.url_get_update:
                //检测更新信息
                SCUpdateResponse response = (SCUpdateResponse) data.getData();
                version(response);
                break;
            case R.string.url_get_message:
                SCMessageResponse messageResponse = (SCMessageResponse) data.getData();
                if (messageResponse != null) {
                    initMessageData(messageResponse);
                }
                // The work page is refreshed even when the message data is null.
                SCUpdatePageBroadCastReceiver.refreshPage(SCMainActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);
                break;
            case R.string.url_get_stock_alert:
                SCStockAlertModel stockAlertModel = (SCStockAlertModel) data.getData();
                // The defaults of 30 and 60 are kept unless the model has both thresholds.
                int yellow = 30, red = 60;
                if (stockAlertModel != null && stockAlertModel.getYellowAlert() != null && stockAlertModel.getRedAlert() != null) {
                    yellow = stockAlertModel.getYellowAlert();
                    red = stockAlertModel.getRedAlert();
                }
                if (SCUserInfoConfig.getUserinfo() != null) {
                    // Written only when user info is present, under keys built from the user and
                    // merchant ids plus the "alermYellow" or "alermRed" suffix.
                    SCApplication.getApplication().getPreferenceConfig().setInt(SCUserInfoConfig.getUserinfo().getUserId() + SCUserInfoConfig.getUserinfo().getMerchantId() + "alermYellow", yellow);
                    SCApplication.getApplication().getPreferenceConfig().setInt(SCUserInfoConfig.getUserinfo().getUserId() + SCUserInfoConfig.getUserinfo().getMerchantId() + "alermRed", red);
                }
                break;

            case R.string.url_get_userinfo:
                SCUserInfoResponse userInfo = (SCUserInfoResponse) data.getData();
                // Saves the user first, because the member request and its callbacks read the
                // saved user through SCUserInfoConfig.
                SCUserInfoConfig.saveUserinfo(userInfo);
                // 获取并保存会员等级信息
                SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener() {
                    @Override
                    public void onSuccess(int tag, BaseResponseModel data) {
                        SCMerchantMemberResponse response = (SCMerchantMemberResponse) data.getData();
                        // A null response or a failure sets member class 10, and only a successful
                        // call refreshes the three pages.
                        if (response != null) {
                            SCUserInfoConfig.getUserinfo().setMemberClass(response.getMemberClass());
                            if (response.getExpireTime() != null) {
                                SCUserInfoConfig.getUserinfo().setExpireTime(response.getExpireTime());
                            }
                        } else {
                            SCUserInfoConfig.getUserinfo().setMemberClass(10);
                        }
                        SCUpdatePageBroadCastReceiver.refreshPage(SCMainActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
                        SCUpdatePageBroadCastReceiver.refreshPage(SCMainActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
                        SCUpdatePageBroadCastReceiver.refreshPage(SCMainActivity.this, SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);

                    }

                    @Override
                    public void onFail(int tag, String errorCode, String errorMsg) {
                        SCUserInfoConfig.getUserinfo().setMemberClass(10);
                    }
                });
                break;
        }
    }

    /**
     * Cached responses are ignored; only live results in onSuccess update the screen.
     */
    @Override
    public void onLoadCache(int tag, BaseResponseModel data) {

    }

    @Override
    public void onFail(int tag, String errorCode, String errorMsg) {
        // Failures are only logged, and the screen state is left as it was.
        switch (tag) {
            case R.string.url_get_update:
                //检测更新信息
                LogUtils.e("get_update_info_failed");
                break;
            case R.string.url_get_car_brand_list:
                LogUtils.e("get_car_brand_failed");
                break;
            case R.string.url_get_message:
                LogUtils.e("get_msg_count_failed");
                break;
            case R.string.url_get_userinfo:
                LogUtils.e("get_user_info_failed");
                break;
            case R.string.url_get_stock_alert:
                LogUtils.e("get_car_alerm_failed");
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears any pending tab request, so one set while this screen is visible is dropped here.
        tab = 0;
        unionType = 0;
        MobclickAgent.onPause(this);
        isEnableTouch = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applies a request left by jumpUnion, jumpUnion2 or jumpUnion3 while this screen was
        // paused.
        if (tab == 2) {
            fragmentTabHost.setCurrentTab(tab);
            Bundle bundle = new Bundle();
            bundle.putInt("unionType", unionType);
            SCUpdatePageBroadCastReceiver.refreshPage(this, SCUpdatePageBroadCastReceiver.PageType.PAGE_UION_MAIN, bundle);
        }
        MobclickAgent.onResume(this);
        isEnableTouch = true;
        // Analytics setup through MainHelper runs on every resume, but only after the stored
        // "showPrivacyPolicy" flag is true.
        if (SCApplication.getApplication().getPreferenceConfig().getBoolean("showPrivacyPolicy", false)) {
            MainHelper.INSTANCE.initUMSDK(getCurrContext());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops the whole touch event while the activity is not resumed.
        return isEnableTouch ? super.dispatchTouchEvent(ev) : false;
    }

    private void version(SCUpdateResponse mVersionMsg) {
        // Version strings become integers by removing the dots, for example "2.4.0" to 240, and
        // are compared with SCAppConfig.getVersion().
        if (mVersionMsg != null && mVersionMsg.getVersion() != null) {
            //版本的比较
            int newVersionCode = Integer.parseInt(mVersionMsg.getVersion().replace(".", ""));
            if (SCAppConfig.getVersion() < newVersionCode) {
                if (1 == mVersionMsg.getFocreUpdate()) {//强制更新
                    //弹出更新对话框
                    DialogUtil.getUpdateDialog(this, mVersionMsg, 1, getExternalCacheDir().getAbsolutePath());
                } else {
                    //需要根据是否有强制更新最大版本，来判断
                    if (mVersionMsg.getMaxFocrceUpdate() != null) {
                        // Example: current 230, new "2.4.0" and max forced "2.3.5" give 230 < 235,
                        // so the dialog opens in mode 1. With a max forced version of "2.2.0", it
                        // opens in mode 0.
                        int maxNewVersionCode = Integer.parseInt(mVersionMsg.getMaxFocrceUpdate().replace(".", ""));
                        if (SCAppConfig.getVersion() < maxNewVersionCode) {
                            //弹出强制更新框
                            DialogUtil.getUpdateDialog(this, mVersionMsg, 1, getExternalCacheDir().getAbsolutePath());
                        } else {
                            DialogUtil.getUpdateDialog(this, mVersionMsg, 0, getExternalCacheDir().getAbsolutePath());
                        }
                    } else {
                        DialogUtil.getUpdateDialog(this, mVersionMsg, 0, getExternalCacheDir().getAbsolutePath());
                    }

                }

            }

        }
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // Issues the same requests as initView, plus merchant detail; the user info call is posted
        // 500 ms after the others.
        if (SCUserInfoConfig.isLogin()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SCApiManager.instance().getUserInfo(SCMainActivity.this, SCMainActivity.this);
                }
            }, 500);
            SCApiManager.instance().getMessage(this, null, SCUserInfoConfig.getUserinfo().getUserId(), SCMainActivity.this);
            if (SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
                SCApiManager.instance().getStockAlert(SCMainActivity.this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
                SCApiManager.instance().getMerchantDetail(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(), SCMainActivity.this);
            }
        } else {
            // 未登录获取消息
            SCApiManager.instance().getMessage(this, null, 0L, this);
        }

    }


    private void setStatusBar() {
        // On API 21 and above, the window draws its own transparent status bar background.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏的颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        // true gives dark status bar icons and a layout under the bar; false drops the light flag
        // and keeps a stable layout. This class only passes true.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1001 is looked at; results for other codes are ignored.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_INSTALL) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(SCMainActivity.this, permissions[i]);
                }
            }
        }

    }
}
