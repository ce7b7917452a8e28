/*
 * Runs a stock-clearance sale screen with three states (not started, warm-up, on sale), chosen
 * from the main API response that initView requests together with a protocol check. Every network
 * reply returns through onSuccess or onFail, keyed by the request's string-resource action id, so
 * each step is driven by those callbacks. When the sale is on, a countdown starts and the car list
 * loads into the adapter; pull-to-refresh reloads page 1, and a finished countdown re-requests the
 * main data. cleanerMainModel is shared state: list requests, item clicks and panic buys read its
 * activity id, so it must be loaded first. If the protocol check returns 0, a protocol dialog
 * opens, and declining it or failing to sign it finishes the activity.
 */
package com.fenrolia.sc.ui.stockcleaner;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCleanerMainModel;
import com.fenrolia.sc.model.SCCleanerOnCarListResponse;
import com.fenrolia.sc.model.SCCleanerOnCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCCleanerProtocolDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCCleanerRuleDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPanicBuyingDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.stockcleaner.adapter.SCCleanerCarAdapter;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerCarDetailFragment;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerCarSelectListFragment;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerMyFragment;
import com.fenrolia.sc.ui.stockcleaner.car.SCLeaveMessageFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCCleanerCountDownUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.ptr.SCPtrClassicDefaultHeader;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存清理
 */

