/*
 * Shows each string in the list as a rounded image in the item's img_evaluate view, loaded through
 * GlideUtil, with the default company logo as the fallback image.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCCarEvaluateImgAdapter extends BaseQuickAdapter<String> {
    /**
     * Kept only so that convert can pass it to GlideUtil.
     */
    private Context mContext;

    public SCCarEvaluateImgAdapter(Context context, List<String> data) {
        super(R.layout.sc_item_car_evaluate_img, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        GlideUtil.loadRoundImg(mContext, item, (ImageView) baseViewHolder.getView(R.id.img_evaluate), R.mipmap.pic_default_company_logo);
    }
}
