/*
 * Lets the user toggle job permissions on or off and returns them to the caller. The rows come
 * from the list passed in the arguments under "permissions", so earlier selections reappear. When
 * that list is missing or empty, all permissions are fetched from the server instead. Tapping a
 * row flips isSelect on its model. Save sends the full adapter list back as the "permissions"
 * extra with RESULT_OK.
 */
package com.fenrolia.sc.ui.company.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCJobPermissionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.job.adapter.SCJobPermissionAdapter;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCJobSelectListFragment extends BaseListActivityFragment implements SCResponseListener {

    private SCJobPermissionAdapter adapter;
    private LayoutLoadingView loadingView;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("权限选择");
        loadingView = getLayoutLoadingView();

        adapter = new SCJobPermissionAdapter(getContext(), new ArrayList<SCJobPermissionModel>());
        setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flag lives on the model itself, so the list returned on save carries each
                // toggle. A full rebind is needed to refresh the checkmark and the name styling.
                adapter.getItem(position).setSelect(!adapter.getItem(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        // Pull-to-refresh is off. The list loads only once, plus any retries after a failure.
        getSwipeRefreshLayout().setEnabled(false);

        getData();
    }

    private void getData() {
        // Without arguments nothing is loaded and the list stays empty.
        if (getArguments() != null) {
            List<SCJobPermissionModel> permissions = (List<SCJobPermissionModel>) getArguments().getSerializable("permissions");
            // A null or empty list triggers a fetch of all permissions. Otherwise the passed
            // models are shown with their existing isSelect flags.
            if (permissions == null || permissions.size() == 0) {
                getApi(loadingView);
            } else {
                adapter.setNewData(permissions);
            }
        }
    }

    private void getApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().getPermissionList(this, loadingView, this);
    }

    private void test() {
        List<SCJobPermissionModel> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SCJobPermissionModel model = new SCJobPermissionModel();
            model.setPermId(1000L + i);
            model.setPermName("权限");
            datas.add(model);
        }
        adapter.setNewData(datas);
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
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Returns every row, selected or not. The caller has to read isSelect to know which
            // ones were chosen.
            List<SCJobPermissionModel> data = adapter.getData();
            Intent intent = new Intent();
            intent.putExtra("permissions", (Serializable) data);
            finishActivity(Activity.RESULT_OK, intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel result) {
        // No messageId check is made, because getPermissionList is the only request this fragment
        // starts.
        List<SCJobPermissionModel> datas = (List<SCJobPermissionModel>) result.getData();
        adapter.setNewData(datas);
    }

    @Override
    public void onFail(int messageId, String errorCode, String errorMsg) {
        // A failure only sets the retry button, which repeats the request with the loading view.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApi(loadingView);
            }
        });
    }
}
