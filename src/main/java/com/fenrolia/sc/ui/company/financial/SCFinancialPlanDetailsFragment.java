/*
 * Shows one financial plan, fetched by its id, and lets the user delete it or open the add-plan
 * screen with it. initView reads the id from the arguments and then asks SCApiManager for the
 * detail, with this fragment as the listener. onSuccess stores the model in detailModel and fills
 * the views, and a successful delete closes the screen with RESULT_OK. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView, so the view fields are only valid between
 * those two calls. When the add-plan screen returns RESULT_OK, the detail is requested again.
 */
package com.fenrolia.sc.ui.company.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCFinancialPlanDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own SCResponseListener, so every request it sends reports back to onSuccess
 * or onFail, and the request id tells the detail call and the delete call apart.
 */
public class SCFinancialPlanDetailsFragment extends BaseActivityFragment implements SCResponseListener {

    /**
     * Bound fields must not be private, because the binding class assigns them directly. They are
     * null before binding and after unbind.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_down_payment_ratio)
    TextView tvDownPaymentRatio;
    @BindView(R.id.tv_periods)
    TextView tvPeriods;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_first_line_periods)
    TextView tvFirstLinePeriods;
    @BindView(R.id.tv_first_line_rate)
    TextView tvFirstLineRate;
    @BindView(R.id.tr_first_line)
    TableRow trFirstLine;
    @BindView(R.id.tv_second_line_periods)
    TextView tvSecondLinePeriods;
    @BindView(R.id.tv_second_line_rate)
    TextView tvSecondLineRate;
    @BindView(R.id.tr_second_line)
    TableRow trSecondLine;
    @BindView(R.id.tr_third_line_periods)
    TextView trThirdLinePeriods;
    @BindView(R.id.tr_third_line_rate)
    TextView trThirdLineRate;
    @BindView(R.id.tr_third_line)
    TableRow trThirdLine;
    @BindView(R.id.table_layout)
    TableLayout tableLayout;
    @BindView(R.id.btn_delete_plan)
    Button btnDeletePlan;
    @BindView(R.id.btn_add_plan)
    Button btnAddPlan;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bindings.
     */
    Unbinder unbinder;
    /**
     * Plan id taken from the "id" argument. It stays null when the fragment has no arguments.
     */
    private String id;
    private LayoutLoadingView loadingView;
    /**
     * Request code for the add-plan screen. Only a RESULT_OK answer carrying this code refetches
     * the detail.
     */
    private static final int REQUEST_REFRESH = 1080;
    /**
     * Last detail loaded from the server. It is null until the first successful detail request.
     */
    SCFinancialPlanDetailModel detailModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        CommonActivity.setTitle("金融方案");
        setTitle("");
        // getData must run first so that id is set before getDetails sends it.
        getData();
        getDetails();
    }

    private void getDetails() {
        // The result arrives in onSuccess under the R.string.get_car_finance_plan_detail request
        // id.
        SCApiManager.instance().getFinancialPlanDetail(SCFinancialPlanDetailsFragment.this, id, this);
    }


    private void deletePlan() {
        // id is already a String, and String.valueOf turns a null id into the text "null". The
        // response comes back under R.string.car_finance_detail_detele.
        SCApiManager.instance().deteleFinancialDetail(SCFinancialPlanDetailsFragment.this, String.valueOf(id),
                SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    private void getData() {
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    private void setDetailViews() {
        tvName.setText(detailModel.getName());
        // The down payment is shown as a percentage, so 30 becomes "30%".
        tvDownPaymentRatio.setText(detailModel.getDownPayment() + "%");
        tvRemarks.setText(detailModel.getRemark());
        // Only the value 1 marks the default plan. Any other value hides the badge.
        if (detailModel.getIsDefault() == 1) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
        List<String> periodsList = new ArrayList<>();
        // With a null or empty detail list, the periods text and the table are left as they were.
        if (detailModel.getFinancePlanDeatil() != null && detailModel.getFinancePlanDeatil().size() > 0) {
            for (int i = 0; i < detailModel.getFinancePlanDeatil().size(); i++) {
                periodsList.add(detailModel.getFinancePlanDeatil().get(i).getPeriods() + "期");
            }
            // Periods are joined with "、", so entries 12 and 24 give "12期、24期".
            tvPeriods.setText(StringUtils.listToString(periodsList, "、"));
            tableLayout.setVisibility(View.VISIBLE);
            // The table has three fixed rows, and the entry count picks how many are shown and
            // filled. A count above three matches no branch, so the rows keep their earlier state.
            int length = detailModel.getFinancePlanDeatil().size();
            if (length == 1) {
                trFirstLine.setVisibility(View.VISIBLE);
                trSecondLine.setVisibility(View.GONE);
                trThirdLine.setVisibility(View.GONE);
                tvFirstLinePeriods.setText(detailModel.getFinancePlanDeatil().get(0).getPeriods() + "期");
                tvFirstLineRate.setText(detailModel.getFinancePlanDeatil().get(0).getInterestRate() + "%");
            } else if (length == 2) {
                trFirstLine.setVisibility(View.VISIBLE);
                trSecondLine.setVisibility(View.VISIBLE);
                trThirdLine.setVisibility(View.GONE);
                tvFirstLinePeriods.setText(detailModel.getFinancePlanDeatil().get(0).getPeriods() + "期");
                tvFirstLineRate.setText(detailModel.getFinancePlanDeatil().get(0).getInterestRate() + "%");
                tvSecondLinePeriods.setText(detailModel.getFinancePlanDeatil().get(1).getPeriods() + "期");
                tvSecondLineRate.setText(detailModel.getFinancePlanDeatil().get(1).getInterestRate() + "%");
            } else if (length == 3) {
                trFirstLine.setVisibility(View.VISIBLE);
                trSecondLine.setVisibility(View.VISIBLE);
                trThirdLine.setVisibility(View.VISIBLE);
                tvFirstLinePeriods.setText(detailModel.getFinancePlanDeatil().get(0).getPeriods() + "期");
                tvFirstLineRate.setText(detailModel.getFinancePlanDeatil().get(0).getInterestRate() + "%");
                tvSecondLinePeriods.setText(detailModel.getFinancePlanDeatil().get(1).getPeriods() + "期");
                tvSecondLineRate.setText(detailModel.getFinancePlanDeatil().get(1).getInterestRate() + "%");
                trThirdLinePeriods.setText(detailModel.getFinancePlanDeatil().get(2).getPeriods() + "期");
                trThirdLineRate.setText(detailModel.getFinancePlanDeatil().get(2).getInterestRate() + "%");
            }
        }
    }

    @Override
    public void onSuccess(int requestId, BaseResponseModel data) {
        // Request ids are string resource ids. Both checks run, but only one can match a given
        // call.
        if (requestId == R.string.car_finance_detail_detele) {
            ToastShowUtils.showSuccessToast("删除成功");
            // Closes the screen and hands RESULT_OK to the caller.
            finishActivity(Activity.RESULT_OK);
        }
        if (requestId == R.string.get_car_finance_plan_detail) {
            // The cast assumes the payload of the detail request is a SCFinancialPlanDetailModel.
            detailModel = (SCFinancialPlanDetailModel) data.getData();
            setDetailViews();
        }
    }

    @Override
    public void onFail(int requestId, String errorType, String errorMsg) {
        // A failed detail request is not reported. Only a failed delete shows a toast.
        if (requestId == R.string.car_finance_detail_detele) {
            ToastShowUtils.showFailedToast("删除失败");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields and click handlers to the view returned by the base class. The Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners so that nothing keeps referring to the
        // destroyed view.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financial_details;
    }

    /**
     * Both buttons arrive here through the binding's debounced listeners and are told apart by
     * view id.
     */
    @OnClick({R.id.btn_delete_plan, R.id.btn_add_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_plan:
                // The dialog deletes only after confirm. Cancel does nothing.
                SCConfirmDialogFragment baseFragment = new SCConfirmDialogFragment();
                baseFragment.addValues("content", "确定删除该金融方案吗？");
                baseFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                baseFragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                baseFragment.commitAddValues();
                baseFragment.showAllowingStateLoss(SCFinancialPlanDetailsFragment.this);
                baseFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        deletePlan();
                    }
                });
                break;
            case R.id.btn_add_plan:
                Bundle argumentsExtra = new Bundle();
                // detailModel is passed as it is, so it is null if the detail has not loaded yet.
                argumentsExtra.putSerializable("detailModel", detailModel);
                startFragmentForResult(SCFinancialPlanDetailsFragment.this, SCAddFinancialPlanFragment.class, argumentsExtra, REQUEST_REFRESH);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the shown detail unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REFRESH) {
            getDetails();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back always reports RESULT_OK and then lets the base class handle the press.
        finishActivity(Activity.RESULT_OK);
        return super.onBackPressed();
    }
}
