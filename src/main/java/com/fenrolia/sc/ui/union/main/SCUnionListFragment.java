/*
 * Shows a paged list of unions, either the merchant's own or one of two official-list variants
 * chosen by the orderType argument, and reloads it on demand. onCreateListView reads orderType,
 * requests page 1 through SCApiManager with this fragment as listener, sets up the adapter and
 * click handlers, and registers for page-refresh broadcasts; onDestroy unregisters. Responses come
 * back to onSuccess and onFail keyed by the request's string resource id, and list pages go
 * through setRequestResult and refreshView. The field pageNo is shared by every path: pull-down,
 * refresh broadcasts and an OK result for request code 1000 reset it to 1, load-more increments
 * it, and the retry footer after a failed load-more decrements it. Helpers also build a guide
 * overlay over the menu icon and a province map popup that colours provinces holding alliances.
 */
package com.fenrolia.sc.ui.union.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAllianceModel;
import com.fenrolia.sc.model.SCUnionLastApplyResponse;
import com.fenrolia.sc.model.SCUnionListResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.svg.model.ChinaMapModel;
import com.fenrolia.sc.ui.svg.util.ColorChangeUtil;
import com.fenrolia.sc.ui.svg.util.SvgUtil;
import com.fenrolia.sc.ui.svg.view.ChinaMapView;
import com.fenrolia.sc.ui.union.SCUnionAllianceListFragment;
import com.fenrolia.sc.ui.union.SCUnionCreateFragment;
import com.fenrolia.sc.ui.union.SCUnionDetailEditFragment;
import com.fenrolia.sc.ui.union.adapter.SCUnionListAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.guide.SCGuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 联盟
 */
