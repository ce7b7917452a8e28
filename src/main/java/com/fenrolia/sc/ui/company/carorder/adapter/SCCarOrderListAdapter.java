/*
 * Binds one car order per row, either as a purchase order (type 1) or as a sales order (any other
 * type). For each row it picks which counterparty name and logo to show, whether the action button
 * appears and what it says, and the colour of the status text. convert first sets these inside the
 * branch for that side, then fills the car, price and status fields that both sides share. The
 * phone icon and the action button both report taps through callListener, so setCallbackListener
 * must be called before any row is tapped.
 */
package com.fenrolia.sc.ui.company.carorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCCarBuyerOrderListModel;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * 我的订单列表
 */

public class SCCarOrderListAdapter extends SCBaseQuickAdapter<SCCarBuyerOrderListModel> {

    private Context context;
    /**
     * Only the value 1 selects the purchase layout and its rules; every other value, 0 included,
     * renders the row as a sales order.
     */
    private int type;
    public CallbackListener callListener;
    public ConfirmListener listener;

    public SCCarOrderListAdapter(Context context, List<SCCarBuyerOrderListModel> data, int type) {
        super(context, R.layout.sc_item_car_order_list, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SCCarBuyerOrderListModel model) {
        // companyName gets a value in every branch. logo is only set on the purchase side and
        // stays null for sales rows, whose ivLogo is hidden. btnHandleName stays empty when no
        // action applies, and that empty label is what a tap on a hidden button would report.
        String companyName, logo = null, btnHandleName = "";
        if (type == 1) {//采购单
            baseViewHolder.setVisible(R.id.ivLogo, true);
            baseViewHolder.setVisible(R.id.tvCompanyName, true);
            baseViewHolder.setVisible(R.id.tvSellerTime, false);
            baseViewHolder.setVisible(R.id.vCreateTime, true);
            baseViewHolder.setVisible(R.id.llSaleOrder, false);
            baseViewHolder.setText(R.id.tvCreateTime,
                    "创建时间: " + SCTimeUtils.parseTimeYYMMDDHHMMSStoMMDDHHMM(model.getCreateTime()));
            // With no third merchant the seller is always the counterparty shown to the buyer.
            if (model.getThirdMerchantId() == null) {
                companyName = model.getSellerMerchantName();
                logo = model.getSellerMerchantLogo();
            } else {
                // In a guaranteed trade (isQuarantine 1), a user whose merchant id equals the
                // buyer id sees the third merchant's name and logo. Anyone else, such as the third
                // party itself, sees the seller. A null isQuarantine counts as non-guaranteed.
                if (model.getIsQuarantine() != null && model.getIsQuarantine() == 1) {//担保交易
                    if (model.getBuyerMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {//buyer中介代办
                        companyName = model.getThirdMerchantName();
                        logo = model.getThirdMerchantLogo();
                    } else {//buyer代办
                        companyName = model.getSellerMerchantName();
                        logo = model.getSellerMerchantLogo();
                    }
                } else {//非担保交易

                    companyName = model.getSellerMerchantName();
                    logo = model.getSellerMerchantLogo();
                }

                if (model.getThirdMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                    baseViewHolder.setVisible(R.id.vBrokerOrder, true);
                    baseViewHolder.setText(R.id.tvBrokerCompanyName, model.getBuyerMerchantName());
                } else {
                    baseViewHolder.setVisible(R.id.vBrokerOrder, false);
                }
            }
            // Purchase-side action: a row waiting for buyer confirmation offers "支付保证金". A trading
            // row offers "完成交易" only while buyerCompleteTime is empty. For example, a trading row
            // whose buyer has already completed gets no button.
            if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitBuyerConfirm.getValue()) {//待确认
                baseViewHolder.setVisible(R.id.btnHandle, true);
                btnHandleName = "支付保证金";
            } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderTrading.getValue()
                    && StringUtils.isEmpty(model.getBuyerCompleteTime())) {
                baseViewHolder.setVisible(R.id.btnHandle, true);
                btnHandleName = "完成交易";
            } else {
                baseViewHolder.setVisible(R.id.btnHandle, false);
            }

            // When the current merchant is the third party, this step overrides the button choice
            // above: it shows the broker strip with the buyer's name and hides the action button.
            // The null check also hides the strip on rows that have no third merchant.
            if (model.getThirdMerchantId() != null && model.getThirdMerchantId().equals(
                    SCUserInfoConfig.getUserinfo().getMerchantId()))//中介
            {
                baseViewHolder.setVisible(R.id.vBrokerOrder, true);
                baseViewHolder.setText(R.id.tvBrokerCompanyName, model.getBuyerMerchantName());
                baseViewHolder.setVisible(R.id.btnHandle, false);
            } else {
                baseViewHolder.setVisible(R.id.vBrokerOrder, false);
            }
        } else {//销售单

            // The sales layout hides the logo and company name, shows the creation time in
            // tvSellerTime instead of the create-time row, and turns on the sales block while
            // hiding rlThirdOrder.
            baseViewHolder.setVisible(R.id.ivLogo, false);
            baseViewHolder.setVisible(R.id.tvCompanyName, false);
            baseViewHolder.setVisible(R.id.tvSellerTime, true);
            baseViewHolder.setText(R.id.tvSellerTime, SCTimeUtils.parseTimeYYMMDDHHMMSStoMMDDHHMM(model.getCreateTime()));
            baseViewHolder.setVisible(R.id.vCreateTime, false);
            baseViewHolder.setVisible(R.id.llSaleOrder, true);
            baseViewHolder.setVisible(R.id.rlThirdOrder, false);
            //担保交易展示第三方名称，否则展示买方名称
            if (model.getThirdMerchantId() == null) {
                companyName = model.getBuyerMerchantName();
            } else {
                // A guaranteed trade names the third merchant; a non-guaranteed one, or a null
                // flag, names the buyer.
                if (model.getIsQuarantine() != null && model.getIsQuarantine() == 1) {//担保交易
                    companyName = model.getThirdMerchantName();
                } else {//非担保交易
                    companyName = model.getBuyerMerchantName();
                }
            }

            // The call listener is only attached on sales rows and passes the row's model so the
            // receiver knows which order to call about.
            baseViewHolder.getView(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callListener.callClick(model);
                }
            });

