/*
 * Declares a single method, getTarget, that implementing beans provide.
 */
package com.fenrolia.sc.ui.brandselectbar.bean;

public interface IIndexTargetInterface {
    String getTarget();
}
