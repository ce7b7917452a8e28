/*
 * Picture captcha reply: captchaKey identifies the challenge and imageData carries the image as
 * base64 text.
 */
package com.fenrolia.sc.model;

/**
 * 图形验证码
 */
public class SCPicCodeCheckModel extends BaseResponseModel<SCPicCodeCheckModel> {

    /**
     * captchaKey and imageData are set independently; nothing here ties a key to its image.
     */
    private String captchaKey;
    private String imageData;//base64

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }
}
