/*
 * Adapter for a RecyclerView that picks each item's layout and binding through a delegate manager
 * keyed by view type. getItemViewType asks the manager for the type of an item, onCreateViewHolder
 * turns that type into a layout and holder, and onBindViewHolder hands the item to the manager to
 * fill the views. One OnItemClickListener gets clicks and long clicks from every holder. mDatas
 * keeps the list passed to the constructor, so outside changes to that list show here. Only some
 * mutators call notifyDataSetChanged; after the others, callers must call notifydata themselves.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenrolia.sc.R;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapterRecyclerView<T> extends RecyclerView.Adapter<ViewHolderRecyclerView> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    protected ItemViewDelegateManagerRecyclerView mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * Starts at -1 and is not read or changed anywhere in this adapter.
     */
    private int lastPressIndex = -1;
    public MultiItemTypeAdapterRecyclerView<T> adapter;

    public MultiItemTypeAdapterRecyclerView(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManagerRecyclerView<>();
        adapter = this;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, the base adapter's default view type is used.
        if (!useItemViewDelegateManager())
            return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position));

    }


    @Override
    public ViewHolderRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout lookup sits outside the try, so only a failure while building the holder or
        // attaching listeners falls back to the blank item layout.
        int layoutId = mItemViewDelegateManager.getItemViewDelegate(viewType).getItemViewLayoutId();
        try {
            ViewHolderRecyclerView holder = ViewHolderRecyclerView.createViewHolder(mContext, parent, layoutId,adapter);
            setListener(parent, holder, viewType);
            return holder;
        } catch (Exception e) {
            Log.e("caonima",""+e);
        }
        // Fall back to an empty item layout when the holder cannot be created
        return ViewHolderRecyclerView.createViewHolder(mContext, parent,R.layout.blankitemlayout,adapter);
    }

    protected void setListener(final ViewGroup parent, final ViewHolderRecyclerView viewHolder, int viewType) {

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not at bind time, so it matches
                    // the item's current place in the list. During layout changes it can be
                    // RecyclerView.NO_POSITION.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v,viewHolder, position);
                    // Every item is rebound after the callback, so any state the listener changed
                    // is redrawn.
                    MultiItemTypeAdapterRecyclerView.this.notifyDataSetChanged();
                }

            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    // The listener's return value decides whether the long press is consumed.
                    // Without a listener, false lets the press pass on.
                    return mOnItemClickListener.onItemLongClick(v,viewHolder, position);
                }
                return false;
            }
        });
    }

    public void convert(ViewHolderRecyclerView holder, T t) {
        // The holder's adapter position is passed on, not the position given to onBindViewHolder.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(ViewHolderRecyclerView holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * The position must lie in 0..size or the list throws. The view is not notified.
     */
    public void addData(T data, int position) {
        mDatas.add(position, data);
    }

    public void addData(T data) {
        mDatas.add(data);
    }

    public void clear() {
        mDatas.clear();
    }

    public void clearAll(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addlist(List<T> list){
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<T> list){
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addlists(List<T> list){
        mDatas.addAll(list);
    }

    /**
     * Removes the first element equal to t. Any exception from the list is ignored.
     */
    public void remove(T t){
        try{
            mDatas.remove(t);
            notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    public void notifydata(){
        try{
            notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * This int overload removes by index. An out-of-range index is ignored, and no refresh is
     * triggered.
     */
    public void remove(int s){
        try{
            mDatas.remove(s);
        }catch (Exception e){

        }
    }

    /**
     * The viewtype given here is the key that getItemViewType later returns for items this
     * delegate handles. The method returns this so calls can be chained.
     */
    public MultiItemTypeAdapterRecyclerView addItemViewDelegate(ItemViewDelegateRecyclerView<T> itemViewDelegate,int viewtype) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate,viewtype);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
