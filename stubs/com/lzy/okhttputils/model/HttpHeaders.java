package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Replaces HttpHeaders of okhttputils (com.lzy, not served by any registry).
 * The headers of one request, in the order they were put.
 */
public class HttpHeaders {

    private LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public Set<String> getNames() {
        return headersMap.keySet();
    }
}
