/*
 * Lets a merchant create a financing plan, or edit one passed in under the "detailModel" argument,
 * with a name, a down-payment ratio chosen from a wheel picker, a remark, a default flag and
 * annual rates for 12, 24 and 36 periods. initView reads the arguments and builds the ratio
 * options first, then sets input limits and listeners, disables the rate fields, builds the picker
 * and finally prefills the form when editing. Saving runs checkInputValid, rebuilds the period
 * list from the checked boxes and sends it through SCApiManager, with this fragment as the
 * response listener. Success closes the activity with RESULT_OK.
 */
package com.fenrolia.sc.ui.company.financial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCDownPaymentRatioEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.PlanDetails;
import com.fenrolia.sc.model.SCFinancialPlanDetailModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加金融方案
 */
public class SCAddFinancialPlanFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.et_input_plan_name)
    SCClearEditText etInputPlanName;
    @BindView(R.id.tv_pay_ratio)
    TextView tvPayRatio;
    @BindView(R.id.et_input_remark)
    EditText etInputRemark;
    @BindView(R.id.tv_right_bottom_max_length)
    TextView tvRightBottomMaxLength;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.sv_switch)
    Switch svSwitch;
    @BindView(R.id.cb_12_issue)
    CheckBox cb12Issue;
    @BindView(R.id.et_input_12_issue)
    EditText etInput12Issue;
    @BindView(R.id.cb_24_issue)
    CheckBox cb24Issue;
    @BindView(R.id.et_input_24_issue)
    EditText etInput24Issue;
    @BindView(R.id.cb_36_issue)
    CheckBox cb36Issue;
    @BindView(R.id.et_input_36_issue)
    EditText etInput36Issue;
    @BindView(R.id.add_plan_ll)
    LinearLayout addPlanLl;
    Unbinder unbinder;

    /**
     * Down-payment choices shown by the picker. initData fills this list once, and the picker's
     * first-column position indexes into it.
     */
    private ArrayList<SCSelectOptionModel> ratios = new ArrayList<>();
    private OptionsPickerView opChooseRatio;
    private String inputPlanName;
    /**
     * Down-payment percentage sent on save. The picker sets it from the option id, and
     * checkInputValid overwrites it when the shown text contains "%".
     */
    private int payRatios;
    private int isDefault = 0;//1、默认方案，0、非默认方案
    private List<PlanDetails> financePlanDeatil = new ArrayList<>();
    /**
     * Non-null only when an existing plan was passed in; its presence is what puts the screen into
     * edit mode.
     */
    private SCFinancialPlanDetailModel detailModel;

    double intotal;
    double backtotal;
    double extra;
    double pertime;
    /**
     * Together with id, tells savePlan to update an existing plan. For a new plan they stay false
     * and null.
     */
    private boolean isEdit;
    private String id;
    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        CommonActivity.setTitle("金融方案");
        setTitle("");
        // getData must run before setEditView, and initData before initPicker, because the picker
        // is handed the ratio list when it is built.
        getData();
        initData();
        SCEditTextPointUtils.setStringLength(etInputPlanName, 10);
        SCEditTextPointUtils.setStringLength(etInputRemark, 200, tvRightBottomMaxLength);
        SCEditTextPointUtils.setNumPoint(etInput12Issue, 2, 100f);
        SCEditTextPointUtils.setNumPoint(etInput24Issue, 2, 100f);
        SCEditTextPointUtils.setNumPoint(etInput36Issue, 2, 100f);
        svSwitch.setChecked(false);
        // Reacts to clicks rather than checked changes, so the setChecked calls in setEditView
        // never reach isDefault. setEditView therefore sets isDefault itself.
        svSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (svSwitch.isChecked()) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });
        // The checkbox listeners are registered before setEditView runs. Its setChecked calls
        // therefore fire them and re-enable the matching rate fields that were disabled just
        // below.
        initEditTextState();
        setEditTextState(etInput12Issue, false);
        setEditTextState(etInput24Issue, false);
        setEditTextState(etInput36Issue, false);
        initPicker();
        setEditView();
    }

    /**
     * 勾选期数时启用对应输入框，取消勾选时清空并禁用
     */
    private void initEditTextState() {
        cb12Issue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setEditTextState(etInput12Issue, true);
                } else {
                    // The text is cleared before the field is disabled, so an unchecked period
                    // keeps no stale rate that a later re-check would show.
                    etInput12Issue.setText("");
                    setEditTextState(etInput12Issue, false);
                }
            }
        });
        cb24Issue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setEditTextState(etInput24Issue, true);
                } else {
                    etInput24Issue.setText("");
                    setEditTextState(etInput24Issue, false);
                }
            }
        });
        cb36Issue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setEditTextState(etInput36Issue, true);
                } else {
                    etInput36Issue.setText("");
                    setEditTextState(etInput36Issue, false);
                }
            }
        });
    }

    /**
     * 设置edittext是否可用
     */
    private void setEditTextState(EditText et, boolean isEdit) {
        // Focusability is switched together with the enabled state, so a disabled rate field
        // cannot take focus on touch.
        if (isEdit) {
            et.setEnabled(true);
            et.setFocusable(true);//设置是否可聚焦
            et.setFocusableInTouchMode(true);//设置触屏模式下是否可聚焦，即可输入编辑的
        } else {
            et.setEnabled(false);
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
        }
    }

    private void setEditView() {
        if(detailModel!=null){
            isEdit=true;
            id=detailModel.getId();
            etInputPlanName.setText(detailModel.getName());
            // The stored percentage is shown with a "%" suffix, for example 30 becomes "30%".
            // payRatios is not set here; checkInputValid parses it back from this text at save
            // time.
            tvPayRatio.setText(detailModel.getDownPayment()+"%");
            if(detailModel.getIsDefault()==1){
                svSwitch.setChecked(true);
                isDefault=1;
            }else{
                svSwitch.setChecked(false);
                isDefault=0;
            }
            etInputRemark.setText(detailModel.getRemark());
            // Each detail row is matched by its period as text, so rows with periods other than
            // 12, 24 or 36 are skipped. A later row with the same period overwrites the rate shown
            // by an earlier one.
            if(detailModel.getFinancePlanDeatil()!=null&&detailModel.getFinancePlanDeatil().size()>0){
                for(int i=0;i<detailModel.getFinancePlanDeatil().size();i++){
                    PlanDetails de=detailModel.getFinancePlanDeatil().get(i);
                    if("12".equals(String.valueOf(de.getPeriods()))){
                        cb12Issue.setChecked(true);
                        etInput12Issue.setText(String.valueOf(de.getInterestRate()));
                    }
                    if("24".equals(String.valueOf(de.getPeriods()))){
                        cb24Issue.setChecked(true);
                        etInput24Issue.setText(String.valueOf(de.getInterestRate()));
                    }
                    if("36".equals(String.valueOf(de.getPeriods()))){
                        cb36Issue.setChecked(true);
                        etInput36Issue.setText(String.valueOf(de.getInterestRate()));
                    }
                }
            }

        }
    }

    private void getData() {
        if (getArguments() != null) {
            // If the key is absent, detailModel stays null and the screen stays in add mode.
            detailModel = (SCFinancialPlanDetailModel) getArguments().getSerializable("detailModel");
        }
    }

    private void initData() {
        for (SCDownPaymentRatioEnum scdpre : SCDownPaymentRatioEnum.values()) {
            ratios.add(new SCSelectOptionModel(scdpre.getIndex(), scdpre.getStyle()));
        }
    }

    private void initPicker() {
        opChooseRatio = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes ratios: the option's label goes to tvPayRatio and its id
                // becomes payRatios.
                String tx = ratios.get(options1).getPickerViewText();
                tvPayRatio.setText(tx);
                payRatios = ratios.get(options1).getId();
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel selection to the select
                                // listener above before the picker closes. Cancel only dismisses,
                                // so the previous ratio stays in place.
                                opChooseRatio.returnData();
                                opChooseRatio.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                opChooseRatio.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .build();
        // This needs ratios to be already filled by initData.
        opChooseRatio.setPicker(ratios);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null.
        unbinder.unbind();
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing a toast for it. As
     * side effects it stores the trimmed plan name and, when the ratio text has a "%", the ratio
     * number, both of which savePlan sends.
     */
    private boolean checkInputValid() {
        inputPlanName = etInputPlanName.getText().toString().trim();
        if (StringUtils.isEmpty(inputPlanName)) {
            ToastShowUtils.showTipToast("请输入方案名称");
            return false;
        }
        String ratio = tvPayRatio.getText().toString().trim();
        if (StringUtils.isEmpty(ratio)) {
            ToastShowUtils.showTipToast("请选择首付比例");
            return false;
        }
        if (ratio.contains("%")) {
            // For example "30%" becomes 30. A label without "%" leaves the id that the picker set.
            payRatios = Integer.valueOf(ratio.replace("%", ""));
        }
        // At least one period must be chosen. Each chosen period then needs a rate strictly above
        // zero, so "0" or "0.00" is rejected.
        if (!cb12Issue.isChecked() && !cb24Issue.isChecked() && !cb36Issue.isChecked()) {
            ToastShowUtils.showTipToast("请至少选择一种利率方式！");
            return false;
        }
        String etInput12IssueStr = etInput12Issue.getText().toString();
        if (cb12Issue.isChecked()) {
            if (StringUtils.isEmpty(etInput12IssueStr.trim())) {
                ToastShowUtils.showTipToast("请填写12期年利率！");
                return false;
            } else {
                if (!StringUtils.isEmpty(etInput12IssueStr.trim())
                        && Double.parseDouble(etInput12IssueStr) <= 0) {
                    ToastShowUtils.showTipToast("请输入大于0的利率");
                    return false;
                }
            }
        }
        String etInput24IssueStr = etInput24Issue.getText().toString();
        if (cb24Issue.isChecked()) {
            if (StringUtils.isEmpty(etInput24IssueStr.trim())) {
                ToastShowUtils.showTipToast("请填写24期年利率！");
                return false;
            } else {
                if (!StringUtils.isEmpty(etInput24IssueStr.trim())
                        && Double.parseDouble(etInput24IssueStr) <= 0) {
                    ToastShowUtils.showTipToast("请输入大于0的利率");
                    return false;
                }
            }
        }
        String etInput36IssueStr = etInput36Issue.getText().toString();
        if (cb36Issue.isChecked()) {
            if (StringUtils.isEmpty(etInput36IssueStr.trim())) {
                ToastShowUtils.showTipToast("请填写36期年利率！");
                return false;
            } else {
                if (!StringUtils.isEmpty(etInput36IssueStr.trim())
                        && Double.parseDouble(etInput36IssueStr) <= 0) {
                    ToastShowUtils.showTipToast("请输入大于0的利率");
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick({R.id.et_input_plan_name, R.id.tv_pay_ratio, R.id.et_input_remark, R.id.tv_right_bottom_max_length, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (checkInputValid()) {
                    // 每次保存重新组装期数明细，避免重复提交时累积
                    financePlanDeatil.clear();
                    // Periods are added in 12, 24, 36 order and only for checked boxes.
                    // checkInputValid has already made sure each of these texts parses to a
                    // positive number.
                    if (cb12Issue.isChecked()) {
                        PlanDetails dto = new PlanDetails();
                        dto.setPeriods(12);
                        dto.setInterestRate(Double.parseDouble(etInput12Issue.getText().toString().trim()));
                        financePlanDeatil.add(dto);
                    }
                    if (cb24Issue.isChecked()) {
                        PlanDetails dto1 = new PlanDetails();
                        dto1.setPeriods(24);
                        dto1.setInterestRate(Double.parseDouble(etInput24Issue.getText().toString().trim()));
                        financePlanDeatil.add(dto1);
                    }
                    if (cb36Issue.isChecked()) {
                        PlanDetails dto2 = new PlanDetails();
                        dto2.setPeriods(36);
                        dto2.setInterestRate(Double.parseDouble(etInput36Issue.getText().toString().trim()));
                        financePlanDeatil.add(dto2);
                    }
                    savePlan();
                }
                break;
            // The other bound ids reach this switch but match no case and do nothing.
            case R.id.tv_pay_ratio:
                opChooseRatio.show();
                // The keyboard is hidden so it does not cover the wheel that just opened.
                hideKeyBoard();
                break;
        }
    }

    /**
     * 保存
     */
    private void savePlan() {
        // isEdit and id choose between update and add. The merchant id and the operator's full
        // name come from the stored user info, and this fragment receives the result.
        SCApiManager.instance().addOrUpdateFinancialDetail(this,
                isEdit, id,SCUserInfoConfig.getUserinfo().getMerchantId(),
                inputPlanName,
                payRatios,
                etInputRemark.getText().toString().trim(),
                financePlanDeatil,
                SCUserInfoConfig.getUserinfo().getFullname(), isDefault, this);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus == null) {
            return;
        }
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        ToastShowUtils.showSuccessToast("保存成功");
        // RESULT_OK tells the screen that opened this one that a plan was saved.
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // The screen stays open with its inputs intact, so the user can press save again.
        ToastShowUtils.showFailedToast("保存失败");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_financial_plan;
    }
}
