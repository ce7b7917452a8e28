/*
 * Fills each car row of sc_item_source_list from an SCSCModel. It chooses a logo or a status line
 * by car type, loads the main picture, styles the amount inside a wholesale price label, and takes
 * brand and species from the car name. Every path through convert sets each view it touches, which
 * matters because rows are recycled. The context goes to the base SCBaseQuickAdapter and is also
 * kept here for image loading and text styling.
 */
package com.fenrolia.sc.ui.source.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSCModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCSCCarListAdapter extends SCBaseQuickAdapter<SCSCModel> {
    private Context context;

    public SCSCCarListAdapter(Context context, List<SCSCModel> dataList) {
        super(context, R.layout.sc_item_source_list, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SCSCModel cscModel) {
        // getCarType must not be null, since longValue is called on it. Type 1 shows the logo and
        // hides the status; type 2 shows the status line instead; any other value gets the same
        // views as type 1.
        if (1L == cscModel.getCarType().longValue()) {
            viewHolder.setVisible(R.id.ivNewCarLogo, true);
            viewHolder.setVisible(R.id.tvCarStatus, false);
        } else if (2L == cscModel.getCarType().longValue()) {
            // Set visible here, then hidden again below when both date and mileage are null; the
            // later call wins.
            viewHolder.setVisible(R.id.tvCarStatus, true);
            viewHolder.setVisible(R.id.ivNewCarLogo, false);
            String registerDate = cscModel.getRegisterDate();
            Long mileage = cscModel.getMileage();
            if (registerDate == null && mileage == null) {
                viewHolder.setVisible(R.id.tvCarStatus, false);
            } else {
                viewHolder.setVisible(R.id.tvCarStatus, true);
                // Three cases: mileage alone gives the formatted mileage, a date alone gives the
                // year-month text, and both give the date then the mileage joined by " | ".
                viewHolder.setText(R.id.tvCarStatus,
                        registerDate == null && mileage != null ?
                                NumberUtils.formatWanKmAmount(cscModel.getMileage())
                                : registerDate != null && mileage == null ? StringUtils.modifyYearMonth(cscModel.getRegisterDate()) : StringUtils.modifyYearMonth(cscModel.getRegisterDate()) + " | " + NumberUtils.formatWanKmAmount(cscModel.getMileage()));
            }
        } else {
            viewHolder.setVisible(R.id.ivNewCarLogo, true);
            viewHolder.setVisible(R.id.tvCarStatus, false);
        }
        // A null main picture becomes an empty string, so GlideUtil never receives null from this
        // row.
        String mainPic = cscModel.getMainPic() != null ? cscModel.getMainPic() : "";
        ImageView ivCarPic = viewHolder.getView(R.id.ivCarPic);
        GlideUtil.loadImg(context, mainPic, ivCarPic, R.mipmap.glide_default_list_left);
        // The formatted amount is computed once and used twice: it is appended after a fixed label
        // prefix, then passed again as the part to style, with 14 and the text_red color as the
        // style arguments.
        String wholesalePrice = NumberUtils.formatWanYuanAmount(cscModel.getWholesalePrice());
        viewHolder.setText(R.id.tvCarPrice, StringUtils.modifyTypefaceFonts(
                context, "\u6279\u552e\u4ef7 "
                        + wholesalePrice,
                wholesalePrice, 14, ResourceUtils
                        .getColor(context, R.color.text_red)));
        String carNameString = cscModel.getCarName();
        // The car name is stored as '#'-separated parts: brand at index 1, species at index 2
        String[] carNames = carNameString.split("#", -1);
        // Only a three-part name sets brand and species. Any other count clears both views,
        // so a recycled row shows no text from an earlier item. carName must not be
        // null, or split throws.
        if (carNames.length == 3) {
            viewHolder.setText(R.id.tvCarBrandName, carNames[1]);
            viewHolder.setText(R.id.tvCarSpeciesName, carNames[2]);
        } else {
            viewHolder.setText(R.id.tvCarBrandName, "");
            viewHolder.setText(R.id.tvCarSpeciesName, "");
        }

    }
}
