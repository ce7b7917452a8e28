/*
 * Binds one restriction child row: city, standard and a description made from the special standard
 * and the remark. Each field shows only when its text is not empty.
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCRestrictedChildModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCRestrictedChildAdapter extends SCBaseQuickAdapter<SCRestrictedChildModel> {

    public SCRestrictedChildAdapter(Context context, List<SCRestrictedChildModel> data) {
        super(context, R.layout.sc_item_restrited_child, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCRestrictedChildModel baseResponseModel) {
        if (!StringUtils.isEmpty(baseResponseModel.getCityName())) {
            // setVisible hides with INVISIBLE, so a hidden field still takes its space in the
            // layout.
            baseViewHolder.setVisible(R.id.tvCity, true);
            baseViewHolder.setText(R.id.tvCity, baseResponseModel.getCityName());
        } else
            baseViewHolder.setVisible(R.id.tvCity, false);

        if (!StringUtils.isEmpty(baseResponseModel.getStandard())) {
            baseViewHolder.setVisible(R.id.tvStandard, true);
            baseViewHolder.setText(R.id.tvStandard, baseResponseModel.getStandard());
        } else
            baseViewHolder.setVisible(R.id.tvStandard, false);

        // Passes the special standard, a two-space separator and the remark to
        // StringUtils.addString, and the result fills the description field.
        String special = StringUtils.addString(baseResponseModel.getSpecialStandard(), "  ", baseResponseModel.getRemark());

        if (!StringUtils.isEmpty(special)) {
            baseViewHolder.setVisible(R.id.tvDescription, true);
            baseViewHolder.setText(R.id.tvDescription, special);
        } else
            baseViewHolder.setVisible(R.id.tvDescription, false);


    }
}
