/*
 * Declares a response type with no members of its own, parameterized with Integer.
 */
package com.fenrolia.sc.model;

public class SCEmpolyeeIsAssignModel extends BaseResponseModel<Integer> {
}
