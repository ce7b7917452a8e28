/*
 * Shows each SCDisplaysModel as a row with its description text and a picture that GlideUtil loads
 * by URL, using the stored context for the load.
 */
package com.fenrolia.sc.ui.source.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCDisplaysModel;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCCarBrightSpotAdapter extends BaseQuickAdapter<SCDisplaysModel> {
    /**
     * Kept for the image loads in convert, because the base constructor receives only the layout
     * and the data.
     */
    private Context context;

    public SCCarBrightSpotAdapter(Context context, List<SCDisplaysModel> dataList) {
        super(R.layout.sc_item_car_detail_bright_spot_list, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SCDisplaysModel spotModel) {
        viewHolder.setText(R.id.tvDescription, spotModel.getDescription());
        ImageView imageView = viewHolder.getView(R.id.ivCarPic);
        // The URL is passed as returned, and R.mipmap.glide_default_bright is the extra resource
        // argument that GlideUtil takes.
        GlideUtil.loadImg(context, spotModel.getPicUrl(), imageView, R.mipmap.glide_default_bright);
    }
}
