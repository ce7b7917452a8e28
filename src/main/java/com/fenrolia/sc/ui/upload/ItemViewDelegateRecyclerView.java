package com.fenrolia.sc.ui.upload;

/**
 * One kind of row of MultiItemTypeAdapterRecyclerView: its layout, how it is filled, and viewtype,
 * the type key (as text) of the items it shows.
 */
public interface ItemViewDelegateRecyclerView<T> {

    int getItemViewLayoutId();

    void convert(ViewHolderRecyclerView holder, T t, int position);

    String viewtype(T t);
}
