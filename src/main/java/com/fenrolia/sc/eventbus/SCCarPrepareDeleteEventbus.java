/*
 * Holds one int delete index, fixed at construction and read back through getDeleteIndex.
 */
package com.fenrolia.sc.eventbus;

public class SCCarPrepareDeleteEventbus {
    /**
     * 删除index
     */
    private int deleteIndex;

    public SCCarPrepareDeleteEventbus(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }
}
