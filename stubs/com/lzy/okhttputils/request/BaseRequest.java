package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpHeaders;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

/**
 * Replaces BaseRequest of okhttputils (com.lzy, not served by any registry).
 * What GET and POST requests share: url, tag, headers, parameters, the cache settings, and
 * execute(callback), which sends the request through OkHttpUtils' okhttp3 client.
 * <p>
 * Every callback runs on the main thread, posted through a Handler on the main Looper (so a
 * Robolectric test runs them when it idles the main looper). The body is read on okhttp's thread
 * and handed to parseNetworkResponse on the main thread as a buffered copy. For
 * FIRST_CACHE_THEN_REQUEST the body of the last successful answer is kept in a file under the
 * app's cache folder, named after the cache key; while younger than the cache time it goes
 * through parseNetworkResponse to onCacheSuccess before the request is answered. A cancelled
 * request gets no further callback.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    /**
     * ms, -1 keeps the answer for ever
     */
    protected long cacheTime = -1;
    protected HttpHeaders headers = new HttpHeaders();
    protected LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /**
     * Values are sent as their String.valueOf.
     */
    public R params(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            this.params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The okhttp3 request with url, method and body; headers and tag are added by execute.
     */
    protected abstract Request.Builder generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        Request.Builder builder = generateRequest().tag(tag);
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        final Request request = builder.build();
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        final File cacheFile = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST ? getCacheFile() : null;
        // The kept answer is read now, before this request can replace it.
        final byte[] cached = cacheFile != null ? readCache(cacheFile) : null;

        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                if (cached == null || call.isCanceled()) return;
                Response cacheResponse = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(null, cached)).build();
                try {
                    callback.onCacheSuccess(callback.parseNetworkResponse(cacheResponse), call);
                } catch (Exception e) {
                    // a kept answer that cannot be parsed is skipped
                }
            }
        });

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) sendError(delivery, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final Response buffered;
                try {
                    ResponseBody body = response.body();
                    buffered = response.newBuilder().body(ResponseBody.create(body.contentType(), body.bytes())).build();
                } catch (IOException e) {
                    if (!call.isCanceled()) sendError(delivery, callback, call, response, e);
                    return;
                }
                if (call.isCanceled()) return;
                if (!buffered.isSuccessful()) {
                    sendError(delivery, callback, call, buffered, new Exception("服务器数据异常! HTTP " + buffered.code()));
                    return;
                }
                if (cacheFile != null) {
                    saveCache(cacheFile, buffered);
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        T t;
                        try {
                            t = callback.parseNetworkResponse(buffered);
                        } catch (Exception e) {
                            callback.onError(call, buffered, e);
                            callback.onAfter(null, e);
                            return;
                        }
                        callback.onSuccess(t, call, buffered);
                        callback.onAfter(t, null);
                    }
                });
            }
        });
    }

    private <T> void sendError(Handler delivery, final AbsCallback<T> callback, final Call call,
                               final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private File getCacheFile() {
        String key = cacheKey != null ? cacheKey : url;
        File dir = new File(OkHttpUtils.getContext().getCacheDir(), "okhttputils_cache");
        return new File(dir, ByteString.encodeUtf8(key).md5().hex());
    }

    /**
     * The kept answer, or null when there is none or it is older than the cache time.
     */
    private byte[] readCache(File cacheFile) {
        if (!cacheFile.exists()) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - cacheFile.lastModified() > cacheTime) return null;
        try {
            return Okio.buffer(Okio.source(cacheFile)).readByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static void saveCache(File cacheFile, Response response) {
        try {
            cacheFile.getParentFile().mkdirs();
            BufferedSink sink = Okio.buffer(Okio.sink(cacheFile));
            sink.write(response.peekBody(Long.MAX_VALUE).bytes());
            sink.close();
        } catch (IOException e) {
            // the answer is still delivered, only not kept
        }
    }
}
