/*
 * Marks a method with an int value, kept at runtime so reflection can read it.
 */
package com.fenrolia.sc.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnMPermissionDenied {

    int value();

}
