/*
 * Holds a nested enum whose single constant serves as one shared instance.
 */
package com.fenrolia.sc;

public class Singleton {

    public enum SingletonEnum{
        SINGLETON_ENUM;
    }

}
