/*
 * Shows each picture URL of one evaluation in a grid cell, loading it with the default company
 * logo as placeholder; SCEvaluateAdapter creates and fills one of these for each row.
 */
package com.fenrolia.sc.ui.company.business.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCEvaluatePicAdapter extends BaseQuickAdapter<String> {
    private Context context;

    public SCEvaluatePicAdapter(Context context, List<String> data) {
        super(R.layout.sc_item_evaluate_pic_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        // The item string is the URL itself, one entry from the split picture field.
        GlideUtil.loadImg(context, item, (ImageView) viewHolder.getView(R.id.imageView), R.mipmap.pic_default_company_logo);
    }
}
