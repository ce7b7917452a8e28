/*
 * Fixes BaseResponseModel's type parameter to List<SCCarCategoryModel> and adds no members of its
 * own.
 */
package com.fenrolia.sc.download;

import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarCategoryModel;

import java.util.List;

public class SCCarCategoryListModel extends BaseResponseModel<List<SCCarCategoryModel>> {
}
