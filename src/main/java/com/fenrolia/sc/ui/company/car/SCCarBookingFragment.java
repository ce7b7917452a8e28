/*
 * Drives a form that books a stock car or records its sale-out, including editing an existing
 * booking or sale-out, and sends the result through SCApiManager.addCarOrder. getData reads the
 * mode flags and ids from the launch arguments. setView then shapes the visible rows and starts
 * two requests whose replies come back through onSuccess: setOrderView fills the form from an
 * existing order, and setUnionMerchants builds the union partner picker. Pickers, dialogs and
 * child screens write their choices into shared fields such as saleType, crossRegion, purchaserId,
 * buyerUserId and the coSale* fields. Saving first runs checkMustInputInfoInvalid, which both
 * validates the form and copies field texts into the numeric fields that the save call sends.
 */
package com.fenrolia.sc.ui.company.car;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCrossAreaEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarOrderReponse;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.company.broker.SCBrokerSaleSelectMainFragment;
import com.fenrolia.sc.ui.customer.SCCustomerShortListFragmnet;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareDialogAdapter;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SCTransInformation;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.qrphoto.qr.QrActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SCResponseListener, and every SCApiManager call here passes this fragment as the
 * callback. onSuccess and onFail tell the replies apart by the request's R.string url message id.
 */
