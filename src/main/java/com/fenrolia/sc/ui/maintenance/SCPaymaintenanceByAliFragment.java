/*
 * Runs a maintenance-package purchase screen that is paid through Alipay. initView requests the
 * package list and the company's points score. It fills a 3-column grid with main packages and a
 * vertical list with child packages that can be redeemed for points. The two click handlers keep
 * goodsId, slaveGoodsId, maintenanceCount and totalFee in step with what is selected, and the pay
 * button submits those four fields as an order. The order reply's order string goes to the Alipay
 * PayTask on a worker thread, and the result map returns through mHandler.
 */
package com.fenrolia.sc.ui.maintenance;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCRefreshEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.PayResponse;
import com.fenrolia.sc.model.SCCompanyScoreResponse;
import com.fenrolia.sc.model.SCMaintenanceGoodsChildrenResponse;
import com.fenrolia.sc.model.SCMaintenanceGoodsListResponse;
import com.fenrolia.sc.model.SCMaintenanceGoodsResponse;
import com.fenrolia.sc.model.SCPayAliResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.dialog.SCSingleDialog;
import com.fenrolia.sc.ui.maintenance.adapter.SCCommonMealAdapter;
import com.fenrolia.sc.ui.maintenance.adapter.ScIntegralMealAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付
 */
public class SCPaymaintenanceByAliFragment extends BaseActivityFragment implements SCCacheResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener{
    Unbinder unbinder;
    private LayoutLoadingView loadingView;
    /**
     * Sent unchanged as the payType argument of every order submission.
     */
    private int payType = 1;//支付类型 支付宝是1
    @BindView(R.id.tv_integral_all)
    TextView tvIntegralAll;
    @BindView(R.id.tv_surplus_items)
    TextView tvSurplusItems;
    @BindView(R.id.gd_goods)
    RecyclerView gdGoods;
    @BindView(R.id.rv_integral)
    RecyclerView rvIntegral;
    /**
     * Score needed by the child package seen last, either seeded from the first child on load or
     * taken from the child just tapped.
     */
    private int chidSocre = 0;
    private long goodsId;

    SCCommonMealAdapter scCommonMealAdapter;
    ScIntegralMealAdapter scIntegralMealAdapter;
    /**
     * Holds the main packages, indexed by grid position in the click handler. After the list loads
     * it is the same list object the grid adapter shows, so positions line up.
     */
    private List<SCMaintenanceGoodsResponse> mDatas =new ArrayList<SCMaintenanceGoodsResponse>();

    /**
     * maintenanceCount and totalFee are sums: the selected main package plus every selected child
     * package.
     */
    private int maintenanceCount;//购买商品的数量
    private Long slaveGoodsId;//子商品id
    private double totalFee;//购买总价
    private boolean isSelect=true;

