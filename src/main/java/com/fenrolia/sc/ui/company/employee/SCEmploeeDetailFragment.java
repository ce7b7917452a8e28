/*
 * Shows one employee's details, fetched with the ids passed in the fragment arguments. initView
 * reads the arguments first and then asks SCApiManager for the detail, and the answer comes back
 * to onSuccess or onFail because this fragment is the response listener. Success fills the views
 * and shows the edit menu item, while failure hides it and puts a retry action on the loading
 * view. Editing opens SCEmployeeEditFragment for a result. A result carrying data closes this
 * screen and posts a delete event, and one without data reloads the detail.
 */
package com.fenrolia.sc.ui.company.employee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCEmployeeStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCEmployeeDeleteEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCEmployeeModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述:员工详情
 */

public class SCEmploeeDetailFragment extends BaseActivityFragment implements SCResponseListener {


    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.ivEmployeeHead)
    ImageView ivEmployeeHead;
    @BindView(R.id.tvEmployeeName)
    TextView tvEmployeeName;
    @BindView(R.id.tvEmployeePhone)
    TextView tvEmployeePhone;
    @BindView(R.id.tvEmployeeJob)
    TextView tvEmployeeJob;
    @BindView(R.id.tvEmployeeDate)
    TextView tvEmployeeDate;
    @BindView(R.id.tvEmployeeStatus)
    TextView tvEmployeeStatus;
    @BindView(R.id.tvEmployeeRemark)
    TextView tvEmployeeRemark;
    /**
     * Read from the "id" argument and sent to the detail request together with employeeId.
     */
    private Long id;
    /**
     * Request code that onActivityResult matches against when the edit screen returns.
     */
    private static final int REQUEST_FOR_ADD_EMPLOYEE = 1001;
    private MenuItem menuItem;
    /**
     * Keeps the menu visibility wanted, for the case where the response arrives before the menu is
     * created.
     */
    private boolean showMenu;
    private Long employeeId;
    private SCEmployeeModel employeeModel;
    /**
     * Set to -1 when the argument is absent, and then no delete event is posted.
     */
    private int deleteIndex;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before getApi, because the request uses employeeId and id.
        getData();
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.employee_detail));
        getApi(loadingView);
    }

    private void getData() {
        if(getArguments()!=null){
            // Bundle.getLong gives 0 for a missing key, and the value is then boxed into the Long
            // field; if there are no arguments at all, both ids stay null.
            id = getArguments().getLong("id");
            employeeId = getArguments().getLong("userId");
            deleteIndex = getArguments().getInt("deleteIndex", -1);

        }
    }

    private void getApi(LayoutLoadingView loadingView) {
        // The merchant id comes from the stored user info and is sent along with both employee
        // ids.
        SCApiManager.instance().getDetailEmployee(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), employeeId, id, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAdd", false);
            // The edit item only becomes visible after onSuccess, so employeeModel is already
            // loaded when it is passed here.
            bundle.putSerializable("employee", employeeModel);
            startFragmentForResult(this, SCEmployeeEditFragment.class, bundle, REQUEST_FOR_ADD_EMPLOYEE);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_ADD_EMPLOYEE) {
                if (data != null) {
                    // A returned Intent closes this screen; when the list position is known, an
                    // SCEmployeeDeleteEventbus carrying deleteIndex is posted on the default
                    // EventBus.
                    finishActivity();
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCEmployeeDeleteEventbus(deleteIndex));

                    }
                } else {
                    // A plain RESULT_OK with no data reloads the detail without passing the
                    // loading view.
                    getApi(null);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit, menu);
        // The first item of menu_edit is kept as the edit item so that later responses can toggle
        // it.
        menuItem = menu.getItem(0);
        menuItem.setVisible(showMenu);
    }


    private void setView(SCEmployeeModel model) {
        GlideUtil.loadRoundImg(getContext(), model.getFace(), ivEmployeeHead, R.mipmap.my_default_head);
        tvEmployeeName.setText(model.getFullname());
        tvEmployeePhone.setText(model.getUserPhone());
        tvEmployeeJob.setText(model.getJob());
        tvEmployeeDate.setText(model.getCreateTime());
        // The numeric staff status key is mapped to its display text through SCEmployeeStatusEnum.
        tvEmployeeStatus.setText(SCEmployeeStatusEnum.getValueByKey(model.getStaffStatus()));
        tvEmployeeRemark.setText(model.getRemark());

    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // The flag is set as well as the item, in case the menu has not been created yet.
        showMenu = true;
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
        // The cast assumes the payload is an SCEmployeeModel; messageId is not checked because
        // this fragment sends only this one request.
        employeeModel = (SCEmployeeModel) data.getData();
        setView(employeeModel);
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        showMenu = false;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        // The retry button calls the same request again and reuses the loading view.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApi(loadingView);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_employee_detail;
    }
}
