package com.fenrolia.sc.views;

/**
 * What SCDragGridView asks of its adapter while a cell is dragged.
 */
public interface DragGridBaseAdapter {

    /**
     * Moves the item at oldPosition to newPosition, shifting the items between them.
     */
    void reorderItems(int oldPosition, int newPosition);

    /**
     * Hides the cell at hidePosition while it is dragged; -1 shows every cell again.
     */
    void setHideItem(int hidePosition);

    void removeItem(int removePosition);
}
