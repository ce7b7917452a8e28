/*
 * Backs a picture grid for choosing images to share, with one extra trailing cell of a different
 * layout after the pictures. The constructor appends a blank model to the given list, and
 * getItemViewType marks the last position as ITEM_CAMERA. For three pictures the list holds four
 * items: positions 0 to 2 bind as pictures and position 3 as the add cell. Every cell, the add
 * cell included, reports its position through the CallbackListener set with setCallbackListener.
 */
package com.fenrolia.sc.ui.multishare.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMultiShareSelectModel;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCMultiCarPicsSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_NORMAL   = 1;
    public static final int ITEM_CAMERA   = 2;
    private             Context context;
    private             List<SCMultiShareSelectModel> datas;
    private LayoutInflater mInflater;
    private Bitmap qrCodeBitmap;

    public SCMultiCarPicsSelectAdapter(Context mContext, List<SCMultiShareSelectModel> mDatas,
                                       Bitmap qrCodeBitmap) {
        this.context = mContext;
        this.datas = mDatas;
        // Adds to the caller's own list, so the caller's list also grows by one; building a second
        // adapter over the same list appends another blank item.
        datas.add(new SCMultiShareSelectModel("", false, false));
        mInflater = LayoutInflater.from(mContext);
        this.qrCodeBitmap = qrCodeBitmap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_CAMERA) {
            View view = mInflater.inflate(R.layout.sc_item_upload_picture_add_grid, parent, false);
            holder = new ViewHolderCAMERA(view);
        } else {
            View view = mInflater.inflate(R.layout.sc_item_multi_share_select_grid, parent, false);
            holder = new ViewHolderPics(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderCAMERA) {
        } else {
            String url = datas.get(position).getUrl();
            // The marker url "sccache" shows the QR bitmap passed to the constructor instead of
            // loading through GlideUtil.
            if ("sccache".equals(url)) {
                 ((ViewHolderPics) holder).image.setImageBitmap(qrCodeBitmap);
            } else {
                if (datas.get(position).isLocal()) {//如果是本地图片  走原来逻辑
                    GlideUtil.loadImg(url, ((ViewHolderPics) holder).image);
                } else {
                    // Remote pictures get the no-picture placeholder; local ones use the overload
                    // without one.
                    GlideUtil.loadImg(context, url, ((ViewHolderPics) holder).image, R.mipmap.ic_union_no_pic_default);
                }
            }
            ((ViewHolderPics) holder).ivSelect.setSelected(datas.get(position).isSelect());
        }

        // The listener is read when the click happens, so it may be set after binding; the
        // position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on getCount, which reads datas directly; the blank item appended in the
        // constructor is the one that lands in the last slot.
        return (position == getCount() - 1) ? ITEM_CAMERA : ITEM_NORMAL;
    }

    public int getCount() {
        return datas.size();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public CallbackListener callListener;

    //定义接口，暴露条目点击回调
    public interface CallbackListener {
        public void itemClick(int position);
    }

    //对外提供设置监听监听的方法
    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public static class ViewHolderPics extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView ivSelect;

        public ViewHolderPics(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
            ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
        }
    }

    public static class ViewHolderCAMERA extends RecyclerView.ViewHolder {
        ImageView iv;

        public ViewHolderCAMERA(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
