package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/**
 * Stand-in for the WeWork SDK (com.tencent.wework.api, not served): receives WeWork's answer to a
 * message.
 */
public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