    /**
     * Tags the message the pay thread sends to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    @BindView(R.id.lin_score)
    LinearLayout linScore;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("维保套餐");
        loadingView = getLayoutLoadingView();
        getMaintenanceSetMeal();
        getScoreApi();
        scCommonMealAdapter = new SCCommonMealAdapter(getCurrContext(),new ArrayList<>());
        // Three columns, which matches the span count of 3 given to the spacing decoration below.
        final GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
        gdGoods.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 3, true));
        gdGoods.setLayoutManager(manager);
        gdGoods.setAdapter(scCommonMealAdapter);
        // Tapping a main package resets the order to that package alone. For example, main count
        // 50 and price 100 give count 50 and totalFee 100, whatever children were picked before.
        scCommonMealAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                for (int j = 0; j < mDatas.size(); j++) {
                    mDatas.get(j).setSelect(false);

                }
                // The children shown are the same objects cleared below, so the notify calls at
                // the end redraw them unselected.
                scIntegralMealAdapter.setNewData(mDatas.get(i).getChildren());

                mDatas.get(i).setSelect(true);

                for (int k = 0; k < mDatas.get(i).getChildren().size(); k++) {
                    if(mDatas.get(i).getChildren().get(k).isSelect()){
                        mDatas.get(i).getChildren().get(k).setSelect(false);
                    }
                }

                if(mDatas.get(i).isSelect()){
                    goodsId =mDatas.get(i).getGoodsId();//商品id
                    maintenanceCount =mDatas.get(i).getMaintenanceCount();//购买商品的数量
                    totalFee = mDatas.get(i).getPrice();//购买总价
                    slaveGoodsId=null;
                    tvSurplusItems.setText("购买总条数:"+maintenanceCount);
                }

                scIntegralMealAdapter.notifyDataSetChanged();
                scCommonMealAdapter.notifyDataSetChanged();
            }
        });



        scIntegralMealAdapter = new ScIntegralMealAdapter(getContext(),new ArrayList<>());
        final LinearLayoutManager manager1 = new LinearLayoutManager(this.getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);

        rvIntegral.setLayoutManager(manager1);
        rvIntegral.setItemAnimator(new DefaultItemAnimator());
        rvIntegral.setAdapter(scIntegralMealAdapter);

        // Tapping a child toggles it and then adjusts the totals. For example, main 50/100 plus a
        // child with count 20 and price 30 gives 70/130, and tapping it again returns 50/100.
        scIntegralMealAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                scIntegralMealAdapter.getItem(i).setSelect(!scIntegralMealAdapter.getItem(i).isSelect());
                chidSocre=scIntegralMealAdapter.getItem(i).getScore();//兑换所需的积分
                // totlSocre stays 0 until the score reply arrives, so until then any child with a
                // positive score is refused. A refused toggle is undone and the totals are left
                // untouched.
                if (totlSocre<chidSocre){
                    scIntegralMealAdapter.getItem(i).setSelect(false);
                    rvIntegral.setClickable(false);

                }else{
                    if (scIntegralMealAdapter.getItem(i).isSelect()){
                        maintenanceCount+=scIntegralMealAdapter.getItem(i).getMaintenanceCount();//购买商品的数量

                        // Only the last selected child's id is kept; deselecting a child keeps
                        // the id of a child still selected, or clears it when none is.
                        slaveGoodsId=scIntegralMealAdapter.getItem(i).getGoodsId();//商品id

                        totalFee += scIntegralMealAdapter.getItem(i).getPrice();//购买总价

                        tvSurplusItems.setText("购买总条数:"+maintenanceCount);

                    }else{
                        maintenanceCount-=scIntegralMealAdapter.getItem(i).getMaintenanceCount();//购买商品的数量
                        slaveGoodsId=null;
                        // When several children stay selected, the one latest in list order
                        // supplies the id.
                        for (SCMaintenanceGoodsChildrenResponse child : scIntegralMealAdapter.getData()) {
                            if (child.isSelect()) slaveGoodsId=child.getGoodsId();
                        }
                        totalFee -= scIntegralMealAdapter.getItem(i).getPrice();//购买总价
                        tvSurplusItems.setText("购买总条数:"+maintenanceCount);
                    }

                }
                scIntegralMealAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Passes loadingView to the request. onSuccess handles the reply under
     * R.string.url_maintenance_goods.
     */
    private void getMaintenanceSetMeal(){
        SCApiManager.instance().getCarMaintenanceGoods(this,loadingView,this);

    }
    /**
     * Usable points, taken from useScore in the company score reply.
     */
    private int totlSocre;
    private void getScoreApi() {
        // The merchant id comes from the stored user info.
        SCApiManager.instance().getCompanyScore(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);

    }

    /**
     * 商品订单提交
     */

