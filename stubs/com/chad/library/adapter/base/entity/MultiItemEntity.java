package com.chad.library.adapter.base.entity;

/**
 * Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (library not served): a list item
 * that tells BaseMultiItemQuickAdapter which of its registered layouts it uses.
 */
public interface MultiItemEntity {

    /**
     * The type given to BaseMultiItemQuickAdapter.addItemType for this item's layout.
     */
    int getItemType();
}