public class SCUnionListFragment extends BaseListActivityFragment implements
        SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Values for orderType; getApi maps UNION_MY to the merchant's own union list, UNION_GM to the
     * official list with isOfficial 1 and unionType 0, and any other value, such as UNION_AUTH, to
     * the same official request with isOfficial 0 and unionType 2.
     */
    public static final int UNION_MY = 1;
    public static final int UNION_GM = 2;//官方联盟传2，我的联盟传1
    public static final int UNION_AUTH = 3;

    @BindView(R.id.ivMenuOperator)
    ImageView ivMenuOperator;
    @BindView(R.id.top_create_union_rl)
    RelativeLayout topCreateRl;

    /**
     * Page of the latest request; refreshView replaces the adapter data when it is 1 and appends
     * otherwise, so every reload path must reset it before calling getApi.
     */
    private int pageNo = 1;
    private LayoutLoadingView loadingView;
    private SCUnionListAdapter adapter;

    /**
     * Stays UNION_MY when the fragment has no arguments or the key is absent.
     */
    private int orderType = UNION_MY;
    /**
     * Both request parameters are overwritten by getApi before each non-UNION_MY request.
     */
    private int unionType;
    private int isOfficial;
    /**
     * Recomputed from every non-empty list response; true while the server reports rows beyond the
     * current page.
     */
    private boolean isCanLoadMore = false;
    /**
     * Built on the first showSharePopuWindow call and reused afterwards, together with the map
     * view inside it.
     */
    private SCPopuWindow pwShare;
    private ChinaMapView chinaMapView;

    private ChinaMapModel allMap;
    private SCGuideView guideView;
    /**
     * Result of the last-application request; null is treated by setView as having no application.
     */
    SCUnionLastApplyResponse unionApplyInfo;
    /**
     * Filled by the alliance request; decides menu icon visibility and which provinces the map
     * colours and makes clickable.
     */
    private List<SCAllianceModel> allianceList;
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // getdata must run before getApi so the first request already uses the orderType from the
        // arguments.
        getdata();
        loadingView = getLayoutLoadingView();
        // Only this first load passes the loading view; later reloads pass null so the current
        // content stays on screen.
        getApi(loadingView);

        adapter = new SCUnionListAdapter(getContext(), new ArrayList<SCUnionModel>());
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);

        addOnLoadView();

        setAdapter(adapter);
        // Opens the union detail editor with the tapped union, hot set to false and the current
        // orderType, using request code 1000 so an OK result reloads page 1.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final SCUnionModel data = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("union", data);
                bundle.putBoolean("hot", false);
                bundle.putInt("orderType", orderType);
                startFragmentForResult(SCUnionListFragment.this, SCUnionDetailEditFragment.class, bundle, 1000);
            }
        });
        // Alliance data is requested only when the user is not a merchant broker and isOfficeUnion
        // holds; otherwise allianceList stays null and only list responses set the menu icon's
        // visibility.
        if (!SCUserInfoConfig.isMerchantBroker()) {
            if (SCUserInfoConfig.isOfficeUnion()) {
                getAllianceApi();
            }
        }
        //注册刷新广播
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST,SCUnionListFragment.this);

        // Both the menu icon and the top create row open the create screen with request code 1000,
        // so a successful creation reloads the list from page 1.
        ivMenuOperator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startFragmentForResult(SCUnionListFragment.this, SCUnionCreateFragment.class, 1000);
            }
        });

        topCreateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentForResult(SCUnionListFragment.this, SCUnionCreateFragment.class, 1000);
            }
        });

    }

    /**
     * Keeps the UNION_MY default when there are no arguments.
     */
    private void getdata() {
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType", UNION_MY);
        }
    }

    private void addOnLoadView() {
        // Footer view the adapter shows while a further page is loading.
        View loadView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(loadView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Acts only when the host is an AppCompatActivity; installs R.id.toolbar as the support action
     * bar with an empty title, the toolbar background colour and an up arrow.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        AppCompatActivity activityC = null;
        if (activity != null && activity instanceof AppCompatActivity) {
            activityC = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            activityC.setSupportActionBar(toolbar);
            activityC.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activityC.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Requests the page in pageNo; both requests report to this fragment, and onSuccess and onFail
     * handle the two list ids identically.
     */
    private void getApi(LayoutLoadingView loadingView) {
        if (orderType == UNION_MY) {//我加入的联盟列表
            // Needs the stored user info to be loaded, since the merchant id is read from it.
            Long currentMercId = SCUserInfoConfig.getUserinfo().getMerchantId();
            SCApiManager.instance().getUnionList(this, loadingView, currentMercId, 1000, pageNo, this);
        } else if (orderType == UNION_GM) {//官方联盟
            isOfficial = 1;
            unionType = 0;
            SCApiManager.instance().getUnionOfficialList(this, loadingView, 1000, pageNo, isOfficial, unionType, this);
        } else {
            isOfficial = 0;
            unionType = 2;
            SCApiManager.instance().getUnionOfficialList(this, loadingView, 1000, pageNo, isOfficial, unionType, this);
        }
    }

    private void getAllianceApi() {
        SCApiManager.instance().allianceMain(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    /**
     * Adds a full-size transparent overlay with two guide images to the FrameLayout holding the
     * menu icon, and stops quietly if the icon is not found or its parent is another layout; a tap
     * anywhere on the overlay removes it.
     */
    private void setGuideView() {
        View decorView = getActivity().getWindow().getDecorView().findViewById(R.id.ivMenuOperator);
        if (decorView == null)
            return;
        ViewParent parent = decorView.getParent();
        if (!(parent instanceof FrameLayout)) {
            return;
        }
        final FrameLayout frameParent = (FrameLayout) parent;
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getResources().getColor(R.color.bg_transparent));
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameParent.removeView(layout);
            }
        });

        Rect rect = new Rect();
        Point point = new Point();
        // The point receives the icon's on-screen offset, and subtracting the visible frame's top
        // turns it into a window-relative y, e.g. an icon at screen y 300 under a 60-pixel status
        // bar places the first image at 240.
        ivMenuOperator.getGlobalVisibleRect(rect, point);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));
        imageView.setBackgroundResource(R.mipmap.pic_union_guide);

        Rect rect2 = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect2);
        imageView.setY(point.y - rect2.top);

        ImageView imageView2 = new ImageView(getContext());
        imageView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView2.setBackgroundResource(R.mipmap.pic_union_guide);
        imageView2.setY(point.y + imageView.getHeight());
        layout.addView(imageView);
        layout.addView(imageView2);

        frameParent.addView(layout);

    }

    @Override
    protected void onPullDownRefreshListener() {
        // Restarts from page 1 without the loading view, so refreshView replaces the rows once the
        // response arrives.
        pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Incremented before the request; if it fails, the retry footer's click steps it back.
        pageNo++;
        getApi(null);
    }

    private void setRequestResult(SCUnionListResponse result) {
        // Uses the server's own paging values, e.g. pageNo 2 and pageSize 20 give 40, so a
        // totalSize of 45 keeps load-more on and a totalSize of 40 turns it off.
        isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize();
        refreshView(result);
    }

    /**
     * 根据分页结果刷新列表
     *
     * @param carResourceListResponse
     */
    private void refreshView(SCUnionListResponse carResourceListResponse) {
        // Branches on the field pageNo, not the response's page: page 1 replaces the list, later
        // pages append and close the loading footer.
        List<SCUnionModel> dataList = carResourceListResponse.getResultList();
        if (pageNo == 1) {
            adapter.setNewData(dataList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.notifyDataChangedAfterLoadMore(dataList, isCanLoadMore);
            adapter.completeLoadMore(isCanLoadMore);
        }
    }

    /**
     * Chooses the empty page from the last union application: with none, a user whose perms are
     * set but who is not a union manager is told to ask the boss, anyone else is invited to create
     * a union; audit status 1 means pending, 2 in preparation and 3 rejected.
     */
    private void setView() {
        if (unionApplyInfo == null) {
            loadingView.setIsLockContent(false);
            if (SCUserInfoConfig.getUserinfo().getPerms() != null && !SCPermissionsConfig.isUnionManager()) {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty),
                        "公司暂未加入任何联盟\n您可以通知老板申请创建", "");
            } else {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty),
                        "您暂未加入任何联盟\n您可以申请创建自己的联盟", "");
            }
        } else {
            if (unionApplyInfo.getAuditStatus() == 1) {//1 待审核
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_certification_ing),
                        "正在审核中，请耐心等待", "");
            } else if (unionApplyInfo.getAuditStatus() == 2) {
                // Unlike the other branches, this one leaves the content lock flag as it was.
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_no_in_union),
                        "联盟已在筹备中，请耐心等待", null);
            } else if (unionApplyInfo.getAuditStatus() == 3) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_certification_failed),
                        "对不起，审核未通过，请重新审核", "");
            } else {
                // Any other audit status is treated as having no application: clearing the field
                // sends the single recursive call into the null branch.
                unionApplyInfo = null;
                setView();
            }
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // messageId is the string resource id of the request URL that produced the response.
        switch (messageId) {

            case R.string.url_get_union_official_list:
            case R.string.url_get_union_list:
                SCUnionListResponse carResourceListResponse = (SCUnionListResponse) data.getData();
                // On page 1, a null, missing or empty result list hides the menu button and shows the
                // empty view for this order type. On later pages it only closes load more.
                if (carResourceListResponse == null || carResourceListResponse.getResultList() == null ||
                        carResourceListResponse.getResultList().size() == 0) {
                    // On later pages an empty result only marks the end of the list; the rows
                    // already loaded stay and no empty page is shown.
                    if (pageNo > 1) {
                        adapter.notifyDataChangedAfterLoadMore(false);
                        adapter.completeLoadMore(false);
                        completePullDownRefresh();
                        break;
                    }
                    loadingView.setIsLockContent(false);
                    ivMenuOperator.setVisibility(View.GONE);
                    if (orderType == UNION_MY) {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_union_list_empty),
                                "您还未加入任何联盟","");
                    } else {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty),
                                ResourceUtils.getString(getContext(), R.string.no_data), "");
                    }
                } else {
                    // The menu icon is shown only for UNION_MY; the alliance response also sets
                    // this visibility, and whichever response arrives last wins.
                    if (ivMenuOperator != null) {
                        if (orderType == UNION_MY) {
                            ivMenuOperator.setVisibility(View.VISIBLE);
                        } else {
                            ivMenuOperator.setVisibility(View.GONE);
                        }
                    }
                    loadingView.showContent();
                    setRequestResult(carResourceListResponse);
                }
                // Stops the refresh indicator on every list path except the early break, which
                // stops it itself.
                completePullDownRefresh();
                break;
            case R.string.url_union_get_last_apply:
                completePullDownRefresh();
                // The data may be null, which setView treats as having no application.
                unionApplyInfo = (SCUnionLastApplyResponse) data.getData();
                setView();
                break;

            case R.string.url_alliance_main:
                // Shown only for UNION_MY with a non-empty alliance list; a null or empty list
                // hides the icon.
                allianceList = (List<SCAllianceModel>) data.getData();
                if (orderType == UNION_MY && (allianceList != null && allianceList.size() > 0)) {
                    ivMenuOperator.setVisibility(View.VISIBLE);
                } else {
                    ivMenuOperator.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int messageId, String code, final String errmsg) {
        switch (messageId) {
            case R.string.url_get_union_official_list:
            case R.string.url_get_union_list:

                // A failed load-more shows errmsg in the footer; its click moves pageNo back, e.g.
                // from 3 to 2, and re-enables load-more so the next scroll requests page 3 again.
                if (pageNo > 1) {
                    adapter.completeLoadMore(false, errmsg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    completePullDownRefresh();
                    // On page 1 a toast is used only when content is already visible.
                    if (loadingView.isContent()) {//当初始界面正常显示内容时，以toast的形式显示错误信息
                        ToastShowUtils.showFailedToast(errmsg);
                    }
                }
                // The retry button reloads the current pageNo with the loading view, so loading
                // states are shown again.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApi(loadingView);
                    }
                });

                break;
            case R.string.url_union_get_last_apply:
                completePullDownRefresh();
                // setView runs with whatever application info is still stored, which is null until
                // a last-application request has succeeded.
                setView();
                break;

            case R.string.url_alliance_main:
                ivMenuOperator.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is shared by the detail and create screens; only an OK result reloads
        // page 1, and every result is still passed to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            pageNo = 1;
            getApi(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateListView so broadcasts stop reaching a destroyed
        // fragment.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST, this);
    }


    /**
     * Resets to page 1 and reloads on a UI thread: with an activity through runOnUiThread,
     * otherwise through a Handler created on the calling thread, which needs a Looper, and which
     * then messages mainHandle.
     */
    @Override
    public void onPageRefresh(final Bundle bundle) {
        pageNo = 1;
        if(getActivity()==null){
            Handler handler = new Handler();
            Runnable runnable = new Runnable(){
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            };
            handler.post(runnable);
        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getApi(null);
                }
            });
        }

    }

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it runs on
     * the looper of the thread that created the fragment; every message, whatever its content,
     * reloads the current page.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getApi(null);
        }
    };

    /**
     * 展示全国地图
     * */
    private void showSharePopuWindow() {
        // Only the first call builds the popup and colours the map, so later calls show colours
        // taken from allianceList as it was at that first display.
        if (pwShare == null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_view_union_area, null);
            pwShare = new SCPopuWindow(view, width, height, true, false);
            chinaMapView = (ChinaMapView) view.findViewById(R.id.chinaMapView);
            // Must run before the colouring below, because allMap is null until initMap loads the
            // provinces.
            initMap();

            //设置全国各省默认颜色
            ColorChangeUtil.setAllMapColors(allMap, ResourceUtils.getColor(getContext(), R.color.divide_light_gray));

            //设置有联盟存在省的颜色
            if(allianceList!=null&& allianceList.size()>0) {
                // Each alliance recolours its own province yellow over the gray default set just
                // above.
                for(SCAllianceModel model:allianceList){
                    ColorChangeUtil.setProvinceMapColors(allMap,model, ResourceUtils.getColor(getContext(), R.color.backgroud_yellow));
                }
            }
            //更新界面
            chinaMapView.chingeMapColors();
            //设置点击关闭按钮事件关闭popwindow
            view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwShare.dismiss();
                }
            });
            //设置点击省后的处理事件
            chinaMapView.setOnChoseProvince(new ChinaMapView.onProvinceClickLisener() {

                @Override
                public void onChose(String id) {
                    // A clicked province id matches an alliance when the id string contains the
                    // alliance's provinceId as decimal text; each matching alliance opens its
                    // alliance list screen with aId and allianceName.
                    if(allianceList!=null && allianceList.size()>0){
                        for(SCAllianceModel model:allianceList){
                            if(model.getProvinceId()!=null){
                                if(id.contains(String.valueOf(model.getProvinceId()))){
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("aId",model.getProvinceId().intValue());
                                    bundle.putString("allianceName",model.getAllianceName());
                                    startFragment(SCUnionListFragment.this, SCUnionAllianceListFragment.class,bundle);
                                }
                            }
                        }
                    }
                }
            });
            View rootView = getActivity().getWindow().getDecorView();
            pwShare.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } else {
            View rootView = getActivity().getWindow().getDecorView();
            pwShare.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 初始化地图
     * */
    private void initMap() {
        // Loads the province models and hands the same object to the map view, so later colour
        // changes on allMap are what chingeMapColors redraws.
        SvgUtil svgUtil = new SvgUtil(this.getContext());
        allMap = svgUtil.getProvinces();
        chinaMapView.setMap(allMap);
    }
}
