package com.tencent.wework.api.model;

/**
 * Stand-in for the WeWork SDK (com.tencent.wework.api, not served): the sending app's details that
 * every message to WeWork carries.
 */
public abstract class WWBaseMessage extends BaseMessage {

    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
