package com.fenrolia.sc.model;

/**
 * 按车架号查配置车型的返回，页面只看 code
 */
public class SCByVCodeModel extends BaseResponseModel<Object> {
}
