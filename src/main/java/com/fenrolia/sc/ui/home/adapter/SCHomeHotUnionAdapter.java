/*
 * Binds a hot-union grid cell: it sets the root width from the screen width, then the union name
 * and a round logo with a default image.
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionHotListResponse;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCScreenUtils;

import java.util.List;

public class SCHomeHotUnionAdapter extends BaseQuickAdapter<SCUnionHotListResponse> {

    private Context context;

    public SCHomeHotUnionAdapter(Context context, List<SCUnionHotListResponse> data) {
        super(R.layout.sc_item_union_hot_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCUnionHotListResponse model) {
        ViewGroup.LayoutParams ll = baseViewHolder.getView(R.id.llRoot).getLayoutParams();
        // Screen width minus 304dp and 20dp, split three ways with integer division; e.g. 1080px
        // at density 3 gives (1080-912-60)/3 = 36px.
        int boderWidth = (SCScreenUtils.getScreenWidth(context) - Util.dip2px(context, 304) - Util.dip2px(context, 20)) / 3;
        // Adds 76dp to that share; in the example, 36 + 228 = 264px.
        ll.width = boderWidth + Util.dip2px(context, 76);
        baseViewHolder.getView(R.id.llRoot).setLayoutParams(ll);

        baseViewHolder.setText(R.id.tvUnionName, model.getUnionName());

        GlideUtil.loadRoundImg(context, model.getUnionLogo(), (ImageView) baseViewHolder.getView(R.id.ivUnionLogo), R.mipmap.pic_default_union_logo_round);
    }
}
