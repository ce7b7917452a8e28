/*
 * Wraps the single string value of one company collection-account entry, with a getter and a
 * setter.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 公司收款账户配置的一项
 */
public class SCAccountmModel implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
