/*
 * Single callback type whose one method signals an error without any details.
 */
package com.fenrolia.sc.ui.upload;

public interface Callback {
    void onError();
}
