package com.byb.lazynetlibrary.net.http.core;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Replaces HttpError of the lazynetlibrary (not served by any registry).
 * Codes of a request that got no usable answer, and the text shown for a code.
 */
public class HttpError {

    /**
     * 其他错误
     */
    public static final int UNKNOWN = 0;
    /**
     * 网络连接错误
     */
    public static final int NETWORK_ERROR = 1;
    /**
     * 连接超时
     */
    public static final int TIME_OUT = 2;
    /**
     * 服务器不响应
     */
    public static final int SERVER_NO_RESPONSE = 3;
    /**
     * 用户取消了请求
     */
    public static final int CANCEL = 6;
    /**
     * IO流错误
     */
    public static final int IO_ERROR = 7;

    /**
     * The text for one of the codes above, or for an HTTP status.
     */
    public static String getMessageByStatusCode(int statusCode) {
        switch (statusCode) {
            case NETWORK_ERROR:
            case TIME_OUT:
                return "网络不给力呀～";
            case SERVER_NO_RESPONSE:
                return "服务器无响应";
            case CANCEL:
                return "用户取消了请求";
            case IO_ERROR:
                return "数据读取错误";
            case UNKNOWN:
                return "请求失败";
            default:
                if (statusCode >= 500) {
                    return "服务器开了个小差～";
                } else if (statusCode >= 400) {
                    return "请求错误(" + statusCode + ")";
                }
                return "请求失败(" + statusCode + ")";
        }
    }

    /**
     * The code of a request that got no answer. ConnectException is a SocketException, so it is
     * tested first.
     */
    public static int getErrorCode(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return TIME_OUT;
        } else if (e instanceof ConnectException) {
            return SERVER_NO_RESPONSE;
        } else if (e instanceof SocketException || e instanceof UnknownHostException) {
            return NETWORK_ERROR;
        }
        return IO_ERROR;
    }
}
