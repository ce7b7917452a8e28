package com.fenrolia.sc.ui.brandselectbar.bean;

/**
 * An item of an indexed list: it carries the tag (the index letter) that the list groups it under.
 */
public abstract class BaseIndexTagBean {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