public class SCCarBookingFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.llSaleType)
    View llSaleType;
    @BindView(R.id.llBookingContent)
    View llBookingContent;
    @BindView(R.id.llEditCarStatus)
    View llEditCarStatus;
    @BindView(R.id.llRemarks)
    View llRemarks;
    @BindView(R.id.rgCarStatus)
    RadioGroup rgCarStatus;
    @BindView(R.id.rbOnSale)
    RadioButton rbOnSale;
    @BindView(R.id.rbBooking)
    RadioButton rbBooking;
    @BindView(R.id.rbSold)
    RadioButton rbSold;
    @BindView(R.id.etDealPrice)
    SCClearEditText etDealPrice;
    @BindView(R.id.tvDealDate)
    TextView tvDealDate;
    @BindView(R.id.tvSaler)
    TextView tvSaler;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etBookPrice)
    SCClearEditText etBookPrice;
    @BindView(R.id.etSaleOutBookPrice)
    SCClearEditText etSaleOutBookPrice;
    @BindView(R.id.etSaleOutTailPrice)
    SCClearEditText etSaleOutTailPrice;
    @BindView(R.id.etSaleOutClient)
    TextView etSaleOutClient;
    @BindView(R.id.llSaleOutBookPrice)
    View llSaleOutBookPrice;
    @BindView(R.id.llSaleOutClient)
    View llSaleOutClient;
    @BindView(R.id.llBookPrice)
    View llBookPrice;
    @BindView(R.id.llFrameNumParent)
    View llFrameNumParent;
    @BindView(R.id.llSalerParent)
    View llSalerParent;
    @BindView(R.id.etFrameNum)
    EditText etFrameNum;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.llCrossArea)
    LinearLayout llCrossArea;
    @BindView(R.id.tvCrossArea)
    TextView tvCrossArea;
    @BindView(R.id.imgXing1)
    ImageView imgXing1;
    @BindView(R.id.imgXing2)
    ImageView imgXing2;
    @BindView(R.id.imgXing3)
    ImageView imgXing3;
    @BindView(R.id.llHelpSaleInfo)
    View llHelpSaleInfo;
    @BindView(R.id.imgXing4)
    ImageView imgXing4;
    @BindView(R.id.ivRight1)
    ImageView ivRight1;
    @BindView(R.id.ivRight2)
    ImageView ivRight2;
    @BindView(R.id.ivRight3)
    ImageView ivRight3;
    @BindView(R.id.ivRight4)
    ImageView ivRight4;
    @BindView(R.id.tvHelpMerchant)
    TextView tvHelpMerchant;
    @BindView(R.id.llHelpMerchant)
    LinearLayout llHelpMerchant;
    @BindView(R.id.llBroker)
    View llBroker;

    @BindView(R.id.tvBroker)
    TextView tvBroker;

    @BindView(R.id.tvSaleType)
    TextView tvSaleType;
    @BindView(R.id.etSaleOutCommission)
    SCClearEditText commissionEt;
    @BindView(R.id.etSaleOutIncidental)
    SCClearEditText incidentalEt;
    /**
     * Filled from the launch arguments. Bundle.getLong yields 0 for a missing key, so these stay
     * null only when there are no arguments at all.
     */
    private Long carId;
    private Long merchantId;
    /**
     * Car status sent on save: 2 for the rbOnSale button, 3 for rbBooking, 4 for rbSold. setView
     * seeds it with 3 or 4 depending on the mode, and a value of 2 makes checkMustInputInfoInvalid
     * skip every check.
     */
    private Integer carStatus;
    /**
     * Built lazily by showCrossAreaStatusDialog and reused on later taps.
     */
    private Dialog crossAreaStatusDialog;

    /**
     * Id of the order returned by getCarOrder. It stays null until that reply arrives and is
     * passed to addCarOrder together with the edit flag.
     */
    private Integer orderId;

    /**
     * Values sent on save. Only checkMustInputInfoInvalid assigns them, from the form's texts, so
     * they hold current input only after that method has run.
     */
    private String dealDate;
    private Integer tailPrice;
    private Integer bookPrice;
    private Integer dealPrice;
    private Long commission;
    private Long incidental;
    private String carName;
    private String vcode;
    private String client;
    /**
     * Seller name sent on save. It is set from the loaded order or the seller picker, and finally
     * re-read from tvSaler in checkMustInputInfoInvalid.
     */
    private String saler;

    /**
     * Mode flags from the arguments. isBookCar chooses booking over sale-out, and isEdit and
     * isEditOut mark editing. Together they decide the title, the visible rows and what happens
     * after a successful save. isNewCar is sent as 1 when true and 2 otherwise.
     */
    private boolean isBookCar;
    private boolean isEdit;
    private boolean isEditOut;
    private boolean isNewCar;
    private String carPic;

    /**
     * -1 means no customer or seller chosen yet, and buyerUserId is sent as null while it is -1.
     * setView replaces purchaserId with the current user's id; the order's seller or the seller
     * picker result can replace it later.
     */
    private Long buyerUserId = -1L;
    private Long purchaserId = -1L;
    /**
     * Parallel lists for the two-column partner picker: memberList.get(i) holds the members of
     * unionList.get(i). Both must grow together, as setUnionMerchants does.
     */
    private List<SCUnionMoreResponse> unionList = new ArrayList<>();
    private List<List<SCUnionMemberResponse>> memberList = new ArrayList<>();

    /**
     * Request codes that onActivityResult uses to tell apart the seller picker, customer picker,
     * VIN scanner and broker picker results.
     */
    private static final int REQUEST_FOR_PURCHASER = 1200;
    private static final int REQUEST_FOR_CUSTOMER = 1201;
    private static final int REQUEST_FOR_SCANNING = 1202;
    private static final int REQUEST_FOR_BROKER = 1203;
    /**
     * pvTimeWheelCard is built in initView. pvUnionMerchant stays null until a non-empty union
     * list arrives, which onViewClick checks before showing it.
     */
    private TimePickerView pvTimeWheelCard;
    private OptionsPickerView pvUnionMerchant;
    /**
     * Permission set requested before scanning; it holds only the camera permission.
     */
    private final String BASIC_PERMISSIONS[] = new String[]{
            Manifest.permission.CAMERA,
    };

    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    /**
     * saleStatus is passed unchanged to getCarOrder. myMerchantId is the logged-in merchant, used
     * to request its unions and to drop itself from each union's member list.
     */
    private Integer saleStatus;
    private long myMerchantId;

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        getData();
        setTitle("");
        // The title is one of four fixed texts, chosen by isBookCar combined with isEdit or
        // isEditOut.
        if (isBookCar) {
            if (isEdit) {
                CommonActivity.setTitle("编辑预定");
            } else {
                CommonActivity.setTitle("车辆预定");
            }
        } else {
            if (isEditOut) {
                CommonActivity.setTitle("编辑出库");
            } else {
                CommonActivity.setTitle("销售出库");
            }
        }
        SCEditTextPointUtils.setNumPoint(etBookPrice, 0, Integer.MAX_VALUE);
        SCEditTextPointUtils.setNumPoint(etSaleOutTailPrice, 2);
        SCEditTextPointUtils.setNumPoint(etSaleOutBookPrice, 0, Integer.MAX_VALUE);
        SCEditTextPointUtils.setNumPoint(commissionEt, 0, Integer.MAX_VALUE);
        SCEditTextPointUtils.setNumPoint(incidentalEt, 0, Integer.MAX_VALUE);
        // Choosing a status radio button rewrites carStatus. On-sale hides the booking amounts and
        // remarks, booking shows them again, and sold changes only the status. setView makes the
        // group visible only when isEdit is set without isEditOut.
        rgCarStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.rbOnSale:
                        carStatus = 2;
                        llBookingContent.setVisibility(View.GONE);
                        llRemarks.setVisibility(View.GONE);
                        break;
                    case R.id.rbBooking:
                        carStatus = 3;
                        llBookingContent.setVisibility(View.VISIBLE);
                        llRemarks.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbSold:
                        carStatus = 4;
                        break;
                }
            }
        });
        SCEditTextPointUtils.setNumPoint(etDealPrice, 2);
        // setStringLength gets 500 with tvLeft for the remark and 17 for the VIN; 17 is the length
        // checkMustInputInfoInvalid demands whenever saleType is not 1.
        SCEditTextPointUtils.setStringLength(etRemark, 500, tvLeft);
        SCEditTextPointUtils.setStringLength(etFrameNum, 17);
        etFrameNum.setTransformationMethod(new SCTransInformation());
        setView();
        initDateCardPicker();
    }

    /**
     * Reads the launch arguments, then builds crossAreas from SCCrossAreaEnum, taking each name
     * from getStyle and each id from getIndex. crossAreas is built even without arguments, because
     * setOrderView and the cross-region dialog both walk it.
     */
    private void getData() {
        if (getArguments() != null) {
            Bundle data = getArguments();
            carId = data.getLong("carId");
            merchantId = data.getLong("merchantId");
            isNewCar = data.getBoolean("isNewCar");
            isBookCar = data.getBoolean("isBookCar");
            // isEdit, isEditOut and vcode have explicit defaults. The other keys fall back to
            // Bundle's defaults of false, 0 or null.
            isEdit = data.getBoolean("isEdit", false);
            isEditOut = data.getBoolean("isEditOut", false);
            saleStatus = data.getInt("saleStatus");
            carName = data.getString("carName");
            carPic = data.getString("carPic");
            vcode = data.getString("vcode", null);
            // carDetail is used only to forward to the delivery success screen after a new
            // sale-out is saved.
            carDetail = (SCStockCarDetailResponse) getArguments().getSerializable("car");
        }
        myMerchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        crossAreas = new ArrayList<>();
        SCCrossAreaEnum[] values = SCCrossAreaEnum.values();
        for (SCCrossAreaEnum value : values) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(value.getStyle());
            model.setId(value.getIndex());
            crossAreas.add(model);
        }
    }

    private void setView() {
        // Defaults shown before any order loads: today's date as yyyy-MM-dd, the current user as
        // seller, and purchaserId set to that user. setOrderView overwrites them when an order
        // comes back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvDealDate.setText(dateFormat.format(new Date()));
        tvSaler.setText(SCUserInfoConfig.getUserinfo().getFullname());
        purchaserId = SCUserInfoConfig.getUserinfo().getUserId();
        etFrameNum.setText(vcode);
        // Editing a sale-out disables the sale type, broker, cross-region and partner rows and
        // hides their arrows and star markers. The co-sale details loaded from the order therefore
        // cannot be changed here.
        if (isEditOut) {
            llSaleType.setEnabled(false);
            llBroker.setEnabled(false);
            llCrossArea.setEnabled(false);
            llHelpMerchant.setEnabled(false);
            ivRight1.setVisibility(View.GONE);
            ivRight2.setVisibility(View.GONE);
            ivRight3.setVisibility(View.GONE);
            ivRight4.setVisibility(View.GONE);
            imgXing1.setVisibility(View.GONE);
            imgXing2.setVisibility(View.GONE);
            imgXing3.setVisibility(View.GONE);
            imgXing4.setVisibility(View.GONE);
        }
        // In booking or booking edit, only the book price row is shown and carStatus starts at 3.
        // Otherwise the sale-out rows are shown, carStatus starts at 4, and saleType keeps its
        // default of 1.
        if (isBookCar || isEdit
        ) {
            llBookPrice.setVisibility(View.VISIBLE);
            llSaleOutBookPrice.setVisibility(View.GONE);
            llHelpSaleInfo.setVisibility(View.GONE);
            llSaleType.setVisibility(View.GONE);
            llFrameNumParent.setVisibility(View.GONE);
            carStatus = 3;
        } else {
            llBookPrice.setVisibility(View.GONE);
            llSaleOutBookPrice.setVisibility(View.VISIBLE);
            llSaleOutClient.setVisibility(View.VISIBLE);
            llFrameNumParent.setVisibility(View.GONE);
            // The sale-type row stays visible only when SCUserInfoConfig.isJoinUnion() is true.
            // Other users can only record a sale with saleType 1.
            if (!SCUserInfoConfig.isJoinUnion()) {
                llSaleType.setVisibility(View.GONE);
            }
            carStatus = 4;
            tvSaleType.setText("本店售出");
            // These two watchers exist only in sale-out mode. They recompute the tail price
            // whenever the deal price or the sale-out book price changes.
            etDealPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateDownPayment();
                }
            });
            etSaleOutBookPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateDownPayment();
                }
            });
        }
        // The status radio group is shown only for a booking edit. New records and sale-out edits
        // keep the status set above.
        if (isEdit && !isEditOut
        ) {
            llEditCarStatus.setVisibility(View.VISIBLE);
        } else {
            llEditCarStatus.setVisibility(View.GONE);
        }
        // Both replies arrive in onSuccess or onFail: the order reply fills the form, and the
        // union reply builds the partner picker.
        SCApiManager.instance().getCarOrder(this, carId, saleStatus, this);
        getUnionApi(null);
    }

    /**
     * Derives the tail price as deal price minus book price. The deal text goes through
     * NumberUtils.forMultiply, and the book text is parsed as an int. For example, if forMultiply
     * returns 150000 and the book price is 20000, then 130000 is formatted into the tail field and
     * kept in permissionDealPrice. A result of 0 or less clears both. Nothing happens while either
     * field is empty or contains '*', so masked values never enter the arithmetic.
     */
    private void updateDownPayment() {
        String afterDouble = etDealPrice.getText().toString();
        String beforeDouble = etSaleOutBookPrice.getText().toString();
        if (!StringUtils.isEmpty(afterDouble) && !StringUtils.isEmpty(beforeDouble) && !afterDouble.contains("*") && !beforeDouble.contains("*")) {
            int dealPrice = NumberUtils.forMultiply(afterDouble);
            int pre = Integer.parseInt(beforeDouble);
            int dealPric = dealPrice - pre;
            if (dealPric > 0) {
                etSaleOutTailPrice.setText(NumberUtils.formatWanAmount(dealPric));
                permissionDealPrice = (long) dealPric;
            } else {
                etSaleOutTailPrice.setText("");
                permissionDealPrice = null;
            }
        }

    }

    /**
     * Requests the union list for myMerchantId with the fixed arguments 1 and 200. onSuccess
     * handles the reply under url_union_more_list_2.
     */
    private void getUnionApi(LayoutLoadingView customLoadingView) {
        SCApiManager.instance().getUnionMoreList2(this, null, myMerchantId, 1, 200, this);
    }

    /**
     * Copies an existing order into the form. Each non-null price is written to its field and kept
     * in the matching permission* field. When SCPermissionsConfig.isSeeDealPrice() is false, the
     * text is then replaced by '**', and checkMustInputInfoInvalid later sends the kept value for
     * any field still containing '*'.
     */
    private void setOrderView(SCCarOrderReponse data) {
        if (data.getTradePrice() != null) {
            etDealPrice.setText(NumberUtils.formatWanAmount(data.getTradePrice()));
            permissionDealPrice = data.getTradePrice();
            if (!SCPermissionsConfig.isSeeDealPrice()) {
                etDealPrice.setText("**");
            }
        }
        if (data.getDownPayment() != null) {
            etBookPrice.setText(String.valueOf(data.getDownPayment()));
            etSaleOutBookPrice.setText(String.valueOf(data.getDownPayment()));
            permissionBookPrice = data.getDownPayment();
            if (!SCPermissionsConfig.isSeeDealPrice()) {
                etBookPrice.setText("**");
                etSaleOutBookPrice.setText("**");
            }
        }
        // The final payment is written after the deal and book prices. In sale-out mode it
        // therefore replaces any tail price the text watchers computed while those fields were
        // being filled.
        if (data.getFinalPayment() != null) {
            etSaleOutTailPrice.setText(NumberUtils.formatWanAmount(data.getFinalPayment()));
            permissionTailPrice = data.getFinalPayment();
            if (!SCPermissionsConfig.isSeeDealPrice()) {
                etSaleOutTailPrice.setText("**");
            }
        }
        // Commission and incidental are never masked. Their permission* copies are stored, but
        // checkMustInputInfoInvalid parses these fields' texts directly.
        if (data.getCommission() != null) {
            commissionEt.setText(String.valueOf(data.getCommission()));
            permissionCommission = data.getCommission();
        }
        if (data.getIncidental() != null) {
            incidentalEt.setText(String.valueOf(data.getIncidental()));
            permissionIncidental = data.getIncidental();
        }
        SCUserInfoConfig.getUserinfo().getIsUserBroker();
        // Date, remarks, seller and customer are taken from the order without condition and
        // replace the defaults from setView. A missing buyer id becomes the -1 sentinel.
        tvDealDate.setText(data.getTradeDate());
        etRemark.setText(data.getRemarks());
        tvSaler.setText(data.getSellerName());
        purchaserId = data.getSellerUserId();
        saler = data.getSellerName();
        buyerUserId = data.getBuyerUserId() == null ? -1l : data.getBuyerUserId();
        etSaleOutClient.setText(data.getBuyerName());
        // Sale type and co-sale details are taken from the order only when editing a sale-out.
        // Otherwise, or when the order has no sale type, saleType keeps its default of 1.
        if (isEditOut) {
            saleType = data.getSaleType() == null ? 1 : data.getSaleType();
            // Types 0 and 1 hide the partner, VIN and broker rows. Any other type copies the
            // partner fields from the order, and because setView disabled those rows for this
            // mode, a save resends them as loaded.
            if (saleType == null || saleType == 0 || saleType == 1) {
                llHelpSaleInfo.setVisibility(View.GONE);
                llFrameNumParent.setVisibility(View.GONE);
                llBroker.setVisibility(View.GONE);
            } else {
                coSaleMerchantId = data.getCoSaleMerchantId();
                coSaleMerchantName = data.getCoSaleMerchantName();
                coSaleMerchantPhone = data.getCoSaleMerchantPhone();
                coSaleUnionId = data.getCoSaleUnionId();
                coSaleUnionName = data.getCoSaleUnionName();
                // Type 2 shows the partner row and restores crossRegion with its label. Type 3
                // shows the broker row with the partner name as the broker.
                if (saleType == 2) {

                    llHelpSaleInfo.setVisibility(View.VISIBLE);
                    llBroker.setVisibility(View.GONE);

                    tvHelpMerchant.setText(coSaleMerchantName);
                    tvSaleType.setText("联盟共卖");
                    crossRegion = data.getIsCrossRegion();
                    tvCrossArea.setText(SCCrossAreaEnum.getValueByKey(crossRegion));
                } else if (saleType == 3) {
                    llBroker.setVisibility(View.VISIBLE);
                    llHelpSaleInfo.setVisibility(View.GONE);
                    tvBroker.setText(coSaleMerchantName);
                    tvSaleType.setText("经纪人售出");
                }
                // Marks the entry whose id matches crossRegion, so the cross-region dialog opens
                // with it selected.
                for (int i = 0; i < crossAreas.size(); i++) {
                    if (crossAreas.get(i).getId() == crossRegion) {
                        crossAreas.get(i).setSelect(true);
                    }
                }

                // The VIN row is shown for these types because checkMustInputInfoInvalid requires
                // 17 characters whenever saleType is not 1.
                llFrameNumParent.setVisibility(View.VISIBLE);
            }
        }


        // The order's VIN replaces the vcode argument that setView put in the field.
        etFrameNum.setText(data.getVcode());
    }


    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_booking;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The && makes saving depend on validation, and the order matters:
        // checkMustInputInfoInvalid also fills dealDate, saler, the prices, commission, incidental
        // and vcode that addCarOrder reads. The edit flag is true for both booking and sale-out
        // edits, and the -1 buyer sentinel is sent as null.
        if (item.getItemId() == R.id.save && checkMustInputInfoInvalid()) {
            SCApiManager.instance().addCarOrder(this, isEdit || isEditOut, carId, carStatus, purchaserId, saler,
                    merchantId, SCUserInfoConfig.getUserinfo().getUserId(),
                    SCUserInfoConfig.getUserinfo().getMerchantName(),
                    SCUserInfoConfig.getCompanyInfo().getPhone(),
                    dealDate, isNewCar ? 1 : 2, bookPrice, tailPrice, dealPrice, etSaleOutClient.getText().toString(),
                    buyerUserId == -1 ? null : buyerUserId, etRemark.getText().toString(), orderId, null, crossRegion,
                    coSaleMerchantId, coSaleMerchantName, coSaleMerchantPhone, coSaleUnionId, coSaleUnionName, carName, vcode, SCUserInfoConfig.getUserinfo().getFullname(),
                    saleType, commission, incidental

                    , this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Selected SCCrossAreaEnum index. It is null until set by the cross-region dialog or by a
     * loaded type 2 order, and it is required when saleType is 2.
     */
    private Integer crossRegion;

    /**
     * Returns true when the form may be saved, or false after showing a tip for the first problem
     * found. While checking, it also copies field texts into the fields addCarOrder sends, so a
     * false return can leave some of them already updated. Checks run in this order: partner
     * choices, deal price, book price, VIN, date, seller.
     */
    private boolean checkMustInputInfoInvalid() {

        // Status 2 needs no sale data. It passes without reading any field and leaves the stored
        // values unchanged.
        if (carStatus == 2) {
            return true;
        }
        // Type 2 needs a cross-region choice and a partner. Type 3 needs a broker, which is kept
        // in the same coSaleMerchantId field.
        if (saleType == 2) {
            if (crossRegion == null) {
                ToastShowUtils.showTipToast("请选择跨区情况");
                return false;
            }
        }
        if (saleType == 2) {
            if (coSaleMerchantId == null) {
                ToastShowUtils.showTipToast("请选择共卖方");
                return false;
            }
        }
        if (saleType == 3) {
            if (coSaleMerchantId == null) {
                ToastShowUtils.showTipToast("请选择经纪人");
                return false;
            }
        }

        String dealPricestr = etDealPrice.getText().toString();
        String bookPricestr = etBookPrice.getText().toString();
        String saleOutBookstr = etSaleOutBookPrice.getText().toString();
        String tailPricestr = etSaleOutTailPrice.getText().toString();
        dealDate = tvDealDate.getText().toString();
        saler = tvSaler.getText().toString();
        String commissionstr = commissionEt.getText().toString();
        String incidentalstr = incidentalEt.getText().toString();

        if (StringUtils.isEmpty(dealPricestr)) {
            ToastShowUtils.showTipToast("请输入成交价格");
            return false;
        }


        // For a masked field (prices hidden and the text still contains '*'), the value kept by
        // setOrderView is sent instead of parsing '**', or null if none was kept. A price the user
        // has retyped is parsed normally.
        if (SCPermissionsConfig.isSeeDealPrice()) {
            dealPrice = NumberUtils.forMultiply(dealPricestr);
        } else {
            if (dealPricestr.contains("*")) {
                dealPrice = permissionDealPrice == null ? null : permissionDealPrice.intValue();
            } else {
                dealPrice = NumberUtils.forMultiply(dealPricestr);
            }
        }

        // Booking requires a book price. The (int) cast drops any fraction, so '1999.9' becomes
        // 1999.
        if (isBookCar) {
            if (StringUtils.isEmpty(bookPricestr)) {
                ToastShowUtils.showTipToast("请输入定金");
                return false;
            }

            if (SCPermissionsConfig.isSeeDealPrice()) {
                bookPrice = (int) Double.parseDouble(bookPricestr);
            } else {
                if (bookPricestr.contains("*")) {
                    bookPrice = permissionBookPrice == null ? null : permissionBookPrice.intValue();
                } else {
                    bookPrice = (int) Double.parseDouble(bookPricestr);
                }
            }
        } else {
            // In sale-out mode the book price, commission and incidental are optional and become
            // null when empty. Commission and incidental go through a long cast that also drops
            // fractions.
            if (StringUtils.isEmpty(saleOutBookstr)) {
                bookPrice = null;
            } else {
                if (SCPermissionsConfig.isSeeDealPrice()) {
                    bookPrice = (int) Double.parseDouble(saleOutBookstr);
                } else {
                    if (saleOutBookstr.contains("*")) {
                        bookPrice = permissionBookPrice == null ? null : permissionBookPrice.intValue();
                    } else {
                        bookPrice = (int) Double.parseDouble(saleOutBookstr);
                    }
                }
            }

            if (StringUtils.isEmpty(commissionstr)) {
                commission = null;
            } else {
                commission = (long) Double.parseDouble(commissionstr);
            }
            if (StringUtils.isEmpty(incidentalstr)) {
                incidental = null;
            } else {
                incidental = (long) Double.parseDouble(incidentalstr);
            }
        }

        // The tail price is optional and follows the same masking rule as the deal price.
        if (StringUtils.isEmpty(tailPricestr)) {
            tailPrice = null;
        } else {
            if (SCPermissionsConfig.isSeeDealPrice()) {
                tailPrice = NumberUtils.forMultiply(tailPricestr);
            } else {
                if (tailPricestr.contains("*")) {
                    tailPrice = permissionTailPrice == null ? null : permissionTailPrice.intValue();
                } else {
                    tailPrice = NumberUtils.forMultiply(tailPricestr);
                }
            }
        }
        // The VIN is upper-cased before checking. Any sale type other than 1 needs exactly 17
        // characters, so a 16-character VIN on a broker sale is rejected, while type 1 accepts any
        // length, even empty.
        vcode = etFrameNum.getText().toString().toUpperCase();
        if (saleType != 1 && vcode.length() != 17) {
            ToastShowUtils.showTipToast("请输入正确的车架号");
            return false;
        }

        // dealDate and saler were read from the text views above. The date chosen in the picker
        // and the seller shown in tvSaler are what get checked and sent.
        if (StringUtils.isEmpty(dealDate)) {
            ToastShowUtils.showTipToast("请选择成交日期");
            return false;
        }
        if (StringUtils.isEmpty(saler)) {
            ToastShowUtils.showTipToast("请选择成交员工");
            return false;
        }


        return true;
    }

    /**
     * Hides the soft keyboard for the view that holds focus. When no view has focus, the call is
     * skipped.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Routes taps on the form rows. Rows that open another screen get their result back through
     * onActivityResult under the matching request code. Dialogs and pickers write their choice
     * straight into the fields.
     */
    @OnClick({R.id.llDealDate, R.id.llSaler, R.id.llSaleOutClient, R.id.ivScanning, R.id.llCrossArea, R.id.llHelpMerchant, R.id.llSaleType, R.id.llBroker})
    public void onViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.llSaleType:
                showSaleTypeDialog();
                break;
            case R.id.llDealDate:

                // The date view is passed to show, and the picker hands it back as v in
                // onTimeSelect, which writes the formatted date into it.
                pvTimeWheelCard.show(tvDealDate);
                hideKeyBoard();
                break;

            case R.id.llSaler:
                bundle = new Bundle();
                // The seller picker receives the current merchant and purchaserId; its choice
                // returns under REQUEST_FOR_PURCHASER.
                bundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                bundle.putLong("purchaserId", purchaserId);
                bundle.putString("title", "销售员");
                startFragmentForResult(this, SCPurchaserSelectFragment.class, bundle, REQUEST_FOR_PURCHASER);
                break;
            case R.id.llSaleOutClient:
                bundle = new Bundle();
                // buyerUserId is passed as it is, so the customer list receives -1 when no
                // customer has been chosen.
                bundle.putLong("customerId", buyerUserId);
                startFragmentForResult(this, SCCustomerShortListFragmnet.class, bundle, REQUEST_FOR_CUSTOMER);
                break;

            case R.id.ivScanning:
                // Without camera permission, an explanation dialog appears first. Confirming
                // requests the permission through MPermission with code 102, and the answer
                // reaches onRequestPermissionsResult or the annotated handlers below. If
                // permission is already granted, the scanner opens at once.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请相机拍照权限");
                    dialog.addValues("content", "申请相机拍照权限，用于拍摄图片识别vin码");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCCarBookingFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                    .permissions(BASIC_PERMISSIONS).request();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    permissionGranted();
                }
                break;
            case R.id.llCrossArea:
                showCrossAreaStatusDialog();
                break;
            case R.id.llHelpMerchant:
                // The partner picker exists only after a non-empty union list has loaded. Until
                // then the tap shows a failure toast and requests the list again.
                if (pvUnionMerchant != null) {
                    pvUnionMerchant.show();
                } else {
                    ToastShowUtils.showFailedToast("获取联盟信息失败，请稍后重试");
                    getUnionApi(null);
                }
                break;
            case R.id.llBroker:

                // The broker choice comes back through onActivityResult under REQUEST_FOR_BROKER.
                startFragmentForResult(this, SCBrokerSaleSelectMainFragment.class,   REQUEST_FOR_BROKER);


                break;

        }
    }

    /**
     * Partner details sent on save. The union picker fills all five, the broker picker fills only
     * the merchant id, name and phone, and setOrderView restores them when a co-sale is edited.
     */
    private Long coSaleMerchantId;
    private Long coSaleUnionId;
    private String coSaleUnionName;
    private String coSaleMerchantName;
    private String coSaleMerchantPhone;
    /**
     * Starts at 1. The tvUnionHelpSale and tvBrokerSale options of the sale-type dialog set 2 and
     * 3, as can a loaded order, and the value decides which checks checkMustInputInfoInvalid runs.
     */
    private Integer saleType = 1;

    /**
     * Builds the date picker with year, month and day columns only. Calendar months are
     * zero-based, so set(1900, 0, 1) and set(2050, 11, 31) bound the range from 1 January 1900 to
     * 31 December 2050. The picker opens on the current date.
     */
    private void initDateCardPicker() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);
        pvTimeWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                TextView textView = (TextView) v;
                textView.setText(sdf.format(date));
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Confirm calls returnData to
                        // pass the selection to onTimeSelect and then dismisses; cancel only
                        // dismisses.
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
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

    /**
     * Builds the two-column partner picker over unionList and memberList. It returns early when
     * getContext() is null, because it runs from the union-list network reply, which can arrive
     * after the fragment is detached.
     */
    private void initDateUnionMerchantPicker() {
        if (getContext() == null) {
            return;
        }

        pvUnionMerchant = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the union and option2 a member of it, which depends on
                // memberList staying aligned with unionList. The member's id, name and phone and
                // the union's id and name become the co-sale fields sent on save.
                coSaleMerchantId = memberList.get(options1).get(option2).getMerchantId();
                coSaleMerchantName = memberList.get(options1).get(option2).getMerchantName();
                coSaleMerchantPhone = memberList.get(options1).get(option2).getPhone();
                coSaleUnionId = unionList.get(options1).getUnionId();
                coSaleUnionName = unionList.get(options1).getUnionName();
                tvHelpMerchant.setText(coSaleMerchantName);
            }
        }).setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm hands the current selection to onOptionsSelect through
                        // returnData before closing; cancel closes without changing any co-sale
                        // field.
                        pvUnionMerchant.returnData();
                        pvUnionMerchant.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvUnionMerchant.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(true)
                .build();

        // setPicker links each union to its member list by index. The placeholder entries added in
        // setUnionMerchants give every union at least one row in the second column.
        pvUnionMerchant.setPicker(unionList, memberList);


    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            // The loaded order fills the form and supplies orderId for the save. A null order
            // leaves the defaults from setView.
            case R.string.url_get_car_order:
                SCCarOrderReponse orderData = (SCCarOrderReponse) data.getData();
                if (orderData != null) {
                    setOrderView(orderData);
                    this.orderId = orderData.getOrderId();
                }

                break;

            // Add and update share one success path. A new sale-out (neither booking nor sale-out
            // edit) first opens the delivery success screen. Afterwards every case finishes the
            // host activity with RESULT_OK and an isNeedRefresh extra set to true.
            case R.string.url_update_car_order:
            case R.string.url_add_car_order:
                ToastShowUtils.showSuccessToast("操作成功");
                if (!isBookCar && !isEditOut) {
                    // Splitting with limit -1 keeps trailing empty parts. 'A#B#C' gives 'BC',
                    // 'A#B#C#D' also gives 'BC', 'A#B' gives 'B', and a name without '#' puts no
                    // carName at all.
                    String[] carname = carName.split("#", -1);
                    Bundle bundles = new Bundle();
                    bundles.putInt("from", 1);
                    if (carname != null) {
                        if (carname.length > 2) {
                            bundles.putString("carName", carname[1] + carname[2]);
                        } else if (carname.length == 2) {
                            bundles.putString("carName", carname[1]);
                        }
                    }
                    bundles.putString("carPic", carPic);
                    bundles.putString("coSaleMerchantName", coSaleMerchantName);
                    bundles.putSerializable("car", carDetail);
                    startFragment(this, SCCarDeliverySuccessFragment.class, bundles);
                }
                Intent intent = new Intent();
                intent.putExtra("isNeedRefresh", true);
                finishActivity(Activity.RESULT_OK, intent);

                break;

            case R.string.url_union_more_list_2:
                List<SCUnionMoreResponse> UnionMores = (List<SCUnionMoreResponse>) data.getData();
                // A null or empty list leaves pvUnionMerchant null, so a later tap on the partner
                // row requests the list again.
                if (UnionMores != null && UnionMores.size() > 0) {
                    setUnionMerchants(UnionMores);
                }

                break;

        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        switch (messageId) {
            case R.string.url_get_car_order:
                ToastShowUtils.showFailedToast(error);
                break;
            case R.string.url_update_car_order:
            case R.string.url_add_car_order:
                ToastShowUtils.showFailedToast(error);
                break;

        }
    }

    /**
     * Turns the union reply into the picker's parallel lists, then builds the picker. The results
     * are appended to unionList and memberList, not swapped in.
     */
    private void setUnionMerchants(List<SCUnionMoreResponse> UnionMores) {
        // remove unions that appear more than once
        for (int i = 0; i < UnionMores.size() - 1; i++) {

            // j runs from the end down to i + 1, so a removal never shifts an entry that is still
            // to be checked. For union ids [5, 7, 5, 5], i = 0 removes index 3 and then index 2,
            // leaving [5, 7]. The first occurrence of an id is kept.
            for (int j = UnionMores.size() - 1; j > i; j--) {

                if (UnionMores.get(j).getUnionId().equals(UnionMores.get(i).getUnionId())) {
                    UnionMores.remove(j);
                }
            }
        }
        unionList.addAll(UnionMores);
        // Each union then loses the logged-in merchant from its member list. The break stops after
        // the first match, so only one entry is removed per union.
        for (int i = 0; i < unionList.size(); i++) {
            if (unionList.get(i).getMembers() != null) {
                for (int j = 0; j < unionList.get(i).getMembers().size(); j++) {
                    if (unionList.get(i).getMembers().get(j).getMerchantId().equals(myMerchantId)) {
                        unionList.get(i).getMembers().remove(j);
                        break;
                    }
                }
                // A union whose member list is now empty, or was null, gets a list holding one
                // blank SCUnionMemberResponse. This keeps exactly one memberList entry per
                // unionList entry.
                if (unionList.get(i).getMembers().size() == 0) {
                    List<SCUnionMemberResponse> list = new ArrayList<>();
                    list.add(new SCUnionMemberResponse());
                    memberList.add(list);
                } else {
                    memberList.add(unionList.get(i).getMembers());
                }
            } else {
                List<SCUnionMemberResponse> list = new ArrayList<>();
                list.add(new SCUnionMemberResponse());
                memberList.add(list);
            }


        }
        initDateUnionMerchantPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only RESULT_OK results are read; a cancelled screen leaves the fields unchanged. Each
        // request code reads its own extra key, and super is called afterwards for every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {
                ItemBean item = (ItemBean) data.getExtras().getSerializable("users");
                // The seller id and name are set together, so the purchaserId and saler sent on
                // save describe the same person.
                purchaserId = item.getId();
                saler = item.getName();
                tvSaler.setText(item.getName());
            } else if (requestCode == REQUEST_FOR_CUSTOMER) {
                ItemBean item = (ItemBean) data.getExtras().getSerializable("customer");
                buyerUserId = item.getId();
                etSaleOutClient.setText(item.getName());
            } else if (requestCode == REQUEST_FOR_SCANNING) {
                // The scanned text replaces the VIN, the field is made focusable and focused, and
                // the cursor is moved to the end. The keyboard is opened 300 ms later from a Timer
                // task rather than at once.
                etFrameNum.setText(data.getExtras().getString("result"));
                etFrameNum.setFocusable(true);
                etFrameNum.setFocusableInTouchMode(true);
                etFrameNum.requestFocus();
                new Timer().schedule(new TimerTask() {

                    @Override
                    public void run() {

                        InputMethodManager inputManager = (InputMethodManager) etFrameNum.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etFrameNum, 0);
                    }
                }, 300);
                etFrameNum.setSelection(etFrameNum.getText().toString().length());
            } else if (requestCode == REQUEST_FOR_BROKER) {

                // A broker choice reuses the co-sale merchant fields and overwrites any union
                // partner chosen earlier. The union id and name keep their previous values.
                ItemBean item = (ItemBean) data.getExtras().getSerializable("broker");
                tvBroker.setText(item.getName());
                coSaleMerchantId = item.getId();
                coSaleMerchantName = item.getName();
                coSaleMerchantPhone = item.getPhone();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Views of the sale-type dialog, looked up once when the dialog is first built and reused on
     * every later show.
     */
    private TextView tvSelfSale;
    private TextView tvUnionHelpSale;
    private TextView tvBrokerSale;
    private TextView tvCancel;
    private Dialog saleTypeDialog;

    private SCPrepareDialogAdapter dialogAdapter;
    private RecyclerView rvDialog;
    private List<SCSelectItemModel> crossAreas;
    private SCStockCarDetailResponse carDetail;
    /**
     * Shows the sale-type choice and builds the dialog on first use. The broker option is visible
     * only when isOfficeUnion() or isHornorUnions() is true. saleType sets the initial highlight
     * only at build time; after that the click handlers keep the highlight in step.
     */
    private void showSaleTypeDialog() {
        if (saleTypeDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_sale_type, null);
            saleTypeDialog = DialogUtil.getDialog(getContext(), view);
            tvSelfSale = (TextView) view.findViewById(R.id.tvSelfSale);
            tvUnionHelpSale = (TextView) view.findViewById(R.id.tvUnionHelpSale);
            tvBrokerSale = (TextView) view.findViewById(R.id.tvBrokerSale);
            tvCancel = (TextView) view.findViewById(R.id.tvCancel);
            if (!SCUserInfoConfig.isOfficeUnion() && !SCUserInfoConfig.isHornorUnions()) {
                tvBrokerSale.setVisibility(View.GONE);
            } else {
                tvBrokerSale.setVisibility(View.VISIBLE);
            }
            if (saleType == 1) {
                tvSelfSale.setSelected(true);
            } else if (saleType == 2) {
                tvUnionHelpSale.setSelected(true);
            } else {
                tvBrokerSale.setSelected(true);
            }
        }

        // The listeners are rebound on every show. Each option sets saleType and adjusts the rows:
        // type 1 hides the partner, broker and VIN rows; type 2 shows the partner and VIN rows;
        // type 3 shows the broker and VIN rows and hides the seller row. The VIN row matches the
        // 17-character rule for types 2 and 3.
        tvSelfSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llHelpSaleInfo.setVisibility(View.GONE);
                llBroker.setVisibility(View.GONE);
                llSalerParent.setVisibility(View.VISIBLE);
                llFrameNumParent.setVisibility(View.GONE);
                tvSelfSale.setSelected(true);
                tvUnionHelpSale.setSelected(false);
                tvBrokerSale.setSelected(false);
                saleType = 1;
                tvSaleType.setText("本店售出");
                saleTypeDialog.dismiss();
            }
        });
        tvUnionHelpSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llHelpSaleInfo.setVisibility(View.VISIBLE);
                llBroker.setVisibility(View.GONE);
                llSalerParent.setVisibility(View.VISIBLE);
                llFrameNumParent.setVisibility(View.VISIBLE);
                tvSelfSale.setSelected(false);
                tvUnionHelpSale.setSelected(true);
                tvBrokerSale.setSelected(false);
                saleType = 2;
                tvSaleType.setText("联盟共卖");

                saleTypeDialog.dismiss();
            }
        });
        tvBrokerSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llHelpSaleInfo.setVisibility(View.GONE);
                llBroker.setVisibility(View.VISIBLE);
                llSalerParent.setVisibility(View.GONE);
                llFrameNumParent.setVisibility(View.VISIBLE);
                tvSelfSale.setSelected(false);
                tvUnionHelpSale.setSelected(false);
                tvBrokerSale.setSelected(true);
                saleType = 3;
                tvSaleType.setText("经纪人售出");

                saleTypeDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleTypeDialog.dismiss();
            }
        });
        saleTypeDialog.show();

    }

    /**
     * Real amounts kept by setOrderView while the matching field shows '**'.
     * checkMustInputInfoInvalid sends them for fields still masked, and updateDownPayment also
     * rewrites permissionDealPrice.
     */
    private Long permissionBookPrice;

    private Long permissionDealPrice;
    private Long permissionTailPrice;
    private Long permissionCommission;
    private Long permissionIncidental;
    /**
     * Builds the cross-region list dialog once over crossAreas and shows it. Tapping an entry
     * stores its id in crossRegion and shows its name. It keeps a single selection by clearing
     * every entry before marking the tapped one, then closes the dialog.
     */
    private void showCrossAreaStatusDialog() {

        if (crossAreaStatusDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_bottom_recyclerview, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvTitle.setText("请选择跨区情况");
            crossAreaStatusDialog = DialogUtil.getDialog(getContext(), view);
            rvDialog = (RecyclerView) view.findViewById(R.id.rvDialog);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(layoutManager);
            dialogAdapter = new SCPrepareDialogAdapter(getContext(), crossAreas);
            rvDialog.setAdapter(dialogAdapter);
            dialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SCSelectItemModel item = dialogAdapter.getItem(position);
                    crossRegion = item.getId();
                    tvCrossArea.setText(item.getName());
                    for (int j = 0; j < crossAreas.size(); j++) {
                        crossAreas.get(j).setSelect(false);
                    }
                    crossAreas.get(position).setSelect(true);
                    dialogAdapter.notifyDataSetChanged();
                    crossAreaStatusDialog.dismiss();
                }
            });

        }
        crossAreaStatusDialog.show();
    }

    /**
     * Settings prompt for a denied camera permission; it is created on first need and reused
     * afterwards.
     */
    SCConfirmDialogFragment confirmDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Handles only the camera request code. The scanner opens only when no entry in
        // grantResults is PERMISSION_DENIED.
        boolean isAllGranted = true;
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // permanently denied: point the user to the settings dialog
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        // The loop stops at the first denial without a rationale, after showing
                        // the settings prompt. A denial that can still be asked again only clears
                        // isAllGranted, and the loop continues.
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }

                        confirmDialog.showAllowingStateLoss(this);
                        isAllGranted = false;
                        break;
                    }
                    isAllGranted = false;
                }
            }
            if (isAllGranted) {
                permissionGranted();
            }
        }
    }

    /**
     * MPermission callback for the same request code; it opens the scanner.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        permissionGranted();
    }

    /**
     * Both the denied and never-ask-again callbacks only show a tip, so no scan starts.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Starts QrActivity. Its scanned text comes back to onActivityResult under
     * REQUEST_FOR_SCANNING and fills the VIN field.
     */
    private void permissionGranted() {
        Intent intent = new Intent(getActivity(), QrActivity.class);
        startActivityForResult(intent, REQUEST_FOR_SCANNING);
    }

}
