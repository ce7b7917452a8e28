/*
 * Binds customer intention cards, each one either a purchase (intentionType 1) or, for any other
 * type, a sale. A purchase shows a budget range and, when it has a carId, a card for the linked
 * car with picture, name, registration and mileage, showroom price and merchant. A sale shows its
 * asking price instead. Clicks on the car card and on the edit icon are forwarded to
 * CallbackListener. The edit icon is always shown until setStaffId is called; after that it
 * depends on the edit-all-customers permission or on the staff id matching the logged-in user.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCIntentionModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.rangeseekbar.Utils;
import com.fenrolia.sc.views.shadowView.ShadowConfig;
import com.fenrolia.sc.views.shadowView.ShadowHelper;

import java.util.List;

public class SCCustomerIntentionAdapter extends BaseQuickAdapter<SCIntentionModel> {
    private Context context;
    /**
     * Set only through setStaffId, which also switches on the permission check for the edit icon.
     */
    private Long staffId;
    private boolean isEdit;
    private List<SCUnionModel> unions; //异业联盟同行
    public CallbackListener callListener;

    public SCCustomerIntentionAdapter(Context context, List<SCIntentionModel> datas) {
        super(R.layout.sc_item_intention_list, datas);
        this.context = context;
        isEdit = false;
        if (SCUserInfoConfig.getUserinfo() != null) {
            unions = SCUserInfoConfig.getUserinfo().getScUnions();
        }
    }

    /**
     * Call this before binding rows whose edit icon should be permission-checked; the staffId
     * given here is compared with the current user's id.
     */
    public void setStaffId(Long staffId) {
        this.staffId = staffId;
        isEdit = true;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SCIntentionModel intentionModelModel) {
        // The shadow background is rebuilt on every bind.
        setViewShadow((LinearLayout) baseViewHolder.getView(R.id.ll_total));
        // Type 1 means buying; every other value, including 0, is handled as selling.
        if (1 == intentionModelModel.getIntentionType()) {
            baseViewHolder.setText(R.id.tvIntentionType, "买车");
            baseViewHolder.setText(R.id.tvCar, ResourceUtils.getString(context, R.string.cus_intention_buy_car));
            baseViewHolder.setText(R.id.tvPrice, ResourceUtils.getString(context, R.string.cus_intention_buy_price));
            // There are four budget cases: both bounds give "min - max万元", only min gives
            // "min万元以上", only max gives "max万元以下", and neither gives empty text, so a recycled row
            // does not keep an old value.
            if (intentionModelModel.getBudgetMin() != null && intentionModelModel.getBudgetMax() != null) {
                baseViewHolder.setText(R.id.etIntentionBuyPrice, NumberUtils.formatWanAmount(intentionModelModel.getBudgetMin())
                        + " - " + NumberUtils.formatWanAmount(intentionModelModel.getBudgetMax()) + "万元");
            } else if (intentionModelModel.getBudgetMin() != null && intentionModelModel.getBudgetMax() == null) {
                baseViewHolder.setText(R.id.etIntentionBuyPrice, NumberUtils.formatWanAmount(intentionModelModel.getBudgetMin()) + "万元以上 ");
            } else if (intentionModelModel.getBudgetMin() == null && intentionModelModel.getBudgetMax() != null) {
                baseViewHolder.setText(R.id.etIntentionBuyPrice, NumberUtils.formatWanAmount(intentionModelModel.getBudgetMax()) + "万元以下 ");
            } else {
                baseViewHolder.setText(R.id.etIntentionBuyPrice, "");
            }
        } else {
            baseViewHolder.setText(R.id.tvIntentionType, "卖车");
            baseViewHolder.setText(R.id.tvCar, ResourceUtils.getString(context, R.string.cus_intention_sold_car));
            baseViewHolder.setText(R.id.tvPrice, ResourceUtils.getString(context, R.string.cus_intention_sold_price));
            if (intentionModelModel.getSalePrice() != null) {
                baseViewHolder.setText(R.id.etIntentionBuyPrice, NumberUtils.formatWanAmount(intentionModelModel.getSalePrice()) + "万元");
            } else {
                baseViewHolder.setText(R.id.etIntentionBuyPrice, "");
            }
        }

        RelativeLayout itemView = baseViewHolder.getView(R.id.car_details_info);
        // The car card appears only for a purchase tied to a specific car; sales and open
        // purchases hide it.
        if (1 == intentionModelModel.getIntentionType() && intentionModelModel.getCarId() != null) {
            itemView.setVisibility(View.VISIBLE);
            setCarPic(baseViewHolder, intentionModelModel);
            baseViewHolder.setText(R.id.tvCarName, getSparetorCarName(intentionModelModel.getCarName()));
            String registerDate = StringUtils.modifyYearMonth(intentionModelModel.getRegisterDate());
            String mileage = NumberUtils.formatWanKmAmount(intentionModelModel.getMileage());
            // The separator is added only before a non-empty mileage.
            if (!StringUtils.isEmpty(mileage)) {
                mileage = " | " + mileage;
            }
            baseViewHolder.setText(R.id.tvCarInfo, registerDate + mileage);
            // If either the date or the mileage is empty, the line becomes "- ", overriding the
            // text just set. For example, a date with no mileage shows "- ", not the date alone.
            if (StringUtils.isEmpty(registerDate) || StringUtils.isEmpty(mileage)) {
                baseViewHolder.setText(R.id.tvCarInfo, "- ");
            }
            // The price line is set even when the formatted price is empty.
            String price = NumberUtils.formatWanYuanAmount(intentionModelModel.getMarkedPrice());
            baseViewHolder.setText(R.id.tvSoldPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));
            baseViewHolder.setText(R.id.tvMerchantName, intentionModelModel.getCarMerchantName());
        } else {
            itemView.setVisibility(View.GONE);
        }

        // The listener is attached even when the card is hidden; a view set to GONE receives no
        // clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.carDetailClick(intentionModelModel);
            }
        });

        baseViewHolder.setText(R.id.etIntentionTime, intentionModelModel.getCreateDate());
        baseViewHolder.setText(R.id.etIntentionCar, getSparetorCarName(intentionModelModel.getCarName()));
        baseViewHolder.setText(R.id.etIntentionRemark, intentionModelModel.getRemarks());

        View editView = baseViewHolder.getView(R.id.ivEdit);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.itemClick(intentionModelModel);
            }
        });
        // Without setStaffId, every edit icon is visible. With it, the icon shows under the
        // edit-all permission or when staffId equals the user id, and that comparison needs user
        // info to be present.
        if (isEdit) {
            if (SCPermissionsConfig.isEditAllCustomer()) {
                editView.setVisibility(View.VISIBLE);
            } else if (staffId.equals(SCUserInfoConfig.getUserinfo().getUserId())) {
                editView.setVisibility(View.VISIBLE);
            } else {
                editView.setVisibility(View.GONE);
            }
        } else {
            editView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns "" for an empty name and the name unchanged when it contains no '#'. With three or
     * more parts it joins parts 1 and 2, so "A#B#C#D" gives "B C"; with exactly two parts it joins
     * both, so "A#B" gives "A B".
     */
    private String getSparetorCarName(String carName) {
        // 以“#”分隔的车名取最后两段，用空格连接
        StringBuilder name = new StringBuilder();
        if (!StringUtils.isEmpty(carName)) {
            if (carName.contains("#")) {
                String[] arr = carName.split("#", -1);
                if (arr.length > 2) {
                    name.append(arr[1]);
                    name.append(" " + arr[2]);
                } else if (arr.length > 1) {
                    name.append(arr[0]);
                    name.append(" " + arr[1]);
                } else if (arr.length > 0) {
                    name.append(arr[0]);
                }
            } else {
                name.append(carName);
            }
        } else {
            return "";
        }

        return name.toString();
    }

    /**
     * R.mipmap.glide_default_list_left is passed as the default image, as in the stock-car list.
     */
    private void setCarPic(BaseViewHolder baseViewHolder, SCIntentionModel intentionModel) {
        GlideUtil.loadImg(context, StringUtils.getListCarPic(intentionModel.getCarPicUrl())
                , (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
    }

    /**
     * itemClick fires from the edit icon and carDetailClick from the car card, each with the bound
     * model.
     */
    public interface CallbackListener {
        void itemClick(SCIntentionModel detailsIntention);

        void carDetailClick(SCIntentionModel intentionModel);
    }

    public void setCallbackListener(CallbackListener callback) {
        this.callListener = callback;
    }

    /**
     * Applies a white background with a 6 dp corner radius, converted to pixels for this device,
     * and a shadow whose color is also its single gradient stop.
     */
    private void setViewShadow(View view) {
        ShadowHelper.setShadowBgForView(view,
                new ShadowConfig.Builder()
                        .setColor(context.getResources().getColor(R.color.white))
                        .setShadowColor(Color.parseColor("#0D000000"))
                        .setGradientColorArray(new int[]{Color.parseColor("#0D000000")})
                        .setRadius(Utils.dp2px(context, 6.0F)));
    }
}
