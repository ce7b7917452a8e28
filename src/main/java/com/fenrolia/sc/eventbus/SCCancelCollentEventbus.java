/*
 * Holds one int index, fixed at construction and returned by getIndex.
 */
package com.fenrolia.sc.eventbus;

public class SCCancelCollentEventbus {
    private int index;

    public SCCancelCollentEventbus(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
