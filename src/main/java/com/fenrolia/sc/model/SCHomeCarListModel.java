/*
 * Declares an empty type with no fields or methods.
 */
package com.fenrolia.sc.model;

public class SCHomeCarListModel {

}
