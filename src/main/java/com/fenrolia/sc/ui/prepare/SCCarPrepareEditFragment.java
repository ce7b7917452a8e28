/*
 * Edits a car's preparation record. The header collects preparation status, repair status,
 * preparer, start date and an end date whose row and label depend on the status, and the list
 * below holds up to 30 preparation items. State lives in fields: getData reads the car id, an
 * optional existing detail and the two option lists, initHeader seeds defaults, and initView then
 * overwrites them from the detail. Item and preparer changes arrive through onActivityResult. The
 * save menu validates the fields and sends them through SCApiManager.editPrepare, closing with
 * RESULT_OK on success or showing the error on failure.
 */
package com.fenrolia.sc.ui.prepare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPrepareServiceStatusEnum;
import com.fenrolia.sc.config.SCPrepareStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCPrepareDetailModel;
import com.fenrolia.sc.model.SCPrepareItemModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareDialogAdapter;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareItemAdapter;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 整备编辑界面.
 */
public class SCCarPrepareEditFragment extends BaseListActivityFragment implements View.OnClickListener, SCResponseListener {

    /**
     * Read from the "carId" argument; getLong yields 0 when the key is absent, and the value is
     * sent unchanged on save.
     */
    private Long carId;

    private TextView tvRrepareStatus;
    private TextView tvServiceStatus;
    private TextView tvPreparer;
    private TextView tvPrepareTime;
    /**
     * List inside the preparation-status dialog, assigned the first time that dialog is built.
     */
    private RecyclerView rvDialog;

    /**
     * Both dialog adapters are built lazily over prepareStatusList and prepareServiceList, so
     * select flags set earlier by initView show when a dialog first opens.
     */
    private SCPrepareDialogAdapter prepareDialogAdapter;
    private SCPrepareDialogAdapter serviceDialogAdapter;
    private SCPrepareItemAdapter prepareAdapter;
    /**
     * The end-time row and its divider, hidden by setPrepareEndTime when the preparation status is
     * 0.
     */
    private View llPrepareEndTime;
    private View vEndLine;
    private TextView tvEndTiem;
    private TextView tvPrepareEndTime;

    /**
     * Each dialog is created on the first tap and reused afterwards.
     */
    private Dialog prepareStatusDialog;
    private Dialog prepareServiceDialog;
    private RecyclerView rvServiceDialog;

    /**
     * Request codes that tell onActivityResult which child screen returned.
     */
    private static final int REQUEST_FOR_ADD_PREPARE_ITEM = 1000;
    private static final int REQUEST_FOR_EDIT_PREPARE_ITEM = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1002;

    /**
     * Start as the logged-in user in initHeader; they are replaced from the detail or from the
     * preparer picker.
     */
    private String preparerName;
    private Long preparerId;

    /**
     * Both are copied from the text views in checkMustInputInfoInvalid just before saving;
     * prepareEndTime fills two argument positions of editPrepare.
     */
    private String prepareBeginTime;
    private String prepareEndTime;
    /**
     * Shared with prepareAdapter through setNewData. Adds, removes and replacements change this
     * list in place and then notify the adapter.
     */
    private List<SCPrepareItemModel> prepareItemModels;

    private TimePickerView pvTimeWheel;
    /**
     * Null until chosen in a dialog or read from the detail, and validation rejects null. It is
     * compared with 0, 1 and 2 by unboxing, so it must be non-null whenever setPrepareEndTime
     * runs.
     */
    private Integer prepareStatus;
    private Integer serviceStatus;

    /**
     * Built from the enums in getData; their select flags mark the highlighted row in each dialog.
     */
    private List<SCSelectItemModel> prepareStatusList;
    private List<SCSelectItemModel> prepareServiceList;
    private SCPrepareDetailModel prepareDetail;
    /**
     * Position of the item opened for editing, used to remove it when the edited copy comes back.
     */
    private int itemIndex;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // getData must run first, because initView needs prepareDetail and the option lists. The
        // header must also be inflated before initView writes into its text views.
        getData();
        setTitle("");
        CommonActivity.setTitle("整备编辑");
        // The adapter is created with a throwaway list and then switched to prepareItemModels, so
        // both share one list from here on.
        prepareItemModels = new ArrayList<>();
        prepareAdapter = new SCPrepareItemAdapter(getContext(), new ArrayList<SCPrepareItemModel>(), true);
        prepareAdapter.addHeaderView(initHeader());
        setAdapter(prepareAdapter);
        prepareAdapter.setNewData(prepareItemModels);

