/*
 * Holds one keyword string, passed to the constructor and returned by getKeyword.
 */
package com.fenrolia.sc.eventbus;

public class SCSoldSearchEventbus {
    private String keyword ;
    public SCSoldSearchEventbus(String keyword){
        this.keyword = keyword ;
    }
    public String getKeyword() {
        return keyword;
    }
}
