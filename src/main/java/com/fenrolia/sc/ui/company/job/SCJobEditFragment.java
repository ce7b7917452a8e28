/*
 * Adds a new job role or edits an existing one, covering its name, description and permission set.
 * The "isAdd" and "job" arguments choose the mode. In edit mode, the role's permissions fill the
 * list and selectedJobIdList, and getPermissionApi loads the full permission catalogue into
 * jobList with the role's permissions flagged. Tapping the permissions row hands jobList to
 * SCJobSelectListFragment, whose result replaces jobList, the shown list and the selected ids.
 * Save validates, then calls addJob or updateJob; delete asks for confirmation, then calls
 * deleteJob. Each successful request finishes with RESULT_OK, and delete also adds an "isDelete"
 * extra.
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
import android.widget.Button;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCJobModel;
import com.fenrolia.sc.model.SCJobPermissionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.job.adapter.SCJobPermissionDetailAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 角色编辑页
 */
public class SCJobEditFragment extends BaseActivityFragment implements SCResponseListener, View.OnClickListener {
    private static final int REQUEST_FOR_JOB = 1000;
    private SCClearEditText etJobName, etJobIntroduction;
    private Button btnJobDelete;

    private SCJobPermissionDetailAdapter adapter;
    private RecyclerView recyclerView;
    private SCJobModel jobModel; // 编辑数据
    /**
     * The permissions the role already has. onSuccess matches catalogue entries against this list
     * to flag them.
     */
    private List<SCJobPermissionModel> editJobList; // 编辑时的权限集合（用于编辑回显数据）
    private String strJobDesc, strJobName;// 角色描述，角色名称

    /**
     * The full catalogue with selection flags; it is what the selector screen receives and
     * returns.
     */
    private List<SCJobPermissionModel> jobList = new ArrayList<>(); // 全部权限
    /**
     * Raw list of permission ids taken from getPermId; it is sent as-is to addJob and updateJob
     * and must be non-empty to save.
     */
    private List selectedJobIdList = new ArrayList<>(); // 选中权限

