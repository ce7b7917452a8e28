/*
 * Single-method contract that offers a back press and gets a boolean back.
 */
package com.fenrolia.sc.ui.base;

public interface SCFragmentBackHandler
{
    boolean onBackPressed();
}
