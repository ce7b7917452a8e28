/*
 * Lets the photo grid be reordered by drags that are started from code. Each move shifts the
 * matching entries of originImages and imgBeanList step by step and tells the adapter. The cell
 * whose originImages entry is "blank" gets no movement flags and refuses to be a drop target, so
 * it stays where it is.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag to reorder the photo grid. A drag starts from the grid's long press (startDrag); the add
 * cell ("blank") neither moves nor takes another cell's place. Both parallel lists move together,
 * so originList and imgsList keep matching indices.
 */
public class DragCallBack extends ItemTouchHelper.Callback {

    private Context context;
    private UploadImgsFragmentAdapter adapter;
    /**
     * Both lists are held by reference: they must be the very lists the adapter shows, and the
     * setters swap them when the grid's lists are replaced.
     */
    private ArrayList<String> originImages;
    private ArrayList<UploadImgBean> imgBeanList;

    public DragCallBack(Context context, UploadImgsFragmentAdapter adapter, ArrayList<String> originImages,
                        ArrayList<UploadImgBean> imgBeanList) {
        this.context = context;
        this.adapter = adapter;
        this.originImages = originImages;
        this.imgBeanList = imgBeanList;
    }

    public void setOriginImages(ArrayList<String> originImages) {
        this.originImages = originImages;
    }

    public void setImgBeanList(ArrayList<UploadImgBean> imgBeanList) {
        this.imgBeanList = imgBeanList;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isBlank(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (isBlank(toPosition)) {
            return false;
        }
        if (fromPosition < toPosition) {
            // Adjacent swaps carry the dragged entry to toPosition and shift the entries in
            // between by one. For example, moving from 0 to 3 swaps 0-1, then 1-2, then 2-3, which
            // is the same order notifyItemMoved shows.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(originImages, i, i + 1);
                Collections.swap(imgBeanList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(originImages, i, i - 1);
                Collections.swap(imgBeanList, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Never called, since the swipe flags are always 0.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Drags start only through startDrag from the grid's long press.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    private boolean isBlank(int position) {
        // Positions outside the list, such as -1 for a holder that is no longer in the adapter,
        // count as not blank.
        return position >= 0 && position < originImages.size() && "blank".equals(originImages.get(position));
    }
}
