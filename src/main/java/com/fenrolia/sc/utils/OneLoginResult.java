/*
 * Callback base class whose two result hooks do nothing until a subclass overrides them; one of
 * the hooks takes a page number.
 */
package com.fenrolia.sc.utils;

public abstract class OneLoginResult {
    public void onResult() {

    }

    public void onResult(int page) {

    }
}
