/*
 * Binds one buy-request row per SCSubModel. It loads the merchant logo and text fields, then
 * builds up to four short condition labels (price, car age, mileage, colours) from nullable
 * min/max pairs and shows them as tags in a TagFlowLayout. The same condition list goes to the
 * share callback, so shared content matches the tags. The isMy flag is fixed at construction and
 * picks between the owner's view (share and comments, both turned off for expired requests) and
 * other users' view (a call button). All clicks go out through CallbackListener, which must be set
 * with setCallbackListener before any row is tapped.
 */
package com.fenrolia.sc.ui.buying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSubModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 找车适配器
 */
public class SCSubListAdapter extends SCBaseQuickAdapter<SCSubModel> {

    public CallbackListener callListener;
    /**
     * True when the list shows the user's own requests; it decides which action icons each row
     * gets.
     */
    private boolean isMy;

    /**
     * callBackClick comes from the call icon, which only other users' rows show. shareClick comes
     * from the share icon and carries the condition labels in display order. commentClick comes
     * from the comment counter.
     */
    public interface CallbackListener {
        void callBackClick(SCSubModel subModel);

        void shareClick(SCSubModel subModel, List<String> conditions);

        void commentClick(SCSubModel subModel);
    }

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public SCSubListAdapter(Context context, List<SCSubModel> listBeen, boolean isMy) {
        super(context, R.layout.sc_item_sub_list, listBeen);
        this.isMy = isMy;
    }

