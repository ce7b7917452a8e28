/*
 * Holds a single delete index, set in the constructor and returned by getDeleteIndex.
 */
package com.fenrolia.sc.eventbus;

public class SCCarDeleteEventbus {
    private int deleteIndex;

    public SCCarDeleteEventbus(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }
}
