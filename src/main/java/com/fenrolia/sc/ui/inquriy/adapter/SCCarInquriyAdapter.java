/*
 * Binds each SCSCModel to one inquiry list row, filling the title, car picture, a type-dependent
 * label, wholesale price and city. The visibility checks run in a fixed order: new car, used car,
 * then batch. Later checks can override earlier ones, so a batch car's layout wins whatever its
 * car type.
 */
package com.fenrolia.sc.ui.inquriy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSCModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCCarInquriyAdapter extends SCBaseQuickAdapter<SCSCModel> {
    /**
     * Kept so convert can pass it to GlideUtil for image loading.
     */
    private Context context;

    public SCCarInquriyAdapter(Context context, List<SCSCModel> data) {
        super(context, R.layout.sc_item_inquiry_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCSCModel model) {
        // The title falls back to the car name only when both series and species are empty. If the
        // car name is empty too, the title is cleared.
        if (StringUtils.isEmpty(model.getSeriesName()) && StringUtils.isEmpty(model.getSpeciesName())) {
            if (!StringUtils.isEmpty(model.getCarName())) {
                baseViewHolder.setText(R.id.tvSeriesName, model.getCarName());
            } else {
                baseViewHolder.setText(R.id.tvSeriesName, "");
            }
        } else {
            // Series and species are joined with no separator, and a null part adds nothing
            // instead of the text "null".
            baseViewHolder.setText(R.id.tvSeriesName, (model.getSeriesName() == null ? "" : model.getSeriesName())
                    + (model.getSpeciesName() == null ? "" : model.getSpeciesName()));
        }

        GlideUtil.loadImg(context, model.getMainPic(), (ImageView) baseViewHolder.getView(R.id.ivCarPic), R.mipmap.glide_default_big_car);

        // Car type 1 shows only the new-car badge and hides mileage, stock and the picture. The
        // batch check below can still re-show the picture and stock.
        if (model.getCarType() == 1) {
            baseViewHolder.setVisible(R.id.tv_new_car, true);
            baseViewHolder.setVisible(R.id.tv_millage_and_date, false);
            baseViewHolder.setVisible(R.id.tv_remain_count, false);
            baseViewHolder.setVisible(R.id.ivCarPic, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_new_car, false);
        }

        // Car type 2 shows the register date followed by the formatted mileage.
        if (model.getCarType() == 2) {
            baseViewHolder.setVisible(R.id.tv_millage_and_date, true);
            String registerDate = StringUtils.modifyYearMonth(model.getRegisterDate());

            String mile = NumberUtils.formatWanKmAmount(model.getMileage());
            if (!StringUtils.isEmpty(mile)) {
                // The separator is added only when mileage text exists, so the label reads "date |
                // mileage", or just the date when mileage formats to empty.
                mile = " | " + mile;
            }

            baseViewHolder.setText(R.id.tv_millage_and_date, registerDate + mile);
            baseViewHolder.setVisible(R.id.tv_remain_count, false);
            baseViewHolder.setVisible(R.id.tv_new_car, false);
            baseViewHolder.setVisible(R.id.ivCarPic, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_millage_and_date, false);
        }

        // Because this runs last, a batch car always shows remaining stock and the picture and
        // hides the badge and mileage, even when car type 1 or 2 set them earlier.
        if (model.getIsBatchCar() == 1) {
            baseViewHolder.setVisible(R.id.tv_remain_count, true);
            baseViewHolder.setText(R.id.tv_remain_count, "剩余" + model.getResidueStock() + "台");
            baseViewHolder.setVisible(R.id.tv_new_car, false);
            baseViewHolder.setVisible(R.id.tv_millage_and_date, false);
            baseViewHolder.setVisible(R.id.ivCarPic, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_remain_count, false);
        }

        if (model.getIsBatchCar() == 1) {
            if (model.getWholesalePrice() != null) {
                // Integer division keeps only whole units of ten thousand before the fixed ".xx"
                // text, so a price of 125000 shows "批发价 12.xx万元".
                baseViewHolder.setText(R.id.tv_wholesale_price, "批发价 " + model.getWholesalePrice() / 10000L + ".xx万元");
            } else {
                baseViewHolder.setText(R.id.tv_wholesale_price, "");
            }
        } else {
            // Non-batch cars pass the price, possibly null, to NumberUtils for formatting.
            baseViewHolder.setText(R.id.tv_wholesale_price, "批发价 " + NumberUtils.formatWanYuanAmount(model.getWholesalePrice()));
        }

        baseViewHolder.setText(R.id.tv_location_address, model.getCarCityName());
    }
}
