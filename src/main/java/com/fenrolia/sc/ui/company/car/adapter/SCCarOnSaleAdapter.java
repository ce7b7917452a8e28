/*
 * Renders each stock car row in a list: name, price lines, a wrapping strip of status tags, a
 * picture chosen by union, a signed mark, an inner number and a blinking purchase-request badge.
 * convert rebuilds all of this on every bind from the car model plus settings held by
 * SCUserInfoConfig. setType, setShare and setPicUnionId change how later binds look, but they
 * trigger no redraw themselves, so the caller must refresh the list after using them. Taps on the
 * request badge go to the CallbackListener.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCCarStatusEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.AutoLinefeedLayout;
import com.fenrolia.sc.views.AutoLinefeedLayout.ViewSizeListener;

import java.util.List;

public class SCCarOnSaleAdapter extends SCBaseQuickAdapter<SCStockCarModel> {

    /**
     * When 1, binds skip the showroom tags (store status, maintenance report and stock age). Any
     * other value shows them.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private Context context;
    /**
     * 联盟ID，unionPics里面的为联盟ID#图片地址，判断是否含有这个联盟ID，如果有，则取相应的图片并显示
     */
    private Long picUnionId;
    /**
     * Starts false in the constructor. While true, every row shows its selection icon.
     */
    private boolean isShare;
    private boolean isRefresh;
    private String brandName;

    /**
     * The user's unions, read once at construction. Their order decides which union picture wins
     * when no union is chosen. The field stays null if no user info existed at that moment.
     */
    private List<SCUnionModel> unions;

    /**
     * picUnionId may be null, in which case the user's union order picks the picture. Share mode
     * always starts off.
     */
    public SCCarOnSaleAdapter(Context context, List<SCStockCarModel> data, Long picUnionId, boolean isRefresh) {
        super(context, R.layout.sc_item_car_on_sale_list, data);
        this.context = context;
        this.picUnionId = picUnionId;
        this.isShare = false;
        this.isRefresh = isRefresh;

        if (SCUserInfoConfig.getUserinfo() != null) {
            unions = SCUserInfoConfig.getUserinfo().getScUnions();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCStockCarModel item) {
        baseViewHolder.setVisible(R.id.ivSelect, isShare);
        baseViewHolder.setText(R.id.tvCarName, StringUtils.addString(item.getSeriesName()) + "  " + item.getSpeciesName());
        // The select flag swaps the card background between the yellow stroke and the plain white
        // border.
        if (item.isSelect()) {
            baseViewHolder.setBackgroundRes(R.id.imgBg, R.drawable.sc_selector_yellow_stroke);
        } else {
            baseViewHolder.setBackgroundRes(R.id.imgBg, R.drawable.sc_selector_btn_white_corner_border);
        }

        //展厅报价
        String markedPrice = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
        // An empty formatted price still shows the label with a not-priced note. Member class 40
        // uses the fixed-price wording, and every other class uses the showroom-price wording.
        if (StringUtils.isEmpty(markedPrice)) {
            if (item.getMemberClass() == 40) {
                baseViewHolder.setText(R.id.tvCarBoardPrice, "一口价 未定价");
            } else {
                baseViewHolder.setText(R.id.tvCarBoardPrice, "展厅价 未定价");
            }
        } else {
            baseViewHolder.setVisible(R.id.tvCarBoardPrice, true);
            if (item.getMemberClass() == 40) {
                // Every 元 in the formatted amount is removed before it is appended after the
                // label.
                baseViewHolder.setText(R.id.tvCarBoardPrice, "一口价 " + markedPrice.replace("元", ""));
            } else {
                baseViewHolder.setText(R.id.tvCarBoardPrice, "展厅价 " + markedPrice.replace("元", ""));
            }
        }

        //首付
        if (item.getDownPayment() != null && item.getDownPayment() != 0) {
            String downPayment = NumberUtils.formatWanYuanAmount(item.getDownPayment());
            if (StringUtils.isEmpty(downPayment)) {
                baseViewHolder.setVisible(R.id.tvCarDownPay, false);
            } else {
                baseViewHolder.setVisible(R.id.tvCarDownPay, true);
                baseViewHolder.setText(R.id.tvCarDownPay, " 首付 " + downPayment.replace("元", ""));
            }
        } else {
            baseViewHolder.setVisible(R.id.tvCarDownPay, false);
        }

        // Car type 1 shows the guide price only when one is set. Every other type shows register
        // date and mileage on the same line instead.
        if (1 == item.getCarType()) {//新车显示指导价
            if (item.getGuidePrice() == null) {
                baseViewHolder.setVisible(R.id.tvCarGuidePrice, false);
            } else {
                baseViewHolder.setVisible(R.id.tvCarGuidePrice, true);
                baseViewHolder.setText(R.id.tvCarGuidePrice, "指导价 " + NumberUtils.formatWanYuanAmount(item.getGuidePrice()));
            }
        } else {//二手车显示年份，公里数
            String registerDate = StringUtils.modifyYearMonth(item.getRegisterDate());
            String mileage = NumberUtils.formatWanKmAmount(item.getMileage());
            // The separator appears only when both pieces exist. Date and mileage give "date |
            // mileage", mileage alone gives just the mileage, and with neither the line is still
            // shown but empty.
            StringBuilder builder = new StringBuilder();
            if (!StringUtils.isEmpty(registerDate)) {
                builder.append(registerDate);
                if (!StringUtils.isEmpty(mileage)) {
                    builder.append(" | ");
                    builder.append(mileage);
                }
            } else if (!StringUtils.isEmpty(mileage)) {
                builder.append(mileage);
            }
            baseViewHolder.setVisible(R.id.tvCarGuidePrice, true);
            baseViewHolder.setText(R.id.tvCarGuidePrice, builder.toString());
        }

        AutoLinefeedLayout AutoLinefeedLayout = (AutoLinefeedLayout) baseViewHolder.getView(R.id.labelViewGroup);
        // Rows are recycled, so the strip is cleared first; otherwise tags from the previously
        // bound car would pile up.
        AutoLinefeedLayout.removeAllViews();


        // The null check comes before the unboxed comparison, so a missing sale status simply
        // shows no booked tag.
        if (item.getSaleStatus() != null && item.getSaleStatus() == 3) {//已预定
            TextView textView = new TextView(context);
            // Fixed tags are 34 by 14 dp, converted to pixels for the current screen density.
            textView.setWidth(Util.dip2px(context, 34));
            textView.setHeight(Util.dip2px(context, 14));
            textView.setGravity(Gravity.CENTER);
            textView.setText("已预定");
            textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_booked));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView.setBackgroundResource(R.drawable.sc_table_booked);
            AutoLinefeedLayout.addView(textView);
        }

        //展厅车
        if (type != 1) {

            //是否在展厅
            if (item.getStoreStatus() != null && item.getStoreStatus() != 0) {
                TextView textView = new TextView(context);
                textView.setWidth(Util.dip2px(context, 34));
                textView.setHeight(Util.dip2px(context, 14));
                textView.setGravity(Gravity.CENTER);
                textView.setText(SCCarStatusEnum.getValueByKey(item.getStoreStatus()));
                textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_in_hall));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                textView.setBackgroundResource(R.drawable.sc_table_in_hall);
                AutoLinefeedLayout.addView(textView);
            }

            //是否维保
            if (item.getIsReported() == 1) {
                TextView textView = new TextView(context);
                textView.setWidth(Util.dip2px(context, 34));
                textView.setHeight(Util.dip2px(context, 14));
                textView.setGravity(Gravity.CENTER);
                textView.setText("维保");
                textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_in_hall));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                textView.setBackgroundResource(R.drawable.sc_table_in_hall);
                AutoLinefeedLayout.addView(textView);
            }
            //库龄
            if (item.getPurchaseDate() != null) {
                // The stock age tag has no fixed width and uses 4 dp side padding instead, so
                // longer day counts make it wider.
                TextView textView = new TextView(context);
                int alerm = SCTimeUtils.getStockAlerm(item.getPurchaseDate());
                textView.setText("库龄" + SCTimeUtils.getStockAge(item.getPurchaseDate()) + "天");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                // Alert level 0 gets the normal colours and 1 the yellow ones. Any other value
                // falls through to red.
                if (alerm == 0) {
                    textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_normal_alerm));
                    textView.setBackgroundResource(R.drawable.sc_table_normal_alerm);
                } else if (alerm == 1) {
                    textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_yellow_alerm));
                    textView.setBackgroundResource(R.drawable.sc_table_yellow_alerm);
                } else {
                    textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_red_alerm));
                    textView.setBackgroundResource(R.drawable.sc_table_red_alerm);
                }
                textView.setHeight(Util.dip2px(context, 14));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(Util.dip2px(context, 4), 0, Util.dip2px(context, 4), 0);
                AutoLinefeedLayout.addView(textView);
            }
        }

        //合作
        if (item.getPurchaseType() == 2) {
            TextView textView = new TextView(context);
            textView.setWidth(Util.dip2px(context, 34));
            textView.setHeight(Util.dip2px(context, 14));
            textView.setGravity(Gravity.CENTER);
            textView.setText("合作");
            textView.setTextColor(ResourceUtils.getColor(context, R.color.text_red));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView.setBackgroundResource(R.drawable.sc_table_combined);
            AutoLinefeedLayout.addView(textView);
        }

        //寄售
        if (item.getPurchaseType() == 3) {
            TextView textView = new TextView(context);
            textView.setWidth(Util.dip2px(context, 34));
            textView.setHeight(Util.dip2px(context, 14));
            textView.setGravity(Gravity.CENTER);
            textView.setText("寄售");
            textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_booked));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView.setBackgroundResource(R.drawable.sc_table_booked);
            AutoLinefeedLayout.addView(textView);
        }


        // Added only while SCUserInfoConfig.isJoinUnion() holds. The car's own getJoinUnion flag
        // then picks the listed or unlisted wording and colours.
        TextView textView1 = new TextView(this.context);
        //是否加入联盟
        if (SCUserInfoConfig.isJoinUnion()) {
            textView1.setWidth(Util.dip2px(context, 58));
            textView1.setHeight(Util.dip2px(context, 14));
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView1.setGravity(Gravity.CENTER);
            if (item.getJoinUnion()) {//已加入联盟
                textView1.setText("联盟已上架");
                textView1.setTextColor(ResourceUtils.getColor(this.context, R.color.table_filling_union_shelf_alert));
                textView1.setBackgroundResource(R.drawable.sc_table_highlight_union_shelf);
            } else {
                textView1.setText("联盟未上架");
                textView1.setTextColor(ResourceUtils.getColor(this.context, R.color.text_gray));
                textView1.setBackgroundResource(R.drawable.sc_table_normal_union_shelf);
            }
            AutoLinefeedLayout.addView(textView1);
        } else {
            AutoLinefeedLayout.removeView(textView1);
        }

        TextView textView2 = new TextView(this.context);
        //是否标记为强升会员、授权品牌、保证金商户
        if (SCUserInfoConfig.isStrictlyMember() || SCUserInfoConfig.getCompanyInfo().getIsScBrand() == 1 || SCUserInfoConfig.getCompanyInfo().getIsMarginMerchant() == 1) {
            textView2.setWidth(Util.dip2px(context, 58));
            textView2.setHeight(Util.dip2px(context, 14));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView2.setGravity(Gravity.CENTER);
            if (item.getJoinScBrand()) {//已上架
                textView2.setText("品牌已上架");
                textView2.setTextColor(ResourceUtils.getColor(this.context, R.color.table_filling_brand_shelf_alert));
                textView2.setBackgroundResource(R.drawable.sc_table_highlight_brand_shelf);
            } else {
                textView2.setText("品牌未上架");
                textView2.setTextColor(ResourceUtils.getColor(this.context, R.color.text_gray));
                textView2.setBackgroundResource(R.drawable.sc_table_normal_union_shelf);
            }
            AutoLinefeedLayout.addView(textView2);
        } else {
            AutoLinefeedLayout.removeView(textView2);
        }

        // AutoLinefeedLayout的高度
        ViewGroup.LayoutParams params = AutoLinefeedLayout.getLayoutParams();
        if (AutoLinefeedLayout.getChildCount() > 0) {
            AutoLinefeedLayout.setListener(new ViewSizeListener() {
                public void getHeight(int i) {
                    params.height = i;
                }

                public void getWidth(int i) {
                    params.width = i;
                }
            });
        } else {
            params.height = 0;
            params.width = 0;
        }
        AutoLinefeedLayout.setLayoutParams(params);


        String listPic = null;
        if (item.getUnionPics() != null && item.getUnionPics().length() > 0) {
            //联盟图片、品牌图片判断
            String[] unionPics = item.getUnionPics().split(",", -1);
            // A chosen union takes the first entry whose ID equals it.
            if (picUnionId != null) {//联盟-根据选择的联盟ID取对应图片
                // For example, with "7#a.jpg,9#b.jpg" and chosen union 9, the second entry matches
                // and its picture part "b.jpg" is used.
                for (int i = 0; i < unionPics.length; i++) {
                    if (unionPics[i].split("#", -1)[0].equals(String.valueOf(picUnionId))) {
                        listPic = StringUtils.getListCarPic(unionPics[i].split("#", -1)[1]);
                        break;
                    }
                }
            } else {
                //按用户所在联盟的顺序，取第一个匹配联盟ID的图片
                if (unions != null) {
                    // The labelled break leaves both loops at the first match, so the user's union
                    // order wins over the order of the picture list. Unions 9 then 7 against
                    // "7#a.jpg,9#b.jpg" pick "b.jpg".
                    a:
                    for (int i = 0; i < unions.size(); i++) {
                        for (int j = 0; j < unionPics.length; j++) {
                            if (unionPics[j].split("#", -1)[0].equals(String.valueOf(unions.get(i).getUnionId()))) {
                                listPic = StringUtils.getListCarPic(unionPics[j].split("#", -1)[1]);
                                break a;
                            }
                        }
                    }
                }
            }
        }
        // If no union entry matched, or the car has no union pictures, the car's main picture is
        // shown. Both paths use the same default image while loading.
        if (listPic == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()), (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(listPic), (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        }

        // Null and every value other than 1 hide the signed mark.
        if (item.getIsSigned() != null && item.getIsSigned() == 1) {
            baseViewHolder.setVisible(R.id.ivIsSigned, true);
        } else {
            baseViewHolder.setVisible(R.id.ivIsSigned, false);
        }

        if (StringUtils.isEmpty(item.getInnerNo())) {
            baseViewHolder.setVisible(R.id.tvInnerNum, false);
        } else {
            baseViewHolder.setVisible(R.id.tvInnerNum, true);
            baseViewHolder.setText(R.id.tvInnerNum, item.getInnerNo());
        }
        // A positive tag count shows the purchase-request badge, reading the count followed by 求购.
        // Null or zero hides it.
        if (item.getTag() != null && item.getTag() > 0) {
            baseViewHolder.setVisible(R.id.linPayMessage, true);
            baseViewHolder.setText(R.id.tvFullPay, item.getTag() + "求购");
            // Alpha runs from 0.1 to 1 over 500 ms and repeats 4 more times in reverse mode. The
            // five passes take 2.5 s and end fully opaque.
            AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(500);//设置动画持续时间
            animation.setRepeatCount(4);  //设置重复的次数
            animation.setRepeatMode(Animation.REVERSE);
            TextView tv = (TextView) baseViewHolder.convertView.findViewById(R.id.viewOval);
            // The animation is attached to the dot only when the item is not marked as refreshing,
            // so a refreshed item's redraw does not start it blinking again.
            if (!item.isRefresh()) {
                tv.setAnimation(animation);
            }
            animation.start();
        } else {
            baseViewHolder.setVisible(R.id.linPayMessage, false);
        }

        // The handler is set on every bind, even when the badge is hidden, and it calls
        // callListener directly. setCallbackListener must therefore run before any badge is
        // tapped.
        baseViewHolder.convertView.findViewById(R.id.linPayMessage).setOnClickListener(v -> callListener.itemClick(item));
    }

    public CallbackListener callListener;

    public void setCallbackListener(CallbackListener listener) {
        this.callListener = listener;
    }

    /**
     * A non-null union makes later binds prefer that union's picture, and null goes back to the
     * user's union order. Rows already drawn change only after the list is refreshed.
     */
    public void setPicUnionId(Long picUnionId) {
        this.picUnionId = picUnionId;
    }

    public interface CallbackListener {
        void itemClick(SCStockCarModel model);

        void removeAll();
    }

    /**
     * Takes effect on the next bind of each row, when the selection icon's visibility is set.
     */
    public void setShare(boolean share) {
        isShare = share;
    }
}
