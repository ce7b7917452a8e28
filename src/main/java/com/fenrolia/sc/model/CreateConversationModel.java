/*
 * Carries the group id and the conversation id of a created conversation. It extends
 * BaseResponseModel with itself as the type parameter, and both ids stay null until set.
 */
package com.fenrolia.sc.model;

public class CreateConversationModel extends BaseResponseModel<CreateConversationModel> {

    /**
     * imGroupId : 群组ID
     * imConversationId : 会话ID
     */

    private String imGroupId;
    private String imConversationId;

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getImConversationId() {
        return imConversationId;
    }

    public void setImConversationId(String imConversationId) {
        this.imConversationId = imConversationId;
    }
}
