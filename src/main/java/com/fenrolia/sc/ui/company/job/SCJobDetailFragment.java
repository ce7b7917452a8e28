/*
 * Shows a job role's name, description and granted permissions as a read-only screen. getApi
 * requests the detail, and both onLoadCache (cached copy) and onSuccess (network copy) store the
 * model and pass it to setView, so a cached version can appear before the fresh one. The edit menu
 * opens SCJobEditFragment with the loaded model. A RESULT_OK reply carrying an Intent means the
 * role was deleted, so this screen finishes and posts SCJobDeleteEventbus. A reply without data
 * means the role was saved, so the detail is fetched again.
 */
package com.fenrolia.sc.ui.company.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCJobDeleteEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCJobModel;
import com.fenrolia.sc.model.SCJobPermissionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.job.adapter.SCJobPermissionDetailAdapter;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SCJobDetailFragment extends BaseActivityFragment implements SCCacheResponseListener, SCResponseListener {
    private static final int REQUEST_FOR_EDIT_JOB = 1001;
    private TextView tvJobName, tvJobIntroduction;

    private SCJobPermissionDetailAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Bundle.getLong yields 0 when "id" is absent, so the detail request then asks for role 0.
     */
    private Long jobId; // 角色id
    private LayoutLoadingView loadingView; // 加载框
    private SCJobModel jobModel; // 角色对象
    /**
     * Index of this role in the calling list; -1 when absent, in which case no delete event is
     * posted.
     */
    private int deleteIndex;
    private String roleName;

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        setTitle("");
        CommonActivity.setTitle("职务详情");

        loadingView = (LayoutLoadingView) findViewById(R.id.loadingView);
        tvJobName = (TextView) findViewById(R.id.tvJobName);
        tvJobIntroduction = (TextView) findViewById(R.id.tvJobIntroduction);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new SCJobPermissionDetailAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        getApi(loadingView);
    }

    private void getData() {
        if (getArguments() != null) {
            jobId = getArguments().getLong("id");
            roleName = getArguments().getString("roleName");
            deleteIndex = getArguments().getInt("deleteIndex", -1);
        }
    }

    /**
     * 获取详情
     */
    private void getApi(LayoutLoadingView loadingView) {
        // 获取详情
        SCApiManager.instance().getDetailJob(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), jobId, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The edit item is added only when a role name was passed and it is not "老板"; without a
        // name there is no edit menu at all.
        if (roleName != null) {
            // 老板不可以编辑
            if (!roleName.equals("老板")) {
                inflater.inflate(R.menu.menu_edit, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit does nothing until a detail reply has filled jobModel, because the edit screen
        // needs the model to prefill itself.
        if (item.getItemId() == R.id.edit && jobModel != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAdd", false); // 编辑
            bundle.putSerializable("job", jobModel); // 传递编辑的model
            startFragmentForResult(this, SCJobEditFragment.class, bundle, REQUEST_FOR_EDIT_JOB);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_EDIT_JOB) {
                // SCJobEditFragment finishes with an Intent only after a delete; add and update
                // return RESULT_OK with no data. So the presence of data, not its "isDelete"
                // value, decides between closing and reloading.
                if (data != null) {
                    // 删除角色成功，（通知列表删除该条数据）
                    finishActivity();
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCJobDeleteEventbus(deleteIndex));
                    }
                } else {
                    getApi(null); // 重新获取角色详情
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setView(SCJobModel data) {
        tvJobName.setText(data.getRoleName());
        tvJobIntroduction.setText(data.getRoleDesc());
        List<SCJobPermissionModel> list = data.getPermissionList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Every returned permission is flagged selected. The edit screen receives this
                // same model and builds its selected-id list from isSelect, so without this those
                // permissions would start unselected there.
                list.get(i).setSelect(true);
            }
            adapter.setNewData(list);
        }
    }

    @Override
    public void onSuccess(int message, BaseResponseModel data) {
        switch (message) {
            case R.string.url_get_detail_job:// 请求网络成功
                jobModel = (SCJobModel) data.getData();
                setView(jobModel);
                break;
        }
    }

    @Override
    public void onLoadCache(int message, BaseResponseModel cacheData) {
        switch (message) {
            case R.string.url_get_detail_job:// 加载缓存
                jobModel = (SCJobModel) cacheData.getData();
                setView(jobModel);
                break;
        }
    }

    @Override
    public void onFail(int message, String statusCode, String error) {
        switch (message) {
            case R.string.url_get_detail_job:
                // A failure only installs a retry button; pressing it repeats the request with the
                // loading view.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApi(loadingView);
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_job_detail;
    }
}
