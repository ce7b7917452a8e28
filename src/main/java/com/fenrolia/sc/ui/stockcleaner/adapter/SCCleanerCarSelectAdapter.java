/*
 * Binds one row of a selectable stock-car list: a selection marker driven by the item's select
 * flag, the series and species names, register date and mileage, a stock-age label, a thumbnail
 * and a signed badge. The stock-age label is rebuilt on each bind from the purchase date, and its
 * colors are picked from the alarm level that SCTimeUtils reports for that date.
 */
package com.fenrolia.sc.ui.stockcleaner.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.AutoLinefeedLayout;

import java.util.List;

public class SCCleanerCarSelectAdapter extends SCBaseQuickAdapter<SCStockCarModel> {
    private Context context;

    public SCCleanerCarSelectAdapter(Context context, List<SCStockCarModel> data) {
        super(context, R.layout.sc_item_cleaner_car_select_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCStockCarModel item) {
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        // The marker only mirrors item.isSelect(), so toggling a selection means changing the
        // model and rebinding the row.
        ivSelect.setSelected(item.isSelect());

        helper.setText(R.id.tvCarName, StringUtils.addString(item.getSeriesName()));

        helper.setText(R.id.tvCarSpeciesName, item.getSpeciesName());
        String registerDate = StringUtils.modifyYearMonth(item.getRegisterDate());
        String mileage = NumberUtils.formatWanKmAmount(item.getMileage());
        helper.setText(R.id.tvCarGuidePrice, StringUtils.nullToDef(registerDate) + " | " + StringUtils.nullToDef(mileage));

        AutoLinefeedLayout labelViewGroup = helper.getView(R.id.labelViewGroup);
        // The label container is reused with the row, so old labels are removed first; without
        // this, each rebind would add another label.
        labelViewGroup.removeAllViews();
        //标签
        if (item.getPurchaseDate() != null) {
            // This runs only when a purchase date is present; without one no label is added and
            // the container stays empty.
            TextView labelView = new TextView(context);
            int alermLevel = SCTimeUtils.getStockAlerm(item.getPurchaseDate());
            labelView.setText("库龄" + SCTimeUtils.getStockAge(item.getPurchaseDate()) + "天");
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            // Alarm level 0 uses the normal colors, 1 the yellow ones and any other value the red
            // ones.
            if (alermLevel == 0) {
                labelView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_normal_alerm));
                labelView.setBackgroundResource(R.drawable.sc_table_normal_alerm);
            } else if (alermLevel == 1) {
                labelView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_yellow_alerm));
                labelView.setBackgroundResource(R.drawable.sc_table_yellow_alerm);
            } else {
                labelView.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_red_alerm));
                labelView.setBackgroundResource(R.drawable.sc_table_red_alerm);
            }
            // Height 14dp and horizontal padding 4dp are converted to pixels with dip2px, while
            // the text size is given directly in dip units.
            labelView.setHeight(Util.dip2px(context, 14));
            labelView.setGravity(Gravity.CENTER);
            labelView.setPadding(Util.dip2px(context, 4), 0, Util.dip2px(context, 4), 0);
            labelViewGroup.addView(labelView);
        }

        // The size callbacks write the reported height and width into this same params object,
        // which is then set back on the container.
        final ViewGroup.LayoutParams params = labelViewGroup.getLayoutParams();
        labelViewGroup.setListener(new AutoLinefeedLayout.ViewSizeListener() {
            @Override
            public void getHeight(int height) {
                params.height = height;
            }

            @Override
            public void getWidth(int width) {
                params.width = width;
            }
        });
        labelViewGroup.setLayoutParams(params);

        ImageView ivPic = helper.getView(R.id.ivCarPic);

        GlideUtil.loadImg(context, StringUtils.getListCarPic(item.getMainPic()), ivPic, R.mipmap.glide_default_list_left);

        // isSigned is a nullable wrapper; null or any value other than 1 hides the badge, and both
        // branches set visibility because the view may still carry the last item's state.
        if (item.getIsSigned() != null && item.getIsSigned() == 1) {
            helper.setVisible(R.id.ivIsSigned, true);
        } else {
            helper.setVisible(R.id.ivIsSigned, false);
        }
    }
}
