/*
 * Binds SCCarBrandResponse items into grid cells. Each cell shows the brand name in tvBrand and
 * loads the logo into ivBrand through GlideUtil.loadRoundImg, with default_error passed as the
 * fallback resource.
 */
package com.fenrolia.sc.ui.select.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCCarBrandRecommendAdapter extends BaseQuickAdapter<SCCarBrandResponse> {
    /**
     * Passed to the image loader on every bind.
     */
    private Context context;

    public SCCarBrandRecommendAdapter(Context context, List<SCCarBrandResponse> data) {
        super(R.layout.sc_item_car_brand_recommend_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCCarBrandResponse model) {
        baseViewHolder.setText(R.id.tvBrand, model.getName());
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivBrand);
        GlideUtil.loadRoundImg(context, model.getLogo(), imageView, R.mipmap.default_error);
    }
}
