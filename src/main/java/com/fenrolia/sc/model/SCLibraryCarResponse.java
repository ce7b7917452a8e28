/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCLibraryCarResponse implements Serializable {

}
