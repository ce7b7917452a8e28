package com.fenrolia.sc.model;

/**
 * 添加职位的返回，只看 code
 */
public class SCAddJobResponse extends BaseResponseModel<Object> {
}