    /**
     * Every text and every optional view's visibility is set again on each call, so a reused
     * holder shows nothing from the row it displayed before.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SCSubModel subModel) {
        subModel.getBrandName();
        ImageView ivHead = baseViewHolder.getView(R.id.ivHead);
        // 车商logo加载
        GlideUtil.loadRoundImg(getContext(), subModel.getMerchantLogoPic(), ivHead, R.mipmap.pic_default_company_logo_round);
        baseViewHolder.setText(R.id.tvCarName, subModel.getMerchantName());
        baseViewHolder.setText(R.id.tvArea, "求购地区: " + subModel.getProvinceNames());
        //车龄
        String carAge = null;
        // Car age: a set min (non-null, non-zero) with a max of null or 0 gives "最早N年". The next
        // branch takes max when min is null or 0, and it accepts a max of 0. When both are set,
        // equal values give one number and different values give a min-max range. If both are
        // null, carAge stays null and no tag is added.
        if (subModel.getCarAgeMin() != null && subModel.getCarAgeMin() != 0 && (subModel.getCarAgeMax() == null || subModel.getCarAgeMax() == 0)) {
            carAge = "最早" + subModel.getCarAgeMin() + "年";
        } else if (subModel.getCarAgeMax() != null && (subModel.getCarAgeMin() == null || subModel.getCarAgeMin() == 0))
            carAge = "最晚" + subModel.getCarAgeMax() + "年";
        else if (subModel.getCarAgeMax() != null && subModel.getCarAgeMin() != null) {
            // Equality is tested both by reference and with equals, because the values are boxed
            // objects.
            if (subModel.getCarAgeMax() == subModel.getCarAgeMin() || subModel.getCarAgeMax().equals(subModel.getCarAgeMin())) {
                carAge = subModel.getCarAgeMin() + "年";
            } else
                carAge = subModel.getCarAgeMin() + "-" + subModel.getCarAgeMax() + "年";
        }
        // 里程
        String mileage = null;
        // Mileage follows the car-age pattern, but each branch also excludes a max of 0, so min
        // and max both null or 0 give no label. Values are divided by 10000 so the label reads in
        // 万 (ten-thousand) kilometres.
        if (subModel.getMileageMin() != null && subModel.getMileageMin() != 0 && (subModel.getMileageMax() == null || subModel.getMileageMax() == 0)) {
            mileage = subModel.getMileageMin() / 10000 + "万公里以上";
        } else if (subModel.getMileageMax() != null && subModel.getMileageMax() != 0 && (subModel.getMileageMin() == null || subModel.getMileageMin() == 0))
            mileage = subModel.getMileageMax() / 10000 + "万公里以下";
        else if (subModel.getMileageMax() != null && subModel.getMileageMax() != 0 && subModel.getMileageMin() != null && (subModel.getMileageMin() != 0)) {
            if (subModel.getMileageMax() == subModel.getMileageMin() || subModel.getMileageMax().equals(subModel.getMileageMin())) {
                mileage = subModel.getMileageMin() / 10000 + "万公里";
            } else
                mileage = subModel.getMileageMin() / 10000 + "-" + subModel.getMileageMax() / 10000 + "万公里";
        }
        // 价格
        String price = null;
        // Price: a max of 20000001 takes the same path as a null max, so a set min with that max
        // reads "以上" (and above) instead of a range. With min null or 0, any non-null max gives
        // "以下" (and below). Amounts go through NumberUtils.formatWanAmount with 0 as the second
        // argument.
        if (subModel.getPriceMin() != null && subModel.getPriceMin() != 0 && subModel.getPriceMax() != null && subModel.getPriceMax() != 20000001) {
            if (subModel.getPriceMin() == subModel.getPriceMax() || subModel.getPriceMax().equals(subModel.getPriceMin())) {
                price = NumberUtils.formatWanAmount(subModel.getPriceMin(), 0) + "万元";
            } else
                price = NumberUtils.formatWanAmount(subModel.getPriceMin(), 0) + "-" + NumberUtils.formatWanAmount(subModel.getPriceMax(), 0) + "万元";
        } else if (subModel.getPriceMin() != null && subModel.getPriceMin() != 0 && (subModel.getPriceMax() == null || subModel.getPriceMax() == 20000001))
            price = NumberUtils.formatWanAmount(subModel.getPriceMin(), 0) + "万元以上";
        else if (subModel.getPriceMin() == null || subModel.getPriceMin() == 0)
            if (subModel.getPriceMax() != null)
                price = NumberUtils.formatWanAmount(subModel.getPriceMax(), 0) + "万元以下";
        // 颜色
        String colors = null;
        // Colours: both present gives "outer/inner", one present gives just that one, and neither
        // leaves colors null.
        if (!StringUtils.isEmpty(subModel.getOuterColor()) && !StringUtils.isEmpty(subModel.getInnerColor())) {
            colors = subModel.getOuterColor() + "/" + subModel.getInnerColor();
        } else if (!StringUtils.isEmpty(subModel.getOuterColor()) && StringUtils.isEmpty(subModel.getInnerColor())) {
            colors = subModel.getOuterColor();
        } else if (StringUtils.isEmpty(subModel.getOuterColor()) && !StringUtils.isEmpty(subModel.getInnerColor())) {
            colors = subModel.getInnerColor();
        }
        // 车辆条件集合
        final List<String> condititions = new ArrayList<>();
        if (price != null) {
            condititions.add(price);
        }
        if (carAge != null) {
            condititions.add(carAge);
        }
        if (mileage != null) {
            condititions.add(mileage);
        }
        if (colors != null) {
            condititions.add(colors);
        }
        // 筛选数据
        TagFlowLayout flowLayout = baseViewHolder.getView(R.id.flCondition);
        // With no conditions the tag area is hidden instead of left empty; a new
        // SCBuyingConditionAdapter is attached on each bind.
        if (condititions.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            SCBuyingConditionAdapter buyingConditionAdapter = new SCBuyingConditionAdapter(getContext(), condititions);
            flowLayout.setAdapter(buyingConditionAdapter);
        } else
            flowLayout.setVisibility(View.GONE);
        baseViewHolder.setText(R.id.tvTime, SCTimeUtils.showTime(subModel.getCreateTime()));
        // title 为空填充，为空默认相应信息
        baseViewHolder.setText(R.id.tvTitle, StringUtils.isEmpty(subModel.getTitle()) ? subModel.getSeriesName() == null ? "急求一台" + subModel.getBrandName() + " 有车的兄弟赶紧联系我！！" : "急求一台" + subModel.getSeriesName() + " 有车的兄弟赶紧联系我！！" : subModel.getTitle());
        StringBuffer sb = new StringBuffer();
        sb.append("求购车型: ");
        // The model text uses the most specific name present: series plus species when a species
        // exists, otherwise series, otherwise brand.
        if (subModel.getSpeciesName() != null) {
            sb.append(subModel.getSeriesName());
            sb.append(" ");
            sb.append(subModel.getSpeciesName());
        } else if (subModel.getSeriesName() != null)
            sb.append(subModel.getSeriesName());
        else
            sb.append(subModel.getBrandName());
        baseViewHolder.setText(R.id.tvModel, sb.toString());
        // 是否过期
        if (isMy) {
            baseViewHolder.setVisible(R.id.tvExpired, false);
            baseViewHolder.setVisible(R.id.ivCall, false);
            baseViewHolder.setVisible(R.id.ivShare, true);
            baseViewHolder.convertView.findViewById(R.id.tvComments).setEnabled(true);
            if (subModel.getExpired() == 1) {
                baseViewHolder.setVisible(R.id.tvExpired, true);
                baseViewHolder.setVisible(R.id.ivShare, false);
                baseViewHolder.convertView.findViewById(R.id.tvComments).setEnabled(false);
            }
        } else {
            // Other users' view: no expired tag, and the call icon reports this row's model.
            baseViewHolder.setVisible(R.id.tvExpired, false);
            baseViewHolder.setVisible(R.id.ivCall, true);
            baseViewHolder.getView(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callListener.callBackClick(subModel);
                }
            });
        }
        // 留言
        baseViewHolder.getView(R.id.tvComments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.commentClick(subModel);
            }
        });
        baseViewHolder.getView(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same list the tags were built from.
                callListener.shareClick(subModel, condititions);
            }
        });

        if (!StringUtils.isEmpty(subModel.getMerchantCityName())) {
            baseViewHolder.setText(R.id.tvCity, "所在地: " + subModel.getMerchantCityName());
        } else {
            baseViewHolder.setText(R.id.tvCity, "");
        }

        // Zero views or replies show as empty text instead of 0.
        baseViewHolder.setText(R.id.tvViews, subModel.getViews() == 0 ? "" : String.valueOf(subModel.getViews()));
        baseViewHolder.setText(R.id.tvComments, subModel.getReplies() == 0 ? "" : String.valueOf(subModel.getReplies()));
    }
}
