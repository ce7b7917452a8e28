/*
 * Renders each ItemBean as one row showing its name, for both the province and the city column.
 */
package com.fenrolia.sc.ui.area.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

/**
 * 省份列表
 */
public class SCProvinceAdapter extends BaseQuickAdapter<ItemBean> {

    public SCProvinceAdapter(List<ItemBean> data) {
        super(R.layout.sc_item_brand_first_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemBean item) {
        holder.setText(R.id.tvCity, item.getName());
        // Both branches set a colour because rows are recycled, and a reused row would otherwise
        // keep the yellow of an earlier selected item.
        if (item.isSelect()){
            holder.setTextColor(R.id.tvCity, ResourceUtils.getColor(mContext, R.color.text_yellow));
        }else {
            holder.setTextColor(R.id.tvCity, ResourceUtils.getColor(mContext, R.color.text_black));
        }
    }

}
