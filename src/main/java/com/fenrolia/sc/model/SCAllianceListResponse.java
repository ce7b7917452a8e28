/*
 * Response type whose payload parameter is a list of alliance models; it adds no members of its
 * own.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCAllianceListResponse extends BaseResponseModel<List<SCAllianceModel>> {

}
