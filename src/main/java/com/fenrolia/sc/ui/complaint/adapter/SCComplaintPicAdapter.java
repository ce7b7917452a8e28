/*
 * Feeds a grid of picture URLs, optionally followed by one trailing add tile while fewer than
 * MAXSIZE pictures are present. getCount, getItem and getItemViewType derive that tile the same
 * way: it is the last position, and it exists only when showCamera is set and the list is below
 * MAXSIZE. getView picks the add layout or a Glide-loaded picture cell from that type, and draws
 * the cell at mHidePosition invisible.
 */
package com.fenrolia.sc.ui.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrolia.sc.R;

import java.util.ArrayList;

public class SCComplaintPicAdapter extends BaseAdapter {
    /**
     * Position that getView draws invisible; -1 matches no position, so by default every cell
     * shows.
     */
    private int mHidePosition = -1;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean showCamera = true;
    /**
     * Overwritten by the constructor's maxSize; once the list size equals it, the add tile
     * disappears.
     */
    public int MAXSIZE = 16;
    private boolean deleteImg = false;

    public boolean isDeleteImg() {
        return deleteImg;
    }

    public void setDeleteImg(boolean deleteImg) {
        this.deleteImg = deleteImg;
    }


    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_CAMERA = 0;
    private ArrayList<String> listUrls;


    public SCComplaintPicAdapter(Context context, ArrayList<String> listUrls, int maxSize, boolean showCamera) {
        // A null list becomes an empty one so the size checks never hit null; otherwise the
        // caller's list is kept by reference, so the caller's later edits appear after
        // notifyDataSetChanged.
        if (listUrls == null)
            listUrls = new ArrayList<>();
        this.showCamera = showCamera;
        this.listUrls = listUrls;

        mContext = context;
        MAXSIZE = maxSize;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Example with MAXSIZE 16: 16 URLs give 16 cells and no add tile; 5 URLs give 6 cells with
        // showCamera and 5 without.
        if (listUrls.size() == MAXSIZE)
            return MAXSIZE;
        return showCamera ? listUrls.size() + 1 : listUrls.size();
    }

    @Override
    public String getItem(int i) {
        // Returns null for the add tile, which has no URL; every other position indexes listUrls
        // directly.
        if (showCamera) {
            if (listUrls.size() < MAXSIZE) {
                if (i == getCount() - 1) {
                    return null;
                }
            }
        }
        return listUrls.get(i);
    }

    @Override
    public int getItemViewType(int position) {
        // A full list has no add tile, so every position is a picture.
        if (listUrls.size() == MAXSIZE) {
            return TYPE_NORMAL;
        }
        if (showCamera) {
            if (position == getCount() - 1) {
                return TYPE_CAMERA;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        // The add tile is inflated fresh on each call and carries no tag.
        if (type == TYPE_CAMERA) {
            view = inflater.inflate(R.layout.sc_item_upload_picture_add_grid, viewGroup, false);
            view.setTag(null);
        } else if (type == TYPE_NORMAL) {
            // Both branches inflate a new cell, so a recycled view is never reused here.
            if (view == null) {
                view = inflater.inflate(R.layout.sc_item_upload_picture_grid, viewGroup, false);
            } else {
                view = inflater.inflate(R.layout.sc_item_upload_picture_grid, viewGroup, false);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            TextView tvMainPic = (TextView) view.findViewById(R.id.tvMainPic);
            String picUrl = listUrls.get(i);
            tvMainPic.setVisibility(View.GONE);
            // Glide loads the URL as a center-cropped bitmap and shows default_error while loading
            // and on failure; it caches the transformed result on disk.
            Glide.with(mContext)
                    .load(picUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        // Only hides the cell; nothing needs resetting to visible because every returned view is
        // freshly inflated.
        if (i == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

}
