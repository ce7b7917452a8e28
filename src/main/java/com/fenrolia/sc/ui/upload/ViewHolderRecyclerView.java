/*
 * Wraps one inflated row for a RecyclerView adapter and caches its child views by id, so that each
 * id is searched for at most once while it is found. createViewHolder inflates the layout and
 * hands the view to the constructor.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of MultiItemTypeAdapterRecyclerView: the row view and its child views by id.
 */
public class ViewHolderRecyclerView extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by getView and kept for the holder's life, so a recycled row skips the tree
     * search on rebinding.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;
    private Context mContext;
    private MultiItemTypeAdapterRecyclerView mAdapter;

    public ViewHolderRecyclerView(Context context, View itemView, MultiItemTypeAdapterRecyclerView adapter) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mAdapter = adapter;
    }

    public static ViewHolderRecyclerView createViewHolder(Context context, ViewGroup parent, int layoutId,
                                                          MultiItemTypeAdapterRecyclerView adapter) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolderRecyclerView(context, itemView, adapter);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id missing from the row stores null and is searched again on the next call. The cast
        // is unchecked, so a wrong T fails at the caller with a ClassCastException.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
