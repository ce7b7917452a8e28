/*
 * Backs a draggable photo grid in which a list of image URLs appears as picture cells, followed by
 * one camera cell when showCamera is on and the list holds fewer than the maximum. getCount,
 * getItem and getItemViewType apply the same rule for that trailing cell. getView inflates the
 * matching layout and loads each URL through Glide. reorderItems and setHideItem serve the drag
 * grid: the first moves URLs within the shared list, and the second hides one position.
 */
package com.fenrolia.sc.ui.maintenance.upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrolia.sc.R;
import com.fenrolia.sc.views.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class SCCarEditUploadPicAdapter extends BaseAdapter implements DragGridBaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<String> listUrls;
    /**
     * -1 hides no cell; any other value makes getView render that position invisible.
     */
    private int mHidePosition = -1;
    private boolean showCamera = true;
    /**
     * The constructor overwrites this with maxImg, and getCount compares the URL count to it with
     * ==.
     */
    public int MAXSIZE = 16;
    public static final int TYPE_CAMERA = 0; //拍照
    public static final int TYPE_NORMAL = 1; //图片
    deleteCallBackListener listener;

    /**
     * 删除回调接口
     */
    public interface deleteCallBackListener {
        public void delete(int position);
    }

    /**
     * A null list is replaced by an empty one. A non-null list is kept by reference, so
     * reorderItems rearranges the caller's own list.
     */
    public SCCarEditUploadPicAdapter(Context context, ArrayList<String> listUrls, int maxImg, boolean showCamera) {
        if (listUrls == null) {
            listUrls = new ArrayList<>();
        }
        this.showCamera = showCamera;
        this.listUrls = listUrls;
        mContext = context;
        this.MAXSIZE = maxImg; //传进来的最大张数
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Example with MAXSIZE 16: 5 URLs with showCamera give 6 cells, the last being the camera. 16
     * URLs give exactly 16 picture cells. Without the camera, 5 URLs give 5 cells.
     */
    @Override
    public int getCount() {
        //当当前传进来的url类表与最大值相等的时候，显示数量为最大值的数量
        if (listUrls.size() == MAXSIZE) {
            return MAXSIZE;
        } else {
            return (showCamera) ? listUrls.size() + 1 : listUrls.size();
        }
    }

    @Override
    public String getItem(int i) {
        // Returns null for the camera cell, so callers must handle a null item; every other
        // position indexes straight into the URL list.
        if (showCamera && listUrls.size() < MAXSIZE && i == getCount() - 1) {
            return null;   //显示拍照时最后一项为拍照按钮，返回null
        } else
            return listUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        //同理getCount()方法。传进来的数据最大时候显示的是张数相等的图片
        int showType = TYPE_NORMAL;

        // A full list never gets a camera cell, so every position is a picture.
        if (listUrls.size() == MAXSIZE) {
            showType = TYPE_NORMAL;

        } else if (showCamera && position == getCount() - 1) {   //当设置显示拍照按钮showCamera为true，并且是最后一个item时候，显示类型是拍照
            showType = TYPE_CAMERA;

        }

        return showType;
    }


    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // With showCamera on, the last position is refused as source or target even when the list
        // is full and that cell is a picture.
        if (showCamera && (oldPosition == getCount() - 1 || newPosition == getCount() - 1)) { //最后一个不给拖动
            return;
        }
        String temp = listUrls.get(oldPosition);
        // Moves the URL by adjacent swaps, shifting the URLs between by one place: [A,B,C,D] moved
        // from 0 to 2 becomes [B,C,A,D], and from 2 to 0 becomes [C,A,B,D].
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(listUrls, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(listUrls, i, i - 1);
            }
        }
        listUrls.set(newPosition, temp);
    }

    @Override
    public void removeItem(int reletivePosition) {
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        // Redrawing the grid is what lets getView apply the new hidden position.
        notifyDataSetChanged();
    }


    public deleteCallBackListener getListener() {
        return listener;
    }

    public void setListener(deleteCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // A fresh camera layout is inflated on each call and its tag is cleared.
            convertView = inflater.inflate(R.layout.sc_item_upload_picture_car_add_grid, parent, false);
            convertView.setTag(null);
        } else if (viewType == TYPE_NORMAL) {
            // Both branches inflate a new view, so convertView is never reused and a cell that was
            // hidden earlier cannot carry its invisibility over.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sc_item_upload_picture_grid, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.sc_item_upload_picture_grid, parent, false);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
            TextView tvCover = (TextView) convertView.findViewById(R.id.tvMainPic);
            RelativeLayout rl_close = (RelativeLayout) convertView.findViewById(R.id.rl_close);
            String url = listUrls.get(position);
            tvCover.setVisibility(View.GONE);
            // The delete button is visible only when the camera cell is enabled.
            if (!showCamera) {  //不显示拍照时隐藏删除icon
                rl_close.setVisibility(View.GONE);
            } else {
                rl_close.setVisibility(View.VISIBLE);
            }
            rl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the cell position, which equals the URL index. It is
                    // called without a null check, so setListener must run before any delete
                    // button can be tapped.
                    listener.delete(position);
                }
            });
            // Loads the URL centre-cropped, shows the default error image while loading and on
            // failure, and caches the transformed result on disk.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }
        // Applies to both cell types and compares the adapter position with the value stored by
        // setHideItem.
        if (position == mHidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
