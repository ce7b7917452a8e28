/*
 * Holds one search keyword string, passed to the constructor and returned by getKeyword.
 */
package com.fenrolia.sc.eventbus;

public class SCCustomerSearchEventbus {
    private String keyword ;

    public SCCustomerSearchEventbus(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {

        return keyword;
    }
}
