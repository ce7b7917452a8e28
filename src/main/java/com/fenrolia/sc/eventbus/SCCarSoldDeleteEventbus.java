/*
 * Holds a single delete index, set in the constructor and returned by getDeleteIndex.
 */
package com.fenrolia.sc.eventbus;

public class SCCarSoldDeleteEventbus {
    private int deleteIndex;

    public SCCarSoldDeleteEventbus(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }
}
