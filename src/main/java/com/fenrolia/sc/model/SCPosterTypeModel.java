package com.fenrolia.sc.model;

import java.util.List;

/**
 * 海报分类
 */
public class SCPosterTypeModel extends BaseResponseModel<List<SCPosterTypeModel>> {
}
