/*
 * Builds a screen for adding, editing or deleting one customer intention, and either saves it
 * through SCApiManager or hands the edited SCIntentionModel back to the caller in a result Intent.
 * initView reads the fragment arguments, builds a date wheel and an intention-type wheel, and
 * fills the form, loading it from the passed model in edit mode. The value in intentionType
 * decides which price rows are shown and which inputs are read at save time. Picking a car starts
 * SCCarBrandDrawerLayoutFragment for a result; onActivityResult then either attaches a stock car
 * through setCarDetails or stores brand, series and species ids and clears the car fields. Saving
 * reads the inputs in checkInputDataInvalid, then the isFromDetail flag picks between an API call,
 * whose success callback closes the screen, and returning the model locally.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCIntentionTypeEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCIntentionModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description 添加修改客户意向
 */
public class SCCustomerIntentionAddFragment extends BaseActivityFragment implements SCResponseListener {

    /**
     * UI组件控件
     */
    @BindView(R.id.etIntentionType)
    TextView etIntentionType;
    @BindView(R.id.etIntentionTime)
    TextView etIntentionTime;
    @BindView(R.id.etIntentionSoldPrice)
    EditText etIntentionSoldPrice;
    @BindView(R.id.etIntentionCar)
    TextView etIntentionCar;
    /**
     * Lowest and highest budget inputs, read only for intention type 1 and parsed with
     * NumberUtils.forMultiply at save.
     */
    @BindView(R.id.tvLowest)
    EditText tvLowest;
    @BindView(R.id.tvHighest)
    EditText tvHighest;
    @BindView(R.id.etIntentionRemark)
    EditText etIntentionRemark;
    @BindView(R.id.ivCarPic)
    RoundedImageView ivCarPic;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.llIntentionBuyPrice)
    View llIntentionBuyPrice;
    @BindView(R.id.llIntentionSoldPrice)
    View llIntentionSoldPrice;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvCar)
    TextView tvCar;
    /**
     * Car card, made visible by setCarDetails when a stock car is attached and hidden when the
     * picker returns only brand data.
     */
    @BindView(R.id.car_details_info)
    RelativeLayout carDetailsInfo;
    @BindView(R.id.tvCarName)
    TextView tvName;
    @BindView(R.id.tvSoldPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;
    /**
     * 参数
     */
    private static final int REQUEST_FOR_BRAND = 1000;  //请求选择车辆品牌
    /**
     * Date wheel built in initDatePicker; its chosen date is written straight into
     * etIntentionTime, which the save step later reads back into time.
     */
    private TimePickerView pvTimeWheel;
    private OptionsPickerView pvIntentionType;  //意向类型选择器
    /**
     * Options for the type wheel, one per SCIntentionTypeEnum constant in enum order, filled in
     * getData; a wheel position indexes this list.
     */
    private ArrayList<SCSelectOptionModel> intentionTypes = new ArrayList<>(); //意向类型数组

    /**
     * Read from the "add" argument; true hides the delete button and makes the server path send an
     * add request instead of an edit.
     */
    private boolean isCustomerAdd;  //是否是添加意向
    /**
     * When true, saves and deletes go to the server through SCApiManager; when false the result is
     * passed back to the caller in an Intent.
     */
    private boolean isFromDetail;
    private Long customerId;
    /**
     * Model passed in for editing; in the local save path it is replaced by a freshly built model.
     */
    private SCIntentionModel intentionModel;    //客户意向详情
    /*添加字段*/
    private String time;
    private Integer intentionType;
    private Integer soldPrice;
    private String carName;
    /**
     * Brand, series and species ids come from the edited model or from the picker result; a picker
     * result without a brand stores 0 as brandId.
     */
    private Long brandId;
    private Long seriesId;
    private Long speciesId;
    private Integer buyLowest;
    private Integer buyHighest;
    private String remark;

    /**
     * Details of an attached stock car, set together by setCarDetails or setEditView and all set
     * to null when the picker returns brand data without a car.
     */
    private Long carId;
    private Long carMerchantId;
    private String carMerchantName;
    private Long markedPrice;
    private Long mileage;
    private String registerDate;
    private String mainPic;

    /**
     * Today's date captured in getData, with the zero-based month that Calendar returns; it
     * becomes the last selectable day of the date wheel.
     */
    private int year, month, day;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_intention_add;
    }

    @Override
    public void initView(Bundle savedInstance) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.cus_intention));

        getData();
        initDatePicker();
        initIntentionPicker();

        // The remark input gets a 500 limit from SCEditTextPointUtils, which also receives tvLeft;
        // the three price inputs each get setNumPoint with 2.
        SCEditTextPointUtils.setStringLength(etIntentionRemark, 500, tvLeft);
        SCEditTextPointUtils.setNumPoint(tvLowest, 2);
        SCEditTextPointUtils.setNumPoint(tvHighest, 2);
        SCEditTextPointUtils.setNumPoint(etIntentionSoldPrice, 2);

        // In add mode getData already set intentionType to the first listed option; in edit mode
        // setEditView takes it from the model.
        if (isCustomerAdd) {
            btnDelete.setVisibility(View.GONE);
            etIntentionType.setText(SCIntentionTypeEnum.getValueByKey(intentionType));
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            setEditView();
        }

        // Type 1 shows the budget rows and the buy-car label and hint; any other type shows the
        // sale-price row and the sold-car texts. The type wheel listener repeats this switch when
        // the user changes the type.
        if (intentionType == 1) {
            llIntentionBuyPrice.setVisibility(View.VISIBLE);
            llIntentionSoldPrice.setVisibility(View.GONE);
            tvCar.setText(ResourceUtils.getString(getContext(), R.string.cus_intention_buy_car));
            etIntentionCar.setHint(ResourceUtils.getString(getContext(), R.string.cus_intention_buy_car_hint));
        } else {
            llIntentionBuyPrice.setVisibility(View.GONE);
            llIntentionSoldPrice.setVisibility(View.VISIBLE);
            tvCar.setText(ResourceUtils.getString(getContext(), R.string.cus_intention_sold_car));
            etIntentionCar.setHint(ResourceUtils.getString(getContext(), R.string.cus_intention_sold_car_hint));
        }
    }

    /**
     * 获取参数
     */
    private void getData() {
        // Without arguments every flag keeps its field default and intentionModel stays null.
        if (getArguments() != null) {
            // A missing "add" key means add mode, and a missing customerId reads as 0.
            isCustomerAdd = getArguments().getBoolean("add", true);
            isFromDetail = getArguments().getBoolean("isFromDetail", false);
            customerId = getArguments().getLong("customerId");
            intentionModel = (SCIntentionModel) getArguments().getSerializable("intentionModel");
        }

        // Each option keeps the enum index as its id and the enum style as its text.
        for (SCIntentionTypeEnum e : SCIntentionTypeEnum.values()) {
            intentionTypes.add(new SCSelectOptionModel(e.getIndex(), e.getStyle()));
        }

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // New intentions start with today's date, formatted yyyy-MM-dd like the date wheel output,
        // and with the first listed type.
        if (isCustomerAdd) {
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(d);
            etIntentionTime.setText(date);

            intentionType = intentionTypes.get(0).getId();
        }
    }

    /**
     * Copies the model into the form; prices go through NumberUtils.formatWanAmount and are
     * written only when present, so a null price leaves its input empty.
     */
    private void setEditView() {
        intentionType = intentionModel.getIntentionType();
        etIntentionType.setText(SCIntentionTypeEnum.getValueByKey(intentionType));
        etIntentionTime.setText(intentionModel.getCreateDate());
        if (intentionModel.getSalePrice() != null) {
            etIntentionSoldPrice.setText(NumberUtils.formatWanAmount(intentionModel.getSalePrice()));
        }
        etIntentionCar.setText(intentionModel.getCarName());
        if (intentionModel.getBudgetMin() != null) {
            tvLowest.setText(NumberUtils.formatWanAmount(intentionModel.getBudgetMin()));
        }
        if (intentionModel.getBudgetMax() != null) {
            tvHighest.setText(NumberUtils.formatWanAmount(intentionModel.getBudgetMax()));
        }
        etIntentionRemark.setText(intentionModel.getRemarks());

        // Stock car fields are filled only when the model has a car id; otherwise setCarDetails is
        // skipped and the car fields keep their defaults.
        SCStockCarModel carModel = new SCStockCarModel();
        if (intentionModel.getCarId() != null) {
            carId = intentionModel.getCarId().longValue();
            mileage = intentionModel.getMileage();
            carMerchantId = intentionModel.getCarMerchantId();
            carMerchantName = intentionModel.getCarMerchantName();
            markedPrice = intentionModel.getMarkedPrice();
            registerDate = intentionModel.getRegisterDate();
            mainPic = intentionModel.getCarPicUrl();

            carModel.setCarId(carId);
            carModel.setCarName(intentionModel.getCarName());
            carModel.setMerchantId(carMerchantId);
            carModel.setMerchantName(carMerchantName);
            carModel.setMarkedPrice(markedPrice);
            carModel.setMileage(mileage);
            carModel.setRegisterDate(registerDate);
            carModel.setMainPic(mainPic);

            setCarDetails(carModel);
        }
        // The ids are copied in every case, so an edit saved without picking a car again resends
        // the model's brand, series and species.
        brandId = intentionModel.getBrand();
        seriesId = intentionModel.getSeries();
        speciesId = intentionModel.getSpecies();
    }

    /**
     * Handles taps on the type row, date row, car row and delete button.
     */
    @OnClick({R.id.llIntentionType, R.id.llIntentionTime, R.id.llIntentionCar, R.id.btnDelete})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llIntentionType:
                // hideKeyBoard drops any soft keyboard raised by a focused input while the wheel
                // opens; the time row does the same.
                pvIntentionType.show();
                hideKeyBoard();
                break;
            case R.id.llIntentionTime:
                pvTimeWheel.show();
                hideKeyBoard();
                break;
            case R.id.llIntentionCar:
                Bundle bundle = new Bundle();
                // The car picker gets isFromAddCar false for type 1 and true otherwise, plus
                // isFromIntention true; its result arrives in onActivityResult under
                // REQUEST_FOR_BRAND.
                if (intentionType == 1) {
                    bundle.putBoolean("isFromAddCar", false);
                } else {
                    bundle.putBoolean("isFromAddCar", true);
                }
                bundle.putBoolean("isFromIntention", true);
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, bundle, REQUEST_FOR_BRAND);
                break;
            case R.id.btnDelete:
                // Delete asks for confirmation first; only the confirm callback acts, and cancel
                // does nothing.
                SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                dialog.addValues("content", "确定删除该客户意向吗");
                dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                dialog.commitAddValues();
                dialog.showAllowingStateLoss(this);
                dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // From the detail screen the server delete runs and onSuccess closes the
                        // screen; otherwise the caller receives the current model along with a
                        // delete extra set to true.
                        if (isFromDetail) {
                            SCApiManager.instance().deleteCustomerIntention(SCCustomerIntentionAddFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                                    SCUserInfoConfig.getUserinfo().getUserId(), customerId, intentionModel.getId(), SCCustomerIntentionAddFragment.this);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("intentionModel", intentionModel);
                            intent.putExtra("delete", true);
                            finishActivity(Activity.RESULT_OK, intent);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu_car_edit items; the save item is handled in onOptionsItemSelected.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // Nothing is saved when the budget check fails; checkInputDataInvalid has already
                // shown a toast.
                if (checkInputDataInvalid()) {
                    // For a user whose isQuarantine flag equals 1, the car merchant id and name
                    // are replaced by the broker inviter's values before either save path,
                    // overriding what the car picker set.
                    if (SCUserInfoConfig.getUserinfo().getIsQuarantine() != null && SCUserInfoConfig.getUserinfo().getIsQuarantine() == 1) {
                        carMerchantId = SCUserInfoConfig.getUserinfo().getBrokerInviter();
                        carMerchantName = SCUserInfoConfig.getUserinfo().getBrokerInviterMerchantName(SCUserInfoConfig.getUserinfo().getIsQuarantine());
                    }
                    // Server path: add or edit is chosen by isCustomerAdd, then onSuccess finishes
                    // the screen and onFail shows the message.
                    if (isFromDetail) {
                        if (isCustomerAdd) {
                            SCApiManager.instance().addCustomerIntention(this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                                    SCUserInfoConfig.getUserinfo().getUserId(), customerId, time, intentionType, brandId, seriesId, speciesId,
                                    soldPrice, buyLowest, buyHighest, remark,
                                    carId, carMerchantId, carMerchantName, markedPrice, mileage, registerDate, mainPic, this);
                        } else {
                            SCApiManager.instance().editCustomerIntention(this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                                    SCUserInfoConfig.getUserinfo().getUserId(), customerId, intentionModel.getId(), time, intentionType, brandId, seriesId, speciesId,
                                    soldPrice, buyLowest, buyHighest, remark,
                                    carId, carMerchantId, carMerchantName, markedPrice, mileage, registerDate, mainPic, this);
                        }
                    } else {
                        // Local path: a new model is built from the form fields alone, so values
                        // of the passed model that are not copied here, such as its id, are not
                        // set on it.
                        intentionModel = new SCIntentionModel();
                        intentionModel.setIntentionType(intentionType);
                        intentionModel.setCreateDate(time);
                        intentionModel.setCarName(carName);
                        intentionModel.setBrand(brandId);
                        intentionModel.setSeries(seriesId);
                        intentionModel.setSpecies(speciesId);

                        intentionModel.setCarId(carId);
                        intentionModel.setCarMerchantId(carMerchantId);
                        intentionModel.setCarMerchantName(carMerchantName);
                        intentionModel.setMarkedPrice(markedPrice);
                        intentionModel.setMileage(mileage);
                        intentionModel.setRegisterDate(registerDate);
                        intentionModel.setCarPicUrl(mainPic);

                        // Prices are set only when non-null, widened from Integer to Long.
                        if (soldPrice != null) {
                            intentionModel.setSalePrice(soldPrice.longValue());
                        }
                        if (buyHighest != null) {
                            intentionModel.setBudgetMax(buyHighest.longValue());
                        }
                        if (buyLowest != null) {
                            intentionModel.setBudgetMin(buyLowest.longValue());
                        }
                        intentionModel.setRemarks(remark);
                        Intent intent = new Intent();
                        intent.putExtra("intentionModel", intentionModel);
                        finishActivity(Activity.RESULT_OK, intent);
                    }
                }
                break;
        }
        // The super call runs for every item, including after a save.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 检查输入信息
     */
    private boolean checkInputDataInvalid() {
        time = etIntentionTime.getText().toString();
        carName = etIntentionCar.getText().toString();

        remark = etIntentionRemark.getText().toString();

        // Budget inputs are parsed with NumberUtils.forMultiply and an empty input stores null;
        // the range check compares the parsed values, and it is skipped when either side is empty.
        if (intentionType == 1) {
            if (!StringUtils.isEmpty(tvLowest.getText().toString())) {

                buyLowest = NumberUtils.forMultiply(tvLowest.getText().toString());
            } else {
                buyLowest = null;
            }

            if (!StringUtils.isEmpty(tvHighest.getText().toString())) {
                buyHighest = NumberUtils.forMultiply(tvHighest.getText().toString());
            } else {
                buyHighest = null;
            }

            if (buyLowest != null && buyHighest != null) {
                if (buyLowest > buyHighest) {
                    ToastShowUtils.showTipToast("最小预算不能大于最大预算");
                    return false;
                }
            }
        }

        // The sale price is read only for type 2; for other types soldPrice keeps whatever value
        // it held before.
        if (intentionType == 2) {
            if (!StringUtils.isEmpty(etIntentionSoldPrice.getText().toString())) {
                soldPrice = NumberUtils.forMultiply(etIntentionSoldPrice.getText().toString());
            } else {
                soldPrice = null;
            }
        }

        return true;
    }

    /**
     * Builds the date wheel, opened on today and limited to the range from 1900-01-01 through the
     * date captured in getData.
     */
    private void initDatePicker() {
        Calendar c = Calendar.getInstance();

        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January.
        startDate.set(1900, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);

        // The picked date is formatted yyyy-MM-dd and written to etIntentionTime, where the save
        // step reads it.
        pvTimeWheel = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                etIntentionTime.setText(sdf.format(date));
            }
        }).setDate(c).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel views: confirm
                        // calls returnData, which fires onTimeSelect, and then dismisses; cancel
                        // only dismisses.
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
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
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Builds the single-column type wheel over intentionTypes; the listener sets intentionType
     * from the chosen option's id and swaps the visible price rows.
     */
    private void initIntentionPicker() {
        pvIntentionType = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = intentionTypes.get(options1).getPickerViewText();
                etIntentionType.setText(str);
                intentionType = intentionTypes.get(options1).getId();

                // This switch uses the wheel position rather than the id: position 0 shows the
                // budget rows and the buy-car texts, any other position the sale-price row.
                if (options1 == 0) {
                    llIntentionBuyPrice.setVisibility(View.VISIBLE);
                    llIntentionSoldPrice.setVisibility(View.GONE);
                    tvCar.setText(ResourceUtils.getString(getContext(), R.string.cus_intention_buy_car));
                    etIntentionCar.setHint(ResourceUtils.getString(getContext(), R.string.cus_intention_buy_car_hint));
                } else {
                    llIntentionBuyPrice.setVisibility(View.GONE);
                    llIntentionSoldPrice.setVisibility(View.VISIBLE);
                    tvCar.setText(ResourceUtils.getString(getContext(), R.string.cus_intention_sold_car));
                    etIntentionCar.setHint(ResourceUtils.getString(getContext(), R.string.cus_intention_sold_car_hint));
                }
            }
        }).setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // As with the date wheel, confirm calls returnData to fire onOptionsSelect before
                // dismissing, and cancel only dismisses.
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvIntentionType.returnData();
                        pvIntentionType.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvIntentionType.dismiss();
                    }
                });

            }
        })
                .setOutSideCancelable(true)
                .build();

        // Sets the option list, whose labels come from each option's getPickerViewText.
        pvIntentionType.setPicker(intentionTypes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_FOR_BRAND that carries data is handled; the super call
        // still runs for every result.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_BRAND && data != null) {
            ItemBean brand = (ItemBean) data.getExtras().getSerializable("brand");
            ItemBean series = (ItemBean) data.getExtras().getSerializable("series");
            ItemBean species = (ItemBean) data.getExtras().getSerializable("species");
            SCStockCarModel carModel = (SCStockCarModel) data.getExtras().getSerializable("carModel");
            // A returned carModel attaches that stock car; otherwise only brand, series and
            // species are kept and the car card is hidden.
            if (carModel != null) {
                setCarDetails(carModel);
            } else {
                carDetailsInfo.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder();

                // Label rules: a brand alone gives its name, a missing brand gives 不限品牌 with
                // brandId 0, a series replaces the text with the series name, and a species
                // appends " · " and its name. Example: brand A, series B, species C gives "B · C";
                // no brand with species C gives "不限品牌 · C".
                if (brand == null) {
                    brandId = 0L;
                    sb.append("不限品牌");
                } else {
                    brandId = brand.getId();
                    sb.append(brand.getName());
                }

                if (series == null) {
                    seriesId = null;
                } else {
                    seriesId = series.getId();
                    sb.delete(0, sb.length());
                    sb.append(series.getName());
                }

                if (species == null) {
                    speciesId = null;
                } else {
                    speciesId = species.getId();
                    sb.append(" · ").append(species.getName());
                }
                etIntentionCar.setText(sb.toString());

                // Clearing the stock car fields stops a later save from sending a car left over
                // from an earlier pick along with the newly chosen brand.
                carId = null;
                carMerchantId = null;
                carMerchantName = null;
                markedPrice = null;
                mileage = null;
                registerDate = null;
                mainPic = null;
            }
        } 
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Used after a wheel opens; hides the keyboard through InputMethodManager with the focused
     * view's window token.
     */
    private void hideKeyBoard() {
        // Does nothing when no view in the activity holds focus.
        View focus = getActivity().getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /*网络请求回调*/
    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Shared by add, edit and delete: any success closes the screen with RESULT_OK and no
        // result data.
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    public void onFail(int messageId, String statusCode, String msg) {
        // On failure the screen stays open with the form intact, so the save can be tried again.
        ToastShowUtils.showFailedToast(msg);
    }

    /**
     * Copies a stock car's fields into the ones the save sends, shows the car card and fills it;
     * the shown name is the series and species names when either exists, otherwise the car name,
     * and both the card and the car row get it.
     */
    private void setCarDetails(SCStockCarModel carModel) {
        carId = carModel.getCarId();
        carMerchantId = carModel.getMerchantId();
        carMerchantName = carModel.getMerchantName();
        markedPrice = carModel.getMarkedPrice();
        mileage = carModel.getMileage();
        registerDate = carModel.getRegisterDate();
        mainPic = carModel.getMainPic();

        if (carDetailsInfo!=null) {
            carDetailsInfo.setVisibility(View.VISIBLE);
        }

        String pic = null;
        List<SCUnionModel> mList = new ArrayList<>();
        if (SCUserInfoConfig.getUserinfo() != null) {
            mList = SCUserInfoConfig.getUserinfo().getScUnions();
        }
        if (carModel != null) {
            if (StringUtils.isEmpty(carModel.getSeriesName()) && StringUtils.isEmpty(carModel.getSpeciesName())) {
                if (!StringUtils.isEmpty(carModel.getCarName())) {
                    tvName.setText(carModel.getCarName());
                    etIntentionCar.setText(carModel.getCarName());
                }
            } else {
                tvName.setText(StringUtils.addString(carModel.getSeriesName()) + "  " + carModel.getSpeciesName());
                etIntentionCar.setText(StringUtils.addString(carModel.getSeriesName()) + "  " + carModel.getSpeciesName());
            }

            // The showroom price line is hidden when formatWanYuanAmount yields empty text;
            // otherwise the price part is restyled at size 14 in text_red.
            String marketPrice = NumberUtils.formatWanYuanAmount(carModel.getMarkedPrice());
            if (StringUtils.isEmpty(marketPrice)) {
                tvMarketPrice.setVisibility(View.GONE);
            } else {
                tvMarketPrice.setVisibility(View.VISIBLE);
                tvMarketPrice.setText(StringUtils.modifyTypefaceFonts(getActivity(), "展厅标价 " + marketPrice, marketPrice,
                        14, ResourceUtils.getColor(getActivity(), R.color.text_red)));
            }

            // The info line joins the registration year-month and the mileage text with " | ".
            String date = StringUtils.modifyYearMonth(carModel.getRegisterDate());
            String distance = NumberUtils.formatWanKmAmount(carModel.getMileage());
            tvCarInfo.setText(date + " | " + distance);
            tvMerchantName.setText(carModel.getMerchantName());

            // unionPics is a comma-separated list; split with -1 keeps empty trailing entries. The
            // first entry whose union id equals one of the user's union ids, checked union by
            // union, supplies the picture.
            if (carModel.getUnionPics() != null && carModel.getUnionPics().length() > 0) {
                String[] carPics = carModel.getUnionPics().split(",", -1);
                if (mList != null && mList.size() > 0) {
                    // break loop leaves both for-loops at once, so the union found first in mList
                    // wins.
                    loop:
                    {
                        for (int j = 0; j < mList.size(); j++) {
                            for (int k = 0; k < carPics.length; k++) {
                                // The part after the first '#' is the picture path.
                                String[] url = carPics[k].split("#", -1);
                                if (url.length > 1 && url[0].equals(String.valueOf(mList.get(j).getUnionId()))) {
                                    pic = StringUtils.getListCarPic(url[1]);
                                    break loop;
                                }
                            }
                        }
                    }
                }
            }

            // Without a union match the car's main picture is loaded instead; both branches use
            // the glide_default_list_left placeholder.
            if (pic == null) {
                GlideUtil.loadImg(getActivity(), StringUtils.getListCarPic(carModel.getMainPic()), ivCarPic, R.mipmap.glide_default_list_left);
            } else {
                GlideUtil.loadImg(getActivity(), StringUtils.getListCarPic(pic), ivCarPic, R.mipmap.glide_default_list_left);
            }
        }
    }
}
