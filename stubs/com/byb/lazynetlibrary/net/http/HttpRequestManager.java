package com.byb.lazynetlibrary.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.byb.lazynetlibrary.net.http.cache.CacheResponseListener;
import com.byb.lazynetlibrary.net.http.core.HttpError;
import com.byb.lazynetlibrary.net.http.core.RequestParam;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

/**
 * Replaces HttpRequestManager of the lazynetlibrary (not served by any registry).
 * Sends a RequestParam through okhttp3 and hands the answer to a ResponseListener on the main
 * thread: onStart, then (for a CacheResponseListener) onLoadCache with the last stored answer of
 * the same request, then onSuccess or onFail. Requests are tagged with their
 * RequestLifecycleContext, so cancel(context) drops the page's pending requests.
 */
public class HttpRequestManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient client;
    private Handler handler;
    private File cacheDir;
    private Gson gson;

    public HttpRequestManager(Context context) {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
        cacheDir = new File(context.getCacheDir(), "lazynet_cache");
        gson = new Gson();
    }

    /**
     * get请求, 参数在url上
     */
    public void get(RequestLifecycleContext lifecycle, RequestParam param, TextResponseListener listener) {
        send(lifecycle, param, false, String.class, listener);
    }

    /**
     * post请求, 参数以json发送
     */
    public void post(RequestLifecycleContext lifecycle, RequestParam param, TextResponseListener listener) {
        send(lifecycle, param, true, String.class, listener);
    }

    /**
     * get请求, 返回结果由gson转为clazz
     */
    public <T> void get(RequestLifecycleContext lifecycle, RequestParam param, Class<T> clazz, ResponseListener<T, String> listener) {
        send(lifecycle, param, false, clazz, listener);
    }

    /**
     * post请求, 返回结果由gson转为clazz
     */
    public <T> void post(RequestLifecycleContext lifecycle, RequestParam param, Class<T> clazz, ResponseListener<T, String> listener) {
        send(lifecycle, param, true, clazz, listener);
    }

    /**
     * 取消页面的请求; their listeners get no further callback
     */
    public void cancel(RequestLifecycleContext lifecycle) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() == lifecycle) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() == lifecycle) call.cancel();
        }
    }

    private <T> void send(RequestLifecycleContext lifecycle, RequestParam param, boolean isPost,
                          final Class<T> clazz, final ResponseListener<T, String> listener) {
        final int id = param.getId();
        Request.Builder builder = new Request.Builder().tag(lifecycle);
        for (Map.Entry<String, String> header : param.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        String body = "";
        if (isPost) {
            body = param.getSendData();
            builder.url(param.getUrl()).post(RequestBody.create(JSON, body));
        } else {
            HttpUrl.Builder url = HttpUrl.get(param.getUrl()).newBuilder();
            for (Map.Entry<String, Object> p : param.getUrlWithPsaram().entrySet()) {
                url.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            }
            builder.url(url.build());
        }
        Request request = builder.build();
        // The stored answer belongs to the url with its query and the body.
        final File cacheFile = listener instanceof CacheResponseListener
                ? new File(cacheDir, ByteString.encodeUtf8(request.url() + body).md5().hex()) : null;

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(id);
                if (cacheFile != null && cacheFile.exists()) {
                    try {
                        String text = Okio.buffer(Okio.source(cacheFile)).readUtf8();
                        ((CacheResponseListener<T, String>) listener).onLoadCache(id,
                                Collections.<String, List<String>>emptyMap(), parse(text, clazz));
                    } catch (IOException | RuntimeException e) {
                        // an unreadable stored answer is skipped
                    }
                }
            }
        });

        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(param.getConnectTimeOut(), TimeUnit.MILLISECONDS)
                .readTimeout(param.getReadTimeOut(), TimeUnit.MILLISECONDS)
                .build();
        callClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                fail(id, HttpError.getErrorCode(e), Collections.<String, List<String>>emptyMap(), e.getMessage(), listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Map<String, List<String>> headers = response.headers().toMultimap();
                final String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    if (!call.isCanceled()) fail(id, HttpError.IO_ERROR, headers, e.getMessage(), listener);
                    return;
                }
                if (call.isCanceled()) return;
                if (!response.isSuccessful()) {
                    fail(id, response.code(), headers, text, listener);
                    return;
                }
                if (cacheFile != null) {
                    try {
                        cacheDir.mkdirs();
                        BufferedSink sink = Okio.buffer(Okio.sink(cacheFile));
                        sink.writeUtf8(text);
                        sink.close();
                    } catch (IOException e) {
                        // the answer is still delivered, only not stored
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        T t;
                        try {
                            t = parse(text, clazz);
                        } catch (RuntimeException e) {
                            listener.onFail(id, HttpError.UNKNOWN, headers, e.getMessage());
                            return;
                        }
                        listener.onSuccess(id, headers, t);
                    }
                });
            }
        });
    }

    private <T> void fail(final int id, final int code, final Map<String, List<String>> headers, final String error,
                          final ResponseListener<T, String> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(id, code, headers, error);
            }
        });
    }

    private <T> T parse(String text, Class<T> clazz) {
        if (clazz == String.class) {
            return clazz.cast(text);
        }
        return gson.fromJson(text, clazz);
    }
}
