/*
 * Holds a union invitation message: invite id and state, title and content, the union's leader,
 * logo picture, name and rules, plus a result string. It extends BaseResponseModel on itself and
 * only stores and returns each field as set.
 */
package com.fenrolia.sc.model;

public class SCMessageUnionInviteModel extends BaseResponseModel<SCMessageUnionInviteModel> {

    private Long inviteId;
    /**
     * Invite state is a boxed Integer whose values are not interpreted here; it is null until set,
     * and unboxing null throws NullPointerException.
     */
    private Integer inviteState;
    private String title;
    private String content;
    private String unionLeader;
    private String unionLogoPic;
    private String unionName;
    private String unionRule;
    /**
     * Result is a free string, separate from inviteState; nothing here keeps the two in step.
     */
    private String result;

    public Long getInviteId() {
        return inviteId;
    }

    public void setInviteId(Long inviteId) {
        this.inviteId = inviteId;
    }

    public Integer getInviteState() {
        return inviteState;
    }

    public void setInviteState(Integer inviteState) {
        this.inviteState = inviteState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnionLeader() {
        return unionLeader;
    }

    public void setUnionLeader(String unionLeader) {
        this.unionLeader = unionLeader;
    }

    public String getUnionLogoPic() {
        return unionLogoPic;
    }

    public void setUnionLogoPic(String unionLogoPic) {
        this.unionLogoPic = unionLogoPic;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getUnionRule() {
        return unionRule;
    }

    public void setUnionRule(String unionRule) {
        this.unionRule = unionRule;
    }


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
