package com.fenrolia.sc.ui.upload;

import android.support.v4.util.SparseArrayCompat;

/**
 * The row kinds of MultiItemTypeAdapterRecyclerView by view type. An item belongs to the delegate
 * whose viewtype(item) is the text of the view type it was added under.
 */
public class ItemViewDelegateManagerRecyclerView<T> {

    private SparseArrayCompat<ItemViewDelegateRecyclerView<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManagerRecyclerView<T> addDelegate(ItemViewDelegateRecyclerView<T> delegate, int viewType) {
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(T item) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            int viewType = delegates.keyAt(i);
            if (String.valueOf(viewType).equals(delegates.valueAt(i).viewtype(item))) {
                return viewType;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches item " + item);
    }

    public void convert(ViewHolderRecyclerView holder, T item, int position) {
        delegates.get(getItemViewType(item)).convert(holder, item, position);
    }

    public ItemViewDelegateRecyclerView<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}
