package com.tencent.wework.api.model;

/**
 * Stand-in for the WeWork SDK (com.tencent.wework.api, not served): the base of every message.
 */
public abstract class BaseMessage {
}