public class SCStockCleanerMainFragment extends BaseActivityFragment implements SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    @BindView(R.id.vRoot)
    View vRoot;//根布局
    /**
     * onSuccess makes exactly one of vCleanerOff, vCleanerWait and vCleanerOn visible, according
     * to the activity status in the main response.
     */
    @BindView(R.id.vCleanerOff)
    View vCleanerOff;//尚未开启
    @BindView(R.id.vCleanerWait)
    View vCleanerWait;//抢购预热
    @BindView(R.id.vCleanerOn)
    View vCleanerOn;//抢购中
    @BindView(R.id.ivCleanerRule)
    ImageView ivCleanerRule;//规则按钮

    /**
     * Both countdown containers reuse the same child ids (tvDay, tvHour, tvMinute, tvSecond), so
     * initView looks the text views up inside each container rather than through the fragment.
     */
    @BindView(R.id.vOnCountDown)
    View vOnCountDown;// 抢购中状态倒计时
    @BindView(R.id.vWaitCountdown)
    View vWaitCountdown;//抢购预热状态倒计时
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.ivMenuOperator)
    ImageView ivMenuOperator;//底部菜单
    @BindView(R.id.ivCleanerTitle)
    ImageView ivCleanerTitle;//标题
    @BindView(R.id.rlAppBarHead)
    View rlAppBarHead;//全局应用头
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;//App Bar布局
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;//折叠布局
    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded, so the pull gesture
     * does not compete with collapsing the header.
     */
    @BindView(R.id.refreshView)
    SCPtrFrameLayout refreshView;//下拉刷新
    @BindView(R.id.rvCleanerCar)
    RecyclerView rvCleanerCar;



    /**
     * Created once in openProtocol and reused on later opens. The protocol-sign callbacks in
     * onSuccess and onFail dismiss it.
     */
    private SCCleanerProtocolDialogFragment protocolDlg;//入驻协议
    private SCCleanerRuleDialogFragment ruleDialog;//规则
    /**
     * Derived from the app bar offset and applied to both the rule icon and the title image.
     */
    private int alpha;//透明度
    private TextView onDay,onHour,onMinute,onSecond;//进行中倒计时
    private TextView waitDay,waitHour,waitMinute,waitSecond;//预热中倒计时
    /**
     * At most one countdown is held at a time. setCountdown replaces it, while its finish callback
     * and onDestroy cancel and clear it.
     */
    private SCCleanerCountDownUtils countDownUtils;//倒计时
    private SCPopuWindow pwBottomMenu;
    int windowWidth;//屏幕宽度
    private SCCleanerCarAdapter carAdapter; //车源数据适配器
    /**
     * Page 1 tells setRequestResult to replace the adapter data instead of appending.
     * Pull-to-refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Recomputed from the server's paging numbers on each list response and passed to the
     * adapter's load-more state.
     */
    private boolean isCanLoadMore =false;
    /**
     * Remembered when the buy button is tapped, because the panic-buy success branch opens that
     * car's detail page and needs its ids.
     */
    private SCCleanerOnCarModel panicBuyCar;//当前操作的车源
    private List<SCCleanerOnCarModel> carList;
    /**
     * Built lazily by the permission result handler and reused for any later permanent denial.
     */
    SCConfirmDialogFragment confirmDialog;  //确认框.
    /**
     * Shared by onRequestPermissionsResult and the annotated grant/deny callbacks, so they all
     * react to the same permission request.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;
    /**
     * Stays null until the main request succeeds. Item clicks, panic buys and car-list requests
     * read its activity id.
     */
    private SCCleanerMainModel cleanerMainModel;//首页接口数据
    /**
     * Set after the sign request returns, so closing the protocol dialog afterwards does not
     * finish the activity.
     */
    private boolean isProtocolAgree = false;  //是否同意协议
    /**
     * Setup runs in order: status bar, toolbar, refresh observer, pull-to-refresh, app bar
     * listener, list and its listeners, countdown text lookups. The two network requests come
     * last, so every view their responses touch is already wired.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.transparent, 0);
        initToolbar();
        // Registers this fragment for the cleaner-main page type, so onPageRefresh is called for
        // that page.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CLEANER_MAIN,this);
        //初始化刷新控件
        initWJPtrFrameLayout();
        //AppBar监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, down to minus the total scroll range.
                if (verticalOffset == 0) {
                    ivCleanerRule.setAlpha(255);
                    ivCleanerTitle.setAlpha(255);
                } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    ivCleanerRule.setAlpha(0);
                    ivCleanerTitle.setAlpha(0);
                } else {
                    // The image alpha fades one step per pixel scrolled. An offset of -100 gives
                    // 155, and -300 gives -45, which is clamped to 0 so ImageView.setAlpha stays
                    // within 0..255.
                    alpha = 255 - Math.abs(verticalOffset);
                    alpha = alpha < 0 ? 0 : alpha;
                    ivCleanerRule.setAlpha(alpha);
                    ivCleanerTitle.setAlpha(alpha);
                }
                // The listener can fire while the bound view is gone, hence the null check.
                if(refreshView!=null){
                    if (verticalOffset>=0) {
                        refreshView.setEnabled(true);
                    }else {
                        //当偏移小于0时，禁用 刷新控件，以免和滑动时进行冲突
                        refreshView.setEnabled(false);
                    }
                }
            }
        });
       //数据适配 车源列表
        carAdapter = new SCCleanerCarAdapter(getContext(), new ArrayList());
        // Load-more requests from the adapter are routed to onLoadMoreListener.
        carAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    onLoadMoreListener();
            }
        });
        // Turns on adapter load-more, using the shared page size.
        carAdapter.openLoadMore(SCAppConfig.PAGESIZE,true);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCleanerCar.setLayoutManager(manager);
        // Adds a 10 dp transparent gap between car cards.
        rvCleanerCar.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(),10),ResourceUtils.getColor(getContext(),R.color.transparent)));
        rvCleanerCar.setAdapter(carAdapter);
        //车源条目点击事件
        carAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // carId and merchantId come from the tapped row, and activityId from the most
                // recent main response.
                Bundle bundle = new Bundle();
                bundle.putLong("carId", carAdapter.getItem(i).getCleanerCarId());
                bundle.putLong("merchantId", carAdapter.getItem(i).getSellerMerchantId());
                bundle.putLong("activityId",cleanerMainModel.getActivityId());
                startFragment(SCStockCleanerMainFragment.this, SCCleanerCarDetailFragment.class,bundle);
            }
        });
        //listener
        carAdapter.setListener(new SCCleanerCarAdapter.CallListener() {
            @Override
            public void panicBuying(final SCCleanerOnCarModel model) {
                // Stored before the dialog opens, so the success branch for url_cleaner_panic_buy
                // knows which car was bought.
                panicBuyCar = model;
                SCPanicBuyingDialogFragment panicBuyingDialogFragment = new SCPanicBuyingDialogFragment();
                // The dialog shows the car's margin under the key "amount".
                panicBuyingDialogFragment.addValues("amount",model.getMargin());
                panicBuyingDialogFragment.commitAddValues();
                panicBuyingDialogFragment.showAllowingStateLoss(SCStockCleanerMainFragment.this);
                panicBuyingDialogFragment.setConfirmListener(new SCPanicBuyingDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Only confirming sends the buy request, carrying the activity, the user's
                        // merchant and user ids, and the car id. The reply arrives in onSuccess
                        // under url_cleaner_panic_buy.
                        SCApiManager.instance().cleanerCarPanicBuy(SCStockCleanerMainFragment.this, cleanerMainModel.getActivityId(), SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(),model.getCleanerCarId(),SCStockCleanerMainFragment.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void message(SCCleanerOnCarModel model) {
                // The message page receives only the car id.
                Bundle bundle = new Bundle();
                bundle.putLong("carId",model.getCleanerCarId());
                startFragment(SCStockCleanerMainFragment.this, SCLeaveMessageFragment.class,bundle);
            }
        });
        //倒计时控件
        onDay = (TextView) vOnCountDown.findViewById(R.id.tvDay);
        onHour = (TextView) vOnCountDown.findViewById(R.id.tvHour);
        onMinute = (TextView) vOnCountDown.findViewById(R.id.tvMinute);
        onSecond = (TextView) vOnCountDown.findViewById(R.id.tvSecond);
        // Warm-up countdown fields, used by setCountdown when its flag is false.
        waitDay = (TextView) vWaitCountdown.findViewById(R.id.tvDay);
        waitHour = (TextView) vWaitCountdown.findViewById(R.id.tvHour);
        waitMinute = (TextView) vWaitCountdown.findViewById(R.id.tvMinute);
        waitSecond = (TextView) vWaitCountdown.findViewById(R.id.tvSecond);

        //请求接口
        getMainApi(loadingView);
        // The protocol check is sent alongside the main request. Each reply is handled by its own
        // action id, so the two do not depend on each other's order.
        getCheckProtocol();
    }

    /**
     * Returns early when detached. Only an AppCompatActivity host gets the toolbar set as its
     * action bar.
     */
    private void initToolbar(){
        FragmentActivity activity = getActivity();
        if(null == activity){
            return;
        }
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar mToolbar =  (Toolbar) findViewById(R.id.toolbar);
            //联系我们
            findViewById(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog shows the cleaner phone number and a call button label, both
                    // taken from string resources.
                    SCCallDialogFragment callDialog = new SCCallDialogFragment();
                    callDialog.addValues("content", ResourceUtils.getString(getContext(), R.string.cleaner_phone_num));
                    callDialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                    callDialog.commitAddValues();
                    callDialog.showAllowingStateLoss(SCStockCleanerMainFragment.this);
                    callDialog.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // ACTION_DIAL only opens the dialer with the number filled in. The
                            // user still places the call, so no call permission is needed for this
                            // path.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + ResourceUtils.getString(getContext(), R.string.cleaner_phone_num)));
                            // Starts the dialer as a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
            // The title is blanked before the toolbar becomes the action bar, so no text title
            // shows even though title display is enabled next.
            mToolbar.setTitle("");
            appCompatActivity.setSupportActionBar(mToolbar);
            // setSupportActionBar has just run, so getSupportActionBar returns the toolbar-backed
            // bar here.
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout of this fragment's own content.
        return R.layout.sc_fra_cleaner_main;
    }

    @Override
    public int inflateActivityContentView() {
        // Container layout the hosting activity inflates around the fragment.
        return R.layout.sc_fra_empty_container;
    }

    /**
     * 请求首页接口
     * @param loadingView
     */
    private void getMainApi(LayoutLoadingView loadingView){
        // initView passes the real loading view. The countdown's finish callback passes null, so
        // that refresh happens without the loading overlay.
        SCApiManager.instance().getCleanerMain( this, loadingView,this);
    }
    /**
     * 服务协议
     */
    private void getCheckProtocol() {
        // Sends the merchant and user ids with type 2. The reply is handled under
        // url_cleaner_checkProtocol.
        SCApiManager.instance().cleanerCheckProtocol(this, SCUserInfoConfig.getUserinfo().getMerchantId(),SCUserInfoConfig.getUserinfo().getUserId(), 2,this);
    }
    /**
     * 获取车源列表
     */
    private void getCleanerOnCarList(){
        // Requests the page in pageNo with the shared page size. cleanerMainModel must already be
        // loaded, since its activity id is read here.
        SCApiManager.instance().getCleanerOnCarList( this,  cleanerMainModel.getActivityId(), pageNo, SCAppConfig.PAGESIZE, this);
    }
    /**
     * @方法名称 initWJPtrFrameLayout
     * @功能描述 初始化刷新控件
     */
    private void initWJPtrFrameLayout(){
        // Wires pull-to-refresh to reload the car list from the first page.
        refreshView.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //重置pager数
                pageNo = 1;
                getCleanerOnCarList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // The header is set both as the header view and as a UI handler, so it receives pull and
        // refresh state changes to draw.
        SCPtrClassicDefaultHeader header = new SCPtrClassicDefaultHeader(getContext());
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        header.setmTitleTextColor(ResourceUtils.getColor(getContext(), R.color.text_white));
    }

    /**
     * 初始化倒计时
     */
    private void setCountdown(Long time, boolean flag) {
        if(flag){
            countDownUtils = new SCCleanerCountDownUtils(time, 1000, onDay, onHour, onMinute, onSecond);
        }else {
            countDownUtils = new SCCleanerCountDownUtils(time, 1000, waitDay, waitHour, waitMinute, waitSecond);
        }
         countDownUtils.start();
         countDownUtils.setCallbackListener(new SCCleanerCountDownUtils.CallbackListener() {
             @Override
             public void finish() {
                 // When time runs out, the main data is requested again without the loading view,
                 // so the page switches to whatever status the server reports next.
                 getMainApi(null);
                 // Cancelled and cleared, so onDestroy finds nothing left to cancel.
                 countDownUtils.cancel();
                 countDownUtils = null;
             }
         });
     }
    /**
     * 上啦加载监听事件
     */
    private void onLoadMoreListener() {
        ToastShowUtils.showTipToast("onLoadMoreListener");
    }
    @OnClick({R.id.tvOffMyCleaner,R.id.ivCleanerRule,R.id.tvWaitMyCleaner,R.id.ivMenuOperator,R.id.tvLookRule,R.id.btnOffAdd,R.id.btnWaitAdd})
    protected void onViewClick(View view) {
        // Paired ids share one action. Both "my cars" links open SCCleanerMyFragment, the rule
        // icon and the rule link share one dialog, and both add buttons open car selection.
        switch (view.getId()){
            case R.id.tvWaitMyCleaner:
            case R.id.tvOffMyCleaner://我发布的车
                startFragment(SCStockCleanerMainFragment.this, SCCleanerMyFragment.class);
                break;
            case R.id.ivCleanerRule:
            case R.id.tvLookRule: {
                // The rule dialog is created once and shown again on later taps.
                if (ruleDialog == null) {
                    ruleDialog = new SCCleanerRuleDialogFragment();
                }
                ruleDialog.showAllowingStateLoss(SCStockCleanerMainFragment.this);
            }
                break;
            case R.id.ivMenuOperator:
                showBottomMenuPopuWindow();
                break;
            case R.id.btnOffAdd:
            case R.id.btnWaitAdd:
                //发布车辆
                startFragment(SCStockCleanerMainFragment.this, SCCleanerCarSelectListFragment.class);
                break;
            default:
                break;
        }

    }
    /*--------------------------------SC拨打电话流程.-------------------------*/
    /**
     * 权限申请回调.
     * @param requestCode requestCode
     * @param permissions permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For the call request code, checks each result in turn. A denial where the system no
        // longer shows a rationale leads to the settings dialog.
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // shouldShowRequestPermissionRationale returns false once the user has
                        // chosen not to be asked again, so asking again would do nothing.
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                        if (!showRequestPermission) {
                            // The settings dialog is built only on the first such denial.
                            if(confirmDialog == null){
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            // Returns after the first permanently denied permission, so the dialog
                            // is shown at most once per result.
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Grant callback tied to the same request code.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess(){
    }

    /**
     * Denied and never-ask-again share this handler, which shows a toast asking the user to grant
     * the permission.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed(){
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }
    /*--------------------------------SC拨打电话流程.-------------------------*/
    @Override
    public void onSuccess(int actionId, BaseResponseModel data) {
        // The action id is the string resource of the request URL, which tells each reply apart.
        switch (actionId){
            case R.string.url_cleaner_main:
                // Status 1 means on sale: a countdown to the end plus the car list. Status 2 means
                // warm-up: a countdown only. A null model or any other status shows the
                // not-started view. All three branches set the same background.
                cleanerMainModel = (SCCleanerMainModel) data.getData();
                if(cleanerMainModel!=null&&cleanerMainModel.getActivityStatus() == 1){
                    setCountdown(cleanerMainModel.getActivityLeftTime(),true);
                    vCleanerOn.setVisibility(View.VISIBLE);
                    vCleanerOff.setVisibility(View.GONE);
                    vCleanerWait.setVisibility(View.GONE);
                    vRoot.setBackgroundResource(R.mipmap.pic_cleaner_on_bg);
                    // The car list is requested only in the on-sale state, once the activity id is
                    // known.
                    getCleanerOnCarList();
                }else if(cleanerMainModel!=null&&cleanerMainModel.getActivityStatus() == 2){
                    vCleanerOn.setVisibility(View.GONE);
                    vCleanerOff.setVisibility(View.GONE);
                    vCleanerWait.setVisibility(View.VISIBLE);
                    vRoot.setBackgroundResource(R.mipmap.pic_cleaner_on_bg);
                    setCountdown(cleanerMainModel.getActivityLeftTime(),false);
                }else {
                    vCleanerOn.setVisibility(View.GONE);
                    vCleanerOff.setVisibility(View.VISIBLE);
                    vCleanerWait.setVisibility(View.GONE);
                    vRoot.setBackgroundResource(R.mipmap.pic_cleaner_on_bg);
                }
                break;
            case R.string.url_cleaner_on_car_list:
                // The payload is cast to the list response type, so the call site must have
                // requested the car list.
                SCCleanerOnCarListResponse result = (SCCleanerOnCarListResponse) data.getData();
                // A missing result list leaves the adapter untouched, but the refresh
                // header is still closed below, so the pull never stays stuck open.
                if(null!=result&&null!=result.getResultList()){
                    setRequestResult(result);
                }
                if(null != refreshView){
                    refreshView.refreshComplete();
                }
                break;
            case R.string.url_cleaner_panic_buy:
                // After a successful buy, the current list page is reloaded and the bought car's
                // detail page opens with openDlg set to true.
                if(panicBuyCar!=null){
                    this.getCleanerOnCarList();
                    Bundle bundle = new Bundle();
                    bundle.putLong("carId", panicBuyCar.getCleanerCarId());
                    bundle.putLong("merchantId", panicBuyCar.getSellerMerchantId());
                    bundle.putBoolean("openDlg",true);
                    startFragment(SCStockCleanerMainFragment.this, SCCleanerCarDetailFragment.class,bundle);
                }else {
                    ToastShowUtils.showTipToast("数据错误，请重新抢购");
                }
                break;
            case R.string.url_cleaner_checkProtocol:
                //查看协议
                if ((Double) data.getData() == 0) {
                   openProtocol();
                }
                break;
            case R.string.url_cleaner_protocol:
                //签署协议
                if ((Double) data.getData() == 0) {
                    //如果未同意协议，则关闭入驻页面
                    finishActivity();
                }
                isProtocolAgree = true;
                protocolDlg.dismiss();
                break;
        }
    }

    @Override
    public void onFail(int actionId, String statusCode, String msg) {
        // Every failure shows the server message. A failed protocol signing also dismisses the
        // dialog and leaves the page, because the sale cannot be entered unsigned.
        ToastShowUtils.showFailedToast(msg);
        if (actionId == R.string.url_cleaner_protocol) {
            protocolDlg.dismiss();
            finishActivity();
        }
    }
    /**
     * Uses the server's page number, page size and total, not the pageNo field. For page 2 of size
     * 10 with 25 cars, 20 < 25, so more can load. Page 3 gives 30 >= 25, so loading stops.
     */
    private void setRequestResult(SCCleanerOnCarListResponse result) {
        isCanLoadMore = !((result.getPageNo() * result.getPageSize() )>=result.getTotalSize());
        List<SCCleanerOnCarModel> carList = result.getResultList();
        //刷新调用的方法
        if (pageNo == 1) {
            // Page 1 replaces the whole list, as after a pull-to-refresh.
            carAdapter.setNewData(carList);
            carAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            // Later pages are appended and the load-more footer is closed with the new state.
            carAdapter.notifyDataChangedAfterLoadMore(carList, isCanLoadMore);
            carAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown stops its finish callback from requesting main data after the
        // fragment is destroyed.
        super.onDestroy();
        if( countDownUtils !=null){
            countDownUtils.cancel();
            countDownUtils = null;
        }
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // The list is only reloaded while the sale is on, 500 ms after the refresh notice.
        if(cleanerMainModel != null && cleanerMainModel.getActivityStatus() == 1){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCleanerOnCarList();
                }
            },500);
        }
    }

    /** 打开入驻协议. */
    private void openProtocol() {
        // The first call creates the dialog with type 1, shows it and attaches the listener. Later
        // calls only show the same instance again.
        if (protocolDlg == null){
            protocolDlg = new SCCleanerProtocolDialogFragment();
            protocolDlg.addValues("type", 1);
            protocolDlg.commitAddValues();
            protocolDlg.showAllowingStateLoss(this);

            protocolDlg.setConfirmListener(new SCCleanerProtocolDialogFragment.ConfirmListener() {
                @Override
                public void confirm(boolean b) {
                    // Agreeing sends the sign request with type 2, and its reply arrives in
                    // onSuccess under url_cleaner_protocol. Declining finishes the activity at
                    // once.
                    if(b) {
                        SCApiManager.instance().cleanerProtocol(SCStockCleanerMainFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(),SCUserInfoConfig.getUserinfo().getUserId(), 2,SCStockCleanerMainFragment.this);
                    }else {
                        //未同意协议回退入驻之前页面
                        finishActivity();
                    }
                }

                @Override
                public void close() {
                    // Closing before the sign reply has set isProtocolAgree leaves the page.
                    if(!isProtocolAgree){
                        //未签署协议，或未同意协议回退入驻之前页面
                        finishActivity();
                    }
                }
            });
        }else {
            protocolDlg.showAllowingStateLoss(this);
        }
    }

    /**
     * Computed on the first menu open and reused for every later show.
     */
    int[] location = new int[2];
    private void showBottomMenuPopuWindow() {
        if(pwBottomMenu == null){
            windowWidth = SCScreenUtils.getScreenWidth(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_bottom_menu, null);
            // The popup is full screen width and wraps its content's height.
            pwBottomMenu = new SCPopuWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,true,false);
            // Position is computed relative to the menu button, which anchors every show.
            location = SCScreenUtils.calculatePopWindowPos(ivMenuOperator, view,false);
            pwBottomMenu.setFocusable(true);
            pwBottomMenu.setOutsideTouchable(false);
            ImageView ivLeft = (ImageView) view.findViewById(R.id.ivLeftMenu);
            ivLeft.setImageResource(R.mipmap.ic_cleaner_menu_add);
            ((TextView) view.findViewById(R.id.tvLeftMenu)).setText("发布车辆");
            ImageView ivRight = (ImageView) view.findViewById(R.id.ivRightMenu);
            ivRight.setImageResource(R.mipmap.ic_cleaner_menu_my);
            ((TextView) view.findViewById(R.id.tvRightMenu)).setText("我发布的车");
            // Same target as the add buttons in onViewClick. The menu is dismissed after
            // navigating.
            view.findViewById(R.id.llLeftMenu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startFragment(SCStockCleanerMainFragment.this, SCCleanerCarSelectListFragment.class);
                    pwBottomMenu.dismiss();
                }
            });
            // Same target as the "my cars" links in onViewClick.
            view.findViewById(R.id.llRightMenu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startFragment(SCStockCleanerMainFragment.this, SCCleanerMyFragment.class);
                    pwBottomMenu.dismiss();
                }
            });
            view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwBottomMenu.dismiss();
                }
            });
            //弹出动画
            dimBackground(1f,0.8f);
            // Dims the window, then shows the menu 46 dp below the computed position and hides the
            // menu button while the menu is open.
            pwBottomMenu.showAtLocation(ivMenuOperator, Gravity.NO_GRAVITY, location[0], location[1]+Util.dip2px(getContext(),46));
            ivMenuOperator.setVisibility(View.GONE);
            // Attached only on first creation, but later shows reuse the same popup, so every
            // dismiss restores the button and undims the window.
            pwBottomMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivMenuOperator.setVisibility(View.VISIBLE);
                    dimBackground(0.8f,1f);
                }
            });
        }else {
            // Later opens repeat the dim-and-show steps with the stored position.
            dimBackground(1f,0.8f);
            pwBottomMenu.showAtLocation(ivMenuOperator, Gravity.NO_GRAVITY, location[0], location[1]+Util.dip2px(getContext(),46));
            ivMenuOperator.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the window alpha over 1000 ms. The dim flag is added on every frame, and is cleared
     * only on a frame whose alpha is exactly 1f, such as the final value of the 0.8 to 1
     * animation. getActivity is read on each frame, so the fragment must stay attached while the
     * animation runs.
     */
    private void dimBackground(final float from, final float to) {
        final Window window = getActivity().getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from,to);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (Float) animation.getAnimatedValue();
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
                if (params.alpha == 1f) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
        });
        valueAnimator.start();
    }


}
