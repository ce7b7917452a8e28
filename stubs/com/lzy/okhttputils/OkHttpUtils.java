package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Replaces OkHttpUtils of okhttputils (com.lzy, not served by any registry).
 * The entry point: init(application) once, then get(url) / post(url) build a request whose
 * execute(callback) sends it through one shared okhttp3 client. Requests carry their tag, so
 * cancelTag(tag) drops a page's pending requests.
 */
public class OkHttpUtils {

    private static Application context;
    private static OkHttpUtils instance;

    private OkHttpClient okHttpClient;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * Must be called from Application.onCreate: the answers kept for the cache modes go to its
     * cache folder.
     */
    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * 根据tag取消请求; their callbacks are not called
     */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }
}
