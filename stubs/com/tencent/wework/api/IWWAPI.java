package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/**
 * Stand-in for the WeWork (企业微信) SDK (com.tencent.wework.api, not served): the API object the
 * app shares through.
 */
public interface IWWAPI {

    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(BaseMessage message);

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
