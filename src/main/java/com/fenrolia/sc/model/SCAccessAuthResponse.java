/*
 * Carries the temporary OSS credentials the server issues: an access key id, its secret and a
 * security token, which are used together to sign storage requests. It is its own payload type T,
 * so getData() yields another instance of this class.
 */
package com.fenrolia.sc.model;

/**
 * OSS 临时授权
 */
public class SCAccessAuthResponse extends BaseResponseModel<SCAccessAuthResponse> {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
