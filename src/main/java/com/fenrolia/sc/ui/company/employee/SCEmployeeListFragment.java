/*
 * Shows the current merchant's employees in a searchable list and keeps that list in step with
 * add, delete and refresh events. getApi requests the list for the stored user and merchant.
 * Cached and network responses arrive in onLoadCache and onSuccess, and both pass through
 * setRequestResult and refreshView, which give each employee a sort letter and hand the list to
 * the adapter. employeeList keeps the full result and is the source for search filtering.
 * Deletions arrive as EventBus events carrying an adapter position. Added employees, page-refresh
 * broadcasts and the contact-support call flow each lead back to a reload or a server request.
 */
package com.fenrolia.sc.ui.company.employee;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCEmployeeDeleteEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCEmployeeListResponse;
import com.fenrolia.sc.model.SCEmployeeModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.employee.adapter.SCEmployeeAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.CharacterParser;
import com.fenrolia.sc.utils.PinyinComparator;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEmployeeSearchUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车厂员工列表
 */
public class SCEmployeeListFragment extends BaseListActivityFragment implements View.OnClickListener, SCCacheResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener {

    /**
     * Loading layout supplied by the base class; it switches between the content view, the empty
     * state and the error state with its retry button.
     */
    private LayoutLoadingView loadingView;
    // 添加员工
    private View vEmployeeAdd;
    private SCClearEditText etSearch;

    /**
     * Turns names into pinyin, both for the sort letters in filledData and for search matching in
     * filterData.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    private SCEmployeeAdapter adapter;
    /**
     * The full, unfiltered list from the latest response. Search always filters from here, while
     * the adapter may hold this same list or a filtered list.
     */
    private List<SCEmployeeModel> employeeList;
    /**
     * Starts at 1 and no shown code changes it, so refreshView always takes the replace branch,
     * not the append branch.
     */
    private int pageNo = 1;
    /**
     * Set by setRequestResult and passed to the adapter's load-more calls whenever its data is
     * replaced.
     */
    private boolean isCanLoadMore = false;

    /**
     * Request code used when opening the edit screen in add mode; onActivityResult reloads the
     * list when this request returns RESULT_OK.
     */
    private static final int REQUEST_FOR_ADD_EMPLOYEE = 100;
    // 权限动态获取
    private static final int PERMISSION_REQUEST_CODE_FOR_CALL = 1009;
    // 权限提示框
    SCConfirmDialogFragment confirmDialog;

    /**
     * Left empty; the swipe layout is disabled in onCreateListView, so pull-down refresh never
     * reaches here.
     */
    @Override
    protected void onPullDownRefreshListener() {

    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, Color.TRANSPARENT);

        initToolbar();
        // Registered here and unregistered in onDestroyView; the delete events only arrive while
        // this registration is active.
        EventBus.getDefault().register(this);
        getSwipeRefreshLayout().setEnabled(false);
        loadingView = getLayoutLoadingView();
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        employeeList = new ArrayList<>();
        vEmployeeAdd = findViewById(R.id.tvEmployeeAdd);
        vEmployeeAdd.setOnClickListener(this);

        etSearch = (SCClearEditText) findViewById(R.id.etSearch);

