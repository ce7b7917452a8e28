/*
 * A list adapter that binds each stock car into one row of a union car list. It shows the guide
 * price or the registration date and mileage, a cover picture, a price label, the merchant's name
 * and badge, and status labels. `unionId` picks the union-specific cover and drives the membership
 * checks in `isMyUnion` and `isBrokerUnion`. Which price and merchant details appear depends on
 * `isHotUnion`, `isOpenUnion` and the static user and permission state in `SCUserInfoConfig` and
 * `SCPermissionsConfig`. Later steps in `convert` override earlier ones, so the order of its
 * blocks sets what the row finally shows.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

import android.content.Context;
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
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.AutoLinefeedLayout;

import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

/**
 * 车源列表适配器
 */
public class SCNotMainPageUnionStockCarAdapter extends SCBaseQuickAdapter<SCStockCarModel> {

    /**
     * 联盟id
     */
    private Long unionId;

    /**
     * 图片用的联盟的
     */
    private Long picUnionId;

    /**
     * 联盟总库
     */
    private Integer isOpenUnion;

    /**
     * 是否是最热联盟
     */
    private boolean isHotUnion;


    /**
     * 是否是收藏
     */
    private Boolean isCollection;

    /**
     * 上下文
     */
    private Context context;

    /**
     * The signed-in user's unions, read once in the constructor. They are used only to find a
     * cover when `unionId` is null.
     */
    private List<SCUnionModel> unions;


