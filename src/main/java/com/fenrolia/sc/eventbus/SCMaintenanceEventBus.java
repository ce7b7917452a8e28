/*
 * Holds one keyword string, set once in the constructor and returned unchanged by getKeyword.
 */
package com.fenrolia.sc.eventbus;

/**
 * 维修类搜索查询事件
 */

public class SCMaintenanceEventBus {
    private String keyword;

    public SCMaintenanceEventBus(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
