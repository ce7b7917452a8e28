/*
 * Response type that parameterizes BaseResponseModel with a list of SCUnionModel and adds no
 * members of its own.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCUnionAreaListResponse extends BaseResponseModel<List<SCUnionModel>>{

}
