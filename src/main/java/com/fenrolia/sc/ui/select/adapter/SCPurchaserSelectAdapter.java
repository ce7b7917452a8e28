/*
 * RecyclerView adapter for the purchaser list. It shows each ItemBean's name, marks the selected
 * row with ivIsSelect and yellow text, and forwards row taps by position to a CallbackListener. It
 * keeps the caller's list reference, so the fragment's flag changes show after
 * notifyDataSetChanged.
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
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

public class SCPurchaserSelectAdapter extends RecyclerView.Adapter<SCPurchaserSelectAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Must be set through setCallbackListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    public CallbackListener callListener;


    public SCPurchaserSelectAdapter(Context context, List<ItemBean> data) {
        mContext = context;
        mDatas = data;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.sc_item_select_purshacer_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemBean bean = mDatas.get(position);
        holder.tvName.setText(bean.getName());
        if (bean.isSelect()) {
            holder.tvName.setTextColor(ResourceUtils.getColor(mContext, R.color.text_yellow));
            holder.ivIsSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(ResourceUtils.getColor(mContext, R.color.text_black));
            holder.ivIsSelect.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Finds the two views once per inflated row, so binding needs no further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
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
