/*
 * Holds three organization strings, the start page value, the name and the slogan, with plain
 * accessors. It names itself as its BaseResponseModel type parameter, so one instance both wraps
 * and carries the data.
 */
package com.fenrolia.sc.model;

public class SCWelcomeResponse extends BaseResponseModel<SCWelcomeResponse> {
    private String unionStartPage;
    private String  unionName;
    private String unionSlogan;

    public String getUnionStartPage() {
        return unionStartPage;
    }

    public void setUnionStartPage(String unionStartPage) {
        this.unionStartPage = unionStartPage;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getUnionSlogan() {
        return unionSlogan;
    }

    public void setUnionSlogan(String unionSlogan) {
        this.unionSlogan = unionSlogan;
    }
}
