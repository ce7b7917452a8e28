/*
 * Lists preparation items with name, description and cost, optionally with a delete control on
 * each row. Whether that control shows is fixed at construction through isDelete, and tapping it
 * hands the row's item to the listener registered with setCallbackListener.
 */
package com.fenrolia.sc.ui.prepare.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPrepareItemModel;

import java.util.List;

public class SCPrepareItemAdapter extends BaseQuickAdapter<SCPrepareItemModel> {
    private Context context;
    private boolean isDelete;

    /**
     * Must be registered before a delete control is tapped, since onClick calls it directly.
     */
    public CallbackListener callListener;

    public interface CallbackListener {
        void delete(SCPrepareItemModel model);
    }

    public SCPrepareItemAdapter(Context context, List<SCPrepareItemModel> data, boolean isDelete) {
        super(R.layout.sc_item_prepare_item_list, data);
        this.context = context;
        this.isDelete = isDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SCPrepareItemModel item) {
        helper.setText(R.id.tvName, item.getItemName());
        helper.setText(R.id.tvDescription, item.getItemContent());
        helper.setText(R.id.tvPrice, "￥ " + item.getItemCost() + "元");
        helper.setVisible(R.id.delete, isDelete);
        // The click listener is replaced on each bind, so a recycled row always reports the item
        // it shows now.
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.delete(item);
            }
        });
    }

    public void setCallbackListener(CallbackListener listener) {
        callListener = listener;
    }

}
