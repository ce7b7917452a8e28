/*
 * Holds a private list of SCMemberPackageGoodsResponse items in the field data.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCMemberPackageListResponse extends BaseResponseModel<SCMemberPackageListResponse> {
    private List<SCMemberPackageGoodsResponse> data;
}
