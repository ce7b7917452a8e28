/*
 * App-side codes for empty or mismatched response bodies.
 */
package com.fenrolia.sc.net;

public interface SCResponseErrorCode {

    /**
     * 获取后台返回数据为空
     */
    int ERROR_EMPTY_DATA = 449;
    /**
     * 后台返回数据和app端定义的数据model不一致
     */
    int ERROR_DIFFER_DATA = 450;
}
