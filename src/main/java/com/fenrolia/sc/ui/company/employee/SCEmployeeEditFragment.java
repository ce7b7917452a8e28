/*
 * Adds a car-dealer employee or edits an existing one, depending on the "isAdd" and "employee"
 * arguments read in getData. initView fills the form, builds the status and job wheel pickers, and
 * asks the server for the job list and for whether another contact slot is free; each answer
 * arrives in onSuccess or onLoadCache, keyed by message id. A head photo goes through TakePhoto
 * capture or gallery pick with a 1:1 crop, then an access-token request, then an OSS upload whose
 * object key becomes employeeHead. Saving validates the form and sends add or update, and
 * onSuccess and onFail decide how the screen closes or what dialog follows.
 */
package com.fenrolia.sc.ui.company.employee;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCEmployeeStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCEmployeeModel;
import com.fenrolia.sc.model.SCJobListModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCAddSpaceTextWatcher;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑车商员工
 */

public class SCEmployeeEditFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Shows the round head image: the stored face in edit mode, replaced by the local picture once
     * its upload succeeds.
     */
    @BindView(R.id.ivHead)
    ImageView ivHead;
    /**
     * Contact flag on screen; its state reaches isUnionContact through the listener set in
     * initView or directly in setEmployeeView, and it is locked when the chosen status id is 0 or
     * the loaded status is not 1.
     */
    @BindView(R.id.switchCompat)
    Switch switchCompat;

    @BindView(R.id.etEmployeeName)
    SCClearEditText etEmployeeName;
    @BindView(R.id.etEmployeePhone)
    SCClearEditText etEmployeePhone;
    /**
     * Set only by the job picker or setEmployeeView; checkMustInputInfoInvalid reads its text as
     * the job name to send.
     */
    @BindView(R.id.etEmployeeJob)
    TextView etEmployeeJob;
    /**
     * Always shows the label of employeeStatusId; checkMustInputInfoInvalid only checks that it is
     * not empty.
     */
    @BindView(R.id.etEmployeeStatus)
    TextView etEmployeeStatus;
    @BindView(R.id.etRemark)
    EditText etRemark;
    /**
     * Visible only in edit mode, so its delete call can rely on employeeModel being set.
     */
    @BindView(R.id.btnEmployeeDelete)
    Button btnEmployeeDelete;

    @BindView(R.id.ivAssignDes)
    ImageView ivAssignDes;
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    /**
     * True for a new employee. False means edit, and then employeeModel must be set, because
     * initView, getAssign, the delete dialog and the update call read it without a null check.
     */
    private boolean isAdd = false;

    /**
     * Whether another contact slot is free, taken from the url_employee_assign reply; it starts
     * true, so switching the contact on is accepted until that reply says otherwise.
     */
    private boolean isAssign = true;

    private SCEmployeeModel employeeModel;
    /**
     * Head path sent on save; it changes only after a successful upload, as "/" followed by the
     * object key.
     */
    private String employeeHead;
    /**
     * These form copies are filled by checkMustInputInfoInvalid right before a save request.
     */
    private String employeeName;
    private String employeePhone;
    private String employeeJob;
    /**
     * Role id paired with the job name; set by the job picker or, in edit mode, by name matching
     * when the job list arrives, and sent as is, possibly null.
     */
    private Long employeeJobId;
    private String employeeStatus;
    private String remark;

    /**
     * Permission-settings dialog, built on the first never-ask-again denial and reused afterwards.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * onRequestPermissionsResult matches these codes: 1002 and 1003 reopen the picture dialog on
     * grant, 1010 goes on to the phone lookup.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_READ = 1003;
    private static final int PERMISSION_REQUEST_CODE_FOR_CALL = 1010;

    /**
     * Requested for the camera button: the camera plus read and write storage.
     */
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Requested for the album button, which needs storage access only.
     */
    private final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * One option per status enum constant, filled once in getData before the status picker is
     * built.
     */
    private ArrayList<SCSelectOptionModel> employeeStatusList = new ArrayList<>();
    /**
     * The same list object is handed to the job picker and later cleared and refilled in place by
     * each job-list reply.
     */
    private ArrayList<SCSelectOptionModel> jobList = new ArrayList<>();
    private OptionsPickerView pvEmployeeStatus;
    /**
     * Starts at 1 for a new employee; edit mode overwrites it from the model and the status picker
     * changes it, and it is sent unchanged on save.
     */
    private Integer employeeStatusId = 1;

    private OptionsPickerView pvEmployeeJob;

    /**
     * 1 when the employee is marked as contact, 0 otherwise; sent on add and update.
     */
    private Integer isUnionContact = 0;
    private Integer isBroker = 0;

    /**
     * Holds exactly one local path after takeSuccess; the upload and the preview both use index 0.
     */
    protected ArrayList<String> picList = new ArrayList<>();

    /**
     * Output target handed to TakePhoto for capture or crop, made fresh by getImageCropUri on each
     * take.
     */
    private Uri imageUri;
    /**
     * Created on the first access-token reply and reused for later uploads.
     */
    private ProgressDialog proDialog;
    /**
     * The picture dialog and its three buttons are inflated once in showPicDialog and kept here.
     */
    private Dialog picDialog;
    private TextView tvCamera;
    private TextView tvAlbum;
    private TextView tvCancel;

    /**
     * Server status code on add or update that opens the member-limit dialog instead of a plain
     * error toast.
     */
    private static final String ERROR_STATUS_CODE = "-2010819";

    /**
     * Proxied instance from getTakePhoto; invokeParam keeps the parameters of a take that waits on
     * a permission check.
     */
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private InvokeParam invokeParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto reads its saved state before the base fragment is created; the same instance
        // later gets onSaveInstanceState and onActivityResult.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_employee_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        SoftHideKeyBoardUtil.assistActivity(getActivity());

        // Must run first: isAdd and employeeModel choose the branch below, and employeeStatusList
        // has to be filled before initEmployeeStatusPicker.
        getData();

        setTitle("");

        // Any spaces this watcher places in the phone text are removed again in
        // checkMustInputInfoInvalid, so "138 0013 8000" is sent as "13800138000".
        SCAddSpaceTextWatcher addSpaceTextWatcher = new SCAddSpaceTextWatcher(etEmployeePhone, 13);
        addSpaceTextWatcher.setSpaceType(SCAddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        // Remark is limited to 500 characters, with tvLeft given to the helper together with that
        // limit.
        SCEditTextPointUtils.setStringLength(etRemark, 500, tvLeft);

        //name限制长度
        SCEditTextPointUtils.setStringLength(etEmployeeName, 10);

        if (isAdd) {
            CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.employee_add));
            btnEmployeeDelete.setVisibility(View.GONE);
        } else {
            CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.employee_edit));
            btnEmployeeDelete.setVisibility(View.VISIBLE);
            // Edit mode replaces the default status 1 with the loaded one, so the label set below
            // and the picker callback start from it.
            employeeStatusId = employeeModel.getStaffStatus();
            setEmployeeView();
            // The phone cannot be changed in edit mode; update still sends the text shown, which
            // came from the model.
            etEmployeePhone.setFocusable(false);
            etEmployeePhone.setEnabled(false);
        }

        // The label is set after setEmployeeView so add mode also shows the text for the default
        // id 1.
        initEmployeeStatusPicker();
        etEmployeeStatus.setText(SCEmployeeStatusEnum.getValueByKey(employeeStatusId));

        // The picker exists before the request, so a reply only has to refill jobList.
        initEmployeeJobPicker();
        getJobApi();

        // The answer sets isAssign, which the switch listener below consults.
        getAssign();

        initTakeData();

        // Registered after setEmployeeView, so the state loaded there skips this check. Switching
        // on is kept when the employee already was a contact or isAssign is true; otherwise a
        // toast appears and setChecked(false) runs this listener again with false, leaving
        // isUnionContact at 0. Example: a new employee while isAssign is false ends unchecked with
        // isUnionContact 0.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (employeeModel != null) {
                        if (employeeModel.isEmployeeAssign()) {
                            isUnionContact = isChecked ? 1 : 0;
                        } else {
                            if (isAssign) {
                                isUnionContact = isChecked ? 1 : 0;
                            } else {
                                ToastShowUtils.showTipToast("您最多只能指定3名联系人");
                                switchCompat.setChecked(false);
                            }
                        }
                    } else {
                        if (isAssign) {
                            isUnionContact = isChecked ? 1 : 0;
                        } else {
                            ToastShowUtils.showTipToast("您最多只能指定3名联系人");
                            switchCompat.setChecked(false);
                        }
                    }
                } else {
                    // Switching off is always accepted.
                    isUnionContact = isChecked ? 1 : 0;
                }
            }
        });
    }

    private void getData() {

        // The arguments choose the mode: "isAdd" defaults to false, and "employee" holds the
        // serialized model that edit mode needs.
        if (getArguments() != null) {
            isAdd = getArguments().getBoolean("isAdd", false);
            employeeModel = (SCEmployeeModel) getArguments().get("employee");
        }
        // Each enum constant becomes one option with its index as id and its style text as label,
        // in declaration order, so the picker position options1 indexes straight into this list.
        SCEmployeeStatusEnum[] scEmployeeStatusEnums = SCEmployeeStatusEnum.values();
        for (SCEmployeeStatusEnum employeeStatusEnum : scEmployeeStatusEnums) {
            employeeStatusList.add(new SCSelectOptionModel(employeeStatusEnum.getIndex(), employeeStatusEnum.getStyle()));
        }
    }

    private void getJobApi() {
        //岗位
        SCApiManager.instance().getJobList(this,
                null,
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                1,
                200,
                this);
    }

    private void getAssign() {

        // Add mode sends null as the user id and edit mode the employee's id; either way the reply
        // under url_employee_assign sets isAssign.
        if (isAdd) {
            //指定设置名额
            SCApiManager.instance().isEmployeeAssign(this,
                    null,
                    SCUserInfoConfig.getUserinfo().getMerchantId(),
                    this);
        } else {
            //指定设置名额
            SCApiManager.instance().isEmployeeAssign(this,
                    employeeModel.getUserId(),
                    SCUserInfoConfig.getUserinfo().getMerchantId(),
                    this);
        }
    }

    /**
     * Copies the loaded employee into the form. The switch is set here before initView registers
     * its listener, so isUnionContact is set directly. Only staff status 1 leaves the switch
     * enabled; with status 0 the contact state is shown but locked.
     */
    private void setEmployeeView() {
        //头像
        GlideUtil.loadRoundImg(getContext(), employeeModel.getFace(), ivHead, R.mipmap.my_default_head);
        //名字
        etEmployeeName.setText(employeeModel.getFullname());
        //电话
        etEmployeePhone.setText(employeeModel.getUserPhone());
        //岗位
        etEmployeeJob.setText(employeeModel.getJob());
        //状态
        etEmployeeStatus.setText(SCEmployeeStatusEnum.getValueByKey(employeeModel.getStaffStatus()));
        //备注
        etRemark.setText(employeeModel.getRemark());
        //联系人
        switchCompat.setChecked(employeeModel.isEmployeeAssign());
        isUnionContact = employeeModel.isEmployeeAssign() ? 1 : 0;

        if (employeeModel.getStaffStatus() == 1) {
            switchCompat.setEnabled(true);
        } else {
            switchCompat.setEnabled(false);
        }

    }

    @OnClick({R.id.btnEmployeeDelete, R.id.ivAssignDes, R.id.llEmployeeJob, R.id.llEmployeeStatus, R.id.rlHead})
    public void onViewClick(View view) {

        // Routes the bound clicks; the job, status and head cases close the soft keyboard before
        // opening their picker or dialog.
        switch (view.getId()) {
            case R.id.btnEmployeeDelete:
                //删除员工

                SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                // Confirming sends deleteEmployee with the model's merchant and user ids; the
                // reply under url_delete_employee closes the screen.
                dialog.addValues("content", "确定删除该员工");
                dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                dialog.commitAddValues();
                dialog.showAllowingStateLoss(this);
                dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        SCApiManager.instance().deleteEmployee(SCEmployeeEditFragment.this, employeeModel.getMerchantId(), employeeModel.getUserId(), SCEmployeeEditFragment.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });

                break;

            case R.id.ivAssignDes:
                //说明
                showTipPopupWindow(ivAssignDes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;

            case R.id.llEmployeeJob:
                //职务
                //关闭键盘
                hideKeyBoard();
                pvEmployeeJob.show();
                break;

            case R.id.llEmployeeStatus:
                //状态

                //关闭键盘
                hideKeyBoard();
                pvEmployeeStatus.show();
                break;

            case R.id.rlHead:
                //头像

                //关闭键盘
                hideKeyBoard();
                showPicDialog();
                break;
        }
    }

    private void initEmployeeStatusPicker() {

        //条件选择器
        pvEmployeeStatus = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = employeeStatusList.get(options1).getPickerViewText();
                etEmployeeStatus.setText(tx);

                // Status id 0 turns the contact switch off, locks it and clears isUnionContact
                // directly; any other id unlocks it but keeps its checked state. Example: picking
                // id 0 for a contact sends isUnionContact 0 on the next save.
                employeeStatusId = employeeStatusList.get(options1).getId();

                if (employeeStatusId == 0) {
                    switchCompat.setChecked(false);
                    switchCompat.setEnabled(false);
                    isUnionContact = 0;
                } else {
                    switchCompat.setEnabled(true);
                }

            }
        })

                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm first delivers the selection, then closes the wheel;
                                // cancel closes without calling onOptionsSelect.
                                pvEmployeeStatus.returnData();
                                pvEmployeeStatus.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvEmployeeStatus.dismiss();
                            }
                        });

                    }
                })

                .setOutSideCancelable(true)
                .build();

        pvEmployeeStatus.setPicker(employeeStatusList);
    }

    private void initEmployeeJobPicker() {

        //条件选择器
        pvEmployeeJob = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = jobList.get(options1).getPickerViewText();
                etEmployeeJob.setText(tx);

                // Name and id come from the same list entry, so the job name and employeeJobId
                // stay paired.
                employeeJobId = jobList.get(options1).getLongId();
            }
        })

                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvEmployeeJob.returnData();
                                pvEmployeeJob.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvEmployeeJob.dismiss();
                            }
                        });

                    }
                })

                .setOutSideCancelable(true)
                .build();

        pvEmployeeJob.setPicker(jobList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        //应用菜单
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled: add mode calls addEmployee for the logged-in user's
        // merchant and edit mode calls updateEmployee with the model's user and merchant ids, each
        // only when checkMustInputInfoInvalid returns true. Results arrive in onSuccess or onFail,
        // and every item is still passed to the base class.
        int id = item.getItemId();
        switch (id) {
            case R.id.save:

                if (isAdd) {
                    if (checkMustInputInfoInvalid()) {
                        SCApiManager.instance().addEmployee(this,
                                SCUserInfoConfig.getUserinfo().getMerchantId(),
                                employeeName,
                                employeePhone,
                                employeeHead,
                                employeeJobId,
                                employeeJob,
                                employeeStatusId,
                                remark,
                                isUnionContact,
                                isBroker,
                                this);
                    }
                } else {
                    if (checkMustInputInfoInvalid()) {
                        SCApiManager.instance().updateEmployee(this,
                                employeeModel.getUserId(),
                                employeeModel.getMerchantId(),
                                employeeName,
                                employeePhone,
                                employeeHead,
                                employeeJobId,
                                employeeJob,
                                employeeStatusId,
                                remark,
                                isUnionContact,
                                isBroker,
                                this);
                    }
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkMustInputInfoInvalid() {

        // Copies the form into the save fields and returns true only when every required one
        // passes; the first failing check shows its toast and returns false. Checks run in order
        // name, phone empty, phone format, job, status, and remark and head are optional.
        employeeName = etEmployeeName.getText().toString();
        // Spaces are stripped before both phone checks, so "138 0013 8000" is checked and sent as
        // "13800138000".
        employeePhone = etEmployeePhone.getText().toString().trim().replace(" ", "");
        employeeJob = etEmployeeJob.getText().toString();
        employeeStatus = etEmployeeStatus.getText().toString();
        remark = etRemark.getText().toString();

        if (StringUtils.isEmpty(employeeName)) {
            ToastShowUtils.showTipToast("请输入员工名称");
            return false;
        } else if (StringUtils.isEmpty(employeePhone)) {
            ToastShowUtils.showTipToast("请输入员工手机");
            return false;
        } else if (!StringUtils.isPhoneNumbValid(employeePhone)) {
            ToastShowUtils.showTipToast(R.string.error_phone_invalid);
            return false;
        } else if (StringUtils.isEmpty(employeeJob)) {
            ToastShowUtils.showTipToast("请选择员工职务");
            return false;
        } else if (StringUtils.isEmpty(employeeStatus)) {
            ToastShowUtils.showTipToast("请选择员工状态");
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {

        switch (messageId) {

            case R.string.url_get_all_jobs:
                //岗位
                List<SCJobListModel> data1 = (List<SCJobListModel>) data.getData();
                // Cleared and refilled in place, keeping the object that pvEmployeeJob was given
                // in setPicker.
                jobList.clear();
                for (SCJobListModel jobListModel : data1) {
                    jobList.add(new SCSelectOptionModel(jobListModel.getRoleId(), jobListModel.getRoleName()));
                    // The employee record names its job without an id: edit mode takes the id of
                    // the job of that name, so saving without touching the picker keeps it.
                    if (employeeJobId == null && employeeModel != null && TextUtils.equals(employeeModel.getJob(), jobListModel.getRoleName())) {
                        employeeJobId = jobListModel.getRoleId();
                    }
                }
                break;

            case R.string.url_add_employee:
                //添加员工
                finishActivity(Activity.RESULT_OK);
                break;

            case R.string.url_update_employee:
                //修改员工
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_EMPLOYEE_LIST);
                //更新联系人
                SCApiManager.instance().getUserInfo(this, this);
                break;

            case R.string.url_delete_employee:
                //删除员工
                Intent data2 = new Intent();
                // The "isDelete" extra set to true lets the caller tell a delete from an add,
                // which closes without extras.
                data2.putExtra("isDelete", true);
                finishActivity(Activity.RESULT_OK, data2);
                break;

            case R.string.url_employee_assign:
                //指定设置名额
                int isAssignInt = (int) data.getData();
                // The server answers 1 when another contact may be set; any other value makes
                // isAssign false.
                isAssign = isAssignInt == 1;
                break;

            case R.string.url_get_access:
                //OSS成功返回
                SCAccessAuthResponse accessAuthResponse = (SCAccessAuthResponse) data.getData();
                LogUtils.i("get-accessKeyId received");
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();

                MultiImagesUploadManager.MultiImagesUploadCallback uploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> requests) {
                        if (requests != null) {
                            // Only the first request is read, matching the single path in picList;
                            // an object key "k.jpg" gives employeeHead "/k.jpg", and the local
                            // file becomes the preview.
                            employeeHead = "/" + requests.get(0).getObjectKey();
                            GlideUtil.loadRoundImg(picList.get(0), ivHead);
                        }
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> requests) {
                        // employeeHead and the preview keep their previous values.
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };

                MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
                multiImagesUploadManager.startUpload(picList, uploadCallback
                        , accessAuthResponse.getAccessKeyId()
                        , accessAuthResponse.getAccessKeySecret()
                        , accessAuthResponse.getSecurityToken()
                        , SCAppConfig.OSS_FACE.intValue());
                break;

            case R.string.url_get_userinfo:
                //个人信息返回
                SCUserInfoConfig.saveUserinfo((SCUserInfoResponse) data.getData());
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
                //返回我的页面
                finishActivity(Activity.RESULT_OK);
                break;

            default:
                break;
        }
    }


    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {

        // Only the job list is read from cache; it fills jobList exactly as onSuccess does, so
        // whichever reply arrives later decides the list.
        switch (messageId) {

            case R.string.url_get_all_jobs:
                //岗位
                List<SCJobListModel> data1 = (List<SCJobListModel>) cacheData.getData();
                jobList.clear();
                for (SCJobListModel jobListModel : data1) {
                    jobList.add(new SCSelectOptionModel(jobListModel.getRoleId(), jobListModel.getRoleName()));
                    // As in onSuccess: edit mode takes the id of the stored job's name.
                    if (employeeJobId == null && employeeModel != null && TextUtils.equals(employeeModel.getJob(), jobListModel.getRoleName())) {
                        employeeJobId = jobListModel.getRoleId();
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {

        // Add and update failures carrying ERROR_STATUS_CODE open the member-limit dialog; every
        // other failure routed here, including those of the job, slot and token calls, shows the
        // server error as a toast.
        switch (messageId) {

            case R.string.url_add_employee:
            case R.string.url_update_employee:

                if (ERROR_STATUS_CODE.equals(statusCode)) {
                    showDialogConfirm();
                } else {
                    ToastShowUtils.showFailedToast(error);
                }
                break;

            default:
                ToastShowUtils.showFailedToast(error);
                break;
        }
    }


    public TakePhoto getTakePhoto() {
        // Created once and wrapped by TakePhotoInvocationHandler, so each take call first passes
        // through invoke for its permission check; onCreate, onSaveInstanceState and
        // onActivityResult use this method, so they share the instance even before initTakeData
        // runs.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initTakeData() {

        // Keeps the instance DialogClick uses, with a crop at aspect 1:1 so the head picture is
        // cut square.
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();

    }

    //以下Android Q 获取存储权限方法（可以得到一个新的Uri，可以写入和打开流的形式存入原文件指定位置）
    @TargetApi(Build.VERSION_CODES.Q)
    private Uri getImageCropUri() {
        // Builds the output Uri for capture or crop, named after the current time in milliseconds
        // as "<millis>.jpg" under Pictures/temp, and creates the parent folder in every branch
        // first.
        Uri uri;
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , "/temp/" + fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Below API 24 a plain file Uri is used; from 24 to 28 a MediaStore row points at the
        // absolute path through DATA; from 29 the row carries a relative path, display name and
        // JPEG type instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //适配安卓7.0
            //即android.os.FileUrIExposedException
            uri = Uri.fromFile(file);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            uri = getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            //Android 10
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "temp");
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            uri = getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return uri;
    }


    @Override
    public void takeSuccess(TResult tResult) {
        // First step of the head upload: the single picked path replaces picList, then an access
        // token is requested, and its url_get_access reply starts the upload in onSuccess.
        picList.clear();
        picList.add(tResult.getImage().getOriginalPath());

        //获取阿里OSS
        SCApiManager.instance().getAccessAuth(this, this);
    }

    @Override
    public void takeFail(TResult tResult, String msg) {
        // The failure message from TakePhoto is shown as is; picList and the preview stay
        // unchanged.
        ToastShowUtils.showFailedToast(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check answers WAIT, the parameters are kept in invokeParam while the permission
        // request runs; the type is returned to the proxy either way.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * For the camera and album codes, any denied permission blocks the picture dialog. If the user also chose
     * not to be asked again, a settings dialog is shown once and the loop stops. The settings
     * dialog is built the first time and reused. The call code follows the same rules and, when
     * granted, goes on to getPhoneNum.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Turns true on any denial; the loop stops early only when a denial also comes with no
        // rationale to show.
        boolean result = false;
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA || requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_READ) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        result = true;
                        break;
                    } else {
                        result = true;
                    }
                }
            }
            if (!result) {
                // 权限申请通过
                showPicDialog();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_FOR_CALL) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        result = true;
                        break;
                    } else {
                        result = true;
                    }
                }
            }
            if (!result) {
                // 权限申请通过
                getPhoneNum();
            }
        }
    }

    /**
     * MPermission callback for the camera code; a grant needs no action here because
     * onRequestPermissionsResult reopens the picture dialog.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Denial or never-ask-again for the camera code shows a toast asking the user to grant the
     * permission.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    private void getPhoneNum() {

        // Fetches the configured service phone number with its own listener, so failures of this
        // call are silent and never reach onFail. A non-empty number opens a call dialog; an empty
        // one shows a toast.
        SCApiManager.instance().getConfigDeposit(this, "fenroliaTelephone", new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
                final String phoneNum = ((SCConfigDepositResponse) data.getData()).getFenroliaTelephone();
                if (!TextUtils.isEmpty(phoneNum)) {
                    SCCallDialogFragment dialog = new SCCallDialogFragment();
                    dialog.addValues("content", phoneNum);
                    dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(SCEmployeeEditFragment.this);
                    dialog.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // ACTION_DIAL only fills in the dialer and needs no call permission;
                            // the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + phoneNum));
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

            }
        });
    }

    private void showPicDialog() {
        // The dialog view and its three buttons are inflated once and reused; fresh DialogClick
        // listeners are attached on every show, including the call made after a permission grant.
        if (picDialog == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_select_pic, null);
            picDialog = DialogUtil.getDialog(getContext(), inflate);
            tvCamera = inflate.findViewById(R.id.tvCamera);
            tvAlbum = inflate.findViewById(R.id.tvAlbum);
            tvCancel = inflate.findViewById(R.id.tvCancel);
        }
        tvCamera.setOnClickListener(new DialogClick());
        tvAlbum.setOnClickListener(new DialogClick());
        tvCancel.setOnClickListener(new DialogClick());
        picDialog.show();
    }

    /**
     * Handles the picture-dialog buttons. Camera needs the camera and read storage, album needs
     * read storage; if missing, an explanation dialog comes first and its confirm requests code
     * 1002 with BASIC_PERMISSIONS or 1003 with STORAGE_PERMISSIONS. With the permissions held, a
     * new output Uri is made and TakePhoto starts capture or gallery pick with crop, which ends in
     * takeSuccess, takeFail or takeCancel.
     */
    class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvCamera:
                    // Only the camera and read storage are checked here, while the request below
                    // asks for write storage as well.
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限。去申请权限。
                        SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请相机拍照权限和文件读写存储权限");
                        dialog.addValues("content", "申请相机拍照权限，用于完成个人头像拍照;\n申请文件读写权限，用于完成拍照后的图片裁剪保存，完成头像上传");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                //申请权限
                                MPermission.with(SCEmployeeEditFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                        .permissions(BASIC_PERMISSIONS)
                                        .request();

                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        //已有权限
                        imageUri = getImageCropUri();
                        // The picture dialog closes once the take has started; the result comes
                        // back through onActivityResult to TakePhoto.
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvAlbum:
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限。去申请权限。
                        SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请文件读写存储权限");
                        dialog.addValues("content", "申请文件读写权限，用于选择媒体图片，并对选择的图片进行裁剪保存");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                //申请权限
                                MPermission.with(SCEmployeeEditFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_READ)
                                        .permissions(STORAGE_PERMISSIONS)
                                        .request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        //已有权限
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvCancel:
                    picDialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto stores its state in the same bundle that its onCreate reads back.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, so capture, gallery and crop results reach
        // TakePhoto.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    private void hideKeyBoard() {
        // When nothing has focus, getCurrentFocus returns null and the exception is caught, so the
        // caller still opens its picker or dialog.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogConfirm() {

        // Member-limit dialog for ERROR_STATUS_CODE on add or update: confirm looks up the service
        // phone through getPhoneNum and cancel only closes it.
        SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
        dialog.addValues("content", ResourceUtils.getString(getContext(), R.string.employee_manager_member_count_max));
        dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.please_contact_services));
        dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
        dialog.commitAddValues();
        dialog.showAllowingStateLoss(this);
        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                getPhoneNum();
                dialog.dismiss();
            }

            @Override
            public void cancel() {

                dialog.dismiss();
            }
        });
    }


    /**
     * 显示文案提示框
     *
     * @param anchorView
     */
    public PopupWindow showTipPopupWindow(View anchorView, View.OnClickListener onClickListener) {

        // Inflates the tip, measures it unconstrained so its size exists before pos is computed,
        // and shows it at pos shifted by 10 and 20 pixels. It closes on a tap on the popup, which
        // then calls onClickListener, on a tap outside, or by itself after 2000 ms.
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(
                R.layout.sc_layout_popu_tip, null);

        TextView tipText = contentView.findViewById(R.id.tip_text);
        tipText.setText("联盟车商将直接联系指定员工，\n您将有3个设置名额");
        // The text holds a line break, so single-line mode is turned off to show both lines.
        tipText.setSingleLine(false);

        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                onClickListener.onClick(v);
            }
        });

        //主要是利用Handler的postDelayed方法  指定delayMillis之后 会自动执行 run方法里面的实现
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);

        // Runs once after the first layout, when screen positions exist, then removes itself.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, contentView, anchorView);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());//要为popWindow设置一个背景才有效
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        // Overrides the focusable true passed to the constructor, so the popup does not take
        // focus.
        popupWindow.setFocusable(false);
        // Returning false lets every touch be handled normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The returned array holds the x and y used below for showAtLocation.
        int[] pos = SCScreenUtils.calculatePopWindowPos(anchorView, contentView, true);
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, pos[0] + 10, pos[1] + 20);
        return popupWindow;
    }

    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View anchorView) {
        // Looks up both arrows and the screen x of popup and anchor, then sets the left margin of
        // the down arrow's RelativeLayout params to 20.
        View upArrow = contentView.findViewById(R.id.up_arrow);
        View downArrow = contentView.findViewById(R.id.down_arrow);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        int contentLeft = location[0];
        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
        layoutParams.leftMargin = 20;
    }
}
