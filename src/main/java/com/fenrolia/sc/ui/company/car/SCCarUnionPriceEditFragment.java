/*
 * Lets the user set or edit a stock car's union prices, and then either save them with the car in
 * the union or take the car out of the union. The car comes in as a serialized argument. initView
 * reads it and the user's union list, then setView fills seven price inputs. When
 * SCPermissionsConfig.isLookUnionPrice() is false, setView masks four of those inputs with "**"
 * and keeps their original values. The save menu item runs checkMustInputInfoInvalid, which parses
 * the inputs into the Integer fields and checks the price order, then sends carEditUnionPrice with
 * joinUnion 1. The cancel button's confirm dialog sends the same fields with joinUnion 0, and a
 * successful reply refreshes the on-sale car page and closes the activity with RESULT_OK.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.byb.lazynetlibrary.utils.StringUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCTipDialog;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

import java.util.List;

/**
 * 功能描述： 编辑联盟价格界面
 */

public class SCCarUnionPriceEditFragment extends BaseActivityFragment implements SCResponseListener, View.OnClickListener {

    Unbinder unbinder;


    /**
     * The Integer price fields hold the values last loaded by setView or parsed by a save attempt,
     * and both requests send them as they stand; null means no value is sent.
     */
    private Integer markedPrice; //展厅标价
    private String strMarkedPrice;

    private Integer saleFloorPric;//一口最低价
    private String strSaleFloorPrice;


    private Integer commission;//置换 费用
    private String strCommission;


    /**
     * Set to 1 in getData when any of the user's unions is official; otherwise it stays null.
     */
    private Integer  isOffice;

    private Integer joinUnion;
    private Integer unionFloorPrice;
    private String strUnionPrice;

    private Integer mortgageUnionFloorPrice;
    private String strMortgage;

    private Integer advicePrice;
    private String strAdvicePrice;

    private Integer invoicePrice;
    private String strInvoicePrice;

    @BindView(R.id.svIsOpenUinon)
    Switch svIsOpenUinon;

    @BindView(R.id.ll_union_price)
    LinearLayout ll_union_price;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    private SCTipDialog dialog;

    @BindView(R.id.edEditSaleUnionPrice)
    EditText edEditSaleUnionPrice;

    @BindView(R.id.edEditSaleMortgage)
    EditText edEditSaleMortgage;

    @BindView(R.id.edEditSaleAdvicePrice)
    EditText edEditSaleAdvicePrice;

    @BindView(R.id.edit_union_edit_invoice_price)
    SCClearEditText editUnionEditInvoicePrice;

    @BindView(R.id.tv_hall_price)
    TextView tv_hall_price; //  展厅价

    //我的售价
    @BindView(R.id.edEditHallPrice)
    SCClearEditText edEditHallPrice;//展厅标价

    @BindView(R.id.edEditSaleMinPrice)
    SCClearEditText edEditSaleMinPrice;//一口最低价

    @BindView(R.id.edEditSaleCommissione)
    SCClearEditText edEditSaleCommissione;//置换费用

    /**
     * The car being priced, read from the "car" argument; initView, setView and both requests
     * dereference it, so the fragment needs that argument.
     */
    private SCStockCarDetailResponse car;


    /**
     * Originals of the four masked prices, stored only when the user may not see union prices, so
     * a save that leaves the "**" text unchanged sends these values back.
     */
    private Long permissionUnionPrice; //联盟价格
    private Long permissionMortgagPrice; //按揭价格
    private Long permissionAdvicePrice; //指导价
    private Long permissionInvoicePrice;//开票价


