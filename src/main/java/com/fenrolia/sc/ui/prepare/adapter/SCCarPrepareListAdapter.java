/*
 * Fills each row of the stock car preparation list from one car model: name, new car badge, listed
 * price, preparation cost, status tag with a finish time line, inner number and main picture. The
 * badge, price, cost and inner number views are each set in both branches of their check, because
 * recycled row views keep what the previous car set.
 */
package com.fenrolia.sc.ui.prepare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCPrepareStatusEnum;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCCarPrepareListAdapter extends SCBaseQuickAdapter<SCStockCarModel> {
    private Context context;

    public SCCarPrepareListAdapter(Context context, List<SCStockCarModel> data) {
        super(context, R.layout.sc_item_car_prepare_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCStockCarModel model) {
        // Series and species names are joined by two spaces.
        helper.setText(R.id.tvCarName, StringUtils.addString(model.getSeriesName())
                + "  " + model.getSpeciesName());

        String price = NumberUtils.formatWanYuanAmount(model.getMarkedPrice());
        // car type 1 is a new car
        if (1 == model.getCarType().intValue()) {
            helper.setVisible(R.id.ivNewCarLogo, true);
        } else {
            helper.setVisible(R.id.ivNewCarLogo, false);
        }
        // An empty formatted price leaves only the label; otherwise the price is passed again on
        // its own so the helper can restyle that part at size 14 in the red text color.
        if (StringUtils.isEmpty(price)) {
            helper.setText(R.id.tvCarPrice, "展厅标价");
        } else {
            helper.setText(R.id.tvCarPrice,
                    StringUtils.modifyTypefaceFonts(context,
                            "展厅标价 " + price, price, 14, ResourceUtils.getColor(context, R.color.text_red)));

        }

        // A null total cost shows only the label; otherwise the amount and the unit follow it,
        // e.g. 3500 gives the label, a space, 3500 and the unit.
        if (model.getPrepareTotalCost() == null) {
            helper.setText(R.id.tvPreparePrice, "整备费用");
        } else {
            helper.setText(R.id.tvPreparePrice, "整备费用 " + model.getPrepareTotalCost() + "元");
        }

        Integer status = model.getPrepareStatus();
        TextView tvPrepareStatus = helper.getView(R.id.tvPrepareStatus);
        TextView tvPrepareFinish = helper.getView(R.id.tvPrepareFinish);
        // Any non-null status gets the enum's label for its key and the same yellow text and
        // background; only the finish line differs by status.
        if (status != null) {
            tvPrepareStatus.setText(SCPrepareStatusEnum.getValueByKey(status));
            tvPrepareStatus.setTextColor(ResourceUtils.getColor(context, R.color.table_txt_yellow_alerm));
            tvPrepareStatus.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.sc_table_yellow_alerm));
            // Status 0 hides the finish line; 1 shows the predicted finish time and 2 the actual
            // finish time, each hidden when that time is null.
            switch (status) {
                case 0:
                    tvPrepareFinish.setVisibility(View.GONE);
                    break;
                case 1:
                    if (model.getPredictFinishTime() == null) {
                        tvPrepareFinish.setVisibility(View.GONE);
                    } else {
                        tvPrepareFinish.setVisibility(View.VISIBLE);
                        tvPrepareFinish.setText("预计完成时间 " + model.getPredictFinishTime());
                    }
                    break;
                case 2:
                    if (model.getFinishTime() == null) {
                        tvPrepareFinish.setVisibility(View.GONE);
                    } else {
                        tvPrepareFinish.setVisibility(View.VISIBLE);
                        tvPrepareFinish.setText("完成时间 " + model.getFinishTime());
                    }
                    break;
            }
        }

        // The inner number view is hidden for a null or empty value, so rows without one show no
        // blank tag.
        if (StringUtils.isEmpty(model.getInnerNo())) {
            helper.setVisible(R.id.tvInnerNum, false);
        } else {
            helper.setVisible(R.id.tvInnerNum, true);
            helper.setText(R.id.tvInnerNum, model.getInnerNo());
        }

        ImageView ivCarPic = helper.getView(R.id.ivCarPic);
        // The main picture value passes through StringUtils.getListCarPic before loading, with the
        // mipmap given to the loader as the default image.
        GlideUtil.loadImg(context,StringUtils.getListCarPic(model.getMainPic()),ivCarPic,R.mipmap.glide_default_list_left);
    }
}
