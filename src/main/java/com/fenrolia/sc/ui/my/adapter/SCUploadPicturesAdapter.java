/*
 * Backs a drag-to-reorder grid of car pictures with an optional camera/add cell at the end. The
 * grid has two modes: easy mode shows listUrls with no captions, and exact mode shows exactPics
 * with a caption fixed to each slot. A cell holds either an image URL or, when the string contains
 * SCUploadCarPicturesFragment.exactUploadPre, a drawable resource id written after that prefix.
 * The drag grid calls setHideItem to blank the dragged cell and reorderItems to move data as the
 * finger moves, and each setHideItem redraws the grid.
 */
package com.fenrolia.sc.ui.my.adapter;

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
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.ui.company.car.SCUploadCarPicturesFragment;
import com.fenrolia.sc.views.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Desc：拖拽上传图片
 */

public class SCUploadPicturesAdapter extends BaseAdapter implements DragGridBaseAdapter {
    /**
     * View type of the trailing add cell, which holds no picture.
     */
    public static final int TYPE_CAMERA = 0;

    public static final int TYPE_NORMAL = 1;

    private LayoutInflater inflater;

    private ArrayList<String> listUrls ;
    private ArrayList<SCCarPicsModel> exactPics ;

    /**
     * -1 means no cell is hidden; any other value makes the cell at that position invisible but
     * still take up its space.
     */
    private int mHidePosition = -1;
    private Context mContext;

    /**
     * Once listUrls reaches this size, getCount, getItemViewType and reorderItems treat the grid
     * as full with no camera cell, in either mode.
     */
    public static final int MAXSIZE = 16;

    private boolean showCamera = true;

    /**
     * Selects the backing list: listUrls when true, exactPics when false.
     */
    private boolean isEasyUpload = true;

    public SCUploadPicturesAdapter(Context context, ArrayList<String> listUrls,ArrayList<SCCarPicsModel> exactPics,boolean showCamera) {
        // A null URL list is replaced with an empty one, but exactPics is stored as given, so
        // exact mode needs a non-null list.
        this.listUrls= listUrls == null ? new ArrayList<String>():listUrls;
        this.showCamera = showCamera;
        this.mContext = context;
        this.exactPics = exactPics;

        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Example: in easy mode with the camera shown, 3 URLs give 4 cells with the camera last,
        // while 16 URLs give 16 cells and no camera.
        if(listUrls.size() == MAXSIZE){
            return MAXSIZE;
        }
        if (isEasyUpload) {
            return (showCamera ? listUrls.size() + 1 : listUrls.size());
        }
        return (showCamera ? exactPics.size() + 1 : exactPics.size());
    }

