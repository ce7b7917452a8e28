/*
 * RecyclerView adapter for a multi-select list of ItemBean rows. Each row shows the bean's name
 * and reflects its isSelect() flag on both the check image and the name. A row click is passed by
 * position to the CallbackListener. The adapter never changes selection itself, so the listener
 * has to update the bean and notify the adapter for the row to change.
 */
package com.fenrolia.sc.ui.select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;

import java.util.List;

/**
 * 多选采购人列表：每行一个勾选框，选中状态来自 ItemBean.isSelect()，点击交给页面切换
 */
public class SCMultiplePurchaserSelectAdapter extends RecyclerView.Adapter<SCMultiplePurchaserSelectAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference, so changes to it show after the adapter is notified.
     */
    private List<ItemBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Must be set before any row is clicked, since the click handler calls it directly.
     */
    public CallbackListener callListener;

    public SCMultiplePurchaserSelectAdapter(Context context, List<ItemBean> data) {
        mDatas = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.sc_item_select_multiple_purshacer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ItemBean bean = mDatas.get(position);
        holder.tvName.setText(bean.getName());
        // The check box and the name show the selected state, as the 全选 row does.
        holder.ivIsSelect.setSelected(bean.isSelect());
        holder.tvName.setSelected(bean.isSelect());
        // Each bind sets a new listener that captures this bind's position, so the index passed to
        // itemClick is the one the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivIsSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivIsSelect = (ImageView) itemView.findViewById(R.id.ivIsSelect);
        }
    }

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public interface CallbackListener {
        void itemClick(int position);
    }
}
