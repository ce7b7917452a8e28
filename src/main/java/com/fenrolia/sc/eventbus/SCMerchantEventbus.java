/*
 * Holds one keyword string, passed to the constructor and returned by getKeyword.
 */
package com.fenrolia.sc.eventbus;

public class SCMerchantEventbus {
    private String keyword ;

    public SCMerchantEventbus(String keyword){
        this.keyword = keyword ;
    }

    public String getKeyword() {
        return keyword;
    }
}
