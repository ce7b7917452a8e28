/*
 * Shows the current merchant's job roles as one list, fetched as a single page of up to 200 rows
 * through getJobList. This fragment acts as both the cache listener and the response listener for
 * that request. Cached rows, network rows, an empty view or a retry button fill the screen as the
 * results arrive. Tapping a row opens the detail screen and passes along the row's position. A
 * delete event carrying that position later removes the row. Reloads also happen after the add
 * screen returns RESULT_OK, after a PAGE_JOB_LIST page broadcast, and when the last row is
 * deleted.
 */
package com.fenrolia.sc.ui.company.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCJobDeleteEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCJobListModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.job.adapter.SCJobAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SCJobListFragment extends BaseListActivityFragment implements SCCacheResponseListener,
        SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener {

    /**
     * Request code that links the add-job edit screen to onActivityResult. A reload happens only
     * for this code combined with RESULT_OK.
     */
    private static final int REQUEST_FOR_ADD_JOB = 1001;
    private SCJobAdapter adapter;
    private LayoutLoadingView loadingView;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("职务管理");
        // Registration lets onEventMainThread receive SCJobDeleteEventbus posts. Without it, a
        // role deleted on the detail screen would stay in this list.
        EventBus.getDefault().register(this);
        loadingView = getLayoutLoadingView();

        adapter = new SCJobAdapter(getContext(), new ArrayList<SCJobListModel>());
        // The load-more size of 200 matches the page size that getApi requests. The whole list
        // arrives in one page.
        adapter.openLoadMore(200, true);
        setAdapter(adapter);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext()
                , 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is sent as deleteIndex, and the detail screen echoes it back in the
                // delete event. It points to the right row only while the list has not changed in
                // between.
                SCJobListModel jobListModel = adapter.getItem(position);
                Bundle args = new Bundle();
                args.putLong("id", jobListModel.getRoleId());
                args.putString("roleName", jobListModel.getRoleName());
                args.putInt("deleteIndex", position);
                startFragment(SCJobListFragment.this, SCJobDetailFragment.class, args);
            }
        });
        // The first load passes the loading view so the request can show its loading state. Every
        // later reload passes null.
        getApi(loadingView);

        // Pull-to-refresh is off. Reloads come only from the broadcast observer, the add-screen
        // result, a retry, or deleting the last row.
        getSwipeRefreshLayout().setEnabled(false);
        // Subscribes to refreshes of the job-list page. When that page type is broadcast,
        // onPageRefresh runs.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_JOB_LIST, this);
    }

    /**
     * Always requests page 1 with up to 200 rows for the merchant id of the logged-in user. This
     * fragment is passed as both listener arguments.
     */
    private void getApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().getJobList(this, loadingView,
                SCUserInfoConfig.getUserinfo().getMerchantId(), 1, 200, this);
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread. The method name does
     * not pick the thread.
     */
    @Subscribe
    public void onEventMainThread(SCJobDeleteEventbus eventbus) {
        int deleteIndex = eventbus.getDeleteIndex();
        // 删除数据源,移除集合
        adapter.remove(deleteIndex);
        // 刷新被删除的地方
        adapter.notifyItemRemoved(deleteIndex);
        // 刷新剩余的全部数据
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // When the last row is deleted, the list is refetched, and the server result decides
        // between the empty view and fresh rows. Example: a list of one row gets a delete for
        // index 0, the count drops to 0, and getApi(null) runs.
        if (adapter.getItemCount() == 0) {
            getApi(null);
        } else {
            // Sets the adapter's own current list back into it, which rebinds every remaining row
            // after the removal.
            List<SCJobListModel> datas = adapter.getData();
            adapter.setNewData(datas);
        }
    }

    @Override
    protected void onLoadMoreListener() {

    }

    @Override
    protected void onPullDownRefreshListener() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            Bundle args = new Bundle();
            args.putBoolean("isAdd", true);
            startFragmentForResult(this, SCJobEditFragment.class, args, REQUEST_FOR_ADD_JOB);
        }
        // Super is called for every item, so items other than add still reach the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_ADD_JOB) {
            getApi(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel result) {
        // The listener is shared, so only the job-list request is handled here.
        if (messageId == R.string.url_get_all_jobs) {
            List<SCJobListModel> data = (List<SCJobListModel>) result.getData();
            if (data == null || data.size() == 0) {
                // Clears the content lock that onLoadCache may have set before switching to the
                // empty view.
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(),
                        R.mipmap.layout_list_empty), "暂无数据", "");
                return;
            }
            loadingView.showContent();
            // Replaces the whole list with the network rows, overwriting any cached rows shown
            // earlier.
            adapter.setNewData(data);
        }
    }

    @Override
    public void onFail(int messageId, String errorCode, String errorMsg) {
        if (messageId == R.string.url_get_all_jobs) {
            // A failure does not change the view state here. It only sets the retry button to
            // repeat the request with the loading view.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApi(loadingView);
                }
            });
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel result) {
        if (messageId == R.string.url_get_all_jobs) {
            List<SCJobListModel> data = (List<SCJobListModel>) result.getData();
            if (data == null || data.size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(),
                        R.mipmap.layout_list_empty), "暂无数据", "");
                return;
            }
            loadingView.showContent();
            // Unlike onSuccess, the cached rows are shown with the content lock turned on.
            loadingView.setIsLockContent(true);
            adapter.setNewData(data);
        }
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // getActivity() is null while the fragment is detached. In that case the reload goes
        // through a Handler on the calling thread's Looper and then through mainHandle.
        if (getActivity() == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            });
        } else {
            // With an activity present, the reload runs on the UI thread, because the observer may
            // be called from another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getApi(null);
                }
            });
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment. It reloads on any message
     * and ignores the message contents.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getApi(null);
        }
    };
}
