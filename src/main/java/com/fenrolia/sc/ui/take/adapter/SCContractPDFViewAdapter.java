/*
 * Binds each string in the list to a row of the contract picture layout, loading it with Glide as
 * a bitmap into the row's ImageView.
 */
package com.fenrolia.sc.ui.take.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;

import java.util.List;

public class SCContractPDFViewAdapter extends BaseQuickAdapter<String> {

    private Context context;

    public SCContractPDFViewAdapter(Context context, List<String> data) {
        super(R.layout.sc_item_contract_pic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = (ImageView) helper.getView(R.id.ivPic);

        // fitCenter scales the whole image to fit inside the view, and the RESULT disk cache keeps
        // the transformed bitmap so a row that is shown again does not decode the image again.
        Glide.with(context)
                .load(item)
                .asBitmap()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }
}