            // Sales-side action: waiting for seller confirmation offers "确认订单". A trading row
            // offers "完成交易" until sellerCompleteTime is filled.
            if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerConfirm.getValue()) {//待确认
                baseViewHolder.setVisible(R.id.btnHandle, true);
                btnHandleName = "确认订单";
            } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderTrading.getValue()
                    && StringUtils.isEmpty(model.getSellerCompleteTime())) {
                baseViewHolder.setVisible(R.id.btnHandle, true);
                btnHandleName = "完成交易";
            } else {
                baseViewHolder.setVisible(R.id.btnHandle, false);
            }
        }
        // The same name goes to tvCompanyName and tvBuyerMerchantName; whichever one the current
        // side leaves visible is the one the user sees.
        baseViewHolder.setText(R.id.tvCompanyName, companyName);
        GlideUtil.loadRoundImg(context, logo, (ImageView) baseViewHolder.getView(R.id.ivLogo),
                R.mipmap.pic_default_company_logo_round);
        baseViewHolder.setText(R.id.tvBuyerMerchantName, companyName);
        GlideUtil.loadImg(context, model.getCarMainPic(),
                (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_big);
        baseViewHolder.setText(R.id.tvCarSeries, model.getCarSeriesName());
        baseViewHolder.setText(R.id.tvCarSpecies, model.getCarSpeciesName());
        // Only the first entry's outer colour is shown; a null or empty colour list shows "-".
        if (model.getColors() != null && !model.getColors().isEmpty())
            baseViewHolder.setText(R.id.tvCarColor, model.getColors().get(0).getOuterColor());
        else
            baseViewHolder.setText(R.id.tvCarColor,"-");
        baseViewHolder.setText(R.id.tvOrderPrice, "成交价 " + NumberUtils.formatWanYuanAmount(model.getTradePrice()));
        baseViewHolder.setText(R.id.tvStatus, model.getOrderStatusDesc(type));//buyer 、seller在不同时间点展示不同的名字
        // Status 106 is drawn in color_2CE454, 107 in text_gray and 109 in text_red; every other
        // status falls through to color_F99802.
        baseViewHolder.setTextColor(R.id.tvStatus,
                model.getOrderStatus() == 106 ? ResourceUtils.getColor(context, R.color.color_2CE454) : (model.getOrderStatus()
                        == 107 ? ResourceUtils.getColor(context, R.color.text_gray) : (model.getOrderStatus()
                        == 109 ? ResourceUtils.getColor(context, R.color.text_red) : ResourceUtils.getColor(context, R.color.color_F99802))));

        // A final copy is needed because the anonymous listener captures the label, and the label
        // tells handleClick which of the actions was tapped.
        final String finalBtnHandleName = btnHandleName;
        baseViewHolder.getView(R.id.btnHandle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.handleClick(model, finalBtnHandleName);
            }
        });
        baseViewHolder.setText(R.id.btnHandle,btnHandleName);
    }


    /**
     * 设置接口回调
     */
    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public interface CallbackListener {

        void callClick(SCCarBuyerOrderListModel model);
        void handleClick(SCCarBuyerOrderListModel model, String btnHandleName);

    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(SCCarBuyerOrderListModel model);
    }

}
