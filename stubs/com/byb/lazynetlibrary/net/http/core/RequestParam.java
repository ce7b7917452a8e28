package com.byb.lazynetlibrary.net.http.core;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replaces RequestParam of the lazynetlibrary (not served by any registry).
 * One request for HttpRequestManager: its message id, url, headers, timeouts and parameters.
 * A GET sends the parameters as the query, a POST sends getSendData() as a JSON body.
 */
public class RequestParam {

    private int id;
    private String url;
    private int connectTimeOut = 10 * 1000;
    private int readTimeOut = 10 * 1000;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, Object> urlWithPsaram = new LinkedHashMap<>();

    /**
     * @param id  消息id, handed back in every callback
     * @param url 请求地址
     */
    public RequestParam(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 添加请求参数
     */
    public void addSendData(Map<String, Object> sendData) {
        if (sendData != null) {
            urlWithPsaram.putAll(sendData);
        }
    }

    public Map<String, Object> getUrlWithPsaram() {
        return urlWithPsaram;
    }

    /**
     * 请求体: the parameters as a JSON object
     */
    public String getSendData() {
        return new JSONObject(urlWithPsaram).toString();
    }

    /**
     * 清除请求参数
     */
    public void cleanWithPsaram() {
        urlWithPsaram.clear();
    }

    /**
     * 清除请求参数和请求头
     */
    public void clean() {
        urlWithPsaram.clear();
        headers.clear();
    }
}
