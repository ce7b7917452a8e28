/*
 * Screen for returning a car to stock: it loads the car's trade order, lets the user pick a return
 * date and a return type, asks for a refund amount when needed, and posts the return after a
 * confirmation dialog. initView reads carId and saleStatus from the arguments, fills in defaults,
 * sets up the date picker and requests the order. Both requests answer through onSuccess and
 * onFail, told apart by their string resource id. A successful return closes the activity with
 * RESULT_OK and a flag telling the caller whether to refresh.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.byb.lazynetlibrary.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCarBackTypeEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarOrderReponse;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCTipDialog;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareDialogAdapter;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SCCarBackFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBackDate)
    TextView tvBackDate;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvDealPrice)
    TextView tvDealPrice;
    @BindView(R.id.tvBookPrice)
    TextView tvBookPrice;
    @BindView(R.id.tvTailPrice)
    TextView tvTailPrice;
    @BindView(R.id.tvDealDate)
    TextView tvDealDate;
    @BindView(R.id.tvDealSaler)
    TextView tvDealSaler;
    @BindView(R.id.llSaleInfo)
    LinearLayout llSaleInfo;
    @BindView(R.id.tvBackType)
    TextView tvBackType;
    @BindView(R.id.tvBackPrice)
    EditText tvBackPrice;
    @BindView(R.id.llCarBackPrice)
    View llCarBackPrice;

    //退车日期
    private TimePickerView pvTimeWheelCard;

    /**
     * Bottom dialog for choosing the return type, built on first use in showCallDialog together
     * with rvDialog and dialogAdapter.
     */
    private Dialog dialog;
    private RecyclerView rvDialog;
    private SCPrepareDialogAdapter dialogAdapter;

    /**
     * Options for the return type, one per SCCarBackTypeEnum value; the same list backs the dialog
     * adapter, so selection flags set here show in the dialog.
     */
    private ArrayList<SCSelectItemModel> carBackTypes = new ArrayList<SCSelectItemModel>();
    private OptionsPickerView pvCarBackTypes;

    /**
     * carId and saleStatus come from the fragment arguments; carBackTypeId holds the chosen type
     * and starts as the first option; carBackPrice is set only by checkMustInputInfoInvalid.
     */
    private Long carId;
    private Integer carBackTypeId;
    private Integer saleStatus;
    private Integer carBackPrice;
    /**
     * Created on the first confirm press and reused afterwards.
     */
    private SCTipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_back;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置键盘顶起布局
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // getData must run before the order request because it sets carId and saleStatus, which
        // that request sends.
        getData();
        setTitle("");
        CommonActivity.setTitle("车辆回库");
        SCEditTextPointUtils.setNumPoint(tvBackPrice, 2);
        SCEditTextPointUtils.setStringLength(etRemark, 200, tvLeft);
        initDateCardPicker();
        // Without permission to see deal prices, the whole sale-info block is hidden; the order is
        // still requested and written into it.
        if (!SCPermissionsConfig.isSeeDealPrice()) {
            llSaleInfo.setVisibility(View.GONE);
        }
        SCApiManager.instance().getCarOrder(this, carId, saleStatus, this);
    }

    private void getData() {
        // Missing arguments leave carId and saleStatus null; Bundle.getLong and getInt give 0 for
        // absent keys.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            carId = bundle.getLong("carId");
            saleStatus = bundle.getInt("saleStatus");
        }

        // The first enum value becomes the default type and is pre-marked as selected, so the enum
        // needs at least one value; the dialog also reads the second entry.
        for (SCCarBackTypeEnum typeEnum : SCCarBackTypeEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(typeEnum.getStyle());
            model.setId(typeEnum.getIndex());
            carBackTypes.add(model);
        }
        // The return date starts as today in yyyy-MM-dd, the same format the picker writes and the
        // request sends as text.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        tvBackDate.setText(formater.format(new Date()));
        tvBackType.setText(carBackTypes.get(0).getName());
        carBackTypeId = carBackTypes.get(0).getId();
        carBackTypes.get(0).setSelect(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_common_ok, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.confirm:
                // The confirmation dialog opens only when the required inputs pass; a missing
                // refund amount shows a toast and stops here.
                if (checkMustInputInfoInvalid()) {
                    if (tipDialog == null) {
                        tipDialog = new SCTipDialog();
                        Bundle args = new Bundle();
                        args.putString("content", "车辆回库后，可前往公司-在库车辆查看，是否确认?");
                        tipDialog.setArguments(args);
                        tipDialog.showAllowingStateLoss(this);
                    } else {
                        tipDialog.showAllowingStateLoss(this);
                    }

                    // The listener reads the type, date, remark and price when confirm is tapped,
                    // and sends them with the current user's id and merchant id.
                    tipDialog.setTipListener(new SCTipDialog.TipListener() {
                        @Override
                        public void confirm() {
                            SCApiManager.instance().carBack(SCCarBackFragment.this, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(),
                                    carId, carBackTypeId, tvBackDate.getText().toString(), etRemark.getText().toString(), carBackPrice, SCCarBackFragment.this);
                        }
                    });
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 校验必填信息是否正确
     */
    private boolean checkMustInputInfoInvalid() {
        // Returns true when the inputs are usable. Only type id 2 needs a refund amount: empty
        // text fails, otherwise the text is turned into the Integer sent as carBackPrice. Every
        // other type sets the price to null, so an amount entered earlier is not sent.
        if (carBackTypeId == 2) {
            String price = tvBackPrice.getText().toString();
            if (StringUtils.isEmpty(price)) {
                ToastShowUtils.showTipToast("请输入退款金额");
                return false;
            } else {
                carBackPrice = NumberUtils.forMultiply(price);
            }
        } else {
            carBackPrice = null;
        }
        return true;
    }


    /**
     * The date row opens the picker with tvBackDate as its target view, so the chosen date lands
     * there; the type row opens the selection dialog.
     */
    @OnClick({R.id.llCarBackDate, R.id.llCarBackType})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llCarBackDate:
                pvTimeWheelCard.show(tvBackDate);
                break;

            case R.id.llCarBackType:
                showCallDialog();
                break;
        }
    }

    private void initDateCardPicker() {
        // The picker starts on today and accepts 1900-01-01 to 2050-12-31; Calendar months are
        // zero-based, so 0 is January and 11 is December.
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);
        pvTimeWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the picked date into whichever view was passed to show, here tvBackDate.
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
                ((TextView) v).setText(formater.format(date));
            }
        }).setDate(currentDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: confirm calls returnData,
                        // which delivers the date to onTimeSelect, and then dismisses; cancel only
                        // dismisses.
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeWheelCard.returnData();
                                pvTimeWheelCard.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeWheelCard.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .build();
    }

    @Override
    public void onSuccess(int from, BaseResponseModel resultModel) {
        switch (from) {
            //车辆回库
            case R.string.url_car_back:
                Intent intent = new Intent();
                // Type id 1 returns with isNeedRefresh false and any other type with true, so the
                // caller is told to refresh for every type except 1.
                if (carBackTypeId == 1) {
                    intent.putExtra("isNeedRefresh", false);
                } else {
                    intent.putExtra("isNeedRefresh", true);
                }
                finishActivity(Activity.RESULT_OK, intent);
                break;

            case R.string.url_get_car_order:
                // A null order body leaves the sale-info fields as they are.
                SCCarOrderReponse model = (SCCarOrderReponse) resultModel.getData();
                if (model != null) {
                    setOrderView(model);
                }
                break;
        }
    }

    @Override
    public void onFail(int from, String code, String msg) {
        // Both requests report failure only as a toast with the server message, and the screen
        // stays open.
        switch (from) {
            case R.string.url_car_back:
                ToastShowUtils.showFailedToast(msg);
                break;

            case R.string.url_get_car_order:
                ToastShowUtils.showFailedToast(msg);
                break;
        }
    }

    /**
     * 设置车辆交易信息
     */
    private void setOrderView(SCCarOrderReponse model) {
        // Deal and final payment go through formatWanYuanAmount and nullToDef; the down payment is
        // then written as its raw value plus 元, or a dash when null, which replaces the formatted
        // text.
        tvDealPrice.setText(com.fenrolia.sc.utils.StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(model.getTradePrice())));
        tvBookPrice.setText(com.fenrolia.sc.utils.StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(model.getDownPayment())));
        if (model.getDownPayment() != null) {
            tvBookPrice.setText(model.getDownPayment() + "元");
        } else {
            tvBookPrice.setText("-");
        }
        tvTailPrice.setText(com.fenrolia.sc.utils.StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(model.getFinalPayment())));
        tvDealDate.setText(model.getTradeDate());
        tvDealSaler.setText(model.getSellerName());
    }

    private void showCallDialog() {
        // The dialog and its list are built on the first call only; later calls just show it
        // again.
        if (dialog == null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_bottom_recyclerview, null);
            ((TextView) dialogView.findViewById(R.id.tvTitle)).setText("回库类型");
            dialog = DialogUtil.getDialog(getContext(), dialogView);//创建Dialog并设置样式主题
            rvDialog = (RecyclerView) dialogView.findViewById(R.id.rvDialog);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(manager);
            dialogAdapter = new SCPrepareDialogAdapter(getContext(), carBackTypes);
            rvDialog.setAdapter(dialogAdapter);
            dialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // A tap moves the type id and its label to the tapped entry, clears every
                    // selection flag and then sets the tapped one, so exactly one entry stays
                    // marked.
                    SCSelectItemModel model = dialogAdapter.getItem(i);
                    carBackTypeId = model.getId();
                    tvBackType.setText(model.getName());
                    for (int j = 0; j < carBackTypes.size(); j++) {
                        carBackTypes.get(j).setSelect(false);
                    }
                    carBackTypes.get(i).setSelect(true);
                    dialogAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // The refund-amount row is shown when the chosen id matches the second
                    // option's id and hidden otherwise.
                    if (carBackTypeId == carBackTypes.get(1).getId()) {
                        llCarBackPrice.setVisibility(View.VISIBLE);
                    } else {
                        llCarBackPrice.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            dialog.show();
        }
    }
}
