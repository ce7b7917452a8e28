/*
 * Binds a union selection row: shows the union name and reflects SCUnionModel.isSelect() in both
 * the icon's selected state and the row background (backgroundColor when chosen, white otherwise).
 * Both cases are set on every bind, so a reused row never keeps another row's selection look.
 */
package com.fenrolia.sc.ui.buying.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

/**
 * 贸易联盟筛选
 */
public class SCSubRangeSelectAdapter extends SCBaseQuickAdapter<SCUnionModel> {

    private Context context;

    public SCSubRangeSelectAdapter(Context context, List<SCUnionModel> list) {
        super(context, R.layout.sc_item_union_select, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCUnionModel scUnionModel) {
        baseViewHolder.setText(R.id.tvName, scUnionModel.getUnionName());
        ImageView ivSelect = baseViewHolder.getView(R.id.ivSelect);
        ivSelect.setSelected(scUnionModel.isSelect());
        if (scUnionModel.isSelect()){
            baseViewHolder.setBackgroundRes(R.id.rlRoot, R.color.backgroundColor);
        }else {
            baseViewHolder.setBackgroundRes(R.id.rlRoot, R.color.white);
        }
    }
}
