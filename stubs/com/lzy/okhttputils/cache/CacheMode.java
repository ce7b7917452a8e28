package com.lzy.okhttputils.cache;

/**
 * Replaces CacheMode of okhttputils (com.lzy, not served by any registry): the two modes the app
 * uses.
 */
public enum CacheMode {
    /**
     * 不使用缓存, the default
     */
    DEFAULT,
    /**
     * 先使用缓存，不管是否存在，仍然请求网络: the answer kept under the cache key (if younger than the
     * cache time) goes to onCacheSuccess first, then the network answer to onSuccess and is kept.
     */
    FIRST_CACHE_THEN_REQUEST
}
