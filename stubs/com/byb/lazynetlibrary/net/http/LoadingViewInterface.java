package com.byb.lazynetlibrary.net.http;

/**
 * Replaces LoadingViewInterface of the lazynetlibrary (not served by any registry).
 * A view that follows the states of a request: started, answered, failed.
 */
public interface LoadingViewInterface<T> {

    void loadStart(int loadId);

    void loadSuccess(int loadId, T t);

    void loadFail(int loadId, int statusCode, String msg);
}
