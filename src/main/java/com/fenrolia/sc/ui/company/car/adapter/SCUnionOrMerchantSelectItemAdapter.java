/*
 * Binds each union to the shared union-expandable row: name and logo, a hidden expand arrow, a
 * check state from the model's select flag, and a go-to-merchant arrow. A tap on that arrow hands
 * the union to the InnerListener. The listener field is read at tap time, so setInnerListener may
 * be called after rows are bound.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

/**
 *   多联盟选择列表
 */
public class SCUnionOrMerchantSelectItemAdapter extends SCBaseQuickAdapter<SCUnionMoreResponse> {

    private Context context;
    private InnerListener listener;

    public SCUnionOrMerchantSelectItemAdapter(Context context, List<SCUnionMoreResponse> dataList) {
        super(context, R.layout.sc_item_union_expandable, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCUnionMoreResponse unionModel) {
        ImageView ivUnionSelect;
        helper.setText(R.id.tvUnionName, unionModel.getUnionName());
        GlideUtil.loadImg(context, unionModel.getUnionLogo(), (ImageView) helper.getView(R.id.ivUnionLogo), R.mipmap.pic_default_union_logo);
        ImageView ivToMerchant = helper.getView(R.id.iv_to_merchant);
        helper.setVisible(R.id.ivExpand, false);
        // Each bind replaces the click listener, so a recycled row always reports the union it
        // currently shows.
        ivToMerchant.setOnClickListener(v -> listener.changeSelectMerchant(unionModel));
        ivUnionSelect = helper.getView(R.id.ivUnionSelect);
        // Selection mirrors the model's isSelect on every bind, so refreshing after a change
        // updates the check image.
        ivUnionSelect .setSelected(unionModel.isSelect());
    }

    public void setInnerListener(InnerListener mListener) {
        this.listener = mListener;
    }

    public interface InnerListener {
        void changeSelectMerchant(SCUnionMoreResponse unionModel);
    }
}