    // true 为添加角色，false 为编辑角色
    private boolean isAdd = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        setTitle("");
        etJobName = (SCClearEditText) findViewById(R.id.etJobName);
        // Limits of 10 and 20 are passed to SCEditTextPointUtils.setStringLength for the name and
        // description fields.
        SCEditTextPointUtils.setStringLength(etJobName, 10);
        etJobIntroduction = (SCClearEditText) findViewById(R.id.etJobIntroduction);
        SCEditTextPointUtils.setStringLength(etJobIntroduction, 20);
        findViewById(R.id.llSelectPermissions).setOnClickListener(this);
        btnJobDelete = (Button) findViewById(R.id.btnJobDelete);
        btnJobDelete.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new SCJobPermissionDetailAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Add mode skips prefill and the catalogue request, and hides delete, since there is no
        // role id to delete yet.
        if (isAdd) {
            CommonActivity.setTitle("添加职务");
            btnJobDelete.setVisibility(View.GONE);
        } else {
            CommonActivity.setTitle("编辑职务");
            btnJobDelete.setVisibility(View.VISIBLE);
            setJobView();
        }
    }

    private void getData() {
        if (getArguments() != null) {
            isAdd = getArguments().getBoolean("isAdd", false);
            jobModel = (SCJobModel) getArguments().getSerializable("job");
        }
    }

    /**
     * 填充编辑页数据
     */
    private void setJobView() {
        etJobName.setText(jobModel.getRoleName());
        etJobIntroduction.setText(jobModel.getRoleDesc());
        editJobList = jobModel.getPermissionList();
        if (editJobList != null) {
            // editJobList is assigned before this request starts, and the response handler reads
            // it for its matching.
            getPermissionApi();
            adapter.setNewData(editJobList);

            // 获取选中的权限id
            selectedJobIdList = new ArrayList<>();
            // When the role comes from SCJobDetailFragment every flag is already true, so all of
            // the role's permissions start selected.
            for (SCJobPermissionModel model : editJobList) {
                if (model.isSelect()) {
                    selectedJobIdList.add(model.getPermId());
                }
            }
        }
    }

    /**
     * 获取所有权限列表
     */
    private void getPermissionApi() {
        SCApiManager.instance().getPermissionList(this, null, this);
    }


    @Override
    public void onSuccess(int message, BaseResponseModel model) {
        switch (message) {
            case R.string.url_get_all_permissions: // 获取权限列表
                List<SCJobPermissionModel> list = (List<SCJobPermissionModel>) model.getData();
                jobList.clear();
                // A catalogue entry is flagged when its permId equals any of the role's; break
                // stops at the first match. Example: catalogue A, B, C and role B leaves only B
                // flagged. All entries are kept in jobList either way.
                for (SCJobPermissionModel model1 : list) {
                    for (int i = 0; i < editJobList.size(); i++) {
                        // 选中角色
                        if (model1.getPermId().equals(editJobList.get(i).getPermId())) {
                            model1.setSelect(true);
                            break;
                        }
                    }
                    jobList.add(model1);
                }
                break;
            case R.string.url_delete_job:
                // 删除角色成功，（通知刷新角色详情页面，列表面面）
                Intent intent = new Intent();
                intent.putExtra("isDelete", true);
                finishActivity(Activity.RESULT_OK, intent);
                break;
            case R.string.url_add_job:
                // 添加角色成功，（通知刷新角色列表）
                finishActivity(Activity.RESULT_OK);
                break;
            case R.string.url_update_job:  // 编辑角色
                // 编辑角色成功，（通知刷新角色详情页面，列表面面）
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_JOB_LIST);
                finishActivity(Activity.RESULT_OK);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Despite its name, checkInputInvalid returns true when the input is valid. It also
            // fills strJobName and strJobDesc, which the API calls below read, so it must run
            // first.
            if (checkInputInvalid()) {
                if (isAdd) {
                    // 添加角色
                    SCApiManager.instance().addJob(this, SCUserInfoConfig.getUserinfo().getMerchantId(), strJobName, selectedJobIdList, strJobDesc, this);
                } else {
                    // 编辑角色
                    SCApiManager.instance().updateJob(this, SCUserInfoConfig.getUserinfo().getMerchantId(), jobModel.getRoleId(), strJobName, selectedJobIdList, strJobDesc, this);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFail(int message, String statusCode, String error) {
        // Every request failure, whatever its kind, only shows the error text; the screen stays
        // open with its input.
        ToastShowUtils.showFailedToast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectPermissions:
                //选择权限
                Bundle bundle = new Bundle();
                // The whole catalogue is passed with its current flags, so the selector shows
                // prior choices and its result can replace jobList entirely.
                bundle.putSerializable("permissions", (Serializable) jobList);
                startFragmentForResult(this, SCJobSelectListFragment.class, bundle, REQUEST_FOR_JOB);
                break;
            // 删除角色
            case R.id.btnJobDelete:
                SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                dialog.addValues("content", "确定删除该职务");
                dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                dialog.commitAddValues();
                dialog.showAllowingStateLoss(this);
                dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // 调取删除角色
                        SCApiManager.instance().deleteJob(SCJobEditFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), jobModel.getRoleId(), SCJobEditFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    /**
     * 检查数据
     *
     * @return
     */
    private boolean checkInputInvalid() {
        strJobName = etJobName.getText().toString();
        strJobDesc = etJobIntroduction.getText().toString();
        // Only the name and at least one permission are required; an empty description is
        // accepted.
        if (StringUtils.isEmpty(strJobName)) {
            ToastShowUtils.showTipToast("请输入职务名称");
            return false;
        }
        if (selectedJobIdList == null || selectedJobIdList.size() == 0) {
            ToastShowUtils.showTipToast("请选择职务权限");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_JOB) {
                // 选择权限
                jobList = (List<SCJobPermissionModel>) data.getExtras().getSerializable("permissions");
                if (jobList != null) {
                    List<SCJobPermissionModel> list = new ArrayList<>();
                    selectedJobIdList = new ArrayList<>();
                    for (SCJobPermissionModel model : jobList) {
                        if (model.isSelect()) {
                            list.add(model);
                            selectedJobIdList.add(model.getPermId());
                        }
                    }
                    adapter.setNewData(list);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_job_edit;
    }
}
