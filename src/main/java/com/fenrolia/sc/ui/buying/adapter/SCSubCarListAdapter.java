/*
 * Binds each SCSubCarModel to one car-listing row: picture, merchant logo and name, series and
 * species name, a status line, a price line, and a label strip. What the status and price lines
 * show depends on fields of the model together with the current user's permissions and role, read
 * from SCPermissionsConfig and SCUserInfoConfig. A change to those settings therefore takes effect
 * at the next bind. The label strip is cleared and refilled on every convert call.
 */
package com.fenrolia.sc.ui.buying.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCSubCarModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.AutoLinefeedLayout;

import java.util.List;

/**
 * 描述：车源列表适配器
 */

public class SCSubCarListAdapter extends SCBaseQuickAdapter<SCSubCarModel> {

    private Context context;

    public SCSubCarListAdapter(Context context, List<SCSubCarModel> data) {
        super(context, R.layout.sc_item_sub_car_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SCSubCarModel model) {

        // A null isMarginMerchant counts the same as any value other than 1 and hides the bond
        // icon.
        if(model.getIsMarginMerchant() != null && model.getIsMarginMerchant() == 1){
            baseViewHolder.setVisible(R.id.ivBond, true);
        }else{
            baseViewHolder.setVisible(R.id.ivBond, false);
        }
        //1 显示指导价，其他显示注册日期和里程
        if(1 == model.getCarType()){
            baseViewHolder.setVisible(R.id.tvCarStatus, true);
            baseViewHolder.setText(R.id.tvCarStatus, "指导价 " + NumberUtils.formatWanYuanAmount(model.getGuidePrice()));
        }else{
            //注册日期和里边数都没有不显示
            if(model.getRegisterDate()== null && model.getMileage() == null){
                // Visibility is decided on the raw fields, while the text uses the formatted
                // strings. A value that is non-null but formats to empty therefore leaves the line
                // visible with less text. When both parts are present the text is "date |
                // mileage"; when only one is present, just that part is shown.
                baseViewHolder.setVisible(R.id.tvCarStatus, false);
            }else{

                baseViewHolder.setVisible(R.id.tvCarStatus, true);
                String registerDate = StringUtils.modifyYearMonth(model.getRegisterDate());   //获取格式化日期
                String str = NumberUtils.formatWanKmAmount(model.getMileage());

                StringBuilder stringBuilder = new StringBuilder();
                //日期有
                if(!StringUtils.isEmpty(registerDate)){
                    stringBuilder.append(registerDate);
                    //里程数有
                    if(!StringUtils.isEmpty(str)){
                        stringBuilder.append(" | ");
                        stringBuilder.append(str);
                    }
                }else{
                    //里程数有
                    if(!StringUtils.isEmpty(str)){
                        stringBuilder.append(str);
                    }
                }
                baseViewHolder.setText(R.id.tvCarStatus, stringBuilder.toString());
            }
        }
        // This ensures GlideUtil never receives null for the main picture.
        String mainPic = model.getMainPic() != null ? model.getMainPic() : "";
        GlideUtil.loadImg(context, mainPic, (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        GlideUtil.loadRoundImg(context, model.getMerchantLogoPic(), (ImageView) baseViewHolder.getView(R.id.ivLogo), R.mipmap.pic_default_union_logo_round);

        //1 帅车自营
        if (model.getCarFrom() == 1) {
            baseViewHolder.setText(R.id.tvMerchantName, "帅车自营");
            String str = NumberUtils.formatWanYuanAmount(model.getWholesalePrice());
            // modifyTypefaceFonts receives the whole label, the price part to style, size 14, and
            // the red colour.
            baseViewHolder.setText(R.id.tvCarPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + str,str,14,  ResourceUtils.getColor(context, R.color.text_red)));
        } else {
            baseViewHolder.setText(R.id.tvMerchantName, model.getMerchantName());
            String str = NumberUtils.formatWanYuanAmount(model.getUnionFloorPrice());
            // Without permission to view union prices, the price line is left empty.
            if(!SCPermissionsConfig.isLookUnionPrice()){
                baseViewHolder.setText(R.id.tvCarPrice, "");
            }else{
                //如果是交易员
                if(SCUserInfoConfig.isUserBroker() || SCUserInfoConfig.isMerchantBroker()){
                    // For brokers, a missing user record, a null unionPricePermission, or a value
                    // of 1 still shows the union price. Any other permission value swaps in the
                    // showroom marked price.
                    if(SCUserInfoConfig.getUserinfo() == null ||
                            SCUserInfoConfig.getUserinfo().getUnionPricePermission() == null ||
                            SCUserInfoConfig.getUserinfo().getUnionPricePermission() == 1){
                        baseViewHolder.setText(R.id.tvCarPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + str,str,14,  ResourceUtils.getColor(context, R.color.text_red)));
                    }else{
                        String markedPrice = NumberUtils.formatWanYuanAmount(model.getMarkedPrice());
                        baseViewHolder.setText(R.id.tvCarPrice, StringUtils.modifyTypefaceFonts(context, "展厅标价 "+ markedPrice,markedPrice,14,  ResourceUtils.getColor(context, R.color.text_red)));
                    }
                }else{
                    baseViewHolder.setText(R.id.tvCarPrice, StringUtils.modifyTypefaceFonts(context, "联盟价 " + str,str,14,  ResourceUtils.getColor(context, R.color.text_red)));
                }
            }
        }

        baseViewHolder.setText(R.id.tvCarBrandName, model.getSeriesName() + "  " + model.getSpeciesName());

        AutoLinefeedLayout autoLinefeedLayout = baseViewHolder.getView(R.id.labelViewGroup);
        // The strip is cleared first because a recycled row may still hold the tag from its
        // previous car.
        autoLinefeedLayout.removeAllViews();
        //报备过时显示维保标签
        if(model.getIsReported() == 1){
            TextView tv = new TextView(context);
            tv.setWidth(Util.dip2px(context, 34));
            tv.setHeight(Util.dip2px(context, 14));
            tv.setGravity(Gravity.CENTER);
            tv.setText("维保");
            tv.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_in_hall));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            tv.setBackgroundResource(R.drawable.sc_table_in_hall);
            autoLinefeedLayout.addView(tv);
        }

        //本地变量自适应
        ViewGroup.LayoutParams layoutParams = autoLinefeedLayout.getLayoutParams();
        // The listener writes the strip's measured width and height into this same params object,
        // which is also handed back to the layout below.
        autoLinefeedLayout.setListener(new AutoLinefeedLayout.ViewSizeListener() {
            @Override
            public void getWidth(int width) {
                layoutParams.width = width;
            }
            @Override
            public void getHeight(int height) {
                layoutParams.height = height;
            }
        });
        autoLinefeedLayout.setLayoutParams(layoutParams);

        //隔离用户或无商户信息权限时，不显示商户信息
        if(SCUserInfoConfig.IsQuarantine()){
            baseViewHolder.setVisible(R.id.tvMerchantName, false);
            baseViewHolder.setVisible(R.id.ivLogo, false);
        }else if(!SCPermissionsConfig.isCarMerchantInfo()){
            baseViewHolder.setVisible(R.id.tvMerchantName, false);
            baseViewHolder.setVisible(R.id.ivLogo, false);
        }
    }


}
