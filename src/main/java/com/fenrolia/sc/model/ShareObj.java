/*
 * Describes one share. Title, content and URL are fixed by ShareObjBuilder, and optional pictures,
 * business data and JSON parameters can be added. Images are kept as byte arrays rather than
 * Bitmap objects, so the Serializable object can hold them. setBitmap stores PNG bytes and
 * setImageShare(Bitmap) stores JPEG bytes, and getBitmap and getImageShare decode them again on
 * each call, returning null when nothing is stored. build passes the builder to the constructor,
 * and shareType keeps its default of 1 unless setShareType is called.
 */
package com.fenrolia.sc.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 分享对象
 */
public class ShareObj implements Serializable {
    private String shareTitle;
    private int shareType = 1;
    private String shareContent;
    private String shareUrl;
    private List<String> picUrls;
    /**
     * Encoded image bytes; setBitmap fills this with PNG data, and getBitmap decodes it back.
     */
    private byte[] bytePic;
    private String bizType;
    private Long dataMerchantId;
    private String bizData;
    private String shareImage;
    private String multiContent;
    /**
     * JPEG bytes when set through setImageShare(Bitmap); the byte[] overload and the builder store
     * whatever bytes they are given.
     */
    private byte[] imageShare;
    private JSONObject paramsJson;

    /**
     * Only the builder fields listed here are copied. shareType is set after build through
     * setShareType; bytePic can also be set later through setBytePic or setBitmap. Lists, arrays
     * and the JSON object are stored by reference, not copied.
     */
    public ShareObj(ShareObjBuilder builder) {
        this.shareTitle = builder.shareTitle;
        this.shareContent = builder.shareContent;
        this.shareUrl = builder.shareUrl;
        this.picUrls = builder.picUrls;
        this.bytePic = builder.bytePic;
        this.multiContent = builder.multiContent;
        this.bizType = builder.bizType;
        this.dataMerchantId = builder.dataMerchantId;
        this.bizData = builder.bizData;
        this.imageShare = builder.imageShare;
        this.paramsJson = builder.paramsJson;
        this.shareImage = builder.shareImage;
    }

    public String getMultiContent() {
        return multiContent;
    }

    public void setMultiContent(String multiContent) {
        this.multiContent = multiContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public byte[] getBytePic() {
        return bytePic;
    }

    public void setBytePic(byte[] bytePic) {
        this.bytePic = bytePic;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Long getDataMerchantId() {
        return dataMerchantId;
    }

    public void setDataMerchantId(Long dataMerchantId) {
        this.dataMerchantId = dataMerchantId;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public void setImageShare(byte[] imageShare) {
        this.imageShare = imageShare;
    }

    public Bitmap getBitmap() {
        if (bytePic == null) {
            return null;
        }
        // Decodes the whole array on every call; BitmapFactory returns null when the bytes are not
        // a decodable image.
        return BitmapFactory.decodeByteArray(bytePic, 0, bytePic.length);
    }

    public void setBitmap(Bitmap bitmap) {
        // Replaces any bytes given to the builder or to setBytePic. The bitmap must be non-null,
        // because getBytes calls compress on it.
        bytePic = getBytes(bitmap);
    }

    /**
     * PNG is lossless, so Android ignores the quality argument 0 and the bytes keep full detail.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        //实例化字节数组输出流
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //压缩位图
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        //创建并返回字节数组
        return byteArrayOutputStream.toByteArray();
    }

    public Bitmap getImageShare() {
        if (imageShare == null) {
            return null;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(imageShare);
        // Decodes through a stream with no padding or options, giving null for bytes that are not
        // an image.
        return BitmapFactory.decodeStream(byteArrayInputStream, null, null);
    }

    //逐步降低JPEG质量，压缩到不超过100kb
    public void setImageShare(Bitmap imageShare) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first pass at quality 100 measures the full-quality size; if that is 100 KB or
        // less, the loop never runs.
        imageShare.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Size is compared in whole KB by integer division, so 103,423 bytes gives 100 and passes.
        // Each pass encodes at options and then lowers it by 10, trying 100, 90 and so on down to
        // 0. After the pass at 0, options is -10 and the loop stops, keeping the quality-0 bytes
        // however large they are.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            // reset empties the stream, so each pass measures only its own output.
            baos.reset();
            imageShare.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Stores the last encoding, which is either the first one at or under the limit or the
        // quality-0 attempt.
        this.imageShare = baos.toByteArray();
    }

    public JSONObject getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(JSONObject paramsJson) {
        this.paramsJson = paramsJson;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Title, content and URL are final and must be given to the constructor. Every other field is
     * optional, set through chained methods that each return this, and left null if never called.
     */
    public static class ShareObjBuilder {

        private final String shareTitle;
        private final String shareContent;
        private final String shareUrl;

        private List<String> picUrls;
        private byte[] bytePic;
        private String bizType;
        private Long dataMerchantId;
        private String bizData;
        private String multiContent;
        private byte[] imageShare;

        private String shareImage;

        private JSONObject paramsJson;

        public ShareObjBuilder(String shareTitle, String shareContent, String shareUrl) {
            this.shareTitle = shareTitle;
            this.shareContent = shareContent;
            this.shareUrl = shareUrl;
        }

        public ShareObjBuilder shareImage(String shareImage) {
            this.shareImage = shareImage;
            return this;
        }

        public ShareObjBuilder bytePic(byte[] bytePic) {
            this.bytePic = bytePic;
            return this;
        }

        public ShareObjBuilder picUrls(List<String> picUrls) {
            this.picUrls = picUrls;
            return this;
        }

        public ShareObjBuilder paramsJson(JSONObject paramsJson) {
            this.paramsJson = paramsJson;
            return this;
        }

        public ShareObjBuilder bizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public ShareObjBuilder dataMerchantId(Long dataMerchantId) {
            this.dataMerchantId = dataMerchantId;
            return this;
        }

        public ShareObjBuilder bizData(String bizData) {
            this.bizData = bizData;
            return this;
        }

        public ShareObjBuilder multiContent(String multiContent) {
            this.multiContent = multiContent;
            return this;
        }

        public ShareObjBuilder imageShare(byte[] imageShare) {
            this.imageShare = imageShare;
            return this;
        }

        /**
         * Can be called more than once; every object built this way takes the same list, array and
         * JSON instances from this builder.
         */
        public ShareObj build() {
            return new ShareObj(this);
        }

    }

}
