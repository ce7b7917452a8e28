/*
 * Binds each union member merchant to the shared union-expandable row layout, showing the merchant
 * name and logo. It hides both the expand arrow and the go-to-merchant arrow, and reflects the
 * item's select flag through the selected state of the check image.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

/**
 * Title：联盟多商家选择适配器
 */
public class SCMerchantSelectItemAdapter extends SCBaseQuickAdapter<SCUnionMemberResponse> {

    private Context context;

    public SCMerchantSelectItemAdapter(Context context, List<SCUnionMemberResponse> dataList) {
        super(context, R.layout.sc_item_union_expandable, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCUnionMemberResponse t) {
        helper.setText(R.id.tvUnionName, t.getMerchantName());
        GlideUtil.loadImg(context, t.getMerchantLogoPic(), (ImageView) helper.getView(R.id.ivUnionLogo), R.mipmap.pic_default_union_logo);
        //箭头没有
        helper.setVisible(R.id.ivExpand, false);
        helper.setVisible(R.id.iv_to_merchant,false);
        //选中状态
        ImageView imageView = helper.getView(R.id.ivUnionSelect);
        // Selection is read from the model on every bind, so toggling isSelect and refreshing the
        // adapter updates the check mark.
        imageView.setSelected(t.isSelect());
    }
}
