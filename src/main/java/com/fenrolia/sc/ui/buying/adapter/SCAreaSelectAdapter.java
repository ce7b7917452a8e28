/*
 * Binds each ItemBean's name into one text row of a quick-adapter list and colours it by the
 * bean's isSelect flag. Changing that flag and refreshing the adapter is what restyles a row.
 */
package com.fenrolia.sc.ui.buying.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

public class SCAreaSelectAdapter extends BaseQuickAdapter<ItemBean> {

    public SCAreaSelectAdapter(List<ItemBean> data) {
        super(R.layout.sc_item_brand_first_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean model) {
        baseViewHolder.setText(R.id.tvCity, model.getName());

        // Both branches set a colour because a recycled row would otherwise keep the previous
        // item's colour. Selected rows are yellow and unselected rows are black.
        if(model.isSelect()){
            baseViewHolder.setTextColor(R.id.tvCity,ResourceUtils.getColor(mContext, R.color.text_yellow));
        }else{
            baseViewHolder.setTextColor(R.id.tvCity,ResourceUtils.getColor(mContext, R.color.text_black));
        }
    }
}
