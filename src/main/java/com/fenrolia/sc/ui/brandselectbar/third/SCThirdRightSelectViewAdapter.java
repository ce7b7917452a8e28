/*
 * Lists the model rows of the third selection level by name and reports a tapped row's position to
 * callListener. Each row is red when its ItemBean's isSelect is set and black otherwise. Colors
 * are read at bind time, so changing isSelect on the shared list shows only after the adapter is
 * notified and rebinds.
 */
package com.fenrolia.sc.ui.brandselectbar.third;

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

/**
 * 车型选择器第三级（车型）列表，点击一行选定车型
 */
public class SCThirdRightSelectViewAdapter extends RecyclerView.Adapter<SCThirdRightSelectViewAdapter
        .ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The caller's List itself; its size is the item count.
     */
    private List<ItemBean> mDatas;
    /**
     * Set through setCallbackListener before rows can be tapped; onClick calls it with no null
     * check.
     */
    public CallbackListener callListener;

    public interface CallbackListener {
        void itemClick(int position);
    }

    public SCThirdRightSelectViewAdapter(Context context, List<ItemBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SCThirdRightSelectViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sc_item_brand_third_list, parent, false);
        return new SCThirdRightSelectViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SCThirdRightSelectViewAdapter.ViewHolder holder, final int position) {
        holder.title.setText(mDatas.get(position).getName());
        // Both branches set a color, so a recycled holder never keeps the previous row's red.
        if (mDatas.get(position).isSelect()) {
            holder.title.setTextColor(ResourceUtils.getColor(mContext, R.color.text_red));
        } else {
            holder.title.setTextColor(ResourceUtils.getColor(mContext, R.color.text_black));
        }
        // A new listener is made on each bind and captures the position of that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setCallbackListener(SCThirdRightSelectViewAdapter.CallbackListener callListener) {
        this.callListener = callListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up R.id.tvName in sc_item_brand_third_list; if the id is absent, title is null
            // and onBindViewHolder throws.
            title = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
