/*
 * Builds request parameters for the networking library. Each constructor sets the URL and connect
 * and read timeouts of 10 * 1000. It adds a session header when a user is logged in, plus a
 * version header and a source header. The request body is built lazily as a JSON string of
 * getUrlWithPsaram() and cached until the parameters are cleaned.
 */
package com.fenrolia.sc.net;

import com.alibaba.fastjson.JSON;
import com.byb.lazynetlibrary.net.http.core.RequestParam;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.Map;

/**
 * <SCRequestParam></br>
 * 请求参数：
 * 1.请求url拼接
 * 2.添加各种请求头
 *
 */
public class SCRequestParam extends RequestParam {

    /**
     * Cached JSON body; null means it has not been built yet or was cleared by cleanWithPsaram or
     * clean.
     */
    private String sendData;
    private String unique;
    private boolean isUseEncrypt;

    /**
     * The Map parameter shadows the String field of the same name. It goes to addSendData, and the
     * field stays null until getSendData fills it.
     */
    public SCRequestParam(int url, Map sendData) {
        super(url, "");
        this.setConnectTimeOut(10 * 1000);
        this.setReadTimeOut(10 * 1000);
        this.setUrl(createUrl(url));
        this.addSendData(sendData);
        // The header is added only when a login exists and its session id is non-null; otherwise
        // the request carries no session header.
        if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            this.addHeader("user-session-id", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        this.addHeader("version", ResourceUtils.getVersion(SCApplication.getApplication()));
        // 平台标识
        this.addHeader("source", "1");
        isUseEncrypt = false;
    }

    /**
     * Adds the same headers and base-URL prefix as above, but no send data.
     */
    public SCRequestParam(int url) {
        super(url, "");
        this.setConnectTimeOut(10 * 1000);
        this.setReadTimeOut(10 * 1000);
        this.setUrl(createUrl(url));
        if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            this.addHeader("user-session-id", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        this.addHeader("version", ResourceUtils.getVersion(SCApplication.getApplication()));
        // 平台标识
        this.addHeader("source", "1");
        isUseEncrypt = false;
    }

    /**
     * isAllUrl is never read; choosing this overload is what makes the resource text become the
     * whole URL with no BASE_URL in front.
     */
    public SCRequestParam(int url, boolean isAllUrl) {
        super(url, "");
        this.setConnectTimeOut(10 * 1000);
        this.setReadTimeOut(10 * 1000);
        // 非BaseUrl全路径url
        this.setUrl(SCApplication.getApplication().getString(url));
        if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            this.addHeader("user-session-id", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        this.addHeader("version", ResourceUtils.getVersion(SCApplication.getApplication()));
        // 平台标识
        this.addHeader("source", "1");
        isUseEncrypt = false;
    }


    /**
     * Appends the resolved string resource to BASE_URL with no separator. A base of "b/" and a
     * resource text of "api" give "b/api", so the slash must be in one of the two.
     */
    private String createUrl(int url) {
        final StringBuilder sUrl = new StringBuilder(SCAppConfig.BASE_URL);
        sUrl.append(SCApplication.getApplication().getString(url));
        return sUrl.toString();
    }

    /**
     * Parameters added after the first call are not reflected until cleanWithPsaram or clean
     * resets the cache.
     */
    @Override
    public String getSendData() {
        if (sendData == null) {
            sendData = JSON.toJSONString(this.getUrlWithPsaram());
        }
        return sendData;
    }

    @Override
    public void cleanWithPsaram() {
        super.cleanWithPsaram();
        sendData = null;
    }

    @Override
    public void clean() {
        super.clean();
        sendData = null;
        // clean also drops unique, which cleanWithPsaram keeps.
        unique = null;
    }

    public boolean isUseEncrypt() {
        return isUseEncrypt;
    }

    public void setIsUseEncrypt(boolean isUseEncrypt) {
        this.isUseEncrypt = isUseEncrypt;
    }
}
