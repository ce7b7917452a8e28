package com.byb.lazynetlibrary.net.http.cache;

import com.byb.lazynetlibrary.net.http.TextResponseListener;

/**
 * Replaces CacheTextResponseListener of the lazynetlibrary (not served by any registry).
 * The raw-text form of CacheResponseListener.
 */
public interface CacheTextResponseListener extends CacheResponseListener<String, String>, TextResponseListener {
}
