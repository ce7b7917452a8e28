package com.byb.lazynetlibrary.net.http;

import java.util.List;
import java.util.Map;

/**
 * Replaces ResponseListener of the lazynetlibrary (not served by any registry).
 * Callbacks of one request sent through HttpRequestManager, all on the main thread.
 *
 * @param <T> the parsed answer
 * @param <E> the failure body
 */
public interface ResponseListener<T, E> {

    void onStart(int messageId);

    void onSuccess(int messageId, Map<String, List<String>> responseHeaders, T t);

    /**
     * @param errorCode HTTP status, or an HttpError code when no answer came
     */
    void onFail(int messageId, int errorCode, Map<String, List<String>> responseHeaders, E error);
}
