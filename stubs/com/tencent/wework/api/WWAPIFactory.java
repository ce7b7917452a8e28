package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeWork SDK (com.tencent.wework.api, not served). WeWork is not installed here,
 * so the API it creates answers as the SDK does then: registerApp(), isWWAppInstalled() and
 * sendMessage() give false and no answer ever reaches a handler. The schema and the messages
 * handed in are kept.
 */
public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new WWAPI();
    }

    public static class WWAPI implements IWWAPI {

        private String schema;
        private final List<BaseMessage> messages = new ArrayList<>();

        @Override
        public boolean registerApp(String schema) {
            // Kept, but there is no WeWork to register with.
            this.schema = schema;
            return false;
        }

        @Override
        public boolean isWWAppInstalled() {
            return false;
        }

        @Override
        public boolean sendMessage(BaseMessage message) {
            return sendMessage(message, null);
        }

        @Override
        public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
            messages.add(message);
            return false;
        }

        public String getSchema() {
            return schema;
        }

        /**
         * Every message handed in, oldest first; none of them was sent.
         */
        public List<BaseMessage> getMessages() {
            return messages;
        }
    }
}
