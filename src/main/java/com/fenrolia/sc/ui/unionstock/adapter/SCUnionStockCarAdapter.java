/*
 * Binds each stock-car record to one list row: a subtitle line, a picture chosen by union, and a
 * price label, merchant name, logo badge and flag views whose visibility depends on the adapter's
 * flags and on the global user and permission config. The constructor fixes those flags and takes
 * the user's union list once; convert runs for every bound row and walks the branches in a fixed
 * order. Later steps overwrite earlier ones: member class 40 and toType 1 replace the price text,
 * and the margin-merchant check near the end sets the final state of ivBond. Rows are recycled, so
 * each step sets visibility both ways rather than only showing views.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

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

public class SCUnionStockCarAdapter extends SCBaseQuickAdapter<SCStockCarModel> {

    private Context context;
    /**
     * Union whose picture entry is looked for first; when null, the user's unions are searched in
     * their list order instead.
     */
    private Long unionId;
    private Long picUnionId;
    /**
     * Only the value 1 selects the showroom-price branch; null or any other value falls through to
     * the union-price branch.
     */
    private Integer isOpenUnion;
    private Boolean isCollection;
    /**
     * Checked before isOpenUnion, so a hot union always takes the showroom-price path whatever
     * isOpenUnion holds.
     */
    private boolean isHotUnion;
    /**
     * Read once at construction and never refreshed; stays null when there is no user info, and
     * then a null unionId finds no union picture.
     */
    private List<SCUnionModel> unions;

    /**
     * A non-null picUnionId overrides unionId: with unionId 5 and picUnionId 8, pictures are
     * matched against 8.
     */
    public SCUnionStockCarAdapter(Context context, List<SCStockCarModel> data, Long unionId, Long picUnionId, Integer isOpenUnion, boolean isHotUnion, boolean isCollection) {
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

    /**
     * Replaces the union id used for picture matching, and null switches to the user-union search;
     * rows already on screen change only when they are bound again.
     */
    public void setPicUnionId(Long picUnionId) {
        this.unionId = picUnionId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCStockCarModel item) {
        if (item == null)
            return;

        // The new-car logo appears only in collection mode and only for carType 1; every other
        // case hides it explicitly.
        if (isCollection) {
            if (item.getCarType() != null && 1 == item.getCarType()) {
                helper.setVisible(R.id.ivNewCarLogo, true);
            } else {
                helper.setVisible(R.id.ivNewCarLogo, false);
            }
        } else {
            helper.setVisible(R.id.ivNewCarLogo, false);
        }

        // For carType 1 the subtitle view holds the guide price and is hidden when there is none;
        // for other types it holds registration, mileage and city.
        if (item.getCarType() != null && 1 == item.getCarType()) {
            if (item.getGuidePrice() == null) {
                helper.setVisible(R.id.tvCarGuidePrice, false);
            } else {
                helper.setVisible(R.id.tvCarGuidePrice, true);
                helper.setText(R.id.tvCarGuidePrice, "指导价 " + NumberUtils.formatWanYuanAmount(item.getGuidePrice()));
            }
        } else {

            String reg = StringUtils.modifyYearMonth(item.getRegisterDate());
            String mil = NumberUtils.formatWanKmAmount(item.getMileage());

            // Parts are joined with " | ", e.g. reg, mil and city give "reg | mil | city". Blank
            // parts are dropped.
            StringBuilder sb = new StringBuilder();

            // With reg empty, mil "3万公里" and city empty, the result is just the mileage with no
            // separator; with all three empty, the view gets an empty string.
            if (!StringUtils.isEmpty(reg)) {
                sb.append(reg);
                if (!StringUtils.isEmpty(mil)) {
                    sb.append(" | ").append(mil);
                }
            } else {
                if (!StringUtils.isEmpty(mil)) {
                    sb.append(mil);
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

        String carPic = null;
        // unionPics is comma-separated. The picture is whatever follows the first '#' in the first
        // entry whose id part equals the union id.
        if (item.getUnionPics() != null && item.getUnionPics().length() > 0) {
            // The limit -1 keeps empty trailing entries. With "5#a.jpg,8#b.jpg" and unionId 8 the
            // match is "b.jpg"; because the prefix includes '#', id 5 does not match an entry
            // starting "55#".
            String[] pics = item.getUnionPics().split(",", -1);
            if (unionId != null) {
                for (int i = 0; i < pics.length; i++) {
                    String pic = pics[i];
                    if (pic.startsWith(String.valueOf(unionId) + "#")) {
                        // split("#")[1] takes only the text between the first '#' and any second
                        // '#'.
                        carPic = StringUtils.getListCarPic(pic.split("#", -1)[1]);
                        break;
                    }
                }
            } else {
                // The order of the user's unions sets the priority: the first union with any
                // matching entry wins, even if a later union also matches.
                if (unions != null) {
                    // stop at the first union that has a matching picture
                    unionLoop:
                    for (int j = 0; j < unions.size(); j++) {
                        SCUnionModel unionModel = unions.get(j);
                        for (int i = 0; i < pics.length; i++) {
                            String pic = pics[i];
                            if (pic.startsWith(String.valueOf(unionModel.getUnionId()) + "#")) {
                                carPic = StringUtils.getListCarPic(pic.split("#", -1)[1]);
                                break unionLoop;
                            }
                        }
                    }
                }
            }
        }

        // Falls back to the main picture when unionPics is empty or no entry matched.
        if (carPic == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()), (ImageView) helper.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(carPic), (ImageView) helper.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        }

        // Reset to visible on every bind; the branches below hide them again where needed.
        helper.setVisible(R.id.tvMerchantName, true);
        helper.setVisible(R.id.ivLogo, true);

        helper.setText(R.id.tvMerchantName, item.getMerchantName());

        // Frozen brokers lose the details block; toType 1 further down also hides it.
        if (SCUserInfoConfig.isBrokerFreeze()){
            helper.setVisible(R.id.lin_details, false);
        }else{
            helper.setVisible(R.id.lin_details, true);
        }


        //如果是热门联盟
        if (isHotUnion) {
            // The price shown is always the showroom marked price, with the amount re-styled at
            // size 14 in red.
            helper.setVisible(R.id.tvCarBoardPrice, true);
            String price = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));

            if (SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker()) {
                helper.setVisible(R.id.tvMerchantName, false);
                helper.setVisible(R.id.ivLogo, false);
            } else {
                //商家是否已通过资料认证
                if (!SCUserInfoConfig.isCheckPass()) {
                    helper.setVisible(R.id.tvMerchantName, false);
                    helper.setVisible(R.id.ivLogo, false);
                } else {
                    if (!SCPermissionsConfig.isCarMerchantInfo()) {
                        helper.setVisible(R.id.tvMerchantName, false);
                        helper.setVisible(R.id.ivLogo, false);
                    }
                }
            }
            helper.setVisible(R.id.ivBond, false);
            // This membership check sets the final visibility of name and logo on every path.
            // Paying members see both plus the class badge, and everyone else has both hidden.
            if (SCUserInfoConfig.isPayMoneyMember()) {
                helper.setVisible(R.id.tvMerchantName, true);
                helper.setVisible(R.id.ivLogo, true);
                ImageView imageView = helper.getView(R.id.ivLogo);
                // Class 20, 30 and 40 each pick their own badge; any other value, including a
                // class of 20 or more that is none of these, hides the logo.
                if (item.getMemberClass() >= 20) {
                    imageView.setVisibility(View.VISIBLE);
                    if (item.getMemberClass() == 20) {
                        imageView.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                    } else if (item.getMemberClass() == 30) {
                        imageView.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                    } else if (item.getMemberClass() == 40) {
                        imageView.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                helper.setVisible(R.id.tvMerchantName, false);
                helper.setVisible(R.id.ivLogo, false);
            }
        } else {


            //如果联盟开启了联盟价 联盟价没有权限 审价
            if (isOpenUnion != null && isOpenUnion == 1) {
                // Follows the same rules as the hot-union branch: showroom price, and name and
                // logo shown only for paying members.
                helper.setVisible(R.id.tvCarBoardPrice, true);
                String price = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
                helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));

                if (SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker()) {
                    helper.setVisible(R.id.tvMerchantName, false);
                    helper.setVisible(R.id.ivLogo, false);
                } else {
                    //商家是否已通过资料认证
                    if (!SCUserInfoConfig.isCheckPass()) {
                        helper.setVisible(R.id.tvMerchantName, false);
                        helper.setVisible(R.id.ivLogo, false);
                    } else {
                        if (!SCPermissionsConfig.isCarMerchantInfo()) {
                            helper.setVisible(R.id.tvMerchantName, false);
                            helper.setVisible(R.id.ivLogo, false);
                        }
                    }
                }

                helper.setVisible(R.id.ivBond, false);
                if (SCUserInfoConfig.isPayMoneyMember()){
                    helper.setVisible(R.id.tvMerchantName, true);
                    helper.setVisible(R.id.ivLogo, true);
                    ImageView imageView = helper.getView(R.id.ivLogo);
                    if (item.getMemberClass() >= 20) {
                        imageView.setVisibility(View.VISIBLE);
                        if (item.getMemberClass() == 20) {
                            imageView.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                        } else if (item.getMemberClass() == 30) {
                            imageView.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                        } else if (item.getMemberClass() == 40) {
                            imageView.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }else{
                    helper.setVisible(R.id.tvMerchantName, false);
                    helper.setVisible(R.id.ivLogo, false);
                }


            } else {
                //联盟价权限
                if (SCPermissionsConfig.isLookUnionPrice()) {
                    //如果用户是经纪人
                    if (SCUserInfoConfig.isUserBroker() || SCUserInfoConfig.isMerchantBroker()) {
                        //权限未设置或为1 则可以看联盟价
                        if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getUnionPricePermission() == null || SCUserInfoConfig.getUserinfo().getUnionPricePermission() == 1) {

                            helper.setVisible(R.id.tvCarBoardPrice, true);
                            String price = NumberUtils.formatWanYuanAmount(item.getUnionFloorPrice());
                            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));

                        } else {
                            helper.setVisible(R.id.tvCarBoardPrice, true);
                            String price = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
                            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));
                        }
                    } else {
                        helper.setVisible(R.id.tvCarBoardPrice, true);
                        String price = NumberUtils.formatWanYuanAmount(item.getUnionFloorPrice());
                        helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));
                    }
                } else {
                    helper.setVisible(R.id.tvCarBoardPrice, false);
                }

                // Overwritten later by the margin-merchant check, so this value is not the one
                // that finally shows.
                if (isCollection) {
                    helper.setVisible(R.id.ivBond, false);
                } else {
                    helper.setVisible(R.id.ivBond, true);
                }

                // In this branch the badge depends only on member class, not on paid membership.
                ImageView imageView = helper.getView(R.id.ivLogo);
                if (item.getMemberClass() >= 20) {
                    imageView.setVisibility(View.VISIBLE);
                    if (item.getMemberClass() == 20) {
                        imageView.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                    } else if (item.getMemberClass() == 30) {
                        imageView.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
                    } else if (item.getMemberClass() == 40) {
                        imageView.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }

                //经纪人有邀请人时，隐藏商家信息
                if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {
                    helper.setVisible(R.id.tvMerchantName, false);
                    helper.setVisible(R.id.ivLogo, false);
                } else {
                    helper.setVisible(R.id.tvMerchantName, true);
                }
            }
        }



        // Class 40 swaps the price text for the "一口价" label with the marked price but leaves
        // visibility untouched, so a price hidden by the permission check stays hidden.
        if (item.getMemberClass() == 40){
            String price = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "一口价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));
        }

        // toType 1 overrides everything before it: details hidden and the showroom price forced
        // visible. A class-40 car with toType 1 ends up showing "展厅标价", not "一口价".
        if (item.getToType() == 1){
            helper.setVisible(R.id.lin_details, false);
            helper.setVisible(R.id.tvCarBoardPrice, true);

            String price = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
            helper.setText(R.id.tvCarBoardPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));

        }


        helper.setText(R.id.tvCarName, item.getSeriesName() + "  " + item.getSpeciesName());

        // Decides the final ivBond state for every branch, overwriting the values set above.
        if (item.getIsMarginMerchant() != null && item.getIsMarginMerchant() == 1) {
            helper.setVisible(R.id.ivBond, true);
        } else {
            helper.setVisible(R.id.ivBond, false);
        }

        // Only sale status 3 shows the status tag; null and every other value hide it.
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

        if (null != item.getIsSigned() && item.getIsSigned() == 1) {
            helper.setVisible(R.id.ivIsSigned, true);
        } else {
            helper.setVisible(R.id.ivIsSigned, false);
        }
    }
}
