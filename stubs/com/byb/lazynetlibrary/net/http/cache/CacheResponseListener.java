package com.byb.lazynetlibrary.net.http.cache;

import com.byb.lazynetlibrary.net.http.ResponseListener;

import java.util.List;
import java.util.Map;

/**
 * Replaces CacheResponseListener of the lazynetlibrary (not served by any registry).
 * A ResponseListener that first gets the last stored answer of the same request, if any.
 */
public interface CacheResponseListener<T, E> extends ResponseListener<T, E> {

    void onLoadCache(int messageId, Map<String, List<String>> responseHeaders, T t);
}
