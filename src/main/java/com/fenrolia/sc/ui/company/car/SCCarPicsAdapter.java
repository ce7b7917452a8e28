/*
 * RecyclerView adapter for a car's pictures: each row inflates sc_item_car_pic, and convert loads
 * the model's picture URL into that row's ImageView through GlideUtil.loadImg, passing the
 * glide_default_big drawable along.
 */
package com.fenrolia.sc.ui.company.car;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCCarPicsAdapter extends BaseQuickAdapter<SCCarPicsModel> {
    /**
     * Held for GlideUtil.loadImg, which needs a Context for each image load.
     */
    private Context context;

    public SCCarPicsAdapter(Context context, List<SCCarPicsModel> picsModels) {
        super(R.layout.sc_item_car_pic, picsModels);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SCCarPicsModel picsModel) {
        GlideUtil.loadImg(context, picsModel.getPicUrl(), (ImageView) viewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_big);
    }
}
