/*
 * Binds recommended stock cars into shadowed cards. A card shows a bond badge, the guide price for
 * new cars or the date and mileage for used ones, a picture, a maintenance tag, the merchant logo
 * and name, and a price line chosen by the user's permissions. Price and merchant visibility are
 * read from SCPermissionsConfig and SCUserInfoConfig on every bind, not cached, so a change there
 * shows on the next refresh.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.AutoLinefeedLayout;
import com.fenrolia.sc.views.rangeseekbar.Utils;
import com.fenrolia.sc.views.shadowView.ShadowConfig;
import com.fenrolia.sc.views.shadowView.ShadowHelper;

import java.util.List;

public class SCRecommendCarAdapter extends SCBaseQuickAdapter<SCStockCarModel> {

    private Context context;

    public SCRecommendCarAdapter(Context context, List<SCStockCarModel> dataList) {
        super(context, R.layout.sc_item_sub_car_list, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SCStockCarModel carModel) {

        // 处理阴影
        setViewShadow(holder.getView(R.id.rlContent));
        //保证金
        if (carModel.getIsMarginMerchant() != null && carModel.getIsMarginMerchant().intValue() == 1) {
            // The bond badge shows only when the margin-merchant flag is exactly 1; null or any
            // other value hides it.
            holder.setVisible(R.id.ivBond, true);
        } else {
            holder.setVisible(R.id.ivBond,false);
        }
        // 判断是新车还是二手车
        if (carModel.getCarType() != null && 1 == carModel.getCarType()) {
            // Car type 1 shows the guide price. A null type or any other value goes to the
            // used-car branch.
            holder.setVisible(R.id.tvCarStatus, true);
            holder.setText(R.id.tvCarStatus, "指导价 " + NumberUtils.formatWanYuanAmount(carModel.getGuidePrice()));
        } else {
            // Hidden only when both date and mileage are null. Otherwise the text is "A | B" or
            // the one non-empty part, and it can be empty while the view stays visible if both
            // values format to empty.
            if (carModel.getRegisterDate() == null && carModel.getMileage() == null) {
                holder.setVisible(R.id.tvCarStatus, false);
            } else {
                holder.setVisible(R.id.tvCarStatus, true);
                //上牌时间
                String tmpRegisterDate = StringUtils.modifyYearMonth(carModel.getRegisterDate());
                //里程
                String tmpMileage = NumberUtils.formatWanKmAmount(carModel.getMileage());
                StringBuilder infoSb = new StringBuilder();
                if (!StringUtils.isEmpty(tmpRegisterDate)) {
                    infoSb.append(tmpRegisterDate);
                    if (!StringUtils.isEmpty(tmpMileage)) {
                        infoSb.append(" | ").append(tmpMileage);
                    }
                } else {
                    if (!StringUtils.isEmpty(tmpMileage)) {
                        infoSb.append(tmpMileage);
                    }
                }
                holder.setText(R.id.tvCarStatus, infoSb.toString());
            }
        }

        //主图
        String mainPic = "";
        // An empty string rather than null is given to the image loader when there is no main
        // picture.
        if (carModel.getMainPic() != null) {
            mainPic = carModel.getMainPic();
        }
        AutoLinefeedLayout autoLinefeedLayout = holder.getView(R.id.labelViewGroup);
        autoLinefeedLayout.removeAllViews();
        // Only an isReported value of 1 adds the "维保" tag. The size listener below is set whether
        // or not a tag was added, so this container is not collapsed to 0x0.
        if (carModel.getIsReported() == 1) {
            //维保
            TextView textView8 = new TextView(context);
            textView8.setWidth(Util.dip2px(context, 34));
            textView8.setHeight(Util.dip2px(context, 14));
            textView8.setGravity(Gravity.CENTER);
            textView8.setText("维保");
            textView8.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_in_hall));
            textView8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView8.setBackgroundResource(R.drawable.sc_table_in_hall);
            autoLinefeedLayout.addView(textView8);
        }

        // The listener writes the measured size into this params object, which is then reapplied
        // with setLayoutParams.
        final ViewGroup.LayoutParams params = autoLinefeedLayout.getLayoutParams();
        autoLinefeedLayout.setListener(new AutoLinefeedLayout.ViewSizeListener() {
            @Override
            public void getHeight(int height) {
                params.height = height;
            }

            @Override
            public void getWidth(int width) {
                params.width = width;
            }

        });
        autoLinefeedLayout.setLayoutParams(params);

        GlideUtil.loadImg(context, mainPic,
                (ImageView) holder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);

        GlideUtil.loadRoundImg(context, carModel.getMerchantLogoPic(), (ImageView) holder.getView(R.id.ivLogo), R.mipmap.pic_default_company_logo_round);

        holder.setText(R.id.tvMerchantName, carModel.getMerchantName());
        //联盟价
        String uniPriceStr = NumberUtils.formatWanYuanAmount(carModel.getUnionFloorPrice());
        if (!SCPermissionsConfig.isLookUnionPrice()) {    //如果没有查看联盟底价的权限
            holder.setText(R.id.tvCarPrice, "");
        } else if ((SCUserInfoConfig.isUserBroker() || SCUserInfoConfig.isMerchantBroker()) &&
                SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getUnionPricePermission() != null &&
                SCUserInfoConfig.getUserinfo().getUnionPricePermission().intValue() != 1) {
            String markedPriceStr = NumberUtils.formatWanYuanAmount(carModel.getMarkedPrice());
            holder.setText(R.id.tvCarPrice, StringUtils.modifyTypefaceFonts(context,
                    "展厅标价 " + markedPriceStr, markedPriceStr, 14, ResourceUtils.getColor(context, R.color.text_red)));

        } else {
            holder.setText(R.id.tvCarPrice, StringUtils.modifyTypefaceFonts(context,
                    "联盟价 " + uniPriceStr, uniPriceStr, 14, ResourceUtils.getColor(context, R.color.text_red)));
        }

        holder.setText(R.id.tvCarBrandName, carModel.getSeriesName() + "  " + carModel.getSpeciesName());

        //不展示商家信息
        if (SCUserInfoConfig.IsQuarantine()) {
            // Quarantined users and users without the car-merchant-info permission both get the
            // merchant name and logo hidden.
            holder.setVisible(R.id.tvMerchantName, false);
            holder.setVisible(R.id.ivLogo, false);
        } else if (!SCPermissionsConfig.isCarMerchantInfo()) {
            holder.setVisible(R.id.tvMerchantName, false);
            holder.setVisible(R.id.ivLogo, false);
        }
    }

    /**
     * 阴影设置
     */
    private void setViewShadow(View view) {
        // Gives the card a white background, a translucent shadow colour and a 6 dp corner radius.
        ShadowHelper.setShadowBgForView(view,
                new ShadowConfig.Builder()
                        .setColor(context.getResources().getColor(R.color.white))
                        .setShadowColor(Color.parseColor("#0D000000"))
                        .setGradientColorArray(new int[]{Color.parseColor("#FFFFFF")})
                        .setRadius(Utils.dp2px(getContext(), 6)));
    }
}
