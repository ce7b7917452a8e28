/*
 * Holds one keyword string, set once in the constructor and returned unchanged by getKeyword.
 */
package com.fenrolia.sc.eventbus;

public class SCOnSaleSearchEventbus {
    private String keyword ;
    public SCOnSaleSearchEventbus(String keyword){
        this.keyword = keyword ;
    }

    public String getKeyword() {
        return keyword;
    }
}
