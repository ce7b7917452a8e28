/*
 * Serializable pair of a display title and an account string, used as a debug login choice;
 * neither value is checked, and both stay null until set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 调试用登录账号
 */
public class SCDebugAccountModel implements Serializable {

    private String title;
    private String account;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
