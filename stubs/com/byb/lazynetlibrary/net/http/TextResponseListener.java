package com.byb.lazynetlibrary.net.http;

/**
 * Replaces TextResponseListener of the lazynetlibrary (not served by any registry).
 * A ResponseListener that gets the answer as its raw text.
 */
public interface TextResponseListener extends ResponseListener<String, String> {
}
