/*
 * Maps an integer status or error code to a user-facing Chinese message, which the response
 * listeners pass as errMsg to onFail. The small codes 1 to 17 and the HTTP codes 200 to 505 each
 * have a text, and many of them share one generic server-error text. Any other code yields an
 * empty string.
 */
package com.fenrolia.sc.net;

public class HttpErrorCodeParseHelps {


    /**
     * Each case group only assigns result and then breaks, so groups never fall through into each
     * other, and codes listed together above one assignment share it. Example: 404 lands in the
     * 403 to 417 group and gets the generic server-error text, and so does each of 500 to 505.
     */
    public static String getMessageByStatusCode(int mErrorCode) {
        String result;
        switch (mErrorCode) {
            case 1:
            case 2:
                result = "网络不给力呀～";
                break;

            case 6:
                result = "用户取消了请求";
                break;
            case 14:
                result = "文件已存在";
                break;

            case 15:
                result = "需要上传的文件不存在";
                break;

            // SSL错误
            case 16:
                result = "SSL错误";
                break;

            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 17:
                // 服务器错误
                result = "服务器开了个小差～";

                break;

            // The 2xx and 3xx codes mostly return descriptive texts. The exceptions are 204, 205,
            // 206 and 301, which return the generic server-error text.
            case 200:
                result = "(成功)服务器已成功处理了请求";
                break;

            case 201:
                result = "(已创建)请求成功并且服务器创建了新的资源";
                break;

            case 202:
                result = "(已接受)服务器已接受请求，但尚未处理";
                break;

            case 203:
                result = "(非授权信息)服务器已成功处理了请求，但返回的信息可能来自另一来源";
                break;

            case 204:
                result = "服务器开了个小差～";
                break;

            case 205:
            case 206:
                result = "服务器开了个小差～";
                break;

            case 300:
                result = "(多种选择)针对请求，服务器可执行多种操作";
                break;

            case 301:
                result = "服务器开了个小差～";
                break;


            case 302:
                result = "(临时移动)服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来响应以后的请求";
                break;

            case 303:
                result = "(查看其他位置)请求者应当对不同的位置使用单独的 GET 请求来检索响应时，服务器返回此代码";
                break;


            case 304:
                result = "(未修改)自从上次请求后，请求的网页未修改过";
                break;

            case 305:
                result = "(使用代理)请求者只能使用代理访问请求的网页";
                break;

            case 306:
                result = "(未使用)";
                break;

            case 307:
                result = "(临时重定向)服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来响应以后的请求";
                break;

            case 400:
                result = "(错误请求)服务器不理解请求的语法";
                break;

            case 401:
                result = "(未授权)请求要求身份验证";
                break;

            case 402:
                result = "需要付款,表示计费系统已有效";
                break;

            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 417:
                // 不正常的返回结果
                result = "服务器开了个小差～";
                break;

            case 500:
                result = "服务器开了个小差～";
                break;

            case 501:
                result = "服务器开了个小差～";
                break;

            case 502:
                result = "服务器开了个小差～";
                break;

            case 503:
                result = "服务器开了个小差～";
                break;

            case 504:
                result = "服务器开了个小差～";
                break;

            case 505:
                result = "服务器开了个小差～";
                break;
            // Codes with no case, such as 0, 418 or any negative number, end here, so callers get
            // an empty message rather than null.
            default:
                // 如果是不显示的错误，不抛出提示，做为空处理
                result = "";
                break;
        }

        return result;
    }
}
