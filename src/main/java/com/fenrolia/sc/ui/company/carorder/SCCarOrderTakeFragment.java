/*
 * Shows a confirmation screen for ordering a stock car. The car passed under CAR_DETAIL and the
 * buyer's company data fill the page, and the user picks a pick-up date and a pick-up mode; each
 * of these changes asks the server again for the deposit and service fee. Submitting needs a date
 * and then opens a confirm dialog, which either sends the order or fetches a contract template.
 * Every request reports back through onSuccess and onFail, which branch on the message id.
 * pickTime and carType are the shared state that both the fee request and the order request read.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.CarOrderCalculateCostResponse;
import com.fenrolia.sc.model.SCContractModelInfo;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCMarginHintDialogFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCOrderSubmitDialogFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * desc :读车单确认提交页
 */
public class SCCarOrderTakeFragment extends BaseActivityFragment implements SCResponseListener {
    /**
     * Argument key under which the caller must put the SCStockCarDetailResponse; getData casts
     * whatever is stored there, and setDataView then reads from it.
     */
    public static final String CAR_DETAIL = "car_detail";

    @BindView(R.id.ivCarPic)
    ImageView ivCarPic;
    @BindView(R.id.tvCarSeries)
    TextView tvCarSeries;
    @BindView(R.id.tvCarSpecies)
    TextView tvCarSpecies;
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;
    @BindView(R.id.tvUnionPrice)
    TextView tvUnionPrice;
    @BindView(R.id.tvCarDateCard)
    TextView tvCarDateCard;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    /**
     * Date wheel built once in initTimePicker and shown from the pick-time row; only its custom
     * confirm button delivers a date to setPickTime.
     */
    private TimePickerView pvTimeWheelCard;
    @BindView(R.id.tvPickTime)
    TextView tvPickTime;
    @BindView(R.id.tvPickCarCompanyName)
    TextView tvPickCarCompanyName;
    @BindView(R.id.tvPickCarCompanyPhone)
    TextView tvPickCarCompanyPhone;
    @BindView(R.id.tvPickCarCompanyAddress)
    TextView tvPickCarCompanyAddress;
    @BindView(R.id.vPickCarMode)
    LinearLayout vPickCarMode;
    @BindView(R.id.tvPickMode)
    TextView tvPickMode;
    @BindView(R.id.switchCompat)
    Switch switchCompat;
    /**
     * Pick-up date in yyyy-MM-dd form, null until a date is confirmed; it is sent with both the
     * fee request and the order request, and an empty value blocks submission.
     */
    private String pickTime;
    private SCStockCarDetailResponse carDetail;
    /**
     * Set to 2 by the self pick-up option and to 1 by the delivery option in DialogClick, and sent
     * with both requests.
     */
    private int carType = 2;//1物流2门店
    private SCMarginHintDialogFragment dialogFragment;
    /**
     * Sent only with the order request, never with the fee calculation.
     */
    private int isNeedDeposit = 1;
    /**
     * Created on the first submit click that passes the date check, then reused, so its listener
     * is attached only once.
     */
    private SCOrderSubmitDialogFragment submitOrderDialog;
    @BindView(R.id.tv_earnest_money)
    TextView tv_earnest_money;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    /**
     * Pick-up mode dialog and its three option views, all created on the first call to
     * initCarModePiker and kept for later opens.
     */
    private Dialog carDialog;
    private TextView tvSelf, tvDelivery, tvCancel;


    /**
     * 初始化控件
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Clears this fragment's own title and sets the page title through CommonActivity's static
        // setter instead.
        setTitle("");
        CommonActivity.setTitle("订单预览");
        // Order matters: carDetail must be read before setDataView uses it, and setDataView fills
        // in the company address that the fee request then reads back from the screen.
        getData();
        setDataView();
        //备注字数限制
        SCEditTextPointUtils.setStringLength(etRemark, 50, tvLeft);
        // The picker must exist before the pick-time row can be tapped, because onViewClick calls
        // show on it.
        initTimePicker();
        // Runs first while pickTime is still null and carType is 2. Changing the time or the mode
        // later re-runs it, so the fees shown follow the current values.
        carBuyerOrderCalculateCosts();
    }

    /**
     * Loads carDetail from the arguments; with no arguments it stays null and nothing else is set.
     */
    private void getData() {
        if (getArguments() != null) {
            carDetail = (SCStockCarDetailResponse) getArguments().getSerializable(CAR_DETAIL);
        }
    }

