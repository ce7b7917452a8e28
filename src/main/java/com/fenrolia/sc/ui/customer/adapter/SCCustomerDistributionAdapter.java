/*
 * RecyclerView adapter for a list of selectable names: each row shows an ItemBean's name, with a
 * yellow, checked style or a black, unchecked style depending on its select flag. A click reports
 * the row's position to the CallbackListener. The adapter never changes the select flags itself,
 * so the listener has to update the data and refresh the list for the check to move.
 */
package com.fenrolia.sc.ui.customer.adapter;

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

public class SCCustomerDistributionAdapter extends RecyclerView.Adapter<SCCustomerDistributionAdapter.ViewHolder> {

    /**
     * Set through setCallbackListener before any row is clicked; onClick calls it directly.
     */
    public CallbackListener callListener;
    private LayoutInflater mInflater;
    private List<ItemBean> mDatas;
    private Context mContext;

    public SCCustomerDistributionAdapter(Context context, List<ItemBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //通过layoutInflate将自定义的界面给显示出来
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.sc_item_select_customer_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // mDatas is the caller's list reference, so changes the caller makes appear once the list
        // is notified.
        ItemBean data = mDatas.get(position);

        holder.tvName.setText(data.getName());

        if (data.isSelect()) {
            holder.tvName.setTextColor(ResourceUtils.getColor(mContext, R.color.text_yellow));
            holder.ivIsSelect.setImageResource(R.drawable.icon_selector_checked_2);
        } else {
            holder.tvName.setTextColor(ResourceUtils.getColor(mContext, R.color.text_black));
            holder.ivIsSelect.setImageResource(R.drawable.icon_selector_unchecked_2);
        }

        // A new listener is set on each bind, so the position it reports is the one this row was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivIsSelect;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            ivIsSelect = (ImageView) view.findViewById(R.id.ivIsSelect);
        }
    }

    public interface CallbackListener {
        void itemClick(int position);
    }

    public void setCallbackListener(CallbackListener callback) {
        this.callListener = callback;
    }
}
