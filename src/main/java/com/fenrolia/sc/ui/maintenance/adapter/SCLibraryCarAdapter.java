/*
 * Binds stock cars to list rows. It shows the series name, a reported badge, a picture chosen from
 * the current user's unions or the car's main picture, a register-month and mileage line for
 * non-new cars, and a VIN with a placeholder when it is empty.
 */
package com.fenrolia.sc.ui.maintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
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
 * 描述：库存车源的adapter
 */

public class SCLibraryCarAdapter extends SCBaseQuickAdapter<SCStockCarModel> {
    private Context context;
    /**
     * The user's unions are read once, in the constructor; they stay null when no user info
     * exists, and the union picture search is then skipped.
     */
    private List<SCUnionModel> unions;

    public SCLibraryCarAdapter(Context context, List<SCStockCarModel> data) {
        super(context, R.layout.sc_item_library_car, data);
        this.context = context;
        if (SCUserInfoConfig.getUserinfo() != null) {
            unions = SCUserInfoConfig.getUserinfo().getScUnions();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SCStockCarModel item) {
        //车型名字
        helper.setText(R.id.tvCarName, StringUtils.addString(item.getSeriesName()));
        // Only the value 1 shows the reported badge; any other value hides it.
        if (item.getIsReported() == 1) {//已报件
            helper.setVisible(R.id.tv_checked, true);
        } else {//未报件
            helper.setVisible(R.id.tv_checked, false);
        }

        //车型车系
        helper.setText(R.id.tvCarSpeciesName, item.getSpeciesName());
        //图片
        String pic = null;
        // Entries are comma-separated in the form unionId#picture; the -1 limit keeps empty
        // trailing entries, so the array length matches the comma count plus one.
        if (item.getUnionPics() != null && item.getUnionPics().length() > 0) {
            String[] unionPics = item.getUnionPics().split(",", -1);
            //加盟商的图片
            loop:
            for (int i = 0; unions != null && i < unions.size(); i++) {
                for (int j = 0; j < unionPics.length; j++) {
                    // The "#" is part of the prefix, so union 7 does not match an entry starting
                    // "71#".
                    if (unionPics[j].startsWith(unions.get(i).getUnionId() + "#")) {
                        // A matching entry starts with the union id followed by '#', so index 1
                        // holds the picture.
                        pic = StringUtils.getListCarPic(unionPics[j].split("#", -1)[1]);
                        break loop;
                    }
                }
            }
        }
        // With no union match, no union data, or empty unionPics, the main picture is used.
        if (pic == null) {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()),
                    (ImageView) helper.getView(R.id.ivCarPic),
                    R.mipmap.glide_default_list_left);
        } else {
            GlideUtil.loadImg(context, StringUtils.getListCarPic(pic),
                    (ImageView) helper.getView(R.id.ivCarPic),
                    R.mipmap.glide_default_list_left);
        }

        // Only carType 1 is a new car; any other value is treated as used and gets the
        // register/mileage line.
        if (1 == item.getCarType()) { //新车
            helper.setVisible(R.id.ivNewCarLogo, true);
            helper.setVisible(R.id.tvCarGuidePrice, false);
        } else //二手车
        {
            helper.setVisible(R.id.ivNewCarLogo, false);
            helper.setVisible(R.id.tvCarGuidePrice, true);

            //上牌时间 和 里程
            String registerMonth =
                    StringUtils.modifyYearMonth(item.getRegisterDate());
            String mileage =
                    NumberUtils.formatWanKmAmount(item.getMileage());

            // With both values the line is "registerMonth | mileage", with one value only that
            // value, and with neither an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtils.isEmpty(registerMonth)) {
                stringBuilder.append(registerMonth);
                if (!StringUtils.isEmpty(mileage)) {
                    stringBuilder.append(" | ");
                    stringBuilder.append(mileage);
                }
            } else {
                if (!StringUtils.isEmpty(mileage)) {
                    stringBuilder.append(mileage);
                }
            }

            helper.setText(R.id.tvCarGuidePrice, stringBuilder.toString());
        }
        //vin码
        if (!StringUtils.isEmpty(item.getVcode())) {
            helper.setText(R.id.tv_car_vin, "VIN: " + item.getVcode());
            helper.setTextColor(R.id.tv_car_vin, ResourceUtils.getColor(context,R.color.text_black));
        } else {
            helper.setText(R.id.tv_car_vin, "VIN："+"暂无VIN码" );
            helper.setTextColor(R.id.tv_car_vin, ResourceUtils.getColor(context,R.color.vin_no_default));
        }
    }
}
