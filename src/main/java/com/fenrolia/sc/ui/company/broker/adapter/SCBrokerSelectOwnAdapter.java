/*
 * Turns a list of ItemBean into sc_item_broker_select rows and reports the position of a tapped
 * row through CallbackListener. The adapter stores the list reference it was given, so later
 * changes to that list show after a RecyclerView notify call.
 */
package com.fenrolia.sc.ui.company.broker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;

import java.util.List;

/**
 * 本公司经纪人选择列表（按商户名首字母分组），每行显示商户全称、负责人和电话，点击选定
 */
public class SCBrokerSelectOwnAdapter extends RecyclerView.Adapter<SCBrokerSelectOwnAdapter.ViewHolder> {
    private List<ItemBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Must be set through setCallbackListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    public CallbackListener callListener;

    public SCBrokerSelectOwnAdapter(Context context, List<ItemBean> data) {
        mDatas = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.sc_item_broker_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean's name, secondName and phone fill the merchant, user and phone text views, in
        // that order.
        ItemBean bean = mDatas.get(position);
        holder.tvMerchantName.setText(bean.getName());
        holder.tvUsername.setText(bean.getSecondName());
        holder.tvPhone.setText(bean.getPhone());
        // A fresh listener is set on each bind, replacing the one left from the holder's previous
        // row. It reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMerchantName;
        TextView tvUsername;
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder and then reused on every bind.
            tvMerchantName = (TextView) itemView.findViewById(R.id.tvMerchantName);
            tvUsername = (TextView) itemView.findViewById(R.id.tvUsername);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
        }
    }

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public interface CallbackListener {
        void itemClick(int position);
    }
}
