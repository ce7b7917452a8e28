package com.fenrolia.sc.model;

/**
 * 按业务类型查联系人的返回，页面只看 code
 */
public class SCContactResponse extends BaseResponseModel<Object> {
}
