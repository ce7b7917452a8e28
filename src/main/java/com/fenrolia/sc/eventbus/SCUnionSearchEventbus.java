/*
 * Holds one keyword string, set once in the constructor and returned unchanged by getKeyword.
 */
package com.fenrolia.sc.eventbus;

public class SCUnionSearchEventbus {
    private String keyword ;
    public SCUnionSearchEventbus(String keyword){
        this.keyword = keyword ;
    }

    public String getKeyword() {
        return keyword;
    }
}
