/*
 * Lists the unions the current merchant belongs to, page by page, and for some accounts offers a
 * map of the provinces that have alliances. onCreateListView sets up the toolbar and adapter and
 * requests page one. When the account is an office union but not a merchant broker, it also
 * requests the alliance list. Every reply arrives in onSuccess or onFail, which switch on the
 * request's id. pageNo is shared state: refresh, a returning screen and page broadcasts reset it
 * to 1, load more increments it, and refreshView uses it to choose between replacing and appending
 * rows.
 */
package com.fenrolia.sc.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenrolia.sc.ui.union.adapter.SCUnionListAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.guide.SCGuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟列表
 */

public class SCUnionListFragment extends BaseListActivityFragment implements SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Opens the alliance map popup; onCreateListView sets its visibility, and so does the outcome
     * of the alliance request.
     */
    @BindView(R.id.ivMenuOperator)
    ImageView ivMenuOperator;
    /**
     * 数据适配器
     */
    private SCUnionListAdapter adapter;
    /**
     * 当前页码
     */
    private int pageNo = 1;

    /**
     * Computed in setRequestResult from the last reply and handed to the adapter to keep load more
     * going or end it.
     */
    private boolean isCanLoadMore = false;//是否还有下一页

    private LayoutLoadingView loadingView;
    /**
     * Held in a field so that the guide's own click callback can hide it.
     */
    private SCGuideView guideView;


    /**
     * Result of the last-application request. setView picks the empty-page message from it and may
     * reset it to null.
     */
    SCUnionLastApplyResponse unionApplyInfo;


    private List<SCAllianceModel> allianceList;//联盟地图信息
    /**
     * Built on the first map open and reused after that, so later opens keep the colors set the
     * first time.
     */
    private SCPopuWindow pwShare;
    /**
     * Province shapes from SvgUtil, shared by the map view and the color helpers.
     */
    private ChinaMapModel allMap;
    private ChinaMapView chinaMapView;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        loadingView = getLayoutLoadingView();
        // Starts with an empty list; the page size passed here matches the one getApi sends.
        adapter = new SCUnionListAdapter(getContext(), new ArrayList<SCUnionModel>());
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(adapter);//设置适配器
        // Each row opens the detail/edit screen with the row's SCUnionModel and hot set to false.
        // Request code 1000 makes a RESULT_OK return reload page one in onActivityResult.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                SCUnionModel unionModel = adapter.getItem(i);

                Bundle bundle = new Bundle();
                bundle.putSerializable("union", unionModel);
                bundle.putBoolean("hot", false);
                startFragmentForResult(SCUnionListFragment.this, SCUnionDetailEditFragment.class, bundle, 1000);
            }
        });
        // Only this first load passes the loading view; refresh, load more and the reload paths
        // pass null.
        getApi(loadingView);//拉取网络数据

        // Only office-union accounts that are not merchant brokers fetch the alliance data; for
        // all others the map button stays hidden.
        if (!SCUserInfoConfig.isMerchantBroker() && SCUserInfoConfig.isOfficeUnion()) {
            getAllianceApi();
        } else {
            ivMenuOperator.setVisibility(View.GONE);
        }
        // Lets broadcasts for the union-list page call onPageRefresh; onDestroy removes this
        // registration again.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST, this);
        ivMenuOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePopuWindow();
            }
        });
    }

    private void initToolbar() {
        FragmentActivity fragmentActivity = getActivity();
        // The toolbar becomes the action bar only when the host is an AppCompatActivity; otherwise
        // nothing is set up.
        if (fragmentActivity != null && fragmentActivity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) fragmentActivity;
            android.support.v7.widget.Toolbar toobar = (Toolbar) findViewById(R.id.toolbar);
            toobar.setTitle("");
            toobar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            // Installing the toolbar first is what gives the getSupportActionBar calls below a bar
            // on which to set the title and the up arrow.
            appCompatActivity.setSupportActionBar(toobar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUser() {
        SCApiManager.instance().getUserInfo(this, this);
    }

    /**
     * 获取联盟列表
     */
    private void getApi(LayoutLoadingView loadingView) {
        // Asks for the logged-in merchant's unions with a fixed page size and the current pageNo;
        // the reply comes back under url_get_union_list.
        Long userId = SCUserInfoConfig.getUserinfo().getMerchantId();
        SCApiManager.instance().getUnionList(this, loadingView, userId, SCAppConfig.PAGESIZE, pageNo, this);
    }

    /**
     * The reply arrives under url_alliance_main, fills allianceList and decides whether the map
     * button is shown.
     */
    private void getAllianceApi() {
        SCApiManager.instance().allianceMain(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }


    /**
     * 显示新手引导
     */
    private void setGuideView() {
        ImageView guideImage = new ImageView(getContext());
        guideImage.setImageResource(R.mipmap.pic_union_guide);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        guideImage.setLayoutParams(layoutParams);
        // Dims the screen, cuts a circular window over the map button, and places the guide image
        // above it, shifted by -120 vertically; tapping the overlay hides it.
        guideView = SCGuideView.Builder.newInstance(getContext())
                .setTargetView(ivMenuOperator)//设置目标
                .setCustomGuideView(guideImage)
                .setDirction(SCGuideView.Direction.TOP)
                .setShape(SCGuideView.MyShape.CIRCULAR)// 设置圆形显示区域,
                .setBgColor(getResources().getColor(R.color.transparent_black_80))
                .setOffset(0, -120)//偏移指定一个固定位置
                .setOnclickListener(new SCGuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                }).build();

        guideView.show();
    }

    @Override
    protected void onPullDownRefreshListener() {
        // A pull-down reloads from page one, so refreshView replaces the list instead of appending
        // to it.
        pageNo = 1;
        getApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Incremented before the request so the reply is treated as the next page; the retry
        // footer in onFail steps it back.
        pageNo++;
        getApi(null);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only union managers get the create-union menu entry.
        if (SCPermissionsConfig.isUnionManager()) {
            inflater.inflate(R.menu.menu_create_union, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {//创建联盟
            // Uses the same request code, 1000, as the detail screen, so a successful create also
            // reloads page one.
            startFragmentForResult(this, SCUnionCreateFragment.class, 1000);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 填充数据信息
     *
     * @param unionResponse 联盟列表数据对象
     */
    private void setRequestResult(SCUnionListResponse unionResponse) {

        // More pages exist while the rows covered so far fall short of the total. Page 2 with size
        // 20 and a total of 45 gives 40 < 45, which is true; page 3 gives 60 < 45, which is false
        // and ends load more.
        isCanLoadMore = unionResponse.getPageNo() * unionResponse.getPageSize() < unionResponse.getTotalSize();
        refreshView(unionResponse);
    }

    private void refreshView(SCUnionListResponse carResourceListResponse) {
        List<SCUnionModel> addData = carResourceListResponse.getResultList();//获取列表分页的list对象
        // Page one replaces the adapter's rows; later pages append the new rows and close the
        // current load-more cycle.
        if (pageNo == 1) {
            adapter.setNewData(addData);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.notifyDataChangedAfterLoadMore(addData, isCanLoadMore);
            adapter.completeLoadMore(isCanLoadMore);
        }
    }


    /**
     * 根据联盟申请状态显示空页面
     */
    private void setView() {
        // With no application on record, the message depends on permissions. Accounts with no
        // perms, or with union-manager rights, are told they can apply to create a union; all
        // others are told to ask their boss to apply.
        if (unionApplyInfo == null) {
            loadingView.setIsLockContent(false);
            if (SCUserInfoConfig.getUserinfo().getPerms() == null || SCPermissionsConfig.isUnionManager()) {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "您暂未加入任何联盟\n您可以申请创建自己的联盟", "");
            } else {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "公司暂未加入任何联盟\n您可以通知老板申请创建", "");
            }
        } else {
            // Audit status 1 shows the under-review picture, 2 the in-preparation picture, and 3
            // the rejected picture. The content lock is lifted for statuses 1 and 3.
            if (unionApplyInfo.getAuditStatus() == 1) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_certification_ing), "正在审核中，请耐心等待", "");
            } else if (unionApplyInfo.getAuditStatus() == 2) {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_no_in_union), "联盟已在筹备中，请耐心等待", null);
            } else if (unionApplyInfo.getAuditStatus() == 3) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_certification_failed), "对不起，审核未通过，请重新审核", "");
            } else {
                // Any other status is treated like having no application: clearing the field sends
                // the recursive call into the null branch, so it recurses only once.
                unionApplyInfo = null;
                setView();
            }
        }
    }

    @Override
    public void onSuccess(int taskId, BaseResponseModel baseModel) {
        // Replies are told apart by the string resource id of the URL that was requested.
        switch (taskId) {
            case R.string.url_get_union_list://获取联盟群列表
                SCUnionListResponse unionResponse = (SCUnionListResponse) baseModel.getData();
                // On page 1, a null response or a null or empty list shows the empty page. On later
                // pages it only closes load more.
                if (unionResponse == null || unionResponse.getResultList() == null || unionResponse.getResultList().size() == 0) {
                    if (pageNo > 1) {
                        adapter.notifyDataChangedAfterLoadMore(false);
                        adapter.completeLoadMore(false);
                        completePullDownRefresh();
                        // Leaving early skips the empty page, so rows that are already loaded stay
                        // visible.
                        break;
                    }
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                } else {
                    loadingView.showContent();
                    setRequestResult(unionResponse);
                }
                completePullDownRefresh();//完成下拉刷新动作
                break;
            case R.string.url_union_get_last_apply://获取最近一次联盟群申请的信息
                completePullDownRefresh();//完成下拉刷新动作
                // A null reply leaves unionApplyInfo null, which setView shows as not having
                // joined any union.
                unionApplyInfo = (SCUnionLastApplyResponse) baseModel.getData();
                setView();
                break;
            case R.string.url_alliance_main:
                // The data is cast unchecked to a list of SCAllianceModel; the map button appears
                // only when the list has entries.
                allianceList = (List<SCAllianceModel>) baseModel.getData();
                if (allianceList != null && allianceList.size() > 0) {
                    ivMenuOperator.setVisibility(View.VISIBLE);
                } else {
                    ivMenuOperator.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFail(int taskId, String code, String message) {
        switch (taskId) {
            case R.string.url_get_union_list:
                // On a later page, the failure becomes a load-more footer showing the message.
                // Tapping the footer steps pageNo back, removes the footer and re-enables load
                // more, so the same page is requested again. For example, if page 3 fails, a tap
                // sets pageNo to 2, and the next load more raises it back to 3.
                if (pageNo > 1) {
                    adapter.completeLoadMore(false, message, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pageNo--;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    completePullDownRefresh();//完成下拉刷新动作
                    // The toast appears only when list content is already on screen.
                    if (loadingView.isContent())
                        ToastShowUtils.showFailedToast(message);
                }
                // The retry button reloads the current pageNo through the loading view.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getApi(loadingView);
                    }
                });
                break;
            case R.string.url_union_get_last_apply:
                completePullDownRefresh();//完成下拉刷新动作
                // A failed lookup leaves unionApplyInfo as it was, so setView shows the last known
                // status, or the not-joined message if none is known.
                setView();
                break;
            case R.string.url_alliance_main:
                // A failed alliance request hides the map button.
                ivMenuOperator.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail and create screens both use code 1000; only a RESULT_OK return triggers a
        // reload from page one.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            pageNo = 1;
            getApi(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST, this);
    }

    @Override
    public void onPageRefresh(final Bundle args) {
        // Resets paging, then reloads on a looper thread. When an activity is attached, it uses
        // the activity's UI thread; otherwise it posts to a new Handler, which relays the reload
        // through mainHandle.
        pageNo = 1;
        if (getActivity() == null) {
            // new Handler() binds to the calling thread's looper, while mainHandle was bound to
            // the looper of the thread that constructed this fragment.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getApi(null);
                }
            });
        }
    }

    /**
     * Every message, whatever its what value, reloads the current pageNo without the loading view.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getApi(null);
        }
    };


    /**
     * 弹出联盟地图
     */
    private void showSharePopuWindow() {
        // The first call builds the popup, its colors and its click handlers; later calls only
        // show the existing popup.
        if (pwShare == null) {
            View viewMsg = LayoutInflater.from(getContext()).inflate(R.layout.sc_view_union_area, null);
            // 调用构造方法 生产PopupWindow 对象
            pwShare = new SCPopuWindow(viewMsg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
            chinaMapView = (ChinaMapView) viewMsg.findViewById(R.id.chinaMapView);
            initMap();
            // Every province is painted gray first, then each alliance's province is painted
            // yellow, and chingeMapColors applies the result to the view.
            ColorChangeUtil.setAllMapColors(allMap, ResourceUtils.getColor(getContext(), R.color.divide_light_gray));
            if (allianceList != null && allianceList.size() > 0) {
                for (SCAllianceModel alianceModel : allianceList) {
                    ColorChangeUtil.setProvinceMapColors(allMap, alianceModel, ResourceUtils.getColor(getContext(), R.color.backgroud_yellow));
                }
            }
            chinaMapView.chingeMapColors();
            viewMsg.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwShare.dismiss();
                }
            });
            chinaMapView.setOnChoseProvince(new ChinaMapView.onProvinceClickLisener() {
                @Override
                public void onChose(String provinceId) {
                    // A model matches when the clicked province id contains the model's province
                    // id as text, and models without a province id are skipped. A match opens the
                    // alliance list with aId and allianceName.
                    for (SCAllianceModel model : allianceList) {
                        if (model.getProvinceId() == null)
                            continue;
                        if (provinceId.contains(String.valueOf(model.getProvinceId()))) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("aId", model.getProvinceId().intValue());
                            bundle.putString("allianceName", model.getAllianceName());
                            startFragment(SCUnionListFragment.this, SCUnionAllianceListFragment.class, bundle);
                        }
                    }

                }
            });
            // Shows the popup full-screen, centered on the activity's decor view.
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        } else {
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Loads the province shapes through SvgUtil into allMap and hands them to the map view. It
     * must run before the color calls, which read allMap.
     */
    private void initMap() {
        SvgUtil svgUtil = new SvgUtil(getContext());
        allMap = svgUtil.getProvinces();
        chinaMapView.setMap(allMap);
    }
}