    /**
     * When `picUnionId` is non-null it replaces `unionId`, so the cover lookup and the membership
     * checks all use the picture union. For example, `unionId` 5 with `picUnionId` 8 gives
     * `unionId` 8.
     */
    public SCNotMainPageUnionStockCarAdapter(Context context, List<SCStockCarModel> data, Long unionId, Long picUnionId, Integer isOpenUnion, boolean isHotUnion, boolean isCollection) {
        super(context, R.layout.sc_item_union_stock_car_list, data);
        this.context = context;
        this.unionId = unionId;
        this.picUnionId = picUnionId;
        this.isOpenUnion = isOpenUnion;
        this.isHotUnion = isHotUnion;
        this.isCollection = isCollection;
        if (SCUserInfoConfig.getUserinfo() != null) {
            this.unions = SCUserInfoConfig.getUserinfo().getScUnions();
        }
        if (picUnionId != null) {
            this.unionId = picUnionId;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCStockCarModel scStockCarModel) {

        // A null row binds nothing and keeps whatever the recycled view last showed.
        if (scStockCarModel == null) {
            return;
        }

        // 是否展示新车logo
        if (isCollection) {
            // The new-car logo appears only in collection mode and only for `carType` 1.
            if (scStockCarModel.getCarType() != null && 1 == scStockCarModel.getCarType()) {
                baseViewHolder.setVisible(R.id.ivNewCarLogo, true);
            } else {
                baseViewHolder.setVisible(R.id.ivNewCarLogo, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.ivNewCarLogo, false);
        }
        // For `carType` 1 the price line shows the guide price and is hidden when there is none.
        // Otherwise it shows "registerDate | mileage", or just whichever part is non-empty, or
        // empty text when both are empty.
        if (scStockCarModel.getCarType() != null && 1 == scStockCarModel.getCarType()) {
            //新车 这个字段的意思变为指导价
            if (scStockCarModel.getGuidePrice() == null) {
                baseViewHolder.setVisible(R.id.tvCarGuidePrice, false);
            } else {
                baseViewHolder.setVisible(R.id.tvCarGuidePrice, true);
                baseViewHolder.setText(R.id.tvCarGuidePrice, "指导价 " + NumberUtils.formatWanYuanAmount(scStockCarModel.getGuidePrice()));
            }
        } else {
            //二手车是上牌时间  公里数
            String registerDate = StringUtils.modifyYearMonth(scStockCarModel.getRegisterDate());
            String mileage = NumberUtils.formatWanKmAmount(scStockCarModel.getMileage());
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtils.isEmpty(registerDate)) {
                stringBuilder.append(registerDate);
                if (!StringUtils.isEmpty(mileage))
                    stringBuilder.append(" | ").append(mileage);
            } else {
                if (!StringUtils.isEmpty(mileage)) {
                    stringBuilder.append(mileage);
                }
            }
            baseViewHolder.setText(R.id.tvCarGuidePrice, stringBuilder.toString());
        }


        //联盟封面 如果存在显示 联盟封面 否则 显示主图
        String coverUrl = null;
        // Each comma-separated entry holds a union id and, after '#', a picture path, for example
        // "12#a.jpg". The first entry whose id part equals the id supplies the cover. The -1 limit
        // keeps trailing empty strings, so "12#" splits to ["12", ""].
        if (scStockCarModel.getUnionPics() != null && scStockCarModel.getUnionPics().length() > 0) {
            String[] unionPics = scStockCarModel.getUnionPics().split(",", -1);
            // With a `unionId`, only that union's entry is searched. Without one, the user's
            // unions are tried in list order, and the first union that has a matching entry
            // supplies the cover.
            if (unionId != null) {
                for (int u = 0, max = unionPics.length; u < max; u++) {
                    if (unionPics[u].startsWith(String.valueOf(unionId) + "#")) {
                        coverUrl = StringUtils.getListCarPic(unionPics[u].split("#", -1)[1]);
                        break;
                    }
                }
            } else if (unions != null) {
                loop:
                for (int j = 0; j < unions.size(); j++) {
                    for (int u = 0, max = unionPics.length; u < max; u++) {
                        if (unionPics[u].startsWith(String.valueOf(unions.get(j).getUnionId()) + "#")) {
                            coverUrl = StringUtils.getListCarPic(unionPics[u].split("#", -1)[1]);
                            break loop;
                        }
                    }
                }
            }
        }
        // With no matching union entry, or no `unionPics` at all, the car's main picture is loaded
        // instead.
        if (coverUrl == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(scStockCarModel.getMainPic()), (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(coverUrl), (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        }
        // The name and logo are reset to visible before the branches below, because holders are
        // recycled and a previous row may have hidden them.
        baseViewHolder.setVisible(R.id.tvMerchantName, true);
        baseViewHolder.setVisible(R.id.ivLogo, true);
        baseViewHolder.setText(R.id.tvMerchantName, scStockCarModel.getMerchantName());
        // A frozen broker has the details area hidden. The `toType` check further down can also
        // hide it.
        if (SCUserInfoConfig.isBrokerFreeze()) {
            baseViewHolder.setVisible(R.id.lin_details, false);
        } else {
            baseViewHolder.setVisible(R.id.lin_details, true);
        }

        //最热联盟 和 是否是总库的判断 顺序是不能乱的
        if (!isHotUnion && (isOpenUnion == null || isOpenUnion != 1)) {
            // This branch covers a union that is neither the hottest union nor the open total
            // stock (`isOpenUnion` null or not 1). The price depends on the look-union-price
            // permission and on the user's broker role.
            String priceWanYuan = NumberUtils.formatWanYuanAmount(scStockCarModel.getUnionFloorPrice());
            // Without the look-union-price permission the price label is hidden. Otherwise,
            // non-brokers, users with no info, and users whose `unionPricePermission` is null or 1
            // see the union floor price. Brokers with any other value see the marked showroom
            // price.
            if (!SCPermissionsConfig.isLookUnionPrice()) {
                baseViewHolder.setVisible(R.id.tvCarBoardPrice, false);
            } else if ((!SCUserInfoConfig.isUserBroker() && !SCUserInfoConfig.isMerchantBroker())
                    || SCUserInfoConfig.getUserinfo() == null
                    || SCUserInfoConfig.getUserinfo().getUnionPricePermission() == null
                    || SCUserInfoConfig.getUserinfo().getUnionPricePermission() == 1) {
                baseViewHolder.setVisible(R.id.tvCarBoardPrice, true);
                baseViewHolder.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + priceWanYuan, priceWanYuan, 14, ResourceUtils.getColor(context, R.color.text_red)));
            } else {
                baseViewHolder.setVisible(R.id.tvCarBoardPrice, true);
                String markedPriceWanYuan = NumberUtils.formatWanYuanAmount(scStockCarModel.getMarkedPrice());
                baseViewHolder.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + markedPriceWanYuan, markedPriceWanYuan, 14, ResourceUtils.getColor(context, R.color.text_red)));
            }
            // The final bond icon visibility is set later by the margin-merchant check.
            if (isCollection) {
                baseViewHolder.setVisible(R.id.ivBond, false);
            } else {
                baseViewHolder.setVisible(R.id.ivBond, true);
            }
            ImageView logoView = baseViewHolder.getView(R.id.ivLogo);
            //展示会员徽标
            if (scStockCarModel.getMemberClass() > 10) {
                logoView.setVisibility(View.VISIBLE);

                if (scStockCarModel.getMemberClass() == 20) {
                    logoView.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                } else if (scStockCarModel.getMemberClass() == 30) {
                    logoView.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                } else if (scStockCarModel.getMemberClass() == 40) {
                    logoView.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                } else {
                    logoView.setVisibility(View.GONE);
                }
            } else {
                logoView.setVisibility(View.GONE);
            }

            //经纪人被邀请后 不能查看商家信息
            if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {
                baseViewHolder.setVisible(R.id.tvMerchantName, false);
                baseViewHolder.setVisible(R.id.ivLogo, false);

            } else {
                baseViewHolder.setVisible(R.id.tvMerchantName, true);
            }
        } else {
            // This is the hot-union or open-stock branch. The label always shows, and `union()`
            // picks the union floor price or the marked showroom price.
            baseViewHolder.setVisible(R.id.tvCarBoardPrice, true);
            //查看是否在联盟中
            if (union()) {
                String priceWanYuan = NumberUtils.formatWanYuanAmount(scStockCarModel.getUnionFloorPrice());
                baseViewHolder.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + priceWanYuan, priceWanYuan, 14, ResourceUtils.getColor(context, R.color.text_red)));
            } else {
                String priceWanYuan = NumberUtils.formatWanYuanAmount(scStockCarModel.getMarkedPrice());
                baseViewHolder.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + priceWanYuan, priceWanYuan, 14, ResourceUtils.getColor(context, R.color.text_red)));
            }
            //经纪人 只有在本联盟或者会员联盟才显示商家信息


            //可能存在的情况如经纪人权限不满足,车商权限不满足
            if ((SCUserInfoConfig.isOfficeUnion() || SCUserInfoConfig.isHornorUnions())) {
                baseViewHolder.setVisible(R.id.tvMerchantName, true);
                baseViewHolder.setVisible(R.id.ivLogo, true);
            } else if ((SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker())
                    && (isMyUnion() || isBrokerUnion())) {

                if (SCUserInfoConfig.IsQuarantine()) {
                    baseViewHolder.setVisible(R.id.tvMerchantName, false);
                    baseViewHolder.setVisible(R.id.ivLogo, false);
                } else if (!SCPermissionsConfig.isCarMerchantInfo()) {
                    baseViewHolder.setVisible(R.id.tvMerchantName, false);
                    baseViewHolder.setVisible(R.id.ivLogo, false);
                } else {
                    baseViewHolder.setVisible(R.id.tvMerchantName, true);
                    baseViewHolder.setVisible(R.id.ivLogo, true);
                }

            } else {
                baseViewHolder.setVisible(R.id.tvMerchantName, false);
                baseViewHolder.setVisible(R.id.ivLogo, false);
            }


            baseViewHolder.setVisible(R.id.ivBond, false);
            // This check runs after the block above, so in this branch paid membership alone
            // decides the final visibility of the merchant name and logo. The badge rules match
            // those of the other branch.
            if (SCUserInfoConfig.isPayMoneyMember()) {
                baseViewHolder.setVisible(R.id.tvMerchantName, true);
                baseViewHolder.setVisible(R.id.ivLogo, true);
                ImageView logoView = baseViewHolder.getView(R.id.ivLogo);
                //展示会员徽标
                if (scStockCarModel.getMemberClass() > 10) {
                    logoView.setVisibility(View.VISIBLE);

                    if (scStockCarModel.getMemberClass() == 20) {
                        logoView.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                    } else if (scStockCarModel.getMemberClass() == 30) {
                        logoView.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                    } else if (scStockCarModel.getMemberClass() == 40) {
                        logoView.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                    } else {
                        logoView.setVisibility(View.GONE);
                    }
                } else {
                    logoView.setVisibility(View.GONE);
                }

            } else {
                baseViewHolder.setVisible(R.id.tvMerchantName, false);
                baseViewHolder.setVisible(R.id.ivLogo, false);
            }

        }

        //toType 为 1 时隐藏详情 只展示展厅标价
        if (scStockCarModel.getToType() == 1) {
            baseViewHolder.setVisible(R.id.lin_details, false);
            baseViewHolder.setVisible(R.id.tvCarBoardPrice, true);
            String priceWanYuan = NumberUtils.formatWanYuanAmount(scStockCarModel.getMarkedPrice());
            baseViewHolder.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + priceWanYuan, priceWanYuan, 14, ResourceUtils.getColor(context, R.color.text_red)));
        }

        baseViewHolder.setText(R.id.tvCarName, scStockCarModel.getSeriesName() + "  " + scStockCarModel.getSpeciesName());
        AutoLinefeedLayout labelGroup = baseViewHolder.getView(R.id.labelViewGroup);
        // The labels are cleared first because a recycled holder would otherwise keep the previous
        // row's labels and add new ones to them.
        labelGroup.removeAllViews();
        // `saleStatus` 3 adds a small booked tag.
        if (scStockCarModel.getSaleStatus() != null && scStockCarModel.getSaleStatus() == 3) {
            TextView booked = new TextView(context);
            booked.setWidth(Util.dip2px(context, 34));
            booked.setHeight(Util.dip2px(context, 14));
            booked.setGravity(Gravity.CENTER);
            booked.setText("已预定");
            booked.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_booked));
            booked.setTextSize(COMPLEX_UNIT_DIP, 8);
            booked.setBackgroundResource(R.drawable.sc_table_booked);
            labelGroup.addView(booked);
        }

        // This check decides the final visibility of the bond icon and overrides every earlier
        // setting of it in `convert`.
        if (scStockCarModel.getIsMarginMerchant() != null && scStockCarModel.getIsMarginMerchant() == 1) {
            baseViewHolder.setVisible(R.id.ivBond, true);
        } else {
            baseViewHolder.setVisible(R.id.ivBond, false);
        }
        if (scStockCarModel.getIsReported() == 1) {
            TextView served = new TextView(context);
            served.setWidth(Util.dip2px(context, 34));
            served.setHeight(Util.dip2px(context, 14));
            served.setGravity(Gravity.CENTER);
            served.setText("维保");
            served.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_in_hall));
            served.setTextSize(COMPLEX_UNIT_DIP, 8);
            served.setBackgroundResource(R.drawable.sc_table_in_hall);
            labelGroup.addView(served);

        }
        // The size callbacks write the measured height and width into this same `LayoutParams`
        // object, which is then set on the label group.
        final ViewGroup.LayoutParams params = labelGroup.getLayoutParams();
        labelGroup.setListener(new AutoLinefeedLayout.ViewSizeListener() {
            @Override
            public void getHeight(int height) {
                params.height = height;
            }

            @Override
            public void getWidth(int width) {
                params.width = width;
            }
        });
        labelGroup.setLayoutParams(params);

        if (scStockCarModel.getIsSigned() != null && scStockCarModel.getIsSigned() == 1) {
            baseViewHolder.setVisible(R.id.ivIsSigned, true);
        } else {
            baseViewHolder.setVisible(R.id.ivIsSigned, false);
        }
    }

    /**
     * Writes `unionId`, not `picUnionId`, so it changes the cover lookup and the membership checks
     * for rows bound afterwards.
     */
    public void setPicUnionId(Long picUnionId) {
        this.unionId = picUnionId;
    }

    /**
     * Returns true when the user may see the union price for this union. In their own union the
     * look permission alone decides. In a broker union they also need `unionPricePermission` equal
     * to 1.
     */
    public boolean union() {
        boolean lookUnionPrice = SCPermissionsConfig.isLookUnionPrice();
        if (isMyUnion()) {
            return lookUnionPrice;
        } else if (isBrokerUnion() && getBrokerUnionPricePermission() && lookUnionPrice) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when any union in the user's `scUnions` list has an id equal to `unionId`.
     */
    private boolean isMyUnion() {
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getScUnions() != null) {
            List<SCUnionModel> scUnions = SCUserInfoConfig.getUserinfo().getScUnions();
            if (scUnions != null) {
                for (SCUnionModel model : scUnions) {
                    if (model.getUnionId().equals(unionId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works like `isMyUnion`, but searches the user's broker unions.
     */
    private boolean isBrokerUnion() {
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getBrokerUnions() != null) {
            List<SCUnionModel> brokerUnions = SCUserInfoConfig.getUserinfo().getBrokerUnions();
            if (brokerUnions != null) {
                for (SCUnionModel model : brokerUnions) {
                    if (model.getUnionId().equals(unionId)) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * True only when the user's `unionPricePermission` is exactly 1. A null user or null value
     * gives false.
     */
    private boolean getBrokerUnionPricePermission() {
        if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getUnionPricePermission() == null || SCUserInfoConfig.getUserinfo().getUnionPricePermission() != 1) {
            return false;
        }
        return true;
    }
}
