/*
 * Binds one home car row: picture, a title made of series and species, a line with registration
 * month, mileage and city, the price, and a tag shown only when saleStatus is "3".
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCHomeCarListResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCHomeCarListAdapter extends SCBaseQuickAdapter<SCHomeCarListResponse.HomeCarModel> {
    private Context context;

    public SCHomeCarListAdapter(Context context, List<SCHomeCarListResponse.HomeCarModel> data) {
        super(context, R.layout.sc_item_home_car_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCHomeCarListResponse.HomeCarModel item) {
        //车辆图片
        GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()), (ImageView) helper.getView(R.id.iv_car_pic), R.mipmap.glide_default_list_left);
        //车辆标题: 车系+车型
        helper.setText(R.id.tv_car_title, item.getSeriesName() + " " + item.getSpeciesName());

        //拼接字符串： 注册日期 + 里程 + 所在地
        String mileage = NumberUtils.formatWanKmAmount(item.getMileage());
        // A null date, or the literal text "null", leaves only the mileage in the line.
        if (item.getRegisterDate() != null && !"null".equals(item.getRegisterDate())) {
            String[] t = item.getRegisterDate().split("-");
            // Keeps only the first two dash-separated parts, e.g. "2018-06-15" gives "2018-06"; a
            // date without a dash gives "--".
            String date = t.length >= 2 ? t[0] + "-" + t[1] : "--";
            // The city part and its separator are added only when the city name is not empty.
            helper.setText(R.id.tv_car_des, date + " | " + mileage + (StringUtils.isEmpty(item.getCityName()) ? "" : " | " + item.getCityName()));
        } else {
            helper.setText(R.id.tv_car_des, mileage);
        }

        //车辆价格
        helper.setText(R.id.tv_car_price, NumberUtils.formatWanYuanAmount(item.getMarkedPrice()));

        //是否是预售车
        if ("3".equals(item.getSaleStatus())) {
            // Both branches set visibility because recycled rows keep the previous item's tag
            // state.
            helper.getView(R.id.tv_pre_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_pre_tag).setVisibility(View.GONE);
        }
    }
}