    @Override
    public String getItem(int position) {
        if (isEasyUpload) {
            // The camera cell maps to null, and every other position maps straight to the same
            // index in the active list.
            if(showCamera && listUrls.size() < MAXSIZE && position == getCount() - 1){
                return null;
            }
            return listUrls.get(position);
        }
        if(showCamera && exactPics.size() < MAXSIZE && position == getCount() - 1){
            return null;
        }
        return exactPics.get(position).getPicUrl();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if(listUrls.size() == MAXSIZE){
            return TYPE_NORMAL;
        }else if(showCamera && position == getCount() - 1){
            return TYPE_CAMERA;
        }
        return TYPE_NORMAL;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // The camera cell is always inflated fresh and its tag cleared, so a recycled picture view
        // is never used for it; only exact mode shows the "其它" caption on it.
        if(type == TYPE_CAMERA){
            convertView = inflater.inflate(R.layout.sc_item_upload_picture_add_grid, parent,false);
            convertView.setTag(null);

            TextView tvPicDesc = (TextView) convertView.findViewById(R.id.tvPicDesc);

            if (isEasyUpload) {
                tvPicDesc.setVisibility(View.GONE);
            } else {
                tvPicDesc.setVisibility(View.VISIBLE);
                tvPicDesc.setText("其它");
            }
        }else if(type == TYPE_NORMAL){
            if(convertView == null){
                convertView = inflater.inflate(R.layout.sc_item_upload_picture_grid, parent, false);
            }else{
                convertView = inflater.inflate(R.layout.sc_item_upload_picture_grid, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
            TextView tvMainPic = (TextView) convertView.findViewById(R.id.tvMainPic);
            TextView tvPicDesc = (TextView) convertView.findViewById(R.id.tvPicDesc);


            // The main-picture badge shows only on the first cell, and in exact mode only when
            // that first entry is a real picture rather than a prefixed drawable id.
            if (position == 0 && (isEasyUpload || !exactPics.get(0).getPicUrl().contains(SCUploadCarPicturesFragment.exactUploadPre))) {
                tvMainPic.setVisibility(View.VISIBLE);
            } else {
                tvMainPic.setVisibility(View.GONE);
            }

            String imgstr;

            if (isEasyUpload) {
                imgstr = listUrls.get(position);
                tvPicDesc.setVisibility(View.GONE);
            } else {
                imgstr = exactPics.get(position).getPicUrl();
                tvPicDesc.setVisibility(View.VISIBLE);
                // In exact mode the caption depends only on the slot, not on the picture, so slots
                // 0 to 8 have fixed angle names and every later slot reads "其它"; after a drag the
                // captions stay put while the pictures move.
                switch (position) {
                    case 0:
                        tvPicDesc.setText("左前45°");
                        break;
                    case 1:
                        tvPicDesc.setText("正面照");
                        break;
                    case 2:
                        tvPicDesc.setText("侧面照");
                        break;
                    case 3:
                        tvPicDesc.setText("右后45°");
                        break;
                    case 4:
                        tvPicDesc.setText("车尾照");
                        break;
                    case 5:
                        tvPicDesc.setText("驾驶舱");
                        break;
                    case 6:
                        tvPicDesc.setText("副驾驶");
                        break;
                    case 7:
                        tvPicDesc.setText("中控台");
                        break;
                    case 8:
                        tvPicDesc.setText("后排空间");
                        break;
                    default:
                        tvPicDesc.setText("其它");
                }
            }

            // A value of 0 means a URL. Otherwise the text after the prefix's length is parsed as
            // an int and loaded as a drawable resource; a suffix that isn't a number throws
            // NumberFormatException.
            int drawableId = 0;
            if (imgstr.contains(SCUploadCarPicturesFragment.exactUploadPre)){
                drawableId = Integer.parseInt(imgstr.substring(SCUploadCarPicturesFragment.exactUploadPre.length()));
            }

            if (drawableId == 0){
                Glide.with(mContext)
                        .load(imgstr)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.default_error)
                        .error(R.mipmap.default_error)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageView);
            }else {
                Glide.with(mContext)
                        .load(drawableId)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.default_error)
                        .error(R.mipmap.default_error)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageView);
            }

        }
        // This runs for both view types, so the cell being dragged shows as a blank gap until
        // setHideItem moves the gap.
        if(position == mHidePosition){
            // 正在拖动的item隐藏
            convertView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // With the camera shown, any move from or to the last cell is ignored. When 16 pictures
        // fill the grid there is no camera cell, so the last picture can move.
        if(showCamera && listUrls.size() != MAXSIZE && (oldPosition == getCount() - 1 || newPosition == getCount() - 1)){
            return;
        }
        // Adjacent swaps carry the moved item to newPosition and shift the items between up by
        // one. Example: moving 1 to 3 swaps 1↔2 and then 2↔3, so [a,b,c,d] becomes [a,c,d,b].
        if (isEasyUpload) {
            String temp = listUrls.get(oldPosition);
            if(oldPosition < newPosition){
                for(int i=oldPosition;i<newPosition;i++){
                    Collections.swap(listUrls, i, i+1);
                }
            }else if(oldPosition > newPosition){
                for(int i=oldPosition;i>newPosition;i--){
                    Collections.swap(listUrls, i, i-1);
                }
            }
            this.listUrls.set(newPosition, temp);
        } else {
            SCCarPicsModel temp = exactPics.get(oldPosition);
            if(oldPosition < newPosition){
                for(int i=oldPosition;i<newPosition;i++){
                    Collections.swap(exactPics, i, i+1);
                }
            }else if(oldPosition > newPosition){
                for(int i=oldPosition;i>newPosition;i--){
                    Collections.swap(exactPics, i, i-1);
                }
            }
            this.exactPics.set(newPosition, temp);
        }
    }

    @Override
    public void setHideItem(int hidePosition) {
        // Redraws every cell, so the previously hidden cell becomes visible again and the new
        // position is blanked.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int removePosition) {

    }

    /**
     * The grid is not refreshed here, so the new mode shows up only on the next
     * notifyDataSetChanged or setHideItem.
     */
    public void setUploadType(boolean isEasy) {
        this.isEasyUpload = isEasy;
    }
}
