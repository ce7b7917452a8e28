/*
 * Holds the details of one poster as plain fields: an id, an image address, a share title and copy
 * text, several SCPosterArea values and a list of them. Each accessor reads or writes its field
 * directly, with no checks, copies or defaults, so any field the producer left unset stays null.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCPosterDetailModel extends BaseResponseModel<SCPosterDetailModel> {
    //分享标签
    private String title;
    private Long posterId;
    private String picUrl;
    /**
     * Each SCPosterArea field is optional. Nothing here fills in a missing one, so a reader must
     * null-check before using it.
     */
    private SCPosterArea unionPic;
    private SCPosterArea merchantName;
    private SCPosterArea fullName;
    private SCPosterArea qrCode;
    private SCPosterArea phone;
    private SCPosterArea middlePic;
    /**
     * Unlike the single area fields, this list can hold any number of SCPosterArea entries,
     * including none, or it can itself be null.
     */
    private List<SCPosterArea> attributions;
    private String sharingCopy;

    public String getSharingCopy() {
        return sharingCopy;
    }

    public void setSharingCopy(String sharingCopy) {
        this.sharingCopy = sharingCopy;
    }

    public Long getPosterId() {
        return posterId;
    }

    public void setPosterId(Long posterId) {
        this.posterId = posterId;
    }


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public SCPosterArea getUnionPic() {
        return unionPic;
    }

    public void setUnionPic(SCPosterArea unionPic) {
        this.unionPic = unionPic;
    }

    public SCPosterArea getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(SCPosterArea merchantName) {
        this.merchantName = merchantName;
    }

    public SCPosterArea getFullName() {
        return fullName;
    }

    public void setFullName(SCPosterArea fullName) {
        this.fullName = fullName;
    }

    public SCPosterArea getQrCode() {
        return qrCode;
    }

    public void setQrCode(SCPosterArea qrCode) {
        this.qrCode = qrCode;
    }

    public SCPosterArea getPhone() {
        return phone;
    }

    public void setPhone(SCPosterArea phone) {
        this.phone = phone;
    }

    public SCPosterArea getMiddlePic() {
        return middlePic;
    }

    public void setMiddlePic(SCPosterArea middlePic) {
        this.middlePic = middlePic;
    }

    /**
     * Returns the stored list itself, so any change made through the returned list shows up in
     * this model.
     */
    public List<SCPosterArea> getAttributions() {
        return attributions;
    }

    public void setAttributions(List<SCPosterArea> attributions) {
        this.attributions = attributions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
