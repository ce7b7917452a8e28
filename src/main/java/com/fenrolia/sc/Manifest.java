/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.fenrolia.sc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenrolia.sc.permission.JPUSH_MESSAGE";
  }
}
