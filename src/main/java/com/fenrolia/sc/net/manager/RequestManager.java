/*
 * Builds one okhttputils request per instance from a string-resource URL id. The constructor
 * presets headers (the session id when a user is logged in, the app version and source "1"), and
 * addParam or addGetParam fill a shared params map. Each send method resolves the URL through
 * getUrl and executes with a BybResponseListener. Post variants send the params as a fastjson
 * body, and get variants send them as query parameters. The cache variants use
 * FIRST_CACHE_THEN_REQUEST with a one-week lifetime, so the listener can receive a cached result
 * first and the network result after it. Headers are read once in the constructor, so a later
 * login or logout does not change them.
 */
package com.fenrolia.sc.net.manager;

import com.alibaba.fastjson.JSON;
import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.utils.ResourceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RequestManager {
    private String url;
    /**
     * 60*60*24*7*1000 = 604,800,000 ms, which is seven days.
     */
    private Long cacheTiem = 60 * 60 * 24 * 7 * 1000l;// 一星期
    /**
     * Raw map shared by every send method; values from addParam keep their type, while values from
     * addGetParam become strings.
     */
    private Map params;
    private HttpHeaders headers;
    private Integer id;
    private String paramsJson;
    /**
     * When true, the string resource holds the whole URL; when false, its text is appended to
     * SCAppConfig.BASE_URL.
     */
    private boolean isAllUrl;// url 是否为全部地址

    /**
     * @param id string.xml 的id
     */
    public RequestManager(int id) {
        headers = new HttpHeaders();
        this.id = id;
        // The session header is added only when both the user info and its session id are
        // non-null.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            headers.put("user-session-id", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        headers.put("version", ResourceUtils.getVersion(SCApplication.getApplication()));
        headers.put("source", "1");
        params = new HashMap();
    }

    /***
     * @param id string.xml 的id
     * @param isAllUrl url id 是否为全部地址
     */
    public RequestManager(int id, boolean isAllUrl) {
        // Identical to the one-argument constructor apart from this flag, which that constructor
        // leaves false.
        this.isAllUrl = isAllUrl;
        headers = new HttpHeaders();
        this.id = id;
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            headers.put("user-session-id", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        headers.put("version", ResourceUtils.getVersion(SCApplication.getApplication()));
        headers.put("source", "1");
        params = new HashMap();
    }

    /**
     * 添加post参数
     */
    public void addParam(String key, Object object) {
        // Null values are skipped, so the key is missing from the body instead of being sent as
        // null; a repeated key replaces the earlier value.
        if (object != null) {
            params.put(key, object);
        }
    }

    /**
     * 添加get参数
     */
    public void addGetParam(String key, Object object) {
        if (object != null) {
            // Values are stored through toString, e.g. Integer 3 becomes "3".
            params.put(key, object.toString());
        }
    }

    /**
     * post请求 以json格式发送
     */
    public void post(RequestLifecycleContext t, BybResponseListener listener) {
        // With no params added, fastjson writes an empty map as {}.
        String jsonString = JSON.toJSONString(params);
        OkHttpUtils.post(getUrl(id))
                .upJson(jsonString)
                .tag(t)
                .headers(headers)
                .execute(listener);
    }


    /**
     * post请求 以json格式发送
     *
     * @param jsonString 需要发送的参数 json
     */
    public void postJson(RequestLifecycleContext t, String jsonString, final BybResponseListener listener) {
        // The params map is ignored here; the body is exactly the caller's string.
        OkHttpUtils.post(getUrl(id))
                .upJson(jsonString)
                .tag(t)
                .headers(headers)
                .execute(listener);
    }

    /**
     * 带缓存的post请求 以json格式发送
     */
    public void postCache(RequestLifecycleContext t, BybResponseListener listener) {
        String jsonString = JSON.toJSONString(params);
        OkHttpUtils.post(getUrl(id))
                .cacheTime(cacheTiem)
                .cacheKey(getUrl(id))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .upJson(jsonString)
                .tag(t)
                .headers(headers)
                .execute(listener);
    }

    /**
     * get请求
     */
    public void get(RequestLifecycleContext t, BybResponseListener listener) {
        // Params go into the query string; nothing is sent as a body.
        OkHttpUtils.get(getUrl(id))
                .params(params)
                .tag(t)
                .headers(headers)
                .execute(listener);
    }

    /**
     * Sent with no lifecycle tag, unlike get(RequestLifecycleContext, ...).
     */
    public void get(BybResponseListener listener) {
        OkHttpUtils.get(getUrl(id))
                .params(params)
                .headers(headers)
                .execute(listener);
    }

    public void getNew(BybResponseListener listener) {
        OkHttpUtils.get(getUrl(id))
                .params(params)
                .headers(headers)
                .execute(listener);
    }

    /**
     * 下载文件
     */
    public void download(RequestLifecycleContext t, BybResponseListener listener) {
        JSON.toJSONString(params);
        OkHttpUtils.get(getUrl(id))
                .tag(t)
                .headers(headers)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                    }

                    @Override
                    public void onAfter(File file, Exception e) {
                        super.onAfter(file, e);
                    }
                });
    }

    /**
     * 带缓存的get请求
     */
    public void getCache(RequestLifecycleContext t, BybResponseListener listener) {
        // Unlike postCache, the cache key includes params and the session header, so different
        // query values or users on one endpoint do not read the same cached response.
        OkHttpUtils.get(getUrl(id))
                .cacheTime(cacheTiem)
                .cacheKey(getUrl(id) + JSON.toJSONString(params) + headers.get("user-session-id"))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .tag(t)
                .headers(headers)
                .execute(listener);
    }

    //链接资源
    private String getUrl(int id) {
        // Both branches read the resource text through the application context, so a non-string id
        // fails here.
        if (isAllUrl) {
            return SCApplication.getApplication().getString(id);
        } else {
            return SCAppConfig.BASE_URL + SCApplication.getApplication().getString(id);
        }
    }
}
