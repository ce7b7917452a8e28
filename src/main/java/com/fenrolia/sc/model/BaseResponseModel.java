/*
 * Shared response shape for this package. Subclasses such as the auth and list responses declare
 * their own fields and pass a type as T, sometimes the subclass itself.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 接口返回的统一外层
 * code : "0" 为成功，其它为业务错误码
 * statusText : 提示信息
 * data : 返回的数据，子类用类型参数指定
 */
public class BaseResponseModel<T> implements Serializable {

    private String code;
    private String statusText;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * code 为 "0" 才算成功
     */
    public boolean isSuccess() {
        // Calling equals on the literal means a null code gives false instead of a
        // NullPointerException. The match is exact, so "00" or " 0" also count as failure.
        return "0".equals(code);
    }

    /**
     * 提示信息，即 statusText
     */
    public String getMsg() {
        return statusText;
    }
}
