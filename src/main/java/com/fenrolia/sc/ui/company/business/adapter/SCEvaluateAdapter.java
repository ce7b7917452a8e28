/*
 * Binds one evaluation per row: a reviewer header that is hidden for anonymous reviews, the
 * formatted creation date, text collapsed to three lines that expands on tap, and a three-column
 * image grid. The grid gets a fresh SCEvaluatePicAdapter on every bind, filled from the
 * comma-separated picture field, so no image list carries over between recycled rows.
 */
package com.fenrolia.sc.ui.company.business.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCEvaluateModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTextViewExpandUtil;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SCEvaluateAdapter extends SCBaseQuickAdapter<SCEvaluateModel> {
    Context context;

    public SCEvaluateAdapter(Context context, List<SCEvaluateModel> data) {
        super(context, R.layout.sc_item_evaluate_details, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, SCEvaluateModel item) {
        // An isAnonymous value of 1 replaces the logo with the default round logo and the name
        // with a fixed label, and hides the car model; any other value shows the reviewer's logo,
        // name and car.
        if (item.getIsAnonymous() == 1) {
            GlideUtil.loadImg(R.mipmap.pic_default_company_logo_round, (ImageView) viewHolder.getView(R.id.img_head));
            viewHolder.setText(R.id.tv_name, "匿名买家");
            viewHolder.setVisible(R.id.tv_car_model,false);
        } else {
            GlideUtil.loadRoundImg(context, item.getFromMerchantLogo(),
                    (ImageView) viewHolder.getView(R.id.img_head),
                    R.mipmap.pic_default_company_logo_round);
            viewHolder.setText(R.id.tv_name, item.getFromMerchantName());
            viewHolder.setVisible(R.id.tv_car_model,true);
            viewHolder.setText(R.id.tv_car_model, item.getCarName());
        }

        viewHolder.setText(R.id.tv_date, SCTimeUtils.parseYearMonthDay(item.getCreateTime()));
        final TextView tvDetail = viewHolder.getView(R.id.tv_details);

        final String content = item.getEvaluateContent();
        // The placeholder appears only when both the text and the pictures are empty; a review
        // with pictures but no text shows empty text above the grid.
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(item.getEvaluatePic())) {
            tvDetail.setText("暂无评价内容");
        } else {
            tvDetail.setText(content);

            // Collapses the text to three lines with an expand label; tapping the view lifts the
            // line limit and restores the full content.
            SCTextViewExpandUtil.toggleEllipsize(context, tvDetail, 3, content, "展开", R.color.piker_text, false);
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvDetail.setMaxLines(Integer.MAX_VALUE);
                    tvDetail.setText(content);
                }
            });
        }

        RecyclerView rvPic = viewHolder.getView(R.id.rvPic);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // A recycled row already has a layout manager, so the spacing decoration is added only on
        // its first bind and does not stack up with each reuse.
        if (rvPic.getLayoutManager() == null) {
            rvPic.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(context, R.dimen.item_space_small_margin), 3));
        }
        rvPic.setLayoutManager(layoutManager);
        SCEvaluatePicAdapter picAdapter = new SCEvaluatePicAdapter(context, new ArrayList<String>());
        rvPic.setAdapter(picAdapter);
        if (StringUtils.isEmpty(item.getEvaluatePic())) {
            rvPic.setVisibility(View.GONE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
            // The default split drops trailing empty entries, so "a,b," yields two items.
            picAdapter.setNewData(Arrays.asList(item.getEvaluatePic().split(",")));
        }
    }
}
