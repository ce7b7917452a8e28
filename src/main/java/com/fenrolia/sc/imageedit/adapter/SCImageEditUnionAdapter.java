/*
 * Binds each union model to one list row: it shows the union name and picks the name label's
 * background from the model's selection flag. A caller changes selection by updating the model and
 * refreshing the adapter.
 */
package com.fenrolia.sc.imageedit.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

public class SCImageEditUnionAdapter extends SCBaseQuickAdapter<SCUnionModel> {

    private Context context;

    public SCImageEditUnionAdapter(Context context, List<SCUnionModel> data) {
        super(context, R.layout.sc_item_image_edit_union_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCUnionModel unionModel) {
        baseViewHolder.setText(R.id.tvName, unionModel.getUnionName());
        // Both branches set a background because a reused row would otherwise keep the drawable of
        // the item it last showed.
        if (unionModel.isSelect()) {
            baseViewHolder.setBackgroundRes(R.id.tvName, R.drawable.sc_corner_yellow_solid);
        } else {
            baseViewHolder.setBackgroundRes(R.id.tvName, R.drawable.sc_corner_gray_solid_4dp);
        }
    }
}
