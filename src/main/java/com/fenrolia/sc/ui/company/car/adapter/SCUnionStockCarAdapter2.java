/*
 * Binds each stock car row of a union list: the selection border, the new-car badge, a guide price
 * or a registration/mileage/city line, a picture, and which price label, merchant name, badges and
 * details are shown, chosen from static user and permission config. The constructor reads the
 * viewer's unions once and lets picUnionId replace unionId. convert then uses unionId, or failing
 * that those unions, to pick a picture from the item's unionPics. Later steps in convert overwrite
 * earlier ones, so their order decides what finally shows, above all for the price label, ivBond
 * and the merchant logo.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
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

import java.util.List;

/**
 * Description:库存列表适配器
 */
public class SCUnionStockCarAdapter2 extends SCBaseQuickAdapter<SCStockCarModel> {
    private Context context;
    /**
     * Chooses which union's picture convert shows. The constructor and setPicUnionId both write
     * it, and null makes convert search every union in unions instead.
     */
    private Long unionId;
    /**
     * Only the value 1 selects the showroom-price branch in convert, and null counts the same as
     * closed.
     */
    private Integer isOpenUnion;
    private boolean isHotUnion;
    /**
     * Unboxed in convert; it is always set from a primitive boolean, so it is never null there.
     */
    private Boolean isCollection;
    /**
     * Read from the user info only in the constructor. It stays null when there is no user info at
     * that moment, which turns off the fallback picture search.
     */
    private List<SCUnionModel> unions;
    private Long picUnionId;

