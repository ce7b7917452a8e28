package com.fenrolia.sc.net.http.cache;

import com.fenrolia.sc.model.BaseResponseModel;

/**
 * The wrappers in this package call onSuccess and onLoadCache only with models whose code is "0".
 */
public interface SCCacheResponseListener {

    /**
     * 请求失败
     *
     * @param id    请求id
     * @param code  错误代码
     * @param model 错误提示
     */
    void onFail(int id, String code, String model);

    /**
     * 网络请求成功
     *
     * @param id   请求id
     * @param data 返回的数据
     */
    void onSuccess(int id, BaseResponseModel data);

    /**
     * 曾经存过缓存
     *
     * @param id   请求id
     * @param data 缓存的数据
     */
    void onLoadCache(int id, BaseResponseModel data);
}
