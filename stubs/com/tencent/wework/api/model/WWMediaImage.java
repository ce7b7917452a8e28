package com.tencent.wework.api.model;

/**
 * Stand-in for the WeWork SDK (com.tencent.wework.api, not served): an image file message.
 */
public class WWMediaImage extends WWBaseMessage {

    public String fileName;
    public String filePath;
}
