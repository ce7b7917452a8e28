/*
 * Holds a single delete index, set in the constructor and returned by getDeleteIndex.
 */
package com.fenrolia.sc.eventbus;

public class SCJobDeleteEventbus {
    private int deleteIndex;

    public SCJobDeleteEventbus(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }
}
