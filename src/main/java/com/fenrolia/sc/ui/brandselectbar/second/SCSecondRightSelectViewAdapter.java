/*
 * Shows a flat list of item names. Each row has a title that is red when selected and black
 * otherwise, plus an open icon. A tap on the title sends itemClick(position), and a tap on the
 * icon sends open(position), both to the listener given through setCallbackListener, which must be
 * set before any tap. The constructor writes the static isFromAddCar flag, and each ViewHolder
 * constructor reads it to decide whether to force the icon visible. Because the flag is static,
 * creating another instance changes it for holders that any instance creates afterwards.
 */
package com.fenrolia.sc.ui.brandselectbar.second;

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

public class SCSecondRightSelectViewAdapter extends RecyclerView.Adapter<SCSecondRightSelectViewAdapter
        .ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<ItemBean> mDatas;
    public CallbackListener callListener;
    /**
     * This is static because the static ViewHolder class reads it, so it is shared by all
     * instances rather than kept per adapter.
     */
    public static boolean isFromAddCar = false;

    public interface CallbackListener {
        void itemClick(int position);

        void open(int position);
    }

    public SCSecondRightSelectViewAdapter(Context context, List<ItemBean> mDatas, boolean isFromAddCar) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        // This overwrites the shared flag. Holders that already exist keep the icon visibility
        // they were given when created.
        SCSecondRightSelectViewAdapter.isFromAddCar = isFromAddCar;
    }



    @Override
    public SCSecondRightSelectViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sc_item_brand_second_list, parent, false);
        SCSecondRightSelectViewAdapter.ViewHolder holder = new SCSecondRightSelectViewAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SCSecondRightSelectViewAdapter.ViewHolder holder, final int position) {
        holder.title.setText(mDatas.get(position).getName());
        if(mDatas.get(position).isSelect()){
            holder.title.setTextColor(ResourceUtils.getColor(mContext,R.color.text_red));
        }else{
            holder.title.setTextColor(ResourceUtils.getColor(mContext,R.color.text_black));
        }
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and the icon report the same position, and the callback method tells
                // the listener which part was tapped.
                callListener.itemClick(position);
            }
        });
        holder.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.open(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Unlike BrandAdapter there is no null check here, so the list passed to the constructor
        // must not be null.
        return mDatas.size();
    }


    public void setCallbackListener(SCSecondRightSelectViewAdapter.CallbackListener callListener) {
        this.callListener = callListener;
    }





    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView ivOpen;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvName);
            ivOpen = (ImageView) itemView.findViewById(R.id.ivOpen);
            // The icon is only ever set to VISIBLE here. When the flag is true, it keeps the
            // visibility set in sc_item_brand_second_list.
            if(!isFromAddCar){
                ivOpen.setVisibility(View.VISIBLE);
            }

        }


    }
}