    @Override
    public void initView(Bundle savedInstanceState) {
        // getData must run first because every later step reads car.
        getData();
        setTitle("");

        SCEditTextPointUtils.setNumPoint(edEditSaleUnionPrice, 2);
        SCEditTextPointUtils.setNumPoint(edEditSaleMortgage, 2);
        SCEditTextPointUtils.setNumPoint(edEditSaleAdvicePrice, 2);
        SCEditTextPointUtils.setNumPoint(editUnionEditInvoicePrice, 2);
        SCEditTextPointUtils.setNumPoint(edEditHallPrice, 2);
        SCEditTextPointUtils.setNumPoint(edEditSaleMinPrice, 2);
        SCEditTextPointUtils.setNumPoint(edEditSaleCommissione, 2);
        btnCancel.setOnClickListener(this);

        // A car already in the union (joinUnion 1) gets the edit-price title; a car with joinUnion
        // null or any other value gets the set-price title.
        if (car.getJoinUnion() != null && car.getJoinUnion() == 1) {
            CommonActivity.setTitle("编辑价格");
        } else {
            CommonActivity.setTitle("设置价格");
        }
        // The switch only shows or hides the union price block, and the block's values still go
        // into the request either way. The switch is also read when checking whether the union
        // price is required.
        svIsOpenUinon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_union_price.setVisibility(View.VISIBLE);
                } else {
                    ll_union_price.setVisibility(View.GONE);
                }
            }
        });
        setView();

    }


    private void getData() {
        if (getArguments() != null) {
            car = (SCStockCarDetailResponse) getArguments().getSerializable("car");
        }
        List<SCUnionModel> scUnions = SCUserInfoConfig.getUserinfo().getScUnions();
        if (scUnions != null) {
            for (int i =0 ;i < scUnions.size();i++){
                if (scUnions.get(i).getIsOfficial() == 1){
                    isOffice = 1;
                    break;
                }
            }

        }

    }

    private void setView() {

        // A car of member class 40 labels the first price as a fixed price. For class 0 the label
        // follows the logged-in user's member class, and every other class gets the showroom
        // label.
        if (car.getMemberClass() == 40) {
            tv_hall_price.setText("一口价");
            tv_hall_price.setHint("请输入一口价");
        } else if (car.getMemberClass() == 0) {
            if (SCUserInfoConfig.getUserinfo().getMemberClass() == 40) { //自己是联盟
                tv_hall_price.setText("一口价");
                tv_hall_price.setHint("请输入一口价");
            } else {
                tv_hall_price.setText("展厅价");
                tv_hall_price.setHint("请输入展厅价");

            }
        } else {
            tv_hall_price.setText("展厅价");
            tv_hall_price.setHint("请输入展厅价");
        }
        if (car.getMarkedPrice() != null) {
            markedPrice = car.getMarkedPrice().intValue();
            edEditHallPrice.setText(NumberUtils.formatWanAmount(car.getMarkedPrice()));
        }

        if (car.getSaleFloorPrice() != null) {
            saleFloorPric = car.getSaleFloorPrice().intValue();
            edEditSaleMinPrice.setText(NumberUtils.formatWanAmount(car.getSaleFloorPrice()));
        }
        // A commission of 0 leaves both the input and the commission field untouched, so the field
        // stays null.
        if (car.getCommission() != 0) {
            commission = car.getCommission();
            edEditSaleCommissione.setText(NumberUtils.formatWanAmount(Integer.valueOf(car.getCommission())));
        }
        if (car.getMarkedPrice() != null){
            markedPrice = car.getMarkedPrice().intValue();
            edEditHallPrice.setText(NumberUtils.formatWanAmount(car.getMarkedPrice()));
        }


        // Without permission the formatted value is overwritten with "**" and the real value is
        // kept in permissionUnionPrice; the next three blocks do the same for their prices.
        if (car.getUnionFloorPrice() != null) {
            edEditSaleUnionPrice.setText(NumberUtils.formatWanAmount(car.getUnionFloorPrice()));
            if (!SCPermissionsConfig.isLookUnionPrice()) {
                edEditSaleUnionPrice.setText("**");
                permissionUnionPrice = car.getUnionFloorPrice();
            }


        } else if(car.getMarkedPrice() != null) {
            //若联盟价格为空，则置为展厅标价减去标价百分之二

            int v = markedPrice * 2 / 100;
            // v is 2% of the marked price in integer division, clamped to 1000..10000 and then
            // subtracted. For example, 200000 gives 4000 and a suggested 196000, 30000 gives 600,
            // raised to 1000, for 29000, and 800000 gives 16000, capped at 10000, for 790000.
            if (v < 1000) {
                v = 1000;  //不足1000按1000算
            } else if (v > 10000){
                v = 10000; //最多减1万
            }
            // Only the text is prefilled; unionFloorPrice stays unset until a save attempt parses
            // it.
            edEditSaleUnionPrice.setText(NumberUtils.formatWanAmount(Integer.valueOf(markedPrice - v)));
        }



        // Unlike the union price, the mortgage price gets no computed default when it is missing.
        if (car.getMortgageUnionFloorPrice() != null) {
            edEditSaleMortgage.setText(NumberUtils.formatWanAmount(car.getMortgageUnionFloorPrice()));
            if (!SCPermissionsConfig.isLookUnionPrice()) {
                edEditSaleMortgage.setText("**");
                permissionMortgagPrice = car.getMortgageUnionFloorPrice();
            }
        }


        if (car.getAdvicePrice() != null) {
            edEditSaleAdvicePrice.setText(NumberUtils.formatWanAmount(car.getAdvicePrice()));
            if (!SCPermissionsConfig.isLookUnionPrice()) {
                edEditSaleAdvicePrice.setText("**");
                permissionAdvicePrice = car.getAdvicePrice();
            }

        }

        if (car.getInvoicePrice() != null) {
            editUnionEditInvoicePrice.setText(NumberUtils.formatWanAmount(car.getInvoicePrice()));

            if (!SCPermissionsConfig.isLookUnionPrice()) {
                editUnionEditInvoicePrice.setText("**");
                permissionInvoicePrice = car.getInvoicePrice();
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_union_price_edit;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // checkMustInputInfoInvalid returns true when the inputs pass, so the request goes
                // out only then.
                if (checkMustInputInfoInvalid()) {
                    joinUnion = 1;
                    SCApiManager.instance().carEditUnionPrice(this, SCUserInfoConfig.getUserinfo().getUserId(),
                            SCUserInfoConfig.getUserinfo().getMerchantId(), car.getCarId(), advicePrice, mortgageUnionFloorPrice, unionFloorPrice,
                            invoicePrice, joinUnion, markedPrice, saleFloorPric, commission, this);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private boolean checkMustInputInfoInvalid() {

        // The four union-side prices and the three sale prices are read fresh on each attempt;
        // only the invoice text is trimmed.
        strMortgage = edEditSaleMortgage.getText().toString();
        strUnionPrice = edEditSaleUnionPrice.getText().toString();
        strAdvicePrice = edEditSaleAdvicePrice.getText().toString();
        strInvoicePrice = editUnionEditInvoicePrice.getText().toString().trim();


        strMarkedPrice =  edEditHallPrice.getText().toString();
        strSaleFloorPrice = edEditSaleMinPrice.getText().toString();
        strCommission = edEditSaleCommissione.getText().toString();


        // An empty union price blocks saving only while the union switch is on.
        if (StringUtils.isEmpty(strUnionPrice) && svIsOpenUinon.isChecked()) {
            ToastShowUtils.showTipToast(R.string.car_edit_hint_sale_union_price);
            return false;
        }
        // Parsing happens only for non-empty text, so an emptied input keeps whatever value its
        // field held from setView or an earlier attempt.
        if (!StringUtils.isEmpty(strMarkedPrice)){
            markedPrice = NumberUtils.forMultiply(strMarkedPrice);
        }

        if (!StringUtils.isEmpty(strSaleFloorPrice)){
            saleFloorPric = NumberUtils.forMultiply(strSaleFloorPrice);
        }

        if (!StringUtils.isEmpty(strCommission)){
            commission = NumberUtils.forMultiply(strCommission);
        }


        // With permission the text is always parsed. Without permission, text still containing "*"
        // means the masked value was not edited, so the stored original is sent, or null if none
        // was stored. Any other text counts as a new value and is parsed.
        if (!StringUtils.isEmpty(strUnionPrice)) {
            if (SCPermissionsConfig.isLookUnionPrice()) {
                unionFloorPrice = NumberUtils.forMultiply(strUnionPrice);
            } else if (strUnionPrice.contains("*")) { //包含*表示没有权限，修改联盟价格无效
                unionFloorPrice = permissionUnionPrice == null ? null : permissionUnionPrice.intValue();
            } else {
                unionFloorPrice = NumberUtils.forMultiply(strUnionPrice);
            }
        }


        if (!StringUtils.isEmpty(strMortgage)) {
            if (SCPermissionsConfig.isLookUnionPrice()) {
                mortgageUnionFloorPrice = NumberUtils.forMultiply(strMortgage);
            } else if (strMortgage.contains("*")) {
                mortgageUnionFloorPrice = permissionMortgagPrice == null ? null : permissionMortgagPrice.intValue();
            } else {
                mortgageUnionFloorPrice = NumberUtils.forMultiply(strMortgage);
            }

        }

        if (!StringUtils.isEmpty(strAdvicePrice)) {
            if (SCPermissionsConfig.isLookUnionPrice()) {
                advicePrice = NumberUtils.forMultiply(strAdvicePrice);
            } else if (strAdvicePrice.contains("*")) {
                advicePrice = permissionAdvicePrice == null ? null : permissionAdvicePrice.intValue();
            } else {
                advicePrice = NumberUtils.forMultiply(strAdvicePrice);
            }

        }

        if (!StringUtils.isEmpty(strInvoicePrice)) {
            if (SCPermissionsConfig.isLookUnionPrice()) {
                invoicePrice = NumberUtils.forMultiply(strInvoicePrice);
            } else if (strInvoicePrice.contains("*")) {
                invoicePrice = permissionInvoicePrice == null ? null : permissionInvoicePrice.intValue();
            } else {
                invoicePrice = NumberUtils.forMultiply(strInvoicePrice);
            }

        }

        // Null prices skip their checks. With marked 200000, union 196000 and mortgage 190000, all
        // three checks pass. A mortgage of 198000 passes the second check but fails the third, and
        // a union equal to the marked price fails the first.
        if (markedPrice != null  && unionFloorPrice != null && markedPrice <= unionFloorPrice){
            ToastShowUtils.showTipToast("展厅标价应大于联盟价或者按揭价");
            return false;
        }

        if (markedPrice != null &&  mortgageUnionFloorPrice != null && markedPrice <= mortgageUnionFloorPrice){
            ToastShowUtils.showTipToast("展厅标价应大于联盟价或者按揭价");
            return false;
        }


        if (unionFloorPrice != null && mortgageUnionFloorPrice != null &&  unionFloorPrice < mortgageUnionFloorPrice){
            ToastShowUtils.showTipToast("联盟价应大于等于按揭价");
            return false;
        }


        return true;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {


        // Only a reply to the union-price request refreshes the on-sale car page and closes the
        // screen with RESULT_OK.
        if (messageId == R.string.url_car_edit_union_price) {
            SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
            finishActivity(Activity.RESULT_OK);
        }

    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {

        // Errors for the add, update and union-price requests are shown as a failure toast; any
        // other id is ignored.
        switch (messageId) {
            case R.string.url_add_car:
                ToastShowUtils.showFailedToast(error);
                break;
            case R.string.url_update_car:
                ToastShowUtils.showFailedToast(error);
                break;
            case R.string.url_car_edit_union_price:
                ToastShowUtils.showFailedToast(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel: //取消联盟
                // The dialog and its content argument are created on the first click and reused
                // afterwards.
                if (dialog == null) {
                    dialog = new SCTipDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("content", "确认联盟下架?");
                    dialog.setArguments(bundle);

                    dialog.showAllowingStateLoss(this);
                } else {
                    dialog.showAllowingStateLoss(this);
                }
                // The listener is set again on each click. confirm sends the Integer fields as
                // they stand, which only setView and save attempts refresh, so text typed after
                // the last attempt is not sent.
                dialog.setTipListener(new SCTipDialog.TipListener() {
                    @Override
                    public void confirm() {
                        joinUnion = 0;
                        SCApiManager.instance().carEditUnionPrice(SCCarUnionPriceEditFragment.this, SCUserInfoConfig.getUserinfo().getUserId(),
                                SCUserInfoConfig.getUserinfo().getMerchantId(), car.getCarId(), advicePrice, mortgageUnionFloorPrice, unionFloorPrice,
                                invoicePrice, joinUnion, markedPrice, saleFloorPric, commission, SCCarUnionPriceEditFragment.this);

                    }
                });
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bindings made here back every @BindView field used in initView and setView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed releases the bound views; they must not be touched
        // after this.
        unbinder.unbind();
    }

    @OnClick({R.id.btnUnionPriceHelp, R.id.rlHallPriceHelp})
    public void onViewClicked(View view) {
        // Reads the clicked help view's id and returns without acting on it.
        view.getId();
    }
}
