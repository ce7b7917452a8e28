/*
 * Binds unions into grid cells, each showing the union's name and logo, with a check mark whose
 * selected state follows the response's `isSelect`. The logo is loaded through `GlideUtil`, which
 * falls back to the default union logo.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

/**
 * @describe 选择联盟适配器
 */
public class SCUnionGridSelectAdapter extends BaseQuickAdapter<SCUnionMoreResponse> {

    private Context context;

    public SCUnionGridSelectAdapter(Context context, List<SCUnionMoreResponse> data) {
        super(R.layout.sc_item_union_select_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCUnionMoreResponse scUnionRespons) {
        // The selector drawable is set as the background so that the `setSelected` call below
        // switches the check image.
        baseViewHolder.setBackgroundRes(R.id.ivChecked, R.drawable.sc_selector_union_item);
        baseViewHolder.getView(R.id.ivChecked).setSelected(scUnionRespons.isSelect());
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivCompanyLogo);
        GlideUtil.loadImg(context, scUnionRespons.getUnionLogo(), imageView, R.mipmap.pic_default_union_logo);
        baseViewHolder.setText(R.id.tvUnionName, scUnionRespons.getUnionName());
    }
}