    private void setDataView() {
        // Only the first picture is loaded, and only when the list exists and is non-empty;
        // otherwise no image is requested.
        if (carDetail.getCarPics() != null) {
            if (carDetail.getCarPics().size() > 0) {
                GlideUtil.loadImg(getContext(), carDetail.getCarPics().get(0).getPicUrl(), ivCarPic, R.mipmap.glide_default_big);
            }
        }
        tvCarSeries.setText(carDetail.getSeriesName());
        tvCarSpecies.setText(carDetail.getSpeciesName());
        // 车身颜色取第一个外观色
        if (carDetail.getColor() != null && carDetail.getColor().size() > 0) {
            String colorChina = StringUtils.nullToDef(carDetail.getColor().get(0).getOuterColor());
            tvCarColor.setText(colorChina);
        } else {
            tvCarColor.setText("-");
        }
        //车源报价(下限)
        String sCarSourceFactoryPrice = NumberUtils.formatWanYuanAmount(carDetail.getUnionFloorPrice());
        tvUnionPrice.setText("联盟价 " + sCarSourceFactoryPrice);
        tvCarDateCard.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDate())));
        // 表显里程
        tvMileage.setText(StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileage())));
        //自动填写当前用户的公司信息
        SCMerchantDetailModel companyInfo = SCUserInfoConfig.getCompanyInfo();
        tvPickCarCompanyName.setText(companyInfo.getMerchantName());
        tvPickCarCompanyPhone.setText(companyInfo.getPhone());
        // The four address parts are joined by StringUtils.addString, and this on-screen text is
        // later sent as the address in both requests.
        tvPickCarCompanyAddress.setText(StringUtils.addString(companyInfo.getProvinceName(), companyInfo.getCityName(), companyInfo.getDistrictName(), companyInfo.getAddress()));
    }


    /**
     * Handles the three options of the pick-up mode dialog. Each mode choice copies the option's
     * text into tvPickMode, sets carType and asks for the fees again before closing. Cancel only
     * closes the dialog, so the mode and the fees stay as they were.
     */
    class DialogClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvCancel:
                    carDialog.dismiss();
                    break;
                case R.id.tv_self:
                    tvPickMode.setText(tvSelf.getText().toString());
                    carType = 2;
                    carBuyerOrderCalculateCosts();
                    carDialog.dismiss();
                    break;
                case R.id.tv_delivery:
                    tvPickMode.setText(tvDelivery.getText().toString());
                    carType = 1;
                    carBuyerOrderCalculateCosts();
                    carDialog.dismiss();
                    break;

            }

        }
    }

    /**
     * 控件点击
     *
     * @param view 当前点击view
     */
    @OnClick({R.id.llBottom, R.id.vPickCarTime, R.id.vPickCarMode, R.id.switchCompat})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llBottom:
                //提交读车单
                if (StringUtils.isEmpty(pickTime)) {
                    ToastShowUtils.showTipToast("请选择提车时间");
                    return;
                }
                // The dialog is created and its listener attached on the first valid click; later
                // clicks show the same instance again, so the listener is not replaced.
                if (submitOrderDialog == null) {
                    submitOrderDialog = new SCOrderSubmitDialogFragment();
                    submitOrderDialog.showAllowingStateLoss(this);
                    submitOrderDialog.setConfirmListener(new SCOrderSubmitDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // Confirming sends the order, and the reply is handled by this
                            // fragment's onSuccess or onFail.
                            takeOrderApi();
                        }

                        @Override
                        public void look() {
                            // The second button asks for the contract template, which onSuccess
                            // opens in MyReactActivity when a URL comes back.
                            getContractSignModelUrl();
                        }
                    });
                } else {
                    submitOrderDialog.showAllowingStateLoss(this);
                }

                break;
            case R.id.vPickCarTime:
                pvTimeWheelCard.show();
                break;
            case R.id.vPickCarMode:
                //选择提车方式
                initCarModePiker();
                break;
            default:
                break;
        }
    }

    private void takeOrderApi() {
        fetchSubmitOrderApi();
    }

    /**
     * Sends the order with the logged-in user and company from SCUserInfoConfig, the address and
     * remark currently on screen, pickTime, the car id, carType and isNeedDeposit. The remark is
     * read at send time, so edits made up to the moment of confirming are included.
     */
    private void fetchSubmitOrderApi() {
        SCApiManager.instance().carBuyerOrderTakeDown(this, SCUserInfoConfig.getUserinfo().getUserId(),
                SCUserInfoConfig.getCompanyInfo().getMerchantName(),
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCUserInfoConfig.getCompanyInfo().getPhone(),
                tvPickCarCompanyAddress.getText().toString(), etRemark.getText().toString(), pickTime,
                carDetail.getCarId(), SCUserInfoConfig.getUserinfo().getFullname(), carType, isNeedDeposit, this);
    }

    /**
     * 总费用计算
     */
    private void carBuyerOrderCalculateCosts() {
        // Takes the same fields as the order request except isNeedDeposit. It runs at start-up, on
        // each confirmed date and on each mode choice, and onSuccess shows the deposit and service
        // fee it returns.
        SCApiManager.instance().carBuyerOrderCalculateCosts(this, SCUserInfoConfig.getUserinfo().getUserId(),
                SCUserInfoConfig.getCompanyInfo().getMerchantName(),
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCUserInfoConfig.getCompanyInfo().getPhone(),
                tvPickCarCompanyAddress.getText().toString(), etRemark.getText().toString(), pickTime,
                carDetail.getCarId(), SCUserInfoConfig.getUserinfo().getFullname(), carType, this);
    }

    /**
     * Margin hint dialog, created once and reused. Its confirm sends the order only when the
     * agreement box is ticked; otherwise it shows a toast and leaves the dialog open. Its link
     * opens SCAppConfig.URL_SINCERITY_GOLD in SCWebViewFragment.
     */
    private void showDialog() {
        if (dialogFragment == null) {
            dialogFragment = new SCMarginHintDialogFragment();
            dialogFragment.showAllowingStateLoss(this);
            dialogFragment.setConfirmListener(new SCMarginHintDialogFragment.ConfirmListener() {
                @Override
                public void confirm() {
                    if (dialogFragment.getCheckBoxClick()) {
                        fetchSubmitOrderApi();
                        dialogFragment.dismissDialog();
                    } else {
                        ToastShowUtils.showTipToast("请阅读并勾选《诚意金约定条款》");
                    }
                }

                @Override
                public void cancel() {
                    dialogFragment.dismissDialog();
                }

                @Override
                public void jumpToAgreement() {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", SCAppConfig.URL_SINCERITY_GOLD);
                    startFragment(SCCarOrderTakeFragment.this, SCWebViewFragment.class, bundle);
                }
            });
        } else {
            dialogFragment.showAllowingStateLoss(this);
        }
    }

    /**
     * 查询商家是否需要交纳诚意金
     */
    private void isCofigsincerity() {
        // Asks about the deposit for the pair formed by the car's merchant and the current user's
        // merchant.
        SCApiManager.instance().isCofigsincerity(this, carDetail.getMerchantId(),
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCCarOrderTakeFragment.this);
    }

    /**
     * 获取合同模板
     */
    private void getContractSignModelUrl() {
        SCApiManager.instance().getContractSignModelUrl(this, SCCarOrderTakeFragment.this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Every request passed this fragment as its listener, so replies are told apart only by
        // messageId; ids with no case are ignored.
        switch (messageId) {
            case R.string.url_car_buyer_order_take_down:
                //提交读车单成功
                String orderNo = (String) data.getData();
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                bundle.putInt("orderType", 1);
                bundle.putInt("pageFrom", 1);
                startFragment(this, SCCarPaySincerityGoldFragment.class, bundle);
                finishActivityAfterTransition(Activity.RESULT_OK);
                break;
            case R.string.url_get_contract_model_url:
                SCContractModelInfo infoBean = (SCContractModelInfo) data.getData();
                // Nothing opens when the template URL is null or empty. Otherwise MyReactActivity
                // gets the fixed page code "1040" and a HashMap, passed as a Serializable extra,
                // that holds the download URL and templateId "-1".
                if (!TextUtils.isEmpty(infoBean.getTemplateUrl())) {
                    Intent intent = new Intent(getCurrContext(), MyReactActivity.class);
                    intent.putExtra("typepage", "1040");
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("fileDownloadUrl", infoBean.getTemplateUrl());
                    paramsMap.put("templateId", "-1");
                    intent.putExtra("paramsMap", paramsMap);
                    startActivity(intent);
                }
                break;
            case R.string.car_order_calculate_cost:
                CarOrderCalculateCostResponse carOrderCalculateCostResponse = (CarOrderCalculateCostResponse) data.getData();
                // A null payload leaves the fees shown earlier in place; the yuan amounts are
                // displayed as String.valueOf renders them, with no further formatting.
                if (carOrderCalculateCostResponse != null) {
                    tv_earnest_money.setText(String.valueOf(carOrderCalculateCostResponse.getBuyerDepositYuan()));
                    tv_service_money.setText(String.valueOf(carOrderCalculateCostResponse.getBuyerServiceFeeYuan()));
                }
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String failMsg) {
        // Only the two ids below show the server's message; failures under any other id are
        // silent, so fees shown earlier stay on screen.
        switch (messageId) {
            case R.string.url_car_buyer_order_take_down:
                //提交读车单失败
                ToastShowUtils.showFailedToast(failMsg);
                break;
            case R.string.url_is_sincerity:
                ToastShowUtils.showFailedToast(failMsg);
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {//Dialog 模式
        //控制时间范围,从现在起100年内
        Calendar now = Calendar.getInstance();
        // The range starts at the current moment, so earlier dates cannot be picked; only the end
        // is moved 100 years forward.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 100);

        // setType turns on only the year, month and day wheels, leaving hour, minute and second
        // off; the picker runs as a dialog that closes on an outside tap.
        pvTimeWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                setPickTime(date);
            }
        }).setDate(now).setRangDate(startDate, endDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);

                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to onTimeSelect, which calls
                        // setPickTime; cancel below skips this, so pickTime keeps its earlier
                        // value.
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
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "").isCenterLabel(false).setOutSideCancelable(true).isDialog(true).build();

        DialogUtil.getPickerDialog(pvTimeWheelCard);

    }

    /**
     * Formats the same date twice, as MM月dd日 for the row and as yyyy-MM-dd for the server, then
     * asks for fees with the new date. Both formatters use the device's default locale and time
     * zone.
     */
    private void setPickTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat simpleDateFormatApi = new SimpleDateFormat("yyyy-MM-dd");
        tvPickTime.setText(simpleDateFormat.format(date));
        pickTime = simpleDateFormatApi.format(date);
        carBuyerOrderCalculateCosts();
    }

    /**
     * The dialog and its views are built on the first call only; each call sets new DialogClick
     * listeners on the three options before showing the dialog.
     */
    private void initCarModePiker() {
        if (carDialog == null) {
            View carView = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_select_car_model, null);
            carDialog = DialogUtil.getDialog(getContext(), carView);
            tvSelf = carView.findViewById(R.id.tv_self);
            tvDelivery = carView.findViewById(R.id.tv_delivery);
            tvCancel = carView.findViewById(R.id.tvCancel);
        }
        tvSelf.setOnClickListener(new DialogClick());
        tvDelivery.setOnClickListener(new DialogClick());
        tvCancel.setOnClickListener(new DialogClick());
        carDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_order_take;
    }
}
