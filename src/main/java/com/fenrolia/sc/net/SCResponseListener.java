package com.fenrolia.sc.net;

import com.fenrolia.sc.model.BaseResponseModel;

/**
 * Every failure arrives as a string code, which may be a server code, an HTTP status or an
 * SCResponseErrorCode value.
 */
public interface SCResponseListener {
    /**
     * 错误返回请求信息(错误码请查看常量定义类 SCResponseErrorCode)
     *
     * @param messageId 消息Id
     * @param errorCode 错误代码
     * @param errMsg    错误提示信息
     */
    void onFail(int messageId, String errorCode, String errMsg);

    /**
     * 成功返回请求信息
     *
     * @param messageId 消息Id
     * @param response  响应信息对象
     */
    void onSuccess(int messageId, BaseResponseModel response);

}
