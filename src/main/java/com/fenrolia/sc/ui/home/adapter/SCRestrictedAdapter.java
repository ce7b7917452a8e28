/*
 * Two-level list adapter: each row shows a province name over a nested RecyclerView of its
 * children. The row's expand flag decides whether the nested list shows and which text color is
 * used. Row taps go to callListener, which the owning screen uses to toggle rows or load children.
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

public class SCRestrictedAdapter extends RecyclerView.Adapter<SCRestrictedAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemBean> mDatas;
    private LayoutInflater mInflater;

    public SCRestrictedAdapter(Context context, List<ItemBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public SCRestrictedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.sc_item_restrited_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ItemBean itemBean = mDatas.get(position);
        holder.tvProvince.setText(itemBean.getName());

        // A new child adapter is made on every bind from the row's child list, which may still be
        // null before loading; it is shown only when the row is expanded.
        SCRestrictedChildAdapter adapter = new SCRestrictedChildAdapter(mContext, mDatas.get(position).getChildList());
        holder.rvChild.setAdapter(adapter);

        // Both branches set visibility and color because holders are reused across rows.
        if (itemBean.isExpand()) {
            holder.rvChild.setVisibility(View.VISIBLE);
            holder.tvProvince.setTextColor(ResourceUtils.getColor(mContext, R.color.text_orange));
        } else {
            holder.rvChild.setVisibility(View.GONE);
            holder.tvProvince.setTextColor(ResourceUtils.getColor(mContext, R.color.text_black));
        }

        // Passes the position given at bind time; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callListener != null)
                    callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the name view and nested list once per inflated row so binds can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProvince;
        RecyclerView rvChild;

        public ViewHolder(View itemView) {
            super(itemView);
            tvProvince = ((TextView) itemView.findViewById(R.id.tvProvince));
            rvChild = ((RecyclerView) itemView.findViewById(R.id.rvChild));
        }
    }

    public interface CallbackListener {
        void itemClick(int position);
    }

    public CallbackListener callListener;

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

}