        // Tapping an item opens the item editor with that item; the returned copy replaces it
        // under REQUEST_FOR_EDIT_PREPARE_ITEM.
        prepareAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemIndex = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("prepareItem", prepareAdapter.getItem(position));
                startFragmentForResult(SCCarPrepareEditFragment.this, SCCarPrepareItemEditFragment.class, bundle, REQUEST_FOR_EDIT_PREPARE_ITEM);
            }
        });
        prepareAdapter.setCallbackListener(new SCPrepareItemAdapter.CallbackListener() {
            @Override
            public void delete(SCPrepareItemModel model) {
                // List.remove uses equals, so when equal items are present the first one is
                // removed.
                prepareItemModels.remove(model);
                prepareAdapter.notifyDataSetChanged();
            }
        });

        // The header is pre-filled only when an existing record was passed in. Otherwise the
        // initHeader defaults stay and both status fields remain null until chosen.
        if (prepareDetail != null) {
            initView();
        }

        // The list has no refresh or paging, so pull-to-refresh is disabled.
        getSwipeRefreshLayout().setEnabled(false);

        // The picker must exist before either time row can be tapped.
        initDateCardPicker();
    }

    private void getData() {
        if (getArguments() != null) {
            carId = getArguments().getLong("carId");
            prepareDetail = (SCPrepareDetailModel) getArguments().getSerializable("prepareDetail");
        }
        // Each enum constant becomes a selectable option, named by its style text and identified
        // by its index, in declaration order.
        prepareStatusList = new ArrayList<>();
        SCPrepareStatusEnum[] statusEnums = SCPrepareStatusEnum.values();
        for (SCPrepareStatusEnum s : statusEnums) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(s.getStyle());
            model.setId(s.getIndex());
            prepareStatusList.add(model);
        }

        prepareServiceList = new ArrayList<>();
        SCPrepareServiceStatusEnum[] enums = SCPrepareServiceStatusEnum.values();
        for (SCPrepareServiceStatusEnum s : enums) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(s.getStyle());
            model.setId(s.getIndex());
            prepareServiceList.add(model);
        }
    }

    /**
     * Copies the existing detail into the fields and the header. The unboxed comparisons on
     * prepareStatus and the equals call on serviceStatus need both values to be non-null in the
     * detail.
     */
    private void initView() {
        preparerId = prepareDetail.getPrepareUserId();
        preparerName = prepareDetail.getPrepareUserName();
        tvPreparer.setText(preparerName);
        prepareStatus = prepareDetail.getPrepareStatus();
        tvRrepareStatus.setText(SCPrepareStatusEnum.getValueByKey(prepareStatus));
        // Marks the matching option so the dialog opens with it highlighted; break stops at the
        // first match.
        for (int i = 0; i < prepareStatusList.size(); i++) {

            if (prepareStatus.equals(prepareStatusList.get(i).getId())) {
                prepareStatusList.get(i).setSelect(true);
                break;
            }
        }

        // The end-time row is configured before its text is set. Status 1 shows the predicted
        // finish time and 2 the actual finish time; other values leave the text empty.
        setPrepareEndTime();
        if (prepareStatus == 1) {
            tvPrepareEndTime.setText(prepareDetail.getPredictFinishTime());
        } else if (prepareStatus == 2) {

            tvPrepareEndTime.setText(prepareDetail.getFinishTime());
        }

        serviceStatus = prepareDetail.getRepairStatus();
        tvServiceStatus.setText(SCPrepareServiceStatusEnum.getValueByKey(serviceStatus));
        for (int i = 0; i < prepareServiceList.size(); i++) {

            if (serviceStatus.equals(prepareServiceList.get(i).getId())) {
                prepareServiceList.get(i).setSelect(true);
                break;
            }
        }

        prepareBeginTime = prepareDetail.getPrepareBeginTime();
        tvPrepareTime.setText(prepareBeginTime);

        // The detail's own item list becomes the shared list, so later adds and removes change
        // that list object too.
        if (prepareDetail.getPrepareItems() != null) {
            prepareItemModels = prepareDetail.getPrepareItems();
            prepareAdapter.setNewData(prepareItemModels);
        }
    }

    /**
     * Inflates the header, routes every clickable row to onClick and keeps the text views in
     * fields. It also seeds two defaults: today's date as the start time and the logged-in user as
     * the preparer.
     */
    private View initHeader() {
        View view = View.inflate(getContext(), R.layout.sc_layout_prepare_head, null);
        view.findViewById(R.id.llRrepareStatus).setOnClickListener(this);
        view.findViewById(R.id.llServiceStatus).setOnClickListener(this);
        view.findViewById(R.id.llPreparer).setOnClickListener(this);
        view.findViewById(R.id.llPrepareTime).setOnClickListener(this);
        view.findViewById(R.id.llAddPrepare).setOnClickListener(this);
        tvRrepareStatus = view.findViewById(R.id.tvRrepareStatus);
        tvServiceStatus = view.findViewById(R.id.tvServiceStatus);
        tvPreparer = view.findViewById(R.id.tvPreparer);
        tvPrepareTime = view.findViewById(R.id.tvPrepareTime);
        llPrepareEndTime = view.findViewById(R.id.llPrepareEndTime);
        vEndLine = view.findViewById(R.id.vEndLine);

        tvEndTiem = view.findViewById(R.id.tvEndTiem);
        tvPrepareEndTime = view.findViewById(R.id.tvPrepareEndTime);
        llPrepareEndTime.setOnClickListener(this);

        // The pattern gives a zero-padded year-month-day string, the same format the picker
        // writes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvPrepareTime.setText(simpleDateFormat.format(new Date()));

        // initView replaces these defaults when a detail is present.
        preparerId = SCUserInfoConfig.getUserinfo().getUserId();
        preparerName = SCUserInfoConfig.getUserinfo().getFullname();
        tvPreparer.setText(preparerName);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRrepareStatus:
                showPrepareStatusDialog();
                break;
            case R.id.llServiceStatus:
                showPrepareServiceDialog();
                break;
            case R.id.llPreparer:
                // Opens the purchaser picker titled as preparer, passing the merchant id and the
                // current preparer id.
                Bundle bundle = new Bundle();
                bundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                bundle.putLong("purchaserId", preparerId);
                bundle.putString("title", "整备员");

                startFragmentForResult(SCCarPrepareEditFragment.this, SCPurchaserSelectFragment.class, bundle, REQUEST_FOR_PURCHASER);
                break;

            case R.id.llPrepareTime:
                // One picker serves both time rows. The text view passed to show comes back as v
                // in onTimeSelect, which writes the date into it.
                pvTimeWheel.show(tvPrepareTime);
                break;
            case R.id.llPrepareEndTime:
                pvTimeWheel.show(tvPrepareEndTime);
                break;
            case R.id.llAddPrepare:
                // The cap is 30 items: once 30 are present, the add screen is not opened and a
                // toast explains the limit.
                if (prepareItemModels != null && prepareItemModels.size() >= 30) {
                    ToastShowUtils.showTipToast("您最多可添加30条整备项目");
                    return;
                }
                startFragmentForResult(this, SCCarPrepareItemEditFragment.class, REQUEST_FOR_ADD_PREPARE_ITEM);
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
        // Saving runs only when the save item is tapped and validation passes. The request reports
        // back to this fragment's onSuccess or onFail, and the super call runs in every case.
        if (item.getItemId() == R.id.save && checkMustInputInfoInvalid()) {
            SCApiManager.instance().editPrepare(this, carId, prepareStatus, preparerId, preparerName,
                    serviceStatus, prepareBeginTime, prepareEndTime, prepareEndTime, prepareItemModels, this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when every required field is set. Otherwise it shows a toast for the first
     * missing one and returns false. As a side effect it snapshots both time texts into fields,
     * even when it fails.
     */
    private boolean checkMustInputInfoInvalid() {
        prepareBeginTime = tvPrepareTime.getText().toString();
        prepareEndTime = tvPrepareEndTime.getText().toString();
        if (prepareStatus == null) {
            ToastShowUtils.showTipToast("请选择整备状态");
            return false;
        }

        if (serviceStatus == null) {
            ToastShowUtils.showTipToast("请选择维修现状");
            return false;
        }

        if (preparerId == null) {
            ToastShowUtils.showTipToast("请选择整备员");
            return false;
        }

        // An end time is required unless the status is 0. Status 1 asks for the predicted time and
        // any other non-zero status for the finish time. The start time is not checked for
        // emptiness.
        if (prepareStatus != 0 && TextUtils.isEmpty(prepareEndTime)) {
            if (prepareStatus == 1) {
                ToastShowUtils.showTipToast("请选择预计完成时间");
            } else {
                ToastShowUtils.showTipToast("请选择整备完成时间");
            }
            return false;
        }

        return true;
    }

    /**
     * Both callbacks are left empty because the list is local and has no refresh or paging.
     */
    @Override
    protected void onPullDownRefreshListener() {

    }

    @Override
    protected void onLoadMoreListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled child screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_ADD_PREPARE_ITEM) {
                SCPrepareItemModel model = (SCPrepareItemModel) data.getSerializableExtra("prepare");
                // New items are inserted at the top of the list.
                prepareItemModels.add(0, model);
                prepareAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_FOR_PURCHASER) {
                Bundle bundle = data.getExtras();
                // The picker returns the chosen user as an ItemBean under "users".
                ItemBean user = (ItemBean) bundle.getSerializable("users");
                preparerId = user.getId();
                preparerName = user.getName();
                tvPreparer.setText(preparerName);
            } else if (requestCode == REQUEST_FOR_EDIT_PREPARE_ITEM) {
                // The old entry is removed at itemIndex and the returned copy is inserted at 0, so
                // an edited item moves to the top. For example, editing index 3 of 5 puts the copy
                // at 0 and shifts the former items 0 to 2 to positions 1 to 3.
                prepareItemModels.remove(itemIndex);
                SCPrepareItemModel model = (SCPrepareItemModel) data.getSerializableExtra(
                        "prepare");
                prepareItemModels.add(0, model);
                prepareAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one date-only wheel picker, shared by both time rows, that starts at today. Calendar
     * months are zero-based, so month 0 below is January and 11 is December.
     */
    private void initDateCardPicker() {

        //时间选择器
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);

        pvTimeWheel = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the text view passed to show, so the chosen date lands in whichever row
                // opened the picker.
                TextView t = (TextView) v;
                t.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setDate(nowCalendar).setRangDate(startDate, endDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons. Confirm calls returnData, which
                // fires onTimeSelect, and then closes the picker; cancel closes it without writing
                // anything.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tvConfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTimeWheel.returnData();
                        pvTimeWheel.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTimeWheel.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "").isCenterLabel(false).setOutSideCancelable(true).build();

    }

    /**
     * Any successful save closes the screen with RESULT_OK, whatever the requestTag.
     */
    @Override
    public void onSuccess(int requestTag, BaseResponseModel baseResponseModel) {
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    public void onFail(int requestTag, String code, String error) {
        // On failure the form is left as it is and the server's message is shown.
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * On the first call the dialog is built through DialogUtil.getDialog, and show is not called
     * here; later calls reuse the dialog and show it.
     */
    private void showPrepareStatusDialog() {
        if (prepareStatusDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_bottom_recyclerview, null);
            prepareStatusDialog = DialogUtil.getDialog(getContext(), view);

            rvDialog = view.findViewById(R.id.rvDialog);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(layoutManager);
            prepareDialogAdapter = new SCPrepareDialogAdapter(getContext(), prepareStatusList);
            rvDialog.setAdapter(prepareDialogAdapter);

            prepareDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A selection stores the option's id and shows its name. It then moves the
                    // select flag to this option alone, closes the dialog and updates the end-time
                    // row for the new status.
                    SCSelectItemModel model = prepareDialogAdapter.getItem(position);

                    prepareStatus = model.getId();
                    tvRrepareStatus.setText(model.getName());

                    for (int i = 0; i < prepareStatusList.size(); i++) {
                        prepareStatusList.get(i).setSelect(false);
                    }
                    prepareStatusList.get(position).setSelect(true);
                    prepareDialogAdapter.notifyDataSetChanged();
                    prepareStatusDialog.dismiss();

                    // A status change keeps any end-time text already entered; only visibility,
                    // label and hint change.
                    setPrepareEndTime();


                }
            });
        } else {
            prepareStatusDialog.show();
        }
    }

    private void showPrepareServiceDialog() {
        // Built the same way as the status dialog, with its title replaced by the repair-status
        // text.
        if (prepareServiceDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_bottom_recyclerview, null);
            prepareServiceDialog = DialogUtil.getDialog(getContext(), view);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText("维修现状");
            rvServiceDialog = view.findViewById(R.id.rvDialog);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvServiceDialog.setLayoutManager(layoutManager);
            serviceDialogAdapter = new SCPrepareDialogAdapter(getContext(), prepareServiceList);
            rvServiceDialog.setAdapter(serviceDialogAdapter);

            serviceDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SCSelectItemModel model = serviceDialogAdapter.getItem(position);

                    // A selection stores the option's id, shows its name, leaves only this option
                    // selected and closes the dialog. Repair status has no effect on the end-time
                    // row.
                    serviceStatus = model.getId();
                    tvServiceStatus.setText(model.getName());

                    for (int i = 0; i < prepareServiceList.size(); i++) {
                        prepareServiceList.get(i).setSelect(false);
                    }
                    prepareServiceList.get(position).setSelect(true);
                    serviceDialogAdapter.notifyDataSetChanged();
                    prepareServiceDialog.dismiss();

                }
            });
        } else {
            prepareServiceDialog.show();
        }

    }

    /**
     * Status 0 hides the end-time row and its divider. Status 1 labels it as the predicted
     * completion time, and any other value as the completion time. Both callers set prepareStatus
     * to a non-null value before calling this.
     */
    private void setPrepareEndTime() {
        if (prepareStatus == 0) {
            llPrepareEndTime.setVisibility(View.GONE);
            vEndLine.setVisibility(View.GONE);
        } else {
            llPrepareEndTime.setVisibility(View.VISIBLE);
            vEndLine.setVisibility(View.VISIBLE);
            if (prepareStatus == 1) {
                tvEndTiem.setText("预计完成时间");
                tvPrepareEndTime.setHint("请选择预计完成时间");
            } else {
                tvEndTiem.setText("完成时间");
                tvPrepareEndTime.setHint("请选择整备完成时间");
            }
        }
    }


}
