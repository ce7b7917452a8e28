/*
 * Backs a RecyclerView of brands that has two row kinds. An item whose getRecommendBrands() is
 * non-null becomes a titled five-column grid of brand chips. Any other item becomes a single name
 * row, red when selected and black otherwise. getItemViewType chooses the kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it in. Clicks go to the
 * CallbackListener, which must be set before any tap. A name row reports its adapter position,
 * while a grid chip reports its index inside the recommended list.
 */
package com.fenrolia.sc.ui.brandselectbar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.select.adapter.SCCarBrandRecommendAdapter;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

/**
 * 页面左侧列表
 */

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ItemBean> mDatas;
    public CallbackListener callListener;
    /**
     * These view-type codes are returned by getItemViewType and compared in onCreateViewHolder;
     * the two must stay distinct.
     */
    private int ITEM_RECOMMEND = 1;
    private int ITEM_CONTENT = 2;
    /**
     * This is fixed by the constructor and only chooses the grid title: true gives "常用品牌" and
     * false gives "推荐品牌".
     */
    private boolean isAdd = false;

    public interface CallbackListener {
        void itemClick(int position);

        void itemRecommendClick(int index);
    }


    public BrandAdapter(Context context, List<ItemBean> mDatas,boolean isAdd) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        this.isAdd = isAdd;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == ITEM_RECOMMEND) {
            view = mInflater.inflate(R.layout.sc_item_brand_recommend_list, parent, false);
            holder = new BrandAdapter.ViewHolderRecommend(view);
        } else {
            view = mInflater.inflate(R.layout.sc_item_brand_first_list, parent, false);
            holder = new BrandAdapter.ViewHolderList(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemBean data = mDatas.get(position);
        // The holder class follows the view type, so this branch handles items that have no
        // recommended list.
        if (holder instanceof ViewHolderList) {
            ViewHolderList viewHolder = (ViewHolderList) holder;
            viewHolder.tvCity.setText(data.getName());
            if (data.isSelect()) {
                viewHolder.tvCity.setTextColor(ResourceUtils.getColor(mContext, R.color.text_red));
            } else {
                viewHolder.tvCity.setTextColor(ResourceUtils.getColor(mContext, R.color.text_black));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the row is bound, so the listener receives the
                    // index the row had at that bind.
                    callListener.itemClick(position);
                }
            });
        } else {
            // Each bind of the recommend row builds a new layout manager and a new
            // SCCarBrandRecommendAdapter, so rebinding rebuilds the grid from the current list.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
            ViewHolderRecommend holderRecommend = ((ViewHolderRecommend) holder);
            holderRecommend.rvRecommend.setLayoutManager(layoutManager);
            SCCarBrandRecommendAdapter adapter = new SCCarBrandRecommendAdapter(mContext,
                    data.getRecommendBrands());
            holderRecommend.rvRecommend.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter
                    .OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos indexes the recommended-brand list, not the outer list. For example, the
                    // third chip reports 2 whatever the row's own position is.
                    callListener.itemRecommendClick(pos);
                }
            });

            if(isAdd){
                holderRecommend.tvRecommendTitle.setText("常用品牌");
            }else{
                holderRecommend.tvRecommendTitle.setText("推荐品牌");
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null list, even an empty one, produces the grid row. Only null gives a plain name
        // row.
        if (mDatas.get(position).getRecommendBrands() != null) {
            return ITEM_RECOMMEND;
        } else {
            return ITEM_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no other callback reads mDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }


    /**
     * Holds the name TextView of a plain brand row.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        TextView tvCity;


        public ViewHolderList(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
        }


    }

    /**
     * Holds the nested grid RecyclerView and its title for the recommend row.
     */
    public static class ViewHolderRecommend extends RecyclerView.ViewHolder {
        RecyclerView rvRecommend;
        TextView tvRecommendTitle;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            rvRecommend = (RecyclerView) itemView.findViewById(R.id.rvRecommend);
            tvRecommendTitle = (TextView) itemView.findViewById(R.id.tvRecommendTitle);
        }
    }

}
