/*
 * Holds one int delete index, set in the constructor and returned by getDeleteIndex.
 */
package com.fenrolia.sc.eventbus;

//删除员工
public class SCEmployeeDeleteEventbus {
    private int deleteIndex;

    public SCEmployeeDeleteEventbus(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    public int getDeleteIndex() {
        return deleteIndex;
    }
}
