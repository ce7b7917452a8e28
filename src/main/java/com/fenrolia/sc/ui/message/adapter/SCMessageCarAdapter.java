/*
 * Binds message records to rows of a multi-type list built on BaseMultiItemQuickAdapter. The
 * constructor registers one layout per message type. The base adapter calls convert for each row
 * it binds, and convert switches on the row's view type. It reads the record's title, time,
 * bizType and content, and for most types parses the content as a JSON object into a content model
 * before filling views. Because rows are recycled, branches set the visibility of shared views
 * explicitly rather than relying on layout defaults. Taps on the removal-detail icon go to a
 * CallbackListener, which must be set through setCallbackListener before such a row is tapped.
 */
package com.fenrolia.sc.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMessageCarRemoveContentModel;
import com.fenrolia.sc.model.SCMessageCustomerContentModel;
import com.fenrolia.sc.model.SCMessageOrderModel;
import com.fenrolia.sc.model.SCMessageTypeContentModel;
import com.fenrolia.sc.model.SCMessageTypeModel;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * 消息
 */
public class SCMessageCarAdapter extends BaseMultiItemQuickAdapter<SCMessageTypeModel> {

    /**
     * Needed to resolve colors and to give GlideUtil a context when loading row images; it is held
     * for the adapter's lifetime.
     */
    private Context context;
    /**
     * Receives desClick from the detail icon of union rows. It stays null until
     * setCallbackListener is called, so a tap before then would throw inside the click handler.
     */
    public CallbackListener listener;

    /**
     * data is a raw List; the base adapter expects SCMessageTypeModel items whose item type
     * selects one of the layouts registered below.
     */
    public SCMessageCarAdapter(Context context, List data) {
        super(data);
        // MESSAGE_UNION, MESSAGE_SYSTEM and MESSAGE_ORDER share the system-list layout, so
        // whichever convert branches serve them must target views that exist in that one layout.
        addItemType(SCMessageTypeModel.MESSAGE_CAR, R.layout.sc_item_message_union_list);
        addItemType(SCMessageTypeModel.MESSAGE_UNION, R.layout.sc_item_message_system_list);
        addItemType(SCMessageTypeModel.MESSAGE_SYSTEM, R.layout.sc_item_message_system_list);
        addItemType(SCMessageTypeModel.MESSAGE_SUB, R.layout.sc_item_message_sub_list);
        addItemType(SCMessageTypeModel.MESSAGE_ORDER, R.layout.sc_item_message_system_list);
        addItemType(SCMessageTypeModel.MESSAGE_NEW_MODEL, R.layout.sc_item_message_new_model_list);
        this.context = context;
    }

