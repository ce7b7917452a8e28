/*
 * Binds a grouped car-configuration list. The constructor maps the content and title item types to
 * their two row layouts. convert then fills each recycled row by its view type: content rows get a
 * name and value pair, and title rows get the main type.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarDetailConfigMultiItemModel;

import java.util.List;

public class SCCarConfigAdapter extends BaseMultiItemQuickAdapter<SCCarDetailConfigMultiItemModel> {


    public SCCarConfigAdapter(List<SCCarDetailConfigMultiItemModel> data) {
        super(data);
        addItemType(SCCarDetailConfigMultiItemModel.TYPE_CONTENT, R.layout.sc_item_car_config_content);
        addItemType(SCCarDetailConfigMultiItemModel.TYPE_TITLE, R.layout.sc_item_car_config_title);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCCarDetailConfigMultiItemModel item) {
        // The view type fixed when the row was created decides which layout's views exist, so each
        // case only touches ids from its own layout. A type that matches neither case leaves the
        // row unchanged.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                baseViewHolder.setText(R.id.tvDetailName, item.getDetailName());
                baseViewHolder.setText(R.id.tvDetailValue, item.getDetailValue());
                break;
            case 1:
                baseViewHolder.setText(R.id.tvTitleName, item.getMainType());
                break;
        }
    }
}