    public SCUnionStockCarAdapter2(Context context, List<SCStockCarModel> datas, Long unionId, Long picUnionId, Integer isOpenUnion, boolean isHotUnion, boolean isCollection) {
        super(context, R.layout.sc_item_union_stock_car_list, datas);
        this.context = context;
        this.unionId = unionId;
        this.picUnionId = picUnionId;
        this.isOpenUnion = isOpenUnion;
        this.isHotUnion = isHotUnion;
        this.isCollection = isCollection;
        if (SCUserInfoConfig.getUserinfo() != null) {
            unions = SCUserInfoConfig.getUserinfo().getScUnions();
        }
        // A non-null picUnionId wins. For example, unionId 5 with picUnionId 8 makes convert look
        // for entries starting with "8#".
        if (picUnionId != null) {
            this.unionId = picUnionId;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SCStockCarModel item) {
        if (item == null) return;
        // The selected flag only swaps the row background. Both branches set it, so a recycled row
        // never keeps the previous item's border.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.imgBg, R.drawable.sc_selector_yellow_stroke);
        } else {
            helper.setBackgroundRes(R.id.imgBg, R.drawable.sc_selector_btn_white_corner_border);
        }
        // The new-car logo shows only in collection mode and only for carType 1. Every other case
        // hides it so recycled rows are reset.
        if (isCollection) {
            if (item.getCarType() != null && 1 == item.getCarType()) {
                helper.setVisible(R.id.ivNewCarLogo, true);
            } else {
                helper.setVisible(R.id.ivNewCarLogo, false);
            }
        } else {
            helper.setVisible(R.id.ivNewCarLogo, false);
        }
        // For carType 1 the label shows the guide price, or is hidden when there is none. Other
        // types join registration month, mileage and city with " | " and skip empty parts. With a
        // time and a city but no mileage, the text is "time | city".
        if (item.getCarType() != null && 1 == item.getCarType()) {//新车
            if (item.getGuidePrice() == null) {
                helper.setVisible(R.id.tvCarGuidePrice, false);
            } else {
                helper.setVisible(R.id.tvCarGuidePrice, true);
                helper.setText(R.id.tvCarGuidePrice, "指导价 " + NumberUtils.formatWanYuanAmount(item.getGuidePrice()));
            }
        } else {
            String time = StringUtils.modifyYearMonth(item.getRegisterDate());//注册时间
            String miles = NumberUtils.formatWanKmAmount(item.getMileage());//公里数
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isEmpty(time)) {
                sb.append(time);
                if (!StringUtils.isEmpty(miles)) {
                    sb.append(" | ").append(miles);
                }
            } else {
                if (!StringUtils.isEmpty(miles)) {
                    sb.append(miles);
                }
            }
            if (!StringUtils.isEmpty(item.getCityName())) {
                if (sb.length() > 0) {
                    sb.append(" | ");
                }
                sb.append(item.getCityName());
            }
            helper.setText(R.id.tvCarGuidePrice, sb.toString());
        }
        String picUrl = null;
        if (item.getUnionPics() != null && item.getUnionPics().length() > 0) {
            // unionPics holds comma-separated "id#picture" entries, and -1 keeps empty trailing
            // entries. The first entry whose id part equals the id gives the picture from the part
            // after '#'.
            String[] strs = item.getUnionPics().split(",", -1);
            // With unionId 8 and unionPics "3#a.jpg,8#b.jpg", the second entry matches and pics[1]
            // is "b.jpg". The "8#" prefix keeps an entry such as "18#c.jpg" from matching.
            if (unionId != null) {
                for (int i = 0; i < strs.length; i++) {
                    if (strs[i].startsWith(String.valueOf(unionId) + "#")) {
                        String[] pics = strs[i].split("#", -1);
                        picUrl = StringUtils.getListCarPic(pics[1]);
                        break;
                    }
                }
            } else if (unions != null) {
                // The labelled break stops both loops at the first hit. Unions are tried in list
                // order, so the order of the viewer's unions, not the order in unionPics, decides
                // which picture wins.
                lp:
                for (int i = 0; i < unions.size(); i++) {
                    for (int j = 0; j < strs.length; j++) {
                        if (strs[j].startsWith(String.valueOf(unions.get(i).getUnionId()) + "#")) {
                            String[] pics = strs[j].split("#", -1);
                            picUrl = StringUtils.getListCarPic(pics[1]);
                            break lp;
                        }
                    }
                }
            }
        }
        // With no matching entry, including when unionPics is empty, the item's main picture is
        // loaded instead. Both paths use the same placeholder.
        if (picUrl == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()),
                    (ImageView) helper.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(picUrl),
                    (ImageView) helper.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        }
        // Name and logo start out visible, and the branches below may hide them again. This reset
        // is needed because rows are reused.
        helper.setVisible(R.id.tvMerchantName, true);
        helper.setVisible(R.id.ivLogo, true);
        helper.setText(R.id.tvMerchantName, item.getMerchantName());
        // A frozen broker gets the details area hidden. The toType 1 step further down can hide it
        // as well, but nothing below shows it again.
        if (SCUserInfoConfig.isBrokerFreeze()) {
            helper.setVisible(R.id.lin_details, false);
        } else {
            helper.setVisible(R.id.lin_details, true);
        }

        //联盟标价设置
        if (isHotUnion || (isOpenUnion != null && 1 == isOpenUnion)) {
            helper.setVisible(R.id.tvCarBoardPrice, true);
            String basePrice = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + basePrice, basePrice, 14, ResourceUtils.getColor(context, R.color.text_red)));
            if (SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker()) {
                helper.setVisible(R.id.tvMerchantName, false);
                helper.setVisible(R.id.ivLogo, false);
            } else if (!SCUserInfoConfig.isCheckPass()) {
                helper.setVisible(R.id.tvMerchantName, false);
                helper.setVisible(R.id.ivLogo, false);
            } else if (!SCPermissionsConfig.isCarMerchantInfo()) {
                helper.setVisible(R.id.tvMerchantName, false);
                helper.setVisible(R.id.ivLogo, false);
            }
            helper.setVisible(R.id.ivBond, false);
            // Both branches of this check set the name and logo visibility. Its result therefore
            // replaces whatever the three broker, review and permission checks above set.
            if (SCUserInfoConfig.isPayMoneyMember()) {
                helper.setVisible(R.id.tvMerchantName, true);
                helper.setVisible(R.id.ivLogo, true);
                ImageView logImage = helper.getView(R.id.ivLogo);
                // Only classes 20, 30 and 40 get a badge. Any other class of 20 or more, such as
                // 25 or 50, hides the logo, as does any value below 20.
                if (item.getMemberClass() >= 20) {
                    logImage.setVisibility(View.VISIBLE);
                    if (item.getMemberClass() == 20) {
                        logImage.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                    } else if (item.getMemberClass() == 30) {
                        logImage.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                    } else if (item.getMemberClass() == 40) {
                        logImage.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                    } else {
                        logImage.setVisibility(View.GONE);
                    }
                } else {
                    logImage.setVisibility(View.GONE);
                }
            } else {
                helper.setVisible(R.id.tvMerchantName, false);
                helper.setVisible(R.id.ivLogo, false);
            }
        } else {
            // Without the look-union-price permission the label is hidden. Brokers see the union
            // price when user info or its permission is null or equals 1, and the showroom price
            // otherwise. All other users see the union price.
            String s = NumberUtils.formatWanYuanAmount(item.getUnionFloorPrice());
            if (!SCPermissionsConfig.isLookUnionPrice()) {
                helper.setVisible(R.id.tvCarBoardPrice, false);
            } else if (SCUserInfoConfig.isUserBroker() || SCUserInfoConfig.isMerchantBroker()) {
                if (SCUserInfoConfig.getUserinfo() == null ||
                        SCUserInfoConfig.getUserinfo().getUnionPricePermission() == null ||
                        SCUserInfoConfig.getUserinfo().getUnionPricePermission() == 1) {
                    helper.setVisible(R.id.tvCarBoardPrice, true);
                    helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + s, s, 14, ResourceUtils.getColor(context, R.color.text_red)));
                } else {
                    helper.setVisible(R.id.tvCarBoardPrice, true);
                    String basePrice = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
                    helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + basePrice, basePrice, 14, ResourceUtils.getColor(context, R.color.text_red)));
                }
            } else {
                helper.setVisible(R.id.tvCarBoardPrice, true);
                helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + s, s, 14, ResourceUtils.getColor(context, R.color.text_red)));
            }
            if (isCollection) {
                helper.setVisible(R.id.ivBond, false);
            } else {
                helper.setVisible(R.id.ivBond, true);
            }
            // Same badge mapping as the showroom branch, but here it runs for every user, paying
            // or not.
            ImageView logImage = helper.getView(R.id.ivLogo);
            if (item.getMemberClass() >= 20) {
                logImage.setVisibility(View.VISIBLE);
                if (item.getMemberClass() == 20) {
                    logImage.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                } else if (item.getMemberClass() == 30) {
                    logImage.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                } else if (item.getMemberClass() == 40) {
                    logImage.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                } else {
                    logImage.setVisibility(View.GONE);
                }
            } else {
                logImage.setVisibility(View.GONE);
            }
            // A viewer with a positive brokerInviter has both the name and the logo hidden, even
            // after a badge was set. Otherwise only the name is made visible, and the logo keeps
            // the badge result.
            if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter()!=null && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0){
                helper.setVisible(R.id.tvMerchantName,false);
                helper.setVisible(R.id.ivLogo,false);
            } else {
                helper.setVisible(R.id.tvMerchantName,true);
            }
        }

        // Class 40 replaces only the label text with a fixed price. If the permission check above
        // hid the label, it stays hidden unless the toType step below shows it.
        if (item.getMemberClass() == 40) {//严选会员显示一口价
            String basePrice = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "一口价 " + basePrice, basePrice, 14, ResourceUtils.getColor(context, R.color.text_red)));
        }
        // toType 1 runs after the class 40 step. It forces the label visible with the showroom
        // price and hides the details, overriding both price branches and the fixed-price text.
        if (item.getToType() == 1) {
            helper.setVisible(R.id.lin_details, false);
            helper.setVisible(R.id.tvCarBoardPrice, true);
            String basePrice = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + basePrice, basePrice, 14, ResourceUtils.getColor(context, R.color.text_red)));
        }
        helper.setText(R.id.tvCarName, item.getSeriesName() + "  " + item.getSpeciesName());

        // This is the last write to ivBond. It replaces the values set in either price branch, so
        // the margin-merchant flag alone decides the bond icon.
        if (item.getIsMarginMerchant() != null && item.getIsMarginMerchant() == 1) {
            helper.setVisible(R.id.ivBond, true);
        } else {
            helper.setVisible(R.id.ivBond, false);
        }
        // Only sale status 3 shows the status tag. A null status hides it.
        if (item.getSaleStatus() != null && item.getSaleStatus() == 3) {
            helper.setVisible(R.id.tv_saleStatus, true);
        } else {
            helper.setVisible(R.id.tv_saleStatus, false);
        }
        if (item.getIsReported() == 1) {
            helper.setVisible(R.id.tv_report, true);
        } else {
            helper.setVisible(R.id.tv_report, false);
        }

        // A null or non-1 isSigned hides the signed icon.
        if (item.getIsSigned() != null && item.getIsSigned() == 1) {
            helper.setVisible(R.id.ivIsSigned,true);
        } else {
            helper.setVisible(R.id.ivIsSigned,false);
        }

    }

    /**
     * Writes unionId rather than picUnionId, so it changes which picture convert looks up. A null
     * value falls back to the viewer's unions. Rows already bound keep their old picture until
     * convert runs again for them.
     */
    public void setPicUnionId(Long picUnionId) {
        this.unionId = picUnionId;
    }
}