    /**
     * Called by the base adapter for each row it binds; helper holds the row's views and model is
     * the record at that position.
     */
    @Override
    protected void convert(final BaseViewHolder helper, SCMessageTypeModel model) {
        // The cases use numeric literals rather than the SCMessageTypeModel constants, so they
        // only match while those constants hold the values 1 to 6 these literals expect. An
        // unmatched type falls to default and leaves the recycled row's views as they were.
        switch (helper.getItemViewType()) {
            case 1:
                //车源分享
                SCMessageTypeContentModel typeContentModel = JSONObject.toJavaObject(JSONObject.parseObject(model.getContent()), SCMessageTypeContentModel.class);
                // Content is expected to be a JSON object string. If parsing yields no model, the
                // outer else blanks the text views so a recycled row shows no stale car data.
                if (typeContentModel != null) {
                    // Copies the merchant id onto the list item itself, so code holding the same
                    // model can read it later without parsing content again.
                    model.setMerchantId(typeContentModel.getMerchantId());
                    // Made visible first because the bizType 6 branch may hide this view, and a
                    // recycled row would otherwise keep it hidden.
                    helper.setVisible(R.id.tvCarBoardPrice, true);//车源的展商标价
                    if ("1".equals(model.getBizType())) {
                        //联盟车源的联盟价显示
                        String str = NumberUtils.formatWanYuanAmount(typeContentModel.getBoardPrice());

                        // The price substring is passed alongside the full label with size 17 and
                        // the red color; the same pattern recurs for every price label in this
                        // method.
                        CharSequence newStr = StringUtils.modifyStrSizeAndColor("批发价 " + str, str, 17, ResourceUtils.getColor(context, R.color.text_red));
                        helper.setText(R.id.tvCarGuidePrice, newStr);

                        helper.setText(R.id.tvCarBoardPrice, "指导价 " + NumberUtils.formatWanYuanAmount(typeContentModel.getGuidePrice()));
                        helper.setVisible(R.id.tvUnionMember, false);
                    } else if ("2".equals(model.getBizType()) || "3".equals(model.getBizType())) {
                        //同城车源的指导价和联盟价
                        helper.setVisible(R.id.tvUnionMember, true);
                        // The merchant name is set here but hidden again below when there is no
                        // seller name, so it only stays visible alongside a seller.
                        helper.setText(R.id.tvUnionMember, typeContentModel.getMerchantName());

                        // A seller name replaces the price line with the salesperson. Without one,
                        // the special union price is shown when present and the showroom price
                        // otherwise.
                        String sellerName = typeContentModel.getSellerName();
                        if (sellerName == null) {
                            //展商标价
                            if (typeContentModel.getOnSalesPrice() != null) {
                                //联盟特价不为空，显示联盟特价
                                String str = NumberUtils.formatWanYuanAmount(typeContentModel.getOnSalesPrice());
                                CharSequence newStr = StringUtils.modifyStrSizeAndColor("联盟特价 " + str, str, 17, ResourceUtils.getColor(context, R.color.text_red));
                                helper.setText(R.id.tvCarGuidePrice, newStr);
                            } else {
                                //联盟特价为空，显示展商标价
                                String str = NumberUtils.formatWanYuanAmount(typeContentModel.getMarkedPrice());
                                CharSequence newStr = StringUtils.modifyStrSizeAndColor("展厅标价 " + str, str, 17, ResourceUtils.getColor(context, R.color.text_red));
                                helper.setText(R.id.tvCarGuidePrice, newStr);
                            }
                            helper.setVisible(R.id.tvUnionMember, false);
                        } else {
                            CharSequence newStr = StringUtils.modifyStrColor("销售员：" + sellerName, sellerName, ResourceUtils.getColor(context, R.color.text_red));
                            helper.setText(R.id.tvCarGuidePrice, newStr);
                        }

                        // The literal text "null" is treated the same as a missing date. Only a
                        // real date switches the second line from the guide price to age and
                        // mileage.
                        if (typeContentModel.getRegisterDate() != null && !typeContentModel.getRegisterDate().equals("null")) {
                            //车源车龄和表显里程(有精确车龄和表显里程)
                            String regTime = StringUtils.modifyYearMonth(typeContentModel.getRegisterDate());
                            String mileage = NumberUtils.formatWanKmAmount(typeContentModel.getMileage());
                            // Builds "R | M" when both the year-month R and mileage M are
                            // non-empty, just R or just M when one is empty, and an empty string
                            // when both are. The same joining is repeated in the other bizType
                            // branches and in case 4.
                            StringBuilder stringBuilder = new StringBuilder();
                            if (!StringUtils.isEmpty(regTime)) {
                                stringBuilder.append(regTime);
                                if (!StringUtils.isEmpty(mileage)) {
                                    stringBuilder.append(" | ");
                                    stringBuilder.append(mileage);
                                }
                            } else {
                                if (!StringUtils.isEmpty(mileage)) {
                                    stringBuilder.append(mileage);
                                }
                            }
                            helper.setText(R.id.tvCarBoardPrice, stringBuilder.toString());
                        } else {
                            //指导价
                            if (typeContentModel.getGuidePrice() != null) {
                                helper.setText(R.id.tvCarBoardPrice, "指导价 " + NumberUtils.formatWanYuanAmount(typeContentModel.getGuidePrice()));
                            } else {
                                // With no guide price the label is shown alone rather than
                                // formatting a null amount.
                                helper.setText(R.id.tvCarBoardPrice, "指导价");
                            }
                        }
                    } else if ("4".equals(model.getBizType())) {
                        //自己的批发价 和 对方发送来的指导价
                        String str = NumberUtils.formatWanYuanAmount(typeContentModel.getWholesalePrice());
                        // bizType 4 pairs the wholesale price with either the age and mileage line
                        // or the guide price, chosen by the same registerDate test as bizTypes 2
                        // and 3.
                        CharSequence newStr = StringUtils.modifyStrSizeAndColor("批售价 " + str, str, 17, ResourceUtils.getColor(context, R.color.text_red));
                        helper.setText(R.id.tvCarGuidePrice, newStr);

                        if (typeContentModel.getRegisterDate() != null && !typeContentModel.getRegisterDate().equals("null")) {
                            //对方表显里程和车龄（对方车源有精确车龄和表显里程）
                            helper.setVisible(R.id.tvCarBoardPrice, true);
                            String regTime = StringUtils.modifyYearMonth(typeContentModel.getRegisterDate());
                            String mileage = NumberUtils.formatWanKmAmount(typeContentModel.getMileage());
                            StringBuilder stringBuilder = new StringBuilder();
                            if (!StringUtils.isEmpty(regTime)) {
                                stringBuilder.append(regTime);
                                if (!StringUtils.isEmpty(mileage)) {
                                    stringBuilder.append(" | ");
                                    stringBuilder.append(mileage);
                                }
                            } else {
                                if (!StringUtils.isEmpty(mileage)) {
                                    stringBuilder.append(mileage);
                                }
                            }
                            helper.setText(R.id.tvCarBoardPrice, stringBuilder.toString());
                        } else {
                            //对方指导价（对方车源没有精确车龄和表显里程）
                            helper.setVisible(R.id.tvCarBoardPrice, true);
                            helper.setText(R.id.tvCarBoardPrice, "指导价 " + NumberUtils.formatWanYuanAmount(typeContentModel.getGuidePrice()));
                        }
                        helper.setVisible(R.id.tvUnionMember, false);
                    } else if ("5".equals(model.getBizType())) {//个人车源
                        // Personal cars always show the age and mileage line, whatever
                        // registerDate holds.
                        String regTime = StringUtils.modifyYearMonth(typeContentModel.getRegisterDate());
                        String mileage = NumberUtils.formatWanKmAmount(typeContentModel.getMileage());
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!StringUtils.isEmpty(regTime)) {
                            stringBuilder.append(regTime);
                            if (!StringUtils.isEmpty(mileage)) {
                                stringBuilder.append(" | ");
                                stringBuilder.append(mileage);
                            }
                        } else {
                            if (!StringUtils.isEmpty(mileage)) {
                                stringBuilder.append(mileage);
                            }
                        }
                        helper.setText(R.id.tvCarBoardPrice, stringBuilder.toString());

                        // formatWanAmount is used here instead of formatWanYuanAmount, so the 万元
                        // unit is appended by hand and included in the styled substring.
                        String str = NumberUtils.formatWanAmount(typeContentModel.getIntentionPrice());
                        CharSequence newStr = StringUtils.modifyStrSizeAndColor("意向价 " + str + "万元", str + "万元", 17, ResourceUtils.getColor(context, R.color.text_red));
                        helper.setText(R.id.tvCarGuidePrice, newStr);
                        helper.setVisible(R.id.tvUnionMember, false);
                    } else if ("6".equals(model.getBizType())) {
                        // The null check comes first so an absent carType is never unboxed. Only
                        // carType 2 shows age and mileage; every other value hides the second
                        // line.
                        if (typeContentModel.getCarType() != null && typeContentModel.getCarType() == 2) {
                            String regTime = StringUtils.modifyYearMonth(typeContentModel.getRegisterDate());
                            String mileage = NumberUtils.formatWanKmAmount(typeContentModel.getMileage());
                            StringBuilder stringBuilder = new StringBuilder();
                            if (!StringUtils.isEmpty(regTime)) {
                                stringBuilder.append(regTime);
                                if (!StringUtils.isEmpty(mileage)) {
                                    stringBuilder.append(" | ");
                                    stringBuilder.append(mileage);
                                }
                            } else {
                                if (!StringUtils.isEmpty(mileage)) {
                                    stringBuilder.append(mileage);
                                }
                            }
                            helper.setText(R.id.tvCarBoardPrice, stringBuilder.toString());
                            helper.setVisible(R.id.tvCarBoardPrice, true);
                        } else {
                            helper.setVisible(R.id.tvCarBoardPrice, false);
                        }
                        helper.setVisible(R.id.tvUnionMember, false);
                        // Instead of a price, this bizType shows a yellow call-to-action text.
                        helper.setText(R.id.tvCarGuidePrice, StringUtils.modifyStrColor("前往报价", "前往报价", ResourceUtils.getColor(context, R.color.text_yellow)));
                    } else {
                        // Unknown bizTypes clear every text view and show an empty tvUnionMember;
                        // tvMsgTitle is overwritten right after the if/else anyway.
                        helper.setText(R.id.tvMsgTitle, "");
                        helper.setText(R.id.tvCarBoardPrice, "");
                        helper.setText(R.id.tvCarGuidePrice, "");
                        helper.setVisible(R.id.tvUnionMember, true);
                        helper.setText(R.id.tvUnionMember, "");
                    }
                } else {
                    helper.setText(R.id.tvMsgTitle, "");
                    helper.setText(R.id.tvCarBoardPrice, "");
                    helper.setText(R.id.tvCarGuidePrice, "");
                    helper.setVisible(R.id.tvUnionMember, true);
                    helper.setText(R.id.tvUnionMember, "");
                }
                // Title and time are set after the branches so they apply whether or not content
                // parsed, replacing the blank title written above.
                helper.setText(R.id.tvMsgTitle, model.getTitle());
                helper.setText(R.id.tvTime, SCTimeUtils.showDateTime(model.getCreateTime()));
                ImageView iv_car = helper.getView(R.id.ivCarPic);
                // When content did not parse there is no content model, so null is passed as the
                // URL together with the placeholder resource.
                GlideUtil.loadImg(context, typeContentModel != null ? typeContentModel.getPicUrl() : null, iv_car, R.mipmap.glide_default_list_left);
                break;

            case 2:
                //系统消息
                if ("2".equals(model.getBizType()) || "3".equals(model.getBizType()) || "4".equals(model.getBizType())) {
                    helper.setText(R.id.tvTime, SCTimeUtils.showDateTime(model.getCreateTime()));
                    helper.setText(R.id.tvMsgTitle, model.getTitle());
                    helper.setText(R.id.tvMsgContent, model.getContent());
                    helper.setVisible(R.id.ivNext, true);
                } else {
                    helper.setText(R.id.tvTime, SCTimeUtils.showDateTime(model.getCreateTime()));
                    helper.setText(R.id.tvMsgTitle, model.getTitle());
                    helper.setText(R.id.tvMsgContent, model.getContent());
                    helper.setVisible(R.id.ivNext, false);
                }
                break;

            case 3:
                //联盟
                helper.setText(R.id.tvTime, SCTimeUtils.showDateTime(model.getCreateTime()));
                helper.setText(R.id.tvMsgTitle, model.getTitle());
                helper.setText(R.id.tvMsgContent, model.getContent());
                helper.setVisible(R.id.ivNext, false);
                // The click listener is rebound on every bind so the callback receives this row's
                // icon. It is attached even when the icon is hidden below.
                final View ivDes = helper.getView(R.id.ivDes);
                ivDes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.desClick(ivDes);
                    }
                });
                // Only removal notices (bizType 1) show the detail link and icon; every other
                // bizType hides both.
                if (model.getBizType() != null && "1".equals(model.getBizType())) {
                    //车辆被移除联盟车源
                    if (model.getContent().contains("{")) {
                        SCMessageCarRemoveContentModel contentModel = JSONObject.toJavaObject(JSONObject.parseObject(model.getContent()), SCMessageCarRemoveContentModel.class);
                        helper.setText(R.id.tvMsgContent, "您的车辆 " + contentModel.getCarName() + "已被系统管理员移除联盟车源。原因：" + contentModel.getExpulsionReason() + "。");
                    }
                    helper.setVisible(R.id.llSeeDetail, true);
                    helper.setVisible(R.id.ivDes, true);
                } else {
                    helper.setVisible(R.id.llSeeDetail, false);
                    helper.setVisible(R.id.ivDes, false);
                }
                break;

            case 4:
                // Parsed before the bizType check because all three branches read fields from it.
                SCMessageTypeContentModel typeContentModel2 = JSONObject.toJavaObject(JSONObject.parseObject(model.getContent()), SCMessageTypeContentModel.class);
                // bizTypes 5 and 6 show the comment block with merchant logo and text and hide the
                // car card. Only bizType 6 also shows the title area.
                if (model.getBizType() != null && model.getBizType().equals("5")) {
                    helper.setVisible(R.id.vComment, true);
                    helper.setVisible(R.id.vCarInfo, false);
                    helper.setVisible(R.id.vTitle, false);
                    ImageView ivLogo = helper.getView(R.id.ivLogo);
                    GlideUtil.loadRoundImg(context, typeContentModel2.getMerchantLogoPic(), ivLogo, R.mipmap.pic_default_company_logo_round);
                    helper.setText(R.id.tvMerchantName, typeContentModel2.getMerchantName());
                    helper.setText(R.id.tvContent, typeContentModel2.getContent());
                } else if (model.getBizType() != null && model.getBizType().equals("6")) {
                    helper.setVisible(R.id.vComment, true);
                    helper.setVisible(R.id.vCarInfo, false);
                    helper.setVisible(R.id.vTitle, true);
                    ImageView ivLogo = helper.getView(R.id.ivLogo);
                    GlideUtil.loadRoundImg(context, typeContentModel2.getMerchantLogoPic(), ivLogo, R.mipmap.pic_default_company_logo_round);
                    helper.setText(R.id.tvMerchantName, typeContentModel2.getMerchantName());
                    // The text is shown as a reply to the logged-in user's merchant, e.g. "回复@M:
                    // text" for merchant name M. This reads SCUserInfoConfig, so user info must be
                    // loaded before such a row binds.
                    helper.setText(R.id.tvContent, "回复@" + SCUserInfoConfig.getUserinfo().getMerchantName() + ": " + typeContentModel2.getContent());
                } else {
                    // Any other bizType, including null, shows the car card with a union price, an
                    // optional age and mileage line, and the car picture.
                    helper.setVisible(R.id.vComment, false);
                    helper.setVisible(R.id.vCarInfo, true);
                    helper.setVisible(R.id.vTitle, true);
                    String str = NumberUtils.formatWanYuanAmount(typeContentModel2.getPrice());
                    CharSequence newStr = StringUtils.modifyStrSizeAndColor("联盟价 " + str, str, 17, ResourceUtils.getColor(context, R.color.text_red));
                    helper.setText(R.id.tvCarGuidePrice, newStr);
                    if (typeContentModel2.getRegisterDate() != null && !typeContentModel2.getRegisterDate().equals("null")) {
                        helper.setVisible(R.id.tvCarBoardPrice, true);
                        String mileage = NumberUtils.formatWanKmAmount(typeContentModel2.getMileage());
                        String regTime = StringUtils.modifyYearMonth(typeContentModel2.getRegisterDate());
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!StringUtils.isEmpty(regTime)) {
                            stringBuilder.append(regTime);
                            if (!StringUtils.isEmpty(mileage)) {
                                stringBuilder.append(" | ");
                                stringBuilder.append(mileage);
                            }
                        } else {
                            if (!StringUtils.isEmpty(mileage)) {
                                stringBuilder.append(mileage);
                            }
                        }
                        helper.setText(R.id.tvCarBoardPrice, stringBuilder.toString());
                    } else {
                        helper.setVisible(R.id.tvCarBoardPrice, false);
                    }
                    helper.setVisible(R.id.tvUnionMember, false);
                    ImageView iv_car2 = helper.getView(R.id.ivCarPic);
                    GlideUtil.loadImg(context, typeContentModel2.getPicUrl(), iv_car2, R.mipmap.glide_default_list_left);
                }
                // Title and time are common to all three branches of this view type, so they are
                // set once after them.
                helper.setText(R.id.tvMsgTitle, model.getTitle());
                helper.setText(R.id.tvTime, SCTimeUtils.showDateTime(model.getCreateTime()));
                break;

            case 5:
                // Time is set first because every branch below shares it.
                helper.setText(R.id.tvTime, SCTimeUtils.showDateTime(model.getCreateTime()));
                // A missing bizType is treated like 1, an order message whose JSON content
                // supplies the body text.
                if (model.getBizType() == null || "1".equals(model.getBizType())) {
                    //订单消息
                    SCMessageOrderModel messageOrderModel = JSONObject.toJavaObject(JSONObject.parseObject(model.getContent()), SCMessageOrderModel.class);
                    helper.setText(R.id.tvMsgTitle, model.getTitle());
                    helper.setText(R.id.tvMsgContent, messageOrderModel.getContent());
                    helper.setVisible(R.id.ivNext, true);
                } else if ("2".equals(model.getBizType())) {
                    //清库宝活动车辆成交
                    helper.setText(R.id.tvMsgTitle, "清库宝活动车辆成交");
                    // For this notice the server title becomes the body, under a fixed heading.
                    helper.setText(R.id.tvMsgContent, model.getTitle());
                    helper.setVisible(R.id.ivNext, true);
                } else if ("3".equals(model.getBizType())) {
                    // bizTypes 3, 5 and 6 parse the same customer content model and fill the same
                    // views, so they look identical in the list.
                    SCMessageCustomerContentModel customerContentModel = JSONObject.toJavaObject(JSONObject.parseObject(model.getContent()), SCMessageCustomerContentModel.class);
                    helper.setText(R.id.tvMsgTitle, model.getTitle());
                    helper.setText(R.id.tvMsgContent, customerContentModel.getContent());
                    helper.setVisible(R.id.ivNext, true);
                } else if ("5".equals(model.getBizType())) {
                    SCMessageCustomerContentModel customerContentModel2 = JSONObject.toJavaObject(JSONObject.parseObject(model.getContent()), SCMessageCustomerContentModel.class);
                    helper.setText(R.id.tvMsgTitle, model.getTitle());
                    helper.setText(R.id.tvMsgContent, customerContentModel2.getContent());
                    helper.setVisible(R.id.ivNext, true);
                } else if ("6".equals(model.getBizType())) {
                    SCMessageCustomerContentModel customerContentModel3 = JSONObject.toJavaObject(JSONObject.parseObject(model.getContent()), SCMessageCustomerContentModel.class);
                    helper.setText(R.id.tvMsgTitle, model.getTitle());
                    helper.setText(R.id.tvMsgContent, customerContentModel3.getContent());
                    helper.setVisible(R.id.ivNext, true);
                } else {
                    // Unrecognised bizTypes keep the title but clear the body and hide the arrow.
                    helper.setText(R.id.tvMsgTitle, model.getTitle());
                    helper.setText(R.id.tvMsgContent, "");
                    helper.setVisible(R.id.ivNext, false);
                }

                break;

            case 6:
                helper.setText(R.id.tvMsgTitle, model.getTitle());
                helper.setText(R.id.tvMsgContent, model.getContent());
                helper.setText(R.id.tvTime, SCTimeUtils.showDateTime(model.getCreateTime()));
                ImageView iv_msg = helper.getView(R.id.ivMsgPic);
                // TextUtils.isEmpty covers both null and empty URLs; GONE collapses the picture so
                // it takes no space in the row.
                if (TextUtils.isEmpty(model.getPicUrl())) {
                    iv_msg.setVisibility(View.GONE);
                } else {
                    iv_msg.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(context, model.getPicUrl(), iv_msg, R.mipmap.glide_default_list_left);
                }
                LinearLayout llDetail = helper.getView(R.id.llDetail);
                // The detail row appears only when the record carries a link URL.
                if (TextUtils.isEmpty(model.getLinkUrl())) {
                    llDetail.setVisibility(View.GONE);
                } else {
                    llDetail.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Call this before union rows with a detail icon can be tapped, since the click handler calls
     * the listener without a null check.
     */
    public void setCallbackListener(CallbackListener callListener) {
        this.listener = callListener;
    }

    /**
     * Lets the hosting screen react to taps on the removal-detail icon; the tapped icon view
     * itself is passed to desClick.
     */
    public interface CallbackListener {
        void desClick(View view);
    }
}