        // The adapter starts with an empty list; rows only appear once a cache or network callback
        // supplies data.
        adapter = new SCEmployeeAdapter(getContext(), new ArrayList<>());
        // The load-more threshold uses the configured page size, while getApi asks the server for
        // 200 rows per page.
        adapter.openLoadMore(SCAppConfig.PAGESIZE.intValue(), true);
        setAdapter(adapter);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                SCEmployeeModel model = adapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putLong("id", model.getId());
                bundle.putLong("userId", model.getUserId());
                // The clicked position goes to the detail screen as deleteIndex. onEventMainThread
                // later removes the row at the index the delete event carries, so this position
                // must still match the adapter's rows at that time.
                bundle.putInt("deleteIndex", i);
                startFragment(SCEmployeeListFragment.this, SCEmploeeDetailFragment.class, bundle);
            }
        });

        // Only the first load passes the loading view; later reloads pass null.
        getApi(loadingView);

        //根据输入框输入值的改变来过滤搜索
        etSearch.addTextChangedListener(new TextWatcher() {

            // Filters on every keystroke, clearing included, so an empty box shows the full list
            // again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Broadcasts for the employee-list page type reach onPageRefresh from here on.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_EMPLOYEE_LIST, this);
    }

    // eventbus获取员工删除值
    @Subscribe
    public void onEventMainThread(SCEmployeeDeleteEventbus eventbus) {
        int deleteIndex = eventbus.getDeleteIndex();
        // The item is read before removal, because after remove() the same index points at the
        // next row.
        Object deleted = adapter.getItem(deleteIndex);
        adapter.remove(deleteIndex);
        // This identity check covers the case where the adapter holds employeeList itself, and the
        // removal above has already taken the item out. When the adapter holds a filtered list,
        // the item is also removed from employeeList so that clearing the search does not bring it
        // back.
        if (adapter.getData() != employeeList) {
            employeeList.remove(deleted);
        }
        adapter.notifyItemRemoved(deleteIndex);
        // Rebinds every remaining row so the positions given to later item clicks match the
        // shortened list.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());

        // When the last visible row is gone, the list is fetched again without the loading view.
        if (adapter.getItemCount() == 0) {
            getApi(null);
        } else {
            List list = adapter.getData();
            // Sets the same list again and reapplies the load-more flag after the removal.
            adapter.setNewData(list);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        }
    }

    private void getApi(LayoutLoadingView loadingView) {
        // The fragment is passed both as owner and as the listener, so results come back through
        // onLoadCache, onSuccess and onFail with the employee-list message id.
        SCApiManager.instance().getEmployeeList(this, loadingView, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), 200, pageNo, this);
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // Outside an AppCompatActivity the toolbar is left untouched.
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
        // The title is set empty, so the enabled title area shows nothing.
        toolbar.setTitle("");
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 为列表数据填充排序首字母
     *
     * @param data 传递的被填充数据
     */
    private List<SCEmployeeModel> filledData(List<SCEmployeeModel> data) {
        //填充汉字首字母
        for (int i = 0; i < data.size(); i++) {
            SCEmployeeModel fm = data.get(i);

            // The phone number stands in as the sort name when fullname is null.
            String name = data.get(i).getFullname() == null ? data.get(i).getUserPhone() : data.get(i).getFullname();
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(name);
            // Takes the first letter of the pinyin in upper case. For example, pinyin starting
            // with "z" gives "Z", which is kept, while any first character outside A–Z after
            // upper-casing gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                fm.setSortLetters(sortString.toUpperCase());
            } else {
                fm.setSortLetters("#");
            }
        }
        // The models are changed in place, and the same list is returned.
        return data;
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr 用户输入值
     */
    private void filterData(String filterStr) {
        List<SCEmployeeModel> filterDateList = new ArrayList<>();
        // With an empty query, every model's sortKeywords is reset to null and employeeList itself
        // is shown, not a copy.
        if (TextUtils.isEmpty(filterStr)) {

            // 清空搜索关键字
            for (SCEmployeeModel model : employeeList) {
                if (model.getSortKeywords() != null) {
                    model.setSortKeywords(null);
                }
            }

            filterDateList = employeeList;
        } else {
            filterDateList.clear();
            for (SCEmployeeModel sortModel : employeeList) {
                // match decides whether sortModel fits filterStr and appends it to filterDateList.
                SCEmployeeSearchUtils.match(filterDateList, sortModel, filterStr, characterParser);
            }
        }
        // A query with no hits shows the "没有记录" empty state, while the adapter still gets the
        // empty list below.
        if (filterDateList == null || filterDateList.size() == 0) {
            loadingView.setIsLockContent(false);
            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "没有记录", null);
        } else {
            loadingView.showContent();
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.setNewData(filterDateList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEmployeeAdd:
                // Asks the server about the merchant's employee limit before opening the add
                // screen.
                SCApiManager.instance().getIsReachUpperLimit(SCEmployeeListFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener() {
                    @Override
                    public void onSuccess(int messageId, BaseResponseModel data) {
                        if (data != null) {
                            // The response data is cast to boolean. True opens the edit screen in
                            // add mode, false shows the limit dialog, and null data does nothing.
                            boolean isReach = (boolean) data.getData();
                            if (isReach) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isAdd", true);
                                startFragmentForResult(SCEmployeeListFragment.this, SCEmployeeEditFragment.class, bundle, REQUEST_FOR_ADD_EMPLOYEE);
                            } else {
                                showDialogConfirm();
                            }
                        }
                    }

                    @Override
                    public void onFail(int messageId, String statusCode, String error) {
                        ToastShowUtils.showFailedToast(error);
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 员工数量已达上限，提示联系客服
     */
    private void showDialogConfirm() {
        final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
        dialog.addValues("content", ResourceUtils.getString(getContext(), R.string.employee_manager_member_count_max));
        dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.please_contact_services));
        dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
        // Values added above take effect only after this commit, which comes before the dialog is
        // shown.
        dialog.commitAddValues();
        dialog.showAllowingStateLoss(this);
        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // Confirming fetches the support number and closes this dialog; the call dialog
                // comes from getPhoneNum.
                getPhoneNum();
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for the add request triggers a silent reload; super is called in every
        // case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 添加员工
                case REQUEST_FOR_ADD_EMPLOYEE:
                    getApi(null);
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setRequestResult(SCEmployeeListResponse rspData) {
        // Compares the rows covered so far with the total. For example, page 1 with size 200 and
        // total 350 gives 200 < 350, which is true; with total 150 it is false.
        isCanLoadMore = rspData.getPageNo() * rspData.getPageSize() < rspData.getTotalSize();
        refreshView(rspData);
    }

    private void refreshView(SCEmployeeListResponse rspData) {
        // Replaces employeeList with the new response, so any search text typed earlier is not
        // reapplied to the new rows.
        employeeList = rspData.getResultList();
        employeeList = filledData(employeeList);

        // Page 1 replaces the adapter data; any later page would be appended and the load-more
        // state closed.
        if (pageNo == 1) {
            adapter.setNewData(employeeList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.notifyDataChangedAfterLoadMore(employeeList, isCanLoadMore);
            adapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    protected void onLoadMoreListener() {
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onCreateListView, so no delete events reach a destroyed
        // view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_employee_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            // The list is read by casting data.getData(). A null or empty result shows the "暂无数据"
            // state; otherwise the rows go through setRequestResult.
            case R.string.url_get_list_employee:
                SCEmployeeListResponse rspData = (SCEmployeeListResponse) data.getData();
                if (rspData == null || rspData.getResultList() == null || rspData.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                } else {
                    loadingView.showContent();
                    setRequestResult(rspData);
                }
                //完成下拉刷新
                completePullDownRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {
        switch (messageId) {
            case R.string.url_get_list_employee:
                SCEmployeeListResponse rspData = (SCEmployeeListResponse) cacheData.getData();
                if (rspData == null || rspData.getResultList() == null || rspData.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                } else {
                    loadingView.showContent();
                    // Unlike onSuccess, the cache path sets the content lock to true after showing
                    // content.
                    loadingView.setIsLockContent(true);
                    setRequestResult(rspData);
                }
                //完成下拉刷新
                completePullDownRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        switch (messageId) {
            // Other message ids are ignored.
            case R.string.url_get_list_employee:
                //完成下拉刷新
                completePullDownRefresh();
                //刷新失败，显示错误信息
                if (loadingView.isContent()) {
                    //如果原来就有数据，弹出错误提醒
                    ToastShowUtils.showFailedToast(error);
                }
                // The retry button calls getApi with the loading view again, so the retry shows
                // the loading state.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getApi(loadingView);
                    }
                });
                break;
        }

    }

    // 接收到刷新界面的通知
    @Override
    public void onPageRefresh(Bundle data) {

        // With no activity attached, the work goes through a Handler on the calling thread's
        // Looper and then to mainHandle, whose handleMessage calls getApi(null). Otherwise getApi
        // runs on the activity's UI thread.
        if (getActivity() == null) {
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
                    // 员工列表统一刷新
                    getApi(null);
                }
            });
        }
    }

    // 申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 拨打电话
            case PERMISSION_REQUEST_CODE_FOR_CALL:
                // Stops at the first permission that was denied with "don't ask again", shows the
                // settings dialog once and returns; other results fall through with no action
                // here.
                for (int i = 0; i < grantResults.length; i++) {
                    // 拒绝权限 并且不再提示，提示用户需要权限
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        // The dialog is built on first need and reused for later denials.
                        if (null == confirmDialog) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        return;
                    }
                }
                break;
        }
    }

    // 拨打电话权限处理
    @OnMPermissionGranted(PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
        // Runs when the call permission is granted and goes on to look up the support number.
        getPhoneNum();
    }

    /**
     * 获取联系电话
     */
    private void getPhoneNum() {
        // The support number is read from the config entry keyed "fenroliaTelephone" each time it
        // is needed.
        SCApiManager.instance().getConfigDeposit(this, "fenroliaTelephone", new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel baseResponseModel) {
                // The config response is cast to SCConfigDepositResponse. An empty number shows
                // the "暂无配置电话号码" toast instead of the call dialog.
                SCConfigDepositResponse data = (SCConfigDepositResponse) baseResponseModel.getData();
                final String fenroliaTelephone = data.getFenroliaTelephone();
                if (!TextUtils.isEmpty(fenroliaTelephone)) {
                    // The dialog shows the number as its content, and confirming dials that same
                    // number.
                    final SCCallDialogFragment callFragment = new SCCallDialogFragment();
                    callFragment.addValues("content", fenroliaTelephone);
                    callFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                    callFragment.commitAddValues();
                    callFragment.showAllowingStateLoss(SCEmployeeListFragment.this);
                    callFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // 拨打对话框中显示的号码
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fenroliaTelephone));
                            // Starts the dialer as a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastShowUtils.showFailedToast("暂无配置电话号码");
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String error) {
                ToastShowUtils.showFailedToast(error);
            }
        });
    }

    /**
     * Both a plain denial and a "never ask again" denial show the same tip toast.
     */
    @OnMPermissionDenied(PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    //获取数据的主线程捕获
    public Handler mainHandle = new Handler() {
        // Ignores the message contents, so every message sent here triggers a reload without the
        // loading view.
        @Override
        public void handleMessage(Message msg) {
            getApi(null);
        }
    };
}
