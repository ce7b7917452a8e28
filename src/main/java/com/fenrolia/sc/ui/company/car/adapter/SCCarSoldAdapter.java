/*
 * Binds each sold-car record to a row of the sold list. A row shows the car name, registration
 * date and mileage for used cars, the sale date and the deal price when the user has that
 * permission. It also shows a picture, an inner number and purchase-type tags. The constructor
 * reads the current user's union list once, and convert uses it to prefer a union-specific picture
 * from the record's union picture string over the car's main picture. Rows are recycled, so each
 * branch in convert sets visibility both ways, and the tag container is cleared and resized on
 * each bind.
 */
package com.fenrolia.sc.ui.company.car.adapter;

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
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.AutoLinefeedLayout;

import java.util.List;

/**
 * 已售列表
 */

public class SCCarSoldAdapter extends SCBaseQuickAdapter<SCStockCarModel> {

    /**
     * Unions of the logged-in user, read once at construction. It stays null when no user info
     * exists, and then convert skips union picture matching and uses the main picture.
     */
    private List<SCUnionModel> unions;
    private Context context;

    public SCCarSoldAdapter(Context context, List<SCStockCarModel> dataList) {
        super(context, R.layout.sc_item_car_sold_list, dataList);
        this.context = context;
        if (SCUserInfoConfig.getUserinfo() != null) {
            unions = SCUserInfoConfig.getUserinfo().getScUnions();
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SCStockCarModel t) {
        // Car type 1 counts as a new car and hides the date/mileage line. Every other value takes
        // the used-car path.
        boolean isNewCar = t.getCarType() == 1 ? true : false;
        //车名
        viewHolder.setText(R.id.tvCarName, t.getSeriesName() + "  " + t.getSpeciesName());
        //上牌日期与里程
        if (isNewCar) {
            viewHolder.setVisible(R.id.tvCarInfo, false);
        } else {
            // The info text joins the formatted date and mileage as "A | B" when both are
            // non-empty, shows only the non-empty one otherwise, and is empty (but still visible)
            // when both format to empty.
            String tmpRegisterDate = StringUtils.modifyYearMonth(t.getRegisterDate());
            String tmpMileage = NumberUtils.formatWanKmAmount(t.getMileage());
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
            viewHolder.setVisible(R.id.tvCarInfo, true);
            viewHolder.setText(R.id.tvCarInfo, infoSb.toString());
        }

        //销售时间
        viewHolder.setText(R.id.tvSoldDate, "销售日期 " + t.getTradeDate());
        //成交价
        if (SCPermissionsConfig.isSeeDealPrice()) {
            // The formatted amount is restyled at size 14 in red inside the "成交价 " label, so only
            // the number stands out.
            viewHolder.setVisible(R.id.tvSoldPrice, true);
            String tmpTradePrice = NumberUtils.formatWanYuanAmount(t.getTradePrice());
            viewHolder.setText(R.id.tvSoldPrice, StringUtils.modifyTypefaceFonts(context,
                    "成交价 " + tmpTradePrice, tmpTradePrice, 14, ResourceUtils.getColor(context, R.color.text_red)));
        } else {
            viewHolder.setVisible(R.id.tvSoldPrice, false);
        }
        //获取联盟，不为空再判断图片
        String mainPic = null;
        String picStr;
        // Union pictures arrive as comma-separated "unionId#picture" entries. The outer loop
        // follows the user's union order, so the first of the user's unions with a matching entry
        // wins, and the labelled break ends both loops at that match.
        if (t.getUnionPics() != null && t.getUnionPics().length() > 0) {
            picStr = t.getUnionPics();
            String[] picsTmp = picStr.split(",", -1);
            if (unions != null) {
                out:
                for (int i = 0; i < unions.size(); i++) {
                    for (int j = 0; j < picsTmp.length; j++) {
                        // The test is an exact comparison of the id part before '#' with the union
                        // id.
                        String[] strings = picsTmp[j].split("#", -1);
                        if (strings[0].equals(String.valueOf(unions.get(i).getUnionId()))) {
                            mainPic = StringUtils.getListCarPic(strings[1]);
                            break out;
                        }
                    }
                }
            }
        }
        // Falls back to the car's main picture when the union string is null or empty, the user
        // has no unions, or no entry matched. Both paths use the same placeholder image.
        if (mainPic == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(t.getMainPic()),
                    viewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(mainPic),
                    viewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_list_left);
        }

        //内部编号
        if (StringUtils.isEmpty(t.getInnerNo())) {
            // Hidden when there is no inner number, so a recycled row doesn't show the previous
            // car's number.
            viewHolder.setVisible(R.id.tvInnerNum, false);
        } else {
            viewHolder.setVisible(R.id.tvInnerNum, true);
            viewHolder.setText(R.id.tvInnerNum, t.getInnerNo());
        }

        //标签处理
        AutoLinefeedLayout autoLinefeedLayout = viewHolder.getView(R.id.ll_label);
        // Recycled rows still hold tags from an earlier item, so the container is emptied before
        // this record's tags are added.
        autoLinefeedLayout.removeAllViews();

        // Purchase type 2 adds a red "合作" tag and type 3 adds a "寄售" tag; other types add none.
        // Each tag is 34x14 dp with 8 dp text.
        if(t.getPurchaseType() == 2){
            //合作
            TextView textView = new TextView(context);
            textView.setWidth(Util.dip2px(context, 34));
            textView.setHeight(Util.dip2px(context, 14));
            textView.setGravity(Gravity.CENTER);
            textView.setText("合作");
            textView.setTextColor(ResourceUtils.getColor(context, R.color.text_red));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView.setBackgroundResource(R.drawable.sc_table_combined);
            autoLinefeedLayout.addView(textView);
        }

        if(t.getPurchaseType() == 3){
            //寄售
            TextView textView = new TextView(context);
            textView.setWidth(Util.dip2px(context, 34));
            textView.setHeight(Util.dip2px(context, 14));
            textView.setGravity(Gravity.CENTER);
            textView.setText("寄售");
            textView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_booked));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView.setBackgroundResource(R.drawable.sc_table_booked);
            autoLinefeedLayout.addView(textView);
        }

        final ViewGroup.LayoutParams params = autoLinefeedLayout.getLayoutParams();
        // With tags present, the layout reports its measured size through the listener into the
        // same params object that is set below. With no tags, the container collapses to 0x0 so an
        // untagged row takes no space.
        if (autoLinefeedLayout.getChildCount() > 0) {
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
        } else {
            params.height = 0;
            params.width = 0;
        }
        autoLinefeedLayout.setLayoutParams(params);
    }
}