    private void submitMaintenanceGoods(){
        // Sends the current selection fields as they stand. The reply is handled under
        // R.string.buy_maintenance_goods.
        SCApiManager.instance().submitMaintenanceGoods(this,goodsId,slaveGoodsId,maintenanceCount,payType,totalFee,this);

    }



    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Chooses the branch by the request's string resource id, so each request type needs its
        // own case here.
        switch (messageId) {
            case R.string.url_maintenance_goods:
                SCMaintenanceGoodsListResponse response=(SCMaintenanceGoodsListResponse)data.getData();
                // With no packages, the loading view is unlocked and the grid stays empty. The
                // order fields keep their defaults.
                if (response==null ||response.getResultList()==null||response.getResultList().size()==0){
                    loadingView.setIsLockContent(false);
                    return;
                }
                loadingView.showContent();
                scCommonMealAdapter.setNewData(response.getResultList());
                // Preselects the first package and fills the order fields from it, the same as
                // tapping it, and then shows its children.
                response.getResultList().get(0).setSelect(true);
                mDatas =response.getResultList();
                goodsId=response.getResultList().get(0).getGoodsId();
                maintenanceCount=response.getResultList().get(0).getMaintenanceCount();//购买商品的数量
                totalFee=response.getResultList().get(0).getPrice();
                tvSurplusItems.setText("购买总条数:"+maintenanceCount);
                scIntegralMealAdapter.setNewData(response.getResultList().get(0).getChildren());
                if (!response.getResultList().get(0).getChildren().isEmpty()){
                    // Seeds chidSocre only when the first package has children.
                    chidSocre=response.getResultList().get(0).getChildren().get(0).getScore();
                }

                break;
            case  R.string.url_company_score:
                SCCompanyScoreResponse response1=(SCCompanyScoreResponse)data.getData();
                // Shows the usable score, while the visibility test below uses the lifetime total
                // score.
                tvIntegralAll.setText(StringUtils.nullToDef(String.valueOf(response1.getUseScore())));
                totlSocre=response1.getUseScore();
                // The points section is shown only when the lifetime total is above 600, matching
                // the rule stated in the explanation dialog.
                if(response1.getTotalScore()<=600){
                    linScore.setVisibility(View.GONE);
                }else{
                    linScore.setVisibility(View.VISIBLE);
                }
                break;
            case R.string.buy_maintenance_goods://提交商品订单
                // Without a reply body no payment is started.
                final SCPayAliResponse payAliResponse=(SCPayAliResponse)data.getData();
                if (payAliResponse==null){
                    return;
                }
                // 必须异步调用
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 waits until the user finishes in the Alipay UI and then returns a
                        // result map. That is why it runs off the calling thread. The true
                        // argument asks the SDK to show its loading view.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(payAliResponse.getOrderString(), true);
                        Log.i("msp", result.toString());

                        // Hands the result to mHandler so that the toast, the event and the finish
                        // run on the handler's thread rather than the pay thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
        }
    }



    /**
     * A no-argument Handler binds to the looper of the thread that creates this fragment.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    // Statuses other than "9000" fall through with no message, and the screen
                    // stays open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastShowUtils.showSuccessToast("您已购买成功");
                        // Posts a refresh event for other subscribers and then closes with
                        // RESULT_OK for the caller.
                        EventBus.getDefault().post(new SCRefreshEventbus());
                        finishActivity(Activity.RESULT_OK);
                    }
                    break;
            }
        }
    };

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Every failed request, whatever its message id, ends up only as a toast of the error
        // text.
        ToastShowUtils.showFailedToast(error);

    }

    /**
     * Each tap submits a new order built from the current selection fields.
     */
    @OnClick( R.id.tv_pay)
    public void onViewClicked() {
        submitMaintenanceGoods();
    }
    /**
     * Cached replies are ignored; only onSuccess fills the screen.
     */
    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.scpay_set_meal_fragemnt;
    }

    @Override
    public void onPageRefresh(Bundle bundle) {

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_explain,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The explain item opens the dialog, and the item is still passed to super.
        if (item.getItemId()==R.id.menu_explain){
            onBasicPermissionSuccess();

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the single-button dialog from key/value pairs. showAllowingStateLoss lets it show
     * even after state is saved.
     */
    public void onBasicPermissionSuccess() {
        SCSingleDialog dialog=new SCSingleDialog();
        dialog.addValues("title","套餐说明");
        dialog.addValues("content","历史总获得的积分达到600分后,您即可通过使用积分来兑换相应的维保查询条数");
        dialog.addValues("btn", ResourceUtils.getString(getContext(), R.string.btn_confirm));
        dialog.commitAddValues();
        dialog.showAllowingStateLoss(this);
    }
    /**
     * Looks up the loading view once and caches it in the field, so later calls return the same
     * view.
     */
    protected LayoutLoadingView getLayoutLoadingView(){
        if(loadingView == null){
            loadingView =  (LayoutLoadingView) findViewById(R.id.loadingView);

        }
        return loadingView;
    }
}
